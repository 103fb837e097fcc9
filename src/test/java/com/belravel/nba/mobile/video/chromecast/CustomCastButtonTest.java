/*
 * Checks that CustomCastButton, with no cast device connected, shows a bottom sheet of devices.
 * The sheet is a DialogFragment tagged "cast dialog" in the activity's support fragment manager,
 * and its last row is Cancel, which dismisses it.
 */
package com.belravel.nba.mobile.video.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belravel.nba.mobile.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCastButtonTest {

    @Test
    public void withNoDeviceConnectedOffersTheDevicesInABottomSheet() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomCastButton button = new CustomCastButton(activity);

        // The return value must be true. The sheet is looked up only after settle, because showing
        // it goes through a fragment transaction.
        assertTrue(button.showDialog());
        StartApp.settle();

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cast dialog");
        ViewGroup rows = (ViewGroup) sheet.getView();
        // The Cancel row is the last child of the sheet's root view, and its label is the row's
        // second child.
        ViewGroup last = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("Cancel", ((TextView) last.getChildAt(1)).getText().toString());
        last.performClick();
        StartApp.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("cast dialog") == null);
    }
}
