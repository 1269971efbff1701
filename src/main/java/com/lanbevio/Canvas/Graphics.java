package com.lanbevio.Canvas;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanbevio.Game.MainCanvas;
import com.lanbevio.Game.Util;

/**
 * The game view that MainActivity shows. It sets the screen size, creates the game and redraws it
 * from its own thread at the game's speed. Each draw runs one frame into Util.g_ScreenImg, which
 * drawImage then shows scaled to the view. Touches, pause, resume and Back go through the
 * MGraphics over the screen image, which hands them on to the game.
 */
public class Graphics extends MagicView {
	int cs = GlobalClass.cs;
	public MainGame m_MainGame;
	private Canvas m_ViewCanvas;
	private final Rect m_ViewRect = new Rect();

	public Graphics(MainActivity activity) {
		super(activity);
		MGraphics.m_activity = activity;
		Image.SetGraphic(this);
		GlobalClass.SetGraphic(this);
		// Logical width 240 and height 400; the screen image is twice that in pixels.
		Util.g_tw = 240;
		Util.g_hw = 120;
		Util.g_hh = 400;
		Util.g_dw = 480;
		Util.g_dh = 800;
		m_MainGame = new MainCanvas(this);
		Util.g_g.m_MainGame = m_MainGame;
		m_IsQuit = false;
		new Thread(this).start();
	}

	@Override
	protected void paint(Canvas canvas) {
		m_ViewCanvas = canvas;
		Util.g_g._Paint(canvas);
		mMoveDelay = m_MainGame.GetGameSpeed();
	}

	/** Shows the finished screen image, scaled to the whole view. */
	public void drawImage(Image img, int x, int y, int anc) {
		m_ViewRect.set(x, y, getWidth(), getHeight());
		m_ViewCanvas.drawBitmap(img.m_img, null, m_ViewRect, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) (event.getX() * Util.g_dw / getWidth());
		int y = (int) (event.getY() * Util.g_dh / getHeight());
		return Util.g_g.TouchProcess(event.getAction(), x, y);
	}

	public void Pause() {
		Util.g_g.Pause();
	}

	public void Resume() {
		Util.g_g.Resume();
	}

	public void OnBack() {
		Util.g_g.OnBack();
	}

	@Override
	public void onDestroy() {
		m_IsQuit = true;
	}

	public void SaveValue(String Key, int value) {
		Util.g_g.SaveValue(Key, value);
	}

	public int LoadIntValue(String Key, int defvalue) {
		return Util.g_g.LoadIntValue(Key, defvalue);
	}

	public void SaveValue(String Key, boolean value) {
		Util.g_g.SaveValue(Key, value);
	}

	public boolean LoadBooleanValue(String Key, boolean defvalue) {
		return Util.g_g.LoadBooleanValue(Key, defvalue);
	}
}
