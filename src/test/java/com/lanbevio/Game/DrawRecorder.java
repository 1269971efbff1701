package com.lanbevio.Game;

import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MGraphics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the screen while a draw method runs and keeps every region drawn from one image,
 * and the y of each text drawn.
 */
class DrawRecorder extends MGraphics {
	/** Each entry: source x, source y, destination x, destination y (logical units). */
	final List<int[]> regions = new ArrayList<>();
	/** Each text drawn, with the y it was drawn at (logical units). */
	final Map<String, Integer> texts = new HashMap<>();
	private final Image image;

	DrawRecorder(Image image) {
		super(Util.g_ScreenImg);
		this.image = image;
	}

	@Override
	public void drawRegion(Image img, int x1, int y1, int w, int h, int flp, int x, int y, int anc) {
		if (img == image)
			regions.add(new int[] {x1, y1, x, y});
	}

	/** A whole-image draw is kept as the region from source (0, 0). */
	@Override
	public void drawImage(Image img, int x, int y, int anc) {
		if (img == image)
			regions.add(new int[] {0, 0, x, y});
	}

	@Override
	public void drawString(String str, int x, int y, int anc) {
		texts.put(str, y);
	}

	/** Runs draw with this recorder as the screen. */
	DrawRecorder record(Runnable draw) {
		MGraphics screen = Util.g_g;
		Util.g_g = this;
		try {
			draw.run();
		} finally {
			Util.g_g = screen;
		}
		return this;
	}

	boolean has(int sx, int sy, int dx, int dy) {
		for (int[] r : regions)
			if (r[0] == sx && r[1] == sy && r[2] == dx && r[3] == dy)
				return true;
		return false;
	}
}
