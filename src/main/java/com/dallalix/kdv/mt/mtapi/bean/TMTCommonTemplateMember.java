/*
 * A flatter, all-public set of template settings used as each entry of TMTCommonTemplatesList,
 * whose adapters convert six of its enums by ordinal and emResolution by its value field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

//常用模板信息
public class TMTCommonTemplateMember extends TMtApi {
	public int dwDuration;// 会议时长
	public int dwMaxJoinMt;// 最大入会终端数
	public int dwOneReforming;
	public int dwBitrate;// 码率
	public String achName;// 常用模板名
	public String achTemplateID;// 模板ID
	public String achEncryptedkey;// 加密密钥
	public boolean bInitmute;// 终端是否初始化为哑音状态
	public boolean bInitSilence;// 终端是否初始化为静音状态
	public boolean bVoiceActivityDetection;
	public boolean bPublicConf;// 是否公共会议
	/**
	 * Unlike the other enums here, this one is written and read through its value field, so its
	 * JSON number need not match its position.
	 */
	public EmMtResolution emResolution;// 会议分辨率
	public EmClosedMeeting emCloseConf;// 闭会设置
	public EmMtOpenMode emSafeConf;// 密码类型
	public EmEncryptArithmetic emEncryptedtype;// 加密类型
	public EmMeetingSafeType emMeetingtype;// 会议安全类型
	public EmVideoQuality emVidoQuality;//图像质量
	public EmMtDualMode emDualmode;// 双流模式

}
