package com.dallalix.truetouch.video.capture;

/**
 * 共享内容发送: hands the frames of shared content (JPEG) to the encoder of the dual stream.
 */
public final class VideoShare {

	private VideoShare() {
	}

	/**
	 * @param frameBuffer one JPEG frame
	 * @param len its length in bytes
	 */
	public static final native int CopyframeBuffer(byte[] frameBuffer, int len);
}
