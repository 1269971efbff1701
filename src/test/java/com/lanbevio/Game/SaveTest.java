/*
 * Saves to slot 99 with film 7, changes the film to 3, then loads slot 99 and expects 7 back, so
 * the film count must travel with the slot data.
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
public class SaveTest {
	@Test
	public void slotSaveKeepsTheFilmCount() {
		MainCanvas game = GameHost.start().game;
		game.g_CashInven.film = 7;
		game.saveGame(99);
		game.g_CashInven.film = 3;
		game.loadGame(99);
		assertEquals(7, game.g_CashInven.film);
	}
}
