package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

/**
 * Owns the shared image arrays and mode state; SetNextMode and SetPopup release what the current
 * mode or popup loaded before loading for the next one.
 */
public class MainCanvas implements MainGame {

	int g_nGameMode;
	int g_nNextGameMode;
	int g_nPlayMode;
	int g_nNextPlayMode;
	public static int g_nMode;
	public static int g_nNextMode;

	Cursor g_nGalleryCursor = new Cursor();
	MV g_nMv_Info = new MV();
	public static int g_nPopup;
	public static int g_nMessage;
	int g_nMiniMode;
	int g_NextChapter;
	Item[] g_itemdb;

	int[] g_itemSlot;
	short[] g_PushitemNum;
	Event g_event;
	Cursor g_nMiniCursor;
	int g_drawTick;
	Image g_imgPcg;
	Image g_imgMainMenu[];
	Image g_imgMiniGun[];
	Image g_imgMiniPuzzle[];
	Image g_imgCg_Thumb[];
	Image g_imgMiniPush[];
	Image g_imgPopup[];
	Image g_imgGallery[];
	Image g_imgPage[];
	Image g_imgOst[];
	Image g_imgItemB[];
	Image g_imgItemMenu[];
	Image g_imgUi[];
	Image g_imgMusicVideo[];
	Image g_imgConfig[];
	Image g_imgInfo[];
	Image g_imgSearch[];
	Image g_imgTitle[];
	byte g_bLoadImg[];
	int g_aniFrame;
	Char_Param g_Character[];
	boolean g_bLoad;
	boolean g_bSkip;
	minigamepuzzle g_mgPuz;
	minigamepush g_mgPush;
	minigamegun g_mgGun;
	public menu g_menu;

	/**
	 * Fills the 25 preconstructed g_Character entries from char_param.dat; the file must hold at
	 * least 25 * 38 = 950 bytes.
	 */
	void loadParam() {
		// each character record holds 19 shorts
		byte[] buf = Util.GetResource("img_240/char_param.dat");
		// Each record is 19 two-byte shorts, a 38-byte stride, so record 2 center2 sits at 2 * 38
		// + 36 = 112.
		for (int nn = 0; nn < 25; nn++) {
			g_Character[nn].width = Util.szByteToShort(buf, nn * 19 * 2);
			g_Character[nn].width2 = Util.szByteToShort(buf, nn * 19 * 2 + 2);
			g_Character[nn].height = Util.szByteToShort(buf, nn * 19 * 2 + 4);
			g_Character[nn].face_x = Util.szByteToShort(buf, nn * 19 * 2 + 6);
			g_Character[nn].face_y = Util.szByteToShort(buf, nn * 19 * 2 + 8);
			g_Character[nn].face2_x = Util.szByteToShort(buf, nn * 19 * 2 + 10);
			g_Character[nn].face2_y = Util.szByteToShort(buf, nn * 19 * 2 + 12);
			g_Character[nn].face_w = Util.szByteToShort(buf, nn * 19 * 2 + 14);
			g_Character[nn].face_h = Util.szByteToShort(buf, nn * 19 * 2 + 16);
			g_Character[nn].emo1_x = Util.szByteToShort(buf, nn * 19 * 2 + 18);
			g_Character[nn].emo1_y = Util.szByteToShort(buf, nn * 19 * 2 + 20);
			g_Character[nn].emo2_x = Util.szByteToShort(buf, nn * 19 * 2 + 22);
			g_Character[nn].emo2_y = Util.szByteToShort(buf, nn * 19 * 2 + 24);
			g_Character[nn].emo3_x = Util.szByteToShort(buf, nn * 19 * 2 + 26);
			g_Character[nn].emo3_y = Util.szByteToShort(buf, nn * 19 * 2 + 28);
			g_Character[nn].emo4_x = Util.szByteToShort(buf, nn * 19 * 2 + 30);
			g_Character[nn].emo4_y = Util.szByteToShort(buf, nn * 19 * 2 + 32);
			g_Character[nn].center = Util.szByteToShort(buf, nn * 19 * 2 + 34);
			g_Character[nn].center2 = Util.szByteToShort(buf, nn * 19 * 2 + 36);
		}
		buf = null;
	}

