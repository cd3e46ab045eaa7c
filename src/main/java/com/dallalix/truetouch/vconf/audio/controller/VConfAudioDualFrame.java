/*
 * Fragment that shows the second (dual) video channel of an audio conference. It builds a
 * GLSurfaceView in code and adds it to the vconfui_video_main container. A tap on it toggles the
 * host's function view, and onDestroyView releases the renderer.
 */
package com.dallalix.truetouch.vconf.audio.controller;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.video.player.Renderer;

/**
 * The dual stream of an audio conference, drawn by the video renderer.
 */
public class VConfAudioDualFrame extends TFragment {

	private GLSurfaceView mDualView;
	private Renderer mRenderer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vconfui_audio_dual_frame, container, false);
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// A new renderer and surface are made for each view; the renderer must be set on the
		// surface before the surface is added to the layout.
		mRenderer = new Renderer();
		mDualView = new GLSurfaceView(getActivity());
		mDualView.setRenderer(mRenderer);
		((FrameLayout) getView().findViewById(R.id.vconfui_video_main)).addView(mDualView);
		// Selects the second channel, the dual stream, for this surface.
		mRenderer.setChannel(Renderer.Channel.second);
	}

	@Override
	public void registerListeners() {
		getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AbsVConfActivity) getActivity()).toggleFunctionview();
			}
		});
	}

	@Override
	public void onDestroyView() {
		// The null check covers a view destroyed before initComponentValue created the renderer.
		if (mRenderer != null) {
			mRenderer.destroy();
		}
		super.onDestroyView();
	}
}
