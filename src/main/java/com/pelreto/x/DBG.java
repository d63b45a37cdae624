package com.pelreto.x;

/**
 * Debug log: passes each message to the logger set, and drops it while none is set.
 */
public final class DBG {
	private static volatile Logger logger;

	public static void setLogger(final Logger l) {
		logger = l;
	}

	public static void msg(final String message) {
		final Logger l = logger;
		if (l != null) l.log(message);
	}

	public static void msg(final Throwable t) {
		final Logger l = logger;
		if (l != null) l.log(t);
	}

	private DBG() { }
}
