package com.dallalix.kdv.mt.mtapi;

/**
 *         关于镜头操作的接口(操作本地摄像头或则外置FECC摄像头均在该类中实现)
 */
public class CameraCtrl {
	/**
	 * Private so the class is never instantiated. The forms without nDemo are separate native
	 * entry points, not Java wrappers that forward to the nDemo forms, so each needs its own
	 * native implementation.
	 */
	private CameraCtrl() {
	}

	/**
	 * Empty; running this class does nothing.
	 */
	public static void main(String[] args) {
	}

	/*================== mt2mcu=======================*/

	/**
	 * FUNCTION: 设置当前控制哪路摄像头;
	 * 
	 * @param[in ] emCamCtrlTarget = EMLOCALCAP 表示当前主视频、双流视频源为本地主视频源
	 *             emCamCtrlTarget = EMVGACAP 表示当前主视频为本地主视频源，双流视频源为VGA视频源
	 * @return 该接口有返回值，返回给mtsvc的只有成功和失败;
	 * 
	 * @note 需要转发到终端服务执行。
	 */
	public static native int SetCamCtrlSite(int camCtrlTarget, int nDemo);

	/**
	 * FUNCTION: 设置当前控制哪路摄像头;
	 * 
	 * @param[in ] emCamCtrlTarget = EMLOCALCAP 表示当前主视频、双流视频源为本地主视频源
	 *             emCamCtrlTarget = EMVGACAP 表示当前主视频为本地主视频源，双流视频源为VGA视频源
	 * @return 该接口有返回值，返回给mtsvc的只有成功和失败;
	 * 
	 * @note 需要转发到终端服务执行。
	 */
	public static native int SetCamCtrlSite(int camCtrlTarget);

	/**
	 * FUNCTION: 当前给哪路摄像头发送各种指令;
	 * 
	 * @param[in ] emCamCtrlTarget = EMLOCALCAP 表示当前主视频、双流视频源为本地主视频源
	 *             emCamCtrlTarget = EMVGACAP 表示当前主视频为本地主视频源，双流视频源为VGA视频源
	 *             emCamCtrlTarget = EMAUXVCAP 表示当前主视频为VGA视频源，双流视频源为本地主视频源
	 * @note 需要转发到终端服务执行，该接口的执行结果为返回TCamControl结构体。
	 */
	public static native int GetCamCtrlSite(StringBuffer camCtrlTarget, int nDemo);

	/**
	 * FUNCTION: 当前给哪路摄像头发送各种指令;
	 * 
	 * @param[in ] emCamCtrlTarget = EMLOCALCAP 表示当前主视频、双流视频源为本地主视频源
	 *             emCamCtrlTarget = EMVGACAP 表示当前主视频为本地主视频源，双流视频源为VGA视频源
	 *             emCamCtrlTarget = EMAUXVCAP 表示当前主视频为VGA视频源，双流视频源为本地主视频源
	 * @note 需要转发到终端服务执行，该接口的执行结果为返回TCamControl结构体。
	 */
	public static native int GetCamCtrlSite(StringBuffer camCtrlTarget);

