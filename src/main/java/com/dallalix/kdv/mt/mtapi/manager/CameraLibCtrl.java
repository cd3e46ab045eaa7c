package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.CameraCtrl;
import com.pc.utils.log.PcLog;

/**
 * 该类主要是向 CameraCtrl 提供服务调用。
 * @ClassName: CameraLibCtrl
 */
public class CameraLibCtrl {
	/**
	 * <p> 请求摄像头预置位置信息 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bSava  是否是摄像头预置位(TRUE:摄像头预置位，FALSE：会议预置位)
	 * @param[in] byIndex  位置
	 */
	public static int cameraPresetReq(int nVideoIndex, boolean bSava, byte byIndex) {

		// byIndex is a signed Java byte, so only -128 to 127 can be passed. A larger number
		// arrives wrapped to a negative value.
		return CameraCtrl.CameraPresetReq(nVideoIndex, bSava, byIndex);
	}

	/**
	 * <p>摄像头旋转</p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] nDir  旋转方向
	 * @param[in] nAction  按下或抬起执行
	 */
	public static int CameraPantiltCmd(int nVideoIndex, int nDir, byte nAction) {

		return CameraCtrl.CameraPantiltCmd(nVideoIndex, nDir, nAction);
	}

	/**
	 * <p> 控制摄像头聚焦 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bFar  调整远近焦
	 * @param[in] nAction  按下或抬起执行
	 */
	public static int cameraFocusCmd(int nVideoIndex, boolean bFar, int nAction) {

		return CameraCtrl.CameraFocusCmd(nVideoIndex, bFar, nAction);
	}

	/**
	 * <p> 自动聚焦 </p>
	 * @param[in] nVideoIndex  视频源索引
	 */
	public static int cameraAutoFocusCmd(int nVideoIndex) {

		return CameraCtrl.CameraAutoFocusCmd(nVideoIndex);
	}

	/**
	 * <p> 调整视角 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bZoomOut  调整远近
	 * @param[in] nAction  按下或抬起执行
	 */
	public static int cameraZoomCmd(int nVideoIndex, boolean bZoomOut, int nAction) {

		return CameraCtrl.CameraZoomCmd(nVideoIndex, bZoomOut, nAction);
	}

	/**
	 * <p> 调整摄像头亮度 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bBrightenUp  调亮或调暗
	 * @param[in] nAction  按下或抬起执行
	 */
	public static int CameraBrightCmd(int nVideoIndex, boolean bBrightenUp, int nAction) {

		return CameraCtrl.CameraBrightCmd(nVideoIndex, bBrightenUp, nAction);
	}

	/**
	 * <p> 调整背光补偿 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bOn  是否打开背光补偿  TRUE打开 FALSE关闭
	 */
	public static int cameraBackLightCmd(int nVideoIndex, boolean bOn) {

		return CameraCtrl.CameraBackLightCmd(nVideoIndex, bOn);
	}

	/**
	 * <p> 摄像头升级 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] strbufCameraUpgrade  升级文件绝对路径
	 */
	public static int cameraUpgradeCmd(int nVideoIndex, String strbufCameraUpgrade) {

		// The path must not be null, because new StringBuffer(null) throws NullPointerException.
		return CameraCtrl.CameraUpgradeCmd(nVideoIndex, new StringBuffer(strbufCameraUpgrade));
	}

	/**
	 * <p> 请求摄像头版本号  </p>
	 * @param[in] nVideoIndex  视频源索引
	 */
	public static int cameraVersionReq(int nVideoIndex) {

		return CameraCtrl.CameraVersionReq(nVideoIndex);
	}

	/**
	 * <p> 远端摄像头聚焦 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bNearFocus  聚焦（TRUE近焦 FALSE远焦）
	 * @param[in] nAction  事件
	 * @param[in] strMtId  命令发出方号码
	 */
	public static int feccCameraFocusCmd(int nVideoIndex, boolean bNearFocus, int nAction, String strMtId) {

		// strMtId must not be null for any of the strMtId overloads in this class, because each
		// wraps it in a new StringBuffer.
		return CameraCtrl.FeccCameraFocusCmd(nVideoIndex, bNearFocus, nAction, new StringBuffer(strMtId));
	}

