package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/** Colour and size helpers for views. */
public class UiUtils {

    /** The colour of a hex string ("#RRGGBB", "#AARRGGBB", with or without '#'), or the fallback colour resource. */
    public static int colorFromHex(Context context, String hex, int fallbackColorRes) {
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (RuntimeException e) {
            return context.getResources().getColor(fallbackColorRes);
        }
    }

    /** The colour with its alpha set to the fraction given (0..1). */
    public static int updateAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int pixelsFromDips(int dips, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics()));
    }
}
