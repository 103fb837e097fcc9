/*
 * Checks the subscription gate for a gated video. With no stored ticket, the gate shows Sign In
 * Required and leads to the SSO landing page. There a blank password fails and the account
 * password signs the fan in and returns to the gate. With a ticket stored and granted on the
 * sign-on server, the gate opens the player with the video id and a 64-character media token.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.video.OoyalaPlayerActivity;
import com.lucidappeal.appmold.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import servers.ConfigServer;
import servers.SignOnServer;

@RunWith(RobolectricTestRunner.class)
public class NBLSubscriptionCheckActivityTest {

    private ConfigServer config;
    private SignOnServer signOn;

    /**
     * Both servers are started fresh for each test, so a subscription granted in one test does not
     * reach the next.
     */
    @Before
    public void start() throws Exception {
        config = ConfigServer.startDefault();
        signOn = SignOnServer.startDefault();
    }

    @After
    public void stop() {
        config.stop();
        signOn.stop();
    }

    private NBLSubscriptionCheckActivity open() throws Exception {
        // The gate reads the feature link from EXTRA_URL: its type, the video id it passes to the
        // player, and a title.
        Intent intent = new Intent().putExtra(NBLSubscriptionCheckActivity.EXTRA_URL,
                "belravel://feature/AUTH_GATE?type=GATED_OOYALA&videoId=vid42&title=Game");
        NBLSubscriptionCheckActivity activity = Robolectric.buildActivity(NBLSubscriptionCheckActivity.class, intent).setup().get();
        // The subscription check runs in the background, so its result is only visible after
        // settling.
        StartApp.settle();
        return activity;
    }

    @Test
    public void withoutSubscriptionTheGatedVideoSendsTheFanToSignOn() throws Exception {
        NBLSubscriptionCheckActivity activity = open();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sign In Required", shadowOf(dialog).getTitle().toString());
        // Accepting the dialog must lead to the SSO landing activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSOLandingActivity.class.getName(), landing.getComponent().getClassName());

        // the page's button for the feature's one way to sign on; a blank password first, then the account's
        SSOLandingActivity page = Robolectric.buildActivity(SSOLandingActivity.class, landing).setup().get();
        StartApp.settle();
        // The landing page shows one sign-on way, whose label is checked before it is clicked.
        TextView way = page.findViewById(R.id.button_text);
        assertEquals("Sign in with your ticket account", way.getText().toString());
        signOn(way, "");
        assertEquals("Sign In Failed", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        signOn(way, "secret");
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        // After a successful sign-on, the landing page sends the fan back to the subscription
        // check.
        assertEquals(NBLSubscriptionCheckActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks the sign-on way and fills the dialog it opens with a fixed email and the given
     * password. It then submits and settles so the background sign-on and its dialogs finish.
     */
    private static void signOn(TextView way, String password) throws Exception {
        way.performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.sso_sign_on_email)).setText("fan@example.com");
        ((EditText) form.findViewById(R.id.sso_sign_on_password)).setText(password);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
    }

    @Test
    public void aSubscriberGetsTheVideoWithItsToken() throws Exception {
        // Stores ticket T1 where the account manager looks for it, and the server is told T1 has a
        // subscription, so the gate skips sign-on.
        activityPrefs().edit().putString("access ticket", "T1").commit();
        signOn.grantSubscription("T1");
        NBLSubscriptionCheckActivity activity = open();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(OoyalaPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vid42", player.getStringExtra(OoyalaPlayerActivity.EXTRA_EMBED_CODE));
        // The test requires only that the media token is 64 characters long, not any particular
        // value.
        assertEquals(64, player.getStringExtra(OoyalaPlayerActivity.EXTRA_MEDIA_TOKEN).length());
    }

    /**
     * The preferences file name and mode 0 must match the ones the account manager uses, or the
     * stored ticket is never seen.
     */
    private static android.content.SharedPreferences activityPrefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Belravel Account Manager", 0);
    }
}
