package com.lanbevio;

import android.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game from LogoActivity and replays the steps in the file named by -Dplay, one a
 * line: "tap X Y" (logical units, 240 x 400), "back", "yes" / "no" (press the positive / negative
 * button of the dialog shown), "wait N" (frames), "shot NAME" (writes target/shots/NAME.png).
 * Lines starting with # are skipped. Frames run at the game's own pace; toasts, dialogs, the
 * activities the game starts and intents for other apps are printed. Surefire's default includes
 * don't match this class, so plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		GameHost host = GameHost.start();
		host.paced = true;
		host.report = System.out::println;
		for (String line : Files.readAllLines(new File(System.getProperty("play")).toPath())) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "back":
				host.back();
				break;
			case "yes":
				host.answer(AlertDialog.BUTTON_POSITIVE);
				break;
			case "no":
				host.answer(AlertDialog.BUTTON_NEGATIVE);
				break;
			case "wait":
				host.frames(Integer.parseInt(w[1]));
				break;
			case "shot":
				host.shot(new File("target/shots/" + w[1] + ".png"));
				System.out.println("shot target/shots/" + w[1] + ".png");
				break;
			}
		}
	}
}
