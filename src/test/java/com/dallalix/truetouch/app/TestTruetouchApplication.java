package com.dallalix.truetouch.app;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the tests run it (robolectric.properties): the manifest's TruetouchApplication, whose
 * onCreate starts the terminal on a thread of its own that sleeps 1 s before it starts the services.
 * On a phone that thread has the process to itself. Here a test may end first: the thread then
 * touches the application that the test's end took down (or the next test's, not yet attached),
 * throws, and the app's crash handler ends the whole test JVM. So each test waits for it at its end.
 */
public class TestTruetouchApplication extends TruetouchApplication implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		String startUp = TruetouchApplication.class.getName() + "$1";
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().equals(startUp)) {
					try {
						thread.join(10000);
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
					break;
				}
			}
		}
	}
}
