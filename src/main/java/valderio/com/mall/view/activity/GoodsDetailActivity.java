/*
 * Shows one product's detail page: it reads the goods id from the launching intent, asks the
 * injected presenter for the product detail and the contact list, and fills a vertical image list
 * and a cart badge from the answers. Buy-now and add-to-cart taps pass a login check and then open
 * one shared SKU dialog, whose quantity and sku choice goes back to the presenter. The presenter
 * answers through the View callbacks below, which hide the loading indicator. goodsId is shared
 * state: it starts from the intent and is replaced by the id in each successful detail response,
 * so later requests use the last loaded variant.
 */
package valderio.com.mall.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.GoodsDetailAdapter;
import valderio.com.mall.alert.GoodsDetailShareAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.AddToShoppingCartBean;
import valderio.com.mall.bean.CollectionGoodsBean;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.GoodsDetailHeadBean;
import valderio.com.mall.customview.SkuDialog;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.DoubleOperation;
import valderio.com.mall.utils.ToastUtils;

public class GoodsDetailActivity extends BaseTitleActivity implements GoodsDetailContract.View {

    public static final int GO_SHOPPING_CART_REQ = 1005;//跳转到购物车请求
    /**
     * Body of the last successful detail response; null until the first one arrives, and handed to
     * the SKU dialog when that dialog is first built.
     */
    GoodsDetailHeadBean.BodyBean bodybean;

    RecyclerView goodsDetailRcy;

    TextView addToShoppingCart;

    TextView buyNow;

    ImageView scrollToTop;

    @Inject
    GoodsDetailPresenter presenter;
    private String goodsId;
    private int pageFlag;
    private GoodsDetailAdapter adapter;

    @Inject
    StoreHolder storeHolder;
    TextView goodsNum;
    TextView discount;
    TextView saveMoney;
    ImageView repository;
    RelativeLayout fenxiang;
    GoodsDetailShareAlert shareAlert;

    View goShoppingCartBtn;
    View goMallBtn;
    private SkuDialog skuDialog;

    private AlertDialog alertDialogkefu;
    private TextView kefu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Injection has to finish here, before the presenter and storeHolder are used below and in
        // initData's listeners; the presenter module receives this activity as its View.
        DaggerGoodsDetailComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .goodsDetailPresenterModule(new GoodsDetailPresenterModule(this))
                .build()
                .inject(this);
        goodsId = getIntent().getStringExtra("goodsId");
        pageFlag = getIntent().getIntExtra("pageFlag", -1);

        // Requested early so the customer-service dialog can exist before kefu is tapped.
        presenter.getContact();

