/*
 * Wires a presenter into AddReturnInfoActivity. build needs both an AddReturnInfoPresenterModule
 * and an AppComponent on the Builder before it creates the component. initialize makes the service
 * and StoreHolder providers read from the AppComponent and takes the view provider from the
 * module. It passes those three to the presenter factory and uses that factory's provider for the
 * members injector. inject then fills the activity's presenter through this chain on each call.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.AddReturnInfoService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

public final class DaggerAddReturnInfoComponent implements AddReturnInfoComponent {
  private Provider<AddReturnInfoService> getAddReturnInfoServiceProvider;

  private Provider<AddReturnInfoContract.View> provideAddReturnInfoContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<AddReturnInfoPresenter> addReturnInfoPresenterProvider;

  private MembersInjector<AddReturnInfoActivity> addReturnInfoActivityMembersInjector;

  private DaggerAddReturnInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order is required: create calls capture the provider references they are given.
   * The service, view and StoreHolder providers must exist before the presenter provider, and the
   * presenter provider before the members injector.
   */
  private void initialize(final Builder builder) {

    // Calls getAddReturnInfoService on every get without keeping the result, and turns a null
    // answer into a NullPointerException carrying this message.
    this.getAddReturnInfoServiceProvider =
        new Factory<AddReturnInfoService>() {
          // Taken from the builder once, when initialize runs; changing the builder after build
          // has no effect on this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AddReturnInfoService get() {
            return Preconditions.checkNotNull(
                appComponent.getAddReturnInfoService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads the module the builder held at build time, which build has already checked is not
    // null.
    this.provideAddReturnInfoContractViewProvider =
        AddReturnInfoPresenterModule_ProvideAddReturnInfoContractViewFactory.create(
            builder.addReturnInfoPresenterModule);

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

    // Combines the three providers in constructor order into the presenter provider that the
    // members injector uses.
    this.addReturnInfoPresenterProvider =
        AddReturnInfoPresenter_Factory.create(
            getAddReturnInfoServiceProvider,
            provideAddReturnInfoContractViewProvider,
            getStoreHolderProvider);

    this.addReturnInfoActivityMembersInjector =
        AddReturnInfoActivity_MembersInjector.create(addReturnInfoPresenterProvider);
  }

  @Override
  public void inject(AddReturnInfoActivity activity) {
    // Each call runs the members injector on the given activity, asking the presenter provider for
    // its value.
    addReturnInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddReturnInfoPresenterModule addReturnInfoPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public AddReturnInfoComponent build() {
      // A missing module or AppComponent is reported here with an IllegalStateException naming
      // that type, before any provider is made.
      if (addReturnInfoPresenterModule == null) {
        throw new IllegalStateException(
            AddReturnInfoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddReturnInfoComponent(this);
    }

    public Builder addReturnInfoPresenterModule(
        AddReturnInfoPresenterModule addReturnInfoPresenterModule) {
      // A null module fails immediately in checkNotNull instead of being stored and found only
      // later by build.
      this.addReturnInfoPresenterModule = Preconditions.checkNotNull(addReturnInfoPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
