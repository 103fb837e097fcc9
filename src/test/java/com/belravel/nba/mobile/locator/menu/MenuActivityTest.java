/*
 * Starts MenuActivity with a name and a three-item food list. It checks that the food text is the
 * items joined with ", " and that the beverage label is hidden, then clicks the menu's button and
 * checks that the screen finishes. A WebLocatorActivity built before the click shows "List" and
 * one built after shows "Map", so the click changes state that a newly created locator reads.
 */
package com.belravel.nba.mobile.locator.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belravel.nba.mobile.locator.WebLocatorActivity;
import com.lucidappeal.appmold.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void showsTheStandsMenuAndItsButtonGoesBackToTheMap() {
        Intent intent = new Intent().putExtra(MenuActivity.EXTRA_NAME, "Stand 101")
                .putExtra(MenuActivity.EXTRA_FOOD, new ArrayList<>(Arrays.asList("Pretzel", "Soda", "Nachos")));
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        assertEquals("Pretzel, Soda, Nachos", ((TextView) menu.findViewById(R.id.menu_activity_food_value)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_activity_beverage_label).getVisibility());
        // This locator is destroyed right after its check, so the one built after the click is
        // created fresh and reads the state that the click left.
        ActivityController<WebLocatorActivity> list = Robolectric.buildActivity(WebLocatorActivity.class).setup();
        assertEquals("List", text(list.get()));
        list.destroy();

        menu.findViewById(R.id.menu_activity_button).performClick();
        assertTrue(menu.isFinishing());
        assertEquals("Map", text(Robolectric.buildActivity(WebLocatorActivity.class).setup().get()));
    }

    private static String text(WebLocatorActivity locator) {
        return ((TextView) locator.findViewById(R.id.plain_screen_text)).getText().toString();
    }
}
