/*
 * Drives the settings screens through Robolectric against a local wallet server and a config
 * server. Each test starts both servers and initializes the manager with the test application,
 * then calls the shared register() helper before its body runs; afterwards both servers are
 * stopped. Helpers open a screen with an optional change-type extra, read the profile back from
 * the server, and replay the newest mail's verification link. Tests check both what a screen does
 * and what the server then reports. Several tests verify the email first, because the hub acts
 * differently before and after verification.
 */
package com.belravel.nba.mobile.amex;

import static com.belravel.nba.mobile.amex.WalletAccountTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.CustomerProfile;
import com.belravel.nba.mobile.amex.settings.ChangePasswordActivity;
import com.belravel.nba.mobile.amex.settings.ChangePinActivity;
import com.belravel.nba.mobile.amex.settings.CommonChangeActivity;
import com.belravel.nba.mobile.amex.settings.CommunicationPrefsActivity;
import com.belravel.nba.mobile.amex.settings.FAQActivity;
import com.belravel.nba.mobile.amex.settings.FaqAnswerActivity;
import com.belravel.nba.mobile.amex.settings.LegalPrivacyActivity;
import com.belravel.nba.mobile.amex.settings.SettingsActivity;
import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import servers.ConfigServer;
import servers.WalletServer;

/** The wallet's settings screens against the stand-in wallet server, signed in. */
@RunWith(RobolectricTestRunner.class)
public class WalletSettingsTest {
    /**
     * Both servers are rebuilt in start() and stopped in stop() for every test. The wallet server
     * binds the fixed WalletServer.PORT, so a server left running would keep the next test's
     * server from binding that port.
     */
    WalletServer wallet;
    ConfigServer config;

    @Before
    public void start() throws Exception {
        wallet = new WalletServer(WalletServer.PORT);
        wallet.start();
        config = ConfigServer.startDefault();
        // This runs after both servers are up and before register(), which must come last in
        // setup.
        AmexManager.init(RuntimeEnvironment.getApplication(), null);
        register();
    }

