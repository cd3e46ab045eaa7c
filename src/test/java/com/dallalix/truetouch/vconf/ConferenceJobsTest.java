/*
 * Drives the video-conference screens end to end under Robolectric: each test logs in through
 * Screens, taps through the activities, and polls with Screens.until until VConferenceManager's
 * static call state shows the expected change. The helpers chain into the tests. videoCall opens a
 * call from the contact list, connectsAndHangsUp waits for the point-to-point link and ends it,
 * records opens the conference history, and redial calls a history row again. result hands a
 * closed screen's result back to its caller by hand, and pick confirms a contact in the picker.
 * Call state lives in static fields of VConferenceManager and VconfMtcCallback, so freshStart
 * clears them before each test. members and tapCell are package-visible and are reused by
 * ConferenceJoinWaysTest.
 */
package com.dallalix.truetouch.vconf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.calback.vconf.VconfMtcCallback;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.bean.MemberItem;
import com.dallalix.truetouch.contact.controller.MemberGridList;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfCreateEditUI;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfMeetingTmpltListUI;
import com.dallalix.truetouch.vconf.controller.VConfPasswordUI;
import com.dallalix.truetouch.vconf.controller.VConfHistoryListView;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video-conference jobs from the login on, against the stand-in's call and conference server. */
@RunWith(RobolectricTestRunner.class)
// The contact lists show as many rows as the screen holds: a tall screen holds every contact.
@Config(qualifiers = "h1200dp")
public class ConferenceJobsTest {

	/**
	 * Runs before each test because VConferenceManager keeps its call and conference state in
	 * static fields that outlive a single test in the same sandbox.
	 */
	@Before
	public void freshStart() {
		Screens.reset();
		VConferenceManager.clearVConfState();
		// A call that a test before left connected, its state cleared without its end, is over.
		ReflectionHelpers.setStaticField(VconfMtcCallback.class, "sConnectedTime", 0L);
	}

	/** Taps the video call button of the contact's row in the contact list; returns the call screen. */
	private static VConfVideoUI videoCall(MainUI main, String name) {
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		// expandAll is called again on every poll and must return true before the name is looked
		// up, so groups that fill in later are opened too.
		Screens.until(name + " in the contacts", () -> Screens.expandAll(root) && Screens.withText(root, name) != null);
		// The name's view is looked up again after the tap instead of being reused from before it.
		Screens.clickRow(Screens.withText(root, name), false);
		View row = Screens.withText(root, name);
		// Climbs from the name's text view through its parents until one holds the video button;
		// the loop relies on that button sitting inside some ancestor of the name.
		while (row.findViewById(R.id.video) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.video).performClick();
		// On the mobile network the user confirms the call first.
		String yes = main.getString(R.string.yes);
		// The confirmation dialog is located by its yes label, and the same label is then tapped
		// inside it.
		Screens.clickText(Screens.dialog(yes), yes);
		// Screens.next returns the activity that main started, here the call screen.
		return Screens.next(main, VConfVideoUI.class);
	}

	/** Opens the conference records from the message page, once they show the name. */
	private static VConfHistoryListView records(MainUI main, String name) {
		Screens.click(main, R.id.sliding_menu_message);
		View root = main.getWindow().getDecorView();
		// The records entry is matched by its localized label from resources, not by a fixed
		// string.
		String records = main.getString(R.string.vconf_mcc_record);
		Screens.until("the conference records", () -> Screens.withText(root, records) != null);
		Screens.clickRow(Screens.withText(root, records), false);
		VConfHistoryListView history = Screens.next(main, VConfHistoryListView.class);
		View list = history.getWindow().getDecorView();
		// The history fills in after the screen opens, so the test waits until the given name
		// appears; that wait also shows the last call was recorded.
		Screens.until(name + " in the records", () -> Screens.withText(list, name) != null);
		return history;
	}

