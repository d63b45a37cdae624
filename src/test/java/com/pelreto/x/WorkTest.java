package com.pelreto.x;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Checks that Work runs tasks on its own named thread in submit order, and that a task that throws
 * does not stop the ones after it.
 */
public class WorkTest {
	@Test
	public void runsTasksInOrderAndGoesOnAfterOneThrows() throws Exception {
		final LinkedBlockingQueue<String> ran = new LinkedBlockingQueue<String>();
		final Work work = new Work("test");
		work.open();
		work.submit(new Runnable() { public void run() { ran.add("first " + Thread.currentThread().getName()); } });
		// This exception goes to DBG; if it stopped the thread, "third" would never arrive.
		work.submit(new Runnable() { public void run() { throw new IllegalStateException(); } });
		work.submit(new Runnable() { public void run() { ran.add("third"); } });
		assertEquals("first test", ran.poll(5, TimeUnit.SECONDS));
		assertEquals("third", ran.poll(5, TimeUnit.SECONDS));
		work.close();
	}
}
