/*
 * Reports the player's state: playlist, media time and duration, rate, gain, streams, subtitle
 * display and flags. It has the same 45-byte size as PlayMediaMessage, but the fields after the
 * two longs come in another order, so bytes unpack correctly only into the class whose id they
 * start with.
 */
package com.pelreto.talk.messages;

import com.pelreto.talk.Participant;

public class PlaybackStatusMessage extends BasicMessage {
	/**
	 * Written as the first four bytes of every packed instance, where Message.peek reads it back
	 * to tell message types apart.
	 */
	public static final int ID = 50001;

	private int playlistId;
	private long mediaTimeNanos;
	private long mediaDuration;
	private float rate;
	private float gain;
	private int audioStreamId;
	private int subtitleStreamId;
	private boolean subtitleDisplay;
	private int flags;

	public PlaybackStatusMessage() {
		this(null);
	}

	public PlaybackStatusMessage(final Participant p) {
		// 45 bytes: id 4, playlist 4, media time and duration 16, rate and gain 8, two stream ids
		// 8, boolean 1, flags 4.
		super(p, ID, 45);
	}

	public int getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(final int playlistId) {
		this.playlistId = playlistId;
	}

	public long getMediaTimeNanos() {
		return mediaTimeNanos;
	}

	public void setMediaTimeNanos(final long mediaTimeNanos) {
		this.mediaTimeNanos = mediaTimeNanos;
	}

	public long getMediaDuration() {
		return mediaDuration;
	}

	public void setMediaDuration(final long mediaDuration) {
		this.mediaDuration = mediaDuration;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(final float rate) {
		this.rate = rate;
	}

	public float getGain() {
		return gain;
	}

	public void setGain(final float gain) {
		this.gain = gain;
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

	public int getFlags() {
		return flags;
	}

	public void setFlags(final int flags) {
		this.flags = flags;
	}

	protected void read() throws IndexOutOfBoundsException {
		super.read();
		playlistId = readINT();
		mediaTimeNanos = readLONG();
		mediaDuration = readLONG();
		rate = readFLOAT();
		gain = readFLOAT();
		audioStreamId = readINT();
		subtitleStreamId = readINT();
		// subtitleDisplay is the single byte at offset 40, and flags fills offsets 41 to 44, the
		// last of the 45.
		subtitleDisplay = readBOOLEAN();
		flags = readINT();
	}

	protected void write() throws IndexOutOfBoundsException {
		super.write();
		writeINT(playlistId);
		writeLONG(mediaTimeNanos);
		writeLONG(mediaDuration);
		writeFLOAT(rate);
		writeFLOAT(gain);
		writeINT(audioStreamId);
		writeINT(subtitleStreamId);
		writeBOOLEAN(subtitleDisplay);
		writeINT(flags);
	}
}
