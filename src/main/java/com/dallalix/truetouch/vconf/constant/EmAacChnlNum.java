package com.dallalix.truetouch.vconf.constant;

/**
 * Ordinal equals the channel count for 1 to 5; emCnNum5dot1 is 6.
 */
public enum EmAacChnlNum {
    emCnNumCust,         	///< 自定义
    emCnNum1,            	///< 1通道
    emCnNum2,            	///< 2通道
    emCnNum3,            	///< 3通道
    emCnNum4,            	///< 4通道
    emCnNum5,            	///< 5通道
    emCnNum5dot1,        	///< 5.1通道
    emCnNum7dot1         	///< 7.1通道
}
