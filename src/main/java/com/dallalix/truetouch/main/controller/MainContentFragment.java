/*
 * Base class for the main screen's content fragments. It keeps the host activity as MainUI and
 * sets up the title in onViewCreated before the superclass runs. In onActivityCreated, it calls
 * the subclass's firstRefresh while isFirstRefresh is true. Subclasses supply firstRefresh and
 * refreshView and override the view, listener and title hooks as needed.
 */
package com.dallalix.truetouch.main.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.TMainContentFragment;

public abstract class MainContentFragment extends TMainContentFragment implements View.OnClickListener{
	protected MainUI mainActivity;
	protected boolean isFirstRefresh = true;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a MainUI. Any other activity throws ClassCastException
		// here.
		mainActivity = (MainUI) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		// Reset each time the view is inflated, so onActivityCreated triggers firstRefresh again
		// for a recreated view.
		isFirstRefresh = true;
		return inflater.inflate(R.layout.sliding_menu_content, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) { 
		// The title is set before super.onViewCreated, so subclasses can build on the top bar from
		// their initSlidingMenuContentTitle override.
		initSlidingMenuContentTitle();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		super.onActivityCreated(savedInstanceState);
		if(isFirstRefresh){
			firstRefresh();
		}
	}
	
	protected void initSlidingMenuContentTitle() {
		if(mainActivity != null){
			mainActivity.updateTopTitleViewBottomLine(true);
		}
	}

	/**
	 * 第一次打开页面的刷新
	 */
	protected abstract void firstRefresh();

	/**
	 * 刷新所显示的View界面
	 */

	protected abstract void refreshView();

	@Override
	protected void toggleSlidingMenu() {
		if (mainActivity.getSlidingMenu() != null) {
			mainActivity.getSlidingMenu().toggle();
		}
	}
	
	@Override
	public void findViews() {

	}

	@Override
	public void registerListeners() {

	}

	@Override
	public void initComponentValue() {
	}
	
}
