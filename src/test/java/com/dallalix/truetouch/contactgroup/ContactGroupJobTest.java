package com.dallalix.truetouch.contactgroup;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contactgroup.controller.GroupCreateUI;
import com.dallalix.truetouch.contactgroup.controller.GroupEditUI;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A contact group made, renamed and deleted from the contacts' group menu, at the IM server. */
@RunWith(RobolectricTestRunner.class)
public class ContactGroupJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void groupIsMadeRenamedAndDeleted() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		Screens.until("Friends", () -> Screens.withText(root, "Friends") != null);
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

		Screens.clickRow(Screens.withText(root, "Relatives"), true);
		Screens.clickText(Screens.dialog(menu[2]), menu[2]);
		String ok = main.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		Screens.until("Relatives gone", () -> Screens.withText(root, "Relatives") == null);
		assertFalse(MtHost.state().groupsOf(alice).stream().anyMatch(g -> "Relatives".equals(g.name)));
	}
}
