/*
 * Stores when the VOD folder list was last refreshed, in a preferences store with a hashed name,
 * and reads it back as "MM-dd HH:mm" text.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;
import com.pc.utils.time.TimeUtils;

/**
 * Title: VodPreferences ENGINEERING:LAB_MAIN
 *
 * Description: 点播模块持久化
 */
public class VodPreferces extends PcAbsPreferences {

    private final String mVodListLastRefreshTime = "vodfolderlist_lastrefreshtime";

    public VodPreferces(Context context) {
        super(context, PcMd5.MD5("vodinfo"));
    }

    public VodPreferces() {
        this(TTBaseApplicationImpl.getContext());
    }

    public String getVodListLastRefreshTime(){
        // When nothing has been stored, the current time is formatted instead, so a first read
        // shows now rather than an empty value.
        return TimeUtils.longTime2StringTime(getLong(mVodListLastRefreshTime,System.currentTimeMillis()),"MM-dd HH:mm");
    }

    public void setVodListLastRefreshTime(long time){
        putLong(mVodListLastRefreshTime,time);
        commit();
    }


}
