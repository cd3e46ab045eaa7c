/*
 * Runs the client's upgrade flow through static, process-wide state: a state code, the check
 * request last sent, a version string and the download directory. After login, checkUpgrade builds
 * a request from the SUS server address in the configuration and the device's Wi-Fi IP, then hands
 * it to MyEntityLibCtrl. createVersionDialog offers the upgrade, and its confirm button runs
 * checkmemoryCard. That either installs a matching APK already on storage or starts a download,
 * arms a 30-second watchdog timer and posts an ongoing progress notification, which
 * updateDownloadNotification refreshes. A persisted UpgradeBean carries the downloading flag, OEM
 * name and versions between these steps.
 */
package com.dallalix.truetouch.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMTOspSock5Proxy;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeClientInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeDeviceInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTUpgradeNetParam;
import com.dallalix.kdv.mt.mtapi.manager.MyEntityLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.UpgradePreferences;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.settings.SettingsAboutUI;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalConstants;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.FormatTransfer;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 升级管理类。
 */
public class UpgradeManager {

    private static final String LOG_TAG = "UpgradeManager";

    /** 升级空闲状态 */
    public static final int UPGRADE_STATE_IDLE = 0x00;
    /** 检测升级状态 */
    public static final int UPGRADE_STATE_CHECKING = 0x01;
    /** 待下载状态 */
    public static final int UPGRADE_STATE_TO_DOWNLOAD = 0x02;
    /** 正在下载状态 */
    public static final int UPGRADE_STATE_DOWNLOADING = 0x03;
    /** 下载中断状态 */
    public static final int UPGRADE_STATE_DOWNLOADING_INTERRUPTED = 0x04;
    /** 续传状态 */
    public static final int UPGRADE_STATE_RESUMING_DOWNLOAD = 0x05;
    
    /** 升级状态 */
    private static int upgradeState = UpgradeManager.UPGRADE_STATE_IDLE; 
    
    /** 保存携带的检测升级信息 */
    private static TMTUpgradeClientInfo savedCheckUpInfo;
    
    /**
     * Written by setUpgradeVersion and cleared by cleanSession; within this class only its getter
     * reads it.
     */
    private static String upgradeVersion;
    
    /** 下载文件的本地路径 */
    private static String upgradeFilePath;
    
    /**
     * Millisecond timestamp the watchdog measures from. This class sets it only when the watchdog
     * is armed, but it is public, so other code can move it forward and postpone the timeout.
     */
    public static long notDownloadTime;
    /**
     * Null while no watchdog exists. cancelDownloadTime puts it back to null after cancelling, so
     * the next downloadUpgradeNotice creates a new Timer instead of scheduling on a cancelled one.
     */
    public static Timer downloadCheckTime;
    /**
     * Notification id used both to post and to cancel the download progress notification.
     */
    public static int DOWNLOAD_PROGRESS = 1;
    /**
     * Assigned only in downloadProgressNotify. updateDownloadNotification reuses its contentView,
     * so that method must have run first.
     */
    private static Notification notification;
    /**
     * Also assigned only in downloadProgressNotify. The update and cancel methods both need it, so
     * a download notification must have been posted before either is called.
     */
    private static NotificationManager notifManager;
    
    /**
     * Makes initUpgradeInfo rebuild the persisted bean at most once per process, unless the flag
     * is reset.
     */
    private static boolean isInited = false;
	
    /**
     * Synchronized together with the setter because the watchdog's timer thread reads and writes
     * the state alongside the UI thread.
     */
    public static synchronized int getUpgradeState() {
        return upgradeState;
    }
    public static synchronized void setUpgradeState(int upgradeState) {
        // Returning to idle also drops the saved check request, so getSavedCheckUpInfo returns
        // null after a cancel or a timeout.
        if(upgradeState == UPGRADE_STATE_IDLE)
        {
            savedCheckUpInfo = null;
        }
        UpgradeManager.upgradeState = upgradeState;
    }
    
    public static String getUpgradeVersion() {
        return upgradeVersion;
    }

    public static void setUpgradeVersion(String upgradeVersion) {
        UpgradeManager.upgradeVersion = upgradeVersion;
    }
    
    public static String getUpgradeFilePath() {
        return upgradeFilePath;
    }

    public static void setUpgradeFilePath(String upgradeFilePath) {
        UpgradeManager.upgradeFilePath = upgradeFilePath;
    }

    public static TMTUpgradeClientInfo getSavedCheckUpInfo() {
        return savedCheckUpInfo;
    }
	
