/*
 * A service that listens for connectivity-change broadcasts while it exists: onCreate registers
 * mReceiver, onDestroy unregisters it, and binding offers no interface. Every broadcast after the
 * first is handled according to availability. On loss it pauses an upgrade download and clears
 * lastNetWorkType. If the app is running, it fails a login in progress or logs out of the
 * platform, IM and APS servers. On regain it resumes a paused upgrade and pushes network info to
 * the native layer. When MainUI is held and the network type has changed, it re-registers after a
 * delay. num and lastNetWorkType are shared by all broadcasts.
 */
package com.utils.network;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.dallalix.kdv.mt.mtapi.LoginCtrl;
import com.dallalix.kdv.mt.mtapi.MtServiceCfgCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.LoginLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.MyEntityLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.dallalix.truetouch.vconf.constant.EmConfProtocol;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.network.PcEmNetworkType;

/**
 * 全局的监听网络状态的服务
 */
public class ListenNetStateService extends Service {
    private final String TAG = "ListenNetStateService";
    /**
     * Null after a loss. Every usable-network broadcast sets it to WIFI or MOBILE, and it is
     * compared with the new type to decide whether to re-register.
     */
    private PcEmNetworkType lastNetWorkType;

    @Override
    public void onCreate() {
        super.onCreate();
        if (PcLog.isPrint) {
            PcLog.i(TAG, "onCreate");
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Pairs with unregisterReceiver in onDestroy, so mReceiver gets broadcasts only while the
        // service exists.
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (PcLog.isPrint) {
            PcLog.i(TAG, "onBind");
        }
        // No binder is offered, so clients that bind get no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PcLog.isPrint) {
            PcLog.i(TAG, "onStartCommand");
        }
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public ComponentName startService(Intent service) {
        if (PcLog.isPrint) {
            PcLog.i(TAG, "startService");
        }
        return super.startService(service);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (PcLog.isPrint) {
            PcLog.i(TAG, "onUnbind");
        }
        return super.onUnbind(intent);
    }

    /**
     * Counts connectivity broadcasts since registration. It is never reset, so only the very first
     * broadcast is skipped.
     */
    private int num = 0;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                num++;
                // Skipping it means the state seen at service start causes no logout or
                // re-registration, and lastNetWorkType stays null until the next broadcast.
                if (num == 1)//mReceiver 注册后广播会立马执行一次
                {
                    if (PcLog.isPrint) {
                        Log.w(TAG, "num=1");
                    }
                    return;
                } else {
                    // Loss branch. Repeated loss broadcasts are not filtered, so each one goes
                    // through the logout steps below.
                    if (!NetWorkUtils.isAvailable(context))
                    {
                        // Only a running download (new or resumed) is marked interrupted, which is
                        // what the usable-network branch checks to resume.
                        if (UpgradeManager.getUpgradeState() == UpgradeManager.UPGRADE_STATE_DOWNLOADING || UpgradeManager.getUpgradeState() == UpgradeManager.UPGRADE_STATE_RESUMING_DOWNLOAD)
                        {
                            PcLog.e(TAG, "\u5347\u7ea7\u4e2d\u65ad\uff01");
                            //网络中断，升级暂停
                            UpgradeManager.setUpgradeState(UpgradeManager.UPGRADE_STATE_DOWNLOADING_INTERRUPTED);
                        }
                        // Cleared so that the next usable-network broadcast always differs from it
                        // and, with MainUI present, triggers re-registration.
                        lastNetWorkType = null;
                        if (PcLog.isPrint) {
                            Log.e(TAG, "unAvailable num=" + num);
                        }
                        //需要检查当前APP是否处于运行还是挂起
                        if (AppUtil.isRunning(getApplicationContext())) {
                            FragmentActivity activity = AppGlobal.getCurrActivity();
                            // On the login screen only a login in progress is told it failed; an
                            // idle login screen is left as it is.
                            if (activity instanceof LoginUI) {
                                if (((LoginUI) activity).isLoging()) {
                                    ((LoginUI) activity).loginSuccessed(false, getString(R.string.network_fail));
                                }
                            } else {
                                // Any other current activity: the session is torn down only if
                                // AppGlobal still holds a MainUI.
                                MainUI mainui = (MainUI) AppGlobal.getActivity(MainUI.class);
                                if (mainui != null) {
                                    // The state managers are reset to null first, then the
                                    // platform, IM and APS logouts are issued and the disconnected
                                    // view is refreshed.
                                    GKStateMannager.instance().changeState(null);
                                    VrsStateMannager.instance().changeState(null);

                                    LoginLibCtrl.LogOutPlatformServerCmd();
                                    ImLibCtrl.imLogOutCmd();
                                    LoginCtrl.LogoutApsServerCmd();
                                    SlidingMenuManager.updateMainTopDisconnectdView();
                                } else {
                                    if (PcLog.isPrint) {
                                        Log.i(TAG, "\u6ca1\u6709\u767b\u5f55\u8fdb\u5165APP MainUI=null");
                                    }
                                }
                            }
                        } else {
                            //APP没有运行，不需要处理
                            if (PcLog.isPrint) {
                                Log.i(TAG, "App \u6ca1\u6709\u8fd0\u884c");
                            }
                        }
                    } else {

                        // Resumes only a download the loss branch marked interrupted. Marking it
                        // resuming before the command lets a later loss interrupt it again.
                        if (UpgradeManager.getUpgradeState() == UpgradeManager.UPGRADE_STATE_DOWNLOADING_INTERRUPTED)
                        {
                            PcLog.e(TAG, "\u5347\u7ea7\u7ee7\u7eed\uff01");
                            UpgradeManager.setUpgradeState(UpgradeManager.UPGRADE_STATE_RESUMING_DOWNLOAD);
                            //用之前保存的检查升级信息继续升级
                            MyEntityLibCtrl.checkUpgradeCmd(UpgradeManager.getSavedCheckUpInfo());
                        }
                        if (PcLog.isPrint) {
                            Log.i(TAG, "Available num=" + num);
                        }
                        PcEmNetworkType type;
                        boolean isWifi = NetWorkUtils.isWiFi(context);
                        // WiFi, or else MOBILE, so any other connection kind counts as mobile for
                        // the comparison below.
                        type = isWifi ? PcEmNetworkType.WIFI : PcEmNetworkType.MOBILE;

                        //尝试通知Native层更新一次
                        MtServiceCfgCtrl.setUserdNetInfo();

                        // Runs on every usable-network broadcast in this login mode, whether or
                        // not the network type changed.
                        if (TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323) {
                            ConfLibCtrl.stackOnOff((short) EmConfProtocol.em323.ordinal());
                        }

                        //获取到网络状态后需要判断APP的状态
                        if (AppUtil.isRunning(getApplicationContext())) {
                            // Before login there is nothing to re-register, so only the type is
                            // recorded; the first change after MainUI exists is measured against
                            // it.
                            if (AppGlobal.getActivity(MainUI.class) == null) {
                                if (PcLog.isPrint) {
                                    Log.i(TAG, "\u6ca1\u6709\u767b\u5f55\u8fdb\u5165APP MainUI=null");
                                }
                                lastNetWorkType = type;
                            }
                            else {
                                //网络类型变化时重新注册
                                if (lastNetWorkType != type) {
                                    //登陆前开启非对称抗丢包
                                    ConfigLibCtrl.setASymmetricNetCfgCmd(true);
                                    // Unregistering and registering again run 3 s (3 * 1000 ms)
                                    // after the config command, posted to this thread rather than
                                    // waited for on it.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //先卸载注册
                                            GKStateMannager.instance().unRegister();
                                            // The login mode is read again when the delay ends, so
                                            // a mode change within the 3 s picks the other path.
                                            if (TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323) {
                                                //重新注册GK
                                                GKStateMannager.instance().registerGK();
                                            } else {

                                                // If no login is loading, preparing or done, a fresh
                                                // APS login starts from the stored account and
                                                // password. Otherwise it re-registers with the E164
                                                // read from a new ClientAccountInformation.
                                                if (LoginStateManager.getState() != EmImState.loding && LoginStateManager.getState() != EmImState.prepar && LoginStateManager.getState() != EmImState.successed) {
                                                    String pwd = TruetouchApplication.getApplication().getUserPwd();
                                                    String name = TruetouchApplication.getApplication().getAccount();
                                                    // If either the account or the password is rejected
                                                    // by StringUtils.isNull, this broadcast starts no
                                                    // login at all.
                                                    if (!StringUtils.isNull(name) && !StringUtils.isNull(pwd)) {
                                                        Log.w("Login", "\u8fde\u63a5WIFI LoginStateMannager.loginAps()");
                                                        LoginStateManager.cycleCount = 0;
                                                        LoginStateManager.loginAps(name, pwd);
                                                    }
                                                } else {
                                                    ClientAccountInformation info = new ClientAccountInformation();
                                                    String accCount = info.getE164();
                                                    //重新注册SPI
                                                    GKStateMannager.instance().registerFromFromGetCfg(accCount);
                                                }

                                            }
                                        }
                                    }, 3 * 1000);
                                }
                                // Recorded when re-registration is posted, so a repeat broadcast
                                // with the same type does nothing.
                                lastNetWorkType = type;
                            }
                        }
                        //APP没有运行，不需要处理
                        else {
                            // The type is still recorded while the app isn't running, so a later
                            // broadcast with the same type does not re-register.
                            lastNetWorkType = type;
                            if (PcLog.isPrint) {
                                Log.i(TAG, "App \u6ca1\u6709\u8fd0\u884c");
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this mReceiver gets no more broadcasts; num is not reset, so a new service
        // instance starts its own count from 0.
        unregisterReceiver(mReceiver);

        if (PcLog.isPrint) {
            PcLog.i(TAG, "onDestroy");
        }
    }


}
