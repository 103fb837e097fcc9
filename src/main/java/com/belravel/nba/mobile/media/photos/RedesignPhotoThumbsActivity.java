/*
 * Passes the name extra as the title, then the gallery id, gallery type and path extras, to
 * HandedExtras.show. MediaActivity.playMediaItem sets only the name and gallery id.
 */
package com.belravel.nba.mobile.media.photos;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A gallery's photos. */
public class RedesignPhotoThumbsActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Photo thumbs activity extra name"), i.getStringExtra("Photo thumbs activity extra gallery id"), i.getStringExtra("Photo thumbs activity extra gallery type"), i.getStringExtra("Photo thumbs activity extra path"));
    }
}
