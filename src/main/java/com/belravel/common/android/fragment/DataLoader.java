package com.belravel.common.android.fragment;

import android.app.Activity;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

/**
 * Loads one feed for an activity on its own thread: the URL from getLoadingUrl(), else the config server's base URL
 * plus the string resource getLoadingPath() and getLoadingId(). The node goes to the wrapper's loadCallback on the
 * loading thread, then populateCallback runs on the UI thread; a failure shows the server error popup.
 */
public class DataLoader {

    private final Activity activity;

    /** loader_type tells apart the loaders of one screen. */
    public DataLoader(int loader_type, Activity activity) {
        this.activity = activity;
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

    private String buildLoadingUrl() {
        String url = getLoadingUrl();
        if (url == null && getLoadingPath() != 0) {
            String id = getLoadingId();
            url = BaseConfig.BASE_URL + activity.getString(getLoadingPath()) + (id != null ? id : "");
        }
        return url;
    }

    public void dispatchLoad(LoadFunctionWrapper functionWrapper, boolean showPopup) {
        String url = buildLoadingUrl();
        if (url == null) return;
        new Thread(() -> loadSync(url, functionWrapper, showPopup)).start();
    }

    private void loadSync(String url, LoadFunctionWrapper functionWrapper, boolean showPopup) {
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
        if (connection.code == 200 && connection.data != null) {
            functionWrapper.loadCallback(NodeFactory.nodeFromBytes(connection.data));
            activity.runOnUiThread(functionWrapper::populateCallback);
        } else {
            DLog.v("Error connecting to (" + url + ") [" + connection.code + "]");
            if (showPopup) {
                activity.runOnUiThread(() -> Popup.popup(activity, Connection.errorPopupTitle(connection.code), Connection.errorPopupMessage(connection.code)));
            }
        }
    }

    public interface LoadFunctionWrapper {
        void loadJSONCallback(String json);

        void loadCallback(Node node);

        void populateCallback();
    }
}
