/*
 * Fetches data for a hosting fragment or activity on a background thread and hands it back through
 * a LoadFunctionWrapper. The URL comes from an overridden getLoadingUrl, from a canned id when
 * BaseConfig.CANNED is set, or from BASE_URL plus a string resource path plus loadingId. loadSync
 * fetches through ConnectionFactory and parses the body into a Node unless jsonResponse is set. It
 * then calls loadCallback or loadJSONCallback on the worker thread, clears loading, and posts
 * populateCallback to the UI thread. On failure, serverError shows an optional popup and tells the
 * host activity that the load ended.
 */
package com.belravel.common.android.fragment.support;

import android.app.Activity;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.loading.YinzNodeHandler;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

public class SupportDataLoader {

    /**
     * Set only by the fragment constructors. The built-in callbacks call its populate and load
     * methods and pass loader_type, so one fragment can tell several loaders apart.
     */
    private SupportLoadingFragment parent_fragment;
    private YinzActivity activity;

    private boolean reportGeo;
    /**
     * Volatile because it is written on the worker thread and read on the caller's thread. It is
     * set true just before a load starts and false once the result or error is handled.
     */
    private volatile boolean loading;
    private int loader_type;
    private boolean isFragmentParent;
    private boolean isActivityParent;
    private boolean jsonResponse;

    /**
     * Appended to the resource path by buildLoadingPath. The dispatchLoad overloads that take an
     * id store it here, so later loads and refreshes reuse it.
     */
    protected String loadingId = null;
    private boolean pageLoadMode;

    /**
     * An activity-hosted loader loads only through the overloads that take a LoadFunctionWrapper.
     * dispatchLoad(boolean), dispatchLoad(String, boolean) and refresh(boolean) return at once for
     * it.
     */
    public SupportDataLoader(int loader_type, YinzActivity activity)
    {
        this.loader_type = loader_type;
        this.activity = activity;
        isActivityParent = true;
    }

    public SupportDataLoader(int loader_type, SupportLoadingFragment parent_fragment)
    {
        this.loader_type = loader_type;
        this.parent_fragment = parent_fragment;
        isFragmentParent = true;
    }

    /**
     * With jsonResponse true, the body is handed on as a string and never parsed as XML.
     */
    public SupportDataLoader(int loader_type, SupportLoadingFragment parent_fragment, boolean jsonResponse) {
        this.loader_type = loader_type;
        this.parent_fragment = parent_fragment;
        this.jsonResponse = jsonResponse;
        isFragmentParent = true;
    }

    public void reportLocationParameters(boolean report){
        reportGeo = report;
    }

    /**
     * A non-null result is used as the whole URL instead of the resource path, except when canned
     * loading applies.
     */
    protected String getLoadingUrl(){
        return null;
    }


    /**
     * Must return a string resource id whenever the URL is built from the path. The default 0
     * names no resource, so the getString lookup in buildLoadingPath would throw.
     */
    protected int getLoadingPath(){return 0;}
    protected String getLoadingId(){return loadingId;}
    /**
     * Returning false makes dispatchLoad skip the network and only post populate to the UI thread.
     */
    protected boolean loadRequired(){return true;}
    protected boolean usesSimpleRefresh(){
        return true;
    }

    protected int getCannedLoadingId(){return 0;}
    /**
     * Any non-zero canned id turns canned mode on for this loader.
     */
    protected boolean cannedEnabled() {return this.getCannedLoadingId() != 0; }

    /**
     * Canned mode wins first, then an overridden URL, then BASE_URL plus the path. For example, a
     * path resource "/news/" with loadingId "42" gives BASE_URL + "/news/42". A null path gives a
     * null URL, and no load starts.
     */
    private String buildLoadingUrl() {

        String url = getLoadingUrl(); // will be null unless overridden

        if (BaseConfig.CANNED && cannedEnabled()){
            url = String.valueOf( getCannedLoadingId() );
        } else if (url == null) {
            String path = this.buildLoadingPath();
            url = (path != null) ? BaseConfig.BASE_URL + buildLoadingPath() : null;
        }

        return url;
    }