	/** The call screen's call to the number connects point to point, and is hung up. */
	private static void connectsAndHangsUp(VConfVideoUI call, String e164) {
		// Both checks are needed: being point-to-point alone could be met by an earlier call, so
		// the peer number must also equal e164.
		Screens.until("the call to " + e164 + " to connect", () -> VConferenceManager.isCSP2P()
				&& e164.equals(VConferenceManager.mCallPeerE164Num));
		Screens.click(call, R.id.vconfui_hangup_btn);
		// The test waits for the screen to finish so that the hang-up has gone through before it
		// asserts that no conference is active.
		Screens.until("the call screen to close", () -> call.isFinishing());
		assertFalse(VConferenceManager.isCSVConf());
	}

	/** Taps the record and calls it again with video. */
	private static void redial(VConfHistoryListView history, String name) {
		Screens.clickRow(Screens.withText(history.getWindow().getDecorView(), name), false);
		// Index 0 of call_vconf_video_audio is the video choice; its label both finds the chooser
		// dialog and is tapped in it.
		String video = history.getResources().getStringArray(R.array.call_vconf_video_audio)[0];
		Screens.clickText(Screens.dialog(video), video);
	}

	@Test
	public void videoCallToAContactConnectsHangsUpAndIsRedialedFromTheHistory() {
		MainUI main = Screens.login("alice", "alice-pw");
		// Hung up while it rings, the call ends at the server (so the next call is free to go) and
		// does not connect later.
		VConfVideoUI ringing = videoCall(main, "Bob");
		// The ringing call is hung up before it connects.
		Screens.click(ringing, R.id.vconfui_hangup_btn);
		long hungUp = System.currentTimeMillis();
		// The test waits more than two seconds of wall-clock time after the hang-up, so a late
		// connect of the cancelled ring would make the next assertion fail.
		Screens.until("the ring to pass", () -> System.currentTimeMillis() - hungUp > 2 * 1000);
		assertFalse(VConferenceManager.isCSVConf());
		// start is taken before dialling, so the recorded length can be bounded by the whole span
		// from dial to hang-up.
		long start = System.currentTimeMillis();
		VConfVideoUI call = videoCall(main, "Bob");
		Screens.until("the call to connect", () -> VConferenceManager.isCSP2P());
		long connected = System.currentTimeMillis();
		// At least a second of talk guarantees that the recorded length is at least 1 s.
		Screens.until("a second of talk", () -> System.currentTimeMillis() - connected >= 1000);
		connectsAndHangsUp(call, "0512002");
		long end = System.currentTimeMillis();
		VConfHistoryListView first = records(main, "Bob");
		// The record has today's date and the call's length on the machine's clock.
		View row = Screens.withText(first.getWindow().getDecorView(), "Bob");
		while (row.findViewById(R.id.time_txt) == null) {
			row = (View) row.getParent();
		}
		String date = ((TextView) row.findViewById(R.id.time_txt)).getText().toString();
		String length = ((TextView) row.findViewById(R.id.vconf_record_txt)).getText().toString();
		// The length shows as, for example, "3 s". Stripping " s" leaves 3, which must be at least
		// 1, and 3 * 1000 must not exceed end - start in milliseconds, for example 4200.
		long seconds = Long.parseLong(length.replace(" s", ""));
		// The record's time must begin with end's month and day formatted as MM-dd followed by a
		// space, in the JVM's default time zone.
		assertTrue(date + ", " + length, date.startsWith(new SimpleDateFormat("MM-dd ", Locale.US).format(new Date(end)))
				&& seconds >= 1 && seconds * 1000 <= end - start);
		// On the mobile network the records close and the screen beneath asks to go on.
		redial(first, "Bob");
		// The go-on choice of vconfui_continue_cancel is looked up through main, since the records
		// screen has closed and the prompt comes from the screen beneath it.
		String go = main.getResources().getStringArray(R.array.vconfui_continue_cancel)[0];
		Screens.clickText(Screens.dialog(go), go);
		connectsAndHangsUp(Screens.next(main, VConfVideoUI.class), "0512002");
		// Making Wi-Fi the shadowed active network removes the mobile-network prompt. The next
		// redial therefore opens the call screen straight from the records, which is why
		// Screens.next is asked for it from history.
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		VConfHistoryListView history = records(main, "Bob");
		redial(history, "Bob");
		connectsAndHangsUp(Screens.next(history, VConfVideoUI.class), "0512002");
		// A conference's record joins that conference again, and is recorded as it.
		ConferenceJoinWaysTest.joinFromList(main, "Weekly sync", 0);
		VConfVideoUI conf = Screens.next(main, VConfVideoUI.class);
		// Three terminals in the member list mark the join as complete before the hang-up.
		Screens.until("the conference joined", () -> VConferenceManager.getTMtInfoList().size() == 3);
		Screens.click(conf, R.id.vconfui_hangup_btn);
		VConfHistoryListView confs = records(main, "Weekly sync");
		redial(confs, "Weekly sync");
		VConfVideoUI again = Screens.next(confs, VConfVideoUI.class);
		Screens.click(again, R.id.vconfui_members_btn);
		VConfInfoUI info = Screens.next(again, VConfInfoUI.class);
		// The two members already present, followed by this user, show that the redial rejoined
		// the same conference.
		Screens.until("Alice among its members", () -> members(info).equals("Bob Carol Alice"));
		Screens.click(again, R.id.vconfui_hangup_btn);
		Screens.until("the conference left", () -> !VConferenceManager.isCSVConf());
		// The newest row of the videoconference history must carry the conference's name and the
		// MCC bit, so the rejoin was stored as a conference, not as a point-to-point call.
		HistoryMessage last = new HistoryMessageDao("videoconference").queryDataDesc().get(0);
		assertEquals("Weekly sync", last.getSenderName());
		assertTrue((last.getContentType() & HistoryMessageDao.MCC) != 0);
	}

