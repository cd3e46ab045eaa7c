/*
 * Holds process-wide state and helpers shared across the app: the jid domain learned at login,
 * intent extra keys, size and length limits, builders for broadcast action names and photo URLs,
 * accessors for the top activity on the app's activity stack, network-dependent delay values and
 * moid formatting. jidDomain is written by createJiddomain and read by formaterMoidToString and by
 * the jid and moid conversions in Jid2MoidManager, so those give domain-free results until login
 * sets it. The mutable mPhotosHttp and mWeiboHttp decide how changeToUrl resolves relative paths.
 */
package com.dallalix.truetouch.app;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.settings.modle.EmLanguge;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.PcIBaseActivity;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.network.NetWorkUtils;

import java.io.File;
import java.util.Locale;

public class AppGlobal {
	/** 域名，登录后赋值 */
	public static String jidDomain;
	
	/** 秘钥 */
	public static final String seed = "SEED_PLACEHOLDER";

	public static final int CHATRROOMNAME_LENGTH = 16;
	public static final int CHATROOM_UPLIMIT = 32;
	public static final int GROUPNAME_LENGTH = 12;
	public static final int MAX_GROUP_NUM = 128;
	public static final int MAX_VCONF_MEMBER = 32;
	public static final int PASSWORD_VCONF = 12;
	
	public static final int PICTURE_MAX_WIDTH = 2048;
	
	/**
	 * Not final, so it can be changed at runtime, unlike the limits above it.
	 */
	public static int MESSAGE_ONCE_LENGTH = 512;

	public static final float ROUNDPX = 0;


    public static final int DEFAULT_TCP_START_PORT  = 60010;  //TCP 端口信令端口
    public static final int DEFAULT_UDP_START_PORT  = 60040;  //UDP 音视频起始端口
	
	
	/** Intent相关值 /Gloab */
	public static final String   EXTRA        = "extraKey";
	public static final String RESULT     = "result";
	public static final String STARTTIME = "startTime";
	public static final String ENDTIME = "endTime";
	public static final String TIMEMILLIS = "timeMillis";
	/** Intent相关值 /Contacter */
	public static final String   USER_NAME        = "username";
	public static final String E164NUM = "e164Num";
	/** Intent相关值 /Group */
	public static final String   ROOM_NAME = "roomName";
	public static final String   IDS = "ids";
	public static final String   TALKER = "talker";
	/** Intent相关值 */
    public static final String   MOID = "moid";
    public static final String   MOIDS = "moids";
    public static final String   NAME = "name";
    public static final String   ROOMID = "roomId";
    public static final String TYPE = "type";
    public static final String SN = "sn";

    public static final String EDIT = "edit";

    
    /**
     * A regex character class matching a single tab, newline or carriage return.
     */
    public static final String CRLF = "[\\t\\n\\r]";
    
    /**
     * 10 * 1024 * 1024 = 10,485,760; the total limit below works out to 15,728,640.
     */
    public static final int                      MAX_SINAGLE_ATTACHMENT = 10 * 1024 * 1024;//10M
    public static final int                      MAX_LENGTH             = 15 * 1024 * 1024;//15M

    public static final String                   JID                    = "jid";

    public static final String UUID = "uuid";

    public static void createJiddomain(String accountOrMoid,String moid){ 
    	if(StringUtils.isNull(accountOrMoid) 
    			|| StringUtils.isNull(moid)
    			|| accountOrMoid.equals(moid)
    			|| !accountOrMoid.startsWith(moid)){
    		return;
    	}
    	try {
    		// indexOf is 0 here because of the startsWith check, so this takes everything after
    		// the moid.
    		String domain = accountOrMoid.substring(accountOrMoid.indexOf(moid) + moid.length());
        	if(!StringUtils.isNull(domain)){
        		AppGlobal.jidDomain = domain;
        	}
		} catch (Exception e) {
		}
    }
    
	public static String createAction(String action) {
		try {
			String packName = TTBaseApplicationImpl.getApplication().getPackageName();
			String moduleName = TTBaseApplicationImpl.getApplication().getAppActionTag();

			// Builds "package.module.action", e.g. "com.app" + "tt" + "LOGIN" gives
			// "com.app.tt.LOGIN"; without a module tag it is "com.app.LOGIN", and with neither the
			// action is returned as given.
			if (StringUtils.isNull(packName) 
					&& StringUtils.isNull(moduleName)) {
				return action;
			}

			if (StringUtils.isNull(packName)) {
				// An empty package with a module tag still gets a leading dot, giving ".tt.LOGIN".
				packName = "";
			}
			if (StringUtils.isNull(moduleName)) {
				action = new StringBuffer(packName).append(".").append(action).toString();
			} else {
				action = new StringBuffer(packName).append(".").append(moduleName).append(".").append(action).toString();
			}
		} catch (Exception e) {
		}
		// If the application lookups throw, the action comes back unchanged.
		return action;
	}


	public final static String HTTP = "http://";

	/**
	 * 正式版URL地址 DEFAULT_SITE
	 */
	public static String						OFFICIAL_WEBSITE				= "weibo.example";

	/** 图片http地址 */
	public static String						mPhotosHttp						= "";
	public static String						mWeiboHttp						= "";

