package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.AudioCtrl;

/**
 * 该类主要是向 AudioCtrl 提供服务调用。
 * @ClassName: AudioLibCtrl
 */
public class AudioLibCtrl {
	
    /**
     * Thin pass-throughs. Return codes and booleans come straight from AudioCtrl, with no argument
     * checks here.
     */
    public static int audQuiteLocalSpeakerCmd(boolean bSet){
    	return AudioCtrl.AudQuiteLocalSpeakerCmd(bSet);
    }

    public static boolean audIsLocalSpeakerQuite(){
    	return AudioCtrl.AudIsLocalSpeakerQuite();
    }

    /**
	 * <p> 设置静音 </p>
	 * @param[in] bSet  设置是否静音
	 */
    public static int audMuteLocalMicCmd(boolean bSet){
    	return AudioCtrl.AudMuteLocalMicCmd(bSet);
    }
 	/**
	 * <p> 查询本地是否静音状态 </p>
	 * @return BOOL  是否静音	true：静音		fasle：没有静音
	 */
    public static boolean audIsLocalMicMute(){
        return AudioCtrl.AudIsLocalMicMute();
    }

 	/**
	 * <p> 本地提示音播放 </p>
	 * @param[in] bStart  开始或停止播放	true：开始播放		fasle：结束播放
	 * @param[in] emRing  播放音频类型
	 */
    public static int audPlayRingCmd(boolean bStart, int emRing){
        // emRing is forwarded unchecked, so its valid range is whatever AudioCtrl accepts.
        return AudioCtrl.AudPlayRingCmd(bStart, emRing);
    }

}
