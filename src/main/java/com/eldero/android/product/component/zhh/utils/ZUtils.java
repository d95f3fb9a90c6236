package com.eldero.android.product.component.zhh.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.UtilsInit;

/**
 * Reads an image's size via Glide into width and height.
 */
public class ZUtils {

    float width;
    float height;
    /** Blocks until the image has loaded, so it must not be called on the main thread. */
    public float getPicHWRatio(String url){
        try {
            // Application context: the load follows the app's lifetime, not a screen's.
            Bitmap resource = Glide.with(UtilsInit.getApp().getBaseContext())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
            width = resource.getWidth();//获取原始图片
            height = resource.getHeight();
            // Height over width: 400 wide, 600 high logs 1.5.
            JLog.i("zhh","onResourceReady=="+(height/width));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height/width;
    }


}
