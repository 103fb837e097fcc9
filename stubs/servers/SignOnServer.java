// Stand-in for the team's sign-on server (R.string.signon_server_url: gated video tokens, which need a subscription)
// and for the rewards programs' account checks (FanScore's checkEmail at R.string.fanscore_api_url, Row27's link at
// R.string.row27_api_url) and the rewards program's action reports (R.string.loyalty_actions_url), on loopback. No ticket holds a subscription unless test code grants one; the rewards
// programs know the fans' emails listed in signon/members. It also signs fans on with an outside account (making a team
// account for one it hasn't seen), links outside accounts to the signed-on fan's account, checks tickets and answers
// profile queries with what it holds of an account (its id, and the email of a linked account). It also stands in for
// the video player's authorization server: a video listed in signon/gated plays only with a token it granted for it.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.UUID;

public class SignOnServer {

    public static final int PORT = 8904;

    private final HttpServer server;
    private final Set<String> subscribedTickets = ConcurrentHashMap.newKeySet();
    private final Set<String> members = ConcurrentHashMap.newKeySet();
    private final Set<String> gatedVideos = ConcurrentHashMap.newKeySet();
    /** The video tokens given, each "embedCode token". */
    private final Set<String> grantedTokens = ConcurrentHashMap.newKeySet();
    /** The actions reported, each "ticket action-query" in arrival order. */
    public final List<String> loyaltyActions = new CopyOnWriteArrayList<>();

    /** Team account id by outside account ("TYPE:id"), and by ticket given. */
    private final Map<String, String> accountsByOutside = new ConcurrentHashMap<>();
    private final Map<String, String> accountsByTicket = new ConcurrentHashMap<>();

    private SignOnServer(HttpServer server) {
        this.server = server;
    }

