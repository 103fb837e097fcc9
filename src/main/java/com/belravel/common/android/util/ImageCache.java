package com.belravel.common.android.util;

import android.graphics.Bitmap;

/** The app's downloaded images. */
public class ImageCache {

    /** Told of a requested image once it has been downloaded (null when it couldn't be), with the caller's object. */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap image, Object object);
    }
}
