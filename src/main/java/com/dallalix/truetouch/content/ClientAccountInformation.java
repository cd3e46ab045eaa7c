/*
 * Keeps one user's profile, permission flags and pending edits in a preference file named by the
 * MD5 of a fixed prefix plus the account, so each account has its own file. Bulk writers copy a
 * server user record or a privilege record into the editor and commit once, while single putters
 * and getters read or write one key with a default. Some getters derive their result from several
 * keys: the display nick falls back through several fields, the moid is resolved from the jid when
 * missing, and the live and VOD rights depend on the VRS flag. Pending-edit keys hold values set
 * locally before an update request, and they stay until they are removed.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaEntUser;
import com.dallalix.kdv.mt.mtapi.bean.TMtUserPrevilege;
import com.dallalix.truetouch.account.constant.UpdateAccountInfoType;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

/** 
 * 用户配置信息
 * 
 */
public class ClientAccountInformation extends PcAbsPreferences {
	// 帐号
	private final String account = "account";

	/**
	 * Kept for forceGetMoid, which needs it to look up a jid by account.
	 */
	private Context context;

	/**
	 * This is the only constructor that reaches the base class; the public constructors work out
	 * the file name and pass it here.
	 */
	private ClientAccountInformation(Context context, String filename) {
		super(context, filename);
		this.context = context;
	}

	public ClientAccountInformation(String account) {
		this(account, TTBaseApplicationImpl.getContext());
	}

	public ClientAccountInformation(String account, Context context) {
		// Hashing turns any account string into a fixed file name, so the same account always
		// reopens the same file and different accounts get separate files.
		this(context, PcMd5.MD5("clientaccount_information_" + account));
		this.context = context;
	}

	public ClientAccountInformation() {
		// Binds to whichever account the application reports at construction time, so an instance
		// made after an account switch reads a different file.
		this(TTBaseApplicationImpl.getApplication().getAccount());
	}

	public void putFromTMTWbParseKedaEntUser(
			TMTWbParseKedaEntUser userInformation) {
		if (userInformation != null) {
			// openEditor has to run before mEditor is used; if mEditor is still null afterwards,
			// nothing is written and nothing is committed.
			openEditor();
			if (mEditor != null) {
				mEditor.putString(nick, userInformation.achentName);
				mEditor.putString(moId, userInformation.achMoid);
				mEditor.putString(jid, userInformation.achJid);
				mEditor.putString(e164, userInformation.achE164);
				mEditor.putString(brief, userInformation.achBrief);
				mEditor.putString(mail, userInformation.achentMail);
				// Copies the profile together with the basic permission flags; the admin,
				// self-built and port-media flags are not touched here and come only from
				// putUserPrevilege.
				mEditor.putBoolean(male, userInformation.bMale);
				mEditor.putString(dateOfBirth, userInformation.achDateOfBirth);
				mEditor.putString(portrait, userInformation.achPortrait64);
				mEditor.putString(portraitL, userInformation.achPortrait128);
				mEditor.putString(portraitXL, userInformation.achPortrait256);
				mEditor.putString(fax, userInformation.achFax);
				mEditor.putString(extNum, userInformation.achextNum);
				mEditor.putString(mobileNum, userInformation.achMobileNum);
				mEditor.putString(companyMoid, userInformation.achUserDomainMoid);
				mEditor.putString(companyName, userInformation.achUserDomainName);
				mEditor.putString(seat, userInformation.achSeat);
				mEditor.putString(jobNum, userInformation.achJobNum);
				mEditor.putString(officeLocation, userInformation.achOfficeLocation);
				mEditor.putBoolean(enableWeibo, userInformation.bEnableWeibo);
				mEditor.putBoolean(enableMeetingsms, userInformation.bEnableMeetingsms);
				mEditor.putBoolean(enableMeeting, userInformation.bEnableMeeting);
				mEditor.putBoolean(enableHD, userInformation.bEnableHD);
				mEditor.putBoolean(enableCall, userInformation.bEnableCall);
				mEditor.putBoolean(enableRoam, userInformation.bEnableRoam);
				mEditor.putBoolean(enableSatellite, userInformation.bEnableSatellite);
				mEditor.putBoolean(enableSatellitep2p, userInformation.bEnableSatellitep2p);
				mEditor.putBoolean(bEnableVRS, userInformation.bEnableVRS);
				
				// A single commit after all the puts stores the record as a whole rather than key
				// by key.
				commit();
			}
		}
	}
	
