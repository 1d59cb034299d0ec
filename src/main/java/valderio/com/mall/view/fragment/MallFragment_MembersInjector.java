/*
 * Injects MallFragment's presenter field from a provider. injectMembers rejects a null fragment
 * with a NullPointerException before assigning, while the static injectPresenter assigns directly
 * without that check.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallFragment_MembersInjector implements MembersInjector<MallFragment> {
  private final Provider<MallPresenter> presenterProvider;

  public MallFragment_MembersInjector(Provider<MallPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MallFragment> create(Provider<MallPresenter> presenterProvider) {
    return new MallFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection pulls a new value from the provider; whether it is a fresh presenter depends
    // on the provider's scoping.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MallFragment instance, Provider<MallPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
