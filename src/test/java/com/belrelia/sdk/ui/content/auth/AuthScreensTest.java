/*
 * Runs the sign-up, sign-in, one-time code, password reset, partner migration and email
 * verification screens with Robolectric against the server fixture. The test keeps the current
 * controller and activity in fields. The tap and type helpers idle the main looper after each
 * action, and waitFor polls and then asserts. A flow counts as signed in once the activity
 * finishes with RESULT_OK. Some tests also confirm the outcome by signing in through AuthFlow
 * directly.
 */
package com.belrelia.sdk.ui.content.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;
import com.belrelia.sdk.usecases.user.auth.AuthFlow;
import com.belrelia.sdk.usecases.user.auth.SignOut;
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The auth screens, against the stand-in API, as a user goes through them. */
public class AuthScreensTest extends SdkTest {

    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    private void open(Class<? extends Activity> type) {
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 25 ms apart, idling the main looper each round, and fails if the
     * condition is still false at the end.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Null-safe check, since the view may not be inflated yet.
     */
    private boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private TextInputLayout field(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).getEditText().setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn(String email, String password) throws InterruptedException {
        open(AXSSignInActivity.class);
        type(R.id.axsSignInEmail, email);
        type(R.id.axsSignInPassword, password);
        tap(R.id.axsSignInBtn);
    }

    /**
     * A completed flow finishes the activity with RESULT_OK.
     */
    private void assertSignedIn() throws InterruptedException {
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Checks the credentials through AuthFlow without any screen.
     */
    private static AuthFlow.Status statusOfSignIn(String email, String password) throws InterruptedException {
        AuthFlow.Result result = await(c -> get(AuthFlow.class).signIn(email, password, c));
        return result.getStatus();
    }

    private void fillSignUp(String email, String password) throws InterruptedException {
        open(AXSSignUpActivity.class);
        // The form may not be ready right after opening, so the test waits for the button before
        // typing.
        waitFor(() -> shown(R.id.axsSignUpBtn));
        type(R.id.axsSignUpFirstName, "Bea");
        type(R.id.axsSignUpLastName, "Ray");
        type(R.id.axsSignUpEmail, email);
        type(R.id.axsSignUpPassword, password);
        ((CheckBox) activity.findViewById(R.id.axsSignUpTermsCheckbox)).setChecked(true);
    }

    @Test
    public void signsUpWithThePasswordRulesShown() throws Exception {
        // "bea@example" has no top-level domain and "secret1" has no uppercase letter, so both
        // fields are expected to fail.
        fillSignUp("bea@example", "secret1");
        assertTrue(activity.findViewById(R.id.axsPasswordRequirementNumber).isActivated());
        // "secret1" meets the number rule but not the uppercase rule, as the requirement
        // indicators show.
        assertFalse(activity.findViewById(R.id.axsPasswordRequirementUppercase).isActivated());

        tap(R.id.axsSignUpBtn);
        assertEquals(activity.getString(R.string.axs_sign_up_email_error), field(R.id.axsSignUpEmail).getError());
        assertEquals(activity.getString(R.string.axs_sign_up_password_error), field(R.id.axsSignUpPassword).getError());

        type(R.id.axsSignUpEmail, "bea@example.com");
        type(R.id.axsSignUpPassword, "Secret12");
        tap(R.id.axsSignUpBtn);

        assertSignedIn();
        assertEquals(AuthFlow.Status.Authenticated, statusOfSignIn("bea@example.com", "Secret12"));
    }

    @Test
    public void signUpWithAnEmailThatHasAnAccountSaysSo() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        fillSignUp("ann@example.com", "Secret12");
        tap(R.id.axsSignUpBtn);

        AXSBanner banner = activity.findViewById(R.id.axsSignUpBanner);
        waitFor(banner::isShown);
        assertEquals(activity.getString(R.string.axs_sign_up_error_account_already_exist), banner.getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passesTheOneTimeCodeStep() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        server.requireOtp("ann@example.com", "+15550100");

        signIn("ann@example.com", "secret1");
        waitFor(() -> shown(R.id.axsOtpCode));
        String code = server.otpCode("ann@example.com");
        // The wrong code is always different from the real one: if the real code is "000000",
        // "111111" is typed, and otherwise "000000".
        type(R.id.axsOtpCode, code.equals("000000") ? "111111" : "000000");
        tap(R.id.axsOtpSubmitBtn);
        waitFor(() -> field(R.id.axsOtpCode).getError() != null);
        assertFalse(activity.isFinishing());

        type(R.id.axsOtpCode, code);
        tap(R.id.axsOtpSubmitBtn);
        assertSignedIn();
    }

    @Test
    public void resetsAForgottenPasswordAndSetsANewOne() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));

