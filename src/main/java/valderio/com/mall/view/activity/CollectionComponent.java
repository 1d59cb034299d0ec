/*
 * Activity-scoped Dagger component that joins AppComponent's bindings with
 * CollectionPresenterModule to inject CollectionActivity's presenter.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CollectionPresenterModule.class)
public interface CollectionComponent {
    void inject(CollectionActivity collectionActivity);
}
