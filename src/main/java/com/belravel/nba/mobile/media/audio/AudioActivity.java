/*
 * Reads the serialized item handed in by MediaActivity.playMediaItem and passes its url and id to
 * HandedExtras.show.
 */
package com.belravel.nba.mobile.media.audio;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.media.data.SerializableMediaItem;
import com.belravel.nba.mobile.util.HandedExtras;

/** Plays an audio item (a podcast). */
public class AudioActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        SerializableMediaItem item = (SerializableMediaItem) getIntent().getSerializableExtra("Audio activity extra item");
        // If the extra is missing, the item is null and nothing is shown.
        if (item != null) HandedExtras.show(this, null, item.url, item.id);
    }
}
