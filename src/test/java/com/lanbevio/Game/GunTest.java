/*
 * Tests the gun minigame held in g_mgGun on a freshly started game. Each test loads the minigame
 * images, resets all nine enemies with GunEnemy_init(-1), and then gives a type only to enemy 0,
 * so every draw or hit it checks comes from that one cell.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbevio.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GunTest {
	@Test
	public void hitCivilianStripIsDrawnOverItsCellFromItsFrame() {
		MainCanvas game = GameHost.start().game;
		Util.szLoadRes("mini_gun.res", game.g_imgMiniGun);
		minigamegun gun = game.g_mgGun;
		for (int i = 0; i < 9; i++)
			gun.g_GunEnemy[i].GunEnemy_init(-1);
		gun.g_GunEnemy[0].type = 12;
		gun.g_GunEnemy[0].die_ani = 3;
		DrawRecorder screen = new DrawRecorder(game.g_imgMiniGun[47]).record(gun::drawMiniGun);
		// Cell 0 is drawn 40 below the grid top (y 23 + 40); die_ani 3 shows strip frame 1 (x 62).
		assertTrue(screen.has(62, 0, 9, 63));
	}

	@Test
	public void gameOverIsDrawnWhenTheLastLifeGoesToACivilian() {
		MainCanvas game = GameHost.start().game;
		Util.szLoadRes("mini_gun.res", game.g_imgMiniGun);
		Util.szLoadRes("mini_puzzle.res", game.g_imgMiniPuzzle);
		minigamegun gun = game.g_mgGun;
		for (int i = 0; i < 9; i++)
			gun.g_GunEnemy[i].GunEnemy_init(-1);
		gun.g_GunEnemy[0].type = 4; // a civilian
		gun.g_GunPlayer.life = 1;
		gun.g_GunPlayer.bullet = 6;
		game.g_nMiniMode = 2;
		// The shot at cell 0 hits the civilian while life is 1. Five updates later the mini mode
		// must read 4, and image 5 of mini_puzzle.res must be among the draws.
		gun.KeyPressShot(0);
		for (int i = 0; i < 5; i++)
			gun.procMiniGun();
		assertEquals(4, game.g_nMiniMode);
		assertFalse(new DrawRecorder(game.g_imgMiniPuzzle[5]).record(gun::drawMiniGun).regions.isEmpty());
	}
}
