/*
 * Robolectric tests of two login-time jobs, each driven through one ScreenDriver whose close()
 * after every test resets the app's statics and MtHost. One test logs in, has ShadowLoginCtrl
 * report a login of the same account from another phone, and checks both answers of the screen
 * that follows: log in again or drop back to the login screen. The other picks a call protocol on
 * the login screen's settings before any login and checks the config MtHost holds once the login
 * is done.
 */
package com.dallalix.truetouch.settings;

import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.host.ShadowLoginCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vconf.constant.EmConfProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen's settings page: what is set there before the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginSettingsJobsTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets a driver whose constructor has
	 * just reset the login state and MtHost.
	 */
	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		d.close();
	}

	@Test
	public void loggedInOnAnotherPhoneTheUserLogsInAgainOrOff() {
		d.login("127.0.0.1", "alice", "alice-pw");
		HostState.Account alice = MtHost.state().account("alice");
		// A login of the same account from another phone pushes this session off, so the app
		// brings up SettingsSeleteLoginUI and no longer counts as logged in.
		ShadowLoginCtrl.loginElsewhere(alice, EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE);
		assertTrue(d.until(() -> d.top() instanceof SettingsSeleteLoginUI, 5000));
		assertFalse(LoginStateManager.isSuccessed());
		// The positive button logs in again; the login runs over looper steps, so the wait allows
		// up to 20 s before isSuccessed turns true.
		d.click(R.id.sdl_button_positive);
		assertTrue(d.until(LoginStateManager::isSuccessed, 20000));
		assertTrue(d.top() instanceof MainUI);

		// A second push-off after the new login, this time answered with the negative button.
		ShadowLoginCtrl.loginElsewhere(alice, EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE);
		assertTrue(d.until(() -> d.top() instanceof SettingsSeleteLoginUI, 5000));
		d.click(R.id.sdl_button_negative);
		assertTrue(d.until(() -> d.top() instanceof LoginUI, 5000));
		assertFalse(LoginStateManager.isSuccessed());
	}

	@Test
	public void callProtocolChosenIsKeptAndHandedToTheTerminalAtTheLogin() {
		d.start(LauncherUI.class);
		d.run(4000);
		d.click(R.id.settings);
		d.click(R.id.ll_communication_pro);
		assertTrue(d.top() instanceof SettingsCommunicationProUI);
		ListView list = (ListView) d.top().findViewById(R.id.sListView);
		// Row 1 of the protocol list, given as both position and id; the label the settings page
		// then shows for it is SIP.
		list.performItemClick(list.getChildAt(1), 1, 1);
		d.click(R.id.titleBtnLeftImage);
		assertEquals("SIP", ((TextView) d.top().findViewById(R.id.tv_communication_pro)).getText().toString());
		d.click(R.id.titleLeftLayout);
		assertTrue(d.top() instanceof LoginUI);

		d.typeAndLogin("127.0.0.1", "alice", "alice-pw");
		assertTrue(d.until(() -> d.top() instanceof MainUI, 20000));
		// The config reaches MtHost only after the main screen comes up, so the test waits for any
		// CallProtocolCfg before comparing.
		assertTrue(d.until(() -> !MtHost.state().config("CallProtocolCfg").isEmpty(), 10000));
		// The protocol goes over as JSON whose basetype is the ordinal of emsip in EmConfProtocol.
		assertEquals("{\"basetype\":" + EmConfProtocol.emsip.ordinal() + "}", MtHost.state().config("CallProtocolCfg"));
	}
}
