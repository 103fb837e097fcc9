/*
 * Checks that the find-tickets link resolves to the ticketing web page activity, and that the
 * page, once set up, loads the URL held in the axs_sdk_web_url string resource.
 */
package com.belravel.integrations.flashseats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.content.other.AXSWebPageActivity;
import com.belravel.common.android.util.YCUrl;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FlashSeatsBuyTicketsResolverTest extends SdkTest {

    @Test
    public void findTicketsOpensTheTicketingSite() {
        Intent intent = new FlashSeatsBuyTicketsResolver()
                .resolve(new YCUrl("belravel://feature/AXS_FIND_TICKETS"), RuntimeEnvironment.getApplication());
        // Resolution alone must name the page activity. Nothing is launched yet.
        assertEquals(AXSWebPageActivity.class.getName(), intent.getComponent().getClassName());

        AXSWebPageActivity page = Robolectric.buildActivity(AXSWebPageActivity.class, intent).setup().get();

        // The web view is taken as the first child of the content frame, so the page must set it
        // as its root view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(R.string.axs_sdk_web_url), shadowOf(web).getLastLoadedUrl());
    }
}
