/*
 * Builds the order-settlement list: one header row for the delivery address, one row per cart
 * item, and one footer row with the shipping fee, coupon choice, two deduction checkboxes and a
 * buyer message. setData supplies both the item list and the body that feeds the header and
 * footer, then rebinds everything. Address taps go back through the Action1 callback with
 * ADD_ADDRESS_FLAG or SELECT_ADDRESS_FLAG, while coupon picks and checkbox toggles go to the
 * OnCouponLitener. The checkbox flags, the cached coupon dialog and the message text live in
 * adapter fields, and the caller reads them back through isDiyong, isJinhua, getPriceforJinhuaDai,
 * getNote and getEtmeesage.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.CoupionBeans;
import valderio.com.mall.bean.SettlementBean;
import valderio.com.mall.customview.CouponDialog;
import valderio.com.mall.utils.functions.Action1;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the three row kinds; with cart rows present, position 0 is the head, the last
     * position is the bottom and everything between is a centre row.
     */
    private static final int HEAD_VIEW = 1;
    private static final int CENTER_VIEW = 2;
    private static final int BOTTOM_VIEW = 3;
    /**
     * Codes passed to the Action1 callback when the header is tapped: ADD when no recipient name
     * is on file, SELECT when an address is shown.
     */
    public static final int ADD_ADDRESS_FLAG = 4;
    public static final int SELECT_ADDRESS_FLAG = 5;
    private List<SettlementBean.BodyBean.CartBean> data;
    private Action1<Integer> callBack;
    private Context context;
    private SettlementBean.BodyBean headAndBottomData;
    /**
     * Trimmed buyer message as read from the footer's EditText at its last bind; typing alone does
     * not refresh it.
     */
    private String note;
    /**
     * Raw, untrimmed buyer message, updated by the footer's TextWatcher on every edit; it stays
     * null until the first edit.
     */
    private String etmeesage;

    public void setCouponLitener(OnCouponLitener couponLitener) {
        this.couponLitener = couponLitener;
    }

    /**
     * Receives the coupon chosen in the dialog, and a reset() each time either deduction checkbox
     * changes; it may be null, and every call site checks for that.
     */
    OnCouponLitener couponLitener;


    public CoupionBeans getCoupionBeans() {
        return coupionBeans;
    }

    CoupionBeans coupionBeans;

    public SettlementAdapter(Context context, Action1<Integer> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * headAndBottomData may be null, in which case the header shows the add-address state and the
     * footer skips its fee and deduction setup.
     */
    public void setData(List<SettlementBean.BodyBean.CartBean> data, SettlementBean.BodyBean headAndBottomData) {
        this.data = data;
        this.headAndBottomData = headAndBottomData;
        notifyDataSetChanged();
    }

    public String getNote() {
        return note;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type, including the default type reported when there are no cart rows,
        // inflates a centre row.
        if (viewType == HEAD_VIEW) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_settlement_head_view, parent, false));
        } else if (viewType == BOTTOM_VIEW) {
            return new BottomHolder(LayoutInflater.from(context).inflate(R.layout.item_settlement_bottom_view, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_settlement_center_view, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEAD_VIEW) {
            // A body without a recipient name counts as no address; getAddress() itself is
            // dereferenced, so a non-null body is expected to carry an address object.
            if (headAndBottomData == null || TextUtils.isEmpty(headAndBottomData.getAddress().getRealname())) {
                HeadHolder headHolder = ((HeadHolder) holder);
                headHolder.hasAddressGrp.setVisibility(View.GONE);
                headHolder.noAddressGrp.setVisibility(View.VISIBLE);
                // Both branches set the click listener, so a header that switches between states
                // never keeps the other state's flag.
                headHolder.itemView.setOnClickListener(v -> {
                    callBack.call(ADD_ADDRESS_FLAG);
                });
            } else {
                HeadHolder headHolder = ((HeadHolder) holder);
                headHolder.hasAddressGrp.setVisibility(View.VISIBLE);
                headHolder.noAddressGrp.setVisibility(View.GONE);
                SettlementBean.BodyBean.AddressBean address = headAndBottomData.getAddress();
                headHolder.name.setText(address.getRealname() + "");
                // Example for the masking below: 13812345678 becomes 138****5678; a value without
                // eleven consecutive digits is shown unchanged.
                String mobile = address.getMobile();
                // Mask the middle four digits of the phone number
                if (!TextUtils.isEmpty(mobile))
                    mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                headHolder.phone.setText(mobile);
                String province_name = address.getProvince_name();
                String city_name = address.getCity_name();
                String county_name = address.getCounty_name();
                String address1 = address.getAddress();
                headHolder.itemView.setOnClickListener(v -> {
                    callBack.call(SELECT_ADDRESS_FLAG);
                });
                // The parts are joined with no separator: province A, city B, county C and street
                // D print as ABCD.
                headHolder.address.setText(province_name + city_name + county_name + address1 + "");
            }
        } else if (getItemViewType(position) == BOTTOM_VIEW) {
            // With a null body the whole fee, coupon and deduction setup is skipped, but the
            // message is still read further down.
            if (headAndBottomData != null) {
                BottomHolder bottomHolder = ((BottomHolder) holder);
                // An empty coupon list removes the click listener, so a footer that previously had
                // coupons no longer opens the dialog.
                if (headAndBottomData.getCoupon() == null || headAndBottomData.getCoupon().isEmpty()) {
                    bottomHolder.mTvCouponDiatils.setText("暂无优惠券");
                    bottomHolder.mTvCouponDiatils.setOnClickListener(null);
                } else {
                    // Example: three coupons give 优惠券3张.
                    bottomHolder.mTvCouponDiatils.setText(String.format("优惠券%s张", "" + headAndBottomData.getCoupon().size()));
                    bottomHolder.mTvCouponDiatils.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is built on the first tap and kept in couponDialog. It
                            // therefore keeps the coupon list and footer holder captured then,
                            // even if setData later brings a different list.
                            if (couponDialog == null) {
                                couponDialog = new CouponDialog(context);
                                couponDialog.setList(headAndBottomData.getCoupon());
                                couponDialog.setListener(new CouponDialog.OnCupionClick() {
                                    @Override
                                    public void coupon(CoupionBeans bean) {
                                        // Shows the picked coupon's amount on the footer and
                                        // forwards the bean to the listener; the adapter itself
                                        // stores no choice.
                                        bottomHolder.mTvCouponDiatils.setText(bean.getMoney() + "元优惠券");
                                        if (couponLitener != null)
                                            couponLitener.coupon(bean);
                                    }
                                });
                            }
                            couponDialog.show();
                        }
                    });
                }
                int shipping_fee = headAndBottomData.getShipping_fee();
                // Zero or a negative fee shows the free-shipping text; a fee of 8 shows ￥8.
                bottomHolder.mTvFreight.setText(shipping_fee <= 0 ? "免运费" : "￥" + shipping_fee);
                // coupon_total is shown as the available amount and the balance's coupon as the
                // allowed deduction. The row appears only when both are positive, so a total of 50
                // with 0 allowed hides it.
                float coupon_total = Float.valueOf(headAndBottomData.getCoupon_total());
                float coupon = Float.valueOf(headAndBottomData.getBalance().getCoupon());
                if (!(coupon_total > 0 && coupon > 0)) {
                    bottomHolder.mTvDaiName.setVisibility(View.GONE);
                    bottomHolder.mCheckViewDiyong.setVisibility(View.GONE);
                    bottomHolder.mTvDiyongTotal.setVisibility(View.GONE);
                } else {
                    bottomHolder.mTvDaiName.setVisibility(View.VISIBLE);
                    bottomHolder.mCheckViewDiyong.setVisibility(View.VISIBLE);
                    bottomHolder.mTvDiyongTotal.setVisibility(View.VISIBLE);
                    bottomHolder.mCheckViewDiyong.setText("允许抵扣:" + coupon);
                    // setChecked runs while the listener from an earlier bind is still attached.
                    // Rebinding an unchecked box therefore fires that listener, sets isDiyong back
                    // to true and calls reset(). On the first bind there is no listener, and
                    // isDiyong already defaults to true.
                    bottomHolder.mCheckViewDiyong.setChecked(true);
                    bottomHolder.mTvDiyongTotal.setText("可用数量:" + coupon_total);
                    bottomHolder.mCheckViewDiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // Only the flag changes here, and getPriceforJinhuaDai reads it later;
                            // reset() tells the listener that the deduction choice changed.
                            isDiyong = isChecked;
                            if (couponLitener != null)
                                couponLitener.reset();
                        }
                    });
                }

                // The second deduction row, built the same way from gold_total and the balance's
                // gold_money.
                float gold_total = Float.valueOf(headAndBottomData.getGold_total());
                float gold_money = Float.valueOf(headAndBottomData.getBalance().getGold_money());
                if (!(gold_total > 0 && gold_money > 0)) {
                    bottomHolder.mTvJinghuaName.setVisibility(View.GONE);
                    bottomHolder.mCheckViewJinghua.setVisibility(View.GONE);
                    bottomHolder.mTvJinghuaTotal.setVisibility(View.GONE);
                } else {
                    bottomHolder.mTvJinghuaName.setVisibility(View.VISIBLE);
                    bottomHolder.mCheckViewJinghua.setVisibility(View.VISIBLE);
                    bottomHolder.mTvJinghuaTotal.setVisibility(View.VISIBLE);
                    bottomHolder.mCheckViewJinghua.setText("允许抵扣:" + gold_money);
                    // Same order and rebind effect as the coupon checkbox, applied to isJinhua.
                    bottomHolder.mCheckViewJinghua.setChecked(true);
                    bottomHolder.mTvJinghuaTotal.setText("可用数量:" + gold_total);
                    bottomHolder.mCheckViewJinghua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            isJinhua = isChecked;
                            if (couponLitener != null)
                                couponLitener.reset();
                        }
                    });
                }
            }

            BottomHolder bottomHolder = ((BottomHolder) holder);
            // This read sits outside the null check, so it runs on every footer bind; text typed
            // after that bind reaches only etmeesage.
            note = bottomHolder.mEdtMessage.getText().toString().trim();
        } else {
            // Centre positions are offset by one for the header, so position 1 maps to data index
            // 0.
            if (data != null && !data.isEmpty()) {
                SettlementBean.BodyBean.CartBean cartBean = data.get(position - 1);
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.goodsName.setText(cartBean.getGoods_name() + "");
                // Items with a positive shop price show a currency price; otherwise the ximi_price
                // is shown with the 西米 prefix.
                if (Float.valueOf(cartBean.getShop_price()) > 0)
                    viewHolder.goodsPrice.setText("￥ " + cartBean.getShop_price());
                else
                    viewHolder.goodsPrice.setText("西米" + cartBean.getXimi_price());
                viewHolder.goodsNum.setText("X" + cartBean.getNumber());
                Glide.with(context).load(cartBean.getPic()).into(viewHolder.goodsImg);
                // Visibility is set in both branches because holders are reused between items with
                // and without a word.
                if (TextUtils.isEmpty(cartBean.getWord())) {
                    viewHolder.tv_word.setVisibility(View.GONE);

                } else {
                    viewHolder.tv_word.setVisibility(View.VISIBLE);
                    viewHolder.tv_word.setText(cartBean.getWord());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three cart items: the count is 5, position 0 is HEAD_VIEW, 1 to 3 are
        // CENTER_VIEW and 4 is BOTTOM_VIEW.
        if (data != null && !data.isEmpty()) {
            if (position == 0) {
                return HEAD_VIEW;
            } else if (position == data.size() + 1) {
                return BOTTOM_VIEW;
            } else {
                return CENTER_VIEW;
            }
        }
        // With no cart rows, every position gets the base class's default type, which
        // onCreateViewHolder turns into a centre row that binds nothing.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The header and footer are always counted, so the count is 2 even with no items.
        if (data != null && !data.isEmpty())
            return data.size() + 2;
        return 2;
    }

    /**
     * The coupon deduction flag as the string 1 or 0; it starts true and follows the coupon
     * deduction checkbox.
     */
    public String isDiyong() {
        if (isDiyong) {
            return "1";
        } else
            return "0";
    }

    /**
     * The same 1 or 0 encoding for the gold deduction checkbox.
     */
    public String isJinhua() {
        if (isJinhua) {
            return "1";
        } else
            return "0";
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum, tv_word;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_word = itemView.findViewById(R.id.tv_word);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            goodsNum = itemView.findViewById(R.id.tv_goods_num);
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {
        TextView name, phone, address;
        Group noAddressGrp;
        TextView addAddress;
        Group hasAddressGrp;

        HeadHolder(@NonNull View itemView) {
            super(itemView);
            hasAddressGrp = itemView.findViewById(R.id.grp_has_address);
            noAddressGrp = itemView.findViewById(R.id.grp_no_address);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
            phone = itemView.findViewById(R.id.tv_phone);
            addAddress = itemView.findViewById(R.id.tv_add_address);
        }
    }

    private CouponDialog couponDialog;

    /**
     * Deduction choices read by isDiyong, isJinhua and getPriceforJinhuaDai; both start true to
     * match the checkboxes, which are set checked on bind.
     */
    private boolean isDiyong = true;
    private boolean isJinhua = true;

    private class BottomHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView mTvTheFreightTips;
        public TextView mTvFreight;
        public View mViewLine;
        public TextView mTvCoupon;
        public TextView mTvCouponDiatils;
        public TextView mTvDaiName;
        public CheckBox mCheckViewDiyong;
        public TextView mTvDiyongTotal;
        public TextView mTvJinghuaName;
        public CheckBox mCheckViewJinghua;
        public TextView mTvJinghuaTotal;
        public TextView mTvMessageTips;
        public EditText mEdtMessage;

        public BottomHolder(View view) {
            super(view);
            this.rootView = view;
            this.mTvTheFreightTips = view.findViewById(R.id.tv_the_freight_tips);
            this.mTvFreight = view.findViewById(R.id.tv_freight);
            this.mViewLine = view.findViewById(R.id.view_line);
            this.mTvCoupon = view.findViewById(R.id.tv_coupon);
            this.mTvCouponDiatils = view.findViewById(R.id.tv_coupon_diatils);
            this.mTvDaiName = view.findViewById(R.id.tv_dai_name);
            this.mCheckViewDiyong = view.findViewById(R.id.check_view_diyong);
            this.mTvDiyongTotal = view.findViewById(R.id.tv_diyong_total);
            this.mTvJinghuaName = view.findViewById(R.id.tv_jinghua_name);
            this.mCheckViewJinghua = view.findViewById(R.id.check_view_jinghua);
            this.mTvJinghuaTotal = view.findViewById(R.id.tv_jinghua_total);
            this.mTvMessageTips = view.findViewById(R.id.tv_message_tips);
            this.mEdtMessage = view.findViewById(R.id.edt_message);
            // The watcher is added once per holder in the constructor, so rebinding does not stack
            // watchers; it writes straight into the adapter's etmeesage.
            mEdtMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    etmeesage = editable.toString();
                }
            });
        }
    }


    /**
     * Sums the deductions still switched on, each capped at the smaller of its two amounts. A
     * coupon total of 50 with 20 allowed gives 20, a gold total of 3 with 10 allowed gives 3, and
     * the result is 23. A flag left true for a hidden row adds the smaller value, which is 0 when
     * one side is 0 and the other is not negative. The method reads headAndBottomData directly, so
     * it needs a non-null body from setData while either flag is set.
     */
    public float getPriceforJinhuaDai() {
        float coupon = 0;
        if (isDiyong) {
            float coupon_total = Float.valueOf(headAndBottomData.getCoupon_total());
            float coupon_allowed = Float.valueOf(headAndBottomData.getBalance().getCoupon());
            coupon =
                    coupon_total > coupon_allowed ? coupon_allowed : coupon_total;
        }

        float jinhua = 0;
        if (isJinhua) {
            float gold_total = Float.valueOf(headAndBottomData.getGold_total());
            float gold_money = Float.valueOf(headAndBottomData.getBalance().getGold_money());
            jinhua =
                    gold_total > gold_money ? gold_money : gold_total;
        }
        return jinhua + coupon;
    }

    public String getEtmeesage() {
        return etmeesage;
    }

    /**
     * Callbacks from the footer: coupon() after a pick in the dialog, and reset() after either
     * deduction checkbox changes.
     */
    public interface OnCouponLitener {
        public void coupon(CoupionBeans beans);

        public void reset();
    }
}
