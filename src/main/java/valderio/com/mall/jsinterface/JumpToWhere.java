package valderio.com.mall.jsinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.LoginActivity;

/**
 * The "bridge" object web pages call to open app screens, e.g.
 * window.bridge.jumpToGoodsDetail("12").
 */
public class JumpToWhere {

    private Context context;

    public JumpToWhere(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(String goodsId) {
        GoodsDetailActivity.startGoodsDiatilsActivity(context, goodsId);
    }

    /**
     * The goods list of a category.
     */
    @JavascriptInterface
    public void jumpToGoodsList(String caid) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("caid", caid));
    }

    @JavascriptInterface
    public void jumpToLogin() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
