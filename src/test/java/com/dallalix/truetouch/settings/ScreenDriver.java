package com.dallalix.truetouch.settings;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.MtcLib;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.host.ShadowImCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.pc.app.PcAppStackManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the job tests: starts each activity the app starts (the one below pauses and
 * stops), destroys what finishes and hands its result back to the one below, which resumes; lets the
 * main looper run while the app's own threads get real time.
 */
public class ScreenDriver {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	private final Deque<Intent> intents = new ArrayDeque<Intent>();
	/** Screens started and not yet shown, oldest first (Robolectric hands the newest first). */
	private final Deque<Intent> started = new ArrayDeque<Intent>();

	/**
	 * Robolectric calls no @Resetter of shadows named in robolectric.properties: the stand-in starts
	 * from its seed here, with the callback the app registered at its start.
	 */
	public ScreenDriver() {
		GKStateMannager.instance().changeState(null);
		LoginStateManager.setState(null);
		LoginStateManager.cycleCount = 0;
		MtHost.reset();
		MtcLib.Setcallback(MyMtcCallback.getInstance());
		// The app's task, which holds its screens.
		ActivityManager.AppTask task = ShadowAppTask.newInstance();
		ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
		info.numActivities = 1;
		shadowOf(task).setTaskInfo(info);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setAppTasks(Collections.singletonList(task));
	}

	/** The device's network goes down or (as Wi-Fi) up, and Android tells the app. */
	public void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		run(500);
	}

	/**
	 * Statics of the app live on into the next test, whose new Application does not reset them: they
	 * go back to what a new process has.
	 */
	public void close() {
		LoginStateManager.setState(null);
		LoginStateManager.cycleCount = 0;
		UpgradeManager.cleanSession();
		MtHost.reset();
		try {
			Field inited = UpgradeManager.class.getDeclaredField("isInited");
			inited.setAccessible(true);
			inited.set(null, false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The app's process ends (its screens go, its statics are those of a new process); the stand-in's servers live on. */
	public void restart() {
		while (!stack.isEmpty()) {
			stack.pop().pause().stop().destroy();
			intents.pop();
		}
		PcAppStackManager.relaseActivityStack();
		// Its connection to the IM server closes with it.
		ShadowImCtrl.IMLogOutCmd(TruetouchGlobal.imHandle);
		TruetouchGlobal.imHandle = 0;
		GKStateMannager.instance().changeState(null);
		LoginStateManager.setState(null);
		LoginStateManager.cycleCount = 0;
		UpgradeManager.cleanSession();
	}

	public Activity top() {
		return stack.peek().get();
	}

	public <T extends Activity> T start(Class<T> c) {
		return start(new Intent(RuntimeEnvironment.getApplication(), c), c);
	}

	/** Starts the screen as another app or the system does, with their intent. */
	public <T extends Activity> T start(Intent intent, Class<T> c) {
		ActivityController<T> a = Robolectric.buildActivity(c, intent).setup();
		stack.push(a);
		intents.push(intent);
		follow();
		return a.get();
	}

	/** Starts the screen another app asked the system for, which finds it by its class or by its action. */
	public Activity startSent() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return start(intent, Class.forName(found.activityInfo.name).asSubclass(Activity.class));
	}

	/** The app from its start: the launcher, the login screen, a login there, the main screen. */
	public MainUI login(String addr, String account, String pwd) {
		start(LauncherUI.class);
		run(4000);
		typeAndLogin(addr, account, pwd);
		if (!until(() -> top() instanceof MainUI, 30000)) {
			throw new AssertionError("no main screen after the login; on screen: " + texts(top()));
		}
		run(1000);
		return (MainUI) top();
	}

	/** Fills the login screen in front and presses login. */
	public void typeAndLogin(String addr, String account, String pwd) {
		Activity login = top();
		((EditText) login.findViewById(R.id.addr_et)).setText(addr);
		((EditText) login.findViewById(R.id.account_et)).setText(account);
		((EditText) login.findViewById(R.id.pwd_et)).setText(pwd);
		click(R.id.login_btn);
	}

	/** Clicks the view of that id in the screen in front and lets it act. */
	public void click(int id) {
		View v = top().findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + top().getResources().getResourceEntryName(id) + " on " + top());
		}
		v.performClick();
		run(500);
	}

	/** Clicks the view showing that text in the latest dialog, or else in the screen in front. */
	public void clickText(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
		if (v == null) {
			v = find(top().getWindow().getDecorView(), text);
		}
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" shown; on screen: " + texts(top()));
		}
		v.performClick();
		run(500);
	}

	private static View find(View v, String text) {
		if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void type(int id, String text) {
		((EditText) top().findViewById(id)).setText(text);
		run(100);
	}

	public void run(long ms) {
		for (long t = 0; t < ms; t += 100) {
			step();
		}
	}

	public boolean until(BooleanSupplier done, long ms) {
		for (long t = 0; t < ms; t += 100) {
			if (done.getAsBoolean()) {
				return true;
			}
			step();
		}
		return done.getAsBoolean();
	}

	/** Task by task, so that a screen the app starts comes up before the answers queued after it. */
	private void step() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (!looper.isIdle()) {
			looper.runOneTask();
			follow();
		}
		looper.idleFor(Duration.ofMillis(100));
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		follow();
	}

	private void follow() {
		boolean changed = true;
		while (changed) {
			changed = false;
			Activity top = top();
			Intent next = nextStarted();
			if (next != null && next.getComponent() != null) {
				stack.peek().pause().stop();
				Class<? extends Activity> c;
				try {
					c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				stack.push(Robolectric.buildActivity(c, next).setup());
				intents.push(next);
				changed = true;
			} else if (top.isFinishing() && stack.size() > 1) {
				ActivityController<? extends Activity> done = stack.pop();
				Intent request = intents.pop();
				done.pause().stop().destroy();
				shadowOf(top()).receiveResult(request, shadowOf(done.get()).getResultCode(),
						shadowOf(done.get()).getResultIntent());
				stack.peek().restart().resume();
				changed = true;
			}
		}
		// A screen below that finished (the launcher, once it started the login) just goes.
		Iterator<ActivityController<? extends Activity>> it = stack.iterator();
		Iterator<Intent> in = intents.iterator();
		it.next();
		in.next();
		while (it.hasNext()) {
			ActivityController<? extends Activity> a = it.next();
			in.next();
			if (a.get().isFinishing()) {
				a.destroy();
				it.remove();
				in.remove();
			}
		}
	}

	/** Screens that the app starts one after another (from a thread of its own) stand in that order. */
	private Intent nextStarted() {
		Deque<Intent> newer = new ArrayDeque<Intent>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			newer.push(i);
		}
		started.addAll(newer);
		return started.poll();
	}

	/** The texts shown in the screen in front, with those of its latest dialog. */
	public static String texts(Activity a) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			collect(d.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
