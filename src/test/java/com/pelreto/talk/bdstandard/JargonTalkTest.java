package com.pelreto.talk.bdstandard;

import static org.junit.Assert.*;

import com.pelreto.talk.Talk;
import com.pelreto.talk.TestPeer;
import com.pelreto.talk.messages.*;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

/**
 * Drives JargonTalk against a TestPeer. The peer reads the topic and status frames the library
 * sends and sends request messages back, while a fake handler records each callback as a string in
 * a queue. The tests cover the status contents, each request reaching the right callback in order,
 * refused opens, getting past a truncated request, reconnecting after the peer drops, and logging
 * only when debug is set.
 */
public class JargonTalkTest {
	/**
	 * The handler fills this on whatever thread delivers requests, and the test thread polls it
	 * with a timeout, so it must be a blocking queue.
	 */
	private final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<String>();
	private final JargonTalk talk = JargonTalk.newInstance();

	private final JargonTalkHandler handler = new JargonTalkHandler() {
		public PlaybackStatus getPlaybackStatus() {
			final PlaybackStatus s = new PlaybackStatus();
			s.playlistid = 5;
			// 1L << 33 is 8589934592 and 1L << 34 is 17179869184, the numbers the status assertion
			// expects.
			s.mediatimenanos = 1L << 33;
			s.mediaduration = 1L << 34;
			s.rate = 2;
			s.gain = 0.5f;
			s.audiostreamid = 3;
			s.subtitlestreamid = 4;
			s.subtitledisplay = true;
			s.flags = 9;
			return s;
		}
		public void onSetRate(final float rate) { calls.add("rate " + rate); }
		public void onSetGain(final float gain) { calls.add("gain " + gain); }
		public void onSetMediaTime(final long nanos) { calls.add("time " + nanos); }
		public void onSetMark(final int mark) { calls.add("mark " + mark); }
		public void onSetStreams(final PlaybackStreams s) {
			calls.add("streams " + s.audiostreamid + " " + s.subtitlestreamid + " " + s.subtitledisplay);
		}
		public void onKeyPress(final int keycode) { calls.add("key " + keycode); }
		public void onPlayMedia(final PlayMediaRequest r) {
			calls.add("play " + r.playlistid + " " + r.startnanos + " " + r.endnanos + " " + r.audiostreamid + " "
				+ r.subtitlestreamid + " " + r.subtitledisplay + " " + r.gain + " " + r.flags + " " + r.startmark);
		}
		public void onJumpTitle(final int title) { calls.add("jump " + title); }
	};

	/**
	 * Runs after every test, so a failed test still closes the connection before the next test
	 * builds its peer.
	 */
	@After
	public void close() {
		talk.close();
	}

	/**
	 * Writes the text to a temporary properties file that is deleted on exit.
	 */
	private static File properties(final String text) throws IOException {
		final File f = File.createTempFile("jargontalk", ".properties");
		f.deleteOnExit();
		final FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}

	private static byte[] rate(final float rate) {
		final SetMediaRateMessage m = new SetMediaRateMessage();
		m.setRate(rate);
		return m.pack();
	}

