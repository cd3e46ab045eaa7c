package com.dallalix.kdv.mt.mtapi.bean;

/**
 * @ClassName: TMtJoinConfParam 
 * @Description: 终端参数--加入会议前需要传给MT 
 *
 */
public class TMtJoinConfParam extends TMtApi {

	/**
	 * @Title: 参加会议接口
	 * @param: @param wCallRate 呼叫速率
	 * @param: @param achConfE164 加入的会议号码
	 * @param: @param achConfPwd 密码
	 * @param: @param achConfName 会议名称
	 * @param: @param bDialJoinConf 是否为拨号入会
	 * @param: @param achDialNum 拨号入会的号码
	 */
	int wCallRate;            //码率
	String achConfE164;   //会议号码
	String achConfPwd;        //入会密码
	String achConfName;   
	boolean bDialJoinConf;       //是否为拨号入会
	String achDialNum;

	/**
	 * Each argument is stored as given, with no checks. The fields are package-private, and no
	 * setters are shown.
	 */
	public TMtJoinConfParam(int wCallRate,String achConfE164,String achConfPwd,String achConfName,boolean bDialJoinConf,String achDialNum){
		this.wCallRate =wCallRate;
		this.achConfE164 = achConfE164;
		this.achConfName= achConfName;
		this.achConfPwd = achConfPwd;
		this.bDialJoinConf = bDialJoinConf;
		this.achDialNum = achDialNum;
	}

}
