/*
 * Activity-scoped component that injects RegisterActivity, taking bindings from RegisterModule and
 * everything else from AppComponent.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {RegisterModule.class})
public interface RegisterComponent {

    void inject(RegisterActivity registerActivity);
}
