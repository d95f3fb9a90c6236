package com.eldero.android.complat.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.http.HttpUtils;

/**
 * Image loading (Glide), configured with {@link Builder}. Web image URLs go through
 * {@link HttpUtils#resolve(String)}, so they follow the same server setting as the requests.
 */
public final class LoaderUtils {

    private LoaderUtils() {
    }

    /**
     * Empties Glide's disk cache. Does disk work: call it off the main thread.
     */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * One image load: set the source and the target in any order, then {@link #show()}.
     */
    public static class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int error;
        private boolean crossFade = true;
        private boolean circle;
        private boolean centerCrop;
        private RequestListener<Drawable> listener;

        /**
         * The image: a web URL or a local file path.
         */
        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Shown while the image loads.
         */
        public Builder placeholder(@DrawableRes int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * Shown when the image cannot be loaded (also for an empty source).
         */
        public Builder error(@DrawableRes int error) {
            this.error = error;
            return this;
        }

        /**
         * Whether the image fades in (the default) or appears at once.
         */
        public Builder hasCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        /**
         * Crops the image to a circle.
         */
        public Builder isCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /**
         * Scales the image to fill the view, cropping what is outside.
         */
        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * Told when the load ends; returning true from it leaves setting the image to the listener.
         */
        public Builder listener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Starts the load into the view.
         */
        public void show() {
            if (imageView == null) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (centerCrop) {
                options = options.centerCrop();
            }
            if (circle) {
                options = options.circleCrop();
            }
            RequestBuilder<Drawable> request = Glide.with(imageView)
                    .load(source(url))
                    .apply(options);
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (listener != null) {
                request = request.listener(listener);
            }
            request.into(imageView);
        }

        private static String source(String url) {
            if (url == null || url.trim().isEmpty()) {
                return null;
            }
            String trimmed = url.trim();
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                return HttpUtils.resolve(trimmed);
            }
            return url;
        }
    }
}
