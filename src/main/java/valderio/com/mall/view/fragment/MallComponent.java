/*
 * Builds MallFragment's injections from MallPresenterModule and AppComponent's bindings, under
 * ActivityScope.
 */
package valderio.com.mall.view.fragment;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MallPresenterModule.class)
public interface MallComponent {

    void inject(MallFragment fragment);

}
