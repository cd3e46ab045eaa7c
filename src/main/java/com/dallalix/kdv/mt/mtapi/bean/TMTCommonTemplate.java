/*
 * Stores a commonly used conference template as plain fields: numeric limits and settings, text
 * credentials, on/off switches, nested satellite, record and multicast settings, format lists and
 * enum modes. It declares no methods, so any JSON conversion comes from TMtApi.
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

//常用模板信息
public class TMTCommonTemplate extends TMtApi {
	public int dwCascadeReturnPara;// 级联回传参数
	public int dwDuration;// 会议时长
	public int dwMaxJoinMt;// 最大入会终端数
	public int dwOneReforming;
	/**
	 * These three counts sit beside the three format lists below; nothing in this class keeps them
	 * equal to the list sizes.
	 */
	public int dwAFormatNum;// 实际音频格式数
	public int dwVFormatNum;// 有效视频格式数
	public int dwDFormatNum;// 实际双流数目
	public int dwBitrate;// 码率
	public int dwCallTimes;//呼叫次数
	public int dwCallInterval;//呼叫间隔
	public String achName;// 常用模板名
	public String achTemplateID;// 模板ID
	public String achPassword;// 密码
	public String achEncryptedkey;// 加密密钥
	public boolean bCascadeReturn;// 是否级联回传
	public boolean bInitmute;// 终端是否初始化为哑音状态
	public boolean bCascadeUpload;// 是否级联上传
	public boolean bInitSilence;// 终端是否初始化为静音状态
	public boolean bAutoEnd;// 是否自动结束
	public boolean bVoiceActivityDetection;
	public boolean bPreoccpuyResouce;// 是否保留资源
	public boolean bPublicConf;// 是否公共会议
	/**
	 * Fields from here down have no access modifier, so only classes in this package can reach
	 * them directly; Gson's reflective binding still reads and writes them.
	 */
	TMTConfSatelliteInfo tSatellite;// 卫星会议信息
	TMTConfRecordInfo tRecord;// 录像信息
	TMTConfMultiCastInfo tMultiCast;// 多播会议信息
	List<TMTVideoFormatList> atVideoFormatList;// 视频格式集合
	List<TMTAudioFormatList> atAudioFormatList;// 音频格式集合
	List<TMTDualFormatList> atDualFormatList;// 双流集合
	EmRestCascadeMode emCascadeMode;//级联模式
	EmClosedMeeting emCloseConf;// 闭会设置
	EmMtOpenMode emSafeConf;// 密码类型
	EmEncryptArithmetic emEncryptedtype;// 加密类型
	EmMeetingSafeType emMeetingtype;// 会议安全类型
	EmVideoQuality emVidoQuality;//图像质量
	EmMtDualMode emDualmode;// 双流模式

}
