package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.MtcLib;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;

@SuppressWarnings("all")
public class MtcLibCtrl {
	
	/**
	 * 开始
	 */
	public static void start() 
	{
		MtcLib.Start(false);
	}
	
	/**
	 * 退出
	 */
	public static void quit() 
	{
		MtcLib.Quit();
	}
	
	/**
	 * 连接
	 * @param sessionId 别名
	 * @param ip 会议终端ip
	 * @param port 会议终端端口
	 * @param usrName 用户名
	 * @param pwd 密码
	 * @return
	 */
	public static int connect(String sessionId, String ip, int port, String usrName, String pwd) 
	{
		// All four strings are wrapped unchecked, so any null throws NullPointerException. port is
		// passed as given.
		return MtcLib.Connect(new StringBuffer(sessionId), new StringBuffer(ip), port, new StringBuffer(usrName), new StringBuffer(pwd));
	}
	
	/**
	 * 断开链接
	 * @param sessionId
	 */
	public static void disConnect(int sessionId) 
	{
		// This takes an int session, the type returned by getSessionByIp and getSessionByIdx, not
		// the String passed to connect.
		MtcLib.DisConnect(sessionId);
	}
	
	/**
	 * 根据IP地址获取Session
	 * @param mtIp
	 * @return
	 */
	public static int getSessionByIp(String mtIp) 
	{
		// mtIp must be non-null, or wrapping it throws NullPointerException.
		return MtcLib.GetSessionByIp(new StringBuffer(mtIp));
	}
	
	/**
	 * 按索引获取Session
	 * @param nIdx
	 * @return
	 */
	public static int getSessionByIdx(int nIdx) 
	{
		return MtcLib.GetSessionByIdx(nIdx);
	}
	
	/**
	 * 获取最大会话数
	 * @return
	 */
	public static int getMaxSessionCnt() 
	{
		return MtcLib.GetMaxSessionCnt();
	}
	
	/**
	 * 获取已使用会话数
	 * @return
	 */
	public static int getUsedSessionCnt() 
	{
		return MtcLib.GetUsedSessionCnt();
	}
	
	/**
	 * 设置回调
	 * @param callback
	 */
	public static void setcallback(MyMtcCallback callback) 
	{
		MtcLib.Setcallback(callback);
	}
	
	/**
	 * 获取当前时间
	 * @return
	 */
	public static String getDateTime() 
	{
		return MtcLib.GetDateTime();
	}
}
