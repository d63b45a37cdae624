/*
 * Carries one key code from the peer, packed as the id and then the code, eight bytes in all.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class RemoteKeyMessage extends BasicMessage {
	public static final int ID = 50500;

	private int keyCode;

	public RemoteKeyMessage() {
		this(null);
	}

	public RemoteKeyMessage(final Participant p) {
		// 8 = the 4-byte id plus the 4-byte key code.
		super(p, ID, 8);
	}

	public int getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(final int keyCode) {
		this.keyCode = keyCode;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		keyCode = readINT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeINT(keyCode);
	}
}
