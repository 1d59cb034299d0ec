package valderio.com.mall.holder;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import valderio.com.mall.BuildConfig;

/**
 * The session kept in SharedPreferences: token, uid, login flag, avatar, mobile and nick. The app
 * id and version sent with every signed call come from BuildConfig.
 */
public class StoreHolder {

    private static final String SP_NAME = "store_holder";

    private SharedPreferences sp;

    public StoreHolder(Application application) {
        sp = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getAppId() {
        return BuildConfig.APPLICATION_ID;
    }

    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public String getUid() {
        return sp.getString("uid", "");
    }

    public void setUid(String uid) {
        sp.edit().putString("uid", uid).apply();
    }

    public boolean isIsLogin() {
        return sp.getBoolean("isLogin", false);
    }

    public void setIsLogin(boolean isLogin) {
        sp.edit().putBoolean("isLogin", isLogin).apply();
    }

    public String getUrl() {
        return sp.getString("url", "");
    }

    public void setUrl(String url) {
        sp.edit().putString("url", url).apply();
    }

    /**
     * A newly uploaded avatar: its local uri stands as the avatar url until user/me gives the new
     * one.
     */
    public void setUri(Uri uri) {
        setUrl(uri == null ? "" : uri.toString());
    }

    public void setMobile(String mobile) {
        sp.edit().putString("mobile", mobile).apply();
    }

    public void setNick(String nick) {
        sp.edit().putString("nick", nick).apply();
    }

    /**
     * Log out: forgets everything stored here.
     */
    public void clearSpData() {
        sp.edit().clear().apply();
    }
}
