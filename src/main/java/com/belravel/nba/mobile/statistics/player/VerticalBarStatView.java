package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The player screen's season and career bar chart. */
public class VerticalBarStatView extends View {

    public VerticalBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
