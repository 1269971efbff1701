/*
 * Plays the story through InGame's taps and checks the state each job leaves. The prologue ends at
 * the play menu with the camera and CG 0, Move leads to the hub (event 97, day 3), a walk plays a
 * map event and stays, the cat answer raises love, and search pays gold. One test calls drawPlay
 * directly to measure line spacing.
 */
package com.lanbevio.Game;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Story playback, play menu, move, talk with its choice, search (J17, J19, J19a-c, J20). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTest extends InGame {
	@Test
	public void prologueAdvancesToPlayMenuWithCameraAndCg() {
		prologue();
		assertEquals(4, MainCanvas.g_nMode);
		assertEquals(0, g.g_event.eventNo);
		assertEquals(1, g.g_nPlayMode);
		assertEquals("camera got", 1, g.g_itemSlot[0]);
		assertEquals("CG 0 unlocked", 1, g.g_CashInven.cg[0]);
		assertEquals("speaker of the first line", "小雪", _DATA.sNameDB[g.g_script[2].param1]);
	}

	@Test
	public void threeCentredColourLinesAreALineApart() {
		prologue();
		// Sets the current script line to action 2 in play mode 0 and fills three dialog lines by
		// hand, so the texts drawPlay draws are a, b and c.
		g.g_nPlayMode = 0;
		g.g_script[Util.g_NowScript].action = 2;
		Util.g_dialog[0] = "a";
		Util.g_dialog[1] = "b";
		Util.g_dialog[2] = "c";
		Util.g_dialogMax = 3;
		Util.g_dialogLine = 2;
		Map<String, Integer> y = new DrawRecorder(null).record(g::drawPlay).texts;
		assertTrue(y.get("b") - y.get("a") >= 13 && y.get("c") - y.get("b") >= 13);
	}

	@Test
	public void rewindStepsBackAndSkipRunsToPlayMenu() {
		h = com.lanbevio.GameHost.newGame();
		g = h.game;
		taps(3);
		h.frames(8);
		int at = Util.g_NowScript;
		// x 8 is left of the dialogue panel, where the rewind arrow sits. Rewinding sets
		// g_rewindCount above 0.
		h.tap(8, 300); // rewind arrow, left of the panel
		h.frames(2);
		assertTrue(g.g_rewindCount > 0);
		right(); // bottom-right leaves rewind
		assertEquals(0, g.g_rewindCount);
		right(); // skip
		// Skip runs the script up to the play menu. The pointer ends past where rewind began, and
		// the camera is still given.
		until(() -> g.g_nPlayMode == 1, 100);
		assertTrue(Util.g_NowScript > at);
		assertEquals(1, g.g_nPlayMode);
		assertEquals(1, g.g_itemSlot[0]);
	}

	@Test
	public void moveChangesChapterToHub() {
		hub();
		assertEquals(97, g.g_event.eventNo);
		assertEquals(3, g.g_event.day);
		assertEquals(1, g.g_nPlayMode);
		assertTrue("talk tile", g.g_TalkMenu[0].startdialog >= 1);
		assertTrue("album tile", g.g_event.eventNo >= g.g_albumStart);
	}

	@Test
	public void walkPlaysMapEventAndStays() {
		hub();
		tile(0);
		pick(3, 2); // 散步
		assertEquals(4, g.g_nPlayMode);
		assertEquals(2, g.g_menuevent.eventNo);
		taps(2);
		h.frames(10);
		assertEquals(97, g.g_event.eventNo);
		assertEquals(1, g.g_nPlayMode);
	}

	@Test
	public void talkChoiceCatAddsLoveAndMarksTopicHeard() {
		hub();
		tile(1);
		assertEquals(2, g.g_nPlayPopup);
		pick(1, 0); // 聊天
		assertEquals(5, g.g_nPlayMode);
		taps(2);
		h.frames(8);
		assertTrue(g.g_bSelectTalk);
		h.tap(120, 119); // 喜欢猫
		assertFalse(g.g_bSelectTalk);
		taps(3);
		h.frames(8);
		assertEquals(1, g.g_LoveValue[0]);
		assertEquals("talk list reopens", 2, g.g_nPlayPopup);
		assertEquals(1, g.g_nPlayMode);
		assertEquals("topic heard", 1, g.g_TalkFlag[1]);
	}

	@Test
	public void searchSpotGivesGoldThenHiddenPiece() {
		hub();
		tile(2);
		assertEquals(2, g.g_nPlayMode);
		g.g_GoldSearch[0] = 0; // the 50% roll: spot 0 holds the 100-gold event 22
		g.g_GoldSearch[1] = 22;
		h.tap(30, 70);
		taps(6);
		// The starting 5000 gold plus the 100 from event 22.
		assertEquals(5100, g.g_CashInven.gold);
		assertEquals("hidden piece 0", 1, g.g_CashInven.cg_hidden[0]);
		left();
		assertEquals(1, g.g_nPlayMode);
	}
}
