/*
 * End-to-end check of forwarding. Alice sends Bob a text and waits for his echo, then brings up
 * the message's popup menu and chooses Forward. She picks Dave in the forward list and confirms.
 * The list's result is handed back to the chat by hand. Opening Dave's chat from the same main
 * screen must then show the text.
 */
package com.dallalix.truetouch.chat;

import android.view.View;
import android.widget.PopupWindow;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatForwardListUI;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A message forwarded from one chat to another contact arrives in that contact's chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatForwardJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void forwardedTextArrivesInTheOtherChat() {
		MainUI main = Screens.login("alice", "alice-pw");
		ChatWindowActivity chat = ChatJobTest.openChat(main, "Bob");
		Screens.type(chat, R.id.message_edit, "Meet at five");
		Screens.click(chat, R.id.messageSend_btn);
		View chatRoot = chat.getWindow().getDecorView();
		Screens.until("the text and Bob's answer", () -> Screens.texts(chatRoot).split("Meet at five", -1).length == 3);
		// Passing true here, unlike the plain pick of Dave later, is what brings up the message's
		// popup, read back below as the latest PopupWindow.
		Screens.clickRow(Screens.withText(chatRoot, "Meet at five"), true);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Screens.clickText(menu.getContentView(), "Forward");
		ChatForwardListUI forward = Screens.next(chat, ChatForwardListUI.class);
		View root = forward.getWindow().getDecorView();
		// expandAll runs inside the wait, so groups that load late are opened too before looking
		// for Dave.
		Screens.until("Dave to forward to", () -> Screens.expandAll(root) && Screens.withText(root, "Dave") != null);
		Screens.clickRow(Screens.withText(root, "Dave"), false);
		String ok = forward.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		// Robolectric does not pass an activity's result back by itself, so the forward list's
		// result code and intent are given to the chat here.
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(forward).getResultCode(),
				shadowOf(forward).getResultIntent());
		chat.finish();
		ChatWindowActivity dave = ChatJobTest.openChat(main, "Dave");
		View daveRoot = dave.getWindow().getDecorView();
		Screens.until("the forwarded text in Dave's chat", () -> Screens.withText(daveRoot, "Meet at five") != null);
	}
}
