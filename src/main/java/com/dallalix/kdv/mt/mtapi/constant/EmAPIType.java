package com.dallalix.kdv.mt.mtapi.constant;

/**
 * API categories platform, weibo, meeting and app, after emUnknown.
 */
public enum  EmAPIType {
    emUnknown,
    emPlatform,        //平台
    emWeibo,           //微博
    emMeeting,         //会议
    emApp              //应用
}
