/*
 * Stores the soft terminal's settings in one preferences store (inherited from PcAbsPreferences)
 * and hands out defaults for anything not yet saved. Most keys are the current account id plus a
 * fixed suffix, so each account keeps its own values in the same store; the custom call rate,
 * port, language and shortcut keys carry no account id and are shared by every account. Every
 * setter writes one key and then calls commit(). Every getter returns the caller's default, or a
 * fixed default, when the store is null or the key is absent. initConfigInformation() seeds the
 * per-account defaults once, so the getters after it see real values.
 */
package com.dallalix.truetouch.content;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.settings.modle.EmLanguge;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

/**
 * <p>标题： ConfigInformation.java</p>
 * <p>功能： 软终端所使用的的一些配置信息</p>
 */
public class ConfigInformation extends PcAbsPreferences {
    
    /** 当前账号 */
    private String mMoid;

    /**
     * The store name is the MD5 of a fixed string, so every instance opens the same store.
     */
    public ConfigInformation() {
        super(TTBaseApplicationImpl.getContext(), PcMd5.MD5("configuration_information"));
        // The account id is read only here, so an instance keeps building keys for the account
        // that was current when it was created; after a switch of account a new instance is
        // needed.
        mMoid = (new ClientAccountInformation()).getMoid("");
    }
    
