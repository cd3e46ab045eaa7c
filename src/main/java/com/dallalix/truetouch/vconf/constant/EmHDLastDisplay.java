/*
 * What the display shows after video stops: the last frame, a blue screen, or a picture.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDLastDisplay {
    emHD_LastFrame,          ///< 保留最后一帧画面
    emHD_BlueScreen,         ///< 显示蓝屏
    emHD_StaticBMP,          ///< 静态图片
    emHD_CustomBMP           ///< 自定义图片
}
