/*
 * Shows collected goods, one row per DataBean, with price, name, sold count, stock and a
 * thumbnail. setData supplies the list together with a page type; only
 * PersonalCenterFragment.COLLECTION_ITEM shows the delete icon. Tapping the icon hands the
 * record's getId to the callback. Tapping anywhere else on the row opens GoodsDetailActivity with
 * the row's getGoods_id.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.content.Intent;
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
import valderio.com.mall.bean.CollectionBean;
import valderio.com.mall.utils.DoubleOperation;
import valderio.com.mall.utils.functions.Action1;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.fragment.PersonalCenterFragment;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for inflating, Glide loading and starting the detail activity.
     */
    private Context context;

    /**
     * Receives the collection record id from getId, which is distinct from the goods id sent to
     * the detail screen.
     */
    private Action1<String> callBack;

    /**
     * Null until setData is called; getItemCount treats null as empty.
     */
    private List<CollectionBean.BodyBean.DataBean> data;

    /**
     * Compared with PersonalCenterFragment.COLLECTION_ITEM on every bind to decide the delete
     * icon's visibility.
     */
    private int pageType;

    public CollectionAdapter(Context ctx,Action1<String> callBack) {
        context = ctx;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, because there is only one view type.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection_view,viewGroup,false));
    }

    /**
     * Stores the list reference and page type, then redraws all rows so the delete icon visibility
     * follows the new page type.
     */
    public void setData(List<CollectionBean.BodyBean.DataBean> data,int pageType) {
        this.pageType = pageType;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The bean is captured here, so the delete listener below refers to the item bound at this
        // position.
        CollectionBean.BodyBean.DataBean dataBean = data.get(position);
        String shop_price = dataBean.getShop_price();
        String market_price = dataBean.getMarket_price();
        DoubleOperation.getDecimalsRemoveEndZero(DoubleOperation.sub(market_price,shop_price));
        // Double.parseDouble throws NumberFormatException for a non-numeric shop_price and
        // NullPointerException for null, so each row needs a parseable price.
        String price = DoubleOperation.getDecimalsRemoveEndZero(Double.parseDouble(shop_price));
        // Stock and sold counts are inserted as strings; with %s, a null value prints as the text
        // null.
        String goods_number = dataBean.getGoods_number();
        String sellCount = dataBean.getSales_count();
        ((ViewHolder)viewHolder).goodsPrice.setText("￥"+price);
        ((ViewHolder)viewHolder).goodsName.setText(String.valueOf(dataBean.getGoods_name()));
        ((ViewHolder)viewHolder).sellNum.setText(String.format("已售%s笔", sellCount));
        ((ViewHolder)viewHolder).inventory.setText(String.format("库存%s件", goods_number));

        // centerInside shrinks the thumbnail to fit without cropping it.
        RequestOptions options = new RequestOptions();
        options.centerInside();
        Glide.with(context).load(dataBean.getThumb_pic()).apply(options).into(((ViewHolder)viewHolder).goodsImg);

        ((ViewHolder)viewHolder).deleteGoods.setOnClickListener(view -> {
            // A new listener is set on each bind, replacing the one left by an earlier bind of
            // this holder.
            callBack.call(dataBean.getId());
        });

        // The delete icon is shown only when pageType is COLLECTION_ITEM. Every other page type hides it.
        if (pageType == PersonalCenterFragment.COLLECTION_ITEM){
            ((ViewHolder)viewHolder).deleteGoods.setVisibility(View.VISIBLE);
        }else{
            ((ViewHolder)viewHolder).deleteGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    /**
     * The row click listener is attached once in this constructor and reused across binds, so it
     * looks up the data on every click.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        ImageView goodsImg;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsMarketPrice;
        TextView saveMoney;
        TextView sellNum;
        TextView inventory;
        ImageView deleteGoods;
        ImageView repos;
        TextView tvspecName;
        TextView discount;
        ViewHolder(@NonNull View view) {
            super(view);
            goodsImg = view.findViewById(R.id.img_goods_img);
            goodsName = view.findViewById(R.id.tv_goods_name);
            goodsPrice = view.findViewById(R.id.tv_goods_price_v);
            sellNum = view.findViewById(R.id.tv_sell_num);
            inventory = view.findViewById(R.id.tv_inventory);
            deleteGoods = view.findViewById(R.id.img_delete);
            repos = view.findViewById(R.id.img_repos);
            tvspecName=view.findViewById(R.id.tv_specName);//商品规格
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // The position is read at click time, so the goods id matches the row's
                    // current place in the list. A row without a position ignores the click.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Sends getGoods_id under the goodsId extra, not the collection record id used
                    // for deletion.
                    intent.putExtra("goodsId",data.get(getAdapterPosition()).getGoods_id());
                    context.startActivity(intent);
                }
            });
        }

    }
}
