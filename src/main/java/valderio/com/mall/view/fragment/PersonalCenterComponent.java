/*
 * Injection component under ActivityScope that fills a PersonalCenterFragment from AppComponent's
 * bindings plus PersonalCenterPresenterModule.
 */
package valderio.com.mall.view.fragment;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = PersonalCenterPresenterModule.class)
public interface PersonalCenterComponent {

    void inject(PersonalCenterFragment fragment);
}
