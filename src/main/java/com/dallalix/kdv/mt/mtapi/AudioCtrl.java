package com.dallalix.kdv.mt.mtapi;

/**
 *         关于音频的操作都封装在AudioCtrl中
 */
public class AudioCtrl {
	/**
	 * Private so the class is never instantiated; every command is a static native, overloaded
	 * with and without a trailing int nDemo.
	 */
	private AudioCtrl() {
	}

	/**
	 * Prints a fixed line and returns; no native command is called.
	 */
	public static void main(String[] args) {
		// Uses print, not println, so no line break follows the text.
		System.out.print("welcom study java!");
	}

	/**
	 * FUNCTION: 镜头本地麦克风静音或取消静音命令 _IN_ bMute 是否静音
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int AudMuteLocalMicCmd(boolean bMute, int nDemo);

	/**
	 * FUNCTION: 镜头本地麦克风静音或取消静音命令 _IN_ bMute 是否静音
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int AudMuteLocalMicCmd(boolean bMute);
	
	/**
	 * FUNCTION: 音频模块获取本地麦克风状态请求
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native boolean AudIsLocalMicMute(int nDemo);
	
	/**
	 * FUNCTION: 音频模块获取本地麦克风状态请求
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native boolean AudIsLocalMicMute();
	
	/**
	 * FUNCTION: 音频模块获取本地扬声器状态请求
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native boolean AudIsLocalSpeakerQuite(int nDemo);
	
	/**
	 * FUNCTION: 音频模块获取本地扬声器状态请求
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native boolean AudIsLocalSpeakerQuite();
	
	/**
	 * FUNCTION: 镜头本地扬声器静音或取消静音命令 _IN_ bQuite 是否静音
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int AudQuiteLocalSpeakerCmd(boolean bQuite, int nDemo);

	/**
	 * FUNCTION: 镜头本地扬声器静音或取消静音命令 _IN_ bQuite 是否静音
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int AudQuiteLocalSpeakerCmd(boolean bQuite);

	/**
	 * FUNCTION: 本地放音开始或停止命令 _IN_ bIsRing: 0 表示播放本地铃声； 1 表示播放本地电影；当播放电影的时候，仅仅只能本地扬声器能听到；
	 * _IN_ bPause: 0 表示继续播放音乐；1表示暂停播放音乐；
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int AudPlayRingCmd(boolean bIsRing, int nRingId, int nDemo);

	/**
	 * FUNCTION: 本地放音开始或停止命令 _IN_ bIsRing: 0 表示播放本地铃声； 1 表示播放本地电影；当播放电影的时候，仅仅只能本地扬声器能听到；
	 * _IN_ bPause: 0 表示继续播放音乐；1表示暂停播放音乐；
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int AudPlayRingCmd(boolean bIsRing, int nRingId);

}
