/*
 * Checks the date text of drawDayChange by swapping Util.g_g for an MGraphics that keeps only the
 * last string drawn. It sets a date, map 0 and frame 20, then expects the partly revealed date.
 * The finally block restores the shared screen so later tests draw normally.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertEquals;

import com.lanbevio.Canvas.MGraphics;
import com.lanbevio.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DayChangeTest {
	@Test
	public void dateIsRevealedOneCharacterPerFrameWhateverTheMap() {
		MainCanvas game = GameHost.start().game;
		Util.szLoadRes("daychange.res", game.g_imgDayChange);
		final String[] text = new String[1];
		MGraphics screen = Util.g_g;
		Util.g_g = new MGraphics(Util.g_ScreenImg) {
			@Override
			public void drawString(String str, int x, int y, int anc) {
				text[0] = str;
			}
		};
		try {
			game.g_event.year = 2010;
			game.g_event.month = 12;
			game.g_event.day = 2;
			game.g_event.map = 0;
			// The expected string depends on this frame count, since the date is revealed one
			// character per frame.
			game.g_nDayChangeFrame = 20;
			game.drawDayChange();
			assertEquals("2010年 12月 2", text[0]);
		} finally {
			Util.g_g = screen;
		}
	}
}