    private String buildLoadingPath()
    {
        String loading_path = null;

        // A null path means the host is not ready, for example a fragment not yet added. Callers
        // then start no request and leave loading as it was.
        if (isFragmentParent && (parent_fragment == null || !parent_fragment.isAdded())){
            DLog.v("DATA LOADER CANNOT LOAD - PARNET FRAGMENT WAS NULL OR WAS NOT YET ADDED TO ACTIVITY");
            return loading_path;
        } else if (isActivityParent && activity == null) {
            DLog.v("DATA LOADER CANNOT LOAD - ACTIVITY IS NULL");
            return loading_path;
        }

        loading_path = "";

        // Each constructor sets only one host, so only one of these branches applies.
        if (parent_fragment != null) {
            // getLoadingPath() is a string resource id holding the path
            loading_path = parent_fragment.getResources().getString(getLoadingPath());
        } else if (activity != null) {
            loading_path = activity.getResources().getString(getLoadingPath());
        }

        // getLoadingId() - get the Id which is added to the path
        String loadId = getLoadingId();

        // A null id leaves the resource path as it is; otherwise the id is joined on with no
        // separator.
        if (loadId != null) {
            loading_path += loadId;
        }

        return loading_path;
    }

    public void dispatchLoad(boolean p_showPopup){
        // The built-in callbacks call into parent_fragment, which an activity host does not have.
        if (isActivityParent) {return;}

        if (this.loadRequired() == false)
        {
           // Nothing is fetched; only populate is posted to the UI thread.
           if (this.parent_fragment != null){
                this.parent_fragment.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SupportDataLoader.this.parent_fragment.populate(SupportDataLoader.this.loader_type);
                    }
                });
           }
        }
        else
        {
            String loadingUrl = this.buildLoadingUrl();

            if (loadingUrl != null){
                // Set before the worker thread starts, so isLoading and refresh see the load at
                // once.
                loading = true;
                load(loadingUrl, new SupportDataLoader.LoadFunctionWrapper() {
                    public void populateCallback() {
                        SupportDataLoader.this.parent_fragment.populate(loader_type);
                    }
                    public void loadCallback(Node node) {
                        SupportDataLoader.this.parent_fragment.loadWithNode(loader_type, node);
                    }
                    public void loadJSONCallback(String json) {
                        SupportDataLoader.this.parent_fragment.loadWithJSON(loader_type, json);
                    }

                }, this.pageLoadMode, p_showPopup, true);
            }

        }
    }

    /**
     * Works for both kinds of host. The caller's wrapper gets the callbacks, and populateCallback
     * runs on the UI thread of whichever host this loader has.
     */
    public void dispatchLoad(SupportDataLoader.LoadFunctionWrapper p_functionWrapper, boolean p_showPopup) {

        if (loadRequired() == false){
            if (isFragmentParent) {
                parent_fragment.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        p_functionWrapper.populateCallback();
                    }
                });
            } else if (isActivityParent) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        p_functionWrapper.populateCallback();
                    }
                });
            }
        } else {
            String loadingUrl = this.buildLoadingUrl();

            if (loadingUrl != null){
                loading = true;
                load(loadingUrl, p_functionWrapper, this.pageLoadMode, p_showPopup, true);
            }
        }
    }
    public void dispatchLoad(String loadingId, SupportDataLoader.LoadFunctionWrapper functionWrapper, boolean showPopup) {
        // Stored before dispatching so buildLoadingPath appends it. It stays in place for later
        // loads.
        this.loadingId = loadingId;
        this.dispatchLoad(functionWrapper, showPopup);
    }

    // Uses the loading id
    public void dispatchLoad(String loadingId, boolean showPopup) {
        if (isActivityParent) {return;}
        this.loadingId = loadingId;
        this.dispatchLoad(showPopup);
    }

    public boolean isLoading(){
        return loading;
    }

    /**
     * Loads the given string resource instead of getLoadingPath. In canned mode the resource id
     * itself, as a decimal string, is the URL. It does not set loading, and with no host nothing
     * is requested.
     */
    protected void loadWithPath(int path, LoadFunctionWrapper functionWrapper, boolean usesAnalytics, boolean popupError, boolean showSpinner){
        if (BaseConfig.CANNED) {
            load(String.valueOf(path), functionWrapper, usesAnalytics, popupError, showSpinner);
        } else if (isFragmentParent && parent_fragment != null){
            load  (BaseConfig.BASE_URL + parent_fragment.getResources().getString(path), functionWrapper, usesAnalytics, popupError, showSpinner);
        } else if (isActivityParent && activity != null) {
            load  (BaseConfig.BASE_URL + activity.getResources().getString(path), functionWrapper, usesAnalytics, popupError, showSpinner);
        }
    }

    /**
     * Each call starts a new plain thread that runs loadSync. The thread is not kept, so it cannot
     * be cancelled or joined from here.
     */
    protected void load(final String url, final LoadFunctionWrapper functionWrapper, final boolean usesAnalytics, final boolean popupError, final boolean showSpinner)
    {
        Thread loadThread = new Thread(){
            public void run()
            {
                loadSync(url, functionWrapper, usesAnalytics, popupError, showSpinner);
            }
        };
        loadThread.start();
    }

    /**
     * Runs on the worker thread. reportGeo is passed through as set by reportLocationParameters.
     */
    protected void loadSync(String url, LoadFunctionWrapper functionWrapper, boolean usesAnalytics, boolean popupError, boolean showSpinner){
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, reportGeo);

        // Only status 200 with a body counts as success. Any other code, and a 200 with no data,
        // goes to serverError with that code.
        if (connection.code == 200 && connection.data != null) {

            if (jsonResponse) {

                // The body is decoded with the platform default charset. The JSON callback runs
                // here on the worker thread, then loading is cleared, then populate is posted, so
                // populate sees loading false.
                functionWrapper.loadJSONCallback(new String(connection.data));
                loading = false;
                if (isFragmentParent && parent_fragment != null)
                    parent_fragment.postOnUiThread(functionWrapper.populateRunnable);
                else if(isActivityParent && activity != null){
                    activity.runOnUiThread(functionWrapper.populateRunnable);
                }
            } else {
                Node responseNode = NodeFactory.nodeFromBytes(connection.data);

                // A response without a YinzNode child is treated as a server error with code 101,
                // and populate is never posted.
                if (!responseNode.hasChildWithName("YinzNode")) {
                    serverError(101, usesAnalytics, popupError);
                    loading = false;
                } else {
                    Node yinzNode = responseNode.getChildWithName("YinzNode");

                    // The host receives node updates only if it implements YinzNodeListener;
                    // otherwise updateNode gets null.
                    YinzNodeListener listener = null;
                    if(parent_fragment != null) {
                        if(parent_fragment instanceof YinzNodeListener){
                            listener = (YinzNodeListener)parent_fragment;
                        }
                    }
                    else if (activity != null) {
                        if(activity instanceof YinzNodeListener){
                            listener =  (YinzNodeListener)activity;
                        }
                    }
                    // updateNode handles the YinzNode child before loadCallback gets the whole
                    // response node, not just that child.
                    YinzNodeHandler.updateNode(yinzNode,listener);
                    functionWrapper.loadCallback(responseNode);
                    loading = false;

                    if (isFragmentParent && parent_fragment != null)
                        parent_fragment.postOnUiThread(functionWrapper.populateRunnable);
                    else if(isActivityParent && activity != null){
                        activity.runOnUiThread(functionWrapper.populateRunnable);
                    }
                }
            }
        }
        else
        {
            // On a failed request the wrapper gets no callback at all; serverError is the only
            // signal.
            DLog.v("Error connecting to (" + url + ") [" + connection.code + "]");
            serverError(connection.code, usesAnalytics, popupError);
            loading = false;
        }
    }

    /**
     * Fragment-only refresh. It does nothing while a load is running or when no URL can be built,
     * and it runs with analytics and spinner both off.
     */
    public void refresh(boolean showPopup) {
        if (isActivityParent || loading) {return;}

        String loadingUrl = this.buildLoadingUrl();
        if (loadingUrl == null) {return;}
        loading = true;

        this.load(loadingUrl, new LoadFunctionWrapper() {
            public void populateCallback() {
                // usesSimpleRefresh chooses between the fragment's normal populate and load
                // methods and their refresh variants.
                if (SupportDataLoader.this.usesSimpleRefresh()) {
                    SupportDataLoader.this.parent_fragment.populate(SupportDataLoader.this.loader_type);
                } else {
                    SupportDataLoader.this.parent_fragment.populateRefresh(SupportDataLoader.this.loader_type);
                }
            }
            public void loadCallback(Node node) {
                if (SupportDataLoader.this.usesSimpleRefresh()) {
                    SupportDataLoader.this.parent_fragment.loadWithNode(SupportDataLoader.this.loader_type, node);
                } else {
                    SupportDataLoader.this.parent_fragment.loadRefreshWithNode(SupportDataLoader.this.loader_type, node);
                }
            }
            public void loadJSONCallback(String json){
                if (SupportDataLoader.this.usesSimpleRefresh()) {
                    SupportDataLoader.this.parent_fragment.loadWithJSON(SupportDataLoader.this.loader_type, json);
                } else {
                    SupportDataLoader.this.parent_fragment.loadRefreshWithJSON(SupportDataLoader.this.loader_type, json);
                }
            }
        }, false, showPopup, false);

    }


    /**
     * Unlike refresh(boolean), this also works for activity hosts, and the caller's wrapper
     * receives the callbacks.
     */
    public void refresh(final SupportDataLoader.LoadFunctionWrapper p_functionWrapper, boolean p_showPopup) {
        if (loading) {return;}

        String loadUrl = this.buildLoadingUrl();
        if (loadUrl == null) {return;}

        this.load(loadUrl, p_functionWrapper, false, p_showPopup, false);

    }

    /**
     * Runs on the worker thread. The activity is the fragment's activity or the host activity
     * itself; if neither is found, no popup is shown and no listener is told.
     */
    protected void serverError(int code, boolean usesAnalytics, boolean popupError){
        try{

            Activity act = null;
            if(isFragmentParent && parent_fragment != null){
                act = parent_fragment.getActivity();
            } else if(isActivityParent && activity != null) {
                act = activity;
            }

            if (popupError && act != null){
                Popup.popup(act, Connection.errorPopupTitle(code), Connection.errorPopupMessage(code));
            }

            // An activity that implements LoadingFragment.LoadListener still gets onLoadComplete
            // when a load fails.
            if (act != null && act instanceof LoadingFragment.LoadListener){
                LoadingFragment.LoadListener listener = (LoadingFragment.LoadListener) act;
                listener.onLoadComplete();
            }

        } catch (Exception e) {
            // Any exception from the popup or the listener is printed and swallowed, so the worker
            // thread ends without throwing.
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for one load. loadCallback or loadJSONCallback runs on the worker thread, and
     * populateCallback runs on the UI thread after it.
     */
    public abstract static class LoadFunctionWrapper {
        public abstract void populateCallback();
        public abstract void loadCallback(Node node);
        public abstract void loadJSONCallback(String json);
        /**
         * Built once per wrapper so loadSync has a Runnable to post that calls populateCallback.
         */
        public final Runnable populateRunnable = new Runnable() {
            public void run() {
                populateCallback();
            }
        };
    }
}
