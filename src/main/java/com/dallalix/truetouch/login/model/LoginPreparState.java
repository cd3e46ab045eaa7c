/*
 * Checks that the current login server address resolves through DNS and reports a server failure
 * to the login screen when it does not. When resolution fails, mRunnable picks its reaction by the
 * foreground activity and the auto-config setting. ndsParse walks through the other server
 * addresses until one resolves or its try limit is reached.
 */
package com.dallalix.truetouch.login.model;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.path.ServerAddressManager;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.network.DNSParseUtil;
import com.pc.utils.network.NetWorkUtils;

/*****
 * @title : 服务器地址 DNS解析
 */
public class LoginPreparState {

    private boolean isFailed;
    private LoginInfo mLoginInfo;
    private LoginStateManager mLoginContext;

    private Runnable mRunnable = new Runnable(){
        @Override
        public void run() {
            // An empty or null result is treated as a failed lookup, and only then is any reaction
            // taken.
            String ip = DNSParseUtil.dnsParse(ServerAddressManager.currAddr());
            if(StringUtils.isNull(ip)){
                boolean isAutoConfigServer = new LoginSettingsFile().getLoginSettingsBeanInfo().isAutoConfigOption();
                TTActivity activity = (TTActivity) PcAppStackManager.Instance().currentActivity();
                // On the login screen it may move to the next address, and it shows the failure
                // only if a login is in progress.
                if(activity != null && activity instanceof LoginUI){
                    if(isAutoConfigServer)
                        ServerAddressManager.autoSwitchNextServerAddr();
                    if(((LoginUI) activity).isLoging())
                        ((LoginUI) activity).loginSuccessed(false, R.string.validate_account_loginserver_failed);
                } else if(isAutoConfigServer || activity == null  || activity instanceof LauncherUI){
                    // Short-circuiting means the slow ndsParse retry runs only with a network
                    // available, and the failure is shown only when every retry also fails.
                    if(NetWorkUtils.isAvailable(TruetouchApplication.getContext())
                            && StringUtils.isNull(ndsParse()))
                        LoginStateManager.pupLogFailed2LoginUI("",TruetouchApplication.getApplication().getString(R.string.validate_account_loginserver_failed));
                }else{
                    LoginStateManager.pupLogFailed2LoginUI("",TruetouchApplication.getApplication().getString(R.string.validate_account_loginserver_failed));
                }
            }
        }
    };


    public LoginPreparState(LoginStateManager _LoginContext){
        mLoginContext =_LoginContext;
    }

    public synchronized void doAction() {
    }


    private String ndsParse(){
        String ip = null;
        int count = 0;
        do{
            // The count is checked before it is raised, so the pause happens at counts 10, 20 …
            // 90: nine pauses, up to 45 seconds of sleep.
            if(count != 0 && count % 10 == 0){ //每隔10次dns 暂停5秒
                try {
                    Thread.sleep(5 * 1000);
                }catch (Exception e){
                }
            }
            ++count;
            ServerAddressManager.autoSwitchNextServerAddr();
            ip = DNSParseUtil.dnsParse(ServerAddressManager.currAddr());
        }while ((count != 100) && StringUtils.isNull(ip));
        return ip;
    }




}
