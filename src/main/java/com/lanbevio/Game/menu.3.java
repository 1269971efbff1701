package com.lanbevio.Game;

import com.lanbevio.Canvas.GlobalClass;

/**
 * Turns key presses on message boxes (MainCanvas.g_nMessage) into actions, and touches on popups
 * (MainCanvas.g_nPopup) into the key codes KeyPressPopup already handles.
 */
public class menu {

	boolean g_bYesNo;
	public int g_nMenuMode;
	Cursor g_nSystemCursor;
	Cursor g_nPopCursor;
	/**
	 * Button size is divided by GlobalClass.cs, so with cs 2 the close button hit box is 60 by 34.
	 */
	int button_w = 120/GlobalClass.cs;
	int button_h = 68/GlobalClass.cs;
	MainCanvas pMC;

	/**
	 * Key -5 confirms, -7 dismisses, and -3/-4 move the selection left or right; message 1 ignores
	 * -7.
	 */
	void KeyPressMessage(int keycode) {
		switch (MainCanvas.g_nMessage)
		{
		case 1:
			if (keycode == -5) {
				if (g_bYesNo == true) {
					pMC.g_nTransType = 1;
					pMC.g_nScreenTrans = 0x1f;
					pMC.g_nTransNum = 9;
				}
				else
					pMC.SetMessage(0);
			}
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 11:
		case 12:
		case 13:
		case 15:
		case (17):
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 26:
		case 27:
		case 28:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
			if (keycode == -5 || keycode == -7) {
				// Looping background sound restarts for message 28, for message 37, and for
				// message 13 only when no play popup or popup is open.
				if ((MainCanvas.g_nMessage == 13 && pMC.g_nPlayPopup == 0 && MainCanvas.g_nPopup == 0)
						|| MainCanvas.g_nMessage == 28 || MainCanvas.g_nMessage == 37)
				{
					if (_Sound.g_bLoop)
						_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				}

				// In mode 3 the popup is closed through KeyPressPopup(-7) so its own close
				// handling runs; elsewhere it is just cleared.
				if (MainCanvas.g_nMessage == 49 || MainCanvas.g_nMessage == 50) {
					if (MainCanvas.g_nMode == 3)
						KeyPressPopup(-7);
					else
						pMC.SetPopup(0);
				}

				if (MainCanvas.g_nMessage == 48)
				{
					_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				}

				// Message 24 is not cleared here; it schedules mode 3 and resets the menu mode
				// instead.
				if (MainCanvas.g_nMessage == 24) {
					MainCanvas.g_nNextMode = 3;
					g_nMenuMode = 0;
				}
				else {
					pMC.SetMessage(0);
				}
			}
			break;
		case 10:
		case 16:
		case 14:
		case 25:
		case 29:
			
			if (keycode == -5) {
				
				
				if (g_bYesNo == true) {
					if (MainCanvas.g_nMessage == 14) {
						// Gold is checked before subtracting, so this path never takes gold below
						// zero; cash is saved before the message changes.
						if (pMC.g_CashInven.gold >= 500){
							pMC.g_CashInven.gold -= 500;
							pMC.g_CashInven.minigame[g_nPopCursor.cursor2] = 1;
							pMC.saveCash();
							Util.releaseImageAll(pMC.g_imgUi);
							MainCanvas.g_nMessage = 26;
							
							_Sound.szPlaySound("E06.mmf", false, 3);
							
						}
						else
						{
							pMC.SetMessage(15);
							Util.releaseImageAll(pMC.g_imgUi);
						}
					}
					else if (MainCanvas.g_nMessage == 16) {
						if (pMC.g_CashInven.gold < 200)
						{
							pMC.SetMessage(17);
							Util.releaseImageAll(pMC.g_imgUi);
						}
					}
					else if (MainCanvas.g_nMessage == 25) {
						// The transition number follows the play cursor: cursor 2 gives 2*2+11 =
						// 15.
						if (pMC.g_CashInven.gold >= 100) {
							pMC.g_CashInven.gold -= 100;
							pMC.saveCash();
							pMC.saveGame(98);
							pMC.g_nTransType = 1;
							pMC.g_nTransNum = pMC.g_nPlayCursor.cursor*2+11;
							pMC.g_nScreenTrans = 0x1f;
							pMC.g_bLoad = true;
						}
						else
						{
							MainCanvas.g_nMessage = 27;
							_Sound.szPlaySound("E06.mmf", false, 3);
						}
					}
					else if (MainCanvas.g_nMessage == 29) {
						// The save file is removed before the three visible slots (previous,
						// current, next) are reloaded into positions 0, 1 and 2.
						String buf = "Secret2_" + pMC.g_nPlayCursor2.cursor + ".sav";
						FILE.RemoveFile(buf);
						buf = "E10.mmf";
						_Sound.szPlaySound(buf, false, 3);

						// The previous slot wraps from 0 to the last entry, 19 when album is 1 and
						// 9 otherwise; with album 1 and cursor 0 the slots become 19, 0, 1.
						if (pMC.g_nPlayCursor2.cursor == 0) {
							if (pMC.g_CashInven.album == 1)
								pMC.LoadSaveInfo(19, 0);
							else
								pMC.LoadSaveInfo(9, 0);
						}
						else
							pMC.LoadSaveInfo(pMC.g_nPlayCursor2.cursor-1, 0);
						pMC.LoadSaveInfo(pMC.g_nPlayCursor2.cursor, 1);
						pMC.LoadSaveInfo(pMC.g_nPlayCursor2.cursor+1, 2);
						pMC.g_nPlayCursor2.page = 0;
						pMC.SetMessage(0);
					}
				}
				else
				{
					// Only messages 14 and 16 release g_imgUi, matching the release in their
					// confirm paths.
					if (MainCanvas.g_nMessage == 14 || MainCanvas.g_nMessage == 16)
						Util.releaseImageAll(pMC.g_imgUi);
					pMC.SetMessage(0);
				}
			} else if (keycode == -5 && g_bYesNo == false || keycode == -7) {
				if (MainCanvas.g_nMessage == 14 || MainCanvas.g_nMessage == 16)
					Util.releaseImageAll(pMC.g_imgUi);
				pMC.SetMessage(0);
			} else if (keycode == -3 || keycode == -4) {
				g_bYesNo = !g_bYesNo;
			}
			break;
		case 51:
			// The cursor wraps over three entries: left from 0 goes to 2, right from 2 goes to 0.
			if (keycode == -3) {
				g_nSystemCursor.cursor--;
				if (g_nSystemCursor.cursor < 0)
					g_nSystemCursor.cursor = 2;
			} else if (keycode == -4) {
				g_nSystemCursor.cursor++;
				if (g_nSystemCursor.cursor > 2)
					g_nSystemCursor.cursor = 0;
			} else if (keycode == -5) {
				// The message is cleared first; entries 0 and 2 then open popup 20, entry 1 only
				// closes.
				pMC.SetMessage(0);
				if (g_nSystemCursor.cursor == 0) {
					MainCanvas.g_nPopup = 20;
					g_nPopCursor.frame = 1;
					_Sound.szPlaySound("E04.mmf", false, 3);
				} else if (g_nSystemCursor.cursor == 2) {
					MainCanvas.g_nPopup = 20;
					g_nPopCursor.frame = 1;
					_Sound.szPlaySound("E04.mmf", false, 3);

					pMC.g_option.temp = 0;
					pMC.saveOption();
				}
			} else if (keycode == -7) {
				pMC.SetMessage(0);
			}
			break;
		}
	}

