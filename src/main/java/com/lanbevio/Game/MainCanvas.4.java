package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame {

	// --------------- 변수
	// 화면 처리------------------------------//
	public static int	g_nMessage		= 0;
	public static int	g_nPopup		= 0;
	//---------------------------------//

	CashInven			g_CashInven;
	Image			g_GCg;
	int					g_aniFrame;

	int					g_nGameMode;
	int					g_nTransType;
	int					g_nTransNum;
	int					g_nScreenTrans;					// 화면 변환
	short				g_nPlayCur		= 0;
	Cursor				g_nGalleryCursor	= new Cursor();	// 갤러리 모드 커서
	MV				g_nMv_Info		= new MV();
	Image g_imgMvCg;
	Image				g_GCg_Hidden[]	= new Image[31];
	public menu			g_menu;
	Option				g_option;
	Image				g_imgPopup[], g_imgPage[], g_imgUi[], g_imgConfig[],
	g_imgInfo[];
	byte[]				g_bLoadImg;

	int					page_1, page_2;

	minigamepuzzle		g_mgPuz;
	minigamepush		g_mgPush;
	minigamegun			g_mgGun;




	void SetMessage(int message) {

		if (message == 0) {
			// Checks the message being closed, so it must run before g_nMessage is overwritten
			// below; 14 and 16 are the only messages that load ui images 3 to 5.
			if (g_nMessage == 14 || g_nMessage == 16) {
				g_imgUi[3]	= null;
				g_imgUi[4]	= null;
				g_imgUi[5]	= null;
			}
			g_imgPopup[1]	= null;
			g_imgPopup[57]	= null;
			g_nMessage		= message;
		} else {
			g_nMessage		= message;
			g_menu.g_bYesNo	= true;

			// Marks popup slots 1 and 57 so LoadResCheck loads them. Messages 14 and 16 also mark
			// ui slots 3 to 5, which drawGold draws from.
			g_bLoadImg[1]	= 1;
			g_bLoadImg[57]	= 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			if (g_nMessage == 14 || g_nMessage == 16) {
				g_bLoadImg[3]	= 1;
				g_bLoadImg[4]	= 1;
				g_bLoadImg[5]	= 1;

				Util.LoadResCheck("ui.res", g_imgUi, g_bLoadImg);
			}

			// Messages 31 to 33 open without the popup sound.
			if (g_nMessage != 31 && g_nMessage != 32 && g_nMessage != 33) {
				_Sound.szPlaySound("E06.mmf", false, 3);
			}
		}
	}
	void ReleasePopup() {
		switch (g_nPopup) {
		case 1:
		case 4:
		case 7:
		case 8:
		case 12:
		case 13:
		case 21:
			Util.releaseImageAll(g_imgPopup);
			break;
		case 5:
			g_imgPopup[0]	= null;
			g_imgPopup[20]	= null;
			g_imgPopup[15]	= null;

			Util.releaseImageAll(g_imgConfig);
			break;
		case 6:
			g_imgPopup[0]	= null;
			g_imgPopup[24]	= null;
			g_imgPopup[15]	= null;
			g_imgPopup[48]	= null;

			Util.releaseImageAll(g_imgInfo);
			break;
		}
		// Cleared for every popup number, including those that release nothing.
		g_nPopup = 0;
	}

	// ---------- 버튼 이벤트처리
	// -----------------------------//
	void Game_KeyPress(int keycode) {
		// Keys are ignored in modes other than 0, 7, 8 and 9.
		switch (g_nGameMode) {

		case 0:
			Play_KeyPress(keycode);
			break;
		case 7:
			g_mgPush.KeyPressMiniPush(keycode);
			break;
		case 8:
			g_mgGun.KeyPressMiniGun(keycode);
			break;
		case 9:
			g_mgPuz.KeyPressMiniPuzzle(keycode);
			break;
		default:
			break;
		}
	}

	void Game_TouchPress(int x, int y) {
		switch (g_nGameMode) {

		case 0:
			Play_TouchPress(x, y);
			break;
		case 7:
			g_mgPush.TouchPressMiniPush(x, y);
			break;
		case 8:
			g_mgGun.TouchPressMiniGun(x, y);
			break;
		case 9:
			g_mgPuz.TouchPressMiniPuzzle(x, y);
			break;
		default:
			break;
		}
	}
	void drawGold(int gold, int x, int y, int align, int z) {
		int	 v, t, g;

		if (align == 1) {
			Util.szBitBlt(x, y, g_imgUi[3], 0 + 14 * z, 0, 14, 13);
			Util.szDrawImage(g_imgUi[4], x + 17, y + 4);

			// count the digits of gold
			for (v = 1, g = gold; g > 9; g /= 10, v++);

			// Draws the most significant digit first, left to right. num is 10^(v-1), so 305 first
			// draws (305 % 1000) / 100 = 3 at source x 30.
			for (t = 0; v > 0; v--, t++) {
				int num	= 1;
				for (int i = v - 1; i > 0; i--)
					num *= 10;
				Util.szBitBlt(x + 28 + (t * 10), y, g_imgUi[5], 0
						+ ((gold % (num * 10)) / num * 10), 0, 10, 13);
			}
		} else if (align == 4) {

			// count the digits of gold
			for (v = 1, g = gold; g > 9; g /= 10, v++);

			// Right-aligned: draws the least significant digit first, moving left. Afterwards t
			// equals the digit count, which places the icon left of all digits.
			for (t = 0; v > 0; v--, t++) {
				g = 1;
				for (int i = 0; i < t; i++)
					g *= 10;
				Util.szBitBlt(x - 10 - (t * 10), y, g_imgUi[5], 0
						+ ((gold % (g * 10)) / g * 10), 0, 10, 13);
			}
			Util.szBitBlt(x - (t * 10) - 28, y, g_imgUi[3], 0 + 14 * z, 0, 14,
					13);
			Util.szDrawImage(g_imgUi[4], x - (t * 10) - 11, y + 4);
		}
	}

//	//-------------------------------------------------------------------------
	// display ost
//	//-------------------------------------------------------------------------
	void KeyPressOst(int keycode) {
		switch (keycode) {
		case -7:
			// page holds the index of the playing track, or -1 when none. Back stops playback
			// first and leaves the screen only when nothing plays.
			if (g_nGalleryCursor.page == -1) {
				g_nTransType		= 1;
				g_nScreenTrans		= 31;
				g_nTransNum			= 9;
				loadOption();
			} else {
				g_nGalleryCursor.page		= -1;
				_Sound.g_bLoop				= false;
				_Sound.szStopSound();
			}
			break;
		case -5:
			// Plays only unlocked tracks (bgm > -1), and does not restart the one already playing.
			if (g_CashInven.bgm[g_nGalleryCursor.cursor] > -1) {
				if (g_nGalleryCursor.page != g_nGalleryCursor.cursor) {
					g_nGalleryCursor.page	= g_nGalleryCursor.cursor;
					_Sound.szPlaySound(
							_Sound.filenames[g_nGalleryCursor.page][0], true,
							1);
				}
			}
			break;
		case -4:
			// Sound is flipped between 0 and 3, so the volume is 0 or 60. The track restarts so
			// the new volume applies.
			if (g_option.sound == 3)
				g_option.sound	= 0;
			else
				g_option.sound	= 3;
			_Sound.setVolume(g_option.sound * 20);
			if (g_nGalleryCursor.page > -1) {
				_Sound.szStopSound();
				_Sound.szPlaySound(
						_Sound.filenames[g_nGalleryCursor.page][0], true,
						1);
			}

			break;
		case -3:
			if (g_option.sound == 0)
				g_option.sound	= 3;
			else
				g_option.sound	= 0;
			_Sound.setVolume(g_option.sound * 20);
			if (g_nGalleryCursor.page > -1) {
				_Sound.szStopSound();
				_Sound.szPlaySound(
						_Sound.filenames[g_nGalleryCursor.page][0], true,
						1);
			}

			break;
		case -2:
			g_nGalleryCursor.frame		= 3;
			break;
		case -1:
			g_nGalleryCursor.frame		= 1;
			break;
		case '#':
			SetMessage(37);

			break;
		default:

			break;
			}
	}

	void TouchPressOst(int x, int y) {
		// Rectangles are given as left, top, right, bottom. The first match wins, and several
		// areas map to the same key.
		if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h - 4,
				g_menu.button_w, Util.g_hh))
			KeyPressOst(-7);
		else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w - 1,
				Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh))
			KeyPressOst(-5);
		else if (Util.szPtInRect(x, y, 35, 192, 204, 255))
			KeyPressOst(-5);
		else if (Util.szPtInRect(x, y, 76, 119, 209, 147))
			KeyPressOst(-5);
		else if (Util.szPtInRect(x, y, 45, 264, 198, 283))
			KeyPressOst(-4);
		else if (Util.szPtInRect(x, y, 45, 155, 182, 181))
			KeyPressOst(-1);
		else if (Util.szPtInRect(x, y, 85, 85, 205, 109))
			KeyPressOst(-2);
	}

	//-------------------------------------------------------------------------
