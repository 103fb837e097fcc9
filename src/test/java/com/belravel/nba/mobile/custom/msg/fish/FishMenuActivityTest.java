/*
 * Opens the fish menu with an id and a feed URL on the local config server. It waits for the
 * feed's URL to be stored in the screen's preferences, then follows the QR button. The started
 * intent carries the image URL from the feed. The QR screen built from that intent must show the
 * image and save it as a file.
 */
package com.belravel.nba.mobile.custom.msg.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.belravel.nba.mobile.StartApp;
import com.lucidappeal.appmold.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class FishMenuActivityTest {

    @Test
    public void opensThePlayoffPassQrCodeNamedByTheFeed() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            Intent intent = new Intent().putExtra(FishMenuActivity.EXTRA_FISH_ID, "#4021")
                    .putExtra(FishMenuActivity.EXTRA_FISH_URL, "http://127.0.0.1:8901/fish/pass");
            FishMenuActivity menu = Robolectric.buildActivity(FishMenuActivity.class, intent).setup().get();
            SharedPreferences prefs = menu.getSharedPreferences(FishMenuActivity.FISH_SHARED_PREFERENCES, Context.MODE_PRIVATE);
            // Sleeps instead of settling the looper, up to 100 times at 50 ms, about five seconds.
            // The stored URL key marks the feed as read.
            for (int i = 0; i < 100 && !prefs.contains(FishMenuActivity.FISH_PREFERENCES_URL_KEY); i++) Thread.sleep(50);

            menu.findViewById(R.id.fish_menu_activity_qr_button).performClick();
            // The click's intent is only recorded, so it is taken here and the QR screen is built
            // from it by hand.
            Intent qr = shadowOf(menu).getNextStartedActivity();
            assertEquals("http://127.0.0.1:8901/fish/qr.png", qr.getStringExtra(FishQRCodeActivity.EXTRA_IMAGE_URL));

            FishQRCodeActivity pass = Robolectric.buildActivity(FishQRCodeActivity.class, qr).setup().get();
            ImageView code = pass.findViewById(R.id.fish_qr_code_activity_qr_code);
            // Up to ten settles for the downloaded image to be set as the drawable.
            for (int i = 0; i < 10 && code.getDrawable() == null; i++) StartApp.settle();
            assertNotNull(code.getDrawable());
            // The image is also written to the files directory under a fixed name.
            assertTrue(new File(pass.getFilesDir(), "fish_qr_code_bitmap").isFile());
        } finally {
            server.stop();
        }
    }
}
