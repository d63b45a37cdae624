// Stand-in for the companion program that talks with the disc. It listens on talk.port, prints a
// line for each frame it gets, and sends the request that each typed line names.
package standin;

import com.pelreto.talk.Message;
import com.pelreto.talk.Talk;
import com.pelreto.talk.messages.JumpTitleMessage;
import com.pelreto.talk.messages.PlayMediaMessage;
import com.pelreto.talk.messages.PlaybackStatusMessage;
import com.pelreto.talk.messages.RemoteKeyMessage;
import com.pelreto.talk.messages.SetMediaGainMessage;
import com.pelreto.talk.messages.SetMediaMarkMessage;
import com.pelreto.talk.messages.SetMediaRateMessage;
import com.pelreto.talk.messages.SetMediaStreamsMessage;
import com.pelreto.talk.messages.SetMediaTimeMessage;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public final class TalkPeer implements Runnable {
	private static final String USAGE = "usage: play <playlist> <start ns> <end ns> <audio> <subtitle>"
		+ " <subtitle display> <gain> <flags> <start mark> | time <ns> | rate <rate> | gain <level>"
		+ " | mark <id> | streams <audio> <subtitle> <subtitle display> | key <code> | jump <title>";

	private final ServerSocket server;
	private DataOutputStream out;

	private TalkPeer(final ServerSocket server) {
		this.server = server;
	}

	public static void main(final String[] args) throws IOException {
		final TalkPeer peer = new TalkPeer(new ServerSocket(Integer.getInteger("talk.port", 5005).intValue()));
		new Thread(peer, "TalkPeer").start();
		final BufferedReader typed = new BufferedReader(new InputStreamReader(System.in));
		for (String line = typed.readLine(); line != null; line = typed.readLine()) {
			byte[] frame = null;
			try {
				frame = request(line.trim().split("\\s+"));
			}
			catch (RuntimeException e) { }
			if (frame == null) System.out.println(USAGE);
			else peer.send(frame);
		}
		System.exit(0);
	}

	// Accepts one disc at a time and prints what it sends.
	public void run() {
		while (true) {
			try {
				final Socket s = server.accept();
				synchronized (this) {
					out = new DataOutputStream(s.getOutputStream());
				}
				final DataInputStream in = new DataInputStream(s.getInputStream());
				while (true) {
					final byte[] frame = new byte[in.readInt()];
					in.readFully(frame);
					System.out.println(describe(frame));
				}
			}
			catch (IOException e) {
				System.out.println("disconnected: " + e);
			}
		}
	}

	private synchronized void send(final byte[] frame) {
		try {
			if (out == null) throw new IOException("not connected");
			out.writeInt(frame.length);
			out.write(frame);
			out.flush();
		}
		catch (IOException e) {
			System.out.println("not sent: " + e);
		}
	}

	private static String describe(final byte[] frame) throws IOException {
		switch (Message.peek(frame)) {
			case Talk.DISCUSS:
				return "discuss " + new String(frame, 4, frame.length - 4, "UTF-8");
			case Talk.END:
				return "end";
			case PlaybackStatusMessage.ID:
				final PlaybackStatusMessage m = new PlaybackStatusMessage();
				m.unpack(frame);
				return "status playlistId=" + m.getPlaylistId() + " mediaTimeNanos=" + m.getMediaTimeNanos()
					+ " mediaDuration=" + m.getMediaDuration() + " rate=" + m.getRate() + " gain=" + m.getGain()
					+ " audioStreamId=" + m.getAudioStreamId() + " subtitleStreamId=" + m.getSubtitleStreamId()
					+ " subtitleDisplay=" + m.isSubtitleDisplay() + " flags=" + m.getFlags();
			default:
				return "frame " + Message.peek(frame);
		}
	}

	// The packed request that the words name, or null.
	private static byte[] request(final String[] w) {
		final String c = w[0];
		if (c.equals("play") && w.length == 10) {
			final PlayMediaMessage m = new PlayMediaMessage();
			m.setPlaylistId(Integer.parseInt(w[1]));
			m.setStartNanos(Long.parseLong(w[2]));
			m.setEndNanos(Long.parseLong(w[3]));
			m.setAudioStreamId(Integer.parseInt(w[4]));
			m.setSubtitleStreamId(Integer.parseInt(w[5]));
			m.setSubtitleDisplay(Boolean.valueOf(w[6]).booleanValue());
			m.setGain(Float.parseFloat(w[7]));
			m.setFlags(Integer.parseInt(w[8]));
			m.setStartMark(Integer.parseInt(w[9]));
			return m.pack();
		}
		if (c.equals("streams") && w.length == 4) {
			final SetMediaStreamsMessage m = new SetMediaStreamsMessage();
			m.setAudioStreamId(Integer.parseInt(w[1]));
			m.setSubtitleStreamId(Integer.parseInt(w[2]));
			m.setSubtitleDisplay(Boolean.valueOf(w[3]).booleanValue());
			return m.pack();
		}
		if (w.length != 2) return null;
		if (c.equals("time")) {
			final SetMediaTimeMessage m = new SetMediaTimeMessage();
			m.setNanos(Long.parseLong(w[1]));
			return m.pack();
		}
		if (c.equals("rate")) {
			final SetMediaRateMessage m = new SetMediaRateMessage();
			m.setRate(Float.parseFloat(w[1]));
			return m.pack();
		}
		if (c.equals("gain")) {
			final SetMediaGainMessage m = new SetMediaGainMessage();
			m.setLevel(Float.parseFloat(w[1]));
			return m.pack();
		}
		if (c.equals("mark")) {
			final SetMediaMarkMessage m = new SetMediaMarkMessage();
			m.setMarkId(Integer.parseInt(w[1]));
			return m.pack();
		}
		if (c.equals("key")) {
			final RemoteKeyMessage m = new RemoteKeyMessage();
			m.setKeyCode(Integer.parseInt(w[1]));
			return m.pack();
		}
		if (c.equals("jump")) {
			final JumpTitleMessage m = new JumpTitleMessage();
			m.setTitleNum(Integer.parseInt(w[1]));
			return m.pack();
		}
		return null;
	}
}
