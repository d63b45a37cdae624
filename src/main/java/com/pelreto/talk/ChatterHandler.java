package com.pelreto.talk;

/**
 * Told by a {@link Chatter} of its connection and of each frame it receives.
 */
public interface ChatterHandler {
	/** 1 when connected to the peer, 0 when the connection ended. */
	void connection(final int status);

	/** A peer seen at an address; nothing here announces peers. */
	void attendance(final String address, final int port, final int duration);

	void digest(final byte[] message, final int length);
}
