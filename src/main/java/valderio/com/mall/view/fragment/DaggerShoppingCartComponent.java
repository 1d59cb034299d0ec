/*
 * Assembles and injects the dependencies of a ShoppingCartFragment. Callers set a
 * ShoppingCartPresenterModule and an AppComponent on the Builder, then call build(), which refuses
 * to construct the component if either is absent. initialize turns those inputs into providers.
 * The ShoppingCartService and StoreHolder come from AppComponent, and the contract view comes from
 * the module. The presenter factory is built from all three, and the fragment injector from the
 * presenter and StoreHolder providers. inject() forwards the fragment to that injector.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.ShoppingCartService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

@SuppressWarnings("unchecked")
public final class DaggerShoppingCartComponent implements ShoppingCartComponent {
  private Provider<ShoppingCartService> getShoppingCartServiceProvider;

  private Provider<ShoppingCartContract.View> provideShoppingCartContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<ShoppingCartPresenter> shoppingCartPresenterProvider;

  private MembersInjector<ShoppingCartFragment> shoppingCartFragmentMembersInjector;

  private DaggerShoppingCartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory keeps the AppComponent reference taken from the builder and calls
    // getShoppingCartService() on every get(). A null result fails through checkNotNull rather
    // than being passed on.
    this.getShoppingCartServiceProvider =
        new Factory<ShoppingCartService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ShoppingCartService get() {
            return Preconditions.checkNotNull(
                appComponent.getShoppingCartService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideShoppingCartContractViewProvider =
        ShoppingCartPresenterModule_ProvideShoppingCartContractViewFactory.create(
            builder.shoppingCartPresenterModule);

    this.getStoreHolderProvider =
        new Factory<StoreHolder>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoreHolder get() {
            return Preconditions.checkNotNull(
                appComponent.getStoreHolder(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The service, view and StoreHolder providers must already be assigned, because create() takes
    // the field values at this moment.
    this.shoppingCartPresenterProvider =
        ShoppingCartPresenter_Factory.create(
            getShoppingCartServiceProvider,
            provideShoppingCartContractViewProvider,
            getStoreHolderProvider);

    // Unlike the personal-center component, this injector takes the presenter provider before the
    // StoreHolder provider, matching its own parameter order.
    this.shoppingCartFragmentMembersInjector =
        ShoppingCartFragment_MembersInjector.create(
            shoppingCartPresenterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(ShoppingCartFragment shoppingCartFragment) {
    shoppingCartFragmentMembersInjector.injectMembers(shoppingCartFragment);
  }

  public static final class Builder {
    private ShoppingCartPresenterModule shoppingCartPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public ShoppingCartComponent build() {
      // Both required inputs are checked before construction. Since the setters also reject null,
      // initialize never sees a null module or AppComponent.
      if (shoppingCartPresenterModule == null) {
        throw new IllegalStateException(
            ShoppingCartPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingCartComponent(this);
    }

    public Builder shoppingCartPresenterModule(
        ShoppingCartPresenterModule shoppingCartPresenterModule) {
      this.shoppingCartPresenterModule = Preconditions.checkNotNull(shoppingCartPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
