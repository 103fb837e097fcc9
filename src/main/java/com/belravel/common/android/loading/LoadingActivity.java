package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.lucidappeal.appmold.R;

/**
 * A screen that shows one feed: once created it loads the feed (its own URL, or BASE_URL plus its loading path and
 * id) off the UI thread, hands the parsed node to loadWithNode there, then runs populate on the UI thread.
 */
public class LoadingActivity extends YinzMenuActivity {

    private boolean loading;
    private boolean resumed;

    /** What a load does with its answer: loadCallback off the UI thread, populateCallback on it. */
    public abstract static class LoadFunctionWrapper {
        public abstract void populateCallback();

        public abstract void loadCallback(Node node);

        public final Runnable populateRunnable = this::populateCallback;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (usesRefreshButton()) {
            refreshButton = titlebar.setAdditionalRightIconButton(this, R.drawable.icon_refresh,
                    v -> refresh(true, true), BaseConfig.RESOURCE_VERSION);
        }
        refresh(true, false);
    }

    /** Loads the feed again each time the screen comes back, unless shouldRefreshOnResume says not to. */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumed && shouldRefreshOnResume()) refresh(false, true);
        resumed = true;
    }

    protected boolean shouldRefreshOnResume() {
        return true;
    }

    /** A string resource with the feed's path under BASE_URL, or 0. */
    protected int getLoadingPath() {
        return 0;
    }

    /** Added to the loading path. */
    protected String getLoadingId() {
        return null;
    }

    /** The feed's full URL, in place of the loading path. */
    protected String getLoadingUrl() {
        return null;
    }

    protected void loadWithNode(Node node) {
    }

    protected void populate() {
    }

    protected boolean usesRefreshButton() {
        return false;
    }

    protected boolean useHttpCachePolicy() {
        return true;
    }

    protected boolean reportLocationParameters() {
        return false;
    }

    @Override
    public void refresh(boolean showSpinner, boolean forceUpdate) {
        if (loading) return;
        loading = true;
        boolean useCache = useHttpCachePolicy() && !forceUpdate;
        new Thread(() -> {
            String url = getLoadingUrl();
            if (url == null && getLoadingPath() != 0) {
                String id = getLoadingId();
                url = BaseConfig.BASE_URL + getString(getLoadingPath()) + (id != null ? id : "");
            }
            loadSync(url, new LoadFunctionWrapper() {
                @Override
                public void populateCallback() {
                    hideSpinner();
                    populate();
                }

                @Override
                public void loadCallback(Node node) {
                    loadWithNode(node);
                    runOnUiThread(populateRunnable);
                }
            }, true, true, showSpinner, useCache);
            loading = false;
        }).start();
    }

    /** Loads the URL and hands its node to the wrapper; any other answer is a server error. */
    protected void loadSync(String url, LoadFunctionWrapper function, boolean usesAnalytics, boolean openError,
                            boolean showSpinner, boolean useCache) {
        if (showSpinner) showLoadingSpinner();
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null,
                null, true, useCache, reportLocationParameters());
        if (connection.successfulResponse()) {
            function.loadCallback(NodeFactory.nodeFromBytes(connection.data));
        } else {
            DLog.v("Error connecting to (" + url + ") [" + connection.code + "]");
            if (ConnectionFactory.ENHANCED_DIAGNOSTICS) {
                serverError(connection, usesAnalytics, openError);
            } else {
                serverError(connection.code, usesAnalytics, openError);
            }
            postHideSpinner();
        }
    }

    public void showLoadingSpinner() {
        postShowSpinner();
    }

    protected void serverError(int code, boolean usesAnalytics, boolean popupError) {
        if (popupError) Popup.popup(this, Connection.errorPopupTitle(code), Connection.errorPopupMessage(code));
    }

    /** The error with what the server answered, for diagnostics. */
    protected void serverError(Connection connection, boolean usesAnalytics, boolean popupError) {
        String body = connection.data != null ? "\n" + new String(connection.data) : "";
        if (popupError) {
            Popup.popup(this, Connection.errorPopupTitle(connection.code),
                    Connection.errorPopupMessage(connection.code) + body);
        }
    }
}
