/*
 * Native-layer sharing state, with static predicates that each return false on null instead of
 * throwing.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 当前native层共享类型
 *
 */
public enum EmNativeShareType {
    SHARE_IMG,//图像共享

    SHARE_DOC,//文档协作共享

    END,;//自定义枚举，非终端枚举

    /**
     * True for either share kind, so END or null means no share is active.
     */
    public static boolean isSharing(EmNativeShareType currNativeShareType) {
        return null != currNativeShareType
                && (currNativeShareType == SHARE_IMG
                || currNativeShareType == SHARE_DOC);
    }

    public static boolean isShareImg(EmNativeShareType currNativeShareType) {
        return null != currNativeShareType
                && currNativeShareType == SHARE_IMG;
    }

    public static boolean isShareDoc(EmNativeShareType currNativeShareType) {
        return null != currNativeShareType
                && currNativeShareType == SHARE_DOC;
    }

    /**
     * Apart from null, END is the only value that isSharing, isShareImg and isShareDoc all reject.
     */
    public static boolean isEnd(EmNativeShareType currNativeShareType) {
        return null != currNativeShareType
                && currNativeShareType == END;
    }
}
