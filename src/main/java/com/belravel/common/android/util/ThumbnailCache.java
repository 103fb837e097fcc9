package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;

/**
 * The app's small images (icons, logos, thumbnails), downloaded once by URL and kept in memory apart from the
 * larger images, so a screen can drop them all (clearCache) when it closes.
 */
public class ThumbnailCache {

    private static final LruCache<String, Bitmap> cache = new LruCache<>(200);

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
        ImageCache.retreiveInto(cache, handler, url, listener, object);
    }
}
