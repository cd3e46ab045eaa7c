/*
 * Stores H.323-style address book entries, each with a uuid, an E.164 number, an IP address, an
 * alias and a type, as rows of the "contacts" table. The type is an EmContactType ordinal that
 * marks the entry as a local contact or a terminal endpoint. getName and vBrief choose a main and
 * a secondary display line from whichever of alias, e164 and ipAddr are set. Sorting is by pinyin
 * name, and equality matches on uuid or on _id.
 */
package com.dallalix.truetouch.contact.bean;

import android.graphics.Bitmap;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouchlibs.R;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.math.GUIDUtil;
import com.pc.utils.pingyin.PinyinComparator;

/**
 * <p>
 * <b>ContactH323</b>
 * </p>
 * 
 */
@Table(name = "contacts")
public class ContactH323 implements Comparable<ContactH323> {

	@Column(name = "_id")
    @Id
    private int _id;
	
    /**
     * Identity used by equals when non-empty; autoSetUUID fills it in.
     */
    @Column(name = "uuid")
    private String uuid;

    @Column(name = "e164")
    private String e164;
    
    @Column(name = "ipAddr")
    private String ipAddr;
    
    @Column(name = "alias")
    private String alias; // name
    
	@Column(name = "type")
    private int type; // EmContactType ordinal
    
    
    public ContactH323() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getE164() {
		return e164;
	}

	public void setE164(String e164) {
		this.e164 = e164;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * <p>
	 * Function:Local Contacts
	 * </p>
	 */
	public boolean isLocalContact() {
		return this.type == EmContactType.localcontact.ordinal();
	}
	
	/**
	 * <p>
	 * Function:Endpoints in the terminal
	 * </p>
	 */
	public boolean isTagtMtAddr() {
		return type == EmContactType.tagtmtaddr.ordinal();
	}
	
	/**
	 * <p>
	 * Function:Local Contacts
	 * </p>
	 */
	public void setIsLocalContact(boolean isLocalContact) {
		// Passing false sets the terminal endpoint type, so after either setter type holds one of
		// those two values.
		if(isLocalContact)
			type = EmContactType.localcontact.ordinal();
		else
			type = EmContactType.tagtmtaddr.ordinal();
	}
	
	/**
	 * <p>
	 * Function: Endpoints put on the terminal
	 * </p>
	 */
	public void setIsTagtMtAddr(boolean isTagtMtAddr) {
		if(isTagtMtAddr)
			type = EmContactType.tagtmtaddr.ordinal();
		else
			type = EmContactType.localcontact.ordinal();
	}
	
    /**
     * <p>
     * Function:Obtain the corresponding name
     * </p>
     * <ul>
     * <li>1、the alias</li>
     * <li>2、e164</li>
     * <li>3、ipAddr</li>
     * </ul>
     */
    public String getName() {
    	// Picks alias, then e164, then ipAddr, and returns "" rather than null when all are empty.
    	if (!StringUtils.isNull(alias)) {
    		return alias;
		} else if (!StringUtils.isNull(e164)) {
			return e164;
		} else if (!StringUtils.isNull(ipAddr)) {
			return ipAddr;
		}
		else {
			return "";
		}
	}
    
    
    /**
     * <p>
     * Function:To obtain a summary
     * </p>
     */
    public String vBrief() {
    	// Gives the secondary line: e164 when it is set and ipAddr is not, or when alias is also
    	// set; otherwise ipAddr. For example, alias empty with both e164 and ipAddr set gives
    	// ipAddr, while getName shows e164. With only an alias, or nothing set, it returns "".
    	String brief = "";
        // show e164 default
		if (!StringUtils.isNull(alias) && !StringUtils.isNull(e164) && !StringUtils.isNull(ipAddr)) {
			brief = getE164();
		}else if (!StringUtils.isNull(alias) && !StringUtils.isNull(e164) && StringUtils.isNull(ipAddr)) {
			brief = getE164();
		}else if (StringUtils.isNull(alias) && !StringUtils.isNull(e164) && StringUtils.isNull(ipAddr)) {
			brief = getE164();
		}
		else if (!StringUtils.isNull(alias) && StringUtils.isNull(e164) && !StringUtils.isNull(ipAddr)) {
			brief = getIpAddr();
		}
		else if (StringUtils.isNull(alias) && !StringUtils.isNull(e164) && !StringUtils.isNull(ipAddr)) {
			// Show IpAddr
			brief = getIpAddr();
		}
		else if (StringUtils.isNull(alias) && StringUtils.isNull(e164) && !StringUtils.isNull(ipAddr)) {
			brief = getIpAddr();
		}
		
		return brief;
    }
    
	/**
	 * <p>
	 * Function:To automatically generate the UUID
	 * </p>
	 */
    public void autoSetUUID() {
		// Overwrites any existing uuid, which changes how equals matches this entry.
		uuid = GUIDUtil.guid();
	}
    
    
    @Override
    public int compareTo(ContactH323 another) {
    	try {
    		if(another == null)
    			return -1;
    		
    		// A null argument gives -1; otherwise the order depends only on the display names, and
    		// exceptions give 0.
    		return compareToName(getName(), another.getName());
		} catch (Exception e) {
			return 0;
		}
    }
    
    /**
     * <p>
     * Function:Compare two names
     * </p>
     */
    private int compareToName(String n1, String n2){
    	// An empty n2 gives 1, which puts n1 after it, even when n1 is empty too.
    	if(StringUtils.isNull(n2))
			// Empty names sort last
			return 1;
		if(StringUtils.isNull(n1))
			return -1;
		
		return new PinyinComparator(false).compare(n1, n2);
    }
    
    
    @Override
    public boolean equals(Object obj) {
        try 
        {
        	ContactH323 contact = (ContactH323) obj;
            // Matches when both hold the same non-empty uuid, or when the _ids are equal. Two
            // entries whose _id is still the default 0 compare equal, and a failed cast gives
            // false.
            return contact != null && 
            	   (!StringUtils.isNull(uuid) && StringUtils.equals(uuid, contact.getUuid()) ||
            	   contact.get_id() == get_id());
        } 
        catch (Exception e) 
        {
        }
        
        return false;
    }
    
    @Override
    public int hashCode(){
        // equals matches on uuid or on _id, so no single field can feed the hash.
        return 0;
    }
    
    
    /**
     * Every H.323 entry uses the same default head resource and no portrait file.
     */
    public Bitmap getHeadDrawable() {
    	return ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.head_default);
	}
}
