/*
 * Shows shipment tracking in a dialog. The constructor creates a LogisticsAdapter. getView
 * inflates the layout, and initData binds the courier labels and a vertical RecyclerView. setData
 * fills the labels and hands the tracking entries to the adapter, and the close icon dismisses the
 * dialog.
 */
package valderio.com.mall.alert;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.adapter.LogisticsAdapter;
import valderio.com.mall.bean.LogisticsInfoBean;
import valderio.com.mall.customview.OverLayer;

/**
 * <p>模块描述:显示物流信息弹窗</p>
 */

public class LogisticsInfoAlert extends OverLayer {
    private LogisticsAdapter adapter;

    public LogisticsInfoAlert(Context context) {
        super(context);
        this.context = context;
        disableFadeDismiss();
        // The adapter is created after super(context), so it exists before any setData call and is
        // reused by later calls.
        if (adapter == null) {
            adapter = new LogisticsAdapter(context);
        }
    }

    private View view;
    private TextView courierCompany;
    private TextView courierNum;
    private RecyclerView logisticsDetailRcy;
    private Context context;

    /**
     * Needs both the constructor and getView to have run. Each call replaces the adapter's data
     * and reattaches it; for logisticsCompany SF the first label reads 快递公司:SF.
     */
    public void setData(String courierNo, String logisticsCompany, List<LogisticsInfoBean.BodyBean.InfoBean> data) {
        courierCompany.setText(String.format("快递公司:%s", logisticsCompany));
        courierNum.setText(String.format("快递单号:%s", courierNo));
        adapter.setData(data);
        logisticsDetailRcy.setAdapter(adapter);
    }

    @Override
    public View getView(Context context, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.view_logistics_alert_v, parent, false);
        initData();
        return view;
    }

    private void initData() {
        courierCompany = view.findViewById(R.id.tv_courier_company);
        courierNum = view.findViewById(R.id.tv_courier_number);
        logisticsDetailRcy = view.findViewById(R.id.rcy_logistics_detail);
        logisticsDetailRcy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }
}
