package com.raldabex.module.recommend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * Test support for the recommend and details screens: the backend stand-in on the sample catalogue
 * (plus what a test adds), the app started from its launcher intent, and following the screens the
 * app opens.
 */
public final class RecScreens {

    public static final String UID = "20001";

    private RecScreens() {
    }

    /** The sample catalogue as it is in the file, and nobody logged in. */
    public static void backend() {
        TestBackend.start(BackendServer.SAMPLE_CATALOGUE);
        CommonUtil.uid = null;
        AppPaths.installCount = 0;
    }

    /** The sample catalogue with some of its lists replaced (a JSON object: list name to items), and nobody logged in. */
    public static void backend(String lists) throws Exception {
        JsonObject cat = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(BackendServer.SAMPLE_CATALOGUE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject replaced = new JsonParser().parse(lists).getAsJsonObject();
        for (String key : replaced.keySet()) cat.add(key, replaced.get(key));
        File file = File.createTempFile("rec-catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), cat.toString().getBytes(StandardCharsets.UTF_8));
        TestBackend.start(file.getPath());
        CommonUtil.uid = null;
        AppPaths.installCount = 0;
    }

    /** Logged in as the app keeps it: the uid stored in its preferences. */
    public static void login() {
        CommonUtil.setUid(context(), UID);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app from its launcher intent; the recommend tab is the first one. */
    public static MainActivity openHome() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("launcher intent", launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        idle();
        return main;
    }

    /** The screen the app opened last from this one, checked to be cls and brought up with the same intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null) {
            // an app link (raldabex://...): the screen the manifest gives it
            intent.setComponent(context().getPackageManager().resolveActivity(intent, 0) == null ? null
                    : new android.content.ComponentName(context(), context().getPackageManager().resolveActivity(intent, 0).activityInfo.name));
            assertNotNull("no screen of the app handles " + intent.getData(), intent.getComponent());
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }

    /** Lets background requests finish and the main thread (results, bindings, layout) catch up. */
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

    /** The visible TextView under root whose text contains this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text) && root.isShown()) {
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

    public static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits for the text, then taps it or the nearest clickable view holding it, as a finger would. */
    public static void tap(Activity activity, String text) throws Exception {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, text));
        tap(text(activity.getWindow().getDecorView(), text));
    }

    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The dialog shown last, once it shows this text. */
    public static Dialog dialog(String text) throws Exception {
        waitFor("a dialog with \"" + text + "\"", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps this text in the dialog shown last. */
    public static void tapInDialog(String text) throws Exception {
        tap(text(dialog(text).getWindow().getDecorView(), text));
    }

    /** Scrolls the list to its end, so that its load-more footer asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Scrolls the list item by item until a row showing this text is in view; true when found. */
    public static boolean scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (text(list, text) != null) return true;
        }
        return false;
    }

    /** The visible toast text, or null. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
