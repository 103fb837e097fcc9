/*
 * A HorizontalScrollView with only the two-argument constructor, the one layout inflation calls
 * for views declared in XML.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The home screen's horizontally scrolling headline strip. */
public class RedesignHeadlineScrollView extends HorizontalScrollView {

    public RedesignHeadlineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
