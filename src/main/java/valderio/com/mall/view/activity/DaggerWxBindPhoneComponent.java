/*
 * Builds the dependency graph for WxBindingPhoneActivity. A builder collects a WxBindPhoneModule
 * and an AppComponent, build() rejects either one if it is missing, and the constructor wires the
 * providers once. The service and StoreHolder providers ask the AppComponent on each get(), and
 * the view provider reads the module. The presenter provider combines the service and view
 * providers, and inject() hands the activity to a members injector built from the presenter and
 * StoreHolder providers.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

public final class DaggerWxBindPhoneComponent implements WxBindPhoneComponent {
  private Provider<WxBindPhoneContract.View> provideWxBindPhoneContractViewProvider;

  private Provider<BindMobileService> getBindMobileServiceProvider;

  private Provider<WxBindPhonePresenter> wxBindPhonePresenterProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private MembersInjector<WxBindingPhoneActivity> wxBindingPhoneActivityMembersInjector;

  private DaggerWxBindPhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter factory receives the service and view providers, and the
   * members injector receives the presenter and StoreHolder providers. Each field must be assigned
   * before the line that passes it on, or a null provider would be captured.
   */
  private void initialize(final Builder builder) {

    this.getBindMobileServiceProvider =
        new Factory<BindMobileService>() {
          // Captures the AppComponent reference when the factory is created. checkNotNull turns a
          // null from getBindMobileService() into a NullPointerException instead of returning it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BindMobileService get() {
            return Preconditions.checkNotNull(
                appComponent.getBindMobileService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideWxBindPhoneContractViewProvider =
        WxBindPhoneModule_ProvideWxBindPhoneContractViewFactory.create(
            builder.wxBindPhoneModule);

    this.wxBindPhonePresenterProvider =
        WxBindPhonePresenter_Factory.create(
            getBindMobileServiceProvider, provideWxBindPhoneContractViewProvider);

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

    this.wxBindingPhoneActivityMembersInjector =
        WxBindingPhoneActivity_MembersInjector.create(
            wxBindPhonePresenterProvider, getStoreHolderProvider);
  }

  @Override
  public void inject(WxBindingPhoneActivity wxBindingPhoneActivity) {
    wxBindingPhoneActivityMembersInjector.injectMembers(wxBindingPhoneActivity);
  }

  public static final class Builder {
    private WxBindPhoneModule wxBindPhoneModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. A missing one fails here with an IllegalStateException
     * naming its type, rather than with a null failure later inside a provider.
     */
    public WxBindPhoneComponent build() {
      if (wxBindPhoneModule == null) {
        throw new IllegalStateException(
            WxBindPhoneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWxBindPhoneComponent(this);
    }

    /**
     * checkNotNull rejects a null argument at once, so build() only sees null when this setter was
     * never called.
     */
    public Builder wxBindPhoneModule(WxBindPhoneModule wxBindPhoneModule) {
      this.wxBindPhoneModule = Preconditions.checkNotNull(wxBindPhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
