/*
 * Shows a dialog while a link URL is fetched on a background thread, then hands the header value
 * to the URL resolver on the main thread and dismisses. The request starts in onResume and is
 * cancelled in onPause, so each time the dialog comes back into view a fresh request is made.
 */
package com.belravel.nba.mobile.application.smartlinking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.util.YCUrlResolver;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Resolves a link by requesting the URL and reading the BelraVel URL header from the response. The
 * dialog closes only when that header is found.
 */
public class SmartLinkingDialogFragment extends DialogFragment {

    private static final String KEY_URL = "key_url";

    private Subscription mSubscription;

    /**
     * The URL is kept in the arguments bundle, so it is still available if the framework recreates
     * the fragment.
     */
    public static SmartLinkingDialogFragment newInstance(String ycUrl) {
        SmartLinkingDialogFragment fragment = new SmartLinkingDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, ycUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the arguments
     * are restored separately.
     */
    public SmartLinkingDialogFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_smart_linking, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        mSubscription = makeNetworkRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing drops any result still in flight, so onNext cannot resolve a URL or
        // dismiss the dialog after the fragment is paused.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private Subscription makeNetworkRequest() {
        // Creating the client inside fromCallable keeps that work on the io scheduler chosen by
        // subscribeOn rather than on the calling thread.
        return Observable.fromCallable(
                new Callable<OkHttpClient>() {
                    @Override
                    public OkHttpClient call() throws Exception {
                        return new OkHttpClient();
                    }
                })
                .map(new Func1<OkHttpClient, Response>() {
                    @Override
                    public Response call(OkHttpClient client) {
                        Request request = new Request.Builder()
                                .get()
                                .header("User-Agent", "mobile android")
                                .url(getArguments().getString(KEY_URL))
                                .build();
                        // execute blocks until the response arrives, which is acceptable because
                        // this step runs on the io thread. An IOException is printed and null is
                        // passed on.
                        try {
                            return client.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                })
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        try {
                            // header returns null when the response lacks that header. The body is
                            // closed in finally either way, so the connection is released.
                            return response.header("X-BelraVel-YCURL");
                        } finally {
                            response.body().close();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildYCUrlSubscriber());
    }

    private Subscriber<String> buildYCUrlSubscriber() {
        return new Subscriber<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String ycUrl) {
                // A null header value stops here without resolving or dismissing, and failures
                // reach onError, which takes no action.
                if (ycUrl != null) {
                    YCUrlResolver.get().resolveUrl(ycUrl, getActivity());
                    dismiss();
                }
            }
        };
    }

}
