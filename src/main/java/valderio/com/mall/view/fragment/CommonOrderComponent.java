/*
 * Declares the injector for the five order-list fragments. It uses CommonOrderPresenterModule for
 * their own bindings and AppComponent for app-wide ones, scoped with ActivityScope.
 */
package valderio.com.mall.view.fragment;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(
        dependencies = {AppComponent.class},
        modules = {CommonOrderPresenterModule.class}
)
public interface CommonOrderComponent {
    void inject(AllOrderFragment allOrderFragment);
    void inject(PaymentOrderFragment paymentOrderFragment);
    void inject(SendGoodsOrderFragment sendGoodsOrderFragment);
    void inject(ReceivingOrderFragment receivingOrderFragment);
    void inject(ReturnGoodsOrderFragment returnGoodsOrderFragment);
}
