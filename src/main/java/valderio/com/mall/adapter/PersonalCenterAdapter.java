/*
 * Builds the personal-center list: one header row at position 0 with the user's profile and
 * order-count badges, followed by one row per PersonalCenterItemBean. Every tap goes out through
 * the single Action1<Integer> callback as an integer code. Header controls send fixed codes (8–13,
 * 31, 32), and list rows send their bean's id. The item list comes from the constructor and is
 * never replaced. setData only swaps the user info and rebinds every row, so list row n always
 * shows data.get(n - 1).
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.PersonalCenterItemBean;
import valderio.com.mall.bean.UserInfoBean;
import valderio.com.mall.customview.CircleImageView;
import valderio.com.mall.utils.functions.Action1;

public class PersonalCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PersonalCenterItemBean> data;
    /**
     * Stays null until setData is called; while null, the header's profile and badge views are
     * left as they are and only its click listeners are bound.
     */
    private UserInfoBean userInfoBean;
    /**
     * Shared by the header and list rows, so the integer codes sent to it must not overlap with
     * the ids of any item bean.
     */
    private Action1<Integer> callBack;

    /**
     * Only position 0 gets HEAD_VIEW (see getItemViewType); every other position is ITEM_VIEW.
     */
    private static final int HEAD_VIEW = 1;
    private static final int ITEM_VIEW = 2;

    public PersonalCenterAdapter(Context context, List<PersonalCenterItemBean> data, Action1<Integer> callBack) {
        this.context = context;
        this.data = data;
        this.callBack = callBack;
    }

    /**
     * notifyDataSetChanged rebinds the header and all rows, because the header is the only row
     * whose content depends on userInfoBean.
     */
    public void setData(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD_VIEW) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.view_personal_center_head_view, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_center_bottom, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tests the view type rather than position 0 directly, so the header decision stays in one
        // place, getItemViewType.
        if (getItemViewType(position) == HEAD_VIEW) {
            if (userInfoBean != null) {
                UserInfoBean.BodyBean body = userInfoBean.getBody();
                // With a null body, the header is reset to the placeholder avatar, empty texts and
                // all five badges hidden, which clears a previous user's data.
                if (body != null) {
                    String realname = body.getRealname();
                    // An empty name or invite code leaves whatever text the view already holds, so
                    // the old value is kept rather than cleared.
                    if (!TextUtils.isEmpty(realname)) {
                        ((HeadHolder) holder).memberName.setText(realname);
                    }
                    // %S upper-cases its argument, so a code "ab12" is shown as "AB12".
                    String recode = body.getRecode();
                    if (!TextUtils.isEmpty(recode)) {
                        ((HeadHolder) holder).userId.setText(String.format("邀请码:%S", recode));
                    }
                    // The placeholder shows while the avatar loads.
                    Glide.with(context).load(body.getAvatar_url())
                            .placeholder(R.mipmap.ico_member_head)
                            .into(((HeadHolder) holder).imageView);

                    // The same rule applies to all four badges: a count of 0 hides the badge, and
                    // any other count is shown as text. For example, pending = 3 makes num2
                    // visible with "3".
                    if (body.getOrder_count().getAll() != 0) {
                        ((HeadHolder) holder).num1.setText(body.getOrder_count().getAll() + "");
                        ((HeadHolder) holder).num1.setVisibility(View.VISIBLE);
                    } else {
                        ((HeadHolder) holder).num1.setVisibility(View.GONE);
                    }
                    if (body.getOrder_count().getPending() != 0) {
                        ((HeadHolder) holder).num2.setText(body.getOrder_count().getPending() + "");
                        ((HeadHolder) holder).num2.setVisibility(View.VISIBLE);
                    } else {
                        ((HeadHolder) holder).num2.setVisibility(View.GONE);
                    }
                    if (body.getOrder_count().getDelivery() != 0) {
                        ((HeadHolder) holder).num3.setText(body.getOrder_count().getDelivery() + "");
                        ((HeadHolder) holder).num3.setVisibility(View.VISIBLE);
                    } else {
                        ((HeadHolder) holder).num3.setVisibility(View.GONE);
                    }
                    if (body.getOrder_count().getReceipt() != 0) {
                        ((HeadHolder) holder).num4.setText(body.getOrder_count().getReceipt() + "");
                        ((HeadHolder) holder).num4.setVisibility(View.VISIBLE);
                    } else {
                        ((HeadHolder) holder).num4.setVisibility(View.GONE);
                    }
                } else {
                    ((HeadHolder) holder).imageView.setImageResource(R.mipmap.ico_member_head);
                    ((HeadHolder) holder).memberName.setText("");
                    ((HeadHolder) holder).userId.setText("");
                    ((HeadHolder) holder).num1.setVisibility(View.GONE);
                    ((HeadHolder) holder).num2.setVisibility(View.GONE);
                    ((HeadHolder) holder).num3.setVisibility(View.GONE);
                    ((HeadHolder) holder).num4.setVisibility(View.GONE);
                    ((HeadHolder) holder).num5.setVisibility(View.GONE);
                }
            }
            //全部订单
            ((HeadHolder) holder).allOrder.setOnClickListener(view -> {
                // The header's click listeners are set again on every bind. The codes are 8 all
                // orders, 9 awaiting payment, 10 awaiting shipment, 11 awaiting receipt, 12
                // returns and 13 login.
                callBack.call(8);
            });
            //待支付
            ((HeadHolder) holder).paymentOrder.setOnClickListener(view -> {
                callBack.call(9);
            });
            //待发货
            ((HeadHolder) holder).sendOrder.setOnClickListener(view -> {
                callBack.call(10);
            });
            //待收货
            ((HeadHolder) holder).forTheGoods.setOnClickListener(view -> {
                callBack.call(11);
            });
            //退货
            ((HeadHolder) holder).returnGoods.setOnClickListener(view -> {
                callBack.call(12);
            });
            //登录
            ((HeadHolder) holder).loginBtn.setOnClickListener(view -> {
                callBack.call(13);
            });
        } else {
            // Subtracts one for the header, so position 1 reads data.get(0).
            PersonalCenterItemBean bean = data.get(position - 1);
            ((ViewHolder) holder).ico.setBackgroundResource(bean.getIco());
            ((ViewHolder) holder).title.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, so the header is always shown.
        if (data != null && data.size() != 0) {
            return 1 + data.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD_VIEW : ITEM_VIEW;
    }

    /**
     * The click listener is attached once, when the holder is created, rather than on each bind,
     * so it must read the position at click time.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView ico;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            ico = itemView.findViewById(R.id.img_ico);

            itemView.setOnClickListener(view -> {
                // Uses the current adapter position, minus one for the header, so the id matches
                // the row as it is now. A row without a position (right after a data change)
                // ignores taps.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                callBack.call(data.get(getAdapterPosition() - 1).getId());
            });
        }
    }

    /**
     * imageView1 and imageView2 get their listeners here, once per holder, sending codes 31 and
     * 32. The other header controls are wired in onBindViewHolder.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        TextView allOrder, paymentOrder, sendOrder, forTheGoods, returnGoods;
        CircleImageView imageView;
        TextView memberName;    //会员名称
        TextView userId;    //邀请码
        TextView num1, num2, num3, num4, num5;  //订单数量
        ImageView imageView1, imageView2;
        Button loginBtn;        //登录按钮

        private HeadHolder(@NonNull View itemView) {
            super(itemView);
            allOrder = itemView.findViewById(R.id.img_all_order);
            paymentOrder = itemView.findViewById(R.id.img_payment);
            sendOrder = itemView.findViewById(R.id.img_to_send_the_goods);
            forTheGoods = itemView.findViewById(R.id.img_for_the_goods);
            returnGoods = itemView.findViewById(R.id.img_return_the_goods);
            loginBtn = itemView.findViewById(R.id.btn_vip);
            imageView = itemView.findViewById(R.id.img_user_head_portrait);
            memberName = itemView.findViewById(R.id.tv_member_name);
            userId = itemView.findViewById(R.id.tv_user_id);
            num1 = itemView.findViewById(R.id.tv_all_oder_num1);
            num2 = itemView.findViewById(R.id.tv_all_oder_num2);
            num3 = itemView.findViewById(R.id.tv_all_oder_num3);
            num4 = itemView.findViewById(R.id.tv_all_oder_num4);
            num5 = itemView.findViewById(R.id.tv_all_oder_num5);
            imageView1 = itemView.findViewById(R.id.img_img1);
            imageView2 = itemView.findViewById(R.id.img_img2);

            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.call(31);
                }
            });
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.call(32);
                }
            });
        }
    }
}
