/*
 * A started service that shows a full-width strip at the top of the screen as a system alert
 * window, giving a way back to a live broadcast, a VOD session or a video conference. onCreate
 * picks the layout from the live and VOD state, checking live first, then VOD, then falling back
 * to the conference, and adds it to the window. Each later start command refreshes the strip's
 * text. onDestroy calls visibilityframeTop(false) on the current activity, releases the conference
 * surface and removes the window.
 */
package com.dallalix.truetouch.vconf.modle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.vconf.widget.ReturnToVconf;
import com.dallalix.truetouch.vconf.widget.ReturnToVlive;
import com.dallalix.truetouch.vconf.widget.ReturnToVvod;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;

/**
 * @description 悬浮小窗能返回到视频会议界面
 */
public class ReturnVconfService extends Service {

	/**
	 * This is a snapshot taken in onCreate. It is not checked again on later starts, so the chosen
	 * strip stays until the service is destroyed.
	 */
	private boolean isLive;
    private boolean isVod;
	
	private WindowManager mWm = null;
	private RelativeLayout mView;
	private WindowManager.LayoutParams mWmParams = null;
	private float mTouchStartX;
	private float mTouchStartY;
	private float mX;
	private float mY;
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

        isLive = LiveManager.isLiving();
        isVod = VodManager.isVoding();

        if(isLive){
            // Each cast requires the root of that layout to be of the matching class.
            mView = (ReturnToVlive) LayoutInflater.from(this).inflate(R.layout.return_to_live, null);
        }else if(isVod){
            mView = (ReturnToVvod) LayoutInflater.from(this).inflate(R.layout.return_to_vod, null);
        }else{
            mView = (ReturnToVconf) LayoutInflater.from(this).inflate(R.layout.return_to_video, null);
        }
		createView();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onCreate runs once per service instance, so repeated starts only refresh the text of the
		// existing strip.
		if(mView!= null){
            if(mView instanceof ReturnToVlive){
                ((ReturnToVlive) mView).refeshViewText();
            }else if(mView instanceof ReturnToVconf){
                ((ReturnToVconf) mView).refeshViewText();
            }else if(mView instanceof ReturnToVvod){
                ((ReturnToVvod) mView).refeshViewText();
            }

        }
		return super.onStartCommand(intent, flags, startId);
	}

	private void createView() {
        // 获取WindowManager
    	mWm = (WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE);  
        // 设置LayoutParams相关参数  
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        
        // TYPE_SYSTEM_ALERT draws over other apps and requires the overlay permission.
        // FLAG_NOT_FOCUSABLE sends key input to the windows underneath.
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  
        // Left|top gravity with x and y at 0 pins the strip to the top-left corner. It takes the
        // full width and a height from the top_return2video_height dimension.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = 0;
		wmParams.y = 0;
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = getResources().getDimensionPixelSize(R.dimen.top_return2video_height);
        wmParams.format = 1;  
        // 添加悬浮窗口
		mWm.addView(mView, wmParams);
	}
	
	private void updateViewPosition() {
		mWmParams.x = (int) (mX - mTouchStartX);
		mWmParams.y = (int) (mY - mTouchStartY);
		mWm.updateViewLayout(mView, mWmParams);
	}

	@Override
	public void onDestroy() {
		// mWm is set only in createView, so this block runs only after the strip was added.
		if (mWm != null) {
			TTBaseActivity currActivity = AppGlobal.currActivity();
			if(currActivity != null){
				currActivity.visibilityframeTop(false);
			}

			// Only the conference strip has a surface view, and it is released before its window
			// is removed.
			if(mView!=null && mView instanceof ReturnToVconf){
                ((ReturnToVconf)mView).removeSurfaceView();
            }

			mWm.removeView(mView);
			mTouchStartX = 0;
			mTouchStartY = 0;
			mX = 0;
			mY = 0;
		}
		super.onDestroy();
	}
}
