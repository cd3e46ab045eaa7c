/*
 * Disk files share the plain cache key, so a downloaded file is found by address alone.
 */
package com.pc.imgs.download;

/**
 * 下载图片在磁盘上的文件名
 */
public final class PcImageFileUtil {

	private PcImageFileUtil() {
	}

	/** 图片地址对应的文件名，与PcImageDownloadCache.getCacheKey(url)相同 */
	public static String getFilename(String imageUrl) {
		return PcImageDownloadCache.getCacheKey(imageUrl);
	}
}
