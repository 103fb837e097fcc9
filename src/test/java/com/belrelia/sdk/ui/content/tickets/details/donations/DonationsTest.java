package com.belrelia.sdk.ui.content.tickets.details.donations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.models.AXSRefund;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.JvmClassMappingKt;

public class DonationsTest extends SdkTest {

    private static final String ORDER = "{orderNumber: 'A 100', system: 'veritix', contextId: '7', regionId: '1',"
            + " eventCode: 'LAL-BOS', currencyCode: 'USD', event: {id: 'e1', title: 'Lakers v Celtics',"
            + " startDate: 4102444800000, endDate: 4102455600000, ticketingStatus: 'Cancelled'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1'}]}";

    private AXSOrderHistory orders() throws InterruptedException {
        UseCase.Result<? extends AXSOrderHistory> result =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        return result.getData();
    }

    /** The activity-shared donations model (of the SDK UI module). */
    private static void loadScreens() {
        Module shared = new Module(false, false);
        shared.getDefinitions().add(new BeanDefinition<>(ScopeDefinition.Companion.getROOT_SCOPE_QUALIFIER(),
                JvmClassMappingKt.getKotlinClass(DonationsSharedViewModel.class), null,
                (scope, parameters) -> new DonationsSharedViewModel(), Kind.Factory, Collections.emptyList(),
                new Options(), new Properties()));
        GlobalContextExtKt.loadKoinModules(shared);
    }

    @Test
    public void chosenCharityGetsTheRefund() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        server.addCharity("c1", "Youth Foundation");
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(orders()));
        loadScreens();

        Activity activity = Robolectric.buildActivity(AXSDonationsActivity.class, AXSDonationsActivity.Companion
                .getIntent(RuntimeEnvironment.getApplication(), orders().getOrders().get(0))).setup().get();
        NavHostFragment host = (NavHostFragment) ((AXSDonationsActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.axs_integration_nav_host);
        DonationsFragment fragment = (DonationsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        Button confirm = activity.findViewById(R.id.axsDonationsConfirmBtn);
        assertFalse(confirm.isEnabled());

        new DonationsJavascriptInterface(fragment).selectCharity("c1", "Youth Foundation");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Youth Foundation", shadowOf(activity).getResultIntent().getStringExtra("charity"));
        assertEquals(AXSRefund.Status.DonationPending, orders().getOrders().get(0).getRefund().getStatus());
    }
}
