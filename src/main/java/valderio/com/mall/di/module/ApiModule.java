/*
 * Declares how each backend API interface of the mall app is obtained for injection. Every
 * provider method takes the shared Retrofit client and asks it to build an implementation of one
 * interface. The Retrofit instance must be bound elsewhere in the same component, so its base URL,
 * converters and call adapters apply to every service made here. Each binding is scoped as a
 * singleton, so within one component a service proxy is built once and then reused by everything
 * that injects it.
 */
package valderio.com.mall.di.module;

import dagger.Module;
import dagger.Provides;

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

import retrofit2.Retrofit;

@Module
public class ApiModule{
    /**
     * Dagger requires the component that installs this module to carry the same scope. The method
     * body itself caches nothing; the reuse comes from the scope.
     */
    @Provides
    @Singleton
    ClassificationService provideClassificationService(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy that turns each annotated interface method into
        // an HTTP call. It throws IllegalArgumentException if the class passed is not an
        // interface, so any service type added here must stay an interface.
        return retrofit.create(ClassificationService.class);
    }
    @Provides
    @Singleton
    HomeService provideHomeService(Retrofit retrofit){
        // The remaining methods follow the same pattern. To add a service, copy one method, change
        // the type, and keep @Singleton so repeated injections share one proxy.
        return retrofit.create(HomeService.class);
    }
    @Provides
    @Singleton
    MallService provideMallService(Retrofit retrofit){
        return retrofit.create(MallService.class);
    }
    @Provides
    @Singleton
    PersonalCenterService providePersonalCenterService(Retrofit retrofit){
        return retrofit.create(PersonalCenterService.class);
    }
    @Provides
    @Singleton
    MobileLoginService provideMobileLoginService(Retrofit retrofit){
        return retrofit.create(MobileLoginService.class);
    }
    @Provides
    @Singleton
    LoginService provideLoginService(Retrofit retrofit){
        return retrofit.create(LoginService.class);
    }
    @Provides
    @Singleton
    CollectionService provideCollectionService(Retrofit retrofit){
        return retrofit.create(CollectionService.class);
    }
    @Provides
    @Singleton
    AddAddressService provideAddAddressService(Retrofit retrofit){
        return retrofit.create(AddAddressService.class);
    }
    @Provides
    @Singleton
    SelectAddressService provideSelectAddressService(Retrofit retrofit){
        return retrofit.create(SelectAddressService.class);
    }
    @Provides
    @Singleton
    GoodsDetailService provideGoodsDetailService(Retrofit retrofit){
        return retrofit.create(GoodsDetailService.class);
    }
    @Provides
    @Singleton
    ShoppingCartService provideShoppingCartService(Retrofit retrofit){
        return retrofit.create(ShoppingCartService.class);
    }
    @Provides
    @Singleton
    GoodsListService provideGoodsListService(Retrofit retrofit){
        return retrofit.create(GoodsListService.class);
    }
    @Provides
    @Singleton
    SettlementService provideSettlementService(Retrofit retrofit){
        return retrofit.create(SettlementService.class);
    }
    @Provides
    @Singleton
    CommonOrderService provideCommonOrderService(Retrofit retrofit){
        return retrofit.create(CommonOrderService.class);
    }
    @Provides
    @Singleton
    SettingService provideSettingService(Retrofit retrofit){
        return retrofit.create(SettingService.class);
    }
    @Provides
    @Singleton
    BindMobileService provideBindMobileService(Retrofit retrofit){
        return retrofit.create(BindMobileService.class);
    }
    @Provides
    @Singleton
    ChangeNickService provideChangeNickService(Retrofit retrofit){
        return retrofit.create(ChangeNickService.class);
    }
    @Provides
    @Singleton
    OrderDetailService provideOrderDetailService(Retrofit retrofit){
        return retrofit.create(OrderDetailService.class);
    }
    @Provides
    @Singleton
    AddReturnInfoService provideAddReturnInfoService(Retrofit retrofit){
        return retrofit.create(AddReturnInfoService.class);
    }
    @Provides
    @Singleton
    MyRecommendService provideMyRecommendService(Retrofit retrofit){
        return retrofit.create(MyRecommendService.class);
    }
    @Provides
    @Singleton
    PersonaCenterEarningsService providePersonaCenterEarningsService(Retrofit retrofit){
        return retrofit.create(PersonaCenterEarningsService.class);
    }
}
