package com.dallalix.truetouch.vconf.model.confcontrol;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ConfWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory
{

    private final int EGL_BACK_BUFFER=0x3084;

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow)
    {
        // Exceptions are swallowed, so this returns only once a non-null surface exists or the
        // thread is interrupted (then null). It retries every 10 ms with no limit.
        EGLSurface result = null;

        // Asks EGL to render into the back buffer. EGL_NONE ends the attribute list.
        int[]  mEGLWindowSurfaceAttribs = new int[]{EGL10.EGL_RENDER_BUFFER,EGL_BACK_BUFFER,EGL10.EGL_NONE};

        // 一直重试，直到窗口 surface 创建成功
        while (result==null){
            try {
                result = egl.eglCreateWindowSurface( display, config, nativeWindow, mEGLWindowSurfaceAttribs);
            } catch (Throwable e){
            }
            try {
                if (result != null) {
                    break;
                }
                Thread.sleep(10);
            } catch (InterruptedException e2) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return result;
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface)
    {
        egl.eglDestroySurface(display, surface);
    }

}
