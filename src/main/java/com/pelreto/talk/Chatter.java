package com.pelreto.talk;

import com.pelreto.x.DBG;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * TCP client to the peer at the system properties talk.host and talk.port, read at open(). Its
 * thread connects, hands each frame (a 4-byte length, then the bytes) to the handler, and after
 * the connection ends tries again a second later, until close().
 */
public final class Chatter implements Runnable {
	private final String name;
	private ChatterHandler handler;
	private String host;
	private int port;
	private Thread thread;
	private Socket socket;
	private DataOutputStream out;

	public static Chatter newInstance(final String name) {
		return new Chatter(name);
	}

	public synchronized void open(final ChatterHandler h) {
		handler = h;
		host = System.getProperty("talk.host", "localhost");
		port = Integer.getInteger("talk.port", 5005).intValue();
		thread = new Thread(this, name);
		thread.start();
	}

	public void close() {
		final Thread t;
		synchronized (this) {
			t = thread;
			thread = null;
			disconnect();
		}
		if (t != null) t.interrupt();
	}

	/** Writes one frame; dropped while not connected. */
	public synchronized void ingest(final byte[] data, final int length) {
		if (out == null) return;
		try {
			out.writeInt(length);
			out.write(data, 0, length);
			out.flush();
		}
		catch (IOException e) {
			DBG.msg(e);
			disconnect();
		}
	}

	public final void run() {
		final Thread self = Thread.currentThread();
		while (isCurrent(self)) {
			try {
				final Socket s = new Socket(host, port);
				synchronized (this) {
					if (thread != self) {
						s.close();
						return;
					}
					socket = s;
					out = new DataOutputStream(s.getOutputStream());
				}
				handler.connection(1);
				try {
					final DataInputStream in = new DataInputStream(s.getInputStream());
					while (true) {
						final byte[] frame = new byte[in.readInt()];
						in.readFully(frame);
						handler.digest(frame, frame.length);
					}
				}
				finally {
					synchronized (this) {
						if (socket == s) disconnect();
					}
					handler.connection(0);
				}
			}
			catch (IOException e) {
				if (isCurrent(self)) DBG.msg(e.toString());
			}
			try { Thread.sleep(1000); } catch (InterruptedException e) { }
		}
	}

	private synchronized boolean isCurrent(final Thread t) {
		return thread == t;
	}

	private void disconnect() {
		out = null;
		try {
			if (socket != null) socket.close();
		}
		catch (IOException e) { }
		socket = null;
	}

	private Chatter(final String name) {
		this.name = name;
	}
}
