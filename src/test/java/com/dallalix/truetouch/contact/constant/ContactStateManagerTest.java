package com.dallalix.truetouch.contact.constant;

import com.dallalix.kdv.mt.mtapi.bean.TDeviceOnlineState;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.contact.bean.ContactStatus;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A contact's state merged over its terminals, as the IM callbacks feed it and the lists read it. */
public class ContactStateManagerTest {

	private static final String JID = "zhangsan@example.com";

	@After
	public void tearDown() {
		ContactStateManager.cleanStateMap();
	}

	private static void terminal(EmMtImTerminalType type, EmMtOnlineState state, EmMtOnlineState maxState) {
		TDeviceOnlineState s = new TDeviceOnlineState();
		s.achNO = JID;
		s.emDeviceType = type;
		s.emState = state;
		s.emMaxState = maxState;
		ContactStateManager.updateState(s);
	}

	private static int ordinal(EmStateLocal state) {
		return state.ordinal();
	}

	@Test
	public void stateIsMergedOverTerminalsAndWholeContactReportsReplaceThem() {
		// unknown contacts are offline, so they sort last and show the offline head
		assertEquals(ordinal(EmStateLocal.offline), ContactStateManager.getMaxState(JID));
		assertNull(ContactStateManager.getState(JID));

		// without the platform's max state, the highest terminal state counts
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_LINK, EmMtOnlineState.EM_STATE_LEAVE, null);
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmMtOnlineState.EM_STATE_CONFERENCE, null);
		assertEquals(ordinal(EmStateLocal.conference), ContactStateManager.getMaxState(JID));
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmMtOnlineState.EM_STATE_OFFLINE, EmMtOnlineState.EM_STATE_INVALID);
		assertEquals(ordinal(EmStateLocal.leave), ContactStateManager.getMaxState(JID));

		// the platform's max state wins; offline means every terminal is down
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmMtOnlineState.EM_STATE_ONLINE, EmMtOnlineState.EM_STATE_NO_DISTURB);
		assertEquals(ordinal(EmStateLocal.no_disturb), ContactStateManager.getMaxState(JID));
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmMtOnlineState.EM_STATE_OFFLINE, EmMtOnlineState.EM_STATE_OFFLINE);
		assertEquals(ordinal(EmStateLocal.offline), ContactStateManager.getMaxState(JID));
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PAD, EmMtOnlineState.EM_STATE_ONLINE, null);
		assertEquals(ordinal(EmStateLocal.online), ContactStateManager.getMaxState(JID));

		// a whole-contact state (group query, chat room) replaces the terminals' states
		ContactStatus status = new ContactStatus();
		status.setJid(JID);
		status.setMaxState(EmStateLocal.leave);
		ContactStateManager.updateState(status);
		assertEquals(ordinal(EmStateLocal.leave), ContactStateManager.getMaxState(JID));
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_LINK, EmMtOnlineState.EM_STATE_OFFLINE, null);
		assertEquals(ordinal(EmStateLocal.offline), ContactStateManager.getMaxState(JID));

		// a lost connection forgets every state
		terminal(EmMtImTerminalType.IM_MT_TYPE_TRUE_LINK, EmMtOnlineState.EM_STATE_ONLINE, EmMtOnlineState.EM_STATE_ONLINE);
		ContactStateManager.cleanStateMap();
		assertEquals(ordinal(EmStateLocal.offline), ContactStateManager.getMaxState(JID));
	}
}
