/*
 * Describes one media stream's parameters. It holds the media type and payload as short integers,
 * the codec component and index, the AAC sampling frequency and channel count as enums, a reversal
 * flag and an encryption key.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAacSampFreq;
import com.dallalix.truetouch.vconf.constant.EmCodecComponent;
import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;

public class TMTStreamParam {
    public short byMediaType;                      // 媒体类型,EmMtStreamType的值
    public EmCodecComponent emCodecType;             // 编解码器类型
    public short byPlayLoad;                       // 负载类型
    public EmCodecComponentIndex emCodecIdx;           // 调测用
    public EmAacSampFreq emAacSampFreq;             // AAC采样频率
    public EmAacChnlNum emAacChanNum;              // AAC通道数
    public boolean bIsg7221Reverse;                // 是否反转

    public TEncryptKey tEncryptKey;             // 加密密钥
}
