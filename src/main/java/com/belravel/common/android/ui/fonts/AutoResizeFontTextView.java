package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

/** A FontTextView that shrinks its text to fit its bounds. */
public class AutoResizeFontTextView extends FontTextView {

    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
