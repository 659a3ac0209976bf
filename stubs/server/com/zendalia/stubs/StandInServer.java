// Stand-in for the game's servers (stubs/server), not the real ones: pay.gamevendor.example, platform.sdk-service.example
// and pay.sdk-service.example on 127.0.0.1:443, named in stubs/server/hosts. It answers the paths the code calls from
// what is posted, in the {"code","err","data"} envelope; a refused request gets HTTP 400.
package com.zendalia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs one HTTPS listener on loopback that answers order, payment-link, SMS-code, sign-in and
 * token-refresh requests from JSON request bodies. All state lives in static concurrent maps that
 * every request shares. start must run before any request arrives. handle parses each body, answer
 * dispatches on the path, and handle wraps the result. Orders created by new_order are what the
 * payment paths look up, and codes from smscode are used up by signin. Each sign-in or refresh
 * issues a refresh token that a later refresh_token call can use only once.
 */
public class StandInServer {
    /** The SMS codes the platform would send, by phone: there is no SMS gateway here, a test reads them. */
    public static final Map<String, String> outbox = new ConcurrentHashMap<>();
    /**
     * Maps a phone to its uid, assigned on first sign-in and kept so the same phone keeps the same
     * uid.
     */
    private static final Map<String, String> uids = new ConcurrentHashMap<>();
    /**
     * Maps a refresh token to its phone; a token is removed when it is used.
     */
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /**
     * Maps an order id to the order JSON posted to new_order, which the payment-link paths read
     * back.
     */
    private static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static HttpsServer server;

    /** Starts the server once, with the build's key store (also the JVM's trust store) as its certificate. */
    public static synchronized void start() throws Exception {
        // A second call returns here, so port 443 is bound only once.
        if (server != null) {
            return;
        }
        // If the property is unset this throws NullPointerException; the same password opens the
        // store and its keys.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source select the JDK defaults.
        tls.init(keys.getKeyManagers(), null, null);
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Every path goes to handle, and answer refuses any path it does not know.
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            // An empty or non-JSON body throws JSONException and is answered with 400.
            JSONObject posted = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = new JSONObject().put("code", 0).put("err", "")
                    .put("data", answer(exchange.getRequestURI().getPath(), posted)).toString();
        } catch (JSONException | IllegalArgumentException e) {
            status = 400;
            answer = "{\"code\":1,\"err\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, not the character count, because the nickname holds
        // non-ASCII characters.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject answer(String path, JSONObject posted) throws JSONException {
        switch (path) {
            case "/pay/new_order": {
                // params is itself a JSON string that is parsed a second time; if it is missing or
                // empty, require throws and the request gets a 400.
                JSONObject order = new JSONObject(require(posted, "params"));
                // For example, money 0 or -5 is refused and 0.01 is accepted.
                if (order.getDouble("money") <= 0) {
                    throw new IllegalArgumentException("money must be positive");
                }
                // Orders are never removed from the map, so the same id can be asked for a link
                // again and again.
                String id = UUID.randomUUID().toString();
                orders.put(id, order);
                return new JSONObject().put("Orderid", id);
            }
            case "/pay/verify_huawei":
                // Only the presence of both fields is checked; any non-empty values pass and get
                // empty data.
                require(posted, "purchaseToken");
                require(posted, "productId");
                return new JSONObject();
            case "/pay/wxpay":
            case "/pay/alipay": {
                // Both payment paths share this branch, and the request path itself is copied into
                // the returned link.
                String id = require(posted, "orderid");
                JSONObject order = orders.get(id);
                if (order == null) {
                    throw new IllegalArgumentException("unknown order " + id);
                }
                return new JSONObject().put("url", "https://cashier.billing.example" + path + "?order=" + id
                        + "&money=" + order.getString("money"));
            }
            case "/passport/smscode": {
                // The code is six digits, zero-padded: if nextInt returns 4217, the code becomes
                // 004217.
                String code = String.format("%06d", random.nextInt(1_000_000));
                // A new request for the same phone replaces the earlier code.
                outbox.put(require(posted, "phone"), code);
                return new JSONObject();
            }
            case "/passport/signin": {
                String phone = require(posted, "phone");
                // A phone with no pending code fails here, because a non-empty value never equals
                // null.
                if (!require(posted, "code").equals(outbox.get(phone))) {
                    throw new IllegalArgumentException("wrong code");
                }
                // A successful sign-in removes the code so it cannot be reused; a wrong code
                // leaves it in place.
                outbox.remove(phone);
                return user(phone);
            }
            case "/passport/refresh_token": {
                // remove both looks up and consumes the token, so even concurrent calls can use a
                // token at most once.
                String phone = refreshTokens.remove(require(posted, "refresh_token"));
                if (phone == null) {
                    throw new IllegalArgumentException("unknown refresh token");
                }
                return user(phone);
            }
            default:
                throw new IllegalArgumentException("no such path " + path);
        }
    }

    private static String require(JSONObject posted, String key) {
        // optString gives an empty string for an absent key, so missing and empty values are both
        // refused.
        String value = posted.optString(key);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(key + " is missing");
        }
        return value;
    }

    /** The phone's user with a new token and a new refresh token. */
    private static JSONObject user(String phone) throws JSONException {
        // Each sign-in or refresh issues a fresh refresh token, and earlier unused ones from
        // sign-in stay valid.
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, phone);
        // Uids start at 100000 and grow by one per new phone, so the first phone gets 100000 and
        // the second 100001. The nickname is a fixed prefix plus the last four characters of the
        // phone, or the whole phone if it is shorter.
        return new JSONObject().put("uid", uids.computeIfAbsent(phone, p -> String.valueOf(100000 + uids.size())))
                .put("nickname", "玩家" + phone.substring(Math.max(0, phone.length() - 4)))
                .put("token", UUID.randomUUID().toString()).put("refresh_token", refreshToken);
    }
}
