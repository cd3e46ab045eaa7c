/*
 * Sends terminal sleep, wake, reboot, reset and upgrade commands to MtEntityCtrl, and keeps the
 * integer upgrade state in UpgradeManager in step for the check and download steps. A check is
 * allowed only in state 0 or 5 and moves 0 to 1. A download needs state 2 or 5 and moves 2 to 3.
 * Both cancel commands reset the state to 0.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.MtEntityCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeClientInfo;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.pc.utils.log.PcLog;

/**
 * 类描述:会议终端实体库 
 */
@SuppressWarnings("all")
public class MyEntityLibCtrl {
	private static final String LOG_TAG = "MyEntityLibCtrl";
	
	/**
	 * 终端休眠命令
	 * @return
	 */
	public static int mtSleepCmd() {
		
		return MtEntityCtrl.MTSleepCmd();
	}

	/**
	 * 终端唤醒命令
	 * @return
	 */
	public static int mtWakeupCmd() {
		
		return MtEntityCtrl.MTWakeupCmd();
	}
	
	/**
	 * 重起会议终端命令
	 * @return
	 */
	public static int mtRebootCmd() {
		
		return MtEntityCtrl.MTRebootCmd();
	}

	/**
	 * 会议终端恢复出厂设置命令
	 * @return
	 */
	public static int mtResetCmd() {
		
		return MtEntityCtrl.MTResetCmd();
	}

	/**
	 * 是否需要升级检查
	 * @param checkUpInfo
	 * @return
	 */
	public static int checkUpgradeCmd(TMTUpgradeClientInfo checkUpInfo) {
		
		 /** 只有状态 0 或 5 时才发起检测 **/
		 if(UpgradeManager.getUpgradeState() != 0 && 
				 5 != UpgradeManager.getUpgradeState()){
			 PcLog.w(LOG_TAG, "正在升级……");
			 // A skipped check returns 0, the same as a check that was sent, and nothing reaches
			 // MtEntityCtrl. For example, state 3 takes this path.
			 return 0;
		 }

		if (checkUpInfo == null) {
			checkUpInfo = new TMTUpgradeClientInfo();
		}
		String checkUpInfoStr = new Gson().toJson(checkUpInfo);
		PcLog.w(LOG_TAG, "检测升级命令 MTCheckUpgradeCmd: "+checkUpInfoStr);
		if (MtEntityCtrl.MTCheckUpgradeCmd(new StringBuffer(checkUpInfoStr)) != 0) 
		{
			PcLog.e(LOG_TAG, "检测升级失败……");
			// A nonzero native result returns -1 and leaves the state unchanged.
			return -1;
		}
		
		/** 当前升级状态是：空闲 否则说明已经在升级流程中**/
		if(UpgradeManager.getUpgradeState() == 0){
			/** 设置状态为：检测升级中 **/
			UpgradeManager.setUpgradeState(1);
		}
		
		return 0;
	}
	
	/**
	 * 停止升级检测命令
	 * @return
	 */
	public static int mtCancelCheckUpgradeCmd() 
	{
		PcLog.v(LOG_TAG, "取消检查升级");
		// The state is reset before the native cancel and stays 0 whatever that call returns.
		UpgradeManager.setUpgradeState(0);
		return MtEntityCtrl.MTCancelUpgradeCmd();
	}
	
	/**
	 * 开始下载升级文件
	 * @param strSaveFilePath 升级包保存路径
	 * @param nVersionId 版本ID
	 * @return
	 */
	public static int mtStartDownloadUpgradeFileCmd(StringBuffer strSaveFilePath, int nVersionId) {
		
		// The state is read once, and the later 2-to-3 step uses this snapshot rather than a fresh
		// read. From state 5 a successful download leaves the state at 5.
		int upgradeState = UpgradeManager.getUpgradeState();
		if((2 != upgradeState) &&
					5 != upgradeState){
			
			PcLog.e(LOG_TAG, "状态错误：当前状态：" + UpgradeManager.getUpgradeState() + 
					"期望状态:2或者5");
			return -1;
		}

		// The path is checked only after the state, so a call in the wrong state reports the state
		// error even when the path is also empty.
		if (strSaveFilePath == null || strSaveFilePath.length() == 0) 
		{
			PcLog.e(LOG_TAG, "保存升级文件的路径非法");
			return -1;
		}
		
		if(MtEntityCtrl.MTStartDownloadUpgradeFileCmd(strSaveFilePath, nVersionId) != 0){
			PcLog.e(LOG_TAG, "开始下载升级文件失败");
			return -1;
		}
		
		if(2 == upgradeState){
			UpgradeManager.setUpgradeState(3);
		}
		
		return 0;
	}

	/**
	 * 取消下载升级文件命令
	 * @return
	 */
	public static int mtCancelDownloadUpgradeFileCmd() 
	{
			PcLog.v(LOG_TAG , "取消下载升级文件");
			UpgradeManager.setUpgradeState(0);
			return MtEntityCtrl.MTCancelDownloadUpgradeFileCmd();
	}
	
	/**
	 * 开始升级命令
	 * @return
	 */
	public static int mtStartUpgradeCmd() 
	{
			// Starting the upgrade neither reads nor changes the upgrade state.
			return MtEntityCtrl.MTStartUpgradeCmd();
	}
	
	/**
	 * 是否休眠状态
	 * @return true：处于休眠状态false：非休眠状态
	 */
	public static boolean mtIsSleeped() {
		
		return MtEntityCtrl.MTIsSleeped();
	}
	
	/**
	 * 剩余休眠时间
	 * @return 剩余休眠时间(秒）
	 */
	public static int mTGetSleepReaminTime() {
		
		return MtEntityCtrl.MTGetSleepReaminTime();
	}
	
}
