package com.pelreto.x;

import java.util.Vector;

/**
 * One named worker thread that runs the submitted tasks in order. A task that throws is logged and
 * the next one runs. close() drops the tasks not yet started; open() starts a new thread.
 */
public final class Work implements Runnable {
	private final String name;
	private final Vector tasks = new Vector();
	private Thread thread;

	public Work(final String name) {
		this.name = name;
	}

	public synchronized void open() {
		thread = new Thread(this, name);
		thread.start();
	}

	public synchronized void submit(final Runnable task) {
		tasks.addElement(task);
		notifyAll();
	}

	public synchronized void close() {
		thread = null;
		tasks.removeAllElements();
		notifyAll();
	}

	public final void run() {
		final Thread self = Thread.currentThread();
		while (true) {
			final Runnable task;
			synchronized (this) {
				while (thread == self && tasks.isEmpty()) {
					try { wait(); } catch (InterruptedException e) { }
				}
				// A closed or reopened Work ends this thread.
				if (thread != self) return;
				task = (Runnable) tasks.elementAt(0);
				tasks.removeElementAt(0);
			}
			try {
				task.run();
			}
			catch (Throwable t) {
				DBG.msg(t);
			}
		}
	}
}
