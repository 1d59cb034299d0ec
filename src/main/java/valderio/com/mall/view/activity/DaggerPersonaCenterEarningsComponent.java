/*
 * Gives PersonalCenterGeneralActivity a PersonaCenterEarningsPresenter by building providers from
 * two inputs. The Builder stores a PersonaCenterEarningsPresenterModule and an AppComponent, and
 * build() refuses to proceed unless both were set. initialize() then creates providers in
 * dependency order: the earnings service and store holder are requested from the app component on
 * each get(), and the view comes from the module. The presenter provider combines those three, and
 * inject() hands the activity to a members injector built on that presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.PersonaCenterEarningsService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires PersonalCenterGeneralActivity to a PersonaCenterEarningsPresenter. The service and store
 * holder come from the app component, and the view comes from PersonaCenterEarningsPresenterModule.
 */
public final class DaggerPersonaCenterEarningsComponent implements PersonaCenterEarningsComponent {
  private Provider<PersonaCenterEarningsService> getPersonaCenterEarningsServiceProvider;

  private Provider<PersonaCenterEarningsContract.View> providePersonaCenterEarningsContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * The only input to the members injector for PersonalCenterGeneralActivity.
   */
  private Provider<PersonaCenterEarningsPresenter> personaCenterEarningsPresenterProvider;

  /**
   * Typed on PersonalCenterGeneralActivity, so inject accepts that activity and fills it from the
   * earnings presenter provider.
   */
  private MembersInjector<PersonalCenterGeneralActivity> personalCenterGeneralActivityMembersInjector;

  /**
   * Private; build() calls it only after both builder fields have been verified non-null.
   */
  private DaggerPersonaCenterEarningsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getPersonaCenterEarningsServiceProvider =
        new Factory<PersonaCenterEarningsService>() {
          // Taken from the builder once, when the factory is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PersonaCenterEarningsService get() {
            // The app component is queried again on each get(). If it answers null, a
            // NullPointerException with this message is thrown instead of a null being returned.
            return Preconditions.checkNotNull(
                appComponent.getPersonaCenterEarningsService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePersonaCenterEarningsContractViewProvider =
        PersonaCenterEarningsPresenterModule_ProvidePersonaCenterEarningsContractViewFactory.create(
            builder.personaCenterEarningsPresenterModule);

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

    // The service, view and store-holder providers are passed in that order.
    this.personaCenterEarningsPresenterProvider =
        PersonaCenterEarningsPresenter_Factory.create(
            getPersonaCenterEarningsServiceProvider,
            providePersonaCenterEarningsContractViewProvider,
            getStoreHolderProvider);

    // Must follow the presenter provider assignment, since that provider is its argument.
    this.personalCenterGeneralActivityMembersInjector =
        PersonalCenterGeneralActivity_MembersInjector.create(
            personaCenterEarningsPresenterProvider);
  }

  @Override
  public void inject(PersonalCenterGeneralActivity generalActivity) {
    personalCenterGeneralActivityMembersInjector.injectMembers(generalActivity);
  }

  public static final class Builder {
    private PersonaCenterEarningsPresenterModule personaCenterEarningsPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public PersonaCenterEarningsComponent build() {
      // Tested before the app component, so when both are missing the message names the module
      // class.
      if (personaCenterEarningsPresenterModule == null) {
        throw new IllegalStateException(
            PersonaCenterEarningsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonaCenterEarningsComponent(this);
    }

    public Builder personaCenterEarningsPresenterModule(
        PersonaCenterEarningsPresenterModule personaCenterEarningsPresenterModule) {
      // A null module throws NullPointerException at once; setting again overwrites the earlier
      // module.
      this.personaCenterEarningsPresenterModule =
          Preconditions.checkNotNull(personaCenterEarningsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
