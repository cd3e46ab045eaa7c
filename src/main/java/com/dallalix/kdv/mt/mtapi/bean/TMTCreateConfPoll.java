/*
 * Poll settings: number, enable flag, interval in seconds, member list and speaker flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

public class TMTCreateConfPoll extends TMtApi {
    public int dwNum;						//广播编号
    public boolean bEnable;					//是否使能广播
    public int dwInterval;   				/*间隔时间 s*/
    public int dwMemberCount;				//广播通道数
    /**
     * Nothing in this class keeps dwMemberCount equal to this list's size.
     */
    public List<TMTCreateConfMember> atMemberList;
    public boolean bSpeaker;                //是否为发言人广播
}
