/*
 * Exposes the conference-control operations of a native library to Java as static native methods,
 * so the class holds no Java state and every call goes straight through JNI. Every operation
 * except ConfSetStackCmd comes as a pair: a base form, plus an overload that adds a trailing int
 * named id, or handle in three list getters, with the other arguments in the same order. Inputs
 * and outputs travel as StringBuffer objects, which native code can read or rewrite in place.
 * Results come back as an int, or as a boolean for most state queries. A native library that
 * defines these symbols must be loaded before any call; otherwise the JVM throws
 * UnsatisfiedLinkError.
 */
package com.dallalix.kdv.mt.mtapi;

/**
 * 会控
 */
public class ConfCtrl {
	/**
	 * Private and empty, so no instance can be created outside the class; every member is static
	 * and is reached as ConfCtrl.Name(...).
	 */
	private ConfCtrl() {

	}

	/**
	 * Empty body: running this class as a program returns at once without loading any native
	 * library, so it cannot exercise any of the methods below.
	 */
	public static void main(String[] args) {

	}

	/** 会议控制(包含媒体生命控制类\会场管理类\操作控制类) */
	public static native int ConfSetupCreateConf(StringBuffer pBufConfInfo);

	/**
	 * Same operation as the one-argument form, with a trailing int id passed through to native
	 * code; the conference description travels in the StringBuffer, whose text layout is set by
	 * the native side, not by anything in Java.
	 */
	public static native int ConfSetupCreateConf(StringBuffer pBufConfInfo, int id);

	/** 终端创会 */
	public static native int ConfCreateConfCmd(StringBuffer pBufConfInfo);

	/**
	 * This pair and ConfMcCreateConfCmd below have identical signatures, so calling the wrong one
	 * still compiles; only the Mc prefix separates the two create paths, and the same holds for
	 * the invite, drop and end pairs that follow.
	 */
	public static native int ConfCreateConfCmd(StringBuffer pBufConfInfo, int id);

	/** 软终端创会 */
	public static native int ConfMcCreateConfCmd(StringBuffer pBufConfInfo);

	public static native int ConfMcCreateConfCmd(StringBuffer pBufConfInfo, int id);

	/** 通知对端数据会议已创建 */
	public static native int ConfDataConfCreatedNtfPeerCmd(StringBuffer pBufSrcNetParam, StringBuffer pBufDstMtInfold);

	/**
	 * Takes two buffers, the source network parameters first and the destination terminal info
	 * second; both are StringBuffer, so passing them in swapped order still compiles.
	 */
	public static native int ConfDataConfCreatedNtfPeerCmd(StringBuffer pBufSrcNetParam, StringBuffer pBufDstMtInfold, int id);

	/** 终端邀请入会 */
	public static native int ConfInviteTerCmd(StringBuffer pBufInvitedTerList);

	public static native int ConfInviteTerCmd(StringBuffer pBufInvitedTerList, int id);

	/** 软终端邀请入会 */
	public static native int ConfMcInviteTerCmd(StringBuffer pBufInvitedTerList);

	public static native int ConfMcInviteTerCmd(StringBuffer pBufInvitedTerList, int id);

	/** 终端主控请离 */
	public static native int ConfDropConfTerCmd(StringBuffer pBufConfMt);

	public static native int ConfDropConfTerCmd(StringBuffer pBufConfMt, int id);

	/** 软终端主控请离 */
	public static native int ConfMcDropConfTerCmd(StringBuffer pBufConfMt);

	public static native int ConfMcDropConfTerCmd(StringBuffer pBufConfMt, int id);

	/** 终端主控结束会议 */
	public static native int ConfEndConfCmd();

	/**
	 * With no buffer, the end command carries nothing but the optional id; the returned int is the
	 * only feedback the Java side gets from this call.
	 */
	public static native int ConfEndConfCmd(int id);

	/** 软终端主控结束会议 */
	public static native int ConfMcEndConfCmd();

	public static native int ConfMcEndConfCmd(int id);

	/** 本地终端加入已存在会议 */
	public static native int ConfJoinConfCmd(StringBuffer pBufConfInfo);

	public static native int ConfJoinConfCmd(StringBuffer pBufConfInfo, int id);

	/** 用户直接进入已创建会议 */
	public static native int ConfP2PJoinDataConfCmd(StringBuffer pBufDataConfInfo, StringBuffer pBufInputInfo);

	/**
	 * Two StringBuffer arguments again: the data-conference info comes first and the input info
	 * second, so their order is checked only by native code.
	 */
	public static native int ConfP2PJoinDataConfCmd(StringBuffer pBufDataConfInfo, StringBuffer pBufInputInfo, int id);

