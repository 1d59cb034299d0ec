/*
 * Dagger factory that hands out the HomeContract.View provided by HomePresenterModule; each get
 * calls the module method again, and a null result fails with a NullPointerException carrying the
 * message shown.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterModule_ProvideHomeContractViewFactory implements Factory<HomeContract.View> {
  private final HomePresenterModule module;

  public HomePresenterModule_ProvideHomeContractViewFactory(HomePresenterModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideHomeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.View> create(HomePresenterModule module) {
    return new HomePresenterModule_ProvideHomeContractViewFactory(module);
  }
}
