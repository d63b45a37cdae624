/*
 * Runs one shared status reporter for a disc. open reads a debug flag and a topic from a
 * properties file on the disc, opens a Chatter with this object as its handler, and starts a
 * background thread. Once a second that thread reads the playlist id and media time from the
 * player registers, packs them into a playback status message and passes it to the Chatter. When
 * the Chatter reports status 1, a Conversation on the configured topic is started. close ends that
 * Conversation, closes the Chatter, detaches the logger and stops the thread.
 */
package com.pelreto.talk.bdbasic;

import com.pelreto.talk.Chatter;
import com.pelreto.talk.ChatterHandler;
import com.pelreto.talk.Conversation;
import com.pelreto.talk.Talk;
import com.pelreto.talk.messages.PlaybackStatusMessage;
import com.pelreto.x.DBG;
import com.pelreto.x.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class JargonTalkBasic implements ChatterHandler, Logger, Runnable {
	public static final JargonTalkBasic instance = new JargonTalkBasic();

	private final Chatter chatter = Chatter.newInstance("Basic");
	private Conversation conversation = null;

	private String topic;

	private Thread thread = null;
	private volatile boolean stopped = false;

	private boolean debug = false;

	public void open() {
		DBG.setLogger(this);
		FileInputStream fis = null;
		try {
			final String sep = File.separator;
			final String bd = System.getProperty("bluray.vfs.root");

			// The path is built from the bluray.vfs.root system property. If that property is
			// absent the path begins with "null" and opening the file fails into the catch below.
			final String path = bd + sep + "BDMV" + sep + "JAR" + sep + "05005" + sep + "jargontalk.properties";
			fis = new FileInputStream(path);

			final Properties p = new Properties();
			p.load(fis);

			// Matching ignores case, so "TRUE" also enables logging; a missing key leaves debug
			// false.
			debug = "true".equalsIgnoreCase(p.getProperty("debug"));
			topic = p.getProperty("topic");

			chatter.open(this);
		}
		catch (Exception e) {
			DBG.msg(e);
		}
		finally {
			try {
				if (fis != null) fis.close();
			}
			catch (IOException e) { }
		}
		// This runs even when loading the file or opening the Chatter failed, so the status thread
		// is started in every case.
		startThread();
	}

	public void close() {
		if (conversation != null) {
			conversation.end();
			conversation = null;
		}
		chatter.close();
		DBG.setLogger(null);
		stopThread();
	}

	public void connection(final int status) {
		switch (status) {
			case 1:
				try {
					conversation = Talk.discuss(chatter, topic);
				}
				catch (Exception e) {
					DBG.msg(e);
				}
				break;

			default:
				break;
		}
	}

	public void attendance(final String address, final int port, final int duration) { }

	public void digest(final byte[] message, final int length) { }

	public void log(final String message) {
		if (debug) System.out.println(message);
	}

	public void log(final Throwable t) {
		if (debug) t.printStackTrace();
	}

	public final void run() {
		try {
			while (!stopped && !thread.isInterrupted()) {
				final long start = System.currentTimeMillis();

				sendPlaybackStatus();

				// The wait is one second minus the time the send took. For example, a send of 150
				// ms gives an 850 ms sleep, and a send of 1000 ms or more skips the sleep. The cap
				// at 1000 bounds the sleep if the clock steps backwards.
				long wait = 1000 - (System.currentTimeMillis() - start);
				if (wait > 0) {
					if (wait > 1000) wait = 1000;
					try { Thread.sleep(wait); } catch (InterruptedException e) { }
				}
			}
		}
		catch (Throwable t) {
			// any error ends the status thread
		}
	}

	private void startThread() {
		stopped = false;
		thread = new Thread(this, "JargonTalkBasic");
		thread.start();
	}

	private void stopThread() {
		if (thread != null) {
			// The flag is set before the interrupt so the loop exits even if the interrupt only
			// wakes the sleep. The join then waits at most 5 seconds.
			stopped = true;
			try {
				thread.interrupt();
			}
			catch (SecurityException e) { }

			try {
				thread.join(5000);
			}
			catch (InterruptedException e) { }
		}
	}

	private void sendPlaybackStatus() {
		final PlaybackStatusMessage psm = new PlaybackStatusMessage();
		psm.setPlaylistId(Registers.getPSRPlayListID());
		// The milliseconds are a long, so the multiplication does not overflow int; 2000 ms
		// becomes 2,000,000,000 ns.
		psm.setMediaTimeNanos(Registers.getPSRMediaTimeMS() * 1000000);

		final byte[] data = psm.pack();

		chatter.ingest(data, data.length);
	}

	// Singleton pattern
	private JargonTalkBasic() { }
}
