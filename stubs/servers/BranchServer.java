// Stand-in for the Branch deep-link service (the SDK's API base URL, R.string.branch_api_url): on loopback over
// HTTPS (the SDK takes only an https base URL; certificate stubs/servers/branch.p12, password changeit), keeps
// the links made with POST /v1/url and their data, and answers a session open (POST /v1/install, /v1/open) with the
// data of the link that was clicked (link_identifier = the link's id).
package servers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BranchServer {

    public static final int PORT = 8902;

    public static final String KEYSTORE = "stubs/servers/branch.p12";

    private final HttpsServer server;
    /**
     * Links live only in this map, so every link is lost when the server stops, unlike Branch,
     * which keeps the links it creates.
     */
    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();

    private BranchServer(HttpsServer server) {
        this.server = server;
    }

    public static BranchServer start() throws IOException, GeneralSecurityException {
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        BranchServer branch = new BranchServer(http);
        http.createContext("/v1/url", branch::createLink);
        http.createContext("/v1/install", branch::openSession);
        http.createContext("/v1/open", branch::openSession);
        http.start();
        return branch;
    }

    /** A TLS context that trusts this server's certificate, for a client of it. */
    public static SSLContext clientContext() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls;
    }

    private static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            store.load(in, "changeit".toCharArray());
        }
        return store;
    }

    private void createLink(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        String id = UUID.randomUUID().toString().substring(0, 8);
        links.put(id, request.has("data") ? request.getAsJsonObject("data") : new JsonObject());
        JsonObject response = new JsonObject();
        // The URL points back at this loopback server, but no context serves the path /<id>, so
        // the JDK server answers 404 instead of redirecting as a Branch link does.
        response.addProperty("url", "https://127.0.0.1:" + PORT + "/" + id);
        response.addProperty("id", id);
        send(exchange, response);
    }

    private void openSession(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        // No branch_key is checked on any request here, though Branch rejects calls without one.
        String linkId = request.has("link_identifier") ? request.get("link_identifier").getAsString() : null;
        JsonObject data = linkId == null ? null : links.get(linkId);
        JsonObject params = data == null ? new JsonObject() : data.deepCopy();
        params.addProperty("+clicked_branch_link", data != null);
        params.addProperty("+is_first_session", exchange.getRequestURI().getPath().endsWith("install"));
        JsonObject response = new JsonObject();
        response.addProperty("session_id", UUID.randomUUID().toString());
        // Every session gets the same fixed identity and fingerprint ids, where Branch gives each
        // user and device its own.
        response.addProperty("identity_id", "1");
        response.addProperty("device_fingerprint_id", "1");
        response.addProperty("data", params.toString());
        if (data != null) response.addProperty("link", "https://127.0.0.1:" + PORT + "/" + linkId);
        send(exchange, response);
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
