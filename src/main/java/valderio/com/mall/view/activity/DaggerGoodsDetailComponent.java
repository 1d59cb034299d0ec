/*
 * Builds the dependency graph for GoodsDetailActivity. The Builder collects a presenter module and
 * an app component, the private constructor wires them into providers once, and inject passes them
 * through the activity's members injector. The service and store holder providers call the app
 * component on each get. The presenter provider combines them with the view from the module. The
 * activity injector uses both the presenter and the store holder providers.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsDetailService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires GoodsDetailActivity to a GoodsDetailPresenter. The service and store holder come from the
 * app component, and the view comes from GoodsDetailPresenterModule.
 */
public final class DaggerGoodsDetailComponent implements GoodsDetailComponent {
  /**
   * Calls the app component on every get and fails instead of returning null.
   */
  private Provider<GoodsDetailService> getGoodsDetailServiceProvider;

  private Provider<GoodsDetailContract.View> provideGoodsDetailContractViewProvider;

  /**
   * Used by both the presenter factory and the activity injector.
   */
  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Takes the service, view and store holder providers, in that order.
   */
  private Provider<GoodsDetailPresenter> goodsDetailPresenterProvider;

  /**
   * Made from the presenter and store holder providers, so injection draws on both.
   */
  private MembersInjector<GoodsDetailActivity> goodsDetailActivityMembersInjector;

  private DaggerGoodsDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getGoodsDetailServiceProvider =
        new Factory<GoodsDetailService>() {
          // Copied from the builder when the factory is made, so later builder setter calls do not
          // change it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GoodsDetailService get() {
            return Preconditions.checkNotNull(
                appComponent.getGoodsDetailService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads the view from the module held by the Builder, once, during construction.
    this.provideGoodsDetailContractViewProvider =
        GoodsDetailPresenterModule_ProvideGoodsDetailContractViewFactory.create(
            builder.goodsDetailPresenterModule);

    this.getStoreHolderProvider =
        new Factory<StoreHolder>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoreHolder get() {
            return Preconditions.checkNotNull(
                appComponent.getStoreHolder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.goodsDetailPresenterProvider =
        GoodsDetailPresenter_Factory.create(
            getGoodsDetailServiceProvider,
            provideGoodsDetailContractViewProvider,
            getStoreHolderProvider);

    this.goodsDetailActivityMembersInjector =
        GoodsDetailActivity_MembersInjector.create(
            goodsDetailPresenterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    // Every call runs the single members injector made in initialize.
    goodsDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GoodsDetailPresenterModule goodsDetailPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public GoodsDetailComponent build() {
      // Tested before the app component, so with both missing the exception names the module.
      if (goodsDetailPresenterModule == null) {
        throw new IllegalStateException(
            GoodsDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsDetailComponent(this);
    }

    public Builder goodsDetailPresenterModule(
        GoodsDetailPresenterModule goodsDetailPresenterModule) {
      // Null is rejected here, so build only has to catch a setter that was never called.
      this.goodsDetailPresenterModule = Preconditions.checkNotNull(goodsDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
