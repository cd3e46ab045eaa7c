/*
 * Collects the settings for a new video conference and then starts it: the name, an optional
 * template, the participants, the quality, the duration and port access. Each setting is edited on
 * a child screen opened for a result, and onActivityResult writes the returned value back into the
 * fields and labels here. refershView applies a chosen template on the UI thread and replaces the
 * participant lists, the quality and the port switch. Participants are kept as parallel moid and
 * e164 lists plus moidE164Map, and template entries with no local record are looked up again
 * before the member picker opens and before convening. The right title button checks availability,
 * builds a VConfCreateParam and offers a video or audio choice in a bottom dialog.
 */
package com.dallalix.truetouch.vconf.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfMember;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.contact.controller.MemberGridList;
import com.dallalix.truetouch.contact.invite.bundle.InvitebundleBean;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.bean.VConfCreateParam;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.widget.TimeNumberSelectorPickerFragment;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.widget.numberpicker.NumberPickerText;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.gson.GSonListStringLibs;
import com.pc.utils.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state lives in fields that child-screen results and template loading both change, so each
 * writer clears the lists it is about to refill.
 */
public class VConfCreateEditUI extends TTActivity implements View.OnClickListener {

    /**
     * After refershView at most one of these two is non-null; clearing the template sets both to
     * null, and both are passed into VConfCreateParam.
     */
    private TMTPerTemplateInfo tMTPerTemplate;
    private TMTPubTemplateInfo tMTPubTemplate;

    //控件
    @IocView(id = R.id.vconf_name)
    private TextView vconfNameTextView;
    @IocView(id = R.id.vconf_tmplt)
    private TextView vconfTmpltTextView;
    @IocView(id = R.id.vconf_join_members)
    private TextView vconfJoinMembersTextView;
    @IocView(id = R.id.vconf_quality)
    private TextView vconfQualityTextView;
    @IocView(id = R.id.vconf_duration)
    private TextView vconfDurationTextView;

    @IocView(id = R.id.vconf_port_ll)
    private LinearLayout mVConfPortLayout;
    @IocView(id = R.id.vconf_port_sbtn)
    private ToggleButton mVConfPortSbtn;// 端口接入开关

    //数据
    private List<String> mJoinmembers;//已选中参会人
    /**
     * Moids from a personal template with no local MemberInfo; getE164ByMoid turns them into e164s
     * when the conference is convened.
     */
    private List<String> mJoinmembersFromTmplt;//来自会议模板，未下载到内存联系人
    /**
     * E164s from a personal template with no local MemberInfo; getMoidByE164 turns them into moids
     * before the member picker opens.
     */
    private List<String> mE164sFromTmplt;//来自会议模板，未下载到内存联系人
    /**
     * Maps moid to e164; entries are added from picker results, template members and the later
     * lookups, and the map is handed to the create parameters.
     */
    private HashMap<String, String> moidE164Map;
    /**
     * These are the e164s sent as conference members; empty strings are dropped when the address
     * list is built.
     */
    private List<String> mInviteE164s;//参会人e164
    private String mVConfName,mVConfTmpltId;
    /**
     * mQualityPos indexes both mVConfQualityArr and R.array.quality; it becomes Integer.MAX_VALUE
     * when a template bitrate matches no entry.
     */
    private int mVConfQuality, mQualityPos;
    /**
     * Kept as a string so it can pass through intent extras as is; it is parsed with
     * Integer.valueOf only when the conference is convened.
     */
    private String mDuration = "4";//会议时长，默认4时
    /**
     * Bitrates in kbps, aligned by index with R.array.quality, so position 1 means 1024.
     */
    private int [] mVConfQualityArr = new int[]{2048, 1024, 256, 192};
    /**
     * Read from account information in initComponentValue; while false, setVConfPort leaves the
     * switch alone.
     */
    private boolean enablePortMedia;//是否开启端口接入