    /**
     * 轻彩提醒
     */
    public void putImNotify(boolean isNotify) {
        // The key is the account id plus a suffix, so the same flag saved under another account is
        // a different entry.
        putBoolean(mMoid + "_message_notify", isNotify);
        commit();
    }
    /**
     * The stored value is read only when the key exists. Example: isImNotify(false) before
     * initConfigInformation() has run returns false, and after it has run for this account it
     * returns true.
     */
    public boolean isImNotify(boolean defNotify) {
        boolean isNotify = defNotify;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + "_message_notify")) {
                isNotify = mPreferences.getBoolean(mMoid + "_message_notify", defNotify);
            }
        }
        return isNotify;
    }
    
    
    /**
     * 会议提醒
     */
    public void putMeetingNotify(boolean isNotify) {
        putBoolean(mMoid + "_meeting_notify", isNotify);
        commit();
    }
    /**
     * The same constant is used by initConfigInformation(), so the seeded default and this getter
     * hit the same key.
     */
    private final String MEETING_NOTIFY = "_meeting_notify";//会议通知
    public boolean isMeetingNotify(boolean defNotify) {
        boolean isNotify = defNotify;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + MEETING_NOTIFY)) {
                isNotify = mPreferences.getBoolean(mMoid + MEETING_NOTIFY, defNotify);
            }
        }
        return isNotify;
    }
    
    
    /**
     * 多方通话时通知语音播报
     */
    public void putVConferenceCallvoice(boolean isCallvoice) {
        putBoolean(mMoid + "_vconference_callvoice", isCallvoice);
        commit();
    }
    private final String VCONFERENCE_CALL_VOICE = "_vconference_callvoice";//多方通话设置（多方通话时通知人员变更、语音播报，默认为语音播报）
    public boolean isVConferenceCallvoice(boolean defCallvoice) {
        boolean isCallvoice = defCallvoice;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + VCONFERENCE_CALL_VOICE)) {
                isCallvoice = mPreferences.getBoolean(mMoid + VCONFERENCE_CALL_VOICE, defCallvoice);
            }
        }
        return isCallvoice;
    }
    
    
    /**
     * 是否振动信息
     */
    public void putShakeNotify(boolean isNotify) {
        putBoolean(mMoid + "_shake", isNotify);
        commit();
    }
    private final String SHAKE = "_shake";//振动
    public boolean isShakeNotify(boolean defNotify) {
        boolean isNotify = defNotify;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + SHAKE)) {
                isNotify = mPreferences.getBoolean(mMoid + SHAKE, defNotify);
            }
        }
        return isNotify;
    }

    /**
     * 是否声音提示
     */
    public void putVoiceNotify(boolean isNotify) {
        putBoolean(mMoid + "_voice", isNotify);
        commit();
    }
    private final String VOICE = "_voice";//提示声音
    public boolean isVoiceNotify(boolean defNotify) {
        boolean isNotify = defNotify;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + VOICE)) {
                isNotify = mPreferences.getBoolean(mMoid + VOICE, defNotify);
            }
        }
        return isNotify;
    }

    /**
     * 设置加密算法
     */
    public void putEncryptArithmetic(EmEncryptArithmetic encryptArithmetic) {
        // A null algorithm writes nothing and does not call commit(), so the previous choice
        // stays.
        if (encryptArithmetic != null) {
            // The enum's ordinal is stored, not its name, so reordering the constants of
            // EmEncryptArithmetic would change what values already saved mean.
            putInt(mMoid + ENCRYPT_ARITH_METIC, encryptArithmetic.ordinal());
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
     * Returns the raw ordinal, not the enum; when nothing is stored it returns the ordinal of
     * emEncryptNone.
     */
    public int getEncryptArithmetic() {
        int defOrdinal = EmEncryptArithmetic.emEncryptNone.ordinal();
        if(mPreferences!=null){
            if (mPreferences.contains(mMoid + ENCRYPT_ARITH_METIC)) {
                defOrdinal = mPreferences.getInt(mMoid + ENCRYPT_ARITH_METIC, defOrdinal);
            }
        }
        return defOrdinal;
    }
    
    
    /**
     * 音频优先设置
     */
    public void putAudioPrecedence(boolean audioPrecedence) {
        putBoolean(mMoid + AUDIO_PRECEDENCE, audioPrecedence);
        commit();
    }

    private final String AUDIO_PRECEDENCE = "_audioPrecedence";//帧音频优先设置
    public boolean isAudioPrecedence(boolean defValue) {
        boolean res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + AUDIO_PRECEDENCE)) {
                res = mPreferences.getBoolean(mMoid + AUDIO_PRECEDENCE, defValue);
            }
        }
        return res;
    }
    
    /**
     * 是否加密
     */
    public boolean isEncrypt() {
        // True for any stored ordinal other than emEncryptNone's, including one that matches no
        // constant.
        return getEncryptArithmetic() != EmEncryptArithmetic.emEncryptNone.ordinal();
    }

    
    /**
     * 防呼叫设置
     */
    public boolean isPreventStrangersCall(boolean defValue) {
        boolean res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + PREVENT_STRANGER_SCALL)) {
                res = mPreferences.getBoolean(mMoid + PREVENT_STRANGER_SCALL, defValue);
            }
        }
        return res;
    }
    private final String PREVENT_STRANGER_SCALL = "_preventStrangersCall";//拒绝陌生人呼叫
    public void putPreventStrangersCall(boolean isPreventStrangersCall) {
        putBoolean(mMoid + PREVENT_STRANGER_SCALL, isPreventStrangersCall);
        commit();
    }
    
    
    /**
     * 3G图像质量设置
     */
    private final String M3G_PICTURE_QUALITY = "_3GPictureQuality";// 3G环境下，图像质量
    public void put3GPictureQuality(EmMtPicturequality quality) {
        // quality must not be null, or ordinal() throws NullPointerException; the value is stored
        // as an ordinal, like the encryption algorithm.
        putInt(mMoid + M3G_PICTURE_QUALITY, quality.ordinal());
        commit();
    }
    private int get3GPictureQuality() {
        // The 3G default is definition, which is lower than the hdefinition default used for WIFI.
        int quality = EmMtPicturequality.definition.ordinal();
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + M3G_PICTURE_QUALITY)) {
                quality = mPreferences.getInt(mMoid + M3G_PICTURE_QUALITY, EmMtPicturequality.definition.ordinal());
            }
        }
        return quality;
    }
    /**
     * Maps the stored ordinal back to a constant. Only smoothly and hdefinition are matched;
     * definition and any unknown number fall through to definition. Example: a stored value equal
     * to smoothly.ordinal() returns smoothly, and a value that matches no constant returns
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
        putInt(mMoid + WIFI_PICTURE_QUALITY, quality.ordinal());
        commit();
    }
    private int getWifiPictureQuality() {
        // With no saved value the WIFI quality is high definition.
        int quality = EmMtPicturequality.hdefinition.ordinal(); // 默认高清
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + WIFI_PICTURE_QUALITY)) {
                quality = mPreferences.getInt(mMoid + WIFI_PICTURE_QUALITY, EmMtPicturequality.hdefinition.ordinal());
            }
        }
        return quality;
    }
    /**
     * Mirrors get3GPictureQuality2, but here anything that is neither smoothly nor definition,
     * including an unknown ordinal, becomes hdefinition.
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
     * The key has no account id, so whether the custom call rate is on is shared by all accounts
     * in this store.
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
    /**
     * The rate is stored exactly as given, with no range check; like its flag, it is shared by all
     * accounts.
     */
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
     * 赋值设置选中项
     * @param value
     */
    public void putHomePager(String value) {
        // The selected home page is kept per account as a string.
        putString(mMoid+HOME_PAGER, value);
        commit();
    }
    public String getHomePager(String defValue) {
        String res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid+HOME_PAGER)) {
                res = mPreferences.getString(mMoid+HOME_PAGER, defValue);
            }
        }
        return res;
    }
    private final String HOME_PAGER = "_HomePager";//首选项
    
    
    /**-----------即时消息相关配置-----------*/
    
    /**
     * enter to send message 
     * @param en2send
     */
    public void putEnterToMessage(boolean en2send) {
        // The Enter-sends-message setting is per account and is seeded to true by
        // initConfigInformation().
        putBoolean(mMoid + EnterToMessage, en2send);
        commit();
    }
    public boolean isEnterToMessage(boolean defValue) {
        boolean res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid + EnterToMessage)) {
                res = mPreferences.getBoolean(mMoid + EnterToMessage, defValue);
            }
        }
        return res;
    }
    private final String EnterToMessage = "_EnterToMessage";
    
    
    /**
     * 自动接收图片
     * @param autoreceivePictures
     */
    public void putAutoreceivePictures(boolean autoreceivePictures) {
        // Auto-receive of pictures is per account and is seeded to true by
        // initConfigInformation().
        putBoolean(mMoid+AUTO_RECEIVE_PICTURES, autoreceivePictures);
        commit();
    }
    public boolean isAutoreceivePictures(boolean defValue) {
        boolean res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(mMoid+AUTO_RECEIVE_PICTURES)) {
                res = mPreferences.getBoolean(mMoid+AUTO_RECEIVE_PICTURES, defValue);
            }
        }
        return res;
    }
    private final String AUTO_RECEIVE_PICTURES = "_AutoreceivePictures";
    
    /**
     * 是否随机端口
     * @param randomPorts
     */
    public void putRandomPorts(boolean randomPorts) {
        // The port settings from here on use bare keys, so they apply to every account.
        putBoolean(RANDOM_PORTS, randomPorts);
        commit();
    }
    public boolean isRandomPorts(boolean defValue) {
        boolean res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(RANDOM_PORTS)) {
                res = mPreferences.getBoolean(RANDOM_PORTS, defValue);
            }
        }
        return res;
    }
    private final String RANDOM_PORTS = "RandomPorts";
    
    /**
     * TCP随机端口范围
     * @param tcpStartPort
     */
    public void putTcpStartPort(int tcpStartPort) {
        // The start port is stored as given; nothing here checks it against MIN_PORT or MAX_PORT.
        putInt(TCP_START_PORT, tcpStartPort);
        commit();
    }
    public int getTcpStartPort(int defValue) {
        int res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(TCP_START_PORT)) {
                res = mPreferences.getInt(TCP_START_PORT, defValue);
            }
        }
        return res;
    }
    private final String TCP_START_PORT = "TcpStartPort";
    
    /**
     * UDP随机端口范围
     * @param udpStartPort
     */
    public void putUdpStartPort(int udpStartPort) {
        putInt(UDP_START_PORT, udpStartPort);
        commit();
    }
    public int getUdpStartPort(int defValue) {
        int res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(UDP_START_PORT)) {
                res = mPreferences.getInt(UDP_START_PORT, defValue);
            }
        }
        return res;
    }
    private final String UDP_START_PORT = "UdpStartPort";
    
    /**
     * HTTP端口设置
     * @param httpPort
     */
    public void putHttpPort(int httpPort) {
        putInt(HTTP_PORT, httpPort);
        commit();
    }
    /**
     * Returns the caller's default when nothing is saved; DEFAULT_PORT is not applied here, so
     * callers pass it themselves.
     */
    public int getHttpPort(int defValue) {
        int res = defValue;
        if (mPreferences != null) {
            if (mPreferences.contains(HTTP_PORT)) {
                res = mPreferences.getInt(HTTP_PORT, defValue);
            }
        }
        return res;
    }
    private final String HTTP_PORT = "HttpPort";
    /**
     * DEFAULT_PORT, MIN_PORT and MAX_PORT are public values for callers; the accessors in this
     * class don't apply them.
     */
    public final int DEFAULT_PORT = 60080;
    public final int MIN_PORT = 0;//0--65534
    public final int MAX_PORT = 65534;
    
    
    /**
     * 语言设置
     * @param languge
     */
    public void putLanguage(EmLanguge languge) {
        // A null language writes nothing; otherwise its ordinal goes under the same key that
        // putLanguage(int) uses.
        if (languge != null) {
            putInt(LANGUAGE, languge.ordinal());
            commit();
        }
    }
    /**
     * Stores the int without checking that it matches any EmLanguge ordinal.
     */
    public void putLanguage(int languge) {
        putInt(LANGUAGE, languge);
        commit();
    }
    public int getLanguageContryCode() {
        // Uses the inherited getInt with default 0, so when no language is saved it returns 0, the
        // first ordinal.
        return getInt(LANGUAGE, 0);
    }
    private final String LANGUAGE = "Language";

    /**
     * 快捷开关
     * @param shortcut
     */
    public void putShortcut(boolean shortcut) {
        putBoolean(SHORTCUT, shortcut);
        commit();
    }
    public boolean getShortcut() {
        // False when the shortcut switch has never been saved.
        return getBoolean(SHORTCUT,false);
    }
    private final String SHORTCUT = "shortcut";

    /**
     * 为当前账号写入尚未存在的默认配置
     */
    public void initConfigInformation(){
        // The editor is created here if needed because the defaults below are written straight
        // through mEditor.
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }

        // When StringUtils.isNull reports the account id as null, no default is written, but
        // commit() still runs.
        if (!StringUtils.isNull(mMoid)) {

            // Each default is written only when its key is missing, so values the user has already
            // chosen survive repeated calls.
            if (!mPreferences.contains(mMoid + IM_NOTIFY)) {
                mEditor.putBoolean(mMoid + IM_NOTIFY, true);//即时信息提醒,默认为true
            }
            if(!mPreferences.contains(mMoid+MEETING_NOTIFY)){
                mEditor.putBoolean(mMoid+MEETING_NOTIFY,true);//会议提醒
            }
            if(!mPreferences.contains(mMoid+VCONFERENCE_CALL_VOICE)){
                mEditor.putBoolean(mMoid+VCONFERENCE_CALL_VOICE,true);//多方通话通知
            }
            if (!mPreferences.contains(mMoid + SHAKE)) {
                mEditor.putBoolean(mMoid + SHAKE, true);//振动,默认为true
            }
            if (!mPreferences.contains(mMoid + VOICE)) {
                mEditor.putBoolean(mMoid + VOICE, true);//声音提示，默认为true
            }
            if (!mPreferences.contains(mMoid + ENCRYPT_ARITH_METIC)) {
                // This default and the next one go through the inherited putInt and putBoolean
                // rather than mEditor directly.
                putInt(mMoid + ENCRYPT_ARITH_METIC, EmEncryptArithmetic.emEncryptNone.ordinal());
                // 默认加密算法:无（不加密）
            }
            if (!mPreferences.contains(mMoid + AUDIO_PRECEDENCE)) {
                putBoolean(mMoid + AUDIO_PRECEDENCE, true);//音频优先,默认为true
            }
            if (!mPreferences.contains(mMoid + PREVENT_STRANGER_SCALL)) {
                mEditor.putBoolean(mMoid + PREVENT_STRANGER_SCALL, false);//防呼叫，默认为false
            }
            if (!mPreferences.contains(mMoid + WIFI_PICTURE_QUALITY)) {
                mEditor.putInt(mMoid + WIFI_PICTURE_QUALITY, EmMtPicturequality.hdefinition.ordinal());//wifi图像质量，默认为高清
            }
            if (!mPreferences.contains(mMoid + M3G_PICTURE_QUALITY)) {
                mEditor.putInt(mMoid + M3G_PICTURE_QUALITY, EmMtPicturequality.definition.ordinal());//3G图像质量，默认为清晰
            }
            if(!mPreferences.contains(mMoid+AUTO_RECEIVE_PICTURES)){
                mEditor.putBoolean(mMoid+AUTO_RECEIVE_PICTURES,true);//自动接收图片
            }
            if (!mPreferences.contains(mMoid+EnterToMessage)) {
                mEditor.putBoolean(mMoid+EnterToMessage, true);//默认enter发送消息
            }
        }
        // One commit() after all the writes, not one per key.
        commit();
    }
    
    /**
     * Same suffix as the literal used by putImNotify and isImNotify, so the seeded default and
     * those methods share one key.
     */
    private final String IM_NOTIFY = "_message_notify";//即时信息提醒
}
