/*
 * Shows one flat list of CategoryDetailBean rows in a grid, where each bean's itemType picks the
 * row kind: 1 is a full-width header, 3 is a full-width bottom row, and any other value is a
 * one-column cell. The constructor ties the span sizes to getItemViewType, and setData supplies
 * both the list and a mode. In mode 1, headers hide their image and a tapped cell reports its
 * caid. In any other mode, headers show the bean's picture and a tapped cell reports its brand_id,
 * always passed to the callback along with the mode.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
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
import valderio.com.mall.bean.CategoryDetailBean;
import valderio.com.mall.utils.functions.Action2;

/**
 * 商品分类和品牌适配器,配置布局管理器，点击条目通过callback回传分类id或品牌id
 */
public class CategoryAndBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate row layouts and as the Glide context.
     */
    private Context context;

    /**
     * Null until setData is called; headers, cells and bottom rows share this one list, so list
     * index equals adapter position.
     */
    private List<CategoryDetailBean> data;

    /**
     * HEAD_VIEW, ITEM_VIEW and BOTTOM_VIEW are adapter view types, distinct from the bean itemType
     * values 1 and 3 that getItemViewType maps onto them.
     */
    private final static int HEAD_VIEW = 1;

    private final static int ITEM_VIEW = 2;

    private final static int BOTTOM_VIEW = 3;

    /**
     * Mode set by setData: 1 means category mode, and any other value means brand mode.
     */
    private int type;

    private Action2<Integer, String> callBack;

    /**
     * The given GridLayoutManager gets its span lookup replaced here, so it should be the manager
     * attached to the RecyclerView showing this adapter.
     */
    public CategoryAndBrandAdapter(GridLayoutManager gridLayoutManager, Context ctx, Action2<Integer, String> callBack) {
        this.context = ctx;
        this.callBack = callBack;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with a span count of 4: a header or bottom row takes all 4 columns,
                // while each cell takes 1, so four cells fill a line.
                return getItemViewType(position) == ITEM_VIEW ? 1 :gridLayoutManager.getSpanCount();
            }
        });
    }


    /**
     * Stores the list reference itself, not a copy, and redraws every row.
     */
    public void setData(List<CategoryDetailBean> data, int type) {
        this.data = data;
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than HEAD_VIEW and ITEM_VIEW falls through to the bottom layout.
        if (viewType == HEAD_VIEW) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_head_view, viewGroup, false));
        }  else if (viewType == ITEM_VIEW) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_item_view, viewGroup, false));
        } else {
            return new BottomHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_bottom_view, viewGroup, false));
        }
    }

    /**
     * Bottom rows match neither branch and bind nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == HEAD_VIEW) {
            // In category mode the header image is hidden; otherwise it is made visible and
            // reloaded on every bind.
            if (type == 1) {
                ((HeadHolder)viewHolder).imgCountry.setVisibility(View.GONE);
            } else {
                ((HeadHolder)viewHolder).imgCountry.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getPic_url()).into(((HeadHolder)viewHolder).imgCountry);
            }
            ((HeadHolder)viewHolder).title.setText(data.get(position).getName());
            ((HeadHolder)viewHolder).enTitle.setText(data.get(position).getNames());
        } else if (getItemViewType(position) == ITEM_VIEW) {
            ((ViewHolder) viewHolder).goodsName.setText(data.get(position).getName());
            // centerInside scales the picture down to fit the view without cropping it.
            RequestOptions options = new RequestOptions();
            options.centerInside();
            Glide.with(context).load(data.get(position).getPic_url()).apply(options).into(((ViewHolder) viewHolder).goodsImg);
            ((ViewHolder) viewHolder).constraintLayout.setOnClickListener(view -> {
                // The mode is read when the cell is clicked, so the id sent is caid for mode 1 and
                // brand_id otherwise.
                if(type==1){
                    String caid = data.get(position).getCaid();
                    callBack.call(type,caid);
                }else {
                    String brand_id = data.get(position).getBrand_id();
                    callBack.call(type,brand_id);
                }


            });

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so getItemViewType and the span lookup are never
        // asked about a position while there is no data.
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only itemType 1 and 3 are special; every other value, including 0 or 2, becomes a grid
        // cell.
        if (data.get(position).getItemType() == 1) {
            return HEAD_VIEW;
        } else if (data.get(position).getItemType() == 3) {
            return BOTTOM_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    /**
     * Grid cell holder; its container view receives the click listener set in onBindViewHolder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        ImageView goodsImg;
        TextView goodsName;
        ConstraintLayout constraintLayout;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            constraintLayout = itemView.findViewById(R.id.lyt_container);
        }
    }

    /**
     * Header holder with a title, a second title line and an image that is shown or hidden
     * according to the mode.
     */
    private class HeadHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView enTitle;
        ImageView imgCountry;

        HeadHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_head_name);
            enTitle = itemView.findViewById(R.id.tv_en_title);
            imgCountry = itemView.findViewById(R.id.img_country);
        }
    }

    /**
     * Bottom rows only show their inflated layout and hold no child view references.
     */
    private class BottomHolder extends RecyclerView.ViewHolder {
        BottomHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
