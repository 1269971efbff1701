/*
 * Uses the same tap-driven harness as the front-end job tests, but checks refusals and
 * persistence. Taps during the title intro or while the selector turns are ignored. Locked chapter
 * rows, tracks, CGs, the music video and minigame unlocks give their messages or do nothing. Back
 * inside a popup keeps it open, and option changes survive a restart.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbevio.Front;
import com.lanbevio.GameHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rules, locks and error paths under the front-end jobs: locked rows and collections give their
 * messages, missing saves and locked items do nothing, input gates, and option persistence.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrontRulesTest {
	private static void assertOnMainMenu(GameHost host) {
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(0, host.game.g_menu.g_nMenuMode);
	}

	/** Opens Extras, then its collection row (0) or minigame row (1). */
	private static GameHost extrasRow(int row) {
		GameHost host = Front.mainMenu();
		Front.choose(host, 3);
		// The Extras rows lie 50 units apart from y 180. Row 0 starts selected, so one tap opens
		// it, while row 1 needs a second tap at y 230. Row 0 gives popup 12 and row 1 gives popup
		// 13.
		host.tap(120, 180 + 50 * row);
		if (row == 1)
			host.tap(120, 230);
		host.frames(5);
		assertEquals(12 + row, MainCanvas.g_nPopup);
		return host;
	}

	/** Taps a chapter row of the New game popup twice (select, confirm). */
	private static void chapterRow(GameHost host, int row) {
		host.tap(120, 145 + 50 * row);
		host.tap(120, 145 + 50 * row);
	}

	@Test
	public void titleIgnoresTapsDuringItsIntro() {
		GameHost host = GameHost.start();
		// Only 5 frames have run here, against 35 in Front.mainMenu, so the tap falls in the intro
		// and the menu stays on mode 1.
		host.frames(5);
		host.tap(120, 300);
		host.frames(40);
		assertEquals(1, host.game.g_menu.g_nMenuMode);
	}

	@Test
	public void backOnTitleExitsButBackInAPopupDoesNot() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 4);
		// Back in the options popup (5) is absorbed. The second half shows that Back 3 frames into
		// the title does finish the activity.
		host.back();
		assertFalse(host.activity.isFinishing());
		assertEquals(5, MainCanvas.g_nPopup);

		host = GameHost.start();
		host.frames(3);
		host.back();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void selectorIgnoresTapsWhileItTurns() {
		GameHost host = Front.mainMenu();
		// With no frames between the taps, only the first turn counts and the select is dropped,
		// so the cursor stays on 1 with no popup.
		host.tap(160, 312);
		host.tap(160, 312);
		host.tap(180, 260);
		host.frames(6);
		assertEquals(1, host.game.g_menu.g_nMainCursor.cursor);
		assertEquals(0, MainCanvas.g_nPopup);
	}

	@Test
	public void lockedChapterRowsGiveTheirMessages() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 0);
		// On a fresh game row 1 gives message 19 and row 2 gives message 20. After OK the New game
		// popup 1 stays open.
		chapterRow(host, 1);
		assertEquals(19, MainCanvas.g_nMessage);
		Front.ok(host);
		assertEquals(0, MainCanvas.g_nMessage);
		chapterRow(host, 2);
		assertEquals(20, MainCanvas.g_nMessage);
		Front.ok(host);
		host.frames(40);
		assertOnMainMenu(host);
		assertEquals(1, MainCanvas.g_nPopup);
	}

	@Test
	public void mainChapterOpensAtChapterOneWhileHiddenStaysLocked() {
		GameHost host = Front.mainMenu();
		// A chapter value of 1 opens row 1 into event 44, while row 2 still answers with message
		// 20.
		host.game.g_CashInven.chapter = 1;
		Front.choose(host, 0);
		chapterRow(host, 2);
		assertEquals(20, MainCanvas.g_nMessage);
		Front.ok(host);
		chapterRow(host, 1);
		host.frames(40);
		assertEquals(4, MainCanvas.g_nMode);
		assertEquals(44, host.game.g_event.eventNo);
	}

	@Test
	public void continueWithoutSaveDoesNothing() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 1);
		host.frames(40);
		assertEquals(1, host.game.g_menu.g_nMainCursor.cursor);
		assertOnMainMenu(host);
		assertEquals(0, MainCanvas.g_nPopup);
		assertEquals(0, MainCanvas.g_nMessage);
		// A g_nTransType of 0 shows that no screen transition was started without a save.
		assertEquals(0, host.game.g_nTransType);
	}

	@Test
	public void extrasReturnCancelKeepsThePopup() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 3);
		Front.close(host);
		// Cancel must clear BackMenu and keep the Extras popup 4 open.
		host.tap(150, 240); // 取消
		host.frames(3);
		assertFalse(host.game.BackMenu);
		assertEquals(4, MainCanvas.g_nPopup);
	}

	@Test
	public void optionChangeSurvivesARestart() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 4);
		// Vibration defaults to 1. After it is turned off and the game restarts, it reads 0 while
		// game speed keeps its default of 50.
		assertEquals(1, host.game.g_option.vib);
		host.tap(60, 209); // select vibration
		host.tap(150, 209); // left arrow: off
		assertEquals(0, host.game.g_option.vib);
		Front.close(host);

		host = Front.mainMenu();
		assertEquals(0, host.game.g_option.vib);
		assertEquals(50, host.game.g_option.speed);
	}

	@Test
	public void lockedOstTrackPlaysNothing() {
		GameHost host = extrasRow(0);
		host.tap(87, 167);
		host.frames(40);
		assertEquals(4, host.game.g_menu.g_nMenuMode);
		host.tap(100, 168); // another track
		host.frames(10);
		int track = host.game.g_nGalleryCursor.cursor;
		// A track value of -1 marks it locked, and play then leaves the page at -1.
		assertEquals(-1, host.game.g_CashInven.bgm[track]);
		host.tap(210, 383); // play
		assertEquals(-1, host.game.g_nGalleryCursor.page);
	}

	@Test
	public void lockedGalleryCgOpensNothing() {
		GameHost host = extrasRow(0);
		host.tap(147, 167);
		host.tap(147, 167);
		host.frames(40);
		assertEquals(5, host.game.g_menu.g_nMenuMode);
		host.tap(120, 103); // cell 1: select, then open
		host.tap(120, 103);
		// The cursor moves to the locked cell 1, but the page stays 0, so no viewer opens.
		assertEquals(1, host.game.g_nGalleryCursor.cursor);
		assertEquals(0, host.game.g_nGalleryCursor.page);
	}

	@Test
	public void musicVideoNeedsTheHiddenCgToo() {
		GameHost host = extrasRow(0);
		Arrays.fill(host.game.g_CashInven.bgm, (short) 1);
		Arrays.fill(host.game.g_CashInven.cg, (short) 1);
		// Every track and CG is unlocked except CG 35. Its lock alone makes the music video answer
		// with message 12 and stay on popup 12.
		host.game.g_CashInven.cg[35] = -1;
		host.tap(207, 167);
		host.tap(207, 167);
		assertEquals(12, MainCanvas.g_nMessage);
		Front.ok(host);
		host.frames(40);
		assertOnMainMenu(host);
		assertEquals(12, MainCanvas.g_nPopup);
	}

	/** Collection → music video with every CG and track unlocked: its setup screen. */
	private static GameHost musicVideo() {
		GameHost host = extrasRow(0);
		Arrays.fill(host.game.g_CashInven.bgm, (short) 1);
		Arrays.fill(host.game.g_CashInven.cg, (short) 1);
		host.tap(207, 167);
		host.tap(207, 167);
		host.frames(40);
		assertEquals(6, host.game.g_menu.g_nMenuMode);
		return host;
	}

	@Test
	public void musicVideoPlaysTheHiddenCg() {
		GameHost host = musicVideo();
		// Sets the first entry of the list to the hidden CG directly. The frame counter must then
		// run past 65 within 70 frames.
		host.game.g_nMv_Info.cg_num[0] = 35;
		host.tap(150, 383); // play
		host.frames(70);
		assertTrue(host.game.g_nMv_Info.frame >= 65);
	}

	@Test
	public void musicVideoWithEmptyListShowsMessage11() {
		GameHost host = musicVideo();
		// An empty list answers with message 11, and the playing flag stays 0.
		host.tap(150, 383); // play
		assertEquals(11, MainCanvas.g_nMessage);
		assertEquals(0, host.game.g_nGalleryCursor.frame);
	}

	@Test
	public void minigameUnlockWithoutEnoughGoldKeepsItLocked() {
		GameHost host = extrasRow(1);
		// 499 gold is one short of the 500 unlock cost. Yes then gives message 15 and leaves the
		// gold and the lock value of -1 unchanged.
		host.game.g_CashInven.gold = 499;
		host.tap(147, 167); // gunman: select, then confirm
		host.tap(147, 167);
		assertEquals(14, MainCanvas.g_nMessage);
		Front.yes(host);
		assertEquals(15, MainCanvas.g_nMessage);
		assertEquals(499, host.game.g_CashInven.gold);
		assertEquals(-1, host.game.g_CashInven.minigame[1]);
		Front.ok(host);
		assertEquals(0, MainCanvas.g_nMessage);
		assertEquals(13, MainCanvas.g_nPopup);
	}
}
