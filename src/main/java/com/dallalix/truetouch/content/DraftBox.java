/*
 * Keeps unsent drafts per account: message text per conversation partner, and one draft of a
 * meeting being booked, stored as Gson JSON. Every key starts with the account id read at
 * construction, so drafts of different accounts don't mix.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.google.gson.Gson;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.mtc.bean.TagAddMeet;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

/**
 * <p>标题： DraftBox.java</p>
 * <p>功能： 草稿箱操作</p>
 */
public class DraftBox extends PcAbsPreferences {
    /** 当前账号 */
    private String myMoid;

    /**
     * The account id is read once here; a later change of account needs a new DraftBox.
     */
    private DraftBox(Context context, String fileName) {
        super(context, fileName);
        myMoid = (new ClientAccountInformation()).getMoid("");
    }
    public DraftBox() {
        this(TTBaseApplicationImpl.getContext(), PcMd5.MD5("draft_box"));
    }
    
    /**
     * 存储输入框输入的文字
     * @param talker 用户moid;   key = myMoid + talker;
     * @param message
     */
    public void putSendMessage(String talker, String message) {
        // A null or empty talker is ignored, so no bare account-id key is written.
        if (StringUtils.isNull(talker)) {
            return;
        }
        putString(myMoid + talker, message);
        commit();
    }

    /**
     * 获取输入框输入的文字
     * @param talker 用户moid;
     * @param defValue
     */
    public String getSendMessage(String talker, String defValue) {
        if (StringUtils.isNull(talker)) {
            // For a null or empty talker this returns "", not defValue.
            return "";
        }
        
        return getString(myMoid + talker, defValue);
    }
    
    /**
     * 删除key
     * @param talker 
     */
    public void removeTalkerKey(String talker) {
        if (StringUtils.isNull(talker)) {
            return;
        }
        // Removes the draft for this account and talker only.
        removeKey(myMoid + talker);
        commit();
    }
    
    /**
     * 将预约会议的数据存储起来
     * @param meetInfo
     */
    private final String createmeetInfoKey = "create_meeting_info_draft";
    public void putCreateMeetingdraft(TagAddMeet meetInfo){
        if (meetInfo == null) {
            // A null meeting stores "", which getCreateMeetingInfo() turns back into null.
            putString(myMoid + createmeetInfoKey, "");
        } else {
            putString(myMoid + createmeetInfoKey, (new Gson()).toJson(meetInfo));
        }
        commit();
    }
    
    /**
     * 返回存储的会议信息
     */
    public TagAddMeet getCreateMeetingInfo(){
        String meetInfo =getString(myMoid + createmeetInfoKey, "");
        if (StringUtils.isNull(meetInfo)) {
            return null;
        } else {
            // Rebuilds the meeting from the JSON written by putCreateMeetingdraft.
            return (new Gson()).fromJson(meetInfo, TagAddMeet.class);
        }
    }
}
