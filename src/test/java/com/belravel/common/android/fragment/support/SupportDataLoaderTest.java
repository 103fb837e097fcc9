/*
 * Checks that SupportDataLoader loads nothing while its fragment is unattached. Once the fragment
 * is attached, the loader loads and parses an XML feed served by a local HttpServer. FeedFragment
 * records each callback, and the test waits for three of them. It then checks their order: node
 * update first, then the parsed node, then populate with the loader type.
 */
package com.belravel.common.android.fragment.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.lucidappeal.appmold.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SupportDataLoaderTest {

    /**
     * Records callbacks as strings in call order. CopyOnWriteArrayList lets the test read the list
     * while callbacks add to it from another thread.
     */
    public static class FeedFragment extends SupportLoadingFragment implements YinzNodeListener {
        final List<String> calls = new CopyOnWriteArrayList<>();
        @Override public void populate(int loaderType) { calls.add("populate " + loaderType); }
        /**
         * Records the text of the node's Item child, which the feed sets to "Tip-off 7:30".
         */
        @Override public void loadWithNode(int loaderType, Node node) { calls.add("node " + node.getTextForChild("Item")); }
        @Override public void loadWithJSON(int loaderType, String json) { calls.add("json " + json); }
        @Override public void onYinzNodeUpdated(Node yinzNode) { calls.add("yinz"); }
    }

    @Test
    public void loadsTheFeedOnceTheFragmentIsAdded() throws Exception {
        byte[] feed = "<Feed><YinzNode/><Item>Tip-off 7:30</Item></Feed>".getBytes();
        // Port 0 lets the system pick a free loopback port, which is read back for BASE_URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context answers every path, so whatever URL the loading path resolves to gets
        // the same feed.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        try {
            BaseConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
            FeedFragment fragment = new FeedFragment();
            // 7 is the loader type that populate reports back as "populate 7".
            SupportDataLoader loader = new SupportDataLoader(7, fragment) {
                @Override protected int getLoadingPath() { return R.string.TM_CONFIG; }
            };
            // The fragment is not yet added, so this call starts no load.
            loader.dispatchLoad(false);
            assertFalse(loader.isLoading());

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the fragment at once, before the second dispatch.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
            loader.dispatchLoad(false);
            // Polls up to 100 times at 50 ms until three callbacks have been recorded, idling the
            // main looper each round.
            for (int i = 0; i < 100 && fragment.calls.size() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("yinz", "node Tip-off 7:30", "populate 7"), fragment.calls);
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the port in
            // use.
            server.stop(0);
        }
    }
}
