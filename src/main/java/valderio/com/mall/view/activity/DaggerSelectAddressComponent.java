/*
 * Supplies SelectAddressActivity with a presenter through a provider chain built from two inputs.
 * Builder holds a SelectAddressPresenterModule and an AppComponent, and build() throws
 * IllegalStateException unless both are set. The private constructor then runs initialize(), which
 * creates the service and store-holder providers that defer to the app component, a view provider
 * from the module, and a presenter provider that combines them. inject() passes the activity to a
 * members injector that is fed by the presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.SelectAddressService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires SelectAddressActivity to a SelectAddressPresenter. The service and store holder come from
 * the app component, and the view comes from SelectAddressPresenterModule.
 */
public final class DaggerSelectAddressComponent implements SelectAddressComponent {
  private Provider<SelectAddressService> getSelectAddressServiceProvider;

  private Provider<SelectAddressContract.View> provideSelectAddressContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Built from the service, view and store-holder providers, and used only by the members
   * injector.
   */
  private Provider<SelectAddressPresenter> selectAddressPresenterProvider;

  private MembersInjector<SelectAddressActivity> selectAddressActivityMembersInjector;

  /**
   * Reachable only from build(), so initialize reads builder fields already known to be non-null.
   */
  private DaggerSelectAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getSelectAddressServiceProvider =
        new Factory<SelectAddressService>() {
          // Taken from the builder when this factory is made, so later builder calls cannot swap
          // it out.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SelectAddressService get() {
            // Each call goes back to getSelectAddressService() without storing the result. A null
            // answer is converted into a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                appComponent.getSelectAddressService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSelectAddressContractViewProvider =
        SelectAddressPresenterModule_ProvideSelectAddressContractViewFactory.create(
            builder.selectAddressPresenterModule);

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

    // The order is service, view, store holder.
    this.selectAddressPresenterProvider =
        SelectAddressPresenter_Factory.create(
            getSelectAddressServiceProvider,
            provideSelectAddressContractViewProvider,
            getStoreHolderProvider);

    // Assigned last, after the presenter provider it wraps.
    this.selectAddressActivityMembersInjector =
        SelectAddressActivity_MembersInjector.create(selectAddressPresenterProvider);
  }

  @Override
  public void inject(SelectAddressActivity activity) {
    // The same injector and presenter provider serve any SelectAddressActivity passed in.
    selectAddressActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SelectAddressPresenterModule selectAddressPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public SelectAddressComponent build() {
      // Comes before the app component check, so a builder missing both names the module in the
      // exception.
      if (selectAddressPresenterModule == null) {
        throw new IllegalStateException(
            SelectAddressPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectAddressComponent(this);
    }

    public Builder selectAddressPresenterModule(
        SelectAddressPresenterModule selectAddressPresenterModule) {
      // A null is refused at once with NullPointerException; a second call replaces the stored
      // module.
      this.selectAddressPresenterModule = Preconditions.checkNotNull(selectAddressPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
