package com.lorlenix.sdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the SDK server (a sign-in and billing service), on a MockWebServer on loopback.
 * It answers the posts under /v1/ from what it receives, and records each one (takeRequest):
 * login gives a user made from the two certificates, or a failure message when one is empty;
 * notify answers "unpaid" unless a test's own call marked the order paid; report answers "ok".
 */
public class SdkServerStub extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final Set<String> paidOrders = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * Starts on loopback and returns the base URL for SdkConfig.serverUrlV1.
     */
    public String start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/v1/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    /**
     * The next request received, as its path, a space and its body; null when none comes within
     * 5 s.
     */
    public String takeRequest() throws InterruptedException {
        return received.poll(5, TimeUnit.SECONDS);
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        received.add(request.getPath() + " " + text);
        JsonObject body = JsonParser.parseString(text).getAsJsonObject();
        Map<String, Object> answer = new HashMap<>();
        switch (request.getPath()) {
            case "/v1/login":
                JsonObject oauth = body.getAsJsonObject("oauth");
                String cusCert = text(oauth.get("cusCert"));
                String thirdCert = text(oauth.get("thirdCert"));
                if (cusCert.isEmpty() || thirdCert.isEmpty()) {
                    answer.put("message", "empty certificate");
                } else {
                    Map<String, String> user = new HashMap<>();
                    user.put("uid", "uid-" + cusCert);
                    user.put("token", "token-" + thirdCert);
                    answer.put("user", user);
                }
                break;
            case "/v1/notify":
                answer.put("status", paidOrders.contains(text(body.get("orderId"))) ? "ok" : "unpaid");
                break;
            case "/v1/report":
                answer.put("status", "ok");
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody(new Gson().toJson(answer));
    }

    private static String text(JsonElement element) {
        return element == null ? "" : element.getAsString();
    }
}
