/*
 * A foreground Service that turns a start Intent into either an image-picker request or a camera
 * capture, both launched from the current activity. startPictureService packs the "type" and
 * "imagePath" extras. onStart reads them, with type 0 for the picker and 1 for the camera, and
 * delegates to AppUtil with REQUEST_IMAGE or REQUEST_CAMERA. Results therefore return to the
 * activity given by AppGlobal.currActivity(), not to this service. stopService ends it with an
 * Intent aimed at the same class.
 */
package com.dallalix.truetouch.services;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.toast.PcToastUtil;

import java.io.File;

/**
 * Take pictures or choose from photo albums
 */
public class PictureService extends Service {

	/** 相片选择Intent请求码 */
	public static final int REQUEST_IMAGE = 6401;
	/** 相机返回Intent */
	public static final int REQUEST_CAMERA = 6402;

	/**
	 * 打开图片选择界面
	 * 
	 * @param currActivity
	 */
	public static void startPictureService(Activity currActivity, int type,
			String imageName) {
		Intent i = new Intent();
		i.setClass(currActivity, PictureService.class);
		i.putExtra("type", type);
		// The extra named imagePath carries only a file name; onStart joins it with the camera
		// directory.
		i.putExtra("imagePath", imageName);
		currActivity.startService(i);
	}

	public static void stopService(Activity currActivity) {
		if (currActivity != null) {
			Intent i = new Intent();
			i.setClass(currActivity, PictureService.class);
			currActivity.stopService(i);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 设置为前台服务
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		startForeground(0, new Notification());
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			// An Intent without a type extra falls back to 0 and opens the picker.
			int type = intent.getIntExtra("type", 0);
			switch (type) {
			/** 选择图片 */
			case 0: {
				AppUtil.chooserPics(AppGlobal.currActivity(), REQUEST_IMAGE);
			}
				break;
			/** 拍照 */
			case 1: {
				// The camera branch stops with a toast before building any path when the SD card
				// cannot be used.
				if (!PcSDcardUtil.isCanUseSD()) {
					PcToastUtil.Instance().showCustomShortToast(
							R.string.sdcard_unavail);
					return;
				}

				String imageName = intent.getStringExtra("imagePath");
				String carmerDir = new TTPathManager().getCarmerDir();
				// Example: a carmerDir of "/x/cam" and an imageName of "a.jpg" give
				// "/x/cam/a.jpg", which is passed on as the target path.
				String imagePath = new File(carmerDir, imageName)
						.getAbsolutePath();
				AppUtil.takePicture(AppGlobal.currActivity(), carmerDir,
						imageName, imagePath, REQUEST_CAMERA);
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		onDestroy();
	};

	@Override
	public boolean onUnbind(Intent intent) {
		if (PcLog.isPrint) {
			Log.i("Test", "onUnbind");
		}
		// stopForeground(boolean) exists only from API level 5 (ECLAIR), hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			stopForeground(true);
		}
		return super.onUnbind(intent);
	}

}
