package com.pelreto.talk.bdstandard;

import static org.junit.Assert.*;

import com.pelreto.talk.Talk;
import com.pelreto.talk.TestPeer;
import com.pelreto.talk.messages.PlaybackStatusMessage;
import com.pelreto.talk.messages.SetMediaRateMessage;
import javax.tv.xlet.Xlet;
import org.junit.Test;
import standin.DiscPlayer;

/**
 * Starts JargonTalkXlet in a DiscPlayer and checks that the status it sends carries the player's
 * clock and that a rate request reaches the player. It then checks that destroying the Xlet ends
 * the conversation.
 */
public class JargonTalkXletTest {
	@Test
	public void reportsTheTitleClockAndSetsItsRate() throws Exception {
		System.setProperty("bluray.vfs.root", "disc");
		final TestPeer peer = new TestPeer();
		final DiscPlayer player = new DiscPlayer(5);
		final Xlet xlet = player.start(JargonTalkXlet.class.getName());
		peer.accept();
		assertEquals("jargontalk", peer.topic());

		final PlaybackStatusMessage status = new PlaybackStatusMessage();
		status.unpack(peer.await(PlaybackStatusMessage.ID));
		final long clock = player.getMediaNanoseconds();
		assertTrue(status.getMediaTimeNanos() > 0 && status.getMediaTimeNanos() <= clock);
		// The reported time must not be ahead of the clock read after it, nor more than one second
		// behind it.
		assertTrue(status.getMediaTimeNanos() > clock - 1000000000L);

		final SetMediaRateMessage rate = new SetMediaRateMessage();
		rate.setRate(2);
		peer.send(rate.pack());
		// Waits up to 50 × 100 ms = 5 s for the request to take effect.
		for (int i = 0; i < 50 && player.getRate() != 2; i++) Thread.sleep(100);
		assertEquals(2, player.getRate(), 0);

		xlet.destroyXlet(true);
		// destroyXlet must send END before the test ends.
		peer.await(Talk.END);
	}
}
