/*
 * Implements JargonTalk by tying a Config, a Chatter, a Work queue and a one-second Timer to a
 * handler supplied by the caller. open loads the config, opens the Work queue and the Chatter,
 * then schedules pollStatus. Each poll submits a StatusUpdater that packs the handler's status and
 * sends it through the Chatter. Incoming messages reach digest and are submitted as a
 * MessageDispatchTask bound to the current handler. connection starts a Conversation on status 1
 * and ends it on status 0.
 */
package com.pelreto.talk.bdstandard;

import com.pelreto.talk.Chatter;
import com.pelreto.talk.ChatterHandler;
import com.pelreto.talk.Conversation;
import com.pelreto.talk.Talk;
import com.pelreto.x.DBG;
import com.pelreto.x.Logger;
import com.pelreto.x.Work;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

final class JargonTalkImpl extends JargonTalk implements ChatterHandler, Logger {
	private final Config config = new Config();

	private final Chatter chatter = Chatter.newInstance("JargonTalk");
	private final Work work = new Work("JargonTalk");

	private JargonTalkHandler handler;
	
	private boolean opened = false;

	private Timer timer;

	private Conversation conversation;

	public final void open(JargonTalkHandler jth) throws IOException, IllegalStateException {
		try {
			final String sep = File.separator;
			final String bd = System.getProperty("bluray.vfs.root");
	
			final String path = bd + sep + "BDMV" + sep + "JAR" + sep + "05005" + sep + "jargontalk.properties";
			this.open(new File(path), jth);
		}
		catch (SecurityException e) {
			throw new IOException(e.getMessage());
		}
	}


	public final void open(File configFile, JargonTalkHandler jth) throws IOException, IllegalStateException {
		synchronized (this) {
			// A second open after a successful one throws here; opened is set only at the very end
			// of a successful open.
			if (opened) throw new IllegalStateException();
		}

		DBG.setLogger(this);
		DBG.msg("JargonTalk.open");

		try {
			config.loadProperties(configFile);

			work.open();
			chatter.open(this);

			final TimerTask tt = new TimerTask() {
				public final void run() {
					pollStatus();
				}
			};

			this.timer = new Timer();
			// The first poll fires after one second, then every second until close cancels the
			// timer.
			timer.schedule(tt, 1000, 1000);

			// handler and opened are set together under the lock, after everything else has
			// started. Polls that run earlier capture a null handler, and StatusUpdater then does
			// nothing.
			synchronized (this) {
				handler = jth;
				opened = true;
			}
		}
		catch (IOException e) {
			throw e;
		}
		catch (Exception e) {
			work.close();
			throw new IOException(e.getMessage());
		}
	}

	public final void connection(final int status) {
		switch (status) {
			case 1:
				startConversation();
				break;
			case 0:
				endConversation();
				break;
		}
	}

	public final void digest(final byte[] message, final int length) {
		work.submit(new MessageDispatchTask(handler, message));
	}

	public final void attendance(final String address, final int port, final int duration) {
	}

	public final void log(final String message) {
		if (config.isDebug()) System.out.println(message);
	}

	public final void log(final Throwable t) {
		if (config.isDebug()) t.printStackTrace();
	}
	
	public final void close() {
		synchronized (this) {
			if (!opened) return;
		}

		try {
			// The timer is cancelled first so no new status tasks are queued while the Chatter and
			// the Work queue are being closed.
			timer.cancel();

			endConversation();

			chatter.close();
			work.close();

		}
		catch (Exception e) {
			DBG.msg(e);
		}

		synchronized (this) {
			handler = null;
			opened = false;
		}

		DBG.msg("JargonTalk.close");
		DBG.setLogger(null);
	}

	private void startConversation() {
		try {
			Conversation c = null;
			synchronized (this) {
				c = conversation;
			}

			// If a Conversation already exists, a repeated status 1 does not start a second one.
			// Talk.discuss is called outside the lock.
			if (c != null) return;

			c = Talk.discuss(chatter, config.getTopic());

			synchronized (this) {
				conversation = c;
			}
		}
		catch (Exception e) {
			DBG.msg(e);
		}
	}
	
	private void handleConnection(final int status) {
		switch (status) {
			case 1:
				startConversation();
				break;

			default:
				break;
		}
	}

	final void pollStatus() {
		work.submit(new StatusUpdater(handler, chatter));
	}

	private void submitDigest(final byte[] message) {
		work.submit(new MessageDispatchTask(handler, message));
	}

    private static void reset() { }

	private void endConversation() {
		Conversation c = null;
		// The field is read and cleared in one locked step, and end is called outside the lock. A
		// Conversation is therefore ended only once, even when close and connection(0) overlap.
		synchronized (this) {
			c = conversation;
			conversation = null;
		}
		if (c != null) c.end();
	}
}
