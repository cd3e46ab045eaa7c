/*
 * Backs a meeting history list by keeping its own copy of HistoryMessage entries and turning each
 * one into a row. Each row shows a formatted time, a title chosen by content type and the sender's
 * name. Rows are reused through a holder stored as the view tag. Formatted times are cached per
 * message id, and that cache is emptied on every notifyDataSetChanged, so addItem and delItem,
 * which both call it, never leave a stale time behind. setMeetMessageList only swaps the data, so
 * the caller must call notifyDataSetChanged after it.
 */
package com.dallalix.truetouch.meeting.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.meeting.constant.EmMeetMessageType;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetHistoryAdapter extends BaseAdapter {

	
	private List<HistoryMessage> mMeetMessageList;
	private Context mContext;
	/**
	 * Formatted time text keyed by message id, filled lazily in getView so scrolling back to a row
	 * does not format the same time again.
	 */
	private Map<Integer, String> mContentCache = new HashMap<>();

	/**
	 * Copies the given entries into a new list, so later changes to the caller's list are not
	 * seen; null or empty input gives an empty adapter.
	 */
	public MeetHistoryAdapter(Context _Context, List<HistoryMessage> _MeetMessageList) {
		mContext = _Context;
		mMeetMessageList = new ArrayList<HistoryMessage>();
		if(_MeetMessageList != null && !_MeetMessageList.isEmpty())
			mMeetMessageList.addAll(_MeetMessageList);
	}

	/**
	 * Clears and refills the same list in place; null or empty input leaves it empty.
	 */
	public void setMeetMessageList(List<HistoryMessage> meetMessageList) {
		if(mMeetMessageList == null)
			mMeetMessageList = new ArrayList<HistoryMessage>();
		mMeetMessageList.clear();
		if(meetMessageList != null && !meetMessageList.isEmpty())
			mMeetMessageList.addAll(meetMessageList);
	}
	
	/**
	 * Returns the removed message, or null when the position is outside 0..getCount()-1, in which
	 * case nothing is removed or redrawn.
	 */
	public HistoryMessage delItem(int position) {
		HistoryMessage m = null;
		if(position >= 0 && position < getCount() && mMeetMessageList != null) {
			m = mMeetMessageList.remove(position);
			notifyDataSetChanged();
		}
		return m;
	}
	/**
	 * Inserts at index 0 so the newest message is drawn first; a null message is ignored and
	 * triggers no redraw.
	 */
	public void addItem(HistoryMessage msg) {
		if(msg != null) {
			if(mMeetMessageList == null) mMeetMessageList = new ArrayList<>();
			mMeetMessageList.add(0, msg);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mMeetMessageList.size();
	}

	@Override
	public HistoryMessage getItem(int position) {
		// Out-of-range positions yield null rather than throwing, which getView and getItemType
		// rely on.
		return position >= 0 && position < getCount() ? mMeetMessageList.get(position) : null;
	}

	/**
	 * Returns the message's content type, or -1 for a position with no item.
	 */
	public int getItemType(int position) {
		HistoryMessage meetHisMessage = getItem(position);
		return meetHisMessage == null ? -1 : meetHisMessage.getContentType();
	}
	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift whenever an item is added at the front
		// or deleted.
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// Emptied before the redraw so times are formatted again for whatever the list now holds.
		mContentCache.clear();
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler holder;
		// A recycled view without a tag carries no holder, so it is treated like a new row and
		// inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.meeting_histroy_item, null);
			holder.mTitleText = (TextView) convertView.findViewById(R.id.meet_title);
			holder.mContentText = (TextView) convertView.findViewById(R.id.meet_txt);
			holder.mTimeText = (TextView) convertView.findViewById(R.id.meet_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}
		
		HistoryMessage meetMsg = getItem(position);
		if (meetMsg != null) {


			// Example: when message 7 is first shown, its time is formatted and stored; when its
			// row scrolls back into view, the stored text is reused until the next
			// notifyDataSetChanged.
			if (mContentCache.containsKey(meetMsg.get_id())) {
				holder.mTimeText.setText(mContentCache.get(meetMsg.get_id()));
			}else {
				String time = TimeUtils.toCustomTime(mContext,
						meetMsg.getLocalTime(), true);
				holder.mTimeText.setText(time);
				mContentCache.put(meetMsg.get_id(), time);
			}
			
			
			String title;
			// Content type is compared with enum ordinals, so stored values must follow
			// EmMeetMessageType's declaration order; any type not listed falls back to the
			// meeting-inform title.
			if (meetMsg.getContentType() == EmMeetMessageType.update.ordinal()) {
				title = mContext.getString(R.string.meetingUpdate_contentTitle);
			}else if (meetMsg.getContentType() == EmMeetMessageType.cancle.ordinal()) {
				title = mContext.getString(R.string.meetingCancel_contentTitle);
			}else if (meetMsg.getContentType() == EmMeetMessageType.cancel_person.ordinal()) {
				title = mContext.getString(R.string.meetingUpdate_contentTitle);
			}else if (meetMsg.getContentType() == EmMeetMessageType.remind_beforeStart.ordinal()) {
				title = mContext.getString(R.string.meetingwillstart_contentTitle);
			} else if (meetMsg.getContentType() == EmMeetMessageType.metting_advance.ordinal()) {
				title = mContext.getString(R.string.meetingstartearly_contentTitle);
			} else if (meetMsg.getContentType() == EmMeetMessageType.toTime_2H_remind.ordinal()) {
				title = mContext.getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getContentType() == EmMeetMessageType.toTime_15M_remind.ordinal()) {
				title = mContext.getString(R.string.meetingwillstart_contentTitle);
			} else if (meetMsg.getContentType() == EmMeetMessageType.started_15M.ordinal()) {
				title = mContext.getString(R.string.meetingstartalreay_contentTitle);
			} else if (meetMsg.getContentType() == EmMeetMessageType.toTime_achieve.ordinal()) {
				title = mContext.getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getContentType() == EmMeetMessageType.cancel_room.ordinal()) {
				title = mContext.getString(R.string.meetingCancel_contentTitle);
			} else {
				title = mContext.getString(R.string.meetingInform_contentTitle);
			}
			holder.mTitleText.setText(title);

			// The body line shows the sender name, not the message content.
			String meetContent = meetMsg.getSenderName();
			holder.mContentText.setText(meetContent);
			
			
		}
		return convertView;
	}
	private class ViewHodler {
		public TextView mTitleText, mContentText, mTimeText;
	}
}