//----------------------------------------------------------------------------
//		display gallery
//------------------------------------------------------------------------
	void KeyPressGallery(int keycode) {
		int i, j, MAX_LINE, LINE_NUM, MAX_ITEM;
		i			= 0;
		j			= 0;
		MAX_LINE	= 2;
		LINE_NUM	= 9;
		// 12 slots per page (3 columns by 4 rows), pages 0 to MAX_LINE. Slot index is cursor2 * 12
		// + cursor, so 35 is the last slot, shown from cg_hidden.res.
		MAX_ITEM	= MAX_LINE * 4 + 4;

		switch (keycode) {
		case -2:
			if (g_nGalleryCursor.page != 1) {
				// In the grid, down moves one row (+3). From the bottom row it goes to slot 0 of
				// the next page. Up mirrors this to slot 11 of the previous page.
				if (g_nGalleryCursor.cursor < LINE_NUM)
					g_nGalleryCursor.cursor += 3;
				else if (g_nGalleryCursor.cursor2 < MAX_LINE) {
					g_nGalleryCursor.cursor = 0;
					g_nGalleryCursor.cursor2++;
				}
			}
			break;
		case -1:
			if (g_nGalleryCursor.page != 1) {
				if (g_nGalleryCursor.cursor > MAX_LINE)
					g_nGalleryCursor.cursor -= 3;
				else if (g_nGalleryCursor.cursor2 > 0) {
					g_nGalleryCursor.cursor2--;
					g_nGalleryCursor.cursor = 11;
				}
			}
			break;
		case -4:
			if (g_nGalleryCursor.page == 0) {
				if (g_nGalleryCursor.cursor % 3 < 2)
					g_nGalleryCursor.cursor++;
			} else if (g_nGalleryCursor.page == 1) {
				// Guard for the last slot. Without it the wrap below would step onto a page past
				// MAX_LINE.
				if ((g_nGalleryCursor.cursor == 11
						&& g_nGalleryCursor.cursor2 == MAX_LINE))
					break;
				// search forward for the next unlocked cg
				for (i = g_nGalleryCursor.cursor2; i <= MAX_LINE; i++) {
					if (i == g_nGalleryCursor.cursor2) {
						// Starts after the current slot. For example, cursor 11 on page 0 wraps to
						// page 1, slot 0. If no later slot is unlocked, nothing changes.
						if ((j = g_nGalleryCursor.cursor + 1) > 11) {
							i++;
							j = 0;
						}
					}
					for (; j <= 11; j++) {
						if (g_CashInven.cg[i * MAX_ITEM + j] != -1) {
							g_nGalleryCursor.cursor2	= i;
							g_nGalleryCursor.cursor		= j;

							if (i * MAX_ITEM + j == 35) {
								g_GCg = null;
								Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
							} else {
								g_GCg = null;
								g_GCg =	Util.szLoadResIMG("cg.res", g_nGalleryCursor.cursor2	* MAX_ITEM	+ g_nGalleryCursor.cursor);
							}
							return;
						}
					}
					j = 0;
					}

			}
			break;
		case -3:
			if (g_nGalleryCursor.page == 0) {
				if (g_nGalleryCursor.cursor % 3 > 0)
					g_nGalleryCursor.cursor--;
			} else if (g_nGalleryCursor.page == 1) {

				if (g_nGalleryCursor.cursor == 0 && g_nGalleryCursor.cursor2 == 0)
					break;

				// search backward for the previous unlocked cg
				for (i = g_nGalleryCursor.cursor2; i >= 0; i--) {
					if (i == g_nGalleryCursor.cursor2) {
						j = g_nGalleryCursor.cursor - 1;
					}
					for (; j >= 0; j--) {
						if (g_CashInven.cg[i * MAX_ITEM + j] != -1) {
							// Leaving slot 35 frees the hidden images it loaded.
							if (g_nGalleryCursor.cursor2 * MAX_ITEM + g_nGalleryCursor.cursor == 35) {
								Util.releaseImageAll(g_GCg_Hidden);
							}
							g_nGalleryCursor.cursor2	= i;
							g_nGalleryCursor.cursor		= j;
							g_GCg = null;
							g_GCg =	Util.szLoadResIMG("cg.res", g_nGalleryCursor.cursor2	* MAX_ITEM	+ g_nGalleryCursor.cursor);
							return;
						}
					}

					// Later pages are scanned from their last slot, 11.
					j = MAX_ITEM - 1;
				}
			}
			break;
		case -5:
			// Slot 35 opens even when it is not unlocked.
			if (g_nGalleryCursor.page == 0
					&& (g_CashInven.cg[g_nGalleryCursor.cursor2 * MAX_ITEM	+ g_nGalleryCursor.cursor] > -1 || (g_nGalleryCursor.cursor2
							* MAX_ITEM	+ g_nGalleryCursor.cursor) == 35)) {
				g_nGalleryCursor.page = 1;
				g_imgUi[0] = Util.szLoadResIMG("ui.res", 0);
				g_imgUi[6] = Util.szLoadResIMG("ui.res", 6);
				g_imgUi[7] = Util.szLoadResIMG("ui.res", 7);
				g_imgPopup[39] = Util.szLoadResIMG("popup.res", 39);

				if ((g_nGalleryCursor.cursor2 * MAX_ITEM + g_nGalleryCursor.cursor) == 35) {
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				} else {
					g_GCg = Util.szLoadResIMG("cg.res",	g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2 * MAX_ITEM);
				}
			}
			break;
		case -7:
			// Frees exactly what the open step on -5 loaded.
			if (g_nGalleryCursor.page == 1) {
				g_GCg			= null;
				g_imgPopup[39]	= null;
				g_imgUi[0]		= null;
				g_imgUi[6]		= null;
				g_imgUi[7]		= null;

				Util.releaseImageAll(g_GCg_Hidden);

				g_nGalleryCursor.page = 0;
			} else if (g_nGalleryCursor.page == 0) {
				g_nTransType = 1;
				g_nScreenTrans		= 31;
				g_nTransNum			= 9;
			}
			break;
		default:
			break;
		}
	}

	void TouchPressGallery(int x, int y) {
		int i, h;
		// Vertical offset of the grid. Cell i spans x i%3*73+15 to +79 and y i/3*61+77 to +130, so
		// cell 4 is 88..152, 138..191.
		h = 30;
		if (g_nGalleryCursor.page == 0) {
			if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h - 4,
					g_menu.button_w, Util.g_hh))
				KeyPressGallery(-7);
			else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w - 4,
					Util.g_hh - g_menu.button_h - 4, Util.g_tw, Util.g_hh))
				KeyPressGallery(-5);
			else if (Util.szPtInRect(x, y, g_menu.button_w,
					Util.g_hh - g_menu.button_h - 4,
					g_menu.button_w + 40, Util.g_hh)) {
				// Page arrows are 40-pixel strips beside the back and OK buttons.
				if (g_nGalleryCursor.cursor2 > 0)
					g_nGalleryCursor.cursor2--;
			}
			else if (Util.szPtInRect(x, y,
					Util.g_tw - g_menu.button_w - 4 - 40,
					Util.g_hh - g_menu.button_h - 4, Util.g_tw
							- g_menu.button_w - 4, Util.g_hh)) {
				if (g_nGalleryCursor.cursor2 < 2)
					g_nGalleryCursor.cursor2++;
			}
			else
				for (i = 0; i < 12; i++) {
					// Tapping the selected cell opens it. Tapping another cell only selects it.
					if (Util.szPtInRect(x, y, i % 3 * 73 + 15, i / 3 * 61 + 47+ h,i % 3 * 73 + 79, i / 3	* 61 + 100+ h))
						if (g_nGalleryCursor.cursor == i)
							KeyPressGallery(-5);
						else
							g_nGalleryCursor.cursor = i;
				}
		} else if (g_nGalleryCursor.page == 1) {
			if (Util.szPtInRect(x, y, Util.g_hw - g_menu.button_w / 2,
					Util.g_hh - g_menu.button_h - 4, Util.g_hw
							- g_menu.button_w / 2 + g_menu.button_w, Util.g_hh))
				KeyPressGallery(-7);
			else if (Util.szPtInRect(x, y, Util.g_tw
					- g_imgPage[10].getWidth() - 2 - g_imgPage[3].getWidth()
					- 2 - g_imgPage[6].getWidth() - 2 - g_imgPage[11].getWidth()
					- 2 - g_imgPage[page_2].getWidth() - 2
					- g_imgPage[page_1].getWidth() - 2
					- g_imgPage[10].getWidth() - 10, 0, Util.g_tw
					- g_imgPage[10].getWidth() - 2 - g_imgPage[3].getWidth()
					- 2 - g_imgPage[6].getWidth() - 2 - g_imgPage[11].getWidth()
					- 2 - g_imgPage[page_2].getWidth() - 2
					- g_imgPage[page_1].getWidth() - 2
					- g_imgPage[10].getWidth() - 2
					+ g_imgPage[10].getWidth() + 10,
					g_imgUi[0].getHeight()))
				KeyPressGallery(-3);
			else if (Util.szPtInRect(x, y, Util.g_tw
					- g_imgPage[10].getWidth() - 10, 0, Util.g_tw,
					g_imgUi[0].getHeight()))
				KeyPressGallery(-4);
		}
	}

