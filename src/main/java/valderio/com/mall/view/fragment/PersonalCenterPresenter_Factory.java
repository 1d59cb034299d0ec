/*
 * Creates a new PersonalCenterPresenter on every get(). Each call asks the three providers for
 * their current service, view and StoreHolder, so the result shares whatever instances those
 * providers return.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.PersonalCenterService;
import valderio.com.mall.holder.StoreHolder;

public final class PersonalCenterPresenter_Factory implements Factory<PersonalCenterPresenter> {
  private final Provider<PersonalCenterService> serviceProvider;

  private final Provider<PersonalCenterContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public PersonalCenterPresenter_Factory(
      Provider<PersonalCenterService> serviceProvider,
      Provider<PersonalCenterContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public PersonalCenterPresenter get() {
    return new PersonalCenterPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<PersonalCenterPresenter> create(
      Provider<PersonalCenterService> serviceProvider,
      Provider<PersonalCenterContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new PersonalCenterPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
