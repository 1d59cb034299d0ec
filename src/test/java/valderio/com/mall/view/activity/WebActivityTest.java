/*
 * Tests the web page screen: the url extra is loaded with JavaScript on, a SESSION cookie is set
 * for that url, and a JumpToWhere object is exposed as 'bridge'. The page's callbacks are then
 * driven by hand through the shadow's chrome and view clients. A title sets the screen title, a
 * link on the same server opens a new WebActivity, and an outside link goes to an ACTION_VIEW
 * intent with no component.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.jsinterface.JumpToWhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends ShopTest {

    @Test
    public void loadsTheUrlWithTheSessionCookieAndTheBridge() {
        logIn();
        String url = server.url() + "college";
        WebActivity activity = start(WebActivity.class, new Intent().putExtra("url", url));
        WebView web = activity.findViewById(R.id.fullWebView);
        ShadowWebView page = shadowOf(web);
        assertEquals(url, page.getLastLoadedUrl());
        // The cookie string is the message, so a failure shows what CookieManager holds for the
        // url.
        assertTrue(CookieManager.getInstance().getCookie(url), CookieManager.getInstance().getCookie(url).contains("SESSION="));
        assertTrue(page.getJavascriptInterface("bridge") instanceof JumpToWhere);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // the page's part: its title, then a tap on a link
        page.getWebChromeClient().onReceivedTitle(web, "商学院");
        assertEquals("商学院", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // A true return means the WebView does not load the link itself. The screen starts a new
        // WebActivity with the link as 'url' instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "college/1"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server.url() + "college/1", link.getStringExtra("url"));

        // a link to an outside site goes to the browser, not to a page with the bridge
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/offer"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/offer", outside.getDataString());
        // A null component leaves the intent implicit, for whichever app handles the URL.
        assertNull(outside.getComponent());
    }
}
