/*
 * Bridges GLSurfaceView and touch gestures to a native video renderer. GL callbacks create and
 * initialize native state, set the viewport and draw. Drag, pinch and double-tap events become
 * native motion-edit calls, and each drag or pinch is bracketed by startMotionEdit and
 * endMotionEdit with the same touch-down time. fireOnNewFrame notifies the listener of new frames
 * and, while native code reports an animation, runs a timer that calls refresh every 25 ms.
 * Gesture fields carry values from a gesture's begin event to its later events.
 */
package com.dallalix.truetouch.video.player;

import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.FloatMath;
import android.util.Log;
import android.view.Surface;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 视频渲染
 */
public final class Renderer implements GLSurfaceView.Renderer, 
VidGestureDetector.OnTapListener, VidGestureDetector.OnDragListener, VidGestureDetector.OnScaleListener
{

    /**
     * Callback invoked by fireOnNewFrame for each new frame, and only while a listener is set.
     */
    public interface FrameListener
    {
        public void onNewFrame();
    }

    /**
     * setChannel maps preview to 2, first to 0 and second to 1. invalid sends nothing to native
     * code.
     */
    public enum Channel
    {
        preview,
        first,
        second,
        invalid,
    }

    private static final String TAG = "Renderer.java";

    private final native void _create();

    private final native void _destroy();

    private final native void _draw();

    private final native int _getChannel();

    private final native boolean _has_animation();

    private final native void _init();

    private final native boolean _isInited();

    private final native void _setChannel(int chNo);

    private final native void _setViewport(int width, int height);

    private FrameListener mListener;

    private int mNativeRenderer;

    private Timer m_timer = null;

    /**
     * Distance between the two touch points at scale begin. It is the fixed baseline passed to
     * every motionZoom of that pinch.
     */
    private float touch_old_dist;

    /**
     * Point where the current drag began; every motionPan of the drag uses it as the origin.
     */
    private PointF touch_start = new PointF();

    /**
     * Midpoint of the two touch points at scale begin. The zoom centre stays there for the whole
     * pinch even as the fingers move.
     */
    private PointF touch_mid = new PointF();

    private boolean is_animation_timer_started()
    {
        return m_timer == null;
    }

    /**
     * Does nothing if a timer already exists, so repeated frames never stack timers. refresh first
     * runs after 20 ms and then every 25 ms, about 40 times a second, on the Timer's own thread.
     */
    private void start_animation_timer()
    {
        if (null == m_timer)
        {
            Log.v(TAG, "start animation");
            m_timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run()
                {
                    refresh();
                }
            };

            // 调用定时器
            m_timer.schedule(task, 20, 25);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and the next
     * start builds a new one.
     */
    private void stop_animation_timer()
    {
        if (null != m_timer)
        {
            Log.v(TAG, "stop animation");
            m_timer.cancel();
            m_timer = null;
        }
    }

    /**
     * 取消手势编辑画面
     */
    public final native void cancelMotionEdit();

    /**
     * Stops the timer before native teardown so no refresh tick follows it. Clearing the listener
     * makes any later fireOnNewFrame only log.
     */
    public void destroy()
    {
        Log.v(TAG, "destroy");
        stop_animation_timer();
        mListener = null;
        _destroy();
    }

    /**
     * 手势编辑结束,画面执行动画 
    　* @param meetsTime 与 开始是调用的时间一致
    　　 */
    public final native void endMotionEdit(long meetsTime);

    /**
     * Asks native code whether an animation is running on each new frame and starts or stops the
     * refresh timer to match, then notifies the listener.
     */
    protected void fireOnNewFrame()
    {
        try
        {
            // With no listener, the animation timer is left as it is. All exceptions, including
            // those from the listener, are logged.
            if (null != mListener)
            {
                if (_has_animation())
                    start_animation_timer();
                else
                    stop_animation_timer();
                mListener.onNewFrame();
            }
            else
                Log.e(TAG, "FrameListener is not set.");
        }
        catch (Exception e)
        {
            Log.e(TAG, "fireOnNewFrame failed", e);
        }

    }

    /**
     * 获得界面方向
     * 
     * @return 详细参考setDirection(int d)函数说明
     */
    public final native int getDirection();

    /**
     * 获得界面旋转
     * 
     * @return 详细参考setFlip(int f)函数说明
     */
    public final native int getFlip();

    public FrameListener getListener()
    {
        return mListener;
    }

    /**
     * 判断界面是否为空
     * 
     * @return true==>空;false==>不为空
     */
    public final native boolean isEmptyFrame();

    /**
     * 设置帧显示方式
     * 
     * @param e 者为1 ==》不拉伸画面,有额外区域用背景色填充 者为0 ==》界面拉伸填充，超出屏幕部分不显示
     */
    public final native void keepAspectRatio(int e);

    /**
     * 拖动画面
     * 
     * @param meetsTime 界面上第一个触摸点接触屏幕的时间，如果有多指触摸，以第一根手指为准。所有的操作将共用一个touchDown时间 
     * @param xdown
     *            画面实际的X坐标,(0,0)表示画面的起点
     * @param ydown
     *            画面实际的Y坐标,(0,0)表示画面的起点
     * @param xup
     *            画面实际的X坐标,(0,0)表示画面的起点
     * @param yup
     *            画面实际的Y坐标,(0,0)表示画面的起点
     */
    public final native void motionPan(long meetsTime, float xdown, float ydown, float xup, float yup);

    /**
     * 缩放画面
     * 
     * @param meetsTime 界面上第一个触摸点接触屏幕的时间，如果有多指触摸，以第一根手指为准。所有的操作将共用一个touchDown时间 
     * @param xcenterm
     *            要保持位置不变的 画面内的缩放点 相对于 控件的X坐标。
     * @param ycenterm
     *            要保持位置不变的 画面内的缩放点 相对于 控件的Y坐标。
     * @param xdelta
     *            缩放开始时两个触点间的距离。
     * @param ydelta
     *            当前两个触点间的距离。
     */
    public final native void motionZoom(long meetsTime, float xcenterm, float ycenterm, float xdelta, float ydelta);

    @Override
    public void onDrag(PointF end, long meetsTime)
    {
        Log.v(TAG, "drag:(" + (int) end.x + "," + (int) end.y + ")" + ", time:" + meetsTime);
        // Passes the whole displacement since the drag began, not a per-event step. Example: a
        // drag begun at (100,100) that reaches (130,100) sends motionPan(t, 100, 100, 130, 100).
        motionPan(meetsTime, touch_start.x, touch_start.y, end.x, end.y);
    }

    @Override
    public void onDragBegin(PointF begin, long meetsTime)
    {
        Log.v(TAG, "drag begin:(" + (int) begin.x + "," + (int) begin.y + ")" + ", time:" + meetsTime);
        touch_start = begin;
        startMotionEdit(meetsTime);
    }

    @Override
    public void onDragEnd(PointF end, long meetsTime)
    {
        Log.v(TAG, "drag end:(" + (int) end.x + "," + (int) end.y + ")" + ", time:" + meetsTime);
        // Uses the same meetsTime that onDragBegin gave to startMotionEdit.
        endMotionEdit(meetsTime);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        // All drawing happens in native code on the GL thread.
        _draw();
    }

    @Override
    public void onScale(PointF p1, PointF p2, long meetsTime)
    {
        Log.v(TAG, "scale:(" + (int) p1.x + "," + (int) p1.y + ")-(" + (int) p2.x + "," + (int) p2.y + ")" + ", time:"
                + meetsTime);

        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        // Euclidean distance between the current points; for example, p1 (0,0) and p2 (30,40) give
        // 50.
        float new_dist = FloatMath.sqrt(dx * dx + dy * dy);

        // Sends nothing while either distance is 10 or less, so nearly coinciding points never
        // reach motionZoom. Example: begin 50, now 100 sends motionZoom(t, mid, 50, 100); a pinch
        // begun at 8 sends no zoom at all.
        if (new_dist > 10.f && touch_old_dist > 10.f)
        {
            motionZoom(meetsTime, touch_mid.x, touch_mid.y, touch_old_dist, new_dist);
        }
    }

    @Override
    public void onScaleBegin(PointF p1, PointF p2, long meetsTime)
    {
        Log.v(TAG, "scale begin:(" + (int) p1.x + "," + (int) p1.y + ")-(" + (int) p2.x + "," + (int) p2.y + ")"
                + ", time:" + meetsTime);
        // Centre of the two points, fixed for the rest of the pinch.
        touch_mid.set((p1.x + p2.x) / 2.f, (p1.y + p2.y) / 2.f);

        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        touch_old_dist = FloatMath.sqrt(dx * dx + dy * dy);

        startMotionEdit(meetsTime);
    }

    @Override
    public void onScaleEnd(PointF p1, PointF p2, long meetsTime)
    {
        Log.v(TAG, "scale end:(" + (int) p1.x + "," + (int) p1.y + ")-(" + (int) p2.x + "," + (int) p2.y + ")"
                + ", time:" + meetsTime);
        endMotionEdit(meetsTime);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h)
    {
        Log.v(TAG, "onSurfaceChanged: " + w + "x" + h);
        // Makes sure native state exists before the viewport is set, even if onSurfaceCreated has
        // not built it.
        if (!_isInited())
        {
            _create();
            _init();
        }

        _setViewport(w, h);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        Log.v(TAG, "onSurfaceCreated");
        // GLSurfaceView calls this whenever a GL context is created or recreated, so native state
        // is rebuilt unconditionally.
        _create();
        _init();
    }

    @Override
    public void onTap(int count, PointF pos, long meetsTime)
    {
        // Only double taps act; single and other tap counts are ignored.
        if (2 == count)
        {
            Log.v(TAG, "on tap: " + count + "(" + (int) pos.x + "," + (int) pos.y + ")" + ", time:" + meetsTime);
            shiftZooming(meetsTime, pos.x, pos.y);
        }
    }

    public final native void refresh();

    public void resetListener()
    {
        mListener = null;
    }

    public void setChannel(Channel chan)
    {
        switch (chan)
        {
        case preview:
            _setChannel(2);
            break;

        case first:
            _setChannel(0);
            break;
            
        case second:
            _setChannel(1);
            break;

        default:
            break;
        }
    }

    /**
     * 设置界面方向
     * 
     * @param d
     *            者为1 ==》视频远中心旋转d*90度 者为0 ==》开启远端手机自动旋转纠正功能
     */
    public final native void setDirection(int d);

    /**
     * 设置画面旋转
     * 
     * @param f
     *            者为1==》开启X轴镜像 者为2==》开启Y轴镜像 者为0==》Y轴和X轴镜像都不开启
     */
    public final native void setFlip(int f);

    /**
     * Must be set before frames arrive. Otherwise fireOnNewFrame only logs an error and leaves the
     * animation timer unmanaged.
     */
    public void setListener(FrameListener listener)
    {
        mListener = listener;
    }

    /**
     * 启动硬解码视频渲染
     * 
     * @param surface
     *            显示控制，若不使用硬件解码渲染,请将参数赋值null
     */
    public final native void setharddec(Surface surface);

    /**
     * 双击 
    　* @param meetsTime 界面上第一个触摸点接触屏幕的时间，如果有多指触摸，以第一根手指为准。所有的操作将共用一个touchDown时间 
    　* @param centerX centerY 控件内的坐标
    　　 */
    public final native void shiftZooming(long meetsTime, float centerX, float centerY);

    /**
     * 开始手势编辑 
    　* @param meetsTime 界面上第一个触摸点接触屏幕的时间，如果有多指触摸，以第一根手指为准。所有的操作将共用一个touchDown时间 
    　　 */
    public final native void startMotionEdit(long meetsTime);
}