	/** 修改会议名 */
	public static native int ConfModifyConfNameCmd(StringBuffer pConfE164);

	public static native int ConfModifyConfNameCmd(StringBuffer pConfE164, int id);

	/** 修改会议会议时间的功能函数 */
	@Deprecated
	public static native int ConfModifyConfTimeCmd(int nScheTime);

	public static native int ConfModifyConfTimeCmd(int nScheTime, int id);

	/** 延长会议时间 */
	public static native int ConfProlongConfTimeCmd(int nProlongTime);

	/**
	 * A call with two ints, such as ConfProlongConfTimeCmd(30, 1), binds to this overload, so the
	 * second int is taken as id rather than as part of the time.
	 */
	public static native int ConfProlongConfTimeCmd(int nProlongTime, int id);

	/** 挂断会议,不结束会议 */
	public static native int ConfHangupConfCmd(int bIsAutoCallRePort);

	/**
	 * The flag is typed int rather than boolean, so any int value is accepted; in
	 * ConfHangupConfCmd(1, 2) the 1 is the flag and the 2 binds to id.
	 */
	public static native int ConfHangupConfCmd(int bIsAutoCallRePort, int id);

	/** 设置会议静音 */
	public static native int ConfSetConfDumb(boolean bConfDumb);

	public static native int ConfSetConfDumb(boolean bConfDumb, int id);

	/** 设置会议免打扰 */
	public static native int ConfSetConfNoDisturb(boolean bConfNoDisturb);

	/**
	 * The dumb, no-disturb and recall-dial setters each take a single boolean, so each call either
	 * switches its feature on or switches it off.
	 */
	public static native int ConfSetConfNoDisturb(boolean bConfNoDisturb, int id);

	/** 本地终端断线延时重拨 */
	public static native int ConfSetConfRecallDial(boolean bConfRecallDial);

	/**
	 * ConfGetRecallDial further down is the boolean query with the matching name.
	 */
	public static native int ConfSetConfRecallDial(boolean bConfRecallDial, int id);

	/** 会议设置会议密码 */
	public static native int ConfSetConfPwdCmd(boolean bSetJoinPwd, StringBuffer pOldPwd);

	/**
	 * bSetJoinPwd is a boolean and the only buffer is named as the old password, so this signature
	 * has no separate argument for a new password.
	 */
	public static native int ConfSetConfPwdCmd(boolean bSetJoinPwd, StringBuffer pOldPwd, int id);

	/** 会议检测密码是否正确 */
	public static native int ConfVerifyConfPwdCmd(StringBuffer pConfPasswd);

	public static native int ConfVerifyConfPwdCmd(StringBuffer pConfPasswd, int id);

	/** 发起呼叫 */
	public static native int ConfMakeCallCmd(StringBuffer pMcuTerAddressGrop, int nCount, int bIsMcuTerInpollList);

	/**
	 * nCount is passed separately from the address buffer, so nothing on the Java side checks it
	 * against the number of entries in pMcuTerAddressGrop; the poll-list flag is an int, not a
	 * boolean.
	 */
	public static native int ConfMakeCallCmd(StringBuffer pMcuTerAddressGrop, int nCount, int bIsMcuTerInpollList, int id);

	/** 呼叫离线终端 */
	public static native int ConfCallOffLineTerCmd(StringBuffer pAddr);

	public static native int ConfCallOffLineTerCmd(StringBuffer pAddr, int id);

	/** 设置与会终端静音 */
	public static native int ConfSetTerMuteCmd(StringBuffer pBufSetTer, boolean bAutoMute);

	public static native int ConfSetTerMuteCmd(StringBuffer pBufSetTer, boolean bAutoMute, int id);

	/** 请求设置与会终端哑音的接口 */
	public static native int ConfSetTerQuiteCmd(StringBuffer pBufSetTer, boolean bAutoSilence);

	/**
	 * Same shape as ConfSetTerMuteCmd (a terminal buffer plus a boolean), so the mute and quiet
	 * calls are told apart only by name.
	 */
	public static native int ConfSetTerQuiteCmd(StringBuffer pBufSetTer, boolean bAutoSilence, int id);

	/** 设置堆叠 */
	public static native int ConfSetStackCmd(boolean bAutoStack, short nManualStack);

	/** 会议中给终端发短消息 */
	public static native int ConfSendConfSmsCmd(StringBuffer pBufSendMsg);

	/**
	 * The message goes in one StringBuffer, and no length or count argument accompanies it.
	 */
	public static native int ConfSendConfSmsCmd(StringBuffer pBufSendMsg, int id);

	/**
	 * 开始强制广播
	 */
	public static native int ConfStartForceBroadcastCmd();

