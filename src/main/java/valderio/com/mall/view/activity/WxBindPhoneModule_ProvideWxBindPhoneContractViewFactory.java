/*
 * Dagger factory that returns the view held by a WxBindPhoneModule each time get is called.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WxBindPhoneModule_ProvideWxBindPhoneContractViewFactory
    implements Factory<WxBindPhoneContract.View> {
  private final WxBindPhoneModule module;

  public WxBindPhoneModule_ProvideWxBindPhoneContractViewFactory(WxBindPhoneModule module) {
    this.module = module;
  }

  @Override
  public WxBindPhoneContract.View get() {
    // Throws NullPointerException with this message if the module was created with a null view,
    // instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideWxBindPhoneContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WxBindPhoneContract.View> create(WxBindPhoneModule module) {
    return new WxBindPhoneModule_ProvideWxBindPhoneContractViewFactory(module);
  }
}
