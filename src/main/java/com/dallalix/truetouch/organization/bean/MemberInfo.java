/*
 * Maps one organization member to a row of the memberInfo table through ORM annotations, holding
 * identity, contact, profile and permission-flag fields. Department membership is stored in depts
 * as a JSON array of integer ids: setDepts(List) writes it with Gson, getDeptArr parses it back,
 * and the department helpers resolve those ids through DepartmentDao. getDisplayName and
 * getSingleContact derive display data from the stored fields without changing them. Two members
 * are equal when their moId strings match, and hashCode is built from moId alone to stay
 * consistent with that.
 */
package com.dallalix.truetouch.organization.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.organization.dao.DepartmentDao;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.collection.NullCollection;
import com.pc.utils.pingyin.PingYinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each annotated field maps to the column of the same name in memberInfo, so renaming a column
 * name changes which stored data the field receives.
 */
@Table(name="memberInfo")
public class MemberInfo {

	/**
	 * Primary key in the _id column; it is private and reachable only through get_id and set_id,
	 * unlike the public data fields below.
	 */
	@Id
	@Column(name="_id")
	private int _id;
	
	@Column(name="moId")
	public String moId;			    
	@Column(name="jid")
	public String jid;			
	@Column(name="account")
	public String account;			
	@Column(name="entMail")
	public String entMail;					
	@Column(name="e164")
	public String e164;					
	@Column(name="mobileNum")
	public String mobileNum;				
	@Column(name="userDomainMoid")
	public String userDomainMoid;			
	@Column(name="userDomainName")
	public String userDomainName;    		
	@Column(name="deviceGuid")
	public String deviceGuid;			
	@Column(name="nuServerID")
	public String nuServerID;
	
	@Column(name="deviceType")
	public String deviceType;		    
	@Column(name="isEnable")
	public boolean isEnable;		    
	@Column(name="isLimited")
	public boolean isLimited;		    
	@Column(name="entName")
	public String entName;		        
	@Column(name="brief")
	public String brief;		        
	@Column(name="jobNum")
	public String jobNum;			    
	@Column(name="isMale")
	public boolean isMale;		    
	@Column(name="extNum")
	public String extNum;				
	@Column(name="seat")
	public String seat;		            
	@Column(name="officeLocation")
	public String officeLocation;		
	@Column(name="dateOfBirth")
	public String dateOfBirth;		    
	@Column(name="fax")
	public String fax;	
	
	@Column(name="restrictUsedOn")
	public String restrictUsedOn;	
	@Column(name="portrait64")
	public String portrait64;	
	@Column(name="portrait128")
	public String portrait128;	
	@Column(name="portrait256")
	public String portrait256;
	
