/*
 * Stores Meeting rows and queries or updates them by the meetingId column, the regularMeetingId
 * column or the feedbackStatus column. Feedback status is stored as the ordinal of an
 * EmParticipatResponse constant, so the filters here compare against ordinals. Methods that call
 * queryList, insert or delete open the database first and close it afterwards, while those built
 * on updateData leave the connection to DbDaoImpl.
 */
package com.dallalix.truetouch.meeting.dao;

import android.content.ContentValues;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;

import java.util.List;

/**
 * 全局会议信息,与会议Id是一一对应的关系
 */
public class MeetingDao extends DbDaoImpl<Meeting> {

    public MeetingDao() {
        super(new MeetingSQLiteDatabaseHelper(), Meeting.class);
    }

    @Override
    public long saveData(Meeting entity) {
        return super.saveData(entity);
    }

    /**
     * 批量保存载数据
     *
     * @param entity 数据源
     */
    public synchronized long saveData(List<Meeting> entity) {
        // rowId doubles as the return value: it stays 0 when the list is null or empty, and
        // otherwise takes the sum kept in reCode.
        long rowId = 0;
        int reCode = 0;
        if (null != entity && !entity.isEmpty()) {
            // The database is opened once for the whole loop, so each insert reuses the same
            // writable database; null entries are skipped.
            this.startWritableDatabase(false);
            for (Meeting meeting : entity) {
                if (meeting != null) {
                    rowId = insert(meeting);
                    if (rowId > 0) {
                        // Only positive row ids are added; for example, inserts returning 3, -1
                        // and 5 give a result of 8.
                        reCode += rowId;
                    }
                }
            }
            this.closeDatabase(false);
            rowId = reCode;
        }
        return rowId;
    }

    @Override
    public List<Meeting> queryData() {
        return super.queryData();
    }

    /**
     * 查询确认会议(即排除未确认和拒绝的会议)</br>
     */
    public List<Meeting> queryConfirmedMeets() {
        this.startReadableDatabase(false);
        // Ordinals depend on the declaration order of EmParticipatResponse, so reordering its
        // constants changes which stored rows match.
        List<Meeting> result = queryList(null,
                "feedbackStatus!=? AND feedbackStatus!=?",
                new String[]{String.valueOf(EmParticipatResponse.emResponseNoFeedback.ordinal()),
                        String.valueOf(EmParticipatResponse.emResponseReject.ordinal())}, null, null, null, null);
        this.closeDatabase(false);
        return result;
    }

    /**
     * 根据会议Id查询
     */
    public Meeting queryByMeetid(int meetid) {
        this.startReadableDatabase(false);
        List<Meeting> list = this.queryList(null, "meetingId = ?", new String[]{String.valueOf(meetid)}, null, null, null, null);
        this.closeDatabase(false);
        // Returns the first match, or null when no row has this meetingId.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 根据周期会议Id查询
     */
    public List<Meeting> queryByregularMeetingId(int meetid) {
        this.startReadableDatabase(false);
        List<Meeting> list = this.queryList(null, "regularMeetingId = ?", new String[]{String.valueOf(meetid)}, null, null, null, null);
        this.closeDatabase(false);
        return list;
    }

    /**
     * 未确定会议</br>
     */
    public List<Meeting> queryUnconfirmedMeets() {
        this.startReadableDatabase(false);
        // Only rows still at the no-feedback ordinal match.
        String[] parames = {String.valueOf(EmParticipatResponse.emResponseNoFeedback.ordinal())};
        List<Meeting> result = queryList(null, "feedbackStatus=?", parames, null, null, null, null);
        this.closeDatabase(false);
        return result;
    }

    public List<Meeting> queryUnconfirmedMeets(int meetId) {
        this.startReadableDatabase(false);
        // Narrows the unconfirmed filter to a single meetingId but still returns a list rather
        // than one Meeting.
        List<Meeting> result = queryList(null, "meetingId=? AND feedbackStatus=?",
                new String[]{String.valueOf(meetId), String.valueOf(EmParticipatResponse.emResponseNoFeedback.ordinal())}, null, null, null, null);
        this.closeDatabase(false);
        return result;
    }

    public long update4Meetid(Meeting meet) {
        // The meetingId column is matched against meet.getId(), so getId() must hold the meeting
        // id for the row to be found.
        return updateData(meet, "meetingId = ?", new String[]{String.valueOf(meet.getId())});
    }

    /**
     * 更新会议的状态
     *
     * @param meetingId 会议Id
     * @param status    状态值
     */
    public long updateStatus(int meetingId, int status) {
        ContentValues values = new ContentValues();
        // Only the status column is written; the other columns of matching rows stay as they are.
        values.put("status", status);
        return updateData(values, "meetingId=?", new String[]{String.valueOf(meetingId)});
    }

    /**
     * 根据会议Id更新会议的反馈状态</br>
     *
     * @param meetingId      会议Id
     * @param feedbackStatus 反馈状态值{@link EmParticipatResponse#ordinal()}
     */
    public long updateFeedbackStatus(int meetingId, int feedbackStatus) {
        ContentValues values = new ContentValues();
        // feedbackStatus is an EmParticipatResponse ordinal, as the queries above expect.
        values.put("feedbackStatus", feedbackStatus);
        return updateData(values, "meetingId=?", new String[]{String.valueOf(meetingId)});
    }

    /**
     * 根据周期会议Id更新会议的反馈状态</br>
     *
     * @param meetingId      周期会议Id
     * @param feedbackStatus 反馈状态值{@link EmParticipatResponse#ordinal()}
     */
    public long updateFeedbackStatus4RegularMeeting(int meetingId, int feedbackStatus) {
        ContentValues values = new ContentValues();
        values.put("feedbackStatus", feedbackStatus);
        // Matches on regularMeetingId, so every row of that series gets the same status.
        return updateData(values, "regularMeetingId=?", new String[]{String.valueOf(meetingId)});
    }

    /**
     * 根据会议Id删除指定会议信息</br>
     */
    public boolean deleteByMeetingId(String MeetingId) {
        // A value that StringUtils.isNull rejects returns false without opening the database.
        if (!StringUtils.isNull(MeetingId)) {
            this.startWritableDatabase(false);
            long result = delete("meetingId=?", new String[]{MeetingId});
            this.closeDatabase(false);
            // True when at least one row was deleted.
            return result > 0;
        }

        return false;
    }

}
