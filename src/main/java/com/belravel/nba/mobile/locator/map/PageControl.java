/*
 * Draws a centred row of square dots, each as tall as the view. The dot at the selected index uses
 * the selected drawable and the others use the plain one. Each setter triggers a redraw.
 */
package com.belravel.nba.mobile.locator.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** A row of page dots, centred: one per page, the selected page's dot drawn with the selected drawable. */
public class PageControl extends View {

    private Drawable dot;
    private Drawable selectedDot;
    private int numberOfDots;
    private int selected;

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotDrawable(int resId) {
        dot = getResources().getDrawable(resId);
        invalidate();
    }

    public void setSelectedDotDrawable(int resId) {
        selectedDot = getResources().getDrawable(resId);
        invalidate();
    }

    public void setNumberOfDots(int count) {
        numberOfDots = count;
        // Falls back to the first dot when the old selection would be past the new count.
        // setSelected does no such check: an out-of-range index simply draws every dot plain.
        if (selected >= count) selected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        selected = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both drawables are set and the count is non-zero.
        if (dot == null || selectedDot == null || numberOfDots == 0) return;
        int size = getHeight();
        int step = size * 2;
        // Each step is one dot plus an equal gap, and the row's width drops the final gap.
        // Example: height 10, width 100 and 3 dots give step 20 and a row 50 wide, so left is 25
        // and the dots start at 25, 45 and 65.
        int left = (getWidth() - (numberOfDots * step - size)) / 2;
        for (int i = 0; i < numberOfDots; i++) {
            Drawable d = i == selected ? selectedDot : dot;
            d.setBounds(left + i * step, 0, left + i * step + size, size);
            d.draw(canvas);
        }
    }
}
