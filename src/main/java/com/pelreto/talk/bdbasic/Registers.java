/*
 * Static helpers read player status registers: register 6 is masked to its low 16 bits, and
 * register 8 is divided by 45, so 90000 becomes 2000.
 */
package com.pelreto.talk.bdbasic;

import org.bluray.system.RegisterAccess;

public class Registers {
	private static final RegisterAccess registerAccess = RegisterAccess.getInstance();

	public static int getPSRPlayListID() {
		return (registerAccess.getPSR(6) & 0xFFFF);
	}

	public static long getPSRMediaTimeMS() {
		return (long) (registerAccess.getPSR(8) / 45f);
	}

	private Registers() { } // instances NOT allowed.
}
