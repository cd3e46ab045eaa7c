/*
 * Covers the ways into a conference other than the list's video join, driving screens through
 * Screens and waiting on VConferenceManager's static state. joinFromList opens a listed conference
 * with a chosen join way; it is also used by ConferenceJobsTest. hasMember checks the live member
 * list by alias, and joinByPhone combines both helpers for the two phone tests. Conference state
 * is cleared both before and after each test, because a test may end while still inside a
 * conference.
 */
package com.dallalix.truetouch.vconf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.login.controller.LoginJoinVConfUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.controller.VConfCreateEditUI;
import com.dallalix.truetouch.vconf.controller.VConfDialAddUI;
import com.dallalix.truetouch.vconf.controller.VConfDialUI;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfPasswordUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ways into a conference besides its list's video join: from the login screen without an account, by phone,
 * with a password; and a number invited into it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceJoinWaysTest {

	/**
	 * A single number serves both as the phone that joins and as the number invited. Both cases
	 * are checked against member aliases, through hasMember and through members.
	 */
	private static final String PHONE = "13900000009";

	@Before
	public void freshStart() {
		Screens.reset();
		VConferenceManager.clearVConfState();
	}

	/** The conference a test leaves on is over for the tests that follow in the sandbox. */
	@After
	public void endConference() {
		// Unlike ConferenceJobsTest, this class also clears the state afterwards, because several
		// tests end while the conference is still joined.
		VConferenceManager.clearVConfState();
	}

	/** Taps the conference in the list of the conference page and picks the way to join. */
	static void joinFromList(MainUI main, String conf, int way) {
		Screens.click(main, R.id.sliding_menu_vconference);
		View root = main.getWindow().getDecorView();
		Screens.until(conf + " in the list", () -> Screens.withText(root, conf) != null);
		Screens.clickRow(Screens.withText(root, conf), false);
		// way indexes vconfui_join_way: the tests use 0 for the video join and 2 for the join by
		// phone.
		String item = main.getResources().getStringArray(R.array.vconfui_join_way)[way];
		Screens.clickText(Screens.dialog(item), item);
	}

	private static boolean hasMember(String alias) {
		// Scans the current member list for an exact alias match; an empty list gives false.
		for (TMTEntityInfo t : VConferenceManager.getTMtInfoList()) {
			if (alias.equals(t.tMtAlias.getAlias())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void conferenceIsJoinedFromTheLoginScreenWithoutLoggingIn() {
		// The login screen is built directly instead of through Screens.login, so no account is
		// signed in.
		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		Screens.click(login, R.id.joinvconf_textview);
		LoginJoinVConfUI join = Screens.next(login, LoginJoinVConfUI.class);
		Screens.type(join, R.id.vconfNum_et, "0519999");
		Screens.type(join, R.id.alias_et, "Visitor Vera");
		Screens.click(join, R.id.joinVConf_btn);
		VConfVideoUI unknown = Screens.next(join, VConfVideoUI.class);
		// A number the server does not know closes the call screen with no conference active. The
		// join screen stays open and is reused below with only the number changed.
		Screens.until("an unknown conference refused", () -> unknown.isFinishing() && !VConferenceManager.isCSVConf());

		Screens.type(join, R.id.vconfNum_et, "0519001");
		Screens.click(join, R.id.joinVConf_btn);
		VConfVideoUI conf = Screens.next(join, VConfVideoUI.class);
		Screens.until("the conference joined", () -> VConferenceManager.mConfInfo != null
				&& VConferenceManager.getTMtInfoList().size() == 3);
		assertEquals("Weekly sync", VConferenceManager.mConfInfo.achConfName);
		Screens.click(conf, R.id.vconfui_members_btn);
		VConfInfoUI info = Screens.next(conf, VConfInfoUI.class);
		// The alias typed on the join screen must appear as this terminal's member name, after the
		// two members already present.
		Screens.until("this terminal among the members by the name typed",
				() -> ConferenceJobsTest.members(info).equals("Bob Carol Visitor Vera"));
	}

	@Test
	public void conferenceJoinedByPhoneCallsThePhoneUntilCancelled() {
		MainUI main = Screens.login("alice", "alice-pw");
		View prompt = joinByPhone(main);
		Screens.clickText(prompt, main.getString(R.string.vconf_cancel));
		// Cancelling from the prompt must end the phone's call, which clears the call link.
		Screens.until("the phone's call ended", () -> VConferenceManager.currTMtCallLinkSate == null);
	}

	@Test
	public void conferenceJoinedByPhoneStaysOnOnceThePromptIsAnswered() {
		MainUI main = Screens.login("alice", "alice-pw");
		View prompt = joinByPhone(main);
		Screens.clickText(prompt, main.getString(R.string.vconf_phone_join_ok));
		// The prompt's own minute runs out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertNotNull(VConferenceManager.currTMtCallLinkSate);
	}

	/** Joins the conference from the list by phone; returns the prompt shown once the phone is in it. */
	private static View joinByPhone(MainUI main) {
		joinFromList(main, "Weekly sync", 2);
		VConfDialUI dial = Screens.next(main, VConfDialUI.class);
		Screens.type(dial, R.id.mphoneEditText, PHONE);
		Screens.click(dial, R.id.titleBtnRightImage);
		// The prompt is found before the wait for the phone to join and is returned so the caller
		// can pick its answer.
		View prompt = Screens.dialog(main.getString(R.string.vconf_phone_join_ok));
		Screens.until("the phone in the conference", () -> hasMember(PHONE));
		return prompt;
	}

	@Test
	public void numberInvitedIntoTheConferenceShowsAmongItsMembers() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_vconference);
		Screens.click(main, R.id.titleBtnRightImage);
		VConfCreateEditUI create = Screens.next(main, VConfCreateEditUI.class);
		// The conference is convened with no members picked, so at first the member list holds
		// only this terminal.
		Screens.click(create, R.id.titleBtnRightImage);
		String video = create.getResources().getStringArray(R.array.vconf_convene_way)[0];
		Screens.clickText(Screens.dialog(video), video);
		VConfVideoUI conf = Screens.next(create, VConfVideoUI.class);
		Screens.until("the conference started", () -> VConferenceManager.getTMtInfoList().size() == 1);
		Screens.click(conf, R.id.vconfui_members_btn);
		VConfInfoUI info = Screens.next(conf, VConfInfoUI.class);
		Screens.until("its chairman", () -> ConferenceJobsTest.members(info).equals("Alice"));
		GridView cells = info.findViewById(R.id.gridview);
		ConferenceJobsTest.tapCell(cells, o -> ((VConfGridItem) o).viewType == 1);
		// Index 1 of vconfui_invite_way is the invite by number, which opens the dial screen.
		String byNumber = info.getResources().getStringArray(R.array.vconfui_invite_way)[1];
		Screens.clickText(Screens.dialog(byNumber), byNumber);
		VConfDialAddUI add = Screens.next(info, VConfDialAddUI.class);
		Screens.type(add, R.id.mphoneEditText, PHONE);
		Screens.click(add, R.id.titleBtnRightImage);
		Screens.until("the number among the members", () -> ConferenceJobsTest.members(info).equals("Alice " + PHONE));
	}

	@Test
	public void conferenceWithAPasswordAdmitsOnTheRightOne() {
		MainUI main = Screens.login("alice", "alice-pw");
		joinFromList(main, "Budget review", 0);
		VConfVideoUI conf = Screens.next(main, VConfVideoUI.class);
		VConfPasswordUI password = Screens.next(conf, VConfPasswordUI.class);
		Screens.type(password, R.id.password_edit, "1234");
		Screens.click(password, R.id.titleBtnRightImage);
		// A wrong password keeps the screen open, shows its error layout and adds no member.
		Screens.until("a wrong password refused", () -> password.findViewById(R.id.password_err_layout).getVisibility() == View.VISIBLE);
		assertEquals(0, VConferenceManager.getTMtInfoList().size());
		// The right password is typed into the same screen, which must then close with this user
		// among the members.
		Screens.type(password, R.id.password_edit, "4711");
		Screens.click(password, R.id.titleBtnRightImage);
		Screens.until("the conference joined", () -> password.isFinishing() && VConferenceManager.mConfInfo != null
				&& hasMember("Alice"));
	}
}
