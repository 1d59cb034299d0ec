/*
 * Shows a four-column grid of categories or brands that is fetched page by page, and opens the
 * goods list when an entry or a search keyword is chosen. onCreateView injects the presenter,
 * wires the views and the refresh layout, and may start the first load. Pull-to-refresh, load-more
 * and becoming visible all call getCateDetailData, and onCateDetailDataResult flattens each
 * response into adapter rows. The page counters hold the next page to request: each request bumps
 * them, a failure steps them back, and a result that arrives while a counter is 2 replaces its
 * list instead of extending it.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.CategoryAndBrandAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseFragment;
import valderio.com.mall.bean.CategoryBean;
import valderio.com.mall.bean.CategoryDetailBean;
import valderio.com.mall.customview.SearchAndShoppingView;
import valderio.com.mall.utils.KeybordIsshowListener;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;

/**
 * Description:分类的fragment，存在分类下的分类和品牌
 */


public class ClassificationFragment extends BaseFragment implements ClassificationContract.View {

    /**
     * Sent as the pageFlag extra with every launch of GoodsListActivity from this screen.
     */
    public static final int CLASSIFICATION_PAGE_FLAG = 10001;

    MainActivity activity;
    private View view;
    @Inject
    ClassificationPresenter presenter;

    /**
     * Picks the branch in refresh, visibility and result handling: 1 uses the category counter and
     * list, and any other value uses the brand ones.
     */
    private int type = 2;

    //请求参数，获取分类还是品牌
    String showType = "brand";

    /**
     * Holds the next page to request, not the last one loaded, so it is 2 right after a page-1
     * request goes out.
     */
    private int catePage = 1;
        private int brandPage=1;
    /**
     * Holds the maxpage from the last successful response, and is 1 until one arrives. Load-more
     * stops once brandPage passes brandMaxPage.
     */
    private int cateMaxPage = 1;
    private int brandMaxPage = 1;


    RecyclerView cateDetailRcy;
    //搜索栏
    SearchAndShoppingView searchAndShoppingView;
    SmartRefreshLayout refreshLayout;


    CategoryAndBrandAdapter adapter;
    /**
     * Rows gathered across pages. After each successful result the whole list is handed to the
     * adapter.
     */
    List<CategoryDetailBean> cateData = new ArrayList<>();
    List<CategoryDetailBean> brandData = new ArrayList<>();

    public ClassificationFragment() {
    }

