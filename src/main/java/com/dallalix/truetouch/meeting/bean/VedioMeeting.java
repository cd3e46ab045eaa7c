package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 视频会议Entity
 *
 */
@Table(name = "video_meeting")
public class VedioMeeting {

    @Id
    @Column(name = "_id")
    private int _id;
    /**
     * This is an int, so an unset meeting id reads as 0. It is distinct from the row key _id.
     */
    @Column(name = "meetingId")
    private int meetingId;// 会议Id
    @Column(name = "e164")
    private String e164;// 场景号码
    @Column(name = "templateName")
    private String templateName;// 模板名称
    /**
     * The column is "shortNO" with a capital O, unlike "shortNo" in v_meeting, and the accessors
     * follow that spelling.
     */
    @Column(name = "shortNO")
    private int shortNO;// 模板短号
    /**
     * The accessors are isAutoCall and setAutoCall, so bean-style tools see the property as
     * "autoCall".
     */
    @Column(name = "isAutoCall")
    private boolean isAutoCall;// 是否自动呼叫
    @Column(name = "companyMoid")
    private String companyMoid;// 企业moid
    @Column(name = "domainName")
    private String domainName;// 域名
    /**
     * Resolution and bandwidth are kept as free strings, not as the numeric video model codes.
     */
    @Column(name = "resolution")
    private String resolution;// 分辨率
    @Column(name = "bandwidth")
    private String bandwidth;// 带宽
    @Column(name = "state")
    private int state;// 状态
    /**
     * This is kept apart from e164, so a row can hold both the meeting number and its template's
     * number.
     */
    @Column(name = "templateE164")
    private String templateE164;// 场景E164号码

    /**
     * Keeps a public no-argument constructor available even if other constructors are added later.
     */
    public VedioMeeting() {
        super();
    }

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
     * @return the meetingId
     */
    public int getMeetingId() {
        return meetingId;
    }

    /**
     * @param meetingId the meetingId to set
     */
    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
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
     * @return the shortNO
     */
    public int getShortNO() {
        return shortNO;
    }

    /**
     * @param shortNO the shortNO to set
     */
    public void setShortNO(int shortNO) {
        this.shortNO = shortNO;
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

    /**
     * @return the companyMoid
     */
    public String getCompanyMoid() {
        return companyMoid;
    }

    /**
     * @param companyMoid the companyMoid to set
     */
    public void setCompanyMoid(String companyMoid) {
        this.companyMoid = companyMoid;
    }

    /**
     * @return the domainName
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * @param domainName the domainName to set
     */
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * @return the resolution
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * @param resolution the resolution to set
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * @return the bandwidth
     */
    public String getBandwidth() {
        return bandwidth;
    }

    /**
     * @param bandwidth the bandwidth to set
     */
    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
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
     * @return the templateE164
     */
    public String getTemplateE164() {
        return templateE164;
    }

    /**
     * @param templateE164 the templateE164 to set
     */
    public void setTemplateE164(String templateE164) {
        this.templateE164 = templateE164;
    }

}
