/*
 * Dagger component for the login screen that draws shared bindings from AppComponent and the view
 * binding from LoginPresenterModule, under ActivityScope.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginPresenterModule.class)
public interface LoginComponent {
    void inject(LoginActivity o);
}
