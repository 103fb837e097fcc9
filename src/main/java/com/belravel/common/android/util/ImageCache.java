package com.belravel.common.android.util;

import com.belravel.common.android.util.config.BaseConfig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's downloaded images. */
public class ImageCache {

    /** Told of a requested image once it has been downloaded (null when it couldn't be), with the caller's object. */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap image, Object object);
    }

    /** The downloaded images by URL, up to 16 MB of pixels. */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String url, Bitmap image) {
            return image.getByteCount();
        }
    };
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);

    public static boolean containsImageForUrl(String url) {
        return url != null && cache.get(url) != null;
    }

    public static Bitmap cachedImageForUrl(String url) {
        return cache.get(url);
    }

    /** Downloads the image and tells the listener on the handler's thread (the UI thread without one). */
    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object object) {
        retreiveInto(cache, handler, url, listener, object);
    }

    static void retreiveInto(LruCache<String, Bitmap> into, Handler handler, String url, ImageCacheListener listener, Object object) {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            Connection connection = ConnectionFactory.getConnectionNoParameters(url);
            Bitmap image = connection.successfulResponse()
                    ? BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length) : null;
            if (image != null) into.put(url, image);
            target.post(() -> listener.onImageRetreived(url, image, object));
        });
    }

    /** The longest side, in pixels, an image is decoded at: the screen's width, at least 512. */
    public static int getMaxImageSize(int minimum) {
        return Math.max(Math.max(minimum, 512), BaseConfig.DISPLAY_WIDTH);
    }
}
