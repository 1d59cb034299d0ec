/*
 * Declares the Dagger component that injects a HomeFragment, using bindings from AppComponent and
 * HomePresenterModule under ActivityScope.
 */
package valderio.com.mall.view.fragment;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HomePresenterModule.class)
public interface HomeComponent {
	void inject(HomeFragment fragment);
}
