/*
 * Assembles the dependencies that LoginActivity needs and injects them. The Builder takes a
 * LoginPresenterModule and an AppComponent, build() verifies both are present, and the private
 * constructor runs initialize() to chain providers from those two sources. The login service and
 * store holder are fetched from the app component on demand, the view comes from the module, and a
 * presenter provider is made from the three. inject() passes the activity to a members injector
 * built on that presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.LoginService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires LoginActivity to a LoginPresenter. The service and store holder come from the app
 * component, and the view comes from LoginPresenterModule.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginService> getLoginServiceProvider;

  private Provider<LoginContract.View> provideLoginContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Reached only through Builder.build(), so the builder's module and app component are non-null
   * when initialize reads them.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getLoginServiceProvider =
        new Factory<LoginService>() {
          // Captured at factory creation, so this provider keeps the app component the builder
          // held during initialize.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LoginService get() {
            // Nothing is cached: each get() calls getLoginService() again. A null from the app
            // component becomes a NullPointerException with this text.
            return Preconditions.checkNotNull(
                appComponent.getLoginService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideLoginContractViewProvider =
        LoginPresenterModule_ProvideLoginContractViewFactory.create(builder.loginPresenterModule);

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

    // The argument order is login service, view, then store holder.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            getLoginServiceProvider,
            provideLoginContractViewProvider,
            getStoreHolderProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity o) {
    // The same injector serves any number of LoginActivity instances, and each one draws from the
    // one presenter provider.
    loginActivityMembersInjector.injectMembers(o);
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public LoginComponent build() {
      // Checked first, so a builder with neither input set reports the module as missing.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(
            LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // A null argument fails immediately with NullPointerException instead of surfacing later in
      // build.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
