package com.dallalix.truetouch.main;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.host.ShadowImCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recent-message list: texts that come while their chat is closed, counted, read and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void unreadTextsAreCountedUntilTheirChatIsOpened() {
		MainUI main = Screens.login("alice", "alice-pw");
		View root = main.getWindow().getDecorView();
		HostState s = MtHost.state();
		ShadowImCtrl.deliver(s.account("bob"), s.account("alice"), "Lunch today?");
		ShadowImCtrl.deliver(s.account("bob"), s.account("alice"), "At noon");
		Screens.until("Bob's two unread texts", () -> Screens.withText(root, "At noon") != null && unread(root) == 2);
		// The open menu shows its badge beside the content that slid aside.
		Screens.click(main, R.id.titleLeftLayout);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int[] at = new int[2];
		View badge = root.findViewById(R.id.main_menu_message_unread);
		badge.getLocationInWindow(at);
		assertTrue(at[0] + badge.getWidth() <= main.getSlidingMenu().getChildAt(1).getX());
		Screens.click(main, R.id.titleLeftLayout);
		Screens.clickRow(Screens.withText(root, "At noon"), false);
		ChatWindowActivity chat = Screens.next(main, ChatWindowActivity.class);
		View chatRoot = chat.getWindow().getDecorView();
		// The texts that came before the chat was opened are there, from the chat's history.
		Screens.until("the earlier texts", () -> Screens.withText(chatRoot, "Lunch today?") != null
				&& Screens.withText(chatRoot, "At noon") != null);
		chat.finish();
		Screens.until("nothing unread", () -> unread(root) == 0);
	}

	@Test
	public void deletedConversationLeavesTheList() {
		MainUI main = Screens.login("alice", "alice-pw");
		View root = main.getWindow().getDecorView();
		HostState s = MtHost.state();
		// Each is the first text of its conversation's own table, so both last messages are its row 1.
		// Both carry the server's time: Bob's row, the first, stays above Carol's.
		ShadowImCtrl.deliver(s.account("bob"), s.account("alice"), "Lunch today?");
		Screens.until("Bob's text", () -> Screens.withText(root, "Lunch today?") != null);
		ShadowImCtrl.deliver(s.account("carol"), s.account("alice"), "Tea later?");
		Screens.until("Carol's text", () -> Screens.withText(root, "Tea later?") != null);
		Screens.clickRow(Screens.withText(root, "Tea later?"), true);
		String delete = main.getResources().getStringArray(R.array.del_cancel)[0];
		Screens.clickText(Screens.dialog(delete), delete);
		Screens.until("Carol's conversation gone", () -> Screens.withText(root, "Tea later?") == null);
		assertNotNull(Screens.withText(root, "Lunch today?"));
		// Gone from the stored conversations too, and Bob's stays with its text: the list read again.
		main.findViewById(R.id.sliding_menu_contact).performClick();
		Screens.click(main, R.id.sliding_menu_message);
		Screens.until("Bob's conversation alone", () -> Screens.withText(root, "Lunch today?") != null
				&& Screens.withText(root, "Tea later?") == null);
	}

	/** The unread count on Bob's row and on the menu's message entry (0 when none shows, -1 with no row). */
	private static int unread(View root) {
		View row = Screens.withText(root, "Bob");
		if (row == null) {
			return -1;
		}
		int onRow = count(((View) row.getParent().getParent()).findViewById(R.id.main_msg_unread));
		return onRow == count(root.findViewById(R.id.main_menu_message_unread)) ? onRow : -1;
	}

	private static int count(TextView badge) {
		return badge.getVisibility() != View.VISIBLE ? 0 : Integer.parseInt(badge.getText().toString());
	}
}
