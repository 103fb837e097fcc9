package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.media.data.MediaItem;
import com.belravel.nba.mobile.media.news.NewsActivity;
import com.belravel.nba.mobile.util.HandedExtras;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;

/** A media feed (news, videos, photos, blogs; the live media when live), from its path or its feed's URL. */
public class MediaActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Media Activity screen title"), i.getStringExtra("Media Activity extra path"),
                i.getStringExtra("Media Activity extra feed url"));
    }

    /** Opens a media item: a video in the player (with its analytics name), anything else as an article. */
    public static void playMediaItem(Context context, MediaItem item, String analyticsMajorRes) {
        Intent intent = item.type == MediaItem.Type.VIDEO
                ? new Intent(context, ImaVideoPlayerActivity.class).putExtra("Video player activity extra media item", item)
                        .putExtra("Video player activity extra analytics major res", analyticsMajorRes)
                : NewsActivity.getIntent(context, item.id);
        context.startActivity(intent);
    }

    /** Opens a video of the common feeds in the player. */
    public static void playMediaItem(Context context, com.belravel.common.android.model.MediaItem item, String analyticsMajorRes) {
        MediaItem video = new MediaItem(MediaItem.Type.VIDEO, item.url);
        video.title = item.title;
        playMediaItem(context, video, analyticsMajorRes);
    }
}
