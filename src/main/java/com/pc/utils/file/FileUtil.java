/*
 * File checks, directory creation, a byte copy between files and readable size text, all on
 * java.io paths. The checks answer false on null paths instead of throwing.
 */
package com.pc.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件操作
 */
public final class FileUtil {

	private FileUtil() {
	}

	/** 文件或目录存在 */
	public static boolean isExist(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}

	/** 是一个存在的文件 */
	public static boolean existsFile(String path) {
		return path != null && path.length() > 0 && new File(path).isFile();
	}

	public static boolean existsFile(String dir, String name) {
		if (dir == null || name == null) {
			return false;
		}
		return new File(dir, name).isFile();
	}

	/** 在parent下建立（含上级）目录name，返回该目录 */
	public static File createFolder(String parent, String name) {
		File dir = new File(parent, name);
		if (!dir.exists()) {
			// The result of mkdirs is not checked, so the returned File may still not exist.
			dir.mkdirs();
		}
		return dir;
	}

	/** 把srcPath复制为dir下的newName，目录不存在时建立；成功返回true */
	public static boolean copyFileByName(String srcPath, String newName, String dir) {
		if (srcPath == null || newName == null || dir == null) {
			return false;
		}
		File src = new File(srcPath);
		if (!src.isFile()) {
			return false;
		}
		File destDir = new File(dir);
		// Directories are made only when missing, and a failed creation returns false before
		// anything is copied.
		if (!destDir.exists() && !destDir.mkdirs()) {
			return false;
		}
		File dest = new File(destDir, newName);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			int len;
			// Copies in 8 KB blocks until read returns -1 at end of file.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return true;
		} catch (IOException e) {
			// Removes any partly written destination so a failed copy leaves no truncated file.
			dest.delete();
			return false;
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			if (in != null) try { in.close(); } catch (IOException e) {}
			if (out != null) try { out.close(); } catch (IOException e) {}
		}
	}

	/** 字节数转为B、KB、MB、GB，保留两位小数，如 1536 -> "1.50KB" */
	public static String formetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// 1023 gives "1023B", 1536 gives "1.50KB" and 1048576 gives "1.00MB". 1024 * 1024 * 1024
		// still fits in an int, and negative sizes fall into the bytes branch.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		}
		return df.format(size / (1024d * 1024 * 1024)) + "GB";
	}
}
