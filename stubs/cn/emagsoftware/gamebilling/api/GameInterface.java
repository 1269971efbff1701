package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the billing SDK's GameInterface, which is not available here and is not rebuilt.
 * It holds only the members the game calls. Billing always answers unpaid, as a user who declines
 * (onUserOperCancel); only a test's own call to setBillingPaidForTest makes it answer paid. Exit
 * confirms at once, and there is no store to show more games in.
 */
public class GameInterface {
	public interface AnimationCompleteCallback {
		void onAnimationCompleted(boolean isMusicEnabled);
	}

	public interface BillingCallback {
		void onBillingSuccess();
		void onBillingFail();
		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	private static boolean paidForTest = false;

	/** For tests only: makes doBilling answer paid (true) or unpaid (false). */
	public static void setBillingPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public static void initializeApp(Activity activity, String gameName, String cpName, String serviceTel) {
		Log.d("GameInterface", "initializeApp " + gameName);
	}

	public static void doBilling(boolean isRepeated, boolean useSms, String billingIndex, BillingCallback callback) {
		if (paidForTest)
			callback.onBillingSuccess();
		else
			callback.onUserOperCancel();
	}

	public static void exit(GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static void viewMoreGames(Context context) {
		Log.d("GameInterface", "viewMoreGames: no store here");
	}
}
