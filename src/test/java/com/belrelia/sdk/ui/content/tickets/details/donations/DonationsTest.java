/*
 * Checks the donation flow for an order whose event ticketing status is Cancelled, with one
 * charity seeded on the fake server. The donations activity opens on the stored order, and its
 * confirm button stays disabled until a charity is chosen. The choice is made by calling the
 * page's JavaScript interface directly. Confirming must finish the activity with RESULT_OK and the
 * charity's name in the result, and a fresh history load must show the order's refund as
 * DonationPending.
 */
package com.belrelia.sdk.ui.content.tickets.details.donations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSRefund;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DonationsTest extends SdkTest {

    private static final String ORDER = "{orderNumber: 'A 100', system: 'veritix', contextId: '7', regionId: '1',"
            + " eventCode: 'LAL-BOS', currencyCode: 'USD', event: {id: 'e1', title: 'Lakers v Celtics',"
            + " startDate: 4102444800000, endDate: 4102455600000, ticketingStatus: 'Cancelled'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1'}]}";

    /**
     * Blocks on GetOrderHistory through the base class's await, so each call reflects the server's
     * state at that moment.
     */
    private AXSOrderHistory orders() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return result.getData();
    }

    @Test
    public void chosenCharityGetsTheRefund() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        server.addCharity("c1", "Youth Foundation");
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(orders()));

        Activity activity = Robolectric.buildActivity(AXSDonationsActivity.class, AXSDonationsActivity.Companion
                .getIntent(RuntimeEnvironment.getApplication(), orders().getOrders().get(0))).setup().get();
        // The fragment is taken from the nav host's child manager because the JavaScript interface
        // needs the fragment instance it reports to.
        NavHostFragment host = (NavHostFragment) ((AXSDonationsActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.axs_integration_nav_host);
        DonationsFragment fragment = (DonationsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        Button confirm = activity.findViewById(R.id.axsDonationsConfirmBtn);
        assertFalse(confirm.isEnabled());

        // Calling the interface directly stands in for the web page's call, and idling lets any
        // work it posts onto the main thread enable the button.
        new DonationsJavascriptInterface(fragment).selectCharity("c1", "Youth Foundation");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Polls up to 100 rounds of 100 ms, about ten seconds, since confirming waits on a server
        // call before finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Youth Foundation", shadowOf(activity).getResultIntent().getStringExtra("charity"));
        // The refund status is read from a new history load, so it reflects the server's record
        // rather than the screen's.
        assertEquals(AXSRefund.Status.DonationPending, orders().getOrders().get(0).getRefund().getStatus());
    }
}
