/*
 * Each constant's name matches a native method declared in NativeMethods.
 */
package com.dallalix.kdv.mt.mtapi.jni.model;

public enum EmReq {
    GetSharedDirectoryVersionReq,//获取共享目录列表时，需要传入的请求相应的版本号
    GetSharedDirectoryReq,//获取共享目录列表命令标签
    IMTempSubscribeReq, //向MCU申请临时订阅邮件列表
    IMUnTempSubscribeReq,//向MCU申请取消临时订阅邮件列表
}
