/*
 * Checks how the currency field formats what is typed under two regions' formats. The US region
 * puts its sign before the amount. The SE region puts it after the amount and turns a typed "."
 * into its own decimal separator. A second test checks that deleting part of the sign empties the
 * whole field.
 */
package com.belrelia.sdk.ui.base.utils.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.belrelia.sdk.models.AXSRegionData;
import com.belrelia.sdk.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CurrencyEditTextTest {

    @Test
    public void amountGetsTheRegionsSignAndSeparator() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        CurrencyEditText us = new CurrencyEditText(activity);
        us.setFormat(AXSRegionData.Companion.getUS().getCurrencyFormat(null), AXSRegionData.Companion.getUS());
        us.setText("12.5");
        // The US sign goes in front, followed by a space, and the typed decimal point is kept as
        // is.
        assertEquals("$ 12.5", us.getText().toString());

        CurrencyEditText se = new CurrencyEditText(activity);
        se.setFormat(AXSRegionData.Companion.getSE().getCurrencyFormat(null), AXSRegionData.Companion.getSE());
        se.setText("12");
        // The "." is inserted at the cursor, which sits right after "12". The SE format shows it
        // as a comma and keeps "kr" after the amount.
        se.getText().insert(se.getSelectionStart(), ".");
        assertEquals("12, kr", se.getText().toString());
    }

    @Test
    public void removingPartOfTheSignClearsTheField() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        CurrencyEditText se = new CurrencyEditText(activity);
        se.setFormat(AXSRegionData.Companion.getSE().getCurrencyFormat(null), AXSRegionData.Companion.getSE());
        se.setText("12");
        // Given the "12 kr" text implied by the first test, deleting index 4 to 5 removes the last
        // letter of the sign, and the widget then clears the field.
        se.getText().delete(4, 5);
        assertEquals("", se.getText().toString());
    }
}
