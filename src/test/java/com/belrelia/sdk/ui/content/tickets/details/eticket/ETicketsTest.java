/*
 * Tests the order details screen for an order holding e-tickets. Each test signs up a user, adds
 * an order built from the template, stores the loaded history and opens the details activity for
 * the first order. The tests cover the barcode staying hidden until the agreement dialog is
 * accepted, the ticket back text fetched from the content API, a delayed delivery that shows the
 * invalid barcode and blocks sharing, and a mailed ticket that still shows its barcode.
 */
package com.belrelia.sdk.ui.content.tickets.details.eticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.details.AXSOrderDetailsActivity;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ETicketsTest extends SdkTest {

    /**
     * The single %s is filled with the ticket's isDeliveryDelayed value; String.format writes a
     * boolean as true or false.
     */
    private static final String ORDER = "{orderNumber: 'A 7', system: 'veritix', regionId: '1', currencyCode: 'USD',"
            + " event: {id: 'e1', title: 'Lakers v Celtics', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, isETicket: true, barcode: 'E-7-1', section: '101', row: 'A',"
            + " seat: '1', isDeliveryDelayed: %s}]}";

    /** Ann's order, sold to her by the box office and cached as the order history loads it; its e-tickets open. */
    private Activity openETickets(boolean deliveryDelayed) throws Exception {
        // The boolean overload only fills the template; the String overload does the setup, so a
        // test can also pass edited JSON.
        return openETickets(String.format(ORDER, deliveryDelayed));
    }

    private Activity openETickets(String json) throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(json).getAsJsonObject());
        UseCase.Result<? extends AXSOrderHistory> history =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(history.getData()));
        AXSOrder order = history.getData().getOrders().get(0);
        Activity activity = Robolectric.buildActivity(AXSOrderDetailsActivity.class,
                AXSOrderDetailsActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        // Idling after setup lets the screen's first posted work, such as the agreement dialog,
        // run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void orderOpensItsETicketBarcodesOnceTheCovidAgreementIsAccepted() throws Exception {
        Activity activity = openETickets(false);

        assertEquals("Lakers v Celtics", ((TextView) activity.findViewById(R.id.axsTicketDetailsEventInfoTitle)).getText().toString());
        ImageView barcode = activity.findViewById(R.id.axsETicketListItemBarcode);
        // Before the agreement is accepted, the barcode view holds a BitmapDrawable with no
        // bitmap.
        assertNull(((BitmapDrawable) barcode.getDrawable()).getBitmap());

        // The latest alert dialog is taken to be the agreement, and its positive button accepts
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The view is looked up again after idling, as the earlier reference may belong to a row
        // that was rebound.
        barcode = activity.findViewById(R.id.axsETicketListItemBarcode);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        assertNotNull(((BitmapDrawable) barcode.getDrawable()).getBitmap());
    }

    @Test
    public void ticketTurnsToTheBackItsEventHasInTheContentApi() throws Exception {
        // The venue, event and details are seeded before the screen opens, since the screen loads
        // them from the content API when it starts.
        server.addVenue("v1", "Crypto Arena", "Los Angeles");
        server.addEvent("e1", "Lakers v Celtics", "v1", "2100-01-01T01:00:00Z");
        server.addEventDetails("e1", JsonParser.parseString("{ticketBack: 'No re-entry'}").getAsJsonObject());
        Activity activity = openETickets(false);
        View backInfo = activity.findViewById(R.id.axsTicketDetailsEventBackInfo);
        // Waits up to 50 rounds of 100 ms, about five seconds, for the back-info control to show
        // once the content loads.
        for (int i = 0; i < 50 && backInfo.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        backInfo.performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.axsETicketContentBack).getVisibility());
        assertEquals("No re-entry", ((TextView) activity.findViewById(R.id.axsETicketContentBackContent)).getText().toString());
    }

    @Test
    public void delayedDeliveryShowsNoBarcodeAndCannotBeShared() throws Exception {
        Activity activity = openETickets(true);

        ImageView barcode = activity.findViewById(R.id.axsETicketListItemBarcode);
        // getCreatedFromResId proves the drawable came from the invalid-barcode resource, not just
        // that some image is set.
        assertEquals(R.drawable.axs_invalid_barcode, shadowOf(barcode.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.axsETicketDeliveryDelayExplanation).getVisibility());
        assertFalse(activity.findViewById(R.id.axsETicketShareBtn).isEnabled());
    }

    @Test
    public void mailedTicketShowsItsBarcode() throws Exception {
        // Starts from the template and rewrites the ticket to a non-e-ticket with mail delivery;
        // its barcode view must still be visible.
        Activity activity = openETickets(String.format(ORDER, false).replace("isETicket: true", "isETicket: false, deliveryMethod: 'Mail'"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.axsETicketListItemBarcode).getVisibility());
    }
}
