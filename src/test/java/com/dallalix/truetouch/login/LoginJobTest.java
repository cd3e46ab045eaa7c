/*
 * Drives the login flow through real activities under Robolectric, using the shared Screens
 * helpers to type into fields, click, and take the next started activity. Each test begins from
 * Screens.reset. The tests then check three things: which screen follows, what LoginStateManager
 * reports, and, for log-off, the account state that MtHost keeps for alice.
 */
package com.dallalix.truetouch.login;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the start through the login screen to the main screen, a refused login, and logging off. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	@Before
	public void freshStart() {
		// Runs before every test, so a session left by the previous test does not carry into the
		// next login.
		Screens.reset();
	}

	@Test
	public void startLogsInToTheMainScreen() {
		// setup() runs the launcher through its creation steps, so it can already have started
		// LoginUI when Screens.next looks for it.
		LauncherUI launcher = Robolectric.buildActivity(LauncherUI.class).setup().get();
		LoginUI login = Screens.next(launcher, LoginUI.class);
		Screens.type(login, R.id.addr_et, "127.0.0.1");
		Screens.type(login, R.id.account_et, "alice");
		Screens.type(login, R.id.pwd_et, "alice-pw");
		Screens.click(login, R.id.login_btn);
		MainUI main = Screens.next(login, MainUI.class);
		// isSuccessed must turn true only once the main screen has opened after a good password.
		assertTrue(LoginStateManager.isSuccessed());
		assertTrue(Screens.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.sliding_menu_message_title)));
	}

	@Test
	public void wrongPasswordIsShownAndStaysOnTheLoginScreen() {
		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		Screens.type(login, R.id.addr_et, "127.0.0.1");
		Screens.type(login, R.id.account_et, "alice");
		Screens.type(login, R.id.pwd_et, "bob-pw");
		Screens.click(login, R.id.login_btn);
		// The refusal shows as a dialog with the aps_err_22002 text; no activity may start
		// afterwards, so the user stays on LoginUI.
		Screens.dialog(login.getString(R.string.aps_err_22002));
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertTrue(!LoginStateManager.isSuccessed());
	}

	@Test
	public void logOffReturnsToTheLoginScreen() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_settings);
		Screens.click(main, R.id.log_off);
		// Index 1 of settings_log_off is the label of the log-off choice; the same string finds
		// the dialog and clicks in it.
		String logOff = main.getResources().getStringArray(R.array.settings_log_off)[1];
		Screens.clickText(Screens.dialog(logOff), logOff);
		Screens.next(main, LoginUI.class);
		// The login screen can appear before the IM session has ended, so the host state is polled
		// until alice reads OFFLINE; only then is the cleared state checked.
		Screens.until("the IM session to end", () -> "OFFLINE".equals(MtHost.state().account("alice").state));
		assertEquals(null, LoginStateManager.getState());
	}
}
