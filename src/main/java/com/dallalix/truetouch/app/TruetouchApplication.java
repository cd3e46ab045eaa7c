/*
 * Boots the application process. It turns tracing on only for debuggable builds, prints a device
 * and version banner and sets up crash reporting. In any process whose name lacks ":pushservice",
 * it also restores the last login, starts the MT kernel and audio on a worker thread, and starts
 * and binds the app's background services. The static getContext and getApplication read
 * mOurApplication from the base class, so they work only once that field holds this application. A
 * local crash handler clears the activity stack, reports the crash and then kills the process.
 */
package com.dallalix.truetouch.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dallalix.kdv.mt.mtapi.KernalCtrl;
import com.dallalix.kdv.mt.mtapi.MtServiceCfgCtrl;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;
import com.dallalix.kdv.mt.mtapi.manager.MtcLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.audio.AudioDeviceAndroid;
import com.dallalix.truetouch.chat.bean.ChatWindowPreferences;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginJoinVConfUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.netmanagement.NetworkManageNMS;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.settings.SettingsAboutUI;
import com.dallalix.truetouch.settings.SettingsCommunicationProUI;
import com.dallalix.truetouch.settings.SettingsEditServerAddressUI;
import com.dallalix.truetouch.settings.SettingsHttpPortUI;
import com.dallalix.truetouch.settings.SettingsLoginUI;
import com.dallalix.truetouch.settings.SettingsTcpUdpBasePortUI;
import com.dallalix.truetouch.settings.SettingsTcpUdpPortInfoUI;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.dallalix.truetouch.vconf.manager.VideoCapServiceManager;
import com.dallalix.truetouch.vconf.modle.service.ReturnVconfService;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.crash.Icrash;
import com.pc.app.base.crash.PcCrashExceptionHandler;
import com.pc.imgs.download.PcImageDownloadPool;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.Foreground;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.log.PcTrace;
import com.pc.utils.toast.PcToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.utils.network.ListenNetStateService;

import java.io.StringWriter;

public class TruetouchApplication extends TTBaseApplicationImpl {
    
    /**
     * Reads the instance stored by the base class; if that field is still null, the call throws
     * NullPointerException.
     */
    public static Context getContext(){
        return TTBaseApplicationImpl.mOurApplication.getApplicationContext();
    }
    
    public static TruetouchApplication getApplication(){
        // The cast throws ClassCastException if the stored application is not this subclass.
        return (TruetouchApplication) TTBaseApplicationImpl.mOurApplication;
    }

    /**
     * Set to true in onCreate when the app is not in the foreground at process start;
     * isMabeKillApp and setMabeKillApp read and reset it.
     */
    private boolean mabeKillApp;
    
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // the time application code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The banner goes to System.out whatever the debuggable flag is; initTrace then decides
        // whether the PcTrace calls below produce output.
        printStartingInfo();
        initTrace();

        Foreground.init(this);

        CrashReport.initCrashReport(getApplicationContext(), getApplication().getBuglyAppId(), false);
        