        setTitle("商品详情");
        initData();
    }

    private TextView tv_cart_go;
    TextView tv_red_num, tv_collection;

    private void initData() {
        kefu = $(R.id.kefu);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog exists only after a successful onGetContact, so a tap before that, or
                // after a failed request, does nothing.
                if (alertDialogkefu != null) {
                    alertDialogkefu.show();
                }
            }
        });
        tv_cart_go = $(R.id.tv_cart_go);
        tv_cart_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailActivity.this, MainActivity.class);
                intent.putExtra("pageFlag", 1006);
                startActivity(intent);
            }
        });
        tv_red_num = $(R.id.tv_red_num);
        tv_collection = $(R.id.tv_collection);
        tv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to the login page instead; the loading shown here is hidden in
                // onCollectionGoodsResult.
                if (storeHolder.isIsLogin()) {
                    showLoading();
                    presenter.collectionGoods(goodsId);
                } else {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                }
            }
        });
        goodsDetailRcy = $(R.id.rcy_goods_img_detail);
        addToShoppingCart = $(R.id.tv_add_tomy);
        buyNow = $(R.id.tv_buy_now);
        scrollToTop = $(R.id.img_scroll_to_top);

        // The adapter is created once and reused; its callback does nothing.
        if (adapter == null) {
            adapter = new GoodsDetailAdapter(this, () -> {});
        }

        goodsDetailRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsDetailRcy.setAdapter(adapter);
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // opens the dialog only once; type 1 selects the add-to-cart branch in the dialog
        // listener.
        RxView.clicks(addToShoppingCart).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (!storeHolder.isIsLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }

                    showSkuDialog(1);
                });

        RxView.clicks(scrollToTop).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    goodsDetailRcy.smoothScrollToPosition(0);
                });
        // Type 0 selects the buy-now branch in the dialog listener.
        RxView.clicks(buyNow).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (!storeHolder.isIsLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }
                    showSkuDialog(0);
                });

        // onGetGoodsDetailResult hides this loading indicator on both success and failure.
        presenter.getGoodsDetail(goodsId);
        showLoading();
    }

    private void showSkuDialog(int buyType) {
        // The dialog is built once and reused. Later calls only change the type; a reloaded detail
        // reaches it in onGetGoodsDetailResult.
        if (skuDialog == null) {
            skuDialog = new SkuDialog(this);
            skuDialog.setData(bodybean);
            skuDialog.setLabSelectorListener(new SkuDialog.OnLabSelectorListener() {
                // Picking another spec reloads the detail for that id; the result replaces goodsId
                // and refreshes this dialog's data.
                @Override
                public void select(String goodsId) {
                    showLoading();
                    presenter.getGoodsDetail(goodsId);
                }
            });
            skuDialog.setSkuBuyNowListener(new SkuDialog.OnSkuBuyNowListener() {
                @Override
                public void buyBum(int quantity, int buyType, String sku) {
                    // Any buy type other than 0 or 1 is ignored.
                    if (buyType == 0) {
                        // Uses the field goodsId, i.e. the last loaded variant, not the id passed
                        // to select.
                        presenter.buyGoods(quantity, sku, goodsId);
                        showLoading();
                    } else if (buyType == 1) {
                        presenter.addToShoppingCart(quantity, sku, goodsId);
                        showLoading();
                    }

                }

                // Same dispatch as buyBum with the arguments in a different order; this buyType is
                // the dialog's own value and shadows the method parameter.
                @Override
                public void buyGoods(String sku, int num, int buyType) {
                    if (buyType == 0) {
                        presenter.buyGoods(num, sku, goodsId);
                        showLoading();
                    } else if (buyType == 1) {
                        presenter.addToShoppingCart(num, sku, goodsId);
                        showLoading();
                    }
                }
            });
        }
        skuDialog.setType(buyType);
        skuDialog.show();
    }

    @Override
    public void onAddToShoppingCartResult(boolean isSuccess, int code, AddToShoppingCartBean result, String errMsg) {
        hideLoading();
        if (isSuccess && code == 200) {//数据返回
            // An empty cart count leaves the badge alone; a non-empty one must be a decimal
            // integer for Integer.valueOf to parse it.
            if (!TextUtils.isEmpty(result.getBody().getCartnum())) {
                setCartNum(Integer.valueOf(result.getBody().getCartnum()));
            }

            ToastUtils.showToast(this, "添加成功");
        } else {
            ToastUtils.showToast(this, errMsg);
        }
    }

    @Override
    public void onBuyGoodsResult(boolean isSuccess, int code, AddToShoppingCartBean bean, String msg) {
        hideLoading();
        if (isSuccess && code == 200) {
            // On success MainActivity opens with pageFlag 1001 and the current goodsId, and this
            // page finishes so Back does not return to it.
            startActivity(new Intent(this, MainActivity.class).putExtra("pageFlag", 1001).putExtra("goodsId", goodsId));
            finish();
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onGetGoodsDetailResult(boolean isSuccess, int code, GoodsDetailHeadBean result, String errMsg) {
        hideLoading();
        if (isSuccess && code == 200) {//数据返回
            bodybean = result.getBody();
            // Any value other than the string "1" counts as off sale, null included, because
            // equals is called on the literal; the page then closes before the badge or dialog is
            // touched.
            if (!"1".equals(bodybean.getIs_on_sale())) {
                showToast("商品已下架");

                finish();
                return;
            }
            setCartNum(bodybean.getCartnum());
            if (skuDialog != null) {
                skuDialog.setData(bodybean);
            }

            // Taking the id from the response makes later buy, cart and collect requests follow a
            // spec chosen in the SKU dialog.
            goodsId = bodybean.getGoods_id();
            GoodsDetailHeadBean.BodyBean body = result.getBody();
            DoubleOperation.sub(body.getMarket_price(), body.getShop_price());

            List<String> imgs = body.getImgArr();
            adapter.setItemData(imgs, result);
        } else {
            // A failed detail load disables both purchase buttons, which also stops their
            // throttled click streams from firing.
            buyNow.setClickable(false);
            addToShoppingCart.setClickable(false);
            ToastUtils.showToast(this, errMsg);
        }
    }

    /**
     * Examples: 0 or -2 hides the badge, 5 shows "5", 99 shows "99", 150 shows "99+".
     */
    private void setCartNum(int cartNum) {
        if (cartNum <= 0) {
            tv_red_num.setVisibility(View.GONE);
            return;
        }
        tv_red_num.setVisibility(View.VISIBLE);
        if (cartNum > 99) {
            tv_red_num.setText("99+");
        } else {
            tv_red_num.setText(cartNum + "");
        }
    }

    @Override
    public void onCollectionGoodsResult(boolean isSuccess, int code, CollectionGoodsBean result, String msg) {
        hideLoading();
        if (isSuccess && code == 200) {
            // A result of 1 shows the collected icon in the accent colour; any other value shows
            // the uncollected icon. setBounds is required because setCompoundDrawables draws with
            // the drawable's current bounds.
            if (1 == result.getResult()) {
                Drawable icon = getResources().getDrawable(R.mipmap.shoucang_ed);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                tv_collection.setCompoundDrawables(null, icon, null, null);
                tv_collection.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                Drawable icon = getResources().getDrawable(R.mipmap.tab_icon_sc);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                tv_collection.setCompoundDrawables(null, icon, null, null);
                tv_collection.setTextColor(getResources().getColor(R.color.c333333));
            }


        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onGetContact(boolean isSuccess, int code, ContactBeans result, String msg) {
        if (isSuccess && code == 200) {
            // Copied into an array so the click listeners can capture it; entry 0 fills tv_shouji
            // and liner_mobile, entry 1 fills tv_dianhua and liner_phone, and a body with fewer
            // than two entries throws ArrayIndexOutOfBoundsException.
            final String[] contacts = new String[result.getBody().size()];
            result.getBody().toArray(contacts);

            // Built only once, so a later successful contact result does not change the numbers
            // shown.
            if (alertDialogkefu == null) {
                View inflate = View.inflate(this, R.layout.dialog_dianhua, null);
                TextView shouji = inflate.findViewById(R.id.tv_shouji);
                TextView dianhua = inflate.findViewById(R.id.tv_dianhua);
                shouji.setText(contacts[0]);
                dianhua.setText(contacts[1]);
                inflate.findViewById(R.id.liner_mobile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用intent启动拨打电话
                        Uri data = Uri.parse("tel:" + contacts[0]);
                        // ACTION_DIAL only opens the dialer with the number filled in; nothing is
                        // called without the user confirming.
                        Intent intent = new Intent(Intent.ACTION_DIAL, data);
                        startActivity(intent);
                        if (null != alertDialogkefu) {
                            alertDialogkefu.dismiss();
                        }
                    }
                });
                inflate.findViewById(R.id.liner_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用intent启动拨打电话
                        Uri data = Uri.parse("tel:" + contacts[1]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, data);
                        startActivity(intent);
                        if (null != alertDialogkefu) {
                            alertDialogkefu.dismiss();
                        }
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                alertDialogkefu = builder.setView(inflate).create();
            }
        }
    }

    public String buildTransaction(final String type) {
        // A type of "web" gives "web" followed by the current millisecond count; null gives the
        // count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Only goodsId is passed, so pageFlag is read as its default -1.
     */
    public static void startGoodsDiatilsActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so they are not left attached to the destroyed
        // activity's window.
        if (skuDialog != null && skuDialog.isShowing()) {
            skuDialog.dismiss();
        }
        if (alertDialogkefu != null && alertDialogkefu.isShowing()) {
            alertDialogkefu.dismiss();
        }
    }
}
