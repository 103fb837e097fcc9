package com.belrelia.sdk.ui.content.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.flashseats.AXSMyEventsResolver;
import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.R;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class YourTicketsTest extends SdkTest {

    private static final String ORDER = "{orderNumber: 'A 100', system: 'veritix', contextId: '7', regionId: '1',"
            + " eventCode: 'LAL-BOS', currencyCode: 'USD', event: {id: 'e1', title: 'Lakers v Celtics',"
            + " startDate: 4102444800000, endDate: 4102455600000},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, section: '101', row: 'A', seat: '1'}]}";

    @Test
    public void myEventsFeatureListsTheSignedInUsersOrders() throws Exception {
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString(ORDER).getAsJsonObject());
        AXSMyEventsResolver resolver = new AXSMyEventsResolver();
        assertTrue(Arrays.asList(resolver.getFeatures()).contains("AXS_MY_EVENTS"));
        Intent intent = resolver.resolve(new YCUrl("belravel://feature/AXS_MY_EVENTS"), RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(AXSYourTicketsActivity.class, intent).setup().get();
        TextView title = null;
        for (int i = 0; i < 100 && title == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            title = activity.findViewById(R.id.axsYourTicketsItemTitle);
        }

        assertEquals("Lakers v Celtics", title.getText().toString());
        assertEquals("Tickets of ann@example.com", ((TextView) activity.findViewById(R.id.axsYourTicketsUser)).getText().toString());
    }
}
