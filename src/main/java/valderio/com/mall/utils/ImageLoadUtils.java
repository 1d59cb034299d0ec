package valderio.com.mall.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of an image url into an ImageView.
 */
public class ImageLoadUtils {

    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * radius is the corner radius in pixels and must be above 0.
     */
    public static void loadRound(ImageView view, String url, int radius) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(view);
    }

    public static void loadCircle(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
