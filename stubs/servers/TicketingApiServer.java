// Stand-in for the ticketing SDK's API (AXSSDK.Config.apiUrl): keeps users (sign-up, sign-in by email and password
// issuing tokens, token refresh, password reset by a mailed temporary password and change, one-time codes to a phone (and the
// 403 of protected actions until one is verified),
// account migration and e-mail verification mails), their profiles, orders and tickets (refund and donation
// requests, barcode status changes and the people tickets went to, listings for sale, conversion to mobile-id tickets), inboxes of notifications and push tokens, covid agreements, the app identities, the legal terms, the locations (by keyword, id and caller's address), the events, artists and venues that searches and the content calls (by id, category, venue, artist, dates, rescheduled) find, the donations page (its charities) and the help page of an order, on loopback, from what it is sent.
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a JSON and HTML API over HTTP on the loopback address, keeping accounts, orders and
 * tickets, inboxes, push tokens, identities, events, artists, venues and locations in memory. Its
 * public synchronized methods let the caller seed that state and read back mails, codes and
 * transfers. Each request passes through the synchronized serve, which matches "METHOD path"
 * against the route patterns in registration order, so the first full match wins: GET
 * v1/events/home reaches homeEvents before the by-id route does. Calls that need a user look up
 * its Bearer access token, and each refresh token works once. A String result goes out as
 * text/html, anything else as JSON, and an ApiError as its code with a message.
 */
public class TicketingApiServer {

    private static final long TOKEN_SECONDS = 3600;
    private static final double SELLER_FEE = 0.1;

    /** A user account: its password and the profile the API answers. */
    static class User {
        final String id;
        String password;
        final JsonObject profile;
        final List<String> mails = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final Map<String, Long> covidAgreements = new HashMap<>();
        String temporaryPassword;
        String phone;
        String mfaToken;
        String otpCode;
        boolean migrationRequired;
        boolean partner;
        boolean emailUnverified;

        User(String id, String password, JsonObject profile) {
            this.id = id;
            this.password = password;
            this.profile = profile;
        }
    }

