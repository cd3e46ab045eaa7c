/*
 * Builds the video conference screen once the view exists. A GL surface with the renderer draws
 * the large picture, a small frame holds the own camera, and the screen also shows a title, a
 * state line and a voice-call volume bar. The hosting activity is cast to AbsVConfActivity, which
 * supplies the title, the control toggling and the hide timers. The own camera reaches the small
 * frame through the shared capture service from VideoCapServiceManager, which draws into a
 * SurfaceView added to that frame. Renderer channel switches choose which received stream fills
 * the large picture, and the GL view follows the fragment's resume and pause.
 */
package com.dallalix.truetouch.vconf.video.controller;

import android.content.Context;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfFunctionFragment;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.manager.VideoCapServiceManager;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.video.player.Renderer;
import com.pc.utils.android.sys.TerminalUtils;

/**
 * The content of the video conference screen: the far end (or the dual stream) drawn by the video
 * renderer, the own camera in a small picture, the title and state of the call, and the speaker
 * volume.
 */
public class VConfVideoFrame extends TFragment {

	private GLSurfaceView mMainView;
	private Renderer mMainRenderer;
	private FrameLayout mPipFrame;
	private SurfaceView mCaptureView;
	private TextView mTitleText;
	private TextView mStateText;
	private SeekBar mVolumeSeekBar;
	private VConfFunctionFragment mBottomFunctionFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vconfui_video_frame, container, false);
	}

	@Override
	public void findViews() {
		View view = getView();
		mPipFrame = (FrameLayout) view.findViewById(R.id.vconfui_video_pip);
		mTitleText = (TextView) view.findViewById(R.id.vconfui_title);
		mStateText = (TextView) view.findViewById(R.id.vconfui_state);
		mVolumeSeekBar = (SeekBar) view.findViewById(R.id.vconfui_volume_seekbar);
	}

	@Override
	public void initComponentValue() {
		// The GL view is built here rather than in the layout. It is added to the main frame and
		// starts on channel first.
		mMainRenderer = new Renderer();
		mMainView = new GLSurfaceView(getActivity());
		mMainView.setRenderer(mMainRenderer);
		((FrameLayout) getView().findViewById(R.id.vconfui_video_main)).addView(mMainView);
		mMainRenderer.setChannel(Renderer.Channel.first);

		AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// The bar's range is the voice-call stream's own number of steps, so its progress can be
		// written back to that stream unchanged.
		mVolumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
		mVolumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		// Whether the small picture starts visible comes from the MtVConfInfo setting.
		mPipFrame.setVisibility(new MtVConfInfo().isOpenPipFrame(true) ? View.VISIBLE : View.INVISIBLE);
		updateState();
		// Runs after findViews has set mPipFrame, because updateCapture returns early without it.
		updateCapture();
		visibilitySeekBar();
	}

	@Override
	public void registerListeners() {
		getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AbsVConfActivity) getActivity()).toggleFunctionview();
			}
		});
		mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags change the stream volume and save it. Progress set in code is
				// not written back.
				if (fromUser) {
					AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
					audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
					new MtVConfInfo().putSpeakerphoneOnValume(progress);
				}
			}

			// Holding the bar stops the controls from auto-hiding, and letting go starts the hide
			// delay again.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				((AbsVConfActivity) getActivity()).cancelDelayedHide();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				((AbsVConfActivity) getActivity()).delayedHide();
			}
		});
	}

	public VConfFunctionFragment getBottomFunctionFragment() {
		return mBottomFunctionFragment;
	}

	public void setBottomFunctionFragment(VConfFunctionFragment functionFragment) {
		mBottomFunctionFragment = functionFragment;
	}

	/** The title of the call and whether it is being placed or is on. */
	public void updateState() {
		// May be called before the view exists or after it is gone; in both cases there is nothing
		// to update.
		if (getView() == null) {
			return;
		}
		AbsVConfActivity activity = (AbsVConfActivity) getActivity();
		mTitleText.setText(activity.getConfTitle());
		// Convening is checked first, then calling or joining. Any other conference type counts as
		// in the call.
		if (EmNativeConfType.isConveneing(VConferenceManager.nativeConfType)) {
			mStateText.setText(R.string.vconfui_convening);
		} else if (EmNativeConfType.isCalling(VConferenceManager.nativeConfType)
				|| EmNativeConfType.isJoining(VConferenceManager.nativeConfType)) {
			mStateText.setText(R.string.vconfui_calling);
		} else {
			mStateText.setText(R.string.vconfui_in_call);
		}
	}

	/** The volume bar shows with the controls. */
	public void visibilitySeekBar() {
		if (mVolumeSeekBar != null) {
			boolean visible = ((AbsVConfActivity) getActivity()).isVisibleFunctionView();
			mVolumeSeekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The camera sends into the small picture while it is on, through the capture service.
	 */
	public void updateCapture() {
		if (mPipFrame == null) {
			return;
		}
		boolean isOpenCamera = new MtVConfInfo().isOpenCamera(true);
		// The surface is created only once the camera is on, and it is kept while the camera stays
		// on, so repeated calls reuse it.
		if (isOpenCamera && mCaptureView == null) {
			mCaptureView = new SurfaceView(getActivity());
			mPipFrame.addView(mCaptureView);
		}
		// Without a connected service, this call neither starts nor stops capture. The surface is
		// still added to the frame.
		if (VideoCapServiceManager.getVideoCapServiceConnect() != null) {
			if (isOpenCamera) {
				// reStartVideoCapture stops any running capture first, so each call applies the
				// surface and orientation again.
				VideoCapServiceManager.getVideoCapServiceConnect().reStartVideoCapture(mCaptureView.getHolder(),
						TerminalUtils.isOrientationLandscape(getActivity()));
			} else {
				VideoCapServiceManager.getVideoCapServiceConnect().stopVideoCapture();
			}
		}
		// Removed after the stop call above, so with a connected service the capture stops before
		// its surface leaves the frame.
		if (!isOpenCamera && mCaptureView != null) {
			mPipFrame.removeView(mCaptureView);
			mCaptureView = null;
		}
	}

	/** Shows the dual stream in the large picture while it is received, else the far end. */
	public void switchDualStreamCtrl(boolean isRecvDual) {
		if (mMainRenderer != null) {
			// Channel second carries the dual stream. The encryption indicator is shown for it
			// only when a function fragment has been set.
			mMainRenderer.setChannel(isRecvDual ? Renderer.Channel.second : Renderer.Channel.first);
		}
		if (isRecvDual && mBottomFunctionFragment != null) {
			mBottomFunctionFragment.showSecondEncryption();
		}
	}

	/** While this terminal shares, the shared content covers the large picture. */
	public void switchChannelForStartShare() {
		if (mMainRenderer != null) {
			mMainRenderer.setChannel(Renderer.Channel.first);
		}
	}

	public void switchChannelForStopShare() {
		if (mMainRenderer != null) {
			mMainRenderer.setChannel(Renderer.Channel.first);
		}
		if (mPipFrame != null) {
			// Restores the small picture's visibility from the saved setting, since showPicInPic
			// may have forced it visible.
			mPipFrame.setVisibility(new MtVConfInfo().isOpenPipFrame(true) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** The small picture shows over the shared content. */
	public void showPicInPic() {
		if (mPipFrame != null) {
			mPipFrame.setVisibility(View.VISIBLE);
			// bringToFront moves the frame to the top of its parent's drawing order, above the
			// main picture.
			mPipFrame.bringToFront();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mMainView != null) {
			// The GLSurfaceView needs these lifecycle calls to resume and pause its rendering
			// thread.
			mMainView.onResume();
		}
	}

	@Override
	public void onPause() {
		if (mMainView != null) {
			mMainView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (mMainRenderer != null) {
			// The renderer is destroyed only if initComponentValue created it.
			mMainRenderer.destroy();
		}
		super.onDestroyView();
	}
}
