/*
 * A factory that returns the module's stored view on each get. It throws if the module holds null,
 * because the provider method is not marked @Nullable.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectAddressPresenterModule_ProvideSelectAddressContractViewFactory
    implements Factory<SelectAddressContract.View> {
  private final SelectAddressPresenterModule module;

  public SelectAddressPresenterModule_ProvideSelectAddressContractViewFactory(
      SelectAddressPresenterModule module) {
    this.module = module;
  }

  @Override
  public SelectAddressContract.View get() {
    // checkNotNull passes a non-null view through unchanged and throws NullPointerException with
    // this message if the view is null.
    return Preconditions.checkNotNull(
        module.provideSelectAddressContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectAddressContract.View> create(SelectAddressPresenterModule module) {
    return new SelectAddressPresenterModule_ProvideSelectAddressContractViewFactory(module);
  }
}
