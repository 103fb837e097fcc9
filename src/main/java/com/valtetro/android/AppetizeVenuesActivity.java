package com.valtetro.android;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Stands in for the ordering SDK's venues module: names the venue of the settings; up goes to the app's proxy. */
public class AppetizeVenuesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppetizeSession session = AppetizeSession.getInstance(this);
        TextView venue = new TextView(this);
        AppetizeSettings settings = session.getAppetizeSettings();
        venue.setText("Order at " + (settings == null ? "?" : settings.get(AppetizeSettings.VENUE_IDENTIFIER_KEY)));
        setContentView(venue);
    }

    @Override
    public boolean onSupportNavigateUp() {
        AppetizeSession.getInstance(this).getCustomNavigationProxy().onNavigationPress(this);
        return true;
    }
}
