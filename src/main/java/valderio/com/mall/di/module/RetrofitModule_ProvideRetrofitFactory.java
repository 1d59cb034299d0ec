/*
 * Supplies Retrofit by resolving the OkHttpClient and BaseAppContext providers and passing both to
 * RetrofitModule.provideRetrofit. The service factories in this package take a Provider<Retrofit>,
 * which this factory can fill; a null Retrofit fails with a NullPointerException.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.base.BaseAppContext;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<BaseAppContext> baseAppContextProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<BaseAppContext> baseAppContextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseAppContextProvider = baseAppContextProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved first, so building a Retrofit also builds or fetches the
    // whole OkHttpClient chain with its interceptors and authenticator.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), baseAppContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<BaseAppContext> baseAppContextProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, clientProvider, baseAppContextProvider);
  }
}
