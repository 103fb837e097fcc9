/*
 * Checks converting e-tickets to mobile-ID tickets and drawing ticket codes. Orders come from one
 * template whose event ticketing status varies, and they are added on the test server and read
 * back through GetOrderHistory by their position. The conversion test links a flash account and
 * reloads the profile before ConvertToDigital, then confirms the result with CheckConversionStatus
 * and a fresh fetch. The code test draws an e-ticket QR and a seat-locator QR for an on-sale order
 * and expects no e-ticket QR for a cancelled one.
 */
package com.belrelia.sdk.usecases.user.tickets.etickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.CheckConversionStatus;
import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.ConvertToDigital;
import com.belrelia.sdk.usecases.user.tickets.mobileid.GenerateDigitalSeatLocatorQR;
import com.google.gson.JsonParser;

import org.junit.Test;

public class ETicketsTest extends SdkTest {

    /**
     * %s takes the event's ticketingStatus; the ticket carries a barcode so an e-ticket code can
     * be drawn from it.
     */
    private static final String ORDER = "{orderNumber: 'A 7', system: 'veritix', contextId: '7', regionId: '1',"
            + " event: {id: 'e1', title: 'Lakers v Jazz', ticketingStatus: '%s'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1', barcode: '0042'}]}";

    /**
     * Fetches the whole history on every call and returns the order at this position, so indexes
     * follow the order in which sellOrder added them.
     */
    private AXSOrder loadOrder(int index) throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result = await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return result.getData().getOrders().get(index);
    }

    private void sellOrder(String ticketingStatus) {
        server.addOrder("ann@example.com", JsonParser.parseString(String.format(ORDER, ticketingStatus)).getAsJsonObject());
    }

    @Test
    public void ticketsBecomeMobileIdTickets() throws Exception {
        signUp("ann@example.com");
        sellOrder("OnSale");
        AXSOrder order = loadOrder(0);
        // The flash account is added after the order is loaded, and the profile is reloaded so the
        // conversion has an account to move tickets to.
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));

        UseCase.Result<? extends ConvertToDigital.Response> started = await(c -> get(ConvertToDigital.class)
                .invoke(new ConvertToDigital.Request(order.getTickets(), order), c));
        // Non-null data means the conversion was started, before its status is checked.
        assertNotNull(started.getData());
        UseCase.Result<? extends CheckConversionStatus.Response> status = await(c -> get(CheckConversionStatus.class)
                .invoke(new CheckConversionStatus.Request(order, order.getTickets()), c));

        assertTrue(status.getData().isConverted());
        assertEquals("t1", status.getData().getConvertedTicketIds().get(0));
        // A fresh fetch must show the converted ticket as a flash seat.
        assertTrue(loadOrder(0).getTickets().get(0).isFlashSeat());
    }

    @Test
    public void codesAreDrawnUnlessTheEventIsCancelled() throws Exception {
        signUp("ann@example.com");
        sellOrder("OnSale");
        // Added second, so index 0 is the on-sale order and index 1 the cancelled one.
        sellOrder("Cancelled");
        AXSOrder order = loadOrder(0);

        assertNotNull(get(GenerateETicketQR.class).invoke(new GenerateETicketQR.Request(order.getTickets().get(0), order)).getData());
        // The seat-locator bitmap is expected to be 512 pixels wide.
        assertEquals(512, get(GenerateDigitalSeatLocatorQR.class)
                .invoke(new GenerateDigitalSeatLocatorQR.Request(order.getTickets().get(0))).getData().getQrBitmap().getWidth());
        AXSOrder cancelled = loadOrder(1);
        // For a cancelled event, no e-ticket code is drawn.
        assertNull(get(GenerateETicketQR.class).invoke(new GenerateETicketQR.Request(cancelled.getTickets().get(0), cancelled)).getData());
    }
}
