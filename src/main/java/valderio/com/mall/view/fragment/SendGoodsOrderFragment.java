/*
 * Shows a paged list of orders fetched with status 3 through an injected presenter, with
 * pull-to-refresh, load-more and per-order actions for details, cancelling, confirming receipt and
 * viewing logistics. onCreateView injects the presenter, and initData then binds the views, wires
 * the listeners and requests page 1. The field page is shared by every path: each request sends
 * the current page and then increments it. Each result callback stops the loading indicators. A
 * list result either replaces or extends datas. A cancel or confirm success restarts from page 1.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * <pre>
 *  desc    : 待收货订单
 * </pre>
 */
public class SendGoodsOrderFragment extends BaseFragment implements CommonOrderContract.View {

    /**
     * Set by the Dagger component in onCreateView, so it is null until the view is first created;
     * setUserVisibleHint checks for that.
     */
    @Inject
    CommonOrderPresenter presenter;
    RecyclerView orderDetailRcy;
    SmartRefreshLayout refreshLayout;

    private View inflate;

    /**
     * Holds every page loaded since the last reset. A page-1 response replaces it and any other is
     * appended to it, then the whole list is handed to the adapter.
     */
    private List<CommonOrderBean.BodyBean.ItemsBean> datas;
    /**
     * Next page to request, not the last one shown: after a page-1 request it is 2, after page 2
     * it is 3.
     */
    private int page = 1;
    /**
     * Taken from the last successful response; load-more stops once page exceeds it, e.g. maxPage
     * 2 with pages 1 and 2 loaded leaves page 3, so a toast appears and no request is sent.
     */
    private int maxPage = 1;

    CommonOrderAdapter adapter;

