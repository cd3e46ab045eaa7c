package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PingYinUtil;

/**
 * 企业用户信息 (weibo user of the platform's address book).
 */
public class TMTWbParseKedaEntUser extends TMtApi {
	public String achMoid;
	public String achJid;
	public String achE164;
	public String achentName;		// 真实姓名
	public String achentMail;		// 企业邮箱
	public String achBrief;
	public boolean bMale;
	public String achDateOfBirth;
	public String achPortrait64;
	public String achPortrait128;
	public String achPortrait256;
	public String achFax;
	public String achextNum;		// 分机号
	public String achMobileNum;
	public String achUserDomainMoid;
	public String achUserDomainName;
	public String achSeat;
	public String achJobNum;
	public String achOfficeLocation;
	public boolean bEnableWeibo;
	public boolean bEnableMeetingsms;
	public boolean bEnableMeeting;
	public boolean bEnableHD;
	public boolean bEnableCall;
	public boolean bEnableRoam;
	public boolean bEnableSatellite;
	public boolean bEnableSatellitep2p;
	public boolean bEnableVRS;
	public boolean bEditName;		// 可修改昵称
	public TMTWbParseKedaDepts tMtWbParseKedaDepts;	// 所属部门

	/**
	 * The mail address up to its "@", or the whole address when it has none.
	 */
	public String getMailName() {
		if (!StringUtils.isNull(achentMail) && achentMail.contains("@")) {
			return achentMail.substring(0, achentMail.indexOf("@"));
		}
		return achentMail;
	}

	/**
	 * A contact for this user: c (a new one when null) with the jid set and updateContact applied.
	 */
	public Contact createContact(Contact c) {
		if (c == null) {
			c = new Contact();
		}
		c.setJid(achJid);
		return updateContact(c);
	}

	/**
	 * Copies the user's profile into the contact and returns it.
	 */
	public Contact updateContact(Contact c) {
		c.setMailName(getMailName());
		c.setE164(achE164);
		c.setMoId(achMoid);
		c.setRealName(achentName);
		c.setFirstSpellRealName(PingYinUtil.converterToFirstSpell(achentName));
		c.setPortraitUrl(achPortrait64);
		c.setDescription(achBrief);
		return c;
	}

	/**
	 * Fills m (a new one when null) with the user's profile, rights and departments.
	 */
	public MemberInfo createMemberInfo(MemberInfo m) {
		if (m == null) {
			m = new MemberInfo();
		}
		m.setMoId(achMoid);
		m.setJid(achJid);
		m.setE164(achE164);
		m.setEntName(achentName);
		m.setEntMail(achentMail);
		m.setBrief(achBrief);
		m.setMale(bMale);
		m.setDateOfBirth(achDateOfBirth);
		m.setPortrait64(achPortrait64);
		m.setPortrait128(achPortrait128);
		m.setPortrait256(achPortrait256);
		m.setFax(achFax);
		m.setExtNum(achextNum);
		m.setMobileNum(achMobileNum);
		m.setUserDomainMoid(achUserDomainMoid);
		m.setUserDomainName(achUserDomainName);
		m.setSeat(achSeat);
		m.setJobNum(achJobNum);
		m.setOfficeLocation(achOfficeLocation);
		m.setEnableWeibo(bEnableWeibo);
		m.setEnableMeetingsms(bEnableMeetingsms);
		m.setEnableMeeting(bEnableMeeting);
		m.setEnableHD(bEnableHD);
		m.setEnableCall(bEnableCall);
		m.setEnableRoam(bEnableRoam);
		m.setEnableSatellite(bEnableSatellite);
		m.setEnableSatellitep2p(bEnableSatellitep2p);
		m.setEnableVRS(bEnableVRS);
		m.setbEditName(bEditName);
		m.setDepts(tMtWbParseKedaDepts == null ? null : tMtWbParseKedaDepts.createDepartmentId());
		return m;
	}

	@Override
	public TMTWbParseKedaEntUser fromJson(String json) {
		return new Gson().fromJson(json, TMTWbParseKedaEntUser.class);
	}
}
