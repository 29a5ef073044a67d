/*
 * Stand-in for Firebase Crashlytics, a crash-reporting service that can't be had here: it takes
 * the switch and reports nothing.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
	private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

	public static FirebaseCrashlytics getInstance() {
		return instance;
	}

	/**
	 * Ignored in this stub; Crashlytics itself turns crash collection on or off.
	 */
	public void setCrashlyticsCollectionEnabled(boolean enabled) {
	}
}
