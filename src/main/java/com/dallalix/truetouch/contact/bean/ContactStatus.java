/*
 * Holds the presence of one contact or group member: its account, terminal type, current and
 * maximum state, and three activity flags. Both state setters accept either the local state enum
 * or the online-state enum, and convert the latter through StatusUtil.convert2StateLocal so the
 * getters always return the local type. Equality and hashing use only jid, so two instances with
 * the same jid match in hash-based collections whatever their state.
 */
package com.dallalix.truetouch.contact.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.contact.status.StatusUtil;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.pc.utils.HashCodeHelper;

/**
 * 联系人、群成员 状态
 *
 */
public class ContactStatus {

    /*****************************************
     * 业务数据
     ****************************************/

    /*账号*/
    private String jid;
    /*最大状态*/
    private EmStateLocal maxState;
    /*终端类型*/
    private EmMtImTerminalType terminalType;
    /*状态*/
    private EmStateLocal state;
    /*是否在进行文件共享*/
    private boolean isFileShare;
    /*是否在进行音频*/
    private boolean isMaxAudio;
    /*是否在进行视频*/
    private boolean isMaxVideo;

    /*****************************************
     * 业务方法
     ****************************************/

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public EmStateLocal getMaxState() {
        return maxState;
    }

    public void setMaxState(EmStateLocal maxState) {
        this.maxState = maxState;
    }

    /**
     * Converts the online-state value into the local enum, so maxState holds a single type
     * whichever overload set it.
     */
    public void setMaxState(EmMtOnlineState maxState) {
        this.maxState = StatusUtil.convert2StateLocal(maxState);
    }

    public EmMtImTerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(EmMtImTerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public EmStateLocal getState() {
        return state;
    }

    public void setState(EmStateLocal state) {
        this.state = state;
    }
    /**
     * Same conversion as the maxState overload, so callers can pass either enum form.
     */
    public void setState(EmMtOnlineState state) {
        this.state = StatusUtil.convert2StateLocal(state);
    }

    public boolean isFileShare() {
        return isFileShare;
    }

    public void setFileShare(boolean isFileShare) {
        this.isFileShare = isFileShare;
    }

    public boolean isMaxAudio() {
        return isMaxAudio;
    }

    public void setMaxAudio(boolean isMaxAudio) {
        this.isMaxAudio = isMaxAudio;
    }

    public boolean isMaxVideo() {
        return isMaxVideo;
    }

    public void setMaxVideo(boolean isMaxVideo) {
        this.isMaxVideo = isMaxVideo;
    }

    @Override
    public boolean equals(Object o) {
        // Any exception, such as the ClassCastException when o is not a ContactStatus, is
        // swallowed and falls through to the identity comparison at the end.
        try {
            // A null argument or a null own jid skips the jid check; for example, two statuses
            // that both have a null jid are equal only when they are the same instance.
            if (o == null || this.jid == null) {
                return super.equals(o);
            }

            ContactStatus status = (ContactStatus) o;
            if (jid.equals(status.jid)) {
                return true;
            }
        }catch (Exception e) {

        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {

        int ret = 0;
        try {
            // The hash is built from jid alone, matching equals; if the helper throws, the
            // identity hash is used instead.
            ret = HashCodeHelper.getInstance()
                    .appendObj(jid).getHashCode();
        } catch (Exception e) {
            ret = super.hashCode();
        }

        return ret;
    }



}
