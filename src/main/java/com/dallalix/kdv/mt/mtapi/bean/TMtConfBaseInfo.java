package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

/**
 * Conference details with package-private fields and no accessors, filled through the constructor.
 */
public class TMtConfBaseInfo extends TMtApi{

    
	String achConfId; // 会议ID
	String achConfName; // 会议名
	String achConfNumber; // 接入号码
	String achConfPwd; // 会议密码
	/**
	 * This flag is kept apart from achConfPwd; the constructor does not tie it to whether a
	 * password is given.
	 */
	boolean bIsNeedPwd; // //会议密码标识
	int dwConfDuration; // //会议持续时长
	EmVidFormat emVidFormat; // //主格式视频格式
	EmAudFormat emAudFormat; // //音频格式
	EmMtResolution emResolution; // //主格式分辨率
	EmAacChnlNum emChnl_num; // //声道类型 
	boolean bIsAutoVmp; // //是否为自动画面合成会议
	boolean bIsMix; // //是否为自动混音会议
	EmVidFormat emAssVidFormat; // //辅流视频格式
	EmMtResolution emAssVidRes; // //辅流分辨率
	int dwAssVidFps; // //辅流帧率
	/**
	 * 
	 * @param achConfId （会议ID）
	 * @param achConfName
	 *            （会议名）
	 * @param achConfNumber
	 *            （接入号码）
	 * @param achConfPwd
	 *            （会议密码）
	 * @param bIsNeedPwd
	 *            （会议密码标识）
	 * @param dwConfDuration
	 *            （会议持续时长）
	 * @param emVidFormat
	 *            （主格式视频格式）
	 * @param emAudFormat
	 *            （音频格式）
	 * @param emResolution
	 *            （主格式分辨率）
	 * @param emChnl_num
	 *            （声道类型）
	 * @param bIsAutoVmp
	 *            （是否为自动画面合成会议）
	 * @param bIsMix
	 *            （是否为自动混音会议）
	 * @param emAssVidFormat
	 *            （辅流视频格式）
	 * @param emAssVidRes
	 *            （辅流分辨率）
	 * @param dwAssVidFps
	 *            （辅流帧率）
	 */
	public TMtConfBaseInfo(String achConfId, String achConfName, String achConfNumber, String achConfPwd,
			boolean bIsNeedPwd, int dwConfDuration, EmVidFormat emVidFormat, EmAudFormat emAudFormat,
			EmMtResolution emResolution, EmAacChnlNum emChnl_num, boolean bIsAutoVmp, boolean bIsMix,
			EmVidFormat emAssVidFormat, EmMtResolution emAssVidRes, int dwAssVidFps) {
		// Every argument is stored as given, without null or range checks, so null strings and
		// enums pass through.
		super();
		this.achConfId = achConfId;
		this.achConfName = achConfName;
		this.achConfNumber = achConfNumber;
		this.achConfPwd = achConfPwd;
		this.bIsNeedPwd = bIsNeedPwd;
		this.dwConfDuration = dwConfDuration;
		this.emVidFormat = emVidFormat;
		this.emAudFormat = emAudFormat;
		this.emResolution = emResolution;
		this.emChnl_num = emChnl_num;
		this.bIsAutoVmp = bIsAutoVmp;
		this.bIsMix = bIsMix;
		this.emAssVidFormat = emAssVidFormat;
		this.emAssVidRes = emAssVidRes;
		this.dwAssVidFps = dwAssVidFps;
	}

	
}
