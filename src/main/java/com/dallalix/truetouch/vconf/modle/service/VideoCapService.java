package com.dallalix.truetouch.vconf.modle.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.SurfaceHolder;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.video.capture.VideoCapture;
import com.pc.utils.log.PcLog;

/**
 * Keeps the camera capturing for a video conference while its screen comes and goes: the capture
 * draws into whichever surface (the conference screen's or the return-to-conference bar's) it was
 * last started on.
 */
public class VideoCapService extends Service {

	private static final String TAG = "VideoCapService";
	/** Camera.CameraInfo.CAMERA_FACING_FRONT */
	private static final int FRONT_CAMERA = 1;
	private static final int FPS = 25;

	public class VideoCapBinder extends Binder {
		public VideoCapService getService() {
			return VideoCapService.this;
		}
	}

	private final IBinder mBinder = new VideoCapBinder();
	private SurfaceHolder mSurfaceHolder;
	private boolean mInitialized;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/** The surface the camera draws into, or null while it does not capture. */
	public SurfaceHolder getSurfaceHolder() {
		return mSurfaceHolder;
	}

	/**
	 * Captures into this surface at the size the call rate sends, instead of the surface used
	 * before.
	 */
	public void reStartVideoCapture(SurfaceHolder holder, boolean isLandscape) {
		stopVideoCapture();
		if (holder == null) {
			return;
		}
		if (!mInitialized) {
			mInitialized = VideoCapture.initialize(getApplicationContext());
		}
		int resolution = VConferenceManager.getSendResolutionByCallRate(VConferenceManager.getMinCallRate());
		int width = 352;
		int height = 288;
		if (resolution == EmMtResolution.emMtHD720p.value) {
			width = 1280;
			height = 720;
		} else if (resolution == EmMtResolution.emMt4CIF.value) {
			width = 704;
			height = 576;
		}
		VideoCapture.setOrientation(isLandscape ? 1 : 0);
		try {
			if (VideoCapture.start(holder, width, height, FPS, FRONT_CAMERA)) {
				mSurfaceHolder = holder;
			}
		} catch (RuntimeException e) {
			// The camera refuses to start again so soon; the capture stays off.
			PcLog.e(TAG, "capture not started", e);
		}
	}

	public void stopVideoCapture() {
		if (mSurfaceHolder != null) {
			VideoCapture.stop();
			mSurfaceHolder = null;
		}
	}

	/** Stops the capture and frees the camera. */
	public void destroyVideoCapture() {
		stopVideoCapture();
		if (mInitialized) {
			VideoCapture.destroy();
			mInitialized = false;
		}
	}

	@Override
	public void onDestroy() {
		destroyVideoCapture();
		super.onDestroy();
	}
}
