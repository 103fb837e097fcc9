package com.belravel.common.android.fragment;

/** Loading screens' shared callbacks. */
public class LoadingFragment {

    /** A host told when a load has ended, even when it failed. */
    public interface LoadListener {
        void onLoadComplete();
    }
}
