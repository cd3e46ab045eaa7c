/*
 * Models one contact row of the "contacts" table and holds its identity, display name, presence
 * and avatar logic. The moId is resolved lazily from jid and then cached in the field, and equals,
 * hashCode and toString all read it, so two contacts are equal when their resolved moIds match.
 * Presence comes from ContactStateManager by jid, except telephone and FXO members, which
 * getStatus always reports as online; the status checks, default avatar choice, graying and
 * display all build on getStatus. Avatars are read from a file in the head directory named by the
 * portrait URL's cache key, decoded directly by getHeadDrawable or loaded through
 * PcImageDownloader by displayHeadDrawable, with drawable resources as the fallback.
 */
package com.dallalix.truetouch.contact.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.status.StatusUtil;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouchlibs.R;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.imgs.download.PcImageDownloadCache;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.file.FileUtil;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.pingyin.PingYinUtil;
import com.pc.utils.pingyin.PinyinComparator;

/**
 * <p>
 * <b>联系人</b>
 * </p>
 * <ul>
 * <li>moId：账号</li>
 * <li>jid：逻辑账号</li>
 * <li>sn：联系人SN号</li>
 * <li>description：联系人描述</li>
 * <li>portraitUrl：头像地址</li>
 * </ul>
 * 
 */
@Table(name = "contacts")
public class Contact implements Comparable<Contact> {

	/**
	 * Primary key for the ORM; the int default 0 stays until a value is set.
	 */
	@Column(name = "_id")
    @Id
    private int _id;
	
    /**
     * Logical account, stored in the "MemberNo" column; presence lookups and moId resolution are
     * keyed on it.
     */
    @Column(name = "MemberNo")
    private String jid;

    /**
     * Can start empty and be filled in later by getMoId or forceMoId from jid, so reading the
     * field directly can give null where the getters would not.
     */
    @Column(name = "moId")
    private String moId;
	
	@Column(name = "MemberSn")
    // Member SN
    private String sn;
    
	@Column(name = "GroupSn")
    // group sn if has
    private String groupSn;
    
	@Column(name = "MarkName")
    // remark name if has
    private String markName;

    /**
     * Precomputed initials of markName, returned by getFirstSpellName when a remark name is set.
     */
    @Column(name = "firstSpellMakeName")
    private String firstSpellMakeName;
	
    /**
     * Compared against EmMtMemberType ordinals, so it must hold an ordinal of that enum.
     */
    @Column(name = "MemberType")
    private int memberType;

    @Column(name = "BitRate")
    private int bitRate;
	
    @Column(name = "realName")
    private String realName; // name

    @Column(name = "mailName")
    private String mailName; // name
    
    /**
     * Precomputed initials of realName, returned by getFirstSpellName when there is no remark name
     * but there is a real name.
     */
    @Column(name = "firstSpellRealName")
    private String firstSpellRealName;
    
    @Column(name = "description")
    private String description; // description
    
    /**
     * Source of the cache key that names the local avatar file, so changing it points the contact
     * at a different file.
     */
    @Column(name = "portraitUrl")
    private String portraitUrl; // Head portrait URL
    
