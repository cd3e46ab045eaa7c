/*
 * Binds conference call history records to list rows, one row per HistoryMessage. Each row shows
 * an icon chosen from the message's content-type bits, the sender name, a formatted call time and
 * a call-duration line. The adapter keeps its own copy of the records, filled by setVConfHisList
 * and shrunk by delVConfHistItem; neither refreshes the list, so callers follow them with
 * notifyDataSetChanged. getView formats each row's strings once and caches them by message id:
 * duration text for the adapter's lifetime, and time text until the next notifyDataSetChanged.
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
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryVConfRecord;
import com.pc.utils.StringUtils;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VConfHistorySwipeListAdatper extends BaseAdapter {
    /**
     * The adapter owns this list; setVConfHisList copies elements into it, so later changes to the
     * caller's list do not show up here.
     */
    private List<HistoryMessage> mVConfHisList;
    private Context mContext;

    /**
     * Formatted time text per message id, emptied in notifyDataSetChanged so time text is rebuilt
     * on each refresh.
     */
    private SparseArray<String> mTimeCache = new SparseArray<String>();
    /**
     * Duration text per message id; nothing in this class clears it, so a record's duration is
     * formatted only the first time its id is shown.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> mContentCache = new HashMap<Integer, String>();

    public VConfHistorySwipeListAdatper(Context _Context) {
        mContext = _Context;
        mVConfHisList = new ArrayList<HistoryMessage>();
    }

    /**
     * Replaces the contents rather than the reference; null or empty input leaves the adapter
     * empty. Call notifyDataSetChanged afterwards to redraw.
     */
    public void setVConfHisList(List<HistoryMessage> vConfHisList) {
        mVConfHisList.clear();
        if (vConfHisList != null && !vConfHisList.isEmpty()) {
            mVConfHisList.addAll(vConfHisList);
        }
    }

    /**
     * Removes the first element equal to item by equals and returns false if none matched; the
     * view is not refreshed here.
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
        // An out-of-range position is swallowed and yields null, which getView treats as nothing
        // to bind.
        HistoryMessage message = null;
        try {
            message = mVConfHisList.get(position);
        } catch (Exception e) {
        }
        return message;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when rows are added or removed.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before the base class triggers a redraw, so every visible row re-formats its
        // time on this pass.
        mTimeCache.clear();
        super.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. Recycled rows reuse convertView, so the fields below must
            // be set on each bind or the earlier row's content stays.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vconf_histroy_mcc_item, null);
        }
        convertView.findViewById(R.id.more_text).setVisibility(View.GONE);//隐藏 当前view不需要更多按钮

        HistoryMessage item = getItem(position);
        if (item != null) {
            HistoryVConfRecord vConfRecord = item.getContentForHistoryVConfRecord();

            if (null != vConfRecord) {
                int iconResId = 0;
                int type = item.getContentType();

                ImageView vconfRecordIcon = (ImageView) convertView.findViewById(R.id.icon);
                TextView vconfRecordTime = (TextView) convertView.findViewById(R.id.time_txt);
                TextView vconfRecordTitle = (TextView) convertView.findViewById(R.id.title_txt);
                TextView vconfRecordContent = (TextView) convertView.findViewById(R.id.vconf_record_txt);


                // Worked example: type 0x54 has 0x40, 0x10 and 4 set, giving vconf_audio_call;
                // type 0x40 alone gives vconf_audio_missed; a type without 0x40 picks among the
                // video icons by the same two bits.
                if ((type & 0x40) != 0) {//音频通话
                    if ((type & 0x10) != 0) { //已接来电
                        if ((type & 4) != 0) {//已拨电话
                            iconResId = R.drawable.vconf_audio_call;
                        } else {//来电
                            iconResId = R.drawable.vconf_audio_callincoming;
                        }

                    } else {// 未接来电
                        iconResId = R.drawable.vconf_audio_missed;
                    }

                } else {//视频通话
                    if ((type & 0x10) != 0) { //已接来电
                        if ((type & 4) != 0) {//已拨电话
                            iconResId = R.drawable.vconf_video_call;
                        } else {//来电
                            iconResId = R.drawable.vconf_video_callincoming;
                        }
                    } else {// 未接来电
                        iconResId = R.drawable.vconf_video_missed;
                    }
                }

                //音视频通话通话时长内容(每个item的内容不变)
                if (!mContentCache.containsKey(item.get_id())) {
                    String time = null;
                    // Zero or negative spans, including equal start and end times, are shown as
                    // zero seconds.
                    if (vConfRecord.startTime >= vConfRecord.endTime) {
                        time = mContext.getString(R.string.seconds_arg1, String.valueOf(0));
                    } else {
                        // Example: 3,725,000 ms gives h=1, m=2, s=5 and the hours-minutes-seconds
                        // string; 3,600,000 ms gives only the hour string; leftover milliseconds
                        // below one second are dropped.
                        long durToms = vConfRecord.endTime - vConfRecord.startTime;
                        long h = (durToms / (3600 * 1000));
                        long m = (durToms - h * (3600 * 1000)) / (60 * 1000);
                        long s = (durToms - h * (3600 * 1000) - m * (60 * 1000)) / 1000;

                        if (h > 0) {
                            if (m == 0 && s == 0) {
                                // hour_arg receives h as an int, while the other formats receive
                                // strings.
                                time = mContext.getString(R.string.hour_arg, (int) h);
                            } else if (s == 0) {
                                time = mContext.getString(R.string.hours_minute_arg1_arg2, String.valueOf(h), String.valueOf(m));
                            } else {
                                time = mContext.getString(R.string.hours_minute_seconds_arg1_arg2_arg3, String.valueOf(h), String.valueOf(m), String.valueOf(s));
                            }
                        } else {
                            if (m > 0) {
                                if (s == 0) {
                                    time = mContext.getString(R.string.minute_arg1, String.valueOf(m));
                                } else {
                                    time = mContext.getString(R.string.minute_seconds_arg1_arg2, String.valueOf(m), String.valueOf(s));
                                }
                            } else {
                                time = mContext.getString(R.string.seconds_arg1, String.valueOf(s));
                            }
                        }
                    }
                    // The formatted span is wrapped in the vconf_duration string before being
                    // cached under the message id.
                    mContentCache.put(item.get_id(), mContext.getString(R.string.vconf_duration, time));
                }

                //时间(每个item的时间可能不确定)
                String timeStr = mTimeCache.get(item.get_id());
                // A missing or empty cached value is rebuilt from the message's local time using
                // the application context.
                if (StringUtils.isNull(timeStr)) {
                    timeStr = TimeUtils.toCustomTime(TTBaseApplicationImpl.getContext(), item.getLocalTime(), false, false, true, false);
                    mTimeCache.put(item.get_id(), timeStr);
                }
                vconfRecordTime.setText(timeStr);
                vconfRecordIcon.setImageResource(iconResId);
                vconfRecordTitle.setText(item.getSenderName());

                // Read back from the cache, which the block above has filled for this id.
                vconfRecordContent.setText(mContentCache.get(item.get_id()));
            }
        }
        return convertView;

    }


}
