/*
 * A Dagger component for one activity scope. It combines AppComponent's bindings with the module
 * that supplies the view, and injects SelectAddressActivity's fields.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {SelectAddressPresenterModule.class})
public interface SelectAddressComponent {
    void inject(SelectAddressActivity activity);
}
