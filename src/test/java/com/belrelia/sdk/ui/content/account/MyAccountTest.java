/*
 * Drives the account screens with Robolectric against the server fixture inherited from SdkTest.
 * Before each test, Ann signs up, gets a flash account under MEMBER credited with 120.50, and her
 * profile is reloaded. Screen results arrive asynchronously, so the tests poll with waitFor and
 * read state back either from the server or through the use cases in the helpers at the end. The
 * tests cover the sales balance and bank accounts, transfers, account info edits, Facebook
 * disconnection, email verification and password changes.
 */
package com.belrelia.sdk.ui.content.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSBankAccount;
import com.belrelia.sdk.models.AXSBankAccountAttributes;
import com.belrelia.sdk.models.AXSFlashUser;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.auth.AuthFlow;
import com.belrelia.sdk.usecases.user.bank.AddBankAccount;
import com.belrelia.sdk.usecases.user.bank.GetBankAccounts;
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId;
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** My account against the stand-in API: sales balance, bank accounts, transfers and the password. */
public class MyAccountTest extends SdkTest {

    private static final String EMAIL = "ann@example.com";
    /**
     * Member id under which the flash account is created and credited, later looked up by
     * flashUser and checked for transfers.
     */
    private static final long MEMBER = 7;

    /**
     * Polls up to 200 times. Each round sleeps 25 ms of real time and advances the main looper by
     * 100 ms, so the wait is bounded at about 5 s real and 20 s of looper time. It does not
     * assert, so callers check the result themselves afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Ann has a US flash account with $120.50 of sales. */
    @Before
    public void signInWithSales() throws Exception {
        signUp(EMAIL);
        server.addFlashAccount(EMAIL, MEMBER, 70, "1");
        server.creditSalesBalance(EMAIL, MEMBER, 120.5);
        // The profile is reloaded after the server-side changes so the screens see the flash
        // account and its balance.
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
    }

