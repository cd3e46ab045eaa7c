package com.dallalix.kdv.mt.mtapi.manager;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.VncCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TNetAddr;
import com.dallalix.truetouch.vconf.bean.statistics.TCodecPackStat;

/**
 * Pass-through wrappers over VncCtrl for the PC auxiliary stream. Bean arguments are turned into
 * JSON with Gson before the call.
 */
public class VncLibCtrl {

    /*****************PC辅流接口*****************/
    /**
     * 发起pc辅流发送参数请求
     * @return <=0:失败    >0:成功
     */
    public static int vNCGetAssSndVidStatusReq() {
        return VncCtrl.VNCGetAssSndVidStatusReq();
    }

    /**
    * 获取pc辅流发送参数 
    * @return json数据
    */
    public static String vNCGetAssSndVidStatus() {
        return VncCtrl.VNCGetAssSndVidStatus();
    }

    /**
    * 发起PC辅流接收参数请求 
    * @return 底层返回的字符串
    */
    public static String vNCGetAssRcvVidStatusReq() {
        // Unlike the other request methods, this returns the String from VncCtrl rather than an
        // int status.
        return VncCtrl.VNCGetAssRcvVidStatusReq();
    }
    /**
     * 获取PC辅流接收参数 
     * @return json数据
     */
     public static String vNCGetAssRcvVidStatus() {
         return VncCtrl.VNCGetAssRcvVidStatus();
     }

    /**
    * 发起辅流RTCP参数请求.
    * @param strPcRtcp:参数内容.strPcRtcp的json表示为：  TNetAddr
    * @param bStart:开始或停止 
    * @return <=0:失败    >0:成功
    */
    public static int VNCSndPcAssStreamReq(TNetAddr strPcRtcp, boolean bStart) {
        // A null strPcRtcp becomes the JSON text null, which is passed on as is.
        return VncCtrl.VNCSndPcAssStreamReq(new StringBuffer(new Gson().toJson(strPcRtcp)), bStart);
    }

    /**
    * 发送PC编码数据统计信息 
    * @param strCodecPackStat:参数内容. strCodecPackStat的json表示为：  TCodecPackStat
    * @return <=0:失败    >0:成功
    */
    public static int VNCSendPCEncStatisCmd(TCodecPackStat strCodecPackStat) {
        // The statistics bean is serialized as is; a null argument is sent as the text null.
        return VncCtrl.VNCSendPCEncStatisCmd(new StringBuffer(new Gson().toJson(strCodecPackStat)));
    }

    /**
    * 获得pc辅流接收码率，帧率，分辨率 
    * @return json数据
    */
    public static String VNCGetPcAssStreamChanParam() {
        return VncCtrl.VNCGetPcAssStreamChanParam();
    }

}
