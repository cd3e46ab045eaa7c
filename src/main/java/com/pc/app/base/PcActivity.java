package com.pc.app.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pc.app.PcAppStackManager;
import com.pc.app.view.ioc.IocView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity. It is on the app's activity stack from onCreate to onDestroy, binds its @IocView
 * fields whenever the content view is set, runs findViews, initComponentValue and
 * registerListeners from onViewCreated, and keeps the dialog fragments it shows by tag.
 */
public abstract class PcActivity extends FragmentActivity implements PcIBaseActivity {

	private boolean isDestroyed;

	/** Dialog fragments by tag, in the order they were set; the last set one is current. */
	private final Map<String, DialogFragment> mDialogFragments = new LinkedHashMap<String, DialogFragment>();
	private String mCurrDialogTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PcAppStackManager.Instance().pushActivity(this);
		initActionBar();
	}

	/** Sets up the action bar; called from onCreate. */
	protected void initActionBar() {
	}

	/** Registers the activity's broadcast receivers. */
	public void registerReceivers() {
	}

	/** Unregisters what registerReceivers registered. */
	public void unregisterReceivers() {
	}

	@Override
	protected void onDestroy() {
		isDestroyed = true;
		PcAppStackManager.Instance().popActivity(this, false);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindIocViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindIocViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindIocViews();
	}

	/** Sets every @IocView field of this class and its superclasses to its view. */
	private void bindIocViews() {
		for (Class<?> c = getClass(); c != null && c != PcActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				IocView ioc = field.getAnnotation(IocView.class);
				if (ioc == null) {
					continue;
				}
				View view;
				if (ioc.parentId() != 0) {
					View parent = findViewById(ioc.parentId());
					view = parent == null ? null : parent.findViewById(ioc.id());
				} else {
					view = findViewById(ioc.id());
				}
				try {
					field.setAccessible(true);
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(field.toString(), e);
				}
			}
		}
	}

	/** Call once the content view is set. */
	protected void onViewCreated() {
		findViews();
		initComponentValue();
		registerListeners();
	}

	public abstract void findViews();

	public abstract void initComponentValue();

	public abstract void registerListeners();

	/** Reads what the starting intent carried; subclasses call it where they need it. */
	public void initExtras() {
	}

	/** The extras of the starting intent, or null. */
	public Bundle getExtra() {
		return getIntent() == null ? null : getIntent().getExtras();
	}

	/** The action of the starting intent, or null. */
	public String getAction() {
		return getIntent() == null ? null : getIntent().getAction();
	}

	public void openActivity(Class<?> cls) {
		openActivity(cls, null, -1, -1, -1);
	}

	public void openActivity(Class<?> cls, Bundle extras) {
		openActivity(cls, extras, -1, -1, -1);
	}

	public void openActivity(Class<?> cls, int requestCode) {
		openActivity(cls, null, requestCode, -1, -1);
	}

	public void openActivity(Class<?> cls, int enterAnim, int exitAnim) {
		openActivity(cls, null, -1, enterAnim, exitAnim);
	}

	public void openActivity(Class<?> cls, Bundle extras, int requestCode, int enterAnim, int exitAnim) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		openActivity(intent, requestCode, enterAnim, exitAnim);
	}

	/**
	 * Starts the activity, for a result when requestCode is 0 or more, with the transition
	 * animations when both are given (-1 for none).
	 */
	public void openActivity(Intent intent, int requestCode, int enterAnim, int exitAnim) {
		if (requestCode >= 0) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivity(intent);
		}
		if (enterAnim != -1 && exitAnim != -1) {
			overridePendingTransition(enterAnim, exitAnim);
		}
	}

	@Override
	public boolean isAvailable() {
		return !isFinishing() && !isDestroyed;
	}

	@Override
	public void onFinish() {
		PcAppStackManager.Instance().popActivity(this);
	}

	/** Finishes with the transition animations. */
	public void finish(int enterAnim, int exitAnim) {
		finish();
		overridePendingTransition(enterAnim, exitAnim);
	}

	/** Finishes; with popStack the activity leaves the stack at once rather than when destroyed. */
	public void finish(boolean popStack) {
		if (popStack) {
			PcAppStackManager.Instance().popActivity(this);
		} else {
			finish();
		}
	}

	/** Shows or hides the bar that leads back to a running conference. */
	public abstract void visibilityframeTop(boolean visibility);

	/** Brings the bar that leads back to a running conference up to date. */
	public abstract void updateReturnToConf();

	public void showShortToast(int resId) {
		showToast(getString(resId), Toast.LENGTH_SHORT);
	}

	public void showShortToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public void showLongToast(int resId) {
		showToast(getString(resId), Toast.LENGTH_LONG);
	}

	public void showLongToast(String text) {
		showToast(text, Toast.LENGTH_LONG);
	}

	private void showToast(final String text, final int duration) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(PcActivity.this, text, duration).show();
			}
		});
	}

	/**
	 * Keeps the dialog fragment under the tag as the current one, in place of one kept under the
	 * same tag; with isShow it is shown unless it was shown already.
	 */
	public synchronized void setDialogFragment(DialogFragment dialogFragment, String tag, boolean isShow) {
		if (dialogFragment == null) {
			return;
		}
		DialogFragment old = mDialogFragments.remove(tag);
		if (old != null && old != dialogFragment) {
			dismiss(old);
		}
		mDialogFragments.put(tag, dialogFragment);
		mCurrDialogTag = tag;
		if (isShow && dialogFragment.getFragmentManager() == null) {
			dialogFragment.show(getSupportFragmentManager(), tag);
		}
	}

	public synchronized DialogFragment getDialogFragment(String tag) {
		return mDialogFragments.get(tag);
	}

	/** Whether the dialog fragment kept under the tag is the current one and showing. */
	public synchronized boolean isShowingCurrDialog(String tag) {
		return tag != null && tag.equals(mCurrDialogTag) && isShowingDialog(tag);
	}

	/** Whether the dialog fragment kept under the tag is showing. */
	public synchronized boolean isShowingDialog(String tag) {
		DialogFragment df = mDialogFragments.get(tag);
		if (df == null || df.getFragmentManager() == null || df.isRemoving()) {
			return false;
		}
		Dialog d = df.getDialog();
		return d == null || d.isShowing();
	}

	public synchronized void closeDialogFragment(String tag) {
		DialogFragment df = mDialogFragments.remove(tag);
		if (tag != null && tag.equals(mCurrDialogTag)) {
			mCurrDialogTag = null;
		}
		dismiss(df);
	}

	public void dismissDialogFragment(String tag) {
		closeDialogFragment(tag);
	}

	public synchronized void closeCurrDialogFragment() {
		if (mCurrDialogTag != null) {
			closeDialogFragment(mCurrDialogTag);
		}
	}

	public void dismissCurrDialogFragment() {
		closeCurrDialogFragment();
	}

	public synchronized void closeAllDialogFragment() {
		List<DialogFragment> all = new ArrayList<DialogFragment>(mDialogFragments.values());
		mDialogFragments.clear();
		mCurrDialogTag = null;
		for (DialogFragment df : all) {
			dismiss(df);
		}
	}

	public void dismissAllDialogFragment() {
		closeAllDialogFragment();
	}

	/**
	 * Dismisses the dialog fragment; its removal is committed allowing state loss, since results
	 * often arrive after the activity has saved its state.
	 */
	private void dismiss(DialogFragment df) {
		if (df == null || df.getFragmentManager() == null) {
			return;
		}
		Dialog d = df.getDialog();
		if (d != null) {
			// DialogFragment.onDismiss removes the fragment.
			d.dismiss();
		} else if (!df.isRemoving()) {
			df.getFragmentManager().beginTransaction().remove(df).commitAllowingStateLoss();
		}
	}
}