    /**
     * 清除数据。
     */
    public static void cleanSession(){
    	
    	// Resets all four session fields. The persisted UpgradeBean, any running watchdog and any
    	// posted notification are left as they are.
    	upgradeState = UPGRADE_STATE_IDLE;
    	savedCheckUpInfo = null;
    	upgradeVersion = null;
    	upgradeFilePath = null;
    }
    
    public static void initUpgradeInfo(Context context){
    	
    	if (!isInited) {
    		versionInfoJudge(context);
			isInited = true;
		}
    }
    
    /**
     * 登录成功后，判断是否需要检测升级版本
     */
    public static boolean checkUpgrade(){ 
    	
    	//没有登录，需要先登录成功
        if(!LoginStateManager.isSuccessed())
        {
            // Each early false return means no request was sent and savedCheckUpInfo keeps its
            // previous value.
            return false;
        }
        
        //判断是否正在下载
        UpgradeBean upBean = formatUpgradeBean();
        // The persisted downloading flag blocks a new check. updateDownloadNotification sets it
        // and cancelDownloadNotification clears it.
        if(upBean.isDownloading)
        {
            return false;
        }
        
        // A value of 0 is treated as having no terminal address, so no check is made.
        long termIp = LoginStateManager.getTerminalIp(TruetouchApplication.getApplication());
        
        if(0 == termIp)
        {
            return false;
        }
        
        // 获取SUS配置
        StringBuffer sb = new StringBuffer();
        // GetSUSCfg fills the buffer with JSON text, and only its dwIP field is used, read as a
        // long. For example, {"dwIP": 167772161} gives serIp 167772161.
        ConfigCtrl.GetSUSCfg(sb);
        if(PcLog.isPrint)PcLog.e("Test", "SUS配置信息GetSUSCfg： " + sb.toString());
        if(sb == null || StringUtils.isNull(sb.toString()))
        {
            return false;
        }
        
        long serIp = 0;
        // A parse error or a missing dwIP field is swallowed and leaves serIp at 0, so the check
        // below aborts.
        try {
            serIp = new JSONObject(sb.toString()).getLong("dwIP");
        } catch (Exception e) {
        }
        if(0 == serIp)
        {
            return false;
        }
        
        TMTUpgradeClientInfo checkUpInfo = new TMTUpgradeClientInfo();
        
        // 获取设备信息
        TMTUpgradeDeviceInfo devInfo = new TMTUpgradeDeviceInfo();
        // The device-type string sent to the server depends on which platform the application
        // reports.
        if (TruetouchApplication.getApplication().isMovisionPlatform()) {
			devInfo.achDevType = "TrueTouch for Android";
		}else{
			devInfo.achDevType = "SKY for Android";
		}
        ClientAccountInformation clientinfo = new ClientAccountInformation(); 
        devInfo.achE164 = clientinfo.getE164();
        
        // Resolves the dotted Wi-Fi address to its raw bytes, which FormatTransfer packs into a
        // long. If resolution fails, dwDevIp keeps its default value.
        try {
            String ipAddress = NetWorkUtils.getNormalWiFiIpAddres(TruetouchApplication.getContext());
            devInfo.dwDevIp = FormatTransfer.lBytesToLong(InetAddress.getByName(ipAddress).getAddress());
        } catch (UnknownHostException e) {
            if(PcLog.isPrint)e.printStackTrace();
        }
        devInfo.achCurSoftVer = TerminalUtils.versionName(TruetouchApplication.getContext(), "5.0.0.0.0");
        // The OEM mark comes from the persisted bean that versionInfoJudge wrote.
        devInfo.achOemMark = upBean.oemString;
        
        // 设置服务器信息
        TMTUpgradeNetParam serverInfo = new TMTUpgradeNetParam();
        serverInfo.dwServerIp = serIp;
        // No proxy is used, but an empty proxy object is still attached to the request.
        serverInfo.bUsedProxy = false;
        serverInfo.tProxyInfo = new TMTOspSock5Proxy();
        
        checkUpInfo.tDevInfo = devInfo;
        checkUpInfo.tServerInfo = serverInfo;
        
        // Stored before the command is sent, so the request can be read through
        // getSavedCheckUpInfo while the check is pending.
        savedCheckUpInfo = checkUpInfo;
        
        MyEntityLibCtrl.checkUpgradeCmd(checkUpInfo);
        
        return true;
    }
    
