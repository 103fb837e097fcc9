/*
 * Base for fragments that fetch and show one XML feed. Subclasses supply the result type and
 * onDataAvailable, and may override the hooks that give the URL or path, the query parameters, the
 * geo flag and the headers. Each hook is an Observable, and loadData zips one value from each into
 * a single GET request, so a hook that emits nothing means no request is made. The request and the
 * parsing run on the io scheduler. The result reaches the main thread only while the fragment is
 * still added, and a failure is only logged.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * A fragment showing one feed: its URL (getLoadingUrlObservable, else the config server's base URL plus
 * getLoadingPathObservable), with the screen's parameters, geo parameters and headers, is loaded on the io
 * scheduler, parsed into getClazz() (the Node itself, or a class built from it) and handed to onDataAvailable on
 * the UI thread. It loads once its view exists, and again on each return when shouldAutoUpdate.
 */
public abstract class RxLoadingFragment<T> extends Fragment {

    /**
     * Set when the view is created, so that the onResume right after it does not start a second
     * load; that onResume clears it, so later resumes reload.
     */
    private boolean justLoaded;

    protected abstract void onDataAvailable(T responseData);

    protected abstract Class<T> getClazz();

    /**
     * An empty URL means the feed is addressed by getLoadingPathObservable instead; a non-empty
     * one is used as is and the path is ignored.
     */
    protected Observable<String> getLoadingUrlObservable() {
        return Observable.just("");
    }

    protected Observable<String> getLoadingPathObservable() {
        return Observable.just("");
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.just(new HashMap<>());
    }

    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        return Observable.just(false);
    }

    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        return Observable.just(new HashMap<>());
    }

    /**
     * Returning false keeps the data from the first load; loadData can still be called directly to
     * refresh.
     */
    public boolean shouldAutoUpdate() {
        return true;
    }

    public String getAnalyticsMajorString() {
        return null;
    }

    public String getAnalyticsMinorString() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        justLoaded = true;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show, onViewCreated sets the flag and loads, then onResume skips and clears the
        // flag; returning from another screen runs only onResume, which reloads.
        if (!justLoaded && shouldAutoUpdate()) loadData();
        justLoaded = false;
    }

    public void loadData() {
        Observable<String> url = Observable.zip(getLoadingUrlObservable(), getLoadingPathObservable(),
                (full, path) -> TextUtils.isEmpty(full) ? BaseConfig.BASE_URL + path : full);
        // zip waits for one item from each of the four sources. With the default hooks, which emit
        // at once on subscription, this function and so the request run on the io thread chosen by
        // subscribeOn.
        Observable.zip(url, getAdditionalParametersMapObservable(), getShouldAddGeoParametersObservable(), getAdditionalHeadersObservable(),
                (u, params, geo, headers) -> ConnectionFactory.getConnection(u, ConnectionFactory.RequestMethod.GET, null, headers, params, true, true, geo))
                .map(connection -> {
                    try {
                        return parse(connection);
                    } catch (Exception e) {
                        // Exceptions.propagate wraps the checked exception in a RuntimeException
                        // so it can leave map and reach the error handler.
                        throw Exceptions.propagate(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The answer can arrive after the fragment was detached; isAdded skips the
                    // callback then.
                    if (isAdded()) onDataAvailable(data);
                }, e -> DLog.e("Error loading feed", e));
    }

    private T parse(Connection connection) throws Exception {
        // Any status other than 200, including other 2xx codes, or a missing body is treated as a
        // failed load.
        if (connection.code != 200 || connection.data == null) {
            throw new Exception("Error loading feed [" + connection.code + "]");
        }
        Node node = NodeFactory.nodeFromBytes(connection.data);
        Class<T> clazz = getClazz();
        // A class other than Node needs a public constructor taking one Node. Without one,
        // getConstructor throws NoSuchMethodException, which is logged like any failed load.
        return clazz == Node.class ? clazz.cast(node) : clazz.getConstructor(Node.class).newInstance(node);
    }
}
