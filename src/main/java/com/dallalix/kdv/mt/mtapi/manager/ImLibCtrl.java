/*
 * Builds request objects for an instant-messaging native library, serializes them to JSON and
 * hands them to the static ImCtrl entry points, returning whatever int those calls give back. Most
 * methods read the session handle from the shared static TruetouchGlobal.imHandle at call time, so
 * they only reach a live session once login has stored a handle there; imUserLoginReq and
 * imSetFileTransferBitRateReq take no handle. Many operations come as a pair: a convenience
 * overload fills a bean (TImSn, TImNOList, TRoomId and so on), converts it with Gson or the bean's
 * own toJson, and passes a StringBuffer to a raw overload, which replaces a null buffer with an
 * empty one before calling ImCtrl. Debug logging of each payload is gated by PcLog.isPrint, and a
 * few batch helpers loop over locally stored group or chatroom lists and issue one native request
 * per entry.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ImCtrl;
import com.dallalix.kdv.mt.mtapi.bean.ImMultiChatCreateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TBatchAddContacts;
import com.dallalix.kdv.mt.mtapi.bean.TBatchAddContactsItem;
import com.dallalix.kdv.mt.mtapi.bean.TBatchDelContacts;
import com.dallalix.kdv.mt.mtapi.bean.TBatchMoveContacts;
import com.dallalix.kdv.mt.mtapi.bean.TImChatBuf;
import com.dallalix.kdv.mt.mtapi.bean.TImChatContent;
import com.dallalix.kdv.mt.mtapi.bean.TImChatPicInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImChatRoomInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImFileShareReq;
import com.dallalix.kdv.mt.mtapi.bean.TImFont;
import com.dallalix.kdv.mt.mtapi.bean.TImGroupChatFileShareReq;
import com.dallalix.kdv.mt.mtapi.bean.TImGroupInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImMemberInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImMultiChatMemberInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImMultiChatMessage;
import com.dallalix.kdv.mt.mtapi.bean.TImNO;
import com.dallalix.kdv.mt.mtapi.bean.TImNOList;
import com.dallalix.kdv.mt.mtapi.bean.TImP2PChatMessage;
import com.dallalix.kdv.mt.mtapi.bean.TImScreenChatroom;
import com.dallalix.kdv.mt.mtapi.bean.TImSetUserState;
import com.dallalix.kdv.mt.mtapi.bean.TImSn;
import com.dallalix.kdv.mt.mtapi.bean.TImUserLogin;
import com.dallalix.kdv.mt.mtapi.bean.TPersistentChatroomList;
import com.dallalix.kdv.mt.mtapi.bean.TRoomId;
import com.dallalix.kdv.mt.mtapi.constant.EmChatType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.math.GUIDUtil;

import java.util.List;

/**
 * Stateless static facade: it keeps no fields of its own, so every call depends only on its
 * arguments and on shared state elsewhere (TruetouchGlobal.imHandle, login and conference
 * managers, stored preferences and DAOs).
 */
public class ImLibCtrl {
    
    /**
     * A null argument is replaced by a default TImUserLogin, so a login request is always sent;
     * the bean is serialized twice, once for the log and once for the native call, so both strings
     * come from the same object state.
     */
    public static int imUserLoginReq(TImUserLogin tImUserLogin){
        if(tImUserLogin == null){
            tImUserLogin = new TImUserLogin();
        }
        if(PcLog.isPrint)
            Log.w("Test", "imUserLoginReq: "+new Gson().toJson(tImUserLogin));
        return ImCtrl.IMUserLoginReq(new StringBuffer(new Gson().toJson(tImUserLogin)));
    }
    
    /**
     * Reuses the handle already held in TruetouchGlobal.imHandle rather than building a new login
     * payload.
     */
    public static int imRetryLoginCmd(){
        return ImCtrl.IMRetryLoginCmd(TruetouchGlobal.imHandle);
    }
    
    /**
     * Picks the handle to log out: the in-memory global if it is non-zero, otherwise the value
     * saved under the preference key "imHandle", which defaults to 0 when absent.
     */
    public static void imLogOutCmd(){
        if(PcLog.isPrint)
            Log.w("Test", "注销 imLogOutCmd");
        if(TruetouchGlobal.imHandle == 0){
            int imHandle = new TTPreferences().getInt("imHandle", 0);
            if(PcLog.isPrint) Log.w("Test", "注销 imLogOutCmd "+imHandle);
            // If neither the global nor the saved preference holds a handle, this passes 0 and the
            // int overload below sends nothing.
            imLogOutCmd(imHandle);
        }else{
            imLogOutCmd(TruetouchGlobal.imHandle);
        }
    }
    
    /**
     * A handle of 0 is treated as "no session": the native logout is skipped entirely and nothing
     * is reported back, since this overload returns void.
     */
    public static  void imLogOutCmd(int imHandle){
        if(imHandle != 0){
        	if(PcLog.isPrint)
        		Log.w("Test", "注销 imLogOutCmd");
            ImCtrl.IMLogOutCmd(imHandle);
        }
    }
    
    public static int imSetReadyReq(){
        return ImCtrl.IMSetReadyReq(TruetouchGlobal.imHandle);
    }
    
    public static int imQuerySelfDefInfoReq(){
        return ImCtrl.IMQuerySelfDefInfoReq(TruetouchGlobal.imHandle);
    }

    /**
     * Requires both strings non-null, because new StringBuffer(String) throws NullPointerException
     * on null; only the StringBuffer overload below substitutes empty buffers.
     */
    public static int imModifySelfDefInfoReq(String selfDefInfo,String pic){
        return imModifySelfDefInfoReq(new StringBuffer(selfDefInfo),new StringBuffer(pic));
    }
    
    /**
     * Null buffers become empty ones, so the native call always receives two buffers even when
     * only one of the two values is meant to change.
     */
    public static int imModifySelfDefInfoReq(StringBuffer selfDefInfo,StringBuffer pic){
        if(selfDefInfo == null) selfDefInfo = new StringBuffer();
        if(pic == null) pic = new StringBuffer();
        return ImCtrl.IMModifySelfDefInfoReq(TruetouchGlobal.imHandle, selfDefInfo,  pic);
    }
    
