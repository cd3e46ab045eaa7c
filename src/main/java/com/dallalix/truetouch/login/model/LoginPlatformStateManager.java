/*
 * Keeps the platform login stage in one static EmPlatformState and starts the two platform
 * requests. getPlatformToken saves or reloads the platform address, marks the state prepar and
 * asks MeetingLibCtrl for an account token. loginPlatForm marks it loding and sends JSON
 * credentials to LoginLibCtrl. Both refuse to start while the state is loding or successed, until
 * setPlatFormState stores another value. The reGtPlatformToken overloads first check the IM state
 * held by LoginStateManager.
 */
package com.dallalix.truetouch.login.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.manager.LoginLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.kdv.mt.mtapi.meeting.TMTLoginParam;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.main.MainUI;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

import org.json.JSONObject;

public class LoginPlatformStateManager {


    private static EmPlatformState mPlatFormState;

    /**
     * 缓存 保存平台
     *
     * @param _context
     * @param ip
     */
    public static void setLoginPlatFormBind(Context _context, String ip)
    {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(_context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mPlatformIp", ip);
        editor.commit();
    }


    /**
     * 读取平台
     *
     * @param _context
     */
    public static String getLoginPlatFromSharedPreferences(Context _context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
        String hisUrl = null;
        try
        {
            // The default makes an unset key return an empty string; if the key holds a non-string
            // value getString throws ClassCastException, which is swallowed and the method returns
            // null.
            hisUrl = preferences.getString("mPlatformIp", "");
        }
        catch (Exception e)
        {
        }
        return hisUrl;
    }


    public synchronized static void getPlatformToken(String platformIp){

        // A request already in flight or a finished login makes the call do nothing, while prepar,
        // failed or an unset state let it go ahead.
        if(isPlatStateLoging() || isPlatStateSuccessed())return;

        if(!NetWorkUtils.isAvailable(TruetouchApplication.getContext())){
            // Storing failed keeps the state out of loding and successed, so the no-argument
            // reGtPlatformToken can still pass its guard later.
            setPlatFormState(EmPlatformState.failed);
            return;
        }

        // A null address reuses the last saved one, and a given address is saved first so that
        // later null calls find it.
        if(platformIp == null){
            platformIp = getLoginPlatFromSharedPreferences(TruetouchApplication.getContext());
        }else{
            setLoginPlatFormBind(TruetouchApplication.getContext(),platformIp);
        }

        if(PcLog.isPrint){
            Log.i("Login" , "登录平台 获取Token");
        }

        setPlatFormState(EmPlatformState.prepar);
        MeetingLibCtrl.mgRestGetMeetingAccountTokenReq(platformIp);
    }

    public static void reGtPlatformToken(String platformIp){

        // Nothing happens while the IM login is unset or still prepar; past that, the branch only
        // chooses which log line is written.
        if(LoginStateManager.getState() == null || LoginStateManager.getState() ==  EmImState.prepar)return;
        if(LoginStateManager.getState() == EmImState.failed){
            MainUI mainUI =  (MainUI) AppGlobal.getActivity(MainUI.class);
            if(mainUI != null &&  PcLog.isPrint){
                Log.i("Login" ,"登录平台 重新获取Token 不在重新登录 @王伟");
            }
        }else if(PcLog.isPrint){
            Log.i("Login" ,"登录平台 重新获取Token");
        }
    }

    public synchronized static void reGtPlatformToken(){

        if(LoginStateManager.getState() == null || LoginStateManager.getState() ==  EmImState.prepar || isPlatStateLoging() || isPlatStateSuccessed())return;
        StringBuffer platformBuff = new StringBuffer();
        ConfigCtrl.GetMtPlatformApiCfg(platformBuff);
        try{
            // The state is set to failed before parsing, so it stays failed when the JSON has no
            // achDomain, getString throws and the exception is swallowed.
            setPlatFormState(EmPlatformState.failed);
            JSONObject jsonObject = new JSONObject(platformBuff.toString());
            String str = jsonObject.getString("achDomain");
            if(!StringUtils.isNull(str))
                reGtPlatformToken(str);
        }catch (Exception e){}
    }

    public synchronized static void loginPlatForm(String user , String pwd){
        if(mPlatFormState == EmPlatformState.loding || mPlatFormState == EmPlatformState.successed)return;

        if(PcLog.isPrint){
            Log.i("Login" , "登录平台...");
        }
        // A blank user or pwd falls back to the account and password held by the application, so
        // loginPlatForm(null, null) uses the stored account.
        String username = StringUtils.isNull(user) ? TruetouchApplication.getApplication().getAccount() : user;
        String userpwd = StringUtils.isNull(pwd) ? TruetouchApplication.getApplication().getUserPwd() : pwd;
        TMTLoginParam tmtLoginParam = new TMTLoginParam(username,userpwd);
        String platformInfo = tmtLoginParam.toJson();
        // Setting loding before the request is sent, while holding the class lock, makes any
        // overlapping call return at the check above.
        setPlatFormState(EmPlatformState.loding);
        LoginLibCtrl.LoginPlatformServerReq(platformInfo);
    }

    public synchronized static void setPlatFormState(EmPlatformState _PlatFormState)
    {
        mPlatFormState = _PlatFormState;
    }

    // 是否平台登陆完成
    public static boolean isPlatStateSuccessed(){
        return mPlatFormState == EmPlatformState.successed;
    }

    // 是否正在登陆平台
    public static boolean isPlatStateLoging(){
        return mPlatFormState == EmPlatformState.loding;
    }

    // 准备登录
    public static boolean isPlatStatePreparState(){
        return mPlatFormState == EmPlatformState.prepar;
    }

}
