/*
 * Manual harness that drives JargonTalkImpl without a player. It uses a handler that only prints
 * each callback's name and the calling thread, so you can see which thread delivers every request
 * and status poll. A daemon thread builds request messages at random and passes their packed bytes
 * to digest, as if they had arrived through the Chatter. The implementation is opened with a local
 * properties file, and reading one byte from standard input closes it.
 */
package com.pelreto.talk.bdstandard;

import com.pelreto.talk.messages.SetMediaGainMessage;
import com.pelreto.talk.messages.SetMediaMarkMessage;
import com.pelreto.talk.messages.SetMediaRateMessage;
import com.pelreto.talk.messages.SetMediaStreamsMessage;
import com.pelreto.talk.messages.SetMediaTimeMessage;

import java.io.File;
import java.util.Random;

/**
 * <p>Manual test: opens a JargonTalk with a logging handler and feeds it random
 * requests until a byte is read from standard input.
 */

final class JargonTalkTester {

	public static void main(final String[] args) {
		runTester();
	}

	/**
	 * Run by hand through main.
	 */
	private static void runTester() {
		try {
			// The cast is needed because digest is declared on JargonTalkImpl and not on
			// JargonTalk.
			final JargonTalkImpl talkImpl = (JargonTalkImpl) JargonTalk.newInstance();

			final JargonTalkHandler handler = new JargonTalkHandler() {
				// The same PlaybackStatus object is returned on every poll, so each status message
				// carries its default field values.
				private PlaybackStatus status = new PlaybackStatus();

				public final PlaybackStatus getPlaybackStatus() {
					System.out.println("getPlaybackStatus " + Thread.currentThread().getName());
					return status;
				}

				public final void onSetRate(final float rate) {
					System.out.println("onSetRate " + Thread.currentThread().getName());
				}

				public final void onSetGain(final float gain) {
					System.out.println("onSetGain " + Thread.currentThread().getName());
				}

				public final void onSetMediaTime(final long nanos) {
					System.out.println("onSetMediaTime " + Thread.currentThread().getName());
				}

				public final void onSetMark(final int mark) {
					System.out.println("onSetMark " + Thread.currentThread().getName());
				}

				public final void onSetStreams(final PlaybackStreams streams) {
					System.out.println("onSetStreams " + Thread.currentThread().getName());
				}

				public final void onKeyPress(final int keycode) {
					System.out.println("onKeyPress " + Thread.currentThread().getName());
				}

				public final void onPlayMedia(final PlayMediaRequest request) {
					System.out.println("onPlayMedia " + Thread.currentThread().getName());
				}

				public final void onJumpTitle(final int title) {
					System.out.println("onJumpTitle " + Thread.currentThread().getName());
				}
			};

			Runnable r = new Runnable() {
				public final void run() {
					Random rand = new Random(System.currentTimeMillis());

					while (true) {
						// Only the values 10, 20, 30, 40 and 50 send a message. Each 200 ms tick
						// therefore sends with chance 5 in 75, which is one in 15, or about one
						// message every 3 seconds.
						switch (rand.nextInt(75)) {
							case 10: {
								final SetMediaRateMessage smrm = new SetMediaRateMessage();
								smrm.setRate(1.5f);
								final byte[] data = smrm.pack();
								talkImpl.digest(data, data.length);
							}
							break;

							case 20: {
								final SetMediaGainMessage smgm = new SetMediaGainMessage();
								smgm.setLevel(2.5f);
								final byte[] data = smgm.pack();
								talkImpl.digest(data, data.length);
							}
							break;

							case 30: {
								final SetMediaTimeMessage smtm = new SetMediaTimeMessage();
								// The value is in nanoseconds, since setNanos takes nanos, so
								// 550000 is 0.55 ms.
								smtm.setNanos(550000);
								final byte[] data = smtm.pack();
								talkImpl.digest(data, data.length);
							}
							break;

							case 40: {
								final SetMediaMarkMessage smmm = new SetMediaMarkMessage();
								smmm.setMarkId(11);
								final byte[] data = smmm.pack();
								talkImpl.digest(data, data.length);
							}
							break;

							case 50: {
								final SetMediaStreamsMessage smsm = new SetMediaStreamsMessage();
								smsm.setAudioStreamId(2);
								final byte[] data = smsm.pack();
								talkImpl.digest(data, data.length);
							}
							break;
						}
						
						try {
							Thread.sleep(200);
						}
						catch (Exception e) { }
					}
				}
			};
			Thread t = new Thread(r, "Tester");
			// The loop never ends, so the thread is a daemon; otherwise it would keep the JVM
			// running after main returns.
			t.setDaemon(true);
			t.start();

			talkImpl.open(new File("/temp/jargontalk.properties"), handler);

			// Blocks until any byte arrives on standard input, for example Enter in a console,
			// then closes the implementation.
			System.in.read();
			talkImpl.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
