/*
 * Declares the activity-scoped graph that injects a ClassificationFragment, using
 * ClassificationPresenterModule and services from AppComponent.
 */
package valderio.com.mall.view.fragment;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(modules = ClassificationPresenterModule.class,dependencies = AppComponent.class)
public interface ClassificationComponent {
    void inject(ClassificationFragment classificationFragment);
}
