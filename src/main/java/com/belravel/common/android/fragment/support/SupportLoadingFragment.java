package com.belravel.common.android.fragment.support;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.xml.Node;

/**
 * A fragment whose feeds its SupportDataLoaders load: each answer comes back by the loader's type, first to a load
 * method on the loading thread, then to populate on the UI thread. A refresh goes to the same methods unless the
 * fragment overrides the refresh ones.
 */
public abstract class SupportLoadingFragment extends Fragment {

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public void postOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public abstract void populate(int loaderType);

    public abstract void loadWithNode(int loaderType, Node node);

    public abstract void loadWithJSON(int loaderType, String json);

    public void populateRefresh(int loaderType) {
        populate(loaderType);
    }

    public void loadRefreshWithNode(int loaderType, Node node) {
        loadWithNode(loaderType, node);
    }

    public void loadRefreshWithJSON(int loaderType, String json) {
        loadWithJSON(loaderType, json);
    }
}
