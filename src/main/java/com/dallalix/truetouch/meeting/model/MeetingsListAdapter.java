/*
 * Adds nothing to MeetingsListPinnedAdapter; it only forwards the context to the parent
 * constructor.
 */
package com.dallalix.truetouch.meeting.model;

import android.content.Context;

public class MeetingsListAdapter extends MeetingsListPinnedAdapter {

	public MeetingsListAdapter(Context _Context) {
		super(_Context);
	}

}
