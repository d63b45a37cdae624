package com.pelreto.talk.bdstandard;

import com.pelreto.talk.messages.SetMediaStreamsMessage;

/**
 * <p>This structure is passed to {@link JargonTalkHandler#onSetStreams(PlaybackStreams)}
 * to communicate the state of the requested playback streams.
 * 
 */
public class PlaybackStreams {
	/** The new audio stream id. */
	public final int audiostreamid;
	/** The new subtitle stream id. */
	public final int subtitlestreamid;
	/** The new subtitle display state.*/
	public final boolean subtitledisplay;

	/**
	 * Package-private. The three stream fields are copied from the message once and never change.
	 */
	PlaybackStreams(final SetMediaStreamsMessage smsm) {
		audiostreamid = smsm.getAudioStreamId();
		subtitlestreamid = smsm.getSubtitleStreamId();
		subtitledisplay = smsm.isSubtitleDisplay();
	}
}
