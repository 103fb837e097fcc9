/*
 * Exercises AXSContentProvider through the application's ContentResolver, with the SDK and a local
 * ticketing API started by SdkTest around each test. One test inserts, updates and deletes a flash
 * seats order keyed by order_id. The other stores a Product built from parsed JSON and reads it
 * back to check the derived product and ticket ids.
 */
package com.belrelia.sdk.core.database.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.core.models.Product;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AXSContentProviderTest extends SdkTest {

    /**
     * Returns the member_id of the first row whose order_id matches, or -1 when none does. The
     * cursor is closed by try-with-resources.
     */
    private int memberOf(ContentResolver resolver, long orderId) {
        try (Cursor c = resolver.query(AXSContentProvider.FLASHSEATS_ORDER_URI, null, "order_id=?",
                new String[]{String.valueOf(orderId)}, null)) {
            return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("member_id")) : -1;
        }
    }

    @Test
    public void flashOrderIsStoredUpdatedAndDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues order = new ContentValues();
        order.put("order_id", 9L);
        order.put("member_id", 41);
        order.put("event_id", 3);
        order.put("ticket_ids", "[1,2]");
        resolver.insert(AXSContentProvider.FLASHSEATS_ORDER_URI, order);
        assertEquals(41, memberOf(resolver, 9));

        ContentValues member = new ContentValues();
        member.put("member_id", 42);
        // The update by order_id reports one changed row, and the read after it sees 42.
        assertEquals(1, resolver.update(AXSContentProvider.FLASHSEATS_ORDER_URI, member, "order_id=?", new String[]{"9"}));
        assertEquals(42, memberOf(resolver, 9));

        assertEquals(1, resolver.delete(AXSContentProvider.FLASHSEATS_ORDER_URI, "order_id=?", new String[]{"9"}));
        // After the delete the lookup finds no row and returns -1.
        assertEquals(-1, memberOf(resolver, 9));
    }

    @Test
    public void productFromTheServerIsKeptWithItsTicketIds() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Gson parses this text leniently, so the unquoted keys and single-quoted strings are
        // accepted.
        LinkedTreeMap data = new Gson().fromJson("{eventCode: 'ABC', mobileTicketsEnabled: true,"
                + " event: [{id: 'e1'}], seats: [{name: 'a12'}]}", LinkedTreeMap.class);
        resolver.insert(AXSContentProvider.PRODUCT_URI, new Product("1234", data).toContentValues());

        try (Cursor c = resolver.query(AXSContentProvider.PRODUCT_URI, null, null, null, null)) {
            c.moveToFirst();
            Product stored = new Product(c);
            // The stored product id joins the constructor's id and the eventCode, so "1234" and
            // "ABC" give "1234:ABC". Each ticket id then adds the seat name in upper case, so seat
            // "a12" becomes "1234:ABC:A12".
            assertEquals("1234:ABC", stored.getProductId());
            assertEquals(true, stored.getMobileTicketsEnabled());
            assertEquals("[\"1234:ABC:A12\"]", c.getString(c.getColumnIndexOrThrow("ticket_ids")));
        }
    }
}
