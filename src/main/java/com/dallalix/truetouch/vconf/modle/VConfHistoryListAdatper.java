/*
 * Shows conference call history records as rows with a call-state icon, sender name, start time
 * and call duration. The adapter keeps its own copy of the records. Duration text is cached per
 * record id and kept across refreshes. The formatted start time is cached per id and cleared on
 * every `notifyDataSetChanged`. `getView` picks the icon from bit flags in the content type and
 * computes the duration only the first time an id is seen.
 */
package com.dallalix.truetouch.vconf.modle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryVConfRecord;
import com.pc.utils.StringUtils;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VConfHistoryListAdatper extends BaseAdapter {

	private Context mContext;
	/**
	 * The adapter's own list; callers' lists are copied in, never kept.
	 */
	private List<HistoryMessage> mVConfHisList;
	/**
	 * Start-time text keyed by record id; rebuilt lazily after each refresh clears it.
	 */
	private SparseArray<String> mTimeCache = new SparseArray<String>();

	/**
	 * 按记录 id 缓存通话时长文本
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> mContentCache = new HashMap<Integer, String>();

	public VConfHistoryListAdatper(Context _Context) {
		mContext = _Context;
		mVConfHisList = new ArrayList<HistoryMessage>();
	}

	/**
	 * Clears first, so a null or empty argument leaves the adapter with no rows; the caller still
	 * has to call `notifyDataSetChanged`.
	 */
	public void setVConfHisList(List<HistoryMessage> vconfHisList) {
		mVConfHisList.clear();
		if (vconfHisList != null && !vconfHisList.isEmpty()) {
			mVConfHisList.addAll(vconfHisList);
		}
	}

	/**
	 * Removes the first equal record; returns false if none was found.
	 */
	public boolean delVConfHistItem(HistoryMessage item) {
		return mVConfHisList.remove(item);
	}

	@Override
	public int getCount() {
		return mVConfHisList.size();
	}

	@Override
	public HistoryMessage getItem(int position) {
		HistoryMessage item = null;
		try {
			item = mVConfHisList.get(position);
		} catch (Exception e) {
		}

		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// Only the start-time cache is dropped; cached duration texts stay until the adapter is
		// discarded.
		mTimeCache.clear();
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the layout's root layout parameters are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vconf_histroy_mcc_item, null);
		}

		// Hidden on every bind because reused rows may come from any position.
		convertView.findViewById(R.id.more_text).setVisibility(View.GONE);
		final HistoryMessage item = getItem(position);
		if (item != null) {
			HistoryVConfRecord vconfRecord = item.getContentForHistoryVConfRecord();
			if (vconfRecord != null) {
				int iconRes = 0;
				int contentType = item.getContentType();
				ImageView vconfRecordIcon = (ImageView) convertView.findViewById(R.id.icon);
				TextView vconfRecordTime = (TextView) convertView.findViewById(R.id.time_txt);
				TextView vconfRecordTitle = (TextView) convertView.findViewById(R.id.title_txt);
				TextView vconfRecordContent = (TextView) convertView.findViewById(R.id.vconf_record_txt);

				// Bit 0x40 picks the audio icons, otherwise the video icons. Within each, 0x10
				// marks a connected call and bit 4 switches to the second connected icon. For
				// example, 0x54 gives `vconf_audio_call`, 0x50 gives `vconf_audio_callincoming`,
				// 0x40 gives `vconf_audio_missed`, and 0x14 gives `vconf_video_call`.
				if ((contentType & 0x40) != 0) {// 语音会议
					if ((contentType & 0x10) != 0) {// 已接通
						iconRes = R.drawable.vconf_audio_callincoming;
						if ((contentType & 4) != 0) {
							iconRes = R.drawable.vconf_audio_call;
						}
					} else {// 未接
						iconRes = R.drawable.vconf_audio_missed;
					}
				} else {// 视频会议
					if ((contentType & 0x10) != 0) {// 已接通
						iconRes = R.drawable.vconf_video_callincoming;
						if ((contentType & 4) != 0) {
							iconRes = R.drawable.vconf_video_call;
						}
					} else {// 未接
						iconRes = R.drawable.vconf_video_missed;
					}
				}

				if (!mContentCache.containsKey(item.get_id())) {
					String time = "";
					// An end time at or before the start time is shown as 0 seconds. Otherwise the
					// milliseconds are split into hours, minutes and seconds, and seconds appear
					// only under a minute. Example: 3,725,000 ms gives hour 1, minute 2 and second
					// 5, shown as 1 hour 2 minutes; 3,600,000 ms uses the hour-only text; 45,000
					// ms shows 45 seconds.
					if (vconfRecord.startTime >= vconfRecord.endTime) {
						time = mContext.getString(R.string.seconds_arg1, String.valueOf(0));
					} else {
						long dTime = vconfRecord.endTime - vconfRecord.startTime;
						long hour = dTime / (60 * 60 * 1000);
						long minute = (dTime - hour * 3600 * 1000) / (60 * 1000);
						long second = (dTime - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
						if (hour > 0) {
							if (minute == 0) {
								time = mContext.getString(R.string.hour_arg, (int) hour);
							} else {
								time = mContext.getString(R.string.hours_minute_arg1_arg2, String.valueOf(hour), String.valueOf(minute));
							}
						} else {
							if (minute > 0) {
								time = mContext.getString(R.string.minute_arg1, String.valueOf(minute));
							} else {
								time = mContext.getString(R.string.seconds_arg1, String.valueOf(second));
							}
						}
					}

					mContentCache.put(item.get_id(), time);
				}

				// An empty or missing cached value is recomputed from the record's local time as
				// "MM-dd HH:mm".
				String showTime = mTimeCache.get(item.get_id());
				if (StringUtils.isNull(showTime)) {
					showTime = TimeUtils.formatMilliseconds(item.getLocalTime(), "MM-dd HH:mm");
					mTimeCache.put(item.get_id(), showTime);
				}

				vconfRecordTime.setText(showTime);// 时间
				vconfRecordIcon.setImageResource(iconRes);// 状态
				vconfRecordTitle.setText(item.getSenderName());// 名字
				// Read from the cache filled above, so a record id keeps its first computed
				// duration text.
				vconfRecordContent.setText(mContentCache.get(item.get_id()));
			}
		}

		return convertView;
	}
}