    @After
    public void stop() {
        wallet.stop();
        config.stop();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, and the live instance
     * is returned. A non-null change value picks the field that CommonChangeActivity edits (EMAIL,
     * PHONE or PASSWORD here). A null value leaves the extra off entirely.
     */
    static <T extends Activity> T open(Class<T> screen, String change) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (change != null) i.putExtra(CommonChangeActivity.EXTRA_CHANGE_TYPE, change);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /**
     * Reads the profile back through the shared call() helper, so a test checks what the server
     * stored rather than what a screen shows. If call() yields anything but a CustomerProfile, the
     * cast throws ClassCastException.
     */
    static CustomerProfile profile() throws InterruptedException {
        return (CustomerProfile) call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
    }

    /** Opens the verification link of the newest mail, as the user's mail client would. */
    static void verifyEmail(WalletServer wallet) throws Exception {
        // Takes the last mail in the outbox, so it must run after the intended mail was sent. An
        // empty outbox makes the index -1 and get() throws. A mail without "/VerifyEmail" makes
        // indexOf return -1, and substring then throws.
        String mail = wallet.outbox.get(wallet.outbox.size() - 1);
        // Opening the stream sends the GET request. Closing it right away leaves the response body
        // unread.
        new java.net.URL("http://127.0.0.1:" + WalletServer.PORT + mail.substring(mail.indexOf("/VerifyEmail"))).openStream().close();
    }

    /**
     * Fixes a screen size and uses native rendering for the screenshot taken below.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsHub() throws Exception {
        SettingsActivity a = open(SettingsActivity.class, null);
        // A missing view would make findViewById return null, and the cast-and-read would throw
        // instead of failing the assertion.
        for (int row : new int[] {R.id.settings_change_email, R.id.settings_change_phone, R.id.settings_change_passwd, R.id.settings_change_pin,
                R.id.settings_payment_history, R.id.settings_communication_process, R.id.settings_faq, R.id.settings_legal, R.id.settings_logout, R.id.verify_email})
            assertTrue("every row has its word", ((TextView) a.findViewById(row)).getText().length() > 0);
        screenshot(a, "settings");
        assertEquals("Pat Fan", ((TextView) a.findViewById(R.id.settings_user_name)).getText().toString());
        assertEquals("(212) 555-0123", ((TextView) a.findViewById(R.id.settings_phone)).getText().toString());
        // Before verification, tapping change-email shows the verify dialog and starts no
        // activity.
        a.findViewById(R.id.settings_change_email).performClick();
        assertEquals("Please Verify Email", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // Counting the mails first lets the check below require exactly one new mail from the
        // resend.
        int mails = wallet.outbox.size();
        a.findViewById(R.id.verify_email).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the popup is
        // answered.
        shadowOf(Looper.getMainLooper()).idle();
        clickPopupOk();
        assertEquals("the verification mail is sent again", mails + 1, wallet.outbox.size());
        // The link is opened and the profile fetched before the hub is reopened. In the new
        // instance, the change-email row starts CommonChangeActivity instead of showing the
        // dialog.
        verifyEmail(wallet);
        profile();
        a = open(SettingsActivity.class, null);
        // The lambda needs an effectively final variable, and a was reassigned above, hence this
        // copy.
        SettingsActivity hub = a;
        // Waiting for the card count shows the hub has finished loading from the server.
        await(() -> ((TextView) hub.findViewById(R.id.settings_added_cards)).getText().toString().equals("MY CARDS (0)"));
        a.findViewById(R.id.settings_change_email).performClick();
        assertEquals(CommonChangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.settings_logout).performClick();
        // Logout is reported to the caller through a result extra rather than by starting a
        // screen.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra(SettingsActivity.EXTRA_ACTION_LOGOUT, false));
    }

    @Test
    public void myCardsReportsNoEmptyWalletOnceTheRefreshFindsACard() throws Exception {
        // The email is verified and a card added through the card-test helpers before the hub
        // opens.
        verifyEmail(wallet);
        profile();
        WalletCardsTest.cards();
        WalletCardsTest.finishCard(WalletCardsTest.cardScreen(WalletCardsTest.VISA, "123"), "");
        SettingsActivity a = open(SettingsActivity.class, null);
        await(() -> ((TextView) a.findViewById(R.id.settings_added_cards)).getText().toString().equals("MY CARDS (1)"));
        a.findViewById(R.id.settings_added_cards).performClick();
        Intent result = shadowOf(a).getResultIntent();
        // A null result also passes, because only a set no-card flag fails the check.
        assertFalse("the wallet has a card", result != null && result.getBooleanExtra(SettingsActivity.EXTRA_ACTION_NOCARD, false));
    }

    @Test
    public void changeEmail() throws Exception {
        CommonChangeActivity a = open(CommonChangeActivity.class, "EMAIL");
        assertEquals("Change Email Address", String.valueOf(a.getTitle()));
        // Typing the account's current address and saving brings a popup, and the screen stays
        // open.
        type(a, R.id.settings_edit_field, EMAIL);
        a.findViewById(R.id.save_button).performClick();
        clickPopupOk();
        assertFalse("the same address is turned away", a.isFinishing());
        type(a, R.id.settings_edit_field, "pat@example.org");
        a.findViewById(R.id.save_button).performClick();
        // Saving is asynchronous, so the test waits for finish before reading the result code.
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("pat@example.org", profile().getEmailAddress());
    }

    @Test
    public void changeEmailToASchoolAddress() throws Exception {
        CommonChangeActivity a = open(CommonChangeActivity.class, "EMAIL");
        // A mixed-case address is enough to enable Save.
        type(a, R.id.settings_edit_field, "Pat@Campus.EDU");
        assertTrue("Save is offered", a.findViewById(R.id.save_button).isEnabled());
    }

    @Test
    public void changePhone() throws Exception {
        CommonChangeActivity a = open(CommonChangeActivity.class, "PHONE");
        type(a, R.id.settings_edit_field, "646555018");
        // Nine digits keep Save disabled. Ten digits are accepted, and the server returns them
        // with a leading 1 prepended.
        assertFalse("nine digits", a.findViewById(R.id.save_button).isEnabled());
        type(a, R.id.settings_edit_field, "6465550188");
        a.findViewById(R.id.save_button).performClick();
        // The success dialog appears only after the asynchronous request returns, so the test
        // polls for it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("Success"));
        assertEquals("16465550188", profile().getPhoneNumber());
    }

    @Test
    public void changePassword() throws Exception {
        CommonChangeActivity a = open(CommonChangeActivity.class, "PASSWORD");
        type(a, R.id.settings_edit_field, "Courtside9");
        a.findViewById(R.id.save_button).performClick();
        clickPopupOk();
        // A wrong current password leaves the screen open and clears the field for another try.
        assertFalse("a wrong password keeps the screen", a.isFinishing());
        assertEquals("", ((TextView) a.findViewById(R.id.settings_edit_field)).getText().toString());
        type(a, R.id.settings_edit_field, PASSWORD);
        a.findViewById(R.id.save_button).performClick();
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The new-password screen is built from the captured intent, so any extras the first
        // screen set are carried over.
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(c, R.id.register_input_passwd, "Baseline22");
        type(c, R.id.register_input_rePasswd, "Baseline22");
        c.findViewById(R.id.next_button).performClick();
        await(c::isFinishing);
        HashMap<String, String> login = new HashMap<>();
        login.put("EmailAddress", EMAIL);
        login.put("Password", "Baseline22");
        // Shared helpers signal failure by returning a String, so anything else means the login
        // succeeded.
        assertFalse(call(l -> AmexManager.loginByPassword(c, login, l)) instanceof String);
    }

    @Test
    public void changePin() throws Exception {
        // A current PIN of 0456 is stored first, so the screen has something to check against.
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        ChangePinActivity a = open(ChangePinActivity.class, null);
        // The three entries are the current PIN, the new PIN and a confirmation that differs from
        // it.
        for (String pin : new String[] {"0456", "2580", "2581"}) typePin(a, pin);
        assertTrue("a confirmation that differs is turned away", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // After dismissing, the screen asks for the new PIN again, so entering the same PIN twice
        // completes the change.
        typePin(a, "2580");
        typePin(a, "2580");
        await(a::isFinishing);
        HashMap<String, String> pin = new HashMap<>();
        pin.put("PIN", "2580");
        pin.put("EmailAddress", EMAIL);
        assertFalse(call(l -> AmexManager.loginByPIN(a, pin, l)) instanceof String);
    }

    @Test
    public void aDifferingConfirmationAsksForTheNewPinAgain() throws Exception {
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        ChangePinActivity a = open(ChangePinActivity.class, null);
        for (String pin : new String[] {"0456", "2580", "2581"}) typePin(a, pin);
        // The prompt returns to the new-PIN wording after a mismatch, not to the current-PIN step.
        assertEquals(a.getString(R.string.amex_change_pin_string), ((TextView) a.findViewById(R.id.create_pin_msg)).getText().toString());
    }

    @Test
    public void changePinAfterAWrongCurrentPin() throws Exception {
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        ChangePinActivity a = open(ChangePinActivity.class, null);
        // The wrong current PIN is turned away only after the whole sequence is typed. After OK,
        // all three entries must be given again.
        for (String pin : new String[] {"1357", "2580", "2580"}) typePin(a, pin);
        clickPopupOk();
        for (String pin : new String[] {"0456", "2580", "2580"}) typePin(a, pin);
        await(a::isFinishing);
    }

    @Test
    public void communicationPreferencesKept() throws Exception {
        CommunicationPrefsActivity a = open(CommunicationPrefsActivity.class, null);
        // The test waits until the contact fields are filled from the server before changing a
        // toggle.
        await(() -> ((TextView) a.findViewById(R.id.contact_phone)).getText().length() > 0);
        a.findViewById(R.id.mkt_more).performClick();
        assertEquals("More > opens the details", View.VISIBLE, a.findViewById(R.id.privacy_more_mkt).getVisibility());
        ((ToggleButton) a.findViewById(R.id.tg_phone)).setChecked(false);
        a.findViewById(R.id.comm_pref_save).performClick();
        clickPopupOk();
        // A fresh instance reloads the preferences, so the phone toggle stays off and the
        // untouched mail toggle stays on.
        CommunicationPrefsActivity again = open(CommunicationPrefsActivity.class, null);
        assertFalse(((ToggleButton) again.findViewById(R.id.tg_phone)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.tg_mail)).isChecked());
    }

    @Test
    public void communicationPreferencesOpenWhenTheirTextsDoNotLoad() throws Exception {
        // The config server is swapped for one serving an empty temporary directory on the same
        // port, so the screen's texts cannot load.
        config.stop();
        config = ConfigServer.start(ConfigServer.PORT, java.nio.file.Files.createTempDirectory("no-config").toFile());
        CommunicationPrefsActivity a = open(CommunicationPrefsActivity.class, null);
        // The failed load happens off the main thread in real time, so the test sleeps before
        // idling the looper to deliver its callbacks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.comm_pref_save).isShown());
    }

    static void clickItem(Activity a, int list, int position) throws InterruptedException {
        ListView l = a.findViewById(list);
        // The test waits until the adapter holds at least position + 1 rows. The position is
        // passed as both position and id, and the looper is idled afterwards so the click's
        // effects land.
        await(() -> l.getAdapter() != null && l.getAdapter().getCount() > position);
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faqAnswer() throws Exception {
        FAQActivity a = open(FAQActivity.class, null);
        // The second row's click is followed by building its answer screen from the started
        // intent.
        clickItem(a, R.id.list_faq, 1);
        FaqAnswerActivity answer = Robolectric.buildActivity(FaqAnswerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("What if I forget my PIN?", ((TextView) answer.findViewById(R.id.faq_ques)).getText().toString());
        assertTrue(((TextView) answer.findViewById(R.id.faq_ans)).getText().toString().startsWith("Log in with your password"));
    }

    @Test
    public void legalPageOpens() throws Exception {
        LegalPrivacyActivity a = open(LegalPrivacyActivity.class, null);
        // Position 0 is a heading, while position 2 opens the web screen with the privacy page.
        clickItem(a, R.id.list_faq, 0);
        assertEquals("a heading opens nothing", null, shadowOf(a).getNextStartedActivity());
        clickItem(a, R.id.list_faq, 2);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebActivity.WEB_ACTIVITY_EXTRA_URL).endsWith("/amex/privacy.html"));
    }
}
