package com.dallalix.truetouch.chat;

import android.view.View;
import android.widget.ExpandableListView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat: a contact's chat window, a text sent to them and their answer, and the recent-message list. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void textGoesToTheContactAndTheirAnswerComesBack() {
		MainUI main = Screens.login("alice", "alice-pw");
		View root = main.getWindow().getDecorView();
		ChatWindowActivity chat = openChat(main, "Bob");
		Screens.type(chat, R.id.message_edit, "Hello Bob");
		Screens.click(chat, R.id.messageSend_btn);
		// Bob echoes what he gets: the text shows twice, sent and received.
		View chatRoot = chat.getWindow().getDecorView();
		Screens.until("the text and Bob's answer", () -> Screens.texts(chatRoot).split("Hello Bob", -1).length == 3);
		chat.finish();
		Screens.click(main, R.id.sliding_menu_message);
		Screens.until("the chat in the recent messages", () -> Screens.withText(root, "Bob") != null
				&& Screens.withText(root, "Hello Bob") != null);
	}

	/**
	 * Opens the chat with the contact from the contacts' list (its groups opened one at a time, as
	 * all of them open may not fit on the screen), by its send-message button.
	 */
	static ChatWindowActivity openChat(MainUI main, String name) {
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		int[] opened = {0};
		Screens.until(name + " in the contacts", () -> {
			ExpandableListView list = Screens.find(root, ExpandableListView.class);
			if (Screens.withText(root, name) != null) {
				return true;
			}
			for (int i = 0; list != null && i < list.getExpandableListAdapter().getGroupCount(); i++) {
				if (i == opened[0] % list.getExpandableListAdapter().getGroupCount()) {
					list.expandGroup(i);
				} else {
					list.collapseGroup(i);
				}
			}
			opened[0]++;
			return false;
		});
		View row = Screens.withText(root, name);
		while (row.findViewById(R.id.sendmessage) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.sendmessage).performClick();
		return Screens.next(main, ChatWindowActivity.class);
	}
}