	/**
	 * Reads 100 item rows from _DATA2.item; every row needs columns 0 to 5, and only rows below 63
	 * need column 6.
	 */
	void loadItemDB() {
		// Sets the first 20 g_itemSlot entries to -1 before the item table is read.
		Util.Memset(g_itemSlot, -1, 20);
		for (int n = 0; n < 100; n++) {
			// parseInt throws on a non-numeric cell, and the short cast truncates values outside
			// -32768..32767.
			g_itemdb[n].num = (short) Integer
					.parseInt(_DATA2.item[n][0]);
			g_itemdb[n].iconnum = (short) Integer
					.parseInt(_DATA2.item[n][1]);
			g_itemdb[n].info1 = (short) Integer
					.parseInt(_DATA2.item[n][2]);
			g_itemdb[n].use1 = (short) Integer
					.parseInt(_DATA2.item[n][3]);
			g_itemdb[n].info2 = (short) Integer
					.parseInt(_DATA2.item[n][4]);
			g_itemdb[n].use2 = (short) Integer
					.parseInt(_DATA2.item[n][5]);
			// only the first 63 items carry a name
			if(n < 63){
				g_itemdb[n].name = _DATA2.item[n][6];
			} else {
				g_itemdb[n].name = "";
			}		
		}
	}

