/*
 * Paged list of recommended members for a uid taken from the launching Intent. onCreate injects
 * the presenter through DaggerMyRecommendComponent, then initData wires the RecyclerView, empty
 * view and SmartRefreshLayout and requests page 1. The presenter calls onMyRecommendDataResult on
 * the main thread. That method appends items to the shared data list, updates maxPage, and
 * switches between the empty view and the list. The page counter is shared by pull-to-refresh,
 * load-more, the empty view's retry and the failure rollback.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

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

public class MyRecommendActivity extends BaseTitleActivity implements MyRecommendContract.View {

    RecyclerView mRecommendDetailRcy;
    CommonEmptyView emptyView;
    SmartRefreshLayout refreshLayout;
    /**
     * page is the last page requested. maxPage stays 0 until the first successful response, so
     * load-more before then always takes the "no more data" branch.
     */
    private int page = 1;
    private int maxPage = 0;
    public static final int FIRST_PAGE = 1;

    private List<MyRecommendBean.BodyBean.ItemsBean> data;
    private MyRecommendDetailAdapter adapter;
    private String uid;
    private String member_level;
    @Inject
    MyRecommendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        // Injection must run before initData, because initData calls presenter.getMyRecommendData
        // immediately.
        DaggerMyRecommendComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .myRecommendPresenterModule(new MyRecommendPresenterModule(this))
                .build()
                .inject(this);
        uid = getIntent().getStringExtra("uid");
        member_level = getIntent().getStringExtra("member_level");
        // A missing or empty member_level extra becomes "0", so the adapter and the callback below
        // always receive a non-empty value.
        member_level = TextUtils.isEmpty(member_level)?"0":member_level;
        setTitle(R.string.my_recommend);
        initData();
    }


    private void initData() {
        mRecommendDetailRcy = $(R.id.rcy_recommend_detail);
        emptyView = $(R.id.com_empty_view);
        refreshLayout = $(R.id.smart_refresh_lyt);
        data = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        WaveSwipeHeader refreshHeader = new WaveSwipeHeader(this);
        refreshHeader.setPrimaryColors(getResources().getColor(R.color.b72d40));
        refreshLayout.setRefreshHeader(refreshHeader);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecommendDetailRcy.setLayoutManager(linearLayoutManager);
        if (adapter == null) {
            // The adapter is created only once. The lambda parses member_level as an integer, so a
            // non-numeric extra would throw a NumberFormatException when the adapter invokes it.
            adapter = new MyRecommendDetailAdapter(this,1,
                    (uid,count)->{
                        if(!TextUtils.isEmpty(member_level)&&Integer.parseInt(member_level)>0){
                            Integer.parseInt(count);
                        }
                    },member_level);
        }

        mRecommendDetailRcy.setAdapter(adapter);
        //刷新
        emptyView.setRefreshCallBack(() -> {
            // Retrying from the empty view restarts at page 1. Clearing data after sending the
            // request still happens before the result arrives, because results are posted to the
            // main thread after this callback returns.
            page = FIRST_PAGE;
            presenter.getMyRecommendData(page,uid);
            if (!data.isEmpty()) {
                data.clear();
            }
        });
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with maxPage 3 and page 2, page becomes 3 before the request is sent.
                // With page 3, nothing is requested and both refresh indicators are stopped.
                if (maxPage > page) {
                    //加载前页面++
                    presenter.getMyRecommendData(++page,uid);
                    showLoading();
                } else {//没有更多了
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    ToastUtils.showToast(MyRecommendActivity.this,"没有更多数据了");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh resets paging to page 1 and drops the loaded items, so the
                // next result replaces the list rather than appending to it.
                page = FIRST_PAGE;
                presenter.getMyRecommendData(page,uid);
                if (!data.isEmpty()) {
                    data.clear();
                }
            }
        });

        // This is the initial load of page 1. The loading indicator is hidden again in
        // onMyRecommendDataResult.
        presenter.getMyRecommendData(page,uid);
        showLoading();
    }

    @Override
    public void onMyRecommendDataResult(boolean isTrue, int code, MyRecommendBean res, String msg) {
        hideLoading();
        emptyView.finshRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // All indicators are stopped first, so they end on both success and failure. A result
        // counts as success only when isTrue is set, res is non-null and code is 200. Otherwise
        // the failure branch shows a network alert or the message, then rolls page back one step;
        // for example, a failed load of page 3 leaves page at 2 so the next load-more asks for 3
        // again.
        if (isTrue && res != null && code == 200) {
            maxPage = res.getBody().getMaxpage();
            if (res.getBody().getItems() != null && !res.getBody().getItems().isEmpty()) {
                data.addAll(res.getBody().getItems());
            }
            // The empty view is shown only when the accumulated list is empty. If earlier pages
            // are already loaded, an empty later page keeps the list visible.
            if (null == data || data.isEmpty()){
                emptyView.setVisibility(android.view.View.VISIBLE);
                mRecommendDetailRcy.setVisibility(android.view.View.GONE);
            }else{
                emptyView.setVisibility(android.view.View.GONE);
                mRecommendDetailRcy.setVisibility(android.view.View.VISIBLE);
                adapter.setData(data);
            }
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this,msg);
            }

            //防止请求参数出现错乱
            page = page >= FIRST_PAGE ? page - 1 : FIRST_PAGE;
        }
    }


}
