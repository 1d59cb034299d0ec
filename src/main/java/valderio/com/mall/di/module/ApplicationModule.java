/*
 * Exposes the one Application passed to the constructor as Application, Context and
 * BaseAppContext, and wraps it in a StoreHolder. Every binding is Singleton-scoped, so a component
 * holds one StoreHolder.
 */
package valderio.com.mall.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.holder.StoreHolder;

@Module
public class ApplicationModule {

    Application context;

    public ApplicationModule(Application context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return this.context;
    }

    @Provides
    @Singleton
    StoreHolder provideStoreHolder() {
        return new StoreHolder(this.context);
    }

    @Provides
    @Singleton
    Context provideContext() {
        return this.context;
    }

    @Provides
    @Singleton
    BaseAppContext provideCanBossAppContext() {
        // This requires the constructor's Application to be a BaseAppContext; otherwise the cast
        // throws ClassCastException when first requested.
        return (BaseAppContext) this.context;
    }
}
