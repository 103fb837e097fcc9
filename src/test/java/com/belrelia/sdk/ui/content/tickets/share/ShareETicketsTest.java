/*
 * Checks that sharing e-tickets accepts only a valid recipient email and changes only the picked
 * ticket. The share screen is reached by hosting the axs_order_details navigation graph in a bare
 * activity with its start destination moved to the share screen. The order id is passed as Safe
 * Args arguments, read from the history stored beforehand. After the review step confirms, each
 * ticket's status is read from a fresh order history.
 */
package com.belrelia.sdk.ui.content.tickets.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareETicketsTest extends SdkTest {

    /**
     * A veritix order with two tickets, t1 and t2, in the same row, both with status 1.
     */
    private static final String ORDER = "{orderNumber: 'A 100', system: 'veritix', contextId: '7', regionId: '1',"
            + " eventCode: 'LAL-BOS', currencyCode: 'USD', event: {id: 'e1', title: 'Lakers v Celtics',"
            + " startDate: 4102444800000, endDate: 4102455600000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1'},"
            + " {id: 't2', name: 'T2', status: 1, section: '101', row: 'A', seat: '2'}]}";

    /**
     * Returns a fresh order history on every call, without storing it.
     */
    private AXSOrderHistory orders() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return result.getData();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text inside a TextInputLayout and idles the looper so the screen's validation runs
     * before the next check.
     */
    private static void type(View screen, int field, String text) {
        EditText edit = ((TextInputLayout) screen.findViewById(field)).getEditText();
        edit.setText(text);
        idle();
    }

    @Test
    public void pickedTicketIsSharedWithAValidEmailOnly() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(orders()));
        AXSOrder order = orders().getOrders().get(0);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A MaterialComponents theme is set before any fragment is added, so the TextInputLayout
        // fields in the graph can inflate.
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.navigation.axs_order_details);
        // The start destination is changed before setGraph, so the graph opens straight on the
        // share screen with these arguments.
        graph.setStartDestination(R.id.axs_share_e_tickets);
        host.getNavController().setGraph(graph, new ShareETicketsFragmentArgs(order.getId()).toBundle());
        idle();

        View screen = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        RecyclerView list = screen.findViewById(R.id.axsShareETicketsList);
        // Advancing the looper by one second lets the list bind its rows before a child is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.axsListItemSelectableTicketChecked)).setChecked(true);
        type(screen, R.id.axsShareETicketsRecipientFirstName, "Bob");
        type(screen, R.id.axsShareETicketsRecipientLastName, "Stone");
        type(screen, R.id.axsShareETicketsRecipientEmail, "bob@example");
        View next = screen.findViewById(R.id.axsShareETicketsContinueBtn);
        // An address with no dot after the @ keeps continue disabled and sets an error on the
        // field.
        assertFalse(next.isEnabled());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.axsShareETicketsRecipientEmail)).getError());

        type(screen, R.id.axsShareETicketsRecipientEmail, "bob@example.com");
        assertTrue(next.isEnabled());
        next.performClick();
        idle();
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.axsReviewShareBtn).performClick();
        // Polls up to 100 times, about 10 seconds at most, until the nav controller has no current
        // destination. That state is reached after the share completes.
        for (int i = 0; i < 100 && host.getNavController().getCurrentDestination() != null; i++) {
            Thread.sleep(100);
            idle();
        }

        AXSTicket shared = orders().getOrders().get(0).getTickets().get(0);
        assertEquals(AXSTicket.Status.Shared, shared.getStatus());
        assertEquals("bob@example.com", shared.getForwardedTo().getEmail());
        assertEquals(AXSTicket.Status.Available, orders().getOrders().get(0).getTickets().get(1).getStatus());
    }
}
