/*
 * Builds the dependency graph for ChangeNickActivity. The Builder collects a presenter module and
 * an app component, the private constructor wires them into providers once, and inject hands them
 * to the activity's members injector. The service and store holder providers call the app
 * component on each get. The presenter provider combines them with the view provider. The activity
 * injector uses the presenter and store holder providers.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.ChangeNickService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires ChangeNickActivity to a ChangeNickPresenter. The service and store holder come from the app
 * component, and the view comes from ChangeNickPresenterModule.
 */
public final class DaggerChangeNickComponent implements ChangeNickComponent {
  /**
   * Calls through to the app component each time and fails on a null result.
   */
  private Provider<ChangeNickService> getChangeNickServiceProvider;

  private Provider<ChangeNickContract.View> provideChangeNickContractViewProvider;

  /**
   * Shared by the presenter factory and the activity injector.
   */
  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Takes the service, view and store holder providers, in that order.
   */
  private Provider<ChangeNickPresenter> changeNickPresenterProvider;

  private MembersInjector<ChangeNickActivity> changeNickActivityMembersInjector;

  private DaggerChangeNickComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getChangeNickServiceProvider =
        new Factory<ChangeNickService>() {
          // Captured when the factory is created, so later builder changes do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ChangeNickService get() {
            return Preconditions.checkNotNull(
                appComponent.getChangeNickService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads the view from the module given to the Builder, once, at build time.
    this.provideChangeNickContractViewProvider =
        ChangeNickPresenterModule_ProvideChangeNickContractViewFactory.create(
            builder.changeNickPresenterModule);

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

    this.changeNickPresenterProvider =
        ChangeNickPresenter_Factory.create(
            getChangeNickServiceProvider,
            provideChangeNickContractViewProvider,
            getStoreHolderProvider);

    // The activity injector receives the presenter provider and the store holder provider.
    this.changeNickActivityMembersInjector =
        ChangeNickActivity_MembersInjector.create(
            changeNickPresenterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(ChangeNickActivity changeNickActivity) {
    // Every call reuses the same injector and providers from initialize.
    changeNickActivityMembersInjector.injectMembers(changeNickActivity);
  }

  public static final class Builder {
    private ChangeNickPresenterModule changeNickPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public ChangeNickComponent build() {
      // Checked before the app component, so with neither set the message names the module.
      if (changeNickPresenterModule == null) {
        throw new IllegalStateException(
            ChangeNickPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeNickComponent(this);
    }

    public Builder changeNickPresenterModule(ChangeNickPresenterModule changeNickPresenterModule) {
      // Null fails at once here; build only detects a setter that was never called.
      this.changeNickPresenterModule = Preconditions.checkNotNull(changeNickPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
