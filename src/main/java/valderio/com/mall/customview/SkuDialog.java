/*
 * A bottom sheet for a product page where the user picks a spec combination and a quantity, sees
 * the matching stock and price, and triggers a purchase. The constructor injects a KunCunPersenter
 * bound to this dialog, inflates the layout and docks the window full-width at the bottom. setData
 * must be called before the dialog is used. It fills the spec list, wires the buy button, and
 * either shows the item's own stock and price or asks the presenter for the stock of the selected
 * specs. The presenter answers through onGetKuCunResult, which updates goodsnum and storid, the
 * state the buy button checks.
 */
package valderio.com.mall.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.SkuAdpter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.bean.GoodsDetailHeadBean;
import valderio.com.mall.bean.KuCunBean;
import valderio.com.mall.bean.SkuBean;
import valderio.com.mall.utils.ImageLoadUtils;
import valderio.com.mall.view.dialog.DaggerKunCunComponent;
import valderio.com.mall.view.dialog.KucUNContract;
import valderio.com.mall.view.dialog.KunCunPersenter;
import valderio.com.mall.view.dialog.KunCunPresenterModule;

/**
 *
 * 商品详情中的底部的弹出框管理
 */
public class SkuDialog extends Dialog implements KucUNContract.View {

    /**
     * Filled by the Dagger component in the constructor; every stock query goes through it.
     */
    @Inject
    KunCunPersenter persenter;

    GoodsDetailHeadBean.BodyBean.SkuBean skuBean;

    private TextView tvLeft, tvPrice;
    /**
     * Stock count as text, taken from the data or from the latest stock result; null, empty or "0"
     * blocks buying.
     */
    private String goodsnum;
    /**
     * Set by the caller and passed through unchanged to the buy listener.
     */
    private int type;

    public ImageView mImgImg;
    private RecyclerView recyclerView;
    public TextView mTvNumName;
    public NumberPickerView mAddSubView;
    public Button mBtBuy;
    private ImageView img_close;
    private GoodsDetailHeadBean.BodyBean data;
    /**
     * Stock id for the selected spec combination; a successful stock result sets it and a failed
     * one clears it.
     */
    private String storid;

    private OnLabSelectorListener labSelectorListener;

    public void setLabSelectorListener(OnLabSelectorListener labSelectorListener) {
        this.labSelectorListener = labSelectorListener;
    }

    public interface OnLabSelectorListener {
        void select(String lable);
    }

    private OnSkuBuyNowListener skuBuyNowListener;

    public void setSkuBuyNowListener(OnSkuBuyNowListener skuBuyNowListener) {
        this.skuBuyNowListener = skuBuyNowListener;
    }

    /**
     * The argument orders differ: buyGoods takes the stock id first, while buyBum takes it last.
     */
    public interface OnSkuBuyNowListener {
        void buyGoods(String stoid, int count, int type);

        void buyBum(int count, int type, String stoid);
    }

    public SkuDialog(@NonNull Context context) {
        super(context, R.style.FullDialog);
        // Injection runs first so persenter is ready when setData triggers a query; the module
        // hands this dialog to the presenter as its view.
        DaggerKunCunComponent
                .builder()
                .appComponent(BaseAppContext.getAppComponent())
                .kunCunPresenterModule(new KunCunPresenterModule(this))
                .build()
                .inject(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sku_layout,null);
        tvLeft = view.findViewById(R.id.tv_left);
        tvPrice = view.findViewById(R.id.tv_price);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    SkuDialog.this.dismiss();
            }
        });
        //图片
        mImgImg = view.findViewById(R.id.img_img);
        //list
        recyclerView = view.findViewById(R.id.recyclerview);
        //数量名称
        mTvNumName = view.findViewById(R.id.tv_num_name);
        //添加减少v
        mAddSubView = view.findViewById(R.id.numpicker);
        // Quantity starts at 1 each time a dialog is built.
        mAddSubView.setCurrentNum(1);
        //最下面的按钮
        mBtBuy = view.findViewById(R.id.bt_buy);
        setContentView(view);
        // Window settings follow setContentView so the sheet sits at the bottom, spans the full
        // width and takes the height of its content.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }


    public void setData(GoodsDetailHeadBean.BodyBean data) {
        this.data = data;
        //加载图片
        ImageLoadUtils.loadRound(mImgImg, data.getPic().get(0), 16);
        //设置列表适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SkuAdpter adpter = new SkuAdpter();
        recyclerView.setAdapter(adpter);
        adpter.setList(data.getSpec());
        adpter.setOnImageSelect(new SkuAdpter.OnImageSelect() {
            @Override
            public void showImage(String url) {
                //选择了图片
                if (!TextUtils.isEmpty(url)) {
                    ImageLoadUtils.loadRound(mImgImg, url, 16);
                }
                // Rebuilds the key from each row's currently selected child, e.g. selected caids 3
                // and 7 give "3,7," with a trailing comma, then refreshes stock for that
                // combination.
                String caids = "";
                for (SkuBean bean : adpter.getList()) {
                    caids += bean.getChild().get(bean.getPosition()).getCaid() + ",";
                }
                persenter.getKuCun(caids, data.getGoods_id());
            }
        });
        mBtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // null is tested first so isEmpty is never called on null.
                if (goodsnum == null || "0".equals(goodsnum) || goodsnum.isEmpty()) {
                    Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    // Items without specs buy directly with stock id "0". Items with specs need a
                    // stock id from a successful query, otherwise the click does nothing.
                    if (data.getSpec() == null || data.getSpec().isEmpty()) {
                        if (skuBuyNowListener != null) {
                            skuBuyNowListener.buyBum(mAddSubView.getNumText(), type, "0");
                        }
                    } else if (skuBuyNowListener != null && storid != null) {
                        skuBuyNowListener.buyGoods(storid, mAddSubView.getNumText(), type);
                    }
                }
            }
        });
        //调用查询得到当前的货物库存
        String caids = "";
        for (SkuBean bean : adpter.getList()) {
            caids += bean.getChild().get(bean.getPosition()).getCaid() + ",";
        }
        // caids is empty only when the adapter has no spec rows, so the item's own stock and price
        // are shown at once without a query.
        if (TextUtils.isEmpty(caids)) {
            //没有规格时直接使用商品自身的库存和价格
            ImageLoadUtils.loadRound(mImgImg, data.getPic().get(0), 16);
            // e.g. a stock of "12" displays as 库存12, and goodsnum keeps the same text for the buy
            // check.
            tvLeft.setText(String.format("库存%s", data.getStock_number()));
            tvPrice.setText(String.format("价格¥%s", data.getShop_price()));
            goodsnum = data.getStock_number();
        } else {
            //直接获取最新的库存
            persenter.getKuCun(caids, data.getGoods_id());
        }
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onGetKuCunResult(boolean isSuccess, int tag, KuCunBean bean, String msg) {
        // Only a success with tag 200 updates stock and price. Other results keep them but drop
        // the stock id, so the buy button does nothing for the specs just chosen.
        if (isSuccess && 200 == tag) {
            goodsnum = bean.getBody().getGoods_number();
            storid = bean.getBody().getStock_id();
            tvLeft.setText(String.format("库存%s", bean.getBody().getGoods_number()));
            tvPrice.setText(String.format("价格¥%s", bean.getBody().getGoods_price()));
        } else {
            storid = null;
        }
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return null;
    }
}
