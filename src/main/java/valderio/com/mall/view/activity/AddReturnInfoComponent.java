/*
 * Activity-scoped Dagger component that combines AppComponent with AddReturnInfoPresenterModule to
 * fill an AddReturnInfoActivity's injected fields.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope @Component(
    dependencies = AppComponent.class,
    modules = { AddReturnInfoPresenterModule.class }) public interface AddReturnInfoComponent {
  void inject(AddReturnInfoActivity activity);
}
