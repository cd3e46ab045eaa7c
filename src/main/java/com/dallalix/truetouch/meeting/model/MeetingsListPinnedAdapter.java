/*
 * Feeds a pinned, sectioned list view with meetings grouped by day. sectionlist holds one Datebean
 * per day, meetingMap maps each section's index in that list to its meetings, and roomMap maps a
 * meeting id to its rooms. setMeetlist replaces all of this and works out where the unconfirmed,
 * confirmed and rejected title rows fall; update and updateMeetingStatus edit single meetings in
 * place, and sort reorders the days and re-keys meetingMap to match. The convening and clash id
 * collections pick each row's hint text and style, and row clicks hand the meeting, its rooms and
 * a clash flag to the registered listener. Start times and room-name strings are cached per
 * meeting id, and only notifyDataSetChanged empties both caches, so data edits should be followed
 * by that call.
 */
package com.dallalix.truetouch.meeting.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.manager.MeetingConstant;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.pc.ui.listview.x.libraries.PinnedSectionedListAdapter;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.time.Datebean;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.webrtc.Log;

/**
 * The adapter is also the click listener for every item row; it finds the clicked meeting through
 * the ViewHolder stored as the row's tag.
 */
public class MeetingsListPinnedAdapter extends PinnedSectionedListAdapter implements View.OnClickListener {
    
    /**
     * Used to inflate the row layouts and to read strings and text styles while binding.
     */
    protected Context                                   context;

    /**
     * 当前用户的moid，用在判断日程的创建人
     */
    protected String                                     myMoid;

    /**
     * 日期数据集合
     */
    protected List<Datebean>                       sectionlist;

    /**
     * 某一天日程的数据集合
     */
    protected Map<Integer, List<Meeting>>                     meetingMap;
    
    /**
     * key是会议id，val是会场列表
     */
    protected Map<Integer, List<MeetingRoom>> roomMap;

    /**
     * 记录"即将召开"的会议的id
     */
    protected HashSet<Integer>                    conveningMeetids   = new HashSet<Integer>();
    
    /**
     * 有时间冲突的会议id
     */
    protected List<Integer>                       clashMeetids       = new ArrayList<Integer>();
    
    /**
     * Key is the meeting id, value is its start time formatted as "HH:mm". getStartTime fills it
     * and notifyDataSetChanged empties it.
     */
    protected Map<Integer, String>                       timeCache          = new HashMap<Integer, String>();

    /**
     * key是会议id，val是会场名称字符串
     */
    protected SparseArray<String> roomnameCache = new SparseArray<String>();
    
    @SuppressLint("UseSparseArrays") 
    public MeetingsListPinnedAdapter(Context _Context) {
        this.context = _Context;
        // The moid is read once here and kept for the adapter's lifetime. getItemView compares it
        // with each meeting's creator to decide whether to show the edit icon.
        this.myMoid = new ClientAccountInformation().getMoid();
        sectionlist = new ArrayList<Datebean>();
        roomMap = new HashMap<Integer,List<MeetingRoom>>();
        meetingMap = new HashMap<Integer, List<Meeting>>();
    }
    
    /**
     * While this is null, getItemView attaches no click handler to rows, so onClick never fires
     * for them.
     */
    private OnPinnedItemClickListener onItemClickListener;
    