        // Every process of the app runs onCreate. In the process whose name contains
        // ":pushservice" only a log line is written, and all the setup below runs in the other
        // processes. If the name lookup finds nothing, the empty string takes the else branch.
        if(getCurProcessName(this).contains(":pushservice")) {
            Log.i(TruetouchApplication.class.getSimpleName(), "onCreate... ==:pushservice");
        }else {
            if (!TerminalUtils.appIsForeground(this)) {
                PcTrace.p("background");
                mabeKillApp = true;
            }

            PcTrace.p("PcAppStackManager.Instance().isEmpty():  "+PcAppStackManager.Instance().isEmpty() + " account: "+ getAccount());
            // The activity stack is cleared and the last login reloaded only when the stack holds
            // activities or the stored account or password is null per StringUtils.isNull.
            if (PcAppStackManager.Instance().isEmpty() && !StringUtils.isNull(getAccount()) && !StringUtils.isNull(getUserPwd())) {

            }else {
                PcAppStackManager.Instance().popAllActivity();
                initOpenAppData();

            }
            
            if (mabeKillApp) {
            }

            // Set before the worker thread is started, so mtStart on that thread already sees this
            // prefix.
            KernalCtrl.SetSysWorkPathPrefix(new TTPathManager().getMTCfgMediaLibDir());

            // MT startup runs off the main thread in a fixed order: callback, kernel start, kernel
            // log off, audio device, a one-second pause, then the MT service. The rest of onCreate
            // does not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 注册回调: registered before the MT starts, so that no answer is lost
                    MtcLibCtrl.setcallback(MyMtcCallback.getInstance());
                    // 启动MT服务
                    KernalCtrl.mtStart();
                    //禁用kernel层日志
                    KernalCtrl.disableLogclient();
                    // 初始化audio device
                    AudioDeviceAndroid.initialize(TruetouchApplication.this);
                    
                    // An interrupt only prints the stack trace; sysStartService still runs
                    // afterwards.
                    try { Thread.sleep(1000); }
                    catch (InterruptedException e) { e.printStackTrace(); }
                    
                    // 启动MTService服务
                    MtServiceCfgCtrl.sysStartService();
                }
            }).start();

            AppGlobal.updateConfiguration4Language();

            PcToastUtil.Instance();
            PcImageDownloadPool.getInstance();

            UpgradeManager.initUpgradeInfo(this);
            UpgradeManager.setAutoCheck(true);

            initCrashExceptionHandler();

            bindNetStateService();
            
            startTrueTouchService();
            
            startHeartbeatService();
            
            // Chat window preferences are cleared on every start of a non-push process.
            new ChatWindowPreferences().Clear();
        }
    }

    private void initTrace() {
        // 打开调试开关
        ApplicationInfo appinfo = this.getApplicationInfo();
        // FLAG_DEBUGGABLE reflects the installed build, so release builds silence both PcTrace and
        // PcLog from here on.
        if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            PcTrace.enable(true);
            PcLog.isPrint = true;
        } else {
            PcTrace.enable(false);
            PcLog.isPrint = false;
        }

    }
    
    private void printStartingInfo(){
        ApplicationInfo appinfo = this.getApplicationInfo();
        // "D" for debuggable builds and "R" otherwise; the letter is placed directly before the
        // version name in the banner line.
        String debugOrRelease = (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0? "D" : "R";
        String deviceMode = isTablet()? "tablet": "phone";

        String state = Environment.getExternalStorageState();
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        
        System.out.println("\n"
                +"==================================================================\n"
                + "===============  " + Build.BRAND + " " + Build.MODEL + "(" + deviceMode + ")\n"
                + "===============  " + getPackageName()+ "("+debugOrRelease+TerminalUtils.versionName(this, "5.0.0.0.0")+"."+SettingsAboutUI.VERSION_SUBSTR+")\n"
                + "===============  external storage:  " + "path=" + sdCardPath + "state=" + state + "\n"
                +"=================================================================\n");
    }

    public boolean isForeground() {
        // Delegates to the Foreground tracker that onCreate initialises with this application.
        return Foreground.get().isForeground();
    }

    public boolean isMabeKillApp() {
        return mabeKillApp;
    }

    public void setMabeKillApp(boolean mabeKillApp) {
        this.mabeKillApp = mabeKillApp;
    }
    
    
    protected void startTrueTouchService(){
        // The service is addressed by an action built from a string resource. setPackage limits
        // resolution to this app, which Android requires for service intents since API 21.
        startService(new Intent(AppGlobal.createAction(getString(R.string.app_service))).setPackage(getPackageName()));
    }
    
    protected void startHeartbeatService(){
        startService(new Intent(AppGlobal.createAction(getString(R.string.heartbeat_service))).setPackage(getPackageName()));
    }
    
    /**
     * Starting a running service only delivers another start command, and stopReturnVconfService
     * stops it however many starts came before.
     */
    public void startReturnVconfService() {
        Intent intent = new Intent();
        intent.setClass(this, ReturnVconfService.class);
        this.startService(intent);
    }

    public void stopReturnVconfService() {
        Intent intent = new Intent();
        intent.setClass(this, ReturnVconfService.class);
        stopService(intent);
    }
    
    @Override
    protected void init() {
        
        super.init();
    }

    private void initOpenAppData() {
        LoginInfoDao mLoginDao = new LoginInfoDao();
        // When no login has been stored this is null, and nothing is restored.
        LoginInfo mLoginInfo = mLoginDao.lastLoginUser();
        if (mLoginInfo != null) {
            setAccount(mLoginInfo.getAccount());
            setUserPwd(mLoginInfo.getPwd());
            // The login mode selects which account holder receives the account; in H323 mode the
            // same account string is stored both as account and as E164 number.
            if (EmModle.isGeneral(currLoginModle())) {
                ClientAccountInformation clientAccountInformation = new ClientAccountInformation(mLoginInfo.getAccount());
            } else if (EmModle.isH323(currLoginModle())) {
                ClientAccountInformationH323 clientAccountInformationH323 = new ClientAccountInformationH323();
                clientAccountInformationH323.putAccount(mLoginInfo.getAccount());
                clientAccountInformationH323.putE164(mLoginInfo.getAccount());
            }

        }
    }

    private void initCrashExceptionHandler() {      
        // The singleton handler gets its crash directory and mail settings before init; the Icrash
        // callback below runs when a crash is caught.
        PcCrashExceptionHandler crashHandler = PcCrashExceptionHandler.getInstance();
        crashHandler.setCrashDir(new TTPathManager().getCrashDir());
        crashHandler.setSendMail(true);
        crashHandler.setSubject("Skywalker for Android Phone exception report V5.0");
        crashHandler.setMailAddr("crash-report@mail.example");
        crashHandler.setccEmailArr(new String[] {});
        crashHandler.init(getApplicationContext(), new Icrash(){
            @Override
            public void crash(StringWriter error, final String errorInfo, final String fileSavePath) {
                // Activities are finished and the video capture service is unbound on the crashing
                // thread, before the process is killed.
                PcAppStackManager.Instance().popAllActivity();
                
                VideoCapServiceManager.unBindService();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The report and the kill run on a new thread. The one-second sleep gives
                        // the report time before killProcess, and System.exit runs only if
                        // killProcess returns.
                        NetworkManageNMS.agentCrashLogReportCmd(errorInfo, fileSavePath);
                        
                        try { Thread.sleep(1000); } 
                        catch (InterruptedException e) { } 
                        
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }).start();
            }    
        });
    }

    private void bindNetStateService() {
        Intent intent = new Intent();
        intent.setClass(this, ListenNetStateService.class);
        // Binding through the application context ties the binding to the process rather than to
        // an activity. BIND_AUTO_CREATE creates the service if needed, and the connection
        // callbacks take no action.
        getApplicationContext().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    public EmModle currLoginModle() {
        return super.currLoginModle();
    }
    
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // PcLog.isPrint is set by initTrace from the debuggable flag, so this log appears only in
        // debuggable builds.
        if(PcLog.isPrint){
            Log.e(TruetouchApplication.class.getSimpleName(), "onTrimMemory...");
        }
    }
    
    /**
     * True only when a current activity exists, it is none of the launcher, login or port and
     * protocol settings screens, SettingsLoginUI and SettingsAboutUI are not both on the stack,
     * and SettingsEditServerAddressUI is absent. For example, SettingsAboutUI on top with
     * SettingsLoginUI below yields false.
     */
    public boolean isLoginApp(){
        TTBaseActivity curr = AppGlobal.currActivity();
        return (curr != null && 
                !(curr instanceof LauncherUI)&& 
                !(curr instanceof LoginUI)&& 
                !(curr instanceof LoginJoinVConfUI)&& 
                !(curr instanceof SettingsLoginUI)&& 
                !(curr instanceof SettingsHttpPortUI) &&
                !(curr instanceof SettingsCommunicationProUI) &&
                !(curr instanceof SettingsTcpUdpBasePortUI) && 
                !(curr instanceof SettingsTcpUdpPortInfoUI) && 
                !(PcAppStackManager.Instance().existActivity(SettingsLoginUI.class) && 
                        PcAppStackManager.Instance().existActivity(SettingsAboutUI.class)) &&
                !(PcAppStackManager.Instance().existActivity(SettingsEditServerAddressUI.class))); 
    }

    /**
     * Matches this process's pid against ActivityManager's running processes and returns that
     * entry's name, such as the package name followed by ":pushservice" for that process. Returns
     * "" when no entry matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName;
    ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
    processName="";
        return processName;
    }
}
