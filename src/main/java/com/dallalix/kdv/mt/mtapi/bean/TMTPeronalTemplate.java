/*
 * Settings for a personal conference template. They cover bitrate, member limits, encryption, mute
 * and silence flags, audio, video and dual format lists, VIP and invited members, the chairman and
 * the speaker, and nested record, mix, poll, multicast, satellite and VMP settings. All fields are
 * package-private and this class shows no accessors. Outside this package they can only be reached
 * through reflection.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmRestCascadeMode;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;

import java.util.List;

public class TMTPeronalTemplate extends TMtApi {
	String achTemplateID;
	int dwBitrate;
	int dwMaxJoinMt;
	EmVideoQuality emVidoQuality;
	boolean bCascadeUpload;
	boolean bPreoccpuyResouce;
	EmEncryptArithmetic emEncryptedtype;
	String achEncryptedkey;
	boolean bInitmute;
	boolean bInitSilence;
	List<TMTVideoFormatList> atVideoFormatList;
	List<TMTAudioFormatList> atAudioFormatList;
	/**
	 * These counts are separate fields from atVideoFormatList and atAudioFormatList. Update each
	 * count whenever its list changes.
	 */
	int dwVFormatNum;
	int dwAFormatNum;
	EmRestCascadeMode emCascadeMode;
	EmClosedMeeting emCloseConf;
	EmMeetingSafeType emMeetingtype;
	EmMtOpenMode emSafeConf;
	List<TMTCreateConfMember> atViplist;
	int dwVipNum;
	int dwCallInterval;
	String achPassword;
	/**
	 * dwIMemberNum is held apart from the atInviteMembers array, and dwVipNum apart from
	 * atViplist.
	 */
	int dwIMemberNum;
	TMTCreateConfMember[] atInviteMembers;
	TMTCreateConfMember tChairman;
	TMTCreateConfMember tSpeaker;
	
	String achName;
	int dwDuration;
	boolean bAutoEnd;
	boolean bPublicConf;
	int dwOneReforming;
	EmMtDualMode emDualmode;
	List<TMTDualFormatList> atDualFormatList;
	int dwDFormatNum;
	boolean bCallChase;
	int dwCallTimes;
	int dwCascadeReturnPara;
	boolean bCascadeReturn;
	TMTConfRecordInfo tRecord;
	TMTConfMixInfo tMix;
	boolean bVoiceActivityDetection;
	TMTConfMultiCastInfo tMultiCast;
	TMTConfPollInfo tPoll;
	TMTConfSatelliteInfo tSatellite;
	TMTConfVMPInfo tVmp;
}
