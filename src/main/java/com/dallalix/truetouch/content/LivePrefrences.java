/*
 * Keeps the time of the last live-list refresh in its own store. The time is saved as milliseconds
 * and read back as text in the form "MM-dd HH:mm".
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;
import com.pc.utils.time.TimeUtils;

public class LivePrefrences extends PcAbsPreferences {
    
    public LivePrefrences(Context context){
        super(context,PcMd5.MD5("liveinfo"));
    }
    
    public LivePrefrences(){
        this(TTBaseApplicationImpl.getContext());
    }
    
    
    /**--------------直播相关-------------*/
    
    /**
     * 获取直播列表上次刷新时间  value为刷新时间long值
     * eg：putLong(KEY,System.currentTimeMillis()) 此key通过getLiveListLastRefreshTime方法返回
     */
    private final String mLiveListLastRefreshTime = "livelist_lastrefreshtime";
    public String getLiveListLastRefreshTime() {
        // If no time has been saved, the current time is used, so the first read shows now rather
        // than an empty value.
        long lastRefreshTime = getLong(mLiveListLastRefreshTime, System.currentTimeMillis());
        return TimeUtils.longTime2StringTime(lastRefreshTime, "MM-dd HH:mm");
    }
    public void setLiveListLastRefreshTime(long refreshTime) {
        putLong(mLiveListLastRefreshTime, refreshTime);
        commit();
    }
}
