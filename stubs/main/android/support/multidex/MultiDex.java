/*
 * Stand-in for android.support.multidex.MultiDex (the support library's multidex loader), which
 * no registry here serves as a jar. On Android 5 and later the runtime loads every dex file of the
 * app itself, so install has nothing to do, as the real one does there.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

	private MultiDex() {
	}

	public static void install(Context context) {
	}
}
