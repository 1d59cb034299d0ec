/*
 * Builds MyRecommendPresenter instances from Providers for the service, the view and the
 * StoreHolder. The providers are stored at construction and only read when get() is called.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.MyRecommendService;
import valderio.com.mall.holder.StoreHolder;

public final class MyRecommendPresenter_Factory implements Factory<MyRecommendPresenter> {
  private final Provider<MyRecommendService> serviceProvider;

  private final Provider<MyRecommendContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public MyRecommendPresenter_Factory(
      Provider<MyRecommendService> serviceProvider,
      Provider<MyRecommendContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public MyRecommendPresenter get() {
    // Each call reads every provider once and returns a new presenter. The static create method is
    // just a shorthand for the constructor.
    return new MyRecommendPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<MyRecommendPresenter> create(
      Provider<MyRecommendService> serviceProvider,
      Provider<MyRecommendContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new MyRecommendPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