	@Column(name="isEnableWeibo")
	public boolean isEnableWeibo;			
	@Column(name="isEnableMeetingsms")
    public boolean isEnableMeetingsms;			 
	@Column(name="isEnableMeeting")
    public boolean isEnableMeeting;		 	
	@Column(name="isEnableHD")
    public boolean isEnableHD;			 
	@Column(name="isEnableCall")
    public boolean isEnableCall;		 
	@Column(name="isEnableRoam")
    public boolean isEnableRoam;			
	@Column(name="isEnableSatellite")
    public boolean isEnableSatellite;	
	@Column(name="isEnableSatellitep2p")
    public boolean isEnableSatellitep2p;	
	@Column(name="isWeiboAdmin")
    public boolean isWeiboAdmin;		
	@Column(name="isMeetingAdmin")
    public boolean isMeetingAdmin;	
	@Column(name="isEnableBMC")
    public boolean isEnableBMC;
	@Column(name="isEnableUMC")
    public boolean isEnableUMC;
	@Column(name="isEnableDCS")
	public boolean isEnableDCS;
	@Column(name="isEnableVRS")
	public boolean isEnableVRS;
	@Column(name="isEnableNM")
	public boolean isEnableNM;
	@Column(name="isEnableVenueMonitor")
    public boolean isEnableVenueMonitor;
	@Column(name="isDefaultUserDomainAdmin")
    public boolean isDefaultUserDomainAdmin;
	@Column(name="isEnableOut")
	public boolean isEnableOut;
	@Column(name="isEnableIncoming")
	public boolean isEnableIncoming;
	@Column(name="isDCSAdmin")
	public boolean isDCSAdmin;
	@Column(name="isVRSAdmin")
	public boolean isVRSAdmin;
	@Column(name="isNMAdmin")
	public boolean isNMAdmin;
	@Column(name="isEnableVideo")
	public boolean isEnableVideo;
	@Column(name="isEnableLive")
	public boolean isEnableLive;
	@Column(name="isEnablePlay")
	public boolean isEnablePlay;
	@Column(name="bEditName")
	public boolean bEditName;
	@Column(name="isCMSApproval")
	public boolean isCMSApproval;
	/** 所属部门id列表的JSON串 */
	@Column(name="depts")
	private String depts;
	
	
	public int get_id() {return _id;}
	public void set_id(int _id) {this._id = _id;}
	public String getMoId() {return moId;}
	public void setMoId(String moId) {this.moId = moId;}
	public String getJid() {return jid;}
	public void setJid(String jid) {this.jid = jid;}
	public String getAccount() {return account;}
	public void setAccount(String account) {this.account = account;}
	public String getEntMail() {return entMail;}
	public void setEntMail(String entMail) {this.entMail = entMail;}
	public String getE164() {return e164;}
	public void setE164(String e164) {this.e164 = e164;}
	public String getMobileNum() {return mobileNum;}
	public void setMobileNum(String mobileNum) {this.mobileNum = mobileNum;}
	public String getUserDomainMoid() {return userDomainMoid;}
	public void setUserDomainMoid(String userDomainMoid) {this.userDomainMoid = userDomainMoid;}
	public String getUserDomainName() {return userDomainName;}
	public void setUserDomainName(String userDomainName) {this.userDomainName = userDomainName;}
	public String getDeviceGuid() {return deviceGuid;}
	public void setDeviceGuid(String deviceGuid) {this.deviceGuid = deviceGuid;}
	public String getNuServerID() {return nuServerID;}
	public void setNuServerID(String nuServerID) {this.nuServerID = nuServerID;}
	public String getDeviceType() {return deviceType;}
	public void setDeviceType(String deviceType) {this.deviceType = deviceType;}
	/**
	 * Boolean fields named isX use accessors that drop the prefix, so isEnable is read by
	 * isEnable() and written by setEnable(); the ORM annotations are on the fields themselves.
	 */
	public boolean isEnable() {return isEnable;}
	public void setEnable(boolean isEnable) {this.isEnable = isEnable;}
	public boolean isLimited() {return isLimited;}
	public void setLimited(boolean isLimited) {this.isLimited = isLimited;}
	public String getEntName() {return entName;}
	
	/**@brief 查询显示名称
	 * @return 以下所有都做非空判定
	 * <ul> 
	 * 	<li>entName -> account -> entMail -> e164 -> moId</li>
	 * </ul>
	 */
	public String getDisplayName() {
		// Takes the first of entName, account, entMail and e164 that StringUtils.isNull does not
		// reject, and otherwise returns moId unchecked, even if it is null. For entMail, only the
		// text before the first "@" is used, so with entName and account rejected, "sales@host"
		// yields "sales". An address without "@" is returned whole.
		return !StringUtils.isNull(entName) ? entName : (
				!StringUtils.isNull(account) ? account : (
						!StringUtils.isNull(entMail) ? (entMail.contains("@") ? entMail.substring(0, entMail.indexOf("@")) : entMail) : (
								!StringUtils.isNull(e164) ? e164 : moId
								)
						)
				);
	}

