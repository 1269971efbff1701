package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame {
	public menu g_menu;

	// Game_Data
	Script[] g_script = null;
	Script[] g_menuscript = null;
	Event g_event;
	Event g_menuevent;
	
	// gold Search
	short[] g_GoldSearch = null;
	
	// option
	Option g_option;
	
	
	/**
	 * Handles keys for the play popups: -5 confirms, -7 closes, -1 and -2 move the cursor. j holds
	 * the number of entries for the current popup type.
	 */
	void KeyPressPlayPopup(int keycode) {
		int i = 0, j = 0;
		if (g_nPlayPopup == 1) {
			for (i = j = 0; i < 5; i++)
				if (g_MoveMenu[i].evnum == -1) j ++;			// 이동 Popup에서의 count
			// Entries whose evnum is -1 are not counted. For example, two such entries out of 5
			// leave 3.
			j = 5 - j;											// 실제 총 count
		} else if (g_nPlayPopup == 2) {
			// The entry count is the base menu count plus a per-event counter kept from offset 250
			// of FlagList. The limited-action popup uses offset 500.
			j = g_script[Util.g_nMenuLine].param7 + FlagList[g_event.eventNo + 250];	// 대화 Popup에서의 count, 초기값(총 메뉴의 개수) + Flag(저장메뉴의 개수)
		} else if (g_nPlayPopup == 3) {
			j = _DATA.timeStopPopup[g_event.eventNo][1] + FlagList[g_event.eventNo + 500];			// 행동 제한 Popup에서의 count
		}
		switch (keycode) {
		case -5:
			if (g_nPlayPopup == 1) {										// move Popup
				if (g_nPlayMode == 1) {
					i = g_MoveMenu[g_nPlayCursor.cursor2].startdialog;		// Chap변경
					j = g_MoveMenu[g_nPlayCursor.cursor2].evnum;
				} else {
					int x = Util.g_nMenuLine;
					if (g_nPlayCursor.cursor2 == 0) { i = _DATA.MenuListStartdialog2[g_script[x].param1]; j = _DATA.MenuListChapNum2[g_script[x].param1]; }
					else if (g_nPlayCursor.cursor2 == 1) { i = _DATA.MenuListStartdialog2[g_script[x].param2]; j = _DATA.MenuListChapNum2[g_script[x].param2]; }
					else if (g_nPlayCursor.cursor2 == 2) { i = _DATA.MenuListStartdialog2[g_script[x].param3]; j = _DATA.MenuListChapNum2[g_script[x].param3]; }
					else if (g_nPlayCursor.cursor2 == 3) { i = _DATA.MenuListStartdialog2[g_script[x].param4]; j = _DATA.MenuListChapNum2[g_script[x].param4]; }
					else if (g_nPlayCursor.cursor2 == 4) { i = _DATA.MenuListStartdialog2[g_script[x].param5]; j = _DATA.MenuListChapNum2[g_script[x].param5]; }
				}
				// A start dialog of 0 begins a chapter change to j instead of loading a menu
				// event.
				if (i == 0) {
					g_nChangeType = Util.szRandMax(4);
					g_nChangeFrame = 1;
					g_nDayChangeFrame = 0;
					g_NextChapter = j;
					
					// 음악
					_Sound.szPlaySound("E04.mmf", false, 1);
					
				} else {
					g_nPlayPopup = 0;					// 초기화로 바꿈
					g_nPlayMode = 4;
					// Clear the dialog state before loading, so the new event starts at its first
					// script.
					for (int k = 0; k < 16; k++)	Util.g_dialog[k] = null;
					Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = Util.g_NowScript = 0;
					loadMenuEvent("map", i);
					loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
					
					// 음악
					_Sound.szPlaySound("E04.mmf", false, 2);
					
				}
			} else if (g_nPlayPopup == 2) {									// talk Popup
				i = g_TalkMenu[g_nPlayCursor.cursor2].startdialog;		// Chap변경
				g_nPlayPopup = 0;					// 초기화로 바꿈
				g_nPlayMode = 5;
				
				for (int k = 0; k < 16; k++)
					Util.g_dialog[k] = null;
				Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = Util.g_NowScript = 0;
				loadMenuEvent("talk", i);
				// menu용 script 저장
				loadEventScript("talk", g_menuscript, g_menuevent.start, g_menuevent.count);
				
				// 음악
				_Sound.szPlaySound("E04.mmf", false, 2);
				
			} else if (g_nPlayPopup == 3) {									// time 제한 Popup
				g_nPlayPopup = 0;					// 초기화로 바꿈
				g_nPlayCursor.page = 3;
				
				for (int k = 0; k < 16; k++)
					Util.g_dialog[k] = null;
				Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = Util.g_NowScript = 0;
				loadMenuEvent("map", _DATA.StopPopupEvnum[_DATA.timeStopPopup[g_event.eventNo][0] + g_nPlayCursor.cursor2]);
				loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
				
				// 음악
				_Sound.szPlaySound("E04.mmf", false, 2);
				
			}
			break;
		case -7:
			g_nPlayPopup = 0;
			if (_Sound.g_bLoop)
				_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
			break;
		case -1:
			if (--g_nPlayCursor.cursor2 < 0) g_nPlayCursor.cursor2 = 0;
			
			// 음악
			_Sound.szPlaySound("E02.mmf", false, 3);
			
			break;
		case -2:
			// The cursor stops at the last entry, j - 1, and does not wrap.
			if (++g_nPlayCursor.cursor2 > j - 1) g_nPlayCursor.cursor2 = j - 1;
			
			// 음악
			_Sound.szPlaySound("E02.mmf", false, 3);
			
			break;
		}
	}
	void TouchPressPlayPopup(int x, int y) {
		int yy;
		int i, j = 0;
		// Bottom-left taps cancel and bottom-right taps confirm. Either can set g_nPlayPopup to 0,
		// so the count below is worked out afterwards, and a closed popup leaves j at 0 and tests
		// no rows.
		if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh))							{ KeyPressPlayPopup(-7); }
		else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh))	{ KeyPressPlayPopup(-5); }
		if(g_nPlayPopup == 1) {
			for (i = j = 0; i < 5; i++) if (g_MoveMenu[i].evnum == -1) j ++;			// 이동 Popup에서의 count
			j = 5 - j;											// 실제 총 count
		} else if (g_nPlayPopup == 2) {
			j = g_script[Util.g_nMenuLine].param7 + FlagList[g_event.eventNo + 250];	// 대화 Popup에서의 count, 초기값(총 메뉴의 개수) + Flag(저장메뉴의 개수)
		} else if (g_nPlayPopup == 3) {
			j = _DATA.timeStopPopup[g_event.eventNo][1] + FlagList[g_event.eventNo + 500];			// 행동 제한 Popup에서의 count
		}
		// Rows are 36 px apart and 30 px tall, centred on y 140. For example, j = 3 gives yy = 86,
		// so the rows start at 86, 122 and 158, and the last one ends at 188.
		yy = 140 - 18 * j;
		for(i = 0; i < j; i++) {
			if(Util.szPtInRect(x, y, 35, yy + 36 * i, 205, yy + 36 * i + 30)) {
				// Tapping the selected row confirms it, and tapping any other row only moves the
				// cursor there.
				if(g_nPlayCursor.cursor2 == i)	this.KeyPressPlayPopup(-5);
				else {
					g_nPlayCursor.cursor2 = i;
					
					// 음악
					_Sound.szPlaySound("E02.mmf", false, 3);
					
				}
			}
		}
	}
	
	// Skip_Talk(Talk Select) Popup
	void KeyPressSelectTalk(int keycode) {
		int j = g_menuscript[Util.g_NowScript].param2;
		switch (keycode) {
		case -5:
			g_bSelectTalk = false;
			// Skip ahead by the selectTalknum entry for the chosen branch. The page is then reset
			// because other popups share it.
			Util.g_NowScript += _DATA.selectTalknum[g_menuscript[Util.g_NowScript].param1 + g_nPlayCursor.page];
			g_nPlayCursor.page = 0;
			
			// 음악
			_Sound.szPlaySound("E04.mmf", false, 2);
			
			break;
		case -1:
			if (--g_nPlayCursor.page < 0) g_nPlayCursor.page = 0;
			
			// 음악
			_Sound.szPlaySound("E02.mmf", false, 3);
			
			break;
		case -2:
			if (++g_nPlayCursor.page > j - 1) g_nPlayCursor.page = j - 1;
			
			// 음악
			_Sound.szPlaySound("E02.mmf", false, 3);
			
			break;
		}
	}
	void TouchPressSelectTalk(int x, int y)	{
		int i, j, yy;
		if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh))	{ KeyPressSelectTalk(-5); }
		// After a confirm above, g_NowScript has already moved on, so this reads param2 of the
		// following script.
		j = g_menuscript[Util.g_NowScript].param2;
		yy = 140 - 18 * j;
		for(i = 0; i < j; i++) {
			if(Util.szPtInRect(x, y, 35, yy + 36 * i, 205, yy + 36 * i + 30)) {
				if(g_nPlayCursor.page == i)	this.KeyPressSelectTalk(-5);
				else {
					g_nPlayCursor.page = i;
					
					// 음악
					_Sound.szPlaySound("E02.mmf", false, 3);
					
				}
			}
		}
	}
	
	// 오른쪽 Button Event (script 진행)
	void pressScriptRight() {
		int i = 0;
		int eventCount;
		Script bufScript = new Script();
		// Nothing happens unless a dialog is loaded.
		if (Util.g_dialogMax != 0) {															// 부연설명 Dialog Display
			if (g_nPlayMode == 0) {												// Main Dialog Display
				bufScript.Script_init(0) ;
				bufScript.Script_copy(g_script[Util.g_NowScript]) ;
				eventCount = g_event.count;
			} else {
				bufScript.Script_init(0) ;
				bufScript.Script_copy(g_menuscript[Util.g_NowScript]) ;
				eventCount = g_menuevent.count;
			}
			if (Util.g_NowScript < eventCount) {										// Script 진행, event가 연결.
				if (bufScript.action == 0 || bufScript.action == 1) {
					if (g_option.dial_speed == 1) {
						// Once the last line is fully shown, move to the next script and clear the
						// 16-line dialog buffer.
						if (Util.g_dialogLine >= Util.g_dialogMax - 1 && Util.g_dialogCount >= Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							Util.g_NowScript++;
							for (int k = 0; k < 16; k++)	Util.g_dialog[k] = null;
							Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = 0;
						} else if ((Util.g_dialogLine == 2 || Util.g_dialogLine == 5) && Util.g_dialogLine < Util.g_dialogMax - 1) {
							Util.g_dialogLine += 3;
							if (Util.g_dialogLine >= Util.g_dialogMax - 1)
								Util.g_dialogLine = Util.g_dialogMax - 1;
							Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
						}
					} else {
						if (Util.g_dialogLine >= Util.g_dialogMax - 1 && Util.g_dialogCount >= Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							Util.g_NowScript++;
							for (int k = 0; k < 16; k++)	Util.g_dialog[k] = null;
							Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = 0;
						} else if (Util.g_dialogMax - 1 <= 2 && Util.g_dialogLine <= Util.g_dialogMax - 1 && Util.g_dialogCount < Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							Util.g_dialogLine = Util.g_dialogMax - 1;
							Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
						} else if ((Util.g_dialogMax - 1 > 2) && Util.g_dialogCount >= Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]) && (Util.g_dialogLine == 2 || Util.g_dialogLine == 5)) {
							Util.g_dialogLine++;
							Util.g_dialogCount = 0;
						} else if ((Util.g_dialogMax - 1 >= Util.g_dialogLine) && Util.g_dialogLine < 2 && Util.g_dialogCount < Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							Util.g_dialogLine = 2;
							if (Util.g_dialogLine >= Util.g_dialogMax - 1)
								Util.g_dialogLine = Util.g_dialogMax - 1;
							Util.g_dialogCount =  Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
						} else if ((Util.g_dialogMax - 1 >= Util.g_dialogLine) && Util.g_dialogLine < 5 && Util.g_dialogCount < Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							Util.g_dialogLine = 5;
							if (Util.g_dialogLine >= Util.g_dialogMax - 1)
								Util.g_dialogLine = Util.g_dialogMax - 1;
							Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
						} else if ((Util.g_dialogMax - 1 >= Util.g_dialogLine) && Util.g_dialogLine < 8 && Util.g_dialogCount < Util.GetStrLen(Util.g_dialog[Util.g_dialogLine])) {
							Util.g_dialogLine = 8;
							if (Util.g_dialogLine >= Util.g_dialogMax - 1)
								Util.g_dialogLine = Util.g_dialogMax - 1;
							Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
						}
					}
				} else if (bufScript.action == 2 || bufScript.action == 3) {
					Util.g_NowScript++;
					for (int k = 0; k < 16; k++)	Util.g_dialog[k] = null;
					Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = 0;
				}
				if (Util.g_NowScript >= eventCount) {
					g_bSkipReady = true;
					
					if (g_nPlayMode == 0) {
						// Main mode stays on the last script instead of running past the end.
						Util.g_NowScript = eventCount - 1;
					} else if (g_nPlayMode == 2) {									// gold Search
						g_nPlayCursor2.page = 0;
						// A gold search only loads a search event when the stored value matches
						// the cursor. It then returns before the mode handling below.
						if (g_GoldSearch[0] == g_nPlayCursor2.cursor) {
							for (int k = 0; k < 16; k++)	Util.g_dialog[k] = null;
							Util.g_dialogCount = Util.g_dialogLine = Util.g_dialogMax = Util.g_NowScript = 0;
							g_nPlayCursor2.page = 1;
							if (g_nPlayCursor.page == 0)	loadMenuEvent("map", _DATA.mapSearch1[g_event.eventNo][g_nPlayCursor2.cursor]);
							else if (g_nPlayCursor.page == 1)	loadMenuEvent("map", _DATA.mapSearch2[g_event.eventNo][g_nPlayCursor2.cursor]);
							loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
							Util.Memset(g_GoldSearch, -1, 2);
							return;
						}
					} else if (g_nPlayMode == 4) {										// move Menu
						if (g_nPlayCursor.page == 0)
							i = g_MoveMenu[g_nPlayCursor.cursor2].evnum;
						else {		// Chap 번호 Get
							if (g_nPlayCursor.cursor2 == 0)	i = _DATA.MenuListChapNum2[g_script[Util.g_nMenuLine].param1];
							else if (g_nPlayCursor.cursor2 == 1)	i = _DATA.MenuListChapNum2[g_script[Util.g_nMenuLine].param2];
							else if (g_nPlayCursor.cursor2 == 2)	i = _DATA.MenuListChapNum2[g_script[Util.g_nMenuLine].param3];
							else if (g_nPlayCursor.cursor2 == 3)	i = _DATA.MenuListChapNum2[g_script[Util.g_nMenuLine].param4];
							else if (g_nPlayCursor.cursor2 == 4)	i = _DATA.MenuListChapNum2[g_script[Util.g_nMenuLine].param5];
						}
						// A chapter number of 0 returns to the map menu with the move popup open.
						// Page 0 goes to mode 1 and page 1 goes to mode 6.
						if (i == 0)  {
							if (g_nPlayCursor.page == 0)	{ g_nPlayMode = 1;	g_nPlayPopup = 1; } 
							else if (g_nPlayCursor.page == 1)	{ g_nPlayMode = 6;	g_nPlayPopup = 1; }
							if (_Sound.g_Resume > 0) {
								_Sound.g_Resume = 0;
								_Sound.g_bLoop = true;
							}
							
							// 음악
							_Sound.szStopSound();
							_Sound.g_sndOrder = 3;

						}
					} else if (g_nPlayMode == 5) {										// Talk
						// i stays 0 unless FlagList for this event is 1, so otherwise param6 is
						// taken from g_script[0].
						if (FlagList[g_event.eventNo] == 1) i = Util.g_nMenuLine;								// Talk Select Script
						// Only flags still at -1 become 1, and other values are kept.
						if (g_TalkFlag[g_script[i].param6 + g_nPlayCursor.cursor2] == -1)
							g_TalkFlag[g_script[i].param6 + g_nPlayCursor.cursor2] = 1;
						if (g_nPlayCursor.page == 0)	g_nPlayMode = 1;
						else if (g_nPlayCursor.page == 1)	g_nPlayMode = 6;
						
						g_nPlayPopup = 2;								// Talk Popup open
						if (_Sound.g_Resume > 0) {
							_Sound.g_Resume = 0;
							_Sound.g_bLoop = true;
						}
						
						// 음악
						_Sound.szStopSound();
						_Sound.g_sndOrder = 3;

					}
				}
			}
		}
	}
	
	// Skip Event
	void pressSkip() {
		Script bufScript = new Script();
		int eventCount;
		if (g_nPlayMode == 0) {
			bufScript.Script_copy(g_script[Util.g_NowScript]);
			eventCount = g_event.count;
		} else {
			bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
			// Menu events use count + 2, so the loop below runs up to index count. For example, a
			// count of 10 stops before 11.
			eventCount = g_menuevent.count + 2;
		}
		if (bufScript.action == 0 || bufScript.action == 1 || bufScript.action == 2 || bufScript.action == 3) {
			g_bSkip = true;
		
			// 음악
			_Sound.g_bLoop = false;
			_Sound.szStopSound();
			// These popup images are loaded for the skip animation and released after the loop.
			g_bLoadImg[51] = 1;
			g_bLoadImg[54] = 1;
			g_bLoadImg[55] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			Util.szFillRectAlpha(0, 0, 240, 400, 0, 17);
			int nSkipCursor = 1;
			while (Util.g_NowScript < eventCount - 1) {
				bufScript.Script_init(0);
				if (g_nPlayMode == 0)	bufScript.Script_copy(g_script[Util.g_NowScript]);
				else	bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
				if (bufScript.action == 8 || bufScript.action == 10 || bufScript.action == 17 ||
				bufScript.action == 12 || bufScript.action == 11 || bufScript.action == 9 ||
				bufScript.action == 25 || bufScript.action == 16 || bufScript.action == 24 || bufScript.action == 7 ||
				bufScript.action == 15) {
					playScript();		// 그리기
				} else if (bufScript.action == 5 || bufScript.action == 6) {
					playScript();
					break;
				}
				if (Util.g_NowScript == eventCount - 2 && g_nPlayMode == 5) {
					playScript();
					break;
				}
				drawSkip(nSkipCursor);
				// The skip indicator cycles through frames 1 to 10.
				if (++nSkipCursor > 10) nSkipCursor = 1;
				Util.g_NowScript++;
			}
			g_imgPopup[51] = null;
			g_imgPopup[54] = null;
			g_imgPopup[55] = null;
			// Clamp so the script index never ends past the last valid step.
			if (Util.g_NowScript >= eventCount - 1)	{ Util.g_NowScript = eventCount - 1; }
			g_bSkip = false;
		}
	}
	boolean g_bSkip;
	boolean g_bSkipReady;

	
	// main Chap(Map)에 필요한 것.
	boolean g_bSelectTalk;			// '이야기한다' 분기류.
	byte[] g_bLoadImg;				// load할 Image
	Image[] g_imgPopup;
	
	// Play Flag
	int g_nPlayMode;		// 게임 Mode(event MenuCheck)
	int g_nPlayPopup;		// 메뉴 popup
	Cursor g_nPlayCursor = new Cursor();
	Cursor g_nPlayCursor2 = new Cursor();
	int g_NextChapter;			// 다음 Chapter
	int g_nChangeType;
	int g_nChangeFrame;
	int g_nDayChangeFrame;
	
	// movemenu info
	short[] FlagList;
	Movemenu[] g_MoveMenu;

	// talkmenu info
	short[] g_TalkFlag;
	Talkmenu[] g_TalkMenu;

	/**
	 * A single script step: one action code and seven parameters, all held as short.
	 */
	class Script{
		short action = 0;
		short param1 = 0;
		short param2 = 0;
		short param3 = 0;
		short param4 = 0;
		short param5 = 0;
		short param6 = 0;
		short param7 = 0;
		
		/**
		 * Every field is set to val cast to short, so ints outside the short range are truncated.
		 */
		public void Script_init(int val) {
			action = (short) val;
			param1 = (short) val;
			param2 = (short) val;
			param3 = (short) val;
			param4 = (short) val;
			param5 = (short) val;
			param6 = (short) val;
			param7 = (short) val;
		}
		
		/**
		 * Copies field by field, so the buffer can be read without touching the source array
		 * element.
		 */
		public void Script_copy(Script bufScript) {
			action = bufScript.action;
			param1 = bufScript.param1;
			param2 = bufScript.param2;
			param3 = bufScript.param3;
			param4 = bufScript.param4;
			param5 = bufScript.param5;
			param6 = bufScript.param6;
			param7 = bufScript.param7;
		}
		
	}
	
}
