/*
 * Checks which screen the order details activity starts on, depending on the kinds and states of
 * an order's tickets. openOrder signs up a user, adds the order built from a ticket JSON template,
 * stores the loaded history and opens the details screen for the first order. The current
 * navigation destination is then read from the activity's nav host. An order with all its tickets
 * sent opens the outbox showing the recipient, and a mixed order lists every ticket, where tapping
 * the e-ticket moves to the e-tickets screen.
 */
package com.belrelia.sdk.ui.content.tickets.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OutboxAndMixedTicketsTest extends SdkTest {

    /**
     * The %s is replaced by the comma-separated ticket objects each test passes to openOrder.
     */
    private static final String ORDER = "{orderNumber: 'F 5', system: 'flash', regionId: '1', memberId: 41, mobileId: 42,"
            + " currencyCode: 'USD', event: {id: 'e5', title: 'Lakers v Nets', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [%s]}";

    /** Ann's order, cached as the order history loads it, opened on the order details screen. */
    private Activity openOrder(String tickets) throws Exception {
        // Every test here starts from its own sign-up, so openOrder is called once per test.
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(String.format(ORDER, tickets)).getAsJsonObject());
        UseCase.Result<? extends AXSOrderHistory> history =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(history.getData()));
        Activity activity = Robolectric.buildActivity(AXSOrderDetailsActivity.class, AXSOrderDetailsActivity.Companion.getIntent(
                RuntimeEnvironment.getApplication(), history.getData().getOrders().get(0))).setup().get();
        // Idling lets the nav host settle on the destination chosen for the order before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavController navController(Activity activity) {
        // The details activity's nav host is looked up by id so the test can read which
        // destination it shows.
        return Navigation.findNavController(activity, R.id.axs_integration_nav_host);
    }

    @Test
    public void orderWhoseTicketsWereAllSentOpensTheOutboxWithTheirRecipient() throws Exception {
        // The one ticket has status 2 and a recipient in forwardedTo, so all of the order's
        // tickets count as sent and the outbox is expected.
        Activity activity = openOrder("{id: 't1', name: 'T1', status: 2, isFlashSeat: true, section: '120', row: 'C', seat: '3',"
                + " forwardedTo: {email: 'bob@example.com', firstName: 'Bob', lastName: 'Moss', transferActionId: 'x1'}}");

        assertEquals(R.id.axs_outbox, navController(activity).getCurrentDestination().getId());
        TextView recipient = activity.findViewById(R.id.axsOutboxItemRecipient);
        assertTrue(recipient.getText().toString().contains("bob@example.com"));
    }

    @Test
    public void mixedOrderListsItsTicketsAndAnETicketOpensTheETickets() throws Exception {
        // One flash-seat ticket and one e-ticket make the order mixed.
        Activity activity = openOrder("{id: 't1', name: 'T1', status: 1, isFlashSeat: true, section: '120', row: 'C', seat: '3'},"
                + " {id: 't2', name: 'T2', status: 1, isETicket: true, barcode: 'E-5-2', section: '120', row: 'C', seat: '4'}");

        assertEquals(R.id.axs_mixed_tickets, navController(activity).getCurrentDestination().getId());
        RecyclerView list = activity.findViewById(R.id.axsMixedTickets);
        // Counting adapter items rather than laid-out children makes the count independent of how
        // many rows fit on screen.
        assertEquals(2, list.getAdapter().getItemCount());

        // The e-ticket is taken to be at adapter position 1, matching its place as the second
        // ticket in the JSON.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.axs_e_tickets, navController(activity).getCurrentDestination().getId());
    }
}
