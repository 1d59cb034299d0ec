/*
 * Shows a flat list of goods rows in a RecyclerView and reports taps by goods id. setData swaps in
 * the list and redraws, onCreateViewHolder inflates the single row layout, and onBindViewHolder
 * fills name, sales, stock, price and thumbnail for each position. A tap on a row or on its image
 * sends that goods' id to the Action1 callback given at construction. Until setData is called the
 * list is null, getItemCount reports zero, and no row is bound.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.GoodsListBean;
import valderio.com.mall.utils.DoubleOperation;
import valderio.com.mall.utils.functions.Action1;

public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsListBean.BodyBean.DataBean> data;
    /**
     * Receives the goods id of a tapped row or image; the adapter starts no screen itself.
     */
    private Action1<String> callBack;

    public GoodsListAdapter(Context context, Action1<String> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list reference as given, and notifyDataSetChanged rebinds every visible
     * row; a null or empty list shows no rows.
     */
    public void setData(List<GoodsListBean.BodyBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
      final   GoodsListBean.BodyBean.DataBean dataBean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // String.valueOf turns a null name into the text "null" instead of throwing.
        viewHolder.goodsName.setText(String.valueOf(dataBean.getGoods_name()));
        viewHolder.saleCount.setText("已售" + dataBean.getSales_count() + "笔");
        viewHolder.inventory.setText("库存" + dataBean.getGoods_number() + "件");

        // shop_price arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException and a null one throws NullPointerException during binding.
        viewHolder.goodsPrice.setText("￥ " +
                DoubleOperation.getDecimalsRemoveEndZero(Double.parseDouble(dataBean.getShop_price())));

        // centerInside scales the thumbnail to fit inside the image view without cropping or
        // enlarging it.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerInside();
        Glide.with(context).load(dataBean.getThumb_docid()).apply(requestOptions).into(viewHolder.goodsImg);
        // Uses the bind-time position. The row click below reads the position when the row is
        // tapped.
        viewHolder.goodsImg.setOnClickListener(v -> callBack.call(data.get(position).getGoods_id()));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as zero rows so onBindViewHolder is
        // never reached.
        if (data == null || data.isEmpty()) return 0;
        return data.size();
    }

    /**
     * Non-static inner class, so the row click can read the adapter's current data and callBack
     * fields.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg;
        TextView goodsName;
        TextView saleCount;
        TextView inventory;
        TextView discount;
        TextView goodsPrice;
        TextView saveMoney;
        TextView marketPrice;
        ImageView imageViewrepos;

        TextView tvspacename;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            saleCount = itemView.findViewById(R.id.tv_sell_num);
            inventory = itemView.findViewById(R.id.tv_inventory);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price_v);
            imageViewrepos = itemView.findViewById(R.id.img_repos);
            tvspacename = itemView.findViewById(R.id.tv_specName);
            // getAdapterPosition is read at tap time, so the click follows rows that have moved
            // since binding. A row without a position (right after a data change) ignores taps.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                callBack.call(data.get(getAdapterPosition()).getGoods_id());
            });
        }
    }


}