	/**
	 * <p> 远端摄像头聚焦 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bNearFocus  聚焦（TRUE近焦 FALSE远焦）
	 * @param[in] nAction  事件
	 */
	public static int feccCameraFocusCmd(int nVideoIndex, boolean bNearFocus, int nAction) {

		return CameraCtrl.FeccCameraFocusCmd(nVideoIndex, bNearFocus, nAction);
	}

	/**
	 * <p> 远端摄像头自动聚焦 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] strMtId  命令发出方号码
	 */
	public static int feccCameraAutoFocusCmd(int nVideoIndex, String strMtId) {

		return CameraCtrl.FeccCameraAutoFocusCmd(nVideoIndex, new StringBuffer(strMtId));
	}

	/**
	 * <p> 远端摄像头自动聚焦 </p>
	 * @param[in] nVideoIndex  视频源索引
	 */
	public static int feccCameraAutoFocusCmd(int nVideoIndex) {
		if (PcLog.isPrint) PcLog.v("feccCameraAutoFocusCmd","摄像头自动聚焦");
		// The overload without strMtId passes the literal 1 as the last argument in place of a
		// number buffer.
		return CameraCtrl.FeccCameraAutoFocusCmd(nVideoIndex,  1);
	}

	/**
	 * <p> 摄像视野 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bZoonmIn  TRUE= 放大 /FALSE=缩小
	 * @param[in] nAction  事件
	 * @param[in] strMtId  命令发出方号码
	 */
	public static int feccCameraZoomCmd(int nVideoIndex, boolean bZoonmIn, int nAction, String strMtId) {

		return CameraCtrl.FeccCameraZoomCmd(nVideoIndex, bZoonmIn, nAction, new StringBuffer(strMtId));
	}

	/**
	 * <p> 摄像视野 </p>
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bZoonmIn  TRUE= 放大 /FALSE=缩小
	 * @param[in] nAction  事件
	 */
	public static int feccCameraZoomCmd(int nVideoIndex, boolean bZoonmIn, int nAction) {
        if (PcLog.isPrint) PcLog.v("feccCameraAutoFocusCmd","摄像视野  TRUE= 放大 /FALSE=缩小:" + bZoonmIn);
		// Like the auto-focus overload, this one passes the literal 1 where the strMtId variant
		// passes a buffer.
		return CameraCtrl.FeccCameraZoomCmd(nVideoIndex, bZoonmIn, nAction, 1);
	}

	/**
	 *<p> 摄像头亮度 </p> 
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bLight  TRUE= 调亮 /FALSE=调暗
	 * @param[in] nAction  事件
	 * @param strMtId 命令发出方号码
	 */
	public static int feccCameraBrightCmd(int nVideoIndex, boolean bLight, int nAction, String strMtId) {

		return CameraCtrl.FeccCameraBrightCmd(nVideoIndex, bLight, nAction, new StringBuffer(strMtId));
	}

	/**
	 *<p> 摄像头亮度 </p> 
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] bLight  TRUE= 调亮 /FALSE=调暗
	 * @param[in] nAction  事件
	 */
	public static int feccCameraBrightCmd(int nVideoIndex, boolean bLight, int nAction) {

		return CameraCtrl.FeccCameraBrightCmd(nVideoIndex, bLight, nAction);
	}

