package com.belrelia.sdk.ui.content.tickets.transfer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TransferFlashTicketsTest extends SdkTest {

    private static final String ORDER = "{orderNumber: 'F 7', system: 'flash', regionId: '1', memberId: 41, mobileId: 42,"
            + " currencyCode: 'USD', event: {id: 'e2', title: 'Lakers v Warriors', startDate: 4102444800000, ticketingStatus: 'OnSale'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, canTransfer: true, section: '110', row: 'B', seat: '5'}]}";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View screen, int field, String text) {
        ((TextInputLayout) screen.findViewById(field)).getEditText().setText(text);
        idle();
    }

    @Test
    public void ticketGoesOnlyToAValidEmail() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        UseCase.Result<? extends AXSOrderHistory> orders =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(orders.getData()));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.navigation.axs_order_details);
        graph.setStartDestination(R.id.axs_transfer_flash_tickets);
        host.getNavController().setGraph(graph,
                new TransferFlashTicketsFragmentArgs(orders.getData().getOrders().get(0).getId()).toBundle());
        idle();

        View screen = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        RecyclerView list = screen.findViewById(R.id.axsTransferFlashTicketsList);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.axsListItemSelectableTicketChecked)).performClick();
        type(screen, R.id.axsTransferFlashTicketsRecipientFirstName, "Bob");
        type(screen, R.id.axsTransferFlashTicketsRecipientLastName, "Stone");
        type(screen, R.id.axsTransferFlashTicketsRecipientEmail, "bob@example");
        View next = screen.findViewById(R.id.axsTransferFlashTicketsContinueBtn);
        assertFalse(next.isEnabled());

        type(screen, R.id.axsTransferFlashTicketsRecipientEmail, "bob@example.com");
        assertTrue(next.isEnabled());
    }
}
