// Stand-in for the Blu-ray player's platform: the player status registers (PSRs), which the
// stand-in player (or a test) sets.
package org.bluray.system;

public class RegisterAccess {
	private static final RegisterAccess registers = new RegisterAccess();

	private final int[] psr = new int[128];

	public static RegisterAccess getInstance() {
		return registers;
	}

	public synchronized int getPSR(final int num) {
		return psr[num];
	}

	public synchronized void setPSR(final int num, final int value) {
		psr[num] = value;
	}
}
