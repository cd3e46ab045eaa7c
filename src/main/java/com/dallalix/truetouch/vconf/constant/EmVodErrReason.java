/*
 * Lists error codes returned by the video-on-demand and recording service, and looks up a
 * localized message for each one. The codes are explicit and not contiguous: they jump from 2 to
 * 5, from 50 to 101, and from 260 to 24102. Lookups must therefore use value, not ordinal().
 * Messages live in Android string resources whose names are the prefix "live_emVodErrReason_"
 * followed by the numeric code. A code with no matching resource gives the empty default instead
 * of an exception.
 */
package com.dallalix.truetouch.vconf.constant;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouchlibs.R;
import com.pc.utils.resource.PcResourceUtils;

public enum EmVodErrReason {
	
	emNoErr_Api(0), //< 无错误
	emUnknown_Api(1), //< 未知错误
	emSQLError_Api(2), //< 数据库操作错误
	emPswErr_Api(5), //< 密码错误
	emUserNoExis_Api(6), //< 用户不存在
	emUserExis_Api(7), //< 用户已存在
	emInError_Api(8), //< 输入参数错误
	emNoPermission_Api(9), //< 操作权限不够
	emUserInvalid_Api(10), //< 用户无效
	emNameEmpty_Api(15), //< 名称为空
	emUserGExis_Api(16), //< 用户组已存在
	emNoResult_Api(17), //< 没有查询结果
	emUserMax_Api(18), //< 用户上限
	emUserDomainMax_Api(19), //< 用户组上限
	emFolderExis_Api(30), //< 已存在同名文件夹
	emFolderMax_Api(31), //< 文件夹数量达到上限
	emProgramNoExis_Api(32), //< 不存在点播条目
	emProgramExis_Api(33), //< 点播条目已存在
	emPrgRelease_Api(34), //< 点播条目正在被发布
	emSeializeFail_Api(40), //< 序列化失败
	emParseFail_Api(41), //< 解析失败
	emTooLarge_Api(42), //< 消息过大
	emResTimeErr_Api(43), 
	emResRoomMax_Api(44), 
	emSystemResponseTimeOut_Api(45),   
	emUserNameOrPwdInvalid_Api(46), // SSO 用户名或者密码错误
	emConnectSsoFail_Api(47),  
	emTokenInvalid_Api(48), //< SSO 销毁token 失败
	emNoLoginVrsRight_Api(49), // 没登陆录播的权限，即是用SSO用的账号登陆成功,但没有登陆录播的权限
	emSysDebugErr_Api(50), //< 系统调试状态，禁止操作
	emReadASFErr_Api(101), //文件读取失败，可能文件已经被破坏
	emSysCfgExpShErr_Api(120),
	emSysCfgImpShErr_Api(121),
	emKDVLogExpShErr_Api(122),
	emUpgradeAppShErr_Api(123),
	emBeyondMaxResRoomErr_Api(200),
	emMaxRecRoom_Api(250), //< 达到最大录制数量
	emMaxPlayRoom_Api(260), //< 达到最大播放数量
	emRPResNotEnough_Api(24102), //< 资源不足
	emFileNameInvalid_Api(24103), //< 文件名称非法
	emInteriorError_Api(24104), //< 流媒体服务器内部错误
	emFileExist_Api(24105), //< 文件已存在
	emFileNotExist_Api(24106), //< 文件不存在
	emCapSetNotEnough_Api(24107), //< 能力集不足
	emRPRoomExist_Api(24202), //< 录制房间已存在
	emRPRoomNotExist_Api(24203), //< 录制房间不存在
	emRPRoomIsFull_Api(24204), //< 录制房间已满
	emRPNotEnoughLiveRes_Api(24205), //< 转码、录制资源不足
	emRPStateError_Api(24206), //< 状态错误
	emRPBrdNotExist_Api(24302), //< 直播不存在
	emRPBrdExist_Api(24303), //< 直播已存在
	emRPCreateBrdFailed_Api(24304), //< 创建直播失败
	emRPLiveNotStarted_Api(24305), //< 直播未开始
	emRPLiveIsEnd_Api(24306), //< 直播已结束
	emUploadParmErr_Api(24402), //< 上传文件携带的参数有问题
	emUploadFileNameErr_Api(24403), //< 上传文件名错误
	emWriteFileToLocalFail_Api(24404), //< 写文件到本地失败
	emUploadFileAttributeErr_Api(24405), //< 上传文件属性错误
	
	;

    /**
     * The numeric code used both for matching and for building the resource key.
     */
    public int value;

    private EmVodErrReason(int intValue) {
	      value = intValue;
	}
    
    /**
     * Returns an empty string for a null constant; otherwise it delegates with the constant's
     * numeric code.
     */
    public static String getVodErrReason(Context context, EmVodErrReason errorCode) {
       if (errorCode == null) {
          return "";
        }
        return getVodErrReason(context, errorCode.value);
    }
   
    /**
     * Builds the key from the raw code. For example, emPswErr_Api has value 5, so the key is
     * "live_emVodErrReason_5", which is resolved against R.string through the application context
     * from TTBaseApplicationImpl. Any int is accepted, including codes with no constant.
     */
    public static String getVodErrReason(Context context, int errorCode) {
        String errorKey = "live_emVodErrReason_" + errorCode;
        return PcResourceUtils.getStringByKey(TTBaseApplicationImpl.getContext(), R.string.class, errorKey, "");
    }
}
