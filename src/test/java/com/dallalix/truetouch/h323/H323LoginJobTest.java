package com.dallalix.truetouch.h323;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainHistoryMessageH323;
import com.dallalix.truetouch.settings.SettingsLoginUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H.323 login tab registers at the GK behind the proxy on this machine. */
@RunWith(RobolectricTestRunner.class)
public class H323LoginJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	/** Turns H.323 on in the login settings and returns to the login screen, now the H.323 tab. */
	static LoginUI h323Tab() {
		// The login screen is built through its controller, so it can later be paused and resumed
		// by hand.
		ActivityController<LoginUI> c = Robolectric.buildActivity(LoginUI.class).setup();
		LoginUI login = c.get();
		Screens.click(login, R.id.settings);
		SettingsLoginUI settings = Screens.next(login, SettingsLoginUI.class);
		// The H.323 checkbox is clicked directly on the settings screen, then saved with the
		// title's right button, which must close that screen.
		settings.findViewById(R.id.settingsH323CB).performClick();
		Screens.click(settings, R.id.titleBtnRightImage);
		assertTrue(settings.isFinishing());
		// The login screen is paused and resumed, as happens on returning from settings; after
		// that the app must report customH323 as its login mode.
		c.pause().resume();
		assertEquals(EmModle.customH323, TruetouchApplication.getApplication().currLoginModle());
		return login;
	}

	static MainUI loginH323(String e164, String password) {
		LoginUI login = h323Tab();
		Screens.type(login, R.id.addr_et, "127.0.0.1");
		Screens.type(login, R.id.account_et, e164);
		Screens.type(login, R.id.pwd_et, password);
		Screens.click(login, R.id.login_btn);
		// The main screen started by the login is returned for callers to drive.
		return Screens.next(login, MainUI.class);
	}

	@Test
	public void registeringAtTheGkOpensTheMainScreenInH323Mode() {
		MainUI main = loginH323("0512001", "alice-pw");
		// Success is checked on both sides: the app's GK state, and the host's map of registered
		// numbers, which is keyed by number.
		assertTrue(GKStateMannager.instance().isSuccessed());
		// After an H.323 login the main screen opens on the H.323 call history page.
		assertTrue(SlidingMenuManager.currContentView() instanceof MainHistoryMessageH323);
		assertTrue(MtHost.state().gk.registered.containsKey("0512001"));
	}

	@Test
	public void aRefusedRegistrationStaysOnTheLoginScreenWithTheReason() {
		LoginUI login = h323Tab();
		Screens.type(login, R.id.addr_et, "127.0.0.1");
		Screens.type(login, R.id.account_et, "0512001");
		// bob-pw is not the password used for 0512001 elsewhere, so the registration is refused
		// and the gk_register_failed dialog must show.
		Screens.type(login, R.id.pwd_et, "bob-pw");
		Screens.click(login, R.id.login_btn);
		Screens.dialog(login.getString(R.string.gk_register_failed));
		// The login screen stays: no activity was started, and the host holds no registration for
		// the number.
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(GKStateMannager.instance().isSuccessed());
		assertFalse(MtHost.state().gk.registered.containsKey("0512001"));
	}

	/** The GK takes the number but holds no free registration for it: the user is told so. */
	@Test
	public void aGkWithoutFreeRegistrationsIsShownAndTheLoginScreenStays() {
		// Seats are set to the number already registered, so the login that follows finds none
		// free.
		MtHost.state().gk.seats = MtHost.state().gk.registered.size();
		LoginUI login = h323Tab();
		Screens.type(login, R.id.addr_et, "127.0.0.1");
		Screens.type(login, R.id.account_et, "0512001");
		Screens.type(login, R.id.pwd_et, "alice-pw");
		Screens.click(login, R.id.login_btn);
		// Here the dialog shown is gk_regNumberFull rather than the failed-registration one.
		Screens.dialog(login.getString(R.string.gk_regNumberFull));
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(MtHost.state().gk.registered.containsKey("0512001"));
	}
}
