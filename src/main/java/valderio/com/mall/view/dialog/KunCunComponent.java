/*
 * Declares the activity-scoped graph that injects a SkuDialog, with bindings from
 * KunCunPresenterModule and services from AppComponent.
 */
package valderio.com.mall.view.dialog;

import dagger.Component;

import valderio.com.mall.customview.SkuDialog;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(modules = {KunCunPresenterModule.class}, dependencies = AppComponent.class)
public interface KunCunComponent {
    void inject(SkuDialog skuDialog);
}
