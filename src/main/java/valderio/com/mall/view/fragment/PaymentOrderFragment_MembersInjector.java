/*
 * Sets PaymentOrderFragment's presenter field from a Provider by direct assignment, so that field
 * cannot be private. injectMembers rejects a null fragment with a NullPointerException. The static
 * injectPresenter assigns without that check. Both call get on the provider each time they run.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentOrderFragment_MembersInjector
    implements MembersInjector<PaymentOrderFragment> {
  private final Provider<CommonOrderPresenter> presenterProvider;

  public PaymentOrderFragment_MembersInjector(Provider<CommonOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentOrderFragment> create(
      Provider<CommonOrderPresenter> presenterProvider) {
    return new PaymentOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PaymentOrderFragment instance, Provider<CommonOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