    //请求码常量
    private final int VconfNameRequestCode = 0x11;
    private final int VconfTmpltRequestCode = 0x22;
    private final int JoinmembersRequstCode = 0x33;
    private final int VconfQualityRequstCode = 0x44;
    private final int VconfDurationRequstCode = 0x55;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vconf_create_edit_layout);
        // The lists and the map are created here because onActivityResult and refershView clear
        // and fill them without null checks.
        mJoinmembers = new ArrayList<>();
        mJoinmembersFromTmplt = new ArrayList<>();
        mE164sFromTmplt = new ArrayList<>();
        mInviteE164s = new ArrayList<String>();
        moidE164Map = new HashMap<>();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initExtras();
        onViewCreated(true, 0, R.string.vconf_create_title);
    }

    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
    }

    @Override
    public void initExtras() {
        super.initExtras();
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // The default name is built from the user's nick; the same string is restored when the
        // name editor returns an empty value.
        mVConfName = getString(R.string.vconf_convene_name, new ClientAccountInformation().getNick());
        vconfNameTextView.setText(mVConfName);

        setQuality();
        setDuration();

        // When port access is disabled the row is hidden and switched off; when it is enabled the
        // row is shown and starts on, unless the platform check reports true.
        enablePortMedia = new ClientAccountInformation().getEnablePortMedia();
        if (!enablePortMedia) {
            mVConfPortLayout.setVisibility(View.GONE);
            mVConfPortSbtn.setChecked(false);
        } else {
            mVConfPortLayout.setVisibility(View.VISIBLE);
            mVConfPortSbtn.setChecked(false);
            if (!TruetouchApplication.getApplication().isMovisionPlatform()) {
                mVConfPortSbtn.setChecked(true);
            }
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);
        findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
    }

    /**
     * Keeps mVConfQuality, the label and mQualityPos in step: the platform check selects index 1
     * (1024), otherwise index 0 (2048) is used.
     */
    private void setQuality() {
        final String[] quality = getResources().getStringArray(R.array.quality);
        if (TruetouchApplication.getApplication().isMovisionPlatform()) {
            mVConfQuality = mVConfQualityArr[1];
            vconfQualityTextView.setText(quality[1]);
            mQualityPos = 1;
        } else {
            mVConfQuality = mVConfQualityArr[0];
            vconfQualityTextView.setText(quality[0]);
            mQualityPos = 0;
        }
    }

    private void setDuration() {
        // mDuration holds a count of hours, such as the default "4", which is inserted into the
        // meeting_hours string.
        vconfDurationTextView.setText(getString(R.string.meeting_hours,""+mDuration));
    }

    public void onClickVconfName(View view) {
        // A null view returns early, as in every onClick handler below.
        if (view == null) {
            return;
        }
        Bundle b = new Bundle();
        if (vconfNameTextView != null) {
            b.putString("VconfName", vconfNameTextView.getText().toString());
        }
        // The current label text is passed along so the editor starts from it; the result comes
        // back under VconfNameRequestCode.
        ActivityUtils.openActivity(this, VConfNameEditUI.class, b, VconfNameRequestCode);
    }

    public void onClickJoinmembers(View view) {
        if (view == null) {
            return;
        }

        // Template e164s that now have a local record become moids first, so the picker shows them
        // as already selected.
        getMoidByE164();

        Bundle b = new Bundle();
        // Selected moids are sent as a JSON list; with none selected an empty string is sent
        // instead.
        if (mJoinmembers != null && !mJoinmembers.isEmpty()) {
            b.putString("moids", GSonListStringLibs.toGson(mJoinmembers));
        } else {
            b.putString("moids", "");
        }

        b.putBoolean("isEditable", true);
        b.putBoolean("isEditableSelf", false);
        b.putBoolean("isCreateVconf", true);//从创建会议进入
        ActivityUtils.openActivity(this, MemberGridList.class, b, JoinmembersRequstCode);
    }

    public void onClickVconfTempl(View view) {
        if(view==null){
            return;
        }
        Bundle b = new Bundle();
        // Passes the current template id so the list can show it; it is null until a template has
        // been chosen.
        b.putString("VConfTmpltId", mVConfTmpltId);
        ActivityUtils.openActivity(this, VConfMeetingTmpltListUI.class, b, VconfTmpltRequestCode);
    }

    public void onClickQuality(View view) {
        if(view == null){
            return;
        }
        Bundle b = new Bundle();
        // May be Integer.MAX_VALUE after a template whose bitrate is not in the table.
        b.putInt("QualityPos", mQualityPos);
        ActivityUtils.openActivity(this, VConfMeetingQualityUI.class, b, VconfQualityRequstCode);
    }

    public void onClickDuration(View view) {
        if(view == null){
            return;
        }
        Bundle b = new Bundle();
        b.putString("Duration", mDuration);
        ActivityUtils.openActivity(this, VConfMeetingDurationUI.class, b, VconfDurationRequstCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves every field unchanged, whatever the request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case VconfNameRequestCode:{
                if (data != null) {
                    mVConfName = data.getStringExtra("VconfName");
                    // An empty returned name falls back to the default nick-based name, so the
                    // label never goes blank.
                    if(StringUtils.isNull(mVConfName)){
                        mVConfName = getString(R.string.vconf_convene_name, new ClientAccountInformation().getNick());
                        vconfNameTextView.setText(mVConfName);
                    }else {
                        vconfNameTextView.setText(mVConfName);
                    }
                }
            }
            break;
            case VconfTmpltRequestCode:{
                if(data!=null){
                    mVConfTmpltId = data.getStringExtra("VConfTmpltId");
                    // Only an empty id is handled in this branch: it drops the template and resets
                    // the name, quality and every participant list; a non-empty id only updates
                    // mVConfTmpltId.
                    if(StringUtils.isNull(mVConfTmpltId)){//取消使用模板
                        tMTPerTemplate = null;
                        tMTPubTemplate = null;
                        vconfTmpltTextView.setText(R.string.vconf_tmplt_hint);
                        // Restores mVConfName, because a personal template sets the label text
                        // without changing this field.
                        vconfNameTextView.setText(mVConfName);
                        setQuality();
                        mJoinmembers.clear();
                        mInviteE164s.clear();
                        mJoinmembersFromTmplt.clear();
                        mE164sFromTmplt.clear();
                        setNames(null);
                    }
                }
            }
            break;
            // Both requests return the same InviteContacts JSON, so they share one branch.
            case JoinmembersRequstCode:
            case InviteContactManager.INVITECONTACT_REQUSTCODE:{
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        // The new selection replaces the old one rather than being merged with it.
                        mJoinmembers.clear();
                        mInviteE164s.clear();
                        mJoinmembersFromTmplt.clear();

                        List<InvitebundleBean> beans = InvitebundleBean.jsonToList(b.getString("InviteContacts"));
                        // Keeps at most 31 contacts: a list of 40 is cut to its first 31, while a
                        // list of 31 is left as it is.
                        if (null != beans && beans.size() >= 32) {//截取前31个列表
                            beans = beans.subList(0, 31);
                        }
                        List<String> names = new ArrayList<String>();
                        List<String> moids = new ArrayList<String>();
                        List<String> e164s = new ArrayList<String>();
                        if (null != beans) {
                            for (InvitebundleBean bean : beans) {
                                if (null != bean) {
                                    names.add(bean.name);
                                    moids.add(bean.moid);
                                    e164s.add(bean.e164);
                                    moidE164Map.put(bean.moid,bean.e164);
                                }
                            }
                        }

                        // Moids and e164s are stored only when both lists are non-empty, but the
                        // names are shown either way.
                        if (moids != null && !moids.isEmpty() && e164s != null && !e164s.isEmpty()) {
                            mJoinmembers.addAll(moids);
                            mInviteE164s.addAll(e164s);
                        }
                        setNames(names);
                    }
                }
            }
            break;
            case VconfQualityRequstCode:{
                if (data != null) {
                    final String[] quality = getResources().getStringArray(R.array.quality);
                    // A missing extra defaults to position 0; the same position indexes both the
                    // bitrate array and the label array.
                    mQualityPos = data.getIntExtra("QualityPos", 0);
                    mVConfQuality = mVConfQualityArr[mQualityPos];
                    vconfQualityTextView.setText(quality[mQualityPos]);
                }
            }
            break;
            case VconfDurationRequstCode:{
                if (data != null) {
                    // The duration screen returns a string, which is stored as it is and later
                    // parsed as an integer.
                    mDuration = data.getStringExtra("Duration");
                    setDuration();
                }
            }
            break;
            default:
                break;
        }
    }

    public void refershView(final boolean isPerTmplt,final TMTPerTemplateInfo tMTPerTemplateInfo,final TMTPubTemplateInfo tMTPubTemplateInfo) {
        // The update is posted to the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // A personal template sets the name, label, quality, port switch and members; a
                // public template keeps the current name and clears the members.
                if(isPerTmplt && tMTPerTemplateInfo != null){
                    List<String> queryId = new ArrayList<String>();
                    tMTPerTemplate = tMTPerTemplateInfo;
                    tMTPubTemplate = null;
                    vconfNameTextView.setText(tMTPerTemplateInfo.achName);
                    vconfTmpltTextView.setText(tMTPerTemplateInfo.achName);
                    vconfQualityTextView.setText(getQualityText(tMTPerTemplateInfo.dwBitrate));
                    // The switch turns on only for port-type meetings, and only when port access
                    // is enabled.
                    setVConfPort(tMTPerTemplateInfo.emMeetingType == EmMeetingSafeType.emRestMeetingType_Port);

                    mJoinmembers.clear();
                    mJoinmembersFromTmplt.clear();
                    mE164sFromTmplt.clear();
                    mInviteE164s.clear();
                    if(tMTPerTemplateInfo.dwMemberCount > 0){
                        List<String> names = new ArrayList<String>();
                        // Reads at most 32 members, with indexes 0 to 31; the user's own account
                        // is skipped.
                        for(int i = 0;i < tMTPerTemplateInfo.atMembers.size() && i < 32;i++){
                            TMTCreateConfMember m = tMTPerTemplateInfo.atMembers.get(i);
                            // For a moid member, a local record supplies its e164 and display
                            // name; without one the moid waits in mJoinmembersFromTmplt and the
                            // template name is shown. The moid is selected in both cases.
                            if(m.emAccountType == EmMtAddrType.emAddrMoid){
                                if(!ContactManger.isSelf(m.achAccount)){
                                    MemberInfoDao memberInfoDao = new MemberInfoDao();
                                    MemberInfo memberInfo = memberInfoDao.queryByMoId(m.achAccount);
                                    if(memberInfo == null){
                                        mJoinmembersFromTmplt.add(m.achAccount);
                                        queryId.add(m.achAccount);
                                        names.add(m.achName);
                                    }else {
                                        mInviteE164s.add(memberInfo.e164);
                                        moidE164Map.put(m.achAccount,memberInfo.e164);
                                        names.add(memberInfo.getDisplayName());
                                    }
                                    mJoinmembers.add(m.achAccount);
                                }
                            }else if(m.emAccountType == EmMtAddrType.emAddrE164){
                                if(!ContactManger.isSelfFromE164(m.achAccount)){
                                    MemberInfoDao memberInfoDao = new MemberInfoDao();
                                    MemberInfo memberInfo = memberInfoDao.queryByE164(m.achAccount);
                                    if(memberInfo == null){
                                        mE164sFromTmplt.add(m.achAccount);
                                        queryId.add(m.achAccount);
                                        names.add(m.achName);
                                    }else {
                                        mJoinmembers.add(memberInfo.moId);
                                        moidE164Map.put(memberInfo.moId,m.achAccount);
                                        names.add(memberInfo.getDisplayName());
                                    }

                                    mInviteE164s.add(m.achAccount);
                                }
                            }
                        }
                        setNames(names);

                        // Asks the contact library for the accounts that had no local record, so
                        // that later lookups can resolve them.
                        if(queryId != null && !queryId.isEmpty()){
                            RmtContactLibCtrl.queryUserInfoReq(queryId);
                        }
                    }else {
                        setNames(null);
                    }
                }else if(tMTPubTemplateInfo != null){
                    tMTPubTemplate = tMTPubTemplateInfo;
                    tMTPerTemplate = null;
                    vconfTmpltTextView.setText(tMTPubTemplateInfo.achName);
                    vconfQualityTextView.setText(getQualityText(tMTPubTemplateInfo.dwBitrate));
                    vconfNameTextView.setText(mVConfName);
                    setVConfPort(tMTPubTemplateInfo.emMeetingType == EmMeetingSafeType.emRestMeetingType_Port);

                    mJoinmembers.clear();
                    mJoinmembersFromTmplt.clear();
                    mE164sFromTmplt.clear();
                    mInviteE164s.clear();
                    setNames(null);
                }
            }
        });
    }

    private void setVConfPort(boolean check){
        // Without port access the switch stays off, as set in initComponentValue.
        if(enablePortMedia){
            mVConfPortSbtn.setChecked(check);
        }
    }

    /**
     * Besides returning the label, this sets mVConfQuality and mQualityPos: 1024 gives position 1
     * and the second label, while 512 gives Integer.MAX_VALUE and "512kbps".
     */
    private CharSequence getQualityText(int quality) {
        mVConfQuality = quality;
        final String[] qualityArr = getResources().getStringArray(R.array.quality);
        for (int i = 0; i < mVConfQualityArr.length && i < qualityArr.length; i++) {
            if (quality == mVConfQualityArr[i]) {
                mQualityPos = i;
                return qualityArr[i];
            }
        }
        mQualityPos = Integer.MAX_VALUE;
        return mVConfQuality + "kbps";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.titleBtnLeftImage:{
                onBackPressed();
            }break;
            case R.id.titleBtnRightImage:{
                // Only when the availability check passes are the pending template moids turned
                // into e164s, right before the member list is built.
                if(VConferenceManager.isAvailableVCconf(true, false, true, false)) {
                    getE164ByMoid();
                    pupConveneVConfDilaog(mInviteE164s);
                }
            }break;
        }
    }

    /**
     * 会议邀请模板成员未下载成功的moid转化成e164用于参会
     */
    public void getE164ByMoid(){
        // Moids that now have a local e164 are added; the pending list is then cleared, so an
        // entry that still has no record is dropped rather than tried again.
        for(String moid : mJoinmembersFromTmplt){
            MemberInfoDao memberInfoDao = new MemberInfoDao();
            MemberInfo m = memberInfoDao.queryByMoId(moid);
            if(m != null && m.e164 != null){
                mInviteE164s.add(m.e164);
                moidE164Map.put(moid, m.e164);
            }
        }
        mJoinmembersFromTmplt.clear();
    }

    /**
     * 会议邀请模板成员未下载成功的e164转化成moid用于参会
     */
    public void getMoidByE164(){
        // Mirrors getE164ByMoid: e164s with a local moid join mJoinmembers, and the pending list
        // is always emptied.
        for(String e164 : mE164sFromTmplt){
            MemberInfoDao memberInfoDao = new MemberInfoDao();
            MemberInfo m = memberInfoDao.queryByE164(e164);
            if(m != null && m.moId != null){
                mJoinmembers.add(m.moId);
                moidE164Map.put(m.moId, e164);
            }
        }
        mE164sFromTmplt.clear();
    }

    /**
     * Joins the non-empty names with semicolons, so ["A", "", "B"] shows "A;B"; a null or empty
     * list shows the add-members hint.
     */
    private void setNames(List<String> names) {
        if (null != names && !names.isEmpty()) {
            StringBuffer nameSB = new StringBuffer();
            for (int i = 0; i < names.size(); i++) {
                if (!StringUtils.isNull(names.get(i))) {
                    if (nameSB.length() > 0) {//第一个不加分号分割
                        nameSB.append(";");
                    }
                    nameSB.append(names.get(i));
                }
            }
            vconfJoinMembersTextView.setText(nameSB.toString().trim());
        } else {
            vconfJoinMembersTextView.setText(getString(R.string.vconf_add_members));
        }
    }

    private void pupTimeSelector(){
        dismissAllDialogFragment();
        // Opens a picker over R.array.times_1248 that starts at the current duration; an empty
        // choice shows a toast and keeps the old value.
        TimeNumberSelectorPickerFragment numberSelectorPickerFragment = new TimeNumberSelectorPickerFragment(getString(R.string.meet_duration_title),String.valueOf(mDuration),R.array.times_1248, new TimeNumberSelectorPickerFragment.OnDateChangedFinishedListener() {

            @Override
            public void onValueChangeFinished(NumberPickerText timeHourPicker, String currValue) {
                String duration = currValue;
                if (StringUtils.isNull(duration)) {
                    showShortToast(R.string.selecttime_failed);
                } else {
                    mDuration = duration;
                    vconfDurationTextView.setText(getString(R.string.meeting_hours,""+duration));
                }
            }
        });
        setDialogFragment(numberSelectorPickerFragment, "TimeSelector", true);
    }

    private void pupConveneVConfDilaog(final List<String> e164s) {
        closeAllDialogFragment();
        // Each non-empty e164 becomes an e164-type TMtAddr; an empty list gives a conference with
        // no invited members.
        List<TMtAddr> tMtList = new ArrayList<TMtAddr>();
        if (e164s != null && !e164s.isEmpty()) {
            for (String e164 : e164s) {
                if (!StringUtils.isNull(e164)) {//过滤空e164
                    tMtList.add(new TMtAddr(EmMtAddrType.emAddrE164, null, e164));
                }
            }
        }

        // isAudio is fixed at false, so the dialog built below has the video, audio and cancel
        // entries.
        boolean isAudio = false;
        int arrayResId = R.array.vconf_convene_way;
        final VConfCreateParam vConfCreateParam = new VConfCreateParam();
        vConfCreateParam.achName = vconfNameTextView.getText().toString();
        vConfCreateParam.tMtList = tMtList;
        vConfCreateParam.dwBitrate = mVConfQuality;
        // mDuration must hold digits here, or Integer.valueOf throws NumberFormatException.
        vConfCreateParam.dwDuration = Integer.valueOf(mDuration);
        vConfCreateParam.isPort = mVConfPortSbtn.isChecked();
        vConfCreateParam.moidE164Map = moidE164Map;
        vConfCreateParam.tMTPerTemplate = tMTPerTemplate;
        vConfCreateParam.tMTPubTemplate = tMTPubTemplate;

        // The video choice still opens the audio screen when the configured call rate counts as an
        // audio rate, even though isAudio is false.
        OnClickListener video = new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                if(VConferenceManager.isAvailableVCconf(true, false, true)) {
                    vConfCreateParam.isAudio = false;
                    if(VConferenceManager.isAudioCallRate(VConferenceManager.confCallRete(getApplicationContext()))){
                        VConferenceManager.createVConf2OpenAudioUI(VConfCreateEditUI.this, vConfCreateParam);
                    }else {
                        VConferenceManager.createVConf2OpenVideoUI(VConfCreateEditUI.this, vConfCreateParam);
                    }
                }
            }
        };

        OnClickListener audio = new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                if(VConferenceManager.isAvailableVCconf(true, false, true)){
                    vConfCreateParam.isAudio = true;
                    VConferenceManager.createVConf2OpenAudioUI(VConfCreateEditUI.this, vConfCreateParam);
                }
            }
        };

        // types holds one more entry than listeners, the trailing cancel item.
        PcEmDialogType[] types;
        OnClickListener[] listeners ;
        if (isAudio) {
            types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };
            listeners = new OnClickListener[] { audio };
        } else {
            types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
            listeners = new OnClickListener[] { video, audio };
        }
        // The extra note about mobile data is shown only when the device is not on Wi-Fi; on Wi-Fi
        // the note is empty.
        String tips = NetWorkUtils.isWiFi(this) ? "" : getString(R.string.vconf_chooseJoinWay_3GInfo_normal);
        setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(this.getSupportFragmentManager()
                .beginTransaction(), "pupConveneVConfDilaog", listeners, null, arrayResId, null,
                types, "", tips), "pupConveneVConfDilaog", true);
    }
}
