/*
 * Keeps the H323 call settings in a store of their own, apart from the account-based settings.
 * Keys are fixed suffixes with no account id, so one set of values applies to every account.
 * Setters write one key and call commit(); getters fall back to a default when the store is null
 * or the key is absent. initConfigInformation() seeds the defaults for keys not yet stored.
 */
package com.dallalix.truetouch.content;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

/**
 * <p>标题： ConfigInformationH323.java</p>
 * <p>功能： 软终端所使用的的一些配置信息 H323</p>
 */
public class ConfigInformationH323 extends PcAbsPreferences {

    public ConfigInformationH323() {
        // A different fixed name goes into the MD5, so this store is separate from the one
        // ConfigInformation uses, even where the key suffixes match.
        super(TTBaseApplicationImpl.getContext(), PcMd5.MD5("configuration_information_h323"));
    }
    
    /**
     * 多方通话时通知语音播报
     */
    public void putVConferenceCallvoice(boolean isCallvoice) {
        // The key is used bare, with no account prefix, so the value is shared by all accounts.
        putBoolean(VCONFERENCE_CALL_VOICE, isCallvoice);
        commit();
    }
    private final String VCONFERENCE_CALL_VOICE = "_vconference_callvoice";//多方通话设置（多方通话时通知人员变更、语音播报，默认为语音播报）
    public boolean isVConferenceCallvoice(boolean defCallvoice) {
        boolean isCallvoice = defCallvoice;
        if (mPreferences != null) {
            if (mPreferences.contains(VCONFERENCE_CALL_VOICE)) {
                isCallvoice = mPreferences.getBoolean(VCONFERENCE_CALL_VOICE, defCallvoice);
            }
        }
        return isCallvoice;
    }
    
    
    /**
     * 设置加密算法
     */
    public void putEncryptArithmetic(EmEncryptArithmetic encryptArithmetic) {
        // A null algorithm writes nothing, so the previous choice stays.
        if (encryptArithmetic != null) {
            putInt(ENCRYPT_ARITH_METIC, encryptArithmetic.ordinal());
            commit();
        }
    }
    /**
     * 获取加密算法
     * @return EmEncryptArithmetic.ordinal
     * 默认:EmEncryptArithmetic.emEncryptNone
     */
    private final String ENCRYPT_ARITH_METIC = "_encryptArithmetic";//加密算法
    /**
     * Returns the stored ordinal, or emEncryptNone's ordinal when nothing is saved; isEncrypt()
     * compares against that.
     */
    public int getEncryptArithmetic() {
        int defOrdinal = EmEncryptArithmetic.emEncryptNone.ordinal();
        if(mPreferences!=null){
            if (mPreferences.contains(ENCRYPT_ARITH_METIC)) {
                defOrdinal = mPreferences.getInt(ENCRYPT_ARITH_METIC, defOrdinal);
            }
        }
        return defOrdinal;
    }
    
    
    /**
     * 音频优先设置
     */
    public void putAudioPrecedence(boolean audioPrecedence) {
        putBoolean(AUDIO_PRECEDENCE, audioPrecedence);
        commit();
    }

