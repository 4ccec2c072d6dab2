package com.solderio.common;

import android.util.Log;

/**
 * Writes an uncaught exception's stack trace to the log, then hands it on to the handler that was
 * the default before, so a crash still ends the app as usual.
 */
public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;

	public CustomizedExceptionHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Each onCreate installs a new one; hand on to the original default, not to an older copy.
		if (defaultHandler instanceof CustomizedExceptionHandler)
			defaultHandler = ((CustomizedExceptionHandler) defaultHandler).defaultHandler;
	}

	public void uncaughtException(Thread thread, Throwable e) {
		Log.e("CustomizedExceptionHandler", Log.getStackTraceString(e));
		if (defaultHandler != null) defaultHandler.uncaughtException(thread, e);
	}
}
