/*
 * Declares the activity-scoped graph for GetMobileCodeActivity, using AppComponent as a dependency
 * and GetMobileCodePresenterModule for the view.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {GetMobileCodePresenterModule.class})
public interface GetMobileCodeComponent {
    void inject(GetMobileCodeActivity activity);
}
