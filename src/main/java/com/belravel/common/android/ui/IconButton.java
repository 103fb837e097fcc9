/*
 * Builds a clickable frame, inflates a layout into it and sets the layout's icon view to the given
 * drawable resource.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lucidappeal.appmold.R;

/** A titlebar button showing one icon. */
public class IconButton extends FrameLayout {

    public IconButton(Context context, int drawable) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_button_titlebar_icon, this, true);
        ((ImageView) findViewById(R.id.view_button_titlebar_icon)).setImageResource(drawable);
        // Makes the frame itself take taps, so a listener set on it fires.
        setClickable(true);
    }
}
