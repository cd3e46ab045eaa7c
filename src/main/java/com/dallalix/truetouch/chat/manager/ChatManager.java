/*
 * Static helpers for the chat screens. openChatWindow starts ChatWindowActivity with the talker
 * details, and can first pop a chain of detail screens from the app's activity stack so that no
 * earlier chat window is left underneath. fomatterSendMsg and copyMsgToClipboard convert emoticon
 * text between display form and the "<\n>" form. Two lazily created static caches are shared
 * across the process: a string-keyed map of pending text messages and a SparseArray of pending
 * pictures keyed by context id. A picture must be stored with putTempPic before sendTmepPic can
 * send it, and sending removes it.
 */
package com.dallalix.truetouch.chat.manager;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.chat.controller.ChatDetailsUI;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chatroom.controller.ChatroomDetailsUI;
import com.dallalix.truetouch.contact.controller.ContactAddUI;
import com.dallalix.truetouch.contact.controller.ContactDetailsUI;
import com.dallalix.truetouch.contact.controller.ContactSearchListUI;
import com.dallalix.truetouch.contactgroup.controller.GroupCreateUI;
import com.dallalix.truetouch.contactgroup.controller.GroupSelectList;
import com.dallalix.truetouch.face.FaceConstant;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.meeting.controller.MeetingDetailsUI;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfParticipantsManageUI;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.PcIBaseActivity;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.AppUtil;

import java.util.HashMap;
import java.util.Iterator;

public class ChatManager {

    public static final String   CHAT_CONTACT  = AppGlobal
                                                      .createAction("ChatWindowActivity");  //联系人聊天
    public static final String   HISTORY       = AppGlobal.createAction("MainMessage");  //历史消息
    public static final String   CHAT_ROOM = AppGlobal.createAction("ChatroomDetailsUI"); // 聊天室聊天
    public static final String   INVITE_2_CHAT_ROOM     = AppGlobal.createAction("Invite_2_ChatRoom");//邀请加入聊天室

    /**
     * Null until the first putTempMsg, so every reader checks for null first.
     */
    private static HashMap<String, HistoryMessage> mchatMsssageTmep;
    /**
     * Filled by putTempPic; entries leave only through sendTmepPic or removeTempPic.
     */
    private static SparseArray<PicBean>  mchatPicTmep;

    /** 换行断句 */
    public final static int MESSAGE_ONCE_LENGTH = 1024;
    
    /** 多设备接收处理的前缀 */
    public static final String FILENAME_OTHERDEVICE_ACCEPT_PREFIX = "OTHERPREFIX";
    
