/*
 * Robolectric tests with native graphics that draw through an MGraphics bound to a 480 x 800 pixel
 * screen image and read single pixels back. They check that an overlay draw, an alpha draw, a gray
 * draw and a mirror-rotate region draw leave the expected colors and drawing state. JUnit makes a
 * new instance for each test, so each test starts on a fresh black screen.
 */
package com.lanbevio;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Draws through MGraphics onto a black 480 x 800 pixel screen (game units times 2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
	/**
	 * The screen is in pixels, while draw calls take logical units at half that size. So
	 * fillRect(0, 350, 240, 50) should cover pixel rows 700 to 800, which contain the checked
	 * pixel (10, 750).
	 */
	private final Image screen = Image.createImage(480, 800);
	private final MGraphics g = new MGraphics(screen);
	private final Image red = Image.createImage(40, 40);

	{
		// Paints the whole 40 x 40 source red, so any pixel the source lands on reads as
		// Color.RED.
		new Canvas(red.m_img).drawColor(Color.RED);
	}

	private int pixel(int x, int y) {
		return screen.m_img.getPixel(x, y);
	}

	@Test
	public void overlayRegionLeavesTheLowerScreenDrawable() {
		g.drawRegionOverLay(red.m_img, 0, 0, 10, 10, 0, 0, 0, 0);
		g.setColor(0xFFFFFF);
		g.fillRect(0, 350, 240, 50);
		assertEquals(Color.WHITE, pixel(10, 750));
	}

	@Test
	public void alphaImageDrawsHalfSeenAndKeepsTheColor() {
		g.setColor(0xFF00FF00);
		// Alpha 128 over black should give a red channel near 255 * 128 / 255 = 128, checked to
		// within 8. The color set just before must survive the alpha draw.
		g.drawAlphaImage(red, 0, 0, 128);
		assertEquals(128, Color.red(pixel(5, 5)), 8);
		assertEquals(0xFF00FF00, g.getColor());
	}

	@Test
	public void grayEffectStaysGrayAfterAnAlphaDraw() {
		g.drawImageAph255(red, 0, 0, 20, 0);
		// Logical x 100 is pixel x 200, so pixel (205, 5) lies inside this second draw. A gray
		// result has equal red and green channels, checked to within 8.
		g.drawImage(red, 100, 0, 20, 2);
		assertEquals(Color.red(pixel(205, 5)), Color.green(pixel(205, 5)), 8);
	}

	@Test
	public void mirrorRotateRegionStaysCenteredOnItsBox() {
		g.drawRegion(red, 0, 0, 20, 10, 4, 50, 50, 20);
		// Pixel (120, 110) is logical (60, 55), the center of the 20 x 10 box at (50, 50), so it
		// is red only if the turned region keeps that center.
		assertEquals(Color.RED, pixel(120, 110));
	}
}
