/*
 * Shows the conference participants and keeps the list current. On create, a background task
 * copies the terminal list from VConferenceManager. For each terminal it asks the conference
 * library for the terminal's status and for the current viewed-terminal parameter. Outside the
 * custom H323 mode it also matches each e164 number to a local contact. The results go to the list
 * adapter on the UI thread. After that, the public callbacks (joinParticipant, putEntityStatus,
 * setSendThisTer and the others) update the adapter and refresh the list from any thread. Tapping
 * a row expands its ExpandableLayout and collapses the one opened before, which is tracked in
 * mShowContentView.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtEntityStatus;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.bean.TViewTerParam;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.constant.EmMtType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.ParticipantsManageListAdapter;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 会议 管理与会方
 */
public class VConfParticipantsManageUI extends TTActivity {

    @IocView(id = R.id.sListView)
    private SingleListView mListView;
    /**
     * Holds participant data, statuses, contacts and the expanded-row marker. It is assigned only
     * in initComponentValue, so the public methods that use it check it for null first.
     */
    private ParticipantsManageListAdapter mParticipantsManageListAdapter;
    /**
     * The row last expanded, kept so that tapping a different row can collapse it first; it is not
     * cleared when its row is collapsed.
     */
    private ExpandableLayout mShowContentView;

    /**
     * True in the custom H323 login mode; then contact lookups and account-info requests are
     * skipped, and the adapter is built in that mode.
     */
    private boolean isH323Modle;
    /**
     * Kept so onDestroy can cancel the initial load.
     */
    private VConfParticipantsManageAsyncTask mVConfParticipantsManageAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        onViewCreated();
        mVConfParticipantsManageAsyncTask = new VConfParticipantsManageAsyncTask();
        // The no-argument call resolves to AsyncTask's own execute(Params...), so the load runs
        // off the UI thread.
        mVConfParticipantsManageAsyncTask.execute();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initTileName(R.id.titleName, R.string.participants_manage);
    }


    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // Computed before the adapter is built, because the adapter's constructor takes it.
        isH323Modle = TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323;
        findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
        mParticipantsManageListAdapter = new ParticipantsManageListAdapter(this, isH323Modle);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index comes from id, not position, and must fall in 0..count-1
                // before getItem is called; out-of-range ids are ignored.
                if (view != null && id >= 0 && mParticipantsManageListAdapter != null && id < mParticipantsManageListAdapter.getCount()) {
                    TMTEntityInfo entity = mParticipantsManageListAdapter.getItem((int) id);
                    if (entity != null) {
                        // Collapses the previously opened row, if it is a different view, and
                        // shows its icon_frame again before this row is toggled.
                        if (mShowContentView != null && !mShowContentView.equals(view)) {
                            if (mShowContentView.isOpened()) {
                                mShowContentView.hide();
                                View brief = mShowContentView.findViewById(R.id.icon_frame);
                                if (brief != null && brief.getVisibility() != View.VISIBLE) {
                                    brief.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        View iconFram = view.findViewById(R.id.icon_frame);
                        // Row views are ExpandableLayouts. Tapping an open row closes it, sets the
                        // adapter marker to -1 and shows its icon frame again. Tapping a closed
                        // row opens it, records it as mShowContentView and hides its icon frame.
                        if (((ExpandableLayout) view).isOpened()) {
                            ((ExpandableLayout) view).hide();
                            mParticipantsManageListAdapter.setmShowContentViewPos(-1);
                            if (iconFram != null && iconFram.getVisibility() != View.VISIBLE) {
                                iconFram.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((ExpandableLayout) view).show();
                            mShowContentView = (ExpandableLayout) view;
                            if (iconFram != null) {
                                iconFram.setVisibility(View.INVISIBLE);
                            }
                            // The adapter stores the terminal id dwTerId as the expanded marker,
                            // not the list position; -1 means no row is expanded.
                            mParticipantsManageListAdapter.setmShowContentViewPos(entity.dwTerId);
                        }
                    }
                }
            }
        });
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow stops the return-to-conference service before the activity
                // finishes.
                TruetouchApplication.getApplication().stopReturnVconfService();
                finish();
            }
        });
    }

    //更新与会方的头像
    public void updatePortraitUrl(MemberInfo memberInfo) {
        // Ignored while the adapter is empty. The contact is keyed by e164, the same key
        // joinParticipant and the initial load use.
        if (memberInfo != null && mParticipantsManageListAdapter != null && !mParticipantsManageListAdapter.isEmpty()) {
            mParticipantsManageListAdapter.putContact(memberInfo.e164, memberInfo.getSingleContact());
            notifyDataSetChanged();
        }
    }

    //有终端进入会场
    public void joinParticipant(TMTEntityInfo entityInfo) {
        if (entityInfo != null && mParticipantsManageListAdapter != null) {
            String e164 = entityInfo.tMtAlias.getAliasE164();
            // Outside H323 mode, looks up the terminal's e164 in local members. A PHONE terminal
            // type is tagged as telephone and any other type as IM id, the same rule as in
            // doInBackground. If no member is found and e164 is not empty, a remote account-info
            // request is sent instead.
            if (!isH323Modle) {
                MemberInfoDao mMemberInfoDao = new MemberInfoDao();
                MemberInfo memberInfo = mMemberInfoDao.queryByE164(entityInfo.tMtAlias.getAliasE164());
                if (memberInfo != null) {
                    Contact contact = memberInfo.getSingleContact();
                    if (StringUtils.equals(entityInfo.emMtType.toString(), EmMtType.EmMt_Type_PHONE.toString())) {
                        contact.setMemberType(EmMtMemberType.EM_MEMBER_TELEPHONE.ordinal());
                    } else {
                        contact.setMemberType(EmMtMemberType.EM_MEMBER_IM_ID.ordinal());
                    }
                    mParticipantsManageListAdapter.putContact(e164, contact);
                } else if (!StringUtils.isNull(e164)) {
                    RmtContactLibCtrl.getAccountInfoReq(e164);
                }
            }
            // The status request is sent in both modes. The list is refreshed right away, without
            // waiting for the status reply.
            getParticipantsStatus(entityInfo.getTMtId());
            notifyDataSetChanged();
        }
    }

    //有终端离开会场
    public void leftParticipant(TMtId mtId) {
        // Nothing is removed from the adapter here; only a redraw is triggered.
        if (mtId != null && mParticipantsManageListAdapter != null) {
            notifyDataSetChanged();
        }
    }

    //当前选看终端变化
    public void setSendThisTer(TMtId sendThisTer) {
        // Here, and in putEntityStatus and removeEntityStatus, a redraw happens only when the
        // adapter's method returns true.
        if (mParticipantsManageListAdapter != null && mParticipantsManageListAdapter.setSendThisTer(sendThisTer))
            notifyDataSetChanged();
    }

    public TMtId getSendThisTer() {
        return mParticipantsManageListAdapter == null ? null : mParticipantsManageListAdapter.getSendThisTer();
    }

    //终端状态变化
    public void putEntityStatus(TMtEntityStatus mEntityStatus) {
        if (mParticipantsManageListAdapter != null && mParticipantsManageListAdapter.putEntityStatus(mEntityStatus))
            notifyDataSetChanged();
    }

    //终端状态被移除
    public void removeEntityStatus(TMtEntityStatus mEntityStatus) {
        if (mParticipantsManageListAdapter != null && mParticipantsManageListAdapter.removeEntityStatus(mEntityStatus))
            notifyDataSetChanged();
    }

    /**
     * Can be called from any thread. On the main thread it refreshes at once; otherwise it posts
     * the refresh with runOnUiThread, because adapter notifications must run on the UI thread.
     */
    public void notifyDataSetChanged() {
        if (mParticipantsManageListAdapter != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mParticipantsManageListAdapter.notifyDataSetChanged();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mParticipantsManageListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    // 获取与会方终端状态
    public void getParticipantsStatus(TMtId tmtId) {
        // The terminal list is read only to check that it is not null. The status command returns
        // nothing here, so its answer must come back by another path.
        List<TMTEntityInfo> array = VConferenceManager.getTMtInfoList();
        if (array != null) {
            ConfLibCtrl.confGetSpecTerStatusCmd(tmtId);
        }
    }

    /**
     * Replaces the tracked expanded row without opening or closing any view.
     */
    public void setmShowContentView(ExpandableLayout showContentView) {
        this.mShowContentView = showContentView;
    }

    /**
     * Collapses the tracked row, shows its icon frame again and sets the adapter marker to -1.
     */
    @SuppressWarnings("unused")
    private void hideExpandableLayout() {
        if (mShowContentView != null) {
            if (mShowContentView.isOpened()) {
                mShowContentView.hide();
            }
            View iconFram = mShowContentView.findViewById(R.id.icon_frame);
            if (iconFram != null && iconFram.getVisibility() != View.VISIBLE) {
                iconFram.setVisibility(View.VISIBLE);
            }
            if (mParticipantsManageListAdapter != null)
                mParticipantsManageListAdapter.setmShowContentViewPos(-1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background load. AsyncTask then calls onCancelled instead of
        // onPostExecute, so the adapter is not fed after the activity is destroyed.
        if (mVConfParticipantsManageAsyncTask != null) {
            mVConfParticipantsManageAsyncTask.cancel(true);
        }
    }

    /**
     * Performs the first full load and returns one map holding two entries under the string keys
     * below: a status map and an e164-to-contact map.
     */
    class VConfParticipantsManageAsyncTask extends AsyncTask<String, String, Map<String, Object>> {
        private final String ENTITY_STATUS = "EntityStatus";
        private final String CONTACT = "CONTACT";

        VConfParticipantsManageAsyncTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the given executor on API levels above Honeycomb, and falls back to the default
         * execute otherwise.
         */
        public void execute(Executor aExecutor, String... aParams) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                executeOnExecutor(aExecutor, aParams);
            } else {
                super.execute(aParams);
            }
        }


        @Override
        protected Map<String, Object> doInBackground(String... params) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            // This status map goes to the adapter exactly as created here; the loop below only
            // sends status requests and does not fill it.
            Map<TMtId, TMtEntityStatus> mEntityStatusMap = new HashMap<>();
            Map<String, Contact> contactMap = new HashMap<>();
            paramMap.put(ENTITY_STATUS, mEntityStatusMap);
            paramMap.put(CONTACT, contactMap);

            StringBuffer ViewTerParam = new StringBuffer();
            // The library fills the StringBuffer with JSON for the current viewed-terminal
            // parameters, which is parsed into TViewTerParam, and its tTer becomes the send-this
            // terminal. setSendThisTer runs on this worker thread, which is why
            // notifyDataSetChanged posts to the UI thread.
            ConfLibCtrl.confGetCurViewTerParam(ViewTerParam);
            TViewTerParam tViewTerParam = new TViewTerParam().fromJson(ViewTerParam.toString());
            if(tViewTerParam != null) {
                setSendThisTer(tViewTerParam.tTer);
            }
            PcLog.i("Test", "获取当前选看参数==" + ViewTerParam);

            MemberInfoDao mMemberInfoDao = null;

            // Copies the manager's list, so later changes to that list do not affect this loop.
            List<TMTEntityInfo> array = new ArrayList<>();
            array.addAll(VConferenceManager.getTMtInfoList());
            for (TMTEntityInfo entity : array) {
                // Entries without an alias are skipped entirely: they get neither a status request
                // nor a contact.
                if (entity == null || entity.tMtAlias == null) {
                    continue;
                }
                String e164 = entity.tMtAlias.getAliasE164();
                // Each terminal's status is requested by its MCU id and terminal id.
                ConfLibCtrl.confGetSpecTerStatusCmd(new TMtId(entity.dwMcuId, entity.dwTerId));
                if (!isH323Modle) {
                    // The DAO is created lazily, only once, and only when a lookup is actually
                    // needed.
                    if (mMemberInfoDao == null) {
                        mMemberInfoDao = new MemberInfoDao();
                    }
                    MemberInfo memberInfo = mMemberInfoDao.queryByE164(e164);
                    if (memberInfo != null) {
                        Contact contact = memberInfo.getSingleContact();
                        // Same classification as in joinParticipant: PHONE terminals are tagged as
                        // telephone, all others as IM id.
                        if (StringUtils.equals(entity.emMtType.toString(), EmMtType.EmMt_Type_PHONE.toString())) {
                            contact.setMemberType(EmMtMemberType.EM_MEMBER_TELEPHONE.ordinal());
                        } else {
                            contact.setMemberType(EmMtMemberType.EM_MEMBER_IM_ID.ordinal());
                        }
                        contactMap.put(e164, contact);
                    } else {
                        if (!StringUtils.isNull(e164)) {
                            RmtContactLibCtrl.getAccountInfoReq(e164);
                        }
                    }
                }
            }

            return paramMap;
        }


        @Override
        protected void onPostExecute(Map<String, Object> paramMap) {
            super.onPostExecute(paramMap);
            // Reads the manager's current list rather than the snapshot, so terminals that joined
            // during the load also appear. The two casts are unchecked and rely on the keys set in
            // doInBackground.
            mParticipantsManageListAdapter.setData(VConferenceManager.getTMtInfoList(), (Map<TMtId, TMtEntityStatus>) paramMap.get(ENTITY_STATUS), (Map<String, Contact>) paramMap.get(CONTACT));
            // Attaches the adapter on the first load; if an adapter is already set, only refreshes
            // it.
            if (mListView.getAdapter() == null) {
                mListView.setAdapter(mParticipantsManageListAdapter);
            } else {
                mParticipantsManageListAdapter.notifyDataSetChanged();
            }
        }
    }
}
