/*
 * Checks transferring a flash ticket from the Mobile ID view. It verifies the recipient email
 * rule, the server-side status change, and that the dialog's neutral button closes the order
 * screen. The first dialog the order screen shows is kept so the confirm step can be detected by a
 * different dialog appearing. ticket re-fetches the order history on each call, so the status
 * checks read the backend.
 */
package com.belrelia.sdk.ui.content.tickets.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.YourTicketsTest;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TransferFlashTicketsTest extends SdkTest {

    /**
     * One flash ticket that can be transferred, marked isFlashSeat so the Mobile ID view and its
     * transfer button are shown.
     */
    private static final String ORDER = "{orderNumber: 'F 7', system: 'flash', regionId: '1', memberId: 41, mobileId: 42,"
            + " currencyCode: 'USD', event: {id: 'e2', title: 'Lakers v Warriors', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, canTransfer: true, isFlashSeat: true, section: '110', row: 'B', seat: '5'}]}";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fetches the order history and returns its first ticket. Nothing is cached, so each call is a
     * fresh read.
     */
    private AXSTicket ticket() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> orders =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return orders.getData().getOrders().get(0).getTickets().get(0);
    }

    private static void type(View screen, int field, String text) {
        ((TextInputLayout) screen.findViewById(field)).getEditText().setText(text);
        idle();
    }

    @Test
    public void ticketIsTransferredToAValidEmailOnlyAndOkLeavesTheOrder() throws Exception {
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        // The dialog showing on opening is kept as covid so the wait below can tell when a new
        // dialog replaces it.
        Activity order = YourTicketsTest.openFirstOrder(YourTicketsTest.openMyEvents());
        AlertDialog covid = ShadowAlertDialog.getLatestAlertDialog();
        covid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        order.findViewById(R.id.axsUserMobileIdTransfer).performClick();
        idle();

        // The transfer screen is looked up from the order activity's decor view.
        View screen = order.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.axsTransferFlashTicketsList);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.axsListItemSelectableTicketChecked)).performClick();
        type(screen, R.id.axsTransferFlashTicketsRecipientFirstName, "Bob");
        type(screen, R.id.axsTransferFlashTicketsRecipientLastName, "Stone");
        type(screen, R.id.axsTransferFlashTicketsRecipientEmail, "bob@example");
        View next = screen.findViewById(R.id.axsTransferFlashTicketsContinueBtn);
        // An address with no dot after the @ keeps continue disabled.
        assertFalse(next.isEnabled());

        type(screen, R.id.axsTransferFlashTicketsRecipientEmail, "bob@example.com");
        assertTrue(next.isEnabled());
        next.performClick();
        idle();
        screen.findViewById(R.id.axsTransferDetailsConfirmBtn).performClick();
        // Polls up to 100 times, about 10 seconds at most, until the latest dialog is no longer
        // the first one, meaning the transfer result dialog has appeared.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == covid; i++) {
            Thread.sleep(100);
            idle();
        }

        assertEquals(AXSTicket.Status.Forwarded, ticket().getStatus());
        assertEquals("bob@example.com", ticket().getForwardedTo().getEmail());
        // The neutral button of the result dialog is the one that finishes the order activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(order.isFinishing());
    }
}
