/*
 * Tests the wallet's cards and payments in Robolectric, each starting from a freshly registered,
 * signed-in user on new wallet and config servers. Cards are added through the two add-card
 * screens (cardScreen fills the first, finishCard the second) and checked through AmexManager's
 * cached instruments or the lists that show them. Payments go either straight through the payment
 * SDK (pay) or through the dashboard: readyDashboard verifies the email, sets a PIN and the terms
 * and unlocks, then scan posts a transaction and hands its code to the scanner. Helpers such as
 * await, call, type and register come from WalletAccountTest by static import.
 */
package com.belravel.nba.mobile.amex;

import static com.belravel.nba.mobile.amex.WalletAccountTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.nba.mobile.amex.addcard.AddCardActivity;
import com.belravel.nba.mobile.amex.addcard.AddCardDetailsActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.GetPaymentResponse;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse.WalletInstruments;
import com.belravel.nba.mobile.amex.payments.ScanQRCodeActivity;
import com.belravel.nba.mobile.amex.payments.history.PaymentDetailsActivity;
import com.belravel.nba.mobile.amex.payments.history.PaymentHistoryActivity;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.amex.settings.MyCardsListActivity;
import com.belravel.nba.mobile.amex.settings.SettingsActivity;
import com.lucidappeal.appmold.R;
import com.telrilor.sdk.APIResponse;
import com.telrilor.sdk.PlatformFeature;
import com.telrilor.sdk.SDKConfiguration;
import com.telrilor.sdk.WalletSDK;
import com.telrilor.sdk.interfaces.APIListener;
import com.telrilor.sdk.modules.Payment;
import com.telrilor.sdk.payload.amexwallet.WalletUserInfo;
import com.telrilor.sdk.payload.interfaces.IResponse;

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

