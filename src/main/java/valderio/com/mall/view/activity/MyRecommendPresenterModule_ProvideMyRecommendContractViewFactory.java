/*
 * Factory that yields the recommend view by calling
 * MyRecommendPresenterModule.provideMyRecommendContractView on the module it holds. It does not
 * cache the result between calls.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyRecommendPresenterModule_ProvideMyRecommendContractViewFactory
    implements Factory<MyRecommendContract.View> {
  private final MyRecommendPresenterModule module;

  public MyRecommendPresenterModule_ProvideMyRecommendContractViewFactory(
      MyRecommendPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyRecommendContract.View get() {
    // A null view from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMyRecommendContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyRecommendContract.View> create(MyRecommendPresenterModule module) {
    return new MyRecommendPresenterModule_ProvideMyRecommendContractViewFactory(module);
  }
}
