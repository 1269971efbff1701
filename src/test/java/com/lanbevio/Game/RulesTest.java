/*
 * Checks the refusals and side branches of the in-game jobs through the same taps as the main
 * tests. Gold, film and the photo file stay unchanged when a job is refused, and time stop blocks
 * the camera and movement. timeStop() leads each time-stop test to the tile menu on page 1.
 */
package com.lanbevio.Game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules and error paths under the in-game jobs: refusals, other branches, time-stop limits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends InGame {
	@Test
	public void arcadeRefusalAndTooLittleGoldChargeNothing() {
		arcade();
		arcadeRow(1);
		assertEquals(25, MainCanvas.g_nMessage);
		no();
		assertEquals(0, MainCanvas.g_nMessage);
		assertEquals(5000, g.g_CashInven.gold);
		// 99 is below the 100 each play costs (5000 falls to 4900 in play()), so Yes must bring
		// message 27.
		g.g_CashInven.gold = 99;
		// Row 1 again, at y 73 + 36 = 109, with a single tap, as arcadeRow does when the cursor is
		// already there.
		h.tap(120, 109);
		h.frames(2);
		yes();
		assertEquals("not enough gold", 27, MainCanvas.g_nMessage);
		okBox();
		h.frames(20);
		assertEquals(99, g.g_CashInven.gold);
		assertEquals(0, g.g_nGameMode);
		assertEquals(8, g.g_nPlayMode);
	}

	@Test
	public void dogAnswerTakesOtherBranchWithoutLove() {
		hub();
		tile(1);
		pick(1, 0);
		taps(2);
		h.frames(8);
		h.tap(120, 155); // 喜欢狗: select
		h.tap(120, 155); // confirm
		h.frames(2);
		assertEquals("choice (local 1) jumps +4 to the dog line", 5, Util.g_NowScript);
		taps(3);
		h.frames(8);
		assertEquals(0, g.g_LoveValue[0]);
		assertEquals(1, g.g_TalkFlag[1]);
	}

	@Test
	public void photoWithoutFilmIsRefused() {
		prologue();
		g.g_CashInven.film = 0;
		tile(2);
		h.tap(120, 160);
		// Two taps at x 143 select and then confirm 使用, as camera() does.
		h.tap(143, 217);
		h.tap(143, 217);
		for (int i = 0; i < 6 && g.g_nPlayCursor2.frame != 97; i++) {
			h.frames(8);
			if (g.g_nPlayCursor2.frame != 97)
				h.tap(120, 300);
		}
		right();
		assertEquals("没有胶卷。", 91, g.g_nPlayCursor2.frame);
		assertFalse(FILE.FileExist("Secret2_0.sav"));
	}

	@Test
	public void emptyAlbumSlotShowsNoPhoto() {
		hub();
		tile(5);
		h.tap(120, 140);
		h.frames(3);
		// Page 4 holds the empty-slot notice, and a tap on the panel returns to page 0 of the
		// album.
		assertEquals("没有保存的照片!", 4, g.g_nPlayCursor2.page);
		h.tap(120, 300);
		h.frames(3);
		assertEquals(0, g.g_nPlayCursor2.page);
		assertEquals(7, g.g_nPlayMode);
	}

	/** Hub → time stop → its tile menu (page 1). */
	void timeStop() {
		hub();
		tile(4);
		for (int i = 0; i < 6 && g.g_nPlayCursor.page != 1; i++) {
			h.frames(8);
			h.tap(150, 300);
		}
		assertEquals(1, g.g_nPlayCursor.page);
	}

	@Test
	public void cameraCannotBeUsedInTimeStop() {
		timeStop();
		tile(3); // items
		assertEquals(3, g.g_nPlayMode);
		h.tap(120, 160);
		h.tap(143, 217);
		h.tap(143, 217);
		h.frames(3);
		assertEquals("use2: 现在不能使用。", 3, g.g_menuevent.eventNo);
		taps(3);
		h.frames(8);
		assertNotEquals(97, g.g_nPlayCursor2.frame);
		// The refused use leaves the film at 10.
		assertEquals(10, g.g_CashInven.film);
	}

	@Test
	public void talkInTimeStopPlaysItsTimeStopTalk() {
		timeStop();
		tile(1);
		// With time stopped, the talk tile still opens popup 2, the talk list, as it does in the
		// hub.
		assertEquals(2, g.g_nPlayPopup);
		pick(1, 0);
		assertEquals(2, g.g_menuevent.eventNo);
		h.frames(30);
		h.tap(150, 300);
		h.frames(8);
		assertEquals(6, g.g_nPlayMode);
	}

	@Test
	public void moveInTimeStopStaysInPlace() {
		timeStop();
		tile(0);
		assertEquals(1, g.g_nPlayPopup);
		pick(3, 0); // 游戏厅
		assertEquals("时间停止时不能移动。", 9, g.g_menuevent.eventNo);
		taps(3);
		h.frames(20);
		assertEquals(97, g.g_event.eventNo);
		assertEquals(6, g.g_nPlayMode);
		assertEquals(0, g.g_nChangeFrame);
	}
}
