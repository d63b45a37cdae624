package com.pelreto.talk;

/**
 * A message packed big-endian: write() puts the fields in order and read() takes them back in the
 * same order. int and float take 4 bytes, long 8, boolean 1. A short payload throws
 * IndexOutOfBoundsException.
 */
public abstract class Message {
	private final int size;
	private byte[] data;
	private int position;

	protected Message(final int size) {
		this.size = size;
	}

	/** The id that every packed message starts with. */
	public static int peek(final byte[] data) {
		return (int) get(data, 0, 4);
	}

	public final byte[] pack() {
		data = new byte[size];
		position = 0;
		write();
		return data;
	}

	public final void unpack(final byte[] data) {
		this.data = data;
		position = 0;
		read();
	}

	protected abstract void read() throws IndexOutOfBoundsException;

	protected abstract void write() throws IndexOutOfBoundsException;

	protected final int readINT() { return (int) take(4); }
	protected final long readLONG() { return take(8); }
	protected final float readFLOAT() { return Float.intBitsToFloat(readINT()); }
	protected final boolean readBOOLEAN() { return take(1) != 0; }

	protected final void writeINT(final int value) { put(value, 4); }
	protected final void writeLONG(final long value) { put(value, 8); }
	protected final void writeFLOAT(final float value) { writeINT(Float.floatToIntBits(value)); }
	protected final void writeBOOLEAN(final boolean value) { put(value ? 1 : 0, 1); }

	private long take(final int bytes) {
		final long value = get(data, position, bytes);
		position += bytes;
		return value;
	}

	private void put(final long value, final int bytes) {
		for (int i = bytes - 1; i >= 0; i--) data[position++] = (byte) (value >> (8 * i));
	}

	private static long get(final byte[] data, final int from, final int bytes) {
		long value = 0;
		for (int i = from; i < from + bytes; i++) value = (value << 8) | (data[i] & 0xFF);
		return value;
	}
}