    public static SignOnServer startDefault() throws IOException {
        SignOnServer s = new SignOnServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0));
        File list = new File(System.getProperty("signon.members", "stubs/servers/signon/members"));
        if (list.isFile()) {
            for (String line : Files.readAllLines(list.toPath())) {
                if (!line.trim().isEmpty()) s.members.add(line.trim().toLowerCase());
            }
        }
        File gated = new File(System.getProperty("signon.gated", "stubs/servers/signon/gated"));
        if (gated.isFile()) {
            for (String line : Files.readAllLines(gated.toPath())) {
                if (!line.trim().isEmpty()) s.gatedVideos.add(line.trim());
            }
        }
        s.server.createContext("/subscription/", s::videoToken);
        s.server.createContext("/ooyala/authorization/", s::authorization);
        s.server.createContext("/api/checkEmail/", s::checkEmail);
        s.server.createContext("/row27/link/", s::row27Link);
        s.server.createContext("/loyalty/actions", s::loyaltyAction);
        s.server.createContext("/auth/", s::auth);
        s.server.createContext("/profile2/user/combined/query", s::profile);
        s.server.start();
        return s;
    }

    /** Test code only: the fan holding this ticket has a subscription. */
    public void grantSubscription(String ticket) {
        subscribedTickets.add(ticket);
    }

    public void stop() {
        server.stop(0);
    }

    /** GET /subscription/{path}/videotoken?embed_code=X with the fan's ticket: the video's token, or 403. */
    private void videoToken(HttpExchange exchange) throws IOException {
        String ticket = exchange.getRequestHeaders().getFirst("X-BelraVel-Ticket");
        String query = exchange.getRequestURI().getQuery();
        String embedCode = query == null ? "" : query.replaceAll("(^|.*&)embed_code=([^&]*).*", "$2");
        if (ticket == null || !subscribedTickets.contains(ticket)) {
            String title = ticket == null || ticket.isEmpty() ? "Sign In Required" : "Subscription Required";
            send(exchange, 403, "<SSOResponse><Error><Title>" + title + "</Title><Message>A subscription is needed to "
                    + "watch this video.</Message></Error></SSOResponse>");
        } else {
            String token = digest(ticket + ":" + embedCode);
            grantedTokens.add(embedCode + " " + token);
            send(exchange, 200, "<SSOResponse><VideoToken>" + token + "</VideoToken></SSOResponse>");
        }
    }

    /** GET /ooyala/authorization/{embedCode}?embed_token=X: 200 for a video not gated or a token given for it, else 403. */
    private void authorization(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String embedCode = path.substring(path.lastIndexOf('/') + 1);
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        if (!gatedVideos.contains(embedCode) || grantedTokens.contains(embedCode + " " + param(query, "embed_token"))) {
            send(exchange, 200, "<Authorization><Authorized>true</Authorized></Authorization>");
        } else {
            send(exchange, 403, "<Authorization><Authorized>false</Authorized><Message>This video needs a subscription."
                    + "</Message></Authorization>");
        }
    }

    /** POST /api/checkEmail/{appId}/{email}: whether a fan with that email is known. */
    private void checkEmail(HttpExchange exchange) throws IOException {
        String email = lastSegment(exchange);
        send(exchange, 200, "{\"success\":" + members.contains(email) + "}");
    }

    /** POST /row27/link/{email}: 200 when the fan is known, else 404. */
    private void row27Link(HttpExchange exchange) throws IOException {
        boolean known = members.contains(lastSegment(exchange));
        send(exchange, known ? 200 : 404, known ? "{\"linked\":true}" : "");
    }

    /** POST /loyalty/actions?action=X&... with the fan's ticket: recorded; 401 without a ticket. */
    private void loyaltyAction(HttpExchange exchange) throws IOException {
        String ticket = exchange.getRequestHeaders().getFirst("X-BelraVel-Ticket");
        if (ticket == null || ticket.isEmpty()) {
            send(exchange, 401, "");
            return;
        }
        loyaltyActions.add(ticket + " " + exchange.getRequestURI().getQuery());
        send(exchange, 200, "{\"recorded\":true}");
    }

    /**
     * POST /auth/authenticate?type&id&token: a ticket for the team account the outside account is linked to (a new
     * one at first); /auth/link with a ticket: links the outside account; /auth/ticket with a ticket: checks it
     * (a fresh one with refresh=true). 403 INVALID_CREDS without id or token, 401 for an unknown ticket.
     */
    private void auth(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        String type = param(query, "type"), id = param(query, "id"), token = param(query, "token");
        String account = accountsByTicket.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-BelraVel-Ticket")));
        if (!path.endsWith("/ticket") && (id.isEmpty() || token.isEmpty())) {
            send(exchange, 403, "<SSOResponse><Error><Title>Sign In Failed</Title><Message>The account's details are "
                    + "missing.</Message><Code>INVALID_CREDS</Code></Error></SSOResponse>");
        } else if (path.endsWith("/authenticate")) {
            account = accountsByOutside.computeIfAbsent(type + ":" + id, k -> UUID.randomUUID().toString());
            sendTicket(exchange, account);
        } else if (account == null) {
            send(exchange, 401, "<SSOResponse><Error><Title>Sign In Required</Title><Message>Please sign in again."
                    + "</Message></Error></SSOResponse>");
        } else if (path.endsWith("/link")) {
            accountsByOutside.put(type + ":" + id, account);
            send(exchange, 200, "<SSOResponse><Linked>" + type + "</Linked></SSOResponse>");
        } else if (query.contains("refresh=true")) {
            sendTicket(exchange, account);
        } else {
            send(exchange, 200, "<SSOResponse><YinzId>" + account + "</YinzId></SSOResponse>");
        }
    }

    /** POST /profile2/user/combined/query with a ticket and the Fields asked: each one held, as Field Name=...; else 401. */
    private void profile(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String account = accountsByTicket.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-BelraVel-Ticket")));
        if (account == null) {
            send(exchange, 401, "<SSOResponse><Error><Title>Sign In Required</Title><Message>Please sign in again."
                    + "</Message></Error></SSOResponse>");
            return;
        }
        StringBuilder answer = new StringBuilder("<Profile2CombinedQueryResponse>");
        if (body.contains("<Field>yinzid</Field>")) answer.append("<Field Name=\"yinzid\">").append(account).append("</Field>");
        for (Map.Entry<String, String> linked : accountsByOutside.entrySet()) {
            String id = linked.getKey().substring(linked.getKey().indexOf(':') + 1);
            if (linked.getValue().equals(account) && id.contains("@") && body.contains("<Field>email</Field>")) {
                answer.append("<Field Name=\"email\">").append(id).append("</Field>");
                break;
            }
        }
        send(exchange, 200, answer.append("</Profile2CombinedQueryResponse>").toString());
    }

    private void sendTicket(HttpExchange exchange, String account) throws IOException {
        String ticket = UUID.randomUUID().toString();
        accountsByTicket.put(ticket, account);
        send(exchange, 200, "<SSOResponse><Ticket>" + ticket + "</Ticket><YinzId>" + account + "</YinzId></SSOResponse>");
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1).toLowerCase();
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
