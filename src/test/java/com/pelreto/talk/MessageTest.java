/*
 * Checks that each listed message type brings every setter-backed field back unchanged through
 * pack and unpack, and that its id leads the packed bytes. It also checks that a truncated payload
 * throws.
 */
package com.pelreto.talk;

import static org.junit.Assert.assertEquals;

import com.pelreto.talk.messages.*;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Test;

public class MessageTest {
	@Test
	public void everyMessageSurvivesPackAndUnpack() throws Exception {
		final Class[] types = { PlaybackStatusMessage.class, PlayMediaMessage.class, SetMediaStreamsMessage.class,
			SetMediaTimeMessage.class, SetMediaRateMessage.class, SetMediaMarkMessage.class,
			SetMediaGainMessage.class, RemoteKeyMessage.class, JumpTitleMessage.class };
		for (Class type : types) {
			final Message sent = (Message) type.newInstance();
			int n = 0;
			for (Method m : type.getMethods()) {
				if (!m.getName().startsWith("set")) continue;
				final Class t = m.getParameterTypes()[0];
				n++;
				// Each setter gets a value from its running count n, so two int fields hold
				// different numbers and a swapped read order fails. Longs use n shifted 40 bits,
				// so a field cut to four bytes also fails.
				m.invoke(sent, t == int.class ? (Object) (n - 100) : t == long.class ? (Object) ((long) n << 40)
					: t == float.class ? (Object) (n + 0.5f) : (Object) Boolean.TRUE);
			}
			final byte[] data = sent.pack();
			assertEquals(type.getField("ID").get(null), Message.peek(data));
			final Message got = (Message) type.newInstance();
			got.unpack(data);
			for (Method m : type.getMethods()) {
				// Only getters the type declares itself are compared.
				if (m.getName().matches("(get|is).+") && m.getDeclaringClass() == type) {
					assertEquals(type + " " + m.getName(), m.invoke(sent), m.invoke(got));
				}
			}
		}
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void aShortPayloadThrows() {
		final SetMediaTimeMessage m = new SetMediaTimeMessage();
		// The 12 packed bytes are cut to 8: the id reads, then the long needs bytes 8 to 11, and
		// the array access throws an IndexOutOfBoundsException subclass.
		new SetMediaTimeMessage().unpack(Arrays.copyOf(m.pack(), 8));
	}
}
