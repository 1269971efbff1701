/*
 * Album tests that set game state directly on a started game instead of tapping. One runs
 * playScript on a menu script with action 30 and checks that a later row is cleared. The other
 * confirms a photo delete through the message box and checks where the next preview points.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertEquals;

import com.lanbevio.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
	@Test
	public void investigatingAPhotoClearsTheWholeMenuScript() {
		MainCanvas game = GameHost.start().game;
		game.g_event.eventNo = 0;
		game.g_nPlayMode = 7;
		game.g_nPlayCursor2.cursor = 0;
		game.g_menuscript[0].action = 30;
		// Row 5 lies past the menu event count of 1, so its clearing shows that the whole script
		// is wiped, not only the counted rows.
		game.g_menuscript[5].action = 12;
		game.g_menuevent.count = 1;
		Util.g_NowScript = 0;
		game.playScript();
		assertEquals(0, game.g_menuscript[5].action);
	}

	@Test
	public void deletingTheLastPhotoWrapsTheNextPreviewToSlotZero() {
		MainCanvas game = GameHost.start().game;
		game.g_event.eventNo = 0;
		// Saves slots 0 and 9, so that after slot 9 is deleted there is a saved slot 0 for the
		// preview to wrap to.
		game.saveGame(0);
		game.saveGame(9);
		game.g_CashInven.album = 0;
		game.g_nPlayCursor2.cursor = 9;
		MainCanvas.g_nMessage = 29;
		game.g_menu.g_bYesNo = true;
		game.g_menu.KeyPressMessage(-5);
		assertEquals(0, game.g_AlbumInfo[2].eventnum);
	}
}
