package com.pelreto.talk;

import java.io.UnsupportedEncodingException;

/**
 * Starts conversations. Its frames start with ids of their own, apart from the messages' ids.
 */
public final class Talk {
	/** Followed by the topic in UTF-8. */
	public static final int DISCUSS = 1;
	public static final int END = 2;

	/** Sends the frame that names the topic. */
	public static Conversation discuss(final Chatter chatter, final String topic) throws UnsupportedEncodingException {
		final byte[] frame = frame(DISCUSS, String.valueOf(topic).getBytes("UTF-8"));
		chatter.ingest(frame, frame.length);
		return new Conversation(chatter);
	}

	static byte[] frame(final int id, final byte[] text) {
		final byte[] frame = new byte[4 + text.length];
		for (int i = 0; i < 4; i++) frame[i] = (byte) (id >> (24 - 8 * i));
		System.arraycopy(text, 0, frame, 4, text.length);
		return frame;
	}

	private Talk() { }
}