	/**
	 * Forced broadcast, VAC and discussion each have separate start and stop commands with no
	 * arguments, rather than a single toggle, so stopping always needs its own call.
	 */
	public static native int ConfStartForceBroadcastCmd(int id);

	/**
	 * 停止强制广播
	 */
	public static native int ConfStopForceBroadcastCmd();

	public static native int ConfStopForceBroadcastCmd(int id);

	/**
	 * 开始多画面发言人跟随即声控(VAC)
	 */
	public static native int ConfStartVacCmd();

	public static native int ConfStartVacCmd(int id);

	/**
	 * 停止多画面发言人跟随即声控(VAC)
	 */
	public static native int ConfStopVacCmd();

	public static native int ConfStopVacCmd(int id);

	/**
	 * 启动会议讨论
	 */
	public static native int ConfStartDiscussCmd();

	public static native int ConfStartDiscussCmd(int id);

	/**
	 * 停止会议讨论
	 */
	public static native int ConfStopDiscussCmd();

	public static native int ConfStopDiscussCmd(int id);

	/**
	 * 更改广播模式
	 */
	public static native int ConfSwitchBroadCastStyleCmd(boolean bIsChairMan);

	/**
	 * bIsChairMan is a boolean, so this call can choose between exactly two broadcast styles.
	 */
	public static native int ConfSwitchBroadCastStyleCmd(boolean bIsChairMan, int id);

	/**
	 * 开始定制混音
	 */
	public static native int ConfStartCustomMixCmd(StringBuffer pData);

	/**
	 * The data for starting a custom mix, adding a member and removing a member all goes in a
	 * single StringBuffer; stopping takes nothing but the optional id.
	 */
	public static native int ConfStartCustomMixCmd(StringBuffer pData, int id);

	/**
	 * 停止定制混音
	 */
	public static native int ConfStopCustomMixCmd();

	public static native int ConfStopCustomMixCmd(int id);

	/**
	 * 定制混音添加成员
	 */
	public static native int ConfAddMixMemberCmd(StringBuffer pData);

	public static native int ConfAddMixMemberCmd(StringBuffer pData, int id);

	/**
	 * 删除定制混音某成员
	 */
	public static native int ConfRemoveMixMemberCmd(StringBuffer pData);

	public static native int ConfRemoveMixMemberCmd(StringBuffer pData, int id);

	/**
	 * 开始选看
	 */
	public static native int ConfSeeSpecTerCmd(StringBuffer pSeeMtList);

	/**
	 * The terminals to view go in pSeeMtList; ConfCancelSeeTerCmd further down takes no list.
	 */
	public static native int ConfSeeSpecTerCmd(StringBuffer pSeeMtList, int id);

	/**
	 * 切换选看通道
	 * 
	 * @param nSeeChanNo
	 *            要切换到的视频通道号
	 */
	public static native int SeeSpecTerChanCmd(StringBuffer pSeeMtList, int nSeeChanNo);

	/**
	 * In SeeSpecTerChanCmd(buf, 2, 7), 2 is nSeeChanNo and 7 binds to id, because the channel
	 * comes before the trailing int.
	 */
	public static native int SeeSpecTerChanCmd(StringBuffer pSeeMtList, int nSeeChanNo, int id);

	/**
	 * 打开或者关闭堆叠
	 */
	public static native int StackOnOff(boolean bEnable, int m_byEnable);

	/**
	 * Takes both a boolean and an int that are each named as an enable value; the native side
	 * decides how the two relate.
	 */
	public static native int StackOnOff(boolean bEnable, int m_byEnable, int id);

	/**
	 * 设置堆叠
	 * 
	 * @param bEnable
	 *            是否开启堆叠
	 * @param byStackNumber
	 *            堆叠的数量
	 */
	public static native int SetStack(boolean bEnable, int byStackNumber);

	/**
	 * byStackNumber is an int here, whereas ConfSetStackCmd above takes its count as a short and
	 * needs an explicit cast such as (short) 4, because Java does not narrow int arguments in
	 * method calls.
	 */
	public static native int SetStack(boolean bEnable, int byStackNumber, int id);

	/**
	 * 查询终端状态
	 */
	public static native int GetTerListStatusReq();

	/**
	 * The methods ending in Req take no buffer, so they return only an int to Java; matching Get
	 * methods with a StringBuffer parameter, such as GetConfVmpParam, are the calls with a buffer
	 * that native code can fill.
	 */
	public static native int GetTerListStatusReq(int id);

	/**
	 * 查询主席
	 */
	public static native int ConfWhoIsChairCmd();

	public static native int ConfWhoIsChairCmd(int id);

	/**
	 * 点名
	 */
	public static native int ConfRollcallCmd();

	public static native int ConfRollcallCmd(int id);

