package com.lanbevio;

/** Front-end steps shared by the front-end tests: taps on the real positions (logical units). */
public final class Front {
	private Front() {
	}

	/** Starts the game and taps through the title to the main menu. */
	public static GameHost mainMenu() {
		GameHost host = GameHost.start();
		host.frames(35);
		host.tap(120, 300);
		host.frames(40);
		return host;
	}

	/** On the main menu: turns the selector from entry 0 to entry n (0..7) and selects it. */
	public static void choose(GameHost host, int n) {
		for (int i = 0; i < (n <= 4 ? n : 8 - n); i++) {
			if (n <= 4)
				host.tap(160, 312); // next entry
			else
				host.tap(220, 210); // previous entry
			host.frames(6);
		}
		host.tap(180, 260);
		host.frames(8);
	}

	/** Taps the close button shared by every popup. */
	public static void close(GameHost host) {
		host.tap(120, 320);
		host.frames(5);
	}

	/** Taps the Yes button of a yes/no message box. */
	public static void yes(GameHost host) {
		host.tap(80, 268);
	}

	/** Taps the OK button of a message box. */
	public static void ok(GameHost host) {
		host.tap(120, 268);
	}
}
