package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.NodeFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen that shows one feed: once created, with the spinner up, it loads the URL getFullUrlObservable gives off
 * the UI thread, reads it as getClazz (the app's XML node) and hands it to onDataAvailable on the UI thread. A
 * failed load hides the spinner and shows the server error popup.
 */
public abstract class RxLoadingActivity<T> extends YinzMenuActivity {

    protected abstract Observable<String> getFullUrlObservable();

    protected abstract Class<T> getClazz();

    protected abstract void onDataAvailable(T data);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadData();
    }

    protected void loadData() {
        postShowSpinner();
        getFullUrlObservable().map(url -> {
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null,
                    null, null, true, true, false);
            if (!connection.successfulResponse()) throw new LoadException(connection.code);
            return getClazz().cast(NodeFactory.nodeFromBytes(connection.data));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDataAvailable, error -> {
            DLog.v("RxLoadingActivity", "load failed: " + error);
            postHideSpinner();
            int code = error instanceof LoadException ? ((LoadException) error).code : 0;
            Popup.popup(this, Connection.errorPopupTitle(code), Connection.errorPopupMessage(code));
        });
    }

    private static class LoadException extends RuntimeException {
        final int code;

        LoadException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
