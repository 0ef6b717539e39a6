package com.raldabex.module.welfare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.server.BackendServer;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
 * Test support for the welfare, make, login, download and web screens: the backend stand-in on its
 * sample catalogue (plus what a test adds), the app from its launcher intent, and following the
 * screens the app opens.
 */
public final class Screens {

    private Screens() {
    }

    /** The backend on its sample catalogue, and no login kept from an earlier test. */
    public static void backend() {
        TestBackend.start(BackendServer.SAMPLE_CATALOGUE);
        CommonUtil.uid = null;
    }

    /** The backend on the sample catalogue with user 20001's records (JSON object, e.g. "gifts") set as given. */
    public static void backend(String userRecords) throws Exception {
        JsonObject cat = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(BackendServer.SAMPLE_CATALOGUE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject records = new JsonParser().parse(userRecords).getAsJsonObject();
        for (JsonElement u : cat.getAsJsonArray("users")) {
            if ("20001".equals(u.getAsJsonObject().get("uid").getAsString())) {
                for (String key : records.keySet()) u.getAsJsonObject().add(key, records.get(key));
            }
        }
        File file = File.createTempFile("wel-catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), cat.toString().getBytes(StandardCharsets.UTF_8));
        TestBackend.start(file.getPath());
        CommonUtil.uid = null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logged in as the app keeps it: the uid stored in its preferences. */
    public static void login(String uid) {
        CommonUtil.setUid(context(), uid);
    }

    /** The app from its launcher intent with the tab of this radio button selected. */
    public static MainActivity openTab(int radioId) {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("launcher intent", launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        main.findViewById(radioId).performClick();
        idle();
        return main;
    }

    public static MainActivity openWelfareTab() {
        return openTab(R.id.main_radio_welfare);
    }

    /** The activity that from started last, checked to be cls and brought up with that intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null) {
            // an app link (raldabex://...): the screen that the manifest gives it
            android.content.pm.ResolveInfo screen = context().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen of the app handles " + intent.getData(), screen);
            intent.setComponent(new android.content.ComponentName(context(), screen.activityInfo.name));
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }

    /** Lets background requests finish and the main thread catch up. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
        }
        fail("timed out waiting for " + what);
    }

    /** The shown TextView showing exactly this text under root, or null. */
    public static TextView text(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View root, String text, boolean part) {
        String shown = root instanceof TextView ? String.valueOf(((TextView) root).getText()) : null;
        if (shown != null && (part ? shown.contains(text) : shown.equals(text)) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, part);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Whether the dialog shown last is showing and a text of it contains this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text, true) != null;
    }

    /** Taps the text, or the nearest clickable view holding it, as a finger would. */
    public static void tap(Activity activity, String text) throws Exception {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, text));
        tap(text(activity.getWindow().getDecorView(), text));
    }

    /** The list row (a child of a RecyclerView) that holds this view. */
    public static ViewGroup rowOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return (ViewGroup) view;
    }

    /** The last view of a row, where the rows put their action button. */
    public static View actionOf(Activity activity, String rowText) throws Exception {
        waitFor("\"" + rowText + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, rowText));
        ViewGroup row = rowOf(text(activity.getWindow().getDecorView(), rowText));
        return row.getChildAt(row.getChildCount() - 1);
    }

    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }
}
