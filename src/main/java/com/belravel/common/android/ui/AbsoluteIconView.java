/*
 * Keeps a list of icons, each a drawable with a fractional position, and draws the visible ones in
 * list order on each pass, so later icons paint over earlier ones.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Draws icons at positions given as fractions (0 to 1) of the view's width and height, each centred there. */
public class AbsoluteIconView extends View {

    public class Icon {
        /**
         * Changing this does not redraw the view; the caller must invalidate it before the change
         * shows.
         */
        public boolean visible = true;
        final Drawable drawable;
        final float x;
        final float y;

        Icon(Drawable drawable, float x, float y) {
            this.drawable = drawable;
            this.x = x;
            this.y = y;
        }
    }

    private final List<Icon> icons = new ArrayList<>();

    public AbsoluteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Icon addIcon(int drawableId, float x, float y) {
        Icon icon = new Icon(ContextCompat.getDrawable(getContext(), drawableId), x, y);
        icons.add(icon);
        // postInvalidate may be called from any thread, so icons can be added or cleared off the
        // UI thread.
        postInvalidate();
        return icon;
    }

    public void clearIcons() {
        icons.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Icon icon : icons) {
            if (!icon.visible) continue;
            // The halves are integer-divided, so a 25-pixel icon at x 0.5 in a 200-pixel view gets
            // w 12 and cx 100, and its bounds run from 88 to 112, one pixel narrower than the
            // icon.
            int w = icon.drawable.getIntrinsicWidth() / 2, h = icon.drawable.getIntrinsicHeight() / 2;
            int cx = (int) (icon.x * getWidth()), cy = (int) (icon.y * getHeight());
            icon.drawable.setBounds(cx - w, cy - h, cx + w, cy + h);
            icon.drawable.draw(canvas);
        }
    }
}
