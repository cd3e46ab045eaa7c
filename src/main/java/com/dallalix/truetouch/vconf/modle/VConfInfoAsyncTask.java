/*
 * Builds the ordered list of grid items for the current conference's members off the main thread
 * and hands it to a TaskListener on the main thread. doInBackground first reads the login mode and
 * this terminal's own E164 and moid. It then turns each entry of VConferenceManager.getTMtInfoList
 * into a VConfGridItem, enriching non-telephone members from the local member store or asking the
 * terminal for account info. The result begins with the chairman, then the dual-stream sender,
 * then sorted members, then sorted telephones. When this terminal is chairman, self items pad the
 * list to a multiple of four. It reads shared static conference state from VConferenceManager and
 * may reset VConfInfoUI.isClickDelete.
 */
package com.dallalix.truetouch.vconf.modle;

import android.os.AsyncTask;
import android.os.Build;

import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.constant.EmMtType;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class VConfInfoAsyncTask extends AsyncTask<String, String, List<VConfGridItem>> {

    /**
     * Receives the finished list in onPostExecute, so it must not be null.
     */
    private TaskListener mListener;
    /**
     * Set by initData; true when the current login mode is EmModle.customH323.
     */
    private boolean isH323Modle;
    /**
     * This terminal's own identity, filled by initData; in H.323 mode both fields hold the E164
     * alias.
     */
    private String myE164;
    private String myMoid;

    public VConfInfoAsyncTask(TaskListener listener) {
        this.mListener = listener;
    }


    /**
     * HONEYCOMB is API 11, so only API 12 and later run on the given executor; earlier versions
     * use the default execute and ignore aExecutor.
     */
    public void execute(Executor aExecutor,  String... aParams){
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB){
            executeOnExecutor(aExecutor, aParams);
        }else{
            super.execute(aParams);
        }
    }

    private void initData() {
        // Called at the start of doInBackground, so these fields are filled on the background
        // thread before any item is built.
        isH323Modle = TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323;

        if (isH323Modle) {
            String aliasE164 = new ClientAccountInformationH323().getE164("");
            myMoid = aliasE164;
            myE164 = aliasE164;

        } else {
            ClientAccountInformation newInfo = new ClientAccountInformation();
            myMoid = newInfo.getMoid();
            myE164 = newInfo.getE164();
        }
    }

    @Override
    protected List<VConfGridItem> doInBackground(String... params) {
        initData();

        List<VConfGridItem> vConfGridItems = new ArrayList<>();
        List<VConfGridItem> vConfGridTels = new ArrayList<>();

        VConfGridItem chairManVConfGridItem = null;
        VConfGridItem dualStreamVConfGridItem = null;
        VConfGridItem selfVConfGridItem = new VConfGridItem();


        // The member list comes from shared conference state. A null or empty list yields no
        // members, but chairman self items may still be added below.
        List<TMTEntityInfo> tmtInfos = VConferenceManager.getTMtInfoList();

        if (null != tmtInfos && !tmtInfos.isEmpty()) {

            MemberInfoDao memberDao = null;
            TMTEntityInfo tmttmy;
            for (int i = 0; i < tmtInfos.size(); i++) {

                tmttmy = tmtInfos.get(i);

                // Entries without an alias are skipped, since the E164, name and alias are all
                // read from it.
                if (null == tmttmy || null == tmttmy.tMtAlias) {
                    continue;
                }

                String memberE164 = tmttmy.tMtAlias.getAliasE164();
                VConfGridItem vConfGridItem = new VConfGridItem();
                // moid starts out equal to the E164 and is replaced by the local member's moid if
                // one is found below.
                vConfGridItem.moid = memberE164;
                vConfGridItem.e164 = memberE164;
                vConfGridItem.byTerNo = tmttmy.dwTerId;
                vConfGridItem.byMcuNo = tmttmy.dwMcuId;
                vConfGridItem.isH323 = isH323Modle;
                vConfGridItem.name = tmttmy.tMtAlias.getAlias();
                vConfGridItem.alias = tmttmy.tMtAlias.getTMtAlias();
                vConfGridItem.onlineSatus = EmStateLocal.online.ordinal();
                vConfGridItem.memberType = EmMtMemberType.EM_MEMBER_IM_ID;
                vConfGridItem.viewType = 0;


                // Telephones are detected by comparing the enum's toString output with
                // EmMt_Type_PHONE. They skip the contact lookup and the chairman and dual-stream
                // checks.
                if (StringUtils.equals(tmttmy.emMtType.toString(), EmMtType.EmMt_Type_PHONE.toString())) {
                    vConfGridItem.memberType = EmMtMemberType.EM_MEMBER_TELEPHONE;
                }

                if (vConfGridItem.memberType == EmMtMemberType.EM_MEMBER_TELEPHONE
                        || vConfGridItem.memberType == EmMtMemberType.EM_MEMBER_FXO) {
                    vConfGridTels.add(vConfGridItem);
                    continue;
                } else {
                    if (!isH323Modle) {

                        /**如果第一次获取，通过E164号去查找本地联系人***/
                        if (null == memberDao) {
                            // Created once on first use and reused for every later member in the
                            // loop.
                            memberDao = new MemberInfoDao();
                        }
                        // A local contact match supplies the moid, portrait and highest known
                        // state for its JID. With no match and a non-empty E164, an account info
                        // request is sent to the terminal instead, and the item keeps its
                        // defaults.
                        MemberInfo memberInfo = null;
                        if (!isH323Modle) {
                            memberInfo = memberDao.queryByE164(memberE164);
                        }

                        //本地查找到对应联系人更新该成员显示
                        if (null != memberInfo) {
                            vConfGridItem.moid = memberInfo.getMoId();
                            vConfGridItem.portraitUrl = memberInfo.getPortrait64();
                            vConfGridItem.onlineSatus = ContactStateManager.getMaxState(memberInfo.getJid());
                        }
                        // 本地未找到对应联系人，请求终端
                        else if(!StringUtils.isNull(memberE164)){
                            //取得E164，就请求终端查询账户信息
                            RmtContactLibCtrl.getAccountInfoReq(memberE164);
                        }
                    }

                    // An item with no E164 whose terminal number matches mLabelAssign.terNo is
                    // given this terminal's own E164.
                    if (StringUtils.isNull(vConfGridItem.e164) && null != VConferenceManager.mLabelAssign
                            && vConfGridItem.byTerNo == VConferenceManager.mLabelAssign.terNo) {
                        vConfGridItem.e164 = myE164;
                    }
                    // Only the first chairman match is kept, and it is tested before dual stream,
                    // so an entry matching both becomes the chairman. A later dual-stream match
                    // overwrites an earlier one. Both items are held aside and added after
                    // sorting.
                    if (null == chairManVConfGridItem && null != VConferenceManager.getChairMan()
                            && VConferenceManager.getChairMan().dwTerId == vConfGridItem.byTerNo) {
                        chairManVConfGridItem = vConfGridItem;
                        continue;
                    } else if (null != VConferenceManager.dualStreamMan
                            && vConfGridItem.byTerNo == VConferenceManager.dualStreamMan.dwTerId) {
                        dualStreamVConfGridItem = vConfGridItem;
                        continue;
                    } else if (!vConfGridItems.contains(vConfGridItem)) {
                        // Duplicates, judged by VConfGridItem.equals, are dropped.
                        vConfGridItems.add(vConfGridItem);
                    }
                }

            }
        }

        if (!vConfGridItems.isEmpty()) {
            // Sorting uses VConfGridItem's natural order; telephones are sorted separately and
            // appended after the other members.
            Collections.sort(vConfGridItems);
        }
        if (!vConfGridTels.isEmpty()) {
            Collections.sort(vConfGridTels);
            vConfGridItems.addAll(vConfGridTels);
        }

        // Dual stream is inserted at index 0 first and the chairman after it, so the final list
        // starts with the chairman, then dual stream.
        if (null != dualStreamVConfGridItem && !vConfGridItems.contains(dualStreamVConfGridItem)) {
            vConfGridItems.add(0, dualStreamVConfGridItem);
        }
        if (null != chairManVConfGridItem && !vConfGridItems.contains(chairManVConfGridItem)) {
            vConfGridItems.add(0, chairManVConfGridItem);
        }
        // isClickDelete is reset when at most one real member is listed, counted before any self
        // items are added.
        if (vConfGridItems.isEmpty() || vConfGridItems.size() == 1) {
            VConfInfoUI.isClickDelete = false;
        }

        String myAlias;
        if (isH323Modle) {
            myAlias = new ClientAccountInformationH323().getAlias("");
        } else {
            ClientAccountInformation newInfo = new ClientAccountInformation();
            myAlias = newInfo.getNick();
        }

        // Self items carry this terminal's name and E164, moid suffixes 1, 2 or 3 and viewType 1,
        // 2 or 3 to tell their layouts apart.
        if (VConferenceManager.isChairMan()) { // 我是主席
            // Two self items are added when more than one member is listed, otherwise one.
            if (vConfGridItems.size() > 1) {
                selfVConfGridItem = new VConfGridItem();
                String newMoid = myMoid + "1";
                selfVConfGridItem.alias = null;
                selfVConfGridItem.name = myAlias;
                selfVConfGridItem.e164 = myE164;
                selfVConfGridItem.isH323 = isH323Modle;
                selfVConfGridItem.moid = newMoid;
                selfVConfGridItem.onlineSatus = EmStateLocal.online.ordinal();
                selfVConfGridItem.memberType = EmMtMemberType.EM_MEMBER_IM_ID;
                selfVConfGridItem.viewType = 1;
                vConfGridItems.add(selfVConfGridItem); //添加1号虚拟模版

                selfVConfGridItem = new VConfGridItem();
                String newMoid2 = myMoid + "2";
                selfVConfGridItem.alias = null;
                selfVConfGridItem.e164 = myE164;
                selfVConfGridItem.name = myAlias;
                selfVConfGridItem.isH323 = isH323Modle;
                selfVConfGridItem.moid = newMoid2;
                selfVConfGridItem.onlineSatus = EmStateLocal.online.ordinal();
                selfVConfGridItem.memberType = EmMtMemberType.EM_MEMBER_IM_ID;
                selfVConfGridItem.viewType = 2;
                vConfGridItems.add(selfVConfGridItem); //添加第2号虚拟模版
            } else {
                selfVConfGridItem = new VConfGridItem();
                selfVConfGridItem.alias = null;
                selfVConfGridItem.isH323 = isH323Modle;
                selfVConfGridItem.e164 = myE164;
                selfVConfGridItem.name = myAlias;
                String newMoid = myMoid + "1";
                selfVConfGridItem.moid = newMoid;
                selfVConfGridItem.onlineSatus = EmStateLocal.online.ordinal();
                selfVConfGridItem.memberType = EmMtMemberType.EM_MEMBER_IM_ID;
                selfVConfGridItem.viewType = 1;
                vConfGridItems.add(selfVConfGridItem);
            }
            // Pads the last row of four: 3 members plus two self items make 5, so 3 viewType 3
            // items bring it to 8; 0 members plus one self item make 1, so 3 more make 4.
            int count = vConfGridItems.size() % 4;
            if (count != 0) {
                for (int i = 0; i < (4 - count); i++) {
                    selfVConfGridItem = new VConfGridItem();
                    selfVConfGridItem.alias = null;
                    selfVConfGridItem.e164 = myE164;
                    selfVConfGridItem.name = myAlias;
                    selfVConfGridItem.isH323 = isH323Modle;
                    String newMoid = myMoid + "3";
                    selfVConfGridItem.moid = newMoid;
                    selfVConfGridItem.onlineSatus = EmStateLocal.online.ordinal();
                    selfVConfGridItem.memberType = EmMtMemberType.EM_MEMBER_IM_ID;
                    selfVConfGridItem.viewType = 3;
                    vConfGridItems.add(selfVConfGridItem); //添加不足一页的虚拟模版，使之占满一页
                }
            }
        } else { //我是成员
            // Non-chairmen get no self items, and isClickDelete is always reset for them.
            VConfInfoUI.isClickDelete = false;
        }

        return vConfGridItems;
    }

    @Override
    protected void onPostExecute(List<VConfGridItem> vConfGridItems) {
        // Runs on the main thread; the listener is called before the base implementation.
        mListener.getData(vConfGridItems);
        super.onPostExecute(vConfGridItems);
    }


}
