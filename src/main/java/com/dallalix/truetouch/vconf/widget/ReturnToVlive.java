/*
 * Provides a banner that is visible only while LiveManager.isLiving() is true. Tapping it reopens
 * the live video screen for LiveManager.mCurrVrsRoom from the current activity. initComponent runs
 * from onFinishInflate and can be called again to refresh visibility and the click listener.
 */
package com.dallalix.truetouch.vconf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.pc.utils.log.PcLog;

public class ReturnToVlive extends RelativeLayout implements View.OnClickListener{

	private TextView mTouch2LiveText; 	//返回直播
	
	public ReturnToVlive(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReturnToVlive(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReturnToVlive(Context context) {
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
	 * When no live session is running, the banner is only hidden and any earlier click listener
	 * stays attached.
	 */
	public void initComponent(boolean registerListener){
		mTouch2LiveText = (TextView)findViewById(R.id.touch2Live_text);
		
		if (!LiveManager.isLiving()) {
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
	    if (mTouch2LiveText != null) {
	        mTouch2LiveText.setText(R.string.vconf_Touch2Live);
	    }
	}
	
	/**
     * 进入视频直播
     */
    @Override
    public void onClick(View v) {
    	PcLog.syso("openVlive0");
    	if (v != null) {
    		// Reads the room and the current activity at tap time, not when the banner was set up.
    		LiveManager.ReOpenLiveVideoUI(AppGlobal.getCurrActivity(), LiveManager.mCurrVrsRoom);
    	}
    }
}
