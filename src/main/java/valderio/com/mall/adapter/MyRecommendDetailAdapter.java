/*
 * Lists referred members with their name, join time and avatar, and in one mode also a count of
 * their own referrals. type, the Action2 callback and memberLevel are fixed in the constructor,
 * while setData supplies the rows. Binding sets the text directly and loads the avatar bitmap on
 * an io thread through RxJava, keeping the Subscription on the holder. Only when type is 1 do rows
 * show the count badge and send taps to the callback as uid and count.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.MyRecommendBean;
import valderio.com.mall.customview.CircleImageView;
import valderio.com.mall.utils.ImageUtils;
import valderio.com.mall.utils.functions.Action2;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRecommendDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<MyRecommendBean.BodyBean.ItemsBean> data;

    /**
     * Mode flag: 1 enables the count badge and the tap callback. With any other value, the badge
     * is hidden and holders get no click listener.
     */
    private int type;
    private Action2<String, String> callBack;
    /**
     * Kept as a string and parsed with Integer.parseInt during binding, only when type is 1 and
     * the row's count is above zero. A null or non-numeric value at that point throws
     * NumberFormatException.
     */
    private String memberLevel;

    public MyRecommendDetailAdapter(Context context, int type, Action2<String, String> callBack, String memberLevel) {
        mContext = context;
        this.type = type;
        this.callBack = callBack;
        this.memberLevel = memberLevel;
    }

    public void setData(List<MyRecommendBean.BodyBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_my_recommend_detail_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.name.setText(data.get(position).getRealname());
        // Used only as a fallback: an empty or null create_time is shown as the current time in
        // year-month-day hour:minute:second form. Otherwise, the stored string is shown unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String joinDate;
        if (!TextUtils.isEmpty(data.get(position).getCreate_time())) {

            viewHolder.joinDate.setText(data.get(position).getCreate_time());
        } else {
            joinDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            viewHolder.joinDate.setText(joinDate);
        }
        String count = data.get(position).getCount();

        // The badge and icon show only when type is 1, count parses above zero and memberLevel
        // parses above zero; for example, count "3" with memberLevel "0" hides them. Every other
        // path sets GONE explicitly, so a recycled row cannot keep an earlier badge.
        if (type == 1) {
            // TextUtils.isEmpty guards a null or empty count before parsing; a count that is
            // present but not numeric still throws.
            if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
                if (Integer.parseInt(memberLevel) > 0) {
                    viewHolder.recommendNum.setVisibility(View.VISIBLE);
                    viewHolder.recommendNum.setText(count);
                    viewHolder.imgIco.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.recommendNum.setVisibility(View.GONE);
                    viewHolder.imgIco.setVisibility(View.GONE);
                }

            } else {
                viewHolder.recommendNum.setVisibility(View.GONE);
                viewHolder.imgIco.setVisibility(View.GONE);
            }
        } else {
            viewHolder.recommendNum.setVisibility(View.GONE);
            viewHolder.imgIco.setVisibility(View.GONE);
        }

        // Load the avatar off the main thread, then show it on the main thread; a rebound row
        // drops its earlier load first. The url is read here, since a refresh may empty the list
        // before the io thread runs
        if (viewHolder.load != null) {
            // Stops the previous load so its bitmap cannot arrive after this bind and overwrite
            // the new avatar.
            viewHolder.load.unsubscribe();
        }
        String avatarUrl = data.get(position).getAvatar_url();
        viewHolder.load = Observable.fromCallable(() ->
                ImageUtils.getBitMBitmap(avatarUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> ((MyViewHolder) holder).headerImg.setImageBitmap(bitmap));
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView joinDate;
        CircleImageView headerImg;
        TextView recommendNum;
        ImageView imgIco;
        /**
         * Pending avatar load for this row; it is replaced on each bind after the previous one is
         * unsubscribed.
         */
        Subscription load;

        private MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            joinDate = itemView.findViewById(R.id.tv_join_time);
            headerImg = itemView.findViewById(R.id.img_header);
            recommendNum = itemView.findViewById(R.id.tv_recommend_mun);
            imgIco = itemView.findViewById(R.id.img_ico);
            // type is read when the holder is created, and it never changes after the constructor,
            // so every holder of one adapter gets the same click behavior.
            if (type == 1) {
                itemView.setOnClickListener(view -> {

                    // The position is read at tap time, so the reported uid and count follow the
                    // item's current place in the list. A row without a position ignores taps.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    String uid = data.get(getAdapterPosition()).getUid();
                    String count = data.get(getAdapterPosition()).getCount();
                    callBack.call(uid, count);
                });
            }
        }
    }
}