	public void setEntName(String entName) {this.entName = entName;}
	public String getBrief() {return brief;}
	public void setBrief(String brief) {this.brief = brief;}
	public String getJobNum() {return jobNum;}
	public void setJobNum(String jobNum) {this.jobNum = jobNum;}
	public boolean isMale() {return isMale;}
	public void setMale(boolean isMale) {this.isMale = isMale;}
	public String getExtNum() {return extNum;}
	public void setExtNum(String extNum) {this.extNum = extNum;}
	public String getSeat() {return seat;}
	public void setSeat(String seat) {this.seat = seat;}
	public String getOfficeLocation() {return officeLocation;}
	public void setOfficeLocation(String officeLocation) {this.officeLocation = officeLocation;}
	public String getDateOfBirth() {return dateOfBirth;}
	public void setDateOfBirth(String dateOfBirth) {this.dateOfBirth = dateOfBirth;}
	public String getFax() {return fax;}
	public void setFax(String fax) {this.fax = fax;}
	public String getRestrictUsedOn() {return restrictUsedOn;}
	public void setRestrictUsedOn(String restrictUsedOn) {this.restrictUsedOn = restrictUsedOn;}
	public String getPortrait64() {return portrait64;}
	public void setPortrait64(String portrait64) {this.portrait64 = portrait64;}
	public String  getPortrait128() {return portrait128;}
	public void setPortrait128(String  portrait128) {this.portrait128 = portrait128;}
	public String getPortrait256() {return portrait256;}
	public void setPortrait256(String portrait256) {this.portrait256 = portrait256;}
	public boolean isEnableWeibo() {return isEnableWeibo;}
	public void setEnableWeibo(boolean isEnableWeibo) {this.isEnableWeibo = isEnableWeibo;}
	public boolean  isEnableMeetingsms() {return isEnableMeetingsms;}
	public void setEnableMeetingsms(boolean  isEnableMeetingsms) {this.isEnableMeetingsms = isEnableMeetingsms;}
	public boolean isEnableMeeting() {return isEnableMeeting;}
	public void setEnableMeeting(boolean isEnableMeeting) {this.isEnableMeeting = isEnableMeeting;}
	public boolean isEnableHD() {return isEnableHD;}
	public void setEnableHD(boolean isEnableHD) {this.isEnableHD = isEnableHD;}
	public boolean isEnableCall() {return isEnableCall;}
	public void setEnableCall(boolean isEnableCall) {this.isEnableCall = isEnableCall;}
	public boolean isEnableRoam() {return isEnableRoam;}
	public void setEnableRoam(boolean isEnableRoam) {this.isEnableRoam = isEnableRoam;}
	public boolean isEnableSatellite() {return isEnableSatellite;}
	public void setEnableSatellite(boolean isEnableSatellite) {this.isEnableSatellite = isEnableSatellite;}
	public boolean isEnableSatellitep2p() {return isEnableSatellitep2p;}
	public void setEnableSatellitep2p(boolean isEnableSatellitep2p) {this.isEnableSatellitep2p = isEnableSatellitep2p;}
	public boolean isWeiboAdmin() {return isWeiboAdmin;}
	public void setWeiboAdmin(boolean isWeiboAdmin) {this.isWeiboAdmin = isWeiboAdmin;}
	public boolean isMeetingAdmin() {return isMeetingAdmin;}
	public void setMeetingAdmin(boolean isMeetingAdmin) {this.isMeetingAdmin = isMeetingAdmin;}
	public boolean isEnableBMC() {return isEnableBMC;}
	public void setEnableBMC(boolean isEnableBMC) {this.isEnableBMC = isEnableBMC;}
	public boolean isEnableUMC() {return isEnableUMC;}
	public void setEnableUMC(boolean isEnableUMC) {this.isEnableUMC = isEnableUMC;}
	public boolean isEnableDCS() {return isEnableDCS;}
	public void setEnableDCS(boolean isEnableDCS) {this.isEnableDCS = isEnableDCS;}
	public boolean isEnableVRS() {return isEnableVRS;}
	public void setEnableVRS(boolean isEnableVRS) {this.isEnableVRS = isEnableVRS;}
	public boolean isEnableNM() {return isEnableNM;}
	public void setEnableNM(boolean isEnableNM) {this.isEnableNM = isEnableNM;}
	public boolean isEnableVenueMonitor() {return isEnableVenueMonitor;}
	public void setEnableVenueMonitor(boolean isEnableVenueMonitor) {this.isEnableVenueMonitor = isEnableVenueMonitor;}
	public boolean isDefaultUserDomainAdmin() {return isDefaultUserDomainAdmin;}
	public void setDefaultUserDomainAdmin(boolean isDefaultUserDomainAdmin) {this.isDefaultUserDomainAdmin = isDefaultUserDomainAdmin;}
	public boolean isEnableOut(){return isEnableOut;}
	public void setEnableOut(boolean isEnableOut){this.isEnableOut=isEnableOut;}
	public boolean isEnableIncoming() { return isEnableIncoming; }
	public void setEnableIncoming(boolean isEnableIncoming){this.isEnableIncoming = isEnableIncoming;}
	public boolean isDCSAdmin() {return isDCSAdmin;}
	public void setDCSAdmin(boolean isDCSAdmin) {this.isDCSAdmin = isDCSAdmin;}
	public boolean isVRSAdmin() {return isVRSAdmin;}
	public void setVRSAdmin(boolean isVRSAdmin) {this.isVRSAdmin = isVRSAdmin;}
	public boolean isNMAdmin() {return isNMAdmin;}
	public void setNMAdmin(boolean isNMAdmin) {this.isNMAdmin = isNMAdmin;}
	public boolean isEnableVideo() { return isEnableVideo; }
	public void setEnableVideo(boolean isEnableVideo) { this.isEnableVideo = isEnableVideo;}
	public boolean isEnableLive() { return isEnableLive; }
	public void setEnableLive(boolean isEnableLive) { this.isEnableLive = isEnableLive; }
	public boolean isEnablePlay() { return isEnablePlay; }
	public void setEnablePlay(boolean isEnablePlay) { this.isEnablePlay = isEnablePlay; }
	/**
	 * This flag's accessors are isbEditName and setbEditName, which break the isX/setX pattern the
	 * other flags follow.
	 */
	public boolean isbEditName(){return bEditName;}
	public void setbEditName(boolean bEditName){this.bEditName=bEditName;}
	
	
	public boolean isCMSApproval() {return isCMSApproval;}
	public void setCMSApproval(boolean isCMSApproval) {this.isCMSApproval = isCMSApproval;}
	/** 部门id列表的JSON串，为null时返回空串 */
	public String getDepts() {return depts == null ? "" : depts;}
	/**
	 * Stores the string as given, with no check that it is JSON. Text that Gson cannot parse later
	 * makes getDeptArr return null, which callers treat as having no departments.
	 */
	public void setDepts(String depts) {this.depts = depts;}
	