    public static SendGoodsOrderFragment newInstance() {
        return new SendGoodsOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before initData, which calls the presenter.
        DaggerCommonOrderComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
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

        // Throws if the fragment is not attached to an activity at this point.
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(Objects.requireNonNull(getActivity())));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so this is true only when
                // everything up to maxPage has been requested.
                if (page > maxPage) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                    return;
                }
                presenter.getOrderList(3, page);
                showFragLoading();
                // Incremented right after sending; a failed answer decrements it again in
                // onGetOrderListResult.
                page++;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                clearData();
                // Numbering restarts at 1 after clearing, and the page-1 result replaces the rows.
                presenter.getOrderList(3, page = 1);
                showFragLoading();
                page++;
            }
        });

        orderDetailRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Built once per fragment instance and reattached to each newly inflated RecyclerView, so
        // rows and callbacks survive a recreated view.
        if (adapter == null)
            adapter = new CommonOrderAdapter(getActivity(), (type, orderId) -> {
                // Type 1 opens the detail screen with the order id. Types 2 and 4 ask for
                // confirmation before cancelling or confirming receipt. Any other type does
                // nothing.
                switch (type) {
                    case 1: //订单详情
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", orderId));
                        break;
                    case 2: //取消订单
                        CommonErrorAlert alert = new CommonErrorAlert(getActivity(), "是否确认取消订单?");
                        alert.setOnEmptyListener(() -> {
                            presenter.cancelOrder(orderId, "cancel");
                            showFragLoading();
                        });
                        alert.show();
                        break;
                    case 4: //确认收货
                        CommonErrorAlert alert2 = new CommonErrorAlert(getActivity(), "是否确认收货？");
                        alert2.setOnEmptyListener(() -> {
                            presenter.confirmTakeGoods(orderId);
                            showFragLoading();
                        });
                        alert2.show();
                        break;
                }
            }, (recId, orderId) -> {
                // Second adapter callback: asks for logistics of one order, passing the order id
                // and the record id in the reverse order of the callback's arguments.
                presenter.getLogisticsInfo(orderId, "shipping", recId);
                showFragLoading();
            });

        orderDetailRcy.setAdapter(adapter);

        // Initial load, so the list fills even when setUserVisibleHint ran before the presenter
        // existed.
        clearData();
        presenter.getOrderList(3, page = 1);
        showFragLoading();
        page++;
    }

    /**
     * Every reload from page 1 calls this first, and onGetOrderListResult again for its answer.
     */
    private void clearData() {
        // The null check keeps this harmless before initData has created the list.
        if (datas != null && !datas.isEmpty())
            datas.clear();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 each time the fragment becomes visible; before injection presenter
        // is null and the load is left to initData.
        if (isVisibleToUser && presenter != null) {
            clearData();
            presenter.getOrderList(3, page = 1);
            showFragLoading();
            page++;
        }
    }

    @Override
    public void onGetOrderListResult(boolean result, int code, CommonOrderBean commonOrderBean, String errMessage) {
        // Both refresh states are finished whatever the outcome, so neither spinner stays running
        // after a failure.
        hideFragLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (result && code == 200) {
            List<CommonOrderBean.BodyBean.ItemsBean> items = commonOrderBean.getBody().getItems();
            // maxPage is updated on every successful page, so load-more follows the latest server
            // count.
            maxPage = commonOrderBean.getBody().getMaxpage();
            // While page is 2 this answers a page-1 request, which replaces the rows, so two
            // page-1 loads that overlap show each order once.
            if (page == 2)
                clearData();
            // An empty or null page adds nothing, but the adapter still receives the current list.
            if (items != null && !items.isEmpty())
                datas.addAll(items);
            adapter.setData(datas);
        } else {
            ToastUtils.showToast(getActivity(), errMessage);
            // Undoes the increment made when the request was sent, so the same page is retried
            // next, e.g. a failed page 3 moves page from 4 back to 3; the clamp keeps it at 1 or
            // more.
            page--;
            if (page < 1){
                page=1;
            }
        }
    }

    @Override
    public void onCancelOrderResult(boolean result, int code, CommonResult commonResult, String errMessage) {
        hideFragLoading();
        if (result && code == 200) {
            ToastUtils.showToast(getActivity(), "取消订单成功");
            // The list changed on the server, so it is cleared and reloaded from page 1 rather
            // than patched locally.
            clearData();
            presenter.getOrderList(3, page = 1);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), errMessage);
        }
    }

    @Override
    public void onConfirmTakeGoodsResult(boolean result, int code, CommonResult commonResult, String errMessage) {
        hideFragLoading();
        if (result && code == 200) {
            ToastUtils.showToast(getActivity(), "收货成功");
            clearData();
            presenter.getOrderList(3, page = 1);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), errMessage);
        }
    }

    @Override
    public void onGetPayResult(boolean result, int code, OrderPayResultBean orderPayResultBean, String errMessage) {

    }

    @Override
    public void onOrderGoPayResult(boolean result, int code, OrderGoPayBean orderGoPayBean, String errMessage) {

    }

    @Override
    public void onGetLogisticsInfoResult(boolean result, int code, LogisticsInfoBean logisticsInfoBean, String errMessage) {
        hideFragLoading();
        if (result && code == 200) {
            String shipping_id = logisticsInfoBean.getBody().getShipping_id();
            String shipping_name = logisticsInfoBean.getBody().getShipping_name();
            List<LogisticsInfoBean.BodyBean.InfoBean> info = logisticsInfoBean.getBody().getInfo();
            // An empty or missing list of logistics entries only shows a toast; otherwise a dialog
            // shows the shipping id, shipping name and entries.
            if (info == null || info.isEmpty()) {
                ToastUtils.showToast(getActivity(), "暂无物流信息");

            } else {
                LogisticsInfoAlert alert = new LogisticsInfoAlert(getActivity());
                alert.setData(shipping_id, shipping_name, info);
                alert.show();
            }
        } else {
            ToastUtils.showToast(getActivity(), errMessage);
        }
    }
}
