package com.pelreto.talk.bdstandard;

import com.pelreto.talk.messages.PlayMediaMessage;

/**
 * <p>This structure is passed to {@link JargonTalkHandler#onPlayMedia(PlayMediaRequest)}
 * to play media.
 * 
 */
public class PlayMediaRequest {
	/** The playlist id. */
	public final int playlistid;
	/** The start time (nanoseconds). */
	public final long startnanos;
	/** The end time (nanoseconds). */
	public final long endnanos;
	/** The audio stream id. */
	public final int audiostreamid;
	/** The subtitle stream id. */
	public final int subtitlestreamid;
	/** The subtitle display state. */
	public final boolean subtitledisplay;
	/** The desired gain level. */
	public final float gain;
	/** The play flags. */
	public final int flags;
	/** The start mark. */
	public final int startmark;

	/**
	 * Package-private, so only this package builds requests. Every field is copied once from the
	 * message and is final afterwards.
	 */
	PlayMediaRequest(final PlayMediaMessage pmm) {
		playlistid = pmm.getPlaylistId();
		startnanos = pmm.getStartNanos();
		endnanos = pmm.getEndNanos();
		audiostreamid = pmm.getAudioStreamId();
		subtitlestreamid = pmm.getSubtitleStreamId();
		subtitledisplay = pmm.isSubtitleDisplay();
		gain = pmm.getGain();
		flags = pmm.getFlags();
		startmark = pmm.getStartMark();
	}
}
