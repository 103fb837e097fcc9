/*
 * Lists an e-ticket for resale and then retracts the listing, checking the ticket's status and
 * price as the server reports them after each step. The user gets a flash account and a veritix
 * order, and the profile is reloaded. The order history is then fetched and stored, so
 * ListTicketsForSale works on the cached order. The loadTicket helper refetches and stores the
 * history each time it is called, so every assertion reads the server's current state of the first
 * ticket.
 */
package com.belrelia.sdk.usecases.user.tickets;

import static org.junit.Assert.assertEquals;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOfferListing;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.tickets.selling.ListTicketsForSale;
import com.belrelia.sdk.usecases.user.tickets.selling.RetractListing;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Collections;

public class ListingTest extends SdkTest {

    /** An e-ticket order: its tickets are listed from the user's flash account. */
    private static final String ORDER = "{orderNumber: 'A 9', system: 'veritix', regionId: '1',"
            + " event: {id: 'e3', title: 'Lakers v Suns', ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '120', row: 'C', seat: '3'}]}";

    /**
     * Fetches the history and also stores it, so the cache read by GetCachedOrderHistory stays in
     * step with the server; returns the first ticket of the first order.
     */
    private AXSTicket loadTicket() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(result.getData()));
        return result.getData().getOrders().get(0).getTickets().get(0);
    }

    @Test
    public void listedTicketIsOnSaleUntilRetracted() throws Exception {
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        // The profile is reloaded so it includes the flash account just added before anything is
        // listed.
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        loadTicket();
        // The order is taken from the cache that loadTicket has just filled, not from the fetch
        // result.
        AXSOrder order = get(GetCachedOrderHistory.class).invoke(new GetCachedOrderHistory.Request())
                .getData().getOrderHistory().getOrders().get(0);

        // The response's order is kept because the retraction below needs it together with the
        // listing.
        UseCase.Result<? extends ListTicketsForSale.Response> listed = await(c -> get(ListTicketsForSale.class).invoke(
                new ListTicketsForSale.Request(order, Collections.singletonList("t1"), 50f,
                        AXSOfferListing.SplitFormat.Any, AXSOfferListing.ExpirationFormat.EventStart, ""), c));

        AXSTicket onSale = loadTicket();
        assertEquals(AXSTicket.Status.Listed, onSale.getStatus());
        // A delta of 0 means the price must come back as exactly 50.
        assertEquals(50f, onSale.getListing().getPricePerTicket(), 0f);

        await(c -> get(RetractListing.class).invoke(new RetractListing.Request(onSale.getListing(), listed.getData().getOrder()), c));

        // After the retraction, a fresh fetch must show the ticket available again.
        assertEquals(AXSTicket.Status.Available, loadTicket().getStatus());
    }
}
