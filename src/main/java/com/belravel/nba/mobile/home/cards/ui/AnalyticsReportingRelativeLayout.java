package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belravel.common.android.analytics.AnalyticsManager;

/** A home screen card's layout that reports the card as seen (its list, major and minor, and its card key) when it shows. */
public class AnalyticsReportingRelativeLayout extends RelativeLayout {

    public String major;
    public String minor;
    public String typeMinor;

    public AnalyticsReportingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnalyticsManager.registerAction("CARD_VIEW", typeMinor, major, minor);
    }
}
