/*
 * Activity-scoped Dagger component that depends on AppComponent and uses
 * MyRecommendPresenterModule. It can inject both RecommendSecondActivity and MyRecommendActivity.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MyRecommendPresenterModule.class)
public interface MyRecommendComponent {
    void inject(RecommendSecondActivity recommendSecondActivity);
    void inject(MyRecommendActivity myRecommendActivity);
}
