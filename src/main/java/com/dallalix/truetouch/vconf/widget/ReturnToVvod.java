/*
 * Provides a banner that is visible only while VodManager.isVoding() is true. Tapping it reopens
 * the on-demand video screen for VodManager.mTVodPrgBaseInfo from the current activity.
 * initComponent runs from onFinishInflate and can be called again to refresh visibility and the
 * click listener.
 */
package com.dallalix.truetouch.vconf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.utils.log.PcLog;

public class ReturnToVvod extends RelativeLayout implements View.OnClickListener{

	private TextView mTouch2VodText; 	//返回点播
	
	public ReturnToVvod(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReturnToVvod(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReturnToVvod(Context context) {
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
	
	/**
	 * When no on-demand playback is running, the banner is only hidden and any earlier click
	 * listener stays attached.
	 */
	public void initComponent(boolean registerListener){
		mTouch2VodText = (TextView)findViewById(R.id.touch2Vod_text);
		
		if (!VodManager.isVoding()) {
		    setVisibility(View.GONE);
		} else {
		    setVisibility(View.VISIBLE);
		    if (registerListener) {
		        setOnClickListener(this);
		    } else {
		        setOnClickListener(null);
		    }
		}
	}
	
	/**
	 * initComponent does not call this, so the label keeps its layout text until a caller invokes
	 * it.
	 */
	public void refeshViewText(){
	    if (mTouch2VodText != null) {
	        mTouch2VodText.setText(R.string.vconf_Touch2Vod);
	    }
	}
	
	/**
     * 进入视频点播
     */
    @Override
    public void onClick(View v) {
    	PcLog.syso("openVVod0");
    	if (v != null) {
    		// Reads the program info and the current activity at tap time, not when the banner was
    		// set up.
    		VodManager.ReOpenVodVideoUI(AppGlobal.getCurrActivity(), VodManager.mTVodPrgBaseInfo);
    	}
    }
    
}
