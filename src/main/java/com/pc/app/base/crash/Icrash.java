/*
 * Callback that receives crash text in a StringWriter, with cause and user details.
 */
package com.pc.app.base.crash;

import java.io.StringWriter;

public interface Icrash {

	void crash(StringWriter msg, String cause, String userinfo);
}
