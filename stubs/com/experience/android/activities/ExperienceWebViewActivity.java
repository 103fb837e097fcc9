package com.experience.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the Experience SDK's screen: shows the app and the door it was opened for. */
public class ExperienceWebViewActivity extends Activity {

    public static final String EXTRA_APP_NAME = "experience app name";
    public static final String EXTRA_DOOR = "experience door";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        String door = getIntent().getStringExtra(EXTRA_DOOR);
        text.setText((appName != null ? appName : "") + (door != null ? "\n" + door : ""));
        setContentView(text);
    }
}
