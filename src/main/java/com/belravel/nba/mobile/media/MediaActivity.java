package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.audio.AudioActivity;
import com.belravel.nba.mobile.media.data.MediaItem;
import com.belravel.nba.mobile.media.data.SerializableMediaItem;
import com.belravel.nba.mobile.media.news.NewsActivity;
import com.belravel.nba.mobile.media.photos.RedesignPhotoThumbsActivity;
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

    /**
     * Opens a media item as its kind opens elsewhere in the app: a video in the player (with its analytics name), audio
     * in the audio player, photos in their gallery, anything else as an article.
     */
    public static void playMediaItem(Context context, MediaItem item, String analyticsMajorRes) {
        Intent intent;
        if (item.type == MediaItem.Type.VIDEO) {
            intent = new Intent(context, ImaVideoPlayerActivity.class).putExtra("Video player activity extra media item", item)
                    .putExtra("Video player activity extra analytics major res", analyticsMajorRes);
        } else if (item.type == MediaItem.Type.AUDIO) {
            SerializableMediaItem audio = new SerializableMediaItem(new Node());
            audio.url = item.url;
            audio.id = item.id;
            intent = new Intent(context, AudioActivity.class).putExtra("Audio activity extra item", audio);
        } else if (item.type == MediaItem.Type.PHOTOS) {
            intent = new Intent(context, RedesignPhotoThumbsActivity.class).putExtra("Photo thumbs activity extra gallery id", item.id)
                    .putExtra("Photo thumbs activity extra name", item.title);
        } else {
            intent = NewsActivity.getIntent(context, item.id);
        }
        context.startActivity(intent);
    }

    /** Opens an item of the common feeds as an item of its kind. */
    public static void playMediaItem(Context context, com.belravel.common.android.model.MediaItem item, String analyticsMajorRes) {
        MediaItem media = new MediaItem(MediaItem.Type.valueOf(item.type.name()), item.url);
        media.id = item.id;
        media.title = item.title;
        playMediaItem(context, media, analyticsMajorRes);
    }
}
