/*
 * Tracks whether the app has any started Activity by counting start and stop lifecycle callbacks;
 * only onActivityStarted and onActivityStopped act. init creates and registers one shared
 * instance, and get() hands it to any caller afterwards.
 */
package com.pc.utils.android.sys;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台状态：按已启动（onStart未onStop）的Activity数计，多于0即在前台
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

	private static Foreground instance;

	private final Application application;

	private int started;

	private Foreground(Application application) {
		this.application = application;
	}

	/** 在Application.onCreate中调用，之后由get()取得；同一Application只注册一次 */
	public static Foreground init(Application application) {
		// Calling init again with the same Application returns the existing instance without
		// registering it twice.
		if (instance == null || instance.application != application) {
			instance = new Foreground(application);
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	/** 未init时抛出IllegalStateException */
	public static Foreground get() {
		if (instance == null) {
			throw new IllegalStateException("Foreground is not initialised, call init(Application) first");
		}
		return instance;
	}

	public boolean isForeground() {
		return started > 0;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		started++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Activities started before init are stopped without a counted start, so the count is kept
		// from going below zero.
		if (started > 0) {
			started--;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
