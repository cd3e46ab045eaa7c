/*
 * Holds a private list of TVodRoomState entries and shows each one as a single title row for an
 * Android list view. Callers replace, clear or insert rooms through setLiveRoom, clearLiveRoom and
 * the appendTo overloads, then must call notifyDataSetChanged so the list redraws; only
 * notifyDataSetChanged(Collection) changes the data and notifies in one step. getView reuses row
 * views through a ViewHolder stored as the row's tag.
 */
package com.dallalix.truetouch.vrs.live.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TVodRoomState;
import com.dallalix.truelink.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LiveRoomAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The constructor always creates this list and no method here sets it back to null, so the
     * null branches elsewhere only guard against that state.
     */
    private List<TVodRoomState> mLiveRoomList;

    public LiveRoomAdapter(Context context, List<TVodRoomState> room) {
        mContext = context;
        // The caller's list is copied into a new ArrayList, so later changes to the caller's list
        // do not affect the rows.
        mLiveRoomList = new ArrayList<TVodRoomState>();
        if (room != null && !room.isEmpty()) {
            mLiveRoomList.addAll(room);
        }
    }

    /**
     * Replaces the whole content, but does not notify the view.
     */
    public void setLiveRoom(List<TVodRoomState> room) {
        if (mLiveRoomList == null) {
            mLiveRoomList = new ArrayList<TVodRoomState>();
        } else {
            mLiveRoomList.clear();
        }
        if (room != null && !room.isEmpty()) {
            mLiveRoomList.addAll(room);
        }
    }
    
    public void clearLiveRoom() {
        if (mLiveRoomList != null) {
            mLiveRoomList.clear();
        }
    }

    /**
     * A location of -1 is outside the list's range, so the room is appended at the end.
     */
    public void appendTo(TVodRoomState room) {
        appendTo(-1, room);
    }

    public void appendTo(int location, TVodRoomState room) {
        if (room != null) {
            if (mLiveRoomList == null) {
                mLiveRoomList = new ArrayList<TVodRoomState>();
            }
            // Duplicates are detected with List.contains, which relies on TVodRoomState.equals; a
            // room already present is left where it is.
            if (!mLiveRoomList.contains(room)) {
                // A location equal to the size appends the room. With 2 rooms, location 2 adds at
                // the end, and location 1 inserts before the second room.
                if (location < 0 || location >= mLiveRoomList.size()) {
                    mLiveRoomList.add(room);
                } else {
                    mLiveRoomList.add(location, room);
                }
            }
        }
    }

    public void appendTo(List<TVodRoomState> room) {
        appendTo(-1, room);
    }

    public void appendTo(int location, List<TVodRoomState> room) {
        if (room != null && !room.isEmpty()) {
            if (mLiveRoomList == null) {
                mLiveRoomList = new ArrayList<TVodRoomState>();
            }
            // For an out-of-range location, each new room is appended in order and rooms already
            // present keep their place.
            if (location < 0 || location >= mLiveRoomList.size()) {
                for (TVodRoomState r : room) {
                    if (!mLiveRoomList.contains(r)) {
                        mLiveRoomList.add(r);
                    }
                }
            } else {
                // With a valid location, entries already present are removed first and the whole
                // list is inserted there, so existing rooms move to the new position. The removal
                // can leave the list shorter than the location; the list is then added at its end.
                mLiveRoomList.removeAll(room);
                // With [A,B,C,D], location 3 and the list [B,E], removal leaves [A,C,D], min(3,3)
                // is 3, and the result is [A,C,D,B,E].
                mLiveRoomList.addAll(Math.min(location, mLiveRoomList.size()), room);
            }
        }
    }

    @Override
    public int getCount() {
        return (mLiveRoomList == null || mLiveRoomList.isEmpty()) ? 0 : mLiveRoomList.size();
    }

    @Override
    public TVodRoomState getItem(int position) {
        return (mLiveRoomList == null || mLiveRoomList.isEmpty() ||
                position < 0 || position >= mLiveRoomList.size())? null : mLiveRoomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rooms are inserted or removed.
        return mLiveRoomList == null || mLiveRoomList.isEmpty() ? 0 : position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the list with the given items and redraws in one call; a null or empty collection
     * leaves no rows.
     */
    public void notifyDataSetChanged(Collection<TVodRoomState> items) {
        mLiveRoomList.clear();
        if (items != null && !items.isEmpty()) {
            mLiveRoomList.addAll(items);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row layout is inflated once per recycled view, and the ViewHolder on its tag
            // spares the findViewById call on later reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.liveroom_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTextView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem returns null for an out-of-range position, so the row keeps its previous title
        // instead of throwing.
        TVodRoomState room = getItem(position);
        if (room != null) {
            viewHolder.mTitleTextView.setText(room.achRoomName);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView mTitleTextView;
    }
}
