/*
 * Base activity for the app's screens. On tablets it requests sensor-landscape orientation. It
 * wires the title bar's left layout as a back button and routes taps, double taps and long presses
 * on the title to a listener. It also checks the network before work and shows prompt, alert and
 * waiting dialogs. Every dialog helper that gets past its empty-message check first calls
 * dismissAllDialogFragment, then shows the new fragment and registers it with setDialogFragment
 * under a tag ("PromptDialogFragment", "AlertDialog" or "WaitingDialog"). Alert helpers store
 * their click listeners in fields, and the ISimpleDialogListener callbacks here forward to those
 * fields only when the request code is alertRequestCode, so each new alert replaces the previous
 * alert's listeners.
 */
package com.dallalix.truetouch.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.libs.fragment.SdlSimpleDialogFragment;
import com.avast.android.dialogs.libs.iface.ISimpleDialogCancelListener;
import com.avast.android.dialogs.libs.iface.ISimpleDialogListener;
import com.dallalix.truetouchlibs.R;
import com.pc.app.base.PcActivity;
import com.pc.app.dialog.v4.PromptDialogFragmentV4;
import com.pc.ui.view.ISimpleClickListener;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;

public abstract class TTBaseActivity extends PcActivity 
	implements ISimpleDialogListener, ISimpleDialogCancelListener{
	
	/**
	 * Request code given to alerts that carry listeners; the button and cancel callbacks ignore
	 * any other code, so dialogs opened with a different request code never reach the stored
	 * listeners.
	 */
	private final int alertRequestCode = -4096;
	/**
	 * When true, registerListeners makes the title bar's left layout call onFinish; the
	 * onViewCreated overloads assign it before calling super.onViewCreated.
	 */
	protected boolean isTopLeftLayoutOnBack = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The orientation is requested only when it differs from sensor-landscape; phones keep
		// whatever orientation was already set.
		if(TTBaseApplicationImpl.getApplication().isTablet()){
			//平板的话默认横屏显示
			if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
	}
	
	/**
	 * The flag is assigned before the parent's onViewCreated runs, so anything that runs from
	 * there sees the caller's choice.
	 */
	protected void onViewCreated(boolean isTopLeftLayoutOnBack) {
		this.isTopLeftLayoutOnBack = isTopLeftLayoutOnBack;
		super.onViewCreated();
	}
	
	protected void onViewCreated(boolean isTopLeftLayoutOnBack,int titleTextViewRsId,int titleResId) {
		this.isTopLeftLayoutOnBack = isTopLeftLayoutOnBack;
		super.onViewCreated();
		// The title is set after the parent's onViewCreated, so the view lookups happen once that
		// setup is done.
		initTileName(titleTextViewRsId, titleResId);
	}
	
	
	/**
	 * A resource id of 0 or below leaves the title untouched; if getString throws, for example on
	 * an unknown id, the exception is swallowed and the screen still opens.
	 */
	protected void initTileName(int titleTextViewRsId,int titleResId){
		if(titleResId>0){
			try {
				initTileName(titleTextViewRsId, getString(titleResId));
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * The given id is used only when positive, with a fallback to the shared R.id.titleName when
	 * it is 0, negative or not found; if neither view exists nothing happens, and any exception,
	 * such as a ClassCastException for a non-TextView, is swallowed.
	 */
	protected void initTileName(int titleTextViewRsId,String title){
		try {
			TextView titleName = null;
			if (titleTextViewRsId >0) 
				titleName = (TextView) findViewById(titleTextViewRsId);
			if (titleName == null)  
				titleName = (TextView)findViewById(R.id.titleName);
			
			if (titleName != null) 
				titleName.setText(title); 
		} catch (Exception e) {
		}
	}
	
	/**
	 * 点击标题
	 */
	protected void registerOnListeners4TopTitle(int titleTextViewRsId,
			final ISimpleClickListener simpleClickListener) {
		// A null listener registers nothing and leaves the title's current touch handling in
		// place.
		if(simpleClickListener != null){
			final View v;
			try {
				TextView titleName = null;
				if (titleTextViewRsId >0) 
					titleName = (TextView) findViewById(titleTextViewRsId);
				if (titleName == null)  
					titleName = (TextView)findViewById(R.id.titleName);
				// v is final so the gesture callbacks can capture it; listeners always receive the
				// title view, not the view handed to onTouch.
				v = titleName;
				
				if (v == null)
					return;
			} catch (Exception e1) {
				return;
			}
			
			// The detector separates a confirmed single tap, which is reported only once a double
			// tap is ruled out, from a double tap and a long press, and sends each to the matching
			// listener method.
			final GestureDetector gestureDetector = new GestureDetector(this,
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onSingleTapConfirmed(MotionEvent e) {
							simpleClickListener.onClick(v);
							return true;
						}
						@Override
						public boolean onDoubleTap(MotionEvent e) {
							simpleClickListener.onDoubleClick(v);
							return true;
						}
						@Override
						public void onLongPress(MotionEvent e) {
							simpleClickListener.onLongPress(v);
							super.onLongPress(e);
						}
			});

			// Setting the touch listener replaces any touch listener the title view already had.
			v.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
		}
		
	}
	
	/**
	 * Clearing the touch listener detaches the gesture detector; the listener argument is never
	 * consulted, so any touch handling on that view is removed. The same id fallback as
	 * registration makes both methods target the same view.
	 */
	protected void unRegisterOnListeners4TopTitle(int titleTextViewRsId,ISimpleClickListener simpleClickListener){
		try {
			TextView titleName = null;
			if (titleTextViewRsId >0) 
				titleName = (TextView) findViewById(titleTextViewRsId);
			if (titleName == null)  
				titleName = (TextView)findViewById(R.id.titleName);
			if (titleName != null) {
				titleName.setOnTouchListener(null);
			}
			
		} catch (Exception e) {
		}
		
	}
	
	@Override
	public void registerListeners() {
		// Only a left layout that exists and is visible gets the handler; a hidden or missing one
		// is left alone.
		if(isTopLeftLayoutOnBack){
			View titleLeftLayout = findViewById(R.id.titleLeftLayout);
			if(titleLeftLayout != null && titleLeftLayout.getVisibility()== View.VISIBLE){
				//左边按钮处理
				titleLeftLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						onFinish();
					}
				});
			}
		}
	}
	
	/**
	 * Defaults to showing the network_fail toast when offline.
	 */
	protected boolean netWorkIsAvailable(){
		return netWorkIsAvailable(true);
	}
	
	protected boolean netWorkIsAvailable(boolean isShow){
		// The check uses the application context rather than the activity.
		if(!NetWorkUtils.isAvailable(getApplicationContext())){//当前无网络
			if(isShow){
				this.showShortToast(R.string.network_fail);
			}
			return false;
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	/**
	 * 分享
	 */
	public void recommandToYourFriend(String url,String shareTitle) {
		// A plain-text share: the title and the url are joined by three spaces, e.g. "Title
		// url", and sent through the system chooser so the user picks the target app.
		Intent textIntent = new Intent(Intent.ACTION_SEND);
		textIntent.setType("text/plain");
		textIntent.putExtra(Intent.EXTRA_TEXT, shareTitle + "   " + url);
		Intent shareIntent = Intent.createChooser(textIntent, getString(R.string.share));
		startActivity(shareIntent);
	}
	
	/**
	 * @description:errMsgResid 弹出错误提示
	 */
	public void pupErrorDialog(int errMsgResid) {
		// If the resource lookup throws, no dialog is shown.
		try {
			pupErrorDialog(getString(errMsgResid));
		} catch (Exception e) {
		}
	}

	/**
	 * @description:pupErrorDialog弹出错误提示
	 */
	public void pupErrorDialog(String errMsg) {
		// An error is shown as a prompt lasting 1000 ms with no cancel listener, through the
		// overload that posts to the UI thread.
		pupPromptDialogFragment(errMsg, 1000L,
				null);
	}

	/**
	 * @description:pupPromptDialogFragment弹出PromptDialogFragment
	 */
	public void pupPromptDialogFragment(String errMsg,
			DialogInterface.OnCancelListener cancelListener) {
		// A null or empty message, as judged by StringUtils.isNull, shows nothing and leaves
		// current dialogs open. This overload fixes the duration at 1000 ms and shows the fragment
		// on the calling thread.
		if (!StringUtils.isNull(errMsg)) {
			this.dismissAllDialogFragment();
			PromptDialogFragmentV4 pDF = new PromptDialogFragmentV4(errMsg,
					1000L, cancelListener);
			pDF.show(getSupportFragmentManager().beginTransaction(),
					"PromptDialogFragment");
			this.setDialogFragment(pDF,
					"PromptDialogFragment", true);
		}
	}

	/**
	 * @description:pupPromptDialogFragment弹出PromptDialogFragment
	 */
	public void pupPromptDialogFragment(final String errMsg , final long durationMillis,
			final DialogInterface.OnCancelListener cancelListener) {
		if (!StringUtils.isNull(errMsg)) {
			// Dismissal runs on the calling thread, while creating and showing the prompt goes
			// through runOnUiThread, which runs at once on the UI thread and is queued from other
			// threads.
			this.dismissAllDialogFragment();
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PromptDialogFragmentV4 pDF = new PromptDialogFragmentV4(errMsg,
							durationMillis, cancelListener);
					pDF.show(getSupportFragmentManager().beginTransaction(),"PromptDialogFragment");
					TTBaseActivity.this.setDialogFragment(pDF,"PromptDialogFragment", true);
				}
			});

		}
	}
	
	/**
	 * @description:弹出提示对话框
	 */
	public void pupAlertDialog(int titleResid ,int alertMsgResid){
		try {
			String title = getString(titleResid);
			String alertMsg = getString(alertMsgResid);
			pupAlertDialog(title, alertMsg);
		} catch (Exception e) {
		}
	}
	
	/**
	 * @description:弹出提示对话框
	 */
	public void pupAlertDialog(String title , String alertMsg){
		// No request code is set and all four stored listeners are cleared, so no button of this
		// dialog reaches a stored callback.
		if(!StringUtils.isNull(alertMsg)){
			dismissAllDialogFragment();
			mAlertDialogPositiveListener = null;
			mAlertDialogNegativeListener = null;
			mAlertDialogNeutralListener = null;
			mAlertDialogCancelListener =  null;
			SdlSimpleDialogFragment.SimpleDialogBuilder simpleDialogBuilder = SdlSimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
			.setTitle(title)
			.setMessage(alertMsg)
			.setPositiveButtonText(R.string.ok)
			.setCancelableOnTouchOutside(false)
			.setTag( "AlertDialog");
			simpleDialogBuilder.show();
			setDialogFragment(simpleDialogBuilder.getDialogFragment(), "AlertDialog", true);
		}
	}
	
	/**
	 * @description:弹出提示对话框只有确认一个按键，不可取消点击外部
	 */
	public void pupAlertDialogOnlyPositive(String title , String alertMsg, View.OnClickListener okListener){
		// Both touch-outside and setCancelable(false) block dismissal, so OK is the only way out;
		// it reaches okListener through onPositiveButtonClicked.
		if(!StringUtils.isNull(alertMsg)){
			dismissAllDialogFragment();
			mAlertDialogPositiveListener = okListener;
			mAlertDialogNegativeListener = null;
			mAlertDialogNeutralListener = null;
			mAlertDialogCancelListener =  null;
			SdlSimpleDialogFragment.SimpleDialogBuilder simpleDialogBuilder = SdlSimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
			.setTitle(title)
			.setMessage(alertMsg)
			.setPositiveButtonText(R.string.ok)
			.setCancelableOnTouchOutside(false)
			.setCancelable(false)
			.setTag( "AlertDialog")
			.setRequestCode(alertRequestCode);
			simpleDialogBuilder.show();
			setDialogFragment(simpleDialogBuilder.getDialogFragment(), "AlertDialog", true);
		}
	}
	
	/**
	 * @description:弹出提示对话框
	 */
	public void pupAlertDialog(String title , String alertMsg,View.OnClickListener okListener){
		pupAlertDialog(title , alertMsg, okListener, null);
	}
	
	/**
	 * @description:弹出提示对话框
	 */
	public void pupAlertDialog(String title , String alertMsg,View.OnClickListener okListener,View.OnClickListener cancelListener){
		// cancelListener serves both the negative button and cancellation; e.g. a cancel event
		// calls cancelListener.onClick(null), while the Cancel button passes its view.
		if(!StringUtils.isNull(alertMsg)){
			dismissAllDialogFragment();
			mAlertDialogPositiveListener = okListener;
			mAlertDialogNegativeListener = cancelListener;
			mAlertDialogNeutralListener = null;
			mAlertDialogCancelListener =  cancelListener;
			SdlSimpleDialogFragment.SimpleDialogBuilder simpleDialogBuilder = SdlSimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
			.setTitle(title)
			.setMessage(alertMsg)
			.setPositiveButtonText(R.string.ok)
			.setNegativeButtonText(R.string.cancel)
			.setCancelableOnTouchOutside(false)
			.setTag( "AlertDialog")
			.setRequestCode(alertRequestCode);
			simpleDialogBuilder.show();
			setDialogFragment(simpleDialogBuilder.getDialogFragment(), "AlertDialog", true);
		}
	}
	
	
	/**
	 * @description:弹出alertDialog
	 */
	public void pupSingleDialog(String title, String alertMsg, View.OnClickListener okListener){
		// Compared with pupAlertDialogOnlyPositive, this variant does not call
		// setCancelable(false); only touch-outside is disabled.
		if(!StringUtils.isNull(alertMsg)){
			dismissAllDialogFragment();
			mAlertDialogPositiveListener = okListener;
			mAlertDialogNegativeListener = null;
			mAlertDialogNeutralListener = null;
			mAlertDialogCancelListener =  null;
			SdlSimpleDialogFragment.SimpleDialogBuilder simpleDialogBuilder = SdlSimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
			.setTitle(title)
			.setMessage(alertMsg)
			.setPositiveButtonText(R.string.ok)
			.setCancelableOnTouchOutside(false)
			.setTag( "AlertDialog")
			.setRequestCode(alertRequestCode);
			simpleDialogBuilder.show();
			setDialogFragment(simpleDialogBuilder.getDialogFragment(), "AlertDialog", true);
		}
	}
	
	/**
	 * @description:弹出alertDialog
	 */
	public void pupSingleDialog(String title, String alertMsg, String okTxt, String cancelTxt, View.OnClickListener okListener, View.OnClickListener cancelListener){
		// Button texts are the caller's strings, and the dialog cannot be cancelled, so the user
		// must pick a button; the cancel field is cleared, so onCancelled forwards nothing.
		if(!StringUtils.isNull(alertMsg)){
			dismissAllDialogFragment();
			mAlertDialogPositiveListener = okListener;
			mAlertDialogNegativeListener = cancelListener;
			mAlertDialogNeutralListener = null;
			mAlertDialogCancelListener =  null;
			SdlSimpleDialogFragment.SimpleDialogBuilder simpleDialogBuilder = SdlSimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
			.setTitle(title)
			.setMessage(alertMsg)
			.setPositiveButtonText(okTxt)
			.setNegativeButtonText(cancelTxt)
			.setCancelableOnTouchOutside(false)
			.setCancelable(false)
			.setTag( "AlertDialog")
			.setRequestCode(alertRequestCode);
			simpleDialogBuilder.show();
			setDialogFragment(simpleDialogBuilder.getDialogFragment(), "AlertDialog", true);
		}
	}
	
	/**
	 * Listeners of the most recent alert. Each alert helper overwrites all four, so callbacks from
	 * an earlier alert with the same request code reach the newer alert's listeners.
	 */
	private View.OnClickListener mAlertDialogPositiveListener;
	private View.OnClickListener mAlertDialogNegativeListener;
	private View.OnClickListener mAlertDialogNeutralListener;
	private View.OnClickListener mAlertDialogCancelListener;
	@Override
	public void onPositiveButtonClicked(View v, int requestCode) {
		if(requestCode == alertRequestCode && mAlertDialogPositiveListener != null)
			mAlertDialogPositiveListener.onClick(v);
	}
	
	@Override
	public void onNegativeButtonClicked(View v, int requestCode) {
		if(requestCode == alertRequestCode && mAlertDialogNegativeListener != null)
			mAlertDialogNegativeListener.onClick(v);
	}

	@Override
	public void onNeutralButtonClicked(View v, int requestCode) {
		if(requestCode == alertRequestCode && mAlertDialogNeutralListener != null)
			mAlertDialogNeutralListener.onClick(v);
	}
	
	@Override
	public void onCancelled(int requestCode) {
		// Cancellation has no button view, so the listener receives null; a listener shared with
		// the negative button must accept a null view.
		if(requestCode == alertRequestCode && mAlertDialogCancelListener != null)
			mAlertDialogCancelListener.onClick(null);
	}
	
	/**
	 * Shows a waiting dialog that cannot be cancelled and has no cancel listener.
	 */
	public void pupWaitingDialog(String waiting) {
		pupWaitingDialog(waiting, false, null);
	}

	/**
	 * Asks the parent whether a fragment registered under the "WaitingDialog" tag is showing.
	 */
	public boolean isShowWaitingDialog() {
		return isShowingCurrDialog("WaitingDialog");
	}

	/**
	 * 显示处理对话框
	 * @param waitingRes
	 * @param isCancel
	 * @param cancelListener
	 */
	public void pupWaitingDialog(int waitingRes,boolean isCancel,
			DialogInterface.OnCancelListener cancelListener) {
		// If the resource lookup fails, the message falls back to an empty string and the dialog
		// is still shown.
		String waiting = "";
		try {
			waiting = getString(waitingRes);
		} catch (Exception e) {
		}
		pupWaitingDialog(waiting, isCancel, cancelListener);
	}

	/**
	 * 显示处理对话框
	 * @param waiting 提示语句
	 * @param isCancel 是否可以取消
	 * @param cancelListener 取消事件
	 */
	public void pupWaitingDialog(String waiting, boolean isCancel,
			DialogInterface.OnCancelListener cancelListener) {
		// Unlike the other helpers there is no empty-message check, so every call replaces the
		// current dialogs with a waiting dialog.
		this.dismissAllDialogFragment();
		DialogFragment df = PcDialogFragmentUtilV4.progressInfoDialog(
				getSupportFragmentManager().beginTransaction(),
				"WaitingDialog", isCancel, true, waiting,
				false, cancelListener);
		this.setDialogFragment(df, "WaitingDialog", true);
	}
}
