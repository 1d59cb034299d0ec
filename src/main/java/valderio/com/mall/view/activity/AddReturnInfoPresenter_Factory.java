/*
 * Creates AddReturnInfoPresenter instances from providers for the service, the view and the
 * StoreHolder. Every get call takes one value from each provider and calls the constructor.
 * Whether presenters share a service or holder is decided by those providers, not here.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.AddReturnInfoService;
import valderio.com.mall.holder.StoreHolder;

public final class AddReturnInfoPresenter_Factory implements Factory<AddReturnInfoPresenter> {
  private final Provider<AddReturnInfoService> serviceProvider;

  private final Provider<AddReturnInfoContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public AddReturnInfoPresenter_Factory(
      Provider<AddReturnInfoService> serviceProvider,
      Provider<AddReturnInfoContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public AddReturnInfoPresenter get() {
    // The argument order must follow the constructor: service, view, then store holder.
    return new AddReturnInfoPresenter(serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<AddReturnInfoPresenter> create(
      Provider<AddReturnInfoService> serviceProvider,
      Provider<AddReturnInfoContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new AddReturnInfoPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
