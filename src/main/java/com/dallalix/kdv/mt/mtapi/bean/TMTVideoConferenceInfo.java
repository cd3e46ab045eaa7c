/*
 * Holds every setting of one video conference as public fields: numbers, password and key strings,
 * enum choices, lists of video, audio and dual-stream formats, VIP and call-chase members, and
 * nested mix, composition, poll, record, multicast and satellite settings. It can be built empty
 * and filled field by field, or built in one call with the all-argument constructor, and toString
 * renders the whole state as one line. No method here validates or links any values, and each
 * count field sits beside its list with nothing keeping the two in step.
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

public class TMTVideoConferenceInfo {
	public int dwShortNO;                     // 短号码
	public int dwState;                       // 会议状态
	/**
	 * Typed as int rather than boolean, so it can carry more than two values; this class reads
	 * none of them.
	 */
	public int dwIsAutoCall;					/*<! 是否自呼是是否自呼  */
	public String achE164;                     // E164号码
	public String achTemplate_id;              // 会议模板ID
	public String achTemplate_name;            // 会议模板名称
	public String achPassword;                 // 会议密码
	public EmMtOpenMode emMeetingSafe;       // 会议加密属性
	public EmEncryptArithmetic emEncryptedType;	// 加密算法
	public String achEncryptedKey;             // 加密密钥
	public EmMeetingSafeType emMeetingType;	// 会议类型(自动创建/与会人数)
	public EmClosedMeeting emClosedMeeting;	// 会议封闭属性(自由会议/封闭会议)
	public EmVideoQuality emVideoQuality;	// 畅晰度(流畅/高清)
	public EmMtDualMode emDualMode;			// 辅流格式
	public boolean bInitMute;	// 初始全场静音
	public boolean bPublicMeeting;	    	// 公开会议
	public int dwMeetingScale;	        	// 会议规模
	public int dwOneReforming;				// 单方改造
	/**
	 * dwVideoCount is not derived from atVideoFormatList: a list of 3 entries with dwVideoCount
	 * left at 0 stays that way, so whoever fills one must set the other, and the same holds for
	 * the audio, dual and VIP counts.
	 */
	public int dwVideoCount;				// 视频格式组数
	/**
	 * Nothing in this class caps the list at 8 entries; its size is left to whoever fills it.
	 */
	public List<TMTVideoFormatList> atVideoFormatList;	// 视频格式组数组（最多8组）
	public int dwAudioCount;				// 音频格式组数
	public List<TMTAudioFormatList>  atAudioFormatList;	// 音频格式数组
	public int dwDualCount;					// 双流组数
	public List<TMTDualFormatList> atDualFormatList;	// 双流格式数组（最多8组）
	public TMTGetMixInfo tMixInfo;				// 混音信息
	public TMTCreateConfVmp tVmp;				// 画面合成
	public TMTCreateConfPoll tPoll;			// 轮询信息
	public int dwVipCount;					// VIP数量
	/**
	 * As with the format lists, the 16 limit is not checked anywhere in this class.
	 */
	public List<TMTCreateConfMember> atVipList;	// vip会场 数组(最多16组)
	public TMTCreateConfMember tSpeaker;	// 主讲人
	public TMTCreateConfMember tAdmin;		// 主持人
	public int dwCallTimes;				// 呼叫次数(0表示无限次)
	public int dwCallInterval;				// 呼叫间隔(单位：秒)
	public boolean bCallChase;				// 呼不在追呼标志
	public boolean bVoiceInspireEnable;		// 语音激励开关标志
	public int dwVoiceInspireTime;			//语音激励时长(单位：秒)
	public EmRestCascadeMode emCascadeMode;// 会议级联级模式
	public boolean bCascadeUpload;				// 是否会议本级与上级会场交换码流
	public boolean bCascadeReturn;				// 允许级联会议 本级向下级传送码流
	public int dwCascadeReturnPara;			// 级联会议 下级自动选看主讲人的冗余参数(单位：秒)
	public TMTCreateRecordRecord tRecord;				// 录像信息
	public TMTCreateConfMultiCast tMultiCast;		// 组播信息
	public TMTCreateConfSatellite tSatellite;		// 卫星信息
	/**
	 * Sits beside atCallChaseList as the other counts sit beside their lists; neither field is set
	 * from the other, nor from bCallChase.
	 */
	public int dwCallChaseMemberCount;
	public List<TMTCreateConfMember> atCallChaseList;
	
	/**
	 * Leaves every field at its Java default: objects and lists null, numbers 0 and booleans
	 * false, so any value not assigned later reads as null, 0 or false.
	 */
	public TMTVideoConferenceInfo() 
	{
		super();
	}
	/**
	 * Copies each argument into the field of the same name, in declaration order. Lists and nested
	 * beans are stored by reference, so later changes the caller makes to those objects show up in
	 * this one.
	 */
	public TMTVideoConferenceInfo(int dwShortNO, int dwState,
			int dwIsAutoCall, String achE164, String achTemplate_id,
			String achTemplate_name, String achPassword,
			EmMtOpenMode emMeetingSafe,
			EmEncryptArithmetic emEncryptedType, String achEncryptedKey,
			EmMeetingSafeType emMeetingType,
			EmClosedMeeting emClosedMeeting,
			EmVideoQuality emVideoQuality,
			EmMtDualMode emDualMode,
			boolean bInitMute, boolean bPublicMeeting, int dwMeetingScale,
			int dwOneReforming, int dwVideoCount,
			List<TMTVideoFormatList> atVideoFormatList, int dwAudioCount,
			List<TMTAudioFormatList> atAudioFormatList, int dwDualCount,
			List<TMTDualFormatList> atDualFormatList,
			TMTGetMixInfo tMixInfo,
			TMTCreateConfVmp tVmp,
			TMTCreateConfPoll tPoll,
			int dwVipCount,
			List<TMTCreateConfMember> atVipList,
			TMTCreateConfMember tSpeaker,
			TMTCreateConfMember tAdmin,
			int dwCallTimes,
			int dwCallInterval,
			boolean bCallChase,
			boolean bVoiceInspireEnable,
			int dwVoiceInspireTime,
			EmRestCascadeMode emCascadeMode,
			boolean bCascadeUpload,
			boolean bCascadeReturn,
			int dwCascadeReturnPara,
			TMTCreateRecordRecord tRecord,
			TMTCreateConfMultiCast tMultiCast,
			TMTCreateConfSatellite tSatellite,
			int dwCallChaseMemberCount,
			List<TMTCreateConfMember> atCallChaseList) 
	{
		super();
		this.dwShortNO = dwShortNO;
		this.dwState = dwState;
		this.dwIsAutoCall = dwIsAutoCall;
		this.achE164 = achE164;
		this.achTemplate_id = achTemplate_id;
		this.achTemplate_name = achTemplate_name;
		this.achPassword = achPassword;
		this.emMeetingSafe = emMeetingSafe;
		this.emEncryptedType = emEncryptedType;
		this.achEncryptedKey = achEncryptedKey;
		this.emMeetingType = emMeetingType;
		this.emClosedMeeting = emClosedMeeting;
		this.emVideoQuality = emVideoQuality;
		this.emDualMode = emDualMode;
		this.bInitMute = bInitMute;
		this.bPublicMeeting = bPublicMeeting;
		this.dwMeetingScale = dwMeetingScale;
		this.dwOneReforming = dwOneReforming;
		this.dwVideoCount = dwVideoCount;
		this.atVideoFormatList = atVideoFormatList;
		this.dwAudioCount = dwAudioCount;
		this.atAudioFormatList = atAudioFormatList;
		this.dwDualCount = dwDualCount;
		this.atDualFormatList = atDualFormatList;
		this.tMixInfo = tMixInfo;
		this.tVmp = tVmp;
		this.tPoll = tPoll;
		this.dwVipCount = dwVipCount;
		this.atVipList = atVipList;
		this.tSpeaker = tSpeaker;
		this.tAdmin = tAdmin;
		this.dwCallTimes = dwCallTimes;
		this.dwCallInterval = dwCallInterval;
		this.bCallChase = bCallChase;
		this.bVoiceInspireEnable = bVoiceInspireEnable;
		this.dwVoiceInspireTime = dwVoiceInspireTime;
		this.emCascadeMode = emCascadeMode;
		this.bCascadeUpload = bCascadeUpload;
		this.bCascadeReturn = bCascadeReturn;
		this.dwCascadeReturnPara = dwCascadeReturnPara;
		this.tRecord = tRecord;
		this.tMultiCast = tMultiCast;
		this.tSatellite = tSatellite;
		this.dwCallChaseMemberCount = dwCallChaseMemberCount;
		this.atCallChaseList = atCallChaseList;
	}
	/**
	 * Concatenates every field as name=value in declaration order. Null fields print as null,
	 * enums print through their own toString, and lists print through List.toString, which calls
	 * each element's toString, so the output grows with the list sizes.
	 */
	@Override
	public String toString() {
		return "TMTVideoConferenceInfo [dwShortNO=" + dwShortNO + ", dwState="
				+ dwState + ", dwIsAutoCall=" + dwIsAutoCall + ", achE164="
				+ achE164 + ", achTemplate_id=" + achTemplate_id
				+ ", achTemplate_name=" + achTemplate_name + ", achPassword="
				+ achPassword + ", emMeetingSafe=" + emMeetingSafe
				+ ", emEncryptedType=" + emEncryptedType
				+ ", achEncryptedKey=" + achEncryptedKey + ", emMeetingType="
				+ emMeetingType + ", emClosedMeeting=" + emClosedMeeting
				+ ", emVideoQuality=" + emVideoQuality + ", emDualMode="
				+ emDualMode + ", bInitMute=" + bInitMute + ", bPublicMeeting="
				+ bPublicMeeting + ", dwMeetingScale=" + dwMeetingScale
				+ ", dwOneReforming=" + dwOneReforming + ", dwVideoCount="
				+ dwVideoCount + ", atVideoFormatList=" + atVideoFormatList
				+ ", dwAudioCount=" + dwAudioCount + ", atAudioFormatList="
				+ atAudioFormatList + ", dwDualCount=" + dwDualCount
				+ ", atDualFormatList=" + atDualFormatList + ", tMixInfo="
				+ tMixInfo + ", tVmp=" + tVmp + ", tPoll=" + tPoll
				+ ", dwVipCount=" + dwVipCount + ", atVipList=" + atVipList
				+ ", tSpeaker=" + tSpeaker + ", tAdmin=" + tAdmin
				+ ", dwCallTimes=" + dwCallTimes + ", dwCallInterval="
				+ dwCallInterval + ", bCallChase=" + bCallChase
				+ ", bVoiceInspireEnable=" + bVoiceInspireEnable
				+ ", dwVoiceInspireTime=" + dwVoiceInspireTime
				+ ", emCascadeMode=" + emCascadeMode + ", bCascadeUpload="
				+ bCascadeUpload + ", bCascadeReturn=" + bCascadeReturn
				+ ", dwCascadeReturnPara=" + dwCascadeReturnPara + ", tRecord="
				+ tRecord + ", tMultiCast=" + tMultiCast + ", tSatellite="
				+ tSatellite + ", dwCallChaseMemberCount="
				+ dwCallChaseMemberCount + ", atCallChaseList="
				+ atCallChaseList + "]";
	}
}
