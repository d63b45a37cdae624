/*
 * Asks the player to go to a mark, named by one int after the id.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class SetMediaMarkMessage extends BasicMessage {
	public static final int ID = 50010;

	private int markId;

	public SetMediaMarkMessage() {
		this(null);
	}

	public SetMediaMarkMessage(final Participant p) {
		// 8 = the 4-byte id plus the 4-byte mark id.
		super(p, ID, 8);
	}

	public int getMarkId() {
		return markId;
	}

	public void setMarkId(final int markId) {
		this.markId = markId;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		markId = readINT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeINT(markId);
	}
}
