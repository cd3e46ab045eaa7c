/*
 * Gathers the settings for creating a conference: mixing and layout switches, call type and rate,
 * members, codecs, resolutions, duration, encryption and the called party. Its fields are
 * package-private and have no accessors here, so only same-package code or reflection can set or
 * read them.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

import java.util.List;

/**
 * @ClassName: TMtSetupCreatConfParam 
 * @Description: 设置会议参数--创建会议前需要传给MT 
 *
 */
public class TMtSetupCreatConfParam  extends TMtApi {

	boolean bIsMix;                 //是否混音
	boolean bIsAutoVmp;             //是否自动画面合成
	boolean	bIsNeedPwd;             //是否需要密码
	EmMtAddrType emCallAddrType;    //呼叫地址类型
	int wCallRate;                  //速率
	/**
	 * Set independently of atMtList; nothing here keeps it equal to the list size.
	 */
	int wMtMemberCnt;               //成员个数
	List<TMtAddr> atMtList;                //成员列表
	EmVidFormat emVidFormat;        //视频编码方式
	/**
	 * Secondary-stream video format, paired with dwAssVidFps and emAssVidRes below.
	 */
	EmVidFormat emAssVidFormat;
	EmAudFormat emAudFormat;        //音频编码方式
	String achConfName;             //会议名称
	String achConfPwd;              //会议密码
	EmMtResolution emResolution;     //主视频分辨率
	int dwAssVidFps;              //双流帧率
	EmMtResolution emAssVidRes;  //双流分辨率
	int dwConfDuration;             //会议时长
	EmEncryptArithmetic emEncType;  //加密类型
	TNetAddr tCalledAddr;          //被叫ip地址
	TMultMtAlias tCalledAlias;   //被叫别名
	//标清网真参数
	String achConfNumber;
	String achConfId ;
	EmAacChnlNum emChnl_num;                 //AAC声道编码方式
	

}
