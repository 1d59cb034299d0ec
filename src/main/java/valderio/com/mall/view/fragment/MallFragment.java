/*
 * Shows the mall screen: a vertical list of goods categories and a detail list whose content
 * follows the chosen category. On view creation it injects its presenter, binds views and requests
 * the categories; when they arrive, the first one is selected and its first page of goods is
 * requested. Categories at positions 0 and 1 load goods from the server into a linear list. Later
 * positions show that category's sub-categories, already held in the category data, in a 3-column
 * grid, so the detail RecyclerView swaps between two adapters and layouts. Keyword search from the
 * keyboard or a button opens GoodsListActivity.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.ImageTextViewAdpter;
import valderio.com.mall.adapter.MallGoodsDetailAdapter;
import valderio.com.mall.adapter.MallGoodsTypeAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseFragment;
import valderio.com.mall.bean.GoodsTypeBean;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.bean.MallBannerBean;
import valderio.com.mall.bean.MallGoodsDetailListBean;
import valderio.com.mall.bean.MallGoodsTypeBean;
import valderio.com.mall.bean.MallTypeDiatilsBeans;
import valderio.com.mall.utils.KeyboardUtils;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;

public class MallFragment extends BaseFragment implements MallContract.View {

    /**
     * Filled by DaggerMallComponent in onCreateView and null before that call.
     */
    @Inject
    MallPresenter presenter;
    private View inflate;

    private List<GoodsTypeBean> data;
    /**
     * Sent as the pageFlag extra with both keyword searches started from this screen.
     */
    public static final int MALL_PAGE_FLAG = 1003;

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Set in onAttach and used only to update the host's title bar when this page becomes visible.
     */
    MainActivity activity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before initData, because initData ends by calling
        // presenter.getGoodsTypeData.
        DaggerMallComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .mallPresenterModule(new MallPresenterModule(this))
                .build()
                .inject(this);

        // Kept in a field so initData can look up child views from it.
        inflate = inflater.inflate(R.layout.fragment_mall, container, false);

        initData();
        return inflate;

    }

    TextView tv_cate_name;

    EditText inputTxtEdt;
    TextView searchBtn;

    private void initData() {
        tv_cate_name = $(inflate, R.id.tv_cate_name);

        typeNameRcy = $(inflate, R.id.rcy_category_lis);
        detailRcy = $(inflate, R.id.rcy_detail);
        inputTxtEdt = $(inflate, R.id.edt_search_input);
        searchBtn = $(inflate, R.id.tv_search_btn);
        refreshLayout = $(inflate, R.id.smart_refresh_lyt);
        datas = new ArrayList<>();

        // Header and footer are installed, but pull-to-refresh and load-more stay disabled and the
        // listener below does nothing; onGoodsDetailListDataResult still calls finishRefresh and
        // finishLoadMore.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });


        //键盘的搜索按钮点击事件的监听
        inputTxtEdt.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            // Only the IME search action is handled, and it is consumed by returning true; other
            // actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // Keywords are trimmed only at the ends, and an empty string is still sent to
                // GoodsListActivity.
                String keywords = inputTxtEdt.getText().toString().trim();
                startActivity(new Intent(getActivity(), GoodsListActivity.class)
                        .putExtra("keywords", keywords)
                        .putExtra("pageFlag", MALL_PAGE_FLAG));

                KeyboardUtils.hideKeyboard(inputTxtEdt);
                return true;

            }
            return false;
        });

        //搜索按钮的点击事件的监听
        RxView.clicks(searchBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // throttleFirst(500 ms) lets the first tap through and drops others in the next half
            // second, so a quick double tap opens one list screen.
            String keywords = inputTxtEdt.getText().toString().trim();

            KeyboardUtils.hideKeyboard(inputTxtEdt);
            startActivity(new Intent(getActivity(), GoodsListActivity.class)
                    .putExtra("keywords", keywords)
                    .putExtra("pageFlag", MALL_PAGE_FLAG)
            );
            KeyboardUtils.hideKeyboard(inputTxtEdt);
        });


        typeNameRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adapters are created and given their listeners only when null, so a re-created view
        // reuses the existing adapter instances and their listeners.
        if (goodsTypeAdapter == null) {
            goodsTypeAdapter = new MallGoodsTypeAdapter(getActivity());

            goodsTypeAdapter.setListener(new MallGoodsTypeAdapter.OnCateClickListener() {
                @Override
                public void click(int position, String caid, String title, List<MallGoodsTypeBean.BodyBean.SonBean> cateList) {
                    tv_cate_name.setText(title);

                    // Positions 0 and 1 request page 1 of that category's goods and show a loading
                    // indicator; any later position builds a grid from cateList without a request.
                    // For example, a click at position 3 with two sub-categories yields two
                    // CateBeans, each holding one sub-category's caid, name and pic.
                    if (position < 2) {
                        showFragLoading();
                        presenter.getGoodsDetailListData(1, caid);
                    } else {
                        // If the grid adapter is already installed, it is refilled and given a
                        // fresh click listener; otherwise the layout switches to a 3-column grid
                        // and a new grid adapter is installed.
                        if (detailRcy.getAdapter() instanceof ImageTextViewAdpter) {
                            ImageTextViewAdpter adapter = (ImageTextViewAdpter) detailRcy.getAdapter();
                            List<HomeBeans.BodyBean.CateBean> cateBeanList = new ArrayList<>();
                            for (MallGoodsTypeBean.BodyBean.SonBean bodyBean : cateList) {
                                HomeBeans.BodyBean.CateBean cateBean = new HomeBeans.BodyBean.CateBean();
                                cateBean.setCaid(bodyBean.getCaid());
                                cateBean.setTitle(bodyBean.getName());
                                cateBean.setPic(bodyBean.getPic());
                                cateBeanList.add(cateBean);
                            }
                            adapter.setData(cateBeanList);
                            adapter.setLienter(new ImageTextViewAdpter.OnItemClickLienter() {
                                @Override
                                public void onclick(String caid) {
                                    Intent intent = new Intent(getContext(), GoodsListActivity.class);
                                    // Tapping a sub-category opens GoodsListActivity with its caid
                                    // and with no keywords or pageFlag.
                                    intent.putExtra("caid", caid);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            detailRcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            ImageTextViewAdpter adpter = new ImageTextViewAdpter(getContext());
                            detailRcy.setAdapter(adpter);
                            List<HomeBeans.BodyBean.CateBean> cateBeanList = new ArrayList<>();
                            for (MallGoodsTypeBean.BodyBean.SonBean bodyBean : cateList) {
                                HomeBeans.BodyBean.CateBean cateBean = new HomeBeans.BodyBean.CateBean();
                                cateBean.setCaid(bodyBean.getCaid());
                                cateBean.setTitle(bodyBean.getName());
                                cateBean.setPic(bodyBean.getPic());
                                cateBeanList.add(cateBean);
                            }
                            adpter.setData(cateBeanList);
                            adpter.setLienter(new ImageTextViewAdpter.OnItemClickLienter() {
                                @Override
                                public void onclick(String caid) {
                                    Intent intent = new Intent(getContext(), GoodsListActivity.class);
                                    intent.putExtra("caid", caid);
                                    startActivity(intent);
                                }
                            });

                        }
                    }

                }
            });
        }
        // The goods adapter opens GoodsDetailActivity for the tapped goods id.
        if (detailAdapter == null) {
            detailAdapter = new MallGoodsDetailAdapter(getActivity());
            detailAdapter.setListener(new MallGoodsDetailAdapter.OnGoodsClickListener() {
                @Override
                public void goods(String gid) {
                    GoodsDetailActivity.startGoodsDiatilsActivity(getContext(), gid);
                }
            });
        }

        // The detail list starts as the linear goods list; the loading indicator shown here is
        // hidden in onGoodsTypeDataResult.
        typeNameRcy.setAdapter(goodsTypeAdapter);
        detailRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        detailRcy.setAdapter(detailAdapter);
        showFragLoading();
        presenter.getGoodsTypeData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The title bar is updated only when this page turns visible after onAttach; a visibility
        // hint that comes before attach leaves it unchanged.
        if (isVisibleToUser) {
            if (activity != null) {
                activity.showTitleView();
                activity.setTitle("商城");
                activity.showBackIco(false);

            }
        }

    }

    /**
     * Holds the last successful category response.
     */
    MallGoodsTypeBean mallGoodsTypeBean;
    MallGoodsTypeAdapter goodsTypeAdapter;
    MallGoodsDetailAdapter detailAdapter;
    SmartRefreshLayout refreshLayout;
    RecyclerView typeNameRcy, detailRcy;
    private int page = 1;

    private int maxPage = 1;

    //商品商场列表
    List<MallGoodsDetailListBean.BodyBean.DataBean> datas;
    private String typeName;//当前列表为哪个商品分类名
    private Map<String, List<MallGoodsDetailListBean.BodyBean.DataBean>> containerData = new HashMap<>();

    @Override
    public void onBannerDataResult(boolean success, int code, MallBannerBean beans, String msg) {

    }

    @Override
    public void onGoodsTypeDataResult(boolean success, int code, MallGoodsTypeBean beans, String msg) {
        // Loading is hidden whatever the outcome; on failure nothing else happens, not even a
        // toast.
        hideFragLoading();

        if (success && code == 200) {
            mallGoodsTypeBean = beans;
            goodsTypeAdapter.setData(beans.getBody());
            // The first category's name fills the title and page 1 of its goods is requested, as a
            // click at position 0 would do.
            tv_cate_name.setText(beans.getBody().get(0).getName());

            presenter.getGoodsDetailListData(1, beans.getBody().get(0).getCaid());
        }
    }


    @Override
    public void onGoodsDetailListDataResult(boolean success, int code, MallTypeDiatilsBeans beans, String msg) {

        // Loading is hidden and any refresh or load-more is finished before the outcome is
        // checked, so the indicators also stop on failure.
        hideFragLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (success && code == 200) {
            // Only positions 0 and 1 show goods: once a later category's grid has been picked, a
            // late answer for an earlier pick is dropped, so the grid stays under its title.
            if (goodsTypeAdapter.getCurrentSelect() >= 2) {
                return;
            }

            // If the grid is installed, the linear layout and goods adapter are restored first;
            // this happens when a grid category was shown and position 0 or 1 is picked again.
            if (detailRcy.getAdapter() instanceof MallGoodsDetailAdapter) {

                detailAdapter.setData(beans.getBody().getData());
            } else {
                detailRcy.setLayoutManager(new LinearLayoutManager(getContext()));
                detailRcy.setAdapter(detailAdapter);
                detailAdapter.setData(beans.getBody().getData());

            }
        } else {
            // Failures show the message passed in by the presenter as a toast.
            ToastUtils.showToast(getActivity(), msg);
        }
    }


    /**
     * Selects the category whose caid equals the given one, scrolls to it, sets the title and
     * shows it by the same position rule as a click. The loop stops at the first match, and with
     * no match nothing changes. Each item's caid must be non-null because equals is called on it.
     */
    public void showPage(String caid) {
        List<MallGoodsTypeBean.BodyBean> data = goodsTypeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCaid().equals(caid)) {
                goodsTypeAdapter.setCurrentSelect(i);
                typeNameRcy.scrollToPosition(i);
                tv_cate_name.setText(data.get(i).getName());

                if (i < 2) {
                    showFragLoading();
                    presenter.getGoodsDetailListData(1, caid);
                }else{
                    // When the grid adapter is reused, only its data is replaced and the click
                    // listener set earlier stays; a new grid adapter gets its own listener below.
                    if (detailRcy.getAdapter() instanceof ImageTextViewAdpter) {
                        ImageTextViewAdpter adapter = (ImageTextViewAdpter) detailRcy.getAdapter();
                        List<HomeBeans.BodyBean.CateBean> cateBeanList = new ArrayList<>();
                        for (MallGoodsTypeBean.BodyBean.SonBean bodyBean : data.get(i).getSon()) {
                            HomeBeans.BodyBean.CateBean cateBean = new HomeBeans.BodyBean.CateBean();
                            cateBean.setCaid(bodyBean.getCaid());
                            cateBean.setTitle(bodyBean.getName());
                            cateBean.setPic(bodyBean.getPic());
                            cateBeanList.add(cateBean);
                        }
                        adapter.setData(cateBeanList);
                    } else {
                        detailRcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        ImageTextViewAdpter adpter = new ImageTextViewAdpter(getContext());
                        detailRcy.setAdapter(adpter);
                        List<HomeBeans.BodyBean.CateBean> cateBeanList = new ArrayList<>();
                        for (MallGoodsTypeBean.BodyBean.SonBean bodyBean : data.get(i).getSon()) {
                            HomeBeans.BodyBean.CateBean cateBean = new HomeBeans.BodyBean.CateBean();
                            cateBean.setCaid(bodyBean.getCaid());
                            cateBean.setTitle(bodyBean.getName());
                            cateBean.setPic(bodyBean.getPic());
                            cateBeanList.add(cateBean);
                        }
                        adpter.setData(cateBeanList);
                        adpter.setLienter(new ImageTextViewAdpter.OnItemClickLienter() {
                            @Override
                            public void onclick(String caid) {
                                Intent intent = new Intent(getContext(), GoodsListActivity.class);
                                intent.putExtra("caid", caid);
                                startActivity(intent);
                            }
                        });

                    }
                }
                break;
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // The status bar takes colorAccent with light text and the navigation bar dark icons, and
        // fitsSystemWindows keeps content clear of the system bars.
        ImmersionBar.with(this).statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.ffffff)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true).init();
    }
}
