/*
 * Reads and writes ContactGroup rows through the app's SQLite helper. It offers an upsert keyed on
 * group sn, lookups by sn or name that return the first match, and name or sn lists built from all
 * rows. cleanGroupEx removes every group whose sn is not in a given list. Each single lookup opens
 * the readable database and closes it after the query.
 */
package com.dallalix.truetouch.contactgroup.dao;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.database.TTSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.collection.NullCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：用户组
 */
public class ContactGroupDao extends DbDaoImpl<ContactGroup> {

	public static final String DEFAULT_GROUP= "未分组联系人";
    public static final int DEFAULT_GROUP_SN = 1;// 默认分组号

    public ContactGroupDao() {
        super(new TTSQLiteDatabaseHelper(), ContactGroup.class, Contact.class);
    }

    //更新组数据
    public long updateOrSaveData(ContactGroup group) {
        // The row whose GroupSn equals the group's sn is updated, or a new row is saved if there
        // is none.
        return updateOrSaveData(group, "GroupSn = ?", new String[]{String.valueOf(group.getGroupSn())});
    }

    public List<String> queryGroupNames(){
        List<ContactGroup> list = queryData();
        // Returns null, not an empty list, when there are no rows; null or empty names are
        // skipped.
        List<String> gnames = null;
        if (list != null && !list.isEmpty()) {
            gnames = new ArrayList<String>();
            for (ContactGroup group : list) {
                if(!StringUtils.isNull(group.getGroupName())) {
                    gnames.add(group.getGroupName());
                }
            }
        }
        return gnames;
    }
    
    public List<String> queryGroupsn(){
    	List<ContactGroup> list = queryData();
    	// Also returns null when there are no rows, but adds every sn unfiltered.
    	List<String> gnames = null;
    	if(list != null && !list.isEmpty()) {
    		gnames = new ArrayList<String>();
    		for (ContactGroup group : list) {
				gnames.add(group.getGroupSn());
			}
    	}
    	return gnames;
    }
    
    public ContactGroup queryByGsn(String groupsn) {
        startReadableDatabase(false);
        // Only the first matching row is returned, or null when nothing matches.
        List<ContactGroup> list = queryList(null, "GroupSn = ?", new String[] { groupsn }, null, null, null, null);
        closeDatabase(false);
        return list != null && list.size() > 0 ? list.get(0) : null;
    }
    public ContactGroup queryByGName(String gname) {
        startReadableDatabase(false);
        List<ContactGroup> list = queryList(null, "Groupname = ?", new String[] { gname }, null, null, null, null);
        closeDatabase(false);
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public long delData(boolean startTransactionAction, int... rawIds) {
        return super.delData(startTransactionAction, rawIds);
    }
    
    public void cleanGroupEx(List<String> gsns) {
    	if(gsns == null || gsns.isEmpty()) {
    		return;
    	}
    	// Null entries are removed from the caller's list before the arguments array is sized.
    	gsns.removeAll(new NullCollection());
    	String[] selectionArgs = new String[gsns.size()];
        StringBuffer where = new StringBuffer();
        // For example, ["2","5"] builds "GroupSn != ? AND GroupSn != ?" with args {"2","5"}, which
        // deletes every group except 2 and 5.
        for (int i = 0; i < gsns.size(); i++) {
            where.append("GroupSn != ?");
            if (i != gsns.size() - 1) {
                where.append(" AND ");
            }
            selectionArgs[i] = gsns.get(i);
        }
        startWritableDatabase(false);
        delete(where.toString(), selectionArgs);
        closeDatabase(false);
    }
}
