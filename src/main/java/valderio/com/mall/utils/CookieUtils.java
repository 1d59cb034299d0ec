package valderio.com.mall.utils;

import android.content.Context;
import android.webkit.CookieManager;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import valderio.com.mall.base.BaseAppContext;

/**
 * Owns the cookie cache and persistor behind the OkHttp cookie jar (RetrofitModule), so the
 * session cookie can also be handed to web views.
 */
public class CookieUtils {

    private static CookieUtils instance;

    private final Context context;
    private final SetCookieCache setCookieCache = new SetCookieCache();
    private final SharedPrefsCookiePersistor mSharedPrefsCookiePersistor;

    private CookieUtils(Context context) {
        this.context = context;
        mSharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(context);
        setCookieCache.addAll(mSharedPrefsCookiePersistor.loadAll());
    }

    /**
     * One instance per application (a new BaseAppContext gets a new one).
     */
    public static synchronized CookieUtils getInstance() {
        if (instance == null || instance.context != BaseAppContext.getInstance()) {
            instance = new CookieUtils(BaseAppContext.getInstance());
        }
        return instance;
    }

    public SetCookieCache getSetCookieCache() {
        return setCookieCache;
    }

    public SharedPrefsCookiePersistor getmSharedPrefsCookiePersistor() {
        return mSharedPrefsCookiePersistor;
    }

    /**
     * Copies the unexpired cookies the jar holds for url into the WebView CookieManager. Urls that
     * are not http(s), such as file:///android_asset pages, get none.
     */
    public void setCookieWebView(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        synchronized (setCookieCache) {
            for (Cookie cookie : setCookieCache) {
                if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(httpUrl)) {
                    cookieManager.setCookie(url, cookie.toString());
                }
            }
        }
        cookieManager.flush();
    }
}