	/**
	 * 取消选看
	 */
	public static native int ConfCancelSeeTerCmd();

	public static native int ConfCancelSeeTerCmd(int id);

	/**
	 * 获取会议信息
	 */
	public static native int GetConfInfoReq();

	public static native int GetConfInfoReq(int id);

	/**
	 * 请求vip列表
	 */
	public static native int GetVipListReq();

	public static native int GetVipListReq(int id);

	/**
	 * 开启或者关闭远端录像
	 * 
	 * @param bRemoteRecode
	 *            true：开启;false：关闭
	 */
	public static native int ConfRemoteRecodeCmd(boolean bRemoteRecode);

	/**
	 * The boolean selects the action: true starts remote recording and false stops it.
	 */
	public static native int ConfRemoteRecodeCmd(boolean bRemoteRecode, int id);

	/**
	 * 开启定制vmp
	 */
	public static native int StartCustomVMPCmd(StringBuffer pData);

	/**
	 * The custom VMP group (start, stop, parameter request, set) is separate from the conference
	 * VMP group below, which has its own start, stop and set calls with the same argument shapes.
	 */
	public static native int StartCustomVMPCmd(StringBuffer pData, int id);

	/**
	 * 停止定制vmp
	 */
	public static native int StopCustomVMPCmd();

	public static native int StopCustomVMPCmd(int id);

	/**
	 * 请求定制vmp参数
	 */
	public static native int GetCustomVmpParamReq();

	public static native int GetCustomVmpParamReq(int id);

	/**
	 * 设置定制vmp
	 */
	public static native int SetCustomVMPParamCmd(StringBuffer pData);

	public static native int SetCustomVMPParamCmd(StringBuffer pData, int id);

	/**
	 * 开启vmp
	 */
	public static native int ConfStartConfVMPCmd(StringBuffer pData);

	public static native int ConfStartConfVMPCmd(StringBuffer pData, int id);

	/**
	 * 停止vmp
	 */
	public static native int ConfStopConfVMPCmd();

	public static native int ConfStopConfVMPCmd(int id);

	/**
	 * 设置vmp参数
	 */
	public static native int ConfSetConfVMPParamCmd(StringBuffer pData);

	/**
	 * Both set-parameter calls take a single StringBuffer, so the Java types do not stop
	 * conference VMP data from being passed to the custom call, or the reverse.
	 */
	public static native int ConfSetConfVMPParamCmd(StringBuffer pData, int id);

	/**
	 * 获取总会场数
	 */
	public static native int ConfGetTotalRoomNum();

	public static native int ConfGetTotalRoomNum(int id);

	/**
	 * 获取已用会场数
	 */
	public static native int ConfGetUsedRoomNum();

	/**
	 * The total and used room counts come back as the int result itself, with no buffer involved.
	 */
	public static native int ConfGetUsedRoomNum(int id);

	/**
	 * 获取当前双流发送状态
	 */
	public static native int GetCurAssSndVidStatus(StringBuffer param);

	/**
	 * Reads send status into the caller's buffer; ConfGetAssSndVidStatusReq further down takes no
	 * buffer.
	 */
	public static native int GetCurAssSndVidStatus(StringBuffer param, int id);

	/**
	 * 请求双流接收状态
	 */
	public static native int ConfGetAssRcvVidStatusReq();

	public static native int ConfGetAssRcvVidStatusReq(int id);

	/**
	 * 切换分辨率
	 */
	public static native int ConfAdjustH264Res(StringBuffer pBuf);

	public static native int ConfAdjustH264Res(StringBuffer pBuf, int id);

	/**
	 * 获取会议剩余时间
	 */
	public static native int ConfGetConfRemainTime();

	public static native int ConfGetConfRemainTime(int id);

	/**
	 * 获取会议详细信息
	 */
	public static native int GetConfDetialInfo(StringBuffer param);

	/**
	 * The buffer argument is the only channel besides the int result through which native code can
	 * return conference details to Java.
	 */
	public static native int GetConfDetialInfo(StringBuffer param, int id);

	/**
	 * 申请主席
	 */
	public static native int ConfApplyChairmanCmd();

	public static native int ConfApplyChairmanCmd(int id);

	/**
	 * 获取当前会议简要信息
	 */
	public static native int GetCurSimpConfInfo(StringBuffer param);

	public static native int GetCurSimpConfInfo(StringBuffer param, int id);

	/**
	 * 请求会议链路状态
	 */
	public static native int ConfGetConfLinkStateReq();

	public static native int ConfGetConfLinkStateReq(int id);

	/**
	 * 接受呼叫
	 */
	public static native int ConfAcceptCmd();

	public static native int ConfAcceptCmd(int id);