	/** The screen that was opened for a result hands it back, as the system does when it closes. */
	private static void result(Activity to, Activity from) {
		// Waits for the source screen to finish, then passes its intent, result code and result
		// data to the caller through the shadow. The caller's onActivityResult only runs this way,
		// so each picker step must call this before its caller can show the choice.
		Screens.until(from.getClass().getSimpleName() + " to close", from::isFinishing);
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Picks the contact in the contact picker and confirms. */
	private static void pick(InviteContactUI invite, String name) {
		View root = invite.getWindow().getDecorView();
		// The picker's groups are expanded on every poll, as in videoCall, until the name shows.
		Screens.until(name + " to pick", () -> Screens.expandAll(root) && Screens.withText(root, name) != null);
		Screens.clickRow(Screens.withText(root, name), false);
		// The title bar's right button confirms the picked contacts.
		Screens.click(invite, R.id.titleBtnRightImage);
	}

	/** Taps the first grid cell that passes the test. */
	static void tapCell(GridView grid, java.util.function.Predicate<Object> which) {
		// Walks the adapter's items and clicks the view at the same index, getChildAt(i). That
		// pairing holds only while the grid shows its items from position 0.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (which.test(grid.getAdapter().getItem(i))) {
				grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
				return;
			}
		}
		// A grid with no matching cell fails the test instead of returning quietly.
		throw new AssertionError("no such cell");
	}

	/**
	 * Joins, with single spaces, the names of cells whose viewType is 0, skipping the cell types 1
	 * and 2 that the tests tap to invite and to drop. With no adapter yet, the result is the empty
	 * string. For example, two member cells and an invite cell give two names separated by one
	 * space.
	 */
	static String members(VConfInfoUI info) {
		GridView grid = info.findViewById(R.id.gridview);
		StringBuilder b = new StringBuilder();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			VConfGridItem item = (VConfGridItem) grid.getAdapter().getItem(i);
			if (item.viewType == 0) {
				b.append(item.name).append(' ');
			}
		}
		return b.toString().trim();
	}

	@Test
	public void conferenceMadeWithAContactListsItsMembersWhoChangeByInviteAndDrop() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_vconference);
		// On the conference page, the title's right button opens the create screen.
		Screens.click(main, R.id.titleBtnRightImage);
		VConfCreateEditUI create = Screens.next(main, VConfCreateEditUI.class);
		Screens.click(create, R.id.vconf_join_members);
		MemberGridList members = Screens.next(create, MemberGridList.class);
		GridView grid = members.findViewById(R.id.member_grid);
		Screens.until("the member grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		// The grid's add cell opens the contact picker.
		tapCell(grid, o -> ((MemberItem) o).isAddView());
		InviteContactUI invite = Screens.next(members, InviteContactUI.class);
		pick(invite, "Bob");
		result(members, invite);
		Screens.until("Bob among the members", () -> Screens.withText(members.getWindow().getDecorView(), "Bob") != null);
		Screens.click(members, R.id.titleBtnRightImage);
		result(create, members);
		Screens.click(create, R.id.titleBtnRightImage);
		// vconf_convene_way[0] is the video way of convening; its label finds the dialog and is
		// tapped in it.
		String video = create.getResources().getStringArray(R.array.vconf_convene_way)[0];
		Screens.clickText(Screens.dialog(video), video);
		VConfVideoUI conf = Screens.next(create, VConfVideoUI.class);
		// The conference counts as started when a conference, not a point-to-point call, is active
		// and a call link exists.
		Screens.until("the conference to start", () -> VConferenceManager.isCSVConf() && !VConferenceManager.isP2PVConf()
				&& VConferenceManager.currTMtCallLinkSate != null);
		

		Screens.click(conf, R.id.vconfui_members_btn);
		VConfInfoUI info = Screens.next(conf, VConfInfoUI.class);
		Screens.until("Alice and Bob in the conference", () -> members(info).equals("Alice Bob"));
		// The host marks the contact to be invited as online before the invite.
		MtHost.state().setPresence("dave", "ONLINE");
		GridView cells = info.findViewById(R.id.gridview);
		// The cell of viewType 1 opens the choice of invite ways, and index 0 of
		// vconfui_invite_way picks from the contacts.
		tapCell(cells, o -> ((VConfGridItem) o).viewType == 1);
		String fromContacts = info.getResources().getStringArray(R.array.vconfui_invite_way)[0];
		Screens.clickText(Screens.dialog(fromContacts), fromContacts);
		pick(Screens.next(info, InviteContactUI.class), "Dave");
		Screens.until("Dave in the conference", () -> members(info).equals("Alice Bob Dave"));
		// Tapping the viewType 2 cell first is what makes the following tap on a member drop that
		// member.
		tapCell(cells, o -> ((VConfGridItem) o).viewType == 2);
		tapCell(cells, o -> "Bob".equals(((VConfGridItem) o).name));
		Screens.until("Bob out of the conference", () -> members(info).equals("Alice Dave"));
		// His leave ends the wait for the drop at once.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void conferenceFromATemplateTakesItsMembersRateAndPassword() {
		// The template's other member is set online at the host before the login.
		MtHost.state().setPresence("alice", "ONLINE");
		MainUI main = Screens.login("dave", "dave-pw");
		Screens.click(main, R.id.sliding_menu_vconference);
		Screens.click(main, R.id.titleBtnRightImage);
		VConfCreateEditUI create = Screens.next(main, VConfCreateEditUI.class);
		Screens.click(create, R.id.vconf_tmplt);
		VConfMeetingTmpltListUI templates = Screens.next(create, VConfMeetingTmpltListUI.class);
		View list = templates.getWindow().getDecorView();
		// A public template's row shows its name inside the meeting_pub_tmplt format, so it is
		// matched by the formatted string, not by the bare name.
		String shared = templates.getString(R.string.meeting_pub_tmplt, "All hands");
		// Both the user's own templates and the public one must be listed before a row is picked.
		Screens.until("Dave's own and the public templates", () -> Screens.withText(list, "Quick check") != null
				&& Screens.withText(list, shared) != null);
		Screens.clickRow(Screens.withText(list, "Project board"), false);
		Screens.click(templates, R.id.titleBtnRightImage);
		result(create, templates);
		// The rate label at quality[2] is the one the chosen template must put on the create
		// screen.
		String low = create.getResources().getStringArray(R.array.quality)[2];
		Screens.until("the template's members and rate", () -> text(create, R.id.vconf_join_members).equals("Bob;Alice")
				&& text(create, R.id.vconf_quality).equals(low));
		Screens.click(create, R.id.titleBtnRightImage);
		String video = create.getResources().getStringArray(R.array.vconf_convene_way)[0];
		Screens.clickText(Screens.dialog(video), video);
		VConfVideoUI conf = Screens.next(create, VConfVideoUI.class);
		Screens.until("the conference with the template's members", () -> VConferenceManager.mConfInfo != null
				&& VConferenceManager.getTMtInfoList().size() == 3);
		// The template's rate must reach the live call link unchanged.
		assertEquals(256, VConferenceManager.currTMtCallLinkSate.dwCallRate);
		Screens.click(conf, R.id.vconfui_hangup_btn);
		Screens.until("the conference left", () -> conf.isFinishing());
		// Joining it again asks for the template's password.
		ConferenceJoinWaysTest.joinFromList(main, "Project board", 0);
		// Joining opens the call screen, which in turn opens the password screen on top of it.
		VConfPasswordUI password = Screens.next(Screens.next(main, VConfVideoUI.class), VConfPasswordUI.class);
		Screens.type(password, R.id.password_edit, "2468");
		Screens.click(password, R.id.titleBtnRightImage);
		Screens.until("the conference joined again", () -> password.isFinishing() && VConferenceManager.getTMtInfoList().size() == 3);
	}

	@Test
	public void conferenceListShowsTheServersConferencesAndOneIsJoinedFromIt() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_vconference);
		View root = main.getWindow().getDecorView();
		Screens.until("the held and the booked conference", () -> Screens.withText(root, "Weekly sync") != null
				&& Screens.withText(root, "Budget review") != null);
		Screens.clickRow(Screens.withText(root, "Weekly sync"), false);
		String withVideo = main.getResources().getStringArray(R.array.vconfui_join_way)[0];
		Screens.clickText(Screens.dialog(withVideo), withVideo);
		VConfVideoUI conf = Screens.next(main, VConfVideoUI.class);
		Screens.until("the conference joined", () -> VConferenceManager.mConfInfo != null
				&& VConferenceManager.getTMtInfoList().size() == 3);
		// Joining from the list leaves the conference's number as the call's peer.
		assertEquals("0519001", VConferenceManager.mCallPeerE164Num);
		Screens.click(conf, R.id.vconfui_members_btn);
		VConfInfoUI info = Screens.next(conf, VConfInfoUI.class);
		Screens.until("its members", () -> members(info).equals("Bob Carol Alice"));
	}

	@Test
	public void incomingCallIsAnsweredOrRejected() {
		MainUI main = Screens.login("alice", "alice-pw");
		// The host raises an incoming call, which opens the answer screen over main.
		MtHost.state().callFrom("bob", 1024);
		VConfAVResponseUI ringing = Screens.next(main, VConfAVResponseUI.class);
		Screens.until("Bob named", () -> Screens.withText(ringing.getWindow().getDecorView(), "Bob") != null);
		Screens.click(ringing, R.id.response_btn);
		VConfVideoUI call = Screens.next(ringing, VConfVideoUI.class);
		Screens.until("the call connected", () -> VConferenceManager.isCSP2P());
		Screens.click(call, R.id.vconfui_hangup_btn);
		Screens.until("the call ended", () -> call.isFinishing());

		MtHost.state().callFrom("bob", 1024);
		VConfAVResponseUI again = Screens.next(main, VConfAVResponseUI.class);
		Screens.click(again, R.id.refuse_response_btn);
		// Refusing must both close the answer screen and clear the incoming-call state.
		Screens.until("the answer screen closed", () -> again.isFinishing() && !VConferenceManager.isCallIncoming());
		assertFalse(VConferenceManager.isCSVConf());
	}

	@Test
	public void callToABusyContactFailsAndClosesItsScreenAndIsRecordedAsACallToThem() {
		MainUI main = Screens.login("alice", "alice-pw");
		// The call to a busy contact fails by itself, so no hang-up is tapped; the call screen
		// must close on its own.
		VConfVideoUI call = videoCall(main, "Carol");
		Screens.until("the call screen to close", () -> call.isFinishing());
		assertFalse(VConferenceManager.isCSVConf());
		// records returns only once the name shows, so reaching its end checks that the failed
		// call was recorded.
		records(main, "Carol");
	}
}
