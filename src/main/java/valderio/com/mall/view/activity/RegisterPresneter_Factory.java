/*
 * Builds a RegisterPresneter by pulling the service and the view from their Providers on each get,
 * so every call creates a new presenter. create only stores the providers, and nothing is resolved
 * until get is called.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.BindMobileService;

public final class RegisterPresneter_Factory implements Factory<RegisterPresneter> {
  private final Provider<BindMobileService> apiProvider;

  private final Provider<RegisterContract.View> viewProvider;

  public RegisterPresneter_Factory(
      Provider<BindMobileService> apiProvider, Provider<RegisterContract.View> viewProvider) {
    this.apiProvider = apiProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresneter get() {
    return new RegisterPresneter(apiProvider.get(), viewProvider.get());
  }

  public static Factory<RegisterPresneter> create(
      Provider<BindMobileService> apiProvider, Provider<RegisterContract.View> viewProvider) {
    return new RegisterPresneter_Factory(apiProvider, viewProvider);
  }
}
