/*
 * Overlay of live-playback controls: a definition label, a source chooser and an exit button, each
 * opening a popup or dialog. The host activity, cast to LiveVideoUI in onAttach, does the playing.
 * Popup item clicks come back to onClick, which calls playSelectedSrc or playSelectedDef and then
 * refreshes the label from currDef. Popups are built lazily and dropped on configuration change or
 * view teardown. While one shows, resetFunctionHide turns off the host's auto-hide of the
 * controls. Source highlighting reads the static LiveManager.mCurrSecStream, and a confirmed exit
 * calls LiveManager.doQuitLiveAction.
 */
package com.dallalix.truetouch.vrs.live.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.pc.app.dialog.OnOkListener;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

public class LiveFunctionFragment extends TFragment implements
		View.OnClickListener {
	
	private TextView mDefinitionText;
	private ImageView mLiveChooseImg;
	private ImageView mExitImg;
	/**
	 * Set in onAttach by casting the activity, so attaching to an activity that does not implement
	 * LiveVideoUI throws ClassCastException.
	 */
	private LiveVideoUI mLive;
	/**
	 * Created on first toggle and set to null on configuration change or view destruction, so the
	 * next toggle inflates it again.
	 */
	private PopupWindow mDefinitionWin;
	private PopupWindow mChooseSrcWin;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mLive = (LiveVideoUI)activity;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so layout parameters on the root element of the layout are
		// not applied.
		return inflater.inflate(R.layout.live_function_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void findViews() {
		mDefinitionText = (TextView) getView().findViewById(R.id.definition_text);
		mLiveChooseImg = (ImageView) getView().findViewById(R.id.live_choose_img);
		// registerListeners dereferences mExitImg, so these lookups must run before it.
		mExitImg = (ImageView) getView().findViewById(R.id.exit_img);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Open popups were placed using the old screen geometry; dismissing and discarding them
		// makes the next toggle rebuild and place them for the new configuration.
		if(mDefinitionWin != null && mDefinitionWin.isShowing()){
			mDefinitionWin.dismiss();
		}
		mDefinitionWin = null;
		
		if (mChooseSrcWin != null && mChooseSrcWin.isShowing()) {
			mChooseSrcWin.dismiss();
		}
		mChooseSrcWin = null;
	}
	
	@Override
	public void initComponentValue() {
		// The dot that flags a second stream starts hidden; updateViewDualComing shows it when
		// dual video arrives.
		updateLiveChoosePotVisible(View.INVISIBLE);
	}
	
	public void updateLiveChoosePotVisible(final int Visibility){
		final View view = getView();
		if (view != null) {
			// Posting runs the change on the view's UI thread queue, so callers off that thread
			// can use it; calls made while the fragment has no view do nothing.
			view.post(new Runnable() {
				
				@Override
				public void run() {
					view.findViewById(R.id.live_choose_pot).setVisibility(Visibility);
				}
			});
		}
	}
	
	@Override
	public void registerListeners() {
		getView().findViewById(R.id.definition_ll).setOnClickListener(this);
		getView().findViewById(R.id.live_choose_frame).setOnClickListener(this);
		mExitImg.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Handles both this fragment's own controls and the items inside both popups, because the
		// popup builders register this fragment as their click listener.
		if(v == null){
			return;
		}
		
		switch (v.getId()) {
			case R.id.definition_ll:
				toggleDefinitionWindow();
				break;
			
			case R.id.live_choose_frame:
				toggleChooseSrcWindow();
				// Opening the chooser counts as having seen the new-stream dot, so the dot is
				// cleared.
				updateLiveChoosePotVisible(View.INVISIBLE);
				break;
				
			case R.id.exit_img:
				pupConfirmExitDialog();
				break;
	
			// video1 selects the primary stream (false) and video2 the secondary (true).
			case R.id.live_video1:
				updateSelectedLiveSrc(false);
				
				break;
	
			case R.id.live_video2:
				updateSelectedLiveSrc(true);
				
				break;
	
			case R.id.smoothly_Text:
				updateSelectedLiveDefinition(EmConfModeLocal.SMOOTHLY);
				break;
	
			case R.id.sdefinition_Text:
				updateSelectedLiveDefinition(EmConfModeLocal.DEF);
				break;
	
			case R.id.hdefinition_Text:
				updateSelectedLiveDefinition(EmConfModeLocal.HD);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 
	* @Description: 根据双流状态切换视频源并更新提示点
	* @param isDualComing 是否有辅视频流
	* @Return void
	 */
	public void updateViewDualComing(boolean isDualComing) {
		updateSelectedLiveSrc(isDualComing);
		if (isDualComing) {
			updateLiveChoosePotVisible(View.VISIBLE);
		} else {
			updateLiveChoosePotVisible(View.INVISIBLE);
		}
	}

	public void updateSelectedLiveSrc(boolean isSecSrc){
		// Dismissal is only posted, so it runs after the source switch and the label refresh
		// below.
		dissPopWin();
		
		mLive.playSelectedSrc(isSecSrc);
		updateDefText();
		
	}
	
	public void updateSelectedLiveDefinition(EmConfModeLocal defMode){
		dissPopWin();
		mLive.playSelectedDef(defMode);
		updateDefText();
		
	}
	
	public void updateDefText() {
		if(mDefinitionText!=null){
			// Shows the toString text of whatever definition the host reports as current after the
			// switch.
			mDefinitionText.setText(mLive.currDef().toString());
		}
	}
	
	private void toggleDefinitionWindow(){
		if(mDefinitionWin == null){
			mDefinitionWin = createDefinitionPopWindow();
		}
		
		if(mDefinitionWin.isShowing()){
			mDefinitionWin.dismiss();
		}else{
			View view = mDefinitionWin.getContentView();
			if(view != null){
				TextView hd = (TextView) view.findViewById(R.id.hdefinition_Text);
				TextView sd = (TextView) view.findViewById(R.id.sdefinition_Text);
				TextView sm = (TextView) view.findViewById(R.id.smoothly_Text);
				
				// Each item is first reset to white. It is then hidden when the host has no stream
				// path for its definition. If it is visible and is the current definition, it is
				// tinted blue.
				hd.setTextColor(getResources().getColor(R.color.white));
				sd.setTextColor(getResources().getColor(R.color.white));
				sm.setTextColor(getResources().getColor(R.color.white));
				if (mLive.getStreamPath4Def(EmConfModeLocal.HD) == null) {
					if (hd.getVisibility() != View.GONE) {
						hd.setVisibility(View.GONE);
					}
				} else {
					if (hd.getVisibility() != View.VISIBLE) {
						hd.setVisibility(View.VISIBLE);
					}
					if (mLive.currDef() == EmConfModeLocal.HD) {
						hd.setTextColor(getResources().getColor(R.color.blue_17a2fb));
					}
				}
				if (mLive.getStreamPath4Def(EmConfModeLocal.DEF) == null) {
					if (sd.getVisibility() != View.GONE) {
						sd.setVisibility(View.GONE);
					}
				} else {
					if (sd.getVisibility() != View.VISIBLE) {
						sd.setVisibility(View.VISIBLE);
					}
					if (mLive.currDef() == EmConfModeLocal.DEF) {
						sd.setTextColor(getResources().getColor(R.color.blue_17a2fb));
					}
				}
				
				if (mLive.getStreamPath4Def(EmConfModeLocal.SMOOTHLY) == null) {
					if (sm.getVisibility() != View.GONE) {
						sm.setVisibility(View.GONE);
					}
				} else {
					if (sm.getVisibility() != View.VISIBLE) {
						sm.setVisibility(View.VISIBLE);
					}
					if (mLive.currDef() == EmConfModeLocal.SMOOTHLY) {
						sm.setTextColor(getResources().getColor(R.color.blue_17a2fb));
					}
				}
				
				// Centres the popup over the label; e.g. a label at x=600 and 120 px wide with a
				// 300 px popup gives 600 + 60 - 150 = 510.
				int[] location = new int[2];
				mDefinitionText.getLocationOnScreen(location);
				int x = location[0] + mDefinitionText.getWidth() / 2 - mDefinitionWin.getWidth() / 2;
				// With BOTTOM gravity, y is measured up from the bottom edge. Using this bar's
				// height places the popup just above the bar when the bar sits at the bottom.
				int y = getView().getHeight();
				
				mDefinitionWin.showAtLocation(mDefinitionText, Gravity.BOTTOM | Gravity.LEFT, x, y);
				// The listener restores auto-hide once the popup closes, however it was closed,
				// including an outside touch.
				mDefinitionWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						resetFunctionHide();
					}
				});
				
				// Runs after showAtLocation so that hasPopWindowShowing already sees the popup and
				// auto-hide is switched off.
				resetFunctionHide();
			}
		}
	}
	
	private void toggleChooseSrcWindow(){
		if(mChooseSrcWin == null){
			mChooseSrcWin = createChooseSrcPopWindow();
		}
		
		if(mChooseSrcWin.isShowing()){
			mChooseSrcWin.dismiss();
		}else{
			View view = mChooseSrcWin.getContentView();
			if(view != null){
				TextView video1 = (TextView) view.findViewById(R.id.live_video1);
				TextView video2 = (TextView) view.findViewById(R.id.live_video2);
				video1.setTextColor(getResources().getColor(R.color.white));
				video2.setTextColor(getResources().getColor(R.color.white));
				// The second source is offered only when the host reports a secondary stream.
				if (!mLive.hasSecStream()) {
					if (video2.getVisibility() != View.GONE) {
						video2.setVisibility(View.GONE);
					}
				} else {
					if (video2.getVisibility() != View.VISIBLE) {
						video2.setVisibility(View.VISIBLE);
					}
				}
				// The highlight follows the static LiveManager flag, not a value kept by this
				// fragment.
				if(LiveManager.mCurrSecStream){
					video2.setTextColor(getResources().getColor(R.color.blue_17a2fb));
				}else{
					video1.setTextColor(getResources().getColor(R.color.blue_17a2fb));
				}
				
				int[] location = new int[2];
				mLiveChooseImg.getLocationOnScreen(location);
				int x = location[0] + mLiveChooseImg.getWidth() / 2 - mChooseSrcWin.getWidth()/ 2;
				int y = getView().getHeight();
				
				mChooseSrcWin.showAtLocation(mLiveChooseImg, Gravity.BOTTOM | Gravity.LEFT, x, y);
				mChooseSrcWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						resetFunctionHide();
					}
				});
				
				resetFunctionHide();
			}
		}
	}

	private void pupConfirmExitDialog() {
		// Without a host there is nothing to quit, so no dialog is shown.
		if (mLive == null) {
			return;
		}
		String noticeText = getString(R.string.live_quit_msg);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		
		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupConfirmDialogFragment(ft,
																"ConfirmDialog",
																noticeText,
																null,
																null,
																new OnOkListener() {

																	@Override
																	public void onOkClick(Dialog dialog, String context) {
																		// The confirm dialog is dismissed first, then the
																		// quit action runs.
																		dismissCurrDialogFragment();
                                                                        LiveManager.doQuitLiveAction();
																	}});
		setDialogFragment(df, "ConfirmDialog", true);

	}

	/**
	 * Adapter over an array of strings with one highlighted position. getView reuses or creates a
	 * plain TextView, sets its text, and colours the selected row blue and all others dark.
	 */
	private class ItemAdapter extends BaseAdapter {
		/**
		 * Defaults to 0, so the first item is highlighted until another position is set.
		 */
		private int selectedPostion;
		private int blueColor = getResources().getColor(R.color.blue_17a2fb);
		private int blackColor = getResources().getColor(R.color.black_35);

		/**
		 * Field initialisers run before the constructor body, so the constructor argument replaces
		 * this resource array.
		 */
		String[] items = getResources().getStringArray(R.array.live_quality);

		public ItemAdapter(String[] items) {
			this.items = items;
		}

		public void setItems(String[] items) {
			this.items = items;
		}

		public int getSelectedPostion() {
			return selectedPostion;
		}

		public void setSelectedPostion(int selectedPostion) {
			this.selectedPostion = selectedPostion;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public String getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Built only when there is no recycled view; text and colour are set below for
				// both new and recycled rows.
				TextView itemView = new TextView(getActivity());
				itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				itemView.setTextSize(getResources().getDimension(R.dimen.Large_TextSize));
				itemView.setGravity(Gravity.CENTER);
				itemView.setLines(1);
				itemView.setTextColor(getResources().getColor(R.color.gray_494949));
				
				convertView = itemView;
			}
			
			if (convertView != null) {
				((TextView)convertView).setText(getItem(position));
				if (position == selectedPostion) {
					((TextView)convertView).setTextColor(blueColor);
				}else {
					((TextView)convertView).setTextColor(blackColor);
				}
			}
			
			return convertView;
		}
	}

	@SuppressLint("InflateParams")
	private PopupWindow createChooseSrcPopWindow() {
		PopupWindow popWin;
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.live_choose_src_layout, null);
		if (view != null) {
			// The width comes from a dimension resource and the height wraps the content. The
			// focusable flag lets the popup take touches and the back key.
			int wLP = getResources().getDimensionPixelSize(R.dimen.VconfExitPopWidth);
			popWin = new PopupWindow(view, wLP, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A non-null background, together with outside-touchable, lets a touch outside the
			// popup dismiss it, which fires the dismiss listener.
			popWin.setBackgroundDrawable(new BitmapDrawable());
			popWin.setOutsideTouchable(true);
			popWin.setAnimationStyle(android.R.style.Animation_Dialog);
			
			((TextView) view.findViewById(R.id.live_video1)).setText(getResources().getString(R.string.video) + "1");
			((TextView) view.findViewById(R.id.live_video2)).setText(getResources().getString(R.string.video) + "2");
			// Clicks go to this fragment's onClick, which switches the source.
			view.findViewById(R.id.live_video1).setOnClickListener(this);
			view.findViewById(R.id.live_video2).setOnClickListener(this);
		} else {
			popWin = null;
		}
		
		return popWin;
	}
	
	@SuppressLint("InflateParams")
	private PopupWindow createDefinitionPopWindow() {
		PopupWindow popWin;
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.vrs_definition_layout, null);
		if(view != null){
			int wLP = getResources().getDimensionPixelSize(R.dimen.VconfExitPopWidth);
			popWin = new PopupWindow(view, wLP, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popWin.setBackgroundDrawable(new BitmapDrawable());
			popWin.setOutsideTouchable(true);
			popWin.setAnimationStyle(android.R.style.Animation_Dialog);
			
			view.findViewById(R.id.smoothly_Text).setOnClickListener(this);
			view.findViewById(R.id.sdefinition_Text).setOnClickListener(this);
			view.findViewById(R.id.hdefinition_Text).setOnClickListener(this);
		}else{
			popWin = null;
		}
		
		return popWin;
	}
	
	/**
	 * While any popup shows, the controls are forced visible with auto-hide off; otherwise
	 * auto-hide is re-enabled. delayedHide is called in both cases.
	 */
	private void resetFunctionHide() {
		if (mLive != null) {
			if (hasPopWindowShowing()) {
				mLive.showFunctionView();
				mLive.setAutoHide(false);
			} else {
				mLive.setAutoHide(true);
			}
			mLive.delayedHide();
		}
	}
	
	public boolean hasPopWindowShowing(){
		// True when either popup exists and is currently showing.
		return (mDefinitionWin != null && mDefinitionWin.isShowing()) || (mChooseSrcWin != null && mChooseSrcWin.isShowing());
	}
	
	private void disssDefinitionWin(){
		if (mDefinitionWin != null) {
			// Any exception from dismiss is caught and ignored, so callers such as onDestroyView
			// carry on.
			try {
				if(mDefinitionWin.isShowing()){
					mDefinitionWin.dismiss();
				}
			} catch (Exception e) {
			}
		}
	}
	
	private void disssChooseSrcWin(){
		if (mChooseSrcWin != null) {
			try {
				if(mChooseSrcWin.isShowing()){
					mChooseSrcWin.dismiss();
				}
			} catch (Exception e) {
			}
		}
	}
	
	public void dissPopWin(){
		// Does nothing when the view is gone; otherwise both popups are dismissed on a later
		// UI-thread pass.
		if (getView() != null) {
			getView().post(new Runnable() {
				
				@Override
				public void run() {
					disssDefinitionWin();
					disssChooseSrcWin();
				}

			});
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Dismissed directly rather than posted, then set to null so a recreated view builds fresh
		// popups.
		disssDefinitionWin();
		disssChooseSrcWin();
		mDefinitionWin = null;
		mChooseSrcWin = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
