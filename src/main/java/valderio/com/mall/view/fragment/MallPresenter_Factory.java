/*
 * Builds a MallPresenter from three Providers. Each get calls every provider once and passes the
 * results to the constructor in the order service, view, store holder, so whether instances are
 * shared depends on how those providers are scoped. The static create is a shortcut to the
 * constructor.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.MallService;
import valderio.com.mall.holder.StoreHolder;

public final class MallPresenter_Factory implements Factory<MallPresenter> {
  private final Provider<MallService> serviceProvider;

  private final Provider<MallContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public MallPresenter_Factory(
      Provider<MallService> serviceProvider,
      Provider<MallContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public MallPresenter get() {
    return new MallPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<MallPresenter> create(
      Provider<MallService> serviceProvider,
      Provider<MallContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new MallPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