	@Test
	public void sendsStatusAndHandsOnEachRequest() throws Exception {
		final TestPeer peer = new TestPeer();
		talk.open(properties("topic=movie"), handler);
		peer.accept();
		assertEquals("movie", peer.topic());

		final PlaybackStatusMessage s = new PlaybackStatusMessage();
		s.unpack(peer.await(PlaybackStatusMessage.ID));
		assertEquals("5 8589934592 17179869184 2.0 0.5 3 4 true 9", s.getPlaylistId() + " " + s.getMediaTimeNanos()
			+ " " + s.getMediaDuration() + " " + s.getRate() + " " + s.getGain() + " " + s.getAudioStreamId()
			+ " " + s.getSubtitleStreamId() + " " + s.isSubtitleDisplay() + " " + s.getFlags());

		final PlayMediaMessage play = new PlayMediaMessage();
		play.setPlaylistId(1);
		play.setStartNanos(2);
		play.setEndNanos(3);
		play.setAudioStreamId(4);
		play.setSubtitleStreamId(5);
		play.setSubtitleDisplay(true);
		play.setGain(0.25f);
		play.setFlags(6);
		play.setStartMark(7);
		peer.send(play.pack());
		final SetMediaStreamsMessage streams = new SetMediaStreamsMessage();
		streams.setAudioStreamId(2);
		streams.setSubtitleStreamId(8);
		streams.setSubtitleDisplay(true);
		peer.send(streams.pack());
		final SetMediaTimeMessage time = new SetMediaTimeMessage();
		time.setNanos(550000);
		peer.send(time.pack());
		peer.send(rate(1.5f));
		final SetMediaGainMessage gain = new SetMediaGainMessage();
		gain.setLevel(2.5f);
		peer.send(gain.pack());
		final SetMediaMarkMessage mark = new SetMediaMarkMessage();
		mark.setMarkId(11);
		peer.send(mark.pack());
		// An 8-byte frame with id 99, which no request uses. The expected calls have no entry for
		// it, so it must be dropped without stopping the frames after it.
		peer.send(new byte[] { 0, 0, 0, 99, 0, 0, 0, 1 });
		final RemoteKeyMessage key = new RemoteKeyMessage();
		key.setKeyCode(40);
		peer.send(key.pack());
		final JumpTitleMessage jump = new JumpTitleMessage();
		jump.setTitleNum(3);
		peer.send(jump.pack());

		final String[] expected = { "play 1 2 3 4 5 true 0.25 6 7", "streams 2 8 true", "time 550000", "rate 1.5",
			"gain 2.5", "mark 11", "key 40", "jump 3" };
		// poll returns null after five seconds, so a missing or out-of-order call fails here.
		for (String e : expected) assertEquals(e, calls.poll(5, TimeUnit.SECONDS));

		talk.close();
		peer.await(Talk.END);
		// After END, no further callback may have come.
		assertTrue(calls.isEmpty());
	}

	@Test
	public void refusesBadOpensAndDropsAShortRequest() throws Exception {
		try {
			// A file that does not exist must make open throw IOException.
			talk.open(new File("missing.properties"), handler);
			fail();
		}
		catch (IOException e) { }

		final TestPeer peer = new TestPeer();
		final File file = properties("debug=true\ntopic=t");
		talk.open(file, handler);
		peer.accept();
		assertEquals("t", peer.topic());
		try {
			// A second open while already open must throw IllegalStateException.
			talk.open(file, handler);
			fail();
		}
		catch (IllegalStateException e) { }
		talk.close();

		final PrintStream out = System.out;
		final ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			talk.open(file, handler);
			peer.accept();
			assertEquals("t", peer.topic());
			// A SetMediaTime frame cut to 8 bytes. With debug on, its failure is logged as
			// WARNING: Digest FAILED, and the rate request after it must still be handed on.
			peer.send(Arrays.copyOf(new SetMediaTimeMessage().pack(), 8));
			peer.send(rate(2));
			assertEquals("rate 2.0", calls.poll(5, TimeUnit.SECONDS));
		}
		finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("WARNING: Digest FAILED"));
	}

	@Test
	public void connectsAgainAfterThePeerDrops() throws Exception {
		final TestPeer peer = new TestPeer();
		talk.open(properties("topic=again"), handler);
		peer.accept();
		assertEquals("again", peer.topic());
		peer.drop();
		// Chatter tries again a second after the drop, so a new connection and topic must arrive
		// within the peer's 10-second accept timeout.
		peer.accept();
		assertEquals("again", peer.topic());
	}

	@Test
	public void logsOnlyWithDebug() throws Exception {
		// Points talk.port at a listening port; this peer is never used after that.
		new TestPeer();
		final PrintStream out = System.out;
		final ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			talk.open(properties("topic=quiet"), handler);
			talk.close();
			// Without debug=true in the file, open and close write nothing to System.out.
			assertEquals("", log.toString());
			talk.open(properties("debug=true"), handler);
			talk.close();
		}
		finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("JargonTalk.close"));
	}
}
