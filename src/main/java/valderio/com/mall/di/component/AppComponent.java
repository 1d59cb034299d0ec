/*
 * Declares the app-wide objects other code may take from the graph: the StoreHolder and the API
 * service interfaces. DaggerAppComponent implements this interface from the three listed modules.
 * The @Singleton annotation here lets bindings scoped @Singleton in those modules be held once per
 * component. The Application, the OkHttpClient and the Retrofit instance are bound inside the
 * graph but have no getter, so code outside sees only the objects listed below.
 */
package valderio.com.mall.di.component;

import dagger.Component;

import javax.inject.Singleton;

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
import valderio.com.mall.di.module.ApiModule;
import valderio.com.mall.di.module.ApplicationModule;
import valderio.com.mall.di.module.RetrofitModule;
import valderio.com.mall.holder.StoreHolder;

/**
 * App-wide graph built once in BaseAppContext.onCreate. The screen components depend on it and
 * take from it only what is exposed here.
 */
@Singleton
@Component(modules = {ApiModule.class, ApplicationModule.class, RetrofitModule.class})
public interface AppComponent {
    // Held once by the component, so every caller of this component shares the same StoreHolder.
    StoreHolder getStoreHolder();

    // Each service getter below returns one instance built from the shared Retrofit. A screen that
    // needs a new service also needs a getter added here, since dependent components see nothing
    // else.
    ClassificationService getClassificationService();

    HomeService getHomeService();

    MallService getMallService();

    PersonalCenterService getPersonalCenterService();

    MobileLoginService getMobileLoginService();

    LoginService getLoginService();

    CollectionService getCollectionService();

    AddAddressService getAddAddressService();

    SelectAddressService getSelectAddressService();

    GoodsDetailService getGoodsDetailService();

    ShoppingCartService getShoppingCartService();

    GoodsListService getGoodsListService();

    SettlementService getSettlementService();

    CommonOrderService getCommonOrderService();

    SettingService getSettingService();

    BindMobileService getBindMobileService();

    ChangeNickService getChangeNickService();

    OrderDetailService getOrderDetailService();

    AddReturnInfoService getAddReturnInfoService();

    MyRecommendService getMyRecommendService();

    PersonaCenterEarningsService getPersonaCenterEarningsService();
}
