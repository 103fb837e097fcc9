/*
 * Covers loading orders, requesting refunds, and building an order's help link. Before each test,
 * one account is signed up and given a veritix order with two tickets for a cancelled event. Tests
 * fetch orders with GetOrderHistory. The pending-refund test also stores the history so
 * GetCachedOrderHistory and FindOrderById can read it back, and it checks both the cached order
 * status and the refund status the server reports.
 */
package com.belrelia.sdk.usecases.user.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSRefund;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus;
import com.belrelia.sdk.usecases.user.tickets.refund.RequestRefund;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OrdersTest extends SdkTest {

    /**
     * The event is Cancelled so a refund can be requested; start and end are epoch milliseconds,
     * and 4102455600000 - 4102444800000 = 10800000 ms, which is three hours.
     */
    private static final String ORDER = "{orderNumber: 'A 100', system: 'veritix', contextId: '7', regionId: '1',"
            + " eventCode: 'LAL-BOS', currencyCode: 'USD',"
            + " event: {id: 'e1', title: 'Lakers v Celtics', startDate: 4102444800000, endDate: 4102455600000,"
            + " ticketingStatus: 'Cancelled'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1'},"
            + " {id: 't2', name: 'T2', status: 1, section: '101', row: 'A', seat: '2'}]}";

    @Before
    public void sellOrder() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
    }

    /**
     * Returns the data without checking success, so a failed fetch shows up in the caller as a
     * null history.
     */
    private AXSOrderHistory loadOrders() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result = await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return result.getData();
    }

    @Test
    public void signedInUserLoadsOrders() throws Exception {
        AXSOrderHistory history = loadOrders();

        assertEquals(1, history.getOrders().size());
        AXSOrder order = history.getOrders().get(0);
        assertEquals("Lakers v Celtics", order.getEvent().getTitle());
        assertEquals(2, order.getTickets().size());
    }

    @Test
    public void refundOfCancelledEventIsPending() throws Exception {
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(loadOrders()));
        AXSOrder order = get(GetCachedOrderHistory.class).invoke(new GetCachedOrderHistory.Request())
                .getData().getOrderHistory().getOrders().get(0);

        await(c -> get(RequestRefund.class).invoke(new RequestRefund.Request(order), c));

        AXSOrder cached = get(FindOrderById.class).invoke(new FindOrderById.Request(order.getId())).getData().getOrder();
        // The status is compared with the shared RefundPending.INSTANCE object.
        assertEquals(GetOrderStatus.Status.RefundPending.INSTANCE,
                get(GetOrderStatus.class).invoke(new GetOrderStatus.Request(cached)).getData().getStatus());
        // A fresh fetch confirms that the server also recorded the refund as Pending.
        assertEquals(AXSRefund.Status.Pending, loadOrders().getOrders().get(0).getRefund().getStatus());
    }

    @Test
    public void refundWithNothingToRefundIsRefused() throws Exception {
        // A second, flash order whose event has no ticketing status.
        server.addOrder("ann@example.com", JsonParser.parseString("{orderNumber: 'F 2', system: 'flash', regionId: '1',"
                + " event: {id: 'e3', title: 'Lakers v Suns'}, tickets: [{id: 't3', name: 'T3', status: 1, section: '1', seat: '1'}]}").getAsJsonObject());
        // Selected by order number, because the account now holds two orders and the test does not
        // rely on their order in the list.
        AXSOrder flash = loadOrders().getOrders().stream().filter(o -> o.getOrderNumber().equals("F 2")).findFirst().get();

        UseCase.Result<?> result = await(c -> get(RequestRefund.class).invoke(new RequestRefund.Request(flash), c));

        // The use case reports failure with a message rather than throwing.
        assertFalse(result.getSuccess());
        assertEquals("The refund was refused", result.getError().getMessage());
    }

    @Test
    public void helpPageOfAnOrderNamesIt() throws Exception {
        AXSOrder order = loadOrders().getOrders().get(0);
        String url = get(GetHelpUrlForOrder.class).invoke(new GetHelpUrlForOrder.Request(order)).getData().getUrl();

        // The help URL is opened over the network, and the page it serves must name the order
        // number.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Help with order A 100"));
        }
    }
}
