/*
 * Shows the goods of one type as rows with image, name, sales count, stock and price, and reports
 * the goods id of a tapped row. setData supplies the list and setListener the optional
 * OnGoodsClickListener. onBindViewHolder formats each text field from a DataBean and loads the
 * thumbnail with Glide. Layout inflation happens once per holder, while binding runs each time a
 * row is shown or reused.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.MallTypeDiatilsBeans;
import valderio.com.mall.utils.DoubleOperation;

public class MallGoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setData is called; getItemCount then reports zero rows, so onBindViewHolder is
     * never reached with a null list.
     */
    private List<MallTypeDiatilsBeans.BodyBean.DataBean> data;
    private List<String> images = new ArrayList<>();
    private OnGoodsClickListener listener;

    public MallGoodsDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MallTypeDiatilsBeans.BodyBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MallTypeDiatilsBeans.BodyBean.DataBean dataBean = data.get(position);
        final ViewHolder goodsHolder = (ViewHolder) holder;
        goodsHolder.goodsName.setText(String.valueOf(dataBean.getGoods_name()));
        // Sales count and stock are inserted as returned between fixed Chinese labels, with no
        // formatting of their own.
        goodsHolder.sellNum.setText("已售" + dataBean.getSales_count() + "笔");
        goodsHolder.inventory.setText("库存" + dataBean.getGoods_number() + "件");
        // The shop price arrives as a string and is parsed before formatting, so a null or
        // non-numeric price makes Double.parseDouble throw during the bind. The result is then
        // passed to DoubleOperation.getDecimalsRemoveEndZero and prefixed with the yen sign.
        goodsHolder.goodsPrice.setText("￥ " + DoubleOperation.
                getDecimalsRemoveEndZero(Double.parseDouble(dataBean.getShop_price())));
        // Glide clears any earlier request on the same ImageView before starting this one, so a
        // reused row does not end up with a previous item's thumbnail.
        Glide.with(context).load(dataBean.getThumb_url())
                .into(goodsHolder.goodsImg);
        // The lambda captures dataBean, so a tap reports the goods id bound here; without a
        // listener, the tap does nothing.
        goodsHolder.containerView.setOnClickListener(view -> {
            if (listener != null) {
                listener.goods(dataBean.getGoods_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView sellNum;
        TextView inventory;
        TextView goodsPrice;
        TextView originalPrice;
        TextView discount;
        TextView saveMoney;
        ConstraintLayout containerView;
        TextView jijian;
        ImageView localrepository;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            sellNum = itemView.findViewById(R.id.tv_sell_num);
            inventory = itemView.findViewById(R.id.tv_inventory);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price_v);
            containerView = itemView.findViewById(R.id.lyt_container);
            jijian = itemView.findViewById(R.id.tv_jijian);
            localrepository = itemView.findViewById(R.id.img_local_repository);


        }

    }

    /**
     * Implemented by the owner to receive the goods id of the tapped row.
     */
    public interface OnGoodsClickListener {
        void goods(String id);
    }
}
