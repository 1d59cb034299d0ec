/*
 * Binds each comment of a goods detail into the layout passed to the constructor: a circular
 * avatar, the commenter's name, the text and a star rating parsed from a string.
 */
package valderio.com.mall.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;

import valderio.com.mall.R;
import valderio.com.mall.bean.GoodsDetailHeadBean;
import valderio.com.mall.utils.ImageLoadUtils;

public class CommentAdpter extends BaseQuickAdapter <GoodsDetailHeadBean.BodyBean.CommentsBean, BaseViewHolder>{

    /**
     * The layout must contain img_user, tv_name, tv_content and ratingbar, because convert looks
     * up all four.
     */
    public CommentAdpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailHeadBean.BodyBean.CommentsBean item) {
        ImageLoadUtils.loadCircle(helper.getView(R.id.img_user),item.getAvatar_url());
        helper.setText(R.id.tv_name,item.getRealname())
                .setText(R.id.tv_content,item.getContent());
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        // Float.valueOf turns, for example, "4.5" into 4.5f; a non-numeric string throws
        // NumberFormatException.
        float star = Float.valueOf(item.getStars());
        ratingBar.setStar(star);
    }
}
