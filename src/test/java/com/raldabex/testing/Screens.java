package com.raldabex.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.server.BackendServer;
import com.raldabex.util.CommonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * Test support for the app's screens: the backend stand-in on its sample catalogue (plus what a test
 * changes), a login, the app started from its launcher intent, following the screens the app opens,
 * finding and tapping what they show, dialogs, toasts and the clipboard.
 */
public final class Screens {

    /** The sample catalogue's user 20001, the one a test logs in as. */
    public static final String UID = "20001";

    /** The backend stand-in that the last backend set-up started, for a test that checks what it keeps. */
    public static BackendServer server;

    private Screens() {
    }

    /** The backend on the sample catalogue as it is in the file; no login or count kept from an earlier test. */
    public static void backend() {
        server = TestBackend.start(BackendServer.SAMPLE_CATALOGUE);
        forgetEarlierTests();
    }

    /** The backend on the sample catalogue with some of its lists replaced (a JSON object: list name to items). */
    public static void backendWithLists(String lists) throws Exception {
        JsonObject cat = sampleCatalogue();
        JsonObject replaced = new JsonParser().parse(lists).getAsJsonObject();
        for (String key : replaced.keySet()) cat.add(key, replaced.get(key));
        backend(cat);
    }

    /**
     * The backend on the sample catalogue with user 20001's records replaced by the given ones (JSON object:
     * "orders", "gifts", "coupons", "messages", ...) and the given users (JSON objects) added.
     */
    public static void backendWithUser(String userRecords, String... moreUsers) throws Exception {
        JsonObject cat = sampleCatalogue();
        JsonObject records = new JsonParser().parse(userRecords).getAsJsonObject();
        for (JsonElement u : cat.getAsJsonArray("users")) {
            if (UID.equals(u.getAsJsonObject().get("uid").getAsString())) {
                for (String key : records.keySet()) u.getAsJsonObject().add(key, records.get(key));
            }
        }
        for (String user : moreUsers) cat.getAsJsonArray("users").add(new JsonParser().parse(user));
        backend(cat);
    }

    private static JsonObject sampleCatalogue() throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(BackendServer.SAMPLE_CATALOGUE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void backend(JsonObject catalogue) throws Exception {
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        server = TestBackend.start(file.getPath());
        forgetEarlierTests();
    }

    /** Nobody logged in, and no message count, as the app starts afresh. */
    private static void forgetEarlierTests() {
        CommonUtil.uid = null;
        CommonUtil.nickName = null;
        AppPaths.installCount = 0;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logged in as user 20001, as the app keeps it: the uid stored encrypted in its preferences. */
    public static void login() {
        login(UID);
    }

    public static void login(String uid) {
        CommonUtil.setUid(context(), uid);
    }

    private static MainActivity launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("launcher intent", launcher);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The app from its launcher intent; the recommend tab is the first one. */
    public static MainActivity openHome() {
        MainActivity main = launch();
        idle();
        return main;
    }

    /** The app from its launcher intent with the tab of this radio button selected. */
    public static MainActivity openTab(int radioId) {
        MainActivity main = launch();
        main.findViewById(radioId).performClick();
        idle();
        return main;
    }

    public static MainActivity openWelfareTab() {
        return openTab(R.id.main_radio_welfare);
    }

    /** The app from its launcher intent, with the "my" tab selected and its page loaded. */
    public static MainActivity openMyTab() {
        return openTab(R.id.main_radio_my);
    }

    /** The screen the app opened last from this one, checked to be cls and brought up with the same intent. */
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
        waitFor(null, what, condition);
    }

    /** Waits up to 10 s; a timeout names what was awaited and the texts the activity (if any) shows. */
    public static void waitFor(Activity activity, String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
        }
        fail("timed out waiting for " + what + (activity == null ? "" : "; shown: " + texts(activity.getWindow().getDecorView())));
    }

    /** The shown TextView under root whose text is exactly this text, or null. */
    public static TextView text(View root, String text) {
        return find(root, text, false);
    }

    /** The shown TextView under root whose text contains this text, or null. */
    public static TextView textContaining(View root, String part) {
        return find(root, part, true);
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

    /** Whether the activity shows a text that is exactly this text. */
    public static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Whether the activity shows a text that contains this text. */
    public static boolean showsContaining(Activity activity, String part) {
        return textContaining(activity.getWindow().getDecorView(), part) != null;
    }

    /** The first view of this class under root, or null. */
    public static <T extends View> T first(View root, Class<T> cls) {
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
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.isShown()) out.append('[').append(((TextView) root).getText()).append(']');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** Waits for a text that is exactly this text, then taps it or the nearest clickable view holding it, as a finger would. */
    public static void tap(Activity activity, String text) throws Exception {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, text));
        tap(text(activity.getWindow().getDecorView(), text));
    }

    /** Waits for a text that contains this text, then taps it or the nearest clickable view holding it. */
    public static void tapContaining(Activity activity, String part) throws Exception {
        waitFor("\"" + part + "\" on " + activity.getClass().getSimpleName(), () -> showsContaining(activity, part));
        tap(textContaining(activity.getWindow().getDecorView(), part));
    }

    /** Taps the view, or the nearest clickable view holding it. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Taps the grid cell with this title as a finger does: a down and an up on it, read by the grid's gesture detector. */
    public static void tapCell(Activity activity, int gridId, String title) throws Exception {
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

    /** Whether the dialog shown last is showing and a text of it contains this text. */
    public static boolean dialogShows(String part) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && textContaining(dialog.getWindow().getDecorView(), part) != null;
    }

    /** The dialog shown last, once it shows a text containing this text. */
    public static Dialog dialog(String part) throws Exception {
        waitFor("a dialog with \"" + part + "\"", () -> dialogShows(part));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the text containing this text in the dialog shown last. */
    public static void tapInDialog(String part) throws Exception {
        tap(textContaining(dialog(part).getWindow().getDecorView(), part));
    }

    /** The text of the toast shown last, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text on the clipboard. */
    public static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : null;
    }

    /** The list row (a child of a RecyclerView) that holds this view. */
    public static ViewGroup rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return (ViewGroup) view;
    }

    /** The last view of the row that shows exactly this text, where the rows put their action button. */
    public static View actionOf(Activity activity, String rowText) throws Exception {
        waitFor("\"" + rowText + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, rowText));
        ViewGroup row = rowOf(text(activity.getWindow().getDecorView(), rowText));
        return row.getChildAt(row.getChildCount() - 1);
    }

    /** Scrolls the list to its end, so that its load-more footer asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Scrolls the list item by item until a row showing a text that contains this text is in view; true when found. */
    public static boolean scrollTo(RecyclerView list, String part) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (textContaining(list, part) != null) return true;
        }
        return false;
    }
}
