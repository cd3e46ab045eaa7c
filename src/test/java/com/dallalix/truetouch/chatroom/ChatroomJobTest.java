/*
 * End-to-end check of chatroom creation. Alice opens the chatroom section and starts an
 * invitation. She picks Bob from the expanded contact groups and confirms, which opens the new
 * room's chat window. A text sent there must show twice, once sent and once as Bob's answer.
 */
package com.dallalix.truetouch.chatroom;

import android.view.View;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chatroom: made with a contact invited, then a text sent in it and the contact's answer. */
@RunWith(RobolectricTestRunner.class)
public class ChatroomJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void chatroomIsCreatedWithTheInvitedAndCarriesTheirTexts() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_chatroom);
		Screens.click(main, R.id.titleBtnRightImage);
		InviteContactUI invite = Screens.next(main, InviteContactUI.class);
		View root = invite.getWindow().getDecorView();
		// expandAll is retried inside the wait, so contact groups that load late are opened before
		// looking for Bob.
		Screens.until("Bob to invite", () -> Screens.expandAll(root) && Screens.withText(root, "Bob") != null);
		Screens.clickRow(Screens.withText(root, "Bob"), false);
		// The right title button confirms the invitation, and the room's chat window follows the
		// invite screen.
		Screens.click(invite, R.id.titleBtnRightImage);
		ChatWindowActivity chat = Screens.next(invite, ChatWindowActivity.class);
		Screens.type(chat, R.id.message_edit, "Hello room");
		Screens.click(chat, R.id.messageSend_btn);
		View chatRoot = chat.getWindow().getDecorView();
		// Three parts after the split means the text appears exactly twice: sent, and Bob's
		// answer.
		Screens.until("the text and Bob's answer", () -> Screens.texts(chatRoot).split("Hello room", -1).length == 3);
	}
}
