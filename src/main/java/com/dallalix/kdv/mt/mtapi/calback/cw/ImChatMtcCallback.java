/*
 * Static handlers that turn JSON callbacks from the IM layer into chat history rows, send-status
 * updates, picture-transfer progress and chat window refreshes. Each handler first drops a
 * callback whose dwHandle differs from TruetouchGlobal.imHandle, then treats a present dwErrID of
 * 0 as success and a nonzero or absent code as failure. Picture transfers are tracked in
 * ChatManager's pending-message table, and the key a message sits under changes as the transfer
 * advances: first a context id or picture file name, then a transfer id (dwReserved or a picture
 * session id) once a send reply, offer or chatroom open notice arrives. updateImFileShareState
 * looks up that transfer id for every later progress, completion, failure or cancel, and writes
 * the result to HistoryMessageDao and the open ChatWindowActivity. The incoming P2P message
 * handler and the file-offer handler run under one shared lock.
 */
package com.dallalix.kdv.mt.mtapi.calback.cw;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TImCharState;
import com.dallalix.kdv.mt.mtapi.bean.TImChatContent;
import com.dallalix.kdv.mt.mtapi.bean.TImChatPicInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImFileShareOfferInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImFileShareProgress;
import com.dallalix.kdv.mt.mtapi.bean.TImFileShareReq;
import com.dallalix.kdv.mt.mtapi.bean.TImGroupChatFileShareReq;
import com.dallalix.kdv.mt.mtapi.bean.TImMultiChatMessage;
import com.dallalix.kdv.mt.mtapi.bean.TImP2PChatMessage;
import com.dallalix.kdv.mt.mtapi.bean.TMultiChatPicId;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.chat.bean.ChatWindowPreferences;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.chat.manager.ChatManagerFormater;
import com.dallalix.truetouch.chat.model.ChatAdapter;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.file.FileUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; apart from imFileShareLock the class keeps no state of its own. It reads
 * and writes ChatManager's pending tables, the history DAO and whichever ChatWindowActivity it
 * finds.
 */
public class ImChatMtcCallback {

	/**
	 * Im消息回调-状态通知
	 * @param jsonBodyObj
	 */
	public static void parseImCharStateNtf(JSONObject jsonBodyObj){
		// Only a ChatWindowActivity that is the current activity receives the peer's state, passed
		// as the peer number and two enum ordinals; with any other activity in front the notice is
		// dropped.
		try {
			// A body without MainParam or dwHandle makes getJSONObject or getInt throw
			// JSONException, which the catch logs, so a malformed notice ends the handler with no
			// update.
			if(jsonBodyObj!=null 
					&& TruetouchGlobal.imHandle == jsonBodyObj.getJSONObject("MainParam").getInt("dwHandle")){
				String assParam = jsonBodyObj.getString("AssParam");
				if(!StringUtils.isNull(assParam)){
					TImCharState tImCharState = new TImCharState().fromJson(assParam);
					Activity currentActivty = AppGlobal.getCurrActivity();
					if (currentActivty != null && currentActivty instanceof ChatWindowActivity) {
						((ChatWindowActivity) currentActivty).updateTalkerChatStateNotify(tImCharState.achPerrNO, tImCharState.emCharState.ordinal(), tImCharState.emImMtType.ordinal());
					}
				}
			}
		} catch (JSONException e) {
			if(PcLog.isPrint){
				Log.e("Test", "parseImCharStateNtf", e);
			}
		}
	}
	
	/**
	 * Im消息回调-状态发送-回复
	 * @param jsonBodyObj
	 */
	public static void parseImSendCharStateRsp(JSONObject jsonBodyObj){
		
	}
	
