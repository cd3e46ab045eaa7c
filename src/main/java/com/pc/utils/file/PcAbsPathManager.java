/*
 * Resolves and creates nested directories on external storage, each step building on the one
 * before. getRootDir starts from PcSDcardUtil's path, getAppRootDir builds on getRootDir, and
 * createFolderOnAppDir builds on getAppRootDir. Missing directories are created along the way, and
 * subclasses supply the two names.
 */
package com.pc.utils.file;

import com.pc.utils.file.sdcard.PcSDcardUtil;

import java.io.File;

/**
 * 外部存储上的应用目录：<外部存储>/<rootDirName>/<appRootDirName>/...
 */
public abstract class PcAbsPathManager {

	private final String rootDirName;

	private final String appRootDirName;

	public PcAbsPathManager(String rootDirName, String appRootDirName) {
		this.rootDirName = rootDirName;
		this.appRootDirName = appRootDirName;
	}

	/** 根目录（末尾带分隔符），不存在时建立；外部存储不可用时返回null */
	public String getRootDir() {
		String sd = PcSDcardUtil.getExternalStorageDirectory();
		if (sd == null) {
			return null;
		}
		return mkdirs(new File(sd, rootDirName)).getAbsolutePath() + File.separator;
	}

	/** 应用目录（末尾带分隔符），不存在时建立；外部存储不可用时返回null */
	public String getAppRootDir() {
		String root = getRootDir();
		if (root == null) {
			return null;
		}
		return mkdirs(new File(root, appRootDirName)).getAbsolutePath() + File.separator;
	}

	/** 应用目录下的子目录，不存在时建立 */
	protected File createFolderOnAppDir(String folderName) {
		// When storage is unavailable the parent is null, and java.io.File then treats folderName
		// as a path by itself.
		return mkdirs(new File(getAppRootDir(), folderName));
	}

	private static File mkdirs(File dir) {
		if (!dir.exists()) {
			// The result of mkdirs is not checked, so callers may get a directory that was not
			// created.
			dir.mkdirs();
		}
		return dir;
	}
}
