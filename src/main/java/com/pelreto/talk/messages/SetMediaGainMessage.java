/*
 * Asks for a new gain level. The float goes out as its IEEE bits, so the same value comes back.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class SetMediaGainMessage extends BasicMessage {
	public static final int ID = 50012;

	private float level;

	public SetMediaGainMessage() {
		this(null);
	}

	public SetMediaGainMessage(final Participant p) {
		// 8 = the 4-byte id plus the four bytes of the float.
		super(p, ID, 8);
	}

	public float getLevel() {
		return level;
	}

	public void setLevel(final float level) {
		this.level = level;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		level = readFLOAT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeFLOAT(level);
	}
}
