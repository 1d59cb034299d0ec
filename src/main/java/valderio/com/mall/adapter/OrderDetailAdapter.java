/*
 * Renders one order's detail as a RecyclerView list with a header row (order number, status, time,
 * consignee, phone, address, note), one row per ordered item, and a footer (item count, freight,
 * total and an optional whole-order refund button). setDetailBean must be called before anything
 * shows: until then order_goods is null, getItemCount returns 0 and detailBean is never read.
 * getItemViewType maps each position to one of three row kinds, and onCreateViewHolder and
 * onBindViewHolder both switch on that kind. Item-row buttons report through the Action2 callback
 * with an action code and the item's rec_id. The footer's refund button goes through the
 * separately set OnItemClick listener.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.OrderDetailBean;
import valderio.com.mall.utils.functions.Action2;

/**
 * 类 描 述:订单详情适配器
 */

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //申请退货标志
    public static final int RETURN_GOODS = 4;
    //填写退货信息
    public static final int WRITE_RETURN_INFO = 5;
    //申请退款标志
    public static final int RETURN_MONEY = 6;
    /**
     * The order whose body feeds every row; it is read in onBindViewHolder only after
     * setDetailBean has set it.
     */
    private OrderDetailBean detailBean;
    private Context context;
    /**
     * Receives an action code and the item's rec_id from item-row buttons; the codes passed are
     * RETURN_GOODS, WRITE_RETURN_INFO and RETURN_MONEY.
     */
    private Action2<Integer, String> callBack;
    /**
     * Goods list taken from detailBean's body; whether it is null decides if the adapter shows any
     * rows at all.
     */
    private List<OrderDetailBean.BodyBean.OrderGoodsBean> order_goods;

    /**
     * Setting it is optional, because the footer click checks for null before calling it.
     */
    public void setLisetner(OnItemClick lisetner) {
        this.lisetner = lisetner;
    }

    //全单退款点击监听
    private OnItemClick lisetner;

    /**
     * Called from the footer's whole-order refund button with the order_id of the order shown.
     */
    public interface OnItemClick {
        void onTuiGui(String orderId);
    }

    /**
     * The adapter starts empty; rows appear only after setDetailBean.
     */
    public OrderDetailAdapter(Context context, Action2<Integer, String> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Expects a non-null bean with a body, since it reads the goods list at once;
     * notifyDataSetChanged then rebinds every row, header and footer included.
     */
    public void setDetailBean(OrderDetailBean detailBean) {
        this.detailBean = detailBean;
        this.order_goods = detailBean.getBody().getOrder_goods();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; any value other than ITEM_HEAD or ITEM_CENTER gets
        // the footer layout.
        if (viewType == ITEM_HEAD)
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail_head_view, parent, false));
        if (viewType == ITEM_CENTER)
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail_center_view, parent, false));
        return new BottomHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail_bottom_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by row kind; goods rows index the list at position - 1 because position 0 is
        // the header.
        if (getItemViewType(position) == ITEM_HEAD) {
            final OrderDetailBean.BodyBean body = detailBean.getBody();
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.orderNum.setText(String.format("订单编号%s", body.getOrder_sn()));
            headHolder.orderStatus.setText(String.format("状态:%s", body.getStatusCn()));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // add_time is parsed as seconds since the epoch and scaled to milliseconds, e.g.
            // "1500000000" becomes 1500000000000 ms; a non-numeric value makes parseLong throw.
            // SimpleDateFormat renders it in the device's default time zone.
            String time = format.format(new Date(Long.parseLong(body.getAdd_time()) * 1000));
            headHolder.orderTime.setText(String.format("时间:%s", time));
            headHolder.consignee.setText(String.format("收货人:%s", body.getConsignee()));
            headHolder.mobile.setText(String.format("电话:%s", body.getMobile()));
            headHolder.address.setText(String.format("地址:%s", body.getShipping_address()));
            headHolder.remark.setText(String.format("留言:%s", body.getRemark()));
        } else if (getItemViewType(position) == ITEM_CENTER) {
            final OrderDetailBean.BodyBean body = detailBean.getBody();
            if (order_goods == null || order_goods.isEmpty())
                return;

            // With 3 goods, positions 1, 2 and 3 map to list indexes 0, 1 and 2.
            final OrderDetailBean.BodyBean.OrderGoodsBean bean = order_goods.get(position - 1);
            Glide.with(context).load(bean.getPic_url()).into(((ItemHolder) holder).goodsImg);
            ((ItemHolder) holder).goodsName.setText(String.valueOf(bean.getGoods_name()));
            ((ItemHolder) holder).goodsPrice.setText("￥" + bean.getGoods_price());
            ((ItemHolder) holder).goodsNum.setText("X" + bean.getGoods_number());


            String order_status = body.getOrder_status();
            String return_goods_status = bean.getReturn_goods_status();
            String refund_status = bean.getRefund_status();
            String pay_status = body.getPay_status();
            // An empty pay_status becomes "0" so the Integer.parseInt in the refund check does not
            // throw and treats the order as unpaid.
            if (TextUtils.isEmpty(pay_status)) {
                pay_status = "0";
            }
            // The chain below takes the first match: order_status 7, 8 or 0 beats all else, then
            // return_goods_status, then refund_status. A refund state therefore shows only when
            // return status is outside 1 to 7 and the item is not returnable; e.g. return status
            // "0" with empty shipping_id, refund_status "0" and pay_status "1" sets up 申请退款
            // sending RETURN_MONEY. Each branch sets text, enabled state and listener, yet the two
            // lines after the chain hide container and button for every item.
            String shipping_id = bean.getShipping_id();

            // 订单状态为 7、8、0 时不提供任何操作，否则按退货状态、退款状态决定按钮
            if ((order_status.equals("7")) || (order_status.equals("8")) || (order_status.equals("0"))) {
                ((ItemHolder) holder).btnContainer.setVisibility(View.GONE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.GONE);
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if ((!TextUtils.isEmpty(bean.getShipping_id()) && return_goods_status.equals("0")) || (return_goods_status.equals("7"))) {//可退货
                ((ItemHolder) holder).btnContainer.setVisibility(View.GONE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.GONE);
                ((ItemHolder) holder).commonBtn.setText("申请退货");
                ((ItemHolder) holder).commonBtn.setEnabled(true);
                ((ItemHolder) holder).commonBtn.setClickable(true);
                ((ItemHolder) holder).commonBtn.setOnClickListener(v -> callBack.call(RETURN_GOODS, bean.getRec_id()));
            } else if (return_goods_status.equals("1")) {//等待退货审核
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("等待退货审核");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (return_goods_status.equals("2")) {//可以填写退货信息
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("填写退货信息");
                ((ItemHolder) holder).commonBtn.setEnabled(true);
                ((ItemHolder) holder).commonBtn.setClickable(true);
                ((ItemHolder) holder).commonBtn.setOnClickListener(v -> callBack.call(WRITE_RETURN_INFO, bean.getRec_id()));
            } else if (return_goods_status.equals("3")) {//待收货待退款
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("待收货待退款");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (return_goods_status.equals("4")) {//已收货待退款
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("已收货待退款");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (return_goods_status.equals("5")) {//已退款
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("已退款");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (return_goods_status.equals("6")) {//退款失败
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("退款失败");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (((refund_status.equals("0")) || (refund_status.equals("5")))
                    && (Integer.parseInt(pay_status) > 0) && TextUtils.isEmpty(shipping_id)) {//可申请退款
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("申请退款");
                ((ItemHolder) holder).commonBtn.setEnabled(true);
                ((ItemHolder) holder).commonBtn.setClickable(true);
                ((ItemHolder) holder).commonBtn.setOnClickListener(v -> callBack.call(RETURN_MONEY, bean.getRec_id()));
            } else if (refund_status.equals("1")) {//等待退款审核
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("等待退款审核");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (refund_status.equals("2")) {//审核通过待退款
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("审核通过待退款");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else if (refund_status.equals("3")) {//已退款
                ((ItemHolder) holder).btnContainer.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).commonBtn.setText("已退款");
                ((ItemHolder) holder).commonBtn.setEnabled(false);
                ((ItemHolder) holder).commonBtn.setClickable(false);
            } else {
                ((ItemHolder) holder).btnContainer.setVisibility(View.GONE);
                ((ItemHolder) holder).commonBtn.setVisibility(View.GONE);
            }

            // 商品操作按钮最终统一隐藏
            ((ItemHolder) holder).btnContainer.setVisibility(View.GONE);
            ((ItemHolder) holder).commonBtn.setVisibility(View.GONE);

        } else {
            //全单退款
            final OrderDetailBean.BodyBean bodyBean = detailBean.getBody();
            // The count is written only for a non-empty list; otherwise the view keeps whatever
            // text it already had.
            if (order_goods != null && !order_goods.isEmpty())
                ((BottomHolder) holder).goodsTotalNum.setText(String.format("共%s件商品", order_goods.size()));
            ((BottomHolder) holder).theFreight.setText(String.format("运费:%s", bodyBean.getShipping_fee()));
            ((BottomHolder) holder).totalPrice.setText(String.format("合计:￥%s", bodyBean.getPay_fee()));

            // Only status 5 shows the whole-order refund button; any other value hides it, which
            // also clears it on a recycled footer that showed it before.
            if (bodyBean.getStatus() == 5) {
                ((BottomHolder) holder).tv_money_back.setVisibility(View.VISIBLE);
                ((BottomHolder) holder).tv_money_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional, so a click with none set does nothing.
                        if (lisetner != null) {
                            lisetner.onTuiGui(bodyBean.getOrder_id());
                        }
                    }
                });


            } else {
                ((BottomHolder) holder).tv_money_back.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Header and footer add two rows to the goods: 3 goods give 5 rows, an empty list gives 2
        // (header at 0, footer at 1), and no data gives 0.
        return order_goods == null ? 0 : order_goods.size() + 2;
    }

    /**
     * Row-kind codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM_HEAD = 1;
    private static final int ITEM_CENTER = 2;
    private static final int ITEM_BOTTOM = 3;

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return ITEM_HEAD;
        // The last position, goods count + 1, is the footer, e.g. position 4 with 3 goods; every
        // position between it and 0 is a goods row.
        if (order_goods != null && position == order_goods.size() + 1)
            return ITEM_BOTTOM;
        return ITEM_CENTER;
    }

    /**
     * Header text views, looked up once when the header layout is inflated.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        TextView orderNum, orderStatus, orderTime, consignee, mobile, address, remark;

        private HeadHolder(@NonNull View itemView) {
            super(itemView);
            orderNum = itemView.findViewById(R.id.tv_order_num);
            orderStatus = itemView.findViewById(R.id.tv_status);
            orderTime = itemView.findViewById(R.id.tv_order_time);
            consignee = itemView.findViewById(R.id.tv_the_consignee);
            mobile = itemView.findViewById(R.id.tv_mobile);
            address = itemView.findViewById(R.id.tv_address);
            remark = itemView.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Goods row views; btnContainer and commonBtn carry the per-item action button whose state
     * onBindViewHolder sets.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName, goodsNum, goodsPrice, commonBtn;
        View btnContainer;


        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            goodsNum = itemView.findViewById(R.id.tv_goods_num);
            btnContainer = itemView.findViewById(R.id.grp_goods_btn_container);
            commonBtn = itemView.findViewById(R.id.btn_common_btn);
        }
    }

    /**
     * Footer views; tv_money_back is the whole-order refund button wired to the OnItemClick
     * listener.
     */
    private class BottomHolder extends RecyclerView.ViewHolder {
        TextView goodsTotalNum, theFreight, totalPrice;

        TextView tv_money_back;

        private BottomHolder(@NonNull View itemView) {
            super(itemView);
            tv_money_back = itemView.findViewById(R.id.tv_money_back);
            goodsTotalNum = itemView.findViewById(R.id.tv_total_goods);
            theFreight = itemView.findViewById(R.id.tv_the_freight);
            totalPrice = itemView.findViewById(R.id.tv_total_price);
        }
    }
}
