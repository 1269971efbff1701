/*
 * Drives the story into the billing check of event 100 with a GameInterface test switch that
 * decides whether payment succeeds. The unpaid path must fade back to the main menu. The paid path
 * must go on into event 44, then either the ending of event 98 with every CG unlocked or the
 * hidden chapter at event 185. hub, tile, pick, until, advance and the h and g fields come from
 * InGame.
 */
package com.lanbevio.Game;

import static org.junit.Assert.*;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.lanbevio.Canvas.BillingLanbevio;
import com.lanbevio.Canvas.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Activation check (action 5, J28), event 44 and the ending with its unlocks (J26). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterTest extends InGame {
	@After
	public void unpaid() {
		// The paid switch is static, so it is reset after each test to keep a paid run from
		// leaking into the next one.
		GameInterface.setBillingPaidForTest(false);
	}

	/** Hub → Move → "下一章": event 100 plays until its action 5 has run the billing activity. */
	void billing() {
		hub();
		tile(0);
		pick(3, 1);
		// Runs at most 30 rounds of 8 frames, tapping the dialogue area to advance, and stops as
		// soon as the host has recorded a started activity.
		for (int i = 0; i < 30 && h.started == null; i++) {
			h.frames(8);
			if (h.started == null)
				h.tap(150, 300);
		}
		assertEquals(100, g.g_event.eventNo);
		assertTrue(h.started instanceof BillingLanbevio);
	}

	@Test
	public void unpaidActivationIsDeclinedAndFadesToTheMainMenu() {
		billing();
		assertFalse(MainActivity.activityTB);
		h.frames(40);
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(0, g.g_menu.g_nMenuMode);
		// A chapter value of 0 means that no New game row past the first is unlocked after a
		// declined activation.
		assertEquals(0, g.g_CashInven.chapter);
	}

	/** Pays at the activation check and plays on into event 44, whose move list opens. */
	void paidIntoEvent44() {
		GameInterface.setBillingPaidForTest(true);
		billing();
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		// A paid activation must also persist under "activityTB" in the "SecritII_Save"
		// preferences of the started activity.
		assertTrue(h.started.getSharedPreferences("SecritII_Save", 0).getBoolean("activityTB", false));
		advance();
		assertEquals(44, g.g_event.eventNo);
		assertEquals("New game row 2 unlocked", 1, g.g_CashInven.chapter);
		tile(0);
	}

	@Test
	public void paidActivationGoesOnToEvent44AndTheEnding() {
		paidIntoEvent44();
		pick(2, 0); // 结局
		until(() -> g.g_event.eventNo == 98, 200);
		// Taps through the ending while g_nMode stays 4 (in game), with at most 30 rounds.
		for (int i = 0; i < 30 && MainCanvas.g_nMode == 4; i++) {
			h.frames(8);
			h.tap(150, 300);
		}
		h.frames(40);
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(0, g.g_menu.g_nMenuMode);
		for (int k = 0; k < 35; k++)
			assertEquals("CG " + k, 1, g.g_CashInven.cg[k]);
		assertEquals("all 30 pieces → hidden CG", 1, g.g_CashInven.cg[35]);
	}

	@Test
	public void hiddenChapterFromEvent44UnlocksNewGameRow3() {
		paidIntoEvent44();
		pick(2, 1); // 隐藏章节
		until(() -> g.g_event.eventNo == 185, 200);
		assertEquals(2, g.g_CashInven.chapter);
	}
}
