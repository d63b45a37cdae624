package com.pelreto.x;

/**
 * Takes the messages that {@link DBG} is given.
 */
public interface Logger {
	void log(final String message);

	void log(final Throwable t);
}
