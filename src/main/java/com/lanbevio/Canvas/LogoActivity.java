/*
 * Shows the billing SDK's opening animation full-screen, then hands over to MainActivity. The
 * completion callback reports whether music is enabled, which sets the game's sound volume to 60
 * or 0. The main activity then starts and this one finishes.
 */
package com.lanbevio.Canvas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamebilling.view.OpeningAnimation;

import com.lanbevio.Game._Sound;

public class LogoActivity extends Activity {


	public static boolean isMusic = false;
	public void onCreate(Bundle savedInstanceState) {

		// Window flags and features are set before the content view is attached, as
		// requestWindowFeature requires.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		OpeningAnimation open = new OpeningAnimation(LogoActivity.this, new GameInterface.AnimationCompleteCallback() {
			public void onAnimationCompleted(boolean value) {
				System.out.println("isMusicEnabled ======================" + value);
				if (value){
					_Sound.setVolume(60);
				}else{
					_Sound.setVolume(0);
				}
				startActivity(new Intent(LogoActivity.this, MainActivity.class));
				finish();
			}
		});
		
		setContentView(open);
		
	}

}
