/*
 * Injects RegisterActivity with a RegisterPresneter and, separately, with a StoreHolder. The
 * Builder collects a RegisterModule and an AppComponent, build() checks both, and initialize()
 * creates the providers. Unlike a presenter that also takes the store holder, this presenter
 * provider receives only the bind-mobile service and the view, and the store-holder provider is
 * given straight to the activity's members injector. The app-component providers call it again on
 * each get(), and inject() runs the members injector on the activity.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires RegisterActivity to a RegisterPresneter. The service and store holder come from the app
 * component, and the view comes from RegisterModule.
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<BindMobileService> getBindMobileServiceProvider;

  private Provider<RegisterContract.View> provideRegisterContractViewProvider;

  /**
   * Built from only two providers, service and view, with no store holder.
   */
  private Provider<RegisterPresneter> registerPresneterProvider;

  /**
   * Goes to the members injector rather than the presenter, so RegisterActivity receives the store
   * holder itself.
   */
  private Provider<StoreHolder> getStoreHolderProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  /**
   * Only build() calls this, after verifying that registerModule and appComponent are set.
   */
  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getBindMobileServiceProvider =
        new Factory<BindMobileService>() {
          // Captured when the factory is built, so the builder can change afterwards without
          // affecting this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BindMobileService get() {
            // No value is cached, so each call asks the app component again, and a null result
            // throws a NullPointerException with this text.
            return Preconditions.checkNotNull(
                appComponent.getBindMobileService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRegisterContractViewProvider =
        RegisterModule_ProvideRegisterContractViewFactory.create(builder.registerModule);

    this.registerPresneterProvider =
        RegisterPresneter_Factory.create(
            getBindMobileServiceProvider,
            provideRegisterContractViewProvider);

    // Assigned after the presenter provider because only the members injector below uses it; it
    // still comes before that injector.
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

    // The presenter provider comes first and the store-holder provider second.
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresneterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public RegisterComponent build() {
      // Checked ahead of the app component, so a builder with neither set reports RegisterModule.
      if (registerModule == null) {
        throw new IllegalStateException(
            RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      // A null argument throws NullPointerException right here; a repeated call keeps the latest
      // module.
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
