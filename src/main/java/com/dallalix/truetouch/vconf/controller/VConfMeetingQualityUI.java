/*
 * Lets the user pick a meeting picture quality from the quality string array, with the chosen row
 * shown in blue beside a visible check mark. The selection is kept as an index, read from the
 * "QualityPos" extra and defaulting to 0. Each tap stores the tapped position, redraws the list
 * and sets RESULT_OK with the index under "QualityPos". A tap does not close the screen; only the
 * back button does, so the caller gets the last index set.
 */
package com.dallalix.truetouch.vconf.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
 * <p>Description: 点对点会议画质列表</p>
 */
public class VConfMeetingQualityUI extends TTActivity {

    @IocView(id = R.id.sListView)
    private SingleListView mListView;
    private QualityAdapter mQualityListAdapter;
    /**
     * Selected row index from the caller, 0 when the extra is missing.
     */
    private int mQualityPos;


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
        initTileName(R.id.titleName, R.string.meeting_quality);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle extras = getExtra();
        if (extras != null) {
            // The default of 0 makes the first quality the selection when no index is passed.
            mQualityPos = extras.getInt("QualityPos",0);
        }
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);

        mQualityListAdapter = new QualityAdapter();
        // The selection is set before the adapter is attached, so the first draw already shows the
        // caller's choice.
        mQualityListAdapter.setSelectedPostion(mQualityPos);
        mListView.setAdapter(mQualityListAdapter);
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
                if (null != mQualityListAdapter) {
                    // getItemId returns the position, so the id is the tapped row index.
                    mQualityListAdapter.setSelectedPostion((int) id);
                    mQualityListAdapter.notifyDataSetChanged();
                }
                Intent intent = new Intent();
                // The result carries the index, not the label; every tap overwrites the previous
                // result.
                intent.putExtra("QualityPos", mQualityListAdapter.getSelectedPostion());
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private class QualityAdapter extends BaseAdapter {

        /**
         * Labels are read once from the quality array when the adapter is created.
         */
        String[] quality = getResources().getStringArray(
                R.array.quality);
        private int blackColor;
        private int blueColor;
        private int selectedPostion;


        public int getSelectedPostion() {
            return selectedPostion;
        }

        public void setSelectedPostion(int selectedPostion) {
            this.selectedPostion = selectedPostion;
        }

        public QualityAdapter() {
            super();
            blackColor = getResources().getColor(R.color.black_35);
            // Both colors are resolved once here instead of on every getView call.
            blueColor = getResources().getColor(R.color.blue_17a2fb);
        }

        @Override
        public int getCount() {
            return quality.length;
        }

        @Override
        public String getItem(int position) {
            return quality[position];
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
                TextView qualityTxt = (TextView) convertView.findViewById(R.id.title_textview);
                qualityTxt.setText(getItem(position));

                // The selection is matched by position, so an index outside the array's range
                // highlights no row.
                if (position == selectedPostion) {
                    qualityTxt.setTextColor(blueColor);
                    convertView.findViewById(R.id.selected_imageview).setVisibility(View.VISIBLE);
                } else {
                    qualityTxt.setTextColor(blackColor);
                    convertView.findViewById(R.id.selected_imageview).setVisibility(View.INVISIBLE);
                }

            }
            return convertView;
        }
    }
}
