/*
 * Works through contact groups on the contacts page of MainUI, each action starting from a group's
 * or contact's long-press menu. A group is created, renamed and deleted, with each step checked on
 * screen and in the host's groups. The moveBob helper moves Bob between groups through
 * ContactMoveUI and returns that screen's list adapter. Deleting a group is expected to send its
 * contacts to the default group, sn "1", shown as "My contacts". The last test checks that
 * ContactMoveUI closes itself when started for a contact that isn't there.
 */
package com.dallalix.truetouch.contactgroup;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.controller.ContactMoveUI;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.controller.GroupCreateUI;
import com.dallalix.truetouch.contactgroup.controller.GroupEditUI;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A contact group made, renamed and deleted from the contacts' group menu, at the IM server; a
 * contact moved into it, then (the group deleted) found in the default group and moved back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactGroupJobTest {

	@Before
	public void freshStart() {
		// Group names and counts asserted below assume the host's starting groups.
		Screens.reset();
	}

	@Test
	public void groupIsMadeRenamedAndDeleted() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		Screens.until("Friends", () -> Screens.withText(root, "Friends") != null);
		// In this menu, entry 1 opens group creation, 0 the rename screen and 2 deletion, as the
		// screens each opens show.
		String[] menu = main.getResources().getStringArray(R.array.LongClickGroupItems);
		Screens.clickRow(Screens.withText(root, "Friends"), true);
		Screens.clickText(Screens.dialog(menu[1]), menu[1]);
		GroupCreateUI create = Screens.next(main, GroupCreateUI.class);
		Screens.type(create, R.id.group_et, "Family");
		Screens.click(create, R.id.titleBtnRightImage);
		Screens.until("Family made", () -> create.isFinishing() && Screens.withText(root, "Family") != null);
		HostState.Account alice = MtHost.state().account("alice");
		assertTrue(MtHost.state().groupsOf(alice).stream().anyMatch(g -> "Family".equals(g.name)));

		Screens.clickRow(Screens.withText(root, "Family"), true);
		Screens.clickText(Screens.dialog(menu[0]), menu[0]);
		GroupEditUI edit = Screens.next(main, GroupEditUI.class);
		Screens.type(edit, R.id.etGroup, "Relatives");
		Screens.click(edit, R.id.titleBtnRightImage);
		Screens.until("Family renamed", () -> edit.isFinishing() && Screens.withText(root, "Relatives") != null);
		assertTrue(MtHost.state().groupsOf(alice).stream().anyMatch(g -> "Relatives".equals(g.name)));
		ListAdapter moveList = moveBob(main, root, "Colleagues", "Relatives");
		// The move screen lists the default group, sn "1", after the user's own groups.
		assertEquals("the default group last", "1", ((ContactGroup) moveList.getItem(moveList.getCount() - 1)).getGroupSn());
		// Bob moving from Colleagues leaves Carol there (1/1) and makes Relatives 1/1.
		Screens.until("Bob in Relatives", () -> Screens.texts(root).contains("Relatives\n1/1")
				&& Screens.texts(root).contains("Colleagues\n1/1"));

		Screens.clickRow(Screens.withText(root, "Relatives"), true);
		Screens.clickText(Screens.dialog(menu[2]), menu[2]);
		String ok = main.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		Screens.until("Relatives gone", () -> Screens.withText(root, "Relatives") == null);
		assertFalse(MtHost.state().groupsOf(alice).stream().anyMatch(g -> "Relatives".equals(g.name)));
		// Deleting Relatives puts its only contact, Bob, into the default group.
		Screens.until("Bob in My contacts", () -> Screens.texts(root).contains("My contacts\n1/1"));
		assertEquals(Arrays.asList("bob"), MtHost.state().group(alice, "1").members);

		moveBob(main, root, "My contacts", "Colleagues");
		// Bob back with Carol gives Colleagues 2/2 and leaves My contacts empty at 0/0.
		Screens.until("Bob back in Colleagues", () -> Screens.texts(root).contains("Colleagues\n2/2")
				&& Screens.texts(root).contains("My contacts\n0/0"));
		// A moved contact is appended, so Bob now comes after Carol.
		assertEquals(Arrays.asList("carol", "bob"), MtHost.state().group(alice, "g-alice-1").members);
	}

	@Test
	public void moveScreenForAContactNoLongerThereCloses() {
		MainUI main = Screens.login("alice", "alice-pw");
		// Waits until login has filled the local group table before the move screen is opened.
		Screens.until("the groups", () -> new ContactGroupDao().queryData() != null);
		// "nobody" is no contact of g-alice-1, so the screen has nothing to move.
		Intent intent = new Intent(main, ContactMoveUI.class).putExtra("contacts_sn", "g-alice-1:nobody");
		// setup runs the screen through create, start and resume; finishing already means it
		// closed itself at startup.
		assertTrue(Robolectric.buildActivity(ContactMoveUI.class, intent).setup().get().isFinishing());
	}

	/**
	 * With only Bob's group open on the contacts page, his menu moves him to the group picked on the
	 * move screen; returns that screen's list of groups.
	 */
	private static ListAdapter moveBob(MainUI main, View root, String from, String group) {
		ExpandableListView list = Screens.find(root, ExpandableListView.class);
		// Expanding only the source group each poll makes the Bob row found belong to that group,
		// even as the adapter refreshes.
		Screens.until("Bob in " + from, () -> {
			for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
				if (from.equals(((ContactGroup) list.getExpandableListAdapter().getGroup(i)).getGroupName())) {
					list.expandGroup(i);
				} else {
					list.collapseGroup(i);
				}
			}
			return Screens.withText(root, "Bob") != null;
		});
		Screens.clickRow(Screens.withText(root, "Bob"), true);
		// Entry 1 of the contact menu is move; entry 0 is delete.
		String move = main.getResources().getStringArray(R.array.LongClickGroupContactItems)[1];
		Screens.clickText(Screens.dialog(move), move);
		ContactMoveUI ui = Screens.next(main, ContactMoveUI.class);
		View moveRoot = ui.getWindow().getDecorView();
		Screens.until(group + " to move to", () -> Screens.withText(moveRoot, group) != null);
		Screens.clickRow(Screens.withText(moveRoot, group), false);
		Screens.until("Bob moved", ui::isFinishing);
		// The adapter is read from the finished screen's views, which still hold the group list it
		// showed.
		return Screens.find(moveRoot, ListView.class).getAdapter();
	}
}