	/**
	 * FUNCTION: 摄像头控制左右移动命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] wDirection 移动方向;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraPantiltCmd(int wCamId, int wDirection, int wSpeed, int nDemo);

	/**
	 * FUNCTION: 摄像头控制左右移动命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] wDirection 移动方向;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraPantiltCmd(int wCamId, int wDirection, int wSpeed);

	/**
	 * FUNCTION: 摄像头变焦命令(光学);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bZoomIn 是否为拉近;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraZoomCmd(int wCamId, boolean bZoomIn, int wSpeed, int nDemo);

	/**
	 * FUNCTION: 摄像头变焦命令(光学);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bZoomIn 是否为拉近;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraZoomCmd(int wCamId, boolean bZoomIn, int wSpeed);

	/**
	 * FUNCTION: 摄像头开启后自动聚焦命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraAutoFocusCmd(int wCamId, int nDemo);

	/**
	 * FUNCTION: 摄像头开启后自动聚焦命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraAutoFocusCmd(int wCamId);

	/**
	 * FUNCTION: 摄像头定焦/变焦命令(光学);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bForward 是否为变焦;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraFocusCmd(int wCamId, boolean bForward, int wSpeed, int nDemo);

	/**
	 * FUNCTION: 摄像头定焦/变焦命令(光学);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bForward 是否为变焦;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraFocusCmd(int wCamId, boolean bForward, int wSpeed);

	/**
	 * FUNCTION: 打开或关闭摄像头的逆光补偿效果;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bEnable 是否开启;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraBackLightCmd(int wCamId, boolean bEnable, int nDemo);

	/**
	 * FUNCTION: 打开或关闭摄像头的逆光补偿效果;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bEnable 是否开启;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraBackLightCmd(int wCamId, boolean bEnable);

	/**
	 * FUNCTION: 摄像头调整亮度(仅限网络摄像头使用);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bCameraUpBrightness 是否开启;
	 * @param[in ] wLevel 亮度级别.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraBrightCmd(int wCamId, boolean bCameraUpBrightness, int wLevel, int nDemo);

	/**
	 * FUNCTION: 摄像头调整亮度(仅限网络摄像头使用);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bCameraUpBrightness 是否开启;
	 * @param[in ] wLevel 亮度级别.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraBrightCmd(int wCamId, boolean bCameraUpBrightness, int wLevel);

	/**
	 * FUNCTION: 摄像头设置和调用预置位命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bSet 设置还是调用预置位;
	 * @param[in ] wPresetSn 预置位的编号ID.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraPresetReq(int wCamId, boolean bSet, byte wPresetSn, int nDemo);

	/**
	 * FUNCTION: 摄像头设置和调用预置位命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bSet 设置还是调用预置位;
	 * @param[in ] wPresetSn 预置位的编号ID.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraPresetReq(int wCamId, boolean bSet, byte wPresetSn);

	/**
	 * FUNCTION: 获取摄像头的版本号(目前仅针对主摄像头);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraVersionReq(int wCamId, int nDemo);

	/**
	 * FUNCTION: 获取摄像头的版本号(目前仅针对主摄像头);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraVersionReq(int wCamId);

	/**
	 * FUNCTION: 摄像头升级命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] szFileName 请求镜像升级时需要携带的镜像文件名称.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraUpgradeCmd(int wCamId, StringBuffer szFileName, int nDemo);

	/**
	 * FUNCTION: 摄像头升级命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] szFileName 请求镜像升级时需要携带的镜像文件名称.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int CameraUpgradeCmd(int wCamId, StringBuffer szFileName);

	/*================= mt2mcu =======================*/

	/**
	 * FUNCTION: 摄像头定焦/变焦命令(光学);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bForward 是否为变焦;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccCameraFocusCmd(int wCamId, boolean bForward, int wSpeed, StringBuffer feccResult, int nDemo);

	/**
	 * Same command as above without the trailing int. Since the name is overloaded, the JNI symbol
	 * encodes the full argument list, so changing any parameter type here makes the call fail with
	 * UnsatisfiedLinkError.
	 */
	public static native int FeccCameraFocusCmd(int wCamId, boolean bForward, int wSpeed, StringBuffer feccResult);

	/**
	 * Omits feccResult, so the caller receives only the int return value.
	 */
	public static native int FeccCameraFocusCmd(int wCamId, boolean bForward, int wSpeed, int nDemo);

	/**
	 * Bare form, with no result buffer and no trailing int.
	 */
	public static native int FeccCameraFocusCmd(int wCamId, boolean bForward, int wSpeed);

	/**
	 * FUNCTION: 摄像头变焦命令(光学);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bZoomIn 是否为拉近;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccCameraZoomCmd(int wCamId, boolean bZoomIn, int wSpeed, StringBuffer feccResult, int nDemo);

	/**
	 * Like FeccCameraFocusCmd, four overloads cover each mix of feccResult and nDemo; Java picks
	 * one by argument count and types.
	 */
	public static native int FeccCameraZoomCmd(int wCamId, boolean bZoomIn, int wSpeed, StringBuffer feccResult);

	/**
	 * No feccResult; only the int return value comes back.
	 */
	public static native int FeccCameraZoomCmd(int wCamId, boolean bZoomIn, int wSpeed, int nDemo);

	public static native int FeccCameraZoomCmd(int wCamId, boolean bZoomIn, int wSpeed);

	/**
	 * FUNCTION: 摄像头左右移动命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] wDirection 移动方向;
	 * @param[in ] wSpeed 移动速度;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccCameraPantiltCmd(int wCamId, int wDirection, int wSpeed, StringBuffer feccResult, int nDemo);

	/**
	 * wDirection is a plain int with no range check on the Java side, so any value goes straight
	 * to the native code.
	 */
	public static native int FeccCameraPantiltCmd(int wCamId, int wDirection, int wSpeed, StringBuffer feccResult);

	public static native int FeccCameraPantiltCmd(int wCamId, int wDirection, int wSpeed, int nDemo);

