/*
 * Shows a pull-to-refresh, paged list of recommendation items for the user id passed in the "uid"
 * intent extra. onCreate injects the presenter, then initData binds the views and wires refresh,
 * load-more and empty-view retry to presenter.getMyRecommendData before asking for page 1. The
 * presenter answers through onMyRecommendDataResult, which appends items to the shared data list,
 * switches between the list and the empty view, and keeps page and maxPage in step for the next
 * load-more. The refresh paths reset page to 1 and clear data, so the next result replaces the
 * list instead of extending it.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.MyRecommendDetailAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.MyRecommendBean;
import valderio.com.mall.customview.CommonEmptyView;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

public class RecommendSecondActivity extends BaseTitleActivity implements MyRecommendContract.View {

    @Inject
    MyRecommendPresenter presenter;
    private String uid;

    RecyclerView mRecommendDetailRcy;
    CommonEmptyView emptyView;

    SmartRefreshLayout refreshLayout;
    /**
     * page is the last page requested and counts from 1; maxPage comes from the last good response
     * and stays 0 until then, so a load-more before any result only shows the toast (0 > 1 is
     * false).
     */
    private int page = 1;
    private int maxPage = 0;
    /**
     * Collects items across pages; this same list is handed to the adapter on each good result.
     */
    private List<MyRecommendBean.BodyBean.ItemsBean> data;
    private MyRecommendDetailAdapter adapter;
    /**
     * Mode value this screen passes to MyRecommendDetailAdapter.
     */
    public static final int SECOND_PAGE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        // Injection has to happen before initData, which calls the presenter straight away.
        DaggerMyRecommendComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .myRecommendPresenterModule(new MyRecommendPresenterModule(this)).build().inject(this);
        uid = getIntent().getStringExtra("uid");
        setTitle(R.string.my_recommend);
        initData();
    }

    private void initData() {
        mRecommendDetailRcy = $(R.id.rcy_recommend_detail);
        emptyView = $(R.id.com_empty_view);
        refreshLayout = $(R.id.smart_refresh_lyt);

        data = new ArrayList<>();

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        WaveSwipeHeader waveSwipeHeader = new WaveSwipeHeader(this);
        waveSwipeHeader.setPrimaryColors(getResources().getColor(R.color.b72d40));
        refreshLayout.setRefreshHeader(waveSwipeHeader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecommendDetailRcy.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new MyRecommendDetailAdapter(this, SECOND_PAGE, (uid, count) -> {

            },"0");
        }
        mRecommendDetailRcy.setAdapter(adapter);


        emptyView.setRefreshCallBack(() -> {
            // A retry from the empty view starts again at page 1 and drops old items, so page-1
            // results are not added after stale rows.
            page = 1;
            presenter.getMyRecommendData(page,uid);
            if (!data.isEmpty()) {
                data.clear();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example with maxPage 3: at page 2 it asks for page 3; at page 3 nothing is
                // requested, both spinners stop and a no-more-data toast shows.
                if (maxPage > page) {
                    page++;
                    presenter.getMyRecommendData(page,uid);
                    showLoading();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showToast(RecommendSecondActivity.this, "没有更多数据了");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getMyRecommendData(page,uid);
                if (!data.isEmpty()) {
                    data.clear();
                }
            }
        });
        presenter.getMyRecommendData(page,uid);
        showLoading();

    }

    @Override
    public void onMyRecommendDataResult(boolean result, int code, MyRecommendBean myRecommendBean, String msg) {
        // Every indicator is stopped first, whatever the outcome, so none keeps spinning after a
        // failure.
        hideLoading();
        emptyView.finshRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Only a non-null bean with code 200 counts as success; anything else takes the error
        // branch.
        if (result && myRecommendBean != null && code == 200) {
            // maxPage is refreshed on each good response and bounds the next load-more.
            maxPage = myRecommendBean.getBody().getMaxpage();
            if (myRecommendBean.getBody().getItems() != null && !myRecommendBean.getBody().getItems().isEmpty()) {
                data.addAll(myRecommendBean.getBody().getItems());
            }
            // An empty first page shows the empty view; on later pages data already holds earlier
            // items, so the list stays visible.
            if (data == null || data.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                mRecommendDetailRcy.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                mRecommendDetailRcy.setVisibility(View.VISIBLE);
                adapter.setData(data);
            }
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, msg);
            }
            // step back to the page before the failed request
            if (--page < 1) {
                // A failed page-1 request drops page to 0, and this puts it back to 1. Example: a
                // failed page 3 leaves page at 2, so the next load-more asks for page 3 again.
                page = 1;
            }
        }
    }
}
