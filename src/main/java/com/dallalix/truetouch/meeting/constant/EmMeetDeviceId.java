/*
 * Devices whose state is synced for a virtual meeting room, each tied to a fixed integer from 1 to
 * 4.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmMeetDeviceId {
    //虚拟会议室，会议状态同步设备id
    video(1), projector(2), aircondition(3), whiteboard(4)
    ;

    private int value;

    private EmMeetDeviceId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
