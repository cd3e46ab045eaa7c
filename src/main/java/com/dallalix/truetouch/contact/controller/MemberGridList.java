/*
 * Shows the members of a meeting or video conference in a grid, lets the user add members through
 * the invite screen and remove them in a delete mode, and returns what remains as the activity
 * result. initExtras sets the flags before the adapter is built, and onPostCreate binds the
 * adapter and starts MemberAsyncTaskLoader with the moid list passed as JSON in the "moids" extra.
 * Each grid item's mViewType marks it as a member, an add tile, a delete tile or a filler tile,
 * and the adapter's delete flag turns taps on member tiles into removals. The right title button
 * returns the valid members as JSON under "InviteContacts" with RESULT_OK. Invite results come
 * back in onActivityResult, which reloads the grid with the old and new moids.
 */
package com.dallalix.truetouch.contact.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bean.MemberItem;
import com.dallalix.truetouch.contact.invite.bundle.InvitebundleBean;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.model.MemberAdapter;
import com.dallalix.truetouch.contact.model.MemberAsyncTaskLoader;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.meeting.dao.MeetingPersonDao;
import com.pc.utils.StringUtils;
import com.pc.utils.gson.GSonListStringLibs;
import com.pc.utils.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MemberGridList extends TTActivity {
    private GridView mGridView;
    private MemberAdapter mAdapter;

    /**
     * When false, initExtras forces isEditableSelf off and initComponentValue hides the right
     * title button.
     */
    private boolean isEditable;
    private boolean isEditableSelf;

    /**
     * Defaults to true and is only overridden when the extra key is present, so an intent without
     * the key keeps status checking on.
     */
    private boolean isCheckStatus = true;
    /**
     * Defaults to true and is replaced only by an explicit "isCheckMyContact" extra.
     */
    private boolean isCheckMyContact = true;

    /**
     * Changed only through setUpdating; while true, updateItem skips the adapter refresh.
     */
    private boolean isUpdating;

    /**
     * Chooses the video conference invite with state filtering and caps the merged member list in
     * onActivityResult.
     */
    private boolean isCreateVconf;
    
    /**
     * Replaced by a new loader for each accepted invite result; the earlier instance is simply
     * dropped.
     */
    private MemberAsyncTaskLoader mMemberAsyncTaskLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_layout);
        onViewCreated();
    }

    @Override
    protected void onViewCreated() {
        // initExtras runs first so the flags are set before super and before the adapter below
        // reads isCheckStatus and isEditableSelf.
        initExtras();
        super.onViewCreated();

        mAdapter = new MemberAdapter(this);

        mAdapter.setCheckStatus(isCheckStatus);
        mAdapter.setEditableSelf(isEditableSelf);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        initTileName(R.id.titleName, R.string.meeting_join_member);
        
        Bundle extras = getExtra();
        // Stays null when there are no extras, and the loader is still started with that null
        // list.
        List<String> members = null;
        if (extras != null) {
            members = GSonListStringLibs.toList(extras.getString("moids"));
        }

        mGridView.setAdapter(mAdapter);

        mMemberAsyncTaskLoader = new MemberAsyncTaskLoader(this, isEditable, false, isCheckStatus, isCheckMyContact, mAdapter);
        // The loader fills mAdapter using a newly created cached thread pool as its executor.
        mMemberAsyncTaskLoader.execute(Executors.newCachedThreadPool(), members);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void initExtras() {
        super.initExtras();

        Bundle extras = getExtra();
        if (extras != null) {
            isEditable = extras.getBoolean("isEditable");
            isEditableSelf = extras.getBoolean("isEditableSelf");
            if (extras.containsKey("isCheckStatus")) {
                isCheckStatus = extras.getBoolean("isCheckStatus");
            }
            if (extras.containsKey("isCheckMyContact")) {
                isCheckMyContact = extras.getBoolean("isCheckMyContact");
            }
            if (extras.containsKey("isCreateVconf")) {
                isCreateVconf = extras.getBoolean("isCreateVconf");
            }

            // Self-editing requires list editing; for example, isEditable=false with
            // isEditableSelf=true leaves isEditableSelf false.
            if (!isEditable) {
                isEditableSelf = false;
            }
        }
    }

    @Override
    public void findViews() {
        mGridView = (GridView) findViewById(R.id.member_grid);
    }

    @Override
    public void initComponentValue() {
        if (!isEditable) {
            findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // A tap on the blank area only leaves delete mode, and only when the grid has items.
        findViewById(R.id.black_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null && !mAdapter.isEmpty()) {
                    if (mAdapter.isDelete()) {
                        mAdapter.setDelete(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        findViewById(R.id.titleBtnRightImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                List<InvitebundleBean> inviteList = new ArrayList<InvitebundleBean>();
                // Members that are null, have no contact or have an empty forceMoId are skipped,
                // and an empty adapter still returns RESULT_OK carrying the serialized empty list.
                if (mAdapter != null && !mAdapter.isEmpty()) {
                    List<MemberItem> members = mAdapter.getValidMemberList();
                    if (members != null && !members.isEmpty()) {
                        for (MemberItem m : members) {
                            if (m == null) {
                                continue;
                            }

                            Contact c = m.getContact();
                            if (c == null) {
                                continue;
                            }

                            String moid = c.forceMoId();
                            if (StringUtils.isNull(moid)) {
                                continue;
                            }

                            InvitebundleBean bean = new InvitebundleBean();
                            bean.moid = moid;
                            bean.jid = c.getJid();
                            bean.name = c.getName();
                            bean.e164 = c.getE164();

                            inviteList.add(bean);
                        }
                    }
                }

                bundle.putString("InviteContacts", InvitebundleBean.toJson(inviteList));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 添加和删除
                // Ignores taps outside the adapter's range and taps on an empty grid.
                if (mAdapter != null && !mAdapter.isEmpty() && position >= 0 && position < mAdapter.getCount()) {
                    MemberItem member = mAdapter.getItem(position);
                    if (member == null) {
                        return;
                    }

                    member.getMoid();
                    int type = member.mViewType;
                    switch (type) {
                        // add view
                        case MemberItem.ADD_VIEW: {
                            // The network check comes before the delete-mode check, so without a
                            // network a tap on the add tile only shows the toast, even in delete
                            // mode.
                            if (!NetWorkUtils.isAvailable(getApplicationContext())) {
                                showShortToast(R.string.network_prompt);
                                return;
                            }

                            // In delete mode, the first tap on the add tile only leaves delete
                            // mode; a second tap opens the invite screen.
                            if (mAdapter.isDelete()) {
                                mAdapter.setDelete(false);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                            // The current members' moids are passed to the invite screen together
                            // with the request code.
                            List<String> joinmembers = mAdapter.getMemberMoidList();
                            // A new video conference excludes contacts that are in a conference or
                            // in no-disturb. Request code INVITECONTACT_REQUSTCODE is the one handled in
                            // onActivityResult.
                            if (isCreateVconf) {
                                List<Integer> filterState = new ArrayList<Integer>();
                                filterState.add(EmStateLocal.conference.ordinal());
                                filterState.add(EmStateLocal.no_disturb.ordinal());
                                InviteContactManager.inviteContact(MemberGridList.this, EmInviteType.vconfConvene, "", joinmembers,
                                        filterState, true, InviteContactManager.INVITECONTACT_REQUSTCODE);
                            } else {
                                InviteContactManager
                                        .inviteContact(MemberGridList.this, EmInviteType.meetingInvite, "", joinmembers, true, InviteContactManager.INVITECONTACT_REQUSTCODE);
                            }
                            break;
                        }
                        // delete view
                        case MemberItem.DEL_VIEW: {
                            // Each tap flips delete mode, but only while the adapter reports at
                            // least one member.
                            if (mAdapter.hasMember()) {
                                mAdapter.setDelete(!mAdapter.isDelete());
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        // extra (filler) view
                        case MemberItem.EXTRA_VIEW: {
                            // Filler tiles only pad the last row; a tap on one just cancels delete
                            // mode.
                            if (mAdapter.isDelete()) {
                                mAdapter.setDelete(false);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        default: {
                            // A tap on a member tile removes it only in delete mode; otherwise
                            // nothing happens.
                            if (mAdapter.isDelete()) {
                                delMember(member, position);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * After the adapter deletes the item, every item the adapter reports as invalid is removed
     * from getMemberList, and the add and delete tiles are appended again with fillers after them.
     * If nothing is invalid, or either tile is missing, it only leaves delete mode and redraws.
     */
    private void delMember(MemberItem delMember, int oldDelViewPosition) {
        if (mAdapter == null || mAdapter.isEmpty() || delMember == null) {
            return;
        }

        mAdapter.delMember(delMember);
        List<MemberItem> invalidMember = mAdapter.getInvalidMemberList();
        if (invalidMember == null || invalidMember.isEmpty()) {
            mAdapter.setDelete(false);
            mAdapter.notifyDataSetChanged();
            return;
        }

        MemberItem addView = mAdapter.getAddView();
        MemberItem delView = mAdapter.getDelView();
        MemberItem extView = mAdapter.getExtraView();

        if (addView == null || delView == null) {
            mAdapter.setDelete(false);
            mAdapter.notifyDataSetChanged();
            return;
        }

        mAdapter.getCount();
        List<MemberItem> memberList = mAdapter.getMemberList();
        memberList.removeAll(invalidMember);
        mAdapter.appendMember(addView);
        mAdapter.appendMember(delView);
        // size includes the two tiles just appended and is fixed before the loop, so the filler
        // count does not change while fillers are added.
        int size = mAdapter.getCount();
        // pad the last grid row to 4 columns
        if (size % 4 != 0) {
            for (int j = 0; j < 4 - size % 4; j++) {
                mAdapter.appendMember(extView);
            }
        }
        // Two or fewer items means only the add and delete tiles remain, so delete mode ends.
        if (size <= 2) {
            mAdapter.setDelete(false);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Can be called off the UI thread; the refresh is posted with runOnUiThread, and isUpdating is
     * checked on the calling thread at call time.
     */
    public void updateItem() {
        if (!isUpdating) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.updateItem();
                    }
                }
            });
        }
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result ends here and the grid is left as it was.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case InviteContactManager.INVITECONTACT_REQUSTCODE: {
                if (mAdapter != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String inviteExtras = bundle.getString("InviteContacts", "");
                        if (!StringUtils.isNull(inviteExtras)) {
                            // The result is a JSON list of moid strings, which differs from the
                            // InvitebundleBean JSON this screen returns.
                            List<String> newMmembers = new Gson().fromJson(inviteExtras, new TypeToken<List<String>>(){}.getType());
                            if (newMmembers != null && !newMmembers.isEmpty()) {
                                MeetingPersonDao personDao = new MeetingPersonDao();
                                for (String membersMoid : newMmembers) {
                                    // Each newly invited moid is deleted from MeetingPersonDao
                                    // before the grid is reloaded.
                                    personDao.deleteByMoid(membersMoid);
                                }

                                List<String> joinmembers = new ArrayList<String>();
                                List<String> oldMembers = mAdapter.getMemberMoidList();
                                if (oldMembers != null && !oldMembers.isEmpty()) {
                                    joinmembers.addAll(oldMembers);
                                }
                                
                                // Old members come first and new ones follow; a moid in both lists
                                // is kept twice here.
                                joinmembers.addAll(newMmembers);
                                // With 32 or more entries for a new video conference only the
                                // first 31 are kept; for example, 20 old plus 15 new gives 35,
                                // trimmed to the 20 old and the first 11 new.
                                if (isCreateVconf && joinmembers.size() >= 32) {
                                    joinmembers = joinmembers.subList(0, 31);
                                }

                                // Uses the three-argument loader constructor, unlike the one in
                                // onPostCreate.
                                mMemberAsyncTaskLoader = new MemberAsyncTaskLoader(this, mAdapter, isEditable);
                                mMemberAsyncTaskLoader.execute(Executors.newCachedThreadPool(), joinmembers);
                            }
                        }
                    }
                }

                break;
            }
        }
    }
}