	/**
	 * 拒绝呼叫
	 */
	public static native int ConfRejectConfCmd();

	public static native int ConfRejectConfCmd(int id);

	/**
	 * 申请讲话
	 */
	public static native int ConfApplySpeakerCmd();

	public static native int ConfApplySpeakerCmd(int id);

	/**
	 * 授予某与会终端讲话
	 */
	public static native int ConfAccpetSpeakerCmd(StringBuffer pReq);

	/**
	 * A single StringBuffer names the terminal to be granted the floor, while ConfApplySpeakerCmd
	 * and ConfChairCancelSpeakerCmd take no data.
	 */
	public static native int ConfAccpetSpeakerCmd(StringBuffer pReq, int id);

	/**
	 * 取消讲话
	 */
	public static native int ConfChairCancelSpeakerCmd();

	public static native int ConfChairCancelSpeakerCmd(int id);

	/**
	 * 获取申请发言列表条数
	 */
	public static native int ConfGetApplySpeakerListCnt();

	/**
	 * Returns the count directly as an int, next to the list getter that fills a buffer from a
	 * given index.
	 */
	public static native int ConfGetApplySpeakerListCnt(int id);

	/**
	 * 获取申请发言列表
	 */
	public static native int ConfGetApplySpeakerList(int index, StringBuffer pList, int count);

	/**
	 * In this list getter the trailing int is named handle, not id; index comes before the buffer
	 * and count after it, as in ConfGetApplySpeakerList(index, buf, count).
	 */
	public static native int ConfGetApplySpeakerList(int index, StringBuffer pList, int count, int handle);

	/**
	 * 主席轮询
	 */
	public static native int ConfMtChairPollCmd(StringBuffer pList);

	public static native int ConfMtChairPollCmd(StringBuffer pList, int id);

	/**
	 * 获取当前轮询参数
	 */
	public static native int ConfGetCurPollParam(StringBuffer param);

	public static native int ConfGetCurPollParam(StringBuffer param, int id);

	/**
	 * 同意插话
	 */
	public static native int ConfAcceptChimeCmd(StringBuffer pList);

	public static native int ConfAcceptChimeCmd(StringBuffer pList, int id);

	/**
	 * 获取申请插话列表
	 */
	public static native int ConfGetApplyChimeInList(int index, StringBuffer pList, int count);

	/**
	 * Same argument order as the speaker list getter: index, buffer, count, then the optional
	 * handle.
	 */
	public static native int ConfGetApplyChimeInList(int index, StringBuffer pList, int count, int handle);

	/**
	 * 获取申请插话列表条数
	 */
	public static native int ConfGetApplyChaimeInListCnt();

	/**
	 * Spelled Chaime here, while the list getter just above is spelled Chime; the spelling must
	 * match exactly when calling.
	 */
	public static native int ConfGetApplyChaimeInListCnt(int id);

	/**
	 * 获取视频源终端
	 */
	public static native int ConfGetVideoSrcMt(StringBuffer param);

	public static native int ConfGetVideoSrcMt(StringBuffer param, int id);

	/**
	 * 获取别名信息
	 */
	public static native int ConfGetTerVidAliasCmd(StringBuffer pBuf);

	public static native int ConfGetTerVidAliasCmd(StringBuffer pBuf, int id);

	/**
	 * 查询离线用户
	 */
	public static native int ConfGetOffLineTerListReq();

	public static native int ConfGetOffLineTerListReq(int id);

	/**
	 * 查询在线用户
	 */
	public static native int ConfGetOnLineTerListReq();

	public static native int ConfGetOnLineTerListReq(int id);

	/**
	 * 通话状态
	 */
	public static native int ConfGetCurCallState(StringBuffer param);

	public static native int ConfGetCurCallState(StringBuffer param, int id);

	/**
	 * 单用户呼叫
	 */
	public static native int FxoMakeCallCmd(StringBuffer pBufMtInfo);

	public static native int FxoMakeCallCmd(StringBuffer pBufMtInfo, int id);

	/**
	 * 接受呼叫
	 */
	public static native int FxoAcceptCmd();

	public static native int FxoAcceptCmd(int id);

	/**
	 * 拒绝呼叫
	 */
	public static native int FxoRejectCmd();

	public static native int FxoRejectCmd(int id);

	/**
	 * 呼叫挂断
	 */
	public static native int FxoHangupCmd();

	public static native int FxoHangupCmd(int id);

	/**
	 * 选看画面合成
	 */
	public static native int ConfSelectVmpCmd(boolean bSelect);

	public static native int ConfSelectVmpCmd(boolean bSelect, int id);

	/**
	 * 修改VMP画面文字叠加
	 */
	public static native int ModifyVmpShowAliasCmd(boolean vmpShowAlias);

