/*
 * Asks for a new playback rate. The float travels as its IEEE bits, so the value comes back
 * exactly.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class SetMediaRateMessage extends BasicMessage {
	public static final int ID = 50008;

	private float rate;

	public SetMediaRateMessage() {
		this(null);
	}

	public SetMediaRateMessage(final Participant p) {
		// 8 = the 4-byte id plus the float's four bytes.
		super(p, ID, 8);
	}

	public float getRate() {
		return rate;
	}

	public void setRate(final float rate) {
		this.rate = rate;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		rate = readFLOAT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeFLOAT(rate);
	}
}
