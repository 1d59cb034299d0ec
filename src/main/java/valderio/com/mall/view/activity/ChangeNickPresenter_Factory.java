/*
 * Creates ChangeNickPresenter instances for Dagger from providers of the service, the view and
 * StoreHolder. get builds a new presenter on every call, taking each argument from its provider at
 * that moment. Whether the service or holder is shared is decided by the providers passed to
 * create or the constructor. create only wraps the constructor.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.ChangeNickService;
import valderio.com.mall.holder.StoreHolder;

public final class ChangeNickPresenter_Factory implements Factory<ChangeNickPresenter> {
  private final Provider<ChangeNickService> serviceProvider;

  private final Provider<ChangeNickContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public ChangeNickPresenter_Factory(
      Provider<ChangeNickService> serviceProvider,
      Provider<ChangeNickContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public ChangeNickPresenter get() {
    return new ChangeNickPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<ChangeNickPresenter> create(
      Provider<ChangeNickService> serviceProvider,
      Provider<ChangeNickContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new ChangeNickPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
