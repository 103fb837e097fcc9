/*
 * Asks FontService for a typeface from the button's XML attributes and applies it, keeping the
 * theme's font when none comes back.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belravel.common.android.util.FontService;

/** A Button in the font its fontName attribute names. */
public class FontButton extends AppCompatButton {

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontService.getTypeface(context, attrs);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
