/*
 * End-to-end front-end tests. Each starts a fresh game through GameHost, taps at logical-unit
 * positions and runs frames, then asserts on the static mode, popup and message numbers of
 * MainCanvas and on saved files. Frames after a tap let transitions finish. Taps with no frames in
 * between expect the tap to take effect at once.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbevio.Front;
import com.lanbevio.GameHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** One test per front-end job (JOBS.md J3..J16), driven by taps on the real positions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrontJobsTest {
	/**
	 * The main menu is g_nMode 3. menuMode and popup pick the screen within it, and popup 0 means
	 * no popup is open.
	 */
	private static void assertMenu(GameHost host, int menuMode, int popup) {
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(menuMode, host.game.g_menu.g_nMenuMode);
		assertEquals(popup, MainCanvas.g_nPopup);
	}

	/** Opens Extras (entry 3) and, with its first row, the collection popup. */
	private static GameHost collection() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 3);
		// The first Extras row at y 180 is already selected, so one tap opens the collection popup
		// 12.
		host.tap(120, 180);
		host.frames(5);
		assertEquals(12, MainCanvas.g_nPopup);
		return host;
	}

	@Test
	public void j3SelectorTurnsBothWaysAndWraps() {
		GameHost host = Front.mainMenu();
		Cursor c = host.game.g_menu.g_nMainCursor;
		// Each turn of the selector needs 6 frames. Going back twice from entry 1 passes entry 0
		// and wraps to entry 7, which is page 3.
		host.tap(160, 312);
		host.frames(6);
		assertEquals(1, c.cursor);
		host.tap(220, 210);
		host.frames(6);
		host.tap(220, 210);
		host.frames(6);
		assertEquals(7, c.cursor);
		assertEquals(3, c.page);
	}

	@Test
	public void j4NewGamePrologueStartsEventZero() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 0);
		assertEquals(1, MainCanvas.g_nPopup);
		// This is the first chapter row of the New game popup; chapter rows start at y 145 and lie
		// 50 units apart.
		host.tap(120, 145);
		host.frames(40);
		assertEquals(4, MainCanvas.g_nMode);
		assertEquals(0, host.game.g_nGameMode);
		assertEquals(0, host.game.g_nPlayMode);
		assertEquals(0, host.game.g_event.eventNo);
		assertEquals(10, host.game.g_CashInven.film);
	}

	@Test
	public void j5ContinueResumesTheQuickSaveAfterARestart() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 0);
		host.tap(120, 145);
		host.frames(40);
		// Dialogue taps move Util.g_NowScript past 0, so the quick save records a position that
		// can be told apart from a fresh start.
		for (int i = 0; i < 3; i++) { // advance the dialogue
			host.tap(150, 300);
			host.frames(15);
		}
		int script = Util.g_NowScript;
		assertTrue(script > 0);
		host.tap(30, 383); // in-game menu -> system popup, row 0 saves
		host.frames(5);
		host.tap(120, 130);
		host.frames(3);
		assertEquals(13, MainCanvas.g_nMessage);
		// The quick save is written as Secret2_temp.sav in the app files directory.
		assertTrue(new File(host.activity.getFilesDir(), "Secret2_temp.sav").exists());

		// A new host restarts the game while the save file stays. Continue (entry 1) must resume
		// event 0 at the same script position.
		host = Front.mainMenu();
		Front.choose(host, 1);
		host.frames(40);
		assertEquals(4, MainCanvas.g_nMode);
		assertEquals(0, host.game.g_event.eventNo);
		assertEquals(script, Util.g_NowScript);
	}

	@Test
	public void j6MoreGamesStaysOnTheMainMenu() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 2);
		host.frames(5);
		assertMenu(host, 0, 0);
		assertEquals(0, MainCanvas.g_nMessage);
		// More games must change no menu state, show no message and leave the activity running.
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void j7ExtrasCloseAsksAndConfirmReturnsToMenu() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 3);
		assertEquals(4, MainCanvas.g_nPopup);
		Front.close(host);
		// Close does not leave at once: it sets BackMenu and waits for the confirm box.
		assertTrue(host.game.BackMenu);
		host.tap(87, 240); // 确定
		host.frames(3);
		assertFalse(host.game.BackMenu);
		assertMenu(host, 0, 0);
	}

	@Test
	public void j8CollectionClosesBackToExtras() {
		GameHost host = collection();
		Front.close(host);
		assertEquals(4, MainCanvas.g_nPopup);
		assertFalse(host.game.BackMenu);
	}

	@Test
	public void j9OstPlaysTrackThenStopsAndLeavesToCollection() {
		GameHost host = collection();
		// A tap on a cell that is already selected opens it. The first back only stops the track
		// (page -1), and the second back leaves to popup 12.
		host.tap(87, 167); // OST cell, already selected
		host.frames(40);
		assertMenu(host, 4, 0);
		host.tap(210, 383); // play
		assertEquals(0, host.game.g_nGalleryCursor.page);
		assertEquals(0, _Sound.g_PlaySound);
		host.tap(30, 383); // back: stops first
		assertEquals(-1, host.game.g_nGalleryCursor.page);
		host.tap(30, 383); // back again: leaves
		host.frames(40);
		assertMenu(host, 0, 12);
	}

	@Test
	public void j10GalleryOpensUnlockedCgAndClosesIt() {
		GameHost host = collection();
		// Unlocks CG 0 before the gallery opens, because its cell 0 is opened below. The two taps
		// at (147, 167) select, then open.
		host.game.g_CashInven.cg[0] = 1;
		host.tap(147, 167);
		host.tap(147, 167);
		host.frames(40);
		assertMenu(host, 5, 0);
		host.tap(47, 103); // cell 0, already selected
		host.frames(3);
		assertEquals(1, host.game.g_nGalleryCursor.page);
		host.tap(120, 383); // viewer back
		assertEquals(0, host.game.g_nGalleryCursor.page);
		host.tap(30, 383); // grid back
		host.frames(40);
		assertMenu(host, 0, 12);
	}

	@Test
	public void j11MusicVideoPlaysAChosenCg() {
		GameHost host = collection();
		// Unlocks every track and CG, including CG 35, which the music video also requires.
		Arrays.fill(host.game.g_CashInven.bgm, (short) 1);
		Arrays.fill(host.game.g_CashInven.cg, (short) 1);
		host.tap(207, 167);
		host.tap(207, 167);
		host.frames(40);
		assertMenu(host, 6, 0);
		host.tap(58, 129); // first thumbnail, already selected: adds CG 0
		assertEquals(0, host.game.g_nMv_Info.cg_num[0]);
		host.tap(150, 383); // play
		host.frames(60);
		// After 60 frames of play the playing flag is 1 and the video frame counter has reached at
		// least 60.
		assertEquals(1, host.game.g_nGalleryCursor.frame);
		assertTrue(host.game.g_nMv_Info.frame >= 60);
		host.tap(30, 383); // stop
		host.frames(3);
		assertEquals(0, host.game.g_nGalleryCursor.frame);
	}

	@Test
	public void j12MinigameUnlockCostsGoldThenStarts() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 3);
		host.tap(120, 230);
		host.tap(120, 230);
		host.frames(5);
		assertEquals(13, MainCanvas.g_nPopup);
		int gold = host.game.g_CashInven.gold;
		host.tap(87, 167); // claw machine, locked
		// Message 14 asks for confirmation. Yes costs 500 gold, marks minigame 0 with 1 and shows
		// message 26. A later tap on the unlocked row starts game mode 7.
		assertEquals(14, MainCanvas.g_nMessage);
		Front.yes(host);
		assertEquals(26, MainCanvas.g_nMessage);
		assertEquals(gold - 500, host.game.g_CashInven.gold);
		assertEquals(1, host.game.g_CashInven.minigame[0]);
		Front.ok(host);
		assertEquals(0, MainCanvas.g_nMessage);
		host.tap(87, 167);
		host.frames(40);
		assertEquals(4, MainCanvas.g_nMode);
		assertEquals(7, host.game.g_nGameMode);
	}

	@Test
	public void j13OptionsChangeIsSavedOnClose() throws Exception {
		GameHost host = Front.mainMenu();
		Front.choose(host, 4);
		assertEquals(5, MainCanvas.g_nPopup);
		host.tap(150, 126); // sound row: left arrow turns it off
		assertEquals(0, host.game.g_option.sound);
		// Turning sound off must zero both the option and the live _Sound volume.
		assertEquals(0, _Sound.volume);
		host.tap(60, 178); // select game speed
		host.tap(210, 170); // right arrow: 50 -> 90
		host.tap(60, 250); // select text speed
		host.tap(210, 246); // right arrow: typewriter -> instant
		Front.close(host);
		assertMenu(host, 0, 0);
		// The options file Secret2.cfg must start with two zero bytes, hold game speed 90 as a
		// short at offset 4 and text speed 1 as a short at offset 6.
		byte[] cfg = Files.readAllBytes(new File(host.activity.getFilesDir(), "Secret2.cfg").toPath());
		assertArrayEquals(new byte[] { 0, 0 }, Arrays.copyOfRange(cfg, 0, 2));
		assertEquals(90, Util.szByteToShort(cfg, 4));
		assertEquals(1, Util.szByteToShort(cfg, 6));
	}

	@Test
	public void j14HelpTopicPagesAndBack() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 5);
		assertEquals(6, MainCanvas.g_nPopup);
		host.tap(120, 205); // topic 1: select
		host.tap(120, 205); // open
		assertEquals(11, MainCanvas.g_nPopup);
		host.tap(152, 287); // next page
		host.tap(152, 287);
		// Two next-page taps from page 0 reach page 2, and one previous tap returns to page 1.
		assertEquals(2, host.game.g_menu.g_nPopCursor.cursor2);
		host.tap(88, 287); // previous page
		assertEquals(1, host.game.g_menu.g_nPopCursor.cursor2);
		Front.close(host);
		assertEquals(6, MainCanvas.g_nPopup);
		Front.close(host);
		assertMenu(host, 0, 0);
	}

	@Test
	public void j15AboutPagesWrapAndClose() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 6);
		assertEquals(7, MainCanvas.g_nPopup);
		host.tap(152, 287);
		assertEquals(1, host.game.g_menu.g_nPopCursor.cursor2);
		host.tap(95, 287);
		host.tap(95, 287);
		// From page 1, two previous taps pass page 0 and wrap to page 2.
		assertEquals(2, host.game.g_menu.g_nPopCursor.cursor2);
		Front.close(host);
		assertMenu(host, 0, 0);
	}

	@Test
	public void j16ExitEntryFinishesTheActivity() {
		GameHost host = Front.mainMenu();
		Front.choose(host, 7);
		// Choosing entry 7 (Exit) must finish the activity outright.
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void j16BackOnMainMenuFinishesTheActivity() {
		GameHost host = Front.mainMenu();
		// Back on the main menu finishes the activity with no confirm step.
		host.back();
		assertTrue(host.activity.isFinishing());
	}
}
