/*
 * Two virtual-meeting modes, discussion and training, decoded from their ordinals.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmVMeetingMode {
    VMEETING_MODE_DISCUSS, VMEETING_MODE_TRAINING;

    /**
     * Value 1 gives training; 0 and any other value give discuss.
     */
    public static EmVMeetingMode toEmVMeetingMode(int value) {
        return value == VMEETING_MODE_DISCUSS.ordinal() ? VMEETING_MODE_DISCUSS
                : value == VMEETING_MODE_TRAINING.ordinal() ? VMEETING_MODE_TRAINING
                : VMEETING_MODE_DISCUSS;
    }
}
