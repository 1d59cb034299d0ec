/*
 * Supplies OkHttpClient by taking the Application, the logging interceptor, the token interceptor
 * and the token authenticator from their providers and passing them to
 * RetrofitModule.provideOKHttpClient. Each get resolves all four providers again and calls the
 * module, so one shared client relies on scoping outside this class. The static create and the
 * public constructor produce the same factory.
 */
package valderio.com.mall.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.io.TimeHttpLoggingInterceptor;
import valderio.com.mall.io.TokenAuthenticator;
import valderio.com.mall.io.TokenInterceptor;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideOKHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Application> appProvider;

  private final Provider<TimeHttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public RetrofitModule_ProvideOKHttpClientFactory(RetrofitModule module,
      Provider<Application> appProvider,
      Provider<TimeHttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the Application provider is asked first. If any
    // provider throws, the later providers and the module are never reached. A null client becomes
    // a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOKHttpClient(appProvider.get(), httpLoggingInterceptorProvider.get(), tokenInterceptorProvider.get(), tokenAuthenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(RetrofitModule module,
      Provider<Application> appProvider,
      Provider<TimeHttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new RetrofitModule_ProvideOKHttpClientFactory(module, appProvider, httpLoggingInterceptorProvider, tokenInterceptorProvider, tokenAuthenticatorProvider);
  }
}
