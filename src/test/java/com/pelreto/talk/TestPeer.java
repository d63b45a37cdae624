package com.pelreto.talk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** The companion's side of a test: a server on a free port that talk.port points at. */
public final class TestPeer {
	private final ServerSocket server = new ServerSocket(0);
	private Socket socket;
	private DataInputStream in;

	public TestPeer() throws IOException {
		server.setSoTimeout(10000);
		System.setProperty("talk.port", String.valueOf(server.getLocalPort()));
	}

	public void accept() throws IOException {
		socket = server.accept();
		socket.setSoTimeout(10000);
		in = new DataInputStream(socket.getInputStream());
	}

	/** Reads frames until one with the id, and returns it; at most ten. */
	public byte[] await(final int id) throws IOException {
		for (int i = 0; i < 10; i++) {
			final byte[] frame = new byte[in.readInt()];
			in.readFully(frame);
			if (Message.peek(frame) == id) return frame;
		}
		throw new IOException("no frame " + id);
	}

	public String topic() throws IOException {
		final byte[] frame = await(Talk.DISCUSS);
		return new String(frame, 4, frame.length - 4, "UTF-8");
	}

	public void send(final byte[] frame) throws IOException {
		final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeInt(frame.length);
		out.write(frame);
	}

	public void drop() throws IOException {
		socket.close();
	}
}
