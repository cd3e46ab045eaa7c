/*
 * Stand-in for the native MT library and the conference server behind it: MonitorCtrl's natives,
 * the content (dual stream) this terminal sends. In a conference that has admitted it, the
 * terminal's content goes to the others there (the conference keeps whose content they receive);
 * whether sending started comes back as the ConfAssStreamSndRsp that MyMtcCallback routes.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.MonitorCtrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MonitorCtrl.class)
public class ShadowMonitorCtrl {

	/** Starts sending this terminal's content, answered with whether it started; or stops it. */
	@Implementation
	public static int VideoAssStreamCmd(boolean bStart) {
		HostState s = MtHost.state();
		boolean started;
		synchronized (s) {
			HostState.Conf conf = s.call == null ? null : s.call.conf;
			started = bStart && conf != null && conf.members.contains(s.call.member);
			if (started) {
				conf.content = s.call.member;
			} else if (!bStart && conf != null && s.call.member.equals(conf.content)) {
				conf.content = null;
			}
		}
		if (bStart) {
			MtHost.emit("ConfAssStreamSndRsp", MtHost.obj("basetype", started));
		}
		return 0;
	}
}
