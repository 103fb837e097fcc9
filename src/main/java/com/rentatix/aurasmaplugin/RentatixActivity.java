package com.rentatix.aurasmaplugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stands in for the AR plugin's camera screen (an AR renderer): names the experience it was launched for. */
public class RentatixActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Augmented Reality: " + getIntent().getStringExtra(RentatixIntentFactory.EXTRA_APP_ID));
        setContentView(view);
    }
}
