/*
 * Installs the crash handler singleton with a crash directory in a temporary folder and a callback
 * that captures its three arguments. It then feeds the handler an exception directly. The test
 * checks that the handler became the default and that the stack text reaches the callback inside
 * the cause text. It also checks that the third argument names a file in the crash directory whose
 * UTF-8 content equals the cause.
 */
package com.pc.app.base.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PcCrashExceptionHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crashIsWrittenToTheCrashDirAndHandedOn() throws Exception {
		// A final array lets the anonymous callback hand its arguments back to the test body.
		final String[] got = new String[3];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			PcCrashExceptionHandler handler = PcCrashExceptionHandler.getInstance();
			handler.setCrashDir(new File(tmp.getRoot(), "crash").getPath());
			handler.init(RuntimeEnvironment.getApplication(), new Icrash() {
				@Override
				public void crash(StringWriter msg, String cause, String userinfo) {
					got[0] = msg.toString();
					got[1] = cause;
					got[2] = userinfo;
				}
			});
			assertEquals(handler, Thread.getDefaultUncaughtExceptionHandler());

			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} finally {
			// Restoring the earlier default handler keeps this process-wide setting from reaching
			// other tests.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertTrue(got[0].contains("IllegalStateException: boom"));
		assertTrue(got[1].contains(got[0]));
		File file = new File(got[2]);
		assertEquals(new File(tmp.getRoot(), "crash"), file.getParentFile());
		assertEquals(got[1], new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
