/*
 * Fills coupon rows from CoupionBeans with the amount, the spending threshold, the two times and a
 * selection icon. Only the row whose layout position equals nowposition gets the selected icon.
 * setNowposition moves the selection and redraws every row.
 */
package valderio.com.mall.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import valderio.com.mall.R;
import valderio.com.mall.bean.CoupionBeans;

public class CouponYouHuiAdpter extends BaseQuickAdapter<CoupionBeans, BaseViewHolder> {


    /**
     * Starts at 0, so the first row shows as selected until setNowposition is called.
     */
    private int nowposition;

    public CouponYouHuiAdpter(int layoutResId) {
        super(layoutResId);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoupionBeans item) {
        helper.setText(R.id.tv_coupon_price,item.getMoney())
                .setText(R.id.tv_use_info,String.format("满%s可用",item.getNeed_money()));
        // The position is compared at bind time. That is why setNowposition redraws every row
        // instead of a single one.
        if (nowposition==helper.getLayoutPosition()){
            helper.setImageResource(R.id.img_coupon_select,R.mipmap.ico_goods_select);
        }else {
            helper.setImageResource(R.id.img_coupon_select,R.mipmap.ico_goods_un_select);
        }

        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both times are read directly as milliseconds and formatted in the device's default time
        // zone. A non-numeric value throws NumberFormatException during the bind.
        helper.setText(R.id.tv_use_date,sdf.format(new Date(Long.valueOf(item.getCreate_time())))+sdf.format(new Date(Long.valueOf(item.getExpire_time()))));

    }

    public void setNowposition(int nowposition) {
        this.nowposition = nowposition;
        notifyDataSetChanged();
    }
}
