/*
 * Supplies GLSurfaceView with window surfaces that render to the back buffer. Creation is retried
 * every 10 ms while EGL returns no surface, and it stops with a null result if the call throws.
 */
package com.dallalix.truetouch.video.player;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
	public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
            EGLConfig config, Object nativeWindow) {
		EGLSurface result = null;
	    // EGL attribute list of key-value pairs ending in EGL_NONE; it selects EGL_BACK_BUFFER as
	    // the render buffer.
	    int[] attribList = {  EGL11.EGL_RENDER_BUFFER, EGL_BACK_BUFFER,
	    					  EGL10.EGL_NONE };

        // 反复尝试，直到窗口表面创建成功或创建抛出异常
        while (result == null) {
            try {
                result = egl.eglCreateWindowSurface(display, config, nativeWindow, attribList);
            } catch (Throwable t) {
                Log.e("EGLWindowSurfaceFactory", "eglCreateWindowSurface failed", t);
                // Gives up and returns null. The finally block still sleeps once before the loop
                // exits.
                break;
            } finally {
                if (result == null) {
                	try {
                		// Pause between attempts; the loop sets no limit on the number of retries.
                		Thread.sleep(10);                		
                	} catch (InterruptedException e) {
						result = null;
						continue;
					}
                }
            }
        };
        
		
		return result;
    }

    public void destroySurface(EGL10 egl, EGLDisplay display,
            EGLSurface surface) {
    	egl.eglDestroySurface(display, surface);
    }
	
	private static int EGL_BACK_BUFFER = 0x3084;
}
