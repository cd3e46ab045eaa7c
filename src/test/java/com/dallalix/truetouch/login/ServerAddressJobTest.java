/*
 * Runs one whole scenario through a single ScreenDriver, which is closed after the test. The
 * scenario has three stages: a refused login, a retyped address that logs in, and then log-off, a
 * driver restart and a fresh launch. The test checks the login screen by its texts and field
 * contents, and checks the result through MtHost's state for alice. The timeouts passed to until
 * bound each wait.
 */
package com.dallalix.truetouch.login;

import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.settings.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server address typed on the login screen: a malformed one is refused; a good one is kept for the next start's login. */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressJobTest {

	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		d.close();
	}

	@Test
	public void malformedAddressIsRefusedAndAGoodOneKeptForTheNextLogin() {
		d.start(LauncherUI.class);
		d.run(4000);
		d.typeAndLogin("127.0.0.1:60080", "alice", "alice-pw");
		// The refusal shows up as this text somewhere on the top screen; until polls for it
		// instead of asserting at once.
		assertTrue(d.until(() -> ScreenDriver.texts(d.top()).contains("The login server could not verify the account."), 10000));
		// The failed attempt must leave the host's alice account OFFLINE, not half logged in.
		assertEquals("OFFLINE", MtHost.state().account("alice").state);
		d.clickText("OK");

		// Only the address is retyped; the account and password from the first attempt must still
		// be in their fields.
		d.type(R.id.addr_et, "127.0.0.1");
		d.click(R.id.login_btn);
		assertTrue(d.until(() -> d.top() instanceof MainUI, 20000));
		d.click(R.id.sliding_menu_settings);
		d.click(R.id.log_off);
		d.clickText("Log off");
		// Log-off is confirmed when the host reports alice OFFLINE, before the restart.
		assertTrue(d.until(() -> "OFFLINE".equals(MtHost.state().account("alice").state), 5000));

		d.restart();
		d.start(LauncherUI.class);
		assertTrue(d.until(() -> d.top() instanceof LoginUI, 20000));
		assertEquals("127.0.0.1", ((TextView) d.top().findViewById(R.id.addr_et)).getText().toString());
		d.type(R.id.pwd_et, "alice-pw");
		d.click(R.id.login_btn);
		assertTrue(d.until(() -> d.top() instanceof MainUI, 20000));
		assertEquals("ONLINE", MtHost.state().account("alice").state);
	}
}
