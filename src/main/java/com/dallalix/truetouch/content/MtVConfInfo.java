/*
 * Stores settings for a call session in a preferences store whose name comes from PcMd5.MD5 of a
 * fixed string. Nearly every setter writes through the base class helpers and commits at once, so
 * each value is persisted on its own. Several getters check mPreferences directly and return a
 * default when it is null or the key is absent. Two entries are packed into strings: auto-join
 * info as three ";;;"-separated fields, and the audio priority config as JSON.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.kdv.mt.mtapi.bean.TMTAudioPriorCfg;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

import java.util.Properties;

public class MtVConfInfo extends PcAbsPreferences {
	private final String mMute = "mtmute";
	private final String mMuteP2p = "mtmute_p2p";
	private final String mQuiet = "mtquiet";
	private final String mQuietP2P = "mtquiet_p2p";
	private final String mReceiverModel = "receiver_model";
	private final String SPEACKER_VALUME = "SpeakerphoneOn";
	private final String RECEIVER_VALUME = "ReceiverModel";
	private final String mCameraState = "camera_state";
	private final String mCameraFacingFront = "camera_facing_front";
	private final String mPipFrameState = "pipframe_state";
	private final String mVConfStartTime = "mt_starttime";
	private final String mVConfStartLocalTime = "mt_startLocaltime";
	private final String mJoinConfPhoneNum = "joinconf_phonenum";
	/**
	 * Unlike the other plain keys, this key is itself hashed with PcMd5.MD5.
	 */
	private final String mDialNum = PcMd5.MD5("last_dialnum");
	private final String mIsVideo = "mt_video";
	
	/*
	 * 我的会议在列表最新刷新时间
	 */
	private final String mVconfListLastRefreshTime = "vconflist_lastrefreshtime";
	
	/**
	 * Key for the packed auto-join string that putExAutoVConfInfo writes and getExAutoVConfInfo
	 * parses.
	 */
	private final String mExAutoVConfInfo = "auto_e164_audio";
	private final String mAudioPriorCfg = "audio_prior";
	private final String mSetAudioPrecedence = "audio_precedence";

	public MtVConfInfo( Context ctx) {
		super(ctx, PcMd5.MD5("mtvconfinfo"));
	}
	
	/**
	 * 表示默认使用TTBaseApplicationImpl的上下文上文
	 */
	public MtVConfInfo(){
		this(TTBaseApplicationImpl.getContext());
	}

    public void putSpeakerphoneOnValume(int valume){
        putInt(SPEACKER_VALUME, valume);
        commit();
    }

    /**
     * Returns 0 both when the store is unavailable and when no volume was saved, so a caller
     * cannot tell an unset volume from a saved zero.
     */
    public int getSpeakerphoneOnValume(){
        int valume = 0;
        if(mPreferences != null && mPreferences.contains(SPEACKER_VALUME)){
            valume = mPreferences.getInt(SPEACKER_VALUME, valume);
        }
        return valume;
    }

    public void putReceiverValume(int valume){
        putInt(RECEIVER_VALUME, valume);
        commit();
    }

    /**
     * Same rule as the speaker volume: a missing key or a null store reads as 0.
     */
    public int getReceiverValume(){
        int valume = 0;
        if(mPreferences != null && mPreferences.contains(RECEIVER_VALUME)){
            valume = mPreferences.getInt(RECEIVER_VALUME, valume);
        }
        return valume;
    }

    public boolean isMtMute(boolean defaultVal){
        return getBoolean(mMute, defaultVal);
    }

    public void putMtMute(boolean mute){
        putBoolean(mMute, mute);
        commit();
    }

    public boolean isMtMuteP2p(boolean defaultVal){
        return getBoolean(mMuteP2p, defaultVal);
    }

    public void putMtMuteP2p(boolean mute){
        putBoolean(mMuteP2p, mute);
        commit();
    }

    public boolean isMtQuiet(boolean defaultVal){
        return getBoolean(mQuiet, defaultVal);
    }

    public void putMtQuiet(boolean quiet){
        putBoolean(mQuiet, quiet);
        commit();
    }

    public boolean isMtQuietP2P(boolean defaultVal){
        return getBoolean(mQuietP2P, defaultVal);
    }

    public void putMtQuietP2P(boolean quiet){
        putBoolean(mQuietP2P, quiet);
        commit();
    }

    public boolean isReceiverModel(boolean defaultVal) {
        return getBoolean(mReceiverModel, defaultVal);
    }

    //是否是听筒模式
    public void putReceiverModel(boolean isReceiverModel) {
        putBoolean(mReceiverModel, isReceiverModel);
        commit();
    }

    /**
     * Returns defaultVal when the store is null or the key was never written.
     */
    public boolean isOpenCamera(boolean defaultVal){
        boolean value = defaultVal;
        if(mPreferences != null && mPreferences.contains(mCameraState)){
            value = mPreferences.getBoolean(mCameraState, defaultVal);
        }
        return value;

    }

    /**
     * Writes through the base editor directly instead of putBoolean, creating it from mPreferences
     * on first use. Unlike isOpenCamera, this method therefore needs mPreferences to be non-null.
     */
    public void putCameraState(boolean open){
        if(mEditor==null){
            mEditor = mPreferences.edit();
        }
        mEditor.putBoolean(mCameraState, open);
        mEditor.commit();
    }

    public boolean isCameraFacingFront(boolean defaultVal){
        boolean value = defaultVal;
        if(mPreferences != null && mPreferences.contains(mCameraFacingFront)){
            value = mPreferences.getBoolean(mCameraFacingFront, defaultVal);
        }
        return value;
    }

    /**
     * Same direct-editor path as putCameraState, with the same need for a non-null mPreferences.
     */
    public void putCameraFacingFront(boolean isCameraFacingFront){
        if(mEditor==null){
            mEditor = mPreferences.edit();
        }
        mEditor.putBoolean(mCameraFacingFront, isCameraFacingFront);
        mEditor.commit();
    }

    public boolean isOpenPipFrame(boolean defaultVal){
        return getBoolean(mPipFrameState, defaultVal);
    }

    public void putOpenPipFrameState(boolean isOpen){
        putBoolean(mPipFrameState, isOpen);
        commit();
    }

    public void putVConfStartTime(long startTime){
        putLong(mVConfStartTime, startTime);
        commit();
    }

    public long getVConfStartTime(long defaultVal){
        return getLong(mVConfStartTime,defaultVal);
    }

    public void putVConfStartLocalTime(long startTime){
		putLong(mVConfStartLocalTime, startTime);
		commit();
	}
	
	public long getVConfStartLocalTime(long defaultVal){
		return getLong(mVConfStartLocalTime, defaultVal);
	}

    public void putExAutoVConfInfo(boolean auto, String e164, boolean isAudio){
        // Turning auto-join off, or passing a number that StringUtils.isNull rejects, deletes the
        // entry instead of storing it, so getExAutoVConfInfo then returns null.
        if(!auto || StringUtils.isNull(e164)){
            removeKey(mExAutoVConfInfo);
            commit();
            return;
        }
        StringBuffer valueSB = new StringBuffer();
        // The first field is always the literal true. For example, e164 1234 with audio off is
        // stored as "true;;;1234;;;false".
        valueSB.append(true).append(";;;").append(e164).append(";;;").append(isAudio);
        putString(mExAutoVConfInfo, valueSB.toString());
        commit();
    }

    /**
     * Returns null when nothing is stored or the value does not split into exactly three fields.
     * Otherwise exAutoVConf and exIsAudio hold Boolean values, and exE164 holds the number string.
     */
    public Properties getExAutoVConfInfo(){
        Properties props = new Properties();
        String exAutoVConfInfo = getString(mExAutoVConfInfo, "");
        if(StringUtils.isNull(exAutoVConfInfo)){
            props = null;
        }else{
            String[] exAutoVConfInfoArr = exAutoVConfInfo.split(";;;");
            // A number that contains the separator splits into more than three fields, so the
            // whole entry reads as absent.
            if(exAutoVConfInfoArr != null && exAutoVConfInfoArr.length == 3) {
                props.put("exAutoVConf", StringUtils.str2Boolean(exAutoVConfInfoArr[0], false));
                props.put("exE164", exAutoVConfInfoArr[1]);
                props.put("exIsAudio", StringUtils.str2Boolean(exAutoVConfInfoArr[2], false));
            }else{
                props = null;
            }
        }
        return props;
    }

    /**
     * 取得我的会议列表最新刷新时间
     * @return my会议列表的更新时间
     */
	public long getVConfLastRefreshTime(long defaultVal) {
		return getLong(mVconfListLastRefreshTime, defaultVal);
	}

    /**
     * 设置我的会议列表的更新时间
     * @param mVConfLastRefreshTime
     */
	public void setVConfLastRefreshTime(long mVConfLastRefreshTime) {
		putLong(this.mVconfListLastRefreshTime, mVConfLastRefreshTime);
		commit();
	}

    public String getJoinConfPhoneNum(String defaultVal) {
        return getString(mJoinConfPhoneNum, defaultVal);
    }

    public void putJoinConfPhoneNum(String joinConfPhoneNum) {
        putString(mJoinConfPhoneNum, joinConfPhoneNum);
        commit();
    }

	public void putLastDialNum(String lastDialNum) {
		putString(mDialNum, lastDialNum);
		commit();
	}

	public String getLastDialNum(String defaultVal) {
		return getString(mDialNum, defaultVal);
	}

    public boolean isSetAudioPrecedence(boolean defaultVal){
        return getBoolean(mSetAudioPrecedence, defaultVal);
    }

    public void putSetAudioPrecedence(boolean isAudioPrecedence){
        putBoolean(mSetAudioPrecedence, isAudioPrecedence);
        commit();
    }


    public void putAudioPriorCfg(TMTAudioPriorCfg audioPriorCfg){
        if(audioPriorCfg == null){
            // A null config is stored as an empty string rather than removed, so getAudioPriorCfg
            // will try to parse "".
            putString(mAudioPriorCfg, "");
            commit();
            return;
        }

        putString(mAudioPriorCfg, audioPriorCfg.toJson());
        commit();
    }

    /**
     * Any exception from reading or parsing the JSON is swallowed and leaves null as the result.
     * Otherwise whatever fromJson returns is passed back.
     */
    public TMTAudioPriorCfg getAudioPriorCfg(){
        TMTAudioPriorCfg cfg = null;
        try {
            String audioPriorCfgJson = getString(mAudioPriorCfg, "");
            cfg = new TMTAudioPriorCfg().fromJson(audioPriorCfgJson);
        } catch (Exception e) {
        }
        return cfg;
    }

}
