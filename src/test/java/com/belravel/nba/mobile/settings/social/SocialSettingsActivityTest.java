/*
 * Tests SocialSettingsActivity against local config and sign-on servers that run around each test.
 * The first test reaches the screen through the app's menu and checks that a cancelled Facebook
 * login leaves it open with no account. The second links a FanScore email, covering invalid input,
 * trimming and the unlink confirmation. Each action is followed by StartApp.settle before its
 * results are read.
 */
package com.belravel.nba.mobile.settings.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.rewards.FanScoreRewardsManager;
import com.facebook.LoginActivity;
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
public class SocialSettingsActivityTest {

    /**
     * Both servers are started in start and stopped in stop, so each test gets its own pair.
     */
    private ConfigServer config;
    private SignOnServer signOn;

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

    /**
     * Reads the title of the most recent dialog. The cast assumes that dialog is an AlertDialog
     * and throws ClassCastException otherwise.
     */
    private static String lastDialogTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    @Test
    public void theMenuOpensTheScreenWhoseFacebookLogInOpensFacebooksSignIn() throws Exception {
        SocialSettingsActivity activity = StartApp.openMenuItem("Social Settings", SocialSettingsActivity.class);
        activity.findViewById(R.id.social_settings_button_facebook).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Facebook's sign-in page can't be reached here: it closes with no sign-in
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        StartApp.settle();
        assertEquals("None authorized", ((TextView) activity.findViewById(R.id.social_settings_account_facebook)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksAndUnlinksAFanScoreEmail() throws Exception {
        SocialSettingsActivity activity = Robolectric.buildActivity(SocialSettingsActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.social_settings_fanscore_email);
        Button link = activity.findViewById(R.id.button_fanscore);
        assertEquals("Link your FanScore email to earn points for using the app.",
                ((TextView) activity.findViewById(R.id.social_settings_fanscore_description)).getText().toString());

        // Text with no address form is rejected with the "Invalid Email Address" dialog.
        email.setText("not an email");
        link.performClick();
        StartApp.settle();
        assertEquals("Invalid Email Address", lastDialogTitle());

        // Spaces around a valid address are trimmed: the stored user id has none, and the button
        // switches to "Unlink Account".
        email.setText(" fan@lakers.example ");
        link.performClick();
        StartApp.settle();
        assertEquals("FANSCORE Success", lastDialogTitle());
        assertEquals("fan@lakers.example", FanScoreRewardsManager.getUserId());
        assertEquals("Unlink Account", link.getText().toString());

        // A second click on the same button, now an unlink, asks for confirmation. Pressing the
        // positive button clears the stored id and returns the label to "Link Account".
        link.performClick();
        StartApp.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        assertNull(FanScoreRewardsManager.getUserId());
        assertEquals("Link Account", link.getText().toString());
    }
}