	/**
	 * Serializes a list of department ids into depts. For example, [3, 7] is stored as "[3,7]".
	 */
	public void setDepts(List<Integer> depts) {
		// A null or empty list is stored as "" rather than "[]", so getDepts returns "" and
		// getDeptArr hands on whatever StringUtils.isNull decides for an empty string.
		if(depts == null || depts.isEmpty()) {
			this.depts = "";
		} else {
			try {
				// removeAll changes the caller's own list, dropping every element that the
				// NullCollection instance matches before it is serialized.
				depts.removeAll(new NullCollection());
				// Any exception from removeAll or toJson is swallowed, for example the
				// UnsupportedOperationException that an unmodifiable list raises, and depts then
				// keeps its earlier value.
				this.depts = new Gson().toJson(depts);
			} catch (Exception e) {}
		}
		
	};
	
	
	/**@brief 仅获取我的bilngService协议内部组织架构成员的部门结点组
	 * <ul>
	 * 	<li>注意：非BilngService架构，请事先保证depts字段和<指块>中字段是匹配上的，或考虑返回结点ids取代返回部门数据对象</li>
	 * </ul>
	 */
	public List<Integer> getDeptArr() {
	    // Returns null, not an empty list, both when nothing is stored and when parsing fails.
	    // Every caller in this class checks for null before it checks size.
	    List<Integer> displays = null;
	    // This covers a never-set field and any value that StringUtils.isNull rejects, and it
	    // skips the parse.
	    if(StringUtils.isNull(depts)) {
	        return displays;
	    }
        try {
            // The TypeToken passes the full List<Integer> type to Gson. Without it, Gson would
            // build its default number type for the elements in place of Integer. For example,
            // "[3,7]" yields [3, 7].
            displays = new Gson().fromJson(depts, new TypeToken<List<Integer>>(){}.getType());
        } catch (Exception e) {
            // A malformed string gives the same result as no departments.
            displays = null;
        }
        return displays;
    }



