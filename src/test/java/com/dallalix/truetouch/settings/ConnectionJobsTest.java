/*
 * Tests drive the login and settings screens through a ScreenDriver and check what MtHost records
 * for the account and its configuration. A wrong HTTP port set before login gives a failed login
 * and leaves the account offline; after the port is corrected the login reaches the main screen.
 * Losing and regaining the network switches the menu's status text and the account's state. A
 * fixed TCP base port is saved into the PortCfg configuration and shown again in the settings. The
 * driver is closed after each test.
 */
package com.dallalix.truetouch.settings;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.main.MainUI;
import com.utils.network.ListenNetStateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login's connection: the server port set before the login, and the network's loss and return. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobsTest {

	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		d.close();
	}

	/**
	 * Expects the login screen on top and leaves it on top again, so callers can go on to log in.
	 */
	private void setHttpPort(String port) {
		d.click(R.id.settings);
		d.click(R.id.ll_http_port_set);
		d.type(R.id.et_http_port_num, port);
		d.click(R.id.titleBtnRightImage);
		assertEquals(port, ((TextView) d.top().findViewById(R.id.tv_http_port)).getText().toString());
		d.click(R.id.titleLeftLayout);
		assertTrue(d.top() instanceof LoginUI);
	}

	@Test
	public void loginGoesToTheServerPortSetBeforeIt() {
		d.start(LauncherUI.class);
		d.run(4000);
		setHttpPort("8080");
		d.typeAndLogin("127.0.0.1", "alice", "alice-pw");
		// With port 8080 the login fails, so the account must still be offline.
		assertTrue(d.until(() -> ScreenDriver.texts(d.top()).contains("Login failed"), 10000));
		assertEquals("OFFLINE", MtHost.state().account("alice").state);

		d.clickText("OK");
		setHttpPort("60080");
		// The address and account typed earlier stay in their fields, so only the button is
		// clicked.
		d.click(R.id.login_btn);
		assertTrue(d.until(() -> d.top() instanceof MainUI, 20000));
	}

	@Test
	public void networkLossAndReturnAreNoticed() {
		// Android creates the service the Application binds at its start; it hears the current state first.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Robolectric.buildService(ListenNetStateService.class).create();
		d.login("127.0.0.1", "alice", "alice-pw");
		HostState s = MtHost.state();
		TextView status = (TextView) d.top().findViewById(R.id.main_menu_status);
		assertEquals("Online", status.getText().toString());

		d.network(false);
		assertTrue(d.until(() -> "Offline".equals(status.getText().toString()), 5000));
		assertEquals("OFFLINE", s.account("alice").state);

		// network(true) must return within 3 s even though registering again takes longer, up to
		// the 20 s waited below.
		long returned = System.currentTimeMillis();
		d.network(true);
		// The screen is not held while the client registers again.
		assertTrue(System.currentTimeMillis() - returned < 3000);
		assertTrue(d.until(() -> "Online".equals(status.getText().toString()), 20000));
		assertEquals("ONLINE", s.account("alice").state);
	}

	@Test
	public void tcpBasePortIsKeptByTheTerminalAndAnnounced() {
		d.start(LauncherUI.class);
		d.run(4000);
		d.click(R.id.settings);
		// Turning random ports off is what makes bAuto false in the saved PortCfg.
		d.click(R.id.settingsRandomPortsCB);
		d.click(R.id.ll_tcp_base_port);
		d.type(R.id.et_base_port_num, "61000");
		d.click(R.id.titleBtnRightImage);
		d.click(R.id.titleLeftLayout);
		assertTrue(d.top() instanceof LoginUI);
		assertTrue(d.until(() -> ScreenDriver.texts(d.top()).contains("The ports have changed."), 3000));
		assertEquals("{\"bAuto\":false,\"wTcpBasePort\":61000,\"wUdpBasePort\":60040}", MtHost.state().config("PortCfg"));

		d.clickText("OK");
		d.click(R.id.settings);
		// Reopening the settings shows that the port was kept, not only typed.
		assertEquals("61000", ((TextView) d.top().findViewById(R.id.tv_tcp_base_port)).getText().toString());
	}
}
