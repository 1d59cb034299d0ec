/*
 * Provider that constructs a GetMobileCodePresenter from three providers: the service, the view
 * and the StoreHolder. It stores only the providers and asks each of them for a value when get()
 * runs.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.holder.StoreHolder;

public final class GetMobileCodePresenter_Factory implements Factory<GetMobileCodePresenter> {
  private final Provider<MobileLoginService> serviceProvider;

  private final Provider<GetMobileCodeContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public GetMobileCodePresenter_Factory(
      Provider<MobileLoginService> serviceProvider,
      Provider<GetMobileCodeContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public GetMobileCodePresenter get() {
    // Each get() builds a new presenter and asks all three providers again. Nothing is cached
    // here, so any reuse depends on the providers passed in.
    return new GetMobileCodePresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<GetMobileCodePresenter> create(
      Provider<MobileLoginService> serviceProvider,
      Provider<GetMobileCodeContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new GetMobileCodePresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
