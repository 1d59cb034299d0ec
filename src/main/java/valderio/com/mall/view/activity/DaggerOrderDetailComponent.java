/*
 * Supplies OrderDetailActivity with its presenter through a short chain of providers. A Builder
 * holds an OrderDetailPresenterModule and an AppComponent, and build() throws
 * IllegalStateException if either is absent before the private constructor calls initialize(). The
 * order-detail service and store holder are requested from the app component on each get(), the
 * view is obtained through the module, and the presenter provider joins the three. inject() passes
 * the activity to a members injector backed by the presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.OrderDetailService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires OrderDetailActivity to a OrderDetailPresenter. The service and store holder come from the
 * app component, and the view comes from OrderDetailPresenterModule.
 */
public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<OrderDetailService> getOrderDetailServiceProvider;

  private Provider<OrderDetailContract.View> provideOrderDetailContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Consumed only by the members injector; it is built from the service, view and store-holder
   * providers.
   */
  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  /**
   * build() is the only caller, so initialize never sees an unset builder field.
   */
  private DaggerOrderDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getOrderDetailServiceProvider =
        new Factory<OrderDetailService>() {
          // Copied at factory construction, so later setter calls on the builder leave this
          // component unchanged.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderDetailService get() {
            // Each call re-invokes getOrderDetailService() with nothing stored. A null from the
            // app component is turned into a NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getOrderDetailService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOrderDetailContractViewProvider =
        OrderDetailPresenterModule_ProvideOrderDetailContractViewFactory.create(
            builder.orderDetailPresenterModule);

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

    // The arguments are service first, then view, then store holder.
    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(
            getOrderDetailServiceProvider,
            provideOrderDetailContractViewProvider,
            getStoreHolderProvider);

    // Placed after the presenter provider, which it takes as its only input.
    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(orderDetailPresenterProvider);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    // A single component can inject several activity instances; all of them share the one injector
    // and presenter provider.
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  public static final class Builder {
    private OrderDetailPresenterModule orderDetailPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public OrderDetailComponent build() {
      // The module is tested before the app component, so a builder missing both reports the
      // module.
      if (orderDetailPresenterModule == null) {
        throw new IllegalStateException(
            OrderDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }

    public Builder orderDetailPresenterModule(
        OrderDetailPresenterModule orderDetailPresenterModule) {
      // A null fails here with NullPointerException; a second call replaces the first module.
      this.orderDetailPresenterModule = Preconditions.checkNotNull(orderDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
