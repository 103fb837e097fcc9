/*
 * Covers two screens that show a ticket listed for sale. One checks that the order details screen
 * opens the listing, the other that the listing screen shows its payout and can retract it. Both
 * build their order with listOrder, which seeds the server, lists the only ticket through the use
 * case and re-reads the order. After a retract the order is fetched again, so the final status
 * comes from the server rather than from the activity.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOfferListing;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.SdkUiTicketsStateDefinitionKt;
import com.belrelia.sdk.ui.content.tickets.details.AXSOrderDetailsActivity;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.selling.ListTicketsForSale;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListingDetailsTest extends SdkTest {

    /**
     * Parsed with Gson's lenient JsonParser, so single quotes and unquoted keys are accepted. The
     * one ticket t1 has section 120 and seat 3, which the screen assertions below look for.
     */
    private static final String ORDER = "{orderNumber: 'F 9', system: 'flash', regionId: '1', memberId: 41, mobileId: 42,"
            + " currencyCode: 'USD', event: {id: 'e3', title: 'Lakers v Suns', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '120', row: 'C', seat: '3'}]}";

    /**
     * Fetches the order history, stores it through StoreOrderHistory so screens that look orders
     * up can find it, and returns the first order. An empty history throws
     * IndexOutOfBoundsException rather than returning null.
     */
    private AXSOrder loadOrder() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(result.getData()));
        return result.getData().getOrders().get(0);
    }

    /** Ann's order with its ticket on sale, loaded and cached as the screens read it. */
    private AXSOrder listOrder() throws Exception {
        // The profile is reloaded only after the flash account and order exist on the server, and
        // before any order is fetched.
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        // This first load gives ListTicketsForSale an order object. The call asks it to list t1 at
        // 50 per ticket, any split, expiring at event start, with an empty message.
        AXSOrder order = loadOrder();
        await(c -> get(ListTicketsForSale.class).invoke(new ListTicketsForSale.Request(order, Collections.singletonList("t1"),
                50f, AXSOfferListing.SplitFormat.Any, AXSOfferListing.ExpirationFormat.EventStart, ""), c));
        // Loads the UI tickets Koin module into the global context after listing and before any
        // activity is built, so the screens created later can resolve its definitions.
        GlobalContextExtKt.loadKoinModules(SdkUiTicketsStateDefinitionKt.getSdkUITicketsModule());
        // The order is fetched a second time so its ticket carries the listing made above. The
        // listing details test reads that listing's id from it.
        return loadOrder();
    }

    @Test
    public void orderOnSaleOpensItsListing() throws Exception {
        AXSOrder listed = listOrder();

        Activity activity = Robolectric.buildActivity(AXSOrderDetailsActivity.class, AXSOrderDetailsActivity.Companion
                .getIntent(RuntimeEnvironment.getApplication(), listed)).setup().get();
        // Draining the main looper runs the posted UI work before the section and seat views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // These views are looked up on the order details activity itself, so opening a listed
        // order must put the listing details views on screen.
        assertEquals("120", ((TextView) activity.findViewById(R.id.axsListingDetailsSection)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.axsListingDetailsSeat)).getText().toString());
    }

    @Test
    public void listedTicketShowsItsPayoutAndIsRetracted() throws Exception {
        AXSOrder listed = listOrder();

        Activity activity = Robolectric.buildActivity(AXSListingDetailsActivity.class, AXSListingDetailsActivity.Companion
                .getIntent(RuntimeEnvironment.getApplication(), listed, listed.getTickets().get(0).getListing().getId()))
                .setup().get();
        // The total loads asynchronously. The loop polls up to 100 times with 100 ms sleeps, about
        // 10 seconds at most, and stops as soon as the text is non-empty.
        TextView total = activity.findViewById(R.id.axsListingDetailsTotalPrice);
        for (int i = 0; i < 100 && total.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A substring check, so currency symbols or decimals around 45 don't matter. The total
        // differs from the listed 50 per ticket.
        assertTrue(total.getText().toString(), total.getText().toString().contains("45"));
        assertEquals("120", ((TextView) activity.findViewById(R.id.axsListingDetailsSection)).getText().toString());

        activity.findViewById(R.id.axsListingDetailsRetractBtn).performClick();
        // Waits the same way, up to about 10 seconds, for the retract to finish the activity. The
        // result code and extra are only set by then.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(AXSListingDetailsActivity.KEY_RESULT_RETRACTED, false));
        // The status is re-fetched from the server, so this proves the retraction reached the
        // backend.
        assertEquals(AXSTicket.Status.Available, loadOrder().getTickets().get(0).getStatus());
    }
}
