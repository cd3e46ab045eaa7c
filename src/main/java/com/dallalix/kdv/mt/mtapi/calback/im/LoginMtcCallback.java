/*
 * Handles login-related notifications and responses, each passed in as a parsed body, and moves
 * the client through its login chain by updating shared static managers and whatever screen is
 * visible. A successful APS login result starts everything else in order: it saves the account
 * identifiers, sends the IM login, starts GK or SIP registration on a background thread, requests
 * a platform token, logs in to network management and sets the VRS config. The IM login response,
 * the registration result and the platform token responses then report back through their own
 * handlers here. Disconnect, token-expiry and service-start notices reset login, IM and
 * registration state, then either start a fresh APS login or send the user to login selection.
 * State is shared through LoginStateManager, GKStateMannager, LoginPlatformStateManager, the
 * global IM handle and preference values, not through fields of this class.
 */
package com.dallalix.kdv.mt.mtapi.calback.im;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.LoginCtrl;
import com.dallalix.kdv.mt.mtapi.MeetingCtrl;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;
import com.dallalix.kdv.mt.mtapi.bean.TImUserLogin;
import com.dallalix.kdv.mt.mtapi.bean.TMTTotalUsedPort;
import com.dallalix.kdv.mt.mtapi.bean.TMtSipSvrAddr;
import com.dallalix.kdv.mt.mtapi.bean.TMtUserPrevilege;
import com.dallalix.kdv.mt.mtapi.bean.TRestErrorInfo;
import com.dallalix.kdv.mt.mtapi.bean.TSrvKeepLiveInfo;
import com.dallalix.kdv.mt.mtapi.constant.cfg.UserInfoFromApsCfg;
import com.dallalix.kdv.mt.mtapi.constant.cfg.XNUCfg;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.controller.MyProfileAliasH323UI;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.EmPlatformState;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.EmGKState;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainChatroom;
import com.dallalix.truetouch.main.controller.MainContacts;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.controller.MainVideoConference;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.netmanagement.NetworkManageNMS;
import com.dallalix.truetouch.path.ServerAddressManager;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.path.addr.ServerAddress;
import com.dallalix.truetouch.settings.SettingsLoginUI;
import com.dallalix.truetouch.settings.SettingsSeleteLoginUI;
import com.dallalix.truetouch.settings.SettingsTcpUdpPortInfoUI;
import com.dallalix.truetouch.upgrade.UpgradeBean;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.constant.EmRegFailedReason;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.DNSParseUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.preferences.PcAbsPreferences;
import com.utils.resource.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * Has only static methods and no fields, so every handler works on the shared managers and the
 * current activity rather than on state of its own.
 */
public class LoginMtcCallback {