        open(AXSSignInActivity.class);
        tap(R.id.axsSignInResetPassword);
        type(R.id.axsForgotPasswordEmail, "nobody@example.com");
        tap(R.id.axsForgotPasswordSendBtn);
        // An email with no account leaves an error on the field.
        waitFor(() -> field(R.id.axsForgotPasswordEmail).getError() != null);
        type(R.id.axsForgotPasswordEmail, "ann@example.com");
        tap(R.id.axsForgotPasswordSendBtn);
        waitFor(() -> shown(R.id.axsSignInBtn));
        // Exactly one mail, the reset, reached Ann.
        assertEquals(Collections.singletonList("reset-password"), server.mailsTo("ann@example.com"));

        type(R.id.axsSignInEmail, "ann@example.com");
        // The temporary password from the reset mail signs Ann in and leads to the new-password
        // screen.
        type(R.id.axsSignInPassword, server.temporaryPassword("ann@example.com"));
        tap(R.id.axsSignInBtn);
        waitFor(() -> shown(R.id.axsNewPassword));
        type(R.id.axsNewPassword, "Renewed12");
        type(R.id.axsNewPasswordRepeat, "Renewed13");
        assertEquals(activity.getString(R.string.axs_password_requirement_error_not_match), field(R.id.axsNewPasswordRepeat).getError());
        // "Renewed13" does not match "Renewed12", so the repeat field shows an error and Save
        // stays disabled.
        assertFalse(activity.findViewById(R.id.axsNewPasswordSaveBtn).isEnabled());

        type(R.id.axsNewPasswordRepeat, "Renewed12");
        tap(R.id.axsNewPasswordSaveBtn);
        assertSignedIn();
        assertEquals(AuthFlow.Status.Authenticated, statusOfSignIn("ann@example.com", "Renewed12"));
    }

    @Test
    public void verifiesAPartnerAccountToMigrate() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        // Ann's account is marked on the server as needing migration, so signing in leads to the
        // verify-account screen.
        server.requireMigration("ann@example.com", true);

        signIn("ann@example.com", "secret1");
        waitFor(() -> shown(R.id.axsVerifyAccountSendEmail));
        tap(R.id.axsVerifyAccountSendEmail);
        waitFor(() -> server.mailsTo("ann@example.com").contains("migrate-email"));

        // Closing the verify screen leads to the partner sign-in button, which completes the
        // sign-in.
        tap(R.id.axsVerifyAccountCloseBtn);
        waitFor(() -> shown(R.id.axsPartnerSignInBtn));
        tap(R.id.axsPartnerSignInBtn);
        assertSignedIn();
    }

    @Test
    public void verifiesTheEmailThenAnswersTheMarketingConsent() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        server.setEmailUnverified("ann@example.com", true);
        server.forgetMarketingConsent("ann@example.com");

        signIn("ann@example.com", "secret1");
        waitFor(() -> shown(R.id.axsUnverifiedEmailSendEmail));
        tap(R.id.axsUnverifiedEmailSendEmail);
        waitFor(() -> server.mailsTo("ann@example.com").contains("verify-email"));

        server.setEmailUnverified("ann@example.com", false);
        // Email verification is changed on the server, then the activity is paused and resumed so
        // the screen checks again and moves on to the consent step.
        controller.pause().resume();
        waitFor(() -> shown(R.id.axsGdprContinueBtn) && activity.findViewById(R.id.axsGdprContinueBtn).isEnabled());
        ((CheckBox) activity.findViewById(R.id.axsGdprAcceptedCheckbox)).setChecked(true);
        tap(R.id.axsGdprContinueBtn);

        assertSignedIn();
        // Accepting the checkbox stores marketing consent on the profile.
        assertTrue(get(GetCurrentUserProfile.class).invoke(new GetCurrentUserProfile.Request()).getData().getProfile().isMarketingConsent());
    }
}