	/**@brief 仅获取我的bilngService协议内部组织架构成员的部门<基础>接口
     * @see {@link #setDepts(String)}
     * <ul>
     *  <li>注意：非BilngService架构，请事先保证depts字段和<指块>中字段是匹配上的，或考虑返回结点ids取代返回部门数据对象</li>
     * </ul>
     */
    public List<Department> getDepartmentArr() {
        // Always returns a mutable list, never null, so callers can iterate over the result
        // without a null check.
        List<Department> rst = new ArrayList<Department>();
        List<Integer> deptArr = getDeptArr();
        if(deptArr == null || deptArr.size() == 0) {
            return rst;
        }
        
        // One DAO instance serves every lookup in the loop.
        final DepartmentDao dao = new DepartmentDao();
        for (int did : deptArr) {
            // Ids are looked up in stored order, so the result keeps the order of depts. Each id
            // is auto-unboxed from the parsed list.
            Department d = dao.queryByDepartmentId(did);
            // Ids that the DAO cannot resolve (null) are skipped. Departments equal to one already
            // collected are also skipped, as judged by Department.equals, so the result can be
            // shorter than the id list.
            if(d != null && !rst.contains(d)) {
                rst.add(d);
            }
        }
        
        return rst;
	}
	
	
	/**@brief 仅获取我的bilngService协议内部组织架构成员的部门<基础>接口
	 * @see {@link #setDepts(String)}
	 * <ul>
	 *  <li>注意：非BilngService架构，请事先保证depts字段和<指块>中字段是匹配上的，或考虑返回结点ids取代返回部门数据对象</li>
	 * </ul>
	 */
	public int getFirstDept() {
	    // 0 is the result when there are no stored ids or parsing fails. For example, "[5,9]"
	    // gives 5 and "" gives 0.
	    int firstDept = 0;
	    final List<Integer> ds = getDeptArr();
	    if(ds != null && ds.size() != 0) {
	        firstDept = ds.get(0);
	    }
        return firstDept;	    
	}
	
	
	/**@brief 仅获取我的bilngService协议内部组织架构成员的部门<基础>接口
     * @see {@link #setDepts(String)}
     * <ul>
     *  <li>注意：非BilngService架构，请事先保证depts字段和<指块>中字段是匹配上的，或考虑返回结点ids取代返回部门数据对象</li>
     * </ul>
     */
	public Department getFirstDepartment() {
	    // Returns null when there are no ids. Otherwise it returns whatever the DAO gives for the
	    // first id only, and later ids are not tried even if that lookup finds nothing.
	    Department firstDept = null;
	    final List<Integer> ds = getDeptArr();
        if(ds != null && ds.size() != 0) {
            firstDept = new DepartmentDao().queryByDepartmentId(ds.get(0));
        }
        
        return firstDept;
	}
	
	/**@brief 对应此成员
	 */
    public Contact getSingleContact() {
        // Uses the ordinal of EmStateLocal.invalid as the status argument.
        return getSingleContact(EmStateLocal.invalid.ordinal());
    }
    
	/**@brief 对应此成员
	 * @param status 会话状态
	 */
	public Contact getSingleContact(int status) {
	    // Builds a new Contact on each call by copying this member's jid, moId, e164 and 64-pixel
	    // portrait. Changes to the Contact do not write back to the member.
	    Contact c = new Contact();
        c.setJid(jid);
        c.setMoId(moId);
        c.setE164(e164);
        // entName is used both as the mark name and as the input to PingYinUtil for the spelling
        // field, so a blank entName leaves both derived from the same blank value.
        c.setMarkName(entName);
        c.setPortraitUrl(portrait64);
        c.setFirstSpellMakeName(PingYinUtil.getPingYin(entName));

        // mailName is set only when entMail contains "@", and then to the part before the first
        // one, as in getDisplayName. Otherwise it keeps the Contact's default.
        if(!StringUtils.isNull(entMail) && entMail.contains("@")) {
            c.setMailName(entMail.substring(0, entMail.indexOf("@")));
        }
        
        return c;
	}
	
	/**
	 * Equality depends only on moId through StringUtils.equals, so two rows with different _id but
	 * the same moId are treated as the same member. This matters for list contains checks and
	 * hash-based collections.
	 */
	@Override
	public boolean equals(Object o) {
	    
	    // A null argument is passed to Object.equals, which returns false for null.
	    if(o == null) {
	        return super.equals(o);
	    }
	    
	    MemberInfo member = (MemberInfo) o;
	    return StringUtils.equals(member.getMoId(), getMoId());
	}
	
    @Override
    public int hashCode() {
        // The hash takes moId alone, the field equals compares, through HashCodeHelper. If that
        // throws, the identity hash from Object is used instead.
        int code = 0;
        try {
            code = HashCodeHelper.getInstance()
                    .appendObj(getMoId())
                    .getHashCode();
        } catch (Exception e) {
            code = super.hashCode();
        }
        return code;
    }
}
