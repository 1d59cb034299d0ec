/*
 * Shows a two-column grid of goods for a category or brand, with a search box and four sort tabs.
 * onCreate builds the Dagger graph to get the presenter, reads the filters from the intent and
 * calls initData, which binds the views and starts the first load. Search, tab clicks and the
 * first load all go to GoodsListPresenter, which picks the category or brand endpoint by type and
 * answers through onGoodsListDataResult. That callback either fills the adapter or shows the empty
 * view. keywords, caid, goodsId and page are sent with every request, while order and the three
 * select flags keep the sort tab state between clicks.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.GoodsListAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.GoodsListBean;
import valderio.com.mall.customview.CommonEmptyView;
import valderio.com.mall.customview.SearchView;
import valderio.com.mall.utils.ToastUtils;

public class GoodsListActivity extends BaseTitleActivity implements GoodsListContract.View{

    /**
     * Sent as pageFlag to GoodsDetailActivity when a grid item is tapped.
     */
    public static final int GOODS_DETAIL_FLAG = 1001;
    RecyclerView goodsListRcy;
    private CommonEmptyView commonEmptyView;
    TextView allGoodsTex;
    View priceView;
    View discountView;
    View salesView;
    TextView priceTex;
    TextView discountTex;
    TextView salesTex;
    SearchView searchView;
    @Inject
    GoodsListPresenter presenter;
    private int pageFlag; //页面标识
    /**
     * Each select flag records the direction of its own tab. Clicking a tab flips its flag and
     * clears the other two, and the allGoodsTex tab clears all three, so at most one is true.
     */
    boolean priceSelect = false;
    boolean discountSelect = false;
    boolean salesSelect = false;

    /**
     * Created once in initData and refilled by onGoodsListDataResult.
     */
    GoodsListAdapter adapter;
    /**
     * Nothing in this class changes page, so every request asks for page 1.
     */
    private int page = 1;
    private String caid = ""; //类别id
    private String keywords = ""; //关键字
    /**
     * Tab clicks derive the next order from this value. The first load, the search box and the
     * allGoodsTex tab all send 0.
     */
    private int order = 0; //当前排序规则
    private String goodsId;
    /**
     * Picks the endpoint. 1, which is also the default when the extra is missing, loads the
     * category list; any other value loads the brand list.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Injection has to finish before initData, because initData calls presenter. The module
        // hands this activity to the presenter as its view.
        DaggerGoodsListComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .goodsListPresenterModule(new GoodsListPresenterModule(this))
                .build()
                .inject(this);
        // A missing pageFlag becomes -1, which matches none of the values initData checks.
        pageFlag = getIntent().getIntExtra("pageFlag",-1);
        caid = getIntent().getStringExtra("caid");
        keywords = getIntent().getStringExtra("keywords");
        goodsId = getIntent().getStringExtra("goodsId");
        type = getIntent().getIntExtra("type",1);
        // Missing or empty extras become "" so that no null reaches the request parameters or the
        // search box.
        if(TextUtils.isEmpty(keywords)){keywords = "";}
        if(TextUtils.isEmpty(caid)){caid = "";}
        if(TextUtils.isEmpty(goodsId)){goodsId = "";}
        hideTitleView();
        // Runs after setContentView, since initData looks up its views in that layout.
        initData();
    }

    private void initData() {
        goodsListRcy = $(R.id.rcy_goods_list);
        commonEmptyView = $(R.id.com_empty_view);
        // Text the empty view shows when a load returns no goods or fails.
        commonEmptyView.setHeadTitle("补货中...敬请期待");
        allGoodsTex = $(R.id.tv_all_goods);
        priceView = $(R.id.tv_goods_price_v);
        discountView = $(R.id.tv_goods_discount_v);
        salesView = $(R.id.tv_goods_sales_v);
        priceTex = $(R.id.tv_price);
        discountTex = $(R.id.tv_discount);
        salesTex = $(R.id.tv_sales);
        searchView = $(R.id.view_search_container);

        // The search box is pre-filled with the incoming keywords only for these page flags, and
        // for 1003 only when keywords is non-empty.
        if(pageFlag == 1002 || pageFlag == 10001
                || (pageFlag == 1003 && !TextUtils.isEmpty(keywords))){
            searchView.setTex(keywords);
        }
        if(adapter == null){
            // Tapping an item opens GoodsDetailActivity with that item's id and GOODS_DETAIL_FLAG
            // as pageFlag.
            adapter = new GoodsListAdapter(this,id -> startActivity(new Intent(this,GoodsDetailActivity.class)
                    .putExtra("goodsId",id)
                    .putExtra("pageFlag",GOODS_DETAIL_FLAG)));
        }
        goodsListRcy.setLayoutManager(new GridLayoutManager(this,2));
        goodsListRcy.setAdapter(adapter);

        // Action 1 closes the page. Any other action stores the callback's keywords in the field,
        // so later tab clicks reuse them, and reloads with order 0. The lambda parameter shadows
        // the field, hence this.keywords.
        searchView.setCallBack((action, keywords) -> {
            if(action == 1){ //返回
               finish();
            }else {
                this.keywords = keywords;
                getData(page,this.keywords,0,caid,goodsId);
                showLoading();
            }
        });

        /*点击事件*/
        RxView.clicks(allGoodsTex)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // throttleFirst keeps only the first click in each 500 ms window, so fast
                    // repeated taps send a single request. This tab clears every flag and resets
                    // order to 0.
                    priceSelect = false;
                    discountSelect = false;
                    salesSelect = false;
                    changStatus(1,false);
                    order = 0;
                    getData(page,keywords,order,caid,goodsId);
                    showLoading();
                });
        RxView.clicks(priceView)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // priceSelect and order stay in step. From any other order, the first click
                    // gives priceSelect true and order 2, the next gives false and 1, and the one
                    // after gives true and 2 again.
                    priceSelect = !priceSelect;
                    discountSelect = false;
                    salesSelect = false;
                    changStatus(2,priceSelect);
                    if(order == 2){
                        order = 1;
                    }else if(order == 1){
                        order = 2;
                    }else {
                        order = 2;
                    }
                    getData(page,keywords,order,caid,goodsId);
                    showLoading();
                });
        RxView.clicks(discountView)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Discount toggles the same way. The first click gives discountSelect true and
                    // order 3, the next gives false and 5, and it keeps alternating; any other
                    // prior order starts again at 3.
                    discountSelect = !discountSelect;
                    priceSelect = false;
                    salesSelect = false;
                    changStatus(3,discountSelect);
                    if(order == 3){
                        order = 5;
                    }else if(order == 5){
                        order = 3;
                    }else {
                        order = 3;
                    }
                    getData(page,keywords,order,caid,goodsId);
                    showLoading();
                });
        RxView.clicks(salesView)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Sales alternates the same way, between order 4 with salesSelect true and
                    // order 6 with it false.
                    salesSelect = !salesSelect;
                    priceSelect = false;
                    discountSelect = false;
                    changStatus(4,salesSelect);
                    if(order == 4){
                        order = 6;
                    }else if(order == 6){
                        order = 4;
                    }else {
                        order = 4;
                    }
                    getData(page,keywords,order,caid,goodsId);
                    showLoading();
                });

        // First load, unsorted with order 0.
        if(type == 1){ //类别商品列表
            presenter.getGoodsListData(page,keywords,0,caid,goodsId);
            showLoading();
        }else { //品牌商品列表
            // For brand lists the caid extra is sent as the brand id, both here and in getData.
            presenter.getGoodsListBrandData(page,keywords,0,caid,goodsId);
        }

    }

    /**
     * Reloads through the endpoint that type picked for the first load, so sorting and searching
     * a brand list stay within the brand.
     */
    private void getData(int page,String keywords,int order,String caid,String goodsId) {
        if(type == 1){
            presenter.getGoodsListData(page,keywords,order,caid,goodsId);
        }else {
            presenter.getGoodsListBrandData(page,keywords,order,caid,goodsId);
        }
    }

    /**
     * 更改导航的展示状态 1,全部 2,价格 3,折扣 4,销量
     */
    private void changStatus(int status,boolean selected) {
        // Every case repaints all four tabs, so the result does not depend on what was shown
        // before. Only the chosen tab gets colour f50278, and for tabs 2–4 its arrow depends on
        // selected.
        switch (status){
            case 1:
                // Tab 1 returns the other three tabs to their idle arrows: up-down for price,
                // plain down for discount and sales.
                allGoodsTex.setTextColor(getResources().getColor(R.color.f50278));

                priceTex.setTextColor(getResources().getColor(R.color.c232323));
                // setCompoundDrawables draws nothing for a drawable without bounds, so each arrow
                // is first given its minimum size.
                Drawable priceDrawable = getResources().getDrawable(R.mipmap.ico_up_down_arrow);
                priceDrawable.setBounds(0, 0,
                        priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
                // 5 px gap between the text and its arrow.
                priceTex.setCompoundDrawablePadding(5);
                priceTex.setCompoundDrawables(null, null, priceDrawable, null);

                Drawable discountDrawable = getResources().getDrawable(R.mipmap.ico_down_arrow);
                discountDrawable.setBounds(0, 0,
                        discountDrawable.getMinimumWidth(), discountDrawable.getMinimumHeight());
                discountTex.setCompoundDrawablePadding(5);
                discountTex.setCompoundDrawables(null, null, discountDrawable, null);

                discountTex.setTextColor(getResources().getColor(R.color.c232323));

                Drawable salesDrawable = getResources().getDrawable(R.mipmap.ico_down_arrow);
                salesDrawable.setBounds(0, 0,
                        salesDrawable.getMinimumWidth(), salesDrawable.getMinimumHeight());
                salesTex.setCompoundDrawablePadding(5);
                salesTex.setCompoundDrawables(null, null, salesDrawable, null);

                salesTex.setTextColor(getResources().getColor(R.color.c232323));
                break;
            case 2:
                allGoodsTex.setTextColor(getResources().getColor(R.color.c232323));
                priceTex.setTextColor(getResources().getColor(R.color.f50278));
                // selected true shows the down-select arrow; false shows the up-select arrow.
                priceDrawable = getResources().getDrawable(selected ? R.mipmap.ico_down_select_arrow :R.mipmap.ico_up_select_arrow);
                priceDrawable.setBounds(0, 0,
                        priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
                priceTex.setCompoundDrawablePadding(5);
                priceTex.setCompoundDrawables(null, null, priceDrawable, null);

                discountDrawable = getResources().getDrawable(R.mipmap.ico_down_arrow);
                discountDrawable.setBounds(0, 0,
                        discountDrawable.getMinimumWidth(), discountDrawable.getMinimumHeight());
                discountTex.setCompoundDrawablePadding(5);
                discountTex.setCompoundDrawables(null, null, discountDrawable, null);

                discountTex.setTextColor(getResources().getColor(R.color.c232323));

                salesDrawable = getResources().getDrawable(R.mipmap.ico_down_arrow);
                salesDrawable.setBounds(0, 0,
                        salesDrawable.getMinimumWidth(), salesDrawable.getMinimumHeight());
                salesTex.setCompoundDrawablePadding(5);
                salesTex.setCompoundDrawables(null, null, salesDrawable, null);

                salesTex.setTextColor(getResources().getColor(R.color.c232323));
                break;
            case 3:
                allGoodsTex.setTextColor(getResources().getColor(R.color.c232323));

                priceTex.setTextColor(getResources().getColor(R.color.c232323));
                priceDrawable = getResources().getDrawable(R.mipmap.ico_up_down_arrow);
                priceDrawable.setBounds(0, 0,
                        priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
                priceTex.setCompoundDrawablePadding(5);
                priceTex.setCompoundDrawables(null, null, priceDrawable, null);

                // For discount, selected true shows the discount-select arrow and false shows the
                // plain down arrow. Price is different, because it has a separate selected arrow
                // for each direction.
                discountDrawable = getResources().getDrawable(selected ? R.mipmap.ico_discount_select_arrow : R.mipmap.ico_down_arrow);
                discountDrawable.setBounds(0, 0,
                        discountDrawable.getMinimumWidth(), discountDrawable.getMinimumHeight());
                discountTex.setCompoundDrawablePadding(5);
                discountTex.setCompoundDrawables(null, null, discountDrawable, null);

                discountTex.setTextColor(getResources().getColor(R.color.f50278));

                salesDrawable = getResources().getDrawable(R.mipmap.ico_down_arrow);
                salesDrawable.setBounds(0, 0,
                        salesDrawable.getMinimumWidth(), salesDrawable.getMinimumHeight());
                salesTex.setCompoundDrawablePadding(5);
                salesTex.setCompoundDrawables(null, null, salesDrawable, null);

                salesTex.setTextColor(getResources().getColor(R.color.c232323));
                break;
            case 4:
                allGoodsTex.setTextColor(getResources().getColor(R.color.c232323));

                priceTex.setTextColor(getResources().getColor(R.color.c232323));
                priceDrawable = getResources().getDrawable(R.mipmap.ico_up_down_arrow);
                priceDrawable.setBounds(0, 0,
                        priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
                priceTex.setCompoundDrawablePadding(5);
                priceTex.setCompoundDrawables(null, null, priceDrawable, null);

                discountDrawable = getResources().getDrawable(R.mipmap.ico_down_arrow);
                discountDrawable.setBounds(0, 0,
                        discountDrawable.getMinimumWidth(), discountDrawable.getMinimumHeight());
                discountTex.setCompoundDrawablePadding(5);
                discountTex.setCompoundDrawables(null, null, discountDrawable, null);

                discountTex.setTextColor(getResources().getColor(R.color.c232323));

                // Sales uses the same selected arrow resource as the discount tab.
                salesDrawable = getResources().getDrawable(selected ? R.mipmap.ico_discount_select_arrow : R.mipmap.ico_down_arrow);
                salesDrawable.setBounds(0, 0,
                        salesDrawable.getMinimumWidth(), salesDrawable.getMinimumHeight());
                salesTex.setCompoundDrawablePadding(5);
                salesTex.setCompoundDrawables(null, null, salesDrawable, null);

                salesTex.setTextColor(getResources().getColor(R.color.f50278));
                break;
        }
    }

    @Override
    public void onGoodsListDataResult(boolean status, int code, GoodsListBean goodsListBean, String desc) {
        // hideLoading runs for success and failure alike.
        hideLoading();
        // Success needs both the status flag and code 200. A result with status true and any other
        // code falls to the else branch and toasts the server message.
        if(status && code == 200){
            List<GoodsListBean.BodyBean.DataBean> data = goodsListBean.getBody().getData();
            // A null or empty list shows the empty view. setData still receives the list,
            // including null.
            if((data == null || data.isEmpty())){
                commonEmptyView.setVisibility(View.VISIBLE);
            }else {
                commonEmptyView.setVisibility(View.GONE);
            }
            adapter.setData(data);
        }else {
            // On failure the adapter is not touched, so the previous list stays, and desc is shown
            // as a toast.
            commonEmptyView.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this,desc);
        }
    }
}
