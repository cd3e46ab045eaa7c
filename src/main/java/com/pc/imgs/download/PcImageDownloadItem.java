/*
 * Carries one request from PcImageDownloader into PcImageDownloadPool: the caller fills address,
 * directory, type and size, and the worker stores the decoded bitmap.
 */
package com.pc.imgs.download;

import android.graphics.Bitmap;

import com.pc.utils.imgs.EmImageOperationType;

/**
 * 一张待下载的图片：地址、存放目录、处理方式与尺寸，下载得到的图片放在bitmap
 */
public class PcImageDownloadItem {

	public String imageUrl;

	/** 图片文件的存放目录（末尾带分隔符） */
	public String dir;

	/** SCALEIMG、CUTIMG等处理的目标宽高，0表示不限 */
	public int width;

	public int height;

	public EmImageOperationType type = EmImageOperationType.ORIGINALIMG;

	public Bitmap bitmap;

	/** 取得图片之后的回调（主线程），可为null */
	PcImageDownloadedListener listener;
}
