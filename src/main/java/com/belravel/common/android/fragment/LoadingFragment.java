package com.belravel.common.android.fragment;

/** What screens that load feeds share: a failed load still tells the host that loading is over. */
public class LoadingFragment {

    /** Told when a load has ended, whatever its outcome. */
    public interface LoadListener {
        void onLoadComplete();
    }
}
