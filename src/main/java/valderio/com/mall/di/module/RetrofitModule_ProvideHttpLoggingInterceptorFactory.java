package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valderio.com.mall.io.TimeHttpLoggingInterceptor;

public final class RetrofitModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<TimeHttpLoggingInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideHttpLoggingInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public TimeHttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeHttpLoggingInterceptor> create(RetrofitModule module) {
    return new RetrofitModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
