/*
 * Checks that TmWebClient sends GET and POST requests carrying the configured API key header, the
 * client header and the request body. A loopback HttpServer records the method, both headers and
 * the body of each request, and answers 200 with no body. The config is installed through
 * AmgrGlobal before the client is used. The handler collects status codes, negated on failure, so
 * one list comparison checks both calls.
 */
package com.dranotix.amgr.sdk.sal;

import static org.junit.Assert.assertEquals;

import com.dranotix.amgr.sdk.app.AmgrConfig;
import com.dranotix.amgr.sdk.app.AmgrGlobal;
import com.dranotix.amgr.sdk.objects.TmServiceParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TmWebClientTest {

    @Test
    public void sendsTheProvidersHeadersAndBody() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back with getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Api-Key") + " "
                    + exchange.getRequestHeaders().getFirst("X-Client") + " " + new String(exchange.getRequestBody().readAllBytes()));
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AmgrConfig config = new AmgrConfig();
            // key-1 and lakers are the values the server must see in X-Api-Key and X-Client; the
            // test passes its own full URL to Instance.
            config.setTmServiceParams(new TmServiceParams("http://127.0.0.1", "lakers", "key-1", null, 30000));
            AmgrGlobal.initializeEx(null, () -> config);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/member";
            List<Integer> codes = new ArrayList<>();
            AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, byte[] body) {
                    codes.add(status);
                }

                @Override
                public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                    // A failure is stored negated, so it cannot match the expected 200 entries.
                    codes.add(-status);
                }
            };
            TmWebClient.Instance(url).getEx(null, handler);
            TmWebClient.Instance(url).postEx("{\"seats\":2}", handler);
            // Asserted straight after the calls, so both requests must have completed and reached
            // the handler by then.
            assertEquals(List.of(200, 200), codes);
            // The GET sends an empty body, which leaves the trailing space in its entry.
            assertEquals(List.of("GET key-1 lakers ", "POST key-1 lakers {\"seats\":2}"), seen);
        } finally {
            // Stops the server with no delay, even if an assertion above failed.
            server.stop(0);
        }
    }
}
