/*
 * A one-shot Runnable that asks the handler for its current PlaybackStatus, copies each field into
 * a PlaybackStatusMessage, packs it and passes the bytes to the Chatter. The handler and Chatter
 * are fixed at construction, so a task queued just before close still uses the handler it was
 * built with.
 */
package com.pelreto.talk.bdstandard;

import com.pelreto.talk.Chatter;
import com.pelreto.talk.messages.PlaybackStatusMessage;
import com.pelreto.x.DBG;

final class StatusUpdater implements Runnable {
	private final JargonTalkHandler handler;
	private final Chatter chatter;

	StatusUpdater(final JargonTalkHandler handler, final Chatter chatter) {
		this.handler = handler;
		this.chatter = chatter;
	}

	public final void run() {
		// A null handler means the task was created before open finished or after close, and
		// nothing is sent.
		if (handler == null || chatter == null) return;
		try {
			final PlaybackStatus bps = handler.getPlaybackStatus();
			if (bps != null) {
				final PlaybackStatusMessage psm = new PlaybackStatusMessage();
				psm.setPlaylistId(bps.playlistid);
				psm.setMediaTimeNanos(bps.mediatimenanos);
				psm.setMediaDuration(bps.mediaduration);
				psm.setRate(bps.rate);
				psm.setGain(bps.gain);
				psm.setAudioStreamId(bps.audiostreamid);
				psm.setSubtitleStreamId(bps.subtitlestreamid);
				psm.setSubtitleDisplay(bps.subtitledisplay);
				psm.setFlags(bps.flags);

				final byte[] data = psm.pack();

				chatter.ingest(data, data.length);
			}
			else {
				DBG.msg("WARNING: Update NULL STATUS FROM HANDLER");
			}
		}
		catch (Exception e) {
			DBG.msg("WARNING: Update FAILED");
		}
	}
}