    /********************************************************************************
     * 回调处理方法
     ********************************************************************************/
    /**
     * [IM]设置模拟GK配置
     */
    public static void parseSetH323PxyCfgNtf(String event, JSONObject jsonBodyObj) {
        // If any key is missing or of the wrong type, getLong or getBoolean throws and the catch
        // drops the notification, so the login screen hears nothing.
        try {
            jsonBodyObj.getLong("dwSrvIp");
            boolean bEnable = jsonBodyObj.getBoolean("bEnable");
            FragmentActivity currActivity = AppGlobal.getCurrActivity();
            // Only the login screen receives the enable flag, with an empty string as the second
            // argument; on any other screen the flag is dropped.
            if (currActivity instanceof LoginUI) {
                ((LoginUI) currActivity).setH323PxyCfgCmdResult(bEnable, "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * [MT]APS登录结果通知
     */
    public static void parseApsLoginResultNtf(String event, JSONObject jsonBodyObj) {
        // A null body is ignored entirely: no APS logout and no failure is reported.
        if (jsonBodyObj != null) {
            // The defaults make a body with missing fields fail the test below: errorCode -1, HTTP
            // status 0 and success false each fail the three-way check on their own.
            int errorCode = -1;
            //http状态码
            int httpErrcode = 0;
            //是否登录成功
            boolean isSucess = false;
            // Each key is read only if present; a value of the wrong type throws out of the try,
            // and the keys after it keep their defaults.
            try {
                if (jsonBodyObj.has("bSucess")) {
                    isSucess = jsonBodyObj.getBoolean("bSucess");
                }

                if (jsonBodyObj.has("dwApsErroce")) {
                    errorCode = jsonBodyObj.getInt("dwApsErroce");
                }

                if (jsonBodyObj.has("dwHttpErrcode")) {
                    httpErrcode = jsonBodyObj.getInt("dwHttpErrcode");
                }

            } catch (Exception e) {
            }

            // All three values must agree. For example, bSucess true and dwApsErroce 0 with
            // dwHttpErrcode 500 still takes the failure branch.
            if (httpErrcode == 200 && isSucess && errorCode == 0) {
                if (PcLog.isPrint) {
                    Log.i("Login", "Login Aps 成功");
                }

                // GetUserInfoFromApsCfg writes JSON into the buffer, and Gson maps it onto
                // UserInfoFromApsCfg. Gson returns null for empty input, which sends an empty
                // buffer down the logout path.
                StringBuffer jsonStrBuff = new StringBuffer();
                //返回用户信息
                ConfigCtrl.GetUserInfoFromApsCfg(jsonStrBuff);
                if (PcLog.isPrint) {
                    PcLog.e("Test", "APS用户信息GetUserInfoFromApsCfg : " + jsonStrBuff.toString());
                }

                ClientAccountInformation clientInfo = new ClientAccountInformation();
                final UserInfoFromApsCfg userInfoFromApsCfg = new Gson().fromJson(jsonStrBuff.toString(), UserInfoFromApsCfg.class);
                // errorCode is always 0 here because the success test required it, so the failure
                // message comes from key 0.
                if (userInfoFromApsCfg == null) {
                    LoginCtrl.LogoutApsServerCmd();
                    LoginStateManager.loginFailed("", ResourceUtils.getApsErrorStringByKey(errorCode), true);
                } else {
                    if (userInfoFromApsCfg != null) {
                        TruetouchApplication.getApplication().getAccount();
                        // Each identifier is written only when non-empty. The JID and XMPP
                        // password read back for the IM login request come from this clientInfo
                        // object.
                        if (!StringUtils.isNull(userInfoFromApsCfg.achJid)) {
                            clientInfo.putJid(userInfoFromApsCfg.achJid);
                        }
                        if (!StringUtils.isNull(userInfoFromApsCfg.achMoid)) {
                            clientInfo.putMoid(userInfoFromApsCfg.achMoid);
                        }
                        if (!StringUtils.isNull(userInfoFromApsCfg.achE164)) {
                            clientInfo.putE164(userInfoFromApsCfg.achE164);
                        }
                        if (!StringUtils.isNull(userInfoFromApsCfg.achEmail)) {
                            clientInfo.putMail(userInfoFromApsCfg.achEmail);
                        }
                        if (!StringUtils.isNull(userInfoFromApsCfg.achXmppPwd)) {
                            clientInfo.putXmpppwd(userInfoFromApsCfg.achXmppPwd);
                        }
                        // The JID domain is derived from the JID and MOID before the mappings
                        // below are saved.
                        AppGlobal.createJiddomain(userInfoFromApsCfg.achJid, userInfoFromApsCfg.achMoid);
                        // Both mappings are saved only when both JID and MOID are non-empty, while
                        // the E164 may be empty.
                        if(!(StringUtils.isNull(userInfoFromApsCfg.achJid) || StringUtils.isNull(userInfoFromApsCfg.achMoid))) {
                            TTPreferences.putAccount2Ids(TruetouchApplication.getContext(), 
                                    TruetouchApplication.getApplication().getAccount(),
                                    userInfoFromApsCfg.achJid, 
                                    userInfoFromApsCfg.achMoid,
                                    userInfoFromApsCfg.achE164);

                            Jid2MoidManager manager = new Jid2MoidManager();
                            manager.putMoid(userInfoFromApsCfg.achJid, userInfoFromApsCfg.achMoid);
                        }
                    }
                    TImUserLogin userLogin = new TImUserLogin();
                    //登陆的时候使用jid
                    userLogin.achNO = clientInfo.getJid();
                    userLogin.achUserPwd = clientInfo.getXmpppwd();
                    // The length is counted in Java chars and narrowed to short.
                    userLogin.byPwdLen = (short) userLogin.achUserPwd.length();
                    // Tablets send the resource "tda"; on other devices achResource is left as
                    // TImUserLogin has it.
                    if (TruetouchApplication.getApplication().isTablet()) {
                        userLogin.achResource = "tda";
                    }

                    // The XNU config supplies the IM server address and port. If Gson returns
                    // null, neither is copied into the request.
                    StringBuffer xnuCfgBuff = new StringBuffer();
                    ConfigCtrl.GetXNUCfg(xnuCfgBuff);
                    if (PcLog.isPrint) {
                        PcLog.e("Test", "XMPP登录配置GetXNUCfg : " + xnuCfgBuff.toString());
                    }
                    XNUCfg xnuCfg = new Gson().fromJson(xnuCfgBuff.toString(), XNUCfg.class);
                    if (xnuCfg != null) {
                        userLogin.dwImIP = xnuCfg.dwIp;
                        userLogin.wPort = xnuCfg.dwPort;
                    }
                    // A zero IM address is treated as a login failure: APS is logged out and the
                    // failure is reported with key 0, as on the earlier null-config path.
                    if (0 == userLogin.dwImIP) {
                        LoginCtrl.LogoutApsServerCmd();
                        LoginStateManager.loginFailed("", ResourceUtils.getApsErrorStringByKey(errorCode), true);
                    } else {
                        // Once the login is no longer in the preparing state, APS is logged out
                        // and nothing else is done or reported.
                        if (!LoginStateManager.isPreparState()) {
                            LoginCtrl.LogoutApsServerCmd();
                        } else {
                            // The privilege config is optional. An empty buffer or a parse failure
                            // leaves privileges unset, and the login carries on.
                            StringBuffer buffer = new StringBuffer();
                            ConfigCtrl.GetUserPrevilegeCfg(buffer);
                            if (PcLog.isPrint) {
                                PcLog.e("Test", "用户权限GetUserPrevilegeCfg： " + buffer.toString());
                            }

                            //用户权限
                            try {
                                if (buffer != null && !StringUtils.isNull(buffer.toString())) {
                                    TMtUserPrevilege tMtUserPrevilege = new Gson().fromJson(buffer.toString(), TMtUserPrevilege.class);
                                    clientInfo.putUserPrevilege(tMtUserPrevilege);
                                }
                            } catch (Exception e) {
                            }
                            //支持XMPP文件传输
                            userLogin.bFileShareEnable = true;
                            //登录xmpp
                            LoginStateManager.loginIm(userLogin);
                            // The IM request is sent and then bound to the context. The steps
                            // below do not wait for the IM answer, which is handled in
                            // parseImLoginRsp.
                            LoginStateManager.setLoginImBind(TruetouchApplication.getContext(), userLogin);
                            try {
                                // Failures in these two config calls are ignored so that they
                                // cannot stop the GK, platform and network-management steps that
                                // follow.
                                ConfigLibCtrl.setASymmetricNetCfgCmd(true);
                                NetworkManageNMS.setNmsClientHWInfoCfgCmd(TruetouchApplication.getContext());
                            } catch (Exception e) {
                            }

                            // Registration starts only when GK/SIP is neither registered nor in
                            // progress, so a repeated APS success does not start a second
                            // registration.
                            if (!GKStateMannager.instance().isSuccessed() &&
                                    !GKStateMannager.instance().isLoging()) {
                                // Runs on a background thread. It captures userInfoFromApsCfg,
                                // which is why that local is final; its E164 is the number
                                // registered.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // register GK/Sip
                                        StringBuffer csuJsonBuff = new StringBuffer();
                                        // 返回GK地址
                                        ConfigCtrl.GetCSUCfg(csuJsonBuff);
                                        if (PcLog.isPrint) {
                                            PcLog.e("Test", "GK配置信息GetCSUCfg： " + csuJsonBuff.toString());
                                        }
                                        // Both the GK and the SIP config are read, but only the
                                        // one that matches the conference protocol is used.
                                        StringBuffer sipJsonBuff = new StringBuffer();
                                        // 返回SIP地址
                                        ConfigCtrl.GetSipSvrCfg(sipJsonBuff);
                                        if (PcLog.isPrint) {
                                            PcLog.e("Test", "sip信息： " + sipJsonBuff.toString());
                                        }
                                        // H.323 path. If the CSU JSON has dwIp but no achDomain,
                                        // dwIP keeps the parsed value and domain stays "".
                                        // Registration is attempted even with the 0 and ""
                                        // defaults.
                                        if (VConferenceManager.isConfProtocolH323Used()) {
                                            long dwIP = 0;
                                            String domain = "";
                                            try {
                                                JSONObject csuJsonObj = new JSONObject(csuJsonBuff.toString());
                                                dwIP = csuJsonObj.getLong("dwIp");
                                                domain = csuJsonObj.getString("achDomain");
                                            } catch (Exception e) {
                                            }
                                            //注册GK
                                            GKStateMannager.instance().registerGK(userInfoFromApsCfg.achE164, "", domain, dwIP, "");
                                        } else {
                                            // SIP path. Registration happens only when the SIP
                                            // config is non-empty and parses; otherwise the
                                            // exception is ignored and nothing is registered.
                                            try {
                                                if (sipJsonBuff != null && !StringUtils.isNull(sipJsonBuff.toString())) {
                                                    TMtSipSvrAddr mtSipSvrAddr = new Gson().fromJson(sipJsonBuff.toString(), TMtSipSvrAddr.class);
                                                    //注册sip
                                                    GKStateMannager.instance().registerSip(userInfoFromApsCfg.achE164, "", mtSipSvrAddr.achDomain, mtSipSvrAddr.dwIp, "");
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                }).start();
                            }

                            // The platform config gives a domain and an IP. The domain is resolved
                            // by DNS into AppGlobal.mPhotosHttp, and the IP is turned into a
                            // dotted string for the token request.
                            StringBuffer platformApiCfgBuff = new StringBuffer();
                            ConfigCtrl.GetMtPlatformApiCfg(platformApiCfgBuff);
                            if (PcLog.isPrint) {
                                PcLog.e("Test", "平台配置信息GetMtPlatformApiCfg： " + platformApiCfgBuff.toString());
                            }
                            try {
                                // The steps run in order, so a missing dwIp or achDomain, or a DNS
                                // failure, skips everything after it, including the token request.
                                JSONObject platformJSONObj = new JSONObject(platformApiCfgBuff.toString());
                                long dwIP = platformJSONObj.getLong("dwIp");

                                String achDomain = platformJSONObj.getString("achDomain");
                                String domainParse = DNSParseUtil.dnsParse(achDomain);
                                AppGlobal.mPhotosHttp = domainParse;

                                String serverSTR = NetWorkUtils.LongToIp(dwIP);
                                LoginPlatformStateManager.getPlatformToken(serverSTR);
                            } catch (Exception e) {
                            }

                            // Network management gets its connect report first, and then its login
                            // uses the NMS config buffer exactly as returned.
                            NetworkManageNMS.agentShoudConnectServersReportCmd();
                            // 登录网管
                            StringBuffer nmsJsonBuff = new StringBuffer();
                            ConfigCtrl.GetNMSCfg(nmsJsonBuff);
                            if (PcLog.isPrint) {
                                PcLog.e("Test", "通过ConfigCtrl.GetNMSCfg()获取网管服务器地址： " + nmsJsonBuff.toString());
                            }
                            NetworkManageNMS.loginNmsServerCmd(nmsJsonBuff);

                            // VRS config is the last step of a successful APS login.
                            VrsStateMannager.instance().setVrsCgf();
                        }
                    }
                }
            } else {
                if (PcLog.isPrint) {
                    Log.e("Login", "Login Aps 失败");
                }

                // Every APS failure logs out of APS first, whether or not another address is tried
                // afterwards.
                LoginCtrl.LogoutApsServerCmd();

                // currAddr is read before any switch, so the last-address test checks the address
                // that just failed. Only errorCode 0 or 22001 can switch: HTTP 500 with errorCode
                // 0 tries the next address, while a missing dwApsErroce (-1) does not.
                boolean autoSwitchServerAddr = false;
                String currAddr = ServerAddressManager.currAddr();
                if (errorCode == 0 || errorCode == 22001) {
                    autoSwitchServerAddr = ServerAddressManager.autoSwitchNextServerAddr();
                }
                // When the failed address is the last one, no retry is made, whatever
                // autoSwitchNextServerAddr returned, which ends the address loop.
                if (new ServerAddress().isLastAddr(currAddr)) {
                    autoSwitchServerAddr = false;
                }

                // The retry sets the state to failed and then logs in again with the stored
                // account and password. Its result comes back to this method, which walks the
                // addresses one by one.
                if (autoSwitchServerAddr) {
                    LoginStateManager.setState(EmImState.failed);
                    LoginStateManager.loginAps(TruetouchApplication.getApplication().getAccount(),
                            TruetouchApplication.getApplication().getUserPwd());
                } else {
                    // Codes 22001 and 22002 pass true as the third argument and all other codes
                    // pass false. The success path's failures also pass true.
                    if (errorCode == 22001 || errorCode == 22002) {
                        LoginStateManager.loginFailed("", ResourceUtils.getApsErrorStringByKey(errorCode), true);
                    } else {
                        LoginStateManager.loginFailed("", ResourceUtils.getApsErrorStringByKey(errorCode), false);
                    }
                }
            }
        }
    }

    /**
     * The call another app asked for (LauncherUI kept it) starts once logged in, and is no longer kept
     */
    public static void makeExAutoVConfCall() {
        // Reads the pending external call request, clears the stored copy before dialing, then
        // dials using the values already fetched. exE164 must be a String and exIsAudio a Boolean,
        // or the casts throw.
        Properties exAutoVConf = new MtVConfInfo().getExAutoVConfInfo();
        if (exAutoVConf != null) {
            new MtVConfInfo().putExAutoVConfInfo(false, null, false);
            VConferenceManager.makeCall((String) exAutoVConf.get("exE164"), (Boolean) exAutoVConf.get("exIsAudio"));
        }
    }

    /**
     * [MT]注册H323(GK)/Sip会议协议
     */
    public static void parseGKRegResultNtf(JSONObject jsonBodyObj) {

        // success starts true and turns false only when AssParam.basetype differs from
        // emRegSuccess. A body without AssParam throws into the catch, and nothing else happens.
        boolean success = true;
        if (jsonBodyObj != null) {
            try {
                GKStateMannager.instance().getGKState();
                JSONObject assJsonObj = jsonBodyObj.getJSONObject("AssParam");
                int basetype = assJsonObj.getInt("basetype");
                if (basetype != EmRegFailedReason.emRegSuccess.value) {
                    success = false;
                }

                GKStateMannager.instance().isSuccessed();
                // On success the call protocol is set from its configured origin and the answer
                // mode is set to 1 before audio precedence is chosen.
                if (success) {
                    //注册成功
                    //设置会议呼叫协议
                    ConfigLibCtrl.setCallProtocolCfgCmd(VConferenceManager.getConfProtocolOrigin());

                    //设置应答模式
                    ConfigLibCtrl.setAnswerModeCfgCmd(1);

                    // One platform variant forces audio precedence on. Otherwise the setting is
                    // read from the H.323 or the general config object, according to the current
                    // login mode, passing true.
                    if (TruetouchApplication.getApplication().isMovisionPlatform()) {
                        ConfigLibCtrl.setAudioPrecedenceCfgCmd(true);
                    } else {
                        if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
                            ConfigLibCtrl.setAudioPrecedenceCfgCmd(new ConfigInformationH323().isAudioPrecedence(true));
                        } else {
                            ConfigLibCtrl.setAudioPrecedenceCfgCmd(new ConfigInformation().isAudioPrecedence(true));
                        }
                    }

                    // The registration state changes before the disconnected banner is refreshed,
                    // so the banner reads the new state.
                    GKStateMannager.instance().changeState(EmGKState.successed);
                    SlidingMenuManager.updateMainTopDisconnectdView();

                    // Any pending external call is placed only after a successful registration.
                    makeExAutoVConfCall();
                } else {
                    GKStateMannager.instance().changeState(EmGKState.failed);
                    SlidingMenuManager.updateMainTopDisconnectdView();
                }

                // In H.323 login mode the terminal name config is read on every result but cached
                // only on success.
                if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
                    StringBuffer terminalNameCfgBuff = new StringBuffer();
                    ConfigCtrl.GetTerminalNameCfg(terminalNameCfgBuff);
                    if (PcLog.isPrint) {
                        PcLog.e("Test", "终端名称 terminalNameCfgBuff： " + terminalNameCfgBuff.toString());
                    }
                    if (success) {
                        //更新本地缓存信息
                        if (terminalNameCfgBuff != null && !StringUtils.isNull(terminalNameCfgBuff.toString())) {

                            // A parse failure here jumps to the outer catch, which skips the
                            // profile-screen update and all of the failure handling below.
                            JSONObject terminalNameCfg = new JSONObject(terminalNameCfgBuff.toString());

                            ClientAccountInformationH323 infoH323 = new ClientAccountInformationH323();

                            // E164 and alias are each stored only when present and non-empty, so
                            // an absent key keeps the cached value.
                            if (terminalNameCfg.has("achE164")) {
                                String achE164 = terminalNameCfg.getString("achE164");
                                if (!StringUtils.isNull(achE164)) {
                                    infoH323.putE164(achE164);
                                }
                            }

                            if (terminalNameCfg.has("achTerlAlias")) {
                                String achTerlAlias = terminalNameCfg.getString("achTerlAlias");
                                if (!StringUtils.isNull(achTerlAlias)) {
                                    infoH323.putAlias(achTerlAlias);
                                }
                            }
                        }
                    }
                    // The H.323 alias profile screen is told the result whether it succeeded or
                    // failed.
                    TTBaseActivity currActivity = AppGlobal.currActivity();
                    if (currActivity instanceof MyProfileAliasH323UI) {
                        ((MyProfileAliasH323UI) currActivity).updateSuccessed(success);
                    }

                    if (success) {
                        ConfigLibCtrl.setASymmetricNetCfgCmd(true);

                        if (PcLog.isPrint) {
                            Log.i("Login", "H323 注册GK成功");
                        }

                        // Only with the commercial H.323 login setting does registration success
                        // finish the login screen itself, passing the raw basetype.
                        if (new LoginSettingsFile().getLoginSettingsBeanInfo().isCommercialH323()) {
                            //H323 商密版本
                            if (currActivity instanceof LoginUI) {
                                ((LoginUI) currActivity).loginSuccessed(success, basetype);
                            }
                        }
                    } else {
                        if (PcLog.isPrint) {
                            Log.i("Login", "H323 注册GK失败");
                        }

                        // On the login screen the failure reason is shown. GK is unregistered
                        // unless basetype is emUnRegSuc, meaning the result was itself an
                        // unregistration.
                        if (currActivity instanceof LoginUI) {
                            ((LoginUI) currActivity).loginSuccessed(success, EmRegFailedReason.getReasonStr(currActivity, basetype));
                            if (!success) {
                                if (basetype != EmRegFailedReason.emUnRegSuc.value) {
                                    GKStateMannager.instance().unRegisterGK();
                                }
                            }
                        } else {
                            // Away from the login screen, number-full and security-denial results
                            // unregister and send the user back to the login screen with the
                            // reason.
                            if (basetype == EmRegFailedReason.emRegNumberFull.value ||
                                    basetype == EmRegFailedReason.emGKSecurityDenial.value) {
                                GKStateMannager.instance().unRegisterGK();
                                //本地界面恢复到登录界面(H323)
                                GKStateMannager.pupLogFailed2LoginUI("", EmRegFailedReason.getReasonStr(currActivity, basetype));
                            } else {
                                // An unregister request from the GK only unregisters and does not
                                // retry.
                                if (basetype == EmRegFailedReason.emUnRegGKReq.value) {
                                    GKStateMannager.instance().unRegisterGK();
                                } else {
                                    // Any other code re-registers, but only while JNI handling is
                                    // still on, MainUI exists and the result is not a completed
                                    // unregistration. After the number-full dialog sets
                                    // stopHanldeJni, retries stop.
                                    if (!MyMtcCallback.getInstance().stopHanldeJni
                                            && AppGlobal.getActivity(MainUI.class) != null) {
                                        if (basetype != EmRegFailedReason.emUnRegSuc.value) {
                                            //其它错误码继续注册
                                            GKStateMannager.instance().registerGK();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Outside H.323 login mode the result only logs and refreshes the conference
                    // list, then the IM online state is updated.
                    TMainContentFragment currMainView = SlidingMenuManager.currContentView();
                    if (success) {
                        if (VConferenceManager.isConfProtocolH323Used()) {
                            PcLog.i("Login", "注册GK成功");
                        } else {
                            PcLog.i("Login", "注册Sip成功");
                        }

                        // On success, a conference list whose pull-refresh was waiting for
                        // registration re-queries the list; otherwise the list is force-refreshed.
                        if (currMainView != null && currMainView instanceof MainVideoConference) {
                            if (((MainVideoConference) currMainView).isPullRefresh2RegisterGK()) {
                                ((MainVideoConference) currMainView).queryConfList();
                            } else {
                                ((MainVideoConference) currMainView).forceRefreshList();
                            }
                        }
                    } else {
                        if (VConferenceManager.isConfProtocolH323Used()) {
                            if (basetype == EmRegFailedReason.emUnRegSuc.value) {
                                //取消注册成功
                                PcLog.i("Login", "取消GK成功");
                            } else {
                                PcLog.i("Login", "注册GK失败");
                            }
                        } else {
                            if (basetype == EmRegFailedReason.emUnRegSuc.value) {
                                //取消注册成功
                                PcLog.i("Login", "取消Sip成功");
                            } else {
                                PcLog.i("Login", "注册Sip失败");
                            }
                        }
                        // On failure the conference list is refreshed only if it was waiting on
                        // registration or querying, so an idle list is left as it is.
                        if (currMainView != null && currMainView instanceof MainVideoConference) {
                            if (((MainVideoConference) currMainView).isPullRefresh2RegisterGK()
                                    || ((MainVideoConference) currMainView).isQueryingConfList()) {
                                ((MainVideoConference) currMainView).refreshView();
                            }
                        }
                    }
                    //更新在线状态
                    ImLibCtrl.imModifySelfStateReq();
                }
            } catch (Exception e) {
                // Any exception ends handling, and the stack trace is printed only when logging is
                // enabled.
                if (PcLog.isPrint) e.printStackTrace();
            }
        }
    }

    /**
     * [IM]登录IM响应
     */
    public static void parseImLoginRsp(JSONObject jsonBodyObj) {

        if (jsonBodyObj != null) {
            try {
                // Without dwErrID the value stays -1, which takes the failure path with key -1.
                int dwErrID = -1;
                if (jsonBodyObj.has("dwErrID")) {
                    dwErrID = jsonBodyObj.getInt("dwErrID");
                }

                // The previous IM handle is captured before it is overwritten, from memory or else
                // from the "imHandle" preference. It is used to log out the old session on codes
                // 2003 and 65.
                int oldImHandle = TruetouchGlobal.imHandle;
                if (oldImHandle == 0) {
                    oldImHandle = new TTPreferences().getInt("imHandle", 0);
                }
                // The new handle always replaces the in-memory one, even when it is 0, but it is
                // persisted only when non-zero. For example, dwHandle 0 sets
                // TruetouchGlobal.imHandle to 0 while the preference keeps the last non-zero
                // handle.
                if (jsonBodyObj.has("dwHandle")) {
                    TruetouchGlobal.imHandle = jsonBodyObj.getInt("dwHandle");
                    if (TruetouchGlobal.imHandle != 0) {
                        new TTPreferences().putValue("imHandle", TruetouchGlobal.imHandle);
                    }
                }

                // On success the temp directory is set before the login is marked successful.
                // Chatroom member data is cleaned up on a background thread.
                if (dwErrID == 0) {
                    if (PcLog.isPrint) {
                        Log.i("Login", "LoginIm成功");
                    }
                    ImLibCtrl.imSetTempPath(new TTPathManager().getTmpDir());
                    LoginStateManager.loginSuccessed();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            new ChatroomMembersDao().cleanupData();
                        }
                    }).start();
                } else {
                    // Every failure logs out of APS and reports with false. Only codes 2003 and 65
                    // also log out the previous IM handle first.
                    if (dwErrID == 2003 || dwErrID == 65) {
                        ImLibCtrl.imLogOutCmd(oldImHandle);
                    }
                    LoginCtrl.LogoutApsServerCmd();
                    if (PcLog.isPrint) {
                        Log.i("Login", "LoginIm失败");
                    }
                    LoginStateManager.loginFailed("", ResourceUtils.getImErrorStringByKey(dwErrID), false);
                }
                // 刷新界面显示效果
                TMainContentFragment currMainView = SlidingMenuManager.currContentView();
                // The title, menu status and online state are refreshed for both outcomes, using
                // the state just set above.
                if (currMainView instanceof MainMessage) {
                    ((MainMessage) currMainView).updateTopTitle();
                }
                MainUI mainUI = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
                if (mainUI != null && mainUI.getMainMenuFragment() != null) {
                    mainUI.getMainMenuFragment().updateStatus(LoginStateManager.getState());
                }
                // 更新在线状态
                ImLibCtrl.imModifySelfStateReq();

                // The upgrade check runs only after a successful IM login, and only when there is
                // no upgrade bean or automatic checking is on.
                if (dwErrID == 0) {
                    UpgradeBean upgradeBean = UpgradeManager.formatUpgradeBean();
                    if (upgradeBean == null || upgradeBean.isAutoCheck) {
                        UpgradeManager.checkUpgrade();// 登陆成功后检测升级
                    }
                }
            } catch (Exception e) {
                if (PcLog.isPrint) {
                    Log.e("Test", "parseImLoginRsp", e);
                }
            }
        }
    }

    /**
     * [Rest]获取token模式登录
     */
    public static void parseRestGetPlatformAccountTokenRsp(String jsonBodyObj) {

        if (jsonBodyObj != null) {
            try {
                String pwd = TruetouchApplication.getApplication().getUserPwd();
                String account = TruetouchApplication.getApplication().getAccount();
                TRestErrorInfo entityInfos = new TRestErrorInfo().fromJson(jsonBodyObj);

                // Success needs error 1000 plus a stored account and password. For example, 1000
                // with an empty password still marks the platform failed and requests a token
                // again with a null domain.
                if (entityInfos.dwErrorID != 1000 || StringUtils.isNull(account)
                        || StringUtils.isNull(pwd)) {
                    LoginPlatformStateManager.setPlatFormState(EmPlatformState.failed);
                    LoginPlatformStateManager.reGtPlatformToken(null);
                } else {
                    // The platform login uses the stored credentials, and its reply is handled by
                    // parseRestPlatformAPILoginRsp.
                    LoginPlatformStateManager.loginPlatForm(account, pwd);
                }
            } catch (Exception e) {
                if (PcLog.isPrint) {
                    Log.e("Test", "parseRestGetPlatformAccountTokenRsp", e);
                }
            }
        }
    }

    /**
     * [MT]获取token模式登录平台
     */
    public static void parseRestPlatformAPILoginRsp(JSONObject jsonBodyObj) {
        if (jsonBodyObj != null) {
            try {
                // The result is the JSON string under MainParam. A missing key throws into the
                // catch, and the platform state is left as it was.
                String MainParam = jsonBodyObj.getString("MainParam");
                TRestErrorInfo errorInfo = new TRestErrorInfo();
                TRestErrorInfo entityInfos = errorInfo.fromJson(MainParam);
                if (entityInfos.dwErrorID == 20008) {
                }

                // Any code other than 1000 marks the platform failed and requests the token again
                // with a null domain.
                if (entityInfos.dwErrorID != 1000) {
                    LoginPlatformStateManager.setPlatFormState(EmPlatformState.failed);
                    LoginPlatformStateManager.reGtPlatformToken(null);
                } else {
                    // The platform is marked successful before the follow-up requests, which
                    // refresh the account, the meeting deadline, the notices and the contact and
                    // message member info.
                    LoginPlatformStateManager.setPlatFormState(EmPlatformState.successed);

                    //刷新用户通讯录信息
                    RmtContactLibCtrl.getAccountInfoReq(TruetouchApplication.getApplication().getAccount());

                    //获取是否存在有效期期限
                    MeetingCtrl.MGRestGetMeetingDeadLineReq();

                    //查询公告消息
                    MeetingCtrl.MGRestAppGetAllNotifyReq();
                    ContactManger.queryMemberInfoFromTmpList(TruetouchApplication.getContext());
                    
                    HistoryMessageManager.queryMemberInfoFromMainMessageListView(TruetouchApplication.getContext());
                }

            } catch (Exception e) {
                if (PcLog.isPrint) e.printStackTrace();
            }
        }

    }

    /**
     * [Rest]token失效通知
     */
    public static void parseRestUserTokenExpiredNtf(JSONObject jsonBodyObj) {
        if (PcLog.isPrint) {
            Log.e("Login", "Token/Session过期");
        }
        // The previous expiry time defaults to now when none is stored, and now is stored at once.
        // The first notice therefore also counts as recent, and two notices 5 s apart both wait.
        final long preExpiredTime = PcAbsPreferences.getLong(TruetouchApplication.getContext(), "parseRestUserTokenExpiredNtf", System.currentTimeMillis());
        PcAbsPreferences.putValue(TruetouchApplication.getContext(), "parseRestUserTokenExpiredNtf", System.currentTimeMillis());
        // Waiting on a background thread keeps the caller from blocking during the delay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();

                // Any notice within 20 s of the previous one waits a full 20 s, not just the time
                // that is left.
                if (time - preExpiredTime < 20 * 1000) {
                    try {
                        Thread.sleep(20 * 1000);
                    } catch (InterruptedException e) {
                    }
                }
                StringBuffer buffFroApi = new StringBuffer();
                ConfigCtrl.GetMtPlatformApiCfg(buffFroApi);
                try {
                    // The platform is marked failed before the config is parsed, so it stays
                    // failed even when the config is unreadable. A new token is requested only
                    // with a non-empty domain.
                    LoginPlatformStateManager.setPlatFormState(EmPlatformState.failed);
                    JSONObject jsonObject = new JSONObject(buffFroApi.toString());
                    String domain = jsonObject.getString("achDomain");
                    if (!StringUtils.isNull(domain)) {
                        LoginPlatformStateManager.reGtPlatformToken(domain);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
        // The meeting list is cleared at once, before the background retry runs.
        SlidingMenuManager.updateMeetlistView(false, null, null);
    }

    /**
     * [Rest]Session失效通知 , 用 Token过期去处理
     */
    public static void parseRestUserSessionExpiredNtf(JSONObject jsonBodyObj) {
        // Session expiry shares the token-expiry timestamp, so one of each within 20 s delays the
        // second.
        parseRestUserTokenExpiredNtf(jsonBodyObj);
    }

    /**
     * [Rest]根据邮箱取回密码网页地址
     */
    public static void parseRestPassWordByMail(JSONObject jsonBodyObj) {
    }

    /**
     * [IM]IM连接异常通知
     */
    public static void parseImDisconnectedNtf(JSONObject jsonBodyObj) {
        try {
            if (PcLog.isPrint) {
                Log.w("Login", "IM Disconnected");

            }

            // Chatroom service availability and the lists of terminals logged in before and after
            // this one are cleared first.
            ChatroomManager.isImChatroomServiceAvailableNotify = false;

            LoginStateManager.removeLoginBeforeMeTerminal(TruetouchApplication.getApplication());
            LoginStateManager.removeLoginAfterMeTerminal(TruetouchApplication.getApplication());

            // The chatroom exit update and the failed-message update run on two separate threads,
            // with no order between them or with the state changes below.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    new ChatroomMembersDao().updateTmpChatroomExit();
                }
            }).start();

            //连接断开的时候消息状态变为发送失败
            new Thread(new Runnable() {
                @Override
                public void run() {

                    HistoryMessageManager.updateHistoryMessageStatusToFailed();
                }
            }).start();

            // Losing IM also drops conference registration: GK/SIP is unregistered and its state
            // set to failed.
            LoginStateManager.setState(EmImState.failed);
            GKStateMannager.instance().unRegister();
            GKStateMannager.instance().changeState(EmGKState.failed);

            ContactStateManager.cleanStateMap();

            // On the login screen the failure is reported and handling stops. On the login
            // settings screen it stops silently. Neither screen triggers the automatic re-login
            // below.
            FragmentActivity currActivity = AppGlobal.getCurrActivity();
            if (currActivity instanceof LoginUI) {
                LoginStateManager.loginFailed("", "", false);
                return;
            } else if (currActivity instanceof SettingsLoginUI) {
                return;
            }

            // 更新界面
            if (!(currActivity instanceof SettingsLoginUI)) {
                // Only the contacts, chatroom and message views are refreshed; the message view
                // also updates its title.
                TMainContentFragment currMainView = SlidingMenuManager.currContentView();

                if (currMainView instanceof MainContacts) {
                    ((MainContacts) currMainView).refreshView();
                } else if (currMainView instanceof MainChatroom) {
                    ((MainChatroom) currMainView).refreshView();
                } else if (currMainView instanceof MainMessage) {
                    ((MainMessage) currMainView).updateTopTitle();
                    ((MainMessage) currMainView).refreshView();
                }

                MainUI mainUI = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
                if (mainUI != null && mainUI.getMainMenuFragment() != null) {
                    mainUI.getMainMenuFragment().updateStatus(EmImState.failed);
                }

                // A manual cancel is consumed once: the flag is reset so that the next disconnect
                // re-logs in.
                if (LoginStateManager.mCancelAction) {//手动取消
                    LoginStateManager.mCancelAction = false;
                    return;
                }
                // The automatic APS re-login happens only when the network is available; otherwise
                // this handler schedules no retry.
                if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
                    if (PcLog.isPrint) {
                        Log.w("Login", "从Disconnected重新登录APS");
                    }
                    LoginStateManager.loginAps(TruetouchApplication.getApplication().getAccount(), TruetouchApplication.getApplication().getUserPwd());
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * [IM]用户断开通知，退出并进入登录流程
     */
    public static void parseImUserDisconnectNtf(final JSONObject jsonBodyObj) {

        // Handling is posted to the main looper because it touches activities and views;
        // jsonBodyObj is final so the posted task can use it.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        doParseImUserDisconnectNtf(jsonBodyObj);
                    }
                });
    }

    private static void doParseImUserDisconnectNtf(JSONObject jsonBodyObj) {

        // Skipped when there is no activity or the user is on the login or login-selection screen.
        // Login selection is the screen this handler opens, so a repeated notice there does
        // nothing.
        final TTBaseActivity currActivity = AppGlobal.currActivity();
        if (currActivity != null && !(currActivity instanceof LoginUI)
                && !(currActivity instanceof SettingsSeleteLoginUI)) {
            //音视频呼叫挂断等操作
            if (VConferenceManager.isCSVConf()) {
                if (VConferenceManager.isCSP2P()) {
                    ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
                } else {
                    ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
                }
            } else if (currActivity instanceof VConfAVResponseUI) {
                ConfLibCtrl.confRejectConfCmd();
            }

            // Live and on-demand playback are quit before the login state is cleared.
            if (LiveManager.isLiving()) {
                LiveManager.doQuitLiveAction();
            }

            if (VodManager.isVoding()) {
                VodManager.doQuitVodAction();
            }
            // The login state is set to null rather than failed, and the conference activity is
            // force-closed.
            LoginStateManager.setState(null);
            VConferenceManager.forceCloseVConfActivity(currActivity);
            // 更新view
            TMainContentFragment currMainView = SlidingMenuManager.currContentView();
            if (currMainView instanceof MainMessage) {
                ((MainMessage) currMainView).updateTopTitle();
            }

            // The logouts run off the main thread in order: IM, GK/SIP unregister, GK state null,
            // then APS. After 1.5 s the selection screen opens from the captured activity; if the
            // sleep is interrupted it is not opened.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImLibCtrl.imLogOutCmd();
                    GKStateMannager.instance().unRegister();
                    GKStateMannager.instance().changeState(null);
                    LoginCtrl.LogoutApsServerCmd();
                    try {
                        Thread.sleep(1500);
                        ActivityUtils.openActivity(currActivity, SettingsSeleteLoginUI.class);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }


    }

    /**
     * [IM]安全规则切换通知
     */
    public static void parseImNotifySecurityNtf(JSONObject jsonBodyObj) {
    }

    /**
     * [MT]H323注册授权认证
     */
    public static void parseRegAuthResult(JSONObject jsonBodyObj) {

        // Handled only in H.323 login mode and only after GK registration has succeeded; otherwise
        // the result is ignored.
        if (EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle())) {
            try {
                TTBaseActivity currActivity = AppGlobal.currActivity();
                if (GKStateMannager.instance().isSuccessed()) {
                    // basetype is read as a boolean here; if it is missing or not a boolean, the
                    // JSONException is logged and nothing else happens.
                    boolean success = jsonBodyObj.getBoolean("basetype");

                    // Success completes the login screen with emRegSuccess. Failure shows the
                    // number-full dialog, which logs the user off.
                    if (success) {
                        if (PcLog.isPrint) {
                            Log.i("Login", "H323 注册授权认证成功");
                        }
                        if (currActivity instanceof LoginUI) {
                            ((LoginUI) currActivity).loginSuccessed(true, EmRegFailedReason.emRegSuccess.value);
                        }
                    } else {
                        //"注册号码超过最大授权"
                        openDialogGKRegNumberFull();
                        if (PcLog.isPrint) {
                            Log.i("Login", "H323 注册授权认证失败");
                        }
                    }
                }
            } catch (JSONException e) {
                if (PcLog.isPrint) {
                    Log.i("Login", "H323 注册授权认证异常");
                }
                e.printStackTrace();
            }
        }
    }

    public static void openDialogGKRegNumberFull() {
        // No dialog is shown with no activity, on the launcher, with the commercial H.323 setting,
        // or while an "AlertDialog" is already showing, so repeated failures show only one.
        final TTBaseActivity currActivity = AppGlobal.currActivity();
        if (currActivity == null ||
                currActivity instanceof LauncherUI) {
            return;
        }

        if (new LoginSettingsFile().getLoginSettingsBeanInfo().isCommercialH323()) {
            return;
        }

        if (currActivity.getDialogFragment("AlertDialog") != null && currActivity.isShowingDialog("AlertDialog")) {
            return;
        }

        // The dialog is built on the UI thread, because this method can be reached from handlers
        // running on other threads.
        currActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currActivity.pupAlertDialogOnlyPositive(currActivity.getString(R.string.hint_tip)
                        , currActivity.getString(R.string.gk_regNumberFull), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currActivity.closeAllDialogFragment();
                                // Setting stopHanldeJni before logging off also stops
                                // parseGKRegResultNtf from re-registering.
                                MyMtcCallback.getInstance().stopHanldeJni = true;
                                TruetouchGlobal.logOff();
                            }
                        });


            }
        });
    }

