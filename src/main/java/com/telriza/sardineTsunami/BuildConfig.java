package com.telriza.sardineTsunami;

// Debug flag for the application
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
