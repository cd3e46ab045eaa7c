package com.dallalix.kdv.mt.mtapi;

/**
 *         Agent模块各种指令类
 */
public class AgentCtrl {
	/**
	 * All members are static, so the private constructor only blocks instantiation. Each command
	 * exists twice, with and without a trailing int dwMsgSN, and both forms are separate native
	 * methods.
	 */
	private AgentCtrl() {
	}

	/**
	 * Empty; launching this class does nothing, and the commands are reached only through the
	 * static natives.
	 */
	public static void main(String[] args) {

	}

	/**
	 * FUNCTION: 设置MtAgent需要连接的相关的服务器.这些服务器包括：MtService/终端升级Net端。MtAgent连接这些服务器均
	 * 要检验身份，防止窃听。
	 * 
	 * @param[in ] dwPid 真正执行该命令的目的进程Id
	 * @param[in ] ptM t 连接服务对端地址信息;
	 * @param[in ] cToKenName 连接服务时的用户名;
	 * @param[in ] cToKenKey 连接服务时的密码;
	 * @return 成功时返回ERR_AGENT_SUCCESS，反之返回负值;
	 * @note 需要转发到目的服务进程执行。
	 */
	public static native int AgentShoudConnectServersReportCmd(StringBuffer errString, int dwMsgSN);

	/**
	 * FUNCTION: 设置MtAgent需要连接的相关的服务器.这些服务器包括：MtService/终端升级Net端。MtAgent连接这些服务器均
	 * 要检验身份，防止窃听。
	 * 
	 * @param[in ] dwPid 真正执行该命令的目的进程Id
	 * @param[in ] ptM t 连接服务对端地址信息;
	 * @param[in ] cToKenName 连接服务时的用户名;
	 * @param[in ] cToKenKey 连接服务时的密码;
	 * @return 成功时返回ERR_AGENT_SUCCESS，反之返回负值;
	 * @note 需要转发到目的服务进程执行。
	 */
	public static native int AgentShoudConnectServersReportCmd(StringBuffer errString);

	/**
	 * FUNCTION: 收集崩溃日志上传命令;
	 * 
	 * @param[in ] U64 dwSn 本次命令流水号;
	 * @param[in ] BOOL32 bFileName 是否携带文件名;
	 * @param[in ] String fileName 本次命令携带的崩溃日志文件名;
	 * @param[in ] String dstflie 崩溃日志文件存放位置;
	 * @param[in ] FtpInfo_S ptftpinfo Ftp服务器连接的状态信息;
	 * @return 成功或失败;
	 * @note 需要转发给终端服务/公共线程执行。
	 */
	public static native int AgentCrashLogReportCmd(StringBuffer errString, int dwMsgSN);

	/**
	 * FUNCTION: 收集崩溃日志上传命令;
	 * 
	 * @param[in ] U64 dwSn 本次命令流水号;
	 * @param[in ] BOOL32 bFileName 是否携带文件名;
	 * @param[in ] String fileName 本次命令携带的崩溃日志文件名;
	 * @param[in ] String dstflie 崩溃日志文件存放位置;
	 * @param[in ] FtpInfo_S ptftpinfo Ftp服务器连接的状态信息;
	 * @return 成功或失败;
	 * @note 需要转发给终端服务/公共线程执行。
	 */
	public static native int AgentCrashLogReportCmd(StringBuffer errString);

}
