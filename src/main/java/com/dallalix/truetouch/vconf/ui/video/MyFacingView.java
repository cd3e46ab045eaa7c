/*
 * Shows a live camera preview on its own surface. The camera is opened and the preview started
 * when the surface is created, and the camera is released when the surface is destroyed, so it is
 * held only while the surface exists. The chosen camera id is kept across later openings. A
 * failure to open the camera or start the preview is logged, and the view stays blank.
 */
package com.dallalix.truetouch.vconf.ui.video;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;

/**
 * 本地摄像头预览: the front camera's picture, shown while a call rings.
 */
public class MyFacingView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "MyFacingView";

	private Camera mCamera;
	private int mCameraId = -1;

	public MyFacingView(Activity activity) {
		super(activity);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCameraDevice();
		if (mCamera != null) {
			try {
				mCamera.setPreviewDisplay(holder);
				adjustCameraDisplayOrientation();
				mCamera.startPreview();
			} catch (Exception e) {
				PcLog.e(TAG, "no preview", e);
				// Releases the camera so a failed preview does not keep holding the device.
				releaseCameraDevice();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCameraDevice();
	}

	/** Opens the front camera, else the first one. */
	private void openCameraDevice() {
		if (mCamera != null) {
			return;
		}
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, info);
			// The first camera is taken as a fallback, and any front-facing one replaces it, so
			// the last front camera wins. Once mCameraId is set by an earlier opening, only front
			// cameras can replace it.
			if (mCameraId < 0 || info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				mCameraId = i;
			}
		}
		if (mCameraId >= 0) {
			try {
				mCamera = Camera.open(mCameraId);
			} catch (RuntimeException e) {
				PcLog.e(TAG, "camera busy", e);
				mCamera = null;
			}
		}
	}

	/**
	 * Turns the picture with the screen: the front camera's picture is mirrored, so its turn
	 * counts the other way.
	 */
	public void adjustCameraDisplayOrientation() {
		if (mCamera == null || !(getContext() instanceof Activity)) {
			return;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(mCameraId, info);
		int degrees = TerminalUtils.getRotationAngle((Activity) getContext());
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Example: a sensor orientation of 270 and a screen rotation of 90 give (360 - 360 %
			// 360) % 360 = 0. The outer modulo turns a result of 360 into 0.
			result = (360 - (info.orientation + degrees) % 360) % 360;
		} else {
			// Example: a back sensor at 90 with a rotation of 270 gives (90 - 270 + 360) % 360 =
			// 180. Adding 360 keeps the value non-negative.
			result = (info.orientation - degrees + 360) % 360;
		}
		mCamera.setDisplayOrientation(result);
	}

	public void removeCallback() {
		getHolder().removeCallback(this);
	}

	public void releaseCameraDevice() {
		if (mCamera != null) {
			// The preview is stopped before the release. The field is cleared so that
			// openCameraDevice opens the camera again on the next surface.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}
}
