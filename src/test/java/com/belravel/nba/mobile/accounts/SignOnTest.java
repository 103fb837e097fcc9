/*
 * Drives the account manager's sign-on flow end to end against a sign-on server started once for
 * the class: a refused sign-on, a successful one, linking a second account, reading the combined
 * profile, renewing the access ticket through the loyalty manager and logging out. Each request
 * reports through an Outcome, a future completed with a short status string, so a step can block
 * on get() and compare text. The steps share the account manager's static state and must run in
 * this order, since each builds on the sign-on and link before it.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.GetCombinedProfileMethod;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.rewards.LoyaltyManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

import servers.SignOnServer;

/** The wallet signs the fan on with the wallet account, links the ticket account, reads the profile and checks the ticket before loyalty. */
@RunWith(RobolectricTestRunner.class)
public class SignOnTest {

    /**
     * Shared by the whole class: started once before any test and stopped once after all of them,
     * so every test here talks to the same server instance.
     */
    private static SignOnServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SignOnServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** How a request ended: its HTTP status on failure (with the error's code), 200 on success. */
    private static class Outcome extends CompletableFuture<String> implements BelravelAccountManager.AccountRequestListener {
        @Override
        public void onSuccess(AccountRequestType type, Object extra) {
            // Success completes with "200" whatever the request type or extra; any later
            // completion is ignored, since a CompletableFuture completes only once.
            complete("200");
        }

        @Override
        public void onFailure(AccountRequestType type, int response_code, SSOErrorResponse error) {
            // Joins the status and the error's code with one space, e.g. 403 and INVALID_CREDS
            // give "403 INVALID_CREDS"; a null errorCode prints as "null", as in "401 null". The
            // error object itself must not be null here, or this callback throws.
            complete(response_code + " " + error.errorCode);
        }
    }

    @Test
    public void signOnLinksAndTicketChecks() throws Exception {
        Outcome missing = new Outcome();
        // An empty secret must be refused with 403 and INVALID_CREDS, and after the refusal no
        // user may count as authenticated.
        BelravelAccountManager.authenticateUser(AuthenticationType.AMEX, missing, new AccountCredentials(AuthenticationType.AMEX, "proxy-1", ""));
        assertEquals("403 INVALID_CREDS", missing.get());
        assertFalse(BelravelAccountManager.isUserAuthenticated());

        Outcome signOn = new Outcome();
        // The same proxy id with a token succeeds; the ticket cached by this sign-on is kept so
        // the loyalty check below can show it was replaced.
        BelravelAccountManager.authenticateUser(AuthenticationType.AMEX, signOn, new AccountCredentials(AuthenticationType.AMEX, "proxy-1", "token"));
        assertEquals("200", signOn.get());
        String ticket = BelravelAccountManager.getCachedAccessTicket();
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.AMEX));
        // Signing on links only the account type used to sign on; the ticket account stays
        // unlinked until linkAccount below.
        assertFalse(BelravelAccountManager.isAccountLinked(AuthenticationType.TICKETMASTER));

        Outcome link = new Outcome();
        BelravelAccountManager.linkAccount(link, new AccountCredentials(AuthenticationType.TICKETMASTER, "fan@example.com", "secret"));
        assertEquals("200", link.get());
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.TICKETMASTER));

        ProfileData[] profile = new ProfileData[1];
        // This Outcome only records the profile and never completes the future, so the next
        // assertion reads profile[0] at once and relies on execute having called back before it
        // returned; otherwise profile[0] is still null.
        new GetCombinedProfileMethod(null).execute(new Outcome() {
            @Override
            public void onSuccess(AccountRequestType type, Object extra) {
                profile[0] = (ProfileData) extra;
            }
        });
        assertEquals("fan@example.com", profile[0].fields.get("email"));
        // The profile's yinzid field must equal the id the account manager holds after the sign-on
        // and the link.
        assertEquals(BelravelAccountManager.getYinzId(), profile[0].fields.get("yinzid"));

        Outcome check = new Outcome();
        // Only isDone is checked, not the value, so success or failure both pass; what matters is
        // that the callback ran before the call returned and that the cached ticket is now a
        // different one.
        LoyaltyManager.getValidUserTicket(check, true, true);
        assertTrue(check.isDone());
        assertNotEquals(ticket, BelravelAccountManager.getCachedAccessTicket());

        // logoutSync clears the session, so the next ticket request fails with 401 and the wallet
        // account no longer counts as linked.
        BelravelAccountManager.logoutSync(RuntimeEnvironment.getApplication());
        Outcome signedOut = new Outcome();
        LoyaltyManager.getValidUserTicket(signedOut, false, true);
        assertEquals("401 null", signedOut.get());
        assertFalse(BelravelAccountManager.isAccountLinked(AuthenticationType.AMEX));
    }
}
