/*
 * Lists the image operations a caller can choose, including one value that combines scaling with
 * cutting.
 */
package com.pc.utils.imgs;

public enum EmImageOperationType {
	CUTIMG,
	SCALEIMG,
	ORIGINALIMG,
	SCALEIMG_CUTIMG 
}
