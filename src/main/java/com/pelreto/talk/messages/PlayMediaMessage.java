/*
 * Carries a request to play a playlist between two times, with the audio and subtitle streams,
 * subtitle display, gain, flags and starting mark to use. Its fields follow the id in the order
 * write() puts them, and read() must take them in exactly that order or each later field gets the
 * wrong bytes.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class PlayMediaMessage extends BasicMessage {
	/**
	 * Written as the first four bytes of every packed instance, where Message.peek reads it back
	 * to tell message types apart.
	 */
	public static final int ID = 50002;

	private int playlistId;
	private long startNanos;
	private long endNanos;
	private int audioStreamId;
	private int subtitleStreamId;
	private boolean subtitleDisplay;
	private float gain;
	private int flags;
	private int startMark;

	public PlayMediaMessage() {
		// BasicMessage keeps only the id and the size, so a null participant gives the same packed
		// bytes.
		this(null);
	}

	public PlayMediaMessage(final Participant p) {
		// 45 bytes: id 4, playlist 4, start and end 16, two stream ids 8, boolean 1, then gain,
		// flags and mark 12. A new field must raise this number, or pack() runs past its array.
		super(p, ID, 45);
	}

	public int getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(final int playlistId) {
		this.playlistId = playlistId;
	}

	public long getStartNanos() {
		return startNanos;
	}

	public void setStartNanos(final long startNanos) {
		this.startNanos = startNanos;
	}

	public long getEndNanos() {
		return endNanos;
	}

	public void setEndNanos(final long endNanos) {
		this.endNanos = endNanos;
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

	public float getGain() {
		return gain;
	}

	public void setGain(final float gain) {
		this.gain = gain;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(final int flags) {
		this.flags = flags;
	}

	public int getStartMark() {
		return startMark;
	}

	public void setStartMark(final int startMark) {
		this.startMark = startMark;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		playlistId = readINT();
		startNanos = readLONG();
		endNanos = readLONG();
		audioStreamId = readINT();
		subtitleStreamId = readINT();
		// The boolean is one byte at offset 32, so gain sits at offsets 33 to 36, flags at 37 to
		// 40 and startMark at 41 to 44.
		subtitleDisplay = readBOOLEAN();
		gain = readFLOAT();
		flags = readINT();
		startMark = readINT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeINT(playlistId);
		writeLONG(startNanos);
		writeLONG(endNanos);
		writeINT(audioStreamId);
		writeINT(subtitleStreamId);
		writeBOOLEAN(subtitleDisplay);
		writeFLOAT(gain);
		writeINT(flags);
		writeINT(startMark);
	}
}
