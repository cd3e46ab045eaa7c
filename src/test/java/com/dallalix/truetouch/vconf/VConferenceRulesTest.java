/*
 * Checks VConferenceManager's static rules without any screens: how a call rate maps to audio and
 * to a resolution, how the rate is taken from settings and from the peer's link, and how the call
 * and conference kind is read from currTMtCallLinkSate, nativeConfType, mConfInfo and
 * mLabelAssign. Each test writes these static fields directly. resetState clears them after every
 * test, so the tests do not depend on their order.
 */
package com.dallalix.truetouch.vconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallalix.kdv.mt.mtapi.bean.TMtCallLinkSate;
import com.dallalix.kdv.mt.mtapi.bean.TMtConfInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.bean.TMtLabelAssign;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.vconf.constant.EmCallState;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call-rate rules and the conference-type checks that calls and conferences rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VConferenceRulesTest {

	@After
	public void resetState() {
		VConferenceManager.clearVConfState();
		// nativeConfType is nulled explicitly as well, because the tests assign it directly.
		VConferenceManager.nativeConfType = null;
	}

	/**
	 * Builds a link with only the call state, the called flag and the rate set, which are the only
	 * fields these rules are shown reading.
	 */
	private static TMtCallLinkSate link(EmCallState state, boolean called, int rate) {
		TMtCallLinkSate link = new TMtCallLinkSate();
		link.emCallState = state;
		link.bCalled = called;
		link.dwCallRate = rate;
		return link;
	}

	@Test
	public void callRateGivesAudioOrResolution() {
		// Only exactly 64 counts as an audio rate here; 65 and 0 do not.
		assertTrue(VConferenceManager.isAudioCallRate(64));
		assertFalse(VConferenceManager.isAudioCallRate(65));
		assertFalse(VConferenceManager.isAudioCallRate(0));

		// Rates map upward in steps: 64 gives auto, 192 gives CIF, 256 and 512 give 4CIF, 768 and
		// 1024 give 720p, and 2048 gives 1080p.
		assertEquals(EmMtResolution.emMtResAuto, VConferenceManager.getEmMtResolution(64));
		assertEquals(EmMtResolution.emMtCIF, VConferenceManager.getEmMtResolution(192));
		assertEquals(EmMtResolution.emMt4CIF, VConferenceManager.getEmMtResolution(256));
		assertEquals(EmMtResolution.emMt4CIF, VConferenceManager.getEmMtResolution(512));
		assertEquals(EmMtResolution.emMtHD720p, VConferenceManager.getEmMtResolution(768));
		assertEquals(EmMtResolution.emMtHD720p, VConferenceManager.getEmMtResolution(1024));
		assertEquals(EmMtResolution.emMtHD1080p, VConferenceManager.getEmMtResolution(2048));
	}

	@Test
	public void sendResolutionStopsAt720pButReceiveDoesNot() {
		// At 2048, reception gets 1080p while sending is capped at 720p. Below the cap, as at 512,
		// the two resolutions agree.
		assertEquals(EmMtResolution.emMtHD1080p.value, VConferenceManager.getRecResolutionByCallRate(2048));
		assertEquals(EmMtResolution.emMtHD720p.value, VConferenceManager.getSendResolutionByCallRate(2048));
		assertEquals(VConferenceManager.getRecResolutionByCallRate(512),
				VConferenceManager.getSendResolutionByCallRate(512));
	}

	@Test
	public void callRateComesFromSettingsAndTheLowerPeerRate() {
		ConfigInformation conf = new ConfigInformation();
		conf.putIsCustomCallrate(false);
		conf.put3GPictureQuality(EmMtPicturequality.smoothly);
		conf.putWifiPictureQuality(EmMtPicturequality.smoothly);
		// With the custom rate off and smooth quality set for both the mobile network and Wi-Fi,
		// the rate read back for the application is 256.
		assertEquals(256, VConferenceManager.confCallRete(RuntimeEnvironment.getApplication()));

		conf.putIsCustomCallrate(true);
		conf.putCustomCallrate(1024);
		assertEquals(1024, VConferenceManager.confCallRete(RuntimeEnvironment.getApplication()));
		// With no call link, the minimum rate is the configured one.
		assertEquals(1024, VConferenceManager.getMinCallRate());

		VConferenceManager.currTMtCallLinkSate = link(EmCallState.CALLING, true, 512);
		// A peer link at 512, below the configured 1024, lowers the minimum to 512, while a link
		// at 2048 leaves it at 1024.
		assertEquals(512, VConferenceManager.getMinCallRate());
		VConferenceManager.currTMtCallLinkSate = link(EmCallState.CALLING, true, 2048);
		assertEquals(1024, VConferenceManager.getMinCallRate());
	}

	@Test
	public void callKindFollowsTheLinkState() {
		assertFalse(VConferenceManager.isP2PVConf());
		assertFalse(VConferenceManager.isCallIncoming());

		VConferenceManager.currTMtCallLinkSate = link(EmCallState.CALLING, true, 64);
		// An incoming call is one in the CALLING state with bCalled set. Rate 64 makes the link
		// audio, while 1024 does not.
		assertTrue(VConferenceManager.isCallIncoming());
		assertTrue(VConferenceManager.currTMtCallLinkSate.isAudio());
		VConferenceManager.currTMtCallLinkSate = link(EmCallState.CALLING, false, 1024);
		assertFalse(VConferenceManager.isCallIncoming());
		assertFalse(VConferenceManager.currTMtCallLinkSate.isAudio());

		VConferenceManager.currTMtCallLinkSate = link(EmCallState.P2P, true, 1024);
		// Once the state is P2P, the called flag no longer counts as incoming.
		assertFalse(VConferenceManager.isCallIncoming());
		assertTrue(VConferenceManager.isP2PVConf());
		assertFalse(VConferenceManager.currTMtCallLinkSate.isVConf());

		VConferenceManager.currTMtCallLinkSate = link(EmCallState.MCC, false, 1024);
		assertFalse(VConferenceManager.isP2PVConf());
		assertTrue(VConferenceManager.currTMtCallLinkSate.isVConf());
	}

	@Test
	public void conferenceIsOnFromCallingToTheEnd() {
		assertFalse(VConferenceManager.isCSVConf());
		// CALLING_VIDEO already counts as an active video conference, AUDIO is active but not
		// video, and END is not active.
		VConferenceManager.nativeConfType = EmNativeConfType.CALLING_VIDEO;
		assertTrue(VConferenceManager.isCSVConf());
		assertTrue(VConferenceManager.isCurrVideoConf());
		VConferenceManager.nativeConfType = EmNativeConfType.AUDIO;
		assertFalse(VConferenceManager.isCurrVideoConf());
		VConferenceManager.nativeConfType = EmNativeConfType.END;
		assertFalse(VConferenceManager.isCSVConf());
	}

	@Test
	public void chairmanAndSpeakerAreThisTerminalOnlyByItsOwnNumber() {
		assertFalse(VConferenceManager.isChairMan());

		TMtConfInfo confInfo = new TMtConfInfo();
		// Chairman and speaker match this terminal only when both of mLabelAssign's numbers equal
		// those in the TMtId. Changing terNo from 3 to 4 moves the match from chairman to speaker.
		confInfo.tChairman = new TMtId(1, 3);
		confInfo.tSpeaker = new TMtId(1, 4);
		VConferenceManager.mConfInfo = confInfo;
		TMtLabelAssign me = new TMtLabelAssign();
		me.mcuNo = 1;
		me.terNo = 3;
		VConferenceManager.mLabelAssign = me;
		assertTrue(VConferenceManager.isChairMan());
		assertFalse(VConferenceManager.isSpeaker());

		me.terNo = 4;
		assertFalse(VConferenceManager.isChairMan());
		assertTrue(VConferenceManager.isSpeaker());

		// A null chairman gives false rather than a match.
		confInfo.tChairman = null;
		assertFalse(VConferenceManager.isChairMan());
	}
}
