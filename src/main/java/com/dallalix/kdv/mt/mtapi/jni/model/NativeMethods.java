/*
 * Calls this class's static native methods by name through reflection. The argument decides which
 * overload is looked up: a String parameter or none.
 */
package com.dallalix.kdv.mt.mtapi.jni.model;

import com.pc.utils.log.PcTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * 说明: 按方法名通过反射调用本类中的 native 方法
 * </p>
 */
public final class NativeMethods {

    private NativeMethods() {}

    /**
     * Synchronized on the class, so native calls are made one at a time. For example,
     * invoke("GetSharedDirectoryReq", null) looks up the no-argument method, while a non-null
     * paraObj looks up a one-String method. Lookup or call exceptions are printed and not
     * rethrown, and true is returned in every case.
     */
    public static synchronized boolean invoke(String nativeMethod, String paraObj) {
        try {
            Method m;
            if (paraObj != null) {
                m = NativeMethods.class.getDeclaredMethod(nativeMethod, String.class);
                PcTrace.p("invoke method " + m);
                m.invoke(null, paraObj);
            } else {
                m = NativeMethods.class.getDeclaredMethod(nativeMethod);
                PcTrace.p("invoke method " + m);
                m.invoke(null);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }
    //获取共享目录列表时，需要传入的请求相应的版本号
    public static native int GetSharedDirectoryVersionReq(String para);

    //获取共享目录列表命令标签
    private static native int GetSharedDirectoryReq();

    //向MCU申请临时订阅邮件列表
    private static native int IMTempSubscribeReq(String para);

    //向MCU申请取消临时订阅邮件列表
    private static native int IMUnTempSubscribeReq(String para);
}
