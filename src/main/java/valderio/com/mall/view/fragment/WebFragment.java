/*
 * Puts a WebView as the fragment's whole view and loads the "url" argument in it; the view is made
 * anew in each onCreateView and destroyed in onDestroyView.
 */
package valderio.com.mall.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valderio.com.mall.jsinterface.JumpToWhere;
import valderio.com.mall.utils.CookieUtils;
import valderio.com.mall.view.activity.WebActivity;

/**
 * Shows the page at argument "url" in a WebView set up as in WebActivity: the cookie jar's cookies,
 * JavaScript with the "bridge" object, DOM storage. Links open as in WebActivity.
 */
public class WebFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments() == null ? null : getArguments().getString("url");
        webView = new WebView(getActivity());
        WebSettings settings = webView.getSettings();
        // Pages and the server see the platform's default agent string with this marker appended
        // directly after it.
        settings.setUserAgentString(settings.getUserAgentString() + "koutianapp_Android");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Page scripts reach JumpToWhere's exposed methods as the global "bridge"; this needs the
        // JavaScript setting above.
        webView.addJavascriptInterface(new JumpToWhere(getActivity()), "bridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Every navigation the page starts goes to WebActivity.openLink with the
                // fragment's start url and the new link, and returning true keeps the WebView from
                // loading it itself.
                WebActivity.openLink(getActivity(), url, link);
                return true;
            }
        });
        // Cookies are applied before loadUrl so that the first request already carries them.
        CookieUtils.getInstance().setCookieWebView(url);
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }
}