	/**
	 * Shortest form; the caller gets nothing but the int result.
	 */
	public static native int FeccCameraPantiltCmd(int wCamId, int wDirection, int wSpeed);

	/**
	 * FUNCTION: 摄像头开启后自动聚焦命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccCameraAutoFocusCmd(int wCamId, StringBuffer feccResult, int nDemo);

	/**
	 * Only the camera id and buffer are passed; autofocus takes no speed or direction.
	 */
	public static native int FeccCameraAutoFocusCmd(int wCamId, StringBuffer feccResult);

	public static native int FeccCameraAutoFocusCmd(int wCamId, int nDemo);

	public static native int FeccCameraAutoFocusCmd(int wCamId);

	/**
	 * FUNCTION: 摄像头调整亮度(仅限网络摄像头使用);
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bCameraUpBrightness 是否开启;
	 * @param[in ] wLevel 亮度级别.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccCameraBrightCmd(int wCamId, boolean bCameraUpBrightness, int wLevel, StringBuffer feccResult, int nDemo);

	/**
	 * wLevel is a plain int, and no range is enforced before the native call.
	 */
	public static native int FeccCameraBrightCmd(int wCamId, boolean bCameraUpBrightness, int wLevel, StringBuffer feccResult);

	public static native int FeccCameraBrightCmd(int wCamId, boolean bCameraUpBrightness, int wLevel, int nDemo);

	public static native int FeccCameraBrightCmd(int wCamId, boolean bCameraUpBrightness, int wLevel);

	/**
	 * FUNCTION: feccPreset命令;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @param[in ] bSet 设置还是调用预置位;
	 * @param[in ] wPresetSn 预置位的编号ID.
	 * @return 成功或失败。
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccCameraPresetCmd(boolean bSet, byte wPresetSn, StringBuffer feccResult, int nDemo);

	/**
	 * Unlike the other Fecc commands, no camera id is passed. wPresetSn is a signed Java byte with
	 * range -128 to 127, so preset 200 must be passed as (byte) 200, which is -56.
	 */
	public static native int FeccCameraPresetCmd(boolean bSet, byte wPresetSn, StringBuffer feccResult);

	public static native int FeccCameraPresetCmd(boolean bSet, byte wPresetSn, int nDemo);

	/**
	 * The same byte range applies: values above 127 need a cast and arrive negative.
	 */
	public static native int FeccCameraPresetCmd(boolean bSet, byte wPresetSn);

	/**
	 * FUNCTION: 请求预置位列表;
	 * 
	 * @param[in ] wCamId 控制哪路摄像头;
	 * @return 成功或失败;
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int QueryCameraPresetPicReq(int wCamId, int nDemo);

	/**
	 * Separate native entry point without nDemo, not a forwarding wrapper.
	 */
	public static native int QueryCameraPresetPicReq(int wCamId);

	/**
	 * FUNCTION: 设置摄像头信号;
	 * 
	 * @param[in ] wCamId 摄像头ID;
	 * @param[in ] cByteActiveCameraId 目标摄像头ID.
	 * @return 成功或失败;
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int FeccVideoSourceSelCmd(int wCamId, byte cByteActiveCameraId, StringBuffer feccResult, int nDemo);

	/**
	 * cByteActiveCameraId is a signed byte, so ids above 127 wrap; for example (byte) 130 is -126.
	 */
	public static native int FeccVideoSourceSelCmd(int wCamId, byte cByteActiveCameraId, StringBuffer feccResult);

	public static native int FeccVideoSourceSelCmd(int wCamId, byte cByteActiveCameraId, int nDemo);

	public static native int FeccVideoSourceSelCmd(int wCamId, byte cByteActiveCameraId);

	/**
	 * FUNCTION: 获取摄像头支持类型;
	 * 
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int GetCameraTypeCapsetReq(int nDemo);

	/**
	 * FUNCTION: 获取摄像头支持类型;
	 * 
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int GetCameraTypeCapsetReq();

	/**
	 * FUNCTION: 获取摄像头支持类型通知信息;
	 * 
	 * @param[in ] dwCamId 摄像头ID;
	 * @param[in ] cMsg 所有摄像头的支持类型.
	 * @note 需要转发到终端服务/公共线程执行。
	 */
	public static native int GetCameraTypeList(StringBuffer cameraTypeNtfInfo, int nDemo);

	/**
	 * cameraTypeNtfInfo is a mutable StringBuffer, so any change made by the native side is seen
	 * through the caller's own reference.
	 */
	public static native int GetCameraTypeList(StringBuffer cameraTypeNtfInfo);
}
