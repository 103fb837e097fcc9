package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Fills the views of a row or screen by id: a text view with its text, hidden when there is none. */
public class ViewFormatter {

    public void formatTextView(View parent, int id, String text) {
        formatTextView(parent, id, text, false);
    }

    /** With keepWhenEmpty, an empty text leaves the view in place (invisible) so the row keeps its shape. */
    public void formatTextView(View parent, int id, String text, boolean keepWhenEmpty) {
        formatTextView((TextView) parent.findViewById(id), text, keepWhenEmpty);
    }

    public void formatTextView(Activity activity, int id, String text) {
        formatTextView((TextView) activity.findViewById(id), text, false);
    }

    private void formatTextView(TextView view, String text, boolean keepWhenEmpty) {
        if (view == null) return;
        boolean empty = text == null || text.length() == 0;
        view.setText(empty ? "" : text);
        view.setVisibility(empty ? (keepWhenEmpty ? View.INVISIBLE : View.GONE) : View.VISIBLE);
    }

    public void formatImageView(View parent, int id, Bitmap image) {
        formatImageView((ImageView) parent.findViewById(id), image, false);
    }

    /** The view shows the drawable resource given (0: none). */
    public void formatImageView(View parent, int id, int imageRes) {
        ImageView view = (ImageView) parent.findViewById(id);
        if (view == null) return;
        view.setImageResource(imageRes);
        view.setVisibility(imageRes == 0 ? View.GONE : View.VISIBLE);
    }

    /** With keepWhenEmpty, a missing image leaves the view in place (invisible). */
    public void formatImageView(ImageView view, Bitmap image, boolean keepWhenEmpty) {
        if (view == null) return;
        view.setImageBitmap(image);
        view.setVisibility(image == null ? (keepWhenEmpty ? View.INVISIBLE : View.GONE) : View.VISIBLE);
    }

    public void setViewVisibility(View parent, int id, boolean visible) {
        View view = parent.findViewById(id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewVisibility(View parent, int id, int visibility) {
        View view = parent.findViewById(id);
        if (view != null) view.setVisibility(visibility);
    }
}
