/*
 * Builds the dependency graph for CollectionActivity. The Builder collects a presenter module and
 * an app component, the private constructor wires them into providers once, and inject hands the
 * presenter provider to the activity's members injector. The service and store holder providers
 * query the app component on each get. Unlike the component for the bind-mobile screen, the store
 * holder is passed only to the presenter factory, not to the activity injector.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.CollectionService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires CollectionActivity to a CollectionPresenter. The service and store holder come from the app
 * component, and the view comes from CollectionPresenterModule.
 */
public final class DaggerCollectionComponent implements CollectionComponent {
  /**
   * Queries the app component every time and fails rather than return null.
   */
  private Provider<CollectionService> getCollectionServiceProvider;

  private Provider<CollectionContract.View> provideCollectionContractViewProvider;

  /**
   * Used only by the presenter factory in this component.
   */
  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Combines the service, view and store holder providers, in that order.
   */
  private Provider<CollectionPresenter> collectionPresenterProvider;

  /**
   * Made from the presenter provider alone.
   */
  private MembersInjector<CollectionActivity> collectionActivityMembersInjector;

  private DaggerCollectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getCollectionServiceProvider =
        new Factory<CollectionService>() {
          // Taken from the builder when the factory is made, so later setter calls on the builder
          // change nothing here.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CollectionService get() {
            return Preconditions.checkNotNull(
                appComponent.getCollectionService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view comes from the module instance held by the Builder, read once during construction.
    this.provideCollectionContractViewProvider =
        CollectionPresenterModule_ProvideCollectionContractViewFactory.create(
            builder.collectionPresenterModule);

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

    this.collectionPresenterProvider =
        CollectionPresenter_Factory.create(
            getCollectionServiceProvider,
            provideCollectionContractViewProvider,
            getStoreHolderProvider);

    this.collectionActivityMembersInjector =
        CollectionActivity_MembersInjector.create(collectionPresenterProvider);
  }

  @Override
  public void inject(CollectionActivity collectionActivity) {
    // Runs the single members injector created in initialize.
    collectionActivityMembersInjector.injectMembers(collectionActivity);
  }

  public static final class Builder {
    private CollectionPresenterModule collectionPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public CollectionComponent build() {
      // The module is tested first, so when both are missing the error names the module.
      if (collectionPresenterModule == null) {
        throw new IllegalStateException(
            CollectionPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCollectionComponent(this);
    }

    public Builder collectionPresenterModule(CollectionPresenterModule collectionPresenterModule) {
      // A null argument fails here, so build only has to detect a setter that was never called.
      this.collectionPresenterModule = Preconditions.checkNotNull(collectionPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
