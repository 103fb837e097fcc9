/*
 * Opens MediaActivity and WebActivity directly with extras-only intents. It checks that each
 * screen shows the title it was handed, and that the media screen shows its feed path while the
 * web screen loads its URL.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that links open show what the link handed them. */
@RunWith(RobolectricTestRunner.class)
public class LinkedScreensTest {

    /**
     * setClass points the intent at the given screen, so callers pass only extras. It changes the
     * caller's intent as well as returning the screen.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The view behind the id must be a TextView, or the cast fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mediaScreenShowsItsTitleAndFeedPath() {
        MediaActivity media = open(MediaActivity.class, new Intent()
                .putExtra("Media Activity extra path", "/Media/Live/").putExtra("Media Activity screen title", "Live"));
        assertEquals("Live", text(media, R.id.titlebar_title));
        assertEquals("/Media/Live/", text(media, R.id.plain_screen_text));
    }

    @Test
    public void webScreenLoadsItsPage() {
        WebActivity web = open(WebActivity.class, new Intent()
                .putExtra("Web activity extra url", "http://127.0.0.1:8901/page").putExtra("Web activity extra title", "Page"));
        assertEquals("Page", text(web, R.id.titlebar_title));
        // The web view is expected as the first child of the menu activity's content container.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.yinz_menu_activity_content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8901/page", shadowOf(page).getLastLoadedUrl());
    }
}
