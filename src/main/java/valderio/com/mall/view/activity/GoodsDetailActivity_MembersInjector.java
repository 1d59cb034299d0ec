/*
 * Fills GoodsDetailActivity's two injected fields, presenter and storeHolder, from Dagger
 * providers given at construction or through create. injectMembers sets both fields at once, while
 * the static helpers each set one field from a provider passed in. The fields are written
 * directly, so they must stay non-private in the activity.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.holder.StoreHolder;

public final class GoodsDetailActivity_MembersInjector
    implements MembersInjector<GoodsDetailActivity> {
  private final Provider<GoodsDetailPresenter> presenterProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public GoodsDetailActivity_MembersInjector(
      Provider<GoodsDetailPresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  public static MembersInjector<GoodsDetailActivity> create(
      Provider<GoodsDetailPresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new GoodsDetailActivity_MembersInjector(presenterProvider, storeHolderProvider);
  }

  @Override
  public void injectMembers(GoodsDetailActivity instance) {
    // Fails fast with a clear message rather than a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.storeHolder = storeHolderProvider.get();
  }

  /**
   * Sets only this field, calling get on the provider once per call.
   */
  public static void injectPresenter(
      GoodsDetailActivity instance, Provider<GoodsDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectStoreHolder(
      GoodsDetailActivity instance, Provider<StoreHolder> storeHolderProvider) {
    instance.storeHolder = storeHolderProvider.get();
  }
}
