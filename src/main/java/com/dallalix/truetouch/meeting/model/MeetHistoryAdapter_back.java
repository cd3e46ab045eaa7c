/*
 * Lists MeetMessage entries in the same row layout as the history list. Each row is filled with
 * the message content, a formatted time and a title picked by message type. The adapter keeps its
 * own copy of the entries, inserts new ones at the front and redraws after addItem and delItem;
 * setMeetMessageList needs a following notifyDataSetChanged. Time text is formatted on every bind
 * with no cache, and titles are read through the application context rather than the adapter's.
 */
package com.dallalix.truetouch.meeting.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.meeting.bean.MeetMessage;
import com.dallalix.truetouch.meeting.constant.EmMeetMessageType;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetHistoryAdapter_back extends BaseAdapter {

	
	private List<MeetMessage> mMeetMessageList;
	private Context mContext;

	/**
	 * Copies the given entries into a fresh list; null or empty input leaves the adapter empty.
	 */
	public MeetHistoryAdapter_back(Context _Context, List<MeetMessage> _MeetMessageList) {
		mContext = _Context;
		mMeetMessageList = new ArrayList<MeetMessage>();
		if(_MeetMessageList != null && !_MeetMessageList.isEmpty())
			mMeetMessageList.addAll(_MeetMessageList);
	}

	public void setMeetMessageList(List<MeetMessage> meetMessageList) {
		if(mMeetMessageList == null)
			mMeetMessageList = new ArrayList<MeetMessage>();
		mMeetMessageList.clear();
		if(meetMessageList != null && !meetMessageList.isEmpty())
			mMeetMessageList.addAll(meetMessageList);
	}
	
	/**
	 * Removes and returns the message at the position and redraws; outside 0..getCount()-1 it
	 * returns null and changes nothing.
	 */
	public MeetMessage delItem(int position) {
		MeetMessage m = null;
		if(position >= 0 && position < getCount() && mMeetMessageList != null) {
			m = mMeetMessageList.remove(position);
			notifyDataSetChanged();
		}
		return m;
	}
	/**
	 * New messages go to index 0, so the list reads newest first; null is ignored.
	 */
	public void addItem(MeetMessage msg) {
		if(msg != null) {
			if(mMeetMessageList == null) mMeetMessageList = new ArrayList<MeetMessage>();
			mMeetMessageList.add(0, msg);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mMeetMessageList.size();
	}

	@Override
	public MeetMessage getItem(int position) {
		// Returns null for out-of-range positions, so callers such as getView and getItemType need
		// no bounds check of their own.
		return position >= 0 && position < getCount() ? mMeetMessageList.get(position) : null;
	}

	public int getItemType(int position) {
		MeetMessage meet = getItem(position);
		// -1 marks a position with no message.
		return meet == null ? -1 : meet.getMessageType();
	}
	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable across inserts and deletes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler holder;
		// Views lacking a tag hold no ViewHodler, so they are inflated afresh rather than cast.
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
		
		MeetMessage meetMsg = getItem(position);
		if(meetMsg != null) {
			holder.mContentText.setText(meetMsg.getContent());
			// Formatted on every bind; nothing is cached here.
			holder.mTimeText.setText(TimeUtils.toCustomTime(mContext, meetMsg.getTime(), true));
			
			// Starts empty, so a message type matching none of the branches shows a blank title.
			String title = "";
			// Types are matched against EmMeetMessageType ordinals, so stored values must follow
			// that enum's declaration order.
			if(meetMsg.getMessageType() == EmMeetMessageType.update.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingUpdate_contentTitle);
			} else if(meetMsg.getMessageType() == EmMeetMessageType.cancle.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingCancel_contentTitle);
			} else if(meetMsg.getMessageType() == EmMeetMessageType.cancel_person.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingUpdate_contentTitle);
			} else if(meetMsg.getMessageType() == EmMeetMessageType.remind_beforeStart.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingUpdate_contentTitle);
			} else if(meetMsg.getMessageType() == EmMeetMessageType.metting_advance.ordinal()) {
				title = TruetouchApplication.getContext().getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getMessageType() == EmMeetMessageType.toTime_2H_remind.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getMessageType() == EmMeetMessageType.toTime_15M_remind.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getMessageType() == EmMeetMessageType.started_15M.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getMessageType() == EmMeetMessageType.toTime_achieve.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingInform_contentTitle);
			} else if (meetMsg.getMessageType() == EmMeetMessageType.cancel_room.ordinal()){
				title = TruetouchApplication.getContext().getString(R.string.meetingCancel_contentTitle);
			}
			holder.mTitleText.setText(title);
		}
		return convertView;
	}
	private class ViewHodler {
		public TextView mTitleText, mContentText, mTimeText;
	}
}
