package com.pelreto.talk;

/**
 * A conversation started by {@link Talk#discuss(Chatter, String)}.
 */
public final class Conversation {
	private final Chatter chatter;

	Conversation(final Chatter chatter) {
		this.chatter = chatter;
	}

	/** Sends the frame that ends the conversation. */
	public void end() {
		final byte[] frame = Talk.frame(Talk.END, new byte[0]);
		chatter.ingest(frame, frame.length);
	}
}
