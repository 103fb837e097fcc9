/*
 * Runs the sign-in, sign-out, password-reset and account-reload use cases against the test server
 * inherited from SdkTest. Each test first signs up one account, and most then sign out with
 * SignOut. The test then drives AuthFlow or a profile use case through await, which hands the
 * lambda a callback and returns the result it receives. Outcomes are read back through two helpers
 * that query IsUserAuthorized and GetCurrentUserProfile synchronously, so the assertions see the
 * session state the flow left behind and not only the returned result.
 */
package com.belrelia.sdk.usecases.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.api.models.user.ProfileUpdateInfo;
import com.belrelia.sdk.models.AXSUserProfile;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile;
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile;

import org.junit.Test;

import java.util.Collections;

public class AuthFlowTest extends SdkTest {

    /**
     * Synchronous invoke with no callback that reads the authorized flag from the response data;
     * null data here would throw a NullPointerException.
     */
    private boolean isAuthorized() {
        return get(IsUserAuthorized.class).invoke(new IsUserAuthorized.Request()).getData().isAuthorized();
    }

    private AXSUserProfile profile() {
        return get(GetCurrentUserProfile.class).invoke(new GetCurrentUserProfile.Request()).getData().getProfile();
    }

    @Test
    public void signedUpUserSignsInAndSeesProfile() throws Exception {
        // The sign-up must already leave an authenticated session, so the sign-out and sign-in
        // that follow start from a known state.
        assertEquals(AuthFlow.Status.Authenticated, signUp("ann@example.com").getStatus());
        get(SignOut.class).invoke(new SignOut.Request(true));
        // Confirms that the sign-out cleared the session before sign-in is tried, so the later
        // Authenticated status comes from signIn alone.
        assertFalse(isAuthorized());

        AuthFlow.Result result = await(c -> get(AuthFlow.class).signIn("ann@example.com", "secret1", c));

        assertEquals(AuthFlow.Status.Authenticated, result.getStatus());
        AXSUserProfile profile = profile();
        // First name and email are joined into one string so both fields of the reloaded profile
        // are checked in a single assertion.
        assertEquals("Ann ann@example.com", profile.getFirstName() + " " + profile.getEmail());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));

        AuthFlow.Result result = await(c -> get(AuthFlow.class).signIn("ann@example.com", "wrong-password", c));

        assertEquals(AuthFlow.Status.Error, result.getStatus());
        // The nested getError().getError() reaches the coded error; 401 is the HTTP status for a
        // request that failed authentication.
        assertEquals(401, result.getError().getError().getCode());
        // A refused sign-in must leave the user signed out, not partly authorized.
        assertFalse(isAuthorized());
    }

    @Test
    public void resetPasswordMailsTheAccount() throws Exception {
        signUp("ann@example.com");

        await(c -> get(SendResetPasswordEmail.class).invoke(new SendResetPasswordEmail.Request("ann@example.com"), c));

        // Comparing with a one-element list means exactly one mail, the reset-password one,
        // reached this address.
        assertEquals(Collections.singletonList("reset-password"), server.mailsTo("ann@example.com"));
    }

    @Test
    public void signedOutProfileReloadAndSaveAnswerNothing() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));

        UseCase.Result<?> reloaded = await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        UseCase.Result<?> saved = await(c -> get(SaveUserProfile.class).invoke(new SaveUserProfile.Request(new ProfileUpdateInfo()), c));

        // With no session, both use cases complete with neither data nor an error, so a null error
        // here does not by itself mean success.
        assertNull(reloaded.getData());
        assertNull(reloaded.getError());
        assertNull(saved.getData());
        assertNull(saved.getError());
    }

    @Test
    public void accountReloadedAfterMigrationKeepsTheRenewedToken() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        // Marks the account as needing migration, which is why the sign-in below ends InProgress
        // instead of Authenticated.
        server.requireMigration("ann@example.com", false);
        AuthFlow flow = get(AuthFlow.class);
        // The same flow instance is kept in a local so reloadAccount below runs on the flow that
        // started this sign-in.
        AuthFlow.Result signedIn = await(c -> flow.signIn("ann@example.com", "secret1", c));
        assertEquals(AuthFlow.Status.InProgress, signedIn.getStatus());
        // Access token captured while still InProgress, to compare with the one after the reload.
        String before = profile().getToken().getAccessToken();
        // The flash account linked on the server here is what the reload must pick up, and the
        // final size check counts it.
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        AuthFlow.Result reloaded = await(c -> flow.reloadAccount(c));

        assertEquals(AuthFlow.Status.Authenticated, reloaded.getStatus());
        // The reload must replace the token, not keep the one issued before migration.
        assertNotEquals(before, profile().getToken().getAccessToken());
        assertEquals(1, profile().getLinkedFlashUsers().size());
    }
}
