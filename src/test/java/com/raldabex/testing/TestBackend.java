package com.raldabex.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldabex.server.BackendServer;

import java.io.IOException;

/**
 * Test support for the backend stand-in (stubs/server): starts it in this JVM on a free loopback port
 * and points the app at it through the system property that core/modelcore/ApiClient reads. Call
 * start() before the app is created (e.g. in @BeforeClass); later calls reuse the server, and reset() in
 * @Before gives each test the catalogue's own state.
 */
public final class TestBackend {

    public static final String PROPERTY = "raldabex.server";
    private static BackendServer server;
    private static String catalogue = BackendServer.SAMPLE_CATALOGUE;

    private TestBackend() {
    }

    /** The server with the sample catalogue (started over only if another catalogue was in use). */
    public static synchronized BackendServer start() {
        return BackendServer.SAMPLE_CATALOGUE.equals(catalogue) ? server() : start(BackendServer.SAMPLE_CATALOGUE);
    }

    /** The server started over with the given catalogue file. */
    public static synchronized BackendServer start(String catalogueFile) {
        catalogue = catalogueFile;
        reset();
        return server;
    }

    /** Back to the catalogue's own items and users: added items, users and their records are gone. */
    public static synchronized void reset() {
        try {
            server().reset(catalogue);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized BackendServer server() {
        try {
            if (server == null) server = BackendServer.start(0, catalogue);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(PROPERTY, server.baseUrl);
        return server;
    }

    /** Adds an item (JSON with the app beans' field names; "${base}" = the server's address) to a catalogue list. */
    public static JsonObject add(String list, String json) {
        JsonObject item = new JsonParser().parse(json.replace("${base}", server().baseUrl)).getAsJsonObject();
        server.store.add(list, item);
        return item;
    }

    /** Replaces a catalogue object, e.g. set("appVersion", "{\"versionCode\": \"2\", ...}"). */
    public static JsonObject set(String name, String json) {
        JsonObject value = new JsonParser().parse(json.replace("${base}", server().baseUrl)).getAsJsonObject();
        server.store.set(name, value);
        return value;
    }

    /** The last SMS code sent to the phone, or null. */
    public static String lastSmsCode(String phone) {
        return server().store.lastSmsCode(phone);
    }

    /** Marks an order paid (the pay stand-ins never do). */
    public static void pay(String orderNo) {
        server().pay(orderNo);
    }

    /** The address of a path on the server, e.g. url("/img/game1.png"). */
    public static String url(String path) {
        return server().baseUrl + path;
    }
}
