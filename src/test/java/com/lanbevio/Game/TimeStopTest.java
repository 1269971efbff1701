/*
 * Calls the time-stop handlers on a started game whose state is set by hand. tileMenu() puts the
 * game on page 1 of the time-stop menu and sets the talk tile's start dialogs, with 0 meaning
 * none. The touch tests check which tile a point selects and which popup it opens.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbevio.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeStopTest {
	/** The game on page 1 of the time-stop menu (the tile menu), with or without the talk tile. */
	private static MainCanvas tileMenu(int talk) {
		MainCanvas game = GameHost.start().game;
		game.g_nPlayMode = 6;
		game.g_nPlayCursor.page = 1;
		game.g_nPlayPopup = 0;
		game.g_TalkMenu[0].startdialog = (short) talk;
		game.g_TalkMenu[0].startdialog2 = (short) talk;
		return game;
	}

	@Test
	public void okButtonFiresTheSelectedTimeStopTile() {
		MainCanvas game = tileMenu(0);
		game.g_nPlayCursor.cursor = 3;
		// With no talk tile, cursor 3 is the action list, and OK at (210, 383) opens it as popup
		// 3.
		game.TouchPressTimeStop(210, 383);
		assertEquals(3, game.g_nPlayPopup);
	}

	@Test
	public void fifthTileIsReachableByTouchWithTalk() {
		MainCanvas game = tileMenu(1);
		// Tiles are 80 x 55 from (16, 267): x 136 is column (136 - 16) / 80 = 1 and y 349 is row
		// 1, so the tile is 3 + 1 = 4.
		game.TouchPressTimeStop(136, 349);
		assertEquals(4, game.g_nPlayCursor.cursor);
		assertEquals(3, game.g_nPlayPopup);
	}

	@Test
	public void moveInTimeStopGoesToTheTimeStopDestination() {
		MainCanvas game = GameHost.start().game;
		int old = _DATA.MenuListChapNum2[1];
		// The static table is shared by every test, so the changed entry is put back in finally.
		try {
			_DATA.MenuListChapNum2[1] = 97;
			game.g_script[0].param1 = 1;
			game.g_event.count = 1;
			game.g_MoveMenu[0].evnum = 101;
			game.g_nPlayMode = 4;
			game.g_nPlayCursor.page = 1;
			game.g_nPlayCursor.cursor2 = 0;
			game.g_menuevent.count = 0;
			Util.g_NowScript = 0;
			game.playScript();
			assertEquals(97, game.g_NextChapter);
		} finally {
			_DATA.MenuListChapNum2[1] = old;
		}
	}

	@Test
	public void talkTileMenuDrawsItsLabelsOverTheTilesWithTheActionListLabelLast() {
		MainCanvas game = tileMenu(1);
		Util.szLoadRes("playmenu.res", game.g_imgPlayMenu);
		Util.szLoadRes("ui.res", game.g_imgUi);
		DrawRecorder screen = new DrawRecorder(game.g_imgPlayMenu[2]).record(game::drawTimeStop);
		// Tile 1 at x 96 reads label cell 1; tile 4 (action list) reads cell 6 like the talk-less menu.
		assertTrue(screen.has(0, game.playMenu_h, 96, 267));
		assertTrue(screen.has(0, game.playMenu_h * 6, 96, 322));
	}
}
