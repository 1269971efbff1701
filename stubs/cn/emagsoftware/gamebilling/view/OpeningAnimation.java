package cn.emagsoftware.gamebilling.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.emagsoftware.gamebilling.api.GameInterface;

/**
 * Stand-in for the billing SDK's opening animation, which is not rebuilt: a plain black view that
 * reports its animation complete, with music on, once it has been shown.
 */
public class OpeningAnimation extends View {
	private final GameInterface.AnimationCompleteCallback callback;

	public OpeningAnimation(Context context, GameInterface.AnimationCompleteCallback callback) {
		super(context);
		this.callback = callback;
		setBackgroundColor(Color.BLACK);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				callback.onAnimationCompleted(true);
			}
		});
	}
}
