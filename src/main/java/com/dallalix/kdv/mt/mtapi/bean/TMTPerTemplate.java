/*
 * Holds a personal conference template: its name and password, bitrate and duration, the admin,
 * speaker and member accounts, mix and audio, video and dual-stream format lists with their
 * counts, and the scale, voice, mute, encryption, openness, type, lock, satellite, recording and
 * VIP settings. The fields have no access modifier, so outside this package only reflection-based
 * tools such as Gson can reach them.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.util.List;

/**
 * 个人会议模板
 * 
 */
public class TMTPerTemplate extends TMtApi{
	
	/**
	 * Template identifier; it stays zero until it is set.
	 */
	int dwTemplateid;

	/**
	 * The admin and speaker use the same account type as the entries in atMembers and atViplist.
	 */
	TMTTemplateAccount tAdmin;
	TMTTemplateAccount tSpeaker;

	/*模版名称*/
	String achName;

	/*会议密码*/
	String achPassword;

	/*起始速率 */
	int dwBitrate;

	/*会议时长*/
	int dwDuration;

	/*与会者数目 */
	int dwMemberNum;

	/*与会者*/
	List<TMTTemplateAccount> atMembers;

	/*混音信息 */
	TMTMixInfo tMixInfo;

	/*重组多画面单通道*/
	int dwOneReforming;

	/*音频格式数目*/
	int dwAFormatNum;

	/*音频格式*/
	List<TMTAudioFormatList> tAudioFormatList;

	/*分辨率*/
	EmMtResolution emResolution;

	/*视频格式数目 */
	int dwVFormatNum;

	/*视频格式*/
	List<TMTVideoFormatList> tVideoFormatList;

	/*双流格式数目 */
	int dwDualFormatNum;

	/*双流格式*/
	List<TMTDualFormatList> tDualFormatList;

	/*双流模式*/
	EmMtDualMode emDualmode;

	/*大规模*/
	int dwMeetingScale;

	/*语音激励灵敏度 */
	int dwVoiceInspireTime;

	/*语音激励*/
	boolean bVoiceInspireEnable;

	/*静音*/
	boolean bInitmute;

	/*密钥*/
	String achEncryptedkey;

	/*加密类型*/
	EmEncryptArithmetic emEncryptedtype;

	/*会议开放模式*/
	EmMtOpenMode emMeetingsafe;

	/*会议类型*/
	EmMeetingSafeType emMeetingtype;

	/*封锁会议*/
	EmClosedMeeting emClosedMeeting;

	/*公共会议 */
	boolean bPublicmeeting;

	/*卫星会议 */
	TMTCreateConfSatellite tSatellite;

	/*会议录像 */
	TMTCreateRecordRecord tRecord;

	/* VIP列表 */
	List<TMTTemplateAccount> atViplist;
	/**
	 * The counts dwMemberNum, dwAFormatNum, dwVFormatNum, dwDualFormatNum and dwVipNum sit beside
	 * their lists, and nothing here keeps them equal to the list sizes, so whoever fills the
	 * template must set both.
	 */
	int dwVipNum;

}
