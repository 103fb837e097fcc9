/*
 * Covers selling tickets three ways. One lists an e-ticket through the order screen's sell button,
 * one opens the sell screen from the Mobile ID view, and one lists and retracts by driving
 * SellTicketsViewModel and PreviewListingViewModel straight from Koin, then the listing screen.
 * Each seeds the server, reloads the profile, and afterwards checks ticket status by re-fetching
 * the order history. waitFor and accept pump the main looper so the asynchronous UI steps finish
 * between actions.
 */
package com.belrelia.sdk.ui.content.tickets.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSCreditCard;
import com.belrelia.sdk.models.AXSOfferListing;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.YourTicketsTest;
import com.belrelia.sdk.ui.content.tickets.details.listed.AXSListingDetailsActivity;
import com.belrelia.sdk.ui.content.tickets.details.listed.preview.PreviewListingViewModel;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SellTicketsTest extends SdkTest {

    /**
     * A flash order whose single ticket can be sold. The Mobile ID test relies on the exact text
     * "canSell: true" appearing in it.
     */
    private static final String ORDER = "{orderNumber: 'F 9', system: 'flash', regionId: '1', memberId: 41, mobileId: 42,"
            + " currencyCode: 'USD', event: {id: 'e3', title: 'Lakers v Suns', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, canSell: true, section: '120', row: 'C', seat: '3'}]}";

    /**
     * Fetches, caches and returns the first order, so every call is a fresh server read. An empty
     * history throws IndexOutOfBoundsException.
     */
    private AXSOrder loadOrder() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(result.getData()));
        return result.getData().getOrders().get(0);
    }

    /**
     * Polls the condition up to 100 times with 100 ms sleeps, about 10 seconds at most, idling the
     * main looper after each sleep. It returns silently on timeout, so the assertion that follows
     * reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A veritix e-ticket order with a context id and a barcode. Unlike ORDER, it has no member or
     * mobile ids.
     */
    private static final String E_TICKETS = "{orderNumber: 'A 8', system: 'veritix', contextId: '7', regionId: '1', currencyCode: 'USD',"
            + " event: {id: 'e1', title: 'Lakers v Celtics', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, isETicket: true, canSell: true, barcode: 'E-8-1', section: '101',"
            + " row: 'A', seat: '1'}]}";

    /**
     * Clicks the positive button only when a dialog exists and is showing, so it can be called
     * whether or not a dialog appeared. The looper is idled either way.
     */
    private static void accept() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eTicketsOfAnOrderAreListedFromItsSellButton() throws Exception {
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        server.addOrder("ann@example.com", JsonParser.parseString(E_TICKETS).getAsJsonObject());
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        // The order screen is reached through helpers of YourTicketsTest, which return its
        // activity.
        Activity order = YourTicketsTest.openFirstOrder(YourTicketsTest.openMyEvents());
        accept();
        order.findViewById(R.id.axsETicketSellBtn).performClick();
        accept();

        ((ViewGroup) order.findViewById(R.id.axsSellTicketsTickets)).getChildAt(0).performClick();
        order.findViewById(R.id.axsSellTicketsSplitAny).performClick();
        order.findViewById(R.id.axsSellTicketsExpirationEventStart).performClick();
        View list = order.findViewById(R.id.axsSellTicketsListBtn);
        // With ticket, split and expiration chosen but no price, the list button stays disabled.
        // The price is what enables it.
        assertFalse(list.isEnabled());
        ((TextInputLayout) order.findViewById(R.id.axsSellTicketsPrice)).getEditText().setText("50");
        list.performClick();
        // The retract button only exists once the listing details screen is shown in this
        // activity, so its appearance marks the listing as done.
        waitFor(() -> order.findViewById(R.id.axsListingDetailsRetractBtn) != null);

        assertEquals(AXSTicket.Status.Listed, loadOrder().getTickets().get(0).getStatus());
        assertEquals(50f, loadOrder().getTickets().get(0).getListing().getPricePerTicket(), 0f);
    }

    @Test
    public void mobileIdSellOpensTheSellScreen() throws Exception {
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        // The replace adds isFlashSeat to the one ticket, so the order shows a Mobile ID view with
        // a sell button.
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER.replace("canSell: true", "canSell: true, isFlashSeat: true"))
                .getAsJsonObject());
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        Activity order = YourTicketsTest.openFirstOrder(YourTicketsTest.openMyEvents());
        accept();
        order.findViewById(R.id.axsUserMobileIdSell).performClick();
        accept();

        // The sell screen shows the event title from the seeded order.
        assertEquals("Lakers v Suns", ((android.widget.TextView) order.findViewById(R.id.axsSellTicketsEvent)).getText().toString());
    }

    @Test
    public void ticketIsListedThenRetracted() throws Exception {
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        String orderId = loadOrder().getId();

        // The view model is fetched from Koin with the order id as its only parameter. No screen
        // is built for it.
        SellTicketsViewModel sell = KoinJavaComponent.get(SellTicketsViewModel.class, null,
                () -> DefinitionParametersKt.parametersOf(orderId));
        sell.changeTicketSelection(sell.getAvailableTickets().get(0));
        sell.getPricePerTicket().setValue(50f);
        sell.getSplitType().setValue(AXSOfferListing.SplitFormat.Any);
        sell.getExpirationType().setValue(AXSOfferListing.ExpirationFormat.EventStart);
        // isValid holds the live validity, while validateData checks it on demand. Both must be
        // true with all four fields set.
        assertTrue(sell.isValid().getValue());
        assertTrue(sell.validateData());

        // The options are copied from the view model, with ticket t1 as the only selection.
        SellOptions options = new SellOptions(Collections.singletonList("t1"), sell.getPricePerTicket().getValue(),
                sell.getSplitType().getValue(), sell.getExpirationType().getValue(), sell.getMessage().getValue());
        // Parameters are the order id, the sell options, a credit card and two empty string
        // arrays, in that order.
        PreviewListingViewModel preview = KoinJavaComponent.get(PreviewListingViewModel.class, null,
                () -> DefinitionParametersKt.parametersOf(orderId, options, new AXSCreditCard("c1", "Visa", "4242", 12, 2099),
                        new String[0], new String[0]));
        // Listing is asynchronous. The returned listing's data becomes non-null when it completes,
        // and its id opens the listing screen below.
        preview.list();
        waitFor(() -> preview.getListing().getData() != null);
        AXSOrder listed = loadOrder();
        assertEquals(AXSTicket.Status.Listed, listed.getTickets().get(0).getStatus());

        Activity activity = Robolectric.buildActivity(AXSListingDetailsActivity.class, AXSListingDetailsActivity.Companion
                .getIntent(RuntimeEnvironment.getApplication(), listed, preview.getListing().getData().getId())).setup().get();
        // The retract button is present at once but only enabled later, so the wait is on
        // isEnabled rather than on the view existing.
        waitFor(() -> activity.findViewById(R.id.axsListingDetailsRetractBtn).isEnabled());
        activity.findViewById(R.id.axsListingDetailsRetractBtn).performClick();
        waitFor(activity::isFinishing);

        assertEquals(AXSTicket.Status.Available, loadOrder().getTickets().get(0).getStatus());
    }
}
