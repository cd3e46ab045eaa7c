/*
 * Declares the controls a media controller view offers: showing and hiding with optional timeout,
 * anchoring, enabling, and binding a player.
 */
package com.dallalix.truetouch.vrs.widget;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
	void hide();
	void show(int timeout);
	void show();
	void showOnce(View view);
	boolean isShowing();
	void setEnabled(boolean enabled);
	void setAnchorView(View viewGroup);
	void setMediaPlayer(MediaController.MediaPlayerControl control);
}
