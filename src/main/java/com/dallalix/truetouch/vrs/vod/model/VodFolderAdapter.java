package com.dallalix.truetouch.vrs.vod.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TVodFolderInfo;
import com.dallalix.truelink.R;
import com.utils.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播文件夹列表适配器
 * 
 */
public class VodFolderAdapter extends BaseAdapter {

	private Context mContext;
	private List<TVodFolderInfo> mVodFolderList;

	/**
	 * 构造
	 * 
	 * @param context
	 *            环境
	 * @param vodfolderlist
	 *            点播文件夹列表
	 */
	public VodFolderAdapter(Context context, List<TVodFolderInfo> vodfolderlist) {
		this.mContext = context;

		// The adapter keeps its own copy of the list, so later changes to the caller's list only
		// reach the rows through appendTo. A null or empty argument leaves it empty.
		this.mVodFolderList = new ArrayList<TVodFolderInfo>();
		if (vodfolderlist != null && !vodfolderlist.isEmpty()) {
			this.mVodFolderList.addAll(vodfolderlist);
		}
	}

	/**
	 * 清除数据
	 */
	public void clearVodList() {
		if (mVodFolderList != null) {
			mVodFolderList.clear();
		}
	}

	/**
	 * 添加数据
	 * 
	 * @return void
	 */
	public void appendTo(List<TVodFolderInfo> vodfolderlist) {
		appendTo(-1, vodfolderlist);
	}

	/**
	 * 添加数据
	 * 
	 * @return void
	 */
	public void appendTo(int pos, List<TVodFolderInfo> vodfolderlist) {
		// A null or empty batch is ignored and the current rows stay as they are.
		if (vodfolderlist == null || vodfolderlist.isEmpty()) {
			return;
		}

		if (mVodFolderList == null) {
			mVodFolderList = new ArrayList<TVodFolderInfo>();
		}

		// For an index inside the list, items of the batch already present are removed first and
		// the whole batch is inserted at pos, or at the end if the list is now shorter than pos,
		// so a repeated folder moves instead of showing twice.
		// Any other pos, such as -1, appends only items not yet present. Matching uses
		// TVodFolderInfo.equals.
		if (pos >= 0 && pos < mVodFolderList.size()) { // 插入到制定位置
			mVodFolderList.removeAll(vodfolderlist);
			mVodFolderList.addAll(Math.min(pos, mVodFolderList.size()), vodfolderlist);
		} else { // 插入到末尾
			for (TVodFolderInfo vodFolderInfo : vodfolderlist) {
				if (!mVodFolderList.contains(vodFolderInfo)) { // 去重
					mVodFolderList.add(vodFolderInfo);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return mVodFolderList == null ? 0 : mVodFolderList.size();
	}

	@Override
	public TVodFolderInfo getItem(int position) {
		// An out-of-range position gives null instead of throwing.
		return (mVodFolderList != null && !mVodFolderList.isEmpty() && position >= 0 && position < mVodFolderList.size()) ? mVodFolderList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids change when items are inserted before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vod_folder_list_item, parent, false);
		}

		TextView tvVodFolderName = ViewHolder.get(convertView, R.id.tv_vod_folder_name);
		TVodFolderInfo vodFolderInfo = getItem(position);
		tvVodFolderName.setText(vodFolderInfo.achFolderName+ "("+ vodFolderInfo.dwPrgCount + ")");
		return convertView;
	}
}
