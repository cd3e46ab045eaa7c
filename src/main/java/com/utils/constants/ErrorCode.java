/*
 * Holds string constants for error codes from outside services, plus prefixes for the meeting,
 * video conference, update server and IM groups. All values are Strings, so comparisons need
 * equals rather than ==.
 */
package com.utils.constants;

/**
 * 第三方errorcode 定义类
 */
public class ErrorCode {
    /**
     * Prefixes and codes are separate constants; nothing in this class combines them.
     */
    public static final String MEETING_ERROR_HEAD = "meeting_";
    public static final String VCONF_ERROR_HEAD = "vconf_";
    public static final String SUS_ERROR_HEAD = "sus_"; //'SUS'Server UpdateService
    public static final String IM_ERROR_HEAD = "im_";

    //共用
    public static final String COOMON_ERRORCODE_99999 = "99999"; // 登陆账号重复
    public static final String ERRORCODE_51104 = "51104";// 设置保留会议,最大10个会议
    public static final String ERRORCODE_51123 = "51123";

    //IM服务码
    public static final String IM_ERRORCODE_20008 = "20008"; // 帐号被封
    public static final String IM_ERRORCODE_20011 = "20011"; // 用户名或密码不对
    public static final String IM_ERRORCODE_20012 = "20012"; // 账号被删
    public static final String IM_ERRORCODE_20018 = "20018"; // 你的密码被修改

    //aps登陆
    public static final String IM_ERRORCODE_30018 = "30018"; // 账号或者密码错误

    public static final String IM_ERRORCODE_31002 = "31002"; // 群快照
    /**
     * Unlike the five-digit codes, this value is the single character "0".
     */
    public static final String IM_DNSPARSE_FAILED = "0";

    // vrs 服务码
    public static final String IM_ERRORCODE_20006 = "20006"; // 用户不存在
    public static final String SUS_ERRORCODE_21001 = "21001"; // 升级服务器登陆失败
    public static final String SUS_ERRORCODE_22006 = "22006"; // 应用被删除
}
