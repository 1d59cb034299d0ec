/*
 * Activity-scoped Dagger component that takes shared bindings from AppComponent and the view
 * binding from AddAddressPresenterModule to inject AddAddressActivity.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AddAddressPresenterModule.class)
public interface AddAddressComponent {
    void inject(AddAddressActivity activity);
}
