/*
 * Shows one paged list of orders inside a pull-to-refresh layout and handles the presenter's
 * result callbacks. Every list request uses the fixed list type 4. The page field holds the next
 * page to ask for. Each request is followed by page++, so while a request for page N is pending,
 * page equals N+1, and a failed result steps it back. Creating the view, becoming visible,
 * pull-to-refresh, and a successful cancel or receipt confirmation all restart from page 1, while
 * load-more appends. Row actions from the adapter open the detail screen, show confirm dialogs, or
 * start a logistics lookup whose result shows in an alert.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import valderio.com.mall.adapter.CommonOrderAdapter;
import valderio.com.mall.alert.CommonErrorAlert;
import valderio.com.mall.alert.LogisticsInfoAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseFragment;
import valderio.com.mall.bean.CommonOrderBean;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LogisticsInfoBean;
import valderio.com.mall.bean.OrderGoPayBean;
import valderio.com.mall.bean.OrderPayResultBean;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.activity.OrderDetailActivity;

public class ReceivingOrderFragment extends BaseFragment implements CommonOrderContract.View {

    /**
     * Injected in onCreateView and null until then; setUserVisibleHint relies on that null to skip
     * loading before the view exists.
     */
    @Inject
    CommonOrderPresenter presenter;
    RecyclerView orderDetailRcy;
    private View inflate;
    SmartRefreshLayout refreshLayout;
    /**
     * Rows handed to the adapter. initData replaces it with a new list each time it runs; list
     * results clear it or append to it.
     */
    List<CommonOrderBean.BodyBean.ItemsBean> datas;
    /**
     * Next page number to request, not the page on screen; it starts at 1.
     */
    private int page = 1;
    /**
     * Last page reported by the latest successful list result; load-more stops once page exceeds
     * it.
     */
    private int maxPage = 1;
    /**
     * Built only when still null, so a recreated view reuses the same adapter and its click
     * handlers.
     */
    CommonOrderAdapter adapter;

    public static ReceivingOrderFragment newInstance() {
        return new ReceivingOrderFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run before initData, which calls the presenter at once. The module is
        // given this fragment as the view that receives the result callbacks.
        DaggerCommonOrderComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .commonOrderPresenterModule(new CommonOrderPresenterModule(this))
                .build().inject(this);
        inflate = inflater.inflate(R.layout.fragment_all_order, container, false);
        initData();
        return inflate;
    }

    private void initData() {
        orderDetailRcy = $(inflate, R.id.rcy_order_detail);
        refreshLayout = $(inflate, R.id.smart_refresh_lyt);
        datas = new ArrayList<>();
        // requireNonNull throws if the fragment has no host activity at this point.
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(Objects.requireNonNull(getActivity())));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with maxPage 3, once pages 1 to 3 have been requested page is 4, so the
                // next pull shows the no-more toast and closes the footer without a request.
                if (page > maxPage) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                } else {
                    presenter.getOrderList(4, page);
                    showFragLoading();
                    // Advanced right after sending, so a second pull before the result arrives
                    // asks for the following page.
                    page++;
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the rows at once; the page-1 result clears them again when it arrives.
                clearData();
                page = 1;
                presenter.getOrderList(4, page);
                showFragLoading();
                page++;
            }
        });
        orderDetailRcy.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));

        if (adapter == null) {
            // The first callback gets an action type and an order id. Type 1 opens the detail
            // screen with the id as the orderId extra. Types 2 and 4 show a confirm dialog first.
            // Any other type does nothing.
            adapter = new CommonOrderAdapter(getActivity(), (type, id) -> {
                switch (type) {
                    case 1://跳转到详情界面
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                                .putExtra("orderId", id));
                        break;
                    case 2:
                        CommonErrorAlert alert = new CommonErrorAlert(getActivity(), "是否确认取消订单?");
                        // The cancel call and loading indicator run only when the dialog's
                        // listener fires, not when the dialog opens.
                        alert.setOnEmptyListener(() -> {
                            presenter.cancelOrder(id, "cancel");
                            showFragLoading();
                        });
                        alert.show();
                        break;
                    case 4:
                        CommonErrorAlert confirmAlert = new CommonErrorAlert(getActivity(), "是否确认收货？");
                        confirmAlert.setOnEmptyListener(() -> {
                            presenter.confirmTakeGoods(id);
                            showFragLoading();
                        });
                        confirmAlert.show();
                        break;
                    default:
                        break;
                }
            }, (recId, orderId) -> {
                // The second callback fetches logistics for one order, passing both ids to the
                // presenter; the answer arrives in onGetLogisticsInfoResult.
                presenter.getLogisticsInfo(orderId, "shipping", recId);
                showFragLoading();
            });
        }
        orderDetailRcy.setAdapter(adapter);

        // Starts the first load; if the tab is also made visible, setUserVisibleHint starts
        // another page-1 load.
        clearData();
        page = 1;
        presenter.getOrderList(4, page);
        showFragLoading();
        page++;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 each time the tab becomes visible. A hint that arrives before
        // onCreateView is ignored, because presenter is still null then.
        if (isVisibleToUser && presenter != null) {
            clearData();
            page = 1;
            presenter.getOrderList(4, page);
            showFragLoading();
            page++;
        }
    }

    private void clearData() {
        // Null-safe, so it can run before initData has created the list.
        if (datas != null && !datas.isEmpty()) {
            datas.clear();
        }
    }

    @Override
    public void onGetOrderListResult(boolean isSuccess, int code, CommonOrderBean res, String errMsg) {
        // Header and footer are both closed, whichever one started the request, and on failure
        // too. refreshLayout is null-checked because only initData sets it.
        hideFragLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (isSuccess && code == 200) {
            // Updates the limit that onLoadMore compares page against.
            maxPage = res.getBody().getMaxpage();
            List<CommonOrderBean.BodyBean.ItemsBean> items = res.getBody().getItems();
            // While page is 2 this answers a page-1 request, which replaces the rows, so two
            // page-1 loads that overlap show each order once.
            if (page == 2) {
                clearData();
            }
            if (items != null && !items.isEmpty()) {
                datas.addAll(items);
            }
            // The adapter gets the same list object each time, even when the page had no items.
            adapter.setData(datas);
        } else {
            ToastUtils.showToast(getActivity(), errMsg);
            // Rolls page back so the next pull asks for the failed page again. Example: a failed
            // load-more of page 3 had left page at 4, and this sets it back to 3. The floor keeps
            // it at 1 or more.
            if (page <= 1) {
                page = 1;
            } else {
                page--;
            }
        }
    }

    @Override
    public void onOrderGoPayResult(boolean isSuccess, int code, OrderGoPayBean res, String errMsg) {

    }

    @Override
    public void onGetPayResult(boolean isSuccess, int code, OrderPayResultBean res, String errMsg) {

    }

    @Override
    public void onCancelOrderResult(boolean isSuccess, int code, CommonResult res, String errMsg) {
        hideFragLoading();
        // A successful cancel reloads from page 1 rather than editing the row, so the rows come
        // from a fresh first page.
        if (isSuccess && code == 200) {
            ToastUtils.showToast(getActivity(), "取消订单成功");
            clearData();
            page = 1;
            presenter.getOrderList(4, page);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), errMsg);
        }
    }

    @Override
    public void onConfirmTakeGoodsResult(boolean isSuccess, int code, CommonResult res, String errMsg) {
        hideFragLoading();
        // After a successful receipt confirmation the list is rebuilt from page 1, as after a
        // cancel.
        if (isSuccess && code == 200) {
            ToastUtils.showToast(getActivity(), "收货成功");
            clearData();
            page = 1;
            presenter.getOrderList(4, page);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), errMsg);
        }
    }

    @Override
    public void onGetLogisticsInfoResult(boolean isSuccess, int code, LogisticsInfoBean res, String errMsg) {
        hideFragLoading();
        if (isSuccess && code == 200) {
            // The shipping id and name go to the alert along with the tracking entries.
            String id = res.getBody().getShipping_id();
            String name = res.getBody().getShipping_name();
            List<LogisticsInfoBean.BodyBean.InfoBean> info = res.getBody().getInfo();
            // The alert opens only when there is at least one entry; a null or empty list gives a
            // toast instead.
            if (info != null && !info.isEmpty()) {
                LogisticsInfoAlert alert = new LogisticsInfoAlert(getActivity());
                alert.setData(id, name, info);
                alert.show();
            } else {
                ToastUtils.showToast(getActivity(), "暂无物流信息");
            }
        } else {
            ToastUtils.showToast(getActivity(), errMsg);
        }
    }
}
