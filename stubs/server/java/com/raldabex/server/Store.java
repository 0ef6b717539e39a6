// Stand-in replacement for the app's backend (the real servers can't be had here): the server's state.
// The catalogue is a JSON file whose items carry the field names of the app's beans; "${base}" in it
// becomes the server's own address. Users and their records are kept in memory.
package com.raldabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    final JsonObject cat;
    public final Map<String, JsonObject> users = new LinkedHashMap<>();   // by uid
    final Map<String, String> smsCodes = new LinkedHashMap<>();     // phone -> last code sent
    final Map<String, String> devices = new LinkedHashMap<>();      // imei -> uid last seen there
    final Map<String, JsonArray> deviceBooked = new LinkedHashMap<>();   // imei -> openings booked there logged out
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();      // key -> file (avatar upload)
    private final Random random = new Random();
    private int nextId = 10000;

    Store(String catalogueJson, String base) {
        cat = new JsonParser().parse(catalogueJson.replace("${base}", base)).getAsJsonObject();
        for (JsonObject u : list("users")) addUser(u);
    }

    /** The catalogue's array of the given name ("games", "gifts", ...), created when missing. */
    synchronized List<JsonObject> list(String name) {
        if (!cat.has(name)) cat.add(name, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Adds an item to a catalogue array (a user goes to the users too). */
    public synchronized void add(String name, JsonObject item) {
        list(name);
        cat.getAsJsonArray(name).add(item);
        if (name.equals("users")) addUser(item);
    }

    /** Replaces a catalogue object ("appVersion", "charge", "service"). */
    public synchronized void set(String name, JsonObject value) {
        cat.add(name, value);
    }

    JsonObject obj(String name) {
        return cat.has(name) ? cat.getAsJsonObject(name) : new JsonObject();
    }

    /** First item of a catalogue array whose field equals the value. */
    JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    /** A game by gameId or by gameGroupId. */
    JsonObject game(String id) {
        JsonObject g = find("games", "gameId", id);
        return g != null ? g : find("games", "gameGroupId", id);
    }

    synchronized JsonObject addUser(JsonObject u) {
        while (!u.has("uid") && users.containsKey("" + nextId)) nextId++;
        if (!u.has("uid")) u.addProperty("uid", "" + (nextId++));
        for (String a : new String[]{"gifts", "coupons", "orders", "goldLog", "platformLog", "messages", "booked"})
            if (!u.has(a)) u.add(a, new JsonArray());
        if (!u.has("gold")) u.addProperty("gold", "0");
        if (!u.has("platformGold")) u.addProperty("platformGold", "0");
        users.put(s(u, "uid"), u);
        return u;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone != null && phone.equals(s(u, "phone"))) return u;
        return null;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- small JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null) return 0;
        String digits = v.replaceAll("[^0-9.\\-]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }
}
