/*
 * Drives the e-ticket share flow end to end for a user whose one-time-code setup the fake server
 * has cleared, checking that sharing asks for a phone number and a texted code before the share
 * form opens. The test seeds the server, reloads the profile, stores the loaded order history and
 * opens the order details screen for the first order. A wrong code must leave an error on the code
 * field, and the right code leads to the share list, the recipient form and the review step. A
 * fresh history load must finally show the recipient's email on the first ticket, and the helpers
 * poll the main looper because the API answers on its own threads.
 */
package com.belrelia.sdk.ui.content.auth.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSTicket;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.details.AXSOrderDetailsActivity;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProtectedActionOtpTest extends SdkTest {

    private static final String ORDER = "{orderNumber: 'A 7', system: 'veritix', regionId: '1', currencyCode: 'USD',"
            + " event: {id: 'e1', title: 'Lakers v Celtics', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, isETicket: true, barcode: 'E-7-1', section: '101', row: 'A', seat: '1'}]}";

    /**
     * Blocks on the asynchronous GetOrderHistory use case through the base class's await and
     * returns its data, so each call reads the server's current state.
     */
    private AXSOrderHistory orders() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return result.getData();
    }

    /** Idles the main looper until the view shows up in the activity (the API answers on its own threads). */
    private static <V extends View> V waitFor(Activity activity, int id) throws InterruptedException {
        // Allows up to 100 rounds of 100 ms, about ten seconds, and idles the looper before each
        // lookup so posted UI work has run; on timeout it throws with the id instead of returning
        // null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            V view = activity.findViewById(id);
            if (view != null) return view;
            Thread.sleep(100);
        }
        throw new AssertionError("No view " + id);
    }

    private static void type(Activity activity, int field, String text) throws InterruptedException {
        // The ids passed in name TextInputLayout wrappers, so the text goes into their inner
        // EditText; a bare EditText id would fail this cast.
        EditText edit = ((TextInputLayout) waitFor(activity, field)).getEditText();
        edit.setText(text);
        // Idling lets watchers and any work posted by setText run before the caller's next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareAsksForTheTextedCodeOnceOtpIsNotSetUp() throws Exception {
        signUp("ann@example.com");
        // Clearing the setup on the server and then reloading the profile makes the client see the
        // user as not set up, which is the case in which sharing asks for a phone.
        server.clearOtpSetUp("ann@example.com");
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(orders()));
        Activity activity = Robolectric.buildActivity(AXSOrderDetailsActivity.class, AXSOrderDetailsActivity.Companion
                .getIntent(RuntimeEnvironment.getApplication(), orders().getOrders().get(0))).setup().get();
        waitFor(activity, R.id.axsETicketShareBtn).performClick();

        type(activity, R.id.axsOtpPhoneCountryCode, "1");
        type(activity, R.id.axsOtpPhoneNumber, "5550100");
        activity.findViewById(R.id.axsOtpPhoneSendBtn).performClick();
        TextInputLayout codeField = waitFor(activity, R.id.axsOtpCode);
        String code = server.otpCode("ann@example.com");
        // Types whichever of two six-digit strings differs from the server's real code, so the
        // first submission is always wrong: a real code of 000000 gets 111111, and any other code
        // gets 000000.
        type(activity, R.id.axsOtpCode, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.axsOtpSubmitBtn).performClick();
        // Polls up to about ten seconds for the error, since the verification answer arrives off
        // the main thread.
        for (int i = 0; i < 100 && codeField.getError() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(codeField.getError());

        type(activity, R.id.axsOtpCode, code);
        activity.findViewById(R.id.axsOtpSubmitBtn).performClick();
        RecyclerView list = waitFor(activity, R.id.axsShareETicketsList);
        // One extra second of looper time lets the list lay out its rows before a child is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.axsListItemSelectableTicketChecked)).setChecked(true);
        type(activity, R.id.axsShareETicketsRecipientFirstName, "Bob");
        type(activity, R.id.axsShareETicketsRecipientLastName, "Stone");
        type(activity, R.id.axsShareETicketsRecipientEmail, "bob@example.com");
        activity.findViewById(R.id.axsShareETicketsContinueBtn).performClick();
        waitFor(activity, R.id.axsReviewShareBtn).performClick();
        // Reloads the history each round for up to about ten seconds until the first ticket
        // reports Shared, so the recipient check below reads the finished share.
        for (int i = 0; i < 100 && orders().getOrders().get(0).getTickets().get(0).getStatus() != AXSTicket.Status.Shared; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("bob@example.com", orders().getOrders().get(0).getTickets().get(0).getForwardedTo().getEmail());
    }
}
