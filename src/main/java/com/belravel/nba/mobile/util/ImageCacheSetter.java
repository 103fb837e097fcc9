/*
 * An image-cache listener tied to one ImageView: a retrieved bitmap replaces the view's image,
 * while a null bitmap leaves it as it was.
 */
package com.belravel.nba.mobile.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;

/** Puts a downloaded image on its view. */
public class ImageCacheSetter implements ImageCache.ImageCacheListener {

    private final ImageView view;

    public ImageCacheSetter(ImageView view) {
        this.view = view;
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object object) {
        if (image != null) view.setImageBitmap(image);
    }
}
