/*
 * Message carrying a single title number under the fixed id 50100; its serialized form is whatever
 * BasicMessage writes, followed by one int.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class JumpTitleMessage extends BasicMessage {

	public static final int ID = 50100;
	
	private int titleNum;
	
	public JumpTitleMessage() {
		this( null, ID );
	}
	
	public JumpTitleMessage( Participant p ) {
		this( p, ID );
		
	}
	
	private  JumpTitleMessage( Participant p, int msgId ) {
		super( p, msgId, 8 );
	}

	/**
	 * @return the titleNum
	 */
	public int getTitleNum() {
		return this.titleNum;
	}

	/**
	 * @param titleNum the titleNum to set
	 */
	public void setTitleNum(int titleNum) {
		this.titleNum = titleNum;
	}

	
	protected void read() throws IndexOutOfBoundsException {
		super.read();
		// The int is read after the superclass fields, matching the order write uses, so changing
		// either order breaks unpacking of bytes packed by the other.
		this.titleNum = readINT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeINT( this.titleNum );
	}
	
}
