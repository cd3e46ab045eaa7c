/*
 * Uses one ScreenDriver to log alice in, restart the app and start it from LauncherUI. While alice
 * is logged in, the launcher reaches the main screen and the host marks her ONLINE. After she logs
 * off through settings, a restart stops at the login screen and she stays OFFLINE.
 */
package com.dallalix.truetouch.login;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.settings.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The next start of the app logs in by itself while the user stayed logged in, and stops at the login screen once he logged off. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginJobTest {

	/**
	 * A fresh driver for each test instance, closed after the test.
	 */
	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		d.close();
	}

	@Test
	public void nextStartLogsInByItselfUntilTheUserLogsOff() {
		d.login("127.0.0.1", "alice", "alice-pw");
		d.restart();
		d.start(LauncherUI.class);
		assertTrue(d.until(() -> d.top() instanceof MainUI, 200000));
		// Reaching the main screen is not enough: the login state must also report success, and
		// the host must show alice ONLINE.
		assertTrue(d.until(LoginStateManager::isSuccessed, 20000));
		assertEquals("ONLINE", MtHost.state().account("alice").state);

		d.click(R.id.sliding_menu_settings);
		d.click(R.id.log_off);
		d.clickText("Log off");
		// Log off is confirmed in its dialog, then the host must mark alice OFFLINE before the
		// restart.
		assertTrue(d.until(() -> "OFFLINE".equals(MtHost.state().account("alice").state), 5000));
		d.restart();
		d.start(LauncherUI.class);
		assertTrue(d.until(() -> d.top() instanceof LoginUI, 200000));
		// The driver runs on for a further span, after which the login screen must still be on top
		// and alice still OFFLINE.
		d.run(10000);
		assertTrue(d.top() instanceof LoginUI);
		assertEquals("OFFLINE", MtHost.state().account("alice").state);
	}
}
