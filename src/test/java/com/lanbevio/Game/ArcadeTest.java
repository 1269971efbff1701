package com.lanbevio.Game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Arcade in the story, its three paid minigames, day change (J21-J25). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArcadeTest extends InGame {
	@Test
	public void arcadeIsNextDayAndExitGoesBackToHub() {
		arcade();
		assertEquals(101, g.g_event.eventNo);
		assertEquals("day card: 3/3 → 3/4", 4, g.g_event.day);
		assertEquals(8, g.g_nPlayMode);
		arcadeRow(3); // 退出
		advance();
		assertEquals(97, g.g_event.eventNo);
		assertEquals(3, g.g_event.day);
	}

	@Test
	public void okButtonConfirmsTheSelectedRow() {
		arcade();
		h.tap(120, 109); // select the gunman row
		right();
		assertEquals(25, MainCanvas.g_nMessage);
	}

	@Test
	public void clawMachineChargesAndCanBeLeft() {
		arcade();
		play(0, 7);
		h.tap(49, 332); // first button: the claw starts moving
		h.frames(5);
		assertEquals(1, g.g_mgPush.g_MiniBar.state);
		left(); // back, allowed before the grab
		backInStory();
	}

	@Test
	public void gunmanChargesAndCanBeLeft() {
		arcade();
		play(1, 8);
		h.tap(120, 266); // start band of the ready window
		h.frames(3);
		assertEquals(1, g.g_nMiniMode);
		h.tap(40, 85); // a shot at cell 0
		h.frames(10);
		assertTrue(g.g_mgGun.g_GunPlayer.bullet < 6);
		right(); // exit
		backInStory();
	}

	@Test
	public void slidePuzzleChargesAndCanBeLeft() {
		arcade();
		play(2, 9);
		right(); // start: the board shuffles
		until(() -> g.g_nMiniCursor.page == 0, 200);
		assertEquals(1, g.g_nMiniMode);
		left();
		backInStory();
	}
}
