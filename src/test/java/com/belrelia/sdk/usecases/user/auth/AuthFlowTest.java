package com.belrelia.sdk.usecases.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSUserProfile;
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile;
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized;

import org.junit.Test;

import java.util.Collections;

public class AuthFlowTest extends SdkTest {

    private boolean isAuthorized() {
        return get(IsUserAuthorized.class).invoke(new IsUserAuthorized.Request()).getData().isAuthorized();
    }

    @Test
    public void signedUpUserSignsInAndSeesProfile() throws Exception {
        assertEquals(AuthFlow.Status.Authenticated, signUp("ann@example.com").getStatus());
        get(SignOut.class).invoke(new SignOut.Request(true));
        assertFalse(isAuthorized());

        AuthFlow.Result result = await(c -> get(AuthFlow.class).signIn("ann@example.com", "secret1", c));

        assertEquals(AuthFlow.Status.Authenticated, result.getStatus());
        AXSUserProfile profile = get(GetCurrentUserProfile.class).invoke(new GetCurrentUserProfile.Request()).getData().getProfile();
        assertEquals("Ann ann@example.com", profile.getFirstName() + " " + profile.getEmail());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));

        AuthFlow.Result result = await(c -> get(AuthFlow.class).signIn("ann@example.com", "wrong-password", c));

        assertEquals(AuthFlow.Status.Error, result.getStatus());
        assertEquals(401, result.getError().getError().getCode());
        assertFalse(isAuthorized());
    }

    @Test
    public void resetPasswordMailsTheAccount() throws Exception {
        signUp("ann@example.com");

        await(c -> get(SendResetPasswordEmail.class).invoke(new SendResetPasswordEmail.Request("ann@example.com"), c));

        assertEquals(Collections.singletonList("reset-password"), server.mailsTo("ann@example.com"));
    }
}
