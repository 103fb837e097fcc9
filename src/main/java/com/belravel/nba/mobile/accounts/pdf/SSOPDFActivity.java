/*
 * Shows, when the views are built, the document whose address arrives in the intent extra "sso
 * file url", through HandedExtras.show.
 */
package com.belravel.nba.mobile.accounts.pdf;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A season ticket holder's document. */
public class SSOPDFActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("sso file url"));
    }
}
