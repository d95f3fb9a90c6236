/*
 * Supplies ViewPager pages, one per URL in picList. Each page is a full-size ImageView that a
 * PhotoViewAttacher makes zoomable and LoaderUtils fills without a cross-fade. setPicList replaces
 * the list and notifies the pager. Because getItemPosition answers POSITION_NONE, every existing
 * page is then rebuilt instead of reused.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the picture browser: one zoomable picture per URL.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> picList = new ArrayList<>();
    private PhotoViewAttacher.OnPhotoTapListener onTapListener;

    public void setPicList(ArrayList<String> picList) {
        // A null list is replaced by an empty one, so getCount and instantiateItem never see null.
        this.picList = picList == null ? new ArrayList<>() : picList;
        notifyDataSetChanged();
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    @Override
    public int getCount() {
        return picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The listener is read when the page is created, so setting it later only affects pages
        // made afterwards.
        new PhotoViewAttacher(imageView).setOnPhotoTapListener(onTapListener);
        new LoaderUtils.Builder().load(picList.get(position)).into(imageView).hasCrossFade(false).show();
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the ImageView itself, as instantiateItem returns it and
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes notifyDataSetChanged destroy and recreate every page, so a changed list never
        // leaves an old picture at a reused position.
        return POSITION_NONE;
    }
}