	public static native int ModifyVmpShowAliasCmd(boolean vmpShowAlias, int id);

	/**
	 * 请求正在观看的视频
	 */
	public static native int ConfGetVideoSeeingReq();

	public static native int ConfGetVideoSeeingReq(int id);

	/**
	 * 设置双流发送模式
	 */
	public static native int ConfSetAssStreamSendModCmd(int Audtype);

	public static native int ConfSetAssStreamSendModCmd(int Audtype, int id);

	/**
	 * 支持指定会场查询接口
	 */
	public static native int ConfGetSpecTerStatusCmd(StringBuffer pMt);

	public static native int ConfGetSpecTerStatusCmd(StringBuffer pMt, int id);

	/**
	 * 获取vip列表
	 */
	public static native int GetVipListCmd(StringBuffer pVipAdress);

	public static native int GetVipListCmd(StringBuffer pVipAdress, int id);

	/**
	 * 请求主席指定终端发送双流参数
	 */
	public static native int ConfChairSpecTerSendAssParamReq();

	public static native int ConfChairSpecTerSendAssParamReq(int id);

	/**
	 * 主席指定终端发送双流
	 */
	public static native int ConfChairSpecTerSendAssCmd(StringBuffer pSubDualInfo);

	public static native int ConfChairSpecTerSendAssCmd(StringBuffer pSubDualInfo, int id);

	/**
	 * 主席指定vip
	 */
	public static native int ChairSpecVipCmd(StringBuffer pData);

	public static native int ChairSpecVipCmd(StringBuffer pData, int id);

	/**
	 * 即时会议
	 */
	public static native int ConfAdHocCmd(StringBuffer pData);

	public static native int ConfAdHocCmd(StringBuffer pData, int id);

	/**
	 * 申请插话
	 */
	public static native int ConfApplyChimeCmd();

	public static native int ConfApplyChimeCmd(int id);

	/**
	 * 主席指定插话
	 */
	public static native int ConfChairSpecChimeCmd(StringBuffer pData);

	public static native int ConfChairSpecChimeCmd(StringBuffer pData, int id);

	/**
	 * 主席指定新主席
	 */
	public static native int ConfChairSpecNewChairCmd(StringBuffer pData);

	public static native int ConfChairSpecNewChairCmd(StringBuffer pData, int id);

	/**
	 * 主席指定发言人
	 */
	public static native int ConfChairSpecSpeakerCmd(StringBuffer pData);

	public static native int ConfChairSpecSpeakerCmd(StringBuffer pData, int id);

	/**
	 * 获取申请插话列表
	 */
	public static native int ConfGetApplyChaimeInList(int index, StringBuffer pList);

	/**
	 * Differs from ConfGetApplyChimeInList by one letter, and here the third int is id, not count:
	 * ConfGetApplyChaimeInList(0, buf, 5) passes 5 as id, while ConfGetApplyChimeInList(0, buf, 5)
	 * passes 5 as count.
	 */
	public static native int ConfGetApplyChaimeInList(int index, StringBuffer pList, int id);

	/**
	 * 获取申请主席列表
	 */
	public static native int ConfGetApplyChairmanList(int index, StringBuffer pList, int count);

	/**
	 * Follows the index, buffer, count, handle order of the other apply-list getters.
	 */
	public static native int ConfGetApplyChairmanList(int index, StringBuffer pList, int count, int handle);

	/**
	 * 获取申请主席列表条数
	 */
	public static native int ConfGetApplyChairmanListCnt();

	public static native int ConfGetApplyChairmanListCnt(int id);

	/**
	 * 请求双流发送状态
	 */
	public static native int ConfGetAssSndVidStatusReq();

	public static native int ConfGetAssSndVidStatusReq(int id);

	/**
	 * 获取主席
	 */
	public static native int ConfGetChairman(StringBuffer pBuf);

	public static native int ConfGetChairman(StringBuffer pBuf, int id);

	/**
	 * 获取会议详情
	 */
	public static native int ConfGetConfDetailCmd(StringBuffer pBuf);

	public static native int ConfGetConfDetailCmd(StringBuffer pBuf, int id);

	/**
	 * 请求会议信息
	 */
	public static native int ConfGetConfInfoCmd();

	public static native int ConfGetConfInfoCmd(int id);

	/**
	 * 获取会议列表
	 */
	public static native int ConfGetConfList(int type, StringBuffer pList, int index, int count);

	/**
	 * Puts type first, then the buffer, then index and count, which differs from the other list
	 * getters; in ConfGetConfList(1, buf, 0, 10, 3) the trailing 3 is the id.
	 */
	public static native int ConfGetConfList(int type, StringBuffer pList, int index, int count, int id);

