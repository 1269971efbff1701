/*
 * Launches through GameHost and checks the title. After three frames the game is in mode 3 with
 * menu mode 1, a tap after the intro turns the menu mode to 0, and the title music plays at volume
 * 0.6.
 */
package com.lanbevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lanbevio.Game.MainCanvas;
import com.lanbevio.Game._Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launcherLeadsToTitle() {
		GameHost host = GameHost.start();
		host.frames(3);
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(1, host.game.g_menu.g_nMenuMode);
	}

	@Test
	public void tapOnTitleAfterIntroOpensMainMenu() {
		GameHost host = GameHost.start();
		host.frames(40);
		host.tap(120, 300);
		host.frames(40);
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(0, host.game.g_menu.g_nMenuMode);
	}

	@Test
	public void titleMusicPlaysAtTheSetVolumeOf60() {
		GameHost.start().frames(3);
		// The player checked is the one at index g_PlaySound, the sound now playing.
		assertEquals(0.6f, shadowOf(_Sound.mPlayer[_Sound.g_PlaySound]).getLeftVolume(), 0.001f);
	}
}