    /**
     * Wraps one number in a TImNOList with dwArraySize 1 and a one-element array, so the size
     * field and the array length agree; for example "1001" yields a list holding exactly that
     * number.
     */
    public static int imQuerySpecifiedUserDefInfoReq(String imNo){
        final TImNOList imNOList = new TImNOList();
        imNOList.dwArraySize = 1;
        imNOList.atArray = new TImNO[1];
        imNOList.atArray[0] = new TImNO();
        imNOList.atArray[0].achNO = imNo;
        return imQuerySpecifiedUserDefInfoReq(imNOList);
    }
    
    /**
     * A null list becomes an empty TImNOList, which is still serialized and sent.
     */
    public static int imQuerySpecifiedUserDefInfoReq(TImNOList imNOList){
        if(imNOList == null){
            imNOList = new TImNOList();
        }
        if(PcLog.isPrint)
            Log.w("Test", "imQuerySpecifiedUserDefInfoReq: "+new Gson().toJson(imNOList));
        return ImCtrl.IMQuerySpecifiedUserDefInfoReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(imNOList)));
    }
    
    public static int imQueryGroupInfoReq(){
        return ImCtrl.IMQueryGroupInfoReq(TruetouchGlobal.imHandle);
    }
    
    /**
     * A null sn becomes an empty TImSn and is still sent.
     */
    public static int imQuerySubGroupInfoByGroupSnReq(TImSn sn) {
        if (sn == null){
            sn = new TImSn();
        }
        if(PcLog.isPrint)
            Log.e("Test", "imQuerySubGroupInfoByGroupSnReq : " + new Gson().toJson(sn));
        // Runs before the native request is issued, so whatever ContactManger records here is
        // already in place when the request goes out.
        ContactManger.saveNeedQueryMembersGroupSnBind(null, true);
        return ImCtrl.IMQuerySubGroupInfoByGroupSnReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(sn)));
    }
    
    /**
     * Only the group name is set; every other TImGroupInfo field keeps its constructor default in
     * the JSON.
     */
    public static int imAddGroupInfoReq(String groupName) {
        final TImGroupInfo groupInfo = new TImGroupInfo();
        groupInfo.achGroupName = groupName;
        if(PcLog.isPrint)
            Log.e("Test", "imAddGroupInfoReq : " + new Gson().toJson(groupInfo));
        return ImCtrl.IMAddGroupInfoReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(groupInfo)));
    }

    /**
     * The group is identified by its sn wrapped in a TImSn; the extra boolean true is passed
     * straight through to the native call.
     */
    public static int imDelGroupInfoReq(String gSN){
        final TImSn groupsn = new TImSn();
        groupsn.achSn = gSN;
        if(PcLog.isPrint)
            Log.e("Test", "删除组信息请求imDelGroupInfoReq : " + new Gson().toJson(groupsn));
        return ImCtrl.IMDelGroupInfoReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(groupsn)), true);
    }
    
    /**
     * A null group info is replaced by an empty one and the modify request is still sent.
     */
    public static int imModifyGroupInfoReq(TImGroupInfo tImGroupInfo){
        if(tImGroupInfo == null){
            tImGroupInfo = new TImGroupInfo();
        }
        if(PcLog.isPrint)
            Log.i("Test", "imModifyGroupInfoReq: "+new Gson().toJson(tImGroupInfo));
        return ImCtrl.IMModifyGroupInfoReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(tImGroupInfo)));
    }
    
    /**
     * Sends one member-info query per group sn stored by ContactGroupDao; a null or empty list
     * sends nothing. Return codes of the individual requests are not collected.
     */
    public static void queryMemberInfoByGroupSn(){
        ContactGroupDao dao = new ContactGroupDao();
        List<String> list = dao.queryGroupsn();
        if(list != null && !list.isEmpty()){
            TImSn sn = null;
            for (String string : list) {
                // A fresh TImSn per group keeps each serialized request independent of the others.
                sn = new TImSn();
                sn.achSn = string;
                imQueryMemberInfoByGroupSnReq(sn);
            }
        }
    }
    
    /**
     * A null sn is replaced by an empty TImSn rather than skipping the request.
     */
    public static int imQueryMemberInfoByGroupSnReq(TImSn sn) {
        if (sn == null) {
            sn = new TImSn();
        }
        if (PcLog.isPrint) {
            Log.e("Test", "imQueryMemberInfoByGroupSnReq : " + new Gson().toJson(sn));
        }
        return ImCtrl.IMQueryMemberInfoByGroupSnReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(sn)));
    }
    
    /**
     * Builds a single TImMemberInfo and forwards its own toJson output; the int result of the raw
     * overload is dropped, so callers of this void overload get no status.
     */
    public static void imAddMemberInfoReq(String groupSn,String imNo,EmMtMemberType mtMemberType,int bitRate){
        TImMemberInfo tImMemberInfo = new TImMemberInfo();
        tImMemberInfo.achMemberSn = "";         //成员的唯一标识，添加时客户端设为空
        tImMemberInfo.achGroupSn = groupSn;       //成员所属的组的唯一标识
        tImMemberInfo.achMemberNO = imNo;      //成员号码
        tImMemberInfo.achMarkName = "";            //备注名称
        tImMemberInfo.wBitRate = bitRate;                     //码率
        tImMemberInfo.tWeiboInfo = null;                 //成员的微博信息
        tImMemberInfo.emMemberType = mtMemberType;    //成员类型

        if (PcLog.isPrint) {
            Log.e("Test", "添加联系人到一个组imAddMemberInfoReq: " + tImMemberInfo.toJson());
        }
        imAddMemberInfoReq(new StringBuffer(tImMemberInfo.toJson()));
    }
    
    /**
     * The caller supplies the member JSON directly; a null buffer is sent as an empty one.
     */
    public static int imAddMemberInfoReq(StringBuffer tImMemberInfo){
        if(tImMemberInfo == null){
            tImMemberInfo = new StringBuffer();
        }
        return ImCtrl.IMAddMemberInfoReq(TruetouchGlobal.imHandle, tImMemberInfo);
    }
    
    /**
     * The String must be non-null, as new StringBuffer(String) rejects null; the StringBuffer
     * overload handles null by sending an empty buffer.
     */
    public static int imCopyMemberReq(String tImSn){
        return imCopyMemberReq(new StringBuffer(tImSn));
    }
    
    public static int imCopyMemberReq(StringBuffer tImSn){
        if(tImSn == null){
            tImSn = new StringBuffer();
        }
        return ImCtrl.IMCopyMemberReq(TruetouchGlobal.imHandle, tImSn);
    }
    
    /**
     * The member to delete is named only by its sn, wrapped in a TImSn for serialization.
     */
    public static int imDelMemberInfoReq(String memberSN){
    	final TImSn imSn = new TImSn();
        imSn.achSn = memberSN;
        if(PcLog.isPrint) Log.e("Test", "imDelMemberInfoReq : " + new Gson().toJson(imSn));
        return ImCtrl.IMDelMemberInfoReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(imSn)));
    }
    
    /**
     * Forwards the caller's JSON text unchanged; the argument must be non-null for the
     * StringBuffer constructor.
     */
    public static int imModifyMemberInfoReq(String members){
        return imModifyMemberInfoReq(new StringBuffer(members));
    }
    
    public static int imModifyMemberInfoReq(StringBuffer members){
        if(members == null){
            members = new StringBuffer();
        }
        return ImCtrl.IMModifyMemberInfoReq(TruetouchGlobal.imHandle, members);
    }
    
    /**
     * Sends the raw group sn text, not a serialized TImSn; queryMemberOnlineStateByGroupSn uses
     * the Ex variant with a TImSn instead.
     */
    @Deprecated
    public static int imQueryOnlineStateByGroupSnReq(String groupSn){
        return ImCtrl.IMQueryOnlineStateByGroupSnReq(TruetouchGlobal.imHandle, new StringBuffer(groupSn));
    }
    
    /**
     * Same iteration as queryMemberInfoByGroupSn, but each stored group sn triggers an
     * online-state query through the Ex request.
     */
    public static void queryMemberOnlineStateByGroupSn(){
        ContactGroupDao dao = new ContactGroupDao();
        List<String> list = dao.queryGroupsn();
        if(list != null && !list.isEmpty()){
            TImSn sn = null;
            for (String string : list) {
                sn = new TImSn();
                sn.achSn = string;
                imQueryOnlineStateByGroupSnExReq(sn);
            }
        }
    }
    
    /**
     * A null sn becomes an empty TImSn and the request is still sent.
     */
    public static int imQueryOnlineStateByGroupSnExReq(TImSn sn){
        if (sn == null) {
            sn = new TImSn();
        }
        if (PcLog.isPrint) {
            Log.e("Test", "imQueryOnlineStateByGroupSnExReq : " + new Gson().toJson(sn));
        }
        return ImCtrl.IMQueryOnlineStateByGroupSnExReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(sn)));
    }
    
    /**
     * Returns 0 without any native call when the current login mode is H.323, so callers see 0
     * both for this skip and for a request that was not sent further down.
     */
    public static int imModifySelfStateReq(boolean isCallDisconn, boolean isCsvOconf) {
        if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
            return 0;
        }
        // The starting state follows the login result, but every branch below sets emState again,
        // so the final value is decided there.
        final TImSetUserState userState = new TImSetUserState();
        if (LoginStateManager.isSuccessed()) {              
            userState.emState = EmMtOnlineState.EM_STATE_ONLINE;
        } else {
            userState.emState = EmMtOnlineState.EM_STATE_OFFLINE;
        }
        // Resulting state: isCallDisconn true with isCsvOconf true gives CONFERENCE; isCallDisconn
        // true with isCsvOconf false gives ONLINE or OFFLINE by login result; isCallDisconn false
        // asks VConferenceManager.isCSVConf() and gives CONFERENCE if it is true, otherwise ONLINE
        // or OFFLINE. For example (false, false) while in a CSV conference reports CONFERENCE.
        if (isCallDisconn) {
            if (isCsvOconf) {
                userState.emState = EmMtOnlineState.EM_STATE_CONFERENCE;
            } else {
                if (LoginStateManager.isSuccessed()) {                  
                    userState.emState = EmMtOnlineState.EM_STATE_ONLINE;
                } else {
                    userState.emState = EmMtOnlineState.EM_STATE_OFFLINE;
                }
            }
        }else{
            if(VConferenceManager.isCSVConf()){
                userState.emState = EmMtOnlineState.EM_STATE_CONFERENCE;
            }else{
                if (LoginStateManager.isSuccessed()) {                  
                    userState.emState = EmMtOnlineState.EM_STATE_ONLINE;
                } else {
                    userState.emState = EmMtOnlineState.EM_STATE_OFFLINE;
                }
            }
        }
        // The GK connection flag is reported alongside the presence state in the same request.
        userState.bGkConnected = GKStateMannager.instance().isSuccessed();
        // The request is only sent when achNO, as the TImSetUserState constructor left it, passes
        // StringUtils.isNull as non-empty; otherwise the method returns 0 and no state change
        // reaches the library.
        if(!StringUtils.isNull(userState.achNO))
        	return imModifySelfStateReq(userState);
        	
        return 0;
    }
    
    /**
     * Shorthand that derives the state only from login and the current conference check, since
     * (false, false) skips the call-disconnect branch.
     */
    public static int imModifySelfStateReq() {
    	return imModifySelfStateReq(false, false);
    }
    
    /**
     * Private sink for the state bean; it uses the bean's own toJson rather than Gson, so the JSON
     * shape is whatever TImSetUserState defines.
     */
    private static int imModifySelfStateReq(TImSetUserState userState){
        if(userState == null){
            userState = new TImSetUserState();
        }
        if(PcLog.isPrint)
            Log.w("Test", "imModifySelfStateReq: "+userState.toJson());
        return ImCtrl.IMModifySelfStateReq(TruetouchGlobal.imHandle, new StringBuffer().append(userState.toJson()));
    }
    

    /**
     * The handle text is logged before conversion; a null String would fail in the StringBuffer
     * constructor, so the null guard in the other overload does not cover this path.
     */
    public static int imSendCharStateReq(String cHandle){
    	if(PcLog.isPrint)
    		Log.w("Test", "imSendCharStateReq: " + cHandle);
    	return imSendCharStateReq(new StringBuffer(cHandle));
    }
    
    /**
     * Passes a new copy of the buffer, so the native call gets its own StringBuffer instance
     * rather than the caller's.
     */
    public static int imSendCharStateReq(StringBuffer cHandle){
        if(cHandle == null){
            cHandle = new StringBuffer();
        }
        return ImCtrl.IMSendCharStateReq(TruetouchGlobal.imHandle, new StringBuffer(cHandle));
    }
    
    /**
     * Requires a non-null String for the same StringBuffer constructor reason as the other String
     * overloads.
     */
    public static int imSendSplashReq(String tP2PRing){
        return imSendSplashReq(new StringBuffer(tP2PRing));
    }
    
    /**
     * Like imSendCharStateReq, the native call receives a copy of the caller's buffer, and a null
     * buffer is sent as empty.
     */
    public static int imSendSplashReq(StringBuffer tP2PRing){
        if(tP2PRing == null){
            tP2PRing = new StringBuffer();
        }
        return ImCtrl.IMSendSplashReq(TruetouchGlobal.imHandle, new StringBuffer(tP2PRing));
    }
    
    public static void imSendP2pMessageRegs(int dwContextId, String achDstNO,String achSrcNO,String name,int fontColor,
            int effect,String sendTime,String info,int imChatTye, int picCount,TImChatPicInfo[] chatPicLists) {
        // The method returns silently, with nothing sent, if any of these four strings fails
        // StringUtils.isNULL. The caller gets no error signal. name is not sent (the callers pass
        // ""); sendTime is the sender's name that goes in the message header.
        if(StringUtils.isNULL(achDstNO) || StringUtils.isNULL(achSrcNO) || StringUtils.isNULL(sendTime) || StringUtils.isNULL(info)){
            return ;
        }
        // The font is all zeros and blank strings, so only fontColor and effect from the caller
        // shape the text style.
        final TImFont fFont = new TImFont(0,0,0,0,0,"","","","","","","","","");
        // The chat type is fixed to EM_Normal whatever imChatTye holds, and picCount travels as a
        // decimal string, e.g. 2 becomes "2".
        final TImChatContent content = new TImChatContent(fFont,fontColor,effect,sendTime,info,EmChatType.EM_Normal,String.valueOf(picCount),chatPicLists);
        // The buffer length is info.length(), the count of UTF-16 chars, e.g. "hello" gives 5.
        final TImChatBuf chatBuf = new TImChatBuf(info.length(),content);
        // Terminal type is fixed to IM_MT_TYPE_TRUE_TOUCH_PHONE for every message sent from here.
        final TImP2PChatMessage p2pChatMessage = new TImP2PChatMessage(achDstNO, achSrcNO, EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, dwContextId, chatBuf);
        final String json = p2pChatMessage.toJson();
        if(PcLog.isPrint) Log.w("Test", "imSendP2PMessageReq: "+json);
		// The native return code is discarded; this method returns void, so send failures are not
		// reported to the caller.
		ImCtrl.IMSendP2PMessageReq(TruetouchGlobal.imHandle, new StringBuffer(json));
    }
    
    /**
     * dwSessionID must be non-null because it is unboxed with longValue(); achRoomId is not
     * checked and goes into TRoomId as given.
     */
    public static void imSendMulitSMSReq(Long dwSessionID, String achRoomId, 
            int dwContextId, String achSrcNO, String name, int fontColor, int effect, String sendTime, 
            String info, int imChatTye, int picCount,TImChatPicInfo[] chatPicLists) {
        // Returns silently with nothing sent if the sender number, sendTime or info fails
        // StringUtils.isNULL; achRoomId is not part of this check.
        if(StringUtils.isNULL(achSrcNO) || StringUtils.isNULL(sendTime) || StringUtils.isNULL(info)){
            return ;
        }
        // Content is assembled exactly as in imSendP2pMessageRegs (blank font, EM_Normal, picCount
        // as text, length from info), then wrapped with the session id and room id instead of a
        // destination number.
        final TImFont fFont = new TImFont(0,0,0,0,0,"","","","","","","","","");
        final TImChatContent content = new TImChatContent(fFont,fontColor,effect,sendTime,info,EmChatType.EM_Normal,String.valueOf(picCount),chatPicLists);
        final TImChatBuf chatBuf = new TImChatBuf(info.length(),content);
        final TRoomId tRoomId = new TRoomId(achRoomId);
        final TImMultiChatMessage multiChatMessage = new TImMultiChatMessage(dwSessionID.longValue(), dwContextId, achSrcNO,
                EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, chatBuf,tRoomId);
        final String tMultiChatMessageJson = multiChatMessage.toJson();
        if(PcLog.isPrint) Log.w("Test", "chatroomMembers: "+tMultiChatMessageJson);
        // The int result of the raw overload is dropped, so this void form gives no status.
        imSendMulitSMSReq(new StringBuffer(tMultiChatMessageJson));
    }
    
    /**
     * The String must be non-null for the StringBuffer constructor; only the StringBuffer overload
     * replaces null with empty.
     */
    public static int imSendMulitSMSReq(String tMultiChatMessage){
        return imSendMulitSMSReq(new StringBuffer(tMultiChatMessage));
    }
    
    public static int imSendMulitSMSReq(StringBuffer tMultiChatMessage){
        if(tMultiChatMessage == null){
            tMultiChatMessage = new StringBuffer();
        }
        return ImCtrl.IMSendMulitSMSReq(TruetouchGlobal.imHandle, tMultiChatMessage);
    }
    
    /**
     * Creates a persistent chat room with the logged-in user's jid as inviter; emMultiChatType
     * keeps its bean default here, unlike the conference variant below.
     */
    public static int imMulitChatCreateReq(String achChatName){
        final ImMultiChatCreateInfo mulitChatCreateInfo = new ImMultiChatCreateInfo();
        mulitChatCreateInfo.achChatName = achChatName;
        mulitChatCreateInfo.bPersistent = true;
        mulitChatCreateInfo.achInviterNO = TruetouchApplication.getApplication().getLoginJid();
        if(PcLog.isPrint) Log.w("Test", "imMulitChatCreateReq: "+new Gson().toJson(mulitChatCreateInfo));
        return ImCtrl.IMMulitChatCreateReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(mulitChatCreateInfo)));
    }
    
    /**
     * Conference chat rooms are created non-persistent and tagged with the ordinal of
     * EM_MULTICHAT_CONF, so the enum's declaration order defines the number sent; achConfE164
     * links the room to the conference number.
     */
    public static int imMulitChatCreateReq4Conf(String achChatName,String achConfE164){
        final ImMultiChatCreateInfo mulitChatCreateInfo = new ImMultiChatCreateInfo();
        mulitChatCreateInfo.achChatName = achChatName;
        mulitChatCreateInfo.achConfE164 = achConfE164;
        mulitChatCreateInfo.bPersistent = false;
        mulitChatCreateInfo.emMultiChatType = EmMtMultiChatType.EM_MULTICHAT_CONF.ordinal();
        mulitChatCreateInfo.achInviterNO = TruetouchApplication.getApplication().getLoginJid();
        if(PcLog.isPrint) Log.w("Test", "imMulitChatCreateReq 会议类型讨论组: "+new Gson().toJson(mulitChatCreateInfo));
        return ImCtrl.IMMulitChatCreateReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(mulitChatCreateInfo)));
    }
    
    /**
     * The context id goes to the native call as a separate int argument, while only the room id is
     * serialized to JSON.
     */
    public static int imMulitChatDestroyReq(int dwContextId, String achRoomId){
        final TRoomId tRoomId = new TRoomId();
        tRoomId.achRoomId = achRoomId;
        if(PcLog.isPrint) Log.w("Test", "结束多人聊天 imMulitChatDestroyReq  clientId:"+dwContextId+" roomId:"+new Gson().toJson(tRoomId));
        return ImCtrl.IMMulitChatDestroyReq(TruetouchGlobal.imHandle, dwContextId, new StringBuffer(new Gson().toJson(tRoomId)));
    }
    
    /**
     * Same payload shape as imMulitChatDestroyReq, but sent through the quit call, which takes the
     * same context id and room JSON.
     */
    public static int imMulitChatQuitReq(int dwContextId, String achRoomId){
        final TRoomId tRoomId = new TRoomId();
        tRoomId.achRoomId = achRoomId;
        if(PcLog.isPrint) Log.w("Test", "退出多人聊天 imMulitChatQuitReq  clientId:"+dwContextId+" roomId:"+new Gson().toJson(tRoomId));
        return ImCtrl.IMMulitChatQuitReq(TruetouchGlobal.imHandle, dwContextId, new StringBuffer(new Gson().toJson(tRoomId)));
    }
    
    /**
     * isScreen is carried as bScreen, so one method covers both directions of the screen flag for
     * a room.
     */
    public static int imScreenChatromReq(String roomId,boolean isScreen){
        TImScreenChatroom screenChatroom = new TImScreenChatroom();
        screenChatroom.achRoomId = roomId;
        screenChatroom.bScreen = isScreen;
        if(PcLog.isPrint) Log.w("Test", "imScreenChatromReq: "+new Gson().toJson(screenChatroom));
        return ImCtrl.IMScreenChatromReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(screenChatroom)));
    }
    
    public static int imGetScreenedChatromsReq(){
        return ImCtrl.IMGetScreenedChatromsReq(TruetouchGlobal.imHandle);
    }
    
    /**
     * Returns at once and does the work on a new thread, so ImCtrl results are discarded and the
     * caller cannot tell when or whether the requests were sent.
     */
    public static void imMulitChatAddMemberReq(final Long dwSessionID ,final String achRoomId, List<String> tImMultiChatMemberInfos){
        // members are sent in pages of at most this many numbers
        final int PAGE_COUNT = 20;
        // A null list is treated as size 0, which takes the single-request branch and sends an
        // empty number list.
        final int nosSize = ((tImMultiChatMemberInfos != null) ? tImMultiChatMemberInfos.size() : 0);
        final List<String> nos = tImMultiChatMemberInfos;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Up to 20 numbers, including 0, go out as one request whose dwArraySize equals
                // the array length.
                if(nosSize <= PAGE_COUNT){
                    TImMultiChatMemberInfo multiChatMemberInfo = new TImMultiChatMemberInfo();
                    multiChatMemberInfo.dwSessionID = dwSessionID;
                    TRoomId troomId = new TRoomId();
                    troomId.achRoomId = achRoomId;
                    multiChatMemberInfo.tRoomId = troomId;
                    TImNOList noList = new TImNOList();
                    noList.dwArraySize = nosSize;
                    TImNO[] tImNoArr = new TImNO[nosSize];
                    for (int i = 0; i < nosSize; i++) {
                        TImNO tImNo = new TImNO();
                        tImNo.achNO = nos.get(i);
                        tImNoArr[i] = tImNo;
                    }
                    noList.atArray = tImNoArr;
                    multiChatMemberInfo.tNOList = noList;
                    imMulitChatAddMemberReq(multiChatMemberInfo);
                }else{
                    // Page count is the ceiling of nosSize / 20; for 45 numbers that is 2 + 1 = 3
                    // pages covering indexes [0,20), [20,40) and [40,45).
                    final int pageNumber = (nosSize/PAGE_COUNT) + ((nosSize%PAGE_COUNT > 0) ? 1 : 0);
                    for (int page = 0; page < pageNumber; page++) {
                        int beginIndex = page*PAGE_COUNT;
                        // The end index is clamped to nosSize so the last page may hold fewer than
                        // 20 entries, e.g. 5 for a list of 45.
                        int endIndex = PAGE_COUNT * (page + 1);
                        if(endIndex > nosSize){
                            endIndex = nosSize;
                        }
                        final List<String> subNos = nos.subList(beginIndex, endIndex);
                        if(subNos == null || subNos.isEmpty()){
                            continue;
                        }
                        // Each page gets its own member info and room id object, repeating the
                        // same session and room, so each request is complete on its own.
                        TImMultiChatMemberInfo multiChatMemberInfo = new TImMultiChatMemberInfo();
                        multiChatMemberInfo.dwSessionID = dwSessionID;
                        TRoomId troomId = new TRoomId();
                        troomId.achRoomId = achRoomId;
                        multiChatMemberInfo.tRoomId = troomId;
                        TImNOList noList = new TImNOList();
                        noList.dwArraySize = subNos.size();
                        TImNO[] tImNoArr = new TImNO[subNos.size()];
                        for (int i = 0; i < subNos.size(); i++) {
                            TImNO tImNo = new TImNO();
                            tImNo.achNO = subNos.get(i);
                            tImNoArr[i] = tImNo;
                        }
                        noList.atArray = tImNoArr;
                        multiChatMemberInfo.tNOList = noList;
                        // Pages are sent one after another on the same worker thread, in list
                        // order.
                        imMulitChatAddMemberReq(multiChatMemberInfo);
                    }
                }
            }
        }).start();
    }

    /**
     * Private sink shared by both branches of the paging thread; a null bean becomes an empty one
     * and is still sent.
     */
    private static int imMulitChatAddMemberReq(TImMultiChatMemberInfo tImMultiChatMemberInfo){
        if(tImMultiChatMemberInfo == null){
            tImMultiChatMemberInfo = new TImMultiChatMemberInfo();
        }
        if(PcLog.isPrint) Log.w("Test", "imMulitChatAddMemberReq : "+new Gson().toJson(tImMultiChatMemberInfo));
        return ImCtrl.IMMulitChatAddMemberReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(tImMultiChatMemberInfo)));
    }
    
    /**
     * A null number becomes "" so a one-element list is always sent; dwSessionID is stored as a
     * Long and not unboxed here.
     */
    public static int imMulitChatDelMemberReq(Long dwSessionID ,String achRoomId, String achNO){
        if(achNO == null){
            achNO = "";
        }
        TImMultiChatMemberInfo tImMultiChatMemberInfo = new TImMultiChatMemberInfo();
        tImMultiChatMemberInfo.dwSessionID = dwSessionID;
        TRoomId troomId = new TRoomId();
        troomId.achRoomId = achRoomId;
        tImMultiChatMemberInfo.tRoomId = troomId;
        TImNOList noList = new TImNOList();
        noList.dwArraySize = 1;
        TImNO[] tImNoArr = new TImNO[1];
        TImNO tImNo = new TImNO();
        tImNo.achNO = achNO;
        tImNoArr[0] = tImNo;
        noList.atArray = tImNoArr;
        tImMultiChatMemberInfo.tNOList = noList;
        return imMulitChatDelMemberReq(tImMultiChatMemberInfo);
    }
    
    /**
     * A null bean is replaced by an empty one rather than skipping the request.
     */
    public static int imMulitChatDelMemberReq(TImMultiChatMemberInfo tImMultiChatMemberInfo){
        if(tImMultiChatMemberInfo == null){
            tImMultiChatMemberInfo = new TImMultiChatMemberInfo();
        }
        if(PcLog.isPrint) Log.w("Test", "imMulitChatDelMemberReq : "+new Gson().toJson(tImMultiChatMemberInfo));
        return ImCtrl.IMMulitChatDelMemberReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(tImMultiChatMemberInfo)));
    }

    /**
     * Only the room id is serialized; the context id is passed as its own int argument.
     */
    public static int imMulitChatGetRostersReq(int dwContextId, String achRoomId){
        TRoomId rid  = new TRoomId();
        rid.achRoomId = achRoomId;
        
        String tRoomData = new Gson().toJson(rid);
        if(PcLog.isPrint) Log.w("Test", "imMulitChatGetRostersReq : "+tRoomData);
        return ImCtrl.IMMulitChatGetRostersReq(TruetouchGlobal.imHandle,dwContextId,new StringBuffer(tRoomData));
    }
    
    /**
     * Combines session id, display name and room id into one TImChatRoomInfo; other fields keep
     * their bean defaults.
     */
    public static int imSetChatroomReq(long dwSessionID, String achRoomId, String achChatName){
        TImChatRoomInfo tImChatRoomInfo = new TImChatRoomInfo();
        tImChatRoomInfo.dwSessionID = dwSessionID;
        tImChatRoomInfo.achChatName = achChatName;
        TRoomId troomId = new TRoomId();
        troomId.achRoomId = achRoomId;
        tImChatRoomInfo.tRoomId = troomId;
        if(PcLog.isPrint) Log.w("Test", "imSetChatroomReq : "+new Gson().toJson(tImChatRoomInfo));
        return ImCtrl.IMSetChatroomReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(tImChatRoomInfo)));
    }
    
    /**
     * Sends one request per saved chatroom list that is non-null, has dwArraySize not 0 and a
     * non-empty array; lists that fail any of these checks are skipped without a message, and
     * native return codes are not kept.
     */
    public static void queryEnterSavedPersistentChatroomsReq(){
        List<TPersistentChatroomList> tPersistentChatroomLists = ChatroomManager.persistentChatrooms();
        if(tPersistentChatroomLists != null && !tPersistentChatroomLists.isEmpty()){
            for (TPersistentChatroomList item : tPersistentChatroomLists) {
                if(item != null){
                    if(item.dwArraySize != 0 && item.atArray != null && item.atArray.length != 0){
                        if(PcLog.isPrint) Log.w("Test", "queryEnterSavedPersistentChatroomsReq : "+new Gson().toJson(item));
                        ImCtrl.IMQueryEnterSavedPersistentChatroomsReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(item)));
                    }
                }
            }
        }else{
            if(PcLog.isPrint)
                Log.w("Test", "queryEnterSavedPersistentChatroomsReq : nulllllll");
        }
    }
    
    public static int imClearDirReq(){
        return ImCtrl.IMClearDirReq(TruetouchGlobal.imHandle);
    }

    /**
     * nHandle is not passed on; the StringBuffer overload always uses the global handle, and
     * noList must be non-null here for the StringBuffer constructor.
     */
    @Deprecated
	public static int imGetUsersStateReq(int nHandle,String noList) {
		return imGetUsersStateReq(new StringBuffer(noList));
	}

	@Deprecated
	public static int imGetUsersStateReq(StringBuffer noList) {
		return ((noList != null)&&(noList.toString() != null)&&(noList.toString().length() != 0)) ? ImCtrl.IMGetUsersStateReq(
		        TruetouchGlobal.imHandle, noList) : -1;
	}
	
	/**
	 * A null or empty talker sends nothing; otherwise the single number is wrapped as a
	 * one-element TImNOList, so dwArraySize is 1, and the int result is discarded.
	 */
	public static void imGetUsersStateExReq(String mTalker){
		if(!StringUtils.isNull(mTalker)){
			final String[] accountList = {mTalker};
			final TImNOList tNOList = new TImNOList();
			tNOList.dwArraySize = (accountList != null) ? accountList.length : 0;
			TImNO[] timNoArr = new TImNO[accountList.length];
			for (int j = 0; j < accountList.length; j++) {
				final TImNO imno = new TImNO();
				imno.achNO = accountList[j];
				timNoArr[j] = imno;
			}
			tNOList.atArray = timNoArr;
			imGetUsersStateExReq(new StringBuffer(new Gson().toJson(tNOList)));
		}
	}
	
	/**
	 * Same -1 convention as the older overload: null or empty input never reaches the native call.
	 */
	public static int imGetUsersStateExReq(StringBuffer noList){
		if((noList == null) || (noList.toString() == null) || (noList.toString().length() == 0)){
			return -1;
		}
		
		if(PcLog.isPrint)
			Log.e("Test", "imGetUsersStateExReq"+noList);
		return ImCtrl.IMGetUsersStateExReq(TruetouchGlobal.imHandle, noList);
	}
	
	/**
	 * Requires a non-null String for the StringBuffer constructor; the StringBuffer overload sends
	 * an empty config for null.
	 */
	public static int imConfigReq(String customCfg){
	    return imConfigReq(new StringBuffer(customCfg));
	}
	
    public static int imConfigReq(StringBuffer customCfg){
        if(customCfg == null){
            customCfg = new StringBuffer();
        }
        return ImCtrl.IMConfigReq(TruetouchGlobal.imHandle, customCfg);
    }
    
    /**
     * Requires a non-null String; the StringBuffer overload sends an empty buffer for null.
     */
    public static int imGetFriendConferenceReq(String friendNo){
        return imGetFriendConferenceReq(new StringBuffer(friendNo));
    }
    
    public static int imGetFriendConferenceReq(StringBuffer friendNo){
        if(friendNo == null){
            friendNo = new StringBuffer();
        }
        return ImCtrl.IMGetFriendConferenceReq(TruetouchGlobal.imHandle, friendNo);
    }
    
    /**
     * Returns 0 without subscribing for a null or empty number, and otherwise sends the number as
     * a serialized TImNO.
     */
    public static int imTempSubscribeReq(String imNo){
    	if(StringUtils.isNull(imNo)){
    		return 0;
    	}
    	
    	final TImNO tImNo = new TImNO();
    	tImNo.achNO = imNo;
    	return imTempSubscribeReq(new StringBuffer(new Gson().toJson(tImNo)));
    }
    
    /**
     * Unlike the String overload, a null buffer here is still sent, as an empty buffer.
     */
    public static int imTempSubscribeReq(StringBuffer imNo){
        if(imNo == null){
        	imNo = new StringBuffer();
        }
        return ImCtrl.IMTempSubscribeReq(TruetouchGlobal.imHandle, imNo);
    }
    
    /**
     * A batch request with exactly one item: dwCount 1 matches the one-element array, and the mark
     * name is left empty.
     */
    public static int imBatchAddContactsReq(String groupSn,String imNo,EmMtMemberType mtMemberType,int bitRate){
        TBatchAddContacts batchAddContacts = new TBatchAddContacts();
        batchAddContacts.dwCount = 1;
        batchAddContacts.achDestGroupSn = groupSn;
        final TBatchAddContactsItem[] atBatchContacts = new TBatchAddContactsItem[1];
        final TBatchAddContactsItem atBatchContact = new TBatchAddContactsItem();
        atBatchContact.achMarkName = "";
        atBatchContact.achMemberNO = imNo;
        atBatchContact.emMemberType = mtMemberType;
        atBatchContact.wBitRate = bitRate;
        atBatchContacts[0] = atBatchContact;
        batchAddContacts.atBatchContacts = atBatchContacts;
        
        if(PcLog.isPrint)
            Log.e("Test", "添加联系人到一个组imBatchAddContactsReq: "+batchAddContacts.toJson());
        return ImCtrl.IMBatchAddContactsReq(TruetouchGlobal.imHandle, new StringBuffer(batchAddContacts.toJson()));
    }
    
    /**
     * Despite the batch format, exactly one member sn is deleted, with dwCount set to 1 to match
     * the array.
     */
    public static int imBatchDelContactsReq(String memberSNs){
        TBatchDelContacts batchDelContacts = new TBatchDelContacts();
        batchDelContacts.dwCount = 1;
        final TImSn[] atBatchContacts = new TImSn[1];
        final TImSn imSn = new TImSn();
        imSn.achSn = memberSNs;
        atBatchContacts[0] = imSn;
        batchDelContacts.atBatchContacts = atBatchContacts;
        if(PcLog.isPrint) Log.e("Test", "删除联系人imBatchDelContactsReq: "+new Gson().toJson(batchDelContacts));
        return ImCtrl.IMBatchDelContactsReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(batchDelContacts)));
    }
    
    /**
     * The value passed as groupName is placed in achDestGroupSn, the destination field of the
     * move; a single member sn is moved.
     */
    public static int imBatchMoveContactsReq(String memberSN,String groupName){
        TBatchMoveContacts batchMoveContacts = new TBatchMoveContacts();
        batchMoveContacts.dwCount = 1;
        batchMoveContacts.achDestGroupSn = groupName;
        final TImSn imSn = new TImSn();
        imSn.achSn = memberSN;
        batchMoveContacts.atBatchContacts = new TImSn[]{imSn};
        if(PcLog.isPrint) Log.e("Test", "imBatchMoveContactsReq : "+new Gson().toJson(batchMoveContacts));
        return ImCtrl.IMBatchMoveContactsReq(TruetouchGlobal.imHandle, new StringBuffer(new Gson().toJson(batchMoveContacts)));
    }
    
    /**
     * achPath must be non-null for the StringBuffer constructor; it is passed without JSON
     * wrapping.
     */
    public static int imSetFileSavePathReq(String achPath){
        return ImCtrl.IMSetFileSavePathReq(TruetouchGlobal.imHandle, new StringBuffer(achPath));
    }
    
    /**
     * The bit rate is passed with no session handle, unlike most calls here.
     */
    public static int imSetFileTransferBitRateReq(int dwBitRate){
        return ImCtrl.IMSetFileTransferBitRateReq(dwBitRate);
    }
	
	/**
	 * A null or empty file path sends nothing; otherwise the final true flag and the other
	 * arguments go through the TImFileShareReq constructor and then Gson.
	 */
	public static void imSendFileReq(String DstNO,int fileType,String filePath,int fileSize,int contextId){
		if (!StringUtils.isNull(filePath)) {
			TImFileShareReq ImFileShareReq = new TImFileShareReq(DstNO,filePath,fileType,fileSize,contextId,true);
			String tImFileShareReqJson = new Gson().toJson(ImFileShareReq);
			if(PcLog.isPrint)
				PcLog.i("Test", "tImFileShareReqJson" + tImFileShareReqJson);
			imSendFileReq(new StringBuffer(tImFileShareReqJson));
		}
	}  
	
	/**
	 * A null buffer is sent as an empty one rather than rejected.
	 */
	public static int imSendFileReq(StringBuffer imFileShareReq){
	    if(imFileShareReq == null){
	        imFileShareReq = new StringBuffer();
	    }
	    return ImCtrl.IMSendFileReq(TruetouchGlobal.imHandle, imFileShareReq);
	}
	
	/**
	 * achPath must be non-null for the StringBuffer constructor, even when bReplacePath is false.
	 */
	public static int  imAcceptFileReq(int nSessionID,boolean bAccept,boolean bReplacePath,String achPath){
	    if(PcLog.isPrint)
	    	PcLog.i("Test", "session:" + nSessionID + "recv:" + bAccept +"setSavePath:" +bReplacePath +"path:" +achPath);
	    return ImCtrl.IMAcceptFileReq( TruetouchGlobal.imHandle, nSessionID, bAccept,bReplacePath, new StringBuffer(achPath));
	}
	
	public static int  imCancelFileReq(int nSessionID){
	    return ImCtrl.IMCancelFileReq( TruetouchGlobal.imHandle,nSessionID);
	}
	
	/**
	 * A null or empty file path sends nothing. The generated GUID is only logged; the request
	 * carries "" in its place, and the int result of the raw overload is discarded.
	 */
	public static void imSendGroupChatFileCmd(long groupTrsnsId, int mtChatFileType,String filePath, int dwFileSize,String roomId,int dwContextId){
	    if (!StringUtils.isNull(filePath)) {
	    	TRoomId tRoomID = new TRoomId(roomId);
	    	String achSessionID = GUIDUtil.guidWithoutHyphens();
			TImGroupChatFileShareReq tImGroupChatFileShareReq = new TImGroupChatFileShareReq(filePath, groupTrsnsId, mtChatFileType, dwFileSize, dwContextId, "", tRoomID);
			String tImGroupChatFileShareReqJson = new Gson().toJson(tImGroupChatFileShareReq);
			if(PcLog.isPrint) {
			    PcLog.i("Test", "ChatFileShareReqJson:" + tImGroupChatFileShareReqJson);
			    PcLog.i("Test", "achPicsessionid:" + achSessionID);
			}
			// Session id 0 is passed, but the raw overload does not forward it to the native call.
			imSendGroupChatFileCmd(0, new StringBuffer(tImGroupChatFileShareReqJson));
	    }
	    
	}
	
	/**
	 * Falls back first to the TTPathManager temp directory, then to "" if that is also null, so
	 * the native call never gets a null path.
	 */
	public static  int imSetTempPath(String tempPathReq){
	    if(tempPathReq == null){
	        tempPathReq = new TTPathManager().getTmpDir();
	    }
	    if(tempPathReq == null){
	        tempPathReq = "";
	    }
	    if(PcLog.isPrint) PcLog.i("tempPath", tempPathReq);
	    return ImCtrl.ImSetTempPathCmd(TruetouchGlobal.imHandle, new StringBuffer(tempPathReq));
	}
	
	/**
	 * Only the JSON buffer and global handle reach the native call; nSessionID is accepted but not
	 * forwarded.
	 */
	public static int imSendGroupChatFileCmd(int nSessionID,StringBuffer groupChatFileShareReq){
	    if(groupChatFileShareReq == null){
	        groupChatFileShareReq = new StringBuffer();
	    }
	    return ImCtrl.IMSendGroupChatFileCmd( TruetouchGlobal.imHandle, groupChatFileShareReq);
	}
	
	/**
	 * Takes no payload; the request is made on the current global handle.
	 */
	public static int imGetServerTimeReq(){
	    return ImCtrl.IMGetServerTimeReq(TruetouchGlobal.imHandle);
	}
    
}
