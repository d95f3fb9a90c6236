/*
 * Stand-in for com.youth.banner.Transformer of Banner 1.x (youth), which no registry serves.
 * Holds only the page animation the app passes to Banner.setBannerAnimation.
 */
package com.youth.banner;

/**
 * Page-change animations of the banner.
 */
public enum Transformer {
    /** The pager's own slide: the next page pushes the current one aside. */
    Default
}
