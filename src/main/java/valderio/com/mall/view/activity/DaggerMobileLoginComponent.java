/*
 * Supplies MobileLoginActivity with a presenter by chaining providers from two inputs. Builder
 * gathers a MobileLoginPresenterModule and an AppComponent, and build() throws if either was never
 * set, then the private constructor runs initialize(). The mobile-login service and store holder
 * are pulled from the app component on each request, the view comes from the module, and these
 * three feed the presenter provider. inject() hands the activity to a members injector that uses
 * the presenter provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires MobileLoginActivity to a MobileLoginPresenter. The service and store holder come from the
 * app component, and the view comes from MobileLoginPresenterModule.
 */
public final class DaggerMobileLoginComponent implements MobileLoginComponent {
  private Provider<MobileLoginService> getMobileLoginServiceProvider;

  private Provider<MobileLoginContract.View> provideMobileLoginContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Built from the three providers above and handed on to the members injector.
   */
  private Provider<MobileLoginPresenter> mobileLoginPresenterProvider;

  private MembersInjector<MobileLoginActivity> mobileLoginActivityMembersInjector;

  /**
   * Private; build() is the only caller, and it runs only after both required inputs were checked.
   */
  private DaggerMobileLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getMobileLoginServiceProvider =
        new Factory<MobileLoginService>() {
          // Read from the builder when this factory is constructed, so a builder change after
          // build() does not affect it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MobileLoginService get() {
            // The app component is asked again on each get(), with no value stored here. If it
            // returns null, checkNotNull throws a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                appComponent.getMobileLoginService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMobileLoginContractViewProvider =
        MobileLoginPresenterModule_ProvideMobileLoginContractViewFactory.create(
            builder.mobileLoginPresenterModule);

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

    // The order is service, view, store holder, matching the three providers assigned just above.
    this.mobileLoginPresenterProvider =
        MobileLoginPresenter_Factory.create(
            getMobileLoginServiceProvider,
            provideMobileLoginContractViewProvider,
            getStoreHolderProvider);

    // Comes last because it takes the presenter provider.
    this.mobileLoginActivityMembersInjector =
        MobileLoginActivity_MembersInjector.create(mobileLoginPresenterProvider);
  }

  @Override
  public void inject(MobileLoginActivity o) {
    mobileLoginActivityMembersInjector.injectMembers(o);
  }

  public static final class Builder {
    private MobileLoginPresenterModule mobileLoginPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public MobileLoginComponent build() {
      // When both fields are missing, this check fires first, so the message names the module.
      if (mobileLoginPresenterModule == null) {
        throw new IllegalStateException(
            MobileLoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMobileLoginComponent(this);
    }

    public Builder mobileLoginPresenterModule(
        MobileLoginPresenterModule mobileLoginPresenterModule) {
      // Null is refused at set time with a NullPointerException; calling the setter again replaces
      // the earlier module.
      this.mobileLoginPresenterModule = Preconditions.checkNotNull(mobileLoginPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