	/**
	 * Im消息回调-P2P消息发送回复
	 * @param jsonBodyObj
	 */
	public static void parseImSendP2PMessageRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			try {
				// result stays false when dwErrID is absent, so a reply without an error field
				// counts as a failure; dwErrID 0 gives true and, for example, 12 gives false.
				boolean result = false;
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				if(TruetouchGlobal.imHandle == MainParam.getInt("dwHandle")){
					if (MainParam.has("dwErrID")) {
						if (MainParam.getInt("dwErrID") != 0) {
							result = false;
						} else {
							result = true;
						}
					}
					String assParam = jsonBodyObj.getString("AssParam");
					if (StringUtils.isNull(assParam)){
						return;
					}
					// The reply carries back the dwContextId used at send time, which is the key
					// of the pending message; a reply whose id has no pending entry returns
					// without touching anything.
					TImP2PChatMessage tImP2PChatMessage = new TImP2PChatMessage().fromJson(assParam);
					String dstJido = tImP2PChatMessage.achDstNO;
					String mTalker = new Jid2MoidManager().getMoid(dstJido);
					int dwContextId = tImP2PChatMessage.dwContextId;
					HistoryMessage historyMessage = ChatManager.getTempMsg(dwContextId);
					if (historyMessage == null) {
						return;
					}
					// Content type 4 takes the pending-picture path: on success
					// ChatManager.sendTmepPic is called for this context id with true and session
					// 0, and on failure the pending picture is dropped. Every other type gets its
					// final status written here.
					if(historyMessage.getContentType() != 4){
						// The entry is removed before the status is written, so a second reply for
						// the same context id finds nothing and stops at the null check.
						ChatManager.removeTempMsg(dwContextId);
						// 更新发送状态
						historyMessage.setMessageStatus(result ? EmHisMessageStatus.successed.ordinal() : EmHisMessageStatus.failed.ordinal());
						// The DAO is built for the moid resolved from achDstNO, the same value the
						// chat window's current talker is compared with below.
						new HistoryMessageDao(mTalker).updateData(historyMessage);
						ChatWindowActivity chatUI = (ChatWindowActivity) AppGlobal.getActivity(ChatWindowActivity.class);
						if (chatUI != null){
							String talkerForChatWindowActivity = chatUI.getCurrTalker();
							// The open window is told when it has no current talker, when the moid
							// could not be resolved, or when it shows this talker; otherwise only
							// the side menu list is refreshed, because the status belongs to
							// another conversation.
							if(StringUtils.isNull(talkerForChatWindowActivity) || mTalker == null || StringUtils.isEquals(talkerForChatWindowActivity, mTalker)){
								chatUI.updateSendMessageStatus(mTalker, dwContextId, result);
							}else {
								SlidingMenuManager.refreshHistoryMessageView();
							}
						} else {
							SlidingMenuManager.refreshHistoryMessageView();
						}
					}else{
						if(result){
							ChatManager.sendTmepPic(dwContextId,true,0);
						}else{
							ChatManager.removeTempPic(dwContextId);
						}
					}
				}
			} catch (Exception e) {
				if(PcLog.isPrint){
					Log.e("Test", "parseImSendP2PMessageRsp", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调-即时P2P消息通知
	 * @param jsonBodyObj
	 */
	public static void parseImSendP2PMessageInstantRsp(JSONObject jsonBodyObj) {
		// An instant reply carries no error code and is always treated as success: a pending
		// non-picture message is marked successed, and a pending picture goes to sendTmepPic with
		// true and session 0.
		try {
			if(jsonBodyObj==null
					|| TruetouchGlobal.imHandle != jsonBodyObj.getJSONObject("MainParam").getInt("dwHandle")){
				return;
			}
			String assParam = jsonBodyObj.getString("AssParam");
			if(StringUtils.isNull(assParam)){
				return;
			}
			TImP2PChatMessage tImP2PChatMessage = new TImP2PChatMessage().fromJson(assParam);
			String achDstNO = tImP2PChatMessage.achDstNO;
			String mTalker = new Jid2MoidManager().getMoid(achDstNO);
			int dwContextId = tImP2PChatMessage.dwContextId;
			HistoryMessage historyMessage = ChatManager.getTempMsg(dwContextId);
            if (historyMessage != null) {
                if (historyMessage.getContentType() != 4) {
                    ChatManager.removeTempMsg(dwContextId);
                    // 更新发送状态
                    historyMessage.setMessageStatus(EmHisMessageStatus.successed.ordinal());
                    new HistoryMessageDao(mTalker).updateData(historyMessage);
                    ChatWindowActivity chatUI = (ChatWindowActivity) AppGlobal.getActivity(ChatWindowActivity.class);
                    if (chatUI != null) {
                        // Unlike the ordinary reply, the open window is updated without checking
                        // that it shows this talker.
                        chatUI.updateSendMessageStatus(mTalker, dwContextId, true);
                    } else {
                        SlidingMenuManager.refreshHistoryMessageView();
                    }
                } else {
                    ChatManager.sendTmepPic(dwContextId, true, 0);
				}
			}
		} catch (Exception e) {
			if(PcLog.isPrint){
				Log.e("Test", "parseImSendP2PMessageInstantRsp", e);
			}
		}
	}
	
    /**
     * Held for the whole body of parseImSendP2PMessageNtf and parseImFileShareOfferNtf, so those
     * two never run at the same time; each takes it before its try and releases it in finally, so
     * every return inside the try unlocks it.
     */
    public static final ReentrantLock imFileShareLock = new ReentrantLock();
	/**
	 * Im消息回调-P2P消息通知
	 * @param jsonBodyObj
	 */
	public static void parseImSendP2PMessageNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
            // The lock is taken after the null check because the finally that releases it belongs
            // only to this inner try.
            imFileShareLock.lock();
			try {
				if(TruetouchGlobal.imHandle != jsonBodyObj.getJSONObject("MainParam").getInt("dwHandle")){
					return;
				}
				String assParam = jsonBodyObj.getString("AssParam");
				if(StringUtils.isNull(assParam)){
					return;
				}
				TImP2PChatMessage tImP2PChatMessage = new TImP2PChatMessage().fromJson(assParam);
				String talkerJid = tImP2PChatMessage.achSrcNO;
				String talker = Jid2MoidManager.jid2Moid(talkerJid);
				TImChatContent chatContent = tImP2PChatMessage.tMessageBuf.achMsgBody;
				// The message time is the server clock at receipt, not a time from the payload;
				// the device clock is stored separately as local time on each row.
				long sendTime = TruetouchGlobal.getServerTime();
				String msgHeader = chatContent.byMsgHeader;
				int type = chatContent.emChatType.ordinal();
				String picCount = chatContent.byPicCount;
				// Content is trimmed when it has text; a null or empty body is stored as it came.
				String content = "";
                if (!StringUtils.isNull(chatContent.byContent)) {
                    content = chatContent.byContent.trim();
				} else {
                    content = chatContent.byContent;
				}
				new Jid2MoidManager().putMoid(talkerJid, talker);
				ArrayList<String> mPicIndexs = new ArrayList<String>();
				ArrayList<HashMap<String, String>> mPicList = new ArrayList<HashMap<String,String>>();
				// mPicList and mPicIndexs are filled in table order; picture segments met later
				// consume mPicList entries through the counter j in that same order, so the n-th
				// picture segment pairs with the n-th table entry.
				if(chatContent.tPicFileInfoTable != null && chatContent.tPicFileInfoTable.length>0){
					TImChatPicInfo[] tPicFileInfoTable = chatContent.tPicFileInfoTable;
		    		for (int i = 0; i <tPicFileInfoTable.length; i++) {
		    			HashMap<String, String> picEntry = new HashMap<String, String>();
		    			TImChatPicInfo tmChatPicInfo = tPicFileInfoTable[i];
		    			String strPicIndex = String.valueOf(tmChatPicInfo.dwIndex);
						String picFileName = tmChatPicInfo.achFileName;
						picEntry.put("PicIndex", strPicIndex);
						picEntry.put("PicFileName", picFileName);
		    			mPicList.add(picEntry);
		    			mPicIndexs.add(strPicIndex);
					}
				}
		    	FragmentActivity currActivity = AppGlobal.getCurrActivity();
		    	boolean isRead = false;
		    	// A message counts as read only when the current activity is the chat window for
		    	// this talker and the app is in the foreground; a chat window left open behind
		    	// another app still yields unread rows and notifications.
		    	if ((currActivity != null) && (currActivity instanceof ChatWindowActivity) && ((ChatWindowActivity) currActivity).isChatWindow(talker)) {
					isRead = true;
				}
				if(isRead && !TerminalUtils.appIsForeground(TruetouchApplication.getContext())){
					isRead = false;
				}	
		    	List<HistoryMessage> liHistoryMessages = new ArrayList<HistoryMessage>();
				ArrayList<String> splitedContent = new ArrayList<String>();
				boolean isWithPic = false;
				// picCount is a string; str2Int with default 0 makes an absent or non-numeric
				// count mean no pictures.
				if(StringUtils.str2Int(picCount, 0) == 0){
					isWithPic = false;
				}else{
					isWithPic = true;
				}
				if(isWithPic){
					// With pictures, the content is split around the positions of the picture
					// indexes into segments, and each segment becomes its own row; content type is
					// chosen per segment in the loop below.
					ArrayList<Integer[]> indexs = ChatManagerFormater.findIndexs(content, mPicIndexs);
					ChatManagerFormater.splitMsg(content, splitedContent, indexs);
					for (String msg : splitedContent) {
						HistoryMessage hiMessage = new HistoryMessage();
						hiMessage.setSend(false);
						hiMessage.setSender(talkerJid);
						hiMessage.setMessageNo(talkerJid);
						hiMessage.setSenderName(msgHeader);
						hiMessage.setRead(isRead);
						hiMessage.setContent(msg);
						hiMessage.setMessageTime(sendTime);
						hiMessage.setLocalTime(System.currentTimeMillis());
						liHistoryMessages.add(hiMessage);
					}
				}else{
					HistoryMessage hiMessage = new HistoryMessage();
					hiMessage.setSend(false);
					hiMessage.setSender(talkerJid);
					hiMessage.setMessageNo(talkerJid);
					hiMessage.setSenderName(msgHeader);
					hiMessage.setContentType(type);
					hiMessage.setRead(isRead);
					hiMessage.setContent(content);
					hiMessage.setMessageTime(sendTime);
					hiMessage.setLocalTime(System.currentTimeMillis());
					liHistoryMessages.add(hiMessage);
				}
				// Copied once, so every segment of this message shares the same read decision.
				boolean isReaderMessage = isRead;
				int j = 0 ;
				// Stays true unless an open chat window for this talker takes a new row directly,
				// in which case the side menu is not refreshed at the end.
				boolean refreshHistoryMessageView = true;
				String piccountDir = new TTPathManager().getPiccountDir();
				for (int i = 0; i < liHistoryMessages.size(); i++) {
					HistoryMessage historyMessage = liHistoryMessages.get(i);
					if(historyMessage !=null){
						if(isWithPic){
							// Every row of a message with pictures is first given content type 5;
							// text segments are switched back to the message's chat type in the
							// else branch.
							historyMessage.setContentType(5);
							if(ValidateUtils.isPic(historyMessage.getContent())){
								// When getLoginAfterMeTerminal returns any terminal types the
								// picture is not fetched: the row gets a file name built from the
								// fixed prefix plus a terminal type ordinal, progress 0 and status
								// failed, and no pending entry is made. With exactly one type of
								// ordinal 3 the name ends in 3; with two or more, the ordinal of
								// IM_MT_TYPE_UNKNOWN is appended instead.
								List<EmMtImTerminalType> liImTerminalTypes = LoginStateManager.getLoginAfterMeTerminal(TruetouchApplication.getContext());
								if(!liImTerminalTypes.isEmpty()){
									String fileName = "OTHERPREFIX";
									if(liImTerminalTypes.size() == 1){
										int typeOrdina = 0;
										for (EmMtImTerminalType emMtImTerminalType : liImTerminalTypes) {
											 typeOrdina = emMtImTerminalType.ordinal();
										}
										fileName +=typeOrdina;
									}else{
										fileName +=EmMtImTerminalType.IM_MT_TYPE_UNKNOWN.ordinal();
									}
									historyMessage.setPicFileName(fileName);
									historyMessage.setPicProgress(0);
									historyMessage.setMessageStatus(EmHisMessageStatus.failed.ordinal());
									// The returned id is narrowed to int before being kept as
									// long; the row gets an id only when that value is not
									// negative.
									long id = (int) HistoryMessageManager.saveHisMessageToDB(talker, historyMessage, EmHistoryType.chatP2p);
									if(id>-1){
										historyMessage.set_id((int) id);
									}
								}else{
									// Otherwise table entry j supplies the file name and index. If
									// the file already exists in the picture directory the row is
									// saved as complete; if not, it is saved as sending with
									// progress 0 and registered in the pending table under the
									// bare file name, which UpdatePicImage later looks up when the
									// offer arrives.
									HashMap<String, String> map = mPicList.get(j);
									String fileName = map.get("PicFileName");
									String strPicIndex = map.get("PicIndex");
									historyMessage.setPicFileName(piccountDir+ fileName);
									historyMessage.setPicIndexs(strPicIndex);
									if(FileUtil.isExist(piccountDir+ fileName)){
										historyMessage.setPicProgress(ChatAdapter.MSG_PIC_PROGRESS_SUCCESS);
										historyMessage.setMessageStatus(EmHisMessageStatus.successed.ordinal());
									}else{
										historyMessage.setPicProgress(0);
										historyMessage.setMessageStatus(EmHisMessageStatus.sending.ordinal());
									}
									long id = (int) HistoryMessageManager.saveHisMessageToDB(talker, historyMessage, EmHistoryType.chatP2p);
									if(id>-1){
										historyMessage.set_id((int) id);
										ChatManager.putTempMsg(fileName, historyMessage);
									}
								}
								// j advances once per picture segment in both branches, keeping
								// picture segments paired with mPicList entries.
								j++;
							}else{
								historyMessage.setContentType(type);
								long id = HistoryMessageManager.saveHisMessageToDB(talker, historyMessage, EmHistoryType.chatP2p);
								historyMessage.set_id((int) id);
							}
						}else{
							long id = HistoryMessageManager.saveHisMessageToDB(talker, historyMessage, EmHistoryType.chatP2p);
							historyMessage.set_id((int) id);
						}
						// Each saved row is pushed to a chat window showing this talker, found
						// through PcAppStackManager.
						ChatWindowActivity chatUI = (ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
						if (chatUI != null && chatUI.isSameTalker(talker)) {
							refreshHistoryMessageView = false;
							chatUI.refreshHistoryMessageSuccess(talker, historyMessage);
						}
						// When unread, a notification and an unread-count update are raised for
						// each saved row, so a message split into three segments raises three of
						// each.
						if (!isReaderMessage) {
							TTNotificationsManager.notificationChat(TruetouchApplication.getContext(), 1, talkerJid, msgHeader);
							if(PcLog.isPrint){
								System.out.println("ImChatMtcCallback ==>MytMoid() = "+ TruetouchApplication.getApplication().getMoid());
							}
							SlidingMenuManager.updateShowUnreadMessagew();
						}
					}
				}
				// The side menu refresh runs once after all rows are saved, using the overload
				// with true.
				if (refreshHistoryMessageView) {
					SlidingMenuManager.refreshHistoryMessageView(true);
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					Log.e("Test", "parseImSendP2PMessageNtf", e);
				}
            } finally {
                imFileShareLock.unlock();
			}
		}
	}
	
	/** 
	 * Im消息回调- 发送文件-回复
	 * @param jsonBodyObj
	 */
	public static void parseImSendFileRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false ;
			try {
				JSONObject mainParam = jsonBodyObj.getJSONObject("MainParam");
				if(TruetouchGlobal.imHandle != mainParam.getInt("dwHandle")){
					return;
				}
				if (mainParam.has("dwErrID")) {
					if (mainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				// dwReserved from MainParam becomes the transfer key that every later file-share
				// notice for this send uses.
				String dwReserved = String.valueOf(mainParam.getInt("dwReserved"));
				String fileShareReqJson = jsonBodyObj.getString("AssParam");
				TImFileShareReq tImFileShareReq = new Gson().fromJson(fileShareReqJson,TImFileShareReq.class);
				if(tImFileShareReq != null){
					String dwContextIds = String.valueOf(tImFileShareReq.dwContextid);
					// The pending message registered under the send context id is moved to the
					// dwReserved key after setTempField stores target, path, file type and size;
					// the old key is removed even when no message was found.
					HistoryMessage historyMessage = ChatManager.getTempMsg(dwContextIds);
					ChatManager.removeTempMsg(dwContextIds);
					long fileSize = StringUtils.str2Long(String.valueOf(tImFileShareReq.dwFileSize), 0);
					if(historyMessage != null){
						historyMessage.setTempField(dwReserved, tImFileShareReq.achDestNO, 0, tImFileShareReq.achFilePath, "", tImFileShareReq.nFileType, fileSize);
						ChatManager.putTempMsg(dwReserved, historyMessage);
					}
					// Success shows nothing yet, since progress starts with the offer or start
					// notice; failure marks the moved entry failed, which also removes it from the
					// pending table.
					if(!result){
						updateImFileShareState(dwReserved,-1);
					}
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					Log.e("Test", "parseImSendFileRsp", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调- 接收文件-回复
	 * @param jsonBodyObj
	 */
	public static void parseImAcceptFileRsp(JSONObject jsonBodyObj){
		
	}
	
	/** 
	 * Im消息回调- 传输文件Offer
	 * @param jsonBodyObj
	 */
	public static void parseImFileShareOfferNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
            imFileShareLock.lock();
			try {
				JSONObject assparam = jsonBodyObj.getJSONObject("AssParam");
				JSONObject mainParam = jsonBodyObj.getJSONObject("MainParam");
				if(TruetouchGlobal.imHandle != mainParam.getInt("dwHandle")){
					return;
				}
				String dwReserved = String.valueOf(mainParam.getInt("dwReserved"));
				final TImFileShareOfferInfo fileShareOfferInfo = new Gson().fromJson(assparam.toString(), TImFileShareOfferInfo.class);
				// Only offers with nFileType 2 are handled; any other type returns here and the
				// finally still releases the lock.
				if(fileShareOfferInfo.nFileType != 2){
					return;
				}else{
					// On the sending side the offer sets progress 0 on the entry already keyed by
					// dwReserved. On the receiving side UpdatePicImage runs on a new thread, which
					// does not take imFileShareLock and may run after this handler has returned.
					if(fileShareOfferInfo.bSender){
						updateImFileShareState(dwReserved, 0);
					}else{
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								UpdatePicImage(fileShareOfferInfo.achFileName, dwReserved);
							}
						}).start();
						
					}
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					Log.e("Test", "parseImFileShareOfferNtf", e);
				}
            } finally {
                imFileShareLock.unlock();
			}
		}
	}
	
	/**
	 * Im消息回调- 文件共享传输开始通知
	 * @param jsonBodyObj
	 */
	public static void parseImFileShareStartNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false;
			try {
				// This notice reads dwHandle, dwErrID and dwReserved from the top-level object
				// rather than from MainParam; success sets progress 0 and failure marks the
				// transfer failed.
				if(TruetouchGlobal.imHandle == jsonBodyObj.getInt("dwHandle")){
					if (jsonBodyObj.has("dwErrID")) {
						if (jsonBodyObj.getInt("dwErrID") != 0) {
							result = false;
						} else {
							result = true;
						}
					}
					String dwReserved = String.valueOf(jsonBodyObj.getInt("dwReserved"));
					if(result){
						updateImFileShareState(dwReserved, 0);
					}else{
						updateImFileShareState(dwReserved,-1);
					}
				}
			} catch (Exception e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImFileShareStartNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调- 文件共享传输进度通知
	 * @param jsonBodyObj
	 */
	public static void parseImFileShareProgressNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false ;
			try {
				JSONObject Assparam = jsonBodyObj.getJSONObject("AssParam");
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				String dwReserved = String.valueOf(MainParam.getInt("dwReserved"));
				TImFileShareProgress tImFileShareProgress = new Gson().fromJson(Assparam.toString(), TImFileShareProgress.class);
			    // Progress is applied only on success, and 100 is skipped so the final state comes
			    // from parseImFileShareCompleteNtf, which passes 100 itself. For example dwPercent
			    // 40 becomes updateImFileShareState(key, 40); a failed progress notice changes
			    // nothing.
			    if(result){
			    	if(tImFileShareProgress.dwPercent !=100){
					    updateImFileShareState(dwReserved, tImFileShareProgress.dwPercent);
			    	}
				}
			} catch (Exception e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImFileShareProgressNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调- 文件共享传输完成
	 * @param jsonBodyObj
	 */
	public static synchronized void parseImFileShareCompleteNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false ;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return ;
				}
				if (MainParam.has("dwErrID")) {
					int errId =  MainParam.getInt("dwErrID");
					if (errId != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				String dwReserved = String.valueOf(MainParam.getInt("dwReserved"));
				if(result){
					updateImFileShareState(dwReserved,100);
				}
			} catch (Exception e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImFileShareStartNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调- 文件共享传输失败
	 * @param jsonBodyObj
	 */
	public static void parseImFileShareFailureNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false ;
			try {
				// Fields are read from the top level; a dwErrID of 0 is ignored, while a nonzero
				// or absent code marks the transfer failed.
				if(TruetouchGlobal.imHandle != jsonBodyObj.getInt("dwHandle")){
					return ;
				}
				if (jsonBodyObj.has("dwErrID")) {
					int errId = jsonBodyObj.getInt("dwErrID");
					if (errId != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				String dwReserved = String.valueOf(jsonBodyObj.getInt("dwReserved"));
					if(!result){
						updateImFileShareState(dwReserved,-1);
					}
				
			} catch (Exception e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImFileShareStartNtf", e);
				}
				
			}
		}
	}
	
	/**
	 * Im消息回调- 文件共享传输取消 
	 * @param jsonBodyObj
	 */
	public static void parseImFileShareCancelNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false ;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return ;
				}
				if (MainParam.has("dwErrID")) {
					int errId = MainParam.getInt("dwErrID");
					if (errId != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				String dwReserved = String.valueOf(MainParam.getInt("dwReserved"));
				// A cancel is applied only when dwErrID is 0, and it is recorded through the
				// failure value -1, so the row ends up marked failed.
				if(result){
					updateImFileShareState(dwReserved,-1);
				}
			} catch (Exception e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImFileShareStartNtf", e);
				}
			}
		}
	}
	
	/** 
	 * Im消息回调- 取消传文件-回复
	 * @param jsonBodyObj
	 */
	public static void parseImCancelFileRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false ;
			try {
				// Same top-level layout as the start notice; a successful cancel reply marks the
				// transfer with -1, the same as a failure.
				if(TruetouchGlobal.imHandle != jsonBodyObj.getInt("dwHandle")){
					return ;
				}
				if (jsonBodyObj.has("dwErrID")) {
					if (jsonBodyObj.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				String dwReserved = String.valueOf(jsonBodyObj.getInt("dwReserved"));
				if(result){
					updateImFileShareState(dwReserved,-1);
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImCancelFileRsp", e);
				}
			}
		}
	}
	
	
	
	/**
	 * 更新图片传输状态：-2 暂停，-1 失败，0~99 传输中，其余为完成
	 * @param key
	 * @param picProgress
	 */
	private static void updateImFileShareState(String key, int picProgress) {
		// A key with no pending entry is ignored, so notices arriving after completion or failure
		// removed the entry change nothing.
		HistoryMessage historyMessage = ChatManager.getTempMsg(key);
        if (historyMessage != null) {

            if (PcLog.isPrint) {
				PcLog.i("Test", historyMessage.toString());
			}

            String talkerMoid = "";
            // contextId is the row's database id, the value the chat window and
            // ChatWindowPreferences use to find the row.
            int contextId = historyMessage.get_id();
			// P2P rows store the peer JID in messageNo and convert it to a moid; chatroom rows
			// store the room id, used as is; any other history type leaves the talker empty.
			if (historyMessage.getHistoryType() == EmHistoryType.chatP2p.ordinal()) {
				String talkerJid = historyMessage.getMessageNo();
				talkerMoid = Jid2MoidManager.jid2Moid(talkerJid);
			} else if (historyMessage.getHistoryType() == EmHistoryType.chatRoom.ordinal()) {
				talkerMoid = historyMessage.getMessageNo();
			}

			int status;
            // A pause records contextId with the key in ChatWindowPreferences and stores STATUS_DELAYED.
            // The pending entry stays, so a later progress or completion for the same key still
            // finds it.
            if (picProgress == ChatAdapter.MSG_PIC_PROGRESS_DELAYED) {
                status = ChatAdapter.STATUS_DELAYED;
				ChatWindowPreferences chatWindowPreferences = new ChatWindowPreferences();
				chatWindowPreferences.putPicSessionId(contextId, key);
				// 更新发送状态
				historyMessage.setMessageStatus(status);
				new HistoryMessageDao(talkerMoid).updateData(historyMessage);
			    updateUIView(talkerMoid, contextId, status, picProgress,historyMessage.getPicFileName());
            } else if (picProgress == ChatAdapter.MSG_PIC_PROGRESS_FAILED) {
                // A failure never overwrites a row already marked successed. When applied, it
                // writes the DB, refreshes the side menu and window, then drops the pending entry
                // so later notices for this key do nothing.
                if (historyMessage.getMessageStatus() != EmHisMessageStatus.successed.ordinal()) {
                    status = EmHisMessageStatus.failed.ordinal();
				// 更新发送状态
				historyMessage.setMessageStatus(status);
				new HistoryMessageDao(talkerMoid).updateData(historyMessage);
				SlidingMenuManager.refreshHistoryMessageView();
			    updateUIView(talkerMoid, contextId, status, picProgress,historyMessage.getPicFileName());
				ChatManager.removeTempMsg(key);
				}
            } else if (picProgress >= 0 && picProgress < ChatAdapter.MSG_PIC_PROGRESS_SUCCESS) {
                // In-progress values only update the open window; nothing is written to the
                // database and the pending entry is kept for the next notice.
                status = EmHisMessageStatus.sending.ordinal();
				updateUIView(talkerMoid, contextId, status, picProgress,historyMessage.getPicFileName());
            } else {
                // Following the Javadoc ranges, completion's 100 lands in this branch; the pending
                // entry is removed first so duplicate completions stop at the lookup.
                status = EmHisMessageStatus.successed.ordinal();

				// 处理更新数据
				ChatManager.removeTempMsg(key);
				// 更新发送状态
				historyMessage.setMessageStatus(status);
				new HistoryMessageDao(talkerMoid).updateData(historyMessage);
				
				// Other rows that queryListPicMessage returns for this conversation, content and
				// picture path, given this row's id, get the same final status and progress, and
				// their ids are collected so the window can redraw them too.
				List<Integer> contextIds = new ArrayList<Integer>(5);
				List<HistoryMessage> liHistoryMessages = new HistoryMessageDao(talkerMoid).queryListPicMessage(historyMessage.getMessageNo(), historyMessage.getContent(), historyMessage.getPicFileName(),historyMessage.get_id());
				if (liHistoryMessages != null && !liHistoryMessages.isEmpty()) {
					for (HistoryMessage samePicMessage : liHistoryMessages) {
						if(samePicMessage != null){
							samePicMessage.setMessageStatus(status);
							samePicMessage.setPicProgress(picProgress);
							new HistoryMessageDao(talkerMoid).updateData(samePicMessage);
							contextIds.add(samePicMessage.get_id());
						}
					}
				}

                SlidingMenuManager.refreshHistoryMessageView();
				// The window is redrawn only if the picture file exists, while the database rows
				// are marked successed either way.
				File file = new File(historyMessage.getPicFileName());
				if(file.exists()){
				    updateUIView(talkerMoid, contextId, status, picProgress,historyMessage.getPicFileName());
					updateUIViews(talkerMoid, contextIds, status, picProgress,historyMessage.getPicFileName());
					}
				}
			}
	}
	
	/**
	 * Reaches only a ChatWindowActivity found through AppGlobal; with none open the call does
	 * nothing and the database row is the only record of the change.
	 */
	private static void updateUIView(String talkerMoid, int contextId, int status,int progress, String picFileName) {
		Activity activity = AppGlobal.getActivity(ChatWindowActivity.class);
		if (activity != null && activity instanceof ChatWindowActivity) {
			((ChatWindowActivity) activity).updateImageStatus(talkerMoid, contextId, status, progress, picFileName);
		}
	}
	
	/**
	 * Applies the same update to each collected id; a null or empty list skips the activity
	 * lookup.
	 */
	private static void updateUIViews(String talkerMoid, List<Integer> contextId, int status,int progress, String picFileName) {
		if(contextId !=null && !contextId.isEmpty()){
			Activity activity = AppGlobal.getActivity(ChatWindowActivity.class);
			if (activity != null && activity instanceof ChatWindowActivity) {
				for (Integer contextid : contextId) {
					((ChatWindowActivity) activity).updateImageStatus(talkerMoid, contextid, status, progress, picFileName);
				}
			}
		}
	}

	/**
	 * Runs on the thread started by parseImFileShareOfferNtf. It moves the pending entry from the
	 * picture file name to the transfer key dwReserved and then decides whether to accept now or
	 * mark the transfer paused; an offer whose file name has no pending entry does nothing.
	 */
	private static void UpdatePicImage(String achFileName,final String dwReserved){
		try {
			HistoryMessage historyMessage = ChatManager.getTempMsg(achFileName);
			if(historyMessage !=null){
				ChatManager.removeTempMsg(achFileName);
				if(historyMessage != null){
					ChatManager.putTempMsg(dwReserved, historyMessage);
					final String piccountDir = new TTPathManager().getPiccountDir();
					final String picFilePath = piccountDir + achFileName;
					// The file name comes from the offer, so the target path must resolve inside
					// the picture directory; a name such as ../x.png resolves outside it and the
					// transfer is marked failed without being accepted.
					if(!isInsideDir(piccountDir, picFilePath)){
						updateImFileShareState(dwReserved, -1);
						return;
					}
					// Accepts automatically on Wi-Fi or when ConfigInformation reports automatic
					// picture receipt; otherwise -2 marks the transfer paused, which also records
					// it in ChatWindowPreferences.
					if(NetWorkUtils.isWiFi(AppGlobal.getContext()) || new ConfigInformation().isAutoreceivePictures(true)){
						updateImFileShareState(dwReserved, 0);
						// Progress 0 is shown first; the accept request then goes out from another
						// new thread after a 500 ms sleep, and an interrupt during the sleep only
						// prints the trace before the request is still sent.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// dwReserved was built from an int, so Integer.valueOf turns it
								// back into the transfer id the accept call takes.
								ImLibCtrl.imAcceptFileReq(Integer.valueOf(dwReserved), true, true, picFilePath);
							}
						}).start();
					}else{
						updateImFileShareState(dwReserved, -2);
					}
					
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Canonical paths resolve . and .. segments and symbolic links before comparing, and the
	 * prefix always ends in a separator. With dir /sdcard/pic, /sdcard/pic/a.png passes,
	 * /sdcard/pictures/a.png fails because it lacks the prefix /sdcard/pic/, and the directory
	 * itself fails; an IOException also yields false.
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Im消息回调- 多SMS发送回复
	 * @param jsonBodyObj
	 */
	public static void parseImSendMulitSMSRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj != null){
			boolean result = false ;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				JSONObject AssParam = jsonBodyObj.getJSONObject("AssParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				// The room id from AssParam is both the DAO key and the talker compared with the
				// open window.
				if(AssParam!=null){
					int dwContextId = AssParam.getInt("dwContextId");
					long dwSessionID = AssParam.getLong("dwSessionID");
					String achRoomId = AssParam.getJSONObject("tRoomId").getString("achRoomId");
					HistoryMessage historyMessage = ChatManager.getTempMsg(dwContextId);
					if (historyMessage == null) {
						return;
					}
					// As in the P2P reply, type 4 takes the pending-picture path, but success
					// passes false and the reply's dwSessionID to sendTmepPic, and failure also
					// marks the row failed and informs the window before the pending picture is
					// dropped.
					if(historyMessage.getContentType() != 4){
						ChatManager.removeTempMsg(dwContextId);
						// 更新发送状态
						historyMessage.setMessageStatus(result ? EmHisMessageStatus.successed.ordinal() : EmHisMessageStatus.failed.ordinal());
						new HistoryMessageDao(achRoomId).updateData(historyMessage);
						Activity activity = AppGlobal.getActivity(ChatWindowActivity.class);
						if (activity != null && activity instanceof ChatWindowActivity) {
							String achRoomIdForChatWindowActivity = ((ChatWindowActivity) activity).getCurrTalker();
							 if(StringUtils.isNull(achRoomIdForChatWindowActivity) || achRoomId == null || StringUtils.isEquals(achRoomIdForChatWindowActivity, achRoomId)){
								 ((ChatWindowActivity) activity).updateSendMessageStatus(achRoomId, dwContextId, result);
							 }else{
								 SlidingMenuManager.refreshHistoryMessageView();
							 }
						} else {
							SlidingMenuManager.refreshHistoryMessageView();
						}
					}else{
						if(result){
							ChatManager.sendTmepPic(dwContextId,false,dwSessionID);
						}else{
							historyMessage.setMessageStatus(EmHisMessageStatus.failed.ordinal());
							new HistoryMessageDao(achRoomId).updateData(historyMessage);
							Activity activity = AppGlobal.getActivity(ChatWindowActivity.class);
							if (activity != null && activity instanceof ChatWindowActivity) {
								 ((ChatWindowActivity) activity).updateSendMessageStatus(achRoomId, dwContextId, result);
							}
							ChatManager.removeTempPic(dwContextId);
						}
					}
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImSendMulitSMSRsp", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调- 群聊消息通知
	 * @param jsonBodyObj
	 */
	public static void parseImSendMulitSMSNtf(JSONObject jsonBodyObj){
		try {
			if(jsonBodyObj == null || TruetouchGlobal.imHandle != jsonBodyObj.getJSONObject("MainParam").getInt("dwHandle")){
				return;
			}
			String assParam = jsonBodyObj.getString("AssParam");
			if(StringUtils.isNull(assParam)){
				return;
			}
			TImMultiChatMessage tmChatMessage = new TImMultiChatMessage().fromJson(assParam);
			String talkerJid = tmChatMessage.achSrcNO;
			String roomId = tmChatMessage.tRoomId.achRoomId;
			//判断发送这是否是自己
			if(ContactManger.isSelf(Jid2MoidManager.jid2Moid(talkerJid))){
				return;
			}
			new ChatroomRoster(roomId).setChat(true);
			TImChatContent chatContent = tmChatMessage.tMessageBuf.achMsgBody;
			long sendTime = TruetouchGlobal.getServerTime();
			String picCount = chatContent.byPicCount;
			String msgHeader = chatContent.byMsgHeader;
			int type = chatContent.emChatType.ordinal();
	        String content = "";
	        if (!StringUtils.isNull(chatContent.byContent)) {
	            content = chatContent.byContent.trim();
	    	} else {
		        content = chatContent.byContent;
	    	}
            ArrayList<String> mPicIndexs = new ArrayList<String>();
            ArrayList<HashMap<String, String>> mPicList = new ArrayList<HashMap<String, String>>();
            if(chatContent.tPicFileInfoTable != null){
                TImChatPicInfo[] tPicFileInfoTable = chatContent.tPicFileInfoTable;
        		for (int i = 0; i <tPicFileInfoTable.length; i++) {
        			HashMap<String, String> picEntry = new HashMap<String, String>();
                    TImChatPicInfo tmChatPicInfo = tPicFileInfoTable[i];
                    String strPicIndex = String.valueOf(tmChatPicInfo.dwIndex);
					String picFileName = tmChatPicInfo.achFileName;
					picEntry.put("PicIndex", strPicIndex);
					picEntry.put("PicFileName", picFileName);
        			mPicList.add(picEntry);
        			mPicIndexs.add(strPicIndex);
        		}
            }
			boolean isRead;
			// A room on no-disturbing always counts as read, so its rows are stored read and raise
			// no notification or unread update; otherwise the same window-and-foreground rule as
			// the P2P handler applies.
			if(new ChatroomRoster(roomId).isNoDisturbing()){
				isRead = true;
			}else{
		    	FragmentActivity currActivity = AppGlobal.getCurrActivity();
		    	isRead = false;
		    	if ((currActivity != null) && (currActivity instanceof ChatWindowActivity) && ((ChatWindowActivity) currActivity).isChatWindow(roomId)) {
		    		isRead = true;
				}
		    	if(isRead && !TerminalUtils.appIsForeground(TruetouchApplication.getContext())){
		    		isRead = false;
		    	}
			}	
			boolean refreshHistoryMessageView = true;
			boolean isWithPic = false;
			 if(StringUtils.str2Int(picCount, 0) == 0){
				 isWithPic = false; 
			 } else{
				isWithPic = true;
			 }
		    ArrayList<String> splitedContent = new ArrayList<String>();
			String piccountDir = new TTPathManager().getPiccountDir();
			 if(isWithPic){
				 ArrayList<Integer[]> indexs = ChatManagerFormater.findIndexs(content, mPicIndexs);
				 ChatManagerFormater.splitMsg(content, splitedContent, indexs);
				 // i pairs picture segments with mPicList entries in order; unlike the P2P handler
				 // there is no logged-in-terminal check, so every picture segment is registered
				 // under its bare file name for the later open notice.
				 int i = 0;
				 for (String msg : splitedContent) {
					HistoryMessage hiMessage = new HistoryMessage();
					hiMessage.setSend(false);
					hiMessage.setSender(talkerJid);
					hiMessage.setMessageNo(roomId);
					hiMessage.setSenderName(msgHeader);
					hiMessage.setRead(isRead);
					hiMessage.setMessageTime(sendTime);
					hiMessage.setLocalTime(System.currentTimeMillis());
					// History type chatRoom makes updateImFileShareState use messageNo, the room
					// id, as the DAO key.
					hiMessage.setHistoryType(EmHistoryType.chatRoom.ordinal());
					if(ValidateUtils.isPic(msg)){
						hiMessage.setContentType(5);
						HashMap<String, String> map = mPicList.get(i);
						String filename = map.get("PicFileName");
						String strPicIndex = map.get("PicIndex");
						hiMessage.setPicFileName(piccountDir+filename);
						hiMessage.setPicIndexs(strPicIndex);
						hiMessage.setContent(msg);
						hiMessage.setPicProgress(0);
						hiMessage.setMessageStatus(EmHisMessageStatus.sending.ordinal());
						i++;
						long id = (int) HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
				
						if((int)id > -1){
							hiMessage.set_id((int) id);
							ChatManager.putTempMsg(filename, hiMessage);
						}
					}else{
						hiMessage.setContentType(type); 
						hiMessage.setContent(msg);
						long id = (int) HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
						if((int)id > -1){
							hiMessage.set_id((int) id);
						}
					}	
					ChatWindowActivity chatUI = (ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
					if (chatUI != null && chatUI.isSameTalker(roomId)) {
						refreshHistoryMessageView = false;
						chatUI.refreshHistoryMessageSuccess(roomId, hiMessage);
					}
					if (!isRead) {
						// Notifications are keyed by ChatroomManager.createChatRoomNo(roomId)
						// rather than by the sender JID, so all senders in a room share one
						// notification key.
						TTNotificationsManager.notificationChat(TruetouchApplication.getContext(), 1, ChatroomManager.createChatRoomNo(roomId), msgHeader);
						SlidingMenuManager.updateShowUnreadMessagew();
					}
				}
			 }else{
				HistoryMessage historyMessage = new HistoryMessage();
				historyMessage.setSend(false);
				historyMessage.setMessageTime(sendTime);
				historyMessage.setLocalTime(System.currentTimeMillis());
				historyMessage.setSender(talkerJid);
				historyMessage.setSenderName(msgHeader);
				historyMessage.setMessageNo(roomId);
				historyMessage.setContentType(type);
				historyMessage.setRead(isRead);
				historyMessage.setContent(content);
				historyMessage.setHistoryType(EmHistoryType.chatRoom.ordinal());
				long id = (int) HistoryMessageManager.saveHisMessageToDB(roomId, historyMessage, EmHistoryType.chatRoom);
				// The single-row path keeps the id only when it is above 0, whereas the segment
				// path accepts 0 as well.
				if((int) id > 0){
					historyMessage.set_id((int) id);
				}
				ChatWindowActivity chatUI = (ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
			  	if (chatUI != null && chatUI.isSameTalker(roomId)) {
					refreshHistoryMessageView = false;
					chatUI.refreshHistoryMessageSuccess(roomId, historyMessage);
				}
	        	if (!isRead) {
					TTNotificationsManager.notificationChat(TruetouchApplication.getContext(), 1, ChatroomManager.createChatRoomNo(roomId), msgHeader);
					SlidingMenuManager.updateShowUnreadMessagew();
				}
			  }
		    if (refreshHistoryMessageView) {
				SlidingMenuManager.refreshHistoryMessageView();
			}
		} catch (JSONException e) {
			if(PcLog.isPrint){
				PcLog.e("Test", "parseImSendMulitSMSNtf", e);
			}
		}
	}
	
	
	/**
	 * Im消息回调- 群聊发送文件回复
	 * @param jsonBodyObj
	 */
	public static void parseImSendGroupChatFileRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj !=null){
			boolean result = false;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				JSONObject AssParam = jsonBodyObj.getJSONObject("AssParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
					if(AssParam != null){
						TImGroupChatFileShareReq tChatFileShareReq = new Gson().fromJson(AssParam.toString(), TImGroupChatFileShareReq.class);
					    // The pending entry moves from the send context id to the picture session
					    // id with room, path, type and size stored; success shows progress 0
					    // straight away and failure marks it failed.
					    String ContextId = String.valueOf(tChatFileShareReq.dwContextid);
						HistoryMessage historyMessage = ChatManager.getTempMsg(ContextId);
						ChatManager.removeTempMsg(ContextId);
						String PicSessionId = String.valueOf(tChatFileShareReq.achPicsessionid);
						if(historyMessage != null){
							historyMessage.setTempField(PicSessionId, tChatFileShareReq.tRoomId.achRoomId, 0, tChatFileShareReq.achFilePath, "", tChatFileShareReq.nFileType, StringUtils.str2Long(String.valueOf(tChatFileShareReq.dwFileSize)));
							ChatManager.putTempMsg(PicSessionId, historyMessage);
						}
						if(result){
							updateImFileShareState(PicSessionId, 0);
						}else{
							updateImFileShareState(PicSessionId, -1);
						}
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Im消息回调- 群聊打开图片消息通知
	 * @param jsonBodyObj
	 */
	public static void parseImChatroomPictureOpenNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				JSONObject AssParam = jsonBodyObj.getJSONObject("AssParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				if(AssParam != null){
					TMultiChatPicId tMultiChatPicId = new Gson().fromJson(AssParam.toString(), TMultiChatPicId.class);
					 String picSid = tMultiChatPicId.achSid;
					 // The picture file name arrives in MainParam's achReserved, while achSid is
					 // the session id that the data, close and fail notices use.
					 String picFileName = MainParam.getString("achReserved");
					 String landingJId = TTBaseApplicationImpl.getApplication().getLoginJid();
					 boolean lander = false;
					 // When achNO equals the logged-in JID the entry is not moved, as the user's
					 // own uploads are keyed by session id in parseImSendGroupChatFileRsp; for
					 // other senders the entry stored under the file name by
					 // parseImSendMulitSMSNtf is moved to the session id.
					 if(StringUtils.equals(tMultiChatPicId.achNO, landingJId)){
						 lander = true;
					 }
					 if(!lander){
							HistoryMessage historyMessage = ChatManager.getTempMsg(picFileName);
							ChatManager.removeTempMsg(picFileName);
							if(historyMessage != null){
								ChatManager.putTempMsg(picSid, historyMessage);
							}
						}
					 if(result){
                         updateImFileShareState(picSid, 0);
                     }else{
                         updateImFileShareState(picSid, -1);
                         
                     }
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImChatroomPictureOpenNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调-群聊图片消息通知
	 * @param jsonBodyObj
	 */
	public static void parseImChatroomPictureDataNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				JSONObject assParam = jsonBodyObj.getJSONObject("AssParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				if(assParam!=null){
					TMultiChatPicId tMultiChatPicId = new Gson().fromJson(assParam.toString(), TMultiChatPicId.class);
					String  picSeeionId = tMultiChatPicId.achSid;
					// Here dwReserved carries the progress value, not a key; a failed data notice
					// marks the transfer failed instead.
					int picprogress = MainParam.getInt("dwReserved");
					if(result){
						updateImFileShareState(picSeeionId, picprogress);
					}else{
						updateImFileShareState(picSeeionId, -1);
					}
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImChatroomPictureDataNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调-群聊图片传输完毕通知
	 * @param jsonBodyObj
	 */
	public static void parseImChatroomPictureCloseNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				JSONObject assParam = jsonBodyObj.getJSONObject("AssParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				// The picture id sits one level deeper, under tMultiChatPicId_Api, unlike in the
				// open, data and fail notices; an absent nested object throws JSONException, which
				// is logged.
				JSONObject tMultiChatPicId_Api = assParam.getJSONObject("tMultiChatPicId_Api");
				TMultiChatPicId tMultiChatPicId = new Gson().fromJson(tMultiChatPicId_Api.toString(), TMultiChatPicId.class);
				String picSeeionId = tMultiChatPicId.achSid;
				if(result){
					updateImFileShareState(picSeeionId, 100);
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImChatroomPictureCloseNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调-群聊消息传输失败通知
	 * @param jsonBodyObj
	 */
	public static void parseImChatroomPictureFailNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj!=null){
			boolean result = false;
			try {
				JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
				JSONObject AssParam = jsonBodyObj.getJSONObject("AssParam");
				if(TruetouchGlobal.imHandle != MainParam.getInt("dwHandle")){
					return;
				}
				if (MainParam.has("dwErrID")) {
					if (MainParam.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				if(AssParam != null){
					TMultiChatPicId tMultiChatPicId = new Gson().fromJson(AssParam.toString(), TMultiChatPicId.class);
					String picSid = tMultiChatPicId.achSid;
					// Only a nonzero or absent dwErrID marks the session failed; a fail notice
					// with code 0 is ignored.
					if(!result){
						updateImFileShareState(picSid,-1);
					}
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImChatroomPictureFailNtf", e);
				}
			}
		}
	}
	
	/**
	 * Im消息回调-离线消息溢出通知
	 * @param jsonBodyObj
	 */
	public static void parseImNotifyOfflineMsgOverflowNtf(JSONObject jsonBodyObj){
		if(jsonBodyObj !=null){
			boolean result = false;
			try {
				// Fields are read from the top level. On dwErrID 0 the row whose database id is
				// dwReserved, in the conversation of the JID in achReserved, is marked failed, the
				// window and side menu are updated and a long toast shows
				// R.string.ReceiveOverFlow; a nonzero or absent code does nothing.
				if(TruetouchGlobal.imHandle != jsonBodyObj.getInt("dwHandle")){
					return;
				}
				if (jsonBodyObj.has("dwErrID")) {
					if (jsonBodyObj.getInt("dwErrID") != 0) {
						result = false;
					} else {
						result = true;
					}
				}
				if(result){
					int contextId = jsonBodyObj.getInt("dwReserved");
					String talkerJid = jsonBodyObj.getString("achReserved");
					String talkerMoid = new Jid2MoidManager().getMoid(talkerJid);
					HistoryMessage historyMessage = new HistoryMessageDao(talkerMoid).queryDataById(contextId);
					if(historyMessage != null){
						historyMessage.setMessageStatus(EmHisMessageStatus.failed.ordinal());
						new HistoryMessageDao(talkerMoid).updateData(historyMessage);
						Activity currentActivty = AppGlobal.getCurrActivity();
						if (currentActivty != null && currentActivty instanceof ChatWindowActivity) {
							((ChatWindowActivity) currentActivty).updateSendMessageStatus(talkerMoid,contextId, false);
						}
						SlidingMenuManager.refreshHistoryMessageView();
						PcToastUtil.Instance().showCustomLongToast(R.string.ReceiveOverFlow);
					}
				}
			} catch (JSONException e) {
				if(PcLog.isPrint){
					PcLog.e("Test", "parseImNotifyOfflineMsgOverflowNtf", e);
				}
			}
		}
	}
	
}
