/*
 * Wires the objects a MallFragment needs and injects them into it. The Builder collects a
 * MallPresenterModule and an AppComponent, and build() throws IllegalStateException if either is
 * missing. The constructor then runs initialize, which chains providers: the service and
 * StoreHolder come from AppComponent, the view comes from the module, all three feed the
 * MallPresenter factory, and that provider feeds the fragment's members injector. inject() just
 * hands the fragment to that injector.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MallService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

@SuppressWarnings("unchecked")
public final class DaggerMallComponent implements MallComponent {
  private Provider<MallService> getMallServiceProvider;

  private Provider<MallContract.View> provideMallContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<MallPresenter> mallPresenterProvider;

  private MembersInjector<MallFragment> mallFragmentMembersInjector;

  private DaggerMallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous factory copies the builder's AppComponent reference when it is created. It
    // asks that component again on every get(), and Preconditions.checkNotNull throws a
    // NullPointerException if the component returns null.
    this.getMallServiceProvider =
        new Factory<MallService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MallService get() {
            return Preconditions.checkNotNull(
                appComponent.getMallService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMallContractViewProvider =
        MallPresenterModule_ProvideMallContractViewFactory.create(builder.mallPresenterModule);

    this.getStoreHolderProvider =
        new Factory<StoreHolder>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoreHolder get() {
            return Preconditions.checkNotNull(
                appComponent.getStoreHolder(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The three providers must be assigned above this line, because create() receives their
    // current field values; moving this call earlier would pass nulls.
    this.mallPresenterProvider =
        MallPresenter_Factory.create(
            getMallServiceProvider, provideMallContractViewProvider, getStoreHolderProvider);

    this.mallFragmentMembersInjector = MallFragment_MembersInjector.create(mallPresenterProvider);
  }

  @Override
  public void inject(MallFragment fragment) {
    mallFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MallPresenterModule mallPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public MallComponent build() {
      if (mallPresenterModule == null) {
        throw new IllegalStateException(
            MallPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMallComponent(this);
    }

    public Builder mallPresenterModule(MallPresenterModule mallPresenterModule) {
      // A null module is rejected here, when it is set, so build() only reports a module that was
      // never set.
      this.mallPresenterModule = Preconditions.checkNotNull(mallPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
