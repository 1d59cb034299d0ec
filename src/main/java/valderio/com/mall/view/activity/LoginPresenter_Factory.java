/*
 * Builds a LoginPresenter from three providers, one per constructor argument, so its dependencies
 * are resolved only at the moment get is called.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.LoginService;
import valderio.com.mall.holder.StoreHolder;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginService> mainServiceProvider;

  private final Provider<LoginContract.View> mainViewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public LoginPresenter_Factory(
      Provider<LoginService> mainServiceProvider,
      Provider<LoginContract.View> mainViewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.mainServiceProvider = mainServiceProvider;
    this.mainViewProvider = mainViewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  /**
   * Each get asks all three providers and constructs a new presenter; no instance is cached here.
   */
  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        mainServiceProvider.get(), mainViewProvider.get(), storeHolderProvider.get());
  }

  /**
   * Static entry matching the constructor; the providers are kept as given and read only when get
   * runs.
   */
  public static Factory<LoginPresenter> create(
      Provider<LoginService> mainServiceProvider,
      Provider<LoginContract.View> mainViewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new LoginPresenter_Factory(mainServiceProvider, mainViewProvider, storeHolderProvider);
  }
}
