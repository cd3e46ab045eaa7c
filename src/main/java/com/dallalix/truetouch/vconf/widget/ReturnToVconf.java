/*
 * Provides a tappable banner that is visible only while VConferenceManager.isCSVConf() holds. It
 * shows the conference's running time, an audio or video label, and, for video conferences, a
 * capture surface shrunk to 1×1 pixels. initComponent runs from onFinishInflate and can be called
 * again to refresh the banner: it clears the capture frame, rebases the chronometer from the
 * stored start time, and then rebuilds the surface and starts or stops capture through
 * VideoCapServiceManager. A tap removes the surface, stopping capture when no VConfVideoUI is
 * found, and brings back the matching conference screen.
 */
package com.dallalix.truetouch.vconf.widget;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.VConfAudioUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.manager.VideoCapServiceManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;

public class ReturnToVconf extends RelativeLayout implements View.OnClickListener{

	/**
	 * Holds at most the one SurfaceView that updateCaptureFrame inflates.
	 */
	private FrameLayout mCaptureFrame;
	private Chronometer mChronometer; 			//定时器
	private TextView mTouch2VideoOrAudioTextView; 	//返回语音会议或视频会议
	
	public ReturnToVconf(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReturnToVconf(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReturnToVconf(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initComponent();
	}
	
	public void initComponent(){
		initComponent(true);
	}
	
	public void initComponent(boolean registerListener){
		mCaptureFrame = (FrameLayout)findViewById(R.id.capture_frame);
	    // Since the frame is emptied here first, and updateCaptureFrame is only called from this
	    // method, each call inflates a fresh SurfaceView.
	    mCaptureFrame.removeAllViews();
	      
		mChronometer = (Chronometer)findViewById(R.id.chronometer);
		mTouch2VideoOrAudioTextView = (TextView)findViewById(R.id.touch2VideoOrAudio_text);
		
		// Outside a conference the banner is only hidden; the chronometer and click listener are
		// left as they were.
		if (!VConferenceManager.isCSVConf()) {
		    setVisibility(View.GONE);
		} else {
		    refeshViewText();
		    
	        // The chronometer is stopped before it is rebased, so calling this again restarts it
	        // from the new base.
	        mChronometer.stop();
	        MtVConfInfo mtVConfInfo = new MtVConfInfo(TruetouchApplication.getContext());
            // A stored start of 0 is treated as no start recorded. In that case the server and
            // local times are saved and the timer starts at 00:00. Otherwise the base is moved
            // back by the elapsed local time: a start 90 000 ms ago shows 01:30.
            long startMilliseconds = mtVConfInfo.getVConfStartLocalTime(0);
            long currentTimeMills = TruetouchGlobal.getServerTime();
            long localTime = System.currentTimeMillis();
            if (startMilliseconds == 0) {
                mtVConfInfo.putVConfStartTime(currentTimeMills);
                mtVConfInfo.putVConfStartLocalTime(localTime);
                mChronometer.setBase(SystemClock.elapsedRealtime());
            } else {
                mChronometer.setBase(SystemClock.elapsedRealtime() - (localTime - startMilliseconds));
            }
            mChronometer.start();
		    
		    setVisibility(View.VISIBLE);
		    // With false, the banner is still shown but a tap does nothing.
		    if (registerListener) {
		        setOnClickListener(this);
		    } else {
		        setOnClickListener(null);
		    }
		    
		    updateCaptureFrame();
		}
	}
	
	/**
	 * Audio types, as tested by isAudio or isAudioAndDoal, get the audio label; every other type
	 * gets the video label. Does nothing if called before the text view has been found.
	 */
	public void refeshViewText(){
	    if (mTouch2VideoOrAudioTextView != null) {
	        if(EmNativeConfType.isAudio(VConferenceManager.nativeConfType) || EmNativeConfType.isAudioAndDoal(VConferenceManager.nativeConfType)){
	            mTouch2VideoOrAudioTextView.setText(R.string.vconf_Touch2Audio);
	        } else {
	            mTouch2VideoOrAudioTextView.setText(R.string.vconf_Touch2Video);
	        }
	    }
	}
	
	/**
	 * 移除SurfaceView 并停止视频采集
	 */
	public void removeSurfaceView() {
    	 // Acts only when a surface is present. Capture is stopped only when no VConfVideoUI
    	 // activity is on the stack and the service connection exists.
    	 if (mCaptureFrame != null && mCaptureFrame.getChildCount() > 0) {
 		    mCaptureFrame.removeAllViews();
 		   
    		Activity videoActivity = (Activity)PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
    		//通知服务停止视频采集
    		if(videoActivity == null && VideoCapServiceManager.getVideoCapServiceConnect() != null){
	    		VideoCapServiceManager.getVideoCapServiceConnect().stopVideoCapture();
    		}
    	}
	}
	 
    /**
     * 会话中视频采集 
     *
     */
    private void updateCaptureFrame(){
  	  if (mCaptureFrame != null) {
  		  // For non-video conference types, the frame is cleared and no capture call is made.
  		  if (!EmNativeConfType.isVideo(VConferenceManager.nativeConfType)) {
  			  mCaptureFrame.removeAllViews();
  		  } else {
  			  SurfaceView surfaceView = null;
  			  int childCount = mCaptureFrame.getChildCount();
  			  if (childCount > 0) {
  				  surfaceView = (SurfaceView)mCaptureFrame.getChildAt(-1);
  			  } else {
  				  surfaceView = (SurfaceView)LayoutInflater.from(getContext()).inflate(R.layout.vconf_video_pip_layout, null);
  		 		  mCaptureFrame.addView(surfaceView);
  			  }

  	          if (surfaceView != null) {
  	        	MtVConfInfo mtVConfInfo = new MtVConfInfo(TruetouchApplication.getContext());
  	              // With the camera setting off, capture is stopped only if the service's current
  	              // holder is this surface's holder, and the surface is removed in either case.
  	              boolean isOpenCamera = mtVConfInfo.isOpenCamera(true);
  	        	  if (!isOpenCamera) {
  	        		  if (VideoCapServiceManager.getVideoCapServiceConnect() != null) {
	    		              SurfaceHolder holder = VideoCapServiceManager.getVideoCapServiceConnect().getSurfaceHolder();
	  			          if (holder != null && holder.equals(surfaceView.getHolder())) {
	  	        		      VideoCapServiceManager.getVideoCapServiceConnect().stopVideoCapture();
	  			          }
  	        		  }
  	        		  mCaptureFrame.removeAllViews();
  	        	  } else {
  	        		  // With the camera on, the surface stays in the layout at 1×1 pixels.
  	        		  computeSurfaceViewLayoutParams(surfaceView);
  	        		  if (VideoCapServiceManager.getVideoCapServiceConnect() != null && surfaceView != null) {
		                  SurfaceHolder holder = VideoCapServiceManager.getVideoCapServiceConnect().getSurfaceHolder();
	  			          if (holder != null && holder.equals(surfaceView.getHolder())) {
	  				          VideoCapServiceManager.getVideoCapServiceConnect().stopVideoCapture();
	  			          } else {
		  	        		  // Capture is restarted onto this surface's holder, with the
		  	        		  // landscape flag taken from the current screen orientation.
		  	        		  VideoCapServiceManager.getVideoCapServiceConnect().
		  	        		  	  reStartVideoCapture( surfaceView.getHolder(),
		  	        		  			  TerminalUtils.isOrientationLandscape(TruetouchApplication.getContext()) );
	  			          }
  	        		  }
  	        	  }
  	          }
  		  }
  	  }
    }
    
    /**
     * 进入会议
     */
    @Override
    public void onClick(View v) {
    	PcLog.syso("openVconf0");
    	if (v != null) {
    		// The capture surface is removed before the conference screen is opened.
    		removeSurfaceView();
    		openVconf();
    	}
    }
    
    private void openVconf(){
    	// Types are compared by identity here, so a type other than VIDEO, AUDIO or AUDIO_AND_DOAL
    	// makes a tap do nothing.
    	if(VConferenceManager.isCSVConf()){
    		if (VConferenceManager.nativeConfType == EmNativeConfType.VIDEO) {
    			VConfVideoUI vconfVideoUI = (VConfVideoUI)AppGlobal.getActivity(VConfVideoUI.class);
    			if (vconfVideoUI != null) {
    				// An existing conference screen is brought back by popping the other
    				// activities off the PcAppStackManager stack, not by starting a new one.
    				PcAppStackManager.Instance().popAllActivityExceptOne(VConfVideoUI.class);
    			} else {
    				 VConferenceManager.openVConfVideoUI(AppGlobal.getCurrActivity(), false,
                         "", VConferenceManager.mCallPeerE164Num);
    			}
    		} else if (VConferenceManager.nativeConfType == EmNativeConfType.AUDIO ||
    				VConferenceManager.nativeConfType == EmNativeConfType.AUDIO_AND_DOAL){
    			VConfAudioUI vconfAudioUI = (VConfAudioUI)AppGlobal.getActivity(VConfAudioUI.class);
    			if (vconfAudioUI != null) {
    				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAudioUI.class);
    			} else {
    				// No audio screen exists yet, so one is started from the current activity.
    				ActivityUtils.openActivity(AppGlobal.getCurrActivity(), VConfAudioUI.class);
    			}
    		}
    	}
    }
    
    
    /**
     * 计算调整偏小的SurfaceView的LayoutParams
     */
    private void computeSurfaceViewLayoutParams(SurfaceView surfaceView) {
  	  // The surface was added to mCaptureFrame, so its params are FrameLayout params. They start
  	  // at the frame's default full size and are shrunk in place to 1×1.
  	  if (surfaceView != null) {
  		  FrameLayout.LayoutParams flLP = (FrameLayout.LayoutParams)surfaceView.getLayoutParams();
          flLP.width = 1;
          flLP.height = 1;
  	  }
    }
}
