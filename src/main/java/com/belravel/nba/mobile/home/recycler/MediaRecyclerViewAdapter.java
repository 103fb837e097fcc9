package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;

/** The home screens' media card list: the personalization adapter's cards, under the name the screens use. */
public class MediaRecyclerViewAdapter extends com.belravel.nba.mobile.personalization.adapter.MediaRecyclerViewAdapter {

    public MediaRecyclerViewAdapter(Context c, Activity a, String resourceMajor) {
        super(c, a, resourceMajor);
    }
}