    /**
     * Rebuilds the persisted bean from the installed package. The local version is the version
     * name, a dot and SettingsAboutUI.VERSION_SUBSTR, so a version name "5.1.2" with suffix "x"
     * gives "5.1.2.x". A blank version name leaves the stored bean untouched.
     */
    public static void versionInfoJudge(Context context)
    {
        String lastVersion = TerminalUtils.versionName(context, "5.0.0.0.0");
        if(StringUtils.isNull(lastVersion))
        {
            return;
        }
        
        UpgradeBean uBean = new UpgradeBean();
        uBean.localVersion = lastVersion + "." + SettingsAboutUI.VERSION_SUBSTR;
        
        if(StringUtils.isNull(TruetouchApplication.getApplication().getOEMName()))
        {
            uBean.oemString = "";
            uBean.isOem = false;
        }
        else
        {
            uBean.oemString = TruetouchApplication.getApplication().getOEMName();
            uBean.isOem = true;
        }
        
        
        // The remote version starts equal to the local one. checkmemoryCard therefore only
        // installs a stored APK once something has saved a different remoteVersion in the bean.
        uBean.remoteVersion = uBean.localVersion;
        uBean.isAutoCheck = false;

        updateUpgradeBean(uBean);
    }
    
    /**
     * Every call builds a new UpgradePreferences. Callers that read, change and write the bean are
     * not atomic with one another.
     */
    public static void updateUpgradeBean(UpgradeBean bean)
    {
        UpgradePreferences upPreferences = new UpgradePreferences();
        upPreferences.putUpgradeBean(bean);
    }
    
    public static UpgradeBean formatUpgradeBean()
    {
        UpgradePreferences upPreferences = new UpgradePreferences();
        return upPreferences.getUpgradeBean();
    }
    
