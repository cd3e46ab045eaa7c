/*
 * Lets the user pick one meeting template from a list of personal and public templates and returns
 * the chosen template id to the caller. Loading starts in onPostCreate: queryVConfTmplt sends both
 * list requests from a background thread, and results come back through addTemplateSimpleInfo for
 * each entry and refreshView at the end. Confirming either requests the chosen template's details
 * and waits, or returns an empty id at once through getTemplateOnfinish. One Timer held in mTimer
 * bounds every wait; each new wait cancels the previous timer first, so only one timeout is
 * pending at a time.
 */
package com.dallalix.truetouch.vconf.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMTGetPerTemplateList;
import com.dallalix.kdv.mt.mtapi.bean.TMTGetPubTemplateList;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.vconf.bean.TemplateSimpleInfo;
import com.dallalix.truetouch.vconf.modle.VConfTmpltAdapter;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.network.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述 会议模板列表
 */
public class VConfMeetingTmpltListUI extends TTActivity implements View.OnClickListener{

    private VConfTmpltAdapter mVConfTmpltAdapter;
    /**
     * Read from the "VConfTmpltId" extra and used to restore the selection. After confirming it
     * holds the id that is returned, or an empty string when nothing valid was selected.
     */
    private String mVConfTmpltId;//会议模板ID

    private Timer mTimer; //用于设置超时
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
        initTileName(R.id.titleName, R.string.vconf_select_tmplt);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        queryVConfTmplt(true);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle b = getExtra();
        if (b != null) {
            mVConfTmpltId = b.getString("VConfTmpltId");
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        mVConfTmpltAdapter = new VConfTmpltAdapter(this, null);
        // No items are loaded yet, so this lookup runs on an empty adapter. refreshView repeats it
        // once the lists have arrived.
        mVConfTmpltAdapter.setSelectedPostion(mVConfTmpltAdapter.getPosByTmpltId(mVConfTmpltId));
        mListView.setAdapter(mVConfTmpltAdapter);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnRightImage).setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mVConfTmpltAdapter != null) {
                    // The row id, not the position argument, is stored as the selected position,
                    // so the adapter's ids must match its positions.
                    mVConfTmpltAdapter.setSelectedPostion((int) id);
                    mVConfTmpltAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
        case R.id.titleBtnRightImage:
            // A selected position of 0 or below, or a missing item, takes the else branch and
            // returns an empty id instead of fetching details.
            if(mVConfTmpltAdapter.getSelectedPostion() > 0 && mVConfTmpltAdapter.getItem(mVConfTmpltAdapter.getSelectedPostion()) != null){
                mVConfTmpltId = mVConfTmpltAdapter.getItem(mVConfTmpltAdapter.getSelectedPostion()).dwTemplateid;
                boolean isPersonalTemplate = mVConfTmpltAdapter.getItem(mVConfTmpltAdapter.getSelectedPostion()).bIsPersonalTemplate;
                // The detail request is sent only for a non-empty id, and personal and public
                // templates use different requests. The wait dialog is shown in either case.
                if(!StringUtils.isNull(mVConfTmpltId)){
                    //根据模板类型请求接口
                    if (isPersonalTemplate) {
                        MeetingLibCtrl.mGRestGetPerTemplateByIDReq(mVConfTmpltId);
                    } else {
                        MeetingLibCtrl.mGRestGetCommonTemplateByIDReq(mVConfTmpltId);
                    }
                }
                showWaitDialog();
            }else {
                mVConfTmpltId = "";
                getTemplateOnfinish();
            }
            break;
         default:
             break;
        }
    }

    public void showWaitDialog() {
        pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTimer();
                dismissAllDialogFragment();
            }
        });

        cancelTimer();
        mTimer = new Timer();
        // Runs on the Timer's own thread after AppGlobal.computLongDelayTime(). It only closes the
        // dialogs and leaves the activity open.
        mTimer.schedule(new TimerTask() {

            //获取模板详情超时
            @Override
            public void run() {
                cancelTimer();
                dismissAllDialogFragment();
            }
        }, AppGlobal.computLongDelayTime());
    }

    public void getTemplateOnfinish() {
        cancelTimer();
        dismissAllDialogFragment();
        Intent intent = new Intent();
        // Uses the same key that initExtras reads, so a caller can pass the returned id back in to
        // preselect it next time.
        intent.putExtra("VConfTmpltId", mVConfTmpltId);
        setResult(RESULT_OK, intent);
        onFinish();
    }

    public void queryVConfTmplt(boolean showPdialog){
        if (showPdialog) {
            pupWaitingDialog(R.string.reading, true, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelTimer();
                    dismissAllDialogFragment();
                }
            });
        }

        new Thread(new Runnable() {
            public void run() {
                // Empties the list before the requests are sent, so entries appended through
                // addTemplateSimpleInfo build a fresh list.
                mVConfTmpltAdapter.clearTemplateSimpleInfos();

                //获取个人模板
                TMTGetPerTemplateList info = new TMTGetPerTemplateList();
                Gson gson = new Gson();
                String json = gson.toJson(info);
                StringBuffer buff = new StringBuffer(json);
                MeetingLibCtrl.mGRestGetPersonalTemmplatesListReq(buff);

                try {
                    // Spaces the personal and public requests 100 ms apart. An interruption is
                    // only printed, and the public request is still sent.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                TMTGetPubTemplateList pubInfo = new TMTGetPubTemplateList();
                Gson pubGson = new Gson();
                String pubJson = pubGson.toJson(pubInfo);
                StringBuffer pubBuff = new StringBuffer(pubJson);
                //获取公共模板
                MeetingLibCtrl.mGRestGetCommonTemplateListReq(pubBuff);
            }
        }).start();

        // 设置超时
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Unlike the detail timeout, this task does not clear mTimer. It only closes the
                // loading dialog if no refreshView arrives in time.
                dismissAllDialogFragment();
            }
        }, AppGlobal.computLongDelayTime());
    }

    private void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 结束查询
     */
    public void stopQuery() {
        cancelTimer();
        dismissAllDialogFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending timeout so it cannot fire after the activity is destroyed.
        cancelTimer();
    }

    public void addTemplateSimpleInfo(final TemplateSimpleInfo templateSimpleInfo) {
        if (templateSimpleInfo != null) {
            // Appends on the UI thread, so this method can be called from any thread. A null entry
            // is ignored.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVConfTmpltAdapter.appendTo(templateSimpleInfo);
                }
            });
        }
    }

    public void refreshView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopQuery();
                // Without a network connection, the entries gathered so far are discarded and the
                // list shows empty.
                if (!NetWorkUtils.isAvailable(VConfMeetingTmpltListUI.this)) {
                    mVConfTmpltAdapter.clearTemplateSimpleInfos();
                    mVConfTmpltAdapter.setTemplateSimpleInfos(null);
                }
                mVConfTmpltAdapter.sortTemplateSimpleInfos();
                // Sorting can move rows, so the selection is looked up again by the stored id
                // instead of keeping the old position.
                mVConfTmpltAdapter.setSelectedPostion(mVConfTmpltAdapter.getPosByTmpltId(mVConfTmpltId));
                mVConfTmpltAdapter.notifyDataSetChanged();
            }
        });
    }
}
