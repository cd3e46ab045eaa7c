/*
 * Persists MeetingPerson rows keyed by the moid column, with upsert for one entity or a list, and
 * lookup and delete by moid.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;

import java.util.List;

/**
 * 会议人及与会人员信息 
 */
public class MeetingPersonDao extends DbDaoImpl<MeetingPerson> {
    public MeetingPersonDao() {
        super(new MeetingSQLiteDatabaseHelper(), MeetingPerson.class);
    }

    /**
     * 更新或保存与会数据到数据库</br>
     */
    public long updateOrSaveData(MeetingPerson entity) {
        // A null entity returns 0; otherwise DbDaoImpl updates the row with this moid or saves a
        // new one.
        return entity != null ? updateOrSaveData(entity, "moid=?", new String[] { String.valueOf(entity.getMoid()) }) : 0;
    }

    /**
     * 更新或保存列表与会数据到数据库</br>
     */
    public long updateOrSaveData(List<MeetingPerson> list) {
        long rowId = 0;
        if (null != list && !list.isEmpty()) {
            final String where = "moid=?";
            // One writable open spans the loop; each non-null person is updated if its moid
            // exists, and inserted otherwise.
            this.startWritableDatabase(false);
            for (MeetingPerson entity : list) {
                if (entity != null) {
                    String[] ws = new String[] { String.valueOf(entity.getMoid()) };
                    rowId = exists(where, ws) ? update(entity, where, ws) : insert(entity);
                }
            }
            this.closeDatabase(false);
        }
        // Holds only the last non-null entity's result, or 0 for a null or empty list.
        return rowId;
    }

    public MeetingPerson queryByMoid(String moid) {
        this.startReadableDatabase(false);
        List<MeetingPerson> list = this.queryList(null, "moid = ?", new String[] { moid }, null, null, null, null);
        this.closeDatabase(false);
        // Returns the first matching person, or null.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }
    
    /**
     * 根据moid值删除指定与会人员数据
     */
    public boolean deleteByMoid(String moid){
    	// Rejected moid values return false before the database is opened.
    	if(!StringUtils.isNull(moid)){
			this.startWritableDatabase(false);
			long result = delete("moid = ?" , new String[]{moid});
			this.closeDatabase(false);
			return result > 0;
		}
		return false;
    }

}
