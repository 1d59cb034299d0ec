/*
 * Builds MobileLoginPresenter instances from three Providers, for the service, the view and the
 * StoreHolder. The providers are stored at construction and are only read when get() is called.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.holder.StoreHolder;

public final class MobileLoginPresenter_Factory implements Factory<MobileLoginPresenter> {
  private final Provider<MobileLoginService> serviceProvider;

  private final Provider<MobileLoginContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public MobileLoginPresenter_Factory(
      Provider<MobileLoginService> serviceProvider,
      Provider<MobileLoginContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public MobileLoginPresenter get() {
    // Each call pulls a fresh value from every provider and constructs a new presenter. Whether
    // those values are shared instances depends on the providers passed in.
    return new MobileLoginPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<MobileLoginPresenter> create(
      Provider<MobileLoginService> serviceProvider,
      Provider<MobileLoginContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new MobileLoginPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
