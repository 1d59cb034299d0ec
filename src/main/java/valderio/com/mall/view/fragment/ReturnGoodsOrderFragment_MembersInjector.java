/*
 * Assigns the presenter field of a ReturnGoodsOrderFragment, calling the provider's get once for
 * each injection.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnGoodsOrderFragment_MembersInjector implements MembersInjector<ReturnGoodsOrderFragment> {
  private final Provider<CommonOrderPresenter> presenterProvider;

  public ReturnGoodsOrderFragment_MembersInjector(Provider<CommonOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReturnGoodsOrderFragment> create(
      Provider<CommonOrderPresenter> presenterProvider) {
    return new ReturnGoodsOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReturnGoodsOrderFragment instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectPresenter(
      ReturnGoodsOrderFragment instance, Provider<CommonOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
