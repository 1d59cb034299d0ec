/*
 * Builds the dependency graph for the settings screen: a built Builder supplies the presenter
 * module and the app component, and initialize turns them into providers. The service and store
 * holder providers call into the app component on each request, the view provider reads the
 * module, and the presenter factory combines all three. inject then hands the presenter provider
 * and the store holder provider to the activity's members injector, so the graph must be built
 * before inject is called.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.SettingService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires SettingActivity to a SettingPresenter. The service and store holder come from the app
 * component, and the view comes from SettingPresenterModule.
 */
public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingService> getSettingServiceProvider;

  private Provider<SettingContract.View> provideSettingContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    // The anonymous factory captures the app component once, at initialize time, and asks it again
    // on every get; a null answer throws NullPointerException with the message below.
    this.getSettingServiceProvider =
        new Factory<SettingService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SettingService get() {
            return Preconditions.checkNotNull(
                appComponent.getSettingService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSettingContractViewProvider =
        SettingPresenterModule_ProvideSettingContractViewFactory.create(
            builder.settingPresenterModule);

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

    // The presenter factory holds these three providers, so each presenter it makes gets its
    // service, view and store holder from them at that moment.
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(
            getSettingServiceProvider,
            provideSettingContractViewProvider,
            getStoreHolderProvider);

    // The activity receives the store holder provider as well as the presenter provider, so the
    // activity and the presenter each read the store holder through the same app component method.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(settingPresenterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingPresenterModule settingPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public SettingComponent build() {
      if (settingPresenterModule == null) {
        throw new IllegalStateException(
            SettingPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingPresenterModule(SettingPresenterModule settingPresenterModule) {
      // A null module is refused here, at set time, so the null checks in build catch only a
      // setter that was never called.
      this.settingPresenterModule = Preconditions.checkNotNull(settingPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
