/*
 * Builds, off the UI thread, the member cells for a group member grid and hands them to a
 * MemberAdapter. The caller passes a list of moids to execute. doInBackground can first keep the
 * adapter's current valid members. It then turns each moid into a Contact filled from the local
 * contact table and the member info table. When the list is editable it appends add, delete and
 * padding cells. onPostExecute, on the main thread, puts the result into the adapter and refreshes
 * it.
 */
package com.dallalix.truetouch.contact.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bean.MemberItem;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/***
 * <p/>
 * 组成员异步加载Loader
 */
public class MemberAsyncTaskLoader extends AsyncTask<List<String>, List<String>, List<MemberItem>> {

    /**
     * Used only in onPostExecute, to build an adapter when none was supplied.
     */
    private Context mContext;
    //数据源，允许数据追加
    private boolean isAppend;
    //成员列表是否可编辑（点击添加(+)/删除(－)按钮）
    private boolean isEditable;
    //成员在线状态查询
    private boolean isCheckStatus = true;
    //成员是否查询自己通讯录
    private boolean isCheckMyContact = true;

    /**
     * Source of the kept members in append mode and target of the result. It may be null, in which
     * case onPostExecute creates one.
     */
    private MemberAdapter mMemberAdapter;

    /**
     * Read once at construction; each moid is compared with it so the current user's cell shows
     * their own nick instead of a contact-table entry.
     */
    private String myMoid;
    private String myNick;


    /**
     * Defaults to not editable and not append, with both the status and local-contact lookups on.
     */
    public MemberAsyncTaskLoader(Context _Context, MemberAdapter _MemberAdapter) {
        this(_Context, false, false, _MemberAdapter);
    }

    public MemberAsyncTaskLoader(Context _Context, MemberAdapter _MemberAdapter, boolean isEditable) {
        this(_Context, isEditable, false, _MemberAdapter);
    }

    /**
     * Leaves both the status check and the local-contact check on.
     */
    public MemberAsyncTaskLoader(Context _Context, boolean isEditable, boolean isAppend, MemberAdapter _MemberAdapter) {
        this(_Context, isEditable, isAppend, true, true, _MemberAdapter);
    }

    /**
     * 全参构造函数
     *
     * @param _Context       上下文
     * @param isEditable     内容是否可编辑
     * @param isAppend       内容是否为追加 形式  （该参数为真：数据源中保留原始数据）
     * @param isCheckStatus  是否查询成员状态
     * @param isCheckMyContact   是否查询成员本地通讯录名称
     * @param _MemberAdapter 适配器
     */
    public MemberAsyncTaskLoader(Context _Context,
                                 boolean isEditable,
                                 boolean isAppend,
                                 boolean isCheckStatus,
                                 boolean isCheckMyContact,
                                 MemberAdapter _MemberAdapter) {
        this.mContext = _Context;
        this.isAppend = isAppend;
        this.isEditable = isEditable;
        this.isCheckStatus = isCheckStatus;
        this.isCheckMyContact = isCheckMyContact;
        this.mMemberAdapter = _MemberAdapter;
        this.myMoid = new ClientAccountInformation().getMoid();
        this.myNick = new ClientAccountInformation().getNick();
    }

    public boolean isCheckStatus() {
        return this.isCheckStatus;
    }

    /**
     * Read only in onPostExecute, where it is passed to the adapter, so it can still change while
     * the background work runs.
     */
    public void setCheckStatus(boolean checkStatus) {
        this.isCheckStatus = checkStatus;
    }

    public boolean isCheckMyContact() {
        return isCheckMyContact;
    }