	/**
	 * Overwrites the permission keys it shares with putFromTMTWbParseKedaEntUser, so whichever of
	 * the two runs last decides those values; it never writes bEnableMeetingsms or any profile
	 * field.
	 */
	public void putUserPrevilege(TMtUserPrevilege mt) {
		if (mt != null) {
			openEditor();
			if (mEditor != null) {
				mEditor.putBoolean(enableWeibo, mt.bEnableWeibo);
				mEditor.putBoolean(enableMeeting, mt.bEnableMeeting);
				mEditor.putBoolean(enableHD, mt.bEnableHD);
				mEditor.putBoolean(enableCall, mt.bEnableCall);
				mEditor.putBoolean(enableRoam, mt.bEnableRoam);
				mEditor.putBoolean(enableSatellite, mt.bEnableSatellite);
				mEditor.putBoolean(enableSatellitep2p, mt.bEnableSatelliteP2P);
				mEditor.putBoolean(bEnableVRS, mt.bEnableVRS);
				mEditor.putBoolean(enableServiceDomainAdmin, mt.bServiceDomainAdmin);
				mEditor.putBoolean(enableUserDomainAdmin, mt.bUserDomainAdmin);
				mEditor.putBoolean(enableWeiboAdmin, mt.bWeiboAdmin);
				mEditor.putBoolean(enableAdmin, mt.bEnableAdmin);
				mEditor.putBoolean(enableSelfBuilt, mt.bSelfBuilt);
				mEditor.putBoolean(enablePortMedia, mt.bPortMedia);  
				commit();
			}
		}
	}
	
	public boolean getEnablePortMedia() {
		// Like the other admin-type flags, this reads false when no privilege record has been
		// stored.
		return getBoolean(enablePortMedia, false);
	}
	
	public boolean getEnableSelfBuilt() {
		return getBoolean(enableSelfBuilt, false);
	}
	
	public void putAccount(String account) {
		putValue(this.account, account);
	}
	
	public String getAccount(){
		return getString(account, "");
	}
	
	// 昵称
	private final String nick = "achentName";
	
	public void putNick(String nick) {
		putValue(this.nick, nick);
	}
	
	/**
	 * Returns only the stored real name, with none of the fallbacks that getNick applies.
	 */
	public String getEntName() {
		return getString(nick, "");
	}
	
	public String getSeat() {
		return getString(seat, "");
	}
	
	// 性别
	public final String male = "bMale";
	
	public boolean getMale() {
		// Reads true when the gender key was never stored.
		return getBoolean(male, true);
	}
	
	/**
	 * 
	 *  用户的昵称 ；顺序：真实姓名 -》 邮箱帐号 -》 帐号 -》E164号码；
	 */
	public String getNick() {
		// Each later stage runs only if StringUtils.isNull holds for the result so far. A mail or
		// account value is cut to the text before its first "@", so an empty name with mail
		// "abc@host" gives "abc".
		String ret = getString(nick, "");
		
		if(StringUtils.isNull(ret)){
			ret = getMail();
			
			if(!StringUtils.isNull(ret) && ret.contains("@")){
				ret = ret.substring(0, ret.indexOf("@"));
			}
		}

		if (StringUtils.isNull(ret)) {
			ret = getAccount();

			if (!StringUtils.isNull(ret) && ret.contains("@")) {
				ret = ret.substring(0, ret.indexOf("@"));
			}
		}

		// The E164 number is the last resort and is used even if it is empty.
		if (StringUtils.isNull(ret)) {
			ret = getE164();
		}
		
		// A null result is turned into an empty string, so callers always get a non-null value.
		return ret == null ? "" : ret;
	}

	// moid
	private final String moId = "achMoId";

	public void putMoid(String moId) {
		putValue(this.moId, moId);
	}

	public String getMoid(String defValue) {
		return getString(moId, defValue);
	}

	public String getMoid() {
		return getString(moId, "");
	}
	
