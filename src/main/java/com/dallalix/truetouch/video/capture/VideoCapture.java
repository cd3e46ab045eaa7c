/*
 * Static front end to native video capture that also owns an optional AutoRotationCorrector and
 * keeps its sensor listener in step with the camera's lifecycle. initialize stores the context,
 * drops any corrector registration, starts native code and sends the display size in portrait
 * order. While a corrector exists, start registers it after a successful native start, and stop
 * and switchCamera unregister it before touching the camera. switchCamera registers it again on
 * success. The orientation getters return 0 whenever correction is turned off.
 */
package com.dallalix.truetouch.video.capture;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import org.webrtc.Log;

/**
 * 视频采集控制类
 */
public final class VideoCapture
{
    private static final String TAG = "VideoCapture.java";

    /**
     * Ring of the last four start times in milliseconds, used by checkCameraStartBehaviour. It
     * starts as all zeros, so the first three starts can never trip the check.
     */
    private static long[] cameraStartTimeMs = new long[4];

    /**
     * Slot holding the most recent start time.
     */
    private static int cameraStartTimeMsIndex = 0;

    /**
     * Null while rotation correction is off, and a fresh instance while it is on.
     */
    private static AutoRotationCorrector sArc;

    /**
     * Context from the latest initialize, used whenever a corrector is created or registered
     * later.
     */
    private static Context sCtx;

    private static final native void _destroy();

    private static final native boolean _initialize(Context ctx);

    private static final native void _setScreenSize(int width, int height);

    private static final native boolean _start(SurfaceHolder surface, int width, int height, int fps, int preferredCamera);

    private static final native void _stop();

    private static final native boolean _switchCamera();

    /**
     * Compares now with the start three calls back: startIdx is the next slot, and endIdx, one
     * further, wraps to the oldest entry. Example: starts at 0, 1000 and 2000 ms followed by one
     * at 3000 ms give 3000 - 0 < 5000, so it throws. A rejected start records nothing and leaves
     * the index unchanged.
     */
    private static final void checkCameraStartBehaviour()
    {
        int startIdx = (cameraStartTimeMsIndex + 1) % 4;
        int endIdx = (startIdx + 1) % 4;
        long nowtm = System.currentTimeMillis();
        long detet = nowtm - cameraStartTimeMs[endIdx];

        // 最近四次启动都发生在5秒内，视为反复启停
        if (detet < 5000)
        {
            throw new RuntimeException("detected a constantly camera start-stop loop");
        }

        cameraStartTimeMs[startIdx] = nowtm;
        cameraStartTimeMsIndex = startIdx;
    }

    /**
     * 销毁视频类
     */
    public static final void destroy()
    {
        // The sensor listener is stopped before native teardown.
        if (sArc != null)
            sArc.destroy();

        _destroy();
    }

    /**
     * 获得手机屏幕方向,使用此选项请排除系统屏幕方向判断
     * 
     * @return 0==>竖屏状态(正常顺时针90度旋转);1==>横屏状态(和竖屏状态的视频流旋转180度);
     *         2==>反向横屏状态(和竖屏状态的视频流相同,不旋转);
     *         3==>反向竖屏状态(和竖屏状态的视频流旋转-90度旋转,即(顺时针旋转270度))
     *         未启用自动旋转纠正时返回0
     */
    public static final int getAccelerometerScreenDirection()
    {
        return sArc != null ? sArc.getAccScreenDir() : 0;
    }

    /**
     * 获得摄像头个数
     * 
     * @return 摄像头个数，获得失败时返回0
     */
    public static final native int getCameraCount();

    public static final native int getCameraId();

    public static final native Camera.Parameters getParameters();
    
    /**
     * 获得系统设置中是否开启了屏幕自动旋转
     * 
     * @return 1==>开启状态;0==>关闭状态或未启用自动旋转纠正;
     */
    public static final int getRotationSwitch()
    {
        return sArc != null ? sArc.getRotationSwitch() : 0;
    }

