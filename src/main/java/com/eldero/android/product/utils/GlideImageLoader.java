/*
 * Image loader for the banner widget: each banner item's path is shown in its ImageView, directly
 * when it is a drawable resource id, otherwise through LoaderUtils with a default picture while
 * loading and on failure.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner的图片加载：资源id直接显示，网址经LoaderUtils（Glide）加载。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An Integer path is taken as a resource id and set synchronously, skipping the loader.
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
            return;
        }
        // Any other path is turned into a string, so a null path becomes "null" and ends on the
        // error picture.
        new LoaderUtils.Builder()
                .load(String.valueOf(path))
                .into(imageView)
                .placeholder(R.drawable.general_default_imagebg2_1)
                .error(R.drawable.general_default_imagebg2_1)
                .show();
    }
}
