/*
 * Dagger component annotated @ActivityScope that combines AppComponent with
 * SettlementPresenterModule to fill SettlementActivity's injected presenter.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SettlementPresenterModule.class)
public interface SettlementComponent {
    void inject(SettlementActivity activity);
}
