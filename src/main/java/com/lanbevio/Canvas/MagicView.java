/*
 * Base view for a game screen that is redrawn on a fixed period. Subclasses draw in paint, which
 * onDraw calls first. When run is started on a thread, it invalidates the view every 50 ms until
 * the static m_IsQuit flag is set, then calls the Release hook.
 */
package com.lanbevio.Canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class MagicView extends View implements  Runnable 
{
	protected long mMoveDelay = 50; //20fps
	public MagicView(final Context context) {
		super(context);	
		
		setFocusable(true);	
		
		m_paintColor = new Paint();
		m_paintColor.setTextSize(26);
		m_LastTime = 0;
	}
	public static void logDebug(String str) {
		Log.d("slib", str);
	}

	protected void paint(Canvas canvas){}
	@Override
	protected void onDraw(Canvas canvas) {					
		paint(canvas);
		long tempvalue = System.currentTimeMillis();
		if(tempvalue-m_LastTime>1000){
			m_LastTime = tempvalue;
		}

		m_paintColor.setARGB(255, 255, 255, 255);

		super.onDraw(canvas);
	}

	public void run() {
		m_LastUpdateTime = System.currentTimeMillis();
		System.out.println("m_IsQuit ================"+m_IsQuit);
		while (m_IsQuit == false) {		
			try{
				// Subtracts the time already spent since the last frame, so the period stays near
				// 50 ms. Exceptions, including an interrupted sleep, are swallowed and the loop
				// continues.
				long deltatime = System.currentTimeMillis()-m_LastUpdateTime;
				if (deltatime<mMoveDelay)
				{
					Thread.sleep(mMoveDelay-deltatime);
				}
				
				this.postInvalidate();			
				m_LastUpdateTime = System.currentTimeMillis();				
					
			}  
			catch (Exception e) 
			{		
			}														
		}
		Release();
	}		

	private long m_LastTime;
	Paint m_paintColor;
	long m_LastUpdateTime; 
	/**
	 * Static, so setting it stops the run loop of every MagicView at once.
	 */
	public static volatile boolean m_IsQuit;	

	
	public void Release()
	{
		
	}
	
	public void onDestroy() {
	}

}
