package com.pc.app;

import android.app.Application;
import android.content.Context;

/**
 * Base Application: keeps the running instance for static access, and declares the storage
 * folder names that the app supplies.
 */
public abstract class PcBaseApplicationImpl extends Application {

	/** The running application, set as soon as the host creates it. */
	protected static PcBaseApplicationImpl mOurApplication;

	public PcBaseApplicationImpl() {
		mOurApplication = this;
	}

	/** 获取 Context 上下文 */
	public static Context getContext() {
		return mOurApplication.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mOurApplication = this;
	}

	/** 根目录名 */
	public abstract String getRootDirName();

	/** 根目录的绝对路径 */
	public abstract String getRootDir4AbsolutePath();

	/** 应用根目录名 */
	public abstract String getApprootDirName();

	/** 应用根目录的绝对路径 */
	public abstract String getApprootDir4AbsolutePath();
}
