package com.dallalix.truetouch.vconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;
import com.dallalix.kdv.mt.mtapi.bean.MtApi;
import com.dallalix.kdv.mt.mtapi.bean.MtApiHead;
import com.dallalix.kdv.mt.mtapi.bean.TMtAlias;
import com.dallalix.kdv.mt.mtapi.bean.TMtCallLinkSate;
import com.dallalix.kdv.mt.mtapi.bean.TMultMtAlias;
import com.dallalix.truetouch.vconf.constant.EmCallState;
import com.dallalix.truetouch.vconf.constant.EmMtAliasType;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The call notifications as the terminal library sends them, through MyMtcCallback: a connected
 * call becomes the conference of VConferenceManager and its screen, an ended one closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VconfMtcCallbackTest {

	private static final String PEER = "0512110000123";

	@After
	public void resetState() {
		VConferenceManager.clearVConfState();
		VConferenceManager.nativeConfType = null;
		VConferenceManager.mCallPeerE164Num = null;
	}

	private static TMtCallLinkSate link(EmCallState state, boolean called) {
		TMtAlias alias = new TMtAlias();
		alias.emAliasType = EmMtAliasType.emAliasE164;
		alias.achAlias = PEER;
		TMultMtAlias peer = new TMultMtAlias();
		peer.arrAlias = new ArrayList<TMtAlias>();
		peer.arrAlias.add(alias);
		TMtCallLinkSate link = new TMtCallLinkSate();
		link.emCallState = state;
		link.bCalled = called;
		link.dwCallRate = 1024;
		link.tPeerAlias = peer;
		return link;
	}

	private static void send(String event, Object body) {
		MtApi api = new MtApi();
		api.head = new MtApiHead();
		api.head.eventname = event;
		api.body = new Gson().toJson(body);
		MyMtcCallback.getInstance().callback(new Gson().toJson(api));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectedCallTurnsTheAnswerScreenIntoTheVideoConference() {
		VConferenceManager.currTMtCallLinkSate = link(EmCallState.CALLING, true);
		VConferenceManager.mCallPeerE164Num = PEER;
		VConfAVResponseUI responseUI = Robolectric.buildActivity(VConfAVResponseUI.class).setup().get();

		send("ConfCallConnectedNtf", link(EmCallState.P2P, false));

		assertEquals(EmNativeConfType.VIDEO, VConferenceManager.nativeConfType);
		assertTrue(VConferenceManager.isP2PVConf());
		assertTrue(VConferenceManager.isCSP2P());
		assertEquals(PEER, VConferenceManager.mCallPeerE164Num);
		Intent next = shadowOf(responseUI).getNextStartedActivity();
		assertEquals(VConfVideoUI.class.getName(), next.getComponent().getClassName());
		assertEquals(PEER, next.getStringExtra("e164Num"));
		assertTrue(responseUI.isFinishing());
	}

	@Test
	public void endedCallForgetsTheConferenceAndClosesItsScreen() {
		VConferenceManager.currTMtCallLinkSate = link(EmCallState.P2P, false);
		VConferenceManager.nativeConfType = EmNativeConfType.VIDEO;
		VConferenceManager.mCallPeerE164Num = PEER;
		VConfVideoUI videoUI = Robolectric.buildActivity(VConfVideoUI.class).setup().get();

		send("ConfCallDisconnectedNtf", new java.util.HashMap<String, Integer>() {{
			put("basetype", 0);
		}});

		assertNull(VConferenceManager.currTMtCallLinkSate);
		assertEquals(EmNativeConfType.END, VConferenceManager.nativeConfType);
		assertTrue(!VConferenceManager.isCSVConf());
		assertTrue(videoUI.isFinishing());
	}
}
