/*
 * Activity-scoped Dagger component that injects GoodsListActivity, using GoodsListPresenterModule
 * and depending on AppComponent. onCreate builds it.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(modules = GoodsListPresenterModule.class, dependencies = AppComponent.class)
public interface GoodsListComponent {
    void inject(GoodsListActivity activity);
}
