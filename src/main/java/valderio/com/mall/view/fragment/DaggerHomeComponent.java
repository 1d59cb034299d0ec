/*
 * Dagger component that injects a HomeFragment with a HomePresenter. The Builder takes a
 * HomePresenterModule for the view and an AppComponent for the home service and the store holder,
 * and build refuses to continue unless both are set. The constructor wires the providers once, and
 * inject passes the fragment to the members injector backed by the presenter provider.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.HomeService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

@SuppressWarnings("unchecked")
public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeService> getHomeServiceProvider;

  private Provider<HomeContract.View> provideHomeContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, because HomePresenter_Factory.create and the
   * fragment injector receive the fields as they stand at that moment.
   */
  private void initialize(final Builder builder) {
    this.getHomeServiceProvider =
        new Factory<HomeService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HomeService get() {
            // Asked again on every get; a null service from the app component throws with this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getHomeService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideHomeContractViewProvider =
        HomePresenterModule_ProvideHomeContractViewFactory.create(builder.homePresenterModule);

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

    // Joins the service, view and store holder providers into the presenter provider used by the
    // fragment injector.
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            getHomeServiceProvider, provideHomeContractViewProvider, getStoreHolderProvider);

    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // Fills the fragment's injected members from the wired providers, and can be repeated for
    // other fragments on the same component.
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomePresenterModule homePresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component throws IllegalStateException naming its class, before any
     * wiring runs.
     */
    public HomeComponent build() {
      if (homePresenterModule == null) {
        throw new IllegalStateException(
            HomePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homePresenterModule(HomePresenterModule homePresenterModule) {
      // A null argument throws NullPointerException here, so build only catches a setter that was
      // never called.
      this.homePresenterModule = Preconditions.checkNotNull(homePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