	/**
	 * 获取会议列表条数
	 */
	public static native int ConfGetConfListCnt(int type);

	public static native int ConfGetConfListCnt(int type, int id);

	/**
	 * 请求会议列表
	 */
	public static native int ConfGetConfListReq(int type);

	/**
	 * The list, count and request calls all take the same leading int type, so a caller passes the
	 * same value to all three to refer to the same kind of list.
	 */
	public static native int ConfGetConfListReq(int type, int id);

	/**
	 * 获取与会终端列表
	 */
	public static native int ConfGetConfMtMember(StringBuffer pList, int index, int count);

	/**
	 * The buffer comes first, then index and count, whereas ConfGetConfMtMemberStatus puts index
	 * before the buffer; the two calls cannot be swapped just by changing the name.
	 */
	public static native int ConfGetConfMtMember(StringBuffer pList, int index, int count, int id);

	/**
	 * 获取与会终端条数
	 */
	public static native int ConfGetConfMtMemberCnt();

	public static native int ConfGetConfMtMemberCnt(int id);

	/**
	 * 获取与会终端状态列表
	 */
	public static native int ConfGetConfMtMemberStatus(int index, StringBuffer pList, int count);

	/**
	 * Order here is index, buffer, count, id, which matches the apply-list getters rather than
	 * ConfGetConfMtMember.
	 */
	public static native int ConfGetConfMtMemberStatus(int index, StringBuffer pList, int count, int id);

	/**
	 * 获取与会终端状态条数
	 */
	public static native int ConfGetConfMtMemberStatusCnt();

	public static native int ConfGetConfMtMemberStatusCnt(int id);

	/**
	 * 请求会场数
	 */
	public static native int ConfGetConfRoomNumCmd();

	public static native int ConfGetConfRoomNumCmd(int id);

	/**
	 * 请求vmp参数
	 */
	public static native int ConfGetConfVMPParamCmd();

	public static native int ConfGetConfVMPParamCmd(int id);

	/**
	 * 获取当前会议信息
	 */
	public static native int ConfGetCurConfInfo(StringBuffer param);

	public static native int ConfGetCurConfInfo(StringBuffer param, int id);

	/**
	 * 获取当前选看参数
	 */
	public static native int ConfGetCurViewTerParam(StringBuffer param);

	public static native int ConfGetCurViewTerParam(StringBuffer param, int id);

	/**
	 * 获取未接来电参数
	 */
	public static native int ConfGetMissedCallParam(StringBuffer param);

	public static native int ConfGetMissedCallParam(StringBuffer param, int id);

	/**
	 * 请求混音成员列表
	 */
	public static native int ConfGetMixMemberListReq();

	public static native int ConfGetMixMemberListReq(int id);

	/**
	 * 获取混音参数
	 */
	public static native int ConfGetMixParam(StringBuffer param);

	public static native int ConfGetMixParam(StringBuffer param, int id);

	/**
	 * 获取对端能力
	 */
	public static native int ConfGetPeerCapInfo(StringBuffer param);

	public static native int ConfGetPeerCapInfo(StringBuffer param, int id);

	/**
	 * 获取对端视频别名
	 */
	public static native int ConfGetPeerVideoAlias(StringBuffer param);

	public static native int ConfGetPeerVideoAlias(StringBuffer param, int id);

	/**
	 * 请求对端视频别名
	 */
	public static native int ConfGetPeerVideoAliasReq();

	public static native int ConfGetPeerVideoAliasReq(int id);

	/**
	 * 请求轮询参数
	 */
	public static native int ConfGetPollParamReq();

	public static native int ConfGetPollParamReq(int id);

	/**
	 * 获取正在轮询的终端
	 */
	public static native int ConfGetPollingMt(StringBuffer param);

	public static native int ConfGetPollingMt(StringBuffer param, int id);

	/**
	 * 是否断线重拨
	 */
	public static native boolean ConfGetRecallDial();

	/**
	 * Returns a boolean directly, so this query has no error code in its result.
	 */
	public static native boolean ConfGetRecallDial(int id);

	/**
	 * 获取被选看的终端
	 */
	public static native int ConfGetSeenMt(StringBuffer param);

	public static native int ConfGetSeenMt(StringBuffer param, int id);

	/**
	 * 获取本终端ID
	 */
	public static native int ConfGetSelfMtID(StringBuffer param);

	public static native int ConfGetSelfMtID(StringBuffer param, int id);

	/**
	 * 获取发言人
	 */
	public static native int ConfGetSpeaker(StringBuffer param);

	public static native int ConfGetSpeaker(StringBuffer param, int id);

	/**
	 * 请求选看参数
	 */
	public static native int ConfGetViewTerParamReq();

