package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;

/**
 * A menu screen that shows one feed: its URL is getLoadingUrl(), else the config server's base URL plus the string
 * resource getLoadingPath() and getLoadingId(). The feed is loaded when the screen opens (and again on resume where
 * shouldRefreshOnResume), handed to loadWithNode off the UI thread, then shown by populate on the UI thread.
 */
public abstract class LoadingActivity extends YinzMenuActivity {

    private DataLoader loader;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new DataLoader(0, this) {
            @Override
            protected String getLoadingUrl() {
                return LoadingActivity.this.getLoadingUrl();
            }

            @Override
            protected int getLoadingPath() {
                return LoadingActivity.this.getLoadingPath();
            }

            @Override
            protected String getLoadingId() {
                return LoadingActivity.this.getLoadingId();
            }
        };
        refresh(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed && shouldRefreshOnResume()) refresh(false, true);
        resumed = true;
    }

    protected String getLoadingUrl() {
        return null;
    }

    protected int getLoadingPath() {
        return 0;
    }

    protected String getLoadingId() {
        return null;
    }

    protected boolean shouldRefreshOnResume() {
        return true;
    }

    protected abstract void loadWithNode(Node root);

    protected abstract void populate();

    @Override
    public void refresh(boolean showSpinner, boolean forceUpdate) {
        if (loader.isLoading()) return;
        if (showSpinner) showSpinner();
        loader.dispatchLoad(new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadJSONCallback(String json) {
            }

            @Override
            public void loadCallback(Node node) {
                loadWithNode(node);
            }

            @Override
            public void populateCallback() {
                hideSpinner();
                populate();
            }

            @Override
            public void serverError(int code) {
                postHideSpinner();
            }
        }, true);
    }
}