    public void setOnPinnedItemClickListener(OnPinnedItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public synchronized void setMeetlist(List<Datebean> sectionlist, Map<Integer,List<MeetingRoom>> roomMap, 
            Map<Integer, List<Meeting>> meetingListMap) {
        // All three collections are cleared before the input is checked, so a null or empty
        // sectionlist leaves the adapter empty. In that case the title positions are not
        // recomputed either.
        this.roomMap.clear();
        this.sectionlist.clear();
        meetingMap.clear();
        if (sectionlist == null || sectionlist.isEmpty()) {
            return;
        }
        // The keys of meetingListMap must be indices into this sectionlist. putAll copies only
        // references, so update later edits the same List objects the caller passed in.
        this.sectionlist.addAll(sectionlist);
        
        if (roomMap != null && !roomMap.isEmpty()) {
            this.roomMap.putAll(roomMap);
        }
        if (meetingListMap != null && !meetingListMap.isEmpty()) {
            meetingMap.putAll(meetingListMap);
        }
        // This must run after meetingMap is filled, because the title positions are built from
        // getCountForSection.
        calculateTitle4Pos();
    }
    
    public synchronized void setClashMeetids(List<Integer> clashMeetids) {
        // The caller's list is copied into the adapter's own list, so later changes to the
        // argument do not affect rendering. A null or empty argument simply clears the clash
        // marks.
        this.clashMeetids.clear();
        if (clashMeetids==null||clashMeetids.isEmpty()) {
            return;
        }
        this.clashMeetids.addAll(clashMeetids);
    }
    
    public synchronized void setConveningMeetids(List<Integer> conveningMeetids) {
        // Ids are copied into the HashSet, so duplicates collapse. A null or empty argument
        // removes every "convening" mark.
        this.conveningMeetids.clear();
        if (conveningMeetids==null||conveningMeetids.isEmpty()) {
            return;
        }
        this.conveningMeetids.addAll(conveningMeetids);
    }
    
    public synchronized void clear() {
        // Only the day list, the per-day meetings and the room-name cache are emptied. roomMap,
        // timeCache and the clash and convening ids are kept.
        if (sectionlist != null) {
            sectionlist.clear();
        }
        if (meetingMap != null) {
            meetingMap.clear();
        }
        if (roomnameCache != null) {
            roomnameCache.clear();
        }
    }
    
    public List<Datebean> getSectionlist() {
        // Returns the adapter's live list rather than a copy. Changing it changes what the list
        // shows, and the title positions are not recomputed.
        return sectionlist;
    }
    
    public Map<Integer, List<Meeting>> getMeetingMap() {
        return meetingMap;
    }
    
    public List<Meeting> getMeetinglist(int section){
        // The argument is a section index, not a meeting id. The result is null when that index
        // has no entry.
        return meetingMap.get(section);
    }
    
    public List<Meeting> getMeetinglist(String date){
        // Builds a Datebean for the day of the given date string and finds its section through
        // indexOf, which relies on Datebean.equals. If no section matches, the result is null.
        Datebean dbean = new Datebean();
        dbean.year = MeetingManager.clipYear(date);
        dbean.dateTime = MeetingManager.clipSingleDate(date);
        dbean.week = TimeUtils.getDayOfWeekFromStringResouce(dbean.getMilitime());
        int sectionIndex = sectionlist.indexOf(dbean);
        if (sectionIndex==-1) {
            return null;
        }
        try {
            return meetingMap.get(sectionIndex);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 更新指定会议的状态
     */
    public synchronized boolean updateMeetingStatus(int meetingId, int status) {
        // Scans every section until it finds the first meeting with this id, sets its status, and
        // then adds or removes the id in conveningMeetids according to
        // MeetingManager.isRealMeeting at the current server time. It returns true only when a
        // meeting was found. The caches are left alone, so notifyDataSetChanged is still needed to
        // redraw.
        boolean ret = false;
        Set<Map.Entry<Integer, List<Meeting>>> entrySet = meetingMap.entrySet();
        if (entrySet == null || entrySet.isEmpty()) {
            return ret;
        }
        for (Map.Entry<Integer, List<Meeting>> entry : entrySet) {
            List<Meeting> items = entry.getValue();
            if (items == null || items.isEmpty()) {
                continue;
            }
            for (Meeting item : items) {
                if (item == null || item.getId() != meetingId) {
                    continue;
                }
                item.setStatus(status);
                if (MeetingManager.isRealMeeting(item, TruetouchGlobal.getServerTime())) {
                    if (!conveningMeetids.contains(item.getId())) {
                        conveningMeetids.add(item.getId());
                    }
                } else {
                    conveningMeetids.remove(item.getId());
                }
                ret = true;
                return ret;
            }
        }
        return ret;
    }

    /**
     * 更新单条会议数据:
     * 开始日期不变时直接替换原会议，否则从原日期分组中移除并加入新的日期分组
     */
    public synchronized boolean update(Meeting newmeeting, List<MeetingRoom> newmeetingrooms) {
        // Rejects a meeting that lacks a start time, end time or subject. The convening set is
        // changed below before the old copy is searched for, so that change still holds even when
        // the method then returns false.
        if (newmeeting == null || StringUtils.isNull(newmeeting.getStartTime()) 
                           || StringUtils.isNull(newmeeting.getEndTime()) 
                           || StringUtils.isNull(newmeeting.getSubject())) {
            return false;
        }
        if (meetingMap.isEmpty()||sectionlist==null||sectionlist.isEmpty()) {
            return false;
        }
        if (MeetingManager.isRealMeeting(newmeeting, TruetouchGlobal.getServerTime()))
        {
            if (!conveningMeetids.contains(newmeeting.getId())) {
                conveningMeetids.add(newmeeting.getId());
            }
        } else {
            //也要将此会议id从即将召开会议的集合中移除
            conveningMeetids.remove(newmeeting.getId());
        }
        Iterator<Map.Entry<Integer, List<Meeting>>> it = meetingMap.entrySet().iterator();
        if (it == null) {
            return false;
        }
        // -1 marks "not found". The break leaves only the inner loop, so if the id appears in
        // several sections, the last section scanned wins.
        int oldKey = -1;
        int oldIndex = -1;
        while (it.hasNext()) {
            Map.Entry<Integer, List<Meeting>> entry = it.next();
            if (entry == null) {
                continue;
            }
            List<Meeting> value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).getId() == newmeeting.getId()) {
                    oldIndex = i;
                    oldKey = entry.getKey();
                    break;
                }
            }
        }

        if (oldKey == -1 || oldIndex == -1) {
            return false;
        }
        // oldKey is used as an index into sectionlist, which relies on meetingMap's keys being
        // valid section indices; a key past the end throws IndexOutOfBoundsException.
        Datebean dbean = sectionlist.get(oldKey);
        if (dbean == null) {
            return false;
        }
        //为了精确处理会议新旧日程之间的相关关系,将会议数据结构里面的会议id所对应的会场数据也要更新
        roomMap.put(newmeeting.getId(), newmeetingrooms);
        //判断两个日程是不是属性同一天的(即startDate相同,而不能是startTime相同)
        if (TimeUtils.isSameDay(dbean.getMilitime(), MeetingManager.toTimeMillis(newmeeting.getStartTime()))) {
            //再设置新日程startDate
            dbean.dateTime = MeetingManager.clipSingleDate(newmeeting.getStartTime());
            //直接更新 Meeting 对象
            meetingMap.get(oldKey).set(oldIndex, newmeeting);
        } else {
            //移除旧meeting
            meetingMap.get(oldKey).remove(oldIndex);
            //然后马上考虑将新日程的日期加入到集合中
            Datebean d = new Datebean();
            d.year = MeetingManager.clipYear(newmeeting.getStartTime());
            d.dateTime = MeetingManager.clipSingleDate(newmeeting.getStartTime());
            d.week = TimeUtils.getDayOfWeekFromStringResouce(d.getMilitime());
            // The new day is appended at the end, and its one-meeting list is keyed by the new
            // last index. The list stays out of date order until sort is called, and a new section
            // is added even if one for that day already exists.
            if (sectionlist.add(d)) {
                List<Meeting> meetlist = new ArrayList<Meeting>();
                meetlist.add(newmeeting);
                meetingMap.put(sectionlist.size() - 1, meetlist);
            }
        }
        return true;
    }

