/*
 * Shows a paged list of earnings items under a title and an amount, loading more pages as the user
 * pulls up. onCreate injects the presenter, binds the views and then requests page 1. The
 * presenter answers through the result callbacks, which append items to one shared list and
 * refresh the adapter. page holds the next page to request and maxPage the last page the server
 * reported; the load-more listener compares them before sending a request. Only the today request
 * is issued here.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.PersonalCenterCommonAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.PersonaCenterTodayEarningsBean;
import valderio.com.mall.customview.CommonEmptyView;
import valderio.com.mall.utils.DensityUtils;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.StringUtils;
import valderio.com.mall.utils.ToastUtils;

public class PersonalCenterGeneralActivity extends BaseTitleActivity implements PersonaCenterEarningsContract.View {
    TextView mItemTitle;
    TextView mMoney;
    RecyclerView mDetailListRcy;
    SmartRefreshLayout refreshLayout;
    private CommonEmptyView emptyView;
    /**
     * Read from the launching intent's "flag" extra; 0 when the extra is absent.
     */
    private int flag;
    @Inject
    PersonaCenterEarningsPresenter presenter;

    private List<PersonaCenterTodayEarningsBean.BodyBean.ItemsBean> itemsBeans;
    private PersonalCenterCommonAdapter centerCommonAdapter;
    /**
     * page starts at 1. maxPage stays 0 until the first successful result, so a load-more before
     * then shows the no-more-data toast.
     */
    private int page = 1;
    private int maxPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_general);

        // Injection must come before setPageTitle, which calls the presenter. initData must also
        // come before setPageTitle, because initData assigns mItemTitle and setPageTitle writes to
        // it.
        DaggerPersonaCenterEarningsComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .personaCenterEarningsPresenterModule(new PersonaCenterEarningsPresenterModule(this))
                .build()
                .inject(this);
        flag = getIntent().getIntExtra("flag", 0);
        initData();
        setPageTitle();
    }

    private void setPageTitle() {
        //今日
        setTitle(R.string.today_earnings);
        mItemTitle.setText(R.string.today_earnings);
        // Clears earlier items so a fresh first-page request does not append to an old list.
        if (itemsBeans != null && !itemsBeans.isEmpty()) {
            itemsBeans.clear();
        }
        page = 1;
        presenter.getTodayEarnings(page);
        showLoading();
        // Incremented after the call, so page now names the next page to fetch, here 2.
        page++;
    }

    private void initData() {
        mItemTitle = $(R.id.tv_item_title);
        mMoney = $(R.id.tv_money);
        mDetailListRcy = $(R.id.rcy_detail_list);
        emptyView = $(R.id.com_empty_view);
        refreshLayout = $(R.id.smart_refresh_lyt);
        // Pull-down refresh is off; only load-more at the bottom triggers further requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        itemsBeans = new ArrayList<>();
        if (centerCommonAdapter == null) {
            centerCommonAdapter = new PersonalCenterCommonAdapter(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDetailListRcy.setLayoutManager(manager);
        mDetailListRcy.setAdapter(centerCommonAdapter);

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with maxPage 3, two load-mores fetch pages 2 and 3 and leave page at 4. The
            // next pull then shows the toast and only ends the footer animation.
            if (page <= maxPage) {
                presenter.getTodayEarnings(page);
                showLoading();
                page++;
            } else {
                ToastUtils.showToast(this, "没有更多数据了");
                this.refreshLayout.finishRefresh();
                this.refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onTodayEarningsResult(boolean isSuccess, int code, PersonaCenterTodayEarningsBean bean, String error) {
        // Loading and both refresh states are ended first, whatever the outcome, so the footer
        // does not keep spinning.
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Success needs code 200 as well as a bean; a delivered bean with any other code takes the
        // error branch.
        if (isSuccess && bean != null && code == 200) {
            maxPage = bean.getBody().getMaxpage();
            // Items are appended, so pages accumulate and the adapter receives the whole list each
            // time.
            itemsBeans.addAll(bean.getBody().getItems());
            if (itemsBeans != null && !itemsBeans.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                mDetailListRcy.setVisibility(View.VISIBLE);
                centerCommonAdapter.setData(itemsBeans);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mDetailListRcy.setVisibility(View.GONE);
            }
            mMoney.setText(StringUtils.changeTextViewCharSize(" " + bean.getBody().getIntegral(), DensityUtils.sp2px(this, 25), 0, 1));
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, error);
            }
            // The two post-decrements net to one step. With page 3, 3 > 0 holds and page ends at
            // 2, so the failed page can be requested again; a page of 0 or less becomes 1.
            page = page-- > 0 ? page-- : 1;
        }
    }

    /**
     * Same handling as the today callback, except that the amount shown is total_profit with a
     * currency prefix.
     */
    @Override
    public void onTotalEarningsResult(boolean isSuccess, int code, PersonaCenterTodayEarningsBean bean, String error) {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (isSuccess && bean != null && code == 200) {
            maxPage = bean.getBody().getMaxpage();
            itemsBeans.addAll(bean.getBody().getItems());
            if (itemsBeans != null && !itemsBeans.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                mDetailListRcy.setVisibility(View.VISIBLE);
                centerCommonAdapter.setData(itemsBeans);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mDetailListRcy.setVisibility(View.GONE);
            }
            mMoney.setText(StringUtils.changeTextViewCharSize("￥ " + bean.getBody().getTotal_profit(), DensityUtils.sp2px(this, 25), 0, 1));
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, error);
            }
            page = page-- > 0 ? page-- : 1;
        }
    }

    @Override
    public void onBeanEarningsResult(boolean isSuccess, int code, PersonaCenterTodayEarningsBean bean, String error) {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Unlike the other two callbacks, this one sets the amount as the plain text of pat_money,
        // before list visibility is decided.
        if (isSuccess && bean != null && code == 200) {
            itemsBeans.addAll(bean.getBody().getItems());
            maxPage = bean.getBody().getMaxpage();
            mMoney.setText(String.valueOf(bean.getBody().getPat_money()));
            if (itemsBeans != null && !itemsBeans.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                mDetailListRcy.setVisibility(View.VISIBLE);
                centerCommonAdapter.setData(itemsBeans);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mDetailListRcy.setVisibility(View.GONE);
            }
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, error);
            }
            // Same rollback as in the today callback: page 3 becomes 2, and any page of 0 or less
            // becomes 1.
            page = page-- > 0 ? page-- : 1;
        }
    }
}
