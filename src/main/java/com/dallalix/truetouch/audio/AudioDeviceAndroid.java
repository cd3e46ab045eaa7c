package com.dallalix.truetouch.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The audio device of the media engine. initialize runs once the engine has started: it keeps the
 * application context and the audio service, and reads the device's own output rate and buffer
 * size (what the engine plays and records with; 0 where the device does not tell).
 */
public class AudioDeviceAndroid {

	private static Context sContext;
	private static AudioManager sAudioManager;
	private static int sSampleRate;
	private static int sFramesPerBuffer;

	public static synchronized void initialize(Context context) {
		if (context == null) {
			return;
		}
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		sAudioManager = (AudioManager) sContext.getSystemService(Context.AUDIO_SERVICE);
		if (sAudioManager != null) {
			sSampleRate = parse(sAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
			sFramesPerBuffer = parse(sAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
		}
	}

	private static int parse(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
