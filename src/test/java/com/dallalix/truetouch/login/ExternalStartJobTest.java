package com.dallalix.truetouch.login;

import android.content.Intent;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginExternal4AutoUI;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.sdk.openapi.ITTAPI;
import com.dallalix.truetouch.sdk.openapi.TTAPIFactory;
import com.dallalix.truetouch.settings.ScreenDriver;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Another app starts this one with an account and a password: it logs in with them by itself; through the SDK
 * another app opens it and has it call a number once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalStartJobTest {

	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		VConferenceManager.clearVConfState();
		d.close();
	}

	@Test
	public void startedWithAnAccountItLogsInWithIt() throws Exception {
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

		// Another app opens this one through the SDK, and later asks it for a video call to bob.
		d.restart();
		ITTAPI api = TTAPIFactory.createTTAPI(RuntimeEnvironment.getApplication());
		assertTrue(api.isTTAppInstalled());
		assertTrue(api.isTTAppSupportAPI4VConf());
		api.openTTApp(null);
		assertTrue(d.startSent() instanceof LauncherUI);
		assertTrue(d.until(() -> d.top() instanceof MainUI, 200000));
		// the call server's registration of this login, which would place a call kept for later
		assertTrue(d.until(() -> GKStateMannager.instance().isSuccessed(), 20000));
		d.restart();
		api.mackCall("0512002", false);
		assertTrue(d.startSent() instanceof LauncherUI);
		assertTrue(d.until(() -> d.top() instanceof VConfVideoUI, 200000));
		assertTrue(d.until(VConferenceManager::isCSP2P, 10000));
		assertEquals("0512002", VConferenceManager.mCallPeerE164Num);
		assertEquals("CONFERENCE", MtHost.state().account("dave").state);

		// The call ends; with dave still logged in (registered at the call server), the other app asks for another.
		d.click(R.id.vconfui_hangup_btn);
		assertTrue(d.until(() -> d.top() instanceof MainUI && !VConferenceManager.isCSVConf(), 10000));
		api.mackCall("0512002", false);
		assertTrue(d.startSent() instanceof LauncherUI);
		assertTrue(d.until(() -> d.top() instanceof VConfVideoUI, 200000));
		assertTrue(d.until(VConferenceManager::isCSP2P, 10000));
		assertEquals("CONFERENCE", MtHost.state().account("dave").state);
		assertNull(new MtVConfInfo().getExAutoVConfInfo());
	}
}