	public static native int ConfGetViewTerParamReq(int id);

	/**
	 * 是否正在呼叫
	 */
	public static native boolean ConfIsCalling();

	/**
	 * Like the other Is queries, the answer comes back as a boolean result rather than in a
	 * buffer.
	 */
	public static native boolean ConfIsCalling(int id);

	/**
	 * 主席是否选看指定终端双流
	 */
	public static native int ConfIsChairSeeSpecTerAss();

	/**
	 * Returns int, unlike IsConfChairSeeSpecTer and most Is queries here, which return boolean, so
	 * the result cannot be used directly as a Java condition.
	 */
	public static native int ConfIsChairSeeSpecTerAss(int id);

	/**
	 * 是否讨论模式
	 */
	public static native boolean ConfIsDiscussMode();

	public static native boolean ConfIsDiscussMode(int id);

	/**
	 * 是否加密会议
	 */
	public static native boolean ConfIsEncryptConf();

	public static native boolean ConfIsEncryptConf(int id);

	/**
	 * 是否在主席选看画面合成中
	 */
	public static native boolean ConfIsInChairSelVmp();

	public static native boolean ConfIsInChairSelVmp(int id);

	/**
	 * 是否在主席画面合成中
	 */
	public static native boolean ConfIsInChairVmp();

	public static native boolean ConfIsInChairVmp(int id);

	/**
	 * 是否在插话中
	 */
	public static native boolean ConfIsInChime();

	public static native boolean ConfIsInChime(int id);

	/**
	 * 是否在会议中
	 */
	public static native boolean ConfIsInConf();

	public static native boolean ConfIsInConf(int id);

	/**
	 * 是否在多点会议中
	 */
	public static native boolean ConfIsInMulConf();

	public static native boolean ConfIsInMulConf(int id);

	/**
	 * 是否在点对点会议中
	 */
	public static native boolean ConfIsInP2PConf();

	public static native boolean ConfIsInP2PConf(int id);

	/**
	 * 是否在声控(VAC)中
	 */
	public static native boolean ConfIsInVAC();

	public static native boolean ConfIsInVAC(int id);

	/**
	 * 选看指定终端双流
	 */
	public static native int ConfSeeSpecTerAss(StringBuffer pMt);

	/**
	 * Takes the terminal in a buffer; the IsConfChairSeeSpecTer and ConfIsChairSeeSpecTerAss
	 * queries take no terminal argument.
	 */
	public static native int ConfSeeSpecTerAss(StringBuffer pMt, int id);

	/**
	 * 撤销主席
	 */
	public static native int ConfWithDrawChairmanCmd();

	public static native int ConfWithDrawChairmanCmd(int id);

	/**
	 * 获取vmp参数
	 */
	public static native int GetConfVmpParam(StringBuffer param);

	public static native int GetConfVmpParam(StringBuffer param, int id);

	/**
	 * 获取当前双流接收状态
	 */
	public static native int GetCurAssRcvVidStatus(StringBuffer param);

	public static native int GetCurAssRcvVidStatus(StringBuffer param, int id);

	/**
	 * 获取当前备用云录像状态
	 */
	public static native boolean GetCurSpareCloudRecordState();

	/**
	 * A boolean read of the spare cloud recording state; GetSpareCloudRecordStateReq just below is
	 * the int-returning request with the matching name.
	 */
	public static native boolean GetCurSpareCloudRecordState(int id);

	/**
	 * 获取定制vmp参数
	 */
	public static native int GetCustomVmpParam(StringBuffer param);

	public static native int GetCustomVmpParam(StringBuffer param, int id);

	/**
	 * 请求备用云录像状态
	 */
	public static native int GetSpareCloudRecordStateReq();

	public static native int GetSpareCloudRecordStateReq(int id);

	/**
	 * 主席是否选看指定终端
	 */
	public static native boolean IsConfChairSeeSpecTer();

	public static native boolean IsConfChairSeeSpecTer(int id);

	/**
	 * 是否在定制vmp中
	 */
	public static native boolean IsConfInCustomVmp();

	public static native boolean IsConfInCustomVmp(int id);

	/**
	 * 是否在轮询中
	 */
	public static native boolean IsConfInPoll();

	public static native boolean IsConfInPoll(int id);

	/**
	 * 是否定制混音
	 */
	public static native boolean IsCustomMix();

	/**
	 * Each of these Is queries takes no input beyond the optional id.
	 */
	public static native boolean IsCustomMix(int id);

	/**
	 * 关闭主视频
	 */
	public static native int MainVideoOff();

	/**
	 * Takes no channel or terminal argument, so the call does not say which source's main video is
	 * switched off.
	 */
	public static native int MainVideoOff(int id);

}
