package com.dallalix.truetouch.meeting;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.main.MainUI;

import com.pc.app.PcAppStackManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as a user would: logs in through the stand-in, clicks, waits for answers. */
class Screens {

    /** Lets the main looper and the app's worker threads run until the condition holds (at most 10 s). */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen and opens the main screen. */
    static MainUI login(String account, String password) {
        ActivityController<LoginUI> c = Robolectric.buildActivity(LoginUI.class).setup();
        LoginUI login = c.get();
        CONTROLLERS.put(login, c);
        // Half a second after it opens, the login screen closes every other screen; a user types later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Android knows the app's task and its screens (the app asks whether it is running).
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.numActivities = 1;
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        shadowOf(appTask).setTaskInfo(task);
        shadowOf((ActivityManager) login.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(appTask));
        ((EditText) login.findViewById(R.id.addr_et)).setText(MtHost.state().servers.get(0));
        ((EditText) login.findViewById(R.id.account_et)).setText(account);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null
                && LoginPlatformStateManager.isPlatStateSuccessed());
        return (MainUI) next(login);
    }

    /** Logs in and opens the meetings from the menu; returns the main screen once its list shows them. */
    static MainUI meetingPage(String account) {
        MainUI main = login(account, account + "-pw");
        main.findViewById(R.id.titleLeftLayout).performClick();
        main.getMainMenuFragment().getView().findViewById(R.id.sliding_menu_meeting).performClick();
        waitFor("the meeting list", () -> main.findViewById(R.id.sppListView) != null
                && ((ListView) main.findViewById(R.id.sppListView)).getCount() > 2);
        return main;
    }

    /** Builds and shows the activity that the given one started last; the given one goes to the back. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened from " + from, intent);
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> front = Robolectric.buildActivity(c, intent);
            controller(from).pause();
            front.setup();
            controller(from).stop();
            CONTROLLERS.put(front.get(), front);
            shadowOf(Looper.getMainLooper()).idle();
            return front.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The child screen has finished: the parent, back in front, gets what it set as its result (when it asked for one). */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child + " is still open", child.isFinishing());
        controller(child).pause();
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        if (request != null) {
            shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        controller(parent).restart().resume();
        controller(child).stop().destroy();
        CONTROLLERS.remove(child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private static ActivityController<? extends Activity> controller(Activity a) {
        ActivityController<? extends Activity> c = CONTROLLERS.get(a);
        assertNotNull("not opened through Screens: " + a, c);
        return c;
    }

    /** Between tests: no screen, stack, clock or platform login of the last test stays. */
    static void reset() {
        CONTROLLERS.clear();
        PcAppStackManager.relaseActivityStack();
        TruetouchGlobal.setServerTime(0);
        LoginPlatformStateManager.setPlatFormState(null);
    }

    /** The shown text view holding exactly that text, or null. */
    static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the text, or the nearest of its parents that takes clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on the screen", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Clicks an item of the dialog shown last. */
    static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        click(d.getWindow().getDecorView(), text);
    }
}
