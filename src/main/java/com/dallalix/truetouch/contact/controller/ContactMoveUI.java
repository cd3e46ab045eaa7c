/*
 * Lets the user move one contact into another group. The contact's serial and its current group's
 * serial come from the launch extras. initAdapter loads the contact and all groups through the
 * local DAOs, drops the groups that should not be offered, and lists the rest. Tapping a group
 * shows a waiting dialog, arms a timeout timer and sends a batch move request through ImLibCtrl.
 * mIsBeingMove and mTimer are shared between the click, the timer task and moveSuccessed. The
 * attempt ends in moveSuccessed, which closes the screen on success or shows an alert.
 */
package com.dallalix.truetouch.contact.controller;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.model.MoveContactAdapter;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 移动联系人
 */
public class ContactMoveUI extends TTActivity implements OnItemClickListener {

    @IocView(id = R.id.sListView)
    private SingleListView mGroupListView;
    @IocView(id = R.id.content_empty_layout)
    private CustomEmptyView mEmptyView;

    private MoveContactAdapter mMoveContactAdapter;

    /**
     * Serial of the contact being moved, from the "contacts_sn" extra; initAdapter looks it up and
     * the move request sends it as its first argument.
     */
    private String mSn;

    /**
     * Group serial from the "oldGsn" extra; tapping a group with this serial sends no request.
     */
    private String mOldGsn;

    /**
     * True from the moment a request is sent until moveSuccessed first runs, so the timeout and a
     * result can race without being handled twice.
     */
    private boolean mIsBeingMove;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_contact);
        // Extras must be read before initAdapter, which queries the contact by mSn.
        initExtras();
        onViewCreated();
        initAdapter();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initTileName(R.id.titleName, R.string.move_contact_title);
    }

    @Override
    public void initExtras() {
        Bundle b = getExtra();
        if (b != null) {
            mSn = b.getString("contacts_sn");
            mOldGsn = b.getString("oldGsn");
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
        mEmptyView.setEmptyText(R.string.empty_message);
        mEmptyView.hideEmptyView();
    }

    private void initAdapter() {
        ContactDao contactDao = new ContactDao();
        Contact contact = contactDao.queryBySn(mSn);
        // A contact that is no longer there (deleted, or no serial given) has nothing to move.
        if (contact == null) {
            finish();
            return;
        }
        ContactGroupDao groupDao = new ContactGroupDao();
        List<ContactGroup> groupList = groupDao.queryData();
        if (null != groupList) {
            // Sorting uses ContactGroup's natural order, so the groups left after filtering appear
            // in that order.
            Collections.sort(groupList);
            // Drop the contact's current group and any group already holding it
            Iterator<ContactGroup> gIT = groupList.iterator();
            while (gIT.hasNext()) {
                ContactGroup contactGroup = gIT.next();
                if (null != contactGroup) {
                    List<Contact> contacts = contactGroup.getContactlist();
                    // A group whose contact list is null is kept, even when its serial matches the
                    // contact's current group, because the serial check sits inside this branch.
                    if (null != contacts) {
                        if (StringUtils.isEquals(contactGroup.getGroupSn(), contact.getGroupSn())) {
                            gIT.remove();
                            continue;
                        }

                        // Membership is decided by Contact's equals.
                        if (contacts.contains(contact)) {
                            gIT.remove();
                        }
                    }
                }
            }
        }

        mMoveContactAdapter = new MoveContactAdapter(this, groupList);
        if (mGroupListView != null) {
            mGroupListView.setAdapter(mMoveContactAdapter);
        }
        if (mMoveContactAdapter.isEmpty()) {
            mEmptyView.showEmptyView();
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        mGroupListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMoveContactAdapter != null) {
            // The tapped row's id, cast to int, is used as the index into the adapter.
            ContactGroup contactGroup = mMoveContactAdapter.getItem((int) id);
            if (!StringUtils.isEquals(contactGroup.getGroupSn(), mOldGsn)) {
                if (!netWorkIsAvailable()) {
                    // With no network the screen closes without sending anything or showing a
                    // message here.
                    finish();
                } else {
                    pupWaitingDialog("", true, new OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling only closes the dialog: mIsBeingMove stays true and the
                            // timer keeps running, so a later result or the timeout still ends the
                            // attempt.
                            dismissAllDialogFragment();
                        }
                    });
                    // Set before the timer and the request so that a result arriving at once is
                    // already handled by moveSuccessed.
                    mIsBeingMove = true;
                    mTimer = new Timer();
                    // Report a timeout if no result arrives in time
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mTimer is null once cancelTimer has run, so a timeout that
                                    // fires after the attempt has ended does nothing.
                                    if (mTimer != null && mIsBeingMove) {
                                        moveSuccessed(false, getString(R.string.add_contact_info_overtime));
                                    }
                                }
                            });
                        }
                    }, AppGlobal.computDelayShortTime());
                    // Nothing here waits for the request; the attempt ends only when moveSuccessed
                    // runs.
                    ImLibCtrl.imBatchMoveContactsReq(mSn, contactGroup.getGroupSn());
                }
            }
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Cleared so the timeout check on the UI thread sees the attempt is over. A cancelled
            // Timer cannot be reused, so onItemClick makes a new one each time.
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // A move left waiting (its dialog cancelled) gets no result here once the screen is gone,
        // and its timeout would show the alert on the destroyed screen.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Ends one move attempt. Both the timeout task, on the UI thread, and the move result can call
     * this; the mIsBeingMove guard lets only the first call act, so the dialog is dismissed and the
     * outcome shown once.
     */
    public synchronized void moveSuccessed(boolean isSuccessed, String filedMsg) {
        if (mIsBeingMove) {
            mIsBeingMove = false;
            cancelTimer();
            dismissAllDialogFragment();
            if (isSuccessed) {
                finish();
            } else {
                // A null or empty message falls back to the generic move-failure text; the timeout
                // passes its own overtime text.
                String s = TextUtils.isEmpty(filedMsg) ? getString(R.string.move_contact_fail) : filedMsg;
                pupAlertDialog(getString(R.string.hint_tip), s);
            }
        }
    }

}
