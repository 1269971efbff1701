/*
 * Checks the in-game system menu and the Back dialog from the story. system(i) opens popup 21 with
 * the bottom-left button and confirms row i: row 0 writes the quick save Secret2_temp.sav, row 1
 * loads it, and row 2 asks before leaving for the main menu. After Continue has loaded the quick
 * save, a return from the arcade goes to the arcade list.
 */
package com.lanbevio.Game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanbevio.Front;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** In-game system menu (popup 21: save, load, main menu, J18) and the Back dialog (J27). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMenuTest extends InGame {
	/** Opens popup 21 with the bottom-left "menu" button and confirms row i (36 apart from y 115). */
	void system(int i) {
		left();
		assertEquals(21, MainCanvas.g_nPopup);
		// Row i is tapped at y 132 + 36 i, so row 2 is at 204. A tap off the cursor only selects.
		if (g.g_menu.g_nSystemCursor.cursor != i)
			h.tap(120, 132 + 36 * i);
		h.tap(120, 132 + 36 * i);
		h.frames(2);
	}

	@Test
	public void saveThenLoadReturnsToTheSavedMoment() {
		prologue();
		system(0);
		assertEquals(13, MainCanvas.g_nMessage);
		assertTrue(FILE.FileExist("Secret2_temp.sav"));
		okBox();
		h.tap(120, 323); // close
		h.frames(2);
		assertEquals(0, MainCanvas.g_nPopup);
		tile(0);
		pick(1, 0);
		advance();
		assertEquals(97, g.g_event.eventNo);
		system(1);
		// Loading the save made in the prologue brings back event 0 at its play menu.
		until(() -> g.g_event.eventNo == 0 && g.g_nScreenTrans == 31, 200);
		assertEquals(0, g.g_event.eventNo);
		assertEquals(1, g.g_nPlayMode);
	}

	@Test
	public void continueLoadsTheQuickSaveOnlyOnce() {
		hub();
		tile(0);
		pick(3, 0); // 游戏厅
		until(() -> g.g_event.eventNo == 101 && g.g_nChangeFrame == 0, 300);
		h.frames(30);
		system(0); // quick save on the arcade's line before its list
		okBox();
		h.tap(120, 323);
		h.frames(2);
		system(2);
		yes();
		h.frames(40);
		Front.choose(h, 1); // Continue
		until(() -> MainCanvas.g_nMode == 4 && g.g_nScreenTrans == 31, 200);
		taps(1);
		h.frames(5);
		// Row 0, game mode 7, charges 100 gold. left() then leaves it, and backInStory expects
		// event 101's arcade list.
		play(0, 7);
		left();
		backInStory(); // the arcade list, not the saved line
	}

	@Test
	public void mainMenuRowAsksThenLeavesTheGame() {
		prologue();
		system(2);
		assertEquals(1, MainCanvas.g_nMessage);
		yes();
		h.frames(40);
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(0, g.g_menu.g_nMenuMode);
	}

	@Test
	public void backDialogCancelStaysConfirmGoesToMainMenu() {
		prologue();
		h.back();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否返回主菜单", shadowOf(d).getTitle().toString());
		// Negative keeps the game at the play menu; positive, below, goes to the title (mode 3,
		// menu mode 0).
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		h.frames(20);
		assertEquals(4, MainCanvas.g_nMode);
		assertEquals(1, g.g_nPlayMode);
		h.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		h.frames(40);
		assertEquals(3, MainCanvas.g_nMode);
		assertEquals(0, g.g_menu.g_nMenuMode);
	}
}