    /**
     *  会话详情(群聊)
     * @param currActivity   当前activity
     * @param isCheckPreActivity 是否检测上一个activity
     * @param isCloseCurrActivity 是否关闭当前的activity
     */
    public static void openChatWindow(Activity currActivity , String action, String talker , String talkerJid , String userName , boolean isCheckPreActivity , boolean isCloseCurrActivity ) {
        // A null activity makes the call do nothing.
        if(currActivity != null){
            // Without the stack check the window simply opens, and the current activity may still
            // be finished at the end.
            if(!isCheckPreActivity){
                openChatWindow(currActivity, action, talker, talkerJid, userName);
            }else{
                // Screen types are checked in a fixed order, and the previous activity is read
                // again only after a pop. With ChatDetailsUI above ContactDetailsUI, both are
                // popped. With the order reversed, only ContactDetailsUI goes, because the
                // ChatDetailsUI check has already run and left the other screen in place.
                boolean isPreUI = false;
                PcIBaseActivity preActivity  = PcAppStackManager.Instance().preActivity();
                if(preActivity != null && preActivity instanceof ChatDetailsUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof ContactDetailsUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof ContactAddUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof GroupCreateUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof GroupSelectList){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof ContactSearchListUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof ChatroomDetailsUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof MeetingDetailsUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    isPreUI = false;
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                if(preActivity != null && preActivity instanceof VConfInfoUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                if(isPreUI){
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                // The previous activity is re-read between these two checks, so both
                // conference screens can be popped here.
                if(preActivity != null && preActivity instanceof VConfParticipantsManageUI){
                    isPreUI = true;
                    PcAppStackManager.Instance().popActivity(preActivity);
                }
                
                if(isPreUI){
                    preActivity  = PcAppStackManager.Instance().preActivity();
                }
                // A chat window is now directly below. If it is a P2P chat with the same talker,
                // the current activity just finishes and the user returns to it. Otherwise it is
                // popped and a fresh window is opened. Both branches finish the current activity
                // and return, so the isCloseCurrActivity test below is skipped.
                if(preActivity != null && preActivity instanceof ChatWindowActivity ){
                    ChatWindowActivity chatActivity = (ChatWindowActivity) preActivity;
                    if(chatActivity.isP2PChat() && chatActivity.isSameTalker(talker)){
                        currActivity.finish();
                        return;
                    }
                    PcAppStackManager.Instance().popActivity(preActivity);
                    openChatWindow(currActivity, action, talker, talkerJid, userName);
                    currActivity.finish();
                    return;
                }else {
                    openChatWindow(currActivity, action, talker, talkerJid, userName);
                }
            }
            // MainUI is never finished, even when closing is requested.
            if(isCloseCurrActivity && !(currActivity instanceof MainUI)){
              currActivity.finish();
            }
        }
    }
    
    /**
     *  会话详情(群聊)
     * @param currActivity   当前activity
     */
    public static void openChatWindow(Activity currActivity ,String action, String talker , String talkerJid , String userName) {
        // The three values go in under the keys "talker", "jid" and "username". An action that
        // StringUtils.isNull rejects uses the plain launch; any other action uses the action-aware
        // overload, with -1 as its last argument.
        if(currActivity != null){
            Bundle bundle = new Bundle();
            bundle.putString("talker", talker);
            bundle.putString("jid", talkerJid);
            bundle.putString("username", userName);
            if(StringUtils.isNull(action)){
                ActivityUtils.openActivity(currActivity, ChatWindowActivity.class, bundle);
            }else {
                ActivityUtils.openActivity(currActivity , ChatWindowActivity.class , action , bundle , -1);
            }
        }
    }
    
    /**
     *  拷贝消息到粘贴版
     * @param hiMessage
     */
    public static void copyMsgToClipboard(HistoryMessage hiMessage) {
        if (hiMessage != null) {
        	String content = hiMessage.getContent();
            // A null message or null content copies nothing.
            if(null == content){
                return;
            }
            if (StringUtils.isNull(content)) {
                AppUtil.copyToClipboard(AppGlobal.getContext(), content);
            } else {
                // Each copyToClipboard call replaces the previous clip, so the copy made after the
                // replacement loop is the one left on the clipboard.
                if (!content.contains("<\\")) {
                    AppUtil.copyToClipboard(AppGlobal.getContext(), content);
                }
                if (!content.contains(">")) {
                    AppUtil.copyToClipboard(AppGlobal.getContext(), content);
                }
                // Each index value found in the text is replaced by the smiley value at the same
                // position. The two arrays must therefore share their order, and strConstants must
                // be at least as long as indexValues.
                String[] strConstants = FaceConstant.getSmileyValues(AppGlobal.getContext());
                String[] indexValues = FaceConstant.getSmileyIndexValues(AppGlobal.getContext());
                for (int i = 0; i < indexValues.length; i++) {
                    String temp = indexValues[i];
                    if (content.contains(temp)) {
                        content = content.replace(temp, strConstants[i]);
                    }
                }
                // 最后进行复制
                AppUtil.copyToClipboard(AppGlobal.getContext(), content);
            }
        
        }

    }
    
    
    /**
     * Null is returned unchanged, and any other text is trimmed. The smiley scan runs only when
     * the trimmed text contains both "<\" and ">"; otherwise the trimmed text comes back as it is.
     */
    public static String fomatterSendMsg(String sendMsg) {
        if (null != sendMsg) { // 先去掉空格
            sendMsg = sendMsg.trim();
            if (!StringUtils.isNull(sendMsg) && sendMsg.indexOf("<\\") != -1 && sendMsg.indexOf(">") != -1) { // 进行格式化
                String[] strConstants = FaceConstant.getSmileyValues(TruetouchApplication.getContext());
                for (int i = 0; i < strConstants.length; i++) { // 进行替换收发端一致 比如 <\11>
                    String temp = strConstants[i];
                    if (sendMsg.contains(temp)) {
                        // Replaces every occurrence of the smiley at index i with its position
                        // code: the smiley at index 11 becomes "<\11>". Replacements run in array
                        // order.
                        sendMsg = sendMsg.replace(temp, "<\\" + i + ">");
                    }
                }
            }
        }
        return sendMsg;

    }
    
    /*---------------------------------------- 发送文本消息时, 缓存穿透时使用 -------------------------*/
    
    /**
     * @brief 清除被缓存的消息对象
     */
    public static void clearTempMsg() {
        // 这个是发送的消息
        if (mchatMsssageTmep != null && !mchatMsssageTmep.isEmpty()) {
            mchatMsssageTmep.clear();
        }
    }
    
    /**
     * @brief 将选择的消息对象[采用传递的对象，Map添加]缓存起来
     * 
     * @param key
     *            键
     * @param chatMessage
     *            键值
     */
    public static void putTempMsg(int key, HistoryMessage chatMessage) {
        // 这个是发送的消息
        putTempMsg(String.valueOf(key), chatMessage);
    }
    
    /**
     * @brief 将选择的消息对象[采用传递的对象，Map添加]缓存起来
     * 
     * @param key
     *            键
     * @param chatMessage
     *            键值
     */
    public static void putTempMsg(String key, HistoryMessage chatMessage) {
        // 这个是发送的消息
        if (mchatMsssageTmep == null) {
            mchatMsssageTmep = new HashMap<String, HistoryMessage>();
        }
        // A later put under the same key replaces the earlier message. The int overloads store
        // under String.valueOf(key), so key 5 and key "5" share one entry.
        mchatMsssageTmep.put(key, chatMessage);
    }

    /**
     * @brief 获得被选择的消息对象
     * 
     * @return 将选择的消息对象
     */
    public static HistoryMessage getTempMsg(int key) {
        return getTempMsg(String.valueOf(key));
    }
    
    /**
     * @brief 获得被选择的消息对象
     * 
     * @param key
     *            键
     * @return 将选择的消息对象
     */
    public static HistoryMessage getTempMsg(String key) {
        if (mchatMsssageTmep != null) {
            // Returns null both when nothing has been cached yet and when the key is absent.
            return mchatMsssageTmep.get(key);
        }
        return null;
    }
    
    /**
     * @brief 查找比较符合条件的key值
     * 
     * @param value
     * @return 键
     */
    public static String getTempMsgByCM(HistoryMessage value) {
        // Scans linearly for the first key whose cached message equals value, calling equals on
        // the cached message, so stored messages must be non-null. HashMap order is unspecified:
        // if equal messages sit under several keys, any one of those keys may come back.
        if (mchatMsssageTmep != null) {
            Iterator<String> iter = mchatMsssageTmep.keySet().iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                HistoryMessage cm = mchatMsssageTmep.get(obj);
                if (cm.equals(value)) {
                    return obj.toString();
                }
            }
            // Two different "not found" results: null when no entry matches, and "" when the map
            // was never created.
            return null;
        } 
        return "";
    }

    /**
     * @brief 清除被缓存的消息对象
     */
    public static void removeTempMsg(int key) {
        removeTempMsg(String.valueOf(key));
    }
    
    /**
     * @brief 清除被缓存的消息对象
     * 
     * @param key
     */
    public static void removeTempMsg(String key) {
        if (mchatMsssageTmep != null) {
            mchatMsssageTmep.remove(key);
        }
    }

    public static void removeTempMsgByValue(HistoryMessage historyMessage) {
        // Finds the key the message is cached under, then removes that entry.
        String key = getTempMsgByCM(historyMessage);
        // When nothing matched, the key is null or "", and removal affects only an entry stored
        // under that exact key.
        removeTempMsg(key);
    }
    
    /*---------------------------------------- 处理消息中图片数据 -------------------------*/
    
    /**
     * @brief 将发送的图片缓存
     */
    public static void putTempPic(int contextId ,PicBean bean) {
        if(mchatPicTmep == null){
            mchatPicTmep = new SparseArray<PicBean>();
        }
        // A later put with the same contextId replaces the earlier picture.
        mchatPicTmep.put(contextId, bean);
    }
    
    /**
     * @brief 获取图片并且发送，发送完成之后删除
     */
    public static void sendTmepPic(int contextId , boolean isP2p ,long dwSessionID) {
        if(mchatPicTmep != null){
            PicBean bean = mchatPicTmep.get(contextId);
            if(bean != null){
                // P2P sends go to bean.mDstId and ignore dwSessionID. Group sends use dwSessionID
                // and also pass mDstId. Both calls carry contextId.
                if(isP2p){
                    // P2P聊天
                    ImLibCtrl.imSendFileReq(bean.mDstId, bean.mType, bean.mFilePath, bean.mFileSize, contextId);
                }else{
                    // 群聊
                    ImLibCtrl.imSendGroupChatFileCmd(dwSessionID, bean.mType, bean.mFilePath, bean.mFileSize, bean.mDstId, contextId);
                }
                // The entry is dropped as soon as the send call returns, since its result is not
                // checked. A missing contextId sends nothing.
                mchatPicTmep.delete(contextId);
            }
        }
    }
    
    /**
     * @brief 清楚缓存的图片
     */
    public static void removeTempPic(int contextId) {
        if(mchatPicTmep != null){
            // Deleting an absent contextId changes nothing.
            mchatPicTmep.delete(contextId);
        }
    }

    /**
     * Holds the four values that sendTmepPic hands to the send calls. The initial mType of 2 is
     * always overwritten by the constructor.
     */
    public static class PicBean {

        /**
         * 图片类型
         */
        public int    mType = 2;

        /**
         * 文件路径
         */
        public String mFilePath;


        /**
         * 文件大小
         */
        public int    mFileSize;

        /**
         * 消息目标
         */
        public String mDstId;

        /**
         * 图片消息对象
         * 
         */
        public PicBean(int type , String path ,int fileSize , String dstId) {
            mType = type;
            mFilePath = path;
            mFileSize = fileSize;
            mDstId = dstId;

        }

    }
    
}