/** The wallet's cards and payments against the stand-in wallet server, signed in. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {
    /**
     * Card numbers of two types; the tests check their last four digits, 0005 and 1111, and that
     * the AMEX one needs a 4-digit code while the other takes 3.
     */
    static final String AMEX = "378282246310005", VISA = "4111111111111111";
    WalletServer wallet;
    ConfigServer config;

    @Before
    public void start() throws Exception {
        wallet = new WalletServer(WalletServer.PORT);
        wallet.start();
        config = ConfigServer.startDefault();
        AmexManager.init(RuntimeEnvironment.getApplication(), null);
        // register runs for every test after init, so each test starts signed in with a cached
        // profile.
        register();
    }

    @After
    public void stop() {
        wallet.stop();
        config.stop();
    }

    static void keys(Activity a, int id, String keys) {
        // Appends one character at a time so each keystroke reaches the field's text listeners, as
        // typing would; setText would deliver the whole value in one change.
        for (char c : keys.toCharArray()) ((EditText) a.findViewById(id)).append(String.valueOf(c));
    }

    /** The card's first screen, filled; its NEXT is left to the caller. */
    static AddCardActivity cardScreen(String number, String cvv) {
        return cardScreen(null, number, cvv);
    }

    /** The card's first screen as the screen that started it (intent) opened it, filled. */
    static AddCardActivity cardScreen(Intent started, String number, String cvv) {
        // The one-argument overload passes a null intent, so the screen opens with no extras; the
        // expiry is always 1230 and NEXT is not pressed.
        AddCardActivity a = Robolectric.buildActivity(AddCardActivity.class, started).setup().get();
        keys(a, R.id.input_add_card_number, number);
        keys(a, R.id.input_expiry_date, "1230");
        keys(a, R.id.input_cvv, cvv);
        return a;
    }

    /** The second screen: holder and billing address, then FINISH. */
    static void finishCard(AddCardActivity a, String nickname) throws InterruptedException {
        // NEXT starts the details screen, which is built from that intent so it carries the first
        // screen's data.
        a.findViewById(R.id.next_button).performClick();
        AddCardDetailsActivity d = Robolectric.buildActivity(AddCardDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        type(d, R.id.card_input_fName, "Pat");
        type(d, R.id.card_input_lName, "Fan");
        type(d, R.id.card_input_add_line1, "1 Main St");
        type(d, R.id.card_input_add_city, "Brooklyn");
        type(d, R.id.card_input_add_state, "NY");
        type(d, R.id.card_input_add_zip, "11217");
        type(d, R.id.card_input_nickname, nickname);
        d.findViewById(R.id.finish_button).performClick();
        // FINISH sends the card to the server; the wait ends when the details screen finishes, and
        // it must finish with RESULT_OK.
        await(d::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
    }

    static WalletInstruments cards() throws InterruptedException {
        // The listener's value is dropped; what is returned is the list AmexManager cached from
        // this fetch.
        call(l -> AmexManager.getWalletInstruments(RuntimeEnvironment.getApplication(), l));
        return AmexManager.getWalletInstruments();
    }

    @Test
    public void addCardInTwoSteps() throws Exception {
        AddCardActivity a = cardScreen(AMEX, "123");
        // With three digits an AMEX number keeps NEXT disabled; the fourth digit appended below
        // enables it.
        assertFalse("an Amex code has 4 digits", a.findViewById(R.id.next_button).isEnabled());
        keys(a, R.id.input_cvv, "4");
        finishCard(a, "Blue");
        WalletInstruments cards = cards();
        assertEquals(1, cards.getActiveInstruments(false).size());
        assertEquals("AMEX", cards.getDefaultInstrument().getInstrumentSubType().name());
        assertEquals("Blue", cards.getDefaultInstrument().getInstrumentNickName());
    }

    @Test
    public void changingTheNumberAgainTurnsNextOff() throws Exception {
        AddCardActivity a = cardScreen(VISA, "123");
        // Tapping the shortened number returns to the full number field; removing its last digit
        // must disable NEXT again.
        a.findViewById(R.id.abbrev_card_no).performClick();
        EditText number = a.findViewById(R.id.input_add_card_number);
        number.getText().delete(number.length() - 1, number.length());
        assertFalse("Next waits for the whole number", a.findViewById(R.id.next_button).isEnabled());
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a fresh row view, so the text reflects the adapter's current data
        // rather than what the list last drew.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void myCardsDefaultAndDelete() throws Exception {
        // AMEX is added first with no nickname, then VISA named Red; the newest becomes the
        // default and is listed first, so the rows start VISA *1111, then AMEX *0005.
        finishCard(cardScreen(AMEX, "1234"), "");
        finishCard(cardScreen(VISA, "123"), "Red");
        MyCardsListActivity a = Robolectric.buildActivity(MyCardsListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("the newest card is the default, first", "VISA *1111", ((TextView) row(list, 0).findViewById(R.id.card_desription)).getText().toString());
        assertEquals("AMEX *0005", ((TextView) row(list, 1).findViewById(R.id.card_name)).getText().toString());
        // Making row 1 the default moves AMEX to row 0; deleting the new row 1, VISA, after the
        // popup leaves only the card ending 0005.
        row(list, 1).findViewById(R.id.select_default).performClick();
        await(() -> ((TextView) row(list, 0).findViewById(R.id.card_name)).getText().toString().equals("AMEX *0005"));
        row(list, 1).findViewById(R.id.delete_instr).performClick();
        clickPopupOk();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("0005", cards().getActiveInstruments(false).get(0).lastFour);
    }

    /** Pays an open payment request the way the wallet screens drive the payment SDK. */
    static void pay(WalletServer wallet, String merchant, double amount) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // postTransaction returns the transaction's code, which confirmAndPay is given once
        // authorization succeeds.
        String transaction = wallet.postTransaction(merchant, amount, "1 Main St", "Brooklyn", "NY", "11217");
        // The SDK is a singleton, so it is reset and set up again for every payment, each time
        // with the same configuration.
        WalletSDK.getInstance().resetSDK();
        WalletSDK.initializeWalletSDK(app, new SDKConfiguration(AmexManager.AMEX_BASE_URL, app.getString(R.string.PAYDIANT_PROD), null, AmexManager.CLIENT_ID, "1.0.0", null));
        WalletUserInfo user = new WalletUserInfo();
        user.setCustomerID(AmexManager.getCustomerProfile().getCustomerId());
        user.setWalletID(AmexManager.getCustomerProfile().getWalletId());
        boolean[] done = {false};
        APIListener<IResponse> paid = new APIListener<IResponse>() {
            public void onPostSuccess(APIResponse r) { done[0] = true; }
        };
        // Two chained steps: authorization with the access token and the user's customer and
        // wallet ids, then, only in its success callback, the payment with the default card. Only
        // paid's callback sets done, so a failure at either step ends with await timing out.
        WalletSDK.getInstance().getModule(PlatformFeature.WALLET_INIT_AUTHORIZATION).AuthorizationInit(AmexManager.getAccessToken(), user, new APIListener<IResponse>() {
            public void onPostSuccess(APIResponse r) {
                WalletSDK.getInstance().getModule(PlatformFeature.WALLET_DO_PAYMENT).confirmAndPay(AmexManager.getAccessToken(), AmexManager.getWalletInstruments().getDefaultInstrument(), transaction, paid);
            }
        });
        await(() -> done[0]);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dashboard as the user reaches it with a verified email and a card: menu "Wallet", PIN, ready to pay. */
    static DashboardActivity readyDashboard(WalletServer wallet) throws Exception {
        // Order matters: email verified, PIN set and profile fetched again, all four terms stored
        // as accepted, so opening the wallet first asks for the PIN unlock.
        WalletSettingsTest.verifyEmail(wallet);
        call(l -> AmexManager.addPIN(RuntimeEnvironment.getApplication(), "0456", l));
        call(l -> AmexManager.getCustomerProfile(RuntimeEnvironment.getApplication(), l));
        AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), true, true, true, true);
        DashboardActivity d = openWallet();
        Intent unlock = shadowOf(d).getNextStartedActivity();
        assertEquals(PinUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        // The unlock screen is not run; its RESULT_OK is handed back directly.
        shadowOf(d).receiveResult(unlock, Activity.RESULT_OK, null);
        View action = d.findViewById(R.id.action_button);
        // Waits until the action button is enabled and offers MAKE A PURCHASE, the state scan
        // starts from.
        await(() -> action.isEnabled() && ((TextView) action.findViewById(R.id.button_text)).getText().toString().equals("MAKE A PURCHASE"));
        return d;
    }

    /** Scans a merchant's payment code from the dashboard, which then asks to confirm the payment. */
    static void scan(WalletServer wallet, DashboardActivity d, String merchant, double amount) throws InterruptedException {
        // codeInView is static; it holds the posted transaction's code while the scanner screen
        // runs and is cleared once that screen has finished, so later scans do not reuse it.
        Payment.codeInView = wallet.postTransaction(merchant, amount, "1 Main St", "Brooklyn", "NY", "11217");
        d.findViewById(R.id.action_button).performClick();
        Intent scanning = shadowOf(d).getNextStartedActivity();
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, scanning).setup().get();
        await(scan::isFinishing);
        Payment.codeInView = null;
        // The scanner's own result code and intent are passed back to the dashboard as its
        // activity result.
        shadowOf(d).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    static View field(DashboardActivity d, String name) throws Exception {
        // Reads a private view field of the dashboard by name through reflection; an unknown name
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = DashboardActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (View) f.get(d);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void purchaseFromTheDashboard() throws Exception {
        finishCard(cardScreen(VISA, "123"), "");
        DashboardActivity d = readyDashboard(wallet);
        scan(wallet, d, "Pretzel Stand", 12.5);
        // 12.5 is shown as "$12.5", matching Java's text for the double; 40 later shows as
        // "$40.0".
        assertEquals("$12.5", text(d, R.id.transaction_cost));
        assertEquals("Pretzel Stand", text(d, R.id.merchant));
        StartApp.settle();
        assertTrue("the confirm texts stand one below the other", d.findViewById(R.id.merchant).getTop() >= d.findViewById(R.id.transaction_cost).getBottom()
                && d.findViewById(R.id.merchant_address).getTop() >= d.findViewById(R.id.merchant).getBottom());
        assertTrue(onScreen(d, d.findViewById(R.id.action_button)));
        screenshot(d, "dashboard-confirm");
        // The second press of the action button pays; once the completion frame shows, the
        // server's newest-first list must hold exactly that one 12.5 payment.
        d.findViewById(R.id.action_button).performClick();
        await(() -> d.findViewById(R.id.payment_complete_frame).getVisibility() == View.VISIBLE);
        HashMap<String, String> newest = new HashMap<>();
        newest.put("SortField", "TRANSACTION_DATE");
        newest.put("SortOrder", "DESC");
        GetPaymentResponse paid = (GetPaymentResponse) call(l -> AmexManager.getWalletPayments(d, newest, l));
        assertEquals(1, paid.getPaymentsList().size());
        assertEquals(12.5, paid.getPaymentsList().get(0).getAmount(), 0);
    }

    @Test
    public void cancelWhileConfirmingStandsBesideTheSettingsButton() throws Exception {
        finishCard(cardScreen(VISA, "123"), "");
        DashboardActivity d = readyDashboard(wallet);
        scan(wallet, d, "Pretzel Stand", 12.5);
        View cancel = field(d, "buttonCancel");
        assertTrue("Cancel shows while confirming", cancel.isShown());
        // Same parent object: Cancel and Settings are siblings in one layout.
        assertTrue(field(d, "buttonSettings").getParent() == cancel.getParent());
        // Cancel returns the dashboard to its ready state at once, with no wait.
        cancel.performClick();
        assertEquals("MAKE A PURCHASE", ((TextView) d.findViewById(R.id.action_button).findViewById(R.id.button_text)).getText().toString());
    }

    @Test
    public void signOutOfAReadyWalletEndsQuietly() throws Exception {
        finishCard(cardScreen(VISA, "123"), "");
        DashboardActivity d = readyDashboard(wallet);
        field(d, "buttonSettings").performClick();
        // No popup was shown before in this test, so getLatestDialog may be null, and the check
        // below accepts null as well as a closed dialog.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(SettingsActivity.EXTRA_ACTION_LOGOUT, true));
        await(() -> !AmexManager.isLoggedIn() && d.findViewById(R.id.logged_out_group).getVisibility() == View.VISIBLE);
        StartApp.settle();
        assertTrue("no error popup", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardAddedInSettingsReachesTheCardPicker() throws Exception {
        finishCard(cardScreen(VISA, "123"), "");
        DashboardActivity d = readyDashboard(wallet);
        field(d, "buttonSettings").performClick();
        Intent opened = shadowOf(d).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        settings.findViewById(R.id.settings_addcard_button).performClick();
        Intent adding = shadowOf(settings).getNextStartedActivity();
        // The add-card screen is built from the intent Settings started, and the results are
        // passed back up in order: add-card to Settings, then Settings to the dashboard.
        finishCard(cardScreen(adding, AMEX, "1234"), "Blue");
        shadowOf(settings).receiveResult(adding, Activity.RESULT_OK, null);
        shadowOf(d).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // The dashboard fetches the cards again after the settings result; the wait ends when the
        // cache holds both.
        await(() -> AmexManager.getWalletInstruments().getActiveInstruments(false).size() == 2);
        StartApp.settle();
        scan(wallet, d, "Pretzel Stand", 12.5);
        String first = text(d, R.id.card_name);
        // Paging right must show a different card, and one of the two names must contain Blue.
        d.findViewById(R.id.card_picker_page_right).performClick();
        assertTrue("both cards are offered", !first.equals(text(d, R.id.card_name)) && (first + text(d, R.id.card_name)).contains("Blue"));
    }

    @Test
    public void firstCardAddedFromAnEmptyListShows() throws Exception {
        MyCardsListActivity a = Robolectric.buildActivity(MyCardsListActivity.class).setup().get();
        // Waits for the first fetch, so the empty state has been decided before it is checked.
        await(() -> AmexManager.getWalletInstruments() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_wallet_layout).getVisibility());
        a.findViewById(R.id.add_card_button).performClick();
        Intent adding = shadowOf(a).getNextStartedActivity();
        finishCard(cardScreen(adding, VISA, "123"), "Red");
        shadowOf(a).receiveResult(adding, Activity.RESULT_OK, null);
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.isShown() && list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.no_wallet_layout).getVisibility());
    }

    @Test
    public void paymentHistorySortsAndDetails() throws Exception {
        finishCard(cardScreen(VISA, "123"), "");
        cards();
        pay(wallet, "Pretzel Stand", 12.5);
        pay(wallet, "Arena Store", 40);
        PaymentHistoryActivity a = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_payment);
        // Expected first merchant per tab, in tab order: newest, merchant, amount, oldest; Pretzel
        // Stand was paid first with 12.5, Arena Store last with 40.
        String[] firstBy = {"Arena Store", "Arena Store", "Pretzel Stand", "Pretzel Stand"};
        int[] tabs = {R.id.newest_tab, R.id.merchant_tab, R.id.amount_tab, R.id.oldest_tab};
        for (int k = 0; k < tabs.length; k++) {
            a.findViewById(tabs[k]).performClick();
            await(() -> list.getAdapter().getCount() == 2);
            assertEquals(firstBy[k], ((TextView) row(list, 0).findViewById(R.id.merchant_name)).getText().toString());
        }
        // After the oldest tab, row 1 is Arena Store, so its details show $40.0 and a card ending
        // 1111.
        list.performItemClick(row(list, 1), 1, 1);
        PaymentDetailsActivity d = Robolectric.buildActivity(PaymentDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Arena Store", ((TextView) d.findViewById(R.id.payment_merchant_name)).getText().toString());
        assertEquals("$40.0", ((TextView) d.findViewById(R.id.trans_cost)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.payment_card_name)).getText().toString().endsWith("*1111"));
    }

    @Test
    public void paymentWithASinceDeletedCardShowsItsDetails() throws Exception {
        finishCard(cardScreen(VISA, "123"), "");
        cards();
        pay(wallet, "Pretzel Stand", 12.5);
        HashMap<String, String> delete = new HashMap<>();
        // Deletes the card that paid, found as the default by its id; the history must still open
        // the payment, with an empty card name.
        delete.put("InstrumentID", Long.toString(cards().getDefaultInstrument().instrumentID));
        call(l -> AmexManager.deleteInstrument(RuntimeEnvironment.getApplication(), delete, l));
        cards();
        PaymentHistoryActivity a = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_payment);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        PaymentDetailsActivity d = Robolectric.buildActivity(PaymentDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Pretzel Stand", ((TextView) d.findViewById(R.id.payment_merchant_name)).getText().toString());
        assertEquals("", ((TextView) d.findViewById(R.id.payment_card_name)).getText().toString());
    }

    @Test
    public void promoCarouselWhenSignedOut() throws Exception {
        // Ends the session setup created, so the dashboard shows its signed-out content.
        AmexManager.logoutLocal(RuntimeEnvironment.getApplication());
        DashboardActivity d = openWallet();
        View create = d.findViewById(R.id.create_button);
        await(() -> ((TextView) create.findViewById(R.id.button_text)).getText().toString().equals("CREATE AN ACCOUNT"));
        assertEquals("New: pay at every concession stand with your eWallet.", text(d, R.id.amex_alert_text));
        d.findViewById(R.id.amex_alert_button_close).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.amex_alert_view).getVisibility());
        // The carousel fragment's view is the ViewPager; it has two pages, and moving to the
        // second without animation must load a photo into its last child.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) d.getFragmentManager().findFragmentByTag("Carousel").getView();
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        await(() -> {
            android.widget.ImageView photo = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.photo_fragment_photo);
            return photo != null && photo.getDrawable() != null;
        });
    }
}
