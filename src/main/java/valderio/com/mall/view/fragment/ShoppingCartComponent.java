/*
 * Dagger component that injects ShoppingCartFragment from AppComponent's exposed bindings plus
 * ShoppingCartPresenterModule, under ActivityScope.
 */
package valderio.com.mall.view.fragment;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = ShoppingCartPresenterModule.class)
public interface ShoppingCartComponent {
    void inject(ShoppingCartFragment fragment);
}
