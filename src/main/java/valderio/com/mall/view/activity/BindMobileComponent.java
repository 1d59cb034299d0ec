/*
 * Activity-scoped Dagger component that combines AppComponent with BindMobilePresenterModule to
 * fill a BindMobileActivity's injected fields.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope @Component(
    dependencies = AppComponent.class,
    modules = { BindMobilePresenterModule.class }) public interface BindMobileComponent {
  void inject(BindMobileActivity activity);
}