	/**
	 * Applies the pending mode change in three steps: release the current mode's images, copy each
	 * pending mode that is not -1, then load for the new mode.
	 */
	void SetNextMode() {

		// Index 0 keeps Java's default 0, so bar slot 0 always gets value 0 when it is filled from
		// this list.
		short[] push_list = new short[9];
		int n;
		push_list[1] = 1;
		push_list[2] = 2;
		push_list[3] = 3;
		push_list[4] = 4;
		push_list[5] = 5;
		push_list[6] = 6;
		push_list[7] = 7;
		push_list[8] = 8;
		
		// Messages 14 and 16 also drop every UI image; any message frees popup images 1 and 57.
		if (g_nMessage > 0) {
			if(g_nMessage == 14 || g_nMessage == 16){
				Util.releaseImageAll(g_imgUi);
			}
			g_nMessage = 0;
			g_imgPopup[1] = null;
			g_imgPopup[57] = null;
		}
		if (g_nPopup > 0) {
			ReleasePopup();
		}

		// release resources of the mode being left
		switch (g_nMode) {
		case 1:
			g_drawTick = 0;
			// falls through to the menu release
		case 3:
			if (g_menu.g_nMenuMode == 0) {
				Util.releaseImageAll(g_imgMainMenu);
				for (n = 0; n < 25; n++) {
					g_menu.g_Particle[n].Particle_init(0);
				}
				g_aniFrame = 0;
			} else if (g_menu.g_nMenuMode == 1) {
				Util.releaseImageAll(g_imgTitle);
			} else if (g_menu.g_nMenuMode == 4) {
				Util.releaseImageAll(g_imgPopup);
				Util.releaseImageAll(g_imgOst);
				// Leaving menu modes 4, 5 or 6 opens popup 12, which reloads popup images after
				// the full popup release above.
				SetPopup(12);
			} else if (g_menu.g_nMenuMode == 5) {
				Util.releaseImageAll(g_imgPopup);
				Util.releaseImageAll(g_imgCg_Thumb);
				Util.releaseImageAll(g_imgGallery);
				Util.releaseImageAll(g_imgPage);
				SetPopup(12);
			} else if (g_menu.g_nMenuMode == 6) {
				g_imgGallery[2] = null;
				Util.releaseImageAll(g_imgOst);
				Util.releaseImageAll(g_imgPopup);
				Util.releaseImageAll(g_imgCg_Thumb);
				Util.releaseImageAll(g_imgMusicVideo);
				SetPopup(12);
			}
			break;
		case 4:
			if (g_nGameMode == 0) {
				releaseEvent();
			} else if (g_nGameMode == 8) {
				g_imgMiniPuzzle[0] = null;
                g_imgMiniPuzzle[5] = null;
                for(int p = 11;p<=14;p++){
                    g_imgMiniPush[p] = null; 
                }
                Util.releaseImageAll(g_imgMiniGun);
                // Popup 13 opens on leaving a minigame only when g_bLoad is false.
                if(!g_bLoad) {
                    SetPopup(13);
                }
            } else if (g_nGameMode == 9) {
                g_imgPcg = null;
                g_imgPopup[40] = null;
                for(int p = 11;p<=14;p++){
                    g_imgMiniPush[p] = null;
                }
                Util.releaseImageAll(g_imgMiniPuzzle);
                Util.releaseImageAll(g_imgSearch);
                if(!g_bLoad) {
                    SetPopup(13);
                }
            } else if (g_nGameMode == 7) {
                for( n = 0; n <= 8; n++ ) { g_imgItemB[n] = null; }
                g_imgItemMenu[5] = null;
				Util.releaseImageAll(g_imgMiniPush);
				if (!g_bLoad) {
					SetPopup(13);
				}
			}
			break;
		case 7:
			g_drawTick = 0;
			break;
		}
		// The release switch above must run before this assignment, because it selects on the mode
		// being left.
		g_nMode = g_nNextMode;
		g_nNextMode = -1;
		// A pending value of -1 leaves that mode unchanged and is reset to -1 once applied.
		if (g_menu.g_nNextMenuMode > -1) {
			g_menu.g_nMenuMode = g_menu.g_nNextMenuMode;
			g_menu.g_nNextMenuMode = -1;
		}
		if (g_nNextGameMode > -1) {
			g_nGameMode = g_nNextGameMode;
			g_nNextGameMode = -1;
		}
		if (g_nNextPlayMode > -1) {
			g_nPlayMode = g_nNextPlayMode;
			g_nNextPlayMode = -1;
		}
		// load resources of the mode being entered
		switch (g_nMode) {
		case 3:
			if (g_menu.g_nMenuMode == 0) {
				g_aniFrame = 0;
				for (n = 0; n < 25; n++) {
					g_menu.g_Particle[n].Particle_init(0);
				}
				Util.szLoadRes("mainmenu.res", g_imgMainMenu);
				for (n = 0; n < 25; n++) {
					// Particle images cycle through indices 4 to 8.
					g_menu.g_Particle[n].img = (short) (n % 5 + 4);
					g_menu.g_Particle[n].x = (short) (Util.szRandMax(240) + 10);
					g_menu.g_Particle[n].y = (short) (Util.szRandMax(30) - 30);
					g_menu.g_Particle[n].dir = (short) (Util.szRandMax(2));
					g_menu.g_Particle[n].add_x = (short) (Util.szRandMax(3));
					g_menu.g_Particle[n].add_y = (short) (Util.szRandMax(3) + 1);
					g_menu.g_Particle[n].speed_x = (short) (Util.szRandMax(3));
					// The swing range scales with add_x, so a particle whose add_x is 0 gets range
					// 0.
					g_menu.g_Particle[n].range = (short) (g_menu.g_Particle[n].add_x * (Util
							.szRandMax(7) + 2));
					g_menu.g_Particle[n].sum = g_menu.g_Particle[n].x;
				}
				// Menu music starts only when no popup is open and g_bSkip is false.
				if (g_nPopup == 0 && !g_bSkip) {
					_Sound.szPlaySound("B01.mmf", true, 1);
				}
			} else if (g_menu.g_nMenuMode == 1) {
				// The title sets g_PlaySound to 1 before playing, whatever its earlier value.
				_Sound.g_PlaySound = 1;
				_Sound.szPlaySound("B01.mmf", true, 1);
				g_aniFrame = 0;
				for (n = 0; n < 50; n++) {
					g_menu.g_Particle[n].Particle_init(0);
				}
				Util.szLoadRes("title.res", g_imgTitle);
				for (n = 0; n < 50; n++) {
					g_menu.g_Particle[n].img = (short) (n % 5 + 4);
					g_menu.g_Particle[n].x = (short) (Util.szRandMax(240) - 30);
					g_menu.g_Particle[n].y = (short) (Util.szRandMax(300) - 30);
					g_menu.g_Particle[n].dir = (short) (Util.szRandMax(2));
					g_menu.g_Particle[n].add_x = (short) (Util.szRandMax(3));
					g_menu.g_Particle[n].add_y = (short) (Util.szRandMax(3) + 1);
					g_menu.g_Particle[n].speed_x = (short) (Util.szRandMax(3));
					g_menu.g_Particle[n].range = (short) (g_menu.g_Particle[n].add_x * (Util
							.szRandMax(7) + 2));
					g_menu.g_Particle[n].sum = g_menu.g_Particle[n].x;
				}
				g_menu.g_nMainCursor.Cursor_init(0);
			}

			else if (g_menu.g_nMenuMode == 4) {
				g_bLoadImg[28] = 1;
				g_bLoadImg[40] = 1;
				g_bLoadImg[41] = 1;
				g_bLoadImg[42] = 1;
				g_bLoadImg[43] = 1;
				g_bLoadImg[44] = 1;
				g_bLoadImg[45] = 1;
				Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
				Util.szLoadRes("ost.res", g_imgOst);
				g_nGalleryCursor.Cursor_init(0);
				// In OST mode the gallery cursor starts at page -1.
				g_nGalleryCursor.page = -1;
			} else if (g_menu.g_nMenuMode == 5) {
				g_bLoadImg[22] = 1;
				g_bLoadImg[40] = 1;
				g_bLoadImg[41] = 1;
				g_bLoadImg[42] = 1;
				g_bLoadImg[43] = 1;
				g_bLoadImg[44] = 1;
				g_bLoadImg[45] = 1;
				g_bLoadImg[48] = 1;
				Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
				Util.szLoadRes("cg_thumb.res", g_imgCg_Thumb);
				Util.szLoadRes("gallery.res", g_imgGallery);
				Util.szLoadRes("page.res", g_imgPage);
				g_nGalleryCursor.Cursor_init(0);
			}
			else if (g_menu.g_nMenuMode == 6) {
				// Flags 6 to 29 go with ost.res; flags 27, 40 and 41 are set afterwards and go
				// with popup.res.
				for (int i = 6; i < 30; i++) {
					g_bLoadImg[i] = 1;
				}
				Util.LoadResCheck("ost.res", g_imgOst, g_bLoadImg);

				g_bLoadImg[27] = 1;
				g_bLoadImg[40] = 1;
				g_bLoadImg[41] = 1;
				Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);

				g_imgGallery[2] = Util.szLoadResIMG("gallery.res", 2);
				Util.szLoadRes("cg_thumb.res", g_imgCg_Thumb);
				Util.szLoadRes("video.res", g_imgMusicVideo);
				// Video image 20 is dropped right after video.res loads.
				g_imgMusicVideo[20] = null;
				g_nGalleryCursor.Cursor_init(0);
				g_nMv_Info.MV_init(0);
				Util.Memset(g_nMv_Info.cg_num, -1,10);
			}
			break;
		case 4:
			if (g_nGameMode == 0) {
				// Chapter 999 calls loadGame(99) before LoadGame runs for the current event.
				if(g_NextChapter == 999) {
					loadGame(99);
				}
				LoadGame(g_event.eventNo);
			} else if (g_nGameMode == 8) {
				for (n = 0; n < 9; n++) {
					g_mgGun.g_GunEnemy[n].GunEnemy_init(-1);
				}
				g_bLoadImg[0] = 1;
				g_bLoadImg[5] = 1;
				Util.LoadResCheck("mini_puzzle.res", g_imgMiniPuzzle,
						g_bLoadImg);

				g_bLoadImg[11] = 1;
				g_bLoadImg[12] = 1;
				g_bLoadImg[13] = 1;
				g_bLoadImg[14] = 1;
				Util.LoadResCheck("mini_push.res", g_imgMiniPush, g_bLoadImg);

				Util.szLoadRes("mini_gun.res", g_imgMiniGun);
				g_mgGun.g_GunPlayer.life = 5;
				g_mgGun.g_GunPlayer.bullet = 6;
				g_mgGun.g_GunPlayer.kill = 0;
				g_mgGun.g_GunPlayer.stage = 11;
				g_aniFrame = 20;
				g_mgGun.g_nShotSlot = 0;
				g_nMiniMode = 0;
				
			} else if (g_nGameMode == 9) {
				g_mgPuz.g_nCgnum = 0;
				g_mgPuz.g_nCount = 0;
				g_imgPcg = Util.szLoadResIMG("cg.res", g_mgPuz.g_nCgnum);
				g_imgPopup[40] = Util.szLoadResIMG("popup.res", 40);

				g_bLoadImg[11] = 1;
				g_bLoadImg[12] = 1;
				g_bLoadImg[13] = 1;
				g_bLoadImg[14] = 1;

				Util.LoadResCheck("mini_push.res", g_imgMiniPush, g_bLoadImg);
				g_bLoadImg[1] = 1;
				g_bLoadImg[2] = 1;

				Util.LoadResCheck("search.res", g_imgSearch, g_bLoadImg);
				Util.szLoadRes("mini_puzzle.res", g_imgMiniPuzzle);
				g_nMiniMode = 0;
				// All 13 board cells become -1, then cells 0 to 11 get 0 to 11, so cell 12 stays
				// -1.
				Util.Memset(g_mgPuz.g_nPuzzleBoard,-1, 13);
				g_nMiniCursor.Cursor_init(0);
				for (n = 0; n < 12; n++) {
					g_mgPuz.g_nPuzzleBoard[n] = (short) n;
				}

			} else if (g_nGameMode == 7) {
				
				g_bLoadImg[0] = 1;
				g_bLoadImg[1] = 1;
				g_bLoadImg[2] = 1;
				g_bLoadImg[3] = 1;
				g_bLoadImg[4] = 1;
				g_bLoadImg[5] = 1;
				g_bLoadImg[6] = 1;
				g_bLoadImg[7] = 1;
				g_bLoadImg[8] = 1;
				Util.LoadResCheck("itemb.res", g_imgItemB, g_bLoadImg);
				g_imgItemMenu[5] = Util.szLoadResIMG("itemmenu.res", 5);
				Util.szLoadRes("mini_push.res", g_imgMiniPush);
				g_mgPush.g_MiniBar.state = 0;
				g_mgPush.g_MiniBar.x = 14;
				g_mgPush.g_MiniBar.y = 191;
				g_mgPush.g_MiniBar.frame = 0;
				g_aniFrame = 0;
				// When g_bLoad is true, a bar slot keeps its value only if g_PushitemNum for that
				// slot is above 0; otherwise it gets -1.
				for ( int i = 0; i < 9; i++ ) {
					if( g_bLoad ) {
						if( g_PushitemNum[i] > 0 ) { 
							g_mgPush.g_nBar_Board[i] = push_list[i];
						} else {
							g_mgPush.g_nBar_Board[i] = -1;
						}
					} else {
						g_mgPush.g_nBar_Board[i] = push_list[i]; 
					}
				}
			}
			break;
		case 7:
			g_drawTick = 0;
			break;
		}
	}

	/**
	 * Opens a popup and always stops the sound; popup states without a case here set g_nPopup but
	 * load nothing.
	 */
	void SetPopup(int popState) {
		if (g_nPopup > 0) {
			ReleasePopup();
		}
		// A pending resume is cleared and looping is set true before the stop.
		if (_Sound.g_Resume > 0) {
			_Sound.g_Resume = 0;
			_Sound.g_bLoop = true;
		}
		_Sound.szStopSound();
		g_nPopup = popState;
		switch (g_nPopup) {
		case 1:
			g_bLoadImg[0] = 1;
			g_bLoadImg[17] = 1;
			g_bLoadImg[58] = 1;
			g_bLoadImg[59] = 1;
			g_bLoadImg[60] = 1;
			g_bLoadImg[61] = 1;
			g_bLoadImg[62] = 1;
			g_bLoadImg[63] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			break;
		case 4:
			g_bLoadImg[0] = 1;
			g_bLoadImg[18] = 1;
			g_bLoadImg[2] = 1;
			g_bLoadImg[3] = 1;
			g_bLoadImg[4] = 1;
			g_bLoadImg[5] = 1;
			g_bLoadImg[6] = 1;
			g_bLoadImg[7] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			break;
		case 5:
			g_bLoadImg[0] = 1;
			g_bLoadImg[20] = 1;
			g_bLoadImg[15] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			Util.szLoadRes("config.res", g_imgConfig);
			break;
		case 6:
			g_bLoadImg[0] = 1;
			g_bLoadImg[24] = 1;
			g_bLoadImg[15] = 1;
			g_bLoadImg[48] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			Util.szLoadRes("info.res", g_imgInfo);
			break;

		case 7:
			g_menu.g_nPopCursor.cursor2 = 0;
			g_bLoadImg[0] = 1;
			g_bLoadImg[31] = 1;
			g_bLoadImg[49] = 1;
			g_bLoadImg[48] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			// The popup image index is the cursor plus 31, so the cursor must keep it inside
			// g_imgPopup.
			g_imgPopup[g_menu.g_nPopCursor.cursor + 31] = Util.szLoadResIMG(
					"popup.res", g_menu.g_nPopCursor.cursor + 31);
			break;

		case 12:
			g_bLoadImg[0] = 1;
			g_bLoadImg[19] = 1;
			g_bLoadImg[8] = 1;
			g_bLoadImg[9] = 1;
			g_bLoadImg[10] = 1;
			g_bLoadImg[11] = 1;
			g_bLoadImg[12] = 1;
			g_bLoadImg[13] = 1;
			g_bLoadImg[14] = 1;
			g_bLoadImg[15] = 1;
			g_bLoadImg[39] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			break;
		case 13:
			g_bLoadImg[0] = 1;
			g_bLoadImg[26] = 1;
			g_bLoadImg[8] = 1;
			g_bLoadImg[9] = 1;
			g_bLoadImg[10] = 1;
			g_bLoadImg[11] = 1;
			g_bLoadImg[12] = 1;
			g_bLoadImg[13] = 1;
			g_bLoadImg[14] = 1;
			g_bLoadImg[15] = 1;
			g_bLoadImg[16] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			break;
		case 21:
			g_bLoadImg[0] = 1;
			g_bLoadImg[15] = 1;
			g_bLoadImg[50] = 1;
			g_bLoadImg[52] = 1;
			g_bLoadImg[53] = 1;
			Util.LoadResCheck("popup.res", g_imgPopup, g_bLoadImg);
			g_menu.g_nSystemCursor.Cursor_init(0);
			break;
		}
	}
}
