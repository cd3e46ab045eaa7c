package com.dallalix.truetouch.login;

import android.content.Intent;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginExternal4AutoUI;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.settings.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Another app starts this one with an account and a password: it logs in with them by itself. */
@RunWith(RobolectricTestRunner.class)
public class ExternalStartJobTest {

	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		d.close();
	}

	@Test
	public void startedWithAnAccountItLogsInWithIt() {
		// The server was set at an earlier login, which the user left.
		d.login("127.0.0.1", "alice", "alice-pw");
		d.click(R.id.sliding_menu_settings);
		d.click(R.id.log_off);
		d.clickText("Log off");
		assertTrue(d.until(() -> "OFFLINE".equals(MtHost.state().account("alice").state), 5000));
		d.restart();
		assertEquals("OFFLINE", MtHost.state().account("dave").state);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherUI.class)
				.putExtra("account", "dave").putExtra("password", "dave-pw").putExtra(LauncherUI.AUTO_LOAD_EXTERNAL, true);
		d.start(intent, LauncherUI.class);
		assertTrue(d.until(() -> d.top() instanceof LoginExternal4AutoUI, 20000));
		assertTrue(d.until(() -> d.top() instanceof MainUI, 30000));
		assertTrue(d.until(() -> "ONLINE".equals(MtHost.state().account("dave").state), 10000));
		assertEquals("OFFLINE", MtHost.state().account("alice").state);
	}
}
