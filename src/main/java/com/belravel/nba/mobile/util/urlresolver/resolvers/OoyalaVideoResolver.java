/*
 * Turns a parsed app URL into an Intent that opens the Ooyala player screen with the URL's id as
 * the embed code and its title, plus a video-on-demand analytics resource and a link label from
 * string resources.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.video.OoyalaPlayerActivity;

/**
 * The url resolver for opening Ooyala videos
 */
public class OoyalaVideoResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[] { "OOYALA_VIDEO" };
    }

    @Override
    public Intent resolve(YCUrl yCUrl, Context context) {

        // Runs before the extras are built, because the id and title read below are inherited
        // fields read only after the parse.
        parseYCUrl(yCUrl);

        Intent i = new Intent(context, OoyalaPlayerActivity.class);
        i.putExtra(OoyalaPlayerActivity.EXTRA_EMBED_CODE, id);
        i.putExtra(OoyalaPlayerActivity.EXTRA_TITLE, title);
        i.putExtra(OoyalaPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES, context.getString(R.string.analytics_res_major_video_vod));
        i.putExtra("Extra default button link label", context.getString(R.string.ooyala_open_link_label));
        return i;
    }
}
