/*
 * Wraps TivoImageView loading with an optional placeholder, sized or rounded requests, cache
 * bypass, a backup-URL retry, and cancellation through GlideViews. Most methods configure the view
 * through its chained setters and then call its loadImage with the caller's listener. The
 * five-argument loadImage wraps the listener, so a failure first retries with the backup URL. Only
 * after that does it show the default image and report the failure. isImageLoadDisabled returns
 * false, so loadImageNoCache and loadImageWithSize pass the URL through unchanged.
 */
package com.torvatro.android.utils;

import android.content.Context;

import com.torvatro.android.GlideViews;
import com.torvatro.android.widget.TivoImageView;

/**
 * Shared image sizes and helper methods to provide common logic for loading images.
 *
 */

public class ImageLoadUtils {

    /**
     * Mutable holder for a width, a height and x/y padding, all public and unvalidated.
     */
    public static class ImageSize {
        public int width;
        public int height;
        public int paddingX;
        public int paddingY;
    }

    /**
     * Delegates straight to the view: no placeholder, transforms or retry.
     */
    public static void loadImage(TivoImageView imageView, String imageUrl, TivoImageView.ImageResultListener imageResultListener) {
        imageView.loadImage(imageUrl, imageResultListener);
    }

    /**
     * Loads the image; the default image shows while it loads and when it cannot be loaded.
     *
     * @param defaultImageResId drawable shown meanwhile and on failure, or 0 for none
     */
    public static void loadImage(String imageUrl, TivoImageView imageView, int defaultImageResId,
                                 TivoImageView.ImageResultListener imageResultListener) {
        loadImage(imageUrl, imageView, defaultImageResId, imageResultListener, null);
    }

    /**
     * Like {@link #loadImage(String, TivoImageView, int, TivoImageView.ImageResultListener)}, trying
     * the backup address when the first one fails.
     */
    public static void loadImage(String imageUrl, final TivoImageView imageView, final int defaultImageResId,
                                 final TivoImageView.ImageResultListener imageResultListener, final String backupUrl) {
        // A value of 0 means no placeholder, so the view keeps whatever it showed before the load
        // starts.
        if (defaultImageResId != 0) {
            imageView.setImageResource(defaultImageResId);
        }
        // Each callback forwards to the caller's listener only when one was given, so a null
        // listener is allowed.
        imageView.loadImage(imageUrl, new TivoImageView.ImageResultListener() {
            @Override
            public void onImageLoaded(android.graphics.Bitmap bitmap) {
                if (imageResultListener != null) {
                    imageResultListener.onImageLoaded(bitmap);
                }
            }

            @Override
            public void onLoadCancelled() {
                if (imageResultListener != null) {
                    imageResultListener.onLoadCancelled();
                }
            }

            @Override
            public void onLoadFailed() {
                // The retry passes null as its backup, so the chain stops after one extra attempt.
                // If URL a fails and backup b also fails, the default is set once and the caller
                // hears onLoadFailed once. The return keeps the first failure from ever reaching
                // the caller.
                if (backupUrl != null && !backupUrl.isEmpty()) {
                    loadImage(backupUrl, imageView, defaultImageResId, imageResultListener, null);
                    return;
                }
                // The placeholder is set again only when one was given, and before the listener is
                // told about the failure.
                if (defaultImageResId != 0) {
                    imageView.setImageResource(defaultImageResId);
                }
                if (imageResultListener != null) {
                    imageResultListener.onLoadFailed();
                }
            }
        });
    }

    public static void loadImageNoCache(String imageUrl, TivoImageView imageView,
                                        TivoImageView.ImageResultListener imageResultListener) {
        if (ImageLoadUtils.isImageLoadDisabled(imageView.getContext())) {
            imageUrl = null;
        }

        // The setter returns the view itself, which lets the load call chain straight onto it.
        imageView.setCacheEnabled(false)  // disable cache
                .loadImage(imageUrl, imageResultListener);
    }


    /**
     * Sets the size of the image that is loaded from the specified URL.
     */
    public static void loadImageSized(String imageUrl, TivoImageView imageView,
                                      int width, int height, TivoImageView.ImageResultListener imageResultListener) {
        // Width and height are set on the view before the load, so the request uses them.
        imageView.setImageWidth(width).setImageHeight(height).loadImage(imageUrl, imageResultListener);

    }

    public static void loadImageWithTransforms(String imageUrl, TivoImageView imageView,
                                               int roundedCorners, TivoImageView.ImageResultListener imageResultListener, String... imageModifiers) {
        // The single roundedCorners value sets width, height and corner radius alike. For example,
        // 24 requests a 24x24 image with 24-unit corners. The modifiers are passed through as
        // given.
        imageView.setImageWidth(roundedCorners).setImageHeight(roundedCorners).setCornerRadius(roundedCorners).setImageModifiers(imageModifiers).loadImage(imageUrl, imageResultListener);
    }

    public static void loadImageWithSize(String imageUrl, TivoImageView imageView,
                                         int roundedCorners, TivoImageView.ImageResultListener imageResultListener) {
        if (ImageLoadUtils.isImageLoadDisabled(imageView.getContext())) {
            imageUrl = null;
        }

        // Same as loadImageWithTransforms but without modifiers, and with the disabled-load check
        // applied first.
        imageView.setImageWidth(roundedCorners).setImageHeight(roundedCorners).setCornerRadius(roundedCorners).loadImage(imageUrl, imageResultListener);
    }

    public static void cancelLoad(TivoImageView imageView) {
        // Clears the request tied to this view through GlideViews, keyed by the view itself.
        GlideViews.with(imageView).clear(imageView);
    }

    /**
     * Ignores the context and returns false.
     */
    private static boolean isImageLoadDisabled(Context applicationContext) {
        return false;
    }
}
