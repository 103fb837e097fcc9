/*
 * Reads a typeface from the layout's XML attributes once, at construction. As each tab is added,
 * it sets that typeface on the TextViews directly inside the tab's view.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belravel.common.android.util.FontService;
import com.google.android.material.tabs.TabLayout;

/** A TabLayout whose tab titles use the font its fontName attribute names. */
public class FontTabLayout extends TabLayout {
    private final Typeface typeface;

    public FontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = FontService.getTypeface(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The null check in the loop condition skips the loop when no typeface was found. Only
        // TextViews that are direct children when the tab is added are changed, not deeper ones or
        // ones added later.
        for (int i = 0; typeface != null && i < tab.view.getChildCount(); i++) {
            if (tab.view.getChildAt(i) instanceof TextView) {
                ((TextView) tab.view.getChildAt(i)).setTypeface(typeface);
            }
        }
    }
}
