package com.pelreto.talk.bdstandard;

/**
 * <p>Receives the requests arriving through {@link JargonTalk} and supplies the
 * playback status that is sent periodically.
 */
public interface JargonTalkHandler {

	/**
	 * <P>Returns the current {@link PlaybackStatus}.
	 */
	PlaybackStatus getPlaybackStatus();

	/**
	 * <p>Handle a request to set the playback rate.
	 */
	void onSetRate(final float rate);

	/**
	 * <p>Handle a request to set the gain level.
	 */
	void onSetGain(final float gain);

	/**
	 * <p>Handle a request to set the media time (nanoseconds).
	 */
	void onSetMediaTime(final long nanos);

	/**
	 * <p>Handle a request to set the mark.
	 */
	void onSetMark(final int mark);

	/**
	 * <p>Handle a request to set the current media streams.
	 */
	void onSetStreams(final PlaybackStreams streams);

	/**
	 * <p>Handle a key press event.
	 */
	void onKeyPress(final int keycode);

	/**
	 * <p>Handle a request to play media.
	 */
	void onPlayMedia(final PlayMediaRequest request);

	/**
	 * <p>Handle a request to jump to the specified title.
	 */
	void onJumpTitle(final int title);
}
