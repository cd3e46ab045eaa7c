/*
 * Lists meeting regions with pull-to-refresh and returns the user's selection to the caller. A
 * pull runs queryMeetingRegions, which sends the region query through MeetingLibCtrl and arms a
 * timeout timer. refresh then ends the query, either with a list or with null on timeout or with
 * no network, and fills the adapter on the UI thread. The isQuering flag, shared by the main
 * thread and the timer thread, allows one query at a time and lets only the first refresh per
 * query take effect. Region ids passed in under "ids" are marked selected after each load, and the
 * title's right button returns the selected ids and regions.
 */
package com.dallalix.truetouch.meeting.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.meeting.bean.MeetRegion;
import com.dallalix.truetouch.meeting.model.MeetingRegionsAdapter;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SPListView;
import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.utils.collection.NullCollection;
import com.pc.utils.gson.GSonListObjectLibs;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingRegionList extends AbsMeetingActivity {

    @IocView(id = R.id.spListView)
    private SPListView mListView;
    private MeetingRegionsAdapter mAdapter;

    /**
     * True from sending a query until refresh consumes it; refresh ignores calls made while it is
     * false.
     */
    private boolean isQuering;
    private Timer mQeuryTime;

    /**
     * Ids preselected by the caller, applied to the adapter again after every load.
     */
    private int[] mInitRegionIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetregions_layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onViewCreated(true,0, R.string.meeting_query_regions);
    }

    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
        // initExtras runs before the base setup so mInitRegionIds is already known.
        initExtras();
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
        isQuering = false;
        mListView.firstForceRefresh();
        // The adapter starts with no regions; only refresh fills it.
        mAdapter = new MeetingRegionsAdapter(this, null);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle b = getExtra();
        if(b != null){
            mInitRegionIds = b.getIntArray("ids");
        }
    }

    @Override
    public void findViews() {
    }

    @SuppressLint("InflateParams")
    @Override
    public void initComponentValue() {
        mListView.setPullRefreshEnable(true);
        mListView.setFooterView(LayoutInflater.from(this).inflate(R.layout.commen_emptylayout, null));
        // The empty-list footer is inflated once and shown only when a load leaves the adapter
        // empty.
        mListView.visibilityFooterView(false);
        mListView.setSubHeaderText(getString(R.string.listview_header_last_time,
                TimeUtils.longTime2StringTime(System.currentTimeMillis(), "MM-dd HH:mm")));
        // No selection can be returned until a non-empty load enables this button.
        findViewById(R.id.titleBtnRightImage).setEnabled(false);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        mListView.setPListViewListener(new IPListViewListener() {

            @Override
            public void onRefresh() {
                queryMeetingRegions();
            }
        });

        findViewById(R.id.titleBtnRightImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                if (mAdapter==null || mAdapter.isEmpty()) {
                    //列表为空，直接关闭
                    finish();
                } else {
                    //返回选中的区域
                    List<MeetRegion> checkedRegions = mAdapter.getSelectedMeetRegions();
                    List<Integer> checkedRegionidlist = mAdapter.getSelectedMeetRegionIds();

                    // A null Integer left in the id list would throw a NullPointerException when
                    // unboxed in the loop below.
                    checkedRegions.removeAll(new NullCollection());
                    checkedRegionidlist.removeAll(new NullCollection());

                    // Bundle.putIntArray needs a primitive array, so the ids are copied in list
                    // order; selected ids 3 and 7 become {3, 7}.
                    int[] checkedRegionids = new int[checkedRegionidlist.size()];
                    int i = 0;
                    for (Integer id : checkedRegionidlist) {
                        checkedRegionids[i++] = id;
                    }
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putIntArray("ids", checkedRegionids);
                    // Regions travel as a JSON string under "result", beside the ids under "ids",
                    // the same key this screen reads its preselection from.
                    b.putString("result", GSonListObjectLibs.toGson(checkedRegions));
                    intent.putExtras(b);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

        });
    }

    /**
     * Posts to the UI thread so it can be called from any thread; does nothing before the adapter
     * exists.
     */
    public void notifyDataSetChangedListAdapter() {
        if (mAdapter != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void queryMeetingRegions() {
        // A second pull while a query is still pending is ignored.
        if(isQuering){
            return;
        }
        if (!NetWorkUtils.isAvailable(getApplicationContext())) {
            // Without network the flag is raised only so that refresh(null) passes its guard and
            // stops the refresh indicator.
            isQuering = true;
            refresh(null);
            return;
        }
        isQuering = true;
        MeetingLibCtrl.mgRestQueryMeetingRegionsReq();
        // Timeout guard: after AppGlobal.computDelayTime() milliseconds an unanswered query is
        // closed as empty; if refresh already ran, the timer only cancels itself.
        mQeuryTime = new Timer();
        mQeuryTime.schedule(new TimerTask() {
            @Override
            public void run() {
                if(!isQuering){
                    if(mQeuryTime != null){
                        mQeuryTime.cancel();
                    }
                    return;
                }
                refresh(null);
            }
        }, AppGlobal.computDelayTime());
    }

    public void refresh(List<MeetRegion> meetRegions) {
        // Only the first call for a pending query goes on, so a response after the timeout, or a
        // timeout after the response, returns here; the timer is cancelled on the calling thread
        // before the UI work is posted.
        if (isQuering) {
            isQuering = false;
            if (mQeuryTime != null) {
                mQeuryTime.cancel();
                mQeuryTime = null;
            }
        } else {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isQuering = false;
                mAdapter.setMeetingRegions(meetRegions);
                mAdapter.sort();
                // Preselected ids are added after the regions are set and sorted, on every load.
                if(mInitRegionIds!= null && mInitRegionIds.length > 0){
                    for(int id: mInitRegionIds){
                        mAdapter.addSelectedId(id);
                    }
                }
                // A null or empty result only stops the refresh indicator; the footer, the button
                // state and the last-refresh time keep their previous values.
                if (meetRegions == null || meetRegions.isEmpty()) {
                    mListView.completeRefresh();
                } else {
                    // For a non-empty list, the adapter's own emptiness after setting and sorting
                    // decides whether the empty footer shows and the return button is enabled.
                    if (mAdapter.isEmpty()) {
                        mListView.visibilityFooterView(true);
                        findViewById(R.id.titleBtnRightImage).setEnabled(false);
                    } else {
                        mListView.visibilityFooterView(false);
                        findViewById(R.id.titleBtnRightImage).setEnabled(true);
                    }
                    mListView.completeRefresh();
                    mListView.setSubHeaderText(getString(R.string.listview_header_last_time,
                            TimeUtils.longTime2StringTime(System.currentTimeMillis(), "MM-dd HH:mm")));
                }
            }
        });
    }

}
