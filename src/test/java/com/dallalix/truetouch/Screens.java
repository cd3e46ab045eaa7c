package com.dallalix.truetouch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;

import com.pc.app.PcAppStackManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens in the job tests as a user and the system would. */
public final class Screens {

	private Screens() {
	}

	/**
	 * Clears what the app keeps in static fields from a test before (the sandbox lives on): the
	 * activity stack, the login states and the contacts' presence. To be called before each job test.
	 */
	public static void reset() {
		MtHost.reset();
		PcAppStackManager.relaseActivityStack();
		LoginStateManager.setState(null);
		LoginStateManager.cycleCount = 0;
		GKStateMannager.instance().changeState(null);
		TruetouchGlobal.imHandle = 0;
		ContactStateManager.cleanStateMap();
	}

	/** Lets the main looper (its clock too) and the app's own threads run until cond holds. */
	public static void until(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 30000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited in vain for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the screen that the given one opened, as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		until(expected.getSimpleName() + " to be opened", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** On the login screen the user reaches, logs in at the stand-in's server; returns the main screen. */
	public static MainUI login(String account, String password) {
		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		// Half a second after it opens, the login screen closes every other screen; a user types later than that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		type(login, R.id.addr_et, "127.0.0.1");
		type(login, R.id.account_et, account);
		type(login, R.id.pwd_et, password);
		click(login, R.id.login_btn);
		return next(login, MainUI.class);
	}

	public static void type(Activity a, int id, String text) {
		TextView v = a.findViewById(id);
		assertNotNull(v);
		v.setText(text);
	}

	/** Clicks the view once the screen shows it. */
	public static void click(Activity a, int id) {
		until(a.getResources().getResourceEntryName(id) + " to show", () -> a.findViewById(id) != null);
		a.findViewById(id).performClick();
	}

	/** The shown view whose tree holds a view of the given class with exactly this text. */
	public static View withText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** The dialog in front, once one shows the text. */
	public static View dialog(String text) {
		until("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Clicks the text, or the clickable view that holds it. */
	public static void clickText(View root, String text) {
		View v = withText(root, text);
		assertNotNull(text, v);
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** Clicks the list row that shows the view, as a tap on the row does; a long press if asked. */
	public static void clickRow(View inRow, boolean longPress) {
		View row = inRow;
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		if (longPress) {
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		} else {
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
	}

	/** Opens every group of the expandable list on the screen (false while there is none). */
	public static boolean expandAll(View root) {
		ExpandableListView list = find(root, ExpandableListView.class);
		for (int i = 0; list != null && i < list.getExpandableListAdapter().getGroupCount(); i++) {
			list.expandGroup(i);
		}
		return list != null;
	}

	public static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** The texts shown in the view tree, one a line. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
