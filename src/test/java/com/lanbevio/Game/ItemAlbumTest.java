/*
 * Drives the items, album and time-stop menus with real taps and checks play state and save files.
 * camera() opens an item tile and confirms a page-1 button, photo() uses the camera and saves the
 * picture, and album() opens photo slot 0. All three build on InGame's tile and tap helpers and
 * start from the play menu. The photo file Secret2_0.sav is what the recall and delete tests act
 * on.
 */
package com.lanbevio.Game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Items (investigate / use = photo), album view / recall / delete, time stop (J19d-f). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemAlbumTest extends InGame {
	/** Items tile m → camera → 调查 (x 72..118) or 使用 (x 120..166) on page 1. */
	void camera(int m, int x) {
		tile(m);
		assertEquals(3, g.g_nPlayMode);
		h.tap(120, 160); // the centre icon opens the item
		h.frames(3);
		assertEquals(1, g.g_nPlayCursor2.page);
		// A tap on the button not under the cursor only selects it, and the second tap confirms. x
		// below 120 is the left button (cursor2 0), so 95 means 调查 and 143 means 使用.
		if (g.g_nPlayCursor2.cursor2 != (x < 120 ? 0 : 1))
			h.tap(x, 217);
		h.tap(x, 217);
		h.frames(3);
	}

	/** Uses the camera from items tile m and saves the photo with OK. */
	void photo(int m) {
		camera(m, 143);
		assertEquals(4, g.g_menuevent.eventNo);
		// Taps the panel at most six times and stops as soon as frame 97 is up, so the OK from
		// right() lands on that frame.
		for (int i = 0; i < 6 && g.g_nPlayCursor2.frame != 97; i++) {
			h.frames(8);
			if (g.g_nPlayCursor2.frame != 97)
				h.tap(120, 300);
		}
		assertEquals(97, g.g_nPlayCursor2.frame);
		right();
		h.frames(20);
		// left() backs out one level at a time: up to five presses, stopping once the play menu is
		// back.
		for (int i = 0; i < 5 && g.g_nPlayMode != 1; i++)
			left();
	}

	/** Album tile → photo slot 0 → 调查 (x 95) or 删除 (x 143). */
	void album(int x) {
		tile(5);
		assertEquals(7, g.g_nPlayMode);
		h.tap(120, 140);
		h.frames(3);
		assertEquals(1, g.g_nPlayCursor2.page);
		if (g.g_nPlayCursor2.cursor2 != (x < 120 ? 0 : 1))
			h.tap(x, 218);
		h.tap(x, 218);
		h.frames(3);
	}

	@Test
	public void investigateCameraRunsItemEvent2() {
		prologue();
		camera(2, 95);
		assertEquals(2, g.g_nPlayCursor2.page);
		assertEquals(2, g.g_menuevent.eventNo);
		taps(2);
		h.frames(8);
		assertEquals("back on the item page", 1, g.g_nPlayCursor2.page);
	}

	@Test
	public void useCameraSavesPhotoToAlbum() {
		prologue();
		photo(2);
		// One film is used, from the 10 that a new game holds down to 9.
		assertEquals(9, g.g_CashInven.film);
		assertTrue(FILE.FileExist("Secret2_0.sav"));
		assertEquals(1, g.g_nPlayMode);
	}

	@Test
	public void albumRecallLoadsThePhotosMoment() {
		hub();
		// The photo is taken before the talk, so it holds love 0 and topic 1 unheard. The talk
		// then raises love to 1, and the recall has to put it back.
		photo(3);
		tile(1); // talk → cat: love +1, topic heard
		pick(1, 0);
		taps(2);
		h.frames(8);
		h.tap(120, 119);
		taps(3);
		h.frames(8);
		left();
		assertEquals(1, g.g_LoveValue[0]);
		album(95);
		assertEquals(65, g.g_menuevent.eventNo);
		taps(3);
		h.frames(20);
		assertEquals("love as when the photo was taken", 0, g.g_LoveValue[0]);
		assertEquals("topic not yet heard then", -1, g.g_TalkFlag[1]);
		assertEquals(97, g.g_event.eventNo);
	}

	@Test
	public void albumDeleteRemovesThePhoto() {
		hub();
		photo(3);
		album(143);
		assertEquals(29, MainCanvas.g_nMessage);
		yes();
		assertEquals(0, MainCanvas.g_nMessage);
		assertFalse(FILE.FileExist("Secret2_0.sav"));
	}

	@Test
	public void timeStopActionListLooksAroundAndResumesTime() {
		hub();
		tile(4);
		assertEquals(6, g.g_nPlayMode);
		assertEquals(6, g.g_menuevent.eventNo);
		for (int i = 0; i < 6 && g.g_nPlayCursor.page != 1; i++) {
			h.frames(8);
			h.tap(150, 300);
		}
		assertEquals(1, g.g_nPlayCursor.page);
		assertEquals("frozen (grey) screen", 1, g.g_nMapColor);
		tile(4); // 5th tile: the action list
		assertEquals(3, g.g_nPlayPopup);
		pick(2, 0); // 看看周围
		assertEquals(7, g.g_menuevent.eventNo);
		for (int i = 0; i < 6 && g.g_nPlayCursor.page != 1; i++) {
			h.frames(8);
			h.tap(150, 300);
		}
		assertEquals(6, g.g_nPlayMode);
		tile(4);
		pick(2, 1); // 恢复时间
		assertEquals(8, g.g_menuevent.eventNo);
		advance();
		assertEquals(1, g.g_nPlayMode);
		assertEquals("colours back", 0, g.g_nMapColor);
	}
}