	/**
	 * 目前moid用户实体标识，jid作为用户实体对外的标识（jid标识与xmpp登录名一致,可以认为是用户的登录名）。
	 * 
	 * 该方法只返回保存的moid，没有值，就强制将jid转换成moid.
	 */
	public String forceGetMoid() {
		// A stored moid is returned directly; the jid-based steps run only when it is null or
		// empty.
		String ret = getMoid();

		if (StringUtils.isNull(ret)) {
			String jid = getJid();

			if (StringUtils.isNull(jid)) {
				// If no jid is stored in this profile, the jid is looked up by account through
				// TTPreferences, using the kept context.
				jid = TTPreferences.getJidByAccount(context, getAccount());
			}

			if (!StringUtils.isNull(jid)) {
				Jid2MoidManager moidManager = new Jid2MoidManager();
				// The mapping from Jid2MoidManager is tried first, and the static jid2Moid
				// conversion is used only when that mapping gives nothing.
				ret = moidManager.getMoid(jid);

				if (StringUtils.isNull(ret)) {
					ret = Jid2MoidManager.jid2Moid(jid);
				}
			}
		}

		// If no jid can be found, the moid value read at the start is returned unchanged.
		return ret;
	}

	// jid
	private final String jid = "achJid";

	/**
	 * 目前moid用户实体标识，jid作为用户实体对外的标识（jid标识与xmpp登录名一致,可以认为是用户的登录名）。
	 * 
	 * @param jid
	 */
	public void putJid(String jid) {
		putValue(this.jid, jid);
	}

	public String getJid(String defValue) {
		return getString(jid, defValue);
	}

	public String getJid() {
		return getString(jid, "");
	}

	// e164
	private final String e164 = "achE164";

	public void putE164(String e164) {
		putValue(this.e164, e164);
	}

	public String getE164() {
		return getString(e164, "");
	}

	// brief 一句话简介
	private final String brief = "achBrief";

	public void putBrief(String brief) {
		putValue(this.brief, brief);
	}

	public String getBrief() {
		return getString(brief, "");
	}
	
	public String getBrief(String defValue) {
		return getString(brief, defValue);
	}

	// mail
	private final String mail = "achentMail";

	public void putMail(String mail) {
		putValue(this.mail, mail);
	}

	public String getMail() {
		return getString(mail, "");
	}

	// achDateOfBirth
	public final String dateOfBirth = "achDateOfBirth";

	// portrait 头像
	private final String portrait = "achPortrait64";
	private final String portraitL = "achPortrait128";
	private final String portraitXL = "achPortrait256";

	public void putPortrait(String portrait) {
		putValue(this.portrait, portrait);
	}

	public String getPortrait() {
		return getString(portrait, "");
	}
	
	public void putPortraitL(String portrait) {
		putValue(this.portraitL, portrait);
	}

	public String getPortraitL() {
		return getString(portraitL, "");
	}
	
	/**
	 * The 64, 128 and 256 portrait sizes use separate keys; this class has no setter for the 256
	 * size, so only putFromTMTWbParseKedaEntUser writes it.
	 */
	public String getPortraitXL() {
		return getString(portraitXL, "");
	}
	
	// xmpp pwd;
	private final String xmpppwd = "achXmppPwd";
	
	public void putXmpppwd(String xmpppwd) {
		putValue(this.xmpppwd, xmpppwd);
	}
	
	public String getXmpppwd() {
		return getString(xmpppwd, "");
	}

	// fax
	private final String fax = "achFax";

	// extNum
	private final String extNum = "achExtNum";

	public void putExtNum(String extNum) {
		putValue(this.extNum, extNum);
	}

	public String getExtNum() {
		return getString(extNum, "");
	}

	// mobileNum
	private final String mobileNum = "achMobileNum";

	public void putMobileNum(String mobileNum) {
		putValue(this.mobileNum, mobileNum);
	}

	public String getMobileNum() {
		return getString(mobileNum, "");
	}

	// companyMoid
	private final String companyMoid = "achUserDomainMoid";

	public void putCompanyMoId(String companyMoid) {
		putValue(this.companyMoid, companyMoid);
		
	}

	public String getCompanyMoId() {
		return getString(companyMoid, "");
	}

	// companyName
	private final String companyName = "achUserDomainName";

