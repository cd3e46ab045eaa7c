/*
 * Feeds a pinned-section list of free meeting rooms. Section titles come from mSectionlist by
 * index, and each section's rooms come from mFreeRoomMap under the same integer key, so map keys
 * must match section positions. A list of selected room ids is toggled by callers through
 * updateSelectedPosition, limited for new picks by isSelectRoomLimit, and drawn as checkboxes when
 * selection mode is on. getSelectedRoomTime derives one start/end pair from the selected rooms.
 * Row clicks go to an OnPinnedItemClickListener, which decides what a click does.
 */
package com.dallalix.truetouch.meeting.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.meeting.bean.FreeRoom;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.pc.ui.listview.x.libraries.PinnedSectionedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FreeRoomAdapter extends PinnedSectionedListAdapter{
    
    /**
     * Cap read only by isSelectRoomLimit; updateSelectedPosition adds ids without checking it.
     */
    private final int               MAX_ROOM = 10;
    private Context                 mContext;                                                 // 上下文环境
    public List<String>             mSectionlist;                                             // 分组集合

    /**
     * Keyed by section index; getItem and getCountForSection look the section number up directly.
     */
    public Map<Integer, List<FreeRoom>> mFreeRoomMap;                                                // 会议室集合
    /**
     * Chosen room ids. addFreeRooms and resetFreeRooms leave this list alone, so an id stays
     * selected until setSelectedIds, clearSelected or a toggle removes it.
     */
    private List<Integer>               selected;
    
    private OnPinnedItemClickListener   mOnItemClickListener;
    
    /**
     * When true, getItemView shows each row's checkbox and ticks it for ids in selected.
     */
    private boolean isSelectedModle;
    
    @SuppressLint("UseSparseArrays")
    public FreeRoomAdapter(Context context, List<String> _Sectionlist, Map<Integer, List<FreeRoom>> _FreeRoomMap) {
        // Both inputs are copied into new collections, so the caller can later change its own list
        // or map without changing the adapter.
        this.mContext = context;
        this.selected = new ArrayList<Integer>();

        this.mSectionlist = new ArrayList<String>();
        this.mFreeRoomMap = new HashMap<Integer, List<FreeRoom>>();
        
        if (_Sectionlist != null && !_Sectionlist.isEmpty()) {
            mSectionlist.addAll(_Sectionlist);
        }

        if (_FreeRoomMap != null && !_FreeRoomMap.isEmpty()) {
            mFreeRoomMap.putAll(_FreeRoomMap);
        }
    }
    

   public void setOnPinnedItemClickListener(OnPinnedItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    
    public void setSelectedModle(boolean isSelectedModle) {
        this.isSelectedModle = isSelectedModle;
    }



    /**
     * Appends sections and merges rooms. Rooms are merged only when the section list is non-empty,
     * and putAll replaces any section key already present, so new keys must carry on after the
     * current section count. notifyDataSetChanged is still needed to redraw.
     */
    public synchronized void addFreeRooms(List<String> _Sectionlist, Map<Integer, List<FreeRoom>> _FreeRoomMap){
        if (_Sectionlist != null && !_Sectionlist.isEmpty()) {
            mSectionlist.addAll(_Sectionlist);
            if (_FreeRoomMap != null && !_FreeRoomMap.isEmpty()) {
                mFreeRoomMap.putAll(_FreeRoomMap);
            }
        }
    }

    /**
     * Replaces all sections and rooms while leaving the selection untouched.
     */
    public synchronized void resetFreeRooms(List<String> _Sectionlist, Map<Integer, List<FreeRoom>> _FreeRoomMap){
        mSectionlist.clear();
        mFreeRoomMap.clear();
        if (_Sectionlist != null && !_Sectionlist.isEmpty()) {
            mSectionlist.addAll(_Sectionlist);
            if (_FreeRoomMap != null && !_FreeRoomMap.isEmpty()) {
                mFreeRoomMap.putAll(_FreeRoomMap);
            }
        }
    }

    public List<FreeRoom> getFreeRooms(){
        if (isEmpty()) {
            return null;
        }else if (mFreeRoomMap == null || mFreeRoomMap.isEmpty()) {
            return null;
        }else{
            // Flattens every section's rooms into one new list; the order follows HashMap
            // iteration, not section order.
            List<FreeRoom> freeRooms = new ArrayList<FreeRoom>();
            Set<Entry<Integer, List<FreeRoom>>> freeRoomSet = mFreeRoomMap.entrySet();
            if (freeRoomSet == null) {
                return null;
            }else {
                for (Entry<Integer, List<FreeRoom>> map : freeRoomSet) {
                    if (map == null) {
                        continue;
                    }else {
                        List<FreeRoom> freeRoomList = map.getValue();
                        if (freeRoomList == null || freeRoomList.isEmpty()) {
                            continue;
                        }else {
                            freeRooms.addAll(freeRoomList);
                        }
                    }
                }
            }
            return freeRooms;
        }
    }

    /**
     * True only when the room is not yet selected and 10 ids are already chosen, so unticking is
     * never blocked. With 10 selected, a new room gives true, while one of those 10 gives false.
     */
    public boolean isSelectRoomLimit(FreeRoom room){
        if (room == null) {
            return false;
        }
        if (!selected.contains(room.id)) {
            if (getSelectedCount() >= MAX_ROOM) {
                return true;
            }
        }
        return false;
    }

    public synchronized void setSelectedIds(List<Integer> selectedIds) {
        selected.clear();
        if (selectedIds != null && !selectedIds.isEmpty()) {
            selected.addAll(selectedIds);
        }
    }

    /**刷新选中的positions*/
    public synchronized void updateSelectedPosition(FreeRoom room) {
        if (room == null) {
            return;
        }
        if (selected.contains(room.id)) {
            // Integer.valueOf makes remove drop the matching element instead of treating the id as
            // a list index.
            selected.remove(Integer.valueOf(room.id));
        } else {
            selected.add(Integer.valueOf(room.id));
        }
    }

    /** 清空发起会议会议室选择 */
    public synchronized void clearSelected() {
        selected.clear();
    }

    /** 返回已选的状态*/
    public List<Integer> getSelectedRoomids(){
        // Returns the internal list itself, so a caller's changes alter the adapter's selection.
        return selected;
    }

    /**根据已选的会议室,获取一个合适的开始时间和结束时间(开始最早,同开始时结束最早)*/
    public String[] getSelectedRoomTime(){
        String[] time = null;
        if (selected == null || selected.isEmpty()) {
            return time;
        }else {
            List<FreeRoom> freeRooms = getFreeRooms();
            if (freeRooms == null || freeRooms.isEmpty()) {
                return time;
            }else {
                // Keeps the selected room with the earliest start and, among equal starts, the
                // earliest end. With A 09:00-11:00, B 08:30-12:00 and C 08:30-10:00 all selected,
                // the result is 08:30-10:00 whatever the iteration order.
                time = new String[2];
                String start = "";
                String end = "";
                long startLong = 0;
                long endLong = 0;
                for (FreeRoom freeRoom : freeRooms) {
                    // Rooms with no positive free time are skipped, as are rooms that are not
                    // selected.
                    if (freeRoom == null || freeRoom.formateFreeTime() <= 0) {
                        continue;
                    }else {
                        if (selected.contains(freeRoom.id)) {
                            long startlastTimeLong = MeetingManager.toTimeMillis(freeRoom.startTime);
                            long endlastTimeLong = MeetingManager.toTimeMillis(freeRoom.endTime);
                            // Both longs start at 0, so the first selected room found seeds start
                            // and end.
                            if (startLong == 0 || endLong == 0) {
                                startLong = startlastTimeLong;
                                endLong = endlastTimeLong;
                                start = freeRoom.startTime;
                                end = freeRoom.endTime;
                            }else{
                                //除了第一次,其余会议室时间若不晚于当前总时间,则需要将其兼容至其中
                                if (startlastTimeLong < startLong) {
                                    startLong = startlastTimeLong;
                                    endLong = endlastTimeLong;
                                    start = freeRoom.startTime;
                                    end = freeRoom.endTime;
                                }else if(startlastTimeLong == startLong){
                                    if (endlastTimeLong < endLong) {
                                        endLong = endlastTimeLong;
                                        end = freeRoom.endTime;
                                    }
                                }
                            }
                        }
                    }
                }

                // If no selected room passes the checks, both entries stay empty strings; null
                // comes back only when nothing is selected or there are no rooms.
                time[0] = start;
                time[1] = end;
                return time;
            }
        }
    }

    public int getSelectedCount() {
        if (selected == null || selected.isEmpty()) {
            return 0;
        }
        return selected.size();
    }
    
    @Override
    public synchronized void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
    @Override
    public boolean isEnabled(int position) {
        // Section header rows are disabled, so list clicks on them do nothing.
        return !isSectionHeader(position);
    }


    @Override
    public int getItemViewType(int section, int position) {
        // Item rows use type 1, section headers type 0 and title headers type 2, each group
        // counted as a single type.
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
    public FreeRoom getItem(int section, int position) {
        if (mFreeRoomMap == null || mFreeRoomMap.isEmpty()) {
            return null;
        }
        FreeRoom item = null;
        // A missing section key or an out-of-range position throws inside this try; the exception
        // is swallowed and null is returned.
        try {
            item = mFreeRoomMap.get(section).get(position);
        } catch (Exception e) {
        }
        return item;
    }
    
    @Override
    public long getItemId(int section, int position) {
        return position;
    }
    
    @Override
    public String getSectionItem(int section) {
        if (mSectionlist == null || mSectionlist.isEmpty()) {
            return null;
        }
        String sectionTitle = null;
        try {
            sectionTitle = mSectionlist.get(section);
        } catch (Exception e) {
        }
        return sectionTitle;
    }
    
    @Override
    public int getSectionCount() {
        // Get the number of sections/headers in the data set
        return mSectionlist == null ? 0 : mSectionlist.isEmpty() ? 0 : mSectionlist.size();
    }
    
    @Override
    public int getCountForSection(int section) {
        int count = 0;
        if (mFreeRoomMap == null || mFreeRoomMap.isEmpty()) {
            return count;
        }
        try {
            // A missing section makes get return null, so size() throws and the count stays 0.
            count = mFreeRoomMap.get(section).size();
        } catch (Exception e) {
        }
        return count;
    }
    
    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view with no holder tag is inflated afresh, so only tagged row views are
        // reused.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.freeroom_list_item, null);
            holder.mRoomnameTextView = (TextView) convertView.findViewById(R.id.freeroom_roomname);
            holder.mTimeTextView = (TextView) convertView.findViewById(R.id.freeroom_freentime);
            holder.mProjectorImg = (ImageView) convertView.findViewById(R.id.freeroom_projector);
            holder.mVideoImg = (ImageView) convertView.findViewById(R.id.freeroom_video);
            holder.mWhiteboardImg = (ImageView) convertView.findViewById(R.id.freeroom_whiteboard);
            holder.selectedCB = (CheckBox) convertView.findViewById(R.id.cb);
            holder.mContainRangeTextView = (TextView) convertView.findViewById(R.id.freeroom_containRange);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FreeRoom freeRoom = getItem(section, position);
        // A missing room leaves the recycled view showing its previous contents.
        if (freeRoom == null) {
            return convertView;
        }
        String roomname = freeRoom.name;// 会议室名称
        // formateFreeTime is turned into text and put into the hours_arg1 template.
        String hoursText = mContext.getString(R.string.hours_arg1, "" + freeRoom.formateFreeTime());
        String peopleText = mContext.getString(R.string.meeting_freenroom_contain_arg1, freeRoom.peopleAdmit);
        // 是否显示投影仪、视频会议、白板
        if (freeRoom.isProjector()) {
            holder.mProjectorImg.setVisibility(View.VISIBLE);
        } else {
            holder.mProjectorImg.setVisibility(View.GONE);
        }
        if (freeRoom.isVideo()) {
            holder.mVideoImg.setVisibility(View.VISIBLE);
        } else {
            holder.mVideoImg.setVisibility(View.GONE);
        }
        if (freeRoom.isWhiteboard()) {
            holder.mWhiteboardImg.setVisibility(View.VISIBLE);
        } else {
            holder.mWhiteboardImg.setVisibility(View.GONE);
        }
        if (holder.mRoomnameTextView != null)
            holder.mRoomnameTextView.setText(roomname);
        if (holder.mContainRangeTextView != null)
            holder.mContainRangeTextView.setText(peopleText);
        if (holder.mTimeTextView != null)
            holder.mTimeTextView.setText(hoursText);
        
        // The check state is set on every bind because a recycled row keeps the last row's tick.
        if (isSelectedModle) {
            holder.selectedCB.setVisibility(View.VISIBLE);
            if (selected != null && !selected.isEmpty() && selected.contains(freeRoom.id)) {
                holder.selectedCB.setChecked(true);
            } else {
                holder.selectedCB.setChecked(false);
            }
        } else {
            holder.selectedCB.setVisibility(View.GONE);
        }
        
        // The listener is set again on every bind, so a click reports this row's section, position
        // and room, not those of the row the view was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && freeRoom != null) {
                    mOnItemClickListener.onPinnedItemClick(section, position, freeRoom);
                }
            }
        });
        return convertView;
    }
    
    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        // The title view is looked up on each bind; a null title leaves any recycled text in
        // place.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.freeroom_list_item_header, null);
        }
        
        String title = getSectionItem(section);
        if (title != null) {
            // 填充头布局
            TextView titleTextView = (TextView) convertView.findViewById(R.id.title_textview);
            titleTextView.setText(title);
        }
        
        return convertView;
    }
    
    @Override
    public int getTitleHeaderViewType(int section) {
        return 2;
    }
    
    @Override
    public int getTitleHeaderViewTypeCount() {
        return 1;
    }
    
    @Override
    public View getTitleHeaderView(final int position, View convertView, ViewGroup parent) {
        // No title header view is given.
        return null;
    }
    
    public interface OnPinnedItemClickListener {
        void onPinnedItemClick(int section, int position, FreeRoom freeroom);
    }

    
    
    /**
     * Holds a row's child views in the view tag so rebinding skips findViewById.
     */
    static class ViewHolder {
        private TextView  mRoomnameTextView;  // 会议室名
        private TextView  mTimeTextView;      // 空闲时长
        private TextView  mContainRangeTextView;// 容纳人数
        private ImageView mProjectorImg;      // 投影仪
        private ImageView mVideoImg;          // 视频会议
        private ImageView mWhiteboardImg;     // 白板
        private CheckBox  selectedCB;
    }
}
