package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 个人的虚拟会议室的定义用来表述会议室状态
 */
@Table(name = "v_meeting")
public class VMeeting {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "e164")
    private String e164; // 对应虚拟会议室号码
    @Column(name = "templateId")
    private String templateId; // 模板ID，用来区分不同的结构
    @Column(name = "templateName")
    private String templateName; // 模板展示名称
    @Column(name = "password")
    private String password; // 会议室密码
    /**
     * A room with no short number reads back as 0, since this is an int and not a nullable value.
     */
    @Column(name = "shortNo")
    private int shortNo; // 会议室短号
    @Column(name = "state")
    private int state; // 会议室状态
    /**
     * The accessors are isAutoCall and setAutoCall, so bean-style tools see this property as
     * "autoCall".
     */
    @Column(name = "isAutoCall")
    private boolean isAutoCall; // 是否自动呼叫

    /**
     * @return the _id
     */
    public int get_id() {
        return _id;
    }

    /**
     * @param _id the _id to set
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * @return the e164
     */
    public String getE164() {
        return e164;
    }

    /**
     * @param e164 the e164 to set
     */
    public void setE164(String e164) {
        this.e164 = e164;
    }

    /**
     * @return the templateId
     */
    public String getTemplateId() {
        return templateId;
    }

    /**
     * @param templateId the templateId to set
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * @return the templateName
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * @param templateName the templateName to set
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the shortNo
     */
    public int getShortNo() {
        return shortNo;
    }

    /**
     * @param shortNo the shortNo to set
     */
    public void setShortNo(int shortNo) {
        this.shortNo = shortNo;
    }

    /**
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return the isAutoCall
     */
    public boolean isAutoCall() {
        return isAutoCall;
    }

    /**
     * @param isAutoCall the isAutoCall to set
     */
    public void setAutoCall(boolean isAutoCall) {
        this.isAutoCall = isAutoCall;
    }

    @Override
    public String toString() {
        // Lists every column except _id, one per line. Labels run straight into values, so e164
        // "8001" prints as "e1648001", and a null field prints as "null".
        return "e164" + e164 + "\n" + "templateId" + templateId + "\n" + "templateName" + templateName + "\n"
                + "password" + password + "\n" + "ShortNo" + shortNo + "\n" + "state" + state + "\n" + "isAutoCall"
                + isAutoCall;
    }

}
