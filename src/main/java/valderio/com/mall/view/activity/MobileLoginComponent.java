/*
 * Dagger component for the phone login screen, combining AppComponent's bindings with
 * MobileLoginPresenterModule under ActivityScope.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MobileLoginPresenterModule.class)
public interface MobileLoginComponent {
    /**
     * Called by MobileLoginActivity in onCreate to fill its presenter field before initData runs.
     */
    void inject(MobileLoginActivity o);
}
