/*
 * Handles the upgrade notifications that arrive as JSON: the check result, version info, download
 * progress and download completion. Each handler first reads the shared state from UpgradeManager
 * and logs and drops any notification that arrives in an unexpected state. State 5 is accepted by
 * every handler alongside that step's own state. A check result moves state 1 to 2, version info
 * either offers a dialog or cancels the check, progress updates the notification, and completion
 * renames the APK and starts the install. Work on the settings screen is posted with
 * runOnUiThread.
 */
package com.dallalix.truetouch.upgrade;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeDownloadInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeVersionInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeVersionInfoList;
import com.dallalix.kdv.mt.mtapi.manager.MyEntityLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainSettings;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static handlers and a log tag, so it keeps no state of its own between notifications.
 */
public class UpgradeMtcCallback {
	private static final String LOG_TAG = "UpgradeMtcCallback";

	/**
	 * 更新检测结果通知
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseCheckUpgradeResultNtf(JSONObject jsonBodyObj) {
		int state = UpgradeManager.getUpgradeState();
		// Only states 1 and 5 are handled; any other state is logged and the notification is
		// ignored.
		if (1 != state && 5 != state) {// 等待检测结果或手动安装完成前情况
			PcLog.e(LOG_TAG, "状态错误：当前状态：" + UpgradeManager.getUpgradeState() + "期望状态:1或者5");
			return;
		}

		if (jsonBodyObj != null) {
			try {
				// A missing basetype key throws JSONException, which is caught below, so the
				// upgrade state stays unchanged.
				int isCheck = jsonBodyObj.getInt("basetype");
				// The settings screen's timer is cancelled before any state change, whatever the
				// state or result.
				cancleTimeInMainSetting(isCheck);
				if (1 == state) {
					// In state 1, a basetype of 0 advances the state to 2 so that version info is
					// accepted; any other value ends the session.
					if (isCheck == 0) {
						UpgradeManager.setUpgradeState(2);
					} else {
						UpgradeManager.cleanSession();
					}
				} else {// 没有检测到 或 发生错误
					// In state 5, a zero basetype changes nothing, while a nonzero one also clears
					// the download notification and the dialog.
					if (isCheck != 0) {
						UpgradeManager.cleanSession();
						UpgradeManager.cancelDownloadNotification();
						UpgradeManager.cancelAlertDialogOnlyPositive();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * 取消计时，根据isBeingCheckUpgrade调整界面状态
	 * @param isCheck
	 */
	public static void cancleTimeInMainSetting(int isCheck){
		final Activity currentActivity = AppGlobal.getCurrActivity();
		final TMainContentFragment currView = SlidingMenuManager.currContentView();
		// Does nothing unless an activity exists and the settings fragment is the current content.
		if(currentActivity != null && currView != null &&  currView instanceof MainSettings){
			final int ischeckstates = isCheck;
			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					((MainSettings)currView).cancleTimer();
					// Dialogs are dismissed only when the settings screen started the check. The
					// code 120000016 shows a dedicated message, any other nonzero code shows an
					// empty one, and zero just stops the timer.
					if(((MainSettings)currView).isBeingCheckUpgrade){
						((MainSettings)currView).dismissAllDialogFragment();
						if(ischeckstates != 0){
							if(ischeckstates == 120000016){
								((MainSettings)currView).checkUpgradeResultNtf(false,false,currView.getString(R.string.version_checking_detected));
							}else{
								((MainSettings)currView).checkUpgradeResultNtf(false,false,"");
							}
						}
					}
				}
			});
		}
	}
	
	
	/**
	 * 更新包信息通知
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseUpgradeVersionInfoNtf(JSONObject jsonBodyObj) {
		int upgradeState = UpgradeManager.getUpgradeState();
		// Accepts only states 2 and 5.
		if (2 != upgradeState && 5 != upgradeState) {
			PcLog.e(LOG_TAG, "状态错误：当前状态：" + UpgradeManager.getUpgradeState() + "期望状态:2或者5");
			return;
		}

		// A null body or an empty version list ends the session.
		if (jsonBodyObj == null) {
			UpgradeManager.cleanSession();
			return;
		}

		try {
			TMTUpgradeVersionInfoList upgradeVersionInfoList = new TMTUpgradeVersionInfoList().fromJson(jsonBodyObj
					.toString());
			TMTUpgradeVersionInfo[] upgradeVersionInfo = upgradeVersionInfoList.tVerList;
			if (upgradeVersionInfo.length <= 0) {
				UpgradeManager.cleanSession();
				return;
			}
			final TTBaseActivity currentActivity = AppGlobal.currActivity();
			final TMainContentFragment currView = SlidingMenuManager.currContentView();

			UpgradeBean uBean = UpgradeManager.formatUpgradeBean();
			String fileName = StringUtils.EMPTY;
			String version = StringUtils.EMPTY;
			String oemMark = StringUtils.EMPTY;
			final String reports;
			double size = 0;
			final String sizeStr;

			int upgradeCount = upgradeVersionInfo.length;
			String report = StringUtils.EMPTY;
			if (upgradeCount > 0) {
				// Only a single entry is read. With two or more entries the fields stay empty
				// strings and the size stays 0.
				if (upgradeCount == 1) {// 只处理单个升级信息
					TMTUpgradeVersionInfo tmtUpgradeVersionInfo = upgradeVersionInfo[0];
					report = tmtUpgradeVersionInfo.achVerNotes;
					fileName = tmtUpgradeVersionInfo.achFileName;
					version = tmtUpgradeVersionInfo.achCurSoftVer;
					// dwSize goes through its string form into a double, defaulting to 0 if it
					// cannot be parsed.
					size = StringUtils.str2Double(String.valueOf(tmtUpgradeVersionInfo.dwSize), 0);
					oemMark = tmtUpgradeVersionInfo.achOemMark;
				}
			}
			reports = report;

			// State 5 never shows a dialog. It restarts the download to the stored path only when
			// the reported version equals the stored one, e.g. both "2.3.1".
			if (5 == upgradeState) {// 如果是手动安装界面操作，则只加入更新
				if (version.equalsIgnoreCase(UpgradeManager.getUpgradeVersion())) {
					MyEntityLibCtrl.mtStartDownloadUpgradeFileCmd(
							new StringBuffer(UpgradeManager.getUpgradeFilePath()), 0);
				}
				return;
			} else {// 检测界面的操作，都需要弹出对话框
				// 弹出对话框展示更新信息
				size /= (1024 * 1024);
				DecimalFormat decimalFormat = new DecimalFormat("0.0");
				sizeStr = decimalFormat.format(size);

				// isOem becomes true only when the reported mark equals the bean's current mark;
				// otherwise it keeps its previous value.
				if (StringUtils.equals(oemMark, uBean.oemString)) {// 如果oem一致
					uBean.oemString = oemMark;
					uBean.isOem = true;
				}
				uBean.isAutoCheck = false;
				uBean.fileName = fileName;
				uBean.remoteVersion = version;
				UpgradeManager.updateUpgradeBean(uBean);
				if(PcLog.isPrint){System.out.println("-------------升级信息--3333-------:"+UpgradeManager.formatUpgradeBean().toString());}

				final String fileNames = fileName;
				// 判断是否需要升级
				if(currentActivity != null && currView != null && currView instanceof MainSettings){
					((MainSettings)currView).showVersionFlag();
				}
				// A negative comparison means the local version is older, so an upgrade is
				// offered.
				if (StringUtils.compareVersion(uBean.localVersion, version) < 0) {
					if(currentActivity != null && currView != null){
						// On the login screen, or without an activity and main content, the check
						// is cancelled instead so that later checks are not blocked.
						if(currentActivity instanceof LoginUI){// 登录界面，不提示；结束本次检测，之后的检测才能进行
							MyEntityLibCtrl.mtCancelCheckUpgradeCmd();
						}else{
							// The version is stored before the dialog so that a later state 5
							// notification can match it.
							UpgradeManager.setUpgradeVersion(version);
							currentActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									UpgradeManager.createVersionDialog(currentActivity,currentActivity, reports, fileNames, sizeStr);
								}
							});
						}
					}else{// 主界面未就绪，不提示；同样结束本次检测
						MyEntityLibCtrl.mtCancelCheckUpgradeCmd();
					}
				} else {
					// When already up to date, the settings screen is told so and the check is
					// cancelled.
					if(currentActivity != null && currView != null && currView instanceof MainSettings){
						currentActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((MainSettings)currView).checkUpgradeResultNtf(true,true,"");
							}
						});
					}
					MyEntityLibCtrl.mtCancelCheckUpgradeCmd();// 取消检测
				}
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载信息通知
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseUpgradeFileDownloadInfoNtf(JSONObject jsonBodyObj){
		int upgradeState = UpgradeManager.getUpgradeState();
		// Accepts only states 3 and 5.
		if (3 != upgradeState && 5 != upgradeState) {
			PcLog.e(LOG_TAG, "状态错误：当前状态：" + UpgradeManager.getUpgradeState() + "期望状态:3或者5");
			return;
		}
		if (jsonBodyObj == null) {
			UpgradeManager.cleanSession();
			return;
		}
		try {
			TMTUpgradeDownloadInfo downloadInfo = new Gson().fromJson(jsonBodyObj.toString(),
					TMTUpgradeDownloadInfo.class);
			// A nonzero error code tears down the notification and the dialog and ends the
			// session.
			if (downloadInfo.dwErrcode != 0) {
				UpgradeManager.cancelDownloadNotification();
				UpgradeManager.cancelAlertDialogOnlyPositive();
				UpgradeManager.cleanSession();
				return;
			} else {
				// The timestamp is refreshed for every error-free message, including those
				// filtered out below.
				UpgradeManager.notDownloadTime = System.currentTimeMillis();

				int talpaercent = Integer.parseInt(String.valueOf(downloadInfo.dwTotalPercent));
				int curPercent = Integer.parseInt(String.valueOf(downloadInfo.dwCurPercent));

				// Zero or negative values and values above 100 are skipped. For example, a current
				// percent of 45 updates the notification to 45.
				if (talpaercent <= 0 || curPercent <= 0) {
					return;
				}

				if (curPercent > 100) {
					return;
				}
				UpgradeManager.updateDownloadNotification(curPercent);
			}
		} catch (JsonSyntaxException e) {
			if (PcLog.isPrint) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载完毕通知
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseUpgradeFileDownloadOkNtf(JSONObject jsonBodyObj) {
		int upgradeState = UpgradeManager.getUpgradeState();
		// Accepts only states 3 and 5.
		if (3 != upgradeState && 5 != upgradeState) {
			PcLog.e(LOG_TAG, "状态错误：当前状态：" + UpgradeManager.getUpgradeState() + "期望状态:3");
			return;
		}
		// The download timer and the notification are cancelled before any file handling.
		UpgradeManager.cancelDownloadTime();
		UpgradeManager.cancelDownloadNotification();
		UpgradeBean uBean = UpgradeManager.formatUpgradeBean();
		String achCurFileName = uBean.fileName;
		String rootDir = TTPathManager.getTRootDir();// 得到更新包存放路径
		String tRootDir = UpgradeManager.getExternalStorageDirectory();
		// With no external storage directory the session ends and nothing is installed.
		if (tRootDir == null) {
			UpgradeManager.cleanSession();
			return;
		} else if (achCurFileName != null && achCurFileName.endsWith(".apk")) {// 确定为下载apk
			// Removes every other APK in the root directory. An empty or unreadable directory ends
			// the session.
			File[] fs = new File(rootDir).listFiles();
			if (fs != null && fs.length > 0) {
				for (File f : fs) {
					String apkFileName = f.getName();
					if (f.isFile() && apkFileName.endsWith(".apk") && !apkFileName.equals(achCurFileName)) {
						f.delete();
					}
				}
			} else {
				UpgradeManager.cleanSession();
				return;
			}
		} else {
			return;
		}

		String fileName = rootDir + File.separator + achCurFileName;

		String newFileName = rootDir + File.separator + "SkyWalker." + uBean.remoteVersion;

		if (uBean.isOem) {// 更新包 鉴别oem
			newFileName += ("@" + uBean.oemString);
		}
		newFileName += ".apk";// 此时文件名为：SkyWalker.{版本}[@oem].apk

		File oldFile = new File(fileName);
		File newFile = new File(newFileName);
		File baseDir = new File(rootDir);
		// Both paths must resolve inside the root directory, so names from the bean that contain
		// ".." or separators are rejected.
		if (!isInsideDir(baseDir, oldFile) || !isInsideDir(baseDir, newFile)) {
			UpgradeManager.cleanSession();
			return;
		}
		// If the downloaded file is missing, nothing happens and the session stays open. Otherwise
		// the session is ended before the install intent starts.
		if (oldFile.exists()) {// 文件重命名
			oldFile.renameTo(newFile);
			UpgradeManager.cleanSession();
			UpgradeManager.installDownloadFileIntent(newFile);
		}

	}

	/**
	 * Compares canonical paths with a trailing separator added, so /a/bc does not count as inside
	 * /a/b. An IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 断开服务器通知
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseUpgradeDisconnectServerNtf(JSONObject jsonBodyObj) {
	}
}
