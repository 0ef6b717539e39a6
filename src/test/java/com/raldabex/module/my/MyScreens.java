package com.raldabex.module.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.server.BackendServer;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the "my" screens: the backend stand-in on a catalogue whose user 20001 carries the
 * records a test gives, the app started from its launcher intent, the "my" tab, and following the
 * screens the app opens.
 */
final class MyScreens {

    static final String UID = "20001";

    /** The backend stand-in that backend(..) started, for a test that checks what it keeps. */
    static BackendServer server;

    /**
     * Starts the backend on the sample catalogue with user 20001's records replaced by the given ones
     * (JSON object: "orders", "gifts", "coupons", "messages", ...), and forgets any login of an earlier test.
     */
    static void backend(String userRecords, String... moreUsers) throws Exception {
        JsonObject cat = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(BackendServer.SAMPLE_CATALOGUE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject records = new JsonParser().parse(userRecords).getAsJsonObject();
        for (JsonElement u : cat.getAsJsonArray("users")) {
            if (UID.equals(u.getAsJsonObject().get("uid").getAsString())) {
                for (String key : records.keySet()) u.getAsJsonObject().add(key, records.get(key));
            }
        }
        for (String user : moreUsers) cat.getAsJsonArray("users").add(new JsonParser().parse(user));
        File file = File.createTempFile("my-catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new GsonBuilder().create().toJson(cat).getBytes(StandardCharsets.UTF_8));
        server = TestBackend.start(file.getPath());
        CommonUtil.uid = null;
        CommonUtil.nickName = null;
        AppPaths.installCount = 0;
    }

    /** Logged in as the app keeps it: the uid stored encrypted in its preferences. */
    static void login() {
        login(UID);
    }

    static void login(String uid) {
        CommonUtil.setUid(context(), uid);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app from its launcher intent, with the "my" tab selected and its page loaded. */
    static MainActivity openMyTab() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("launcher intent", launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        main.findViewById(R.id.main_radio_my).performClick();
        idle();
        return main;
    }

    /** The activity that from started last, checked to be cls and brought up with the same intent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }

    /** Lets background requests finish and the main thread (results, bindings, layout) catch up. */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4));
        }
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitFor(null, what, condition);
    }

    /** Waits up to 10 s; a timeout names what was awaited and the texts the activity shows. */
    static void waitFor(Activity activity, String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
        }
        fail("timed out waiting for " + what + (activity == null ? "" : "; shown: " + texts(activity.getWindow().getDecorView())));
    }

    /** The visible TextView showing exactly this text under root, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of this class under root, or null. */
    static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown under root, for failure messages. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.isShown()) out.append('[').append(((TextView) root).getText()).append(']');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text, or the nearest clickable view holding it, as a finger would. */
    static void tap(Activity activity, String text) throws Exception {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, text));
        View view = text(activity.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Taps the grid cell with this title as a finger does: a down and an up on it, read by the grid's gesture detector. */
    static void tapCell(Activity activity, int gridId, String title) throws Exception {
        waitFor("cell \"" + title + "\"", () -> text(activity.findViewById(gridId), title) != null);
        ViewGroup grid = (ViewGroup) activity.findViewById(gridId);
        View cell = text(grid, title);
        while (cell.getParent() != grid) cell = (View) cell.getParent();
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The text on the clipboard. */
    static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : null;
    }
}
