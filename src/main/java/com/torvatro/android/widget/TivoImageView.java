package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's image view. It loads images from a URL itself: the size, corner radius, URL
 * modifiers and caching are set with the chained setters, then {@link #loadImage} fetches the
 * image in the background, scales it down to the size asked for, and shows it. Loaded images are
 * kept in a memory cache shared by all views. A new load, or detaching the view, cancels the
 * load in progress.
 */
public class TivoImageView extends AppCompatImageView {

    /**
     * Told how a load went; every method is optional.
     */
    public interface ImageResultListener {
        default void onLoadStarted() {
        }

        /** The image is shown. Calls {@link #onImageLoaded()} unless overridden. */
        default void onImageLoaded(Bitmap bitmap) {
            onImageLoaded();
        }

        default void onImageLoaded() {
        }

        default void onLoadCancelled() {
        }

        default void onLoadFailed() {
        }
    }

    /** An {@link ImageResultListener}. */
    public interface ImageLoadListener extends ImageResultListener {
        /** The image is shown: reported as {@link #onLoadSuccess}, then {@link #onImageReady()}. */
        @Override
        default void onImageLoaded(Bitmap bitmap) {
            onLoadSuccess(bitmap);
            onImageReady();
            onImageLoaded();
        }

        default void onLoadSuccess(Bitmap bitmap) {
        }

        default void onImageReady() {
        }
    }

    /** An {@link ImageResultListener}. */
    public interface LoadListener extends ImageResultListener {
    }

    /** An {@link ImageResultListener}. */
    public interface LoadCallback extends ImageResultListener {
    }

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private int imageWidth;
    private int imageHeight;
    private int cornerRadius;
    private String[] imageModifiers;
    private boolean cacheEnabled = true;
    private Future<?> pending;
    private ImageResultListener pendingListener;
    private String currentUrl;

    public TivoImageView(Context context) {
        super(context);
    }

    public TivoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width the width the image is scaled down to, in pixels; 0 for the view's width
     */
    public TivoImageView setImageWidth(int width) {
        this.imageWidth = width;
        return this;
    }

    /**
     * @param height the height the image is scaled down to, in pixels; 0 for the view's height
     */
    public TivoImageView setImageHeight(int height) {
        this.imageHeight = height;
        return this;
    }

    /**
     * @param radius corner radius in pixels; 0 for square corners
     */
    public TivoImageView setCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * Query parameters ("name=value") added to the image URL; empty ones are ignored.
     */
    public TivoImageView setImageModifiers(String... modifiers) {
        this.imageModifiers = modifiers;
        return this;
    }

    public TivoImageView setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    /**
     * Loads and shows the image. A null or empty URL clears the view and reports a failure.
     */
    public void loadImage(String url, final ImageResultListener listener) {
        cancelLoad();
        final String fullUrl = withModifiers(url);
        currentUrl = fullUrl;
        if (fullUrl == null || fullUrl.isEmpty()) {
            setImageDrawable(null);
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onLoadStarted();
        }
        final int width = imageWidth > 0 ? imageWidth : getWidth();
        final int height = imageHeight > 0 ? imageHeight : getHeight();
        final String key = fullUrl + "@" + width + "x" + height;
        Bitmap cached = cacheEnabled ? CACHE.get(key) : null;
        if (cached != null) {
            show(cached, listener);
            return;
        }
        final boolean useCache = cacheEnabled;
        pendingListener = listener;
        final Future<?>[] self = new Future<?>[1];
        self[0] = pending = LOADER.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(fullUrl, width, height);
                if (bitmap != null && useCache) {
                    CACHE.put(key, bitmap);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pending != self[0] || !fullUrl.equals(currentUrl) || pendingListener != listener) {
                            return;
                        }
                        pending = null;
                        pendingListener = null;
                        if (bitmap != null) {
                            show(bitmap, listener);
                        } else if (listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops the load in progress, if any, and tells its listener.
     */
    public void cancelLoad() {
        if (pending != null) {
            pending.cancel(true);
            pending = null;
            ImageResultListener listener = pendingListener;
            pendingListener = null;
            currentUrl = null;
            if (listener != null) {
                listener.onLoadCancelled();
            }
        }
    }

    private void show(Bitmap bitmap, ImageResultListener listener) {
        if (cornerRadius > 0) {
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            rounded.setCornerRadius(cornerRadius);
            setImageDrawable(rounded);
        } else {
            setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onImageLoaded(bitmap);
        }
    }

    private String withModifiers(String url) {
        if (url == null || imageModifiers == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        for (String modifier : imageModifiers) {
            if (modifier != null && !modifier.isEmpty()) {
                builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(modifier);
            }
        }
        return builder.toString();
    }

    /**
     * Downloads and decodes the image, sampled down to at least the size asked for.
     */
    private static Bitmap fetch(String url, int width, int height) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(CONNECT_TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = readAll(in);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        while ((n = in.read(buffer)) > 0) {
            if (Thread.currentThread().isInterrupted()) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int sampleSize(int srcWidth, int srcHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (srcWidth / (sample * 2) >= width && srcHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelLoad();
        super.onDetachedFromWindow();
    }
}
