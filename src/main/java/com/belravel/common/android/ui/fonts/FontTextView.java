/*
 * Applies the typeface FontService finds in the view's XML attributes, when it finds one.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belravel.common.android.util.FontService;

/** A TextView in the font its fontName attribute names. */
public class FontTextView extends AppCompatTextView {

    /**
     * Views made in code with this constructor skip the font lookup and keep the default typeface.
     */
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontService.getTypeface(context, attrs);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
