/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of Banner 1.x (youth), which no registry
 * serves. Written from the app's caller (a lambda given to Banner.setOnBannerListener).
 */
package com.youth.banner.listener;

/**
 * Told which page of the banner was clicked.
 */
public interface OnBannerListener {
    /** @param position index of the clicked page in the list given to setImages */
    void OnBannerClick(int position);
}
