/*
 * Hosts the game. onCreate sets up a full-screen portrait window, records the device size, creates
 * the Graphics view as content and initialises the billing SDK. Lifecycle calls go to the view and
 * to analytics, the back key goes to the view's OnBack, and two dialogs confirm exiting or
 * returning to the menu. The static mActivity reference and the SaveValue/Load methods let other
 * game code reach vibration, memory info and the "GameSave" preferences.
 */
package com.lanbevio.Canvas;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {
	/**
	 * Assigned only after the Graphics view is built, so it does not yet refer to this instance
	 * while the view's constructor runs.
	 */
	public static MainActivity mActivity;
	public Vibrator m_Vibrator;
	ActivityManager activityManager;
	public ActivityManager.MemoryInfo outInfo;
	
	public static boolean isKeyDown = false;
	private Graphics m_View;
	private SharedPreferences settings;
	public static int deviceWidth;
	public static int deviceHeight;
	public static boolean activityTB = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The title feature is requested before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		outInfo = new ActivityManager.MemoryInfo();
		// "GameSave" holds the option values. Activation state lives in the separate
		// "SecritII_Save" file that BillingLanbevio writes.
		settings = this.getSharedPreferences("GameSave", 0);
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		deviceWidth = metrics.widthPixels;
		deviceHeight = metrics.heightPixels;

		// Scale factor shared through GlobalClass, set before the Graphics view is created.
		GlobalClass.cs=2;
		
		m_View = new Graphics(this);
		m_View.setKeepScreenOn(true);
		this.setContentView(m_View);
		m_Vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);		
		mActivity = this;
		// Reread each time the activity is created. BillingLanbevio also sets this static directly
		// when billing succeeds.
		activityTB = this.getSharedPreferences("SecritII_Save", 0).getBoolean("activityTB", false);

		ShowActivate();
	}

	protected void onPause() {
		super.onPause();
		if(m_View!=null)m_View.Pause();
		Log.d("Activity", "onPause");
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		if(m_View!=null)m_View.Resume();
		Log.d("Activity", "onResume");
		MobclickAgent.onResume(this);
	}

	@Override 
	protected void onDestroy(){
		if(m_View!=null)m_View.onDestroy();
		super.onDestroy();
		Log.d("Activity", "onDestroy");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.d("Activity", "onStop");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		switch (keyCode) {
		// Back is always consumed here: the view decides what it means, and the system never
		// receives it.
		case KeyEvent.KEYCODE_BACK:
			m_View.OnBack();
			bRet = true;
			break;
		default:
			bRet = super.onKeyDown(keyCode, event); // 当onKeyDown不处理该key事件时，交系统处理
		}
		return bRet;
	}
	

	/**
	 * Id 0 asks whether to exit the game and, on confirm, hands over to the SDK exit flow. Id 1
	 * asks whether to return to the main menu and calls the game's onMenu. Any other id yields
	 * null.
	 */
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
	    switch (id) {
	    case 0:
	      dialog = new AlertDialog.Builder(this)
	      .setTitle("是否退出游戏")
	      .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {  
            	  dialog.cancel();
              }  
          })  
	      .setPositiveButton("确认", new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {  
            	  ShowExitUI();
              }  
          })
	      .create();
	      break;
	    case 1:
	      dialog = new AlertDialog.Builder(this)
	      .setTitle("是否返回主菜单")
	      .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {  
            	// Dismissing keeps the created dialog cached for the next showDialog(1).
            	dismissDialog(1);
              }  
          })  
	      .setPositiveButton("确认", new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {  
            	  m_View.m_MainGame.onMenu();
              }  
          })  
	      .create();
	      break;
	    }
	    return dialog;
	}
	
	/**
	 * Refreshes outInfo in place; callers read the public field afterwards.
	 */
	public void getMemoryInfo(){
		activityManager.getMemoryInfo(outInfo);
	}
	
	/**
	 * Writes one int to "GameSave" and commits synchronously; nothing is written if the
	 * preferences were never opened.
	 */
	public void SaveValue(String Key,int value)
	{
		if(settings != null)
		{
			SharedPreferences.Editor editor = settings.edit();
			if(editor != null)
				editor.putInt(Key, value).commit();
		}
	}
	
	/**
	 * Returns defvalue when the preferences are missing or the key is absent.
	 */
	public int LoadIntValue(String Key,int defvalue)
	{
		int valueReturn=defvalue;
		
		if(settings != null)
			valueReturn=settings.getInt(Key, defvalue);
		
		return valueReturn;
	}
	
	public void SaveValue(String Key,boolean value)
	{
		if(settings != null)
		{
			SharedPreferences.Editor editor = settings.edit();
			if(editor != null)
				editor.putBoolean(Key, value).commit();
		}
	}
	
	/**
	 * Uses the same fallback as LoadIntValue, for boolean keys.
	 */
	public boolean LoadBooleanValue(String Key,boolean defvalue)
	{
		boolean valueReturn=defvalue;
		
		if(settings != null)
			valueReturn=settings.getBoolean(Key, defvalue);
		
		return valueReturn;
	}
	/**
	 * Vibrates for the given number of milliseconds through the vibrator service fetched in
	 * onCreate.
	 */
	public void SetVibrator(long time)
	{
		m_Vibrator.vibrate(time);
	}
	
	public void ShowActivate()
	{
		// Registers the game with the billing SDK each time onCreate runs.
		GameInterface.initializeApp(this,"樱之物语","Example Studio","000-00000000-000");
	}
	public void ShowExitUI(){
		// The SDK shows its own exit prompt; only confirmation finishes this activity, and
		// cancelling leaves the game running.
		GameInterface.exit(new GameInterface.GameExitCallback() {	
			@Override
			public void onConfirmExit() {
				System.out.println("222222222222222222222222222222222222222");
				finish();				
			}
			
			@Override
			public void onCancelExit() {
				System.out.println("111111111111111111111111111111111111111");
				
			}
		});
	}
}