	/**
	 *<p> 预置位设置(保存/删除) </p> 
	 * @param[in] bSave  TRUE=设置 /FALSE= 删除
	 * @param[in] byIndex  所要设置/删除的预置位编号
	 * @param[in] strMtId  命令发出方号码
	 */
	public static int feccCameraPresetCmd(boolean bSave, byte byIndex, String strMtId) {

		// byIndex is signed, so preset numbers above 127 cannot be sent unwrapped.
		return CameraCtrl.FeccCameraPresetCmd(bSave, byIndex, new StringBuffer(strMtId));
	}
	/**
	 *<p> 预置位设置(保存/删除) </p> 
	 * @param[in] bSave  TRUE=设置 /FALSE= 删除
	 * @param[in] byIndex  所要设置/删除的预置位编号
	 */
	public static int feccCameraPresetCmd(boolean bSave, byte byIndex) {

		return CameraCtrl.FeccCameraPresetCmd(bSave, byIndex);
	}

	/**
	 *<p> 摄像头移动 </p> 
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] nDirection  移动方向
	 * @param[in] nAction  事件
	 * @param[in] strMtId  命令发出方号码
	 */
	public static int feccCameraPantiltCmd(int nVideoIndex, int nDirection, int nAction, String strMtId) {

		return CameraCtrl.FeccCameraPantiltCmd(nVideoIndex, nDirection, nAction, new StringBuffer(strMtId));
	}

	/**
	 *<p> 摄像头移动 </p> 
	 * @param[in] nVideoIndex  视频源索引
	 * @param[in] nDirection  移动方向
	 * @param[in] nAction  事件
	 */
	public static int feccCameraPantiltCmd(int nVideoIndex, int nDirection, int nAction) {
		 if (PcLog.isPrint) PcLog.v("feccCameraPantiltCmd","摄像头移动"+nDirection);
		// The fixed 1 is used here as well when no strMtId is given.
		return CameraCtrl.FeccCameraPantiltCmd(nVideoIndex, nDirection, nAction, 1);
	}

	/**
	 * <p> 选择特定视频输入 </p>
	 * @param[in] nComIndex  源索引
	 * @param[in] byVideoIndex 视频源索引
	 * @param[in] strMtId  命令发出方号码
	 */
	public static int feccVideoSourceSelCmd(int nComIndex, byte byVideoIndex, String strMtId) {

		return CameraCtrl.FeccVideoSourceSelCmd(nComIndex, byVideoIndex, new StringBuffer(strMtId));
	}

	/**
	 * <p> 选择特定视频输入 </p>
	 * @param[in] nComIndex  源索引
	 * @param[in] byVideoIndex 视频源索引
	 */
	public static int feccVideoSourceSelCmd(int nComIndex, byte byVideoIndex) {

		return CameraCtrl.FeccVideoSourceSelCmd(nComIndex, byVideoIndex);
	}

	/**
	 * <p>请求摄像头类型能力集(外设配置)</p>
	 */
	public static int getCameraTypeCapsetReq(){
		return CameraCtrl.GetCameraTypeCapsetReq();
	}

	/**
	 * <p>获取摄像头类型能力集(外设配置)</p>
	 * @param[in] strCameraList  摄像头列表
	 */
	public static int getCameraTypeList(StringBuffer strCameraList){
		// Native code writes the list directly into strCameraList.
		return CameraCtrl.GetCameraTypeList(strCameraList);
	}

	/**
	 *<p> 请求摄像头类型预置位图片 </p>
	 * @param[in] nVideoIndex  视频源索引
	 */
	public static int queryCameraPresetPicReq(int nVideoIndex){
		return CameraCtrl.QueryCameraPresetPicReq(nVideoIndex);
	}

	/**
	 *<p> 设置摄像头控制权 </p>
	 * @param nCtrlOwner  控制方
	 */
	public static int setCamCtrlSite(int nCtrlOwner){
		return CameraCtrl.SetCamCtrlSite(nCtrlOwner);
	}

	/**
	 *<p> 获取摄像头控制权 </p>
	 * @param strbufJsonCfg  Json 数据
	 */
	public static int getCamCtrlSite(StringBuffer strbufJsonCfg){
		// Native code writes the result directly into strbufJsonCfg.
		return CameraCtrl.GetCamCtrlSite(strbufJsonCfg);
	}
}
