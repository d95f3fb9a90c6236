package com.eldero.android.product.component.zhh.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.UtilsInit;

/**
 * Reads an image's size via Glide into width and height.
 */
public class ZUtils {

    float width;
    float height;
    public float getPicHWRatio(String url){
        // Application context: the load follows the app's lifetime, not a screen's.
        Glide.with(UtilsInit.getApp().getBaseContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        width = resource.getWidth();//获取原始图片
                        height = resource.getHeight();
                        // Height over width: 400 wide, 600 high logs 1.5.
                        JLog.i("zhh","onResourceReady=="+(height/width));
                    }
                });
        return height/width;
    }


}