    /**
     * Read inside doInBackground, so it must be set before execute to affect the mark names.
     */
    public void setCheckMyContact(boolean isCheckMyContact) {
        this.isCheckMyContact = isCheckMyContact;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Above HONEYCOMB the task runs on the given executor; on older versions it goes through
     * AsyncTask's own execute and the executor is ignored. Only the first list in aParams is read.
     */
    public void execute(Executor aExecutor, List<String>... aParams) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(aExecutor, aParams);
        } else {
            super.execute(aParams);
        }
    }

    @Override
    protected List<MemberItem> doInBackground(List<String>... params) {
        List<MemberItem> result = new ArrayList<MemberItem>();

        //数据保留
        if (isAppend && mMemberAdapter != null && mMemberAdapter.getMemberList() != null
                && !mMemberAdapter.getMemberList().isEmpty()) {
            // Copies getValidMemberList, not the raw list, so only members the adapter counts as
            // valid survive an append. The guard above only checks that the raw list is non-empty.
            result.addAll(mMemberAdapter.getValidMemberList());
        }

        //将传入的moids转换为contact对象进行实体化，以将内容显示在界面上
        if (params != null && params.length > 0 && params[0] != null && !params[0].isEmpty()) {
            List<String> moids = params[0];
            ContactDao contactDao = new ContactDao();
            MemberInfoDao memberInfoDao = new MemberInfoDao();

            for (String moid : moids) {
                // Blank moids are skipped and produce no cell.
                if (StringUtils.isNull(moid)) {
                    continue;
                }

                Contact contact = null;
                //如果为自己，则从用户基本信息中取出nick作为备注
                if (StringUtils.equals(moid, myMoid)) {
                    contact = new Contact();
                    contact.setMoId(moid);
                    contact.setMarkName(myNick);
                } else {
                    contact = contactDao.queryByMoId(moid);
                    // A moid with no local contact still gets a cell, carrying only its moid until
                    // member info fills in more.
                    if (contact == null) {
                        contact = new Contact();
                        contact.setMoId(moid);
                    } else {
                        //设置不显示成员名称
                        if (!isCheckMyContact) {
                            // Clears the local remark so the cell does not show the name from the
                            // user's own contact book.
                            contact.setMarkName("");
                        }
                    }
                }

                // Member info overrides jid and moId only when its values are non-blank. realName
                // and portrait are set whenever a record exists, even if those values are empty.
                MemberInfo memberInfo = memberInfoDao.queryByMoId(moid);
                if (memberInfo != null && !StringUtils.isNull(memberInfo.getJid())) {
                    contact.setJid(memberInfo.getJid());
                }

                if (memberInfo != null && !StringUtils.isNull(memberInfo.getMoId())) {
                    contact.setMoId(memberInfo.getMoId());
                }

                if (memberInfo != null) {
                    contact.setRealName(memberInfo.getDisplayName());
                    contact.setPortraitUrl(memberInfo.getPortrait64());

                }

                // The mail name is the part before the first @ of the enterprise mail, or the
                // whole string when it has no @.
                if (memberInfo != null && !StringUtils.isNull(memberInfo.getEntMail())) {
                    if (memberInfo.getEntMail().contains("@")) {
                        contact.setMailName(memberInfo.getEntMail().substring(0, memberInfo.getEntMail().indexOf("@")));
                    } else {
                        contact.setMailName(memberInfo.getEntMail());
                    }
                }

                MemberItem item = new MemberItem();
                item.mContact = contact;
                item.mViewType = MemberItem.NORMAL_VIEW;

                result.add(item);
            }
        }

        //添加"+ -"成员
        if (isEditable) {
            MemberItem item = new MemberItem();
            Contact contact = new Contact();
            contact.setMoId("add");
            item.mContact = contact;
            item.mViewType = MemberItem.ADD_VIEW;

            result.add(item);

            MemberItem item1 = new MemberItem();
            Contact contact1 = new Contact();
            contact1.setMoId("del");
            item1.mContact = contact1;
            item1.mViewType = MemberItem.DEL_VIEW;

            result.add(item1);

            //补全 用于对齐 机制
            int listSize = result.size();
            if (listSize % 4 != 0) {
                for (int j = 0; j < (4 - listSize % 4); j++) {
                    MemberItem item2 = new MemberItem();
                    Contact contact2 = new Contact();
                    contact2.setMoId("extra");
                    item2.mContact = contact2;
                    item2.mViewType = MemberItem.EXTRA_VIEW;

                    result.add(item2);
                }
            }
        }

        return result;
    }


    @Override
    protected void onPostExecute(List<MemberItem> result) {
        // With no adapter supplied, a new one is built from the result and kept only in this
        // field. Otherwise the list is swapped, the status flag is applied and the view is
        // refreshed.
        if (mMemberAdapter == null) {
            mMemberAdapter = new MemberAdapter(mContext, result);
            mMemberAdapter.setCheckStatus(isCheckStatus);
        } else {
            mMemberAdapter.setMemberList(result);
            mMemberAdapter.setCheckStatus(isCheckStatus);
            mMemberAdapter.notifyDataSetChanged();
        }

        super.onPostExecute(result);
    }
}
