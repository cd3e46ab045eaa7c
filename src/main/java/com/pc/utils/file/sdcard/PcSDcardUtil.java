/*
 * Reads Environment to tell whether external storage is mounted and writable, and gives its root
 * path with a trailing separator, or null when it is not mounted.
 */
package com.pc.utils.file.sdcard;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储（SD卡）状态
 */
public final class PcSDcardUtil {

	private PcSDcardUtil() {
	}

	/** 外部存储已挂载且可写 */
	public static boolean isCanUseSD() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 外部存储已挂载且根目录存在 */
	public static boolean existExternalStorageDirectory() {
		File dir = Environment.getExternalStorageDirectory();
		// Also requires the root directory itself to exist.
		return isCanUseSD() && dir != null && dir.exists();
	}

	/** 外部存储根目录的绝对路径，末尾带分隔符；不可用时返回null */
	public static String getExternalStorageDirectory() {
		if (!isCanUseSD()) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}
}
