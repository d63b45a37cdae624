/*
 * Asks for an audio stream, a subtitle stream and whether subtitles show, packed after the id in
 * that order.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class SetMediaStreamsMessage extends BasicMessage {
	public static final int ID = 50004;

	private int audioStreamId;
	private int subtitleStreamId;
	private boolean subtitleDisplay;

	public SetMediaStreamsMessage() {
		this(null);
	}

	public SetMediaStreamsMessage(final Participant p) {
		// 13 = id 4 + two stream ids 8 + 1 byte for the boolean.
		super(p, ID, 13);
	}

	public int getAudioStreamId() {
		return audioStreamId;
	}

	public void setAudioStreamId(final int audioStreamId) {
		this.audioStreamId = audioStreamId;
	}

	public int getSubtitleStreamId() {
		return subtitleStreamId;
	}

	public void setSubtitleStreamId(final int subtitleStreamId) {
		this.subtitleStreamId = subtitleStreamId;
	}

	public boolean isSubtitleDisplay() {
		return subtitleDisplay;
	}

	public void setSubtitleDisplay(final boolean subtitleDisplay) {
		this.subtitleDisplay = subtitleDisplay;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		audioStreamId = readINT();
		subtitleStreamId = readINT();
		// Any nonzero byte reads as true, while write() puts only 0 or 1.
		subtitleDisplay = readBOOLEAN();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeINT(audioStreamId);
		writeINT(subtitleStreamId);
		// The last byte written fills offset 12, so the 13-byte array is full.
		writeBOOLEAN(subtitleDisplay);
	}
}
