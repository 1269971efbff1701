package com.lanbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.LogoActivity;
import com.lanbevio.Canvas.MainActivity;
import com.lanbevio.Game.MainCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android would: LogoActivity, then the MainActivity it starts. Each frame()
 * draws the game view once, which is one game frame; tap() takes logical units (240 x 400).
 */
public class GameHost {
	public MainActivity activity;
	public Graphics view;
	public MainCanvas game;
	private Bitmap screen;

	public static GameHost start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameHost host = new GameHost();
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(logo).getNextStartedActivity();
		host.activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		host.view = (Graphics) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
		host.game = (MainCanvas) host.view.m_MainGame;
		host.screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		host.view.layout(0, 0, 480, 800);
		return host;
	}

	/** Launches, leaves the title, opens New game and picks the prologue (row 0): event 0 runs. */
	public static GameHost newGame() {
		GameHost host = start();
		host.frames(40);
		host.tap(120, 300);
		host.frames(40);
		host.tap(180, 260);
		host.frames(15);
		host.tap(120, 145);
		host.tap(120, 145);
		host.frames(20);
		return host;
	}

	public void frame() {
		view.draw(new Canvas(screen));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	public void tap(int x, int y) {
		float px = (x + 0.5f) * view.getWidth() / 240f;
		float py = (y + 0.5f) * view.getHeight() / 400f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px, py, 0));
		frame();
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public void shot(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
