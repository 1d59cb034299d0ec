/*
 * Builds the app-wide object graph. The Builder collects the three modules, the constructor wires
 * one provider per binding, and each AppComponent getter reads from its provider. Wiring creates
 * nothing yet: DoubleCheck runs a factory only on the first get(), under a lock, and returns that
 * stored result afterwards. So the first call to any service getter builds, in turn, the
 * Application and the logging interceptor, the OkHttpClient, the BaseAppContext, the Retrofit
 * instance and then the service; later calls reuse them.
 */
package valderio.com.mall.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.AddAddressService;
import valderio.com.mall.api.AddReturnInfoService;
import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.api.ChangeNickService;
import valderio.com.mall.api.ClassificationService;
import valderio.com.mall.api.CollectionService;
import valderio.com.mall.api.CommonOrderService;
import valderio.com.mall.api.GoodsDetailService;
import valderio.com.mall.api.GoodsListService;
import valderio.com.mall.api.HomeService;
import valderio.com.mall.api.LoginService;
import valderio.com.mall.api.MallService;
import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.api.MyRecommendService;
import valderio.com.mall.api.OrderDetailService;
import valderio.com.mall.api.PersonaCenterEarningsService;
import valderio.com.mall.api.PersonalCenterService;
import valderio.com.mall.api.SelectAddressService;
import valderio.com.mall.api.SettingService;
import valderio.com.mall.api.SettlementService;
import valderio.com.mall.api.ShoppingCartService;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.di.module.ApiModule;
import valderio.com.mall.di.module.ApiModule_ProvideAddAddressServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideAddReturnInfoServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideBindMobileServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideChangeNickServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideClassificationServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideCollectionServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideCommonOrderServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideGoodsDetailServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideGoodsListServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideHomeServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideLoginServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideMallServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideMobileLoginServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideMyRecommendServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideOrderDetailServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvidePersonaCenterEarningsServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvidePersonalCenterServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideSelectAddressServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideSettingServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideSettlementServiceFactory;
import valderio.com.mall.di.module.ApiModule_ProvideShoppingCartServiceFactory;
import valderio.com.mall.di.module.ApplicationModule;
import valderio.com.mall.di.module.ApplicationModule_ProvideApplicationFactory;
import valderio.com.mall.di.module.ApplicationModule_ProvideCanBossAppContextFactory;
import valderio.com.mall.di.module.ApplicationModule_ProvideStoreHolderFactory;
import valderio.com.mall.di.module.RetrofitModule;
import valderio.com.mall.di.module.RetrofitModule_ProvideHttpLoggingInterceptorFactory;
import valderio.com.mall.di.module.RetrofitModule_ProvideOKHttpClientFactory;
import valderio.com.mall.di.module.RetrofitModule_ProvideRetrofitFactory;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.io.TimeHttpLoggingInterceptor;
import valderio.com.mall.io.TokenAuthenticator_Factory;
import valderio.com.mall.io.TokenInterceptor_Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every binding is @Singleton, so each provider is wrapped in DoubleCheck and the component hands
 * out one instance of each for its whole life.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Backs getStoreHolder and depends on nothing else in this graph.
   */
  private Provider<StoreHolder> provideStoreHolderProvider;

  /**
   * Has no getter; it feeds the OkHttpClient factory.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Has no getter; it is passed only to the client factory.
   */
  private Provider<TimeHttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * One client for the whole graph. Retrofit reads it, so every service shares its interceptors
   * and connection pool.
   */
  private Provider<OkHttpClient> provideOKHttpClientProvider;

  /**
   * Its only use here is as an input to the Retrofit factory.
   */
  private Provider<BaseAppContext> provideCanBossAppContextProvider;

  /**
   * Shared by each service provider below, so every service is created from this one Retrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * From here on, each field backs exactly one service getter of AppComponent.
   */
  private Provider<ClassificationService> provideClassificationServiceProvider;

  private Provider<HomeService> provideHomeServiceProvider;

  private Provider<MallService> provideMallServiceProvider;

  private Provider<PersonalCenterService> providePersonalCenterServiceProvider;

  private Provider<MobileLoginService> provideMobileLoginServiceProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<CollectionService> provideCollectionServiceProvider;

  private Provider<AddAddressService> provideAddAddressServiceProvider;

  private Provider<SelectAddressService> provideSelectAddressServiceProvider;

  private Provider<GoodsDetailService> provideGoodsDetailServiceProvider;

  private Provider<ShoppingCartService> provideShoppingCartServiceProvider;

  private Provider<GoodsListService> provideGoodsListServiceProvider;

  private Provider<SettlementService> provideSettlementServiceProvider;

  private Provider<CommonOrderService> provideCommonOrderServiceProvider;

  private Provider<SettingService> provideSettingServiceProvider;

  private Provider<BindMobileService> provideBindMobileServiceProvider;

  private Provider<ChangeNickService> provideChangeNickServiceProvider;

  private Provider<OrderDetailService> provideOrderDetailServiceProvider;

  private Provider<AddReturnInfoService> provideAddReturnInfoServiceProvider;

  private Provider<MyRecommendService> provideMyRecommendServiceProvider;

  /**
   * Last of the service providers. Like the others, it stays null until initialize runs in the
   * constructor.
   */
  private Provider<PersonaCenterEarningsService> providePersonaCenterEarningsServiceProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the modules.
   */
  private DaggerAppComponent(Builder builder) {
    // Every provider is assigned here, before the object is handed out, so no getter sees a null
    // field.
    initialize(builder);
  }

  /**
   * To use, set applicationModule and retrofitModule, optionally set apiModule, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before the ones that take them: the client before Retrofit, and
   * Retrofit before every service.
   */
  private void initialize(final Builder builder) {
    // The factory keeps the module object taken from the builder and calls its provide method on
    // the first get().
    this.provideStoreHolderProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideStoreHolderFactory.create(builder.applicationModule));

    // Returns the same Application on every get(); its only consumer in this graph is the client
    // factory.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // The interceptor is made once, and that one instance goes into the client.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideHttpLoggingInterceptorFactory.create(builder.retrofitModule));

    // The client factory receives providers, not values. TokenInterceptor_Factory and
    // TokenAuthenticator_Factory are not wrapped in DoubleCheck, but they are read when the client
    // is built, and the client is built once.
    this.provideOKHttpClientProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideOKHttpClientFactory.create(
                builder.retrofitModule,
                provideApplicationProvider,
                provideHttpLoggingInterceptorProvider,
                TokenInterceptor_Factory.create(),
                TokenAuthenticator_Factory.create()));

    this.provideCanBossAppContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCanBossAppContextFactory.create(builder.applicationModule));

    // Takes the client provider and the BaseAppContext provider; both are resolved on the first
    // get() of any service.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitFactory.create(
                builder.retrofitModule,
                provideOKHttpClientProvider,
                provideCanBossAppContextProvider));

    // Each service follows one pattern: the ApiModule instance plus the shared Retrofit provider.
    // Adding a service means adding a field, an assignment like this one, and a getter below.
    this.provideClassificationServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideClassificationServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideHomeServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideHomeServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideMallServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideMallServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.providePersonalCenterServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePersonalCenterServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideMobileLoginServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideMobileLoginServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLoginServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideCollectionServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCollectionServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideAddAddressServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAddAddressServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideSelectAddressServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSelectAddressServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideGoodsDetailServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGoodsDetailServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideShoppingCartServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideShoppingCartServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideGoodsListServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGoodsListServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    // SettlementService shares the same Retrofit, and so the same client and token handling, as
    // the other services.
    this.provideSettlementServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSettlementServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideCommonOrderServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCommonOrderServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideSettingServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSettingServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideBindMobileServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBindMobileServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideChangeNickServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideChangeNickServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideOrderDetailServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOrderDetailServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideAddReturnInfoServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAddReturnInfoServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideMyRecommendServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideMyRecommendServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    // Last assignment; once it runs, every field is non-null and the getters can be used.
    this.providePersonaCenterEarningsServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePersonaCenterEarningsServiceFactory.create(builder.apiModule, provideRetrofitProvider));
  }

  /**
   * Each getter is one get() on a DoubleCheck provider, so repeated calls return the same object.
   */
  @Override
  public StoreHolder getStoreHolder() {
    // Builds StoreHolder on its first call without touching the network stack, since its factory
    // takes no other provider.
    return provideStoreHolderProvider.get();
  }

  /**
   * The first call may also build the client and Retrofit, so it costs more than later calls.
   */
  @Override
  public ClassificationService getClassificationService() {
    return provideClassificationServiceProvider.get();
  }

  @Override
  public HomeService getHomeService() {
    return provideHomeServiceProvider.get();
  }

  @Override
  public MallService getMallService() {
    return provideMallServiceProvider.get();
  }

  @Override
  public PersonalCenterService getPersonalCenterService() {
    return providePersonalCenterServiceProvider.get();
  }

  @Override
  public MobileLoginService getMobileLoginService() {
    return provideMobileLoginServiceProvider.get();
  }

  @Override
  public LoginService getLoginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public CollectionService getCollectionService() {
    return provideCollectionServiceProvider.get();
  }

  @Override
  public AddAddressService getAddAddressService() {
    return provideAddAddressServiceProvider.get();
  }

  @Override
  public SelectAddressService getSelectAddressService() {
    return provideSelectAddressServiceProvider.get();
  }

  @Override
  public GoodsDetailService getGoodsDetailService() {
    return provideGoodsDetailServiceProvider.get();
  }

  @Override
  public ShoppingCartService getShoppingCartService() {
    return provideShoppingCartServiceProvider.get();
  }

  @Override
  public GoodsListService getGoodsListService() {
    return provideGoodsListServiceProvider.get();
  }

  @Override
  public SettlementService getSettlementService() {
    return provideSettlementServiceProvider.get();
  }

  @Override
  public CommonOrderService getCommonOrderService() {
    return provideCommonOrderServiceProvider.get();
  }

  @Override
  public SettingService getSettingService() {
    return provideSettingServiceProvider.get();
  }

  @Override
  public BindMobileService getBindMobileService() {
    return provideBindMobileServiceProvider.get();
  }

  @Override
  public ChangeNickService getChangeNickService() {
    return provideChangeNickServiceProvider.get();
  }

  @Override
  public OrderDetailService getOrderDetailService() {
    return provideOrderDetailServiceProvider.get();
  }

  @Override
  public AddReturnInfoService getAddReturnInfoService() {
    return provideAddReturnInfoServiceProvider.get();
  }

  @Override
  public MyRecommendService getMyRecommendService() {
    return provideMyRecommendServiceProvider.get();
  }

  /**
   * Last getter; the getters follow the same order as the AppComponent declarations.
   */
  @Override
  public PersonaCenterEarningsService getPersonaCenterEarningsService() {
    return providePersonaCenterEarningsServiceProvider.get();
  }

  /**
   * Collects the modules before build; each setter returns the builder, so calls can be chained.
   */
  public static final class Builder {
    /**
     * Optional, because build makes a default one when it is left null.
     */
    private ApiModule apiModule;

    /**
     * Required, because build throws IllegalStateException if it is still null.
     */
    private ApplicationModule applicationModule;

    /**
     * Also required; build checks it after applicationModule.
     */
    private RetrofitModule retrofitModule;

    /**
     * Private, so the builder is reached only through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * ApiModule has a no-argument constructor and is made here when not set. The other two carry
     * the Application and the base URL, so a missing one throws IllegalStateException.
     */
    public AppComponent build() {
      // A fresh ApiModule is made only when none was set; one set earlier is kept.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // The checks run in order, so with both modules missing the message names only
      // ApplicationModule.
      if (applicationModule == null) {
        // The message is built from the class's canonical name, so it shows the full package.
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Reached only when applicationModule was set.
      if (retrofitModule == null) {
        throw new IllegalStateException(RetrofitModule.class.getCanonicalName() + " must be set");
      }
      // Both checks have passed, so initialize sees all three modules as non-null.
      return new DaggerAppComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null module fails at the
      // setter, not at build.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Calling a setter twice keeps the last module, and only that one reaches the factories.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      // The same null check applies; build throws IllegalStateException only if this setter was
      // never called.
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }
  }
}
