/*
 * Serves the wallet and payment calls as JSON over HTTP on the loopback address, keeping every
 * account, token, card, payment and open transaction in in-memory maps rather than behind any real
 * service. Each request is handled under a lock on the server: the operation name is the last path
 * segment, or the one before it when the last is a version such as V2, and every body except the
 * VerifyEmail link is parsed as a JSON object. Register, logins, password reset, token refresh,
 * ScanCode and CancelPayment need no session; every other operation first looks up its
 * AccessToken, and an unknown or expired token gives status 401. Any other runtime error, such as
 * a missing field or a body that is not JSON, gives status 400 with error code 9999. Replies use
 * one envelope with Success and an Errors array. Tests drive the server through postTransaction,
 * which opens a merchant payment, expireAccessTokens, and the outbox, where verification and reset
 * mails are stored instead of being sent.
 */
package servers;

// Stand-in for the wallet service the app's AmexManager calls (R.string.AMEX_PROD / AMEX_Q2) and for the
// payment platform the wallet-payment SDK talks to (R.string.PAYDIANT_PROD / PAYDIANT_SANDBOX): on loopback,
// keeping accounts, tokens, PINs, cards, payments and privacy preferences in memory.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class WalletServer {
    /** The port R.string.AMEX_PROD names. */
    public static final int PORT = 18093;
    public static final int MAX_LOGIN_ATTEMPTS = 5;
    public static final int LOCK_SECONDS = 1800;
    public static final int TOKEN_SECONDS = 900;

    static class Account {
        int customerId, walletId, emailId, phoneId, failures, nextInstrument = 1;
        String proxyId, email, phone, firstName, lastName, password, pin, verifyToken;
        boolean emailVerified, deviceLinked;
        long lockedUntil;
        List<JsonObject> instruments = new ArrayList<>();
        List<JsonObject> payments = new ArrayList<>();
        JsonArray privacy;
    }

    static class Token { Account account; long expires; }

    private final HttpServer http;
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<Integer, Account> byCustomer = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> transactions = new HashMap<>();
    /** Mails the service has sent (verification and password reset), newest last. */
    public final List<String> outbox = new ArrayList<>();
    private int nextId = 1000;

    public WalletServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); }

    /** Ends every access token, as their lifetime running out would (the refresh tokens stay). */
    public synchronized void expireAccessTokens() { accessTokens.clear(); }

    /** Puts a merchant's payment request on the platform; its id is what the merchant's QR code holds. */
    public synchronized String postTransaction(String merchant, double amount, String address, String city, String state, String zip) {
        JsonObject t = new JsonObject();
        String id = String.valueOf(nextId++);
        t.addProperty("TransactionID", id);
        t.addProperty("MerchantName", merchant);
        t.addProperty("Amount", amount);
        t.addProperty("AddressLine1", address);
        t.addProperty("CityName", city);
        t.addProperty("RegionCode", state);
        t.addProperty("PostalCode", zip);
        t.addProperty("Status", "OPEN");
        transactions.put(id, t);
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] parts = path.split("/");
        int status = 200;
        JsonObject out;
        synchronized (this) {
            try {
                if (path.endsWith("/VerifyEmail")) {
                    out = verifyEmail(ex.getRequestURI().getQuery());
                } else {
                    JsonObject in = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    String op = parts.length >= 3 && parts[parts.length - 1].matches("V[0-9]+") ? parts[parts.length - 2] : parts[parts.length - 1];
                    out = call(op, in);
                }
            } catch (Unauthorized u) {
                status = 401;
                out = fail(4010, "Access token is not valid");
            } catch (RuntimeException e) {
                status = 400;
                out = fail(9999, "Bad request: " + e);
            }
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static class Unauthorized extends RuntimeException {}

    private JsonObject call(String op, JsonObject in) {
        switch (op) {
            case "Register": return register(in);
            case "LoginByPassword": return login(in, false);
            case "LoginByPIN": return login(in, true);
            case "ForgotPassword": {
                Account a = byEmail.get(str(in, "EmailAddress").toLowerCase(Locale.US));
                if (a == null) return fail(1301, "We could not find an account for this email address.");
                outbox.add("To: " + a.email + "\nReset your password: /ResetPassword?token=" + UUID.randomUUID());
                return ok("IsEmailTriggered", true);
            }
            case "RefreshAccessToken": {
                Account a = refreshTokens.get(str(in, "RefreshToken"));
                if (a == null) throw new Unauthorized();
                JsonObject r = ok(null, false);
                r.addProperty("AccessToken", newAccessToken(a));
                r.addProperty("ExpiresIn", String.valueOf(TOKEN_SECONDS));
                return r;
            }
            case "ScanCode": case "CancelPayment": return platform(op, in);
        }
        Account a = authorize(in);
        switch (op) {
            case "AuthorizationInit":
                if (in.get("CustomerID").getAsInt() != a.customerId || in.get("WalletID").getAsInt() != a.walletId) return fail(507, "This wallet does not belong to the signed-in user.");
                a.deviceLinked = true;
                return ok(null, false);
            case "UnlinkDevice":
                a.deviceLinked = false;
                return ok(null, false);
            case "ConfirmAndPay": return pay(a, in);
            case "Logout":
                accessTokens.remove(str(in, "AccessToken"));
                refreshTokens.remove(str(in, "RefreshToken"));
                return ok(null, false);
            case "GetCustomerProfile": return profile(a);
            case "AddPIN":
                if (a.pin != null) return fail(1401, "A PIN has already been created for this wallet.");
                a.pin = checkedPin(str(in, "PIN"));
                return a.pin == null ? fail(1402, "The PIN must be 4 digits.") : ok("IsPINAdded", true);
            case "ChangePIN": {
                if (a.pin == null || !a.pin.equals(str(in, "OldPIN"))) return fail(1403, "The current PIN is not correct.");
                String pin = checkedPin(str(in, "NewPIN"));
                if (pin == null) return fail(1402, "The PIN must be 4 digits.");
                a.pin = pin;
                return ok("IsPINChanged", true);
            }
            case "ResendVerificationEmail":
                if (a.emailVerified) return fail(1501, "Your email address is already verified.");
                sendVerification(a);
                return ok("IsVerifyTokenSent", true);
            case "VerifyPassword":
                return a.password.equals(str(in, "OldPassword")) ? ok("IsPasswordValid", true) : fail(1601, "The current password is not correct.");
            case "ChangePassword":
                if (!a.password.equals(str(in, "OldPassword"))) return fail(1601, "The current password is not correct.");
                if (!strongPassword(str(in, "NewPassword"))) return fail(1602, "The new password does not meet the requirements.");
                a.password = str(in, "NewPassword");
                return ok("IsPasswordChanged", true);
            case "ChangeEmail": {
                String email = str(in, "NewEmailAddress").toLowerCase(Locale.US);
                if (!email.contains("@")) return fail(1701, "Invalid email address.");
                if (byEmail.containsKey(email)) return fail(1702, "An account already exists for this email address.");
                byEmail.remove(a.email.toLowerCase(Locale.US));
                a.email = email;
                a.emailId = nextId++;
                a.emailVerified = false;
                byEmail.put(email, a);
                sendVerification(a);
                JsonObject r = ok("IsEmailChanged", true);
                r.addProperty("EmailID", a.emailId);
                return r;
            }
            case "ChangePhone": {
                String phone = str(in, "NewPhoneNumber");
                if (!phone.matches("[0-9]{10}")) return fail(1801, "Invalid phone number.");
                a.phone = str(in, "NewPhoneCountryCode") + phone;
                a.phoneId = nextId++;
                JsonObject r = ok("IsPhoneChanged", true);
                r.addProperty("PhoneID", a.phoneId);
                return r;
            }
            case "SetPrivacyPreferences":
                a.privacy = in.getAsJsonArray("PrivacyPreferences");
                return ok(null, false);
            case "AddInstrument": return addInstrument(a, in);
            case "GetWalletInstruments": {
                JsonObject r = ok(null, false);
                JsonArray list = new JsonArray();
                for (JsonObject i : a.instruments) {
                    i.addProperty("IsExpired", expired(i.get("ExpirationDate").getAsString()));
                    list.add(i);
                }
                r.add("WalletInstruments", list);
                return r;
            }
            case "DeleteInstrument": {
                JsonObject i = instrument(a, str(in, "InstrumentID"));
                if (i == null) return fail(1901, "Card not found.");
                a.instruments.remove(i);
                if ("Y".equals(i.get("DefaultInd").getAsString()) && !a.instruments.isEmpty()) {
                    JsonObject next = instrument(a, str(in, "NewDefaultInstrumentID"));
                    (next != null ? next : a.instruments.get(0)).addProperty("DefaultInd", "Y");
                }
                return ok("IsDeleted", true);
            }
            case "SetDefaultInstrument": {
                JsonObject i = instrument(a, str(in, "NewDefaultInstrumentID"));
                if (i == null) return fail(1901, "Card not found.");
                for (JsonObject o : a.instruments) o.addProperty("DefaultInd", o == i ? "Y" : "N");
                return ok("IsSuccess", true);
            }
            case "GetWalletPayments": {
                List<JsonObject> list = new ArrayList<>(a.payments);
                Comparator<JsonObject> by;
                switch (str(in, "SortField")) {
                    case "MERCHANT_NAME": by = Comparator.comparing(p -> p.get("MerchantName").getAsString().toLowerCase(Locale.US)); break;
                    case "TRANSACTION_AMOUNT": by = Comparator.comparingDouble(p -> p.get("Amount").getAsDouble()); break;
                    default: by = Comparator.comparingLong(p -> p.get("Time").getAsLong());
                }
                list.sort("DESC".equals(str(in, "SortOrder")) ? by.reversed() : by);
                int rows = in.has("RowsPerPage") ? in.get("RowsPerPage").getAsInt() : 100;
                int page = in.has("PageNumber") ? in.get("PageNumber").getAsInt() : 1;
                JsonArray arr = new JsonArray();
                for (int k = (page - 1) * rows; k < Math.min(list.size(), page * rows); k++) arr.add(list.get(k));
                JsonObject r = ok(null, false);
                r.add("TransactionList", arr);
                return r;
            }
        }
        return fail(9998, "Unknown service " + op);
    }

    private JsonObject register(JsonObject in) {
        String email = str(in, "EmailAddress").toLowerCase(Locale.US);
        if (byEmail.containsKey(email)) return fail(1102, "Sorry, we cannot create an account with the information provided.");
        if (!strongPassword(str(in, "Password"))) return fail(1103, "The password does not meet the requirements.");
        Account a = new Account();
        a.customerId = nextId++;
        a.walletId = nextId++;
        a.emailId = nextId++;
        a.phoneId = nextId++;
        a.proxyId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        a.email = email;
        a.phone = str(in, "PhoneCountryCode") + str(in, "PhoneNumber");
        a.firstName = str(in, "FirstName");
        a.lastName = str(in, "LastName");
        a.password = str(in, "Password");
        byEmail.put(email, a);
        byCustomer.put(a.customerId, a);
        sendVerification(a);
        JsonObject r = session(a);
        r.addProperty("EmailID", a.emailId);
        r.addProperty("PhoneID", a.phoneId);
        return r;
    }

    private JsonObject login(JsonObject in, boolean byPin) {
        Account a = byEmail.get(str(in, "EmailAddress").toLowerCase(Locale.US));
        if (a == null) return fail(1201, "The email address or password is not correct.");
        long now = System.currentTimeMillis();
        if (a.lockedUntil > now) {
            JsonObject r = fail(1203, "Your profile is locked. Please try again later.");
            r.addProperty("IsProfileLocked", true);
            r.addProperty("MaxLoginAttempts", MAX_LOGIN_ATTEMPTS);
            r.addProperty("RemainingSecondsToUnlock", (a.lockedUntil - now + 999) / 1000);
            return r;
        }
        boolean good = byPin ? a.pin != null && a.pin.equals(str(in, "PIN")) : a.password.equals(str(in, "Password"));
        if (!good) {
            if (++a.failures >= MAX_LOGIN_ATTEMPTS) {
                a.failures = 0;
                a.lockedUntil = now + LOCK_SECONDS * 1000L;
                return login(in, byPin);
            }
            JsonObject r = fail(1202, byPin ? "The PIN is not correct." : "The email address or password is not correct.");
            r.addProperty("MaxLoginAttempts", MAX_LOGIN_ATTEMPTS);
            return r;
        }
        a.failures = 0;
        return session(a);
    }

    private JsonObject session(Account a) {
        JsonObject r = ok(null, false);
        r.addProperty("CustomerID", a.customerId);
        r.addProperty("CustomerProxyIdentifier", a.proxyId);
        r.addProperty("WalletID", a.walletId);
        r.addProperty("AccessToken", newAccessToken(a));
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, a);
        r.addProperty("RefreshToken", refresh);
        r.addProperty("TokenType", "AccessToken");
        r.addProperty("ExpiresIn", String.valueOf(TOKEN_SECONDS));
        r.addProperty("IsProfileLocked", false);
        r.addProperty("MaxLoginAttempts", MAX_LOGIN_ATTEMPTS);
        return r;
    }

    private JsonObject profile(Account a) {
        JsonObject r = ok(null, false);
        r.addProperty("CustomerID", a.customerId);
        r.addProperty("CustomerProxyIdentifier", a.proxyId);
        r.addProperty("EmailID", a.emailId);
        r.addProperty("PhoneID", a.phoneId);
        r.addProperty("WalletID", a.walletId);
        r.addProperty("FirstName", a.firstName);
        r.addProperty("LastName", a.lastName);
        r.addProperty("MiddleName", "");
        r.addProperty("EmailAddress", a.email);
        r.addProperty("PhoneNumber", a.phone);
        r.addProperty("PhoneCountryCode", a.phone.substring(0, a.phone.length() - 10));
        r.addProperty("PhoneType", "M");
        r.addProperty("NoOfInstruments", a.instruments.size());
        r.addProperty("IsEmailVerified", a.emailVerified);
        r.addProperty("IsPINCreated", a.pin != null);
        return r;
    }

    private JsonObject addInstrument(Account a, JsonObject in) {
        JsonObject i = in.getAsJsonObject("Instrument");
        String number = str(i, "CardNumber").replace(" ", "");
        String cvv = str(in, "CVV");
        if (!luhn(number)) return fail(2001, "The card number is not valid.");
        if (!str(i, "ExpirationDate").matches("(0[1-9]|1[0-2])[0-9]{2}") || expired(str(i, "ExpirationDate"))) return fail(2002, "The card has expired.");
        if (!cvv.matches("[0-9]{3,4}")) return fail(2003, "The security code is not valid.");
        String last = number.substring(number.length() - 4);
        JsonObject c = new JsonObject();
        int id = a.nextInstrument++;
        c.addProperty("InstrumentID", id);
        c.addProperty("InstrumentSubType", Integer.parseInt(str(i, "InstrumentSubType")));
        c.addProperty("InstrumentNickName", str(i, "InstrumentNickName"));
        c.addProperty("InstrumentType", str(i, "InstrumentType"));
        c.addProperty("LastFour", last);
        c.addProperty("Status", "ACTIVE");
        c.addProperty("ExpirationDate", str(i, "ExpirationDate"));
        c.addProperty("CreatedDate", gmt("MM/dd/yyyy HH:mm", System.currentTimeMillis()));
        c.addProperty("DefaultInd", a.instruments.isEmpty() ? "Y" : str(i, "DefaultInd"));
        c.add("InstrumentAddress", i.get("InstrumentAddress"));
        if ("Y".equals(c.get("DefaultInd").getAsString())) for (JsonObject o : a.instruments) o.addProperty("DefaultInd", "N");
        a.instruments.add(c);
        JsonObject r = ok(null, false);
        r.addProperty("InstrumentID", id);
        r.addProperty("InstrumentProxyIdentifier", a.proxyId + "-" + id);
        return r;
    }

    /** The payment platform: a scanned code names an open transaction, which is then paid with a card or cancelled. */
    private JsonObject platform(String op, JsonObject in) {
        JsonObject t = transactions.get(str(in, "TransactionID"));
        if (t == null || !"OPEN".equals(t.get("Status").getAsString())) return fail(504, "This payment is no longer available.");
        if (op.equals("CancelPayment")) {
            t.addProperty("Status", "CANCELLED");
            return ok(null, false);
        }
        JsonObject r = ok(null, false);
        for (Map.Entry<String, JsonElement> e : t.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    private JsonObject pay(Account a, JsonObject in) {
        JsonObject t = transactions.get(str(in, "TransactionID"));
        if (t == null || !"OPEN".equals(t.get("Status").getAsString())) return fail(504, "This payment is no longer available.");
        if (!a.deviceLinked) return fail(505, "Payments are not set up on this device.");
        JsonObject card = instrument(a, str(in, "InstrumentID"));
        if (card == null || !"ACTIVE".equals(card.get("Status").getAsString()) || expired(card.get("ExpirationDate").getAsString()))
            return fail(506, "This card cannot be used.");
        long now = System.currentTimeMillis();
        JsonObject p = t.deepCopy();
        p.addProperty("Status", "APPROVED");
        p.addProperty("InstrumentID", card.get("InstrumentID").getAsInt());
        p.addProperty("CustomerID", a.customerId);
        p.addProperty("WalletID", a.walletId);
        p.addProperty("CurrencyCode", "USD");
        p.addProperty("CountryCode", "USA");
        p.addProperty("DateTime", gmt("MM/dd/yyyy HH:mm", now));
        p.addProperty("Time", now);
        p.addProperty("TransactionReference", UUID.randomUUID().toString());
        a.payments.add(p);
        t.addProperty("Status", "PAID");
        JsonObject r = ok(null, false);
        r.add("Payment", p);
        return r;
    }

    private JsonObject verifyEmail(String query) {
        for (Account a : byEmail.values())
            if (a.verifyToken != null && query != null && query.equals("token=" + a.verifyToken)) {
                a.emailVerified = true;
                a.verifyToken = null;
                return ok(null, false);
            }
        return fail(1502, "This link is no longer valid.");
    }

    private void sendVerification(Account a) {
        a.verifyToken = UUID.randomUUID().toString();
        outbox.add("To: " + a.email + "\nVerify your email: /VerifyEmail?token=" + a.verifyToken);
    }

    private Account authorize(JsonObject in) {
        Token t = accessTokens.get(str(in, "AccessToken"));
        if (t == null || t.expires < System.currentTimeMillis()) throw new Unauthorized();
        return t.account;
    }

    private String newAccessToken(Account a) {
        Token t = new Token();
        t.account = a;
        t.expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, t);
        return token;
    }

    private static JsonObject instrument(Account a, String id) {
        for (JsonObject o : a.instruments) if (o.get("InstrumentID").getAsString().equals(id)) return o;
        return null;
    }

    /** 4 digits; the app itself turns away the weak ones. */
    private static String checkedPin(String pin) { return pin.matches("[0-9]{4}") ? pin : null; }

    private static boolean strongPassword(String p) { return p.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})"); }

    private static boolean luhn(String n) {
        if (!n.matches("[0-9]{13,19}")) return false;
        int sum = 0;
        for (int k = 0; k < n.length(); k++) {
            int d = n.charAt(n.length() - 1 - k) - '0';
            if (k % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** MMYY: a card is good until the end of its month. */
    private static boolean expired(String mmyy) {
        Calendar now = Calendar.getInstance();
        int y = 2000 + Integer.parseInt(mmyy.substring(2)), m = Integer.parseInt(mmyy.substring(0, 2));
        return y < now.get(Calendar.YEAR) || y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1;
    }

    private static String gmt(String pattern, long time) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(String flag, boolean value) {
        JsonObject r = new JsonObject();
        r.addProperty("Success", true);
        r.add("Errors", new JsonArray());
        if (flag != null) r.addProperty(flag, value);
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Success", false);
        JsonArray errors = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", code);
        e.addProperty("ErrorMessage", message);
        errors.add(e);
        r.add("Errors", errors);
        return r;
    }
}
