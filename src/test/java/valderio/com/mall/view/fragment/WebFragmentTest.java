/*
 * Checks that the web tab of MainActivity loads its page with its host's session. A cookie is put
 * into the app's OkHttp set-cookie cache for the page's host, and then tab 3 is opened. The test
 * then finds the WebView and checks the loaded url and that the cookie was copied into
 * CookieManager for that host only. It also checks that a JumpToWhere bridge is registered and
 * that in-page links open WebActivity.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.jsinterface.JumpToWhere;
import valderio.com.mall.utils.CookieUtils;
import valderio.com.mall.view.activity.MainActivity;
import valderio.com.mall.view.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebFragmentTest extends ShopTest {

    /**
     * Depth-first search that returns the first WebView in the tree or null when there is none, so
     * the wait below can poll until the fragment has built its page.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = find(((ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        }
        return null;
    }

    @Test
    public void theCollegeTabLoadsItsPageWithTheCookiesOfItsHostAndTheBridge() {
        logIn();
        // the session of the page's own host, as its server would have set it in the app's cookie jar
        String college = "http://mall-api.example/college";
        // The cookie is put in place before MainActivity starts, so it is already cached when the
        // tab loads its page.
        CookieUtils.getInstance().getSetCookieCache().addAll(Collections.singletonList(
                Cookie.parse(HttpUrl.parse(college), "SESSION=college-session; Path=/")));
        MainActivity activity = start(MainActivity.class, new Intent());
        ((ViewGroup) activity.findViewById(R.id.com_tab_lyt)).getChildAt(3).performClick();
        waitUntil(() -> find(activity.findViewById(R.id.vp_container_view)) != null);
        WebView web = find(activity.findViewById(R.id.vp_container_view));
        ShadowWebView page = shadowOf(web);
        assertEquals(college, page.getLastLoadedUrl());
        assertEquals("SESSION=college-session", CookieManager.getInstance().getCookie(college));
        // the stand-in server's session cookie belongs to another host and is not handed over
        assertNull(CookieManager.getInstance().getCookie(server.url()));
        assertTrue(page.getJavascriptInterface("bridge") instanceof JumpToWhere);

        // Returning true means the WebView does not follow the link itself; instead a WebActivity
        // is started with the link as its url extra.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, college + "/lesson/1"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(college + "/lesson/1", link.getStringExtra("url"));
    }
}
