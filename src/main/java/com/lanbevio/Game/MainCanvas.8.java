package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame  {

    Image g_imgAlbum[];
Cursor g_nPlayCursor = new Cursor();
Cursor g_nPlayCursor2 = new Cursor();

int g_nPlayMode;
int g_nPlayPopup;
Talkmenu g_TalkMenu[];
Item g_itemdb[];
int g_itemSlot[];
short g_GoldSearch[];
Script g_script[];
Event g_event, g_menuevent;
Script g_menuscript[];
int g_rewindCount;
int g_rewindScript;
int g_rewindMax;
int g_albumStart;
Image g_imgPopup[], g_imgItemB[], g_imgItemS[], g_imgItemMenu[], g_imgUi[], g_imgSearch[], g_imgPlayMenu[];
Image g_imgMap[];
byte g_bLoadImg[];
CashInven g_CashInven;
public menu g_menu;

	void KeyPressStory(int keycode) {
        switch (keycode) {
		    case -4:
			{
				if (g_rewindCount > 0) {
					if (g_script[g_rewindScript].action == 0 || g_script[g_rewindScript].action == 1) {
						// When the last line is already fully shown, the dialog is cleared and
						// control falls through to load the next script.
						if (Util.g_dialogLine >= Util.g_dialogMax - 1 && Util.g_dialogCount >= Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							for (int n = 0; n < 16; ++n) {
                              Util.g_dialog[n] = null;
							}
							Util.g_dialogCount = 0;
							Util.g_dialogLine = 0;
							Util.g_dialogMax = 0;
						} else if ((Util.g_dialogLine == 2 || Util.g_dialogLine == 5) && Util.g_dialogLine < Util.g_dialogMax - 1) {
							Util.g_dialogLine += 3;
							if (Util.g_dialogLine >= Util.g_dialogMax - 1) {
								Util.g_dialogLine = Util.g_dialogMax - 1;
							}
							Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
							break;
						}
					}
					// step forward to the next dialog script while rewinding
					boolean moveping2;
					do {
						moveping2 = true;
						++g_rewindScript;
						if (g_script[g_rewindScript].action == 0 || g_script[g_rewindScript].action == 1 || g_script[g_rewindScript].action == 2 || g_script[g_rewindScript].action == 3) {
							moveping2 = false;
							--g_rewindCount;
							Util.g_dialogCount = 0;
							Util.g_dialogLine = 0;
							Util.g_dialogMax = 0;
							loadDialog("", g_script[g_rewindScript].param2, 400);
						}
					} while (moveping2);
					// Back at the live script, drop the rewind image and restart the looping sound
					// stopped when rewinding began.
					if (g_rewindCount == 0)
					{
						g_imgPopup[56] = null;
						if (_Sound.g_bLoop)
														_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
					}
					break;
				}
				this.pressScriptRight();
				break;
			}
			case -3:
			{
				// Rewind depth is capped at g_rewindMax - 1 steps and only starts from a script
				// with action 0 to 3.
				if (g_rewindCount < g_rewindMax - 1
					&& (g_script[Util.g_NowScript].action == 0 || g_script[Util.g_NowScript].action == 1 || g_script[Util.g_NowScript].action == 2 || g_script[Util.g_NowScript].action == 3)) {
					// The first step back remembers the live script, shows image 56 and stops the
					// sound; the -4 branch undoes all three when the count returns to 0.
					if (g_rewindCount == 0) {
						g_rewindScript = Util.g_NowScript;
						g_imgPopup[56] = Util.szLoadResIMG("popup.res", 56);
												_Sound.szStopSound();
					}
					// step back to the previous dialog script
					boolean moveping2;
					do {
						moveping2 = true;
						--g_rewindScript;
						if (g_script[g_rewindScript].action == 0 || g_script[g_rewindScript].action == 1 || g_script[g_rewindScript].action == 2 || g_script[g_rewindScript].action == 3) {
							moveping2 = false;
							++g_rewindCount;
							Util.g_dialogCount = 0;
							Util.g_dialogLine = 0;
							Util.g_dialogMax = 0;
							loadDialog("", g_script[g_rewindScript].param2, 400);
						}
					} while (moveping2);
				}
				break;
			}
			
			case 35:
				if (g_rewindCount <= 0)
					  pressSkip();
				break;
			case 42:
			case -6:
				if (g_rewindCount == 0) {
                    SetPopup(21);
				}
				break;
			case -7:
			{
				// Leaving rewind reloads the dialog of g_NowScript from its start.
				if (g_rewindCount > 0) {
					g_rewindCount = 0;
					g_imgPopup[56] = null;
					Util.g_dialogCount = 0;
					Util.g_dialogLine = 0;
					Util.g_dialogMax = 0;
					loadDialog("", g_script[Util.g_NowScript].param2, 400);
										if (_Sound.g_bLoop) _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				} else SetPopup(21);
				break;
			}
			default:
				break;
		}
	}

	void TouchPressStory(int x, int y) {
		// While rewinding, the bottom-right button leaves rewind (-7) instead of skipping (35),
		// and the bottom-left button is not handled.
		if (g_rewindCount > 0) {
			if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(), g_imgUi[8].getWidth(), Util.g_hh - g_imgUi[7].getHeight())) {
				this.KeyPressStory(-3);
			} else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) {
				this.KeyPressStory(-7);
			} else if (Util.szPtInRect(x, y, g_imgUi[8].getWidth() + 2, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(), Util.g_dw, Util.g_hh - g_imgUi[7].getHeight())) {
                this.KeyPressStory(-4);
			}
        } else if (Util.szPtInRect ( x, y, 0, Util.g_hh - g_imgUi[7].getHeight(), g_menu.button_w, Util.g_hh)) {
			this.KeyPressStory(42);
		} else if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(), g_imgUi[8].getWidth(), Util.g_hh - g_imgUi[7].getHeight())) {
			this.KeyPressStory(-3);
		} else if (Util.szPtInRect(x, y, g_imgUi[8].getWidth() + 2, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(), Util.g_dw, Util.g_hh - g_imgUi[7].getHeight())) {
            this.KeyPressStory(-4);
		} else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_imgUi[7].getHeight(), Util.g_tw, Util.g_hh)) {
			this.KeyPressStory(35);
		}
	}

	/**
	 * The menu is two rows of three: cursor 0 to 2 on top, 3 to lastCursor below.
	 */
	void KeyPressMenu(int keycode) {
		// event 99 only accepts select, back and star
		if (g_event.eventNo == 99 && keycode != -5 && keycode != -7 && keycode != 42) return;
		switch (keycode)
		{
			
			case -4:
			{
				// lastCursor loses one when entry 1 is unavailable and one before g_albumStart, so
				// the bottom row holds 1 to 3 entries. Example: both apply gives lastCursor 3.
				int lastCursor = 5;
				if (g_TalkMenu[0].startdialog < 1 && lastCursor > 0) {
					--lastCursor;
				}
				if (g_event.eventNo < g_albumStart) {
					--lastCursor;
				}
				// Left and right wrap within the current row.
				if (g_nPlayCursor.cursor < 3) {
					++g_nPlayCursor.cursor;
					if (g_nPlayCursor.cursor > 2) {
						g_nPlayCursor.cursor = 0;
					}
				} else if (g_nPlayCursor.cursor < lastCursor + 1) {
					++g_nPlayCursor.cursor;
					if (g_nPlayCursor.cursor > lastCursor) {
						g_nPlayCursor.cursor = 3;
					}
				}
                _Sound.szPlaySound("E01.mmf", false, 2);
				break;
			}
			case -3:
			{
				int lastCursor = 5;
				if (g_TalkMenu[0].startdialog < 1 && lastCursor > 0) {
					--lastCursor;
				}
				if (g_event.eventNo < g_albumStart) {
					--lastCursor;
				}
				if (g_nPlayCursor.cursor < 3) {
					--g_nPlayCursor.cursor;
					if (g_nPlayCursor.cursor < 0) {
						g_nPlayCursor.cursor = 2;
					}
				} else if (g_nPlayCursor.cursor < 6) {
					--g_nPlayCursor.cursor;
					if (g_nPlayCursor.cursor < 3) {
						g_nPlayCursor.cursor = lastCursor;
					}
				}
                _Sound.szPlaySound("E01.mmf", false, 2);
				break;
			}
			case -2:
			case -1:
			{
				int lastCursor = 5;
				if (g_TalkMenu[0].startdialog < 1 && lastCursor > 0) {
					--lastCursor;
				}
				if (g_event.eventNo < g_albumStart) {
					--lastCursor;
				}
				// Up and down switch rows; a move onto a missing bottom entry is undone.
				if (g_nPlayCursor.cursor < 3) {
					g_nPlayCursor.cursor += 3;
					if (g_nPlayCursor.cursor > lastCursor) {
						g_nPlayCursor.cursor -= 3;
					}
				} else if (g_nPlayCursor.cursor < 6) {
					g_nPlayCursor.cursor -= 3;
				}
                _Sound.szPlaySound("E01.mmf", false, 2);
				break;
			}
			case -5:
			{
				// skip the talk entry when it is not available
				int selected = g_nPlayCursor.cursor;
				// Positions from 1 on shift up by one so each selected value keeps its meaning
				// whether or not entry 1 is shown; the g_albumStart gap needs no shift because it
				// drops the last entry.
				if (g_TalkMenu[0].startdialog < 1 && selected > 0) {
					++selected;
				}
				if (selected == 0) {
					g_nPlayPopup = 1;
					g_nPlayCursor.cursor2 = 0;
				} else if (selected == 1) {
					g_nPlayPopup = 2;
					g_nPlayCursor.cursor2 = 0;
				} else if (selected == 2) {
					g_nPlayMode = 2;
                    Util.szLoadRes ("search.res", g_imgSearch);
					g_nPlayCursor2.Cursor_init(0);
					// -1 marks no gold spot, since no cursor from 0 to 11 can equal it. Half the
					// time one spot gets event 21 (one in five) or 22 instead of the map's own.
					Util.Memset(g_GoldSearch, -1, 2);
					if (Util.szRandMax(100) < 50) {
						g_GoldSearch[0] = (short)Util.szRandMax(12);
						if (Util.szRandMax(100) < 20) {
							g_GoldSearch[1] = 21;
						} else {
							g_GoldSearch[1] = 22;
						}
					}
				} else if (selected == 3) {
                    Util.szLoadRes ("itemmenu.res", g_imgItemMenu);
					g_nPlayMode = 3;
					g_nPlayCursor2.Cursor_init(0);
					g_imgMap[0] = null;
					if (g_itemSlot[0] > -1) {
						g_bLoadImg[g_itemdb[g_itemSlot[0]].iconnum] = 1;
					}
					if (g_itemSlot[1] > -1) {
						g_bLoadImg[g_itemdb[g_itemSlot[1]].iconnum] = 1;
					}
					if (g_itemSlot[2] > -1) {
						g_bLoadImg[g_itemdb[g_itemSlot[2]].iconnum] = 1;
					}
                    Util.LoadResCheck("itemb.res", g_imgItemB, g_bLoadImg);
					// The slot flags are set again before items.res so the small icons match the
					// big ones, whatever the first load left in g_bLoadImg.
					if (g_itemSlot[0] > -1) {
						g_bLoadImg[g_itemdb[g_itemSlot[0]].iconnum] = 1;
					}
					if (g_itemSlot[1] > -1) {
						g_bLoadImg[g_itemdb[g_itemSlot[1]].iconnum] = 1;
					}
					if (g_itemSlot[2] > -1) {
						g_bLoadImg[g_itemdb[g_itemSlot[2]].iconnum] = 1;
					}
                    Util.LoadResCheck("items.res", g_imgItemS, g_bLoadImg);
				} else if (selected == 4) {
					g_nPlayMode = 6;
					g_nPlayCursor.Cursor_init(0);
					for (int k = 0; k < 16; ++k) {
                        Util.g_dialog[k] = null;
					}
					Util.g_dialogCount = 0;
					Util.g_dialogLine = 0;
					Util.g_dialogMax = 0;
					Util.g_NowScript = 0;
					loadMenuEvent("map", _DATA.timeStopChap[g_event.eventNo]);
					loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
				} else if (selected == 5) {
					g_nPlayMode = 7;
					g_nPlayCursor2.Cursor_init(0);
					g_imgMap[0] = null;
					g_bLoadImg[1] = 1;
					g_bLoadImg[2] = 1;
					g_bLoadImg[6] = 1;
					g_bLoadImg[7] = 1;
					g_bLoadImg[8] = 1;
                    Util.LoadResCheck("itemmenu.res", g_imgItemMenu, g_bLoadImg);
                    Util.szLoadRes ("album.res", g_imgAlbum);
					if (g_CashInven.album == 1) {
						LoadSaveInfo(19, 0);
					} else {
						LoadSaveInfo(9, 0);
					}
					LoadSaveInfo(0, 1);
					LoadSaveInfo(1, 2);
					LoadSaveInfo(0, 99);
				}
				// Any menu choice ends a pending sound resume by turning looping on.
				if (_Sound.g_Resume > 0) {
					_Sound.g_Resume = 0;
					_Sound.g_bLoop = true;
				}
				if (selected == 3) {
                    _Sound.szPlaySound("E08.mmf", false, 3);
				} else if (selected == 5) {
                    _Sound.szPlaySound("E09.mmf", false, 3);
				} else if (selected == 2 || selected == 4) {
                    _Sound.szPlaySound("E03.mmf", false, 2);
				} else {
                    _Sound.szPlaySound("E03.mmf", false, 3);
				}
				break;
			}
			case -7:
            case 42:
			case -6:
                SetPopup(21);
				break;
			default:
				break;
		}
	}

	void TouchPressMenu(int x, int y) {
		if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh)) {
			this.KeyPressMenu(42);
		} else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) {
			this.KeyPressMenu(-5);
		}
		if (g_event.eventNo == 99) {
			if (Util.szPtInRect(x, y, 4, 259, g_imgPlayMenu[1].getWidth() + 4, g_imgPlayMenu[1].getHeight() + 264)) {
				this.KeyPressMenu(-5);
			}
		} else {
			// count equals lastCursor + 1, so touch cells match the key layout.
			int count = 6;
			if (g_TalkMenu[0].startdialog < 1) {
				--count;
			}
			if (g_event.eventNo < g_albumStart) {
				--count;
			}
			for (int m = 0; m < count; ++m) {
				// Cells are 80 by 55 pixels from (16, 267); for example m = 4 covers x 96 to 176,
				// y 322 to 377.
				if (Util.szPtInRect(x, y, m % 3 * 80 + 16, m / 3 * 55 + 267, m % 3 * 80 + 96, m / 3 * 55 + 322)) {
					g_nPlayCursor.cursor = m;
					this.KeyPressMenu(-5);
				}
			}
		}
	}

	/**
	 * Page 0 is a 4 by 3 grid of spots 0 to 11; page 1 plays the chosen spot's script.
	 */
	void KeyPressSearch(int keycode) {
		switch (keycode)
		{
			
			case -4:
			{
				if (g_nPlayCursor2.page == 0) {
					// Right stops at the row ends 3, 7 and 11; left stops at 0, 4 and 8.
					if ((g_nPlayCursor2.cursor < 3) || (g_nPlayCursor2.cursor > 3 && g_nPlayCursor2.cursor < 7) || (g_nPlayCursor2.cursor > 7 && g_nPlayCursor2.cursor < 11)) {
						++g_nPlayCursor2.cursor;
					}
				} else if (g_nPlayCursor2.page == 1) {
					this.pressScriptRight();
				}
				break;
			}
			case -3:
			{
				if (g_nPlayCursor2.page != 1) {
					if ((g_nPlayCursor2.cursor > 0 && g_nPlayCursor2.cursor < 4) || (g_nPlayCursor2.cursor > 4 && g_nPlayCursor2.cursor < 8) || (g_nPlayCursor2.cursor > 8 && g_nPlayCursor2.cursor < 12)) {
						--g_nPlayCursor2.cursor;
					}
				}
				break;
			}
			case -2:
				// Down works only from the first two rows, up only from the last two.
				if (g_nPlayCursor2.page != 1 && g_nPlayCursor2.cursor < 8) {
					g_nPlayCursor2.cursor += 4;
				}
				break;
			case -1:
				if (g_nPlayCursor2.page != 1 && g_nPlayCursor2.cursor > 3) {
					g_nPlayCursor2.cursor -= 4;
				}
				break;
			case -7:
			{
				// Back returns to mode 1 or 6 depending on g_nPlayCursor.page, and is ignored on
				// page 1.
				if (g_nPlayCursor2.page == 0) {
					if (g_nPlayCursor.page == 0) {
						g_nPlayMode = 1;
					} else if (g_nPlayCursor.page == 1) {
						g_nPlayMode = 6;
					}
                    Util.releaseImageAll(g_imgSearch);
					g_nPlayCursor2.Cursor_init(0);
				}
				break;
			}
			case -5:
				if (g_nPlayCursor2.page != 1) {
					g_nPlayCursor2.page = 1;
					for (int p = 0; p < 16; ++p) {
                        Util.g_dialog[p] = null;
					}
					Util.g_dialogCount = 0;
					Util.g_dialogLine = 0;
					Util.g_dialogMax = 0;
					Util.g_NowScript = 0;
					// The gold spot overrides the map tables; otherwise g_nPlayCursor.page picks
					// mapSearch2 over mapSearch1, indexed by event and spot.
					if (g_GoldSearch[0] == g_nPlayCursor2.cursor) {
						loadMenuEvent("map", g_GoldSearch[1]);
					} else if (g_nPlayCursor.page == 1) {
						loadMenuEvent("map", _DATA.mapSearch2[g_event.eventNo][g_nPlayCursor2.cursor]);
					} else {
						loadMenuEvent("map", _DATA.mapSearch1[g_event.eventNo][g_nPlayCursor2.cursor]);
					}
					loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
				}
				break;
			default:
				break;
		}
	}

	void TouchPressSearch(int x, int y) {
		if (g_nPlayCursor2.page == 0) {
			if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh)) {
				this.KeyPressSearch(-7);
			} else {
				// 4x3 grid of search spots
				for (int m = 0; m < 12; ++m) {
					// Cells are 61 pixels apart and 60 wide, rows 67 apart from y 36; for example
					// m = 5 covers x 62 to 121, y 103 to 169.
					if (Util.szPtInRect(x, y, m % 4 * 61 + 1, (m / 4) * 67 + 30 + 6,
						m % 4 * 61 + 60, (m / 4) * 67 + 96 + 6)) {
						g_nPlayCursor2.cursor = m;
						this.KeyPressSearch(-5);
					}
				}
			}
		} else if (g_nPlayCursor2.page == 1) {
			// On page 1 a tap anywhere in the dialog strip advances the script.
			if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(), Util.g_tw, Util.g_hh - g_imgUi[7].getHeight())) {
				this.KeyPressSearch(-4);
			}
		}
	}

}
