/*
 * Asks for a new media time in nanoseconds, one 8-byte big-endian long after the id.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class SetMediaTimeMessage extends BasicMessage {
	public static final int ID = 50006;

	private long nanos;

	public SetMediaTimeMessage() {
		this(null);
	}

	public SetMediaTimeMessage(final Participant p) {
		// 12 = 4-byte id plus 8-byte long; for example, 550000 packs into bytes 4 to 11 as 00 00
		// 00 00 00 08 64 70.
		super(p, ID, 12);
	}

	public long getNanos() {
		return nanos;
	}

	public void setNanos(final long nanos) {
		this.nanos = nanos;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		nanos = readLONG();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeLONG(nanos);
	}
}
