/*
 * Hint codes such as dual stream refusals and failures. Each carries an explicit int value, read
 * through getValue rather than its ordinal.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmHintCode {

    emHintBegin(0),
    emFailtoSendDual(1),      //双流发送被拒绝
    emFailtoRecvDual(2),      //转发或者广播时收双流被拒绝
    emFailtoVodLogin(3),      //点播登陆失败
    emDHCPTimeOut(4),
    emPPPoEAuthorError(5),
    emPPPoEAgentError(6),
    emPPPoETimeOutError(7),
    emPPPoELinkDownError(8),
    emPPPoEGeneralError(9),
    emFailtoSendDualAsReject(10),  //以拒绝的原因拒绝双流发送请求
    emCallRateNotValidForMc(11),   //mc对MCDF进行发言人监视的时候,呼叫速率不合法
    emDualResNotMatchConfRes(12),  //双流格式与会议格式不匹配
    emSuccedetoSendDual(13),        //双流发送成功
    emSuccedetoRecvDual(14),        //双流接收成功

    emSateMtNoP2pPermission(15), //mt[sate]端未授予p2p权限
    emH323UpLoadBitrateLessThan64Ind(16), //h323终端上行速率小于64K
    emH323DownLoadBitrateLessThan64Ind(17), //h323终端下行速率小于64K

    /**
     * Values jump from 17 to 30 here, so from this constant on the value is ordinal plus 12. For
     * example, emBePolledNext is ordinal 18 with value 30, and the last constant is ordinal 46
     * with value 58.
     */
    emBePolledNext(30),

    emHintNoOpenDSChnnlNonSpeaker(31)   /*请求打开DS通道，但其实本地并非发言人*/,
    emHintNoOpenDSChnnlNonCap(32)       /*请求打开DS通道，但其实本地无发送能力*/,
    emHintNoOpenDSChnnlBRLow64(33)      /*请求打开DS通道，但其实本地双流速率小于64K*/,
    emHintNoOpenDSChnnlFECType(34),		/*请求打开DS通道，但其实本地设置为非法的FEC*/
    emHintNoOpenDSChnnlNonMp(35),
    //请求打开DS通道，但其实不是MP或者MCMP类型 
    emHintNoOpenDSChnnlEncryptMode(36),	/*请求打开DS通道，但其实本端会议的加密模式与对端的不同*/
    emHintNoOpenDSChnnlOverSatDCastChnNum(37), /*opensatstreamchnnl消息中指定的点对多数据通道个数超过最大值*/
    emHintNoOpenFSChnnlNonCap(38)		/*请求打开FS通道，但其实本地无发送能力*/,
    emHintNoOpenFSChnnlBRLow64(39),				/*请求打开FS通道，但其实本地收发双流速率小于64K*/
    emHintNoOpenFSChnnlEncrpytMode(40),			/*请求打开FS通道，但其实本端会议的加密模式与对端的不同*/
    emHintNoOpenFSChnnlFECType(41),			/*请求打开FS通道，但其实本地设置了非法的FEC*/
    emHintNoOpenFSChnnlNonMp(42),             /*请求打开FS通道，但其实本地并非MP或者mauxmp*/
    emHintNoOpenFSChnnlBROverflow(43),        /*MauxMp接收到几路视频码率100MHz，MauxMp转发到到MMP的点对点码率大于100MHz*/
    emHintNoOpenFSChnnlBothH263plus(44),      /*MauxMp接收到几路视频码率100MHz，MauxMp转发到MMP的点对点码率大于100MHz*/
    emHintNoOpenFSChnnlFormat(45),			/*请求打开FS通道，但其实本地双流格式配置非法*/
    emHintNoOpenFSChnnlFPS(46),         /*请求打开FS通道，但其实本地双流帧率配置非法*/

    emHintBRLessThanConf(47),           ///MT的码流低于MCU设置的
    emHintBRLargerThanConf(48),         ///MT的码流高于MCU设置的

    ///没有操作权限的情况下，非法的操作
    emHintNoSupportOprForNoAuth(49),
    emHintQueueConfNoIdleServer(50) ,//排队会议而且没有空闲的服务器
    emHintQueueConfAllocatedServer(51)  ,//排队会议并且已分配到服务器

    ///由于低版本MCU协议栈的原因出错提示
    emHintOldStackNotSupportSpecVip_Api(52),
    emHintOldStackNotSupportModifyDumb_Api(53),
    emHintOldStackNotSupportModifyConfPwd(54),
    emHintOldStackNotSupportModifyConfNoDisturb(55),
    emHintOldStackNotSupportModifyDuration(56),
    emHintOldStackNotSupportModifyConfName(57),
    emHintOldStackNotSupportSetAssStreamSendMod(58), //Mtc may set MP VipMt0 to dual stream, but VipMt0 version too low
    /**
     * The semicolon ends the constant list. A new code goes before it with its own value, and
     * nothing here rejects a value that repeats another.
     */
    ;


    /**
     * Set once by the constructor. Compare against this code value, not ordinal(), since the two
     * differ after the gap.
     */
    private int value;

    private EmHintCode(int value) {
        this.value = value;
    }

    /**
     * Returns the assigned code, for example 13 for emSuccedetoSendDual.
     */
    public int getValue() {
        return this.value;
    }
}
