/*
 * Lets the user pick a meeting duration from the times_1248 string array, with the current choice
 * shown in blue beside a visible check mark. The starting choice comes from the "Duration" extra.
 * Each tap stores the tapped string in the adapter, redraws the list and sets RESULT_OK with that
 * value under "Duration". A tap does not close the screen; only the back button does, and the
 * caller receives the last pick.
 */
package com.dallalix.truetouch.vconf.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;

/**
 * <p>Description: 点对点会议历时列表</p>
 */
public class VConfMeetingDurationUI extends TTActivity {
    private DurationAdapter mDurationListAdapter;
    /**
     * Duration string from the caller; it stays null when no extras are given, and then no row is
     * highlighted.
     */
    private String mDuration;
    @IocView(id = R.id.sListView)
    private SingleListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        onViewCreated();
    }

    @Override
    protected void onViewCreated() {
        initExtras();
        super.onViewCreated();
        initTileName(R.id.titleName, R.string.meeting_duration);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle extras = getExtra();
        if (extras != null) {
            mDuration = extras.getString("Duration");
        }
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);

        // The adapter starts from the caller's duration, and the selection is matched by string.
        mDurationListAdapter = new DurationAdapter(mDuration);
        // The adapter is attached 50 ms later by a Handler posting to the creating thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setAdapter(mDurationListAdapter);
            }
        }, 50);
    }


    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (null != mDurationListAdapter) {
                    // getItemId returns the position, so getItem((int) id) is the tapped string,
                    // which becomes the new selection.
                    mDurationListAdapter.setDuration(mDurationListAdapter.getItem((int) id));
                    mDurationListAdapter.notifyDataSetChanged();
                }
                Intent intent = new Intent();
                // setResult runs on every tap; the last one in place when the activity finishes is
                // what the caller gets.
                intent.putExtra("Duration", mDurationListAdapter.getDuration());
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private class DurationAdapter extends BaseAdapter {

        /**
         * Items are read once from the times_1248 array when the adapter is created.
         */
        String[] durations = getResources().getStringArray(
                R.array.times_1248);
        private String duration;
        private int blackColor;
        private int blueColor;


        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public DurationAdapter(String duration) {
            super();
            this.duration = duration;
            // Both colors are resolved once here instead of on every getView call.
            blackColor = getResources().getColor(R.color.black_35);
            blueColor = getResources().getColor(R.color.blue_17a2fb);
        }

        @Override
        public int getCount() {
            return durations.length;
        }

        @Override
        public String getItem(int position) {
            return durations[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated with no parent and reused when the list passes back a convertView.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getApplicationContext())
                        .inflate(R.layout.selectcommon_list_item, null);
            }

            if (convertView != null) {
                TextView duratioTxt = (TextView) convertView.findViewById(R.id.title_textview);
                // Each value is shown through the meeting_hours format string.
                duratioTxt.setText(getString(R.string.meeting_hours, "" + getItem(position)));

                // getItem is on the left of equals, so a null duration simply leaves every row
                // unselected.
                if (getItem(position).equals(duration)) {
                    duratioTxt.setTextColor(blueColor);
                    convertView.findViewById(R.id.selected_imageview).setVisibility(View.VISIBLE);
                } else {
                    duratioTxt.setTextColor(blackColor);
                    convertView.findViewById(R.id.selected_imageview).setVisibility(View.INVISIBLE);
                }

            }
            return convertView;
        }
    }
}