    /** 
     * @param context
     * @param ttBaseActivity
     * @param report
     * @param fileName
     * @param fileSize
     */
    public static void createVersionDialog(final Context context,
    									   final TTBaseActivity ttBaseActivity, 
    									   String report, String fileName,
                                           String fileSize) {
        if (! NetWorkUtils.isAvailable(TruetouchApplication.getApplication())) {
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
        } 
        else {
            // The message is the version_info label, then the report text, then install_package
            // formatted with fileSize.
            StringBuffer msbSb = new StringBuffer();
            msbSb.append(context.getString(R.string.version_info));
            msbSb.append(report);
            msbSb.append(context.getString(R.string.install_package, fileSize));
            final String titleTxt = context.getString(R.string.new_version);
            final String okTxt = context.getString(R.string.btn_update_now);
            final String cancelTxt = context.getString(R.string.btn_update_later);
            final View.OnClickListener lOkClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Confirm closes the dialog and moves on to the storage check, which leads to
                	// either install or download.
                	ttBaseActivity.dismissCurrDialogFragment();
                    UpgradeManager.checkmemoryCard(context);
                }
            };
            final View.OnClickListener lCancelClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	ttBaseActivity.dismissCurrDialogFragment();
                    // "Later" cancels the pending check on the MyEntityLibCtrl side, so no check
                    // is left open.
                    MyEntityLibCtrl.mtCancelCheckUpgradeCmd(); 
                }
            };
            
          // When the activity cannot show a dialog, the check is cancelled instead of being left
          // pending with no answer.
          if (ttBaseActivity.isAvailable()) {
            	ttBaseActivity.pupSingleDialog(titleTxt, msbSb.toString(), okTxt, cancelTxt, lOkClick, lCancelClick);	
			}else{
				MyEntityLibCtrl.mtCancelCheckUpgradeCmd(); 
			}
        }
    }
    
    /** 
     * 获得外部存储区磁盘路径
     * @return
     */
    public static String getExternalStorageDirectory() {
        // A null return means there is no external storage, and checkmemoryCard relies on that to
        // refuse the download.
        if (PcSDcardUtil.existExternalStorageDirectory()) {
            return PcSDcardUtil.getExternalStorageDirectory();
        } else {
            return null;
        }
    }
    
    /** 
     * 检测SD卡
     * @param context  
     */
    public static void checkmemoryCard(Context context)
    {
    	if(null == getExternalStorageDirectory()){
    		 PcToastUtil.Instance().showCustomShortToast(R.string.error_no_sdcard);
    		 MyEntityLibCtrl.mtCancelCheckUpgradeCmd();
    	}
    	else
    	{
    	    UpgradeBean uPBean = formatUpgradeBean();
    	    try {
    	        // Searches the application root directory for an APK whose name carries the
    	        // expected remote version.
    	        String rootdir = TTPathManager.getTRootDir();
    	        File Dir = new File(rootdir);
    	        File[] file = Dir.listFiles();
    	        if(file != null && file.length > 0)
    	        {
    	            for(File fs: file)
    	            {
    	                if(fs != null)
    	                {
    	                    String fileName = fs.getName();
    	                    if(fs.isFile() && !StringUtils.isNull(fileName) &&fileName.endsWith(".apk"))
    	                    {
                                    // "."的位置
                                    int firstIndex = fileName.indexOf(".");
                                    // "@"的位置
                                    int atIndex = fileName.indexOf("@");
                                    // 最后一个"."的位置
                                    int lastIndex = fileName.lastIndexOf(".");
                                    String Version = null;
                                    // 判断不同的版本
    	                        if(atIndex >= 0 && uPBean.isOem)
    	                        {
                                            if (atIndex < lastIndex && firstIndex < atIndex) {
                                                String oemName = fileName.substring(
                                                        atIndex + 1, lastIndex);
                                                if (StringUtils.equals(oemName, uPBean.oemString)) {
                                                    Version = fileName.substring(firstIndex + 1, atIndex);
    	                                }
                                            }
                                        } else if (atIndex == -1 && !uPBean.isOem
                                                && firstIndex < lastIndex) {
                                            Version = fileName.substring(firstIndex + 1, lastIndex);
    	                        }
    	                        // Only an exact string match with the stored remoteVersion counts.
    	                        // Any other APK is ignored, and the search moves on.
    	                        if(Version != null && Version.equals(uPBean.remoteVersion))
    	                        {
    	                            //有安装包文件，弹出安装界面
    	                            MyEntityLibCtrl.mtCancelCheckUpgradeCmd();
    	                            // Installing the found file cancels the check and returns, so
    	                            // no download starts.
    	                            installDownloadFileIntent(fs);
    	                            return;
    	                        }
    	                    }
    	                }
    	            }
    	            //没有安装包，先发送下载文件命令
    	            MyEntityLibCtrl.mtStartDownloadUpgradeFileCmd(new StringBuffer(rootdir), 0);
                        // Records the directory the download was sent to, which the getter exposes
                        // to later steps.
                        setUpgradeFilePath(rootdir);
                        // 启动下载进度标签
                        downloadUpgradeNotice(context);
                        // The watchdog is armed first, then the progress notification is posted at
                        // 0%.
                        downloadProgressNotify(AppGlobal.getAppContext(), 0);
    	        }
    	        else
    	        {
    	            MyEntityLibCtrl.mtCancelCheckUpgradeCmd();
    	        }
    	    } catch (Exception e) {
		    // Any exception is printed and swallowed, and the upgrade state is left unchanged.
		    e.printStackTrace();
		}
    	}
    }
    
    /**
     * 安装应用
     * @param fs
     */
    public static void installDownloadFileIntent(File fs)
    {
	    // ACTION_VIEW with the APK MIME type hands the file to the system installer. If no current
	    // activity exists, nothing is started.
	    Intent installIntent = new Intent(Intent.ACTION_VIEW);
	    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    installIntent.setDataAndType(Uri.fromFile(fs), "application/vnd.android.package-archive");
	    
	    if(null != AppGlobal.getCurrActivity()){
	    	
	    	AppGlobal.getCurrActivity().startActivity(installIntent);
	    }
    }
    
    // 下载超时取消的提示
    public static void cancelAlertDialogOnlyPositive(){
    	
		// Uses the current activity both to show the dialog and to dismiss it in the listener.
		Context context =  AppGlobal.getAppContext();
        final TTBaseActivity fActivity = AppGlobal.currActivity();
        final String titleTxt = context.getString(R.string.notes);
        final String alertMsg = context.getString(R.string.error_download_fail);

        final View.OnClickListener oklListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog, stops the watchdog and cancels the download on the
                // MyEntityLibCtrl side.
                fActivity.dismissCurrDialogFragment();
            	cancelDownloadTime();
            	MyEntityLibCtrl.mtCancelDownloadUpgradeFileCmd();
            }
        };
        
        fActivity.pupAlertDialogOnlyPositive(titleTxt, alertMsg, oklListener);
    }
    
    // 对计时器进行取消
    public static void cancelDownloadTime(){
		if (downloadCheckTime != null) {
			downloadCheckTime.cancel();
			downloadCheckTime = null;
		}
    }
    
    /**
     * The task runs at once and then every 30 s, and it fires once more than 180000 ms have passed
     * while the state is not idle. Armed at t=0, the check at 180 s is not greater than the limit,
     * so the timeout first fires at the 210 s tick.
     */
    public static void downloadUpgradeNotice(Context context) {
        
        // 下载升级的超时处理        
        if (downloadCheckTime == null)
        {
            // An existing timer is reused, so calling this again adds another task to the same
            // timer.
            downloadCheckTime = new Timer();
    	}
		notDownloadTime = System.currentTimeMillis();
		downloadCheckTime.schedule(new TimerTask() {
			
			@Override
			public void run() {
				long currTime = System.currentTimeMillis();
				if (currTime - notDownloadTime > 3 * 60 * 1000 
						&& getUpgradeState() != UPGRADE_STATE_IDLE) {
					PcLog.e("UpgradeManager", "升级超时！");
					// Setting idle first means later ticks fail the state test and do not raise
					// the dialog again. The timer itself keeps running until cancelDownloadTime is
					// called.
					setUpgradeState(UpgradeManager.UPGRADE_STATE_IDLE);
					Activity activity = AppGlobal.currActivity();
					if(activity != null)
					{
					    // The notification and dialog are touched from the UI thread, not from the
					    // timer's thread.
					    activity.runOnUiThread(new Runnable() {
					        @Override
					        public void run() {
					            // 要弹出对话框提示  
					            cancelDownloadNotification();
					            cancelAlertDialogOnlyPositive();
					        }
					    });
					}
				}
			}
		}, 0, 30 * 1000);
    }

    public static void cancelDownloadNotification()
    {
	    // Clearing the persisted flag lets checkUpgrade send new requests again.
	    UpgradeBean upBean = formatUpgradeBean();
	    upBean.isDownloading = false;
        updateUpgradeBean(upBean);
        
        notifManager.cancel(DOWNLOAD_PROGRESS);
    }
    
    public static void updateDownloadNotification(final int progress)
    {
        // Run on the callback's thread, so that no percent comes after the download's end cancels it.
        new Runnable()
        {
            @Override
            public void run()
            {
                // Updates the same RemoteViews on a 0–100 scale and reposts under the same id, so
                // the notification is replaced, not duplicated.
                RemoteViews remoteView = notification.contentView;
                remoteView.setProgressBar(R.id.progresssBar_id, 100, progress, false);  
                remoteView.setTextViewText(R.id.down_percent_value, progress + "%");
                remoteView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
                notifManager.notify(DOWNLOAD_PROGRESS, notification);
            }
        }.run();
        
        // Every progress update marks the download as running, which is what makes checkUpgrade
        // refuse to start a new check.
        UpgradeBean upBean = formatUpgradeBean();
        upBean.isDownloading = true;
        updateUpgradeBean(upBean);
    }
    
    public static void downloadProgressNotify(Context context, int progress) {

        if(context != null){
        	
            // Builds the notification from a custom layout with a progress bar, a percent label
            // and an icon.
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.download_progress_notification);
            notification = new Notification();
            Intent intent = new Intent();
            PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, 0); 
            remoteView.setProgressBar(R.id.progresssBar_id, 100, progress, false);  
            remoteView.setTextViewText(R.id.down_percent_value, + progress + "%");
            remoteView.setImageViewResource(R.id.image, R.drawable.ic_launcher);  
            notification.contentView = remoteView;  
            notification.contentIntent = pendIntent;
            // Two specific terminal models get a different small icon resource. All other devices
            // get the launcher icon.
            if(TerminalConstants.isTerminal("HUAWEI C8825D") || TerminalConstants.isTerminal("ZTE V970"))
            {
            	notification.icon = R.drawable.ic_launcher_25;
            }
            else
            {
            	notification.icon = R.drawable.ic_launcher;
            }
            // FLAG_NO_CLEAR stops the user from clearing the notification, so it stays until
            // cancelDownloadNotification cancels it.
            notification.flags = Notification.FLAG_NO_CLEAR;

            // Kept in the static field so the update and cancel methods can reach the same
            // manager.
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.notify(DOWNLOAD_PROGRESS, notification); 
            
        }
    }
    
    /**
     * 修改是否自动检测版本状态
     * @param isAutocheck
     */
    public static void setAutoCheck(boolean isAutocheck)
    {
        // If there is no stored bean, nothing is saved.
        UpgradeBean uPBean = UpgradeManager.formatUpgradeBean();
        if(uPBean != null)
        {
            uPBean.isAutoCheck = isAutocheck;
            UpgradeManager.updateUpgradeBean(uPBean);
        }
    }
    
}