    interface Route {
        Object handle(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> identities = new HashMap<>();
    private final List<JsonObject> identityLocations = new ArrayList<>();
    private final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final java.util.Set<String> otpCookies = new java.util.HashSet<>();
    private final Map<String, Route> routes = new java.util.LinkedHashMap<>();
    private final Map<String, String> charities = new java.util.LinkedHashMap<>();
    private final Map<String, JsonObject> locations = new java.util.LinkedHashMap<>();
    private final Map<String, String> locationsByAddress = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> artists = new ArrayList<>();
    private final Map<String, JsonObject> venues = new java.util.LinkedHashMap<>();
    private int nextUserId = 1;

    private TicketingApiServer(HttpServer server) {
        this.server = server;
        routes.put("POST v1/auth/signup", this::signUp);
        routes.put("POST v1/auth/signin", this::signIn);
        routes.put("POST v1/auth/token", this::refresh);
        routes.put("POST v1/auth/password/reset", this::resetPassword);
        routes.put("POST v1/auth/otp", this::requestOtp);
        routes.put("POST v1/auth/otp/verify", this::verifyOtp);
        routes.put("POST v1/auth/email/(migrate|verify)", (ex, path, body) -> {
            user(ex).mails.add(path.group(1) + "-email");
            return success();
        });
        routes.put("GET v1/auth/validations", (ex, path, body) -> {
            JsonObject answer = new JsonObject();
            User user = user(ex);
            answer.addProperty("email_verified", !user.emailUnverified);
            answer.addProperty("migration_required", user.migrationRequired);
            return answer;
        });
        routes.put("POST v1/auth/flash/accounts", (ex, path, body) -> flashAccounts(body));
        routes.put("GET v1/users/me/profile", (ex, path, body) -> user(ex).profile);
        routes.put("PUT v1/users/me/profile", this::saveProfile);
        routes.put("(PUT|POST) v1/users/([^/]+)/password", this::setPassword);
        routes.put("GET v1/users/([^/]+)/orders", this::orders);
        routes.put("POST v2/user/([^/]+)/veritix/requestRefund", this::requestRefund);
        routes.put("POST v1/users/([^/]+)/barcodes/([^/]+)/status", this::changeTicketStatus);
        routes.put("GET v1/users/me/contacts", (ex, path, body) -> recentContacts(user(ex)));
        routes.put("POST v1/users/([^/]+)/listings/fees", this::sellerFees);
        routes.put("POST v1/users/([^/]+)/listings", this::listTickets);
        routes.put("POST v1/users/([^/]+)/listings/retract", this::retractListing);
        routes.put("GET web/mobile-donate-form", (ex, path, body) -> donationsPage());
        routes.put("GET web/help", (ex, path, body) -> helpPage(ex));
        routes.put("POST v1/users/([^/]+)/orders/([^/]+)/conversion", this::convertTickets);
        routes.put("GET v1/users/([^/]+)/orders/([^/]+)/conversion", this::conversionStatus);
        routes.put("GET v1/(users|apps)/([^/]+)/notifications", (ex, path, body) -> notifications(ex, path));
        routes.put("GET v1/(users|apps)/([^/]+)/notifications/unread", (ex, path, body) -> unreadCount(ex, path));
        routes.put("GET v1/(users|apps)/([^/]+)/notifications/([^/]+)", (ex, path, body) -> notification(ex, path));
        routes.put("DELETE v1/(users|apps)/([^/]+)/notifications/([^/]+)", (ex, path, body) -> {
            inbox(ex, path).remove(notification(ex, path));
            return success();
        });
        routes.put("PUT v1/(users|apps)/([^/]+)/notifications/([^/]+)/read", (ex, path, body) -> {
            notification(ex, path).addProperty("read", true);
            return success();
        });
        routes.put("PUT v1/identity/([^/]+)/push/registration", this::registerPushToken);
        routes.put("GET v1/users/([^/]+)/flash/([^/]+)/balance", (ex, path, body) -> balance(flashAccount(ex, path)));
        routes.put("GET v1/users/([^/]+)/flash/([^/]+)/bank-accounts", (ex, path, body) -> flashAccount(ex, path).getAsJsonArray("bankAccounts"));
        routes.put("POST v1/users/([^/]+)/flash/([^/]+)/bank-accounts", this::addBankAccount);
        routes.put("DELETE v1/users/([^/]+)/flash/([^/]+)/bank-accounts/([^/]+)", this::deleteBankAccount);
        routes.put("POST v1/users/([^/]+)/flash/([^/]+)/transfers", this::transferBalance);
        routes.put("GET v1/users/([^/]+)/flash/([^/]+)/credit-cards", (ex, path, body) -> flashAccount(ex, path).getAsJsonArray("creditCards"));
        routes.put("POST v1/users/([^/]+)/flash/([^/]+)/credit-cards", this::addCreditCard);
        routes.put("POST v1/users/covid-agreements", (ex, path, body) -> {
            User user = user(ex);
            if (!text(body, "email").equalsIgnoreCase(user.profile.get("email").getAsString())) throw new ApiError(403, "Not this user's email");
            if (text(body, "key").isEmpty()) throw new ApiError(400, "An agreement needs its key");
            user.covidAgreements.put(text(body, "key"), body.get("timestamp").getAsLong());
            return success();
        });
        routes.put("GET v1/locales", (ex, path, body) -> legalTerms());
        routes.put("GET v1/search", (ex, path, body) -> search(term(ex)));
        routes.put("GET v1/search/suggested", (ex, path, body) -> suggestions(term(ex)));
        routes.put("GET v1/events/home", (ex, path, body) -> homeEvents());
        routes.put("GET v1/events(/rescheduled)?", (ex, path, body) -> eventsFor(ex, path.group(1) != null));
        routes.put("GET v1/events/([^/]+)", (ex, path, body) -> byId(events, path.group(1), "event"));
        routes.put("GET v1/artists/([^/]+)", (ex, path, body) -> byId(artists, path.group(1), "artist"));
        routes.put("GET v1/venues/([^/]+)", (ex, path, body) -> byId(venues.values(), path.group(1), "venue"));
        routes.put("GET v1/locations", (ex, path, body) -> locationsByKeyword(ex));
        routes.put("GET v1/locations/ip", (ex, path, body) -> location(locationsByAddress.get(ex.getRemoteAddress().getAddress().getHostAddress())));
        routes.put("GET v1/locations/([^/]+)", (ex, path, body) -> location(path.group(1)));
        routes.put("POST v1/identity(/named)?", this::postIdentity);
        routes.put("POST v1/identity/location", (ex, path, body) -> {
            identityLocations.add(body);
            return success();
        });
    }

    /** Serves the API on 127.0.0.1:port. */
    public static TicketingApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TicketingApiServer api = new TicketingApiServer(server);
        server.createContext("/", api::serve);
        server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    /** The mails the API sent to an address (reset, verification), newest last. */
    public synchronized List<String> mailsTo(String email) {
        User user = usersByEmail.get(email.toLowerCase());
        return user == null ? new ArrayList<>() : new ArrayList<>(user.mails);
    }

    /**
     * Sells an order to the account of an email (the box office's side): the order as the order history gives it,
     * without its id, which the API gives.
     */
    public synchronized String addOrder(String email, JsonObject order) {
        User user = usersByEmail.get(email.toLowerCase());
        JsonObject stored = order.deepCopy();
        stored.addProperty("id", UUID.randomUUID().toString());
        stored.addProperty("updated", System.currentTimeMillis());
        user.orders.add(stored);
        return stored.get("id").getAsString();
    }

    /** Asks the account of an email for a one-time code, texted to this phone (the profile's phone), at each sign-in. */
    public synchronized void requireOtp(String email, String phone) {
        User user = usersByEmail.get(email.toLowerCase());
        user.phone = phone;
        JsonObject number = new JsonObject();
        number.addProperty("id", user.id);
        number.addProperty("number", phone);
        number.addProperty("countryCode", phone.startsWith("+1") ? "1" : "");
        user.profile.add("phone", number);
    }

    /** Makes the account of an email one made through Facebook sign-in: linked to that Facebook user, with no password it was told. */
    public synchronized void madeWithFacebook(String email, String facebookId) {
        User user = usersByEmail.get(email.toLowerCase());
        user.password = UUID.randomUUID().toString();
        user.profile.addProperty("hasPassword", false);
        JsonObject facebook = new JsonObject();
        facebook.addProperty("id", facebookId);
        facebook.addProperty("token", UUID.randomUUID().toString());
        user.profile.getAsJsonObject("social").add("facebook", facebook);
    }

    /** Takes back the one-time-code set-up of the account of an email: its protected actions answer 403 until a code is verified. */
    public synchronized void clearOtpSetUp(String email) {
        usersByEmail.get(email.toLowerCase()).profile.getAsJsonObject("attributes").addProperty("otp_set_up", "false");
    }

    /** The last code texted to the account of an email, or null. */
    public synchronized String otpCode(String email) {
        return usersByEmail.get(email.toLowerCase()).otpCode;
    }

    /** Marks the account of an email as one to migrate; a partner account's sign-in answers no email. */
    public synchronized void requireMigration(String email, boolean partner) {
        User user = usersByEmail.get(email.toLowerCase());
        user.migrationRequired = true;
        user.partner = partner;
    }

    /** Marks the e-mail of an account as not verified yet, or (false) as verified by the mailed link. */
    public synchronized void setEmailUnverified(String email, boolean unverified) {
        usersByEmail.get(email.toLowerCase()).emailUnverified = unverified;
    }

    /** Forgets the marketing consent answer of an account, as if never asked. */
    public synchronized void forgetMarketingConsent(String email) {
        usersByEmail.get(email.toLowerCase()).profile.add("marketingConsent", com.google.gson.JsonNull.INSTANCE);
    }

    /** The temporary password the last reset mail gave, or null. */
    public synchronized String temporaryPassword(String email) {
        return usersByEmail.get(email.toLowerCase()).temporaryPassword;
    }

    /** Links a mobile-id (flash) account of a region to the account of an email (the box office's side). */
    public synchronized void addFlashAccount(String email, long memberId, long mobileId, String regionId) {
        JsonObject account = new JsonObject();
        account.addProperty("memberId", memberId);
        account.addProperty("mobileId", mobileId);
        account.addProperty("token", UUID.randomUUID().toString());
        account.addProperty("regionId", regionId);
        account.addProperty("salesBalance", 0);
        account.add("bankAccounts", new JsonArray());
        account.add("transfers", new JsonArray());
        account.add("creditCards", new JsonArray());
        User user = usersByEmail.get(email.toLowerCase());
        user.profile.getAsJsonArray("flashSeats").add(account);
        user.migrationRequired = false;
    }

    /** Credits a flash account with the money of tickets it sold (the box office's side). */
    public synchronized void creditSalesBalance(String email, long memberId, double amount) throws Exception {
        JsonObject account = flashAccount(usersByEmail.get(email.toLowerCase()), String.valueOf(memberId));
        account.addProperty("salesBalance", account.get("salesBalance").getAsDouble() + amount);
    }

    /** The money transferred from a flash account to its bank accounts, oldest first. */
    public synchronized List<JsonObject> transfers(String email, long memberId) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement transfer : flashAccount(usersByEmail.get(email.toLowerCase()), String.valueOf(memberId)).getAsJsonArray("transfers")) {
            list.add(transfer.getAsJsonObject());
        }
        return list;
    }

