package com.dallalix.truetouch.vrs.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.pc.utils.log.PcLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player view of the live and recording screens: it opens the stream of setVideoURI in an
 * IjkMediaPlayer and shows it on its surface. A start or seek asked for before the player is
 * prepared is kept and done once it is. It reports the player's states through the info listener,
 * with the state codes that the screens' statusChanged switches on; an error with the player's code.
 */
public class IjkVideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	private static final String TAG = "IjkVideoView";

	/** The player's states as the info listener is told them. */
	private static final int STATE_PREPARED = 333;
	private static final int STATE_PLAYING = 334;
	private static final int STATE_COMPLETED = 336;

	/** 0: no render view is set, the player shows nothing; any other value shows on this surface */
	public int mCurrentRender = 0;

	private Uri mUri;
	private IMediaPlayer mMediaPlayer;
	private SurfaceHolder mSurfaceHolder;
	private IMediaPlayer.OnInfoListener mOnInfoListener;
	private boolean mPrepared;
	private boolean mTargetPlaying;
	private int mSeekWhenPrepared;
	private int mBufferPercentage;

	public IjkVideoView(Context context) {
		super(context);
		init();
	}

	public IjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				mSurfaceHolder = holder;
				if (mMediaPlayer != null && mCurrentRender != 0) {
					mMediaPlayer.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				mSurfaceHolder = null;
				if (mMediaPlayer != null) {
					mMediaPlayer.setDisplay(null);
				}
			}
		});
	}

	public void setRender(int render) {
		mCurrentRender = render;
		if (mMediaPlayer != null) {
			mMediaPlayer.setDisplay(render != 0 ? mSurfaceHolder : null);
		}
	}

	public void setVideoURI(Uri uri) {
		mUri = uri;
		mSeekWhenPrepared = 0;
		openVideo();
	}

	public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
		mOnInfoListener = l;
		if (mMediaPlayer != null) {
			mMediaPlayer.setOnInfoListener(l);
		}
	}

	private void openVideo() {
		if (mUri == null) {
			return;
		}
		release(false);
		mPrepared = false;
		mBufferPercentage = 0;
		IjkMediaPlayer player = new IjkMediaPlayer();
		player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mp) {
				mPrepared = true;
				if (mSeekWhenPrepared != 0) {
					mp.seekTo(mSeekWhenPrepared);
					mSeekWhenPrepared = 0;
				}
				report(mp, STATE_PREPARED, 0);
				if (mTargetPlaying) {
					mp.start();
					report(mp, STATE_PLAYING, 0);
				}
			}
		});
		player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(IMediaPlayer mp, int percent) {
				mBufferPercentage = percent;
			}
		});
		player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(IMediaPlayer mp) {
				mTargetPlaying = false;
				report(mp, STATE_COMPLETED, 0);
			}
		});
		player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(IMediaPlayer mp, int what, int extra) {
				PcLog.e(TAG, "play error " + what + "/" + extra);
				mPrepared = false;
				report(mp, what, extra);
				return true;
			}
		});
		player.setOnInfoListener(mOnInfoListener);
		try {
			player.setDataSource(getContext(), mUri);
			if (mCurrentRender != 0) {
				player.setDisplay(mSurfaceHolder);
			}
			player.prepareAsync();
			mMediaPlayer = player;
		} catch (Exception e) {
			PcLog.e(TAG, "cannot open " + mUri, e);
			player.release();
		}
	}

	/**
	 * Frees the player. With clearTarget the wish to play is dropped too.
	 */
	public void release(boolean clearTarget) {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			mPrepared = false;
		}
		if (clearTarget) {
			mTargetPlaying = false;
		}
	}

	public void stopPlayback() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		release(true);
	}

	/** Frees the player while the screen is in the background. */
	public void onPause() {
		release(false);
	}

	/** Opens the same stream again after onPause. */
	public void onResume() {
		if (mMediaPlayer == null) {
			openVideo();
		}
	}

	@Override
	public void start() {
		mTargetPlaying = true;
		if (mMediaPlayer == null) {
			openVideo();
		} else if (mPrepared) {
			mMediaPlayer.start();
			report(mMediaPlayer, STATE_PLAYING, 0);
		}
	}

	private void report(IMediaPlayer mp, int state, int extra) {
		if (mOnInfoListener != null) {
			mOnInfoListener.onInfo(mp, state, extra);
		}
	}

	@Override
	public void pause() {
		mTargetPlaying = false;
		if (mPrepared && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	/** The length in ms, -1 while it is not known. */
	@Override
	public int getDuration() {
		return mPrepared ? (int) mMediaPlayer.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition() {
		return mPrepared ? (int) mMediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int msec) {
		if (mPrepared) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0;
		} else {
			mSeekWhenPrepared = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		return mPrepared && mMediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return mMediaPlayer != null ? mBufferPercentage : 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}
}
