/*
 * Plays the looping incoming-call ring for a video conference. startVConfAudio stays silent when
 * the system stream volume is zero or the call-voice switch is off; the switch is read from the
 * general or H323 configuration depending on the login mode. With no Bluetooth headset connected,
 * it routes audio to a wired headset if one is plugged in and to the speaker otherwise, then
 * starts a looping MediaPlayer. stopVConfAudio stops and releases that player. Both methods ignore
 * exceptions.
 */
package com.dallalix.truetouch.vconf.modle.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.vconf.constant.VconfSoundType;
import com.dallalix.truetouchlibs.R;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.android.sys.bluetooth.BluetoothHeadsetManager;

/**
 * 播放视频会议各种声音
 *
 */
public class MediaPlayerVconfSound {

	/**
	 * Holds the player between startVConfAudio and stopVConfAudio; it is null when nothing is
	 * playing.
	 */
	private MediaPlayer mMediaPlayer;
	
	public void startVConfAudio(Context context, VconfSoundType type){
		try {
			if(context ==null){
				return ;
			}
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// A system stream volume of 0 is treated as silent mode, and no ring is played.
			int volume_stream_system = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
			//手机为静音模式下，不播放
			if(volume_stream_system>0){
			//can play
				EmModle mCurrModle = TTBaseApplicationImpl.getApplication().currLoginModle();
				boolean isVconfCallVoice = EmModle.isGeneral(mCurrModle)
						? new ConfigInformation().isVConferenceCallvoice(true)
						: new ConfigInformationH323().isVConferenceCallvoice(true);//喇叭开关
				if(isVconfCallVoice){
		        	// When a Bluetooth headset is connected, routing is left as it is.
		        	if(!BluetoothHeadsetManager.isConnectedBluetooth()/*if not connect bluetooth*/){
			        	if(TerminalUtils.isWiredHeadsetOn(context)) 
							TerminalUtils.setReceiverModel(context, true, true);//通过耳机播放
						else
			        		TerminalUtils.setSpeakerphoneOn(context, true, true);//通过扬声器播放
		        	}

					int resourceId = R.raw.qav_incoming;
					// Every case currently maps to the same ring resource.
					switch (type) {
					case TYPE_RECEIVE:
						resourceId = R.raw.qav_incoming;
						break;
	
					default:
						resourceId = R.raw.qav_incoming;
						break;
					}

		    		mMediaPlayer = MediaPlayer.create(context, resourceId);
		    		// The ring loops until stopVConfAudio is called.
		    		mMediaPlayer.setLooping(true);
		    		mMediaPlayer.start();
				}
			
			}
			
		} catch (Exception e) {
			
		}
	}
	
	public void stopVConfAudio(){
		if(mMediaPlayer !=null){
			try {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				// The field is cleared so that a second stop call does nothing.
				mMediaPlayer = null;
				
			} catch (Exception e) {
			}
		}
	}
}
