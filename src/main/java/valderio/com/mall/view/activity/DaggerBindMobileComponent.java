/*
 * Builds the dependency graph for BindMobileActivity in three stages. The Builder gathers a
 * presenter module and an app component, the private constructor turns them into providers once,
 * and inject passes those providers to the activity's members injector. The presenter provider
 * draws on the service, view and store holder providers. The activity injector draws on the
 * presenter and store holder providers.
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
 * Wires BindMobileActivity to a BindMobilePresenter. The service and store holder come from the app
 * component, and the view comes from BindMobilePresenterModule.
 */
public final class DaggerBindMobileComponent implements BindMobileComponent {
  /**
   * Asks the app component on every get and fails rather than return null.
   */
  private Provider<BindMobileService> getBindMobileServiceProvider;

  private Provider<BindMobileContract.View> provideBindMobileContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Takes the service, view and store holder providers, in that order.
   */
  private Provider<BindMobilePresenter> bindMobilePresenterProvider;

  /**
   * Built from both the presenter and the store holder providers, so injection draws on both.
   */
  private MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;

  private DaggerBindMobileComponent(Builder builder) {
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
          // Copied from the builder when the factory is made, so calling the builder's setter
          // after build does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BindMobileService get() {
            return Preconditions.checkNotNull(
                appComponent.getBindMobileService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view comes from the module instance given to the Builder, and is read once here.
    this.provideBindMobileContractViewProvider =
        BindMobilePresenterModule_ProvideBindMobileContractViewFactory.create(
            builder.bindMobilePresenterModule);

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

    this.bindMobilePresenterProvider =
        BindMobilePresenter_Factory.create(
            getBindMobileServiceProvider,
            provideBindMobileContractViewProvider,
            getStoreHolderProvider);

    this.bindMobileActivityMembersInjector =
        BindMobileActivity_MembersInjector.create(
            bindMobilePresenterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(BindMobileActivity activity) {
    // Each call runs the single members injector made in initialize.
    bindMobileActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BindMobilePresenterModule bindMobilePresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public BindMobileComponent build() {
      // The module is checked first, so when both are missing the exception names the module.
      if (bindMobilePresenterModule == null) {
        throw new IllegalStateException(
            BindMobilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindMobileComponent(this);
    }

    public Builder bindMobilePresenterModule(BindMobilePresenterModule bindMobilePresenterModule) {
      // Null is rejected here, so build only has to catch a setter that was never called.
      this.bindMobilePresenterModule = Preconditions.checkNotNull(bindMobilePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
