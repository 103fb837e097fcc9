/*
 * Looks up its left button, title and right container once inflation is done, then lets a screen
 * set the title and fill the right container. setRightView and setRightTextButton replace whatever
 * the container holds, while both icon-button methods add beside what is already there.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;

/** The bar at the top of every screen: the menu button on the left, the title, and the screen's buttons on the right. */
public class Titlebar extends LinearLayout {

    /** The title's width in dp when one button stands beside it. */
    public static final int LABEL_WIDTH_ONE_BUTTON = 200;

    private View left;
    private TextView title;
    private ViewGroup right;

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        left = findViewById(R.id.titlebar_menu_button);
        title = findViewById(R.id.titlebar_title);
        right = findViewById(R.id.titlebar_right);
    }

    public void setCenterTitle(CharSequence text) {
        title.setText(text);
    }

    public void setCenterTitleAndWidth(CharSequence text, int widthDp) {
        title.setText(text);
        // The dp value is scaled by the screen density, so 200 dp on a density-2 screen caps the
        // title at 400 pixels.
        title.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics()));
    }

    public CharSequence getCenterTitle() {
        return title.getText();
    }

    public void hideAllLeftViews() {
        // Invisible rather than gone, so the left slot keeps its space and the title does not
        // shift.
        left.setVisibility(View.INVISIBLE);
    }

    public void showAllLeftViews() {
        left.setVisibility(View.VISIBLE);
    }

    public void setRightView(View view) {
        right.removeAllViews();
        right.addView(view);
    }

    /**
     * Adds the button after any already in the right container, built with the titlebar's own
     * context.
     */
    public IconButton setRightIconButton(int drawable, OnClickListener listener, int resourceVersion) {
        return addIconButton(getContext(), drawable, listener);
    }

    public IconButton setAdditionalRightIconButton(Context context, int drawable, OnClickListener listener, int resourceVersion) {
        return addIconButton(context, drawable, listener);
    }

    /** A text button inflated from the given layout, its label set on the view with textId. */
    public View setRightTextButton(String text, int layout, int textId, OnClickListener listener, int resourceVersion) {
        right.removeAllViews();
        // Inflated without attaching, so the button gets layout params from the right container;
        // it is added only once its text and listener are set.
        View button = LayoutInflater.from(getContext()).inflate(layout, right, false);
        ((TextView) button.findViewById(textId)).setText(text);
        button.setOnClickListener(listener);
        right.addView(button);
        return button;
    }

    private IconButton addIconButton(Context context, int drawable, OnClickListener listener) {
        IconButton button = new IconButton(context, drawable);
        button.setOnClickListener(listener);
        right.addView(button);
        return button;
    }
}
