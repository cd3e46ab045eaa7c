/*
 * Plain record of one user: account, name, profile text, contact numbers and email, avatar
 * references at three sizes, seat and department number. It has public fields and no behavior.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTWbParseKedaUser {

    public String achAccount;                        //用户帐号，不能为空

    public String achBrief;                        //个人简介

    public String achDeviceType;     ///终端类型

    public String achE164;

    public String achEmail;                        //电子邮箱

    public String achExtNum;

    public String achJid;                            //用户JID

    public String achMobile; //手机


    public String achMoid;                     //用户Moid，不能为空

    public String achName;                    //昵称。由部门和姓名组成，以/分隔

    public String achPortrait128; //头像128

    public String achPortrait64; //头像64

    public String achPortrait40; //头像40

    public String achSeat;     // 座位号

    /**
     * An int, so an unset department reads as zero.
     */
    public int dwDepartmentID; //部门ID

}
