/*
 * Activity-scoped Dagger component that combines OrderDetailPresenterModule, which supplies the
 * view, with bindings exposed by AppComponent.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = OrderDetailPresenterModule.class)
public interface OrderDetailComponent {
    void inject(OrderDetailActivity orderDetailActivity);
}
