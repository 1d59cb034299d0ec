/*
 * Dagger component for the settings screen, built from AppComponent and SettingPresenterModule as
 * in SettingActivity.onCreate; inject fills the activity's @Inject fields.
 */
package valderio.com.mall.view.activity;

import dagger.Component;

import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.scope.ActivityScope;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = SettingPresenterModule.class)
public interface SettingComponent {
    void inject(SettingActivity activity);
}
