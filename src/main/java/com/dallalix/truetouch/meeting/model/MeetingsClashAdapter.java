/*
 * Feeds a pinned-section list of clashing meetings. Each section is a date (Datebean) in
 * mSectionlist, and the meetings under it sit in mMeetinglistMap, keyed by that section's index.
 * Data comes in through resetClashData or is trimmed through delMeetinglistMap. The list base
 * class then calls getSectionCount, getCountForSection, getSectionHeaderView and getItemView to
 * draw it. Item rows keep their widgets and bound Meeting in a ViewHodler tag, and one shared
 * onClick hands that Meeting to the registered OnPinnedItemClickListener. Lookups of missing
 * sections or positions give null or zero rather than throwing.
 */
package com.dallalix.truetouch.meeting.model;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.controller.MeetingClashList;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.ui.listview.x.libraries.PinnedSectionedListAdapter;
import com.pc.utils.StringUtils;
import com.pc.utils.time.Datebean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MeetingsClashAdapter extends PinnedSectionedListAdapter implements View.OnClickListener{
	/** 各分段的会议列表 */
	public Map<Integer,List<Meeting>> mMeetinglistMap ;	
	/**
	 * Section dates in display order; position i here labels the meetings stored under key i in
	 * mMeetinglistMap, and delMeetinglistMap renumbers keys to keep the two aligned.
	 */
	public List<Datebean> mSectionlist ;//来表示各个分段列表
	/** 布局填充器 */
	protected final LayoutInflater mInflater ;
	/**
	 * Owning screen; it supplies the inflater's context and the string resources used when binding
	 * rows.
	 */
	private MeetingClashList mMeetingClashList ;
	private String myMoid;

	public interface OnPinnedItemClickListener{
		void onPinnedItemClick(Meeting bean) ;
	}
	/**
	 * While null, getItemView attaches no click handler, so set it before rows are bound.
	 */
	private OnPinnedItemClickListener onItemClickListener ;
	public void setOnPinnedItemClickListener (OnPinnedItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	
	public MeetingsClashAdapter(MeetingClashList _Context) {
		mMeetingClashList = _Context ;
		mSectionlist= new ArrayList<Datebean>();
		mMeetinglistMap = new HashMap<Integer,List<Meeting>>() ;
		myMoid = new ClientAccountInformation().getMoid();
		//初始化
		mInflater = LayoutInflater.from(mMeetingClashList);
	}
	
	/**
	 * Copies the given entries into the adapter's own collections, so later changes to the
	 * caller's list or map don't reach the adapter; null or empty arguments just leave it empty.
	 * It does not redraw, so notifyDataSetChanged must follow.
	 */
	public synchronized void resetClashData(List<Datebean> sectionlist, Map<Integer,List<Meeting>> meetinglistMap){
		mSectionlist.clear();
		mMeetinglistMap.clear();
		if(sectionlist != null && !sectionlist.isEmpty())
			mSectionlist.addAll(sectionlist);
		if(meetinglistMap != null && !meetinglistMap.isEmpty())
			mMeetinglistMap.putAll(meetinglistMap);
	}
	
	/**
	 * Returns the live map, not a copy, so changes made through it show up in the adapter.
	 */
	public Map<Integer,List<Meeting>> getMeetinglistMap(){
		return mMeetinglistMap;
	}
	
	/**
	 * Removes one section and shifts the keys of all later sections down by one. Example: with
	 * sections 0..3, deleting 1 leaves three sections and the loop runs i = 2..3, moving map
	 * entries 2 to 1 and 3 to 2. Any exception, such as an index past the end, is swallowed.
	 */
	public void delMeetinglistMap(Integer key){
		try {
			mMeetinglistMap.remove(key);
			// intValue() selects List.remove(int), which removes by position; passing the Integer
			// would call remove(Object) instead.
			mSectionlist.remove(key.intValue());
			// The bound is <= because the list has already shrunk by one, so the old last index
			// now equals size().
			for (int i = key.intValue() + 1; i <= mSectionlist.size(); i++) {
				List<Meeting> list = mMeetinglistMap.remove(i);
				if (list != null)
					mMeetinglistMap.put(i - 1, list);
			}
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public synchronized void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		// Section headers can't be selected or clicked; only meeting rows can.
		return !isSectionHeader(position);
	}

	@Override
	public boolean hasStableIds() {
		// Every item id is 0 (see getItemId), so ids can't be stable.
		return false;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	/**
	 * Rows use type 1, section headers 0 and title headers 2, one type of each kind.
	 */
	@Override
	public int getItemViewType(int _Section, int position) {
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
	public Meeting getItem(int _Section, int _Position) {
		Meeting bean = null ;
		if(mMeetinglistMap != null && !mMeetinglistMap.isEmpty()) {
			try {
				// A missing section key makes get() return null, and the resulting exception, like
				// an out-of-range position, leaves bean null.
				bean = mMeetinglistMap.get(_Section).get(_Position);
			} catch (Exception e) {
				
			}
		}
		return bean ;
	}

	@Override
	public long getItemId(int _Section, int _Position) {
		return 0;
	}

	@Override
	public Datebean getSectionItem(int _Position) {
		Datebean sectionItem = null;
		if(mSectionlist != null && !mSectionlist.isEmpty()) {
			try {
				sectionItem = mSectionlist.get(_Position);
			} catch (Exception e) {
				
			}
		}
		return  sectionItem ;
	}

	@Override
	public int getSectionCount() {
		return (mSectionlist != null && !mSectionlist.isEmpty()) ? mSectionlist.size() : 0 ;
	}

	@Override
	public int getCountForSection(int _Position) {
		int count = 0 ;
		if(mMeetinglistMap != null && !mMeetinglistMap.isEmpty()) {
			try {
				// A section with no map entry counts as 0 rows.
				count = mMeetinglistMap.get(_Position).size() ;
			} catch(Exception e) {
				
			}
		}
		return count ;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getItemView(int _Section, int _Position, View _View, ViewGroup _Parent) {
		ViewHodler holer ;
		// A new row inflates the layout and stores its widgets in a ViewHodler tag; a recycled row
		// reads that tag back.
		if(_View == null) {
			holer = new ViewHodler() ;
			_View = mInflater.inflate(R.layout.meetlistclash_item, null);
			setViewHoler(holer, _View);
		} else {
			holer = (ViewHodler)_View.getTag() ;
		}
		Meeting meet =  getItem(_Section, _Position) ;
		// When no meeting is found, a recycled row keeps the text and bound meeting from its
		// earlier use.
		if(meet != null) {
			holer.bean = meet;
			//会议主题
			if(StringUtils.isNull(meet.getSubject()))
				holer.meetSubjectText.setText("") ;
			else
				holer.meetSubjectText.setText(meet.getSubject());
			//视频会议标识 
			if(meet.isVideoMeeting()) {
				holer.meetVideosignImg.setVisibility(View.VISIBLE) ;
			} else {
				holer.meetVideosignImg.setVisibility(View.GONE) ;//默认不显示
			}
			//会议时间
			String time = mMeetingClashList.getString(R.string.meeting_time_arg, MeetingManager.toTimeHHmm(meet.getStartTime()), MeetingManager.toTimeHHmm(meet.getEndTime())) ;
			if(StringUtils.isNull(time))
				holer.meetTimeText.setText("");
			else
				holer.meetTimeText.setText(time);
			// 会议创建者
			String organiger ;
			// Looks up the organizer's member record on every bind; with no record or no display
			// name, the raw organizer moid is shown instead.
			MemberInfo memberInfo = new MemberInfoDao().queryByMoId(meet.getOrganigerMoid());
			if(memberInfo == null || StringUtils.isNull(memberInfo.getDisplayName())){
				organiger = mMeetingClashList.getString(R.string.meeting_organiger_arg, meet.getOrganigerMoid());
			}else{
				organiger = mMeetingClashList.getString(R.string.meeting_organiger_arg, memberInfo.getDisplayName());
			}
			holer.organigerText.setText(organiger);

			// One adapter-wide listener serves all rows; onClick finds the meeting through the
			// row's tag.
			if (onItemClickListener != null){
				_View.setOnClickListener(this); //整个view
			}
		}
		return _View;
	}

	@Override
	public void onClick(View v) {
		// Reads the holder that setViewHoler put on the row, so the click reports the meeting
		// bound last to that row.
		ViewHodler holder = (ViewHodler) v.getTag();
		if (holder == null)
			return;

		if (onItemClickListener != null && holder.bean != null){
			onItemClickListener.onPinnedItemClick(holder.bean);
		}
	}

	/**
	 * Looks up each widget of the row layout once and tags the row with the holder, which
	 * getItemView then reads back and fills.
	 */
	@SuppressLint("InflateParams")
	private void setViewHoler(ViewHodler holer , View convertView){
		if(holer == null)
			holer =  new ViewHodler() ;
		if(convertView == null)
			convertView = mInflater.inflate(R.layout.meetlistclash_item, null);
		holer.meetSubjectText = (TextView)convertView.findViewById(R.id.meetSubject_textview); //会议主题
		holer.meetVideosignImg = (ImageView)convertView.findViewById(R.id.meetvideosign_img); //视频标识
		holer.meetTimeText = (TextView)convertView.findViewById(R.id.meet_time_text); //会议时间
		holer.organigerText = (TextView)convertView.findViewById(R.id.organiger_text); //会议发起者
		holer.joinText = (TextView) convertView.findViewById(R.id.join_text);//加入冲突会议
		holer.refuseText = (TextView) convertView.findViewById(R.id.refuse_text);//放弃冲突会议
		holer.operationLayout = convertView.findViewById(R.id.operation_layout);//操作菜单
		convertView.setTag(holer) ;
	}

	/**
	 * Caches a row's widgets and the meeting last bound to it; the join, refuse and operation
	 * views are found but not set by getItemView.
	 */
	static class ViewHodler {
		Meeting bean ;
		/** 会议主题 */
		public TextView meetSubjectText ;
		/** 视频标识 */
		public ImageView meetVideosignImg ;
		/** 会议时间 */
		public TextView meetTimeText ;
		/** 会议发起人 */
		public TextView organigerText ;
		/** 参与会议 */
		public TextView joinText ;
		/** 拒绝会议 */
		public TextView refuseText ;
		/** 操作菜单 */
		public View operationLayout ;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getSectionHeaderView(int _Section, View _View,	ViewGroup _Parent) {
		View convertView = _View;
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.meetlist_item_header, null);
		Datebean sectionItem = getSectionItem(_Section);
		if (sectionItem != null) {
			// get data
			int count = getCountForSection(_Section);
			// set data
			TextView dateTimeTextview = (TextView) convertView.findViewById(R.id.date_textview);
			TextView weekTimeTextview = (TextView) convertView.findViewById(R.id.week_textview);
			TextView countTimeTextview = (TextView) convertView.findViewById(R.id.count);
			if (dateTimeTextview != null)
				dateTimeTextview.setText(sectionItem.dateTime);
			if (weekTimeTextview != null)
				weekTimeTextview.setText(sectionItem.week);
			if (countTimeTextview != null)
				countTimeTextview.setText(String.valueOf(count));
			// The top divider is hidden for the first section and for any section with no
			// meetings.
			if (count == 0 || _Section == 0)
				convertView.findViewById(R.id.head_top_line).setVisibility(View.GONE);//顶部的线条
			else
				convertView.findViewById(R.id.head_top_line).setVisibility(View.VISIBLE);//顶部的线条
		}
		return convertView;
	}

	@Override
	public int getTitleHeaderViewType(int _Section) {
		return 2;
	}

	@Override
	public int getTitleHeaderViewTypeCount() {
		return 1;
	}

	/**
	 * Returns null, so this adapter supplies no title header view.
	 */
	@Override
	public View getTitleHeaderView(int _Position, View _View, ViewGroup _Parent) {
		return null;
	}
}
