/*
 * Tracks the phone's physical orientation from the accelerometer, or from the gravity sensor when
 * there is no accelerometer, and passes it to native code that corrects captured video. It sends
 * the orientation together with the camera id, the system auto-rotate setting and the display
 * rotation. initialize registers the object as a sensor listener. Each sensor event goes through
 * native _updateState and then refresh, which calls _applyCorrect only when one of the four values
 * differs from the set last sent. destroy unregisters the listener. initialize must succeed before
 * refresh runs, because refresh reads the context and window manager that initialize stores.
 */
package com.dallalix.truetouch.video.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.WindowManager;

import org.webrtc.Log;

/**
 * 视频旋转纠正器。
 * 此工具类用于监听系统传感器信息，并根据手机设置、传感器监测、系统当前屏幕切换状况等信息，纠正视频。
 */
final class AutoRotationCorrector implements SensorEventListener
{

    private static final String TAG = "AutoRotationCorrector.java";

    /**
     * Latest sensor-derived direction, returned by getAccScreenDir even before it is applied.
     * mCameraId, mFlag, mSysScreenDir and mAccScreenDir hold the values last passed to
     * _applyCorrect, except that initialize sets mAccScreenDir to -1 so the next refresh applies.
     */
    private int mAccOrientation;
    private int mAccScreenDir;
    private Sensor mAccelerometer;
    private int mCameraId;
    private Context mCtx;

    private int mFlag;

    /**
     * True between a successful initialize and the next destroy. It gates onSensorChanged and
     * turns a repeated initialize call into a no-op.
     */
    private boolean mInited;

    private SensorManager mSensorManager;

    private int mSysScreenDir;

    /**
     * Set once _updateState yields a usable direction. While it is false, a negative result falls
     * back to direction 1. invalidate clears it again.
     */
    private boolean mValid;

    private WindowManager mWinMan;

    private static final native void _applyCorrect(int cameraId, int flag, int systemScreenDirection, int accelerometerScreenDirection);

    /**
     * 判断是否需要刷新设置
     * 
     * @return true 需要，false 不需要
     */
    private static final native boolean _needsRefresh();

    /**
     * 根据传感器数据更新手机当前方向
     * 
     * @param x sensor x
     * @param y sensor y
     * @param z sensor z
     * @return 返回手机当前方向
     */
    private static final native int _updateState(float x, float y, float z);

    /**
     * 销毁旋转纠正
     */
    final void destroy()
    {
        if (mInited)
        {
            Log.v(TAG, "AutoRotationCorrector.destroy");

            try {
                // Wrapped in try so that a failure here still lets mInited drop to false, and a
                // later initialize can register again.
                mSensorManager.unregisterListener(this);
            }
            catch (Exception e)
            {
                Log.e(TAG, "destroying AutoRotationCorrector error: " + e.getMessage());
            }

            mInited = false;
        }
    }

    /**
     * 获得手机方向
     * 
     * @return 手机当前方向
     */
    final int getAccScreenDir()
    {
        return mAccOrientation;
    }

    /**
     * 获得系统设置中是否开启了屏幕自动旋转
     * 
     * @return 1 是，0 否
     */
    final int getRotationSwitch()
    {
        // Reads 1 when system auto-rotate is on, and 0 when it is off or the setting is missing.
        return Settings.System.getInt(mCtx.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    /**
     * 获取当前屏幕方向
     * 
     * @return 返回0、1、2、3，正方向、左转90度、反方向、右转90度
     */
    final int getSysScreenDir()
    {
        return mWinMan.getDefaultDisplay().getRotation();
    }

    /**
     * 初始化
     * 
     * @param ctx 环境上下文
     */
    final void initialize(Context ctx)
    {
        if (!mInited)
        {
            try
            {
                mCtx = ctx;

                mWinMan = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

                mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);

                mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // Devices without an accelerometer fall back to the gravity sensor, whose three
                // event values are read the same way.
                if (mAccelerometer == null)
                {
                    try
                    {
                        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "initialize mAccelerometer failed: " + e.getMessage());
                        mInited = false;
                        return;
                    }
                }

                // No handler is given, so events are delivered on the main thread's looper.
                mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

                mInited = true;
                mValid = false;
                mAccScreenDir = -1;
            }
            catch (Exception e)
            {
                // Any failure before mInited is set leaves the corrector unregistered, so a later
                // initialize call tries again.
                Log.e(TAG, "initialize AutoRotationCorrector failed: " + e.getMessage());
            }
        }
    }

    /**
     * 设置数据无效
     */
    final void invalidate()
    {
        mValid = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
        // nothing to do
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if (mInited)
        {
            int orientation = _updateState(event.values[0], event.values[1], event.values[2]);
            // A non-negative direction is stored and marks the data valid. A negative result
            // before any valid reading, or after invalidate, forces direction 1. A negative result
            // after a valid reading keeps the last direction and skips refresh. Example: readings
            // 3 then -1 leave 3; after invalidate, -1 gives 1.
            if (orientation >= 0)
            {
                mAccOrientation = orientation;
                mValid = true;
                refresh();
            }
            else if (!mValid)
            {
                mAccOrientation = 1;
                refresh();
            }
        }
    }

    /**
     * 刷新方向设置
     */
    final void refresh()
    {
        // Asks native capture for the active camera, so a camera switch is also picked up on the
        // next sensor event.
        int cameraId = VideoCapture.getCameraId();
        int flag = Settings.System.getInt(mCtx.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        int systemScreenDirection = mWinMan.getDefaultDisplay().getRotation();
        int accelerometerScreenDirection = mAccOrientation;
        // Sensor events arrive continuously, so comparing with the last applied values keeps
        // native code from being called when nothing changed. After initialize, mAccScreenDir is
        // -1 while mAccOrientation is never negative, so the first refresh always applies.
        if (mCameraId != cameraId || mFlag != flag || mSysScreenDir != systemScreenDirection || mAccScreenDir != accelerometerScreenDirection)
        {
            _applyCorrect(cameraId, flag, systemScreenDirection, accelerometerScreenDirection);
            mCameraId = cameraId;
            mFlag = flag;
            mSysScreenDir = systemScreenDirection;
            mAccScreenDir = accelerometerScreenDirection;
        }
    }
}
