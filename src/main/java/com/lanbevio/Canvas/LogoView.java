/*
 * Plays a two-logo splash sequence frame by frame. A background thread calls postInvalidate about
 * every 50 ms, and each onDraw increments count and chooses a fade phase from the time table.
 * After frame 100, goToMain starts MainActivity and sets m_IsQuit, which ends the thread.
 */
package com.lanbevio.Canvas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class LogoView extends View implements Runnable {

	LogoActivity m_Activity;
	volatile boolean m_IsQuit;
	Paint m_paint;
	Bitmap[] logo = null;
	int count;
	protected long mMoveDelay = 50; //20fps
	long m_LastUpdateTime;
	boolean isRun = true;
	/**
	 * One row per logo, each holding {end of fade-in, last frame, start of fade-out}. Logo 0 fades
	 * in on frames 1-7, holds from 8 to 42 and fades out until 50. Logo 1 follows the same pattern
	 * over frames 51-100.
	 */
	int[][] time = { { 8, 50, 42 }, { 58, 100, 92 }, { 108, 150, 142 } };
	/**
	 * Carried across frames and between logos; fade-out ends at 0, so logo 1 fades in from 0.
	 */
	int alpha = 0;

	public LogoView(Context context) {
		super(context);

		m_Activity = (LogoActivity) context;
		m_paint = new Paint();
		logo = new Bitmap[2];
		count = 0;
		isRun = true;
		new Thread(this).start();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		count++;
		m_paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), m_paint);
		if (count <= time[0][1]) {
			m_paint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), m_paint);
			if (count < time[0][0]) {
				// Starting from 0, frames 1-7 give 32, 64 ... 224; the hold phase then draws at
				// full 255 without changing this field.
				alpha += 32;
				if (alpha > 255)
					alpha = 255;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			} else if (count >= time[0][0] && count <= time[0][2]) {
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			} else if (count >= time[0][2] && count <= time[0][1]) {
				// Fade-out steps down from the stored 224: frames 43-49 reach 0, and the clamp
				// keeps frame 50 at 0.
				alpha -= 32;
				if (alpha < 0)
					alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
		} else if (count >= time[0][1] && count <= time[1][1]) {
			m_paint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), m_paint);
			if (count < time[1][0]) {
				alpha += 32;
				if (alpha > 255)
					alpha = 255;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			} else if (count >= time[1][0] && count <= time[1][2]) {
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			} else if (count >= time[1][2] && count <= time[1][1]) {
				alpha -= 32;
				if (alpha < 0)
					alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
		} else if (count > time[1][1]) {
			goToMain();
		}
	}

	public void exit() {

	}

	public void goToMain() {
		// onDraw keeps calling this on every frame after 100. isRun ensures the bitmaps are
		// recycled once and MainActivity is started once. The finished splash never resumes, so
		// the refresh thread stops here.
		if (isRun) {
			logo[0].recycle();
			logo[1].recycle();
			Intent intent = new Intent();
			intent.setClass(m_Activity, MainActivity.class);
			m_Activity.startActivity(intent);
			m_Activity.finish();
			isRun = false;
			m_IsQuit = true;
		}
	}

	public void run() {
		m_LastUpdateTime = System.currentTimeMillis();

		while (m_IsQuit == false) {
			try {
				// Sleeps only the part of the 50 ms period not already spent since the previous
				// frame.
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				if (deltatime < mMoveDelay) {
					Thread.sleep(mMoveDelay - deltatime);
				}
				postInvalidate();

				m_LastUpdateTime = System.currentTimeMillis();

			} catch (Exception e) {
			}

		}

	}
}
