/*
 * Dagger factory that builds HomePresenter from three providers, for the service, the view and the
 * store holder; create is a static shortcut for the constructor.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.HomeService;
import valderio.com.mall.holder.StoreHolder;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeService> serviceProvider;

  private final Provider<HomeContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public HomePresenter_Factory(
      Provider<HomeService> serviceProvider,
      Provider<HomeContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public HomePresenter get() {
    // Each get makes a new presenter and pulls a value from every provider in argument order;
    // whether those values are shared depends on the providers' scoping.
    return new HomePresenter(serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<HomeService> serviceProvider,
      Provider<HomeContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new HomePresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