    @Column(name = "e164")
    private String e164;
    
    
    public Contact() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    
	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}
	
	/**
	 * Tries the Jid2MoidManager cache first, then converts jid statically, and stores the result
	 * so later calls skip both lookups. If both give nothing the field stays empty and the lookup
	 * runs again on the next call.
	 */
	public String getMoId() {
		if(StringUtils.isNull(moId)){
			// Get cached moid
			moId = new Jid2MoidManager().getMoid(jid);
			
			if(StringUtils.isNull(moId)){
				moId = Jid2MoidManager.jid2Moid(jid);
			}
		}
		
		return moId;
	}

	public void setMoId(String moId) {
		this.moId = moId;
	}

	
	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	

	public String getGroupSn() {
		return groupSn;
	}

	public void setGroupSn(String groupSn) {
		this.groupSn = groupSn;
	}
	
	public String getMarkName() {
		return markName;
	}
	
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	
	public String getFirstSpellMakeName() {
		return firstSpellMakeName;
	}

	public void setFirstSpellMakeName(String firstSpellMakeName) {
		this.firstSpellMakeName = firstSpellMakeName;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}
	
	public int getBitRate() {
		return bitRate;
	}
	
	public void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}

	
	public String getRealName() {
		return realName;
	}
	
	public String getMailName() {
		return mailName;
	}

	public void setMailName(String mailName) {
		this.mailName = mailName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getFirstSpellRealName() {
		return firstSpellRealName;
	}

	public void setFirstSpellRealName(String firstSpellRealName) {
		this.firstSpellRealName = firstSpellRealName;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Falls back to the string resource defResId, read through the application context, when the
	 * description is null or empty.
	 */
	public String getDescription(int defResId) {
		return !StringUtils.isNull(description) ? description : TTBaseApplicationImpl.getApplication().getString(defResId);
	}
	
	public String getDescription(String def) {
		return !StringUtils.isNull(description) ? description : def;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	
    public String getE164() {
		return e164;
	}

	public void setE164(String e164) {
		this.e164 = e164;
	}

	@Override
	public String toString() {
		// Uses the contact's moId as its text; if none can be resolved, it falls back to Object's
		// class-and-hash form.
		String Moid = forceMoId();
		if(StringUtils.isNull(Moid)){
			Moid = super.toString();
		}
		
		return Moid;
	}

    @Override
    public boolean equals(Object obj) {
        // Equality is by resolved moId only: a non-Contact argument throws a ClassCastException
        // that is caught, giving false, and a contact whose moId resolves empty equals nothing.
        // Calling this can also fill in moId on both objects.
        if (obj != null) 
        {
            try 
            {
            	Contact contact = (Contact) obj;
                return contact != null && !StringUtils.isNull(contact.getMoId()) && contact.getMoId().equals(getMoId());
            } 
            catch (Exception e) 
            {
            }
        }
        
        return false;
    }
    
    @Override
    public int hashCode(){
    	try {
        	// Hashes the same resolved moId that equals compares, so equal contacts hash alike; if
        	// hashing throws, it falls back to the identity hash.
        	return HashCodeHelper.getInstance().appendObj(getMoId()).getHashCode();
		} catch (Exception e) {
			return super.hashCode();
		}
    }
    
    /**
     * <p>
     * Function:Gets the file name associated with the cached image file
     * </p>
     */
	public String getFilename(){
    	// Returns "" when there is no portrait URL, so callers get an empty name rather than null.
    	return StringUtils.isNull(portraitUrl) ? "" : PcImageDownloadCache.getCacheKey(portraitUrl);
    }

	
	/**
	 * <p>
	 * Function:Access to the file path
	 * </p>
	 */
	public String getAbsolutePath() {
		// Builds the avatar path from the head directory plus the URL's cache key. This is the
		// same directory that displayHeadDrawable gives the downloader, and "" means no URL.
		return StringUtils.isNull(portraitUrl) ? "" : new TTPathManager().getHeadDir() + PcImageDownloadCache.getCacheKey(portraitUrl);
	}
	
	/**
	 * <p>
	 * Function: From state management to get contact status
	 * </p>
	 */
	public int getStatus() {
		// Telephone and FXO members have no presence entry here and always read as online; every
		// other member takes the highest state ContactStateManager holds for its jid.
		return memberType == EmMtMemberType.EM_MEMBER_TELEPHONE.ordinal() ? EmStateLocal.online.ordinal() :
			    memberType == EmMtMemberType.EM_MEMBER_FXO.ordinal() ? EmStateLocal.online.ordinal() :
			    	ContactStateManager.getMaxState(jid);
	}
	
	/**
	 * <p>
	 * Function: From state management to get contact status, and returns the status corresponding to the logo
	 * </p>
	 */
	public Drawable getStatuDrawable(Context context) {
		return EmStateLocal.getStatuDrawable(context, getStatus());
	}
	
	/**
	 * <p>
	 * Function: From state management to get contact status, and returns the status corresponding to the logo
	 * </p>
	 */
	public int getStatuResid(Context context) {
		return EmStateLocal.getStatuResid(context, getStatus());
	}
	
	/**
	 * <p>
	 * Function: Contacts or PSTN
	 * </p>
	 */
	public boolean isTelContact() {
		// True for telephone or FXO member types. This choice drives the fixed online status, the
		// tel_contact avatar and the ordering in compareTo.
		return memberType == EmMtMemberType.EM_MEMBER_TELEPHONE.ordinal() ||
			   memberType == EmMtMemberType.EM_MEMBER_FXO.ordinal();
	}
	
    
    /**
     * <p>
     * Function:Obtain the corresponding name
     * </p>
     * <ul>
     * <li>1、the remark</li>
     * <li>2、real name</li>
     * <li>3、email name</li>
     * </ul>
     */
    public String getName() {
    	return getName(false);
    }
    
    
    /**
     * <p>
     * Function:Obtain the corresponding name(can display moId)
     * </p>
     * <ul>
     * <li>1、the remark</li>
     * <li>2、real name</li>
     * <li>3、email name</li>
     * <li>If allowed to display the moId, and realName, nickname is empty at this time show moId.</li>
     * </ul>
     */
    public String getName(boolean dispalyMoid) {
    	// Goes through remark, real and mail names in that order and returns the first non-empty
    	// one; the jid-derived moId is only used when asked for. Every path returns a String and
    	// never null, and the derived moId is not stored in the field.
    	if (!StringUtils.isNull(markName)) {
    		return markName;
		} else if (!StringUtils.isNull(realName)) {
			return realName;
		} else if (!StringUtils.isNull(mailName)) {
			return mailName;
		}else if (dispalyMoid && !StringUtils.isNull(jid)) {
			String moId = Jid2MoidManager.jid2Moid(jid);
			return moId == null ? "" : moId;
		}else {
			return "";
		}
	}
    
    /**
     * <p>
     * Function: To obtain spell name
     * </p>
     */
    public String getSpellName() {
    	// Computes initials on each call from whatever getName picks, unlike getFirstSpellName,
    	// which reads stored values.
    	return PingYinUtil.converterToFirstSpell(getName());
	}
    
    /**
	 * <p>
	 * Function: To obtain the initials
	 * </p>
	 */
	public String getFirstSpellName() {
		// Matches getName's priority but returns the stored initials for the chosen field; with
		// only a mail name set it returns mailName itself. For example, markName "Li" returns
		// firstSpellMakeName even if realName is also set.
		return !StringUtils.isNull(markName) ? firstSpellMakeName : !StringUtils.isNull(realName) ? firstSpellRealName : mailName;
	}
	
	/**
     * <p>
     * Function:User online?
     * </p>
     */
    public boolean isOnline() {
    	return getStatus() == EmStateLocal.online.ordinal();
    }
    
    /**
     * <p>
     * Function:User offline?
     * </p>
     */
    public boolean isOffline() {
    	return getStatus() == EmStateLocal.offline.ordinal();
    }
    
    /**
     * <p>
     * Function:User status not offline?
     * </p>
     */
    public boolean isNotOffline() {
    	// Delegates the meaning of "not offline" to StatusUtil instead of comparing a single
    	// state.
    	return StatusUtil.isNotOffline(getStatus());
    }
    
    
    /**
     * <p>
     * Function:conference statu?
     * </p>
     */
    public boolean isConfStatus() {
    	int status = getStatus();
    	// True for online, leave or offline, and false for states such as conference, no_disturb
    	// or invalid.
    	return status == EmStateLocal.online.ordinal() || 
    			status == EmStateLocal.leave.ordinal() || 
    			status == EmStateLocal.offline.ordinal();
    }
    
    /**
     * <p>
     * Function:In conference?
     * </p>
     */
    public boolean isConference() {
    	return getStatus() == EmStateLocal.conference.ordinal();
    }
    
    /**
     * <p>
     * Function:users isNoDisturbing?
     * </p>
     */
    public boolean isNoDisturb() {
    	return getStatus() == EmStateLocal.no_disturb.ordinal();
    }
    
    /**
     * <p>
     * Function:users On leave？
     * </p>
     */
    public boolean isLeave() {
    	return getStatus() == EmStateLocal.leave.ordinal();
    }
    
    
    /**
     * <p>
     * Function:users is invalid？
     * </p>
     */
    public boolean isStateInvalid() {
    	return getStatus() == EmStateLocal.invalid.ordinal();
    }
    
    
    /**
     * <p>
     * Function:Check to see if they already query member information
     * </p>
     */
    public boolean isQueriedMemberInfo() {
    	// Treats telephone contacts and invalid-state contacts as already queried, since there is
    	// no member info to fetch for them. For others, any non-empty real name, description,
    	// portrait URL or mail name counts as proof of a query.
    	return isTelContact() ||
    		   isStateInvalid() ||
    		   (realName != null && realName.length() > 0) ||
    		   (description != null && description.length() > 0) ||
    		   (portraitUrl != null && portraitUrl.length() > 0) ||
    		   (mailName != null && mailName.length() > 0);
    }
    
    
    /**
     * <p>
     * Function: Force to get moId
     * </p>
     */
    public String forceMoId(){
    	// Does the same lazy lookup as getMoId, but checks null and zero length directly; toString
    	// uses this path.
    	if(moId == null || moId.length() == 0){
    		moId = new Jid2MoidManager().getMoid(jid);
    		if(moId == null || moId.length() == 0){
    			moId = Jid2MoidManager.jid2Moid(jid);
    		}
    	}
    	
		return moId;
	}
	
    
    /**
     * <p>
     * Function: Head is the default portrait
     * </p>
     */
	public boolean isDefaultPortrait() {
		// Uses the default image when the contact is a phone contact, has no URL, or has no
		// downloaded file at getAbsolutePath yet.
		return isTelContact() || StringUtils.isNull(portraitUrl) || !FileUtil.existsFile(getAbsolutePath());
	}
	
	/**
	 * <p>
	 * Function: Get the default portrait
	 * </p>
	 */
    public Bitmap getDefaultHeadDrawable(boolean bDistinguishStatus) {
		// Decodes the resource picked by getDefaultHeadResId; unlike a decoded avatar file, it is
		// neither grayed nor cropped to a circle here.
		return ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), getDefaultHeadResId(bDistinguishStatus));
    }
    
	/**
	 * <p>
	 * Function: Get the default portrait id.
	 * </p>
	 */
    public int getDefaultHeadResId(boolean bDistinguishStatus) {
		int id = -1;
		
		// Telephone contacts always get tel_contact whatever the status flag is; without status
		// distinction every other contact gets the online image.
		if(isTelContact())
			id = R.drawable.tel_contact;
		else if (!bDistinguishStatus) {
			id = R.drawable.head_default_online;
		} 
		else 
		{
			int state = getStatus();
			// Only offline and invalid count as not online, so leave, conference and no_disturb
			// still show the online image.
			boolean online = state != EmStateLocal.offline.ordinal() && 
							 state != EmStateLocal.invalid.ordinal();
			
			id = !online ? R.drawable.head_default_offline : R.drawable.head_default_online;
		}
		
		return id;
    }
	 
    /**
	 * <p>
	 * Function: Get the default portrait id for the given status
	 * </p>
	 */
    public int getDefaultHeadResId(int onlineStatu) {
		int id = -1;
		
		if(isTelContact())
			id = R.drawable.tel_contact;
		else {
			
			// Same rule as the boolean overload, but it uses the status passed in instead of
			// calling getStatus.
			boolean online = onlineStatu != EmStateLocal.offline.ordinal() && 
							 onlineStatu != EmStateLocal.invalid.ordinal();
			
			id = !online ? R.drawable.head_default_offline : R.drawable.head_default_online;
		}
		
		return id;
    }
    
    /**
     * <p>
     * Function:Access to user avatar
     * </p>
     */
    public Bitmap getHeadDrawable(boolean bDistinguishStatus) {
		return getHeadDrawable(true, bDistinguishStatus);
    }
    
    /**
     * <p>
     * Function: Get user portrait for the given status (grey when offline)
     * </p>
     */
    public Bitmap getHeadDrawable(int onlineStatu) {
    	// Offline and invalid count as not online for the status passed in; this only decides
    	// whether a decoded file is grayed.
    	boolean online = onlineStatu != EmStateLocal.offline.ordinal() && 
    					 onlineStatu != EmStateLocal.invalid.ordinal();
    	
		Bitmap btp = null;
		if(isTelContact()){
			btp = ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.tel_contact);
		}
		else if (!PcSDcardUtil.isCanUseSD())
		{
			btp = ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), getDefaultHeadResId(onlineStatu));
		}
		else 
	    {
			String pathName = getAbsolutePath();
			if(StringUtils.isNull(pathName)){
				btp = ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), getDefaultHeadResId(onlineStatu));
			}
			else{
				// A file that is missing or can't be decoded gives null and falls back to the
				// default resource; only a decoded file is grayed and cropped to a circle.
				btp = ImageUtil.decodeFile(pathName);
				if (btp == null){
					btp = ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), getDefaultHeadResId(onlineStatu));
				}
				else 
				{
					if(!online){
						btp = ImageUtil.grayBitmap(btp, 0.0F);
					}
					
					btp = ImageUtil.createCircleBimap(btp);
				}
			}
	    }

		return btp;
    }

    /**
     * <p>
     * Function:Access to user avatar
     * </p>
     */
	public Bitmap getHeadDrawable(boolean bDefault, boolean bDistinguishStatus) {
    	
    	// Because && binds tighter than ||, online is false for an invalid status whatever
    	// bDistinguishStatus is, and false for offline only when bDistinguishStatus is set.
    	// Graying below also needs bDistinguishStatus, so an invalid contact with the flag off
    	// keeps its colors.
    	boolean online = !(bDistinguishStatus && getStatus() == EmStateLocal.offline.ordinal()
        						|| getStatus() == EmStateLocal.invalid.ordinal());
    	
		Bitmap btp = null;
		// Phone contacts and no-storage cases always return a default bitmap, even when bDefault
		// is false.
		if(isTelContact()){
			btp = getDefaultHeadDrawable(bDistinguishStatus);
		}
		else if (!PcSDcardUtil.isCanUseSD())
		{
			btp = getDefaultHeadDrawable(bDistinguishStatus);
		}
		else 
	    {
			String pathName = getAbsolutePath();
			if(StringUtils.isNull(pathName)){
				// With bDefault false this returns null, so callers must handle a missing avatar.
				btp = bDefault ? getDefaultHeadDrawable(bDistinguishStatus) : null;
			}
			else{
				
				btp = ImageUtil.decodeFile(pathName);
				if (btp == null){
					btp = bDefault ? getDefaultHeadDrawable(bDistinguishStatus) : null;
				}
				else 
				{
					if(bDistinguishStatus && !online){
						btp = ImageUtil.grayBitmap(btp, 0.0F);
					}
					
					btp = ImageUtil.createCircleBimap(btp);
				}
			}
	    }

		return btp;
    }
    
    /**
     * <p>
     * Function:According to the portrait path to download contact portrait
     * </p>
     */
    public void displayHeadDrawable(PcImageDownloader imageDownloader, ImageView view, boolean bDistinguishStatus) {
    	displayHeadDrawable(imageDownloader, view, bDistinguishStatus, true);
    }
    
    /**
     * <p>
     * Function:According to the portrait path to download contact portrait
     * </p>
     */
    @SuppressWarnings("deprecation")
	public void displayHeadDrawable(PcImageDownloader imageDownloader, ImageView view, boolean bDistinguishStatus, boolean animation) {
    	// Does nothing for a null view.
    	if(view == null)
    		return;
    	
		if(isDefaultPortrait()){
			// Default avatars skip the downloader and are set straight from resources; with
			// animation on they fade in over 200 ms through a TransitionDrawable.
			Drawable drawable =  TTBaseApplicationImpl.getApplication().getResources().getDrawable(getDefaultHeadResId(bDistinguishStatus));
			if(animation){
				TransitionDrawable d = ImageUtil.drawableToTransitionDrawable(drawable);
				view.setImageDrawable(d);
				d.startTransition(200);
    		}else{
    			view.setImageDrawable(drawable);
    		}
    	}
    	else if(imageDownloader != null){
    		
    		// Here the || binds outside the flag, so an invalid contact is grayed even when
    		// bDistinguishStatus is false, unlike getHeadDrawable.
    		imageDownloader.setGrayAtDiaplay(bDistinguishStatus && getStatus() == EmStateLocal.offline.ordinal() 
													||  getStatus() == EmStateLocal.invalid.ordinal());
    		// All of these settings are applied to the shared downloader before display, so they
    		// must be set on each call; otherwise values from an earlier contact would carry over.
    		imageDownloader.setCircleAtDisplay(true);
    		imageDownloader.setAnimation(animation);
        	imageDownloader.setDir(new TTPathManager().getHeadDir());
        	imageDownloader.setType(EmImageOperationType.ORIGINALIMG);
        	imageDownloader.display(view, getPortraitUrl());
    	}
    }
    
    @Override
    public int compareTo(Contact another) {
    	try {
    		
    		// The checks run in order: same object, then null, then status, then type, then name.
    		// A null argument gets -1, so in an ascending sort this contact comes before it.
    		if(this == another)
    			return 0;
    		
    		if(another == null)
    			return -1;
    		
        	// Reads the raw max state by jid and not getStatus, so telephone and FXO contacts are
        	// ordered by their stored state rather than being forced online.
        	int status = ContactStateManager.getMaxState(jid);
        	int anotherStatus = ContactStateManager.getMaxState(another.getJid());
        	
        	// Compared online status
			if(anotherStatus == status)
			{
				// Consistent status
				
				// Judging type
				if(another.isTelContact() == isTelContact()){
					// The same type, compare the name size
					return compareToName(getName(), another.getName());
				}else{
					// Returning 1 puts this contact after the telephone contact in an ascending
					// sort, so with equal status telephone contacts come first.
					if(another.isTelContact())
						// Telephone contact is ranked after
						return 1;
					if(isTelContact())
						return -1;
					
					return compareToName(getName(), another.getName());
				}
			}else{
				// A lower state value sorts first: if this contact's state is 3 and the other's is
				// 1, the result is 1 and the other contact goes first.
				if(anotherStatus < status)
					return 1;
				return -1;
			}
		} catch (Exception e) {
			// Any exception thrown during comparison makes the two contacts compare as equal.
			return 0;
		}
    }
    
    /**
     * <p>
     * Function:Compare two names
     * </p>
     */
    private int compareToName(String n1, String n2){
    	// Equal names give 0. An empty n2 gives 1, which puts n1 after it; otherwise the names are
    	// compared by pinyin.
    	if(!StringUtils.equals(n1, n2)){
    		if(StringUtils.isNull(n2))
				// Empty names sort last
				return 1;
			if(StringUtils.isNull(n1))
				return -1;
			
			return new PinyinComparator(false).compare(n1, n2);
    	}
    	
    	return 0;
    }
}
