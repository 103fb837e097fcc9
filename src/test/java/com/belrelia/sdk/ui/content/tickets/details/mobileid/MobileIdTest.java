/*
 * Checks the Mobile ID barcode on a flash order's details screen, for an on-sale event and for a
 * cancelled one. openMobileId fills the event status into the ORDER template, seeds and caches the
 * order, and opens AXSOrderDetailsActivity. barcode forces a layout so the pager's first page can
 * be read. In both cases the barcode starts as the invalid placeholder drawable. For the on-sale
 * event it becomes a bitmap once the positive button of the latest dialog is clicked.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.details.AXSOrderDetailsActivity;
import com.belrelia.sdk.ui.template.mobileid.AXSMobileIdView;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MobileIdTest extends SdkTest {

    /**
     * A String.format template: %s takes the event's ticketingStatus. Any literal percent sign
     * added here would have to be written as %%.
     */
    private static final String ORDER = "{orderNumber: 'F 3', system: 'flash', regionId: '1', memberId: 41, mobileId: 42,"
            + " currencyCode: 'USD', event: {id: 'e3', title: 'Lakers v Suns', startDate: 4102444800000, ticketingStatus: '%s'},"
            + " tickets: [{id: 't1', name: 'T1', status: 1, isFlashSeat: true, section: '120', row: 'C', seat: '3'}]}";

    /** Ann's Mobile ID order (her flash account 41 in the US), cached as the order history loads it, opened. */
    private AXSMobileIdView openMobileId(String eventStatus) throws Exception {
        // The order is stored in the cache before the activity starts, because the details screen
        // is opened from this cached history.
        signUp("ann@example.com");
        server.addFlashAccount("ann@example.com", 41, 42, "1");
        server.addOrder("ann@example.com", JsonParser.parseString(String.format(ORDER, eventStatus)).getAsJsonObject());
        await(c -> get(ReloadUserProfile.class).invoke(new ReloadUserProfile.Request(), c));
        UseCase.Result<? extends AXSOrderHistory> history =
                await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(history.getData()));
        AXSOrder order = history.getData().getOrders().get(0);

        Activity activity = Robolectric.buildActivity(AXSOrderDetailsActivity.class,
                AXSOrderDetailsActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the Mobile ID view, not the activity. Tests reach the dialog through
        // ShadowAlertDialog.
        return activity.findViewById(R.id.axsUserMobileIdBarcode);
    }

    /**
     * The pager is measured and laid out at 500 by 500 by hand, since nothing attaches it to a
     * real window. Without this pass it may have no child, and getChildAt(0) would return null.
     */
    private static ImageView barcode(AXSMobileIdView view) {
        view.getBarcodesViewPager().measure(0, 0);
        view.getBarcodesViewPager().layout(0, 0, 500, 500);
        return (ImageView) view.getBarcodesViewPager().getChildAt(0);
    }

    @Test
    public void orderOpensItsMobileIdBarcodeOnceTheCovidAgreementIsAccepted() throws Exception {
        AXSMobileIdView mobileId = openMobileId("OnSale");
        // One item, matching the single ticket in ORDER.
        assertEquals(1, mobileId.getItemsCount());
        assertEquals(R.drawable.axs_invalid_barcode, shadowOf(barcode(mobileId).getDrawable()).getCreatedFromResId());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cast fails with ClassCastException if the placeholder is still shown, so accepting
        // the dialog must swap in a generated bitmap.
        assertNotNull(((BitmapDrawable) barcode(mobileId).getDrawable()).getBitmap());
    }

    @Test
    public void cancelledEventShowsNoMobileIdCode() throws Exception {
        AXSMobileIdView mobileId = openMobileId("Cancelled");

        // No dialog is accepted here. The cancelled status alone leaves the placeholder in place.
        assertEquals(R.drawable.axs_invalid_barcode, shadowOf(barcode(mobileId).getDrawable()).getCreatedFromResId());
    }
}
