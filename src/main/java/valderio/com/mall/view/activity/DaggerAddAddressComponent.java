/*
 * Wires a presenter into AddAddressActivity. The Builder collects an AddAddressPresenterModule and
 * an AppComponent, and build will not finish without both. initialize then creates one provider
 * per dependency: the service and the StoreHolder come from the AppComponent, and the view comes
 * from the module. Those three feed the presenter factory, and inject hands the activity to a
 * members injector built on that presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.AddAddressService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

public final class DaggerAddAddressComponent implements AddAddressComponent {
  private Provider<AddAddressService> getAddAddressServiceProvider;

  private Provider<AddAddressContract.View> provideAddAddressContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<AddAddressPresenter> addAddressPresenterProvider;

  private MembersInjector<AddAddressActivity> addAddressActivityMembersInjector;

  private DaggerAddAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the providers passed to it. The three input providers
   * must be assigned before the presenter provider, and that before the members injector, or the
   * later ones would hold nulls.
   */
  private void initialize(final Builder builder) {

    // Each get asks the AppComponent again, since nothing is cached here. A null answer throws
    // NullPointerException with the shown message.
    this.getAddAddressServiceProvider =
        new Factory<AddAddressService>() {
          // Copied from the builder when initialize runs, so later changes to the builder do not
          // reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AddAddressService get() {
            return Preconditions.checkNotNull(
                appComponent.getAddAddressService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideAddAddressContractViewProvider =
        AddAddressPresenterModule_ProvideAddAddressContractViewFactory.create(
            builder.addAddressPresenterModule);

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

    // The presenter factory receives all three providers; AddAddressPresenter_Factory decides when
    // each one is asked for a value.
    this.addAddressPresenterProvider =
        AddAddressPresenter_Factory.create(
            getAddAddressServiceProvider,
            provideAddAddressContractViewProvider,
            getStoreHolderProvider);

    this.addAddressActivityMembersInjector =
        AddAddressActivity_MembersInjector.create(addAddressPresenterProvider);
  }

  @Override
  public void inject(AddAddressActivity activity) {
    addAddressActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddAddressPresenterModule addAddressPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public AddAddressComponent build() {
      // Both checks run at build time, so a missing module or AppComponent fails here with
      // IllegalStateException naming the missing type, not later during inject.
      if (addAddressPresenterModule == null) {
        throw new IllegalStateException(
            AddAddressPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAddressComponent(this);
    }

    public Builder addAddressPresenterModule(AddAddressPresenterModule addAddressPresenterModule) {
      // checkNotNull rejects a null argument at once, so a Builder field can only be null if its
      // setter was never called.
      this.addAddressPresenterModule = Preconditions.checkNotNull(addAddressPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
