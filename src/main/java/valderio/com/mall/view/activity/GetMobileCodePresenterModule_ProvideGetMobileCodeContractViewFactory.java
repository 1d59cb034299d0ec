/*
 * Provider that reads the view from a GetMobileCodePresenterModule on each get(). create() is the
 * static factory the component calls to wire it.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetMobileCodePresenterModule_ProvideGetMobileCodeContractViewFactory
    implements Factory<GetMobileCodeContract.View> {
  private final GetMobileCodePresenterModule module;

  public GetMobileCodePresenterModule_ProvideGetMobileCodeContractViewFactory(
      GetMobileCodePresenterModule module) {
    this.module = module;
  }

  @Override
  public GetMobileCodeContract.View get() {
    // A module built with a null view makes this throw a NullPointerException when the presenter
    // is created, not when the module is built.
    return Preconditions.checkNotNull(
        module.provideGetMobileCodeContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMobileCodeContract.View> create(
      GetMobileCodePresenterModule module) {
    return new GetMobileCodePresenterModule_ProvideGetMobileCodeContractViewFactory(module);
  }
}
