package com.belravel.common.android.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Puts images on views. */
public class ImageFormatter {

    /** The drawable as the view's background, stretched over the view's full width. */
    public static void setFullWidthViewBackgroundDrawable(int drawableId, View view, Context context) {
        view.setBackground(ContextCompat.getDrawable(context, drawableId));
    }
}
