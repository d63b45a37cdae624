package com.pelreto.talk.messages;

import com.pelreto.talk.Message;
import com.pelreto.talk.Participant;

/**
 * A message whose first field is its id. The size is the whole packed length, id included.
 */
public abstract class BasicMessage extends Message {
	private final int id;

	protected BasicMessage(final Participant p, final int id, final int size) {
		super(size);
		this.id = id;
	}

	protected void read() throws IndexOutOfBoundsException {
		// The id was already told apart by Message.peek.
		readINT();
	}

	protected void write() throws IndexOutOfBoundsException {
		writeINT(id);
	}
}
