package com.belravel.common.android.fragment;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/** The app's base fragment: a handler on the UI thread for its callbacks. */
public class YinzFragment extends Fragment {

    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected boolean isPortraitOrientation() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
