/*
 * Video quality modes, each tied to an API integer from 1, fluent, to 4, full high quality.
 */
package com.dallalix.truetouch.meeting.constant;

//视频会议模式
public enum EmVMeetingVideoModel {
    emModelFluent_Api(1), emModelNormalQuality_Api(2), emModelHighQuality_Api(3), emModelFullHighQuality_Api(4); //模式：流畅、普清、高清、超高清

    private int value;

    private EmVMeetingVideoModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares the value with each constant's code in turn; unknown values such as 0 or 5 fall
     * back to emModelHighQuality_Api, code 3, not to the lowest mode.
     */
    public static EmVMeetingVideoModel toEmVMeetingVideoModel(int value) {
        return value == emModelFluent_Api.getValue() ? emModelFluent_Api
                : value == emModelNormalQuality_Api.getValue() ? emModelNormalQuality_Api
                : value == emModelHighQuality_Api.getValue() ? emModelHighQuality_Api
                : value == emModelFullHighQuality_Api.getValue() ? emModelFullHighQuality_Api
                : emModelHighQuality_Api;
    }
}
