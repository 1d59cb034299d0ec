/*
 * Builds the dependency graph for a PersonalCenterFragment and injects it. The Builder must
 * receive a PersonalCenterPresenterModule and an AppComponent before build(), which throws
 * IllegalStateException for whichever one is missing. initialize creates the providers in
 * dependency order. StoreHolder and PersonalCenterService are read from AppComponent, the view
 * comes from the module, and the presenter factory combines all three. The members injector takes
 * both the StoreHolder provider and the presenter provider. inject() delegates to that injector.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.PersonalCenterService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

@SuppressWarnings("unchecked")
public final class DaggerPersonalCenterComponent implements PersonalCenterComponent {
  private Provider<PersonalCenterService> getPersonalCenterServiceProvider;

  private Provider<PersonalCenterContract.View> providePersonalCenterContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<PersonalCenterPresenter> personalCenterPresenterProvider;

  private MembersInjector<PersonalCenterFragment> personalCenterFragmentMembersInjector;

  private DaggerPersonalCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter factory and the members injector share this one StoreHolder provider. Each
    // get() calls appComponent.getStoreHolder() again, so whether both receive the same instance
    // depends on AppComponent.
    this.getStoreHolderProvider =
        new Factory<StoreHolder>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoreHolder get() {
            return Preconditions.checkNotNull(
                appComponent.getStoreHolder(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPersonalCenterServiceProvider =
        new Factory<PersonalCenterService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PersonalCenterService get() {
            return Preconditions.checkNotNull(
                appComponent.getPersonalCenterService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePersonalCenterContractViewProvider =
        PersonalCenterPresenterModule_ProvidePersonalCenterContractViewFactory.create(
            builder.personalCenterPresenterModule);

    // This must run after the three providers above are set, because create() captures the field
    // values as they are at this point.
    this.personalCenterPresenterProvider =
        PersonalCenterPresenter_Factory.create(
            getPersonalCenterServiceProvider,
            providePersonalCenterContractViewProvider,
            getStoreHolderProvider);

    // The fragment receives two things here: the StoreHolder provider as the first argument and
    // the presenter provider as the second, following this injector's create() parameters.
    this.personalCenterFragmentMembersInjector =
        PersonalCenterFragment_MembersInjector.create(
            getStoreHolderProvider,
            personalCenterPresenterProvider);
  }

  @Override
  public void inject(PersonalCenterFragment personalCenterFragment) {
    personalCenterFragmentMembersInjector.injectMembers(personalCenterFragment);
  }

  public static final class Builder {
    private PersonalCenterPresenterModule personalCenterPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public PersonalCenterComponent build() {
      if (personalCenterPresenterModule == null) {
        throw new IllegalStateException(
            PersonalCenterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalCenterComponent(this);
    }

    public Builder personalCenterPresenterModule(
        PersonalCenterPresenterModule personalCenterPresenterModule) {
      // Null is rejected immediately, so build() only fails for a module that was never set.
      this.personalCenterPresenterModule = Preconditions.checkNotNull(personalCenterPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
