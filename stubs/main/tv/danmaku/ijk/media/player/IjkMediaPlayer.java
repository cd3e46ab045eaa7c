/*
 * Stand-in for the player of the ijkplayer library (a native video player that no registry serves
 * as a jar). It has no native part: Android's own MediaPlayer does the playing, and the library
 * loading and profiling calls have nothing to load or measure.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Plays through an android.media.MediaPlayer made with the object and kept for its whole life;
 * every interface call is handed straight to it, and each listener is wrapped so that its
 * callbacks receive this player rather than the MediaPlayer.
 */
public class IjkMediaPlayer implements IMediaPlayer {

	private final MediaPlayer mPlayer = new MediaPlayer();

	/** The library loader the app calls before the first player: nothing native to load here. */
	public static void loadLibrariesOnce(Object libLoader) {
	}

	public static void native_profileBegin(String libName) {
	}

	public static void native_profileEnd() {
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		mPlayer.setDisplay(sh);
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException {
		mPlayer.setDataSource(context, uri);
	}

	@Override
	public void prepareAsync() {
		mPlayer.prepareAsync();
	}

	@Override
	public void start() {
		mPlayer.start();
	}

	@Override
	public void pause() {
		mPlayer.pause();
	}

	@Override
	public void stop() {
		mPlayer.stop();
	}

	@Override
	public void reset() {
		mPlayer.reset();
	}

	@Override
	public void release() {
		mPlayer.release();
	}

	@Override
	public void seekTo(long msec) {
		mPlayer.seekTo((int) msec);
	}

	@Override
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	@Override
	public long getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return mPlayer.getDuration();
	}

	@Override
	public void setOnPreparedListener(final OnPreparedListener listener) {
		mPlayer.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				listener.onPrepared(IjkMediaPlayer.this);
			}
		});
	}

	@Override
	public void setOnCompletionListener(final OnCompletionListener listener) {
		mPlayer.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				listener.onCompletion(IjkMediaPlayer.this);
			}
		});
	}

	@Override
	public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
		mPlayer.setOnBufferingUpdateListener(listener == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				listener.onBufferingUpdate(IjkMediaPlayer.this, percent);
			}
		});
	}

	@Override
	public void setOnErrorListener(final OnErrorListener listener) {
		mPlayer.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				return listener.onError(IjkMediaPlayer.this, what, extra);
			}
		});
	}

	@Override
	public void setOnInfoListener(final OnInfoListener listener) {
		mPlayer.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return listener.onInfo(IjkMediaPlayer.this, what, extra);
			}
		});
	}
}
