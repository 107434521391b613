/*
 * Replacement for the support library's MultiDex (not served by a registry). It loads secondary dex files on
 * VMs that cannot; every VM this project runs on (ART, the host JVM) loads all classes itself, so, like the
 * real one on such a VM, it has nothing to install.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
	private MultiDex() {
	}

	public static void install(Context context) {
	}
}
