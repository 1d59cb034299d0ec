/*
 * Fills the package-visible presenter field of GetMobileCodeActivity from a provider, assigning it
 * directly from the same package.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMobileCodeActivity_MembersInjector
    implements MembersInjector<GetMobileCodeActivity> {
  private final Provider<GetMobileCodePresenter> presenterProvider;

  public GetMobileCodeActivity_MembersInjector(
      Provider<GetMobileCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetMobileCodeActivity> create(
      Provider<GetMobileCodePresenter> presenterProvider) {
    return new GetMobileCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetMobileCodeActivity instance) {
    // A null activity fails fast with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment without the null check. Each call asks the provider for a
   * presenter again.
   */
  public static void injectPresenter(
      GetMobileCodeActivity instance, Provider<GetMobileCodePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
