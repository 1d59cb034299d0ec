/*
 * Shows the shopping cart, one row per cart entry, and routes each row action back through a
 * single Action4 callback as (action code, position, cart entry id, extra). Selecting, changing
 * the quantity and deleting only report to the callback; the caller updates the list and passes it
 * back through setData, which rebinds every row. Tapping the row itself opens the goods detail
 * screen directly.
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

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.ShoppingCartListBean;
import valderio.com.mall.customview.AddAndSubtractView;
import valderio.com.mall.utils.functions.Action4;
import valderio.com.mall.view.activity.GoodsDetailActivity;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Action codes sent as the first callback argument. Only REDUCE_OR_PLUS_GOODS fills the fourth
     * argument, with the new quantity; the others pass an empty string.
     */
    public static final int SELECT_GOODS = 1;
    public static final int REDUCE_OR_PLUS_GOODS = 2;
    public static final int DELETE_GOODS = 3;
    private List<ShoppingCartListBean.BodyBean.CartBean> data;
    private Action4<Integer, Integer, String, String> callBack;
    private Context context;

    public ShoppingCartAdapter(Context context, Action4<Integer, Integer, String, String> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_view, parent, false));
    }

    public void setData(List<ShoppingCartListBean.BodyBean.CartBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // data is non-null and non-empty whenever a row is bound, since getItemCount returns 0
        // otherwise.
        ShoppingCartListBean.BodyBean.CartBean cartGoods = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.goodsName.setText(cartGoods.getGoods_name() + "");
        viewHolder.goodsPrice.setText("￥ " + cartGoods.getShop_price());
        // The callbacks capture the bind-time position and the entry's getId(). That id is the
        // cart entry's, not the goods_id used for the detail screen.
        viewHolder.selectView.setOnClickListener(v -> callBack.call(SELECT_GOODS, position, cartGoods.getId(), ""));
        // Both branches set the icon because reused holders would otherwise keep the previous
        // row's selection state.
        if (cartGoods.isSelectGoods()) {
            viewHolder.goodsSelect.setBackgroundResource(R.mipmap.ico_goods_select);
        } else {
            viewHolder.goodsSelect.setBackgroundResource(R.mipmap.ico_goods_un_selects);
        }
        viewHolder.goodsSelect.setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(context).load(cartGoods.getPic()).into(viewHolder.goodsImg);
        viewHolder.addAndSubtractView.setText(cartGoods.getNumber());
        // The quantity stepper is bounded to 1 through 9999, and the limits are applied again on
        // each bind.
        viewHolder.addAndSubtractView.setMaxOrMin(1, 9999);
        viewHolder.addAndSubtractView.setCallBack(number -> callBack.call(REDUCE_OR_PLUS_GOODS, position, cartGoods.getId(), number));
        viewHolder.deleteGoods.setOnClickListener((v) -> callBack.call(DELETE_GOODS, position, cartGoods.getId(), ""));
        // The stock count is formatted into the 库存%s件 template, so 12 gives 库存12件.
        viewHolder.inventory.setText(String.format("库存%s件", cartGoods.getStocknumber()));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return (data != null && !data.isEmpty()) ? data.size() : 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsSelect;
        ImageView goodsImg;
        TextView goodsName;
        AddAndSubtractView addAndSubtractView;
        ImageView deleteGoods;
        View selectView;
        TextView goodsPrice, goodsMarketPrice, inventory;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsSelect = itemView.findViewById(R.id.img_select_img);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            addAndSubtractView = itemView.findViewById(R.id.add_sub_view);
            deleteGoods = itemView.findViewById(R.id.img_delete_goods);
            selectView = itemView.findViewById(R.id.view_select_view);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            inventory = itemView.findViewById(R.id.tv_inventory);
            // Opens goods detail for this row's goods_id, looked up by getAdapterPosition at the
            // time of the tap. A row without a position ignores the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", data.get(getAdapterPosition()).getGoods_id());
                    context.startActivity(intent);
                }
            });
        }
    }
}
