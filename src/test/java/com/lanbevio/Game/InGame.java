package com.lanbevio.Game;

import com.lanbevio.GameHost;

/** Shared steps for the in-game tests: logical-unit taps on the real buttons, lists and tiles. */
abstract class InGame {
	GameHost h;
	MainCanvas g;

	/** New game, then the prologue (event 0) runs to its play menu. */
	void prologue() {
		h = GameHost.newGame();
		g = h.game;
		advance();
	}

	/** Prologue, then Move → "去广场": the hub, event 97, at its play menu. */
	void hub() {
		prologue();
		tile(0);
		pick(1, 0);
		advance();
	}

	/** Taps the dialogue panel until the play menu (play mode 1) is up and no transition runs. */
	void advance() {
		for (int i = 0; i < 40; i++) {
			h.frames(8);
			if (g.g_nPlayMode == 1 && g.g_nChangeFrame == 0 && g.g_nScreenTrans == 31 && g.g_nPlayPopup == 0 && MainCanvas.g_nMode == 4)
				return;
			h.tap(150, 300);
		}
	}

	/** Taps play-menu tile m (80 x 55 cells from (16, 267)); one tap selects and confirms. */
	void tile(int m) {
		h.tap(56 + 80 * (m % 3), m < 3 ? 294 : 340);
		h.frames(3);
	}

	/** Row i of an n-row list (move, talk, time-stop actions): tap to select, tap again to confirm. */
	void pick(int n, int i) {
		int y = 155 - 18 * n + 36 * i;
		if (g.g_nPlayCursor.cursor2 != i)
			h.tap(120, y);
		h.tap(120, y);
		h.frames(3);
	}

	/** Bottom-left button (back / menu). */
	void left() {
		h.tap(30, 383);
		h.frames(2);
	}

	/** Bottom-right button (OK / skip). */
	void right() {
		h.tap(210, 383);
		h.frames(2);
	}

	/** Yes of a yes/no message box; OK of a plain message box. */
	void yes() {
		h.tap(80, 268);
		h.frames(2);
	}

	void no() {
		h.tap(165, 268);
		h.frames(2);
	}

	void okBox() {
		h.tap(120, 268);
		h.frames(2);
	}

	/** Taps the dialogue panel n times, 8 frames apart. */
	void taps(int n) {
		for (int i = 0; i < n; i++) {
			h.frames(8);
			h.tap(150, 300);
		}
	}

	/** Runs frames until the condition holds (at most max frames). */
	void until(java.util.function.BooleanSupplier c, int max) {
		for (int i = 0; i < max && !c.getAsBoolean(); i++)
			h.frame();
	}
}
