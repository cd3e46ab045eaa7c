package com.dallalix.truetouch.chat;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

	/** A face picked at the end of a full text box is cut off with what goes past the limit. */
	@Test
	public void aFaceAtTheEndOfAFullTextIsCutOff() {
		ChatWindowActivity chat = openChat(Screens.login("alice", "alice-pw"), "Bob");
		EditText box = chat.findViewById(R.id.message_edit);
		String full = new String(new char[2048]).replace('\0', 'a');
		box.setText(full);
		box.setSelection(full.length());
		Screens.click(chat, R.id.moreOperations_img);
		View faces = chat.findViewById(R.id.faceLayoutContainer);
		Screens.until("the faces", () -> Screens.find(faces, GridView.class) != null);
		Screens.find(faces, GridView.class).performItemClick(null, 0, 0);
		assertEquals(full, box.getText().toString());
		assertEquals(full.length(), box.getSelectionStart());
	}

	/** A link with a port but no scheme in a chat text opens in the browser as an http address. */
	@Test
	public void aLinkWithAPortInATextOpensAsHttp() {
		ChatWindowActivity chat = openChat(Screens.login("alice", "alice-pw"), "Bob");
		Screens.type(chat, R.id.message_edit, "see www.example.com:8080/page");
		Screens.click(chat, R.id.messageSend_btn);
		View chatRoot = chat.getWindow().getDecorView();
		Screens.until("the text", () -> Screens.withText(chatRoot, "see www.example.com:8080/page") != null);
		Spanned text = (Spanned) ((TextView) Screens.withText(chatRoot, "see www.example.com:8080/page")).getText();
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(null);
		assertEquals("http://www.example.com:8080/page", shadowOf(chat).getNextStartedActivity().getDataString());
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