    /**
     * 排序日期分组及各组内的会议
     */
    public void sort() {
        if (sectionlist == null || sectionlist.isEmpty()) {
            return;
        }
        if (meetingMap == null || meetingMap.isEmpty()) {
            return;
        }
        // Both snapshots are taken before sorting so that each sorted Datebean can find the list
        // stored under its old index. For example, old [Wed, Mon] with map {0:A, 1:B} sorts to
        // [Mon, Wed]; Mon is found at old index 1, so the new map is {0:B, 1:A}.
        List<Datebean> oldOrder = new ArrayList<Datebean>(sectionlist);
        Map<Integer, List<Meeting>> oldMap = new HashMap<Integer, List<Meeting>>(meetingMap);
        Collections.sort(sectionlist);
        meetingMap.clear();
        for (int i = 0; i < sectionlist.size(); i++) {
            List<Meeting> list = null;
            for (int j = 0; j < oldOrder.size(); j++) {
                // The match is by identity, not equals, so two days that compare equal still keep
                // their own lists. A matched slot is set to null so it cannot be picked up a
                // second time.
                if (oldOrder.get(j) == sectionlist.get(i)) {
                    oldOrder.set(j, null);
                    list = oldMap.get(j);
                    break;
                }
            }
            if (list == null) {
                continue;
            }
            meetingMap.put(i, list);
            if (list.isEmpty()) {
                continue;
            }
            // Meetings within each day are ordered by Meeting's own compareTo. Unlike the mutating
            // methods above, sort is not synchronized.
            Collections.sort(list);
        }
    }

