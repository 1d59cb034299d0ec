/*
 * Builds the dependency graph for GetMobileCodeActivity. The Builder collects a presenter module
 * and an app component, the private constructor wires them into providers once, and inject runs
 * the activity's members injector. The login service and store holder providers call the app
 * component on each get and reject null. Both feed the presenter factory together with the
 * module's view. Only the resulting presenter provider reaches the activity injector.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires GetMobileCodeActivity to a GetMobileCodePresenter. The service and store holder come from
 * the app component, and the view comes from GetMobileCodePresenterModule.
 */
public final class DaggerGetMobileCodeComponent implements GetMobileCodeComponent {
  /**
   * Asks the app component for the login service on every get and fails on null.
   */
  private Provider<MobileLoginService> getMobileLoginServiceProvider;

  private Provider<GetMobileCodeContract.View> provideGetMobileCodeContractViewProvider;

  /**
   * Goes only into the presenter factory here, never straight to the activity.
   */
  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Combines the login service, view and store holder providers, in that order.
   */
  private Provider<GetMobileCodePresenter> getMobileCodePresenterProvider;

  /**
   * Built from the presenter provider alone.
   */
  private MembersInjector<GetMobileCodeActivity> getMobileCodeActivityMembersInjector;

  private DaggerGetMobileCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getMobileLoginServiceProvider =
        new Factory<MobileLoginService>() {
          // Captured when the factory is created, so calling the builder's setter again after
          // build does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MobileLoginService get() {
            return Preconditions.checkNotNull(
                appComponent.getMobileLoginService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view is taken from the module given to the Builder, once, during construction.
    this.provideGetMobileCodeContractViewProvider =
        GetMobileCodePresenterModule_ProvideGetMobileCodeContractViewFactory.create(
            builder.getMobileCodePresenterModule);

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

    this.getMobileCodePresenterProvider =
        GetMobileCodePresenter_Factory.create(
            getMobileLoginServiceProvider,
            provideGetMobileCodeContractViewProvider,
            getStoreHolderProvider);

    this.getMobileCodeActivityMembersInjector =
        GetMobileCodeActivity_MembersInjector.create(getMobileCodePresenterProvider);
  }

  @Override
  public void inject(GetMobileCodeActivity activity) {
    // Each call reuses the injector and providers set up in initialize.
    getMobileCodeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GetMobileCodePresenterModule getMobileCodePresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public GetMobileCodeComponent build() {
      // The module is checked before the app component, so with neither set the message names the
      // module.
      if (getMobileCodePresenterModule == null) {
        throw new IllegalStateException(
            GetMobileCodePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetMobileCodeComponent(this);
    }

    public Builder getMobileCodePresenterModule(
        GetMobileCodePresenterModule getMobileCodePresenterModule) {
      // Rejects null immediately, leaving build to catch only a setter that was never called.
      this.getMobileCodePresenterModule = Preconditions.checkNotNull(getMobileCodePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
