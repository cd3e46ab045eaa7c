/*
 * Snapshot of a transfer's progress, filled through the four-value constructor or field by field
 * after the no-argument one.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 文件传输进度
 */
public class TImFileShareProgress {
	/**
	 * 当前文件名
	 */
	public String achCurFileName;
	/**
	 * 传输进度百分比
	 */
	public int dwPercent;
	/**
	 * 已传输大小
	 */
	public int dwTransferSize;
	/**
	 * 传输速率
	 */
	public int dwTrasferRate;

	public TImFileShareProgress(String achCurFileName, int dwPercent,
			int dwTransferSize, int dwTrasferRate) {
		super();
		this.achCurFileName = achCurFileName;
		// Nothing here bounds dwPercent to the range 0 through 100.
		this.dwPercent = dwPercent;
		this.dwTransferSize = dwTransferSize;
		this.dwTrasferRate = dwTrasferRate;
	}

	public TImFileShareProgress() {
		super();
	}

}