    /**
     * 获得手机系统当前屏幕切换状态
     * 
     * @return 0==>系统默认屏幕:竖屏状态(正常顺时针90度旋转);1==>系统默认屏幕:横屏状态(和竖屏状态的视频流旋转180度);
     *         2==>反向横屏状态(和竖屏状态的视频流相同,不旋转);
     *         3==>反向竖屏状态(和竖屏状态的视频流旋转-90度旋转,即(顺时针旋转270度));未启用自动旋转纠正时返回0
     * 
     */
    public static final int getSystemScreenDirection()
    {
        return sArc != null ? sArc.getSysScreenDir() : 0;
    }

    /**
     * 初始化视频类
     * 
     * @param ctx 上下文，用于监听系统参数
     */
    public static final boolean initialize(Context ctx)
    {
        sCtx = ctx;

        // Any earlier registration is dropped here, and start registers the corrector again.
        if (sArc != null)
            sArc.destroy();
        // If native init fails, the context has still been stored for later use.
        if (!_initialize(ctx))
            return false;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Swaps so the shorter side comes first. For example, 1920x1080 becomes 1080x1920,
        // whatever the current orientation.
        if (w > h)
        {
            int t = w;
            w = h;
            h = t;
        }
        _setScreenSize(w, h);
        return true;
    }

    /**
     * 监听到手机状态发生变化，需要重新获取手机当前方向
     */
    public static final void invalidateAutoRotationCorrect()
    {
        if (sArc != null)
            sArc.invalidate();
    }

    /**
     * 是否启用了视频自动旋转纠正
     * 
     * @return true 已启用，false 未启用
     */
    public static final boolean isAutoRotationCorrect()
    {
        return sArc != null;
    }

    /**
     * 设置自动旋转纠正
     * 
     * @param enable true 启用，false 关闭
     */
    public static final void setAutoRotationCorrect(boolean enable)
    {
        if (enable)
        {
            if (sArc != null)
                sArc.destroy();
            // A fresh corrector replaces any existing one. Without a context it stays unregistered
            // until start.
            sArc = new AutoRotationCorrector();
            if (sCtx != null)
                sArc.initialize(sCtx);
        }
        else
        {
            if (sArc != null)
            {
                sArc.destroy();
                sArc = null;
            }
        }
    }

    public static final native void setConfIsP2PMeeting(boolean isP2P);

    public static final native void setConfRemoteTerminal(String e164);

    public static final native void setOrientation(int orientation);

    public static final native void setParameters(Camera.Parameters parameter);

    public static final native void setPreviewRotation(int rotation);

    /**
     * 启动视频采集
     * 
     * @param surface 画图对象
     * @param width 视频分辨率宽，抓取本地图像宽
     * @param height 视频分辨率高，抓取本地图像高
     * @param fps 帧率
     * @param preferredCamera 指定默认开启的摄像头
     * @return 成功返回true，失败返回false
     */
    public static final boolean start(SurfaceHolder surface, int width, int height, int fps, int preferredCamera)
    {
        Log.v(TAG, "start enter");
        // Throws RuntimeException on a start-stop loop before native start runs. start does not
        // catch it, so it reaches the caller.
        checkCameraStartBehaviour();

        boolean result = _start(surface, width, height, fps, preferredCamera);

        // Registers only on success, so a failed start leaves no listener running.
        if (result && sArc != null)
            sArc.initialize(sCtx);

        Log.v(TAG, "start leave");
        return result;
    }

    /**
     * 停止采集
     */
    public static final void stop()
    {
        Log.v(TAG, "stop enter");
        // Unregistering first keeps sensor events from reaching refresh, which queries the camera
        // id, while capture stops.
        if (sArc != null)
            sArc.destroy();

        _stop();
        Log.v(TAG, "stop leave");
    }

    /**
     * 切换摄像头
     * 
     * @return false 切换摄像头失败
     */
    public static final boolean switchCamera()
    {
        boolean result = false;
        try
        {
            // Same ordering as stop: no refresh runs while the camera changes.
            if (sArc != null)
                sArc.destroy();

            result = _switchCamera();
            // On failure or exception the corrector stays unregistered until the next successful
            // start or switch.
            if (result && sArc != null)
                sArc.initialize(sCtx);
        }
        catch (Exception e)
        {
            Log.e(TAG, "switch camera failed.", e);
            result = false;
        }
        return result;
    }

    public final native void setautoFocus();
    
    public final native void setZoomChangeListener(Camera.OnZoomChangeListener listener);

    public final native void startSmoothZoom(int arg1);

    public final native void stopSmoothZoom();
}
