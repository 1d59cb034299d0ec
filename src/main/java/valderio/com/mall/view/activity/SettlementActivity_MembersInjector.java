/*
 * Implements Dagger's MembersInjector for SettlementActivity: it keeps a provider for
 * SettlementPresenter and, on each injection, assigns a presenter from that provider to the
 * activity's presenter field.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettlementActivity_MembersInjector implements MembersInjector<SettlementActivity> {
  private final Provider<SettlementPresenter> presenterProvider;

  public SettlementActivity_MembersInjector(Provider<SettlementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettlementActivity> create(
      Provider<SettlementPresenter> presenterProvider) {
    return new SettlementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettlementActivity instance) {
    // A null activity fails fast with a NullPointerException; injectPresenter below makes no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SettlementActivity instance, Provider<SettlementPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