    /**
     * [SRV]服务启动结果
     */
    public static void parseSrvStartResult(JSONObject jsonBodyObj) {

        try {
            // MainParam.basetype is the start result; AssParam is a JSON string parsed into
            // keep-alive info.
            JSONObject paramJsonObj = jsonBodyObj.getJSONObject("MainParam");
            boolean success = paramJsonObj.getBoolean("basetype");
            if (success) {
                String entityInfo = jsonBodyObj.getString("AssParam");

                TSrvKeepLiveInfo tSrvKeepLiveInfo = (TSrvKeepLiveInfo) new TSrvKeepLiveInfo().fromJson(entityInfo);
                // Only a service whose alias ends in "im", while the network is available and
                // isLoginApp is true, triggers a fresh APS login.
                if (tSrvKeepLiveInfo.achSysalias != null && tSrvKeepLiveInfo.achSysalias.endsWith("im") &&
                        NetWorkUtils.isAvailable(TruetouchApplication.getApplication())) {
                    if (TruetouchApplication.getApplication().isLoginApp()) {
                        if (PcLog.isPrint) {
                            Log.e("LoginMtcCallback", " im模块启动成功，当前在非登陆界面  loginAps");
                        }
                        // The state is set to failed before loginAps, the same order used by the
                        // other automatic re-login paths.
                        LoginStateManager.setState(EmImState.failed);
                        LoginStateManager.loginAps(TruetouchApplication.getApplication().getAccount(),
                                TruetouchApplication.getApplication().getUserPwd());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * [诊断]获取端口占用情况
     */
    public static void parseDiagnoseGetPortInfo(JSONObject jsonBodyObj) {
        if (jsonBodyObj != null) {
            try {
                // The whole body is re-serialized and parsed into the port-usage bean; a parse
                // failure is logged only when logging is enabled.
                TMTTotalUsedPort tMTTotalUsedPort = new TMTTotalUsedPort().fromJson(jsonBodyObj.toString());

                TTBaseActivity currActivity = AppGlobal.currActivity();
                // Only the TCP/UDP port info screen is refreshed; on any other screen the parsed
                // result is dropped.
                if (currActivity != null && currActivity instanceof SettingsTcpUdpPortInfoUI) {
                    ((SettingsTcpUdpPortInfoUI) currActivity).refreshViews(tMTTotalUsedPort);
                }
            } catch (Exception e) {
                if (PcLog.isPrint) {
                    Log.e("Test", "parseDiagnoseGetPortInfo", e);
                }
            }
        }
    }
}
