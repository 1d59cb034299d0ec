/*
 * Builds a product detail list. Position 0 is a head row with the picture banner, prices, selected
 * variant, promotion tags, comments and shipping text, and each later row shows one detail image
 * loaded off the main thread. setItemData supplies both the image URLs and the head data and then
 * redraws the list. Binding the head records its price views, and viewInScreen and
 * headViewInScreen test those views with isViewCovered.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.youth.banner.Banner;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.GoodsDetailHeadBean;
import valderio.com.mall.entity.GlideImageLoaderEntity;
import valderio.com.mall.utils.ImageUtils;
import valderio.com.mall.utils.functions.Action0;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int HEAD_VIEW = 1;
    private static final int ITEM_VIEW = 2;
    private static final int FOOT_VIEW = 3;


    private List<String> itemData;
    private Context context;
    private Action0 callBack;
    private GoodsDetailHeadBean headBean;
    /**
     * Set each time the head row is bound, so they point at the views of the most recent head.
     * They stay null until the first head bind.
     */
    private TextView priceView;
    private ConstraintLayout constraintLayout;
    private LinearLayoutManager linearLayoutManager;

    public GoodsDetailAdapter(Context context, Action0 callBack) {
        this.context = context;
        this.callBack = callBack;
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * bean must not be null because its body is read right away to copy the collection value.
     * itemData may be null or empty, which leaves only the head row.
     */
    public void setItemData(List<String> itemData ,GoodsDetailHeadBean bean) {
        this.itemData = itemData;
        this.headBean = bean;
        collection = bean.getBody().getCollection();
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than HEAD_VIEW gets the detail image layout.
        if (viewType == HEAD_VIEW) {
            return new HeadViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_goods_detail_head_v, viewGroup, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_info_view,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == HEAD_VIEW) {
            // A head bound before setItemData keeps its inflated content. The later
            // notifyDataSetChanged binds it again.
            if(headBean==null){
                return;
            }
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            priceView = holder.tvGoodsPrice;
            constraintLayout = holder.containerPrice;
            //图片
            if(headBean.getBody().getPic()!=null){
                holder.imgGoodsImg.setImages(headBean.getBody().getPic())
                        //指定ImageLoader

                        .setImageLoader(new GlideImageLoaderEntity())
                        .setIndicatorGravity(5)
                        .isAutoPlay(false)
                        .start();
            }
            // Each variant whose goods_id equals the product's goods_id writes its title, so the
            // last match wins. With no match, tvNum keeps whatever text it already had.
            String  key = headBean.getBody().getGoods_id();
            for (GoodsDetailHeadBean.BodyBean.SkuBean bean : headBean.getBody().getSku()) {
                if(bean.getGoods_id().equals(key)){
                    holder.tvNum.setText("已选    "+bean.getRele_title());
                }
            }
            //返金
            if ("0".equals(headBean.getBody().getPrice_me())) {
                holder.tv_fan.setVisibility(View.GONE);
            }else {
                holder.tv_fan.setVisibility(View.VISIBLE);
                holder.tv_fan.setText("返" + headBean.getBody().getPrice_me());
            }
            //抵卷
            if ("0".equals(headBean.getBody().getCoupon_price())) {
                holder.tv_diquan.setVisibility(View.GONE);
            }else {
                holder.tv_diquan.setVisibility(View.VISIBLE);
                holder.tv_diquan.setText("抵券" + headBean.getBody().getCoupon_price());
            }
            // 推广赚
            if ("0".equals(headBean.getBody().getPrice_level1())) {
                holder.tv_tuiguang.setVisibility(View.GONE);
            }else {
                holder.tv_tuiguang.setVisibility(View.VISIBLE);
                holder.tv_tuiguang.setText("推广赚" + headBean.getBody().getPrice_level1());
            }

            holder.tvGoodsPrice.setText("¥"+headBean.getBody().getShop_price());
            holder.tvMartPrice.setText("¥"+headBean.getBody().getMarket_price());
            // setFlags replaces the paint's whole flag set with the strike-through flag alone.
            holder.tvMartPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvGoodsName.setText(headBean.getBody().getGoods_name());
            holder.tvSaleNum.setText(String.format("累计热销（%s）件",""+headBean.getBody().getSales_count()));
            holder.tvComments.setText(String.format("商品评价（%s）",""+headBean.getBody().getCommentCnt()));
            // The cast relies on HeadViewHolder having installed a CommentAdpter when the holder
            // was created.
            CommentAdpter mAdpter = (CommentAdpter) holder.recyclerviewComments.getAdapter();
            mAdpter.setNewData(headBean.getBody().getComments());
            holder.tvSendType.setText("配送：    "+headBean.getBody().getShipping_free());
            if(headBean.getBody().getExpress_setting()!=null){
                // The express line is hidden only when both strings are empty. Otherwise both are
                // shown on two lines, and an empty one leaves a blank line.
                if(TextUtils.isEmpty(headBean.getBody().getExpress_setting().getNo_sale_str()) && TextUtils.isEmpty(headBean.getBody().getExpress_setting().getExtra_money_str())){
                    holder.tv_express.setVisibility(View.GONE);
                }else {
                    holder.tv_express.setVisibility(View.VISIBLE);
                    holder.tv_express.setText("快递:    " + headBean.getBody().getExpress_setting().getNo_sale_str() + "\n" + headBean.getBody().getExpress_setting().getExtra_money_str());
                }
            }else {
                holder.tv_express.setVisibility(View.GONE);
            }
        }else {
            // Image rows start at position 1, so a row shows itemData[position - 1], e.g. row 3
            // shows the third URL.
            String url = itemData.get(position - 1);
            // The bitmap is built on the io scheduler and applied on the main thread. A null
            // result leaves the view unchanged. A rebound row drops its earlier load first.
            if (((ViewHolder) viewHolder).load != null) {
                ((ViewHolder) viewHolder).load.unsubscribe();
            }
            ((ViewHolder) viewHolder).load = Observable.fromCallable(() -> ImageUtils.getBitMBitmap(url))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            ((ViewHolder) viewHolder).goodsInfo.setImage(ImageSource.bitmap(bitmap));
                        }
                    });
            ((ViewHolder) viewHolder).goodsInfo.setDoubleTapZoomScale(0);
        }
    }

    /**
     * Both return the result of isViewCovered for the bound head's price and price block, so true
     * means the view is clipped or overlapped, not that it is on screen. Call them once the head
     * is bound.
     */
    public boolean viewInScreen() {
        return isViewCovered(priceView);
    }
    public boolean headViewInScreen(){
        return isViewCovered(constraintLayout);
    }

    private int collection;
    /**
     * Stores the value and redraws every row.
     */
    public void collectionGoods(int collection) {
        this.collection = collection;
        notifyDataSetChanged();
    }
    /**
     * Returns true when the view is not fully visible, meaning its global visible rectangle is
     * missing or smaller than its measured size in either dimension. For example, a view measured
     * at 100x50 whose visible rectangle is 100x30 fails the height test. It also returns true when
     * any ancestor is not VISIBLE, or when a later sibling of the view or of any ancestor overlaps
     * it. Siblings later in child order are the ones drawn above.
     */
    public boolean isViewCovered(final View view)
    {
        Rect currentViewRect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(currentViewRect);
        boolean totalHeightVisible = (currentViewRect.bottom - currentViewRect.top) >= view.getMeasuredHeight();
        boolean totalWidthVisible = (currentViewRect.right - currentViewRect.left) >= view.getMeasuredWidth();
        boolean totalViewVisible = partVisible && totalHeightVisible && totalWidthVisible;
        if (!totalViewVisible)
            return true;

        // Walk up the hierarchy, checking siblings drawn above each ancestor
        View currentView = view;
        while (currentView.getParent() instanceof ViewGroup)
        {
            ViewGroup currentParent = (ViewGroup) currentView.getParent();
            if (currentParent.getVisibility() != View.VISIBLE)
                return true;
            // If the view is not found among the parent's children, the index equals the child
            // count. The sibling loop then runs zero times.
            int start = indexOfViewInParent(currentView, currentParent) + 1;
            for (int i = start; i < currentParent.getChildCount(); i++)
            {
                Rect viewRect = new Rect();
                // The view's rectangle is recomputed for each sibling and is the same every time.
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);
                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);
                // Rect.intersects needs a real overlap, so rectangles that only share an edge do
                // not count.
                if (Rect.intersects(viewRect, otherViewRect)) return true;
            }
            currentView = currentParent;
        }
        return false;
    }
    /**
     * Linear search by reference. Returns the child count when the view is not a child of parent.
     */
    private int indexOfViewInParent(View view, ViewGroup parent)
    {
        int index;
        for (index = 0; index < parent.getChildCount(); index++)
        {
            if (parent.getChildAt(index) == view) break;
        }
        return index;
    }
    @Override
    public int getItemCount() {
        // The head row is always counted, so the list has one row even before any data arrives.
        return (itemData == null || itemData.isEmpty()) ? 1 : 1 + itemData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only HEAD_VIEW and ITEM_VIEW are ever returned, so onCreateViewHolder and
        // onBindViewHolder only see those two types.
        if (position == 0) return HEAD_VIEW;
        return ITEM_VIEW;
    }



    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public Banner imgGoodsImg;
        public TextView tvMartPrice;
        public TextView tvTime;
        public TextView tvGoodsPrice;
        public ImageView imgCollection;
        public ConstraintLayout containerPrice;
        public TextView tvGoodsName;
        public TextView tvSaleNum;
        public TextView tvInventory;
        public View line;
        public TextView tvNum;
        public TextView tvSendType;
        public View line1;
        public TextView tvComments;
        public RecyclerView recyclerviewComments;
        public View line2;
        public ImageView imgStore;
        public TextView tvStoreName;
        public TextView tvToStore;
        public ConstraintLayout conStore;
        public View line3;
        public ConstraintLayout containerView;
        private TextView tv_tuiguang;
        private TextView tv_diquan;
        public TextView tv_fan;
        TextView tv_express;

        public HeadViewHolder(View view) {
            super(view);
            rootView = view;
            tv_express = view.findViewById(R.id.tv_express);
            tv_tuiguang = view.findViewById(R.id.tv_tuiguang);
            tv_diquan = view.findViewById(R.id.tv_diquan);
            tv_fan = view.findViewById(R.id.tv_fan);
            imgGoodsImg = view.findViewById(R.id.img_goods_img);
            tvMartPrice = view.findViewById(R.id.tv_mart_price);
            tvTime = view.findViewById(R.id.tv_time);
            tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            imgCollection = view.findViewById(R.id.img_collection);
            containerPrice = view.findViewById(R.id.container_price);
            tvGoodsName = view.findViewById(R.id.tv_goods_name);
            tvSaleNum = view.findViewById(R.id.tv_sale_num);
            tvInventory = view.findViewById(R.id.tv_inventory);
            line = view.findViewById(R.id.line);
            tvNum = view.findViewById(R.id.tv_num);
            tvSendType = view.findViewById(R.id.tv_send_type);
            line1 = view.findViewById(R.id.line1);
            tvComments = view.findViewById(R.id.tv_comments);
            recyclerviewComments = view.findViewById(R.id.recyclerview_comments);
            line2 = view.findViewById(R.id.line2);
            imgStore = view.findViewById(R.id.img_store);
            tvStoreName = view.findViewById(R.id.tv_store_name);
            tvToStore = view.findViewById(R.id.tv_to_store);
            conStore = view.findViewById(R.id.con_store);
            line3 = view.findViewById(R.id.line3);
            containerView = view.findViewById(R.id.container_view);
            // The comment list gets its layout manager and CommentAdpter once, when the holder is
            // created. Head binding then only swaps the data through setNewData.
            recyclerviewComments.setLayoutManager(new LinearLayoutManager(context));
            CommentAdpter adpter = new CommentAdpter(R.layout.item_comments);
            recyclerviewComments.setAdapter(adpter);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

        SubsamplingScaleImageView goodsInfo;
        /**
         * Holds the image load started by the last bind of this row. It is unsubscribed before the
         * next load so that an older result cannot overwrite a newer one.
         */
        Subscription load;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsInfo = itemView.findViewById(R.id.img_goods_info);
        }
    }

    private class FootViewHodler extends RecyclerView.ViewHolder{

        TextView textView;
        public FootViewHodler(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_blank);
        }
    }
}
