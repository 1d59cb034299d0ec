/*
 * Hosts one web page in a full-screen WebView. The start address arrives as the "url" extra,
 * cookies are set for it, and JavaScript and a "bridge" object are enabled before the page loads.
 * The page's title drives the activity title. Every link navigation is kept out of this WebView
 * and handed to openLink, which opens a fresh WebActivity or an outside app.
 */
package valderio.com.mall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.customview.SaveImageDialog;
import valderio.com.mall.jsinterface.JumpToWhere;
import valderio.com.mall.utils.CookieUtils;

public class WebActivity extends BaseTitleActivity{

    private WebView mFullWebView;
    /**
     * Holds the starting address for the activity's whole life. Navigations never update it, so
     * openLink always compares hosts against the first page.
     */
    private String url;
    private SaveImageDialog saveImageDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        url = getIntent().getStringExtra("url");

        // Runs before loadUrl so that whatever CookieUtils stores for this address is present for
        // the first request.
        setCookie();
        mFullWebView.getSettings().setJavaScriptEnabled(true);
        //添加js交互接口类，并起别名
        mFullWebView.addJavascriptInterface(new JumpToWhere(this), "bridge");

        mFullWebView.loadUrl(url);

    }

    public void setCookie(){
        CookieUtils.getInstance().setCookieWebView(url);
    }

    private void initView() {
        mFullWebView = findViewById(R.id.fullWebView);
        WebSettings webSettings = mFullWebView.getSettings();
        // Appends a fixed suffix to the platform's default user-agent string rather than replacing
        // it.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"koutianapp_Android");

        //如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        mFullWebView.setLongClickable(true);
        // Both client fields are already set here because field initializers run when the activity
        // object is constructed, before onCreate calls initView.
        mFullWebView.setWebViewClient(webViewClient);
        mFullWebView.setWebChromeClient(webChromeClient);
    }

    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }
    };

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Passes the activity's starting url, not the WebView's current page, as pageUrl.
            // Returning true stops this WebView from loading the link itself.
            openLink(WebActivity.this, WebActivity.this.url, url);
            return true;
        }

    };

    /**
     * Opens a link tapped in the page at pageUrl: one on the page's own host in a new WebActivity,
     * any other in the browser, away from the bridge and the session cookies.
     */
    public static void openLink(Context context, String pageUrl, String link) {
        Uri target = Uri.parse(link);
        if (TextUtils.equals(target.getHost(), Uri.parse(pageUrl).getHost())) {
            startWebActivity(context, link);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, target));
        }
    }

    public static void startWebActivity(Context context, String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

}
