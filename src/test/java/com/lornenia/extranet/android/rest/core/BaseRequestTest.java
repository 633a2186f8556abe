/*
 * Runs one request through the app's REST stack against a local HTTP server that answers every
 * path with status 400 and a JSON error whose code is INVALID_USER_TOKEN. The server records each
 * request's method, path and headers. The test stores a logged-in user with a token, runs
 * LogoutRequest asynchronously and polls the main looper until a callback fires. It then checks
 * both the exception the client builds from the refusal and the single request the server
 * received.
 */
package com.lornenia.extranet.android.rest.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.rest.requests.authentication.LogoutRequest;
import com.squareup.okhttp.Credentials;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A request through the app's Retrofit/OkHttp stack against a local HTTP server that refuses the
 * user token the way the extranet does (400 INVALID_USER_TOKEN).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    private HttpServer server;
    /**
     * The handler runs on the server's own threads while the test thread reads these lists, hence
     * the copy-on-write lists.
     */
    private final List<Headers> requestHeaders = new CopyOnWriteArrayList<>();
    private final List<String> requestLines = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the method and the path are kept, without the query, for example "GET
            // /extranet/user/hotels".
            requestLines.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            requestHeaders.add(exchange.getRequestHeaders());
            byte[] body = "{\"code\":\"INVALID_USER_TOKEN\",\"message\":\"Token expired\",\"errors\":[]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the UTF-8 byte count of the body, so the client reads exactly
            // that many bytes.
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The base URL is built from the port the server actually bound.
        RestContract.init(ExtranetApplication.instance, "http://127.0.0.1:" + server.getAddress().getPort(), null);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestCarriesTheHeadersAndARefusedTokenBecomes419() throws Exception {
        ExtranetApplication app = ExtranetApplication.instance;
        // The user is stored before the request, because the token header is expected to carry
        // "stale-token" from this JSON.
        app.getComponent().setLoggedUser(ExtranetApplication.gson.fromJson(
                "{\"user\":{\"id\":7,\"username\":\"jane@hotel.com\"},\"user_token\":\"stale-token\"}",
                LoggedUser.class));

        AtomicReference<Object> result = new AtomicReference<>();
        // Success and failure both write into the same reference; the loop waits only for a
        // non-null result, and the type is checked afterwards.
        new LogoutRequest().executeAsync(new Handler(Looper.getMainLooper()), result::set, result::set);
        // Ten seconds of real time: each pass runs what the network thread has posted to the main
        // looper, then sleeps 10 ms to let that thread progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue("got " + result.get(), result.get() instanceof ExtranetServerException);
        ExtranetServerException error = (ExtranetServerException) result.get();
        // The server sent 400; the 419 expected here is the status the client's exception carries
        // for this refused token.
        assertEquals(419, error.getStatusCode());
        assertEquals(app.getString(R.string.error_request_http_419), error.getMessage());
        assertEquals("INVALID_USER_TOKEN", error.getError().getCode());

        // Sent once: building the request must not send it as well.
        assertEquals(1, requestLines.size());
        // The pattern allows any prefix before /extranet/user/hotels, so a path prefix in the base
        // URL still matches.
        assertTrue(requestLines.get(0), requestLines.get(0).matches("GET .*/extranet/user/hotels"));
        Headers headers = requestHeaders.get(0);
        // Credentials.basic gives "Basic " followed by the base64 of user:pass, both taken from
        // string resources.
        assertEquals(Credentials.basic(app.getString(R.string.api_user), app.getString(R.string.api_pass)),
                headers.getFirst("Authorization"));
        assertEquals(app.getComponent().getLanguage(), headers.getFirst("Accept-Language"));
        assertEquals("stale-token", headers.getFirst("X-LORNENIA-USER-TOKEN"));
        assertEquals("no-cache, no-store, must-revalidate", headers.getFirst("Cache-Control"));
    }
}
