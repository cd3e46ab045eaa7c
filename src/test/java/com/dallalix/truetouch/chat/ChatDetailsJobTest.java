/*
 * End-to-end check of clearing a chat's history. After Screens.reset, Alice logs in, sends Bob a
 * text and waits for his echo. She then opens the chat's details, confirms the clear in the
 * dialog, and the test checks that both the open window and Bob's stored messages are empty.
 */
package com.dallalix.truetouch.chat;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatDetailsUI;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The chat's details: clearing the history empties the open chat window and the stored messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void clearedHistoryLeavesWindowAndStoreEmpty() {
		MainUI main = Screens.login("alice", "alice-pw");
		ChatWindowActivity chat = ChatJobTest.openChat(main, "Bob");
		Screens.type(chat, R.id.message_edit, "Hello Bob");
		Screens.click(chat, R.id.messageSend_btn);
		View chatRoot = chat.getWindow().getDecorView();
		// Splitting with limit -1 gives n+1 parts for n occurrences, so 3 means the text shows
		// exactly twice: sent and echoed.
		Screens.until("the text and Bob's answer", () -> Screens.texts(chatRoot).split("Hello Bob", -1).length == 3);
		Screens.click(chat, R.id.titleBtnRightImage);
		ChatDetailsUI details = Screens.next(chat, ChatDetailsUI.class);
		Screens.click(details, R.id.titleBtnRightLayout);
		// The OK label comes from the first entry of the resource array; it is used both to find
		// the dialog and to tap its button.
		String ok = details.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		Screens.until("the window emptied", () -> !Screens.texts(chatRoot).contains("Hello Bob"));
		// The store is opened with Bob's moid from the host state; zero rows shows that the clear
		// reached storage, not just the list.
		assertEquals(0, new HistoryMessageDao(MtHost.state().account("bob").moid).queryDataCount());
	}
}
