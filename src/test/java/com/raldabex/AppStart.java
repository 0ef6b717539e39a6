/*
 * Runs the app's launcher activity once inside Robolectric against TestBackend and reports what it
 * shows. The backend is started once for the class, before the single test runs. The test then
 * looks up the launcher in the package manager and drives the main looper for about three seconds
 * so that asynchronous loads can land. It lays the window out at 720x1280, prints texts through
 * the recursive printTexts walk, and draws the same laid-out tree into a PNG.
 */
package com.raldabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.testing.TestBackend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, points the app at it,
 * starts the launcher activity from the manifest in Robolectric, prints the text of each visible view and
 * writes a screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() {
        // When a catalogue system property is given (for example -Dcatalogue=... on the JVM), it
        // is passed to TestBackend.start; otherwise the no-argument start is used.
        String catalogue = System.getProperty("catalogue");
        if (catalogue != null) {
            TestBackend.start(catalogue);
        } else {
            TestBackend.start();
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's MAIN/LAUNCHER entry; if the package declares
        // none, this returns null and the next line throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window, so isShown() can be true for the views printed below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Sixty rounds of idle plus a 50 ms sleep give background threads about 3 seconds to post
        // results; each idle runs whatever they posted to the main thread.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // Exact measure specs and the layout call give every view a size matching the 720x1280
        // bitmap below before anything is printed or drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("== " + activity.getClass().getName() + " shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        // try-with-resources closes the stream even if compress throws; the relative path is
        // resolved against the working directory, and FileOutputStream fails if target/ does not
        // exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown() is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text, including empty buttons, are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
