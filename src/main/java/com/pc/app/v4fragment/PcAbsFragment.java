package com.pc.app.v4fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pc.app.base.PcActivity;
import com.pc.app.v4fragment.ioc.FragmentIocView;

import java.lang.reflect.Field;

/**
 * Base fragment. When its view is created it binds its @FragmentIocView fields, then runs
 * findViews, initComponentValue and registerListeners. Dialog fragments go through the host
 * PcActivity, which keeps them by tag.
 */
public abstract class PcAbsFragment extends Fragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindIocViews(view);
		findViews();
		initComponentValue();
		registerListeners();
	}

	/** Sets every @FragmentIocView field of this class and its superclasses to its view. */
	private void bindIocViews(View root) {
		for (Class<?> c = getClass(); c != null && c != PcAbsFragment.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				FragmentIocView ioc = field.getAnnotation(FragmentIocView.class);
				if (ioc == null) {
					continue;
				}
				View view;
				if (ioc.parentId() != 0) {
					View parent = root.findViewById(ioc.parentId());
					view = parent == null ? null : parent.findViewById(ioc.id());
				} else {
					view = root.findViewById(ioc.id());
				}
				if (view != null && ioc.visibility() != -1) {
					view.setVisibility(ioc.visibility());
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

	public abstract void findViews();

	public abstract void initComponentValue();

	public abstract void registerListeners();

	/** The host activity, when it is a PcActivity. */
	private PcActivity pcActivity() {
		return getActivity() instanceof PcActivity ? (PcActivity) getActivity() : null;
	}

	public void setDialogFragment(DialogFragment dialogFragment, String tag, boolean isShow) {
		PcActivity activity = pcActivity();
		if (activity != null) {
			activity.setDialogFragment(dialogFragment, tag, isShow);
		}
	}

	public void closeCurrDialogFragment() {
		PcActivity activity = pcActivity();
		if (activity != null) {
			activity.closeCurrDialogFragment();
		}
	}

	public void dismissCurrDialogFragment() {
		closeCurrDialogFragment();
	}

	public void dismissAllDialogFragment() {
		closeAllDialogFragment();
	}

	public void closeAllDialogFragment() {
		PcActivity activity = pcActivity();
		if (activity != null) {
			activity.closeAllDialogFragment();
		}
	}
}