//----------------------------------------------------------------------------
//		display music video
//------------------------------------------------------------------------
	void KeyPressMusicVideo(int keycode) {


		// While a video plays, only back is handled. It returns to the editor with cursor and
		// playback reset.
		if (g_nGalleryCursor.frame == 1) {
			if (keycode == -7) {
				g_nGalleryCursor.frame		= 0;
				g_nGalleryCursor.cursor		= 0;
				g_nPlayCur					= 0;

				Util.releaseImageAll(g_GCg_Hidden);

				g_imgMvCg					= null;
				_Sound.g_bLoop				= false;
				_Sound.szStopSound();
			}
			return;
		}

		switch (keycode) {
		case -7:
			_Sound.g_bLoop						= false;
			_Sound.szStopSound();
			g_nTransType = 1;
			g_nScreenTrans		= 31;
			g_nTransNum			= 9;
			break;
		case -1:
			g_aniFrame = 5;
			// Rows wrap over 0 to 2. Row 1 previews the selected bgm, so leaving it stops the
			// preview and entering it starts it.
			if (g_nGalleryCursor.cursor == 1) {
				_Sound.g_bLoop	= false;
				_Sound.szStopSound();
			}

			if (--g_nGalleryCursor.cursor < 0)
				g_nGalleryCursor.cursor = 2;
			if (g_nGalleryCursor.cursor == 1)
				_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);
			break;
		case -2:
			g_aniFrame = 7;
			if (g_nGalleryCursor.cursor == 1) {
				_Sound.g_bLoop	= false;
				_Sound.szStopSound();
			}

			if (++g_nGalleryCursor.cursor > 2)
				g_nGalleryCursor.cursor = 0;
			if (g_nGalleryCursor.cursor == 1)
				_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);

			break;
		case -4:
			g_aniFrame = 3;
			if (g_nGalleryCursor.cursor == 0) {

				// Moves within three visible thumbnails first, then scrolls page up to 33. This
				// keeps cursor2 + page at 35 or below.
				if (g_nGalleryCursor.cursor2 < 2)

					g_nGalleryCursor.cursor2++;
				else if (g_nGalleryCursor.page < 33)
					g_nGalleryCursor.page++;
			} else if (g_nGalleryCursor.cursor == 1) {
				// Track index wraps over 0 to 23. Speed wraps over 0 to 2.
				if (++g_nMv_Info.bgm > 23)
					g_nMv_Info.bgm = 0;
				_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);
			} else if (g_nGalleryCursor.cursor == 2) {
				if (++g_nMv_Info.speed > 2)
					g_nMv_Info.speed = 0;
			}
			break;
		case -3:
			g_aniFrame = 1;

			if (g_nGalleryCursor.cursor == 0) {
				if (g_nGalleryCursor.cursor2 > 0)
					g_nGalleryCursor.cursor2--;
				else if (g_nGalleryCursor.page > 0)
					g_nGalleryCursor.page--;
			} else if (g_nGalleryCursor.cursor == 1) {
				if (--g_nMv_Info.bgm < 0)
					g_nMv_Info.bgm = 23;
				_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);
			} else if (g_nGalleryCursor.cursor == 2) {
				if (--g_nMv_Info.speed < 0)
					g_nMv_Info.speed = 2;
			}
			break;
		case -5:
			if (g_nGalleryCursor.cursor == 0)
				selectThumb((short) (g_nGalleryCursor.cursor2 + g_nGalleryCursor.page));
			else if (g_nGalleryCursor.cursor == 1) {
				g_nGalleryCursor.cursor++;
				_Sound.g_bLoop			= false;
				_Sound.szStopSound();
			} else if (g_nGalleryCursor.cursor == 2) {
				// Playback needs the first slot filled. Otherwise message 11 is shown.
				if (g_nMv_Info.cg_num[0] > -1) {

					g_nGalleryCursor.frame	= 1;
					g_nMv_Info.frame		= 0;
					g_imgMvCg		= Util.szLoadResIMG("video.res", 20);
					g_nPlayCur				= 0;
					_Sound.g_bLoop			= false;
					_Sound.szStopSound();
				} else if (g_nMv_Info.cg_num[0] == -1) {
					SetMessage(11);
				}
			}
			break;
		case '#':
			if (g_nMv_Info.cg_num[0] > -1) {

				g_nGalleryCursor.frame	= 1;
				g_nMv_Info.frame		= 0;
				g_imgMvCg		= Util.szLoadResIMG("video.res", 20);
				g_nPlayCur				= 0;
				_Sound.g_bLoop			= false;
				_Sound.szStopSound();
			} else if (g_nMv_Info.cg_num[0] == -1) {
				SetMessage(11);
			}
			break;
		case '*':
			// Resets the video and marks the first 10 slots empty.
			g_nMv_Info.MV_init(0);
			Util.Memset(g_nMv_Info.cg_num, -1, 10);
			break;
		default:
			break;
		}
	}

}
