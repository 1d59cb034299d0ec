/*
 * Builds the dependency graph for the settlement screen in the same way: the Builder's presenter
 * module and app component become providers in initialize, and the presenter factory combines the
 * service, view and store holder providers. inject passes only the presenter provider to the
 * activity's members injector, so here the store holder reaches the activity only through its
 * presenter. build must succeed before inject can run.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.SettlementService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires SettlementActivity to a SettlementPresenter. The service and store holder come from the app
 * component, and the view comes from SettlementPresenterModule.
 */
public final class DaggerSettlementComponent implements SettlementComponent {
  private Provider<SettlementService> getSettlementServiceProvider;

  private Provider<SettlementContract.View> provideSettlementContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<SettlementPresenter> settlementPresenterProvider;

  private MembersInjector<SettlementActivity> settlementActivityMembersInjector;

  private DaggerSettlementComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    // The factory keeps the app component captured at initialize time and calls
    // getSettlementService on every get; a null result throws NullPointerException carrying the
    // message below rather than reaching the presenter.
    this.getSettlementServiceProvider =
        new Factory<SettlementService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SettlementService get() {
            return Preconditions.checkNotNull(
                appComponent.getSettlementService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSettlementContractViewProvider =
        SettlementPresenterModule_ProvideSettlementContractViewFactory.create(
            builder.settlementPresenterModule);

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

    // The service, view and store holder providers must already be assigned here, because the
    // factory holds the references it is given.
    this.settlementPresenterProvider =
        SettlementPresenter_Factory.create(
            getSettlementServiceProvider,
            provideSettlementContractViewProvider,
            getStoreHolderProvider);

    // Only the presenter provider is passed; getStoreHolderProvider is used solely by the
    // presenter factory above.
    this.settlementActivityMembersInjector =
        SettlementActivity_MembersInjector.create(settlementPresenterProvider);
  }

  @Override
  public void inject(SettlementActivity activity) {
    settlementActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettlementPresenterModule settlementPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public SettlementComponent build() {
      if (settlementPresenterModule == null) {
        throw new IllegalStateException(
            SettlementPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettlementComponent(this);
    }

    public Builder settlementPresenterModule(SettlementPresenterModule settlementPresenterModule) {
      // A null argument fails right away, so build's null checks catch only a setter that was
      // never called.
      this.settlementPresenterModule = Preconditions.checkNotNull(settlementPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
