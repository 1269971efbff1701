/*
 * Drives one item-menu script step straight on a started game, with item slot 0 the only item
 * filled and no hidden piece held: action 12 must set hidden piece 0 and move the script on to its
 * next entry.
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
public class ItemTest {
	@Test
	public void hiddenPieceFromAnItemScriptAdvancesWithOneItemHeld() {
		MainCanvas game = GameHost.start().game;
		Util.Memset(game.g_itemSlot, -1, 100);
		game.g_itemSlot[0] = 1;
		Util.Memset(game.g_CashInven.cg_hidden, -1, 30);
		game.g_nPlayMode = 3;
		game.g_nPlayCursor2.cursor = 0;
		game.g_menuscript[0].action = 12;
		game.g_menuscript[0].param1 = 1;
		game.g_menuscript[0].param2 = 98;
		game.g_menuscript[0].param3 = 0;
		game.g_menuscript[1].action = 1;
		// Two entries, so after action 12 there is an entry 1 for the script to move to.
		game.g_menuevent.count = 2;
		Util.g_NowScript = 0;
		game.playScript();
		assertEquals(1, game.g_CashInven.cg_hidden[0]);
		assertEquals(1, Util.g_NowScript);
	}
}
