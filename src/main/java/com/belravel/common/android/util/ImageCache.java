package com.belravel.common.android.util;

import com.belravel.common.android.util.config.BaseConfig;

import android.graphics.Bitmap;

/** The app's downloaded images. */
public class ImageCache {

    /** Told of a requested image once it has been downloaded (null when it couldn't be), with the caller's object. */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap image, Object object);
    }

    /** The longest side, in pixels, an image is decoded at: the screen's width, at least 512. */
    public static int getMaxImageSize(int minimum) {
        return Math.max(Math.max(minimum, 512), BaseConfig.DISPLAY_WIDTH);
    }
}
