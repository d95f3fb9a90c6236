/*
 * Stand-in for com.youth.banner.loader.ImageLoader of Banner 1.x (youth), which no registry serves.
 * Written from the app's use: the app's GlideImageLoader extends it and is handed to
 * Banner.setImageLoader, which calls displayImage for each page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one banner image in the page's ImageView.
 */
public abstract class ImageLoader {

    /**
     * @param path one element of the list given to Banner.setImages (a URL string or a drawable
     *             resource id in the app)
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
