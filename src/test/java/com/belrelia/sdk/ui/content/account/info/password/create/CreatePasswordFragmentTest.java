/*
 * Checks the create-password screen on its own inside the real account navigation graph. The
 * account info destination is replaced with a plain Fragment, so leaving the password screen lands
 * on an empty page, and the test starts the graph at the password screen. Mismatched entries must
 * show an error and keep Save disabled. Valid matching entries enable Save, and saving moves to
 * account info.
 */
package com.belrelia.sdk.ui.content.account.info.password.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CreatePasswordFragmentTest extends SdkTest {

    @Test
    public void passwordIsSavedOnceEveryRuleIsMet() throws Exception {
        signUp("ann@example.com");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.axs_my_account);
        ((FragmentNavigator.Destination) graph.findNode(R.id.axs_account_info_fragment)).setClassName(Fragment.class.getName());
        graph.setStartDestination(R.id.axs_create_password_fragment);
        navController.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();

        TextInputLayout password = activity.findViewById(R.id.axsCreatePasswordPassword);
        TextInputLayout repeat = activity.findViewById(R.id.axsCreatePasswordRepeat);
        Button save = activity.findViewById(R.id.axsCreatePasswordSaveBtn);
        password.getEditText().setText("secret12");
        repeat.getEditText().setText("secret13");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isEnabled());
        // "secret13" differs from "secret12", so the repeat field shows the not-match message.
        assertEquals(activity.getString(R.string.axs_password_requirement_error_not_match), repeat.getError());

        password.getEditText().setText("Secret12");
        repeat.getEditText().setText("Secret12");
        shadowOf(Looper.getMainLooper()).idle();
        // "Secret12" has an uppercase letter and a digit, and both entries match, so Save is
        // enabled.
        assertTrue(save.isEnabled());
        save.performClick();
        // The save completes asynchronously, so the loop polls up to 200 times, 25 ms apart, until
        // navigation reaches account info.
        for (int i = 0; i < 200 && navController.getCurrentDestination().getId() != R.id.axs_account_info_fragment; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.id.axs_account_info_fragment, navController.getCurrentDestination().getId());
    }
}
