/*
 * Shows a list of orders, one row per order, with the order's fields, a nested list of its goods
 * and action buttons that depend on the order status. setData supplies the rows; until then the
 * list is empty. Button taps and row taps go to callBack as an action code plus the order id. Taps
 * passed up from the nested goods adapter go to logisticsCallBack as that adapter's id plus the
 * order id.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.CommonOrderBean;
import valderio.com.mall.utils.functions.Action2;

public class CommonOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Action codes sent as the first argument of callBack. ORDER_DETAIL comes from a tap on the
     * whole row, and the other three come from the bottom buttons.
     */
    public static final int ORDER_DETAIL = 1;
    public static final int CANCEL_ORDER = 2;
    public static final int PAY_ORDER = 3;
    public static final int CONFIRM_TAKE_GOODS = 4;
    private Context context;
    private Action2<Integer,String> callBack;
    private Action2<String,String> logisticsCallBack;
    private List<CommonOrderBean.BodyBean.ItemsBean> items;
    /**
     * Replaced on every bind, so it refers only to the nested adapter of the row bound last. Each
     * row keeps its own adapter through its RecyclerView.
     */
    private OrderGoodsDetailAdapter adapter;

    public CommonOrderAdapter(Context context,Action2<Integer,String> callBack,
                              Action2<String,String> logisticsCallBack) {
        this.context = context;
        this.callBack = callBack;
        this.logisticsCallBack = logisticsCallBack;
    }

    /**
     * The list is stored as passed and every row is redrawn. Passing null makes getItemCount
     * return 0.
     */
    public void setData(List<CommonOrderBean.BodyBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_order_view,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (items == null) {
            return;
        }
        CommonOrderBean.BodyBean.ItemsBean itemsBean = items.get(position);
        List<CommonOrderBean.BodyBean.ItemsBean.OrderGoodsBean> orderGoods = itemsBean.getOrder_goods();
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.orderNum.setText("订单编号:" + itemsBean.getOrder_sn());
        holder.status.setText("状态:" + itemsBean.getStatusCn());
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // add_time is read as whole seconds and multiplied by 1000 for Date's milliseconds, e.g.
        // "1600000000" becomes 1600000000000. A non-numeric value throws NumberFormatException
        // during the bind. The result is shown in the device's default time zone.
        String addTime = sdf.format(new Date(Long.parseLong(itemsBean.getAdd_time()) * 1000));
        holder.time.setText("时间:" + addTime);
        holder.theConsignee.setText("收货人:" + itemsBean.getConsignee());
        holder.mobile.setText("电话:" + itemsBean.getMobile());
        holder.address.setText("地址:" + itemsBean.getShipping_address());
        holder.totalGoods.setText(String.format("共%s件商品",itemsBean.getOrder_goods().size()));
        holder.theFreight.setText("运费:￥" + itemsBean.getShipping_fee());
        holder.totalPrice.setText("合计:￥" + itemsBean.getPay_fee());
        // Status 7 shows one button for confirming receipt, status 1 shows cancel and pay, and any
        // other status hides the whole button group. Every branch sets all three views because a
        // recycled row may still show the buttons of an earlier order.
        if (itemsBean.getStatus() == 7) {
            holder.bottomBtnGrp.setVisibility(View.VISIBLE);
            holder.commonBtnTow.setVisibility(View.GONE);
            holder.commonBtn.setVisibility(View.VISIBLE);
            holder.commonBtn.setText("确认收货");
            holder.commonBtn.setOnClickListener(view -> { callBack.call(CONFIRM_TAKE_GOODS,itemsBean.getOrder_id());});
        } else if (itemsBean.getStatus() == 1) {
            holder.bottomBtnGrp.setVisibility(View.VISIBLE);
            holder.commonBtnTow.setVisibility(View.VISIBLE);
            holder.commonBtn.setVisibility(View.VISIBLE);
            holder.commonBtnTow.setText("取消订单");
            holder.commonBtn.setText("付款");
            holder.commonBtnTow.setOnClickListener(view -> { callBack.call(CANCEL_ORDER,itemsBean.getOrder_id());});
            holder.commonBtn.setOnClickListener(view -> { callBack.call(PAY_ORDER,itemsBean.getOrder_id());});
        } else {
            holder.bottomBtnGrp.setVisibility(View.GONE);
            holder.commonBtnTow.setVisibility(View.GONE);
            holder.commonBtn.setVisibility(View.GONE);
        }
        // Vertical scrolling of the nested goods list is turned off, so vertical scrolling is left
        // to the outer order list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new goods adapter is built on each bind. Its first callback argument is dropped, and
        // its second is sent on together with this row's order id.
        adapter = new OrderGoodsDetailAdapter(context, (action,recId) ->
                logisticsCallBack.call(recId,itemsBean.getOrder_id()));
        holder.goodsContainer.setLayoutManager(layoutManager);
        adapter.setData(orderGoods);
        holder.goodsContainer.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // An empty list and a null list both give zero rows.
        return items == null ? 0 : items.size();
    }
    private class ViewHolder extends RecyclerView.ViewHolder{

        TextView orderNum,status,time;
        TextView theConsignee,mobile,address;
        RecyclerView goodsContainer;
        TextView totalGoods,theFreight,totalPrice;
        View bottomBtnGrp;
        TextView commonBtn,commonBtnTow;

        /**
         * Lookups run once per created holder. Binding only fills these views and never looks them
         * up again.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNum = itemView.findViewById(R.id.tv_order_num);
            status = itemView.findViewById(R.id.tv_status);
            time = itemView.findViewById(R.id.tv_order_time);
            theConsignee = itemView.findViewById(R.id.tv_the_consignee);
            mobile = itemView.findViewById(R.id.tv_mobile);
            address = itemView.findViewById(R.id.tv_address);
            goodsContainer = itemView.findViewById(R.id.lyt_goods_container);
            totalGoods = itemView.findViewById(R.id.tv_total_goods);
            theFreight = itemView.findViewById(R.id.tv_the_freight);
            totalPrice = itemView.findViewById(R.id.tv_total_price);
            bottomBtnGrp = itemView.findViewById(R.id.grp_bottom_container);
            commonBtn = itemView.findViewById(R.id.btn_common_confirm);
            commonBtnTow = itemView.findViewById(R.id.btn_common_confirm_tow);
            // The position is read at tap time, not bind time, so the id matches the order the
            // recycled row currently shows. A row without a position ignores taps.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                callBack.call(ORDER_DETAIL,items.get(getAdapterPosition()).getOrder_id());
            });
        }
    }
}
