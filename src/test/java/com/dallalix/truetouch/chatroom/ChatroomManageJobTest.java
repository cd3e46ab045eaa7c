/*
 * Drives the chatroom screens under Robolectric and checks the outcome both on screen and in the
 * host state that MtHost.state() exposes. Each test logs in as alice, reaches a room's
 * ChatroomDetailsUI through the chat window, acts by taps and confirm dialogs, and waits with
 * Screens.until before asserting. The owner test creates its room by inviting Bob and then edits
 * members and the name, and ending the room removes it from the host. The member test has the room
 * made on the host side by ShadowImCtrl, so the app only learns of it, and leaving removes alice
 * alone. The invite helper serves both the first invite and the later add.
 */
package com.dallalix.truetouch.chatroom;

import android.view.View;
import android.widget.GridView;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.host.ShadowImCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chatroom.controller.ChatroomDetailsUI;
import com.dallalix.truetouch.chatroom.controller.ChatroomNameEditUI;
import com.dallalix.truetouch.chatroom.controller.MembersUI;
import com.dallalix.truetouch.contact.controller.ContactDetailsUI;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chatroom's owner adds and removes members, renames the room and leaves it (which ends it); a
 * member sees all members of another's room and leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomManageJobTest {

	@Before
	public void freshStart() {
		// Runs before every test; the counts and member lists asserted below assume the starting
		// data, which an earlier test's changes would otherwise alter.
		Screens.reset();
	}

	@Test
	public void ownerManagesMembersNameAndLeaves() {
		MainUI main = Screens.login("alice", "alice-pw");
		View mainRoot = main.getWindow().getDecorView();
		Screens.click(main, R.id.sliding_menu_chatroom);
		// On the chatroom page the title's right button opens the invite screen, and inviting Bob
		// there creates the room and opens its chat.
		Screens.click(main, R.id.titleBtnRightImage);
		ChatWindowActivity chat = invite(Screens.next(main, InviteContactUI.class), "Bob", ChatWindowActivity.class);
		Screens.click(chat, R.id.titleBtnRightImage);
		ChatroomDetailsUI details = Screens.next(chat, ChatroomDetailsUI.class);
		View root = details.getWindow().getDecorView();
		GridView grid = details.findViewById(R.id.gridview);
		// A count of 4 is the two members plus the add and delete tiles, so with 4 tiles
		// getCount() - 2 = 2 is the add tile and getCount() - 1 = 3 the delete tile.
		Screens.until("Bob among the members", () -> Screens.withText(root, "Bob") != null && grid.getCount() == 4);
		HostState s = MtHost.state();
		// The only room is the one just created; its members and name are read again after each
		// change, so they must follow the app's later calls.
		HostState.Room room = s.rooms.get(0);

		// The add tile (before the delete tile) invites Dave.
		grid.performItemClick(null, grid.getCount() - 2, grid.getCount() - 2);
		// The invite screen closes; the system destroys it, as it leaves the app's screen stack.
		Screens.until("the invite screen", () -> shadowOf(details).peekNextStartedActivity() != null);
		// Robolectric records the started intent instead of launching it, so the invite screen is
		// built by hand from that intent and run through setup.
		ActivityController<InviteContactUI> c = Robolectric.buildActivity(InviteContactUI.class,
				shadowOf(details).getNextStartedActivity()).setup();
		// A null target makes invite wait for this screen to finish rather than look for a new
		// one.
		invite(c.get(), "Dave", null);
		c.pause().stop().destroy();
		Screens.until("Dave among the members", () -> Screens.withText(root, "Dave") != null);
		// Members are held by account id in join order, while the grid shows display names.
		assertEquals(Arrays.asList("alice", "bob", "dave"), room.members);

		// The delete tile, then Bob's tile, removes Bob.
		grid.performItemClick(null, grid.getCount() - 1, grid.getCount() - 1);
		// With the delete tile active, tapping Bob's tile removes him instead of opening his
		// details.
		Screens.clickRow(Screens.withText(root, "Bob"), false);
		Screens.until("Bob gone", () -> Screens.withText(root, "Bob") == null);
		assertEquals(Arrays.asList("alice", "dave"), room.members);
		Screens.click(details, R.id.tv_chatroom_all_members);
		MembersUI members = Screens.next(details, MembersUI.class);
		View membersRoot = members.getWindow().getDecorView();
		Screens.until("the member list without Bob", () -> Screens.withText(membersRoot, "Dave") != null);
		assertTrue(Screens.withText(membersRoot, "Bob") == null);
		Screens.clickRow(Screens.withText(membersRoot, "Dave"), false);
		ContactDetailsUI dave = Screens.next(members, ContactDetailsUI.class);
		Screens.until("Dave's details", () -> Screens.withText(dave.getWindow().getDecorView(), "Dave") != null);
		// Both screens are closed so the rename that follows starts from the details screen.
		dave.finish();
		members.finish();

		Screens.click(details, R.id.chatroom_title_layout);
		ChatroomNameEditUI rename = Screens.next(details, ChatroomNameEditUI.class);
		Screens.type(rename, R.id.edit, "Lunch club");
		Screens.click(rename, R.id.titleBtnRightImage);
		Screens.until("the new name", () -> Screens.withText(root, "Lunch club") != null);
		assertEquals("Lunch club", room.name);
		// The rename must also reach the main room list, not only the details title.
		Screens.until("the new name in the room list", () -> Screens.withText(mainRoot, "Lunch club") != null);

		// The owner leaving ends the room.
		Screens.click(details, R.id.quitchatroom_text);
		// The first entry of ok_and_cancel is the confirm button's text, which also locates the
		// dialog.
		String ok = details.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		Screens.until("the room gone", () -> details.isFinishing() && Screens.withText(mainRoot, "Lunch club") == null);
		// Ending the room deletes it from the host, while a member leaving keeps it.
		assertTrue(s.rooms.isEmpty());
	}

	@Test
	public void memberLeavesARoomOfAnother() {
		MainUI main = Screens.login("alice", "alice-pw");
		View mainRoot = main.getWindow().getDecorView();
		Screens.click(main, R.id.sliding_menu_chatroom);
		HostState s = MtHost.state();
		// Bob owns this room and alice is only a member; the app learns of it from the host
		// without any tap.
		HostState.Room room = ShadowImCtrl.createRoom(s.account("bob"), "Book club", s.account("alice"), s.account("carol"));
		Screens.until("Bob's room in the list", () -> Screens.withText(mainRoot, "Book club") != null);
		Screens.clickRow(Screens.withText(mainRoot, "Book club"), false);
		ChatWindowActivity chat = Screens.next(main, ChatWindowActivity.class);
		Screens.click(chat, R.id.titleBtnRightImage);
		ChatroomDetailsUI details = Screens.next(chat, ChatroomDetailsUI.class);
		View root = details.getWindow().getDecorView();
		// Three members are bob, alice and carol, so the summary line must read "All members (3)".
		Screens.until("the three members", () -> Screens.withText(root, "Carol") != null
				&& Screens.texts(root).contains("All members (3)"));
		Screens.click(details, R.id.quitchatroom_text);
		String ok = details.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		// Leaving closes the chat window as well as the details screen.
		Screens.until("the room left", () -> details.isFinishing() && chat.isFinishing()
				&& Screens.withText(mainRoot, "Book club") == null);
		// Only alice is removed; the owner and Carol keep the room.
		assertEquals(Arrays.asList("bob", "carol"), room.members);
	}

	/** On the invite screen, picks the contact and confirms; returns the screen it opens, if one is expected. */
	private static <T extends android.app.Activity> T invite(InviteContactUI invite, String name, Class<T> opens) {
		View root = invite.getWindow().getDecorView();
		// Contacts sit inside collapsed groups, so expandAll runs on every poll until the name's
		// row exists.
		Screens.until(name + " to invite", () -> Screens.expandAll(root) && Screens.withText(root, name) != null);
		Screens.clickRow(Screens.withText(root, name), false);
		Screens.click(invite, R.id.titleBtnRightImage);
		if (opens == null) {
			Screens.until("the invite screen closed", invite::isFinishing);
			return null;
		}
		return Screens.next(invite, opens);
	}
}
