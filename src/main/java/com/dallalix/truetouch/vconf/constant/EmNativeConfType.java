/*
 * Tracks the native layer's conference state: calling, joining or convening in audio or video, an
 * established audio or video conference, AUDIO_AND_DOAL, and END. Static predicates test a
 * possibly null current state. Each returns false on null instead of throwing, so callers can pass
 * a state that has not been set yet.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 当前native层呼叫会议类型
 *
 */
public enum EmNativeConfType {
    CALLING_AUDIO,		// 正在呼叫音频会议
    CALLING_VIDEO,		// 正在呼叫视频会议
    JOINING_AUDIO,		// 正在加入音频会议
    JOINING_VIDEO,		// 正在加入视频会议
    CONVENEING_AUDIO,
    CONVENEING_VIDEO,

    AUDIO,				// 音频会议

    VIDEO,				// 视频会议

    AUDIO_AND_DOAL,

    END,;

    /**
     * The phase predicates accept both media variants, so CALLING_AUDIO and CALLING_VIDEO both
     * count as calling.
     */
    public static boolean isCalling(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && (currNativeConfType == CALLING_AUDIO
                || currNativeConfType == CALLING_VIDEO);
    }

    public static boolean isJoining(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && (currNativeConfType == JOINING_AUDIO
                || currNativeConfType == JOINING_VIDEO);
    }

    public static boolean isConveneing(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && (currNativeConfType == CONVENEING_AUDIO
                || currNativeConfType == CONVENEING_VIDEO);
    }

    public static boolean isAudio(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && currNativeConfType == AUDIO;
    }

    public static boolean isVideo(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && currNativeConfType == VIDEO;
    }

    public static boolean isAudioAndDoal(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && currNativeConfType == AUDIO_AND_DOAL;
    }

    public static boolean isEnd(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && currNativeConfType == END;
    }

    /**
     * Groups every audio phase plus AUDIO_AND_DOAL; for example, JOINING_AUDIO gives true both
     * here and in isJoining, while END and null give false.
     */
    public static boolean isAudioType(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && (currNativeConfType == CALLING_AUDIO
                || currNativeConfType == JOINING_AUDIO
                || currNativeConfType == CONVENEING_AUDIO
                || currNativeConfType == AUDIO
                || currNativeConfType == AUDIO_AND_DOAL);
    }

    /**
     * Matches four states; there is no video counterpart of AUDIO_AND_DOAL, so AUDIO_AND_DOAL, END
     * and null all give false.
     */
    public static boolean isVideoType(EmNativeConfType currNativeConfType) {
        return null != currNativeConfType
                && (currNativeConfType == CALLING_VIDEO
                || currNativeConfType == JOINING_VIDEO
                || currNativeConfType == CONVENEING_VIDEO
                || currNativeConfType == VIDEO);
    }
}