    /** Adds a charity that the donations page offers. */
    public synchronized void addCharity(String id, String name) {
        charities.put(id, name);
    }

    /** Adds a location that searches find; callers from the given address (may be null) are placed there. */
    public synchronized void addLocation(String id, String city, String countryCode, String postalCode, String address) {
        JsonObject location = new JsonObject();
        location.addProperty("id", id);
        location.addProperty("city", city);
        location.addProperty("countryCode", countryCode);
        location.addProperty("postalCode", postalCode);
        locations.put(id, location);
        if (address != null) locationsByAddress.put(address, id);
    }

    public synchronized void addArtist(String id, String name) {
        JsonObject artist = new JsonObject();
        artist.addProperty("id", id);
        artist.addProperty("name", name);
        artists.add(artist);
    }

    public synchronized void addVenue(String id, String title, String city) {
        JsonObject venue = new JsonObject();
        venue.addProperty("id", id);
        venue.addProperty("title", title);
        venue.addProperty("city", city);
        venues.put(id, venue);
    }

    /** Adds an event on sale at a venue added before, starting at an ISO-8601 UTC time; its end and doors are unknown. */
    public synchronized void addEvent(String id, String title, String venueId, String startUtc) {
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("title", title);
        JsonObject start = new JsonObject();
        start.addProperty("date", startUtc);
        event.add("startDateUTC", start);
        event.add("endDate", new JsonObject());
        event.add("doorsOpenedTimeUTC", new JsonObject());
        event.addProperty("isDateOnly", false);
        event.addProperty("ticketingStatus", "OnSale");
        event.add("venue", venues.get(venueId));
        events.add(event);
    }

    /**
     * Adds what the API gives of an event added before, beyond searches: e.g. categories, artistIds, featured,
     * ticketBack, safetyIcons, ticketingStatus.
     */
    public synchronized void addEventDetails(String id, JsonObject details) {
        JsonObject event = events.stream().filter(e -> text(e, "id").equals(id)).findFirst().orElseThrow(IllegalArgumentException::new);
        for (Map.Entry<String, JsonElement> detail : details.entrySet()) event.add(detail.getKey(), detail.getValue());
    }

    private static JsonObject byId(Iterable<JsonObject> items, String id, String kind) throws ApiError {
        for (JsonObject item : items) if (text(item, "id").equals(id)) return item;
        throw new ApiError(404, "No such " + kind);
    }

    private static long startOf(JsonObject event) {
        return java.time.OffsetDateTime.parse(event.getAsJsonObject("startDateUTC").get("date").getAsString()).toInstant().toEpochMilli();
    }

    /** Events from now on, as the home screen lists them. */
    private JsonArray homeEvents() {
        JsonArray found = new JsonArray();
        for (JsonObject event : events) {
            if (startOf(event) < System.currentTimeMillis()) continue;
            JsonObject home = new JsonObject();
            home.add("id", event.get("id"));
            home.add("title", event.get("title"));
            home.add("startTime", event.get("startDateUTC"));
            home.add("venueName", event.getAsJsonObject("venue").get("title"));
            home.add("dateOnly", event.get("isDateOnly"));
            found.add(home);
        }
        return found;
    }

