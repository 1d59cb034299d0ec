/*
 * Fills the presenter field of a ReceivingOrderFragment by calling the provider's get once per
 * injection.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivingOrderFragment_MembersInjector implements MembersInjector<ReceivingOrderFragment> {
  private final Provider<CommonOrderPresenter> presenterProvider;

  public ReceivingOrderFragment_MembersInjector(Provider<CommonOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReceivingOrderFragment> create(
      Provider<CommonOrderPresenter> presenterProvider) {
    return new ReceivingOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReceivingOrderFragment instance) {
    // Rejects a null target with a NullPointerException before touching it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers but skips the null check.
   */
  public static void injectPresenter(
      ReceivingOrderFragment instance, Provider<CommonOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
