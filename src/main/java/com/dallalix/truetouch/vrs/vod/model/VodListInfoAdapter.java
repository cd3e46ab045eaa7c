/*
 * Feeds a ListView with video-on-demand programs, one row per entry of an internal list that
 * starts as a copy of the constructor's list and grows through appendTo. Each row shows the
 * program alias, its total duration formatted by conversionTime, and a viewing-progress label that
 * setVodProgress looks up in HistoryVodRecordDao by program id each time the row is bound. None of
 * the list methods notify observers, so callers must call notifyDataSetChanged after appendTo or
 * clearVodList.
 */
package com.dallalix.truetouch.vrs.vod.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TVodPrgBaseInfo;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.vrs.bean.HistoryVodRecord;
import com.dallalix.truetouch.vrs.dao.HistoryVodRecordDao;
import com.utils.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VodListInfoAdapter extends BaseAdapter {
	private Context mContext;
	private List<TVodPrgBaseInfo> mVodInfoLists;
	private HistoryVodRecordDao hvrDao;
	/**
	 * Leaves the list and DAO null; getCount then reports 0 and appendTo creates the list on first
	 * use.
	 */
	public VodListInfoAdapter() {}

	public VodListInfoAdapter(Context context, List<TVodPrgBaseInfo> vodlist) {
		this.mContext = context;

		this.mVodInfoLists = new ArrayList<TVodPrgBaseInfo>();
		if (vodlist != null && !vodlist.isEmpty()) {
			this.mVodInfoLists.addAll(vodlist);
		}
		hvrDao = new HistoryVodRecordDao();
	}

	/**
	 * 获得所有点播节目
	 * @return
	 */
	public List<TVodPrgBaseInfo> getAllVodLists() {
		// Returns the backing list itself, so a caller that edits it changes what the adapter
		// shows.
		return mVodInfoLists;
	}

	/**
	 * 添加数据
	 * 
	 * @return void
	 */
	public void appendTo(List<TVodPrgBaseInfo> vodlist) {
		appendTo(-1, vodlist);
	}

	/**
	 * 添加数据
	 * 
	 * @return void
	 */
	public void appendTo(int pos, List<TVodPrgBaseInfo> vodlist) {
		if (vodlist == null || vodlist.isEmpty()) {
			return;
		}

		if (mVodInfoLists == null) {
			mVodInfoLists = new ArrayList<TVodPrgBaseInfo>();
		}

		// Worked case: list [A, B, C], pos 1, batch [C, D]: removeAll leaves [A, B] and addAll at
		// index 1 gives [A, C, D, B]. Any pos outside the current range, including -1, takes the
		// append branch, which skips equal items.
		if (pos >= 0 && pos < mVodInfoLists.size()) { // 插入到制定位置
			mVodInfoLists.removeAll(vodlist);
			mVodInfoLists.addAll(Math.min(pos, mVodInfoLists.size()), vodlist);
		} else { // 插入到末尾
			for (TVodPrgBaseInfo vodPrgBaseInfo : vodlist) {
				if (!mVodInfoLists.contains(vodPrgBaseInfo)) { // 去重
					mVodInfoLists.add(vodPrgBaseInfo);
				}
			}
		}
	}
	
	/**
	 * 清除数据
	 */
	public void clearVodList() {
		if (mVodInfoLists != null) {
			mVodInfoLists.clear();
		}
	}


	@Override
	public int getCount() {
		return mVodInfoLists == null ? 0 : mVodInfoLists.size();
	}

	@Override
	public TVodPrgBaseInfo getItem(int position) {
		return (mVodInfoLists != null && !mVodInfoLists.isEmpty() && position >= 0 && position < mVodInfoLists.size()) ? mVodInfoLists
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vod_list_base_info_item, parent, false);
		}

		TextView tvVodTile = ViewHolder.get(convertView, R.id.tv_vod_name);
		TextView tvVodTime = ViewHolder.get(convertView, R.id.tv_vod_time);
		TextView tvVodProgress = ViewHolder.get(convertView, R.id.tv_vod_progres);
		
		TVodPrgBaseInfo vodBaseInfo = getItem(position);
		tvVodTile.setText(vodBaseInfo.achPrgAlias);
		tvVodTime.setText(conversionTime(vodBaseInfo.dwPrgAllDuration));
		setVodProgress(tvVodProgress, vodBaseInfo);
		return convertView;
	}

	/**
	 * 设置回看播放进度
	 * @param tvVodProgress
	 * @param vodBaseInfo
	 */
	private void setVodProgress(TextView tvVodProgress,TVodPrgBaseInfo vodBaseInfo) {
		HistoryVodRecord hvr = hvrDao.queryByPrgId(String.valueOf(vodBaseInfo.dwPrgId));
		// With no history record, or a percent of 0, the label is set to empty so a recycled row
		// loses any earlier text.
		if (hvr == null || hvr.getPlayedPercent()==0) {
			tvVodProgress.setText("");
			return;
		} 
		int playedPercent = hvr.getPlayedPercent();
		// Exactly 100 shows the finished text; any other value is put into the progress string,
		// e.g. 45 as the text "45".
		if (100 == playedPercent) {
			tvVodProgress.setText(mContext.getString(R.string.vod_see_finsh));
		} else {
			String progress = mContext.getString(R.string.vod_see_progress,String.valueOf(playedPercent));
			tvVodProgress.setText(progress);
		}
		
	}

	/**
	 * 将以秒为单位的时长数字转化为类似： 02:30:20 的格式
	 * @param time
	 * @return
	 */
	private String conversionTime(long time) {
		String timeString = "";
		long h = 0;
		long m = 0;
		long s = 0; // 小时、分、秒
		// Example: 9020 seconds gives h = 2, temp = 1820, m = 30, s = 20, so "02:30:20"; 125
		// seconds takes the else branch, m = 2, s = 5, giving "02:05" with no hour part.
		long temp = time % 3600;
		if (time >= 3600) {
			h = time / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					m = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			m = time / 60;
			if (time % 60 != 0) {
				s = time % 60;
			}
		}
		// The hour part appears only from 3600 seconds up; hours of 10 or more print without
		// padding, so 36000 gives "10:00:00".
		if (h > 0) {
			timeString = (h < 10 ? "0" + h : h) + ":";
		}

		timeString = timeString + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
		return timeString;
	}
}