    private final String AUDIO_PRECEDENCE = "_audioPrecedence";//帧音频优先设置
    public boolean isAudioPrecedence(boolean defValue) {
        boolean res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(AUDIO_PRECEDENCE)) {
                res = mPreferences.getBoolean(AUDIO_PRECEDENCE, defValue);
            }
        }
        return res;
    }
    
    /**
     * 是否加密
     */
    public boolean isEncrypt() {
        return getEncryptArithmetic() != EmEncryptArithmetic.emEncryptNone.ordinal();
    }
    
    /**
     * 3G图像质量设置
     */
    private final String M3G_PICTURE_QUALITY = "_3GPictureQuality";// 3G环境下，图像质量
    public void put3GPictureQuality(EmMtPicturequality quality) {
        // quality must not be null, or ordinal() throws NullPointerException.
        putInt(M3G_PICTURE_QUALITY, quality.ordinal());
        commit();
    }
    private int get3GPictureQuality() {
        int quality = EmMtPicturequality.definition.ordinal();
        if (mPreferences != null) {
            if (mPreferences.contains(M3G_PICTURE_QUALITY)) {
                quality = mPreferences.getInt(M3G_PICTURE_QUALITY, EmMtPicturequality.definition.ordinal());
            }
        }
        return quality;
    }
    /**
     * smoothly and hdefinition map to themselves; definition and any unknown ordinal become
     * definition.
     */
    public EmMtPicturequality get3GPictureQuality2() {
        int quality = get3GPictureQuality();
        EmMtPicturequality res = EmMtPicturequality.definition;
        if (quality == EmMtPicturequality.smoothly.ordinal()) {
            res = EmMtPicturequality.smoothly;
        } else if (quality == EmMtPicturequality.hdefinition.ordinal()) {
            res = EmMtPicturequality.hdefinition;
        }
        return res;
    }
    
    
    /**
     * WIFI图像质量设置
     */
    private final String WIFI_PICTURE_QUALITY = "_wifiPictureQuality";//WIFI环境下，图像质量
    public void putWifiPictureQuality(EmMtPicturequality quality) {
        putInt(WIFI_PICTURE_QUALITY, quality.ordinal());
        commit();
    }
    private int getWifiPictureQuality() {
        int quality = EmMtPicturequality.hdefinition.ordinal(); // 默认高清
        if (mPreferences != null) {
            if (mPreferences.contains(WIFI_PICTURE_QUALITY)) {
                quality = mPreferences.getInt(WIFI_PICTURE_QUALITY, EmMtPicturequality.hdefinition.ordinal());
            }
        }
        return quality;
    }
    /**
     * smoothly and definition map to themselves; hdefinition and any unknown ordinal become
     * hdefinition.
     */
    public EmMtPicturequality getWifiPictureQuality2() {
        int quality = getWifiPictureQuality();
        EmMtPicturequality res = EmMtPicturequality.hdefinition;
        if (quality == EmMtPicturequality.smoothly.ordinal()) {
            res = EmMtPicturequality.smoothly;
        } else if (quality == EmMtPicturequality.definition.ordinal()) {
            res = EmMtPicturequality.definition;
        }
        return res;
    }

    /**
     * 自定义码率  ------是否启用自定义码率
     * @param isCustomCallrate
     */ 
    private final String mIsCustomCallrate = "_is_custom_callrate";
    /**
     * The same suffix as in ConfigInformation, but kept in this store, so the H323 and the other
     * custom call rate settings are independent.
     */
    public void putIsCustomCallrate(boolean isCustomCallrate) {
        putBoolean(mIsCustomCallrate, isCustomCallrate);
        commit();
    }
    public boolean isCustomCallrate(boolean defValue) {
        if (mPreferences != null) {
            if (mPreferences.contains(mIsCustomCallrate)) {
                return mPreferences.getBoolean(mIsCustomCallrate, defValue);
            }
        }
        return defValue;
    }
    
    /**
     * 自定义码率 --值
     * @param customCallrate
     */
    private final String mCustomCallrate = "_custom_callrate";
    public void putCustomCallrate(int customCallrate) {
        putInt(mCustomCallrate, customCallrate);
        commit();
    }
    public int getCustomCallrate(int defValue) {
        if (mPreferences != null) {
            if (mPreferences.contains(mCustomCallrate)) {
                return mPreferences.getInt(mCustomCallrate, defValue);
            }
        }
        return defValue;
    }
    
    /**
     * Unlike ConfigInformation there is no account check, so the defaults are always written for
     * keys that are missing; the custom call rate keys are not seeded.
     */
    public void initConfigInformation(){
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }

        if(!mPreferences.contains(VCONFERENCE_CALL_VOICE)){
            mEditor.putBoolean(VCONFERENCE_CALL_VOICE,true);//多方通话通知
        }
        if (!mPreferences.contains(SHAKE)) {
            mEditor.putBoolean(SHAKE, true);//振动,默认为true
        }
        if (!mPreferences.contains(VOICE)) {
            mEditor.putBoolean(VOICE, true);//声音提示，默认为true
        }
        // The encryption and audio defaults go through the inherited putInt and putBoolean, the
        // others through mEditor.
        if (!mPreferences.contains(ENCRYPT_ARITH_METIC)) {
            putInt(ENCRYPT_ARITH_METIC, EmEncryptArithmetic.emEncryptNone.ordinal());
            // 默认加密算法:无（不加密）
        }
        if (!mPreferences.contains(AUDIO_PRECEDENCE)) {
            putBoolean(AUDIO_PRECEDENCE, true);//音频优先,默认为true
        }
        if (!mPreferences.contains(WIFI_PICTURE_QUALITY)) {
            mEditor.putInt(WIFI_PICTURE_QUALITY, EmMtPicturequality.hdefinition.ordinal());//wifi图像质量，默认为高清
        }
        if (!mPreferences.contains(M3G_PICTURE_QUALITY)) {
            mEditor.putInt(M3G_PICTURE_QUALITY, EmMtPicturequality.definition.ordinal());//3G图像质量，默认为清晰
        }
        
        // One commit() after all the writes.
        commit();
    }
    
    /**
     * SHAKE and VOICE are read only by initConfigInformation() in this class.
     */
    private final String SHAKE = "_shake";//振动
    private final String VOICE = "_voice";//提示声音
}
