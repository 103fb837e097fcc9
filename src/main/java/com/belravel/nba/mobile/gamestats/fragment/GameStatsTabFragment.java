package com.belravel.nba.mobile.gamestats.fragment;

import android.view.View;

import com.belravel.common.android.fragment.support.SupportLoadingFragment;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;

/**
 * A tab of the game stats screen: it sets up its loaders and loads once it first shows, and loads again on each
 * return when it asks to.
 */
public abstract class GameStatsTabFragment extends SupportLoadingFragment implements View.OnClickListener {

    private boolean loaded;

    public abstract GameStatsTabActivity.Type getType();

    public abstract int getAnalyticsMajorResource();

    public abstract String getAnalyticsMinorString();

    public abstract boolean isLoading();

    public abstract void refresh();

    protected abstract boolean shouldRefreshOnResume();

    /** The tab's loaders; each tab adds its own. */
    protected void initLoaders() {
    }

    protected void dispatchLoaders() {
    }

    protected void dispatchLoadersRefresh(boolean showPopup) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            initLoaders();
            dispatchLoaders();
        } else if (shouldRefreshOnResume() && !isLoading()) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