	public static String getDefaultWeiboSite() {
		// When both hosts are set and equal, the fixed OFFICIAL_WEBSITE wins; otherwise
		// mPhotosHttp is used even if it is empty.
		if (!StringUtils.isNull(mPhotosHttp) && !StringUtils.isNull(mWeiboHttp)) {
			if(StringUtils.equals(mPhotosHttp, mWeiboHttp)){
				return OFFICIAL_WEBSITE;
			}else {
				return mPhotosHttp;
			}
		}
		return mPhotosHttp;
	}

	/**
	 * url地址拼接<br>
	 * 本地url转换网络url
	 * 
	 * @param PhotoUrl
	 * @return
	 */
	public static String changeToUrl(String PhotoUrl) {
		String url = "";
		// Null or empty input yields "".
		if (StringUtils.isNull(PhotoUrl)) {
			PhotoUrl = url;
		} else if (PhotoUrl.startsWith(HTTP) || PhotoUrl.startsWith("https://")) {
			// Absolute http and https URLs pass through unchanged.
			url = PhotoUrl;
		} else {
			url = PhotoUrl;
			String weiboSite = getDefaultWeiboSite();
			// With no site configured the relative path is returned as is.
			if (!StringUtils.isNull(weiboSite)) {
				if (!weiboSite.startsWith(HTTP)) {
					url = HTTP + weiboSite + File.separator + PhotoUrl;
				} else {
					url = weiboSite + PhotoUrl;
				}
			}
		}
		return url;
	}
	
	/**
	 * 更新系统语言
	 */
	public static void updateConfiguration4Language(){
		Context context = TTBaseApplicationImpl.getContext();
		ConfigInformation configInfo = new ConfigInformation();
		// The stored language code is mapped to a Locale before it is applied to the application
		// context.
		int languageCode = configInfo.getLanguageContryCode();
		Locale locale = EmLanguge.toLocale(languageCode);
		TerminalUtils.updateConfiguration4Language(context, locale);
	}
	
	
	

	/** 默认UI Context */
	 public static Context getContext() {
	 return TTBaseApplicationImpl.getContext();
	 }

	public static Context getAppContext() {
		// Prefers the top activity's application context and falls back to the application's own
		// context when no activity is on the stack.
		FragmentActivity uiContext = getCurrActivity();
		
		Context context = null;
		
		if(uiContext != null){
			context = uiContext.getApplicationContext();
		}
		
		if(context == null){
			context =  TTBaseApplicationImpl.getContext();
		}
		
		return context;
	}

	public  static  TTBaseActivity currActivity(){
		// Casts the top of the activity stack, so a top activity that is not a TTBaseActivity
		// throws ClassCastException; getCurrPActivity returns the value uncast.
		return (TTBaseActivity)PcAppStackManager.Instance().currentActivity();
	}

	/** 获取当前UI */
	public static FragmentActivity getCurrActivity() {
		return (FragmentActivity) PcAppStackManager.Instance().currentActivity();
	}

	public static PcIBaseActivity getCurrPActivity() {
		return PcAppStackManager.Instance().currentActivity();
	}

	public static FragmentActivity getActivity(Class clazz) {
		return (FragmentActivity) PcAppStackManager.Instance().getActivity(clazz);
	}
	

	
	/**
	 * 计算延迟时间
	 * @return
	 */
	public static long computLongDelayTime(){
		long time = 0;
		// Wi-Fi gives 30000, 3G 40000 and any other or no connection 50000; the two methods below
		// test in the same order with 20000/30000/50000 and 6000/10000/15000.
		if(NetWorkUtils.isWiFi(TTBaseApplicationImpl.getContext())){
			time = 30000;
		}else if(NetWorkUtils.is3G(TTBaseApplicationImpl.getContext())){
			time = 40000;
		}else{
			time = 50000;
		}
		return time;
	}
	
	/**
	 * 计算延迟时间
	 * @return
	 */
	public static long computDelayTime(){
		long time = 0;
		if(NetWorkUtils.isWiFi(TTBaseApplicationImpl.getContext())){
			time = 20000;
		}else if(NetWorkUtils.is3G(TTBaseApplicationImpl.getContext())){
			time = 30000;
		}else{
			time = 50000;
		}
		return time;
	}
	
	
	   /**
     * 计算延迟时间
     * @return
     */
    public static long computDelayShortTime() {
        long time = 0;
        if (NetWorkUtils.isWiFi(TTBaseApplicationImpl.getContext())) {
            time = 6000;
        } else if (NetWorkUtils.is3G(TTBaseApplicationImpl.getContext())) {
            time = 10000;
        } else {
            time = 15000;
        }
        return time;
    }
	
	/**
	 * 从jidDomain所在位置截取moid，并剔除特殊字符
	 * @param src
	 * @return
	 */
	public static String formaterMoidToString(String src){
	    if(StringUtils.isNull(src)){
	            return src;
	    }

        try {
            if(!StringUtils.isNull(jidDomain)){
                int domainIndex = src.lastIndexOf(jidDomain);
                if(domainIndex >= 0){
                    src = src.substring(0, domainIndex);
                }
            }
            src = StringUtils.replace(src,"@","");
            src = StringUtils.replace(src,".","");
            src = StringUtils.replace(src,"-","");
            src = StringUtils.replace(src,"_","");
            src = StringUtils.replace(src,"#","");

        } catch (Exception e) {
        }
	    return src;
	}
}