	/**
	 * Company name, seat, fax, job number, office location and date of birth have no single
	 * setters here; they change only through putFromTMTWbParseKedaEntUser.
	 */
	public String getCompanyName() {
		return getString(companyName, "");
	}

	// seat
	private final String seat = "achSeat";

	// jobNum
	private final String jobNum = "achJobNum";

	// officeLocation
	private final String officeLocation = "achOfficeLocation";

	
	// enableWeibo
	private final String enableWeibo = "bEnableWeibo";
	
	/**
	 * 微博权限
	 * 
	 * @param defValue
	 */
	public boolean isEnableWeibo(boolean defValue) {
		return getBoolean(enableWeibo, defValue);
	}
	
	/**
	 * 微博权限
	 */
	public boolean isEnableWeibo() {
		return getBoolean(enableWeibo, false);
	}
	
	//EnableMeetingsms
	private final String enableMeetingsms = "bEnableMeetingsms";
	
	
	// enableMeeting
	private final String enableMeeting = "bEnableMeeting";
	
	/**
	 * 创建会议权限
	 * 
	 * @param defValue
	 */
	public boolean isEnableMeeting(boolean defValue) {
		return getBoolean(enableMeeting, defValue);
	}
	
	// enableVRS
	private final String bEnableVRS = "bEnableVRS";
	
	public boolean isEnableVRS(boolean defValue) {
		return getBoolean(bEnableVRS, defValue);
	}
	
	private final String bRightMaskLive = "bRightMaskLive";
	public boolean isRightMaskLive(boolean defValue) {
		// The live right reads false whenever VRS is off, whatever value is stored and whatever
		// defValue is passed.
		if (!isEnableVRS(false)) {
			return false;
		} else {
			return getBoolean(bRightMaskLive, defValue);
		}
	}
	
	/**
	 * 设置直播权限标记，未启用VRS时保存为false
	 * 
	 * @param rightMaskLive
	 */
	public void putRightMaskLive(boolean rightMaskLive) {
		// While VRS is off, false is stored in place of the argument, so the VRS flag must be
		// written first or a true right is lost.
		if (isEnableVRS(false)) {
			putValue(bRightMaskLive, rightMaskLive);
		} else {
			putValue(bRightMaskLive, false);
		}
	}
	
	private final String bRightMaskVod = "bRightMaskVod";
	public boolean isRightMaskVod(boolean defValue) {
		// The VOD right is false on the Movision platform before VRS is even checked, and it is
		// also false whenever VRS is off.
		if (TTBaseApplicationImpl.getApplication().isMovisionPlatform()) {
			return false;
		} else {
			if (!isEnableVRS(false)) {
				return false;
			} else {
				return getBoolean(bRightMaskVod, defValue);
			}
		}
	}
	
	/**
	 * 设置点播权限标记，未启用VRS时保存为false
	 * 
	 * @param rightMaskVod
	 */
	public void putRightMaskVod(boolean rightMaskVod) {
		// Uses the same VRS gating as putRightMaskLive: false is stored while VRS is off.
		if (isEnableVRS(false)) {
			putValue(bRightMaskVod, rightMaskVod);
		} else {
			putValue(bRightMaskVod, false);
		}
	}
	
	
	/**
	 * 创建会议权限
	 */
	public boolean isEnableMeeting() {
		// Unlike the other permission getters, the no-argument form reads true for meeting
		// creation when the key is unset.
		return getBoolean(enableMeeting, true);
	}
	
	// enableHD
	private final String enableHD = "bEnableHD";
	
	/**
	 * 召开高清权限
	 * 
	 * @param defValue
	 */
	public boolean isEnableHD(boolean defValue) {
		return getBoolean(enableHD, defValue);
	}
	
	/**
	 * 召开高清权限
	 */
	public boolean isEnableHD() {
		return getBoolean(enableHD, false);
	}

	
	// enableCall
	private final String enableCall = "bEnableCall";
	
	/**
	 * 紧急呼叫权限
	 */
	public boolean isEnableCall(boolean defValue) {
		return getBoolean(enableCall, defValue);
	}
	
	/**
	 * 紧急呼叫权限
	 */
	public boolean isEnableCall() {
		return getBoolean(enableCall, false);
	}

	
	// enableRoam
	private final String enableRoam = "bEnableRoam";
	
