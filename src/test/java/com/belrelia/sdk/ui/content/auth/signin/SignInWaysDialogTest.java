/*
 * Checks that the sign-in options dialog shows only the providers passed in its arguments and
 * reports the tapped one through the fragment result API. It uses the plain Robolectric runner
 * with a bare Application, so none of the shared SDK setup is involved. A host fragment is added
 * so the dialog can be shown in its child fragment manager, which is where the result listener
 * must be registered to receive the result.
 */
package com.belrelia.sdk.ui.content.auth.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belrelia.sdk.models.AXSSocialLoginOption;
import com.belrelia.sdk.ui.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SignInWaysDialogTest {

    @Test
    public void showsOnlyEnabledProvidersAndReturnsTheChosenOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Material widgets in the dialog's layout need a MaterialComponents theme in order to
        // inflate.
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        Fragment host = new Fragment();
        // commitNow attaches the host synchronously, so its child fragment manager can be used on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        // A one-element array lets the listener lambda write the chosen value out to the test.
        String[] selected = new String[1];
        host.getChildFragmentManager().setFragmentResultListener(SignInWaysDialog.KEY_RESULT, host,
                (key, bundle) -> selected[0] = bundle.getString(SignInWaysDialog.KEY_SELECTED));

        SignInWaysDialog dialog = new SignInWaysDialog();
        dialog.setArguments(SignInWaysDialog.Companion.getBundle(Collections.singletonList(AXSSocialLoginOption.APPLE)));
        // showNow creates the dialog's view before returning, so requireView works directly after.
        dialog.showNow(host.getChildFragmentManager(), "ways");

        View view = dialog.requireView();
        assertEquals(View.GONE, view.findViewById(R.id.axsSignInWayFB).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.axsSignInWayBlizzard).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.axsSignInWayApple).getVisibility());

        view.findViewById(R.id.axsSignInWayApple).performClick();
        // Idling runs the result delivery to the listener registered above.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AXSSocialLoginOption.APPLE.name(), selected[0]);
    }
}
