package com.belravel.nba.mobile.home.cards.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The page indicator under the home headline pager and the audio info pages. */
public class PageControl extends View {

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
