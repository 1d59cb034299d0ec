/*
 * Activity-scoped Dagger component that combines AppComponent's bindings with
 * ChangeNickPresenterModule's view to inject a ChangeNickActivity.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChangeNickPresenterModule.class)
public interface ChangeNickComponent {
    void inject(ChangeNickActivity changeNickActivity);
}
