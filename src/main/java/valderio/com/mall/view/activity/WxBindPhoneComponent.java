/*
 * Dagger component for the bind-phone screen in the activity scope. It takes the view from
 * WxBindPhoneModule and all other bindings through AppComponent.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = WxBindPhoneModule.class)
public interface WxBindPhoneComponent {
    void inject(WxBindingPhoneActivity activity);
}
