/*
 * Checks the sign-in screen after a sign-up followed by a sign-out. A malformed email must leave
 * the email error text on its field, and a well-formed one with the same password must sign in and
 * finish the activity with RESULT_OK.
 */
package com.belrelia.sdk.ui.content.auth.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.auth.AXSSignInActivity;
import com.belrelia.sdk.usecases.user.auth.SignOut;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SignInFragmentTest extends SdkTest {

    @Test
    public void signsInOnceTheEmailIsValid() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        ActivityController<AXSSignInActivity> controller = Robolectric.buildActivity(AXSSignInActivity.class).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout email = activity.findViewById(R.id.axsSignInEmail);
        email.getEditText().setText("ann@example");
        ((TextInputLayout) activity.findViewById(R.id.axsSignInPassword)).getEditText().setText("secret1");
        activity.findViewById(R.id.axsSignInBtn).performClick();
        // The error is read straight after the click with no looper idling, so the email check
        // runs synchronously, before any request.
        assertEquals(activity.getString(R.string.axs_sign_in_email_error), email.getError());

        email.getEditText().setText("ann@example.com");
        activity.findViewById(R.id.axsSignInBtn).performClick();
        // Polls up to 200 rounds of 25 ms, about five seconds, because finishing waits on the
        // server's sign-in answer.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Destroying the controller keeps the activity from outliving the test.
        controller.destroy();
    }
}
