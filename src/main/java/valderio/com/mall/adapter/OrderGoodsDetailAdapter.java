/*
 * Shows the goods of one order as a flat list, each row with image, name, price, quantity and, in
 * some shipping states, a 查看物流 button. setData replaces the list and rebinds every row; until it
 * is called getItemCount is 0. A button click passes VIEW_LOGISTICS_INFORMATION and the item's
 * rec_id to the Action2 callback given to the package-private constructor.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.CommonOrderBean;
import valderio.com.mall.utils.functions.Action2;

/**
 * 类 描 述:订单商品详情适配器
 */

public class OrderGoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //查看物流信息标识
    public static final int VIEW_LOGISTICS_INFORMATION = 1001;
    private Context context;
    /**
     * Rows map one to one onto this list; null means no rows.
     */
    private List<CommonOrderBean.BodyBean.ItemsBean.OrderGoodsBean> data;
    private Action2<Integer, String> callBack;

    /**
     * Package-private, so only code in the adapter package can create it.
     */
    OrderGoodsDetailAdapter(Context context, Action2<Integer, String> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void setData(List<CommonOrderBean.BodyBean.ItemsBean.OrderGoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_order_goods_detail_v, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position indexes data directly, since this adapter has no header or footer rows.
        final CommonOrderBean.BodyBean.ItemsBean.OrderGoodsBean bean = data.get(position);

        // After the row is filled, the button shows when shipping_status is "1", or when it is "7"
        // and return_goods_status is "2"; e.g. "7" with "3" hides it. Only the shown branch sets
        // text and listener, so a recycled hidden row keeps its earlier ones behind the hidden
        // group.
        Glide.with(context).load(bean.getPic_url()).into(((ViewHolder) holder).goodsImg);
        ((ViewHolder) holder).goodsName.setText(String.valueOf(bean.getGoods_name()));
        ((ViewHolder) holder).goodsPrice.setText("￥ " + bean.getGoods_price());
        ((ViewHolder) holder).goodsNum.setText("X" + bean.getGoods_number());

        //发货状态为 1，或发货状态为 7 且退货状态为 2 时可查看物流
        if (!bean.getShipping_status().equals("1") && (!bean.getShipping_status().equals("7") ||
                !bean.getReturn_goods_status().equals("2"))) {//表示不显示查看物流
            ((ViewHolder) holder).btnContainer.setVisibility(View.GONE);
        } else {//显示查看物流
            ((ViewHolder) holder).btnContainer.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).commonBtn.setText("查看物流");
            ((ViewHolder) holder).commonBtn.setOnClickListener(v -> callBack.call(VIEW_LOGISTICS_INFORMATION, bean.getRec_id()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * btnContainer is a ConstraintLayout Group, so setting its visibility shows or hides the views
     * it references.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName, goodsNum, goodsPrice, commonBtn;
        Group btnContainer;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            goodsNum = itemView.findViewById(R.id.tv_goods_num);
            commonBtn = itemView.findViewById(R.id.btn_common_btn);
            btnContainer = itemView.findViewById(R.id.grp_goods_btn_container);
        }
    }
}
