/*
 * Static helpers for the contact feature. Two pending-query ID lists are kept as Gson JSON in
 * default SharedPreferences. Names, avatars and self or friend checks look in the local contact
 * table first and the organization member table second. The class also opens the contact detail
 * screen, filters contacts by a search key and orders groups and contacts. The
 * "NeedQueryMemberInfo" list is filled by batchPutNeedQueryMemberInfoIds and drained by
 * queryMemberInfoFromTmpList, which sends it only after platform login has succeeded and then
 * deletes the stored key. The only fields are the size constant and the shared comparator.
 */
package com.dallalix.truetouch.contact.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bundle.ContactDetailbundleBean;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.controller.ContactDetailsUI;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainContacts;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.imgs.download.PcImageDownloadCache;
import com.pc.imgs.download.PcImageDownloadItem;
import com.pc.imgs.download.PcImageDownloadPool;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.collection.NullCollection;
import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.pingyin.PingYinUtil;
import com.pc.utils.pingyin.PinyinComparator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactManger {
    /**
     * 联系人最大数目为256个
     */
    public static final int MAX_CONTACTS_NUM = 256;
    
    /**
     * 需要查询成员的分组sn列表
     */
    public static List<String> needQueryMembersGroupSnList() {
        // Reads the stored JSON array; the key stays absent until saveNeedQueryMembersGroupSnBind
        // writes a non-empty list.
        String str = PreferenceManager.getDefaultSharedPreferences(
                TruetouchGlobal.getContext()).getString("tmp_groupSn", "");
        // The result is null, not an empty list, when nothing is stored or the JSON fails to
        // parse, so callers must null-check it.
        List<String> members = null;
        if (!StringUtils.isNull(str)) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                members = new Gson().fromJson(str, type);
            } catch (Exception e) {
                members = null;
            }
        }
        return members;
    }
    /** 
     * 设置需要查询成员的分组sn列表
     */
    public static void saveNeedQueryMembersGroupSnBind(List<String> list, boolean clearBeforeSave) {
        // With clearBeforeSave the stored list is ignored and replaced; otherwise the new entries
        // are appended to it.
        List<String> members = clearBeforeSave ? null : needQueryMembersGroupSnList();
        if (members == null) members = new ArrayList<String>();
        if (list != null && !list.isEmpty()) members.addAll(list);
        members.removeAll(new NullCollection());
        //去除重复的元素
        if(!members.isEmpty()) {
            // Duplicates collapse through a HashSet, so stored order is not kept; for example
            // ["b","a","b"] is saved as its two distinct values in hash order.
            List<String> tmp = new ArrayList<String>(new HashSet<String>(members));
            if(tmp != null && !tmp.isEmpty()) {
                members.clear();
                members.addAll(tmp);
            }
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TruetouchGlobal.getContext()).edit();
        // An empty merged list removes the key instead of storing "[]", which keeps
        // needQueryMembersGroupSnList returning null in that case.
        if (members == null || members.isEmpty())
            editor.remove("tmp_groupSn");
        else
            editor.putString("tmp_groupSn", new Gson().toJson(members));
        // commit writes synchronously, so a read made right after this call sees the new value.
        editor.commit();
    }
    /**
     * 获得需要查询成员信息的帐号集合
     */
	public static List<String> getNeedQueryMemberInfoIds(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		List<String> list = null;
		try {
		    // A missing key gives the empty string, for which Gson returns null; that null becomes
		    // an empty list below.
		    String json = sp.getString("NeedQueryMemberInfo", "");
		    Type type = new TypeToken<List<String>>(){}.getType();
	        list = new Gson().fromJson(json, type);
		} catch (Exception e) {
		}
	    // Never returns null: missing, empty or unparsable data all give an empty, mutable list.
	    if(list == null) {
	        list = new ArrayList<String>();
        }
		return list;
	}
	/** 设置需要查询成员信息的帐号集合，update为false且集合为空时清空 */
	public static void batchPutNeedQueryMemberInfoIds(Context context, boolean update, List<String>needQueryMemberInfo) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Merging happens when update is set or the new list has entries. Only the else branch
        // deletes the key, and queryMemberInfoFromTmpList clears the list this way by passing
        // (false, null).
        if(update || (needQueryMemberInfo != null && !needQueryMemberInfo.isEmpty())) {
            List<String> list = getNeedQueryMemberInfoIds(context);
            if(list == null) {
                list = new ArrayList<String>();
            }
            // New IDs are appended to the ones already stored, so earlier pending IDs are kept.
            list.addAll(needQueryMemberInfo);
            
            //去除重复的元素
            Set<String> set = new HashSet<String>(list);
            list.clear();
            list.addAll(set);
            
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("NeedQueryMemberInfo", new Gson().toJson(list));
            editor.commit();
            
        } else {
            if(sp.contains("NeedQueryMemberInfo")) {
                SharedPreferences.Editor editor = sp.edit();
                editor.remove("NeedQueryMemberInfo");
                editor.commit();
            }
        }
    }
	/** 从临时列表中查询帐号详细信息*/
	public static void queryMemberInfoFromTmpList(Context context) {
	    if(context == null)
	        return;
	    // While the platform login has not succeeded, nothing is sent and the stored IDs are kept,
	    // so a later call can still send them.
	    if(!LoginPlatformStateManager.isPlatStateSuccessed()) {
	        if(PcLog.isPrint) Log.w("Test", "需要查询详细信息的帐号---平台未登录成功");
            return;
        }
	    List<String> list = getNeedQueryMemberInfoIds(context);
	    if(list == null || list.isEmpty()) {
	        if(PcLog.isPrint) Log.w("Test", "需要查询详细信息的帐号---null");
	        return;
	    }
	    // The whole stored list goes out in one request, and the stored key is then removed
	    // through the else branch of batchPutNeedQueryMemberInfoIds.
	    if(PcLog.isPrint) Log.i("Test", "需要查询详细信息的帐号");
	    //调用查询成员详细信息 and 临时表移除它
		RmtContactLibCtrl.queryUserInfoReqFromThread(list);
		//清空
        batchPutNeedQueryMemberInfoIds(context, false, null);
	}
	
	/**
     * 默认分组未取到名称显示名称“未分组联系人”
     */
    public static String getDefGroupName() {
        // Falls back to a fixed name when the string resource resolves to null or empty.
        String defGroupName = TruetouchApplication.getApplication().getString(R.string.group_def);
        if (StringUtils.isNull(defGroupName)) {
            defGroupName = "未分组联系人";
        }
        return defGroupName;
    }
    /**
     * 构建默认分组
     */
    public static ContactGroup createDefGroup() {
        ContactGroup g = new ContactGroup();
        g.setGroupName(getDefGroupName());
        // The default group is identified by ContactGroupDao.DEFAULT_GROUP_SN as a string and
        // starts with an empty, mutable contact list.
        g.setGroupSn(String.valueOf(ContactGroupDao.DEFAULT_GROUP_SN));
        g.setContactlist(new ArrayList<Contact>());
        return g;
    }
    /**
     * jid或moid匹配时, 用成员信息更新联系人
     */
    public static Contact updateContactFromMemberInfo(Contact c, MemberInfo memberInfo) {
        // Fields are copied only when c is non-null and matches by jid or by moid; otherwise c
        // comes back unchanged. memberInfo is dereferenced before any check, so it must not be
        // null.
        if(c != null && (
                StringUtils.isEquals(c.getJid(), memberInfo.getJid())
                || StringUtils.isEquals(c.getMoId(), memberInfo.getMoId()) )) {
            //find It
            if(!StringUtils.isNull(memberInfo.getJid()))
                c.setJid(memberInfo.getJid());
            if(!StringUtils.isNull(memberInfo.getMoId()))
                c.setMoId(memberInfo.getMoId());
            if(!StringUtils.isNull(memberInfo.getE164()))
                c.setE164(memberInfo.getE164());
            
            // A new display name also refreshes the first-letter spelling that isContactMatchKey
            // searches.
            if(!StringUtils.isNull(memberInfo.getDisplayName())) {
                c.setRealName(memberInfo.getDisplayName());
                c.setFirstSpellRealName(PingYinUtil.converterToFirstSpell(memberInfo.getDisplayName()));
            }
            // Unlike the identifier fields above, brief and portrait URL are copied even when
            // empty, replacing earlier values.
            c.setDescription(memberInfo.getBrief());
            c.setPortraitUrl(memberInfo.getPortrait64());
            // The mail name is the text before the first "@", so "abc@def" gives "abc"; without an
            // enterprise mail the account is used instead.
            if(!StringUtils.isNull(memberInfo.getEntMail()))
                c.setMailName(memberInfo.getEntMail().contains("@") ? memberInfo.getEntMail().substring(0, memberInfo.getEntMail().indexOf("@")) : memberInfo.getEntMail());
            else
                c.setMailName(memberInfo.getAccount());
        }
        return c;
    }
    /**
     * 根据好友集合判断 jid是否是好友
     */
    public static boolean isMyFriend(String jid) {
        boolean f = false;
        if(!StringUtils.isNull(jid)) {
            // A jid counts as a friend when its moid has a row in the local contact table.
            f = new ContactDao().queryByMoId(Jid2MoidManager.jid2Moid(jid)) != null;
        }
        return f;
    }
    /**
     * Same friend check, keyed by E164 number in the contact table.
     */
    public static boolean isMyFriendForE164(String e164) {
        boolean f = false;
        if(!StringUtils.isNull(e164)) {
            f = new ContactDao().queryByE164(e164) != null;
        }
        return f;
    }
    /** 
     * 判断jid是否在所有分组中
     */
    public static boolean isLocateAllGroup(String jid) {
        boolean f = false;
        if(!StringUtils.isNull(jid)) {
            List<ContactGroup> groups = new ContactGroupDao().queryData();
            if (groups != null && !groups.isEmpty()) {
                // The probe carries both jid and moid so that list.contains can match it through
                // Contact.equals.
                Contact src = new Contact();
                src.setJid(jid);
                src.setMoId(Jid2MoidManager.jid2Moid(jid));
                boolean ret = true;
                for (ContactGroup g : groups) {
                    if (g != null) {
                        List<Contact> list = g.getContactlist();
                        // One group without the contact makes the result false. Null groups are
                        // skipped, and with no groups at all the result stays false.
                        if (list == null || list.isEmpty() || !list.contains(src)) {
                            ret = false;
                            break;
                        }
                    }
                }
                f = ret;
            }
        }
        return f;
    }
    /**
     * 判断moid表示的联系人是否是本人
     */
    public static boolean isSelf(String moid){
        if(StringUtils.isNull(moid)) return false;
        // The argument goes through jid2Moid before it is compared with the application's moid.
        String myo = Jid2MoidManager.jid2Moid(moid);
        return StringUtils.equals(TruetouchApplication.getApplication().getMoid(), myo);
    }
    public static boolean isSelfFromE164(String e164) {
        if(StringUtils.isNull(e164))
            return false;
        // Compared with the E164 from the current account information; an empty number never
        // counts as self.
        return StringUtils.equals(new ClientAccountInformation().getE164(), e164);
    }
    /** 
     * 超出企业外的联系人
     */
    public static boolean isOutsideTheEnterprise(String nsName) {
        if(StringUtils.isNull(nsName))
        	return false;
        // Any non-empty namespace name that differs from the account's company name counts as
        // outside; an empty name counts as inside.
        return !StringUtils.equals(new ClientAccountInformation().getCompanyName(), nsName);
    }
    /**
     * 根据jid获取其名称，优先级如下：<br>
     * 1.联系人名称；<br>
     * 2.组织成员名称；<br>
     * 3.默认名称(moid)；<br>
     */
    public static String getContactName(String userJID) {
        // The moid derived from the jid doubles as the fallback name.
        return getContactName(userJID, Jid2MoidManager.jid2Moid(userJID));
    }
    /**
     * @param defName 默认名称
     */
    public static String getContactName(String jid, String defName){
        // Lookup order is the contact table by moid, then organization members by moid. defName
        // survives only when both miss or the moid is empty; a found contact's name is returned
        // even if it is null.
        String moid = Jid2MoidManager.jid2Moid(jid);
        if(!StringUtils.isNull(moid)){
          //查找联系人集合
            ContactDao contactDao = new ContactDao();
            Contact contact = contactDao.queryByMoId(moid);
            if(contact != null ){
                defName = contact.getName();
            }else {
            	MemberInfoDao memDao = new MemberInfoDao();
            	MemberInfo mi = memDao.queryByMoId(moid);
            	if(mi != null){
            	    defName = mi.getDisplayName();
            	}
            }
        }
    	
    	return defName;
    }
    /**
     * Same fallback order as getContactName, but keyed by E164 number in both tables.
     */
    public static String getContactNameFromE164(String e164, String defName) {
        if(!StringUtils.isNull(e164)){
            ContactDao contactDao = new ContactDao();
            Contact contact = contactDao.queryByE164(e164);
            if(contact != null ){
                defName = contact.getName();
            }else {
                MemberInfoDao memDao = new MemberInfoDao();
                MemberInfo mi = memDao.queryByE164(e164);
                if(mi != null){
                    defName = mi.getDisplayName();
                }
            }
        }
        return defName;
    }
    /**
     * 更新联系人状态(聊天界面、最近联系人界面)
     */
    public static void updateContactState(String jid) {
        if(!StringUtils.isNull(jid)){
            //更新聊天界面的状态 
            ChatWindowActivity chatUI = (ChatWindowActivity) AppGlobal.getActivity(ChatWindowActivity.class);
            if (chatUI != null) {
                chatUI.updateOnlineStatus(jid);
            }
            //更新联系人和聊天列表状态
            TMainContentFragment currView = SlidingMenuManager.currContentView();
            // The message list gets a status refresh for this jid and the contact list a full
            // redraw; other content views are left untouched.
            if(currView instanceof MainMessage){
                ((MainMessage)currView).notifyDataSetChangedStatus(jid);
            } else if(currView instanceof MainContacts){
                ((MainContacts)currView).notifyDataSetChanged();
            }
        }
    }
    /**
     * 下载联系人头像
     */
    public static void downloadPortrait(String url) {
        if(!StringUtils.isNull(url)) {
            PcImageDownloadItem item = new PcImageDownloadItem();
            item.dir = new TTPathManager().getHeadDir();
            item.type = EmImageOperationType.ORIGINALIMG;
            item.imageUrl = url;
            
            // The cache key combines URL, the item's default width and height and the image type.
            // A bitmap already cached under that key skips the download.
            String key = PcImageDownloadCache.getCacheKey(item.imageUrl,item.width, item.height, item.type);
            item.bitmap = PcImageDownloadCache.getBitmapFromCache(key);
            if (item.bitmap == null) {
                PcImageDownloadPool.getInstance().download(item);
            }
        }
    }
    public static void downloadPortrait(List<String> list) {
        if(list != null && !list.isEmpty()) {
            // The head directory is resolved once and shared by all items; null or empty URLs are
            // skipped.
            String dir = new TTPathManager().getHeadDir();
        	for(String url : list) {
            	if(url != null && !"".equals(url)) {
                    PcImageDownloadItem item = new PcImageDownloadItem();
                    item.dir = dir;
                    item.imageUrl = url;
                    item.type = EmImageOperationType.ORIGINALIMG;
                    
                    String key = PcImageDownloadCache.getCacheKey(item.imageUrl,item.width, item.height, item.type);
                    item.bitmap = PcImageDownloadCache.getBitmapFromCache(key);
                    if (item.bitmap == null) {
                        PcImageDownloadPool.getInstance().download(item);
                    }
                }
            }
        }
    }
    /** 根据用户头像路径，moid 获取头像  */
    public static Bitmap getHeadDrawableByMoid(String userJID, String url, boolean isFromStatus) {
        // A missing id or URL yields the default online avatar without a database query.
        if(StringUtils.isNull(userJID) || StringUtils.isNull(url))
            return ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.head_default_online);
        ContactDao dao = new ContactDao();
        // The id is queried as a moid. With no matching row a blank Contact is used, so only the
        // given URL drives the rendered image.
        Contact c = dao.queryByMoId(userJID);
        if(c == null)
            c = new Contact();
        c.setPortraitUrl(url);
        return c.getHeadDrawable(isFromStatus);
    }
    /** param: 用户的moid */
    public static Bitmap getHeadDrawableByMoid(String userJID, boolean isFromStatus, boolean isPortrait128) {
        if(StringUtils.isNull(userJID))
        	return ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.head_default_online);
        
    	ContactDao dao = new ContactDao();
    	Contact c = dao.queryByMoId(userJID);
        // A stored contact wins and renders from its own portrait URL, so isPortrait128 only
        // matters on the member path.
        if(c != null)
            return c.getHeadDrawable(isFromStatus);
    	else {
            MemberInfoDao memberInfoDao = new MemberInfoDao();
            MemberInfo info = memberInfoDao.queryByMoId(userJID);
            // With neither a contact nor a member row, the default online avatar is used unless
            // status display is on. In that case the highest known state decides, and offline or
            // invalid gives the offline default.
            if(info == null ) {
                if(!isFromStatus)
                    return ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.head_default_online);
                int s = ContactStateManager.getMaxState(Jid2MoidManager.moid2Jid(userJID));
                boolean isOnline = s == EmStateLocal.offline.ordinal() || s == EmStateLocal.invalid.ordinal() ? false : true;
                return !isOnline ? ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.head_default_offline) : ImageUtil.getBitmapByResouceId(TTBaseApplicationImpl.getContext(), R.drawable.head_default_online);
            }
            // A temporary Contact built from the member row renders the portrait size chosen by
            // isPortrait128.
            c = new Contact();
            c.setMoId(userJID);
            c.setJid(info.getJid());
            if(isPortrait128)
                c.setPortraitUrl(info.getPortrait128());
            else
                c.setPortraitUrl(info.getPortrait64());
            return c.getHeadDrawable(isFromStatus);
        }
    }
    /**
     * 打开联系人详细信息(isToChat为true)
     * <br>
     * @param activity 当前activity
     * @param moid 联系人moid
     * @param isChat true 从聊天窗口打开
     */
    public static void openDetailsData(Activity activity,String moid, String nick, boolean isTelphone, boolean isChat, boolean isEntRealName){
        // Defaults to no E164 and isToChat true.
        openDetailsData(activity, moid, "", nick, true, isTelphone, isChat, isEntRealName);
    }
    /**
     * 打开联系人详细信息
     */
    public static void openDetailsData(Activity activity,String moid, String nick, boolean isToChat,  boolean isTelphone, boolean isChat, boolean isEntRealName){
        // Passes an empty E164 and otherwise forwards the arguments unchanged.
        openDetailsData(activity, moid, "", nick, isToChat, isTelphone, isChat, isEntRealName);
    }
    public static void openDetailsData(Activity activity, String moid, String e164, String nick, boolean isToChat,  boolean isTelphone, boolean isChat, boolean isEntRealName) {
        // isQueryAccount defaults to true.
        openDetailsData(activity, moid, e164, nick, isToChat, isTelphone, true, isChat, isEntRealName);
    }
    /**
     * 打开联系人详细信息
     */
    public static void openDetailsData(Activity activity,String moid, String nick, boolean isToChat, boolean isTelphone, boolean isQueryAccount, boolean isChat, boolean isEntRealName) {
        // Passes an empty E164 and keeps the caller's isQueryAccount.
        openDetailsData(activity, moid, "", nick, isToChat, isTelphone, isQueryAccount, isChat, isEntRealName);
    }
    public static void openDetailsData(Activity activity, String moid, String e164, String nick, boolean isToChat, boolean isTelphone, boolean isQueryAccount, boolean isChat, boolean isEntRealName) {
        // An activity and at least one of moid or E164 are required; otherwise nothing opens.
        if(activity == null || (StringUtils.isNull(moid) && StringUtils.isNull(e164)))
            return;
        Bundle b = new Bundle();
        ContactDetailbundleBean extrasBean = new ContactDetailbundleBean();
        extrasBean.moid = moid;
        extrasBean.e164 = e164;
        extrasBean.nick = nick;
        extrasBean.isToChat = isToChat;
        extrasBean.isSelf = ContactManger.isSelf(moid);
        extrasBean.isTelphone = isTelphone;
        extrasBean.isQueryAccount = isQueryAccount;
        // isEntRealName is carried in the bean's isOutsideTheEnterprise field.
        extrasBean.isOutsideTheEnterprise = isEntRealName;
        extrasBean.isChatWindowsIntoContactDetails = isChat;
        // When only E164 is given, self detection compares it with the account's E164 instead.
        if(StringUtils.isNull(moid))
            extrasBean.isSelf = ContactManger.isSelfFromE164(e164);
        
        // The bean travels as JSON under a key equal to its class's simple name.
        b.putString(ContactDetailbundleBean.class.getSimpleName(), ContactDetailbundleBean.toJson(extrasBean));
        ActivityUtils.openActivity(activity, ContactDetailsUI.class, b);
    }
    /**
     * 模糊查询
     * @param parameter 模糊的字母
     * @param moids 除外的联系人moid集合
     * @return 包含模糊字母的联系人集合
     */
    public static synchronized List<Contact> fuzzyQuery(List<Contact> srcContact, String parameter, List<String> moids) {
        // synchronized on the class, so it never runs at the same time as fuzzyQuery2 or
        // sortGroups.
        List<Contact> listReturn = new ArrayList<Contact>();
        if(srcContact == null || srcContact.isEmpty())
            return listReturn;
        // A blank key returns srcContact itself, not a copy, while a null or empty source returns
        // a new empty list.
        if(StringUtils.isNull(parameter))
            return srcContact;
        for (int i = 0; i < srcContact.size(); i++) {
            Contact c = srcContact.get(i);
            if(c == null)
                continue;
            // Contacts without a moid never match, and moids in the exclusion list are skipped.
            // The key is trimmed before matching.
            if (c.getMoId() == null || c.getMoId().length() == 0)
                continue;
            if (moids == null || moids.isEmpty() || !moids.contains(c.getMoId())) {
                if (isContactMatchKey(parameter.trim(), c)) {
                    // contains relies on Contact.equals, so equal contacts appear only once in the
                    // result.
                    if (!listReturn.contains(c))
                        listReturn.add(c);
                }
            }
        }
        return listReturn;
    }
    public static synchronized List<Contact> fuzzyQuery2(List<Contact> srcContact, String parameter, List<Contact> contacts) {
        List<Contact> listReturn = new ArrayList<Contact>();
        if(srcContact == null || srcContact.isEmpty())
            return listReturn;
        if(StringUtils.isNull(parameter))
            return srcContact;
        for (int i = 0; i < srcContact.size(); i++) {
            Contact c = srcContact.get(i);
            if(c == null)
                continue;
            if (c.getMoId() == null || c.getMoId().length() == 0)
                continue;
            // Works like fuzzyQuery, except that exclusion is by Contact equality against the
            // given list rather than by moid.
            if (contacts == null ||contacts.isEmpty() || !contacts.contains(c)) {
                if (isContactMatchKey(parameter.trim(), c)) {
                    if (!listReturn.contains(c))
                        listReturn.add(c);
                }
            }
        }
        return listReturn;
    }
    
    /**
     * Public entry point to the private matcher.
     */
    public static boolean isContMatchKey(String key, Contact contact) {
        return isContactMatchKey(key,contact);
    }
    private static boolean isContactMatchKey(String key,Contact contact) {
        if (StringUtils.isNull(key) || contact == null) {
            return false;
        }
        // The mark name is tried first and the real name second. Each name is checked as written,
        // as full pinyin and as its first-letter spelling, and any hit returns true.
        if (StringUtils.isNull(contact.getMarkName())) {
            if (StringUtils.isNull(contact.getRealName())) {
                // With neither a mark name nor a real name there is nothing to match.
                return false;
            } else {// markName null
                if (StringUtils.containsOne(contact.getRealName(), true,key)
                        || StringUtils.containsOne(PingYinUtil.getPingYin(contact.getRealName()), true, key)
                        || StringUtils.containsOne(contact.getFirstSpellRealName(), true, key)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {// markName not null
            if (StringUtils.containsOne(contact.getMarkName(), true,key)
                    || StringUtils.containsOne(PingYinUtil.getPingYin(contact.getMarkName()), true, key)
                    || StringUtils.containsOne(contact.getFirstSpellMakeName(), true, key)) {
                return true;
            } else if (StringUtils.isNull(contact.getRealName())) {
                return false;
            } else if (StringUtils.containsOne(contact.getRealName(), true, key)
                    || StringUtils.containsOne(PingYinUtil.getPingYin(contact.getRealName()), true, key)
                    || StringUtils.containsOne(contact.getFirstSpellRealName(), true, key)) {
                return true;
            } else {
                return false;
            }

        }
    }
    /**---------------------------------------------分组数据排序策略---------------------------------- ----------------*/
    public static synchronized void sortGroups(List<ContactGroup> groups) {
        if (groups == null || groups.isEmpty())
            return;
        try {
            // Uses ContactGroup's natural ordering; exceptions thrown while comparing are ignored.
            Collections.sort(groups);
        } catch (Exception e) {
        }
    }
    public static int indexOfDefGroup(List<ContactGroup> groups, ContactGroup group) {
        if (groups == null || groups.isEmpty() || group == null)
            return -1;
        try {
            // The position depends on ContactGroup.equals; the result is -1 when the group is
            // absent or lookup throws.
            return groups.indexOf(group);
        } catch (Exception e) {
            if (PcLog.isPrint)
                e.printStackTrace();
        }
        return -1;
    }
    /**--------------------------------------联系人按照状态、名称排序----------------------------------------*/
    /** 联系人按照状态排序，状态相同时按名称拼音排序 */
    public static Comparator<? super Contact> contactSortForStatusAndName = new Comparator<Contact>() {

        // Equal status orders by name through PinyinComparator; otherwise the lower status sorts
        // first. lhs 1 with rhs 3 returns -1, lhs 3 with rhs 1 returns 1, and an exception makes
        // the pair compare as equal.
        @Override
        public int compare(Contact lhs, Contact rhs) {
            // Null entries sort before non-null ones, and two nulls compare as equal.
            int index = -1;
            if (lhs == null || rhs == null)
                return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
            try {
                if (rhs.getStatus() == lhs.getStatus()) {
                    index = new PinyinComparator(false).compare(lhs.getName(), rhs.getName());
                } else if (rhs.getStatus() < lhs.getStatus()) {
                    index = 1;
                }
            } catch (Exception e) {
                index = 0;
            }
            return index;
        }
    };
}
