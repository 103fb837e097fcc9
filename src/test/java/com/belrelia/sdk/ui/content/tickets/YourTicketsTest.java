/*
 * Tests the My Events feature, reached through its feature URL, and the order list and details
 * screens it leads to. openMyEvents resolves the URL and builds the activity, and openFirstOrder
 * taps the first row and builds the details activity from the recorded intent. Both helpers are
 * public static, so other tests can start from the same screens. The tests cover listing the
 * signed-in user's orders, signing in first when signed out, seeing orders added after an earlier
 * visit, and back on an order finishing it.
 */
package com.belrelia.sdk.ui.content.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.flashseats.AXSMyEventsResolver;
import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.user.auth.SignOut;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.ui.content.tickets.details.AXSOrderDetailsActivity;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class YourTicketsTest extends SdkTest {

    private static final String ORDER = "{orderNumber: 'A 100', system: 'veritix', contextId: '7', regionId: '1',"
            + " eventCode: 'LAL-BOS', currencyCode: 'USD', event: {id: 'e1', title: 'Lakers v Celtics',"
            + " startDate: 4102444800000, endDate: 4102455600000},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1'}]}";

    /**
     * The resolver must list the feature before it resolves the URL, and the resulting intent is
     * started as a real activity so the whole entry path is exercised.
     */
    public static Activity openMyEvents() {
        AXSMyEventsResolver resolver = new AXSMyEventsResolver();
        assertTrue(Arrays.asList(resolver.getFeatures()).contains("AXS_MY_EVENTS"));
        Intent intent = resolver.resolve(new YCUrl("belravel://feature/AXS_MY_EVENTS"), RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(AXSYourTicketsActivity.class, intent).setup().get();
    }

    /**
     * Waits up to 100 rounds of 50 ms, about five seconds, sleeping before each lookup; on timeout
     * it returns null rather than throwing, so a missing view shows up later as a failed cast or a
     * NullPointerException.
     */
    private static <T extends View> T waitFor(Activity activity, int id) throws InterruptedException {
        T view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            view = activity.findViewById(id);
        }
        return view;
    }

    /**
     * Same five-second budget, and it too returns silently when the condition never holds.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Your tickets' first order opened as a tap on it opens it. */
    public static Activity openFirstOrder(Activity tickets) throws InterruptedException {
        RecyclerView list = tickets.findViewById(R.id.axsYourTicketsList);
        // The list fills asynchronously, so the click waits for at least one row.
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Under Robolectric the click only records the intent, so the details activity has to be
        // built from it by hand.
        Intent order = shadowOf(tickets).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(AXSOrderDetailsActivity.class, order).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void myEventsFeatureListsTheSignedInUsersOrders() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        Activity activity = openMyEvents();
        TextView title = waitFor(activity, R.id.axsYourTicketsItemTitle);

        assertEquals("Lakers v Celtics", title.getText().toString());
        // The header line also has to name the signed-in user's email.
        assertEquals("Tickets of ann@example.com", ((TextView) activity.findViewById(R.id.axsYourTicketsUser)).getText().toString());
    }

    @Test
    public void signedOutTheFeatureOpensSignInFirst() throws Exception {
        signUp("ann@example.com");
        get(SignOut.class).invoke(new SignOut.Request(true));
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        Activity activity = openMyEvents();
        TextInputLayout email = waitFor(activity, R.id.axsSignInEmail);
        email.getEditText().setText("ann@example.com");
        ((TextInputLayout) activity.findViewById(R.id.axsSignInPassword)).getEditText().setText("secret1");
        activity.findViewById(R.id.axsSignInBtn).performClick();

        TextView title = waitFor(activity, R.id.axsYourTicketsItemTitle);
        assertEquals("Lakers v Celtics", title.getText().toString());
    }

    @Test
    public void ordersAddedAfterTheFirstVisitShowWhenTheListOpensAgain() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        // The first visit is waited on until a row shows, so the second order is added only after
        // the list has loaded once.
        waitFor(openMyEvents(), R.id.axsYourTicketsItemTitle);
        JsonObject second = JsonParser.parseString(ORDER).getAsJsonObject();
        second.addProperty("orderNumber", "A 101");
        server.addOrder("ann@example.com", second);

        // A new activity has to show two rows, so it fetches again rather than reusing only what
        // the first visit loaded.
        RecyclerView list = openMyEvents().findViewById(R.id.axsYourTicketsList);
        waitUntil(() -> list.getChildCount() == 2);

        assertEquals(2, list.getChildCount());
    }

    @Test
    public void backFromAnOrdersTicketsLeavesTheOrder() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        Activity order = openFirstOrder(openMyEvents());
        assertFalse(order.isFinishing());

        // A single back press on the details screen has to finish the whole activity.
        order.onBackPressed();

        assertTrue(order.isFinishing());
    }
}
