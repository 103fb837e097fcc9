/*
 * Walks the Ticketmaster sign-in flow. A tickets link opens TicketMasterLauncherActivity, whose
 * form is built after set-up. A sign-in with an empty password shows an error dialog and leaves
 * IgniteIntegration signed out. While signed out, the Ignite gate resolves to the launcher again.
 * Once a password is entered, sign-in succeeds and the gate instead forwards its decoded url
 * parameter to BaseApplication.urlResolver. A capturing resolver records that forwarded URL.
 */
package com.belravel.integrations.ticketmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.integrations.ticketmaster.resolver.TMIgniteGateResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketMasterLauncherTest {

    @Test
    public void ticketsLinkOpensTheProviderSignInThatRefusesAnEmptyPasswordAndOpensTheGateOnSignIn() {
        // Team name and colours must be set before the launcher builds its screen.
        TicketMasterIntegration.init("Lakers", 0xFF552583, 0xFFFFFFFF);
        Intent intent = new TicketMasterTicketsUrlResolver().resolve(
                new YCUrl("belravel://feature/TM_TICKETS?title=Tickets&ticketmasterId=client1&apiKey=key1"),
                RuntimeEnvironment.getApplication());
        TicketMasterLauncherActivity activity = Robolectric.buildActivity(TicketMasterLauncherActivity.class, intent).setup().get();
        // Running the main looper's pending work lets the posted form build finish before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The form's children are read by position: 1 is the email field, 2 the password field, 3
        // the sign-in button.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(com.lucidappeal.appmold.R.id.container)).getChildAt(0);
        assertEquals("client1", activity.provideAmgrConfiguration().getTicketMasterId());

        ((EditText) form.getChildAt(1)).setText("fan@example.com");
        // The password is still empty here, so this sign-in must fail with a dialog.
        form.getChildAt(3).performClick();
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failed.isShowing());
        assertFalse(IgniteIntegration.isSignedIn());
        YCUrl gate = new YCUrl("belravel://feature/TM_IGNITE_GATE?url=belravel%3A%2F%2Ffeature%2FSTH_HUB");
        // While signed out, the gate resolves back to the launcher activity so the fan can sign
        // in.
        assertEquals(TicketMasterLauncherActivity.class.getName(),
                new TMIgniteGateResolver().resolve(gate, activity).getComponent().getClassName());

        ((EditText) form.getChildAt(2)).setText("secret");
        form.getChildAt(3).performClick();
        assertTrue(IgniteIntegration.isSignedIn());
        List<String> opened = new ArrayList<>();
        // Replacing the static resolver captures the URL the gate forwards instead of launching a
        // screen. The capturing resolver returns an empty intent.
        BaseApplication.urlResolver = new URLResolver() {
            @Override
            public Intent intentForUrl(String url, Context context, LaunchType launchType) {
                opened.add(url);
                return new Intent();
            }

            @Override
            public String parameterFromUrl(String url, String parameter) {
                return null;
            }
        };
        // Now that the fan is signed in, the same gate link goes through the application resolver
        // rather than to the launcher.
        new TMIgniteGateResolver().resolve(gate, activity);
        // The gate's url parameter reaches the resolver percent-decoded.
        assertEquals("belravel://feature/STH_HUB", opened.get(0));
    }
}