	/**
	 * Every popup shares the close button: button_w wide, centred on g_hw, its bottom 10 px above
	 * the bottom of popup image 0. Tapping an entry that is already selected confirms it (-5);
	 * tapping another entry only selects it and plays E02.
	 */
	void TouchPressPopup(int x, int y) {
		int w = pMC.g_imgPopup[0].getWidth();
		int h = pMC.g_imgPopup[0].getHeight();
		// Top of popup image 0, centred in g_hh: with g_hh 480 and height 300 this is 90.
		int size_y = (Util.g_hh - pMC.g_imgPopup[0].getHeight()) / 2;
		if (MainCanvas.g_nPopup == 1) {
			int size_xs = (Util.g_tw-pMC.g_imgPopup[58].getWidth())/2;
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				int count = 3;
				// Three rows, each as tall as image 58, start 70 px below the popup top; the loop
				// stops at the first hit.
				for (int i = 0; i < count; i++) {
					if (Util.szPtInRect(x, y, size_xs, size_y + 70 + pMC.g_imgPopup[58].getHeight()*i, size_xs + pMC.g_imgPopup[58].getWidth(), size_y + 70 + pMC.g_imgPopup[58].getHeight()*i + pMC.g_imgPopup[58].getHeight()))
						if (g_nPopCursor.cursor == i){
							KeyPressPopup(-5);
							break;
						}
						else {
							g_nPopCursor.cursor = i;
							_Sound.szPlaySound("E02.mmf", false, 3);
							break;
						}
				}
			}
		}
		else if (MainCanvas.g_nPopup == 4) {
			int m_hT = Util.g_hh/2-pMC.g_imgPopup[4].getHeight();
			int m_wT = (Util.g_tw-pMC.g_imgPopup[4].getWidth())/2;
			
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				// Two rows of image 4 are stacked 10 px apart from m_hT.
				if (Util.szPtInRect(x, y, m_wT, m_hT+(pMC.g_imgPopup[4].getHeight()+10)*0, m_wT + pMC.g_imgPopup[4].getWidth(), (pMC.g_imgPopup[4].getHeight()+10)*0+m_hT + pMC.g_imgPopup[4].getHeight()))
					if (g_nPopCursor.cursor == 0){
						KeyPressPopup(-5);
					}
					else {
						g_nPopCursor.cursor = 0;
						_Sound.szPlaySound("E02.mmf", false, 3);
					}
				else if (Util.szPtInRect(x, y, m_wT, m_hT+(pMC.g_imgPopup[4].getHeight()+10)*1, m_wT + pMC.g_imgPopup[4].getWidth(), (pMC.g_imgPopup[4].getHeight()+10)*1+m_hT + pMC.g_imgPopup[4].getHeight()))
					if (g_nPopCursor.cursor == 1){
						KeyPressPopup(-5);
					}
					else {
						g_nPopCursor.cursor = 1;
						_Sound.szPlaySound("E02.mmf", false, 3);
					}
			}
		}
		else if (MainCanvas.g_nPopup == 5) {
			int hT = 65;
			int wT = 26;
			{
				if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
					KeyPressPopup(-7);
				else {
					// Four rows spaced by image 17's height plus 16; on the selected row only the
					// left and right arrow boxes act, sending -3 or -4.
					int count = 4;
					for (int i = 0; i < count; i++) {
						if (Util.szPtInRect(x, y, Util.g_hw - pMC.g_imgConfig[17].getWidth()+5, size_y+hT+(pMC.g_imgConfig[17].getHeight()+16)*i, Util.g_hw - pMC.g_imgConfig[17].getWidth()+5+300, size_y+hT+(pMC.g_imgConfig[17].getHeight()+16)*i + 54)){
							if (g_nPopCursor.cursor == i){
								if (Util.szPtInRect(x, y, Util.g_hw + wT - 12 - 3 , size_y + hT + g_nPopCursor.cursor*(pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight()/2 - pMC.g_imgConfig[34].getHeight()/2) - 3, Util.g_hw + wT - 12 + 35 + 3, size_y + hT + g_nPopCursor.cursor*(pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight()/2 - pMC.g_imgConfig[34].getHeight()/2) + pMC.g_imgConfig[34].getHeight() + 5))
									KeyPressPopup(-3);
								else if (Util.szPtInRect(x, y, Util.g_hw + wT + 51 - 2, size_y + hT + g_nPopCursor.cursor*(pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight()/2 - pMC.g_imgConfig[34].getHeight()/2) , Util.g_hw + wT + 51  + 35  , size_y + hT + g_nPopCursor.cursor*(pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight()/2 - pMC.g_imgConfig[34].getHeight()/2) + pMC.g_imgConfig[34].getHeight() + 5))
									KeyPressPopup(-4);
							}
							else {
								g_nPopCursor.cursor = i;
								_Sound.szPlaySound("E02.mmf", false, 3);
							}
							
						}
							
					}
				}
			}
		}
		
		else if (MainCanvas.g_nPopup == 6) {
			int gap = 20;
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				int count = 2;
				for (int i = 0; i < count; i++) {
					int tx = Util.g_hw - pMC.g_imgInfo[0].getWidth()/2;
					// Each row is one fifth of image 0's height; gap 20 separates rows and the
					// first row sits half a step below g_hh/3.
					int ty = Util.g_hh/3+(pMC.g_imgInfo[0].getHeight()/5+gap)*i+((pMC.g_imgInfo[0].getHeight()/5+gap)/2-pMC.g_imgInfo[0].getHeight()/10);
					if (Util.szPtInRect(x, y, tx, ty, tx + pMC.g_imgInfo[0].getWidth(), ty + pMC.g_imgInfo[0].getHeight()/5))
						if (g_nPopCursor.cursor == i)
							KeyPressPopup(-5);
						else {
							g_nPopCursor.cursor = i;
							_Sound.szPlaySound("E02.mmf", false, 3);
						}
				}
			}
		}
		else if (MainCanvas.g_nPopup == 7) {
			int interval = 17;
			int alpha = 20;
			int Bsize = 160;
			int offset = 10;
			int m_hT = size_y+interval+pMC.g_imgPopup[31].getHeight();
			

			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				// Both arrows share one row, m_hT + 20 + 160 + 10 - 3; left sends -3, right sends
				// -4.
				if (Util.szPtInRect(x, y, Util.g_hw-26-pMC.g_imgPopup[48].getWidth(), m_hT+alpha+Bsize+offset-3, Util.g_hw -26+ pMC.g_imgPopup[48].getWidth()+5, m_hT+alpha+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-3);
				else if (Util.szPtInRect(x, y, Util.g_hw+26, m_hT+alpha+Bsize+offset-3, Util.g_hw + 26+ pMC.g_imgPopup[48].getWidth()+5, m_hT+alpha+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-4);
			}
		}
		else if (MainCanvas.g_nPopup == 11) {
			int interval = 17;
			int alpha = 20;
			int Bsize = 160;
			int offset = 10;
			// The height comes from image cursor+36, so the arrow row moves with the current
			// cursor.
			int m_hT = size_y+interval+pMC.g_imgPopup[g_nPopCursor.cursor+36].getHeight();
			

			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				if (Util.szPtInRect(x, y, Util.g_hw-39, m_hT+alpha+Bsize+offset-3, Util.g_hw-39+ pMC.g_imgPopup[48].getWidth()+5, m_hT+alpha+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-3);
				else if (Util.szPtInRect(x, y, Util.g_hw+26, m_hT+alpha+Bsize+offset-3, Util.g_hw+26+ pMC.g_imgPopup[48].getWidth()+5, m_hT+alpha+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-4);
			}
		}
		else if (MainCanvas.g_nPopup == 12 || MainCanvas.g_nPopup == 13)
		{
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				int size_x1 = Util.g_hw;
				int size_y1 = Util.g_hh/2;
				int count = 3;
				for (int i = 0; i < count; i++) {
					// Popups 12 and 13 select with cursor2, not cursor, across three cells spaced
					// by image 9's width plus 10.
					if (Util.szPtInRect(x, y, size_x1/2+(pMC.g_imgPopup[9].getWidth()+10)*i-10+(pMC.g_imgPopup[9].getWidth()/2-pMC.g_imgPopup[14].getWidth()/12), size_y1-pMC.g_imgPopup[9].getHeight()-20+(pMC.g_imgPopup[9].getHeight()/2-pMC.g_imgPopup[14].getHeight()/2), size_x1/2+(pMC.g_imgPopup[9].getWidth()+10)*i-10+(pMC.g_imgPopup[9].getWidth()/2-pMC.g_imgPopup[14].getWidth()/12)+pMC.g_imgPopup[9].getWidth(), size_y1-pMC.g_imgPopup[9].getHeight()-20+(pMC.g_imgPopup[9].getHeight()/2-pMC.g_imgPopup[14].getHeight()/2)+pMC.g_imgPopup[9].getHeight()))
						if (g_nPopCursor.cursor2 == i)
							KeyPressPopup(-5);
						else
						{
							g_nPopCursor.cursor2 = i;
							_Sound.szPlaySound("E02.mmf", false, 3);
						}
				}
			}
		}
		else if (MainCanvas.g_nPopup == 21) {
			int px = Util.g_hw, py = size_y+20;
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				// Popup 21 drives the system cursor over five rows, each one fifth of image 53's
				// height plus 1 px.
				int count = 5, ty;
				for (int i = 0; i < count; i++) {
					ty = py+45+(pMC.g_imgPopup[53].getHeight()/5+1)*i;
					if (Util.szPtInRect(x, y, px-pMC.g_imgPopup[53].getWidth()/2, ty, px-pMC.g_imgPopup[53].getWidth()/2+pMC.g_imgPopup[53].getWidth(), ty + pMC.g_imgPopup[53].getHeight()/5))
						if (g_nSystemCursor.cursor == i)
							KeyPressPopup(-5);
						else {
							g_nSystemCursor.cursor = i;
							_Sound.szPlaySound("E02.mmf", false, 3);
						}
				}
			}
		}
	}
}
