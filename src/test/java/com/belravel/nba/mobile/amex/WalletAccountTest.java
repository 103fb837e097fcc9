/*
 * Runs the wallet's account flows (sign-up, PIN creation and unlock, password login, password
 * reset, loyalty terms, sign-out, screen lock) in Robolectric against local wallet and config
 * servers that each test starts and stops. The static helpers are shared with WalletCardsTest:
 * await pumps the main looper while server replies arrive on other threads, openMenu and next
 * drive screens as a user would, and call turns an AmexManager callback into a return value. Most
 * tests first call register, which leaves a signed-in user with a fetched profile in AmexManager's
 * static state, then open the dashboard and follow the screens it starts.
 */
package com.belravel.nba.mobile.amex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.register.RegisterAccountActivity;
import com.belravel.nba.mobile.amex.settings.SettingsActivity;
import com.belravel.nba.mobile.util.YCUrlResolver;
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

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import servers.ConfigServer;
import servers.SignOnServer;
import servers.WalletServer;

/** The wallet's account jobs against the stand-in wallet server. */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountTest {
    /**
     * Used both to register and to log in again, so the login and reset tests must use these same
     * values.
     */
    static final String EMAIL = "fan@example.com", PASSWORD = "Courtside1";
    WalletServer wallet;
    ConfigServer config;

    @Before
    public void start() throws Exception {
        // A new wallet server for every test on the fixed WalletServer.PORT; stop() releases it so
        // the next test can bind the same port.
        wallet = new WalletServer(WalletServer.PORT);
        wallet.start();
        config = ConfigServer.startDefault();
        // AmexManager is static, so it is initialised after both servers are listening and before
        // any request is made.
        AmexManager.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void stop() {
        wallet.stop();
        config.stop();
    }

    /** Runs the main thread until the condition holds (the wallet's requests answer from their own threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 20 ms sleep plus 50 ms of main-looper time: about 4 s of real time
        // and 10 s of looper time before giving up. The sleep lets the request threads answer;
        // idleFor then runs the callbacks they posted to the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked once more after the loop, so a result that came in the last
        // round still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** No screens left open by earlier tests in this JVM: the dashboard pops back to the second screen of the app. */
    static void noOpenScreens() throws Exception {
        // The stack field is static and private, so it is reached by reflection; being static it
        // survives between tests in one JVM, and clearing it gives each test an empty navigation
        // history.
        java.lang.reflect.Field stack = com.belravel.common.android.activity.NavigationManager.class.getDeclaredField("stack");
        stack.setAccessible(true);
        ((java.util.List<?>) stack.get(null)).clear();
    }

    /** Opens a feature as a user does: the app's start screen, then the menu item of that title. */
    static Activity openMenu(String title) throws Exception {
        noOpenScreens();
        // Only items whose title equals the argument exactly are opened; a title that matches
        // nothing leaves no started intent, and the lines below then fail on a null intent.
        YinzMenuActivity home = (YinzMenuActivity) StartApp.startLauncher();
        for (YinzMenuActivity.MenuItem item : home.getMenuItems())
            if (item.title.equals(title)) home.openMenuItem(item);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The started intent names the screen class only as a string, so Class.forName loads it
        // and asSubclass checks it is an Activity before Robolectric builds and sets it up with
        // that same intent.
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
    }

    static DashboardActivity openWallet() throws Exception {
        // The cast assumes the Wallet item opens DashboardActivity; any other screen makes it
        // throw ClassCastException.
        return (DashboardActivity) openMenu("Wallet");
    }

    /** The screen the dashboard opens next (after a tap or a server answer), as the phone would show it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // Peeking inside await leaves the intent in place until it exists; getNextStartedActivity
        // below then removes it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Fails when the dashboard opened some other screen, e.g. the PIN unlock screen where PIN
        // creation was expected.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Whether the view lies wholly inside the activity's window. */
    static boolean onScreen(Activity a, View v) {
        Rect r = new Rect();
        // The view counts as on screen only if it is shown, has a visible rectangle, that
        // rectangle is as tall as the view and it ends above the window's bottom edge; a 48-pixel
        // button cut to 30 pixels fails the height test. Width is not compared.
        return v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= a.getWindow().getDecorView().getHeight();
    }

    /** Saves what the screen shows (native graphics) to target/wallet-NAME.png, for a look at it. */
    static void screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, so setup must have run; a zero width
        // or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist; an earlier file of the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream("target/wallet-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * setText replaces the whole field in one change, unlike keys in WalletCardsTest, which
     * appends one character at a time.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void clickPopupOk() throws InterruptedException {
        // Waits for a showing AlertDialog, since the reply that raises it comes from another
        // thread, then presses its positive button and idles the looper so the button's handler
        // has finished before the caller checks results.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers with what the wallet service sends back, after the main thread has run what it posted. */
    static Object call(java.util.function.Consumer<AmexManager.AmexRequestListener> request) throws InterruptedException {
        // The array cell lets the anonymous listener store the outcome; null means no answer yet,
        // so a success that delivers null never ends the wait and the call times out.
        Object[] result = {null};
        request.accept(new AmexManager.AmexRequestListener() {
            public void onSuccess(AmexManager.AmexRequestType type, Object response) { result[0] = response; }
            // A failure becomes text such as "failed 403", so the caller gets a value either way
            // and must check its type.
            public void onFailure(AmexManager.AmexRequestType type, int code, String title, String message, Object response) { result[0] = "failed " + code; }
        });
        await(() -> result[0] != null);
        return result[0];
    }

    /** Signs up and fetches the profile through the service layer, as the registration screen and the dashboard do. */
    static void register() throws InterruptedException {
        // The map keys are the field names registerNewUser reads; the phone and names are reused
        // by the welcome and card tests.
        HashMap<String, String> data = new HashMap<>();
        data.put("EmailAddress", EMAIL);
        data.put("PhoneNumber", "2125550123");
        data.put("FirstName", "Pat");
        data.put("LastName", "Fan");
        data.put("Password", PASSWORD);
        call(l -> AmexManager.registerNewUser(RuntimeEnvironment.getApplication(), data, l));
        // Fetching the profile right after sign-up fills AmexManager's cached profile, which later
        // code reads without a listener, e.g. getCustomerProfile() in WalletCardsTest.pay.
        call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
    }

    /**
     * Sets the whole PIN in one change; the PIN screens act on the text change itself, with no
     * button pressed, so two calls in a row with the same PIN are the choose-and-confirm pair.
     */
    static void typePin(Activity a, String pin) {
        ((EditText) a.findViewById(R.id.pin_edit_text)).setText(pin);
    }

    @Test
    public void registerInFourSteps() throws Exception {
        // Sign-up takes four steps on one screen: contact, name, password, terms; each NEXT is
        // followed by idling the looper so the next step's fields exist before they are looked up.
        DashboardActivity d = openWallet();
        d.findViewById(R.id.create_button).performClick();
        RegisterAccountActivity a = next(d, RegisterAccountActivity.class);
        type(a, R.id.register_input_email, EMAIL);
        type(a, R.id.register_input_phone, "2125550123");
        a.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.register_input_fName, "Pat");
        type(a, R.id.register_input_LName, "Fan");
        a.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.register_input_passwd, PASSWORD);
        // A differing repeat keeps NEXT disabled; typing the matching password re-enables it.
        type(a, R.id.register_input_rePasswd, "Courtside2");
        assertFalse("mismatched passwords", a.findViewById(R.id.next_button).isEnabled());
        type(a, R.id.register_input_rePasswd, PASSWORD);
        a.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The terms fill tnc_frame only once loaded, so the test waits for children, then ticks
        // every CheckBox among its touchables.
        await(() -> ((LinearLayout) a.findViewById(R.id.tnc_frame)).getChildCount() > 0);
        for (View box : a.findViewById(R.id.tnc_frame).getTouchables())
            if (box instanceof CheckBox) ((CheckBox) box).setChecked(true);
        a.findViewById(R.id.create_account_button).performClick();
        clickPopupOk();
        // After the popup is confirmed the screen ends with RESULT_OK, and the user is both logged
        // in and recorded as having accepted the loyalty terms.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(AmexManager.isLoggedIn());
        assertTrue(AmexManager.hasAcceptedLoyaltyTnCs());
    }

    @Test
    public void backFromTheNameStepShowsTheEmailStepAlone() throws Exception {
        DashboardActivity d = openWallet();
        d.findViewById(R.id.create_button).performClick();
        RegisterAccountActivity a = next(d, RegisterAccountActivity.class);
        type(a, R.id.register_input_email, EMAIL);
        type(a, R.id.register_input_phone, "2125550123");
        a.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the name step must stay inside the same activity and leave exactly one child
        // in place_holder.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.place_holder)).getChildCount());
    }

    @Test
    public void createPinTwice() throws Exception {
        register();
        CreatePinActivity a = next(openWallet(), CreatePinActivity.class);
        // The greeting is built from the first name register sent.
        assertEquals("Welcome, Pat!", ((TextView) a.findViewById(R.id.welcomeMsg)).getText().toString());
        typePin(a, "1234");
        // 1234 is refused at once with a dialog, which is dismissed so the next entry starts
        // clean.
        assertTrue("weak PIN turned away", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The first entry chooses the PIN and the second confirms it; the screen then finishes OK
        // and the server's profile reports a PIN.
        typePin(a, "0456");
        typePin(a, "0456");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(((com.belravel.nba.mobile.amex.api.CustomerProfile) call(l -> AmexManager.getCustomerProfile(a, l))).isPINCreated());
    }

    @Test
    public void createPinAgainAfterLeavingWhileConfirming() throws Exception {
        register();
        DashboardActivity d = openWallet();
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent started = shadowOf(d).getNextStartedActivity();
        // The dashboard's start intent is kept and used twice: the first screen is left after one
        // entry, and a second one built from the same intent must start over, so two matching
        // entries still finish it.
        CreatePinActivity left = Robolectric.buildActivity(CreatePinActivity.class, started).setup().get();
        typePin(left, "0456");
        left.finish();
        CreatePinActivity a = Robolectric.buildActivity(CreatePinActivity.class, started).setup().get();
        typePin(a, "0456");
        typePin(a, "0456");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unlockWithPin() throws Exception {
        register();
        // addPIN followed by a profile fetch makes the cached profile carry a PIN, so the
        // dashboard opens the unlock screen rather than the create one.
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
        PinUnlockActivity a = next(openWallet(), PinUnlockActivity.class);
        assertEquals("Enter your 4 digit PIN", ((TextView) a.findViewById(R.id.enter_pin_msg)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.login_button)).getText().length() > 0);
        // Two digits only, so the row of dots is checked and captured half filled.
        typePin(a, "04");
        View dot = a.findViewById(R.id.pin_fourth_digit);
        // The fourth dot must share the first dot's top and have a non-zero width.
        assertTrue("the dots stand in a row", dot.getTop() == a.findViewById(R.id.pin_first_digit).getTop() && dot.getWidth() > 0);
        screenshot(a, "pin");
        // A wrong PIN raises a popup; once it is confirmed the entry must be empty again.
        typePin(a, "1111");
        clickPopupOk();
        assertEquals("a wrong PIN clears the entry", "", ((EditText) a.findViewById(R.id.pin_edit_text)).getText().toString());
        typePin(a, "0456");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void pinLockedAfterMaxAttempts() throws Exception {
        register();
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
        PinUnlockActivity a = next(openWallet(), PinUnlockActivity.class);
        // Attempts 1 to MAX_LOGIN_ATTEMPTS-1 each end in a popup and leave the screen open; with a
        // limit of 3 that is two wrong PINs here, and the third one below is the last.
        for (int i = 1; i < WalletServer.MAX_LOGIN_ATTEMPTS; i++) {
            typePin(a, "1111");
            clickPopupOk();
        }
        typePin(a, "1111");
        clickPopupOk();
        // The last wrong attempt finishes the screen with RESULT_CANCELED, so the caller sees the
        // unlock fail.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        register();
        // Only the server's copy of the tokens is expired; the client still sends its old token,
        // so the profile arrives only if the refusal triggers a refresh and the request is sent
        // again.
        wallet.expireAccessTokens();
        Object profile = call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
        assertEquals(EMAIL, ((com.belravel.nba.mobile.amex.api.CustomerProfile) profile).getEmailAddress());
    }

    @Test
    public void signInWithPassword() throws Exception {
        register();
        // logoutLocal ends the session on this side only; the account still exists on the server
        // for the login below.
        AmexManager.logoutLocal(RuntimeEnvironment.getApplication());
        DashboardActivity d = openWallet();
        d.findViewById(R.id.login_button).performClick();
        LoginByPasswordActivity a = next(d, LoginByPasswordActivity.class);
        type(a, R.id.input_email, EMAIL);
        type(a, R.id.input_passwd, "Courtside2");
        a.findViewById(R.id.next_button).performClick();
        clickPopupOk();
        // After the popup the password field must be empty; only the password is typed again
        // before the second try.
        assertEquals("a wrong password is cleared", "", ((EditText) a.findViewById(R.id.input_passwd)).getText().toString());
        type(a, R.id.input_passwd, PASSWORD);
        a.findViewById(R.id.next_button).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(AmexManager.isLoggedIn());
    }

    @Test
    public void aSchoolAddressCanLogIn() throws Exception {
        DashboardActivity d = openWallet();
        d.findViewById(R.id.login_button).performClick();
        LoginByPasswordActivity a = next(d, LoginByPasswordActivity.class);
        // Mixed case and an .edu domain must still pass as an address, so LOG IN is enabled.
        type(a, R.id.input_email, "Pat@Campus.EDU");
        type(a, R.id.input_passwd, PASSWORD);
        assertTrue("LOG IN is offered", a.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void forgotPasswordSendsMail() throws Exception {
        register();
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(a, R.id.forgot_passwd_input_email, EMAIL);
        // The outbox size before the request; exactly one mail must be added, and its text must
        // start with a To line for EMAIL.
        int sent = wallet.outbox.size();
        a.findViewById(R.id.next_button).performClick();
        clickPopupOk();
        assertEquals(sent + 1, wallet.outbox.size());
        assertTrue(wallet.outbox.get(sent).startsWith("To: " + EMAIL));
    }

    @Test
    public void forgotPasswordTakesAnEduAddress() throws Exception {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(a, R.id.forgot_passwd_input_email, "pat@school.edu");
        assertTrue(a.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void loyaltyLandingSignsOnWithTheWallet() throws Exception {
        // This test also needs the sign-on server; it is stopped in finally so a failed assertion
        // does not leave its port bound.
        SignOnServer signOn = SignOnServer.startDefault();
        try {
            register();
            NetsLoyaltyLandingActivity a = (NetsLoyaltyLandingActivity) openMenu("Rewards");
            // The button label is set from a server reply, so its text shows the page has loaded.
            await(() -> ((TextView) a.findViewById(R.id.ewallet_button_label)).getText().toString().equals("eWallet members"));
            assertTrue("the page shows", a.findViewById(R.id.ewallet_login).isShown());
            a.findViewById(R.id.ewallet_login).performClick();
            Intent login = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginByPasswordActivity.class.getName(), login.getComponent().getClassName());
            // The login screen is not run; its RESULT_OK is handed straight back, with register
            // having already signed the user in.
            shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
            await(() -> a.findViewById(R.id.tnc_frame) != null && ((LinearLayout) a.findViewById(R.id.tnc_frame)).getChildCount() > 0);
            for (View box : a.findViewById(R.id.tnc_frame).getTouchables())
                if (box instanceof CheckBox) ((CheckBox) box).setChecked(true);
            a.findViewById(R.id.create_account_button).performClick();
            Intent hub = null;
            // Polls up to 100 times, about 5 s of sleeps; the assignment inside the condition
            // keeps the last intent read, so hub is still null if nothing started in time.
            for (int i = 0; i < 100 && (hub = shadowOf(a).getNextStartedActivity()) == null; i++) {
                Thread.sleep(50); // the sign-on answers in real time; the main thread's clock stays put
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The hub screen is recognised by the title extra it is started with.
            assertEquals("Rewards", hub.getStringExtra("Web activity extra title"));
            assertTrue(AmexManager.hasAcceptedLoyaltyTnCs());
        } finally {
            signOn.stop();
        }
    }

    @Test
    public void dashboardResendsVerificationAndSignsOut() throws Exception {
        register();
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
        DashboardActivity d = openWallet();
        // The first screen the dashboard started, the unlock screen since a PIN exists, is
        // answered with RESULT_OK without being run.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_OK, null);
        View action = d.findViewById(R.id.action_button);
        // register does not verify the email, and here the action offers RESEND EMAIL;
        // readyDashboard in WalletCardsTest verifies it first and gets MAKE A PURCHASE instead.
        await(() -> ((TextView) action.findViewById(R.id.button_text)).getText().toString().equals("RESEND EMAIL"));
        assertTrue(onScreen(d, action));
        int mails = wallet.outbox.size();
        action.performClick();
        clickPopupOk();
        assertEquals(mails + 1, wallet.outbox.size());
        // buttonSettings is private, so it is reached by reflection; the settings screen is not
        // run, only its result: RESULT_OK with EXTRA_ACTION_LOGOUT set to true.
        java.lang.reflect.Field settingsButton = DashboardActivity.class.getDeclaredField("buttonSettings");
        settingsButton.setAccessible(true);
        ((View) settingsButton.get(d)).performClick();
        Intent settings = shadowOf(d).getNextStartedActivity();
        shadowOf(d).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra(SettingsActivity.EXTRA_ACTION_LOGOUT, true));
        // Sign-out ends asynchronously, so the wait holds until the manager is logged out and the
        // logged-out group is visible; StartApp.settle runs before the popup check.
        await(() -> !AmexManager.isLoggedIn() && d.findViewById(R.id.logged_out_group).getVisibility() == View.VISIBLE);
        StartApp.settle();
        // The resend popup above guarantees getLatestDialog is not null here; it must have closed.
        assertFalse("the sign-out ends quietly", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signedOutDashboardFitsASmallPhone() throws Exception {
        // Under the 320 by 470 dp qualifier both signed-out buttons must fit inside the window,
        // and the page indicator must have been laid out with a height.
        DashboardActivity d = openWallet();
        View create = d.findViewById(R.id.create_button);
        await(() -> ((TextView) create.findViewById(R.id.button_text)).getText().toString().equals("CREATE AN ACCOUNT"));
        StartApp.settle();
        assertTrue(onScreen(d, create));
        assertTrue(onScreen(d, d.findViewById(R.id.login_button)));
        assertTrue("the page dots show", d.findViewById(R.id.detail_page_indicator).getHeight() > 0);
        screenshot(d, "dashboard-signed-out");
    }

    /** Signs the fan on with the wallet's account, as the dashboard does after a wallet login. */
    static void signOnWithTheWallet() {
        // Signs on with the wallet's proxy id and access token through the account manager's raw
        // request; a failure throws inside the callback, a success does nothing, and the method
        // itself does not wait for either.
        BelravelAccountManager.request("/auth/authenticate", AccountRequestType.AUTHENTICATE, new BelravelAccountManager.AccountRequestListener() {
            public void onSuccess(AccountRequestType type, Object extra) {}
            public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) { throw new AssertionError("sign-on " + code); }
        }, new AccountCredentials(AuthenticationType.AMEX, AmexManager.getCustomerProxyID(), AmexManager.getAccessToken()));
    }

    @Test
    public void signedInAuthGateOfATypeWithoutItsScreenResolvesToNothing() throws Exception {
        SignOnServer signOn = SignOnServer.startDefault();
        try {
            register();
            signOnWithTheWallet();
            // For each type, including one that does not exist, resolving the auth-gate URL
            // without launching must give null.
            Activity home = StartApp.startLauncher();
            for (String type : new String[] {"LOYALTY", "APPETIZE", "NO_SUCH_TYPE"})
                assertEquals(null, YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/AUTH_GATE?type=" + type), home, URLResolver.LaunchType.DO_NOT_LAUNCH));
        } finally {
            signOn.stop();
        }
    }

    @Test
    public void screenOffLocksTheWalletBehindThePin() throws Exception {
        register();
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
        DashboardActivity d = openWallet();
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_OK, null);
        View action = d.findViewById(R.id.action_button);
        await(() -> ((TextView) action.findViewById(R.id.button_text)).getText().toString().equals("RESEND EMAIL"));
        // The dashboard started ScreenLockService; the test builds it from that intent and runs
        // its start command with flags 0 and start id 1, so it is running when the broadcast is
        // sent.
        Robolectric.buildService(ScreenLockService.class, shadowOf(d).getNextStartedService()).create().startCommand(0, 1);
        // A screen-off broadcast must make the dashboard open the PIN unlock screen.
        d.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PinUnlockActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsConsentAfterUnlockSignsOnWithTheWallet() throws Exception {
        SignOnServer signOn = SignOnServer.startDefault();
        try {
            register();
            call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
            call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
            DashboardActivity d = openWallet();
            shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_OK, null);
            await(() -> d.findViewById(R.id.tnc_frame) != null && ((LinearLayout) d.findViewById(R.id.tnc_frame)).getChildCount() > 0);
            for (View box : d.findViewById(R.id.tnc_frame).getTouchables())
                if (box instanceof CheckBox) ((CheckBox) box).setChecked(true);
            d.findViewById(R.id.create_account_button).performClick();
            // The fragment tagged TMLinkFragment appears only after the real-time sign-on reply,
            // so it is polled for up to 100 rounds of 50 ms.
            for (int i = 0; i < 100 && d.getFragmentManager().findFragmentByTag("TMLinkFragment") == null; i++) {
                Thread.sleep(50); // the sign-on answers in real time
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the ticket account link is offered", d.getFragmentManager().findFragmentByTag("TMLinkFragment") != null);
            // Consenting to the terms signed on with the wallet account, so that account type is
            // now linked.
            assertTrue(com.belravel.nba.mobile.accounts.BelravelAccountManager.isAccountLinked(com.belravel.nba.mobile.accounts.api.AuthenticationType.AMEX));
        } finally {
            signOn.stop();
        }
    }
}
