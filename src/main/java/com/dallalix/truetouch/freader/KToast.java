/*
 * Shows short, centred text messages through one shared Toast, built once in a static block from
 * the application context. Each show method sets the text, and optionally the background drawable,
 * then posts the same Runnable to the main-thread handler after the given delay.
 */
package com.dallalix.truetouch.freader;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;

public class KToast extends Toast {
    private static final float UCD_DENSITY = 1.5f;
    /**
     * Shared by all callers. A message set by one show call replaces any message still waiting,
     * because the pending Runnable shows whatever text is current when it runs.
     */
    private static Toast tst;
    private static FrameLayout layout;
    private static TextView content;
    private static Runnable runnable;
    /** The toast shows from the main looper: the layout is never attached, so a post on it would wait. */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        Context context = TruetouchApplication.getContext();
        tst = new Toast(context);
        layout = new FrameLayout(context);
        content = new TextView(context);

        layout.addView(content);
        tst.setView(layout);

        // Padding is scaled from density 1.5: at density 3.0 the factor is 2, giving 90 px on the
        // sides and 32 px on top and bottom.
        float scaleFactor = layout.getResources().getDisplayMetrics().density / UCD_DENSITY;
        int hPadding = (int) (45 * scaleFactor);
        int vPadding = (int) (16 * scaleFactor);

        tst.setGravity(Gravity.CENTER, 0, 0);
        tst.setDuration(Toast.LENGTH_SHORT);
        content.setBackgroundResource(R.drawable.vconf_share_common_background);
        content.setTextSize(13);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setPadding(hPadding, vPadding, hPadding, vPadding);

        runnable = new Runnable() {
            public void run() { tst.show(); }
        };
    }

    /**
     * Private, so all use goes through the static methods.
     */
    private KToast(Context context) {
        super(context);
    }

    /**
     * The background is not reset here, so it stays whatever drawable the last call set.
     */
    public static synchronized void show(int delay, int msgId) {
        content.setText(msgId);
        handler.postDelayed(runnable, delay);
    }

    public static synchronized void show(int delay, int msgId, int imgId) {
        content.setText(msgId);
        content.setBackgroundResource(imgId);
        handler.postDelayed(runnable, delay);
    }

    public static synchronized void show(int delay, String msg) {
        content.setText(msg);
        handler.postDelayed(runnable, delay);
    }

    public static synchronized void show(int delay, String msg, int imgId) {
        content.setText(msg);
        content.setBackgroundResource(imgId);
        handler.postDelayed(runnable, delay);
    }
}
