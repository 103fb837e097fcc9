package com.belravel.common.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lucidappeal.appmold.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts/&lt;fontId&gt;.ttf, once each, and applies them to text
 * views. A font that is not bundled falls back to the system default.
 */
public final class FontService {
    private static final Map<String, Typeface> sTypefaces = new HashMap<>();

    private FontService() {
    }

    public static synchronized Typeface getTypeface(Context context, String fontId) {
        if (!sTypefaces.containsKey(fontId)) {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontId + ".ttf");
            } catch (RuntimeException e) {
                DLog.e("No font " + fontId, e);
                typeface = null;
            }
            sTypefaces.put(fontId, typeface);
        }
        return sTypefaces.get(fontId);
    }

    /** The font named by a font view's fontName attribute, or null when it names none. */
    public static Typeface getTypeface(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontView);
        String fontId = a.getString(R.styleable.FontView_fontName);
        a.recycle();
        return fontId == null ? null : getTypeface(context, fontId);
    }

    public static void applyTypeface(String fontId, TextView view, int weight) {
        Typeface typeface = getTypeface(view.getContext(), fontId);
        view.setTypeface(Typeface.create(typeface != null ? typeface : Typeface.DEFAULT, weight, false));
    }
}
