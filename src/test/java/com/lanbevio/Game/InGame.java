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

	/** Hub → Move → "游戏厅": day change to event 101, whose action 19 opens the arcade list. */
	void arcade() {
		hub();
		tile(0);
		pick(3, 0);
		for (int i = 0; i < 30 && !(g.g_nPlayMode == 8 && g.g_nChangeFrame == 0); i++) {
			h.frames(8);
			h.tap(150, 300);
		}
		h.frames(5);
	}

	/** Arcade row i (claw, gun, puzzle, exit): tap to select, tap again to confirm. */
	void arcadeRow(int i) {
		if (g.g_nPlayCursor.cursor != i)
			h.tap(120, 73 + 36 * i);
		h.tap(120, 73 + 36 * i);
		h.frames(2);
	}

	/** Pays with Yes on message 25 and waits until the minigame (game mode gm) has faded in. */
	void play(int row, int gm) {
		arcadeRow(row);
		org.junit.Assert.assertEquals(25, MainCanvas.g_nMessage);
		yes();
		until(() -> g.g_nGameMode == gm && g.g_nScreenTrans == 31, 200);
		org.junit.Assert.assertEquals(gm, g.g_nGameMode);
		org.junit.Assert.assertEquals(4900, g.g_CashInven.gold);
	}

	/** Waits until the story is back after a minigame. */
	void backInStory() {
		until(() -> MainCanvas.g_nMode == 4 && g.g_nGameMode == 0 && g.g_nScreenTrans == 31, 200);
		org.junit.Assert.assertEquals(0, g.g_nGameMode);
		org.junit.Assert.assertEquals(8, g.g_nPlayMode);
		org.junit.Assert.assertEquals(101, g.g_event.eventNo);
		org.junit.Assert.assertEquals(4900, g.g_CashInven.gold);
	}
}
