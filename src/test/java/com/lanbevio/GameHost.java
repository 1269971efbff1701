package com.lanbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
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
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as Android would: LogoActivity, then the MainActivity it starts. Each frame()
 * draws the game view once, which is one game frame; tap() takes logical units (240 x 400).
 * After a frame, an activity of this app that the game started runs as Android runs it, with
 * MainActivity paused until it has finished; toasts, dialogs and intents for other apps go to
 * report. Paced frames take GetGameSpeed() ms of real time, as Graphics' thread does.
 */
public class GameHost {
	public MainActivity activity;
	public Graphics view;
	public MainCanvas game;
	/** The last activity of this app that the game started and that ran. */
	public Activity started;
	public boolean paced;
	public Consumer<String> report = s -> {
	};
	private ActivityController<MainActivity> main;
	private ActivityController<? extends Activity> other;
	private Dialog dialog;
	private int toasts;
	private long last;
	private Bitmap screen;

	public static GameHost start() {
		// Ten minutes a sound: ShadowMediaPlayer posts two playback events each time a looping player
		// wraps, so short loops double the looper's queue on every pass.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		GameHost host = new GameHost();
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(logo).getNextStartedActivity();
		host.main = Robolectric.buildActivity(MainActivity.class, next).setup();
		host.activity = host.main.get();
		host.view = (Graphics) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
		host.game = (MainCanvas) host.view.m_MainGame;
		host.screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		host.view.layout(0, 0, 480, 800);
		host.toasts = ShadowToast.shownToastCount();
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
		if (paced) {
			long wait = last + game.GetGameSpeed() - System.currentTimeMillis();
			if (wait > 0)
				try {
					Thread.sleep(wait); // real time: SystemClock is the looper's fake clock here
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			last = System.currentTimeMillis();
		}
		if (other == null) {
			view.layout(0, 0, 480, 800);
			view.draw(new Canvas(screen));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		runStarted();
		if (other != null && other.get().isFinishing()) {
			other.pause();
			main.restart().resume();
			other.stop().destroy();
			other = null;
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			report.accept("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d != dialog)
			report.accept("dialog: " + shadowOf((AlertDialog) d).getTitle());
		dialog = d != null && d.isShowing() ? d : null;
	}

	/** Runs the activities of this app that the game started; intents for other apps are reported. */
	private void runStarted() {
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			ComponentName c = next.getComponent();
			if (c == null || !c.getPackageName().equals(activity.getPackageName())) {
				report.accept("intent for another app (not run): " + next);
				continue;
			}
			try {
				main.pause();
				other = Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), next).setup();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			main.stop();
			shadowOf(Looper.getMainLooper()).idle();
			started = other.get();
			report.accept("started " + c.getClassName());
		}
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

	/** Presses a button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog shown. */
	public void answer(int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		frame();
	}

	public void shot(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
