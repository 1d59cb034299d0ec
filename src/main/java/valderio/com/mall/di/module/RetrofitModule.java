/*
 * Builds the HTTP stack: a logging interceptor, an OkHttpClient that joins it with a token
 * interceptor, a token authenticator and a persistent cookie jar, and a Retrofit bound to the base
 * URL and that client. Dagger resolves the chain from interceptor to client to Retrofit, and
 * Singleton scope keeps one of each per component. The base URL is fixed when the module is
 * constructed and is shared by every service built from the Retrofit.
 */
package valderio.com.mall.di.module;

import android.app.Application;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.exception.ValderioRxJavaCallAdapterFactory;
import valderio.com.mall.io.FastJsonConverterFactory;
import valderio.com.mall.io.TimeHttpLoggingInterceptor;
import valderio.com.mall.io.TokenAuthenticator;
import valderio.com.mall.io.TokenInterceptor;
import valderio.com.mall.utils.CookieUtils;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class RetrofitModule {
    /**
     * Set only by the constructor; Retrofit.Builder.baseUrl throws on null, and a URL with a path
     * must end in a slash, so a bad value fails when Retrofit is first built.
     */
    private String baseUrl = null;

    public RetrofitModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, BaseAppContext canBossApp) {
        // Converters are tried in registration order, so String and primitive bodies are handled
        // by the scalars converter, and every other type falls through to the FastJson converter.
        return new Retrofit.Builder()
                //设置OKHttpClient
                .baseUrl(baseUrl)
                .client(okHttpClient)
                //配置rxJava-CallAdapterFactory
                .addCallAdapterFactory(ValderioRxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provideOKHttpClient(Application app, TimeHttpLoggingInterceptor logginInterceptor,
                                     TokenInterceptor tokenInterceptor, TokenAuthenticator tokenAuthenticator) {
        // The jar keeps cookies in the cache and persistor obtained from CookieUtils, so the
        // client reuses whatever cookies those objects already hold.
        PersistentCookieJar cookieJar = new PersistentCookieJar(CookieUtils.getInstance().getSetCookieCache(),
                CookieUtils.getInstance().getmSharedPrefsCookiePersistor());
        // The logging interceptor is an application interceptor and runs once per call. The token
        // interceptor is a network interceptor and runs for each network request, including
        // redirects and retries. The authenticator is consulted on 401 responses.
        return new OkHttpClient.Builder()
                .addInterceptor(logginInterceptor)//设置日志拦截器
                .addNetworkInterceptor(tokenInterceptor)//设置token拦截器
                .authenticator(tokenAuthenticator)
                .retryOnConnectionFailure(true)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
    }

    @Provides
    @Singleton
    TimeHttpLoggingInterceptor provideHttpLoggingInterceptor() {
        TimeHttpLoggingInterceptor interceptor = new TimeHttpLoggingInterceptor(new TimeHttpLoggingInterceptor.Logger() {
            // getClass() here refers to the anonymous class, so log lines go to SLF4J at info
            // level under that class's name.
            public final Logger logger = LoggerFactory.getLogger(getClass());

            @Override
            public void log(String message) {
                logger.info(message);
            }
        });
        interceptor.setLevel(TimeHttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @Provides
    @Singleton
    StethoInterceptor provideStethoInterceptor(){
        return new StethoInterceptor();
    }
}
