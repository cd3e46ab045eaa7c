/*
 * Launches the app as a device's home screen would and reports what ends up in front, to look at
 * the start without a device. main runs the nested Launch test through JUnitCore, prints each
 * failure's message and exits 0 or 1. Launch lets Robolectric build the configured Application,
 * asks the package manager for the launch intent, then builds that activity and each activity the
 * one in front starts, letting the main looper run runMillis after each. The last one's visible
 * texts and hints are printed, and it is laid out at 1080 by 1920 and drawn to
 * target/start-screen.png.
 */
package com.dallalix.truetouch.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallalix.truetouch.app.TruetouchApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part of starting the app. Android is played by Robolectric: it makes
 * the manifest's Application, launches the manifest's launcher activity, lets the main looper run,
 * then prints the texts visible on the screen in front and writes a PNG of it.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.dallalix.truetouch.start.AppStart
 */
public class AppStart {
    /** How long the main looper is let run after the launch (the launcher's own delays are counted in it). */
    static long runMillis = Long.getLong("start.millis", 10000);

    public static void main(String[] args) {
        // Running Launch as a test lets RobolectricTestRunner supply the Android environment that
        // a plain main does not have.
        Result r = new JUnitCore().run(Launch.class);
        r.getFailures().forEach(f -> System.out.println(f.getMessage()));
        // Exit code 0 only when the test passed, so a script can tell a failed start.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes draw() put real pixels into the bitmap; the Config fixes which
     * Application class Robolectric creates.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = TruetouchApplication.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // Null when the manifest has no launcher activity, which the next line turns into a
            // failure.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new AssertionError("the manifest names no launcher activity");
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> launcher;
            try {
                launcher = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("the launcher activity " + name + " is not on the class path");
            }
            System.out.println("Launching " + name);
            Activity first = Robolectric.buildActivity(launcher, intent).setup().get();
            // Idling advances the looper's clock by runMillis, so tasks posted with delays due
            // within that span run too, not only those queued now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(runMillis));
            Activity front = first;
            Intent next;
            // Each activity started by the one in front becomes the new front; an intent without a
            // component ends the chain, as there is no class to build.
            while ((next = shadowOf(front).getNextStartedActivity()) != null && next.getComponent() != null) {
                System.out.println("It opened " + next.getComponent().getClassName());
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The former front is not paused or destroyed; only the newest is examined
                // afterwards.
                front = Robolectric.buildActivity(c, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(runMillis));
            }
            System.out.println("On screen: " + front.getClass().getName());
            View root = front.getWindow().getDecorView();
            printTexts(root);
            // No window has sized the view tree, so it is measured and laid out at a fixed 1080 by
            // 1920, the same size as the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File("target/start-screen.png");
            // Creates target if absent so the stream can be opened.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless; for it the quality 100 is ignored.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        }

        private static void printTexts(View v) {
            // A hidden view is skipped along with all its children.
            if (!v.isShown()) return;
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                // Empty text falls back to the hint, labelled as such; a TextView with neither
                // prints nothing.
                if (t != null && t.length() > 0) System.out.println("  [" + v.getClass().getSimpleName() + "] " + t);
                else if (((TextView) v).getHint() != null) System.out.println("  [" + v.getClass().getSimpleName() + " hint] " + ((TextView) v).getHint());
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                // Depth-first, so texts print in the order of the view tree.
                for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
            }
        }
    }
}
