package com.belravel.common.android.fragment.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.xml.Node;

/**
 * A fragment whose feeds a SupportDataLoader loads: each load hands the node to loadWithNode on the loading thread,
 * then populate runs on the UI thread. Refresh loads go through the same two unless a screen overrides them.
 */
public abstract class SupportLoadingFragment extends Fragment {

    protected abstract void loadWithNode(int type, Node node);

    protected abstract void populate(int type);

    /** For screens whose loader reads JSON; a feed screen has none. */
    protected void loadWithJSON(int type, String json) {
    }

    protected void loadRefreshWithNode(int type, Node node) {
        loadWithNode(type, node);
    }

    protected void loadRefreshWithJSON(int type, String json) {
        loadWithJSON(type, json);
    }

    protected void populateRefresh(int type) {
        populate(type);
    }

    /** Runs on the UI thread while the fragment has its activity. */
    public void postOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(runnable);
    }
}
