/*
 * Supplies StethoInterceptor from RetrofitModule.provideStethoInterceptor, which takes no
 * dependencies, so the factory holds only the module. Each get yields a new interceptor unless
 * scoping is applied outside, and a null result raises NullPointerException.
 */
package valderio.com.mall.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideStethoInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StethoInterceptor> create(RetrofitModule module) {
    return new RetrofitModule_ProvideStethoInterceptorFactory(module);
  }
}