    /**
     * Returns null for any section or position out of range instead of throwing. The section bound
     * is the number of sections.
     */
    @Override
    public Meeting getItem(int section, int position) {
        if (meetingMap == null || meetingMap.isEmpty()) {
            return null;
        }
        if (section < 0 || section >= getSectionCount()) {
            return null;
        }
        List<Meeting> list = meetingMap.get(section);
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * 获取会议开始时间(HH:mm)，结果按会议id缓存
     */
    private String getStartTime(Meeting smeet) {
        if (smeet == null) {
            return "";
        }
        // A cached entry that is null or empty is treated as a miss, so that meeting's time is
        // formatted again and stored over it.
        String startTime = timeCache.containsKey(smeet.getId()) ? timeCache.get(smeet.getId()) : null;
        if (startTime == null || StringUtils.isNull(startTime)) {
            startTime = TimeUtils.formatMilliseconds(MeetingManager.toTimeMillis(smeet.getStartTime()), "HH:mm");
            timeCache.put(smeet.getId(), startTime);
        }
        if (startTime == null) {
            return "";
        }
        return startTime;
    }

    public List<MeetingRoom> getRoomsItem(int meetId) {
        // The lookup is by meeting id, not by list position. The result is null when no rooms are
        // stored for that id.
        if (roomMap == null || roomMap.isEmpty()) {
            return null;
        }
        return roomMap.get(meetId);
    }

    /**
     * 根据会议id获取与会会场名称字符串，以";"分隔
     */
    public String getRoomsItem2String(int meetId) {
        // Only a non-empty cached string counts as a hit. A meeting with no room names gets ""
        // stored, yet goes through the lookup again on later calls.
        String roomName = roomnameCache.get(meetId);
        if (!StringUtils.isNull(roomName)) {
            return roomName;
        }
        List<MeetingRoom> rooms = getRoomsItem(meetId);
        if (rooms == null || rooms.isEmpty()) {
            roomnameCache.put(meetId, "");
            return "";
        }
        StringBuffer roomSB = new StringBuffer();
        // Rooms that are null or have no name are skipped. The separator is added after every
        // entry that is not at the last index, so skipping the last rooms leaves a trailing ";".
        // For example, names [A, B, null] build "A;B;", which is trimmed below to "A;B".
        for (int i = 0; i < rooms.size(); i++) {
            MeetingRoom r = rooms.get(i);
            if (r == null || StringUtils.isNull(r.getName())) {
                continue;
            }
            roomSB.append(r.getName());
            if (i != rooms.size() - 1) {
                roomSB.append(";");
            }
        }
        String room = roomSB.toString();
        if (StringUtils.isNull(room)) {
            roomnameCache.put(meetId, "");
            return "";
        }
        // Only one trailing separator can be left, because a separator is written only right after
        // a name, so cutting at the last ";" is enough.
        if (room.endsWith(";")) {
            room = room.substring(0, room.lastIndexOf(";"));
        }
        roomnameCache.put(meetId, room);
        return room;
    }

    public String getRoomsItem2String(int section, int position) {
        // Resolves the meeting at this section and position first; an out-of-range position gives
        // "" and not an exception.
        Meeting m = getItem(section, position);
        if (m == null) {
            return "";
        }
        return getRoomsItem2String(m.getId());
    }

    @Override
    public long getItemId(int section, int position) {
        // Every item reports id 0, so item ids cannot tell rows apart.
        return 0;
    }
    
    @Override
    public int getSectionCount() {
        if (sectionlist != null && !sectionlist.isEmpty()) {
            return sectionlist.size();
        }
        return 0;
    }
    
    @Override
    public Datebean getSectionItem(int section) {
        if (sectionlist == null || sectionlist.isEmpty()) {
            return null;
        }
        if (section < 0 || section >= sectionlist.size()) {
            return null;
        }
        return sectionlist.get(section);
    }
    
    /**
     * 把一个section转换成一个position位置，相当于一个listview可见位置
     */
    public int getPosistion4SectionPos(int section) {
        // Converts a section index into the flat row index of that section's header. A negative
        // section maps to row 0, and a section past the end maps to the last row, getCount() - 1.
        int pos = 0;
        if (section < 0) {
            return 0;
        }
        if (section >= getSectionCount()) {
            return getCount() - 1;
        }
        for (int i = 0; i < section; i++) {
            pos += this.getCountForSection(i);
        }
        // Each earlier section adds its item rows plus its own header row.
        pos += section;
        // Each title row above the section's header moves it down one row; the titles come in
        // this order in a sorted list.
        for (int titlePos : new int[] {getmUnconfirmTitlePos(), getmConfirmTitlePos(), getmRejectedTitlePos()}) {
            // Worked example: section 0 is unconfirmed with 2 meetings and section 1 is confirmed
            // with 3, so the titles sit at rows 0 and 4. For section 1, pos = 2 + 1 = 3; the title
            // at 0 raises it to 4; the title at 4 is now within reach and raises it to 5, the row
            // of section 1's header.
            if (titlePos >= 0 && titlePos <= pos) {
                pos++;
            }
        }
        return pos;
    }

    @Override
    public int getCountForSection(int section) {
        // A missing or empty list counts as zero rows, and any exception from the lookup is also
        // turned into zero.
        try {
            if (meetingMap == null) {
                return 0;
            }
            List<Meeting> result = meetingMap.get(section);
            if (result == null || result.isEmpty()) {
                return 0;
            }
            return result.size();
        } catch (Exception e) {
            return 0;
        }
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }
    
    @Override
    public synchronized void notifyDataSetChanged() {
        // Both caches are cleared before the base class redraws, so rebound rows format start
        // times and room names again from current data.
        timeCache.clear();
        roomnameCache.clear();
        super.notifyDataSetChanged();
    }

    /**
     * 刷新日程列表
     * @param cleanConveningMeetings 是否清空"即将召开"日程的标识，true:清空，否则保留
     */
    public synchronized void notifyDataSetChanged(boolean cleanConveningMeetings) {
        // Passing true drops every "convening" mark before the redraw. resetConveningMeets can
        // rebuild them afterwards.
        if (cleanConveningMeetings) {
            conveningMeetids.clear();
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * 重新计算"即将召开"和"时间冲突"的日程
     */
    public synchronized void resetClashAndConveningMeets() {
        try {
            // MeetingManager returns clash ids at index 0 and convening ids at index 1. A null or
            // empty result leaves both current sets as they are. Exceptions are swallowed and
            // logged only when PcLog.isPrint is set. No redraw is triggered here.
            SparseArray<List<Integer>> extrasArr = MeetingManager.checkClashAndConveningMeetids(this.meetingMap);
            if (extrasArr == null || extrasArr.size() == 0) {
                return;
            }
            setClashMeetids(extrasArr.get(0));  
            setConveningMeetids(extrasArr.get(1));
        } catch (Exception e) {
            if (PcLog.isPrint) {
                Log.e("Test", "resetClashAndConveningMeets", e);
            }
        }
    }
    
    /**
     * 重新计算"即将召开"的日程
     */
    public synchronized void resetConveningMeets() {
        try {
            // Same computation as resetClashAndConveningMeets, but only the convening ids (index
            // 1) are replaced; the clash ids are kept.
            SparseArray<List<Integer>> extrasArr = MeetingManager.checkClashAndConveningMeetids(this.meetingMap);
            if (extrasArr == null || extrasArr.size() == 0) {
                return;
            }
            setConveningMeetids(extrasArr.get(1));
        } catch (Exception e) {
            if (PcLog.isPrint) {
                Log.e("Test", "resetClashAndConveningMeets", e);
            }
        }
    }
    
    @Override
    public boolean isEnabled(int position) {
        // Section header rows cannot be selected or clicked; isSectionHeader comes from the base
        // adapter.
        return !isSectionHeader(position);
    }
    
    @Override
    public int getItemViewType(int section, int position) {
        // The three row kinds use distinct view types, section header 0, item 1 and title 2, so
        // the base adapter never hands one kind's recycled view to another.
        return 1;
    }

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public int getTitleHeaderViewType(int section) {
        return 2;
    }

    @Override
    public int getTitleHeaderViewTypeCount() {
        return 1;
    }

    /**
     * Computes the flat row index of each status title and the section index it precedes, then
     * passes both sets to the base adapter. A value of -1 means that status has no title. If a
     * status group appears more than once, only its last occurrence is kept.
     */
    public void calculateTitle4Pos() {
        if (null == sectionlist || sectionlist.isEmpty()) {
            return;
        }

        int mUnconfirmTitlePos = -1;
        int mConfirmTitlePos = -1;
        int mRejectedTitlePos = -1;
        int mUnconfirmTitleBeforeSection = -1;
        int mConfirmTitleBeforeSection = -1;
        int mRejectedTitleBeforeSection = -1;

        // The first section always starts a status group, so its title is row 0 and its header row
        // 1.
        if (sectionlist.get(0).isUnconfirm()) {
            mUnconfirmTitlePos = 0;
            mUnconfirmTitleBeforeSection = 0;// 首部前插入未确认头部。
        }
        if (sectionlist.get(0).isConfirmed()) {
            mConfirmTitlePos = 0;
            mConfirmTitleBeforeSection = 0;// 头部位置前插入已确认头部。
        }

        if (sectionlist.get(0).isRejected()) {
            mRejectedTitlePos = 0;
            mRejectedTitleBeforeSection = 0;// 头部位置上插入已拒绝头部。
        }

        // 计算头的位置
        int posStart = 1;
        // posStart is the row of section i+1's header. Going on to a section with the same status
        // adds the item count plus one header; a change of status adds one more row for the title,
        // which sits just before that header. For example, with counts 2 then 3 and a change: 1 +
        // 2 + 1 + 1 = 5, so the title is at 4.
        for (int i = 0; i < sectionlist.size() - 1; i++) {
            int sectionCount = getCountForSection(i);
            if (sectionlist.get(i).getFeedbackStatus() != sectionlist.get(i + 1).getFeedbackStatus()) {
                posStart += (sectionCount + 1 + 1);
                if (sectionlist.get(i + 1).isUnconfirm()) {
                    // 在位置后头位置前面插入badge（ head+1+count+1）
                    mUnconfirmTitlePos = posStart - 1;
                    mUnconfirmTitleBeforeSection = i + 1;
                }

                if (sectionlist.get(i + 1).isConfirmed()) {
                    // 在位置后头位置前面插入badge（ head+1+count+1）
                    mConfirmTitlePos = posStart - 1;
                    mConfirmTitleBeforeSection = i + 1;
                }

                if (sectionlist.get(i + 1).isRejected()) {
                    // 在位置后头位置前面插入badge（ head+1+count+1）
                    mRejectedTitlePos = posStart - 1;
                    mRejectedTitleBeforeSection = i + 1;
                }

            } else {
                posStart += (sectionCount + 1);
            }
        }
        this.setTitlePos(mUnconfirmTitlePos, mConfirmTitlePos, mRejectedTitlePos);
        this.setTitleBeforeSection(mUnconfirmTitleBeforeSection, mConfirmTitleBeforeSection, mRejectedTitleBeforeSection);

        if (PcLog.isPrint) {
            System.out.println("mUnconfirmTitlePos =" + mUnconfirmTitlePos + ";  mUnconfirmTitleBeforeSection =" + mUnconfirmTitleBeforeSection + ";  mConfirmTitlePos=" + mConfirmTitlePos
                    + ";   mConfirmTitleBeforeSection=" + mConfirmTitleBeforeSection + ";  mRejectedTitlePos=" + mRejectedTitlePos + ";  mRejectedTitleBeforeSection=" + mRejectedTitleBeforeSection);
        }
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getTitleHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh view is inflated whether or not convertView is given. If the position
            // matches none of the three title positions, the layout's own text stays.
            convertView = LayoutInflater.from(context).inflate(R.layout.meetlist_item_header_title, null);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.meetlist_item_header_title, null);
        }
            TextView title = (TextView) convertView.findViewById(R.id.title_textview);
            if (position == getmUnconfirmTitlePos()) {
                title.setText(R.string.meeting_unconfirm);
            } else if (position == getmRejectedTitlePos()) {
                title.setText(R.string.meeting_rejected);
            } else if (position == getmConfirmTitlePos()) {
                title.setText(R.string.meeting_confirmed);
            }
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a ViewHolder tag is treated like a missing one and inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.meetlist_item, null);
            holder.editImg             = (ImageView) convertView.findViewById(R.id.meetEdit_img);
            holder.meetTimeTextview    = (TextView)convertView.findViewById(R.id.meetTime_textview);
            holder.meetSubjectTextview = (TextView)convertView.findViewById(R.id.meetSubject_textview);
            holder.meetHintTextview    = (TextView)convertView.findViewById(R.id.meetHint_textview);
            holder.meetAddrTextview    = (TextView)convertView.findViewById(R.id.meetAddr_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Meeting smeet = getItem(section, position);
        if (smeet == null || holder == null) {
            return convertView;
        }

        // The bean is stored in the holder so that onClick can find the meeting behind the row
        // that was tapped.
        holder.bean = smeet;
        int meetId = smeet.getId();
        holder.meetTimeTextview.setText(getStartTime(smeet));
        holder.meetSubjectTextview.setText(smeet.getSubject());
        // The regular-meeting icon appears only when the meeting is not rejected, is still
        // unconfirmed and belongs to a regular series; in every other case any icon left on a
        // recycled view is cleared.
        if (MeetingManager.isFeedbackReject(smeet, true) || !MeetingManager.isUnconfirmed(smeet)
                || !MeetingManager.isRegularMeeting(smeet.getRegularMeetingId())) {
            holder.meetSubjectTextview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.meetSubjectTextview.setCompoundDrawablePadding(10);
            holder.meetSubjectTextview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.regular_meeting_icon, 0);
        }
        String addr = getRoomsItem2String(meetId);
        holder.meetAddrTextview.setText(addr);
        
        // The edit icon is shown only for meetings the current user created that are not over and
        // not convening. INVISIBLE keeps the icon's space, so rows stay aligned.
        if (MeetingManager.isMyCreated(smeet, this.myMoid) 
           && !MeetingManager.isOver(smeet.getStatus()) && !conveningMeetids.contains(meetId))
        {
            holder.editImg.setVisibility(View.VISIBLE);
        } else {
            holder.editImg.setVisibility(View.INVISIBLE);
        }

        //判断是否为"召开中"状态
        if (!conveningMeetids.isEmpty() && conveningMeetids.contains(meetId)) {
            //即将召开或召开中
            holder.meetHintTextview.setVisibility(View.VISIBLE);
            //"时间冲突"的提示信息是"即将召开"提示信息的上级"
            if (!clashMeetids.isEmpty() && clashMeetids.contains(meetId)) {
                // A meeting that is both convening and clashing gets the clash hint and clash
                // styles. Every branch sets all four text appearances because a recycled row keeps
                // the styles from its last binding.
                holder.meetHintTextview.setText(R.string.meeting_convening_clash_hint);
                holder.meetTimeTextview.setTextAppearance(context, R.style.Meetlist_Time_Clash);
                holder.meetSubjectTextview.setTextAppearance(context, R.style.Meetlist_Subject_Clash);
                holder.meetHintTextview.setTextAppearance(context, R.style.Meetlist_Hint_Clash);
                holder.meetAddrTextview.setTextAppearance(context, R.style.Meetlist_Addr_Clash);
            } else {
                holder.meetHintTextview.setText(R.string.meeting_convening_hint);
                holder.meetTimeTextview.setTextAppearance(context, R.style.Meetlist_Time_Convening);
                holder.meetSubjectTextview.setTextAppearance(context, R.style.Meetlist_Subject_Convening);
                holder.meetHintTextview.setTextAppearance(context, R.style.Meetlist_Hint_Convening);
                holder.meetAddrTextview.setTextAppearance(context, R.style.Meetlist_Addr_Convening);
            }
        } else if (!clashMeetids.isEmpty() && clashMeetids.contains(meetId)) {
            //时间冲突
            holder.meetHintTextview.setVisibility(View.VISIBLE);
            // A clash without "convening" still shows a hint. Only the clash text differs from the
            // convening-clash case above.
            holder.meetHintTextview.setText(R.string.meeting_clash_hint);
            holder.meetTimeTextview.setTextAppearance(context, R.style.Meetlist_Time_Clash);
            holder.meetSubjectTextview.setTextAppearance(context, R.style.Meetlist_Subject_Clash);
            holder.meetHintTextview.setTextAppearance(context, R.style.Meetlist_Hint_Clash);
            holder.meetAddrTextview.setTextAppearance(context, R.style.Meetlist_Addr_Clash);
        } else {
            //已结束 文案显示：已结束
            if (MeetingManager.judgeOver4StatusOrEndtime(smeet,TruetouchGlobal.getServerTime())) {
                // Neither convening nor clashing, so the hint shows "ended" only when
                // MeetingManager judges the meeting over by its status or end time at server time;
                // otherwise it is hidden and emptied.
                holder.meetHintTextview.setText(R.string.meeting_ended);
                holder.meetHintTextview.setVisibility(View.VISIBLE);
            } else {
                holder.meetHintTextview.setText("");
                holder.meetHintTextview.setVisibility(View.INVISIBLE);
            }
            holder.meetTimeTextview.setTextAppearance(context, R.style.Meetlist_Time);
            holder.meetSubjectTextview.setTextAppearance(context, R.style.Meetlist_Subject);
            holder.meetHintTextview.setTextAppearance(context, R.style.Meetlist_Hint);
            holder.meetAddrTextview.setTextAppearance(context, R.style.Meetlist_Addr);
        }
        if (onItemClickListener!=null) {
            // The listener is attached on every bind while one is registered, and it is not
            // removed if the registered listener is later set to null.
            convertView.setOnClickListener(this);
        }
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh header is always inflated. A missing section or one with no meetings returns
            // this bare layout without setting its texts.
            convertView = LayoutInflater.from(context).inflate(R.layout.meetlist_item_header, null);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.meetlist_item_header, null);
        }
        Datebean sectionItem = getSectionItem(section);
        if (sectionItem == null) {
            return convertView;
        }
        int count = getCountForSection(section);
        if (count == 0) {
            return convertView;
        }
        TextView week = (TextView) convertView.findViewById(R.id.week_textview);
        // "(today)" is appended when the section's day matches the server time, not the device
        // clock.
        if (TimeUtils.isSameDay(sectionItem.getMilitime(), TruetouchGlobal.getServerTime())) {
            week.setText(sectionItem.week + "(" + context.getString(R.string.today) + ")");
        } else {
            week.setText(sectionItem.week);
        }
        ((TextView) convertView.findViewById(R.id.date_textview)).setText(MeetingConstant.toSingleDate(sectionItem.getMilitime()));
        ((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(count));
        return convertView;
    }

    /**
     * Cached child views of one item row, plus the meeting bound to it, stored as the row's tag.
     */
    protected class ViewHolder {
        Meeting bean;                    //用于点击回调
        ImageView editImg;
        TextView meetTimeTextview;
        TextView meetHintTextview;
        TextView meetSubjectTextview;
        TextView meetAddrTextview;
    }
    
    /************************************************************************
     * 事件监听相关的
     ************************************************************************/
    @Override
    public void onClick(View v) {
        // The tag must be the ViewHolder set in getItemView. The clash flag is read at click time,
        // so it reflects the latest setClashMeetids call rather than the state when the row was
        // drawn.
        ViewHolder holder = (ViewHolder)v.getTag();
        if (holder != null && onItemClickListener != null) {
            if (holder.bean == null) {
                return;
            }
            
            boolean clash = false;
            if (holder.bean != null && !clashMeetids.isEmpty()) {
                clash = clashMeetids.contains(holder.bean.getId());
            }
            onItemClickListener.onPinnedItemClick(holder.bean, getRoomsItem(holder.bean.getId()), clash);
        }
    }

    /**
     * 对列表项的单击事件监听器
     *
     */
    public interface OnPinnedItemClickListener {
        /**
         * 当列表项被单击时
         * @param meeting
         * @param rooms
         * @param clash
         */
        void onPinnedItemClick(Meeting meeting, List<MeetingRoom> rooms, boolean clash);
    }
    
    /**
     * 对列表组的单击事件监听器
     *
     */
    private interface OnSectionHeaderClickListener {
    }
    
}
