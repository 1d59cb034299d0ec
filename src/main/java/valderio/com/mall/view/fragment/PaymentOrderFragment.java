/*
 * Shows a paged list of orders, all requested with list type 2, in a pull-to-refresh RecyclerView,
 * and lets the user open, cancel, pay for or confirm receipt of an order, or view its shipping.
 * Each action calls the injected presenter and shows a loading indicator, and the presenter's
 * answers arrive through the result callbacks below, which hide it. Paying takes three steps:
 * onOrderGoPayResult keeps the pay order id and sends a WeChat pay request, then a PayResultEvent
 * arrives over EventBus, and after a delay getPayResult is asked, whose answer opens
 * PayResultActivity.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import valderio.com.mall.view.activity.OrderDetailActivity;
import valderio.com.mall.view.activity.PayResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentOrderFragment extends BaseFragment implements CommonOrderContract.View {


    @Inject
    CommonOrderPresenter presenter;
    RecyclerView orderDetailRcy;
    private View inflate;
    /**
     * Number of the next page to ask for. Each request is followed by page++, so after a reload of
     * page 1 it holds 2, and after page 3 it holds 4.
     */
    private int page = 1;

    private List<CommonOrderBean.BodyBean.ItemsBean> datas;
    CommonOrderAdapter adapter;

    SmartRefreshLayout refreshLayout;

    /**
     * Last page number from the latest successful list result; load-more stops once page exceeds
     * it. Starting at 1 assumes only page 1 exists before any answer.
     */
    private int maxPage = 1;
    /**
     * Set by onOrderGoPayResult and used up by the next pay result event. It is 0 while no pay
     * request made here awaits its answer.
     */
    private int pay_order_id;
    /**
     * Order id from the latest successful go-pay answer, later passed to PayResultActivity in
     * onGetPayResult.
     */
    private String order_id;

    public static PaymentOrderFragment newInstance() {
        return new PaymentOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because initData below calls presenter.getOrderList and
        // presenter is null until inject runs.
        DaggerCommonOrderComponent.builder().appComponent(BaseAppContext.getAppComponent()).commonOrderPresenterModule(new CommonOrderPresenterModule(this)).build().inject(this);
        inflate = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Registration lets onMessageEvent receive PayResultEvent. It happens on each view
        // creation, and both onDestroyView and onDestroy unregister.
        EventBus.getDefault().register(this);
        initData();
        return inflate;
    }

    private void initData() {
        orderDetailRcy = $(inflate, R.id.rcy_order_detail);
        refreshLayout = $(inflate, R.id.smart_refresh_lyt);
        datas = new ArrayList<>();

        refreshLayout.setRefreshHeader(new WaveSwipeHeader(Objects.requireNonNull(getActivity())));   //设置 Header 为水波纹
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // With maxPage 3, loading page 3 leaves page at 4, so the next pull shows the
                // no-more-data toast instead of requesting. The footer is finished here because no
                // result callback will come.
                if (page > maxPage) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                } else {
                    presenter.getOrderList(2, page);
                    showFragLoading();
                    // Incremented as soon as the request is sent, not when it succeeds;
                    // onGetOrderListResult steps it back on failure.
                    page++;
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Full reload: the rows are cleared, page is forced to 1 for the request, and page
                // then becomes 2.
                clearData();
                presenter.getOrderList(2, page = 1);
                showFragLoading();
                page++;
            }
        });

        orderDetailRcy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter survives view recreation, so its click callbacks are created once per
        // fragment instance. They read the presenter field at click time.
        if (adapter == null) {
            adapter = new CommonOrderAdapter(getActivity(), (type, orderId) -> {
                switch (type) {
                    case 1://点击item
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", orderId));
                        break;
                    case 2://取消订单
                        // Cancelling and confirming receipt both ask the user first; the presenter
                        // call and the loading indicator happen only inside the alert's listener.
                        CommonErrorAlert commonAlert = new CommonErrorAlert(getActivity(), "是否确认取消订单?");
                        commonAlert.setOnEmptyListener(() -> {
                            presenter.cancelOrder(orderId, "cancel");
                            showFragLoading();
                        });
                        commonAlert.show();
                        break;
                    case 3://立即支付
                        // Starts payment; the answer comes back to onOrderGoPayResult.
                        presenter.orderGoPay(orderId, "2", "0");
                        showFragLoading();
                        break;
                    case 4://确认收货
                        CommonErrorAlert commonAlert1 = new CommonErrorAlert(getActivity(), "是否确认收货？");
                        commonAlert1.setOnEmptyListener(() -> {
                            presenter.confirmTakeGoods(orderId);
                            showFragLoading();
                        });
                        commonAlert1.show();

                        break;
                }
            }, (recId, orderId) -> {
                //查看物流
                presenter.getLogisticsInfo(orderId, "shipping", recId);
                showFragLoading();
            });
        }
        orderDetailRcy.setAdapter(adapter);

        clearData();
        presenter.getOrderList(2, page = 1);
        showFragLoading();
        page++;
    }


    /**
     * Public reload from page 1. It does nothing while presenter is still null, that is, before
     * onCreateView has injected it.
     */
    public void refreshData() {
        if (presenter != null) {
            clearData();
            presenter.getOrderList(2, page = 1);
            showFragLoading();
            page++;
        }
    }

    /**
     * Empties the list in place. The adapter is handed this same list object in
     * onGetOrderListResult.
     */
    private void clearData() {
        if (datas != null && !datas.isEmpty()) {
            datas.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//如果要在子线程中执行,用ThreadMode.BACKGROUND
    public void onMessageEvent(PayResultEvent event) {//必须加入Subscribe注解
        // Only result code "0" for a pay request made here triggers the query, and getResultCode
        // must not return null here. The query waits 1000 ms, then runs on the main thread using
        // the pay_order_id saved earlier, unless the fragment is destroyed first.
        int payOrderId = pay_order_id;
        pay_order_id = 0;
        if (event.getResultCode().equals("0") && payOrderId != 0) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(aLong -> {
                        presenter.getPayResult(payOrderId);
                        showFragLoading();
                    });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            clearData();
            if (presenter != null) {
                presenter.getOrderList(2, page = 1);
                showFragLoading();
                page++;
            }
        }
    }

    @Override
    public void onGetOrderListResult(boolean isSucces, int code, CommonOrderBean data, String msg) {
        // Both finish calls run whatever the request was, because this callback cannot tell a
        // refresh from a load-more.
        hideFragLoading();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (isSucces && code == 200) {
            // datas keeps earlier pages unless this is page 1. New items are appended, and the whole
            // list is handed to the adapter.
            maxPage = data.getBody().getMaxpage();
            List<CommonOrderBean.BodyBean.ItemsBean> items = data.getBody().getItems();
            // While page is 2 this answers a page-1 request, which replaces the rows, so two
            // page-1 loads that overlap show each order once.
            if (page == 2) {
                clearData();
            }
            if (items != null && !items.isEmpty()) {
                datas.addAll(items);
            }
            adapter.setData(datas);
        } else {
            ToastUtils.showToast(getActivity(), msg);
            // Steps page back by one on failure, never below 1. With page 3, the first page--
            // yields 3 and the second yields 2, which is the value assigned, so page becomes 2.
            // With page 1 or less, page becomes 1.
            page = page-- <= 1 ? 1 : page--;
        }
    }

    @Override
    public void onCancelOrderResult(boolean success, int code, CommonResult commonResult, String msg) {
        hideFragLoading();
        if (success && code == 200) {
            ToastUtils.showToast(getActivity(), "取消订单成功");
            clearData();
            presenter.getOrderList(2, page = 1);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onConfirmTakeGoodsResult(boolean success, int code, CommonResult commonResult, String msg) {
        hideFragLoading();
        if (success && code == 200) {
            ToastUtils.showToast(getActivity(), "收货成功");
            clearData();
            presenter.getOrderList(2, page = 1);
            showFragLoading();
            page++;
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onGetLogisticsInfoResult(boolean success, int code, LogisticsInfoBean data, String msg) {
        hideFragLoading();
        if (success && code == 200) {
            String shipping_id = data.getBody().getShipping_id();
            String shipping_name = data.getBody().getShipping_name();
            List<LogisticsInfoBean.BodyBean.InfoBean> info = data.getBody().getInfo();
            if (info != null && !info.isEmpty()) {
                LogisticsInfoAlert logisticsInfoAlert = new LogisticsInfoAlert(getActivity());
                logisticsInfoAlert.setData(shipping_id, shipping_name, info);
                logisticsInfoAlert.show();
            } else {
                ToastUtils.showToast(getActivity(), "暂无物流信息");
            }
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onOrderGoPayResult(boolean success, int code, OrderGoPayBean data, String msg) {
        hideFragLoading();
        if (success && code == 200) {
            OrderGoPayBean.BodyBean.SubBean subBean = data.getBody().getSub();
            pay_order_id = data.getBody().getPay_order_id();
            order_id = data.getBody().getOrder_id();

            Runnable payRunnable = () -> {
                PayReq request = new PayReq();
                //微信支付平台分配
                request.appId = subBean.getAppid();
                //商户号
                request.partnerId = subBean.getPartnerid();
                //预支付订单ID
                request.prepayId = subBean.getPrepayid();
                request.packageValue = subBean.getPackageValue();
                request.nonceStr = subBean.getNoncestr();
                request.timeStamp = subBean.getTimestamp();
                request.sign = subBean.getSign();
                BaseAppContext.api.sendReq(request);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onGetPayResult(boolean success, int code, OrderPayResultBean data, String msg) {
        hideFragLoading();
        if (success && code == 200) {
            String status = data.getBody().getStatus();
            Intent intent = new Intent(getActivity(), PayResultActivity.class).putExtra("status", status).putExtra("pageFlag", AllOrderFragment.ORDER_PAY_PAGE_FLAG).putExtra("orderId", order_id);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }
}
