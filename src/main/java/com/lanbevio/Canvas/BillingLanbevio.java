/*
 * Gates game activation behind a one-time purchase. onCreate reads the stored "activityTB" flag.
 * When the flag is false, it starts the billing SDK with a callback. When it is true, it shows an
 * already-activated toast and closes after three seconds. A successful purchase writes the flag to
 * the "SecritII_Save" preferences and also sets MainActivity.activityTB, so the running game sees
 * the change without rereading storage.
 */
package com.lanbevio.Canvas;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.widget.Toast;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.lanbevio.Game.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class BillingLanbevio extends Activity{

	public static final String Status_3012 = "3012";
	public static final String Status_PC0000Y = "PC0000Y";
	public static final String Status_PC0000X = "PC0000X";

	/**
	 * Static, so the billing callback, which runs after onCreate has returned, writes through the
	 * same preferences object.
	 */
	public static SharedPreferences setting;
	public static boolean activate = false;
	public static int index_JH = 0;//激活
	
	@Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setting = this.getSharedPreferences("SecritII_Save", 0);
        activate = setting.getBoolean("activityTB", false);

         if (!activate) {
					GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
						// Cancelling sends the game back to its menu before this screen closes.
						public void onUserOperCancel() {
							Util.pMC.onMenu();
							finish();
						}

						public void onBillingSuccess() {
							Editor editor = setting.edit();
							editor.putBoolean("activityTB", true);
							// commit writes synchronously, so the flag is stored before the
							// activity finishes.
							editor.commit();
							MainActivity.activityTB = true;
							
							Toast.makeText(BillingLanbevio.this, "激活成功", Toast.LENGTH_LONG).show();
							finish();
							MobclickAgent.onEvent(BillingLanbevio.this, "Pay");
						}

						public void onBillingFail() {
							Toast.makeText(BillingLanbevio.this, "激活失败", Toast.LENGTH_LONG).show();
							finish();
						}
					};
					GameInterface.doBilling(true, false, "000", billingCallback);     
         }else {
        	 Toast.makeText(BillingLanbevio.this, "游戏已激活", Toast.LENGTH_LONG).show();
 			// Timer runs the task on its own background thread and finishes the screen 3000 ms
 			// after the toast is shown.
 			Timer timer = new Timer();
 			timer.schedule(new TimerTask() {
 				public void run() {
 					finish();
 				}
 			}, 3000);
         }
	}
}
