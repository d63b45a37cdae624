package com.pelreto.talk.bdstandard;

/**
 * <p>This structure is returned from {@link JargonTalkHandler#getPlaybackStatus()}
 * to supply the playback status that {@link JargonTalk} sends periodically.
 */
public class PlaybackStatus {
	/** Sets the playlist id. */
	public int playlistid = -1;
	/** Sets the media time in nanoseconds. */
	public long mediatimenanos = -1;
	/** Sets the current audio streamid. */
	public int audiostreamid = -1;
	/** Sets the current subtitle streamid. */
	public int subtitlestreamid = -1;
	/** Sets the current subtitle display state. */
	public boolean subtitledisplay = false;
	/** Sets the playback rate. */
	public float rate = 1;
	/** Sets the media duration in nanoseconds. */
	public long mediaduration = -1;
	/** Sets the gain level. */
	public float gain = -1;
	/** Sets the playback flags. */
	public int flags = 0;
}
