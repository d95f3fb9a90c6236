/*
 * BaseAdapter for a two-column staggered grid in which each cell shows an item title and its first
 * image, with the image height taken from the bitmap's aspect ratio. notifyRefresh replaces the
 * backing list and notifyMore appends to it. getView reads the data-saving preference on each
 * call, so changing it affects cells as they are next drawn. Images load through Glide, and the
 * load target is stored as a tag on the ImageView so that a recycled view can clear its earlier
 * load; a tap that passes the DoubleClickUtils check opens the item through ListIntentMethod.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InfolistStaggeredAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before the first refresh.
     */
    private List<InfoBean> internetlist = new ArrayList<>();
    private Activity activity;
    /**
     * Overwritten from preferences at the start of each getView call.
     */
    private Boolean issaveflowopen;
    private SharedPreferences sharedPreferences;

    public InfolistStaggeredAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list object rather than a copy, so a later notifyMore adds into that same
     * list and the caller sees it grow.
     */
    public void notifyRefresh(List<InfoBean> list) {
        this.internetlist = list;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoBean> list) {
        this.internetlist.addAll(list);
        notifyDataSetChanged();
    }

    public List<InfoBean> getList() {
        return internetlist;
    }

    @Override
    public int getCount() {
        return internetlist.size();
    }

    @Override
    public Object getItem(int position) {
        return internetlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Defaults to false, which means images are shown unless the setting was turned on.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        final InfoBean info = internetlist.get(position);
        final String title = info.getInfotitle();
        String image = info.getImageurl();
        // With data saving on, the url is forced empty so the placeholder branch below runs and
        // nothing is downloaded.
        if (issaveflowopen) {
            image = "";
        } else {
            if (image != null && !"".equals(image)) {
                // A comma-separated value keeps only its first url, e.g. "a.jpg,b.jpg" becomes
                // "a.jpg".
                if (image.contains(",")) {
                    String[] images = image.split(",");
                    image = images[0];
                }
            } else {
                image = "";
            }
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, null);
        }
        final ImageView imageView = ViewHolder.get(convertView, R.id.news_pic);
        final TextView tittle = ViewHolder.get(convertView, R.id.news_title);
        tittle.setText(title);
        convertView.setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
        });
        // A recycled row first drops the load it started for the item it showed before.
        Glide.with(activity).clear((Target<?>) imageView.getTag(R.id.news_pic));
        if (!"".equals(image)) {
            imageView.setVisibility(View.VISIBLE);
            // The target returned by into() is stored under the R.id.news_pic tag, which is how
            // the clear call above finds it the next time this view is reused. The url is switched
            // from "_middle" to "_big", e.g. "p_middle.jpg" loads "p_big.jpg".
            imageView.setTag(R.id.news_pic, Glide.with(activity).asBitmap()
                .load(image.replace("_middle", "_big"))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // Column width is the screen width minus 30dp, halved; on a 1080px
                            // screen at density 3 that is (1080 - 90) / 2 = 495.
                            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
                            // Height keeps the bitmap's aspect ratio with integer division: an
                            // 800x600 bitmap in a 495 column gives 495 * 600 / 800 = 371.
                            int height = width * resource.getHeight() / resource.getWidth();
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageBitmap(resource);
                        } else {
                            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
                            // Without a bitmap, the same column width is used with a fixed 2:1
                            // box, e.g. 495 by 247, and the default drawable.
                            int height = width / 2;
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
                        }
                    }
                }));
        } else {
            // Empty url or data saving on: same 2:1 placeholder size and drawable as the
            // null-bitmap case, so cells line up.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
            int height = width / 2;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
            imageView.setLayoutParams(linearParams);
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
        // Set last, so this is the listener in effect; it captures this position's info, so a
        // recycled view opens the item it now shows.
        convertView.setOnClickListener(view -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            ListIntentMethod.intentActivity(activity, info, "");
        });
        return convertView;
    }

}
