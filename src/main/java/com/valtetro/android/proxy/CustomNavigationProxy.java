package com.valtetro.android.proxy;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Default navigation behaviour; subclass and override either method to change it.
 */
public class CustomNavigationProxy {

    /**
     * Handles the back navigation; by default finishes the given activity.
     *
     * @param activity The activity presenting the action bar
     */
    public void onNavigationPress(AppCompatActivity activity) {
        // The activity must be non-null, or this throws NullPointerException.
        activity.finish();
    }

    public void setupActionBar(ActionBarSettings settings) {
        // Override to customize the action bar features
    }
}
