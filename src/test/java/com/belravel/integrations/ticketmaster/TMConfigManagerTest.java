/*
 * Starts a config server on a free loopback port and initialises TMConfigManager against it. It
 * then checks three ticket resolvers: a link's own API key wins, the client id comes from init,
 * the presale URL comes from the loaded config, and the retail URL comes from the link. The config
 * loads in the background, so the test polls for it before resolving anything.
 */
package com.belravel.integrations.ticketmaster;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterPreRetailResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterRetailResolver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TMConfigManagerTest {

    private ConfigServer server;

    @After
    public void stop() {
        // The server is null when the test failed before starting it, so the guard keeps teardown
        // from masking that failure.
        if (server != null) server.stop();
    }

    @Test
    public void ticketFeaturesFallBackOnTheTeamsTicketConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        int port;
        // Binding port 0 makes the OS pick a free port. The socket is closed again before the
        // config server binds that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = ConfigServer.start(port, new File("stubs/servers/files"));
        TMConfigManager.init(app, "http://127.0.0.1:" + port, app.getString(R.string.TM_CONFIG), 0xFF552583, "lakers");
        // Polls at most 100 times, 50 ms apart (about 5 seconds), and stops as soon as ApiKey is
        // non-empty, which means the config has loaded.
        for (int i = 0; i < 100 && TMConfigManager.getConfigValue("ApiKey").isEmpty(); i++) Thread.sleep(50);

        Intent tickets = new TicketMasterTicketsUrlResolver().resolve(new YCUrl("belravel://feature/TM_TICKETS?apiKey=own"), app);
        // The apiKey link parameter overrides any configured key. The client id "lakers" is the
        // last argument given to init.
        assertEquals("own", tickets.getStringExtra(TicketMasterLauncherActivity.EXTRA_API_KEY));
        assertEquals("lakers", tickets.getStringExtra(TicketMasterLauncherActivity.EXTRA_CLIENT_ID));
        // The expected 8901 address does not use the randomly chosen port, so it comes from the
        // served config data, not from the server's own address.
        assertEquals("http://127.0.0.1:8901/web/tickets.html#presale",
                new TicketmasterPreRetailResolver().resolve(new YCUrl("belravel://feature/TM_PRE_RETAIL"), app).getDataString());
        // The percent-encoded url parameter is decoded and becomes the intent's data as it stands.
        assertEquals("https://example.com/sale",
                new TicketmasterRetailResolver().resolve(new YCUrl("belravel://feature/TM_RETAIL?url=https%3A%2F%2Fexample.com%2Fsale"), app).getDataString());
    }
}
