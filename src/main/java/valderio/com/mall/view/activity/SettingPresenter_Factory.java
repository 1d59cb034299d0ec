/*
 * Creates SettingPresenter instances for Dagger from providers of its three constructor arguments.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.SettingService;
import valderio.com.mall.holder.StoreHolder;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<SettingService> serviceProvider;

  private final Provider<SettingContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public SettingPresenter_Factory(
      Provider<SettingService> serviceProvider,
      Provider<SettingContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public SettingPresenter get() {
    // Each get builds a new presenter, asking every provider once, in constructor order: service,
    // view, storeHolder.
    return new SettingPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<SettingPresenter> create(
      Provider<SettingService> serviceProvider,
      Provider<SettingContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    // Static shortcut that builds the factory from the same three providers as the constructor.
    return new SettingPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
