package com.pc.app;

import android.app.Activity;

import com.pc.app.base.PcIBaseActivity;

import java.util.Stack;

/**
 * The stack of open activities, the newest on top. Activities push themselves when created and
 * remove themselves when destroyed (see PcActivity); the pop methods also finish them.
 */
public class PcAppStackManager {

	private static PcAppStackManager mInstance;

	private final Stack<PcIBaseActivity> mActivityStack = new Stack<PcIBaseActivity>();

	private PcAppStackManager() {
	}

	public static synchronized PcAppStackManager Instance() {
		if (mInstance == null) {
			mInstance = new PcAppStackManager();
		}
		return mInstance;
	}

	/** Drops the stack; the next Instance() starts an empty one. */
	public static synchronized void relaseActivityStack() {
		if (mInstance != null) {
			mInstance.mActivityStack.clear();
			mInstance = null;
		}
	}

	/** Whether the stack has been released (or never made). */
	public static synchronized boolean isRelaseStatck() {
		return mInstance == null;
	}

	public synchronized void pushActivity(PcIBaseActivity activity) {
		if (activity != null && !mActivityStack.contains(activity)) {
			mActivityStack.add(activity);
		}
	}

	/** Removes the activity from the stack and finishes it. */
	public void popActivity(PcIBaseActivity activity) {
		popActivity(activity, true);
	}

	/** Removes the activity from the stack, and finishes it if isFinish. */
	public void popActivity(PcIBaseActivity activity, boolean isFinish) {
		if (activity == null) {
			return;
		}
		synchronized (this) {
			mActivityStack.remove(activity);
		}
		if (isFinish) {
			finish(activity);
		}
	}

	/** The top activity, or null. */
	public synchronized PcIBaseActivity currentActivity() {
		return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
	}

	/** The activity under the top one, or null. */
	public synchronized PcIBaseActivity preActivity() {
		int size = mActivityStack.size();
		return size < 2 ? null : mActivityStack.get(size - 2);
	}

	/** The newest activity of the class or of a subclass (cls may be abstract), or null. */
	public synchronized PcIBaseActivity getActivity(Class<?> cls) {
		for (int i = mActivityStack.size() - 1; i >= 0; i--) {
			PcIBaseActivity activity = mActivityStack.get(i);
			if (cls.isInstance(activity)) {
				return activity;
			}
		}
		return null;
	}

	public boolean existActivity(Class<?> cls) {
		return getActivity(cls) != null;
	}

	public synchronized boolean isEmpty() {
		return mActivityStack.isEmpty();
	}

	/** Pops and finishes every activity. */
	public void popAllActivity() {
		for (PcIBaseActivity activity : takeAllExcept(null)) {
			finish(activity);
		}
	}

	/** Pops and finishes every activity but those of the class (or its subclasses). */
	public void popAllActivityExceptOne(Class<?> cls) {
		for (PcIBaseActivity activity : takeAllExcept(cls)) {
			finish(activity);
		}
	}

	/**
	 * Finishes every activity but those of the class; they leave the stack as they are
	 * destroyed.
	 */
	public void finishAllActivityExceptOne(Class<?> cls) {
		PcIBaseActivity[] all;
		synchronized (this) {
			all = mActivityStack.toArray(new PcIBaseActivity[0]);
		}
		for (PcIBaseActivity activity : all) {
			if (!cls.isInstance(activity)) {
				finish(activity);
			}
		}
	}

	private synchronized PcIBaseActivity[] takeAllExcept(Class<?> cls) {
		Stack<PcIBaseActivity> taken = new Stack<PcIBaseActivity>();
		for (PcIBaseActivity activity : mActivityStack) {
			if (cls == null || !cls.isInstance(activity)) {
				taken.add(activity);
			}
		}
		mActivityStack.removeAll(taken);
		return taken.toArray(new PcIBaseActivity[0]);
	}

	private static void finish(PcIBaseActivity activity) {
		if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
			((Activity) activity).finish();
		}
	}
}
