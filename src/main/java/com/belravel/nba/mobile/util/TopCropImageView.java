/*
 * Rescales the drawable to cover the view each time its frame is set, anchoring the image at the
 * top-left corner.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that fills its bounds keeping the image's aspect and top edge, cropping the bottom. */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The larger ratio makes the image cover both sides. With no translation, the overflow
            // spills off the bottom or the right. A 540x540 image in a 1080x600 view scales by 2
            // to 1080x1080, cropping 480 pixels at the bottom.
            float scale = Math.max((float) (r - l) / drawable.getIntrinsicWidth(),
                    (float) (b - t) / drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
