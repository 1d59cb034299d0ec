/*
 * Builds the object graph that supplies GoodsListActivity with its presenter. A Builder collects a
 * GoodsListPresenterModule and an AppComponent, build() rejects a missing one, and initialize()
 * turns the two into providers. The service and store-holder providers ask the app component on
 * every get(), the view provider reads the module, and the presenter provider combines all three.
 * After construction, inject() is the only entry point, and it hands the activity to a members
 * injector that sits on the presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsListService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires GoodsListActivity to a GoodsListPresenter. The service and store holder come from the app
 * component, and the view comes from GoodsListPresenterModule.
 */
public final class DaggerGoodsListComponent implements GoodsListComponent {
  private Provider<GoodsListService> getGoodsListServiceProvider;

  private Provider<GoodsListContract.View> provideGoodsListContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<GoodsListPresenter> goodsListPresenterProvider;

  private MembersInjector<GoodsListActivity> goodsListActivityMembersInjector;

  /**
   * Private, so the only path in is builder().build(), which has already checked both inputs
   * before initialize runs.
   */
  private DaggerGoodsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getGoodsListServiceProvider =
        new Factory<GoodsListService>() {
          // Copied out of the builder when the factory is created, so later setter calls on the
          // same builder do not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GoodsListService get() {
            // Holds no value and re-asks the app component on each call. A null result surfaces
            // here as a NullPointerException with this message rather than being passed on to the
            // presenter.
            return Preconditions.checkNotNull(
                appComponent.getGoodsListService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGoodsListContractViewProvider =
        GoodsListPresenterModule_ProvideGoodsListContractViewFactory.create(
            builder.goodsListPresenterModule);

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

    // The providers go in as service, view, store holder.
    this.goodsListPresenterProvider =
        GoodsListPresenter_Factory.create(
            getGoodsListServiceProvider,
            provideGoodsListContractViewProvider,
            getStoreHolderProvider);

    this.goodsListActivityMembersInjector =
        GoodsListActivity_MembersInjector.create(goodsListPresenterProvider);
  }

  @Override
  public void inject(GoodsListActivity activity) {
    goodsListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GoodsListPresenterModule goodsListPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public GoodsListComponent build() {
      // The module is checked before the app component, so when neither was set the exception
      // names the module.
      if (goodsListPresenterModule == null) {
        throw new IllegalStateException(
            GoodsListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsListComponent(this);
    }

    public Builder goodsListPresenterModule(GoodsListPresenterModule goodsListPresenterModule) {
      // A null is refused here with a NullPointerException, so build only has to catch a setter
      // that was never called; setting twice keeps the later module.
      this.goodsListPresenterModule = Preconditions.checkNotNull(goodsListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
