/*
 * Shows a two-button menu for one pass, identified by an id and a feed URL taken from the
 * launching intent. On creation it stores the id in private preferences and works out where the QR
 * image lives. If that location was saved earlier it is read from preferences; otherwise a
 * background thread downloads the JSON feed, reads its "qrcode" string and saves it. The static,
 * volatile qrUrl is shared between that thread and the click handler, so the QR button does
 * nothing until a location is known. The photos button opens a web page whose address is built
 * from the id.
 */
package com.belravel.nba.mobile.custom.msg.fish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.web.WebActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FishMenuActivity extends YinzMenuActivity implements View.OnClickListener {

    public static final String EXTRA_FISH_ID = "Fish Menu Activity Extra Fish Id";
    public static final String EXTRA_FISH_URL = "Fish Menu Activity Extra Fish Url";

    public static final String FISH_SHARED_PREFERENCES = "Fish Menu Activity Fish Shared Preferences";
    public static final String FISH_PREFERENCES_ID_KEY = "Fish Menu Activity Fish Preferences Id Key";
    public static final String FISH_PREFERENCES_URL_KEY = "Fish Menu Activity Fish Preferences Url Key";

    private static String fishId;
    private static String fishUrl;
    /**
     * Written by the fetch thread and read on the UI thread; volatile lets the click handler see
     * the written value without locking.
     */
    private static volatile String qrUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent i = getIntent();

        fishId = i.getStringExtra(EXTRA_FISH_ID);
        fishUrl = i.getStringExtra(EXTRA_FISH_URL);

        SharedPreferences preferences = getSharedPreferences(FISH_SHARED_PREFERENCES, MODE_PRIVATE);

        // The QR location is fetched only until one succeeds: after that the key exists, and later
        // launches read it straight from preferences.
        if(!preferences.contains(FISH_PREFERENCES_URL_KEY)) {
            // Fetch the QR code location from the fish JSON feed in the background
            Thread qrParseThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    URL url;
                    HttpURLConnection request = null;
                    try {
                        url = new URL(fishUrl);
                        request = (HttpURLConnection) url.openConnection();
                        request.connect();
                        JsonParser jp = new JsonParser();
                        InputStreamReader reader = new InputStreamReader((InputStream) request.getContent());
                        JsonElement root;
                        try {
                            root = jp.parse(reader);
                        } finally {
                            reader.close();
                        }

                        // Expects a JSON object with a string member "qrcode". Bad JSON, a root
                        // that is not an object, or a missing member throws a RuntimeException,
                        // which is caught below. In that case nothing is saved, so the next launch
                        // tries again.
                        qrUrl = root.getAsJsonObject().get("qrcode").getAsString();

                        SharedPreferences preferences = getSharedPreferences(FISH_SHARED_PREFERENCES, MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();

                        editor.putString(FISH_PREFERENCES_URL_KEY, qrUrl);
                        // commit writes synchronously, which is acceptable here because this runs
                        // off the UI thread.
                        editor.commit();

                        DLog.v("qrUrl = " + qrUrl);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        if (request != null) {
                            request.disconnect();
                        }
                    }


                }
            });
            qrParseThread.start();

        } else {
            qrUrl = preferences.getString(FISH_PREFERENCES_URL_KEY, "");
        }

        // The id is stored on every launch, replacing any earlier one, whether or not the QR fetch
        // has finished.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FISH_PREFERENCES_ID_KEY, fishId);
        editor.commit();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle("Playoffs Pass");
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.fish_menu_activity);
        findViewById(R.id.fish_menu_activity_photos_button).setOnClickListener(this);
        findViewById(R.id.fish_menu_activity_qr_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(findViewById(R.id.fish_menu_activity_photos_button))) {
            Intent i = new Intent(this, com.belravel.nba.mobile.web.WebActivity.class);

            DLog.v("URL = " + "https://club.photos.example/module/landing/" + fishId.substring(1));

            // The page address drops the first character of the id: an id of "F42" gives a path
            // ending in "/42".
            i.putExtra(WebActivity.WEB_ACTIVITY_EXTRA_URL, "https://club.photos.example/module/landing/" + fishId.substring(1));
            i.putExtra(WebActivity.WEB_ACTIVITY_EXTRA_TITLE, "Playoffs Pass");
            i.putExtra("Web activity extra use cache", false);

            startActivity(i);

        } else if (v.equals(findViewById(R.id.fish_menu_activity_qr_button))) {
            String imageUrl = qrUrl;
            // This is null until the background fetch completes, and stays null if the fetch
            // fails; in that case the tap is ignored.
            if (imageUrl != null) {
                Intent i = new Intent(this, FishQRCodeActivity.class);

                i.putExtra(FishQRCodeActivity.EXTRA_IMAGE_URL, imageUrl);

                startActivity(i);
            }
        }

        // The superclass handler runs for every click, after whichever branch matched.
        super.onClick(v);
    }

    @Override
    public void onBackPressed(){
        // Back opens the home screen in place of the default back behavior.
        Intent homeIntent = new Intent(this, HomeActivity.class);

        startActivity(homeIntent);
    }
}
