/*
 * Checks transferring and recalling a mobile-ID ticket, and sharing an e-ticket, on orders that
 * differ only by ticketing system. Each test signs up one account and adds an order built from the
 * ORDER template. It then fetches and stores the history, so FindOrderById can read the changes
 * the transfer or share made to the cached order. loadOrder(null) refetches without adding another
 * order, giving the server's view after the action.
 */
package com.belrelia.sdk.usecases.user.tickets;

import static org.junit.Assert.assertEquals;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.models.AXSTransferRecipient;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.etickets.ShareETickets;
import com.belrelia.sdk.usecases.user.tickets.mobileid.RecallMobileIdTickets;
import com.belrelia.sdk.usecases.user.tickets.mobileid.TransferMobileIdTickets;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

public class TicketTransferTest extends SdkTest {

    /**
     * %s receives the ticketing system: flash for the mobile-ID transfer and veritix for the
     * e-ticket share.
     */
    private static final String ORDER = "{orderNumber: 'F 7', system: '%s', regionId: '1', eventCode: 'LAL-GSW',"
            + " memberId: 41, mobileId: 42, event: {id: 'e2', title: 'Lakers v Warriors', ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '110', row: 'B', seat: '5', number: 1}]}";

    /**
     * Recipient of both the transfer and the share.
     */
    private final AXSTransferRecipient bob = new AXSTransferRecipient("bob@example.com", "Bob", "Stone", "Enjoy", null);

    @Before
    public void signUpAnn() throws Exception {
        signUp("ann@example.com");
    }

    /**
     * A null system skips adding an order; the history is always fetched and stored, and its first
     * order is returned.
     */
    private AXSOrder loadOrder(String system) throws InterruptedException {
        if (system != null) {
            server.addOrder("ann@example.com", JsonParser.parseString(String.format(ORDER, system)).getAsJsonObject());
        }
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(result.getData()));
        return result.getData().getOrders().get(0);
    }

    @Test
    public void transferredTicketIsForwardedUntilRecalledRightAfter() throws Exception {
        AXSOrder order = loadOrder("flash");

        await(c -> get(TransferMobileIdTickets.class).invoke(
                new TransferMobileIdTickets.Request(order, order.getTickets(), bob, ""), c));

        // Read from the cache, so the transfer must have updated the stored order and not only the
        // server.
        AXSTicket sent = get(FindOrderById.class).invoke(new FindOrderById.Request(order.getId())).getData()
                .getOrder().getTickets().get(0);
        assertEquals(AXSTicket.Status.Forwarded, sent.getStatus());
        assertEquals("bob@example.com", sent.getForwardedTo().getEmail());

        // The recall is given the ticket as read from the cache, in its Forwarded state.
        await(c -> get(RecallMobileIdTickets.class).invoke(
                new RecallMobileIdTickets.Request(order, Collections.singletonList(sent)), c));

        // A fresh server fetch must show the ticket available again.
        assertEquals(AXSTicket.Status.Available, loadOrder(null).getTickets().get(0).getStatus());
    }

    @Test
    public void sharedETicketIsShared() throws Exception {
        AXSOrder order = loadOrder("veritix");

        await(c -> get(ShareETickets.class).invoke(
                new ShareETickets.Request(order, order.getTickets(), "Bob", "Stone", "bob@example.com", ""), c));

        AXSTicket cached = get(FindOrderById.class).invoke(new FindOrderById.Request(order.getId())).getData()
                .getOrder().getTickets().get(0);
        assertEquals(AXSTicket.Status.Shared, cached.getStatus());
        // The share must be visible both in the cache and in a fresh server fetch.
        assertEquals(AXSTicket.Status.Shared, loadOrder(null).getTickets().get(0).getStatus());
    }
}
