/*
 * Activity-scoped Dagger component whose inject fills PersonalCenterGeneralActivity, using
 * PersonaCenterEarningsPresenterModule and AppComponent bindings.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PersonaCenterEarningsPresenterModule.class)
public interface PersonaCenterEarningsComponent {
    void inject(PersonalCenterGeneralActivity generalActivity);
}
