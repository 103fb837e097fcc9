package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's small images (icons, logos, thumbnails), downloaded once by URL and kept in memory apart from the
 * larger images, so a screen can drop them all (clearCache) when it closes.
 */
public class ThumbnailCache {

    private static final LruCache<String, Bitmap> cache = new LruCache<>(200);
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);

    public static boolean containsImageForUrl(String url) {
        return url != null && cache.get(url) != null;
    }

    public static Bitmap cachedImageForUrl(String url) {
        return cache.get(url);
    }

    public static void clearCache() {
        cache.evictAll();
    }

    /** Downloads the image and tells the listener on the handler's thread (the UI thread without one). */
    public static void retreiveImage(Handler handler, String url, ImageCache.ImageCacheListener listener, Object object) {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            Connection connection = ConnectionFactory.getConnectionNoParameters(url);
            Bitmap image = connection.successfulResponse()
                    ? BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length) : null;
            if (image != null) cache.put(url, image);
            target.post(() -> listener.onImageRetreived(url, image, object));
        });
    }
}