    /**
     * Sets the text inside a TextInputLayout. It does not idle the looper, so callers idle it when
     * the screen must react first.
     */
    private static void type(Activity activity, int field, String text) {
        ((TextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

    @Test
    public void bankAccountIsAddedOnceItsRoutingNumberHasNineDigits() throws Exception {
        Activity tickets = Robolectric.buildActivity(AXSYourTicketsActivity.class).setup().get();
        // Choosing the account menu item on the tickets screen finishes that screen and starts the
        // account activity. The started intent is then used to build the activity under test.
        shadowOf(tickets).clickMenuItem(R.id.axs_menu_your_tickets_account);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tickets.isFinishing());
        Activity activity = Robolectric.buildActivity(AXSMyAccountActivity.class, shadowOf(tickets).getNextStartedActivity()).setup().get();
        TextView balance = activity.findViewById(R.id.axsMyAccountBalance);
        waitFor(() -> balance.getText().length() > 0);
        // The credited 120.5 is shown as "$120.50".
        assertEquals("$120.50", balance.getText().toString());

        activity.findViewById(R.id.axsMyAccountSalesBalances).performClick();
        // The sales balance view is checked for null first, because it does not exist until the
        // click's navigation has run.
        waitFor(() -> activity.findViewById(R.id.axsSalesBalanceAmount) != null
                && ((TextView) activity.findViewById(R.id.axsSalesBalanceAmount)).getText().length() > 0);
        activity.findViewById(R.id.axsSalesBalanceAddBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.axsAddBankAccountFirstName, "Ann");
        type(activity, R.id.axsAddBankAccountLastName, "Lee");
        // Eight digits, one short of the nine a routing number needs, so the first add attempt is
        // refused.
        type(activity, R.id.axsAddBankAccountRoutingNumber, "12345678");
        type(activity, R.id.axsAddBankAccountAccountNumber, "000123456");
        type(activity, R.id.axsAddBankAccountAddress1, "1111 S Figueroa St");
        type(activity, R.id.axsAddBankAccountCity, "Los Angeles");
        type(activity, R.id.axsAddBankAccountZipCode, "90015");
        ((Spinner) activity.findViewById(R.id.axsAddBankAccountAccountState)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.axsAddBankAccountAddBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refused attempt leaves an error on the routing field and saves nothing on the
        // server.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.axsAddBankAccountRoutingNumber)).getError());
        assertTrue(bankAccounts().isEmpty());

        type(activity, R.id.axsAddBankAccountRoutingNumber, "123456789");
        // The error clears as soon as nine digits are typed, before any new click.
        assertNull(((TextInputLayout) activity.findViewById(R.id.axsAddBankAccountRoutingNumber)).getError());
        activity.findViewById(R.id.axsAddBankAccountAddBtn).performClick();
        waitFor(() -> activity.findViewById(R.id.axsSalesBalanceAccounts) != null
                && ((LinearLayout) activity.findViewById(R.id.axsSalesBalanceAccounts)).getChildCount() == 1);
        LinearLayout accounts = activity.findViewById(R.id.axsSalesBalanceAccounts);
        // The row label takes the account type and the last four digits of "000123456".
        assertEquals("Checking ••3456", ((TextView) accounts.getChildAt(0)).getText().toString());
        assertTrue(activity.findViewById(R.id.axsSalesBalanceTransferBtn).isEnabled());
    }

    @Test
    public void partOfTheBalanceIsTransferredToABankAccount() throws Exception {
        // The bank account is added through the use case for MEMBER's flash user rather than
        // through the form, so this test starts straight from the transfer.
        UseCase.Result<? extends AXSBankAccount> added = await(c -> get(AddBankAccount.class).invoke(new AddBankAccount.Request(flashUser(),
                new AXSBankAccountAttributes("Ann", "Lee", "123456789", "000123456", AXSBankAccount.Type.Checking,
                        "1111 S Figueroa St", "", "90015", "CA", "Los Angeles")), c));
        AXSBankAccount account = added.getData();
        Activity activity = Robolectric.buildActivity(AXSMyAccountActivity.class).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.axsMyAccountBalance)).getText().length() > 0);
        activity.findViewById(R.id.axsMyAccountSalesBalances).performClick();
        waitFor(() -> activity.findViewById(R.id.axsSalesBalanceAmount) != null
                && ((TextView) activity.findViewById(R.id.axsSalesBalanceAmount)).getText().length() > 0);
        activity.findViewById(R.id.axsSalesBalanceTransferBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.findViewById(R.id.axsTransferBalanceAccount) != null
                && ((Spinner) activity.findViewById(R.id.axsTransferBalanceAccount)).getSelectedItem() != null);
        // The transfer screen preselects the one account that exists.
        assertEquals(account, ((Spinner) activity.findViewById(R.id.axsTransferBalanceAccount)).getSelectedItem());
        View next = activity.findViewById(R.id.axsTransferBalanceNextBtn);
        type(activity, R.id.axsTransferBalanceAmount, "150");
        shadowOf(Looper.getMainLooper()).idle();
        // 150 is more than the 120.50 balance, so Next stays disabled.
        assertFalse(next.isEnabled());
        type(activity, R.id.axsTransferBalanceAmount, "20.50");
        shadowOf(Looper.getMainLooper()).idle();
        // 20.50 is within the balance, so Next is enabled.
        assertTrue(next.isEnabled());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.axsReviewTransferBalanceTransferBtn).performClick();
        // 120.50 minus 20.50 leaves "$100.00" once the transfer is done and the balance is
        // refreshed.
        waitFor(() -> activity.findViewById(R.id.axsSalesBalanceAmount) != null
                && "$100.00".equals(((TextView) activity.findViewById(R.id.axsSalesBalanceAmount)).getText().toString()));
        assertEquals("$100.00", ((TextView) activity.findViewById(R.id.axsSalesBalanceAmount)).getText().toString());
        // Exactly one transfer is recorded on the server for this member.
        assertEquals(1, server.transfers(EMAIL, MEMBER).size());
    }

    /**
     * Opens the account activity and moves to the account info screen, idling after each step so
     * the screen is in place when it returns.
     */
    private static Activity openAccountInfo() {
        Activity activity = Robolectric.buildActivity(AXSMyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.axsMyAccountInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void profileIsSavedFromAccountInfo() throws Exception {
        // The phone number is registered through requireOtp, and the profile is reloaded so
        // account info shows it.
        server.requireOtp(EMAIL, "+15550100");
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        Activity activity = openAccountInfo();
        assertEquals("+15550100", ((TextView) activity.findViewById(R.id.axsAccountInfoPhoneNumber)).getText().toString());
        View save = activity.findViewById(R.id.axsAccountInfoSaveBtn);
        // Save starts disabled while nothing has been edited.
        assertFalse(save.isEnabled());
        type(activity, R.id.axsAccountInfoLastName, "");
        type(activity, R.id.axsAccountInfoZipCode, "90012");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty last name keeps Save disabled even though the zip code changed.
        assertFalse(save.isEnabled());
        type(activity, R.id.axsAccountInfoLastName, "Ray");
        shadowOf(Looper.getMainLooper()).idle();
        save.performClick();
        // The wait is on the saved zip code, and then the last name is checked, showing both edits
        // went out in one save.
        waitFor(() -> "90012".equals(profile().getLocation().getPostalCode()));
        assertEquals("Ray", profile().getLastName());
    }

    @Test
    public void emailOfAnotherAccountIsRefusedWithTheServersMessage() throws Exception {
        signUp("bob@example.com");
        // Ann signs in again after Bob's sign-up, so the screen edits Ann's profile while Bob's
        // email belongs to another account.
        await(c -> get(AuthFlow.class).signIn(EMAIL, "secret1", c));
        Activity activity = openAccountInfo();
        type(activity, R.id.axsAccountInfoEmail, "bob@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.axsAccountInfoSaveBtn).performClick();
        TextView error = activity.findViewById(R.id.axsAccountInfoSaveError);
        waitFor(() -> error.isShown());
        // The message shown is the text the server returns for the refused email.
        assertEquals("This email already has an account", error.getText().toString());
    }

    @Test
    public void facebookAccountCreatesAPasswordBeforeDisconnecting() throws Exception {
        server.madeWithFacebook(EMAIL, "fb7");
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        Activity activity = openAccountInfo();
        // With no password set yet, the first tap opens the create-password screen instead of
        // disconnecting, and the Facebook token is still present.
        activity.findViewById(R.id.axsAccountInfoFacebookBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(profile().getFacebookInfo().getToken());
        type(activity, R.id.axsCreatePasswordPassword, "Secret12");
        type(activity, R.id.axsCreatePasswordRepeat, "Secret12");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.axsCreatePasswordSaveBtn).performClick();
        // The create-password view disappearing marks that the password was saved and the screen
        // closed.
        waitFor(() -> activity.findViewById(R.id.axsCreatePasswordSaveBtn) == null);

        // A second tap, now that a password exists, disconnects Facebook and clears the token.
        activity.findViewById(R.id.axsAccountInfoFacebookBtn).performClick();
        waitFor(() -> profile().getFacebookInfo().getToken() == null);
        assertNull(profile().getFacebookInfo().getToken());
    }

    @Test
    public void aChangedEmailIsSavedThenItsVerificationMailSent() throws Exception {
        Activity activity = Robolectric.buildActivity(AXSMyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.axsMyAccountInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.axsAccountInfoEmail, "ann.lee@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.axsAccountInfoSaveBtn).performClick();
        // Saving the new email brings up the unverified-email screen.
        waitFor(() -> activity.findViewById(R.id.axsUnverifiedEmailSendEmail) != null);

        // The mail count is taken before the send, so the new mail is the one at index mails.
        int mails = server.mailsTo("ann.lee@example.com").size();
        activity.findViewById(R.id.axsUnverifiedEmailSendEmail).performClick();
        waitFor(() -> server.mailsTo("ann.lee@example.com").size() > mails);

        assertEquals("verify-email", server.mailsTo("ann.lee@example.com").get(mails));
    }

    @Test
    public void passwordIsChangedOnceItMeetsEveryRule() throws Exception {
        Activity activity = Robolectric.buildActivity(AXSMyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The test navigates straight to the change-password destination through the activity's
        // nav host.
        androidx.navigation.Navigation.findNavController(activity, R.id.axs_integration_nav_host)
                .navigate(R.id.axs_change_password_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        View save = activity.findViewById(R.id.axsCreatePasswordSaveBtn);
        type(activity, R.id.axsCreatePasswordPassword, "secret12");
        type(activity, R.id.axsCreatePasswordRepeat, "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        // Both entries match, but "secret12" has no uppercase letter, so Save stays disabled.
        assertFalse(save.isEnabled());

        type(activity, R.id.axsCreatePasswordPassword, "Secret12");
        shadowOf(Looper.getMainLooper()).idle();
        // Changing only the first entry leaves the repeat at "secret12", which no longer matches,
        // so the repeat field shows an error.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.axsCreatePasswordRepeat)).getError());
        type(activity, R.id.axsCreatePasswordRepeat, "Secret12");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> activity.findViewById(R.id.axsCreatePasswordSaveBtn) == null);

        // Signing in with the new password proves that it was stored.
        AuthFlow.Result signedIn = await(c -> get(AuthFlow.class).signIn(EMAIL, "Secret12", c));
        assertEquals(AuthFlow.Status.Authenticated, signedIn.getStatus());
    }

    /**
     * Reads the member's bank accounts from the server through the use case, waiting for the
     * callback.
     */
    private static java.util.List<AXSBankAccount> bankAccounts() throws InterruptedException {
        UseCase.Result<? extends GetBankAccounts.Response> result = await(c -> get(GetBankAccounts.class).invoke(new GetBankAccounts.Request(flashUser()), c));
        return result.getData().getBankAccounts();
    }

    /**
     * Returns the current profile through a synchronous invoke.
     */
    private static com.belrelia.sdk.models.AXSUserProfile profile() {
        return get(GetCurrentUserProfile.class).invoke(new GetCurrentUserProfile.Request()).getData().getProfile();
    }

    /**
     * Looks up the flash user for MEMBER synchronously. AddBankAccount and GetBankAccounts both
     * need it.
     */
    private static AXSFlashUser flashUser() {
        return get(GetFlashUserByMemberId.class).invoke(new GetFlashUserByMemberId.Request(MEMBER)).getData().getUser();
    }
}
