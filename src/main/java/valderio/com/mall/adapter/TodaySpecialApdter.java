/*
 * Binds each today-special goods item into the layout given to the constructor: the picture is
 * loaded with rounding through ImageLoadUtils, and the name, title, shop price and market price go
 * into their text views.
 */
package valderio.com.mall.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import valderio.com.mall.R;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.utils.ImageLoadUtils;

public class TodaySpecialApdter extends BaseQuickAdapter<HomeBeans.BodyBean.TodaySpecialBean.GoodsBean, BaseViewHolder> {

    public TodaySpecialApdter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBeans.BodyBean.TodaySpecialBean.GoodsBean item) {
        ImageLoadUtils.loadRound(helper.getView(R.id.img_goods_img), item.getPic(), 16);
        helper.setText(R.id.tv_goods_name, item.getGoods_name()).
                setText(R.id.tv_goods_info, item.getGoods_title()).
                setText(R.id.tv_price, item.getShop_price()).
                setText(R.id.tv_mart_price, item.getMarket_price());

    }
}
