/*
 * Checks two Util helpers: the width of a string prefix, and the colour a translucent fill leaves
 * on the screen image.
 */
package com.lanbevio.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbevio.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Util's text measure and drawing helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {
	@Test
	public void widthOfALengthMeasuresOnlyThatPrefix() {
		assertEquals(Util.szGetStringWidth2("AB", 2), Util.szGetStringWidth2("ABCD", 2));
	}

	@Test
	public void translucentWhiteFillIsWhiteNotBlack() {
		GameHost.start();
		// The black fill comes first, so any red above 100 can only come from the translucent fill
		// on top.
		Util.szFillRect(0, 0, 10, 10, 0);
		Util.szFillRectAlpha(0, 0, 10, 10, 0xFFFF, 16);
		assertTrue(android.graphics.Color.red(Util.g_ScreenImg.m_img.getPixel(0, 0)) > 100);
	}
}