	/**
	 * 漫游呼叫权限
	 * 
	 * @param defValue
	 */
	public boolean isEnableRoam(boolean defValue) {
		return getBoolean(enableRoam, defValue);
	}
	
	/**
	 * 漫游呼叫权限
	 */
	public boolean isEnableRoam() {
		return getBoolean(enableRoam, false);
	}
	
	// EnableSatellite
	private final String enableSatellite = "bEnableSatellite";
	
	// enableSatellitep2p
	private final String enableSatellitep2p = "bEnableSatellitep2p";
	
	/**
	 * 卫星渠道权限
	 * 
	 * @param enableSatellitep2p
	 */
	public void putEnableSatelliteP2P(boolean enableSatellitep2p) {
		putValue(this.enableSatellitep2p, enableSatellitep2p);
	}
	
	/**
	 * 卫星渠道权限
	 * 
	 * @param defValue
	 */
	public boolean isEnableSatelliteP2P(boolean defValue) {
		return getBoolean(enableSatellitep2p, defValue);
	}

	// enableServiceDomainAdmin
	public final String enableServiceDomainAdmin = "enableServiceDomainAdmin";
	
	// enableUserDomainAdmin
	public final String enableUserDomainAdmin = "enableUserDomainAdmin";
	
	// enableWeiboAdmin
	public final String enableWeiboAdmin = "enableWeiboAdmin";
	
	// enableAdmin
	public final String enableAdmin = "enableAdmin";
	
	// enableSelfBuilt
	public final String enableSelfBuilt = "enableSelfBuilt";
	
	// enablePortMedia
	public final String enablePortMedia = "enablePortMedia";

	// 以下字段保存请求修改前预先设置的值
	
	// modifyName
	private final String modifyName = "modifyName";
	
	//modifyPhone
	private final String modifyPhone = "modifyPhone";
	
	// modifyExtNum
	private final String modifyExtNum = "modifyExtNum";

	//modifyIntroduction
	private final String modifyIntroduction = "modifyIntroduction";
	
	/**
	 * Only NAME, PHONE, EXTNUM and INTRODUCTION map to keys; any other type gives an empty key,
	 * which the put, check and remove methods treat as nothing to do.
	 */
	private String getPreModifyKey(UpdateAccountInfoType type){
		String key = "";
		switch (type) {
		case NAME:
			key = modifyName;
			break;
		case PHONE:
			key = modifyPhone;
			break;
		case EXTNUM:
			key = modifyExtNum;
			break;
		case INTRODUCTION:
			key = modifyIntroduction;
			break;
		default:
			break;
		}
		return key;
	}
	
	/**
	 * 保存请求前，本地提前设置为要修改的值
	 * 
	 * @param type
	 * @param cotent
	 */
	public void putPreModifyCotent(UpdateAccountInfoType type, String cotent) {
		String key = getPreModifyKey(type);
		
		if(!StringUtils.isNull(key))
			putValue(key, cotent);
	}
	
	/**
	 * The presence of the key marks a pending edit, so even a stored empty string counts as
	 * modified.
	 */
	public boolean isModify(UpdateAccountInfoType type){
		String key = getPreModifyKey(type);
		
		return StringUtils.isNull(key) ? false : containsKey(key);
	}
	
	public void removePreModifyKey(UpdateAccountInfoType type) {
		String key = getPreModifyKey(type);
		
		if(!StringUtils.isNull(key)) {
			removeKey(key);
			// Each removal commits on its own, so removeAllPreModifyKey commits once per type,
			// four times in total.
			commit();
		}
	}
	
	public void removeAllPreModifyKey() {
		removePreModifyKey(UpdateAccountInfoType.EXTNUM);
		removePreModifyKey(UpdateAccountInfoType.PHONE);
		removePreModifyKey(UpdateAccountInfoType.INTRODUCTION);
		removePreModifyKey(UpdateAccountInfoType.NAME);
	}
	
	public String getPreModify(UpdateAccountInfoType type, String defValue) {
		String key = getPreModifyKey(type);
		// Returns defValue when no pending value has been stored for the type.
		return getString(key, defValue); 
	}
	

}
