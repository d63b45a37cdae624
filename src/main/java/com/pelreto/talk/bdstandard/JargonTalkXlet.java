/*
 * An Xlet that is also its own JargonTalkHandler. initXlet finds the Player of the Xlet's service
 * context, startXlet opens JargonTalk with the disc's default properties file, and destroyXlet
 * closes it. Each status report carries only the Player's media time, and every other field keeps
 * its PlaybackStatus default. Of the incoming requests, only a rate change reaches the Player.
 */
package com.pelreto.talk.bdstandard;

import javax.media.Player;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

public final class JargonTalkXlet implements JargonTalkHandler, Xlet {
	private final JargonTalk talk = JargonTalk.newInstance();

	private Player player;

	public final void initXlet(final XletContext xctx) throws XletStateChangeException {
		try {
			// The title's Player is the content handler of the Xlet's service context that is one.
			final ServiceContentHandler[] handlers =
				ServiceContextFactory.getInstance().getServiceContext(xctx).getServiceContentHandlers();
			for (int i = 0; i < handlers.length; i++) {
				// When several content handlers are Players, the last one in the array is kept.
				if (handlers[i] instanceof Player) player = (Player) handlers[i];
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startXlet() throws XletStateChangeException {
		try {
			talk.open(this);
		}
		catch (Exception e) {
			// A failed open is only printed; the Xlet still counts as started.
			e.printStackTrace();
		}
	}

	public final PlaybackStatus getPlaybackStatus() {
		final PlaybackStatus bps = new PlaybackStatus();
		// Only the media time is filled in, so reports carry playlist id -1 and rate 1 from the
		// defaults.
		bps.mediatimenanos = player.getMediaNanoseconds();
		return bps;
	}

	public final void onSetRate(final float rate) {
		// The requested rate is passed to the Player unchanged.
		player.setRate(rate);
	}

	public final void onSetGain(final float gain) {
		
	}

	public final void onSetMediaTime(final long nanos) {
	}

	public final void onSetMark(final int mark) {
	}

	public final void onSetStreams(final PlaybackStreams streams) {
	}

	public final void onKeyPress(final int keycode) {
	}

	public final void pauseXlet() { }

	public final void destroyXlet(final boolean unconditional) throws XletStateChangeException {
		talk.close();
	}

	public final void onPlayMedia(final PlayMediaRequest request) {
	}

	public final void onJumpTitle(final int title) {
	}
}
