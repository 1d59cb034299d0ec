package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

/**
 * Built anew in each onCreate, so ActivityScope instances live as long as that activity.
 */
@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {GoodsDetailPresenterModule.class}
)
public interface GoodsDetailComponent {
    /**
     * Injects the specified activity.
     *
     * @param activity The activity to inject
     */
    void inject(GoodsDetailActivity activity);
}
