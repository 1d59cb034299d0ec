package valderio.com.mall.entity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows each banner picture (a URL or any other model Glide takes) with Glide.
 */
public class GlideImageLoaderEntity extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