    /**
     * Events of any of the categories, of a venue, of an artist, starting from/to (milliseconds) as asked; only
     * rescheduled ones (and only featured ones if asked) when [rescheduled].
     */
    private JsonArray eventsFor(HttpExchange exchange, boolean rescheduled) {
        Map<String, List<String>> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) query.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(parts[1]);
        }
        JsonArray found = new JsonArray();
        for (JsonObject event : events) {
            List<String> categories = query.get("category");
            if (categories != null && (!event.has("categories") || categories.stream().noneMatch(c -> event.getAsJsonArray("categories").contains(new com.google.gson.JsonPrimitive(c))))) continue;
            if (query.containsKey("venueId") && !text(event.getAsJsonObject("venue"), "id").equals(query.get("venueId").get(0))) continue;
            if (query.containsKey("artistId") && (!event.has("artistIds") || !event.getAsJsonArray("artistIds").contains(new com.google.gson.JsonPrimitive(query.get("artistId").get(0))))) continue;
            if (query.containsKey("from") && startOf(event) < Long.parseLong(query.get("from").get(0))) continue;
            if (query.containsKey("to") && startOf(event) > Long.parseLong(query.get("to").get(0))) continue;
            if (rescheduled && !text(event, "ticketingStatus").startsWith("Rescheduled")) continue;
            if (rescheduled && query.containsKey("featured") && Boolean.parseBoolean(query.get("featured").get(0)) && !(event.has("featured") && event.get("featured").getAsBoolean())) continue;
            found.add(event);
        }
        return found;
    }

    private static String term(HttpExchange exchange) throws ApiError {
        String query = exchange.getRequestURI().getQuery();
        Matcher term = Pattern.compile("(?:^|&)term=([^&]*)").matcher(query == null ? "" : query);
        if (!term.find() || term.group(1).trim().isEmpty()) throw new ApiError(400, "A search term is needed");
        return term.group(1).trim().toLowerCase();
    }

    /** Events, artists and venues whose title, name or city holds the term, ignoring case. */
    private JsonObject search(String term) {
        JsonObject found = new JsonObject();
        found.add("events", matching(events, term, "title"));
        found.add("artists", matching(artists, term, "name"));
        JsonArray foundVenues = matching(venues.values(), term, "title");
        for (JsonElement venue : matching(venues.values(), term, "city")) {
            if (!foundVenues.contains(venue)) foundVenues.add(venue);
        }
        found.add("venues", foundVenues);
        return found;
    }

    /** Titles and names that start with the term, each once. */
    private JsonArray suggestions(String term) {
        JsonArray names = new JsonArray();
        for (JsonObject item : events) if (text(item, "title").toLowerCase().startsWith(term) && !names.contains(item.get("title"))) names.add(item.get("title"));
        for (JsonObject item : artists) if (text(item, "name").toLowerCase().startsWith(term) && !names.contains(item.get("name"))) names.add(item.get("name"));
        for (JsonObject item : venues.values()) if (text(item, "title").toLowerCase().startsWith(term) && !names.contains(item.get("title"))) names.add(item.get("title"));
        return names;
    }

    private static JsonArray matching(Iterable<JsonObject> items, String term, String field) {
        JsonArray found = new JsonArray();
        for (JsonObject item : items) if (text(item, field).toLowerCase().contains(term)) found.add(item);
        return found;
    }

    private JsonObject location(String id) throws ApiError {
        JsonObject location = id == null ? null : locations.get(id);
        if (location == null) throw new ApiError(404, "No such location");
        return location;
    }

    /** Locations whose city or postal code starts with the keyword, ignoring case. */
    private JsonArray locationsByKeyword(HttpExchange exchange) throws ApiError {
        String query = exchange.getRequestURI().getQuery();
        Matcher keyword = Pattern.compile("(?:^|&)keyword=([^&]*)").matcher(query == null ? "" : query);
        if (!keyword.find() || keyword.group(1).isEmpty()) throw new ApiError(400, "A keyword is needed");
        String prefix = keyword.group(1).toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject location : locations.values()) {
            if (text(location, "city").toLowerCase().startsWith(prefix) || text(location, "postalCode").toLowerCase().startsWith(prefix)) found.add(location);
        }
        return found;
    }

    /** The donations page: a button per charity, handing its id and name to the app's "Android" script interface. */
    private String donationsPage() {
        StringBuilder page = new StringBuilder("<html><body>");
        for (Map.Entry<String, String> charity : charities.entrySet()) {
            page.append("<button onclick='Android.selectCharity(").append(gson.toJson(charity.getKey())).append(", ")
                    .append(gson.toJson(charity.getValue())).append(")'>").append(charity.getValue()).append("</button>");
        }
        return page.append("</body></html>").toString();
    }

    /** The help page about an order (any account's) of the order number and region asked. */
    private String helpPage(HttpExchange exchange) throws ApiError {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) query.put(parts[0], java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        for (User user : usersByEmail.values()) {
            for (JsonObject order : user.orders) {
                if (text(order, "orderNumber").equals(query.get("order")) && text(order, "regionId").equals(query.get("region"))) {
                    return "<html><body><h1>Help with order " + text(order, "orderNumber") + "</h1><p>"
                            + text(order.getAsJsonObject("event"), "title") + "</p></body></html>";
                }
            }
        }
        throw new ApiError(404, "No such order");
    }

    /** The agreements (their keys) the account of an email sent. */
    public synchronized java.util.Set<String> covidAgreements(String email) {
        return new java.util.HashSet<>(usersByEmail.get(email.toLowerCase()).covidAgreements.keySet());
    }

    /** The identity last posted under an app id, or null. */
    public synchronized JsonObject identity(String axsAppId) {
        return identities.get(axsAppId);
    }

    /** Sends a notification to the inbox of the account of an email (the push service's side). */
    public synchronized void notifyUser(String email, String title, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", UUID.randomUUID().toString());
        notification.addProperty("title", title);
        notification.addProperty("message", message);
        notification.addProperty("createdAt", System.currentTimeMillis());
        notification.addProperty("read", false);
        inboxes.computeIfAbsent("users/" + usersByEmail.get(email.toLowerCase()).id, k -> new ArrayList<>()).add(0, notification);
    }

    /** The push token registered for an app identity, or null. */
    public synchronized String pushToken(String axsAppId) {
        return pushTokens.get(axsAppId);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String key = exchange.getRequestMethod() + " " + path;
        int code = 404;
        Object answer = error("No such endpoint: " + key);
        try {
            JsonObject body = readBody(exchange);
            for (Map.Entry<String, Route> route : routes.entrySet()) {
                Matcher matcher = Pattern.compile(route.getKey()).matcher(key);
                if (matcher.matches()) {
                    answer = route.getValue().handle(exchange, matcher, body);
                    code = 200;
                    break;
                }
            }
        } catch (ApiError e) {
            code = e.code;
            answer = error(e.getMessage());
        }
        boolean page = answer instanceof String;
        byte[] bytes = (page ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html" : "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject readBody(HttpExchange exchange) throws ApiError {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "Unreadable body");
        }
    }

    private Object signUp(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        String email = text(body, "email").toLowerCase();
        String password = text(body, "password");
        if (!email.contains("@") || password.isEmpty()) throw new ApiError(400, "An email and a password are needed");
        if (usersByEmail.containsKey(email)) throw new ApiError(403, "This email already has an account");
        JsonObject profile = new JsonObject();
        profile.addProperty("id", String.valueOf(nextUserId++));
        profile.addProperty("email", email);
        profile.addProperty("firstName", text(body, "firstName"));
        profile.addProperty("lastName", text(body, "lastName"));
        if (body.has("location")) profile.add("location", body.get("location"));
        profile.addProperty("marketingConsent", body.has("marketingConsent") && body.get("marketingConsent").getAsBoolean());
        profile.addProperty("privacyPolicyUrl", text(body, "privacyPolicyUrl"));
        profile.addProperty("termsUrl", text(body, "termsUrl"));
        profile.add("social", new JsonObject());
        profile.add("flashSeats", new JsonArray());
        profile.add("attributes", new JsonObject());
        profile.getAsJsonObject("attributes").addProperty("otp_set_up", "true");
        profile.addProperty("hasPassword", true);
        User user = new User(profile.get("id").getAsString(), password, profile);
        usersByEmail.put(email, user);
        return signInAnswer(user);
    }

    private Object signIn(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = usersByEmail.get(text(body, "email").toLowerCase());
        String password = text(body, "password");
        if (user == null || !(user.password.equals(password) || password.equals(user.temporaryPassword))) {
            throw new ApiError(401, "Wrong email or password");
        }
        JsonObject answer = signInAnswer(user);
        answer.addProperty("stale_password", password.equals(user.temporaryPassword));
        if (user.phone != null) {
            user.mfaToken = UUID.randomUUID().toString();
            user.otpCode = newOtpCode();
            answer.getAsJsonObject("oauth").addProperty("mfa_token", user.mfaToken);
        }
        return answer;
    }

    private Object refresh(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = refreshTokens.remove(text(body, "refresh_token"));
        if (user == null) throw new ApiError(401, "Unknown refresh token");
        return issueTokens(user);
    }

    private Object resetPassword(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        String email = text(body, "email").toLowerCase();
        User user = usersByEmail.get(email);
        if (user == null) throw new ApiError(404, "No account has this email");
        user.mails.add("reset-password");
        user.temporaryPassword = UUID.randomUUID().toString().substring(0, 8);
        JsonObject answer = new JsonObject();
        answer.addProperty("email", email);
        answer.addProperty("sent", true);
        return answer;
    }

    private Object saveProfile(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = user(exchange);
        for (String field : new String[]{"firstName", "lastName", "location", "marketingConsent", "privacyPolicyUrl", "termsUrl", "social"}) {
            if (body.has(field)) user.profile.add(field, body.get(field));
        }
        if (body.has("email")) {
            String email = text(body, "email").toLowerCase();
            User other = usersByEmail.get(email);
            if (other != null && other != user) throw new ApiError(409, "This email already has an account");
            usersByEmail.remove(user.profile.get("email").getAsString());
            user.profile.addProperty("email", email);
            usersByEmail.put(email, user);
            user.emailUnverified = true; // a new address is verified by its mail
        }
        return user.profile;
    }

    private Object setPassword(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = user(exchange);
        if (!user.id.equals(path.group(2))) throw new ApiError(403, "Not this user's password");
        String password = text(body, "password");
        if (password.length() < 6) throw new ApiError(400, "The password is too short");
        user.password = password;
        user.temporaryPassword = null;
        user.profile.addProperty("hasPassword", true);
        return success();
    }

    private static String newOtpCode() {
        return String.format("%06d", new java.util.Random().nextInt(1_000_000));
    }

    /** Texts a new code to the account's phone (or to the number given). */
    private Object requestOtp(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = user(exchange);
        String phone = text(body, "phoneNumber").isEmpty() ? user.phone : text(body, "phoneNumber");
        if (phone == null) throw new ApiError(400, "A phone number is needed");
        if (user.mfaToken == null) user.mfaToken = UUID.randomUUID().toString();
        user.otpCode = newOtpCode();
        JsonObject answer = new JsonObject();
        answer.addProperty("mfaToken", user.mfaToken);
        answer.addProperty("phoneNumber", phone);
        return answer;
    }

    private Object verifyOtp(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = user(exchange);
        if (user.otpCode == null || !user.otpCode.equals(text(body, "code")) || !text(body, "mfaToken").equals(user.mfaToken)) {
            throw new ApiError(401, "Wrong code");
        }
        user.otpCode = null;
        user.mfaToken = null;
        user.profile.getAsJsonObject("attributes").addProperty("otp_set_up", "true");
        JsonObject answer = new JsonObject();
        answer.add("oauth", issueTokens(user));
        answer.addProperty("cookie", UUID.randomUUID().toString());
        otpCookies.add(answer.get("cookie").getAsString());
        return answer;
    }

    /** A protected action needs the user's one-time codes set up or the cookie of a verified code. */
    private void checkOtp(HttpExchange exchange, User user) throws ApiError {
        JsonObject attributes = user.profile.getAsJsonObject("attributes");
        boolean setUp = attributes.has("otp_set_up") && attributes.get("otp_set_up").getAsString().equals("true");
        if (!setUp && !otpCookies.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")))) {
            throw new ApiError(403, "A one-time code is needed");
        }
    }

    private Object flashAccounts(JsonObject body) {
        JsonObject answer = new JsonObject();
        JsonArray members = new JsonArray();
        for (User user : usersByEmail.values()) {
            for (JsonElement flash : user.profile.getAsJsonArray("flashSeats")) {
                for (JsonElement asked : body.has("users") ? body.getAsJsonArray("users") : new JsonArray()) {
                    JsonObject account = flash.getAsJsonObject();
                    if (account.get("memberId").equals(asked.getAsJsonObject().get("memberId"))) {
                        JsonObject member = account.deepCopy();
                        JsonObject preferences = new JsonObject();
                        for (String field : new String[]{"email", "firstName", "lastName"}) {
                            preferences.add(field, user.profile.get(field));
                        }
                        member.add("preferences", preferences);
                        members.add(member);
                    }
                }
            }
        }
        answer.add("members", members);
        return answer;
    }

    private Object postIdentity(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        String appId = text(body, "axsAppId");
        if (appId.isEmpty()) throw new ApiError(400, "An identity needs its app id");
        if (path.group(1) != null && !body.has("userProfileId")) throw new ApiError(400, "A named identity needs a user");
        identities.put(appId, body);
        return success();
    }

    private Object orders(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = owner(exchange, path.group(1));
        String query = exchange.getRequestURI().getQuery();
        Matcher since = Pattern.compile("(?:^|&)since=(\\d+)").matcher(query == null ? "" : query);
        long from = since.find() ? Long.parseLong(since.group(1)) : 0;
        Matcher statuses = Pattern.compile("(?:^|&)statuses=([^&]*)").matcher(query == null ? "" : query);
        List<String> wanted = statuses.find() ? java.util.Arrays.asList(statuses.group(1).split(",")) : null;
        JsonArray orders = new JsonArray();
        for (JsonObject order : user.orders) {
            if (order.get("updated").getAsLong() < from) continue;
            if (wanted == null) {
                orders.add(order);
                continue;
            }
            // only the tickets in the statuses asked, and only orders that have some
            JsonObject kept = order.deepCopy();
            JsonArray tickets = new JsonArray();
            for (JsonElement ticket : order.getAsJsonArray("tickets")) {
                if (wanted.contains(ticket.getAsJsonObject().get("status").getAsString())) tickets.add(ticket);
            }
            kept.add("tickets", tickets);
            if (tickets.size() > 0) orders.add(kept);
        }
        JsonObject history = new JsonObject();
        history.add("orders", orders);
        history.addProperty("updateDate", System.currentTimeMillis());
        return history;
    }

    /** A refund (or, with a charity, a donation) of a Veritix order, or of the Flash tickets of the orders named. */
    private Object requestRefund(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = owner(exchange, path.group(1));
        JsonElement numbers = body.get("orderNumber");
        if (numbers == null) throw new ApiError(400, "No order to refund");
        List<String> wanted = new ArrayList<>();
        if (numbers.isJsonArray()) {
            for (JsonElement number : numbers.getAsJsonArray()) wanted.add(number.getAsString());
        } else {
            wanted.add(numbers.getAsString());
        }
        String status = body.has("selectedDonateId") ? "DonationPending" : "Pending";
        boolean found = false;
        for (JsonObject order : user.orders) {
            if (!order.get("regionId").getAsString().equals(text(body, "regionId"))) continue;
            if ("veritix".equalsIgnoreCase(text(order, "system")) && wanted.contains(text(order, "orderNumber"))) {
                order.addProperty("refundStatus", status);
                found = true;
            }
            for (JsonElement element : order.getAsJsonArray("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (wanted.contains(text(ticket, "primaryOrderId"))) {
                    ticket.addProperty("refundStatus", status);
                    found = true;
                }
            }
            if (found) order.addProperty("updated", System.currentTimeMillis());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", found);
        return answer;
    }

    /**
     * Shares (recipient and ticket names), revokes (ticket names), transfers (recipient and ticket ids) or recalls
     * (transfer ids) tickets of an order, as the body says.
     */
    private Object changeTicketStatus(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = owner(exchange, path.group(1));
        String orderNumber = path.group(2).replace('+', ' ');
        JsonObject order = null;
        for (JsonObject candidate : user.orders) {
            if (orderNumber.equals(text(candidate, "orderNumber"))) order = candidate;
        }
        if (order == null) throw new ApiError(404, "No such order");
        JsonObject recipient = body.has("recipient") ? body.getAsJsonObject("recipient") : null;
        if (recipient != null && !text(recipient, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "The recipient needs a valid email");
        }
        if (recipient != null) checkOtp(exchange, user);
        List<String> names = strings(body, "ticketNames");
        List<String> ids = strings(body, "ticketIds");
        int changed = 0;
        for (JsonElement element : order.getAsJsonArray("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            JsonObject forwarded = ticket.has("forwardedTo") ? ticket.getAsJsonObject("forwardedTo") : null;
            boolean recall = forwarded != null && ids.contains(text(forwarded, "transferActionId"));
            if (recall) {
                ticket.addProperty("status", 1);
                ticket.remove("forwardedTo");
            } else if (names.contains(text(ticket, "name")) || ids.contains(text(ticket, "id"))) {
                if (recipient == null) {
                    ticket.addProperty("status", 4);
                    ticket.remove("forwardedTo");
                } else {
                    JsonObject to = recipient.deepCopy();
                    to.addProperty("transferActionId", UUID.randomUUID().toString());
                    if (body.has("message")) to.add("message", body.get("message"));
                    ticket.addProperty("status", body.has("ticketIds") ? 12 : 2);
                    ticket.add("forwardedTo", to);
                }
            } else {
                continue;
            }
            changed++;
        }
        if (changed == 0) throw new ApiError(400, "No ticket of the order was named");
        order.addProperty("updated", System.currentTimeMillis());
        return success();
    }

    /** The people the user's tickets went to (transferred or shared), each once. */
    private JsonArray recentContacts(User user) {
        Map<String, JsonObject> contacts = new java.util.LinkedHashMap<>();
        for (JsonObject order : user.orders) {
            for (JsonElement element : order.getAsJsonArray("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (!ticket.has("forwardedTo")) continue;
                JsonObject to = ticket.getAsJsonObject("forwardedTo");
                JsonObject contact = new JsonObject();
                contact.add("emailAddress", to.get("email"));
                contact.add("firstName", to.get("firstName"));
                contact.add("lastName", to.get("lastName"));
                contacts.putIfAbsent(text(to, "email").toLowerCase(), contact);
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject contact : contacts.values()) answer.add(contact);
        return answer;
    }

    private JsonObject order(User user, String orderNumber) throws ApiError {
        for (JsonObject candidate : user.orders) {
            if (orderNumber.replace('+', ' ').equals(text(candidate, "orderNumber"))) return candidate;
        }
        throw new ApiError(404, "No such order");
    }

    /** Starts turning tickets of an order of the context named into mobile-id tickets. */
    private Object convertTickets(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        JsonObject order = order(owner(exchange, path.group(1)), path.group(2));
        String context = text(body, "contextId");
        if (!context.equals(text(order, "contextId")) && !context.equals(text(order, "veritixContextId"))) {
            throw new ApiError(400, "The order is not of this context");
        }
        List<String> ids = strings(body, "ticketIds");
        int pending = 0;
        for (JsonElement element : order.getAsJsonArray("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ids.contains(text(ticket, "id")) && !(ticket.has("isFlashSeat") && ticket.get("isFlashSeat").getAsBoolean())) {
                ticket.addProperty("conversionPending", true);
                pending++;
            }
        }
        if (pending == 0 || pending != ids.size()) throw new ApiError(400, "Only tickets of the order not yet mobile can be converted");
        JsonObject answer = new JsonObject();
        answer.addProperty("conversionId", UUID.randomUUID().toString());
        return answer;
    }

    /** Finishes the pending conversions of the order and tells which of the tickets asked about are mobile-id now. */
    private Object conversionStatus(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        JsonObject order = order(owner(exchange, path.group(1)), path.group(2));
        String query = exchange.getRequestURI().getQuery();
        Matcher asked = Pattern.compile("(?:^|&)ticketIds=([^&]*)").matcher(query == null ? "" : query);
        List<String> ids = asked.find() ? java.util.Arrays.asList(asked.group(1).split(",")) : new ArrayList<>();
        JsonArray converted = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.remove("conversionPending") != null) {
                ticket.addProperty("isFlashSeat", true);
                order.addProperty("updated", System.currentTimeMillis());
            }
            if (ids.contains(text(ticket, "id")) && ticket.has("isFlashSeat") && ticket.get("isFlashSeat").getAsBoolean()) {
                converted.add(text(ticket, "id"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isConverted", !ids.isEmpty() && converted.size() == ids.size());
        answer.add("convertedTicketIds", converted);
        return answer;
    }

    /** The seller pays a tenth of the price of each ticket sold. */
    private Object sellerFees(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        owner(exchange, path.group(1));
        double price = body.get("pricePerTicket").getAsDouble();
        int count = strings(body, "ticketIds").size();
        if (price <= 0 || count == 0) throw new ApiError(400, "A price and tickets are needed");
        JsonObject fees = new JsonObject();
        fees.addProperty("pricePerTicket", price);
        fees.addProperty("feePerTicket", price * SELLER_FEE);
        fees.addProperty("totalPayout", count * price * (1 - SELLER_FEE));
        return fees;
    }

    private Object listTickets(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = owner(exchange, path.group(1));
        List<String> ids = strings(body, "ticketIds");
        JsonObject listing = new JsonObject();
        listing.addProperty("listingId", UUID.randomUUID().toString());
        listing.add("price", body.get("price"));
        listing.add("splitFormat", body.get("splitFormat"));
        listing.add("expirationFormat", body.get("expirationFormat"));
        JsonObject onTicket = new JsonObject();
        onTicket.add("id", listing.get("listingId"));
        onTicket.add("pricePerTicket", listing.get("price"));
        onTicket.add("splitFormat", listing.get("splitFormat"));
        onTicket.add("expirationFormat", listing.get("expirationFormat"));
        JsonArray listed = new JsonArray();
        for (JsonObject order : user.orders) {
            if (!text(order, "orderNumber").equals(text(body, "orderNumber"))) continue;
            for (JsonElement element : order.getAsJsonArray("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (ids.contains(text(ticket, "id")) && ticket.get("status").getAsInt() == 1) listed.add(ticket.deepCopy());
            }
            if (listed.size() != ids.size()) throw new ApiError(400, "Only available tickets of the order can be sold");
            onTicket.add("tickets", listed);
            for (JsonElement element : order.getAsJsonArray("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (ids.contains(text(ticket, "id"))) {
                    ticket.addProperty("status", 15);
                    ticket.add("listing", onTicket);
                }
            }
            order.addProperty("updated", System.currentTimeMillis());
            return listing;
        }
        throw new ApiError(404, "No such order");
    }

    private Object retractListing(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        User user = owner(exchange, path.group(1));
        int retracted = 0;
        for (JsonObject order : user.orders) {
            for (JsonElement element : order.getAsJsonArray("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (ticket.has("listing") && text(ticket.getAsJsonObject("listing"), "id").equals(text(body, "listingId"))) {
                    ticket.addProperty("status", 1);
                    ticket.remove("listing");
                    order.addProperty("updated", System.currentTimeMillis());
                    retracted++;
                }
            }
        }
        if (retracted == 0) throw new ApiError(404, "No such listing");
        return success();
    }

    /** A user's inbox (signed in as that user) or an app identity's. */
    private List<JsonObject> inbox(HttpExchange exchange, Matcher path) throws ApiError {
        if (path.group(1).equals("users")) owner(exchange, path.group(2));
        return inboxes.computeIfAbsent(path.group(1) + "/" + path.group(2), k -> new ArrayList<>());
    }

    private Object notifications(HttpExchange exchange, Matcher path) throws ApiError {
        List<JsonObject> inbox = inbox(exchange, path);
        String query = exchange.getRequestURI().getQuery();
        Matcher page = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query == null ? "" : query);
        Matcher rows = Pattern.compile("(?:^|&)rows=(\\d+)").matcher(query == null ? "" : query);
        int size = rows.find() ? Integer.parseInt(rows.group(1)) : inbox.size();
        int from = Math.min(inbox.size(), (page.find() ? Integer.parseInt(page.group(1)) - 1 : 0) * size);
        JsonArray list = new JsonArray();
        for (JsonObject notification : inbox.subList(from, Math.min(inbox.size(), from + size))) list.add(notification);
        JsonObject answer = new JsonObject();
        answer.add("notifications", list);
        return answer;
    }

    private JsonObject notification(HttpExchange exchange, Matcher path) throws ApiError {
        for (JsonObject notification : inbox(exchange, path)) {
            if (text(notification, "id").equals(path.group(3))) return notification;
        }
        throw new ApiError(404, "No such notification");
    }

    private Object unreadCount(HttpExchange exchange, Matcher path) throws ApiError {
        int count = 0;
        for (JsonObject notification : inbox(exchange, path)) {
            if (!notification.get("read").getAsBoolean()) count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }

    private Object registerPushToken(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        String token = text(body, "pushToken");
        if (token.isEmpty()) throw new ApiError(400, "A push token is needed");
        pushTokens.put(path.group(1), token);
        return success();
    }

    /** The flash account of the path's member id, linked to the path's user (the signed-in one). */
    private JsonObject flashAccount(HttpExchange exchange, Matcher path) throws ApiError {
        return flashAccount(owner(exchange, path.group(1)), path.group(2));
    }

    private static JsonObject flashAccount(User user, String memberId) throws ApiError {
        for (JsonElement flash : user.profile.getAsJsonArray("flashSeats")) {
            if (text(flash.getAsJsonObject(), "memberId").equals(memberId)) return flash.getAsJsonObject();
        }
        throw new ApiError(404, "No such flash account");
    }

    private static JsonObject balance(JsonObject account) {
        JsonObject answer = new JsonObject();
        answer.add("balance", account.get("salesBalance"));
        return answer;
    }

    private Object addBankAccount(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        JsonObject account = flashAccount(exchange, path);
        String routing = text(body, "routingNumber");
        String number = text(body, "accountNumber");
        if (!routing.matches("[0-9]{9}")) throw new ApiError(400, "A routing number has 9 digits");
        if (!number.matches("[0-9]{4,17}")) throw new ApiError(400, "An account number has 4 to 17 digits");
        JsonObject bankAccount = new JsonObject();
        bankAccount.addProperty("id", UUID.randomUUID().toString());
        for (String field : new String[]{"firstName", "lastName", "accountNumber", "accountType"}) {
            bankAccount.add(field, body.get(field));
        }
        account.getAsJsonArray("bankAccounts").add(bankAccount);
        return bankAccount;
    }

    private Object deleteBankAccount(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        JsonObject account = flashAccount(exchange, path);
        JsonArray bankAccounts = account.getAsJsonArray("bankAccounts");
        for (int i = 0; i < bankAccounts.size(); i++) {
            if (text(bankAccounts.get(i).getAsJsonObject(), "id").equals(path.group(3))) {
                bankAccounts.remove(i);
                return balance(account);
            }
        }
        throw new ApiError(404, "No such bank account");
    }

    private Object addCreditCard(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        JsonObject account = flashAccount(exchange, path);
        String number = text(body, "number");
        if (!number.matches("[0-9]{13,19}")) throw new ApiError(400, "A card number has 13 to 19 digits");
        JsonObject card = new JsonObject();
        card.addProperty("id", UUID.randomUUID().toString());
        card.addProperty("type", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard" : number.startsWith("3") ? "Amex" : "Card");
        card.addProperty("lastDigits", number.substring(number.length() - 4));
        card.add("expirationMonth", body.get("expirationMonth"));
        card.add("expirationYear", body.get("expirationYear"));
        account.getAsJsonArray("creditCards").add(card);
        return card;
    }

    private Object transferBalance(HttpExchange exchange, Matcher path, JsonObject body) throws ApiError {
        JsonObject account = flashAccount(exchange, path);
        checkOtp(exchange, user(exchange));
        String to = text(body, "accountId");
        boolean known = false;
        for (JsonElement bankAccount : account.getAsJsonArray("bankAccounts")) {
            known |= text(bankAccount.getAsJsonObject(), "id").equals(to);
        }
        if (!known) throw new ApiError(404, "No such bank account");
        double amount = body.has("amount") ? body.get("amount").getAsDouble() : 0;
        double balance = account.get("salesBalance").getAsDouble();
        if (amount <= 0 || amount > balance + 0.005) throw new ApiError(400, "The amount must be above 0 and at most the balance");
        account.addProperty("salesBalance", Math.round((balance - amount) * 100) / 100.0);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("accountId", to);
        transfer.addProperty("amount", amount);
        account.getAsJsonArray("transfers").add(transfer);
        return balance(account);
    }

    private User owner(HttpExchange exchange, String userId) throws ApiError {
        User user = user(exchange);
        if (!user.id.equals(userId)) throw new ApiError(403, "Not this user's orders");
        return user;
    }

    private static List<String> strings(JsonObject body, String name) {
        List<String> values = new ArrayList<>();
        if (body.has(name)) {
            for (JsonElement value : body.getAsJsonArray(name)) values.add(value.getAsString());
        }
        return values;
    }

    private Object legalTerms() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonObject terms = new JsonObject();
        terms.addProperty("privacyPolicyUrl", base + "legal/privacy");
        terms.addProperty("termsUrl", base + "legal/terms");
        terms.addProperty("isMarketingConsentSupported", true);
        return terms;
    }

    private JsonObject signInAnswer(User user) {
        JsonObject profile = user.profile;
        JsonObject answer = new JsonObject();
        if (!user.partner) answer.add("email", profile.get("email"));
        answer.addProperty("userId", user.id);
        JsonObject name = new JsonObject();
        name.add("first", profile.get("firstName"));
        name.add("last", profile.get("lastName"));
        answer.add("name", name);
        answer.add("oauth", issueTokens(user));
        answer.addProperty("login_hash", UUID.nameUUIDFromBytes(user.id.getBytes(StandardCharsets.UTF_8)).toString());
        answer.addProperty("code", user.migrationRequired ? 1 : 0);
        if (!profile.get("marketingConsent").isJsonNull()) answer.addProperty("marketing_consent", profile.get("marketingConsent").getAsString());
        answer.addProperty("email_verified", !user.emailUnverified);
        answer.addProperty("stale_password", false);
        return answer;
    }

    private JsonObject issueTokens(User user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        JsonObject oauth = new JsonObject();
        oauth.addProperty("access_token", access);
        oauth.addProperty("refresh_token", refresh);
        oauth.addProperty("expires_in", TOKEN_SECONDS);
        return oauth;
    }

    private User user(HttpExchange exchange) throws ApiError {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        User user = header == null ? null : accessTokens.get(header.replaceFirst("^Bearer ", ""));
        if (user == null) throw new ApiError(401, "Sign in first");
        return user;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }
}
