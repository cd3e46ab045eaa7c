/*
 * Mobile carrier: unknown at ordinal 0, then three named carriers at 1 to 3.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMobileDataNetType {
    emMobileDataNetType_None,   //未知
    emMobileDataNetType_CMCC,   //中国移动
    emMobileDataNetType_CUCC,   //中国联通
    emMobileDataNetType_CTCC,   //中国电信
}
