/*
 * Dagger members injector that fills SendGoodsOrderFragment's presenter field with whatever the
 * given Provider returns, either through an instance or through the static helper.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendGoodsOrderFragment_MembersInjector implements MembersInjector<SendGoodsOrderFragment> {
  private final Provider<CommonOrderPresenter> presenterProvider;

  public SendGoodsOrderFragment_MembersInjector(Provider<CommonOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendGoodsOrderFragment> create(
      Provider<CommonOrderPresenter> presenterProvider) {
    return new SendGoodsOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendGoodsOrderFragment instance) {
    // A null fragment fails here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that assigns the field without the null check.
   */
  public static void injectPresenter(
      SendGoodsOrderFragment instance, Provider<CommonOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
