/*
 * Shows a paged, pull-to-refresh list of orders and runs order actions through the injected
 * CommonOrderPresenter. onCreateView injects the presenter, registers for EventBus events and
 * starts the first page load. The refresh, load-more and adapter callbacks call the presenter and
 * show a loading indicator, and each result callback hides it. Paying takes three steps.
 * onOrderGoPayResult saves the pay order id and sends a PayReq. A later PayResultEvent then
 * triggers a delayed getPayResult. Finally, onGetPayResult opens PayResultActivity.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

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
import valderio.com.mall.entity.PayResultEvent;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.activity.CommonOrderActivity;
import valderio.com.mall.view.activity.OrderDetailActivity;
import valderio.com.mall.view.activity.PayResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllOrderFragment extends BaseFragment implements CommonOrderContract.View {
    /**
     * Sent to PayResultActivity as the "pageFlag" extra in onGetPayResult.
     */
    public static final int ORDER_PAY_PAGE_FLAG = 10007;
    RecyclerView orderDetailRcy;
    SmartRefreshLayout refreshLayout;
    @Inject
    CommonOrderPresenter presenter;
    CommonOrderAdapter adapter;
    private View inflate;
    /**
     * Rows loaded so far, kept across pages until a refresh or a page-1 answer clears them. The
     * adapter receives this same list on each setData.
     */
    private List<CommonOrderBean.BodyBean.ItemsBean> datas;
    /**
     * Next page to request. Every load sets or reads it, requests, then increments it, so after
     * the first request it is 2.
     */
    private int page = 1;
    /**
     * Last page count from a successful list answer. For example, with maxPage 3, once pages 1 to
     * 3 have been requested page is 4 and load-more only shows a toast.
     */
    private int maxPage = 1;
    /**
     * Set in onAttach by a cast, so attaching to any activity other than CommonOrderActivity
     * throws ClassCastException.
     */
    CommonOrderActivity activity;
    /**
     * Saved by onOrderGoPayResult and used up by the next pay event, which looks it up one second
     * later if its result is "0". It is 0 while no go-pay made here awaits its answer.
     */
    private int pay_order_id;
    /**
     * Order id from the last go-pay answer, passed as the "orderId" extra in onGetPayResult.
     */
    private String order_id;

    public AllOrderFragment() {
        // Required empty public constructor
    }

    public static AllOrderFragment newInstance() {
        return new AllOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before initData, which calls the presenter right away.
        DaggerCommonOrderComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .commonOrderPresenterModule(new CommonOrderPresenterModule(this))
                .build()
                .inject(this);
        inflate = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Registering here lets onMessageEvent receive PayResultEvent posts while the view exists.
        EventBus.getDefault().register(this);
        initData();
        return inflate;
    }

    private void initData() {
        orderDetailRcy = $(inflate, R.id.rcy_order_detail);
        refreshLayout = $(inflate, R.id.smart_refresh_lyt);
        datas = new ArrayList<>();
        // requireNonNull throws if the fragment is not attached when the view is built.
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(Objects.requireNonNull(getActivity())));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page greater than maxPage means every known page has already been requested.
                if (page > maxPage) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                } else {
                    // The increment after the request makes the next load-more ask for the
                    // following page.
                    presenter.getOrderList(1, page);
                    showFragLoading();
                    page++;
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh drops all rows and restarts from page 1.
                if (datas != null && !datas.isEmpty()) {
                    datas.clear();
                }
                page = 1;
                presenter.getOrderList(1, page);
                showFragLoading();
                page++;
            }
        });

        orderDetailRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created only once, so a rebuilt view reuses it and its listeners. The
        // first listener handles types 1 to 4 and ignores others; the second asks for logistics
        // info by recId and orderId.
        if (adapter == null) {
            adapter = new CommonOrderAdapter(getActivity(), (type, orderId) -> {
                switch (type) {
                    case 1:
                        //订单详情
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", orderId));
                        break;
                    case 2:
                        //取消订单
                        CommonErrorAlert alert = new CommonErrorAlert(getActivity(), "是否确认取消订单？");
                        // The cancel request is sent only after the user confirms the alert.
                        alert.setOnEmptyListener(() -> {
                            presenter.cancelOrder(orderId, "cancel");
                            showFragLoading();
                        });
                        alert.show();
                        break;
                    case 3:
                        //去支付
                        presenter.orderGoPay(orderId, "2", "0");
                        showFragLoading();
                        break;
                    case 4:
                        //确认收货
                        CommonErrorAlert alert2 = new CommonErrorAlert(getActivity(), "是否确认收货？");
                        // As with cancelling, confirmation comes before the request.
                        alert2.setOnEmptyListener(() -> {
                            presenter.confirmTakeGoods(orderId);
                            showFragLoading();
                        });
                        alert2.show();
                        break;
                    default:
                        break;
                }
            }, (recId, orderId) -> {
                //物流信息
                presenter.getLogisticsInfo(orderId, "shipping", recId);
                // The loading indicator stays until onGetLogisticsInfoResult hides it.
                showFragLoading();
            });
        }
        orderDetailRcy.setAdapter(adapter);
        if (datas != null && !datas.isEmpty()) {
            datas.clear();
        }
        // Initial load, following the same reset, request and increment steps as a refresh.
        page = 1;
        presenter.getOrderList(1, page);
        showFragLoading();
        page++;

    }

    //刷新数据
    public void refreshData() {
        // Does nothing before onCreateView has injected the presenter.
        if (presenter != null){
            if (datas != null && !datas.isEmpty()) {
                datas.clear();
            }
            page = 1;
            presenter.getOrderList(1, page);
            showFragLoading();
            page++;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so list answers can pass order counts to the host activity.
        this.activity = (CommonOrderActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; the presenter null check skips the load then. Each
        // time the page becomes visible, the list reloads from page 1.
        if (isVisibleToUser && presenter != null) {
            if (datas != null && !datas.isEmpty()) {
                datas.clear();
            }
            page = 1;
            presenter.getOrderList(1, page);
            showFragLoading();
            page++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent event) {
        // Only a result code of "0" for a go-pay made here triggers the delayed pay-result lookup.
        int payOrderId = pay_order_id;
        // Cleared before the result is checked, so a failed or cancelled payment leaves no stale
        // id for a later event.
        pay_order_id = 0;
        if (event.getResultCode().equals("0") && payOrderId != 0) {
            // This waits one second and then queries the pay result on the main thread, unless
            // the fragment is destroyed first.
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(aLong -> {
                        // Uses the captured local, so a go-pay answered during the one-second wait
                        // cannot change which order is queried.
                        presenter.getPayResult(payOrderId);
                        showFragLoading();
                    });

        }
    }

    @Override
    public void onGetOrderListResult(boolean isSuccess, int code, CommonOrderBean bean, String msg) {
        // Both are finished because either gesture may have started this request.
        hideFragLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Success needs both the flag and code 200; anything else shows msg.
        if (isSuccess && code == 200) {
            List<CommonOrderBean.BodyBean.ItemsBean> items = bean.getBody().getItems();
            // While page is 2 this answers a page-1 request, which replaces the rows, so two
            // page-1 loads that overlap show each order once.
            if (page == 2) {
                datas.clear();
            }
            // An empty or null page keeps the rows already shown.
            if (items != null && !items.isEmpty()) {
                datas.addAll(items);
            }
            adapter.setData(datas);
            CommonOrderBean.BodyBean.OrderCountBean orderCount = bean.getBody().getOrderCount();
            // maxPage is refreshed from every successful answer, so the load-more limit follows
            // the server.
            maxPage = bean.getBody().getMaxpage();
            activity.setOrderCount(orderCount);
        } else {
            ToastUtils.showToast(getActivity(), msg);
            // Undoes the increment made at request time so a retry asks for the same page. For
            // example, page 3 after a failed page-2 request becomes 2, and page 1 stays 1.
            page = page <= 1 ? 1 : page - 1;
        }
    }

    @Override
    public void onCancelOrderResult(boolean isSuccess, int code, CommonResult result, String msg) {
        hideFragLoading();
        if (isSuccess && code == 200) {
            ToastUtils.showToast(getActivity(), "取消订单成功");
            if (datas != null && !datas.isEmpty()) {
                datas.clear();
            }
            // After a successful cancel, the list reloads from page 1 to show the new state.
            page = 1;
            presenter.getOrderList(1, page);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onConfirmTakeGoodsResult(boolean isSuccess, int code, CommonResult result, String msg) {
        hideFragLoading();
        if (isSuccess && code == 200) {
            ToastUtils.showToast(getActivity(), "收货成功");
            if (datas != null && !datas.isEmpty()) {
                datas.clear();
            }
            // After confirming receipt, the list also reloads from page 1.
            page = 1;
            presenter.getOrderList(1, page);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onGetLogisticsInfoResult(boolean isSuccess, int code, LogisticsInfoBean bean, String msg) {
        hideFragLoading();
        if (isSuccess && code == 200) {
            String shipping_id = bean.getBody().getShipping_id();
            String shipping_name = bean.getBody().getShipping_name();
            List<LogisticsInfoBean.BodyBean.InfoBean> info = bean.getBody().getInfo();
            // Shows the alert only when there are entries; an empty or null list shows a toast
            // instead.
            if (info != null && !info.isEmpty()) {
                LogisticsInfoAlert alert = new LogisticsInfoAlert(getActivity());
                alert.setData(shipping_id, shipping_name, info);
                alert.show();
            } else {
                ToastUtils.showToast(getActivity(), "暂无物流信息");
            }
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onOrderGoPayResult(boolean isSuccess, int code, OrderGoPayBean bean, String msg) {
        hideFragLoading();
        if (isSuccess && code == 200) {
            OrderGoPayBean.BodyBean.SubBean sub = bean.getBody().getSub();
            // Saved before the pay request so the pay event that follows can look it up.
            pay_order_id = bean.getBody().getPay_order_id();
            order_id = bean.getBody().getOrder_id();
            // Copies the seven signing fields from sub into a PayReq and sends it through
            // BaseAppContext.api on a new thread rather than the main thread.
            Runnable payRunnable = () -> {
                final PayReq payReq = new PayReq();
                payReq.appId = sub.getAppid();
                payReq.partnerId = sub.getPartnerid();
                payReq.prepayId = sub.getPrepayid();
                payReq.packageValue = sub.getPackageValue();
                payReq.nonceStr = sub.getNoncestr();
                payReq.timeStamp = sub.getTimestamp();
                payReq.sign = sub.getSign();
                BaseAppContext.api.sendReq(payReq);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }


    }

    @Override
    public void onGetPayResult(boolean isSuccess, int code, OrderPayResultBean bean, String msg) {
        hideFragLoading();
        if (isSuccess && code == 200) {
            String status = bean.getBody().getStatus();
            // status comes from this answer, while orderId is the one saved at go-pay time.
            startActivity(new Intent(getActivity(), PayResultActivity.class)
                    .putExtra("status", status).putExtra("pageFlag", ORDER_PAY_PAGE_FLAG).putExtra("orderId", order_id));
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }
}