    public static ClassificationFragment newInstance() {
        return new ClassificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before initData and before the visibility check, because the listeners
        // and setUserVisibleHint only request data once presenter is set.
        DaggerClassificationComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .classificationPresenterModule(new ClassificationPresenterModule(this))
                .build().inject(this);
        view = inflater.inflate(R.layout.fragment_classification, container, false);
        initData();
        // A pager makes its first page visible before its view exists, when the hint could not
        // load yet, so that page loads now.
        if (isVisible) {
            setUserVisibleHint(true);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MainActivity. The reference is
        // used to hide its title bar.
        this.activity = (MainActivity) activity;
    }

    //获取数据，查找控件
    private void initData() {
        cateDetailRcy = $(view, R.id.rcy_cate_detail);
        searchAndShoppingView = $(view, R.id.view_search_view);
        refreshLayout = $(view, R.id.smart_refresh_lyt);


        // Four spans per row, and the same manager is given to the adapter.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        cateDetailRcy.setLayoutManager(manager);
        adapter = new CategoryAndBrandAdapter(manager, getActivity(), (childType, brandId) -> {
            // childType goes out as the "type" extra and brandId as "caid".
            startActivity(new Intent(this.getActivity(), GoodsListActivity.class)
                    .putExtra("pageFlag", CLASSIFICATION_PAGE_FLAG)
                    .putExtra("type", childType)
                    .putExtra("caid", brandId)
            );
        });
        cateDetailRcy.setAdapter(adapter);
        //设置文字更改监听事件
        searchAndShoppingView.setCallBack((kind, keyword) -> {
            // Only kind 1 acts, opening the goods list filtered by the typed keyword. Every other
            // kind is ignored.
            switch (kind) {
                case 0:
                    break;
                case 1:
                    startActivity(new Intent(this.getActivity(), GoodsListActivity.class)
                            .putExtra("keywords", keyword)
                            .putExtra("pageFlag", CLASSIFICATION_PAGE_FLAG));
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    //不处理
                    break;
                default:
                    break;
            }
        });
        // Hiding the soft keyboard triggers the search view's cancel button; showing it does
        // nothing.
        KeybordIsshowListener.setListener(getActivity(), new KeybordIsshowListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                searchAndShoppingView.clickCancelBtn();
            }

            @Override
            public void keyBoardShow(int height) {
            }

        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // requireNonNull throws if the fragment is not attached when the view is built.
        WaveSwipeHeader header  = new WaveSwipeHeader(Objects.requireNonNull(getActivity()));
        ClassicsFooter footer= new ClassicsFooter(getActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Any running refresh animation is ended first, so the two indicators never run
                // together.
                refreshlayout.finishRefresh();

                // Example: with brandMaxPage 3 and pages 1 to 3 already requested, brandPage is 4,
                // so a toast shows and no request is sent.
                if (brandPage > brandMaxPage) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                    refreshlayout.finishLoadMore();
                } else {
                    presenter.getCateDetailData(showType, brandPage);
                    showFragLoading();
                    // The counter moves on as soon as the request is sent, and
                    // onCateDetailDataResult steps it back if the request fails.
                    brandPage++;
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                // Clears the list and restarts at page 1. The inline assignment sends page 1 and
                // the increment leaves the counter at 2, which makes the result replace the list.
                if (type == 1){
                    if (!cateData.isEmpty()){
                        cateData.clear();
                    }
                    presenter.getCateDetailData(showType, catePage = 1);
                    showFragLoading();
                    catePage++;
                }

                else {
                    if (!brandData.isEmpty()){
                        brandData.clear();
                    }
                    presenter.getCateDetailData(showType, brandPage = 1);
                    showFragLoading();
                    brandPage++;
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // activity is null before onAttach, so the title bar is hidden only once the fragment
            // is attached.
            if (activity != null) {
                //隐藏标题栏
                activity.hideTitleView();
            }
            //初始化
            if (cateData != null && !cateData.isEmpty()) {
                cateData.clear();
            }

            if (brandData != null && !brandData.isEmpty()) {
                brandData.clear();
            }
            //get data
            if (presenter != null) {
                // Reached only once presenter has been injected in onCreateView; earlier
                // visibility changes send no request, and onCreateView loads for them.
                if (type == 1){

                    presenter.getCateDetailData(showType, catePage=1);
                    showFragLoading();
                    catePage++;
                } else {
                    presenter.getCateDetailData(showType, brandPage=1);
                    showFragLoading();
                    brandPage++;
                }

            }
        }

    }

    @Override
    public void onCateDetailDataResult(boolean result, int code, CategoryBean categoryBean, String msg) {
        // Loading and both refresh indicators are stopped on success and on failure alike.
        hideFragLoading();

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // result is true for any response the service returned, so only code 200 counts as data.
        // categoryBean is null whenever result is false.
        if (result && code == 200) {
            // Flattening example: a parent with three children gives five rows with item types 1,
            // 2, 2, 2, 3. A parent whose son list is null or empty gives only its type-1 row, with
            // no closing type-3 row.
            List<CategoryBean.BodyBean.DataBean> data = categoryBean.getBody().getData();
            List<CategoryDetailBean> entries = new ArrayList<>();
            for (CategoryBean.BodyBean.DataBean f : data) {
                CategoryDetailBean categoryDetailBean1 = new CategoryDetailBean();
                categoryDetailBean1.setItemType(1);
                categoryDetailBean1.setName(f.getName());
                categoryDetailBean1.setNames(f.getNames());
                categoryDetailBean1.setPic_url(f.getPic_url());
                entries.add(categoryDetailBean1);
                List<CategoryBean.BodyBean.DataBean.SonBeanX> son = data.get(data.indexOf(f)).getSon();
                if (son != null && !son.isEmpty()) {
                    for (CategoryBean.BodyBean.DataBean.SonBeanX sf : son) {
                        CategoryDetailBean categoryDetailBean2 = new CategoryDetailBean();
                        categoryDetailBean2.setNames(sf.getNames());
                        categoryDetailBean2.setName(sf.getName());
                        categoryDetailBean2.setItemType(2);
                        categoryDetailBean2.setCaid(sf.getCaid());
                        categoryDetailBean2.setPic_url(sf.getPic_url());
                        categoryDetailBean2.setShopid(sf.getShopid());
                        categoryDetailBean2.setBrand_id(sf.getBrand_id());
                        entries.add(categoryDetailBean2);
                    }
                    // The type-3 row carries no data and closes each parent's non-empty child
                    // group.
                    CategoryDetailBean categoryDetailBean3 = new CategoryDetailBean();
                    categoryDetailBean3.setItemType(3);
                    entries.add(categoryDetailBean3);


                }

            }
            // Appends to the kept list and hands the whole list to the adapter, so page 2 shows
            // below page 1. While the counter is 2 this answers a page-1 request, which replaces
            // the list, so two page-1 loads that overlap show it once.
            if (type == 1) {
                // maxpage is refreshed from every successful response and bounds later load-more
                // calls.
                cateMaxPage = categoryBean.getBody().getMaxpage();
                if (catePage == 2) {
                    cateData.clear();
                }
                cateData.addAll(entries);
                adapter.setData(cateData,type);
            } else {
                brandMaxPage = categoryBean.getBody().getMaxpage();
                if (brandPage == 2) {
                    brandData.clear();
                }
                brandData.addAll(entries);
                adapter.setData(brandData,type);

            }

        } else {
            // msg is the service message for a non-200 response, or the presenter's error text
            // when the request itself failed.
            ToastUtils.showToast(getActivity(), msg);
            if (type == 1) {
                // Steps the counter back to the failed page. The postfix compares the old value,
                // then the decremented value is assigned. A failed request for page 2 leaves the
                // counter at 3, which becomes 2; an old value of 1 or less gives 1.
                catePage = catePage-- > 1 ? catePage : 1;
            } else {
                brandPage = brandPage-- > 1 ? brandPage : 1;
            }
        }

    }


}
