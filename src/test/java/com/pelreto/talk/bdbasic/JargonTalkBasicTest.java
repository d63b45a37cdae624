/*
 * Checks that JargonTalkBasic reports the registers' playlist and time to a listening peer and
 * keeps sending status. It also checks that it does all of this again after close and a second
 * open.
 */
package com.pelreto.talk.bdbasic;

import static org.junit.Assert.assertEquals;

import com.pelreto.talk.Talk;
import com.pelreto.talk.TestPeer;
import com.pelreto.talk.messages.PlaybackStatusMessage;
import org.bluray.system.RegisterAccess;
import org.junit.Test;

public class JargonTalkBasicTest {
	@Test
	public void sendsThePlaylistAndMediaTimeAgainAfterReopen() throws Exception {
		// The assertions below expect only 5 back from 0x10005, and 2,000,000,000 ns from 90000,
		// which is 45000 units a second.
		RegisterAccess.getInstance().setPSR(6, 0x10005);
		RegisterAccess.getInstance().setPSR(8, 90000);
		System.setProperty("bluray.vfs.root", "disc");
		// Built before open(), since Chatter reads talk.port only when it opens.
		final TestPeer peer = new TestPeer();
		for (int i = 0; i < 2; i++) {
			JargonTalkBasic.instance.open();
			peer.accept();
			assertEquals("jargontalk", peer.topic());
			final PlaybackStatusMessage status = new PlaybackStatusMessage();
			status.unpack(peer.await(PlaybackStatusMessage.ID));
			assertEquals(5, status.getPlaylistId());
			assertEquals(2000000000L, status.getMediaTimeNanos());
			// A second status: the thread goes on, and the conversation has been kept.
			peer.await(PlaybackStatusMessage.ID);
			JargonTalkBasic.instance.close();
			// END must arrive after close() before the loop opens again.
			peer.await(Talk.END);
		}
	}
}
