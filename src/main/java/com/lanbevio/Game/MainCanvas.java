package com.lanbevio.Game;

import com.lanbevio.Canvas.Font;
import com.lanbevio.Canvas.GlobalClass;
import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MGraphics;
import com.lanbevio.Canvas.MainGame;
import android.content.Intent;
import com.lanbevio.Canvas.BillingLanbevio;
import com.lanbevio.Canvas.MainActivity;
import android.net.Uri;

/**
 * Holds the global game state; each call to paint runs one frame of logic and drawing for the
 * current mode. It owns the shared image arrays and mode state, and SetNextMode and SetPopup
 * release what the current mode or popup loaded before loading for the next one. It also draws
 * the CG gallery (page 0 is a three-page thumbnail grid of 12 slots each, page 1 the full view of
 * one CG, both addressing a CG by index cursor2*12 + slot, 0..35), builds and plays the music
 * video (frames 0 and 1 of g_nGalleryCursor), handles keys and touches for the play modes, the
 * time-stop menu, the album and the mini map (each touch handler turns a tap into a key code for
 * the matching key handler), and draws the characters of the current event: g_Character_Info is
 * indexed by event number and slot, g_Character and g_imgCharacter by sprite number.
 */
public class MainCanvas implements MainGame
{
	public MainCanvas(Graphics _g)
	{
		gMain = _g;
		// Util.pMC is set before the mini-games and menu are built, so they can reach this canvas
		// through Util.
		Util.pMC = this;
		sound = new _Sound(MGraphics.m_activity);
		sound.Sound_init(this);
		g_mgPuz = new minigamepuzzle(this);
		g_mgPush = new minigamepush(this);
		g_mgGun = new minigamegun(this);
		// g_menu must exist before startClet, which writes its menu mode fields.
		g_menu = new menu(this);
		// The screen image has to exist before the MGraphics that wraps it, and the font is set
		// only once that graphics object exists.
		Util.g_ScreenImg = Image.createImage(Util.g_dw,Util.g_dh);
		Util.g_g = new MGraphics(Util.g_ScreenImg);
		Util.g_TimeStopImg = Image.createImage(Util.g_dw,Util.g_dh);

		Util.g_TimStpGrp = new MGraphics(Util.g_TimeStopImg);
		g_Font = Font.getFont(1, 2, 3);
		Util.g_g.setFont(g_Font);
		// initVar fills the object arrays before startClet runs the loaders.
		initVar();
		startClet();
	}

	void initVar()
	{
		// The third argument equals the array index, 0 to 6.
		CashItem[0] = new C_CashItem(2280,3000,0, 13,"内存卡","9000534021");
		CashItem[1] = new C_CashItem(2281,1000,1, 10,"金币包(1000G)","9000534018");
		CashItem[2] = new C_CashItem(2282,2000,2, 11,"金币包(4000G)","9000534020");
		CashItem[3] = new C_CashItem(2283,4000,3, 12,"金币包(10000G)","9000534022");
		CashItem[4] = new C_CashItem(2284,1000,4, 8,"无限胶卷","9000534018");
		CashItem[5] = new C_CashItem(2285,1000,5, 9,"2个相册","9000534018");
		CashItem[6] = new C_CashItem(2286,1000,6, 0,"隐藏CG 探索器","9000534018");

		for(int i = 0 ; i < 250 ; i++)
		{
			// Loop bounds here must match the array sizes in the field declarations; any slot left
			// unfilled stays null.
			g_Character_Info[i][0] = new Character();
			g_Character_Info[i][1] = new Character();
		}

		for(int i = 0 ; i < 5 ; i++)
		{
			g_MoveMenu[i] = new Movemenu();
			g_TalkMenu[i] = new Talkmenu();
		}

		for(int i = 0 ; i < 100 ; i++)
			g_itemdb[i] = new Item();
		for(int i = 0 ; i < 3 ; i++)
			g_AlbumInfo[i] = new AlbumInfo();

		for(int i = 0 ; i < 300 ; i++)
			g_script[i] = new Script();
		for(int i = 0 ; i < 256 ; i++)
			g_menuscript[i] = new Script();

		for(int i = 0 ; i< 25 ; i++)
			g_Character[i] = new Char_Param();
	}

	void startClet()
	{
		g_aniFrame = 0;
		g_drawTick = 0;
		g_nGameMode = -1;
		g_nNextGameMode = -1;
		g_nPlayMode = -1;
		g_nNextPlayMode = -1;
		g_nMode = -1;
		g_nNextMode = -1;
		g_menu.g_nMenuMode = -1;
		g_menu.g_nNextMenuMode = -1;
		g_nPopup = 0;
		g_nMessage = 0;
		g_bLoad = false;

		g_bTouch = false;
		g_touch_x = 0;
		g_touch_y = 0;

		g_touch_ani_frame = 0;
		g_touch_ani_x = 0;
		g_touch_ani_y = 0;

		g_bSelectTalk = false;
		g_nDrawSiyeon = 0;

		g_albumStart = 95;

		loadOption();

		loadItemDB();

		Util.szLoadFont();

		loadParam();
		loadCash();
		Util.szLoadRes("button.res",g_imgButton);
		g_imgTouch = Util.szCreateImage("res/touch.png");

		// Every mode starts at -1, and the mode becomes 1 only after all loading above has
		// finished.
		g_nMode = _G.MODE_LOGO;

	}

	protected void keyPressed(int key)
	{
		// All keys are dropped while a transition is active.
		if(g_nTransType > 0)return;

		// Checked before the g_nChangeFrame guard, so key -5 advances day-change frame 20 to 21
		// even while a change frame is running.
		if(g_nDayChangeFrame == 20 && key == -5)
			g_nDayChangeFrame++;

		if(g_nChangeFrame > 0) return;

		handleGame(key);
	}

	protected void keyReleased(int key)
	{
	}

	@Override
	public  void pointerPressed(int x,int y)
	{
		// The touch animation starts on every press, whichever branch handles it.
		g_touch_ani_frame = 1;
		g_touch_ani_x = x;
		g_touch_ani_y = y;

		// popup 15 takes drag scrolling inside its list area
		if(g_nPopup == 15 && Util.szPtInRect(x, y, 45, 94, 195, 212))
		{
			g_bTouch = true;
			g_touch_x = x;
			g_touch_y = y;
		}
		else
			TouchGame(x,y);
	}

	@Override
	public void  pointerReleased(int x,int y)
	{
		// Only a press taken by popup 15 reaches TouchGame here; other presses were already
		// handled on press.
		if(g_bTouch)
		{
			g_bTouch = false;
			g_touch_x = 0;
			g_touch_y = 0;

			TouchGame(x,y);
		}
	}

	protected void pointerDragged(int x,int y)
	{
		// Leaving the band x 1..238, y 1..318 drops the drag, so the later release will not call
		// TouchGame.
		if(x < 1 || x > 238 || y < 1 || y> 318)
		{
			g_bTouch = false;
			g_touch_x = 0;
			g_touch_y = 0;
		}

		if(g_bTouch && g_nPopup ==15)
		{
			// Scroll direction flips with where the drag began. Start y=100, drag to 115: 100-115
			// = -15, so inside sends -1 and outside sends -2, and g_touch_y moves to 115.
			if(Util.szPtInRect(g_touch_x, g_touch_y, 45, 0, 185, 320))
			{
				// Each step of more than 10 px sends one scroll and resets the reference, so a
				// long drag scrolls once per 10+ px.
				if(g_touch_y - y < -10)
				{
					g_touch_y = y;
					g_menu.KeyPressPopup(-1);
				}
				else if(g_touch_y - y > 10)
				{
					g_touch_y = y;
					g_menu.KeyPressPopup(-2);
				}
			}
			else
			{
				if(g_touch_y - y < -10)
				{
					g_touch_y = y;
					g_menu.KeyPressPopup(-2);
				}
				else if(g_touch_y - y > 10)
				{
					g_touch_y = y;
					g_menu.KeyPressPopup(-1);
				}
			}
		}		
	}

	public void showNotify()
	{
		// Only a looping sound is restarted when the app comes back; a one-shot sound stays
		// stopped.
		if(_Sound.g_bLoop)
			_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], _Sound.g_bLoop, 1);
	}

	public void hideNotify()
	{
		_Sound.szStopSound();
	}

	public void run()
	{
		while(true)
		{
			{
				g_NowSpeed = g_option.speed;

				// Sleeps out the rest of g_option.speed since the last tick: with speed 100 and 30
				// ms gone, it sleeps 70. A negative or overrun dTime sleeps 1 ms so the loop still
				// yields.
				dTime = (int) (System.currentTimeMillis() - g_NowTime);
				try
				{
					if(dTime >= 0 && dTime < g_NowSpeed)
						Thread.sleep(g_NowSpeed - dTime);
					else
						Thread.sleep(1);
				}catch(Exception e){e.printStackTrace();}
				g_NowTime = System.currentTimeMillis();
			}
		}
	}

	void drawExit()
	{
		Util.szDrawImage(g_imgPopups[0],
					Util.g_hw - g_imgPopups[0].getWidth()/2,
					Util.g_hh/2 - g_imgPopups[0].getHeight()/2);

		Util.szDrawString("是否退出游戏?", Util.g_hw, Util.g_hh/2-30, 2);
		Util.szDrawImage(g_imgButtons[0],
					Util.g_hw - g_imgButtons[0].getWidth() -3,
					Util.g_hh/2 - g_imgButtons[0].getHeight()/2 + 40);
		Util.szDrawImage(g_imgButtons[1],
					Util.g_hw + 3,
					Util.g_hh/2 - g_imgButtons[1].getHeight()/2 + 40);
	}

	static public int g_nMessage;
	static public int g_nMode,g_nNextMode;
	static public int g_nPopup;
	public static Graphics theApp;

	/**
	 * Integer division, so the result truncates.
	 */
	int playMenu_w = 93 / GlobalClass.cs;
	int playMenu_h = 54 / GlobalClass.cs;

	int playMenu_w1 = 104 / GlobalClass.cs;
	int playMenu_h1 = 60 / GlobalClass.cs;

	int ui_1_h = 30;
	int ui_2_h = 40;

	int g_lineSpace = 3;

	public Graphics gMain;
	public _Sound sound;
	int g_gameState;
	int mFontW = 12;
	int mFontH = 12;
	long g_NowTime = 0;
	int g_NowSpeed = 100;
	int dTime = 0;
	int g_aniFrame;
	int g_drawTick;
	int g_fontW,g_fontH;
	short g_film;
	short g_nPlayCur, g_PushitemNum[] = new short[9], g_GoldSearch[] = new short[2];
	int g_LoveValue[] = new int[5], g_itemSlot[] = new int[100], g_KeepMapNumber1, g_KeepMapNumber2, g_CgFrame = 0;
	int g_nScreenTrans, g_nTransType, g_nTransNum;
	Image[] g_imgLogo = new Image[3], g_imgMainMenu = new Image[_G.MAX_MAINMENU_IMG_NUM], g_imgCharacter = new Image[_G.MAX_CHAR_IMG_NUM],
	g_imgMiniGun = new Image[_G.MAX_MINIGUN_IMG_NUM], g_imgMiniPuzzle = new Image[_G.MAX_MINI_PUZZLE_IMG_NUM], g_imgMiniPush = new Image[_G.MAX_MINIPUSH_IMG_NUM], g_imgCg_Thumb = new Image[_G.MAX_CG_THUMB_IMG_NUM],
	g_imgPopup = new Image[_G.MAX_POPUP_IMG_NUM], g_imgGallery = new Image[_G.MAX_GALLERY_IMG_NUM], g_imgEtc = new Image[_G.MAX_ETC_IMG_NUM], g_imgPage = new Image[_G.MAX_PAGE_IMG_NUM],
	g_imgOst = new Image[_G.MAX_OST_IMG_NUM], g_imgItemB = new Image[_G.MAX_ITEM_B_IMG_NUM], g_imgItemS = new Image[_G.MAX_ITEM_S_IMG_NUM], g_imgItemMenu = new Image[_G.MAX_ITEM_MENU_IMG_NUM],
	g_imgUi = new Image[_G.MAX_UI_IMG_NUM], g_imgMusicVideo = new Image[_G.MAX_MUSIC_VIDEO_IMG_NUM], g_imgConfig = new Image[_G.MAX_CONFIG_IMG_NUM], g_imgInfo = new Image[_G.MAX_INFO_IMG_NUM],
	g_imgItem_Shop = new Image[_G.MAX_ITEM_SHOP_IMG_NUM], g_imgPlayMenu = new Image[_G.MAX_PLAY_MENU_IMG_NUM], g_imgDay = new Image[5], g_imgDayChange = new Image[_G.MAX_DAYCHANGE_IMG_NUM],
	g_imgButton = new Image[_G.MAX_BUTTON_IMG_NUM], g_imgTitle = new Image[_G.MAX_TITLE_IMG_NUM], g_imgAlbum = new Image[_G.MAX_ALBUM_IMG_NUM], g_imgSearch = new Image[_G.MAX_SEARCH_IMG_NUM],
	g_imgPopups = new Image[1], g_imgButtons = new Image[2], g_imgItemView = new Image[2], g_imgMap = new Image[_G.MAX_MAP_IMG_NUM];
	Image g_GCg,g_CgThumb,g_GCg_Hidden[] = new Image[_G.MAX_CG_HIDDEN_IMG_NUM];
	Image g_imgPcg, g_imgTouch, g_imgMvCg, g_imgExper;
	AlbumInfo g_AlbumInfo[] = new AlbumInfo[3];
	int g_nDayChangeFrame,g_nChangeType, g_nChangeFrame,g_resSize;
	byte g_bLoadImg[] = new byte[112];
	int g_albumStart;
	boolean g_bLoad;
	boolean g_bTouch;
	int g_touch_x,g_touch_y;

	int g_touch_ani_frame,g_touch_ani_x,g_touch_ani_y;
	int g_nDrawSiyeon;

	int g_nPlayPopup;
	int g_nGameMode,g_nPlayMode;
	int g_nNextGameMode,g_nNextPlayMode;
	int g_nMiniMode;
	int g_NextChapter;
	int g_netState;
	short g_ItemViewFrame;

	Cursor g_cursor = new Cursor(),g_nMiniCursor = new Cursor(),g_nGalleryCursor = new Cursor(),g_nPlayCursor = new Cursor(),g_nPlayCursor2 = new Cursor();
	boolean g_bAutodial, g_bSkip,g_bSkipReady;
	boolean g_bJungLim, g_bSelectTalk;
	Option g_option = new Option();
	boolean g_bUseZiku = true;
	int g_CheckLock;
	boolean g_bSms;

	Char_Param g_Character[] = new Char_Param[_G.MAX_CHARACTER];
	Character g_Character_Info[][] = new Character[_G.MAX_CHAPTER][2];
	minigamepuzzle g_mgPuz;
	minigamepush g_mgPush;
	minigamegun g_mgGun;

	public menu g_menu;

	int g_nDialogLine, g_nDialogFrame;
	int g_angle=0,g_alpha=100;
	boolean g_bLU9400 = false;
	int g_ret1,g_ret2;
	int g_size = 0;

	int g_StopFrame = 0,g_nMapColor = 0,g_nCharColor = 0,g_nPrevCharColor = 0;

	int g_zoom;
	short g_white,g_whiteframe;

	int g_nMapEfct = 0 ,g_nMapPEfect = 0;

	CashInven g_CashInven = new CashInven();

	short FlagList[] = new short[750], g_Flag[] = new short[30], g_TalkFlag[] = new short[250], g_StopFlag[] = new short[250], g_FileCheck[] = new short[20];
	Movemenu g_MoveMenu[] = new Movemenu[5];
	Talkmenu g_TalkMenu[] = new Talkmenu[5];
	Item g_itemdb[] = new Item[100];
	Script g_script[] = new Script[300], g_menuscript[] = new Script[256];
	Event g_event = new Event(), g_menuevent = new Event();
	MV g_nMv_Info = new MV();
	int g_nTouch[] = new int[9];

	C_CashItem CashItem[] = new C_CashItem[_G.MAX_CASH_ITEM];
	// description lines of each cash item, two layouts of two lines each
	String g_CashDial[][] = {
		{"效果:无限胶卷 + 2个相册 ", "+ 金币包(4000G)", "效果:无限胶卷 +", "2个相册 + 金币 包(4000G)"},
		{"效果:金币 1000G 充值", "", "效果:金币 1000G ", "充值"},
		{"效果:金币 4000G 充值", "", "效果:金币 4000G ", "充值"},
		{"效果:金币 10000G 充值", "", "效果:金币 10000G ", "充值"},
		{"效果:使用相机时 ", "胶卷无限", "效果:使用相机时 ", "胶卷无限"},
		{"效果:相册的储存空间", "增加2倍", "效果:相册的储存空间 ", "增加2倍"},
		{"效果:探索时表示隐藏 CG ", "的位置", "效果:探索时表示 ", "隐藏 CG的位置"},
		{"", "", "", ""}};
	int cursor = 0;
	boolean ExitMenu = false;
	boolean BackMenu = false;

	class Item
	{
		String name;
		short info1;
		short info2;
		short num;
		short iconnum;
		short use1, use2;
	}

	class C_CashItem
	{
		int contentsid;
		int price;
		int itemid;
		int icon;
		String name;
		String pid;

		public C_CashItem(int contentsId,int itemPrice, int itemId,int iconId,String itemName,String productId)
		{
			contentsid = contentsId;
			price = itemPrice;
			itemid = itemId;
			icon = iconId;
			name = itemName;
			pid = productId;
		}
	}

	class Option
	{
		short speed;
		short dial_speed;
		short regist;
		short temp;
		short exper;
		short vib;
		short sound;
	}

	class Movemenu
	{
		short startdialog;
		String spot;
		short evnum;
	}

	class Talkmenu
	{
		short startdialog;
		String spot;
		short startdialog2;
		public void Talkmenu_init(int val)
		{
			// spot is always cleared, whatever val is.
			spot = null;
			startdialog = (short) val;
			startdialog2 = (short) val;
		}
	}

	class Event
	{
		short eventNo;
		short flagNo;
		short year;
		short month;
		short day;
		short param1;
		short map;
		short timemap;
		short start;
		
		/**
		 * Every field is set to val, including sound1, sound2 and count, which are declared after
		 * this method.
		 */
		public void Event_init(int val)
		{
			eventNo = (short) val;
			flagNo = (short) val;
			year = (short) val;
			month = (short) val;
			day = (short) val;
			param1 = (short) val;
			map = (short) val;
			timemap = (short) val;
			sound1 = (short) val;
			sound2 = (short) val;
			start = (short) val;
			count = (short) val;
		}
		short sound1;
		short sound2;
		short count;
	}

	class Script
	{
		short action;
		short param1;
		short param2;
		short param3;
		short param4;
		short param5;
		short param6;
		short param7;

		public void Script_init(int val)
		{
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
		 * Copies field by field, so the target keeps its own object rather than sharing src.
		 */
		public void Script_copy(Script src)
		{
			action = src.action;
			param1 = src.param1;
			param2 = src.param2;
			param3 = src.param3;
			param4 = src.param4;
			param5 = src.param5;
			param6 = src.param6;
			param7 = src.param7;
		}
	}

	class MV
	{
		short scene;
		short speed;
		short frame;
		short cg_num[] = new short[10];
		short bgm;

		public void MV_init(int val)
		{
			Util.Memset(cg_num, val, 10);
			bgm = (short) val;
			speed = (short) val;
			frame = (short) val;
			scene = (short) val;
		}
	}

	class NextDay
	{
		short year;
		short month;
		short day;		
	}

	class Char_Param
	{
		int width;
		int height;
		int center;
		int width2;
		int center2;
		int face_x;
		int face_y;
		int face_w;
		int face_h;
		int emo1_x;
		int emo1_y;
		int emo2_x;
		int emo2_y;
		int emo3_x;
		int emo3_y;
		int emo4_x;
		int emo4_y;
		int face2_x;
		int face2_y;
	}

	class CashInven
	{
		int gold;
		short inven[] = new short[20];
		short film;
		short equip;
		byte album;
		short cg[] = new short[36];
		short cg_hidden[] = new short[30];
		short bgm[] = new short[24];
		short minigame[] = new short[3];
		short chapter;
		short buy_list[] = new short[4];
		/**
		 * gold, equip, film, album and chapter always reset to 0; only the arrays take val.
		 */
		public void CashInven_init(int val)
		{
			gold = 0;
			Util.Memset(inven, val, 20);
			equip = 0;
			film = 0;
			album = 0;
			Util.Memset(cg, val, 36);
			Util.Memset(cg_hidden, val, 30);
			Util.Memset(bgm, val, 24);
			Util.Memset(minigame, val, 3);
			chapter = 0;
			Util.Memset(buy_list, val, 4);
		}
	}

	Font g_Font;
	int g_rewindCount,g_rewindMax,g_rewindScript;
	long g_prevtime, g_curtime=0, g_nowtime;
	NextDay g_nextDay = new NextDay(), g_prevDay = new NextDay();

	String sRankBuf;

	String g_str;
	int[] g_nSiyeonEye = new int[3];

	int g_total,page_1 = 0, page_2 = 0, img_h = 0;

    public void paint(Graphics g) {
        try {
            if (ExitMenu) {
                drawExit();
            } else if (BackMenu) {
                g_menu.drawBackMenu();
            } else {
                switch (g_nMode) {
                    // Mode 1 only schedules the switch to the menu with the title screen. The
                    // switch happens later in this same frame.
                    case _G.MODE_LOGO:
                        g_nNextMode = _G.MODE_MENU;
                        g_menu.g_nMenuMode = _G.MENU_TITLE;
                        break;
                    case _G.MODE_MENU:
                        if (g_menu.g_nMenuMode == _G.MENU_MAIN) {
                            g_menu.drawMainmenu();
                            g_menu.procMainMenu();
                            if (g_bSkip) {
                                g_menu.drawTitleFade();
                            }
                        } else if (g_menu.g_nMenuMode == _G.MENU_TITLE) {
                            g_menu.drawTitle();
                            if (g_bSkip) {
                                g_menu.drawTitleFade();
                            }
                        } else if (g_menu.g_nMenuMode == _G.MENU_OST) {
                            drawOst();
                        } else if (g_menu.g_nMenuMode == _G.MENU_GALLERY) {
                            drawGallery();
                        } else if (g_menu.g_nMenuMode == _G.MENU_MUSIC_VIDEO) {
                            drawMusicVideo();
                            if (g_nGalleryCursor.frame == 1) {
                                procMvPlay();
                            }

                        }
                        break;
                    case _G.MODE_GAME:
                        if (g_nGameMode == _G.GAME_PLAY) {
                            // The script advances only when no rewind, transition or chapter
                            // change is running, and the play mode and cursor page are one of the
                            // listed combinations. Every other overlay keeps the script paused
                            // while it is shown.
                            if (g_rewindCount == 0
                                    && g_nTransType == 0
                                    && g_nChangeFrame == 0
                                    && (g_nPlayMode == 0 || (g_nPlayMode == 2 && g_nPlayCursor2.page == 1)
                                    || (g_nPlayMode == 4) || (g_nPlayMode == 5)
                                    || (g_nPlayMode == 6 && (g_nPlayCursor.page == 0
                                    || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3))
                                    || (g_nPlayMode == 3 && g_nPlayCursor2.page == 2)
                                    || (g_nPlayMode == 8 && g_nPlayCursor.page == 1)
									|| (g_nPlayMode == 7 && g_nPlayCursor2.page == 3)))
                                playScript();

                            drawPlay();
                            if (g_nPlayMode == 1) {
                                drawPlayMenu();
                            } else if (g_nPlayMode == 2) {
                                drawSearch();
                            } else if (g_nPlayMode == 3) {
                                drawItemMenu();
                            } else if (g_nPlayMode == 6 && g_nPlayCursor.page == 1) {
                                drawTimeStop();
                            } else if (g_nPlayMode == 7
                                    && (g_nPlayCursor2.page < 3 || g_nPlayCursor2.page == 4)) {
                                drawAlbum();
                            } else if (g_nPlayMode == 8) {
                                drawMiniGame();
                            }
							if (g_ItemViewFrame > 0) {
								// The item panel slides 40 px per frame, and the icon is centred
								// 34 px into it. For example, frame 1 puts the panel at x 163 and
								// the icon's centre at x 199.
								int w = Util.szGetImgWidth(g_imgItemView[1]);
								int h = Util.szGetImgHeight(g_imgItemView[1]);
								Util.szDrawImage(g_imgItemView[0],
										203 - g_ItemViewFrame * 40, 102);
								Util.szDrawImage(g_imgItemView[1],
										205 - g_ItemViewFrame * 40 + 34 - w / 2,
										138 - h / 2);
							}
                            if (g_nPlayPopup > 0) {
                                drawPlayPopup();
                            }
                            if (g_bSelectTalk) {
                                drawSelectTalk();
                            }
                        } else if (g_nGameMode == _G.GAME_MINIGAME_GUN) {
                            g_mgGun.procMiniGun();
                            g_mgGun.drawMiniGun();
                        } else if (g_nGameMode == _G.GAME_MINIGAME_PUZZLE) {
                            g_mgPuz.drawMiniPuzzle();
                        } else if (g_nGameMode == _G.GAME_MINIGAME_PUSH) {
                            g_mgPush.procMiniPush();
                            g_mgPush.drawMiniPush();
                        }
                        break;
                    case _G.MODE_ENDING:
                        g_menu.drawEnding();
                        break;
                }

                if (g_nChangeFrame > 0) {
                    drawChapChange((short) g_nChangeType, (short) g_nChangeFrame);
                }
                if (g_nPopup > 0) {
                    g_menu.drawPopup();
                }
                if (g_nMessage > 0) {
                    g_menu.drawMessage();
                    // While a message is shown, the animation flag flips between 0 and 1 on every
                    // frame.
                    if (g_menu.g_messageAni == 0)
                        g_menu.g_messageAni = 1;
                    else if (g_menu.g_messageAni == 1)
                        g_menu.g_messageAni = 0;
                }

                g_menu.drawButton();

                if (g_nTransType > 0 && !g_bSkip)
                    drawScreenFade();
                // A value above -1 means a mode change is pending. It is applied after the whole
                // frame has drawn.
                if (g_nNextMode > -1)
                    SetNextMode();
                // Each painted frame counts g_Resume down while g_sndOrder is 2, and the current
                // track restarts when it reaches zero.
                if (_Sound.g_sndOrder == 2) {
                    if (_Sound.g_Resume > 0) {
                        _Sound.g_Resume--;
                        if (_Sound.g_Resume == 0)
                            _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
                    }
                }
                // The touch ripple draws frames 1 to 5 from a strip of 31x31 cells, centred on the
                // touch point (hence the offset of 15). The strip offset is frame*31, so cell 0 is
                // never drawn. After frame 5 it resets and stops.
                if (g_touch_ani_frame > 0) {
                    Util.BitBltN(g_imgTouch, g_touch_ani_x - 15, g_touch_ani_y - 15, g_touch_ani_frame * 31, 0, 31, 31);
                    g_touch_ani_frame++;
                    if (g_touch_ani_frame > 5) {
                        g_touch_ani_frame = 0;
                        g_touch_ani_x = g_touch_ani_y = 0;
                    }
                }
            }
            // Everything above draws into Util.g_ScreenImg, and it reaches the screen only here.
            // An exception anywhere in the frame skips this blit, so the previous frame stays
            // visible.
            g.drawImage(Util.g_ScreenImg, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void Exit_KeyPress(int keycode) {
        switch (keycode) {
            case -5:

                // Cursor 0 quits. Any other value closes the exit screen and releases its button
                // and popup images.
                if (cursor == 0) {
                    MGraphics.Quit();
                } else {
                    ExitMenu = false;
                    cursor = 0;
                    g_imgButtons[0] = null;
                    g_imgButtons[1] = null;

                    g_imgPopups[0] = null;
                }
                break;

            default:
                break;
        }
    }

    void Exit_TouchPress(int x, int y) {
        // There are two buttons the size of g_imgButtons[0], one on each side of the horizontal
        // centre with a 3 px gap, both centred vertically on g_hh/2 + 40. The left one selects
        // cursor 0 (quit) and the right one selects cursor 1 (stay). The button images must be
        // loaded while ExitMenu is true.
        if (Util.szPtInRect(x, y, Util.g_hw - g_imgButtons[0].getWidth() - 3,
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40, Util.g_hw - 3,
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40
                        + g_imgButtons[0].getHeight())) {
            cursor = 0;
            Exit_KeyPress(-5);
        } else if (Util.szPtInRect(x, y, Util.g_hw + 3,
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40, Util.g_hw
                        + 3 + g_imgButtons[0].getWidth(),
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40
                        + g_imgButtons[0].getHeight())) {
            cursor = 1;
            Exit_KeyPress(-5);
        }
    }

    void handleGame(int keycode) {
        // number keys are remapped to the directional / select keys
        if (g_nMode != _G.MODE_GAME || (g_nMode == _G.MODE_GAME && g_nGameMode != _G.GAME_MINIGAME_GUN)) {
            if (keycode == _G.KEY_2) {
                handleGame(_G.KEY_UP);
                return;
            }
            if (keycode == _G.KEY_4) {
                handleGame(_G.KEY_LEFT);
                return;
            }
            if (keycode == _G.KEY_5) {
                handleGame(_G.KEY_SELECT);
                return;
            }
            if (keycode == _G.KEY_6) {
                handleGame(_G.KEY_RIGHT);
                return;
            }
            if (keycode == _G.KEY_8) {
                handleGame(_G.KEY_DOWN);
                return;
            }
            if (keycode == _G.KEY_0) {
                handleGame(_G.KEY_CLEAR);
                return;
            }
        }
        // Key input goes, in priority order, to the exit confirmation, then a message, then a
        // popup, then the current mode.
        if (ExitMenu) {
            Exit_KeyPress(keycode);
        } else if (g_nMessage != 0) {
            g_menu.KeyPressMessage(keycode);
        } else if (g_nPopup > 0) {
            g_menu.KeyPressPopup(keycode);
        } else {
            switch (g_nMode) {
                case _G.MODE_MENU:
                    g_menu.Menu_KeyPress(keycode);
                    break;
                case _G.MODE_GAME:
                    Game_KeyPress(keycode);
                    break;
            }
        }
    }

    void TouchGame(int x, int y) {
        // Touch input goes, in priority order, to the exit confirmation, then the back menu, then
        // a message, then a popup, then the current mode.
        if (ExitMenu) {
            Exit_TouchPress(x, y);
        } else if (BackMenu) {
            g_menu.TouchPressBackMenu(x, y);
        } else if (g_nMessage != 0) {
            g_menu.TouchPressMessage(x, y);
        } else if (g_nPopup > 0) {
            g_menu.TouchPressPopup(x, y);
        } else {
            switch (g_nMode) {
                case _G.MODE_MENU:
                    g_menu.Menu_TouchPress(x, y);
                    break;
                case _G.MODE_GAME:
                    Game_TouchPress(x, y);
                    break;
            }
        }
    }

    void loadOption() {
        // missing file: defaults are set and written back
        byte[] opsave = FILE.FileRead("Secret2.cfg");
        if (opsave == null) {
            g_option.vib = 1;
            g_option.speed = 50;
            g_option.dial_speed = 0;
            g_option.regist = 0;
            g_option.exper = 0;
            g_option.temp = 0;
            // Defaults are written at once, so the file exists on the next launch.
            saveOption();
        } else {
            // Offset 0 holds the sound volume written by saveOption. It is not read back here,
            // because the volume is taken from the sound object below.
            g_option.vib = Util.szByteToShort(opsave, 2);
            g_option.speed = Util.szByteToShort(opsave, 4);
            g_option.dial_speed = Util.szByteToShort(opsave, 6);
            g_option.regist = Util.szByteToShort(opsave, 8);
            g_option.exper = Util.szByteToShort(opsave, 10);
            g_option.temp = Util.szByteToShort(opsave, 12);
        }
        opsave = null;

        // The volume always comes from the sound object and overrides any stored value, including
        // the defaults branch.
        g_option.sound = (short) sound.getVolume();
    }

    void saveOption() {

        byte[] opsave = new byte[14];

        Util.szShortToBytes(opsave, 0, g_option.sound);
        Util.szShortToBytes(opsave, 2, g_option.vib);
        Util.szShortToBytes(opsave, 4, g_option.speed);
        Util.szShortToBytes(opsave, 6, g_option.dial_speed);
        Util.szShortToBytes(opsave, 8, g_option.regist);
        Util.szShortToBytes(opsave, 10, g_option.exper);
        Util.szShortToBytes(opsave, 12, g_option.temp);
        FILE.FileWrite("Secret2.cfg", opsave);
        opsave = null;
    }

    void loadCash() {
        byte[] cashsave = FILE.FileRead("Secret2_c.sav");

        if (cashsave != null) {
            int pos = 0;
            int i = 0;
            g_CashInven.gold = Util.szByteToInt(cashsave, pos);
            pos += 4;
            g_CashInven.equip = Util.szByteToShort(cashsave, pos);
            pos += 2;
            g_CashInven.film = Util.szByteToShort(cashsave, pos);
            pos += 2;
            g_CashInven.album = cashsave[pos];
            pos += 1;
            g_CashInven.chapter = Util.szByteToShort(cashsave, pos);
            pos += 2;
            for (i = 0; i < 20; i++) {
                g_CashInven.inven[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos += i * 2;
            for (i = 0; i < 36; i++) {
                g_CashInven.cg[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 30; i++) {
                g_CashInven.cg_hidden[i] = Util
                        .szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 24; i++) {
                g_CashInven.bgm[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 3; i++) {
                g_CashInven.minigame[i] = Util.szByteToShort(cashsave,
                        i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 4; i++) {
                g_CashInven.buy_list[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
        } else {
            g_CashInven.CashInven_init(-1);
            g_CashInven.gold = 5000;
            g_CashInven.film = 0;
            g_CashInven.album = 0;
            g_CashInven.chapter = 0;
            // The defaults are written at once, so a fresh install starts with this gold from then
            // on.
            saveCash();
        }
        cashsave = null;
    }

    void saveCash() {
        int pos = 0;
        int i = 0;
        // The cash file is exactly 245 bytes: gold (4), equip (2), film (2), album (1), chapter
        // (2) = 11, then shorts for inven 20, cg 36, cg_hidden 30, bgm 24, minigame 3 and buy_list
        // 4, which is 117 shorts = 234 bytes. Any new field must change this size and loadCash, in
        // the same order.
        byte[] cashsave = new byte[245];
        Util.szIntToBytes(cashsave, pos, g_CashInven.gold);
        pos += 4;
        Util.szShortToBytes(cashsave, pos, g_CashInven.equip);
        pos += 2;
        Util.szShortToBytes(cashsave, pos, g_CashInven.film);
        pos += 2;
        cashsave[pos] = g_CashInven.album;
        pos += 1;
        Util.szShortToBytes(cashsave, pos, g_CashInven.chapter);
        pos += 2;
        for (i = 0; i < 20; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos, g_CashInven.inven[i]);
        }
        pos += i * 2;
        for (i = 0; i < 36; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos, g_CashInven.cg[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 30; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos,
                    g_CashInven.cg_hidden[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 24; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos, g_CashInven.bgm[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 3; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos,
                    g_CashInven.minigame[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 4; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos,
                    g_CashInven.buy_list[i]);
        }
        pos = pos + i * 2;
        FILE.FileWrite("Secret2_c.sav", cashsave);
        cashsave = null;
    }

    /// nSlot : 99 and 98 are the temporary save files
    void saveGame(int nSlot) {
        SaveParam g_SaveParam = new SaveParam();
        // The buffer must hold everything SaveParam.DataToByte writes.
        byte[] bsave = new byte[17086];
        int[] H = new int[1];
        int[] MM = new int[1];
        int[] S = new int[1];

        // A pending resume countdown is cancelled and looping is forced on, so the snapshot
        // records a looping track. The countdown in paint will not restart the sound after this.
        if (_Sound.g_Resume > 0) {
            _Sound.g_Resume = 0;
            _Sound.g_bLoop = true;
        }
        Util.GetToDay(H, MM, S);

        for (int i = 0; i < 250; i++) {
            g_SaveParam.character[i][0].Character_copy(g_Character_Info[i][0]);
            g_SaveParam.character[i][1].Character_copy(g_Character_Info[i][1]);
        }
        g_SaveParam.eventNo = g_event.eventNo;
        g_SaveParam.menueventNo = g_menuevent.eventNo;
        System.arraycopy(g_Flag, 0, g_SaveParam.flag, 0, 30);
        System.arraycopy(FlagList, 0, g_SaveParam.flaglist, 0,
                750);
        System.arraycopy(g_TalkFlag, 0, g_SaveParam.talkflag, 0,
                250);
        System.arraycopy(g_StopFlag, 0, g_SaveParam.stopflag, 0,
                250);
        g_SaveParam.nowscript = Util.g_NowScript;

        System.arraycopy(g_itemSlot, 0, g_SaveParam.itemslot, 0, 100);

        System.arraycopy(g_LoveValue, 0, g_SaveParam.lovevalue, 0,
                5);
        g_SaveParam.playmode = g_nPlayMode;
        g_SaveParam.playsound = _Sound.g_PlaySound;
        g_SaveParam.soundloop = _Sound.g_bLoop;
        g_SaveParam.mapnumber1 = g_KeepMapNumber1;
        g_SaveParam.mapnumber2 = g_KeepMapNumber2;
        g_SaveParam.mapefct = g_nMapEfct;
        g_SaveParam.mappefct = g_nMapPEfect;
        g_SaveParam.mapcolor = g_nMapColor;
        g_SaveParam.charcolor = g_nCharColor;

        g_SaveParam.rewindcount = g_rewindCount;
        // When the current script's action is 3 or less, the saved rewind limit is one below the
        // live g_rewindMax. loadGame restores the stored value unchanged, so this adjustment
        // happens only here.
        if (g_script[Util.g_NowScript].action <= 3) {
            g_SaveParam.rewindmax = g_rewindMax - 1;
        } else {
            g_SaveParam.rewindmax = g_rewindMax;
        }
        g_SaveParam.hour = H[0];
        g_SaveParam.minute = MM[0];
        g_SaveParam.second = S[0];
        g_SaveParam.siyeon = g_nDrawSiyeon;
        System.arraycopy(g_PushitemNum, 0, g_SaveParam.pushitemnum, 0, 9);
        g_SaveParam.film = g_CashInven.film;
        g_SaveParam.playcursor.Cursor_copy(g_nPlayCursor);
        g_SaveParam.bskip = g_bSkipReady;
        g_SaveParam.white = g_white;
        g_SaveParam.whiteframe = g_whiteframe;
        g_SaveParam.DataToByte(bsave, 0);
        String buf;
        // Slots 99 and 98 map to the temporary files. loadGame must use exactly this name mapping,
        // or saves will not be found.
        if (nSlot == 99) {
            buf = "Secret2_temp.sav";
        } else if (nSlot == 98) {
            buf = "Secret2_temp2.sav";
        } else {
            buf = "Secret2_" + nSlot + ".sav";
        }
        FILE.FileWrite(buf, bsave);
        bsave = null;
        // Every game save also rewrites the cash file, so purchases and unlocks stay in step with
        // the slot.
        saveCash();
    }

    void loadGame(int nSlot) {
        g_bLoad = true;
        SaveParam g_SaveParam = new SaveParam();
        int i;
        String buf;
        if (nSlot == 99) {
            buf = "Secret2_temp.sav";
        } else if (nSlot == 98) {
            buf = "Secret2_temp2.sav";
        } else {
            buf = "Secret2_" + nSlot + ".sav";
        }
        byte[] bsave = FILE.FileRead(buf);
        // If the slot file is missing, no game state changes, but g_bLoad has already been set.
        if (bsave == null) {
            return;
        }

        g_SaveParam.ByteToData(bsave, 0);
        bsave = null;

        for (i = 0; i < 250; i++) {
            g_Character_Info[i][0].Character_copy(g_SaveParam.character[i][0]);
            g_Character_Info[i][1].Character_copy(g_SaveParam.character[i][1]);
        }

        g_event.eventNo = g_SaveParam.eventNo;
        g_menuevent.eventNo = g_SaveParam.menueventNo;

        System.arraycopy(g_SaveParam.flag, 0, g_Flag, 0, 30);
        System.arraycopy(g_SaveParam.flaglist, 0, FlagList, 0,
                750);

        System.arraycopy(g_SaveParam.talkflag, 0, g_TalkFlag, 0,
                250);
        System.arraycopy(g_SaveParam.stopflag, 0, g_StopFlag, 0,
                250);
        Util.g_NowScript = g_SaveParam.nowscript;

        System.arraycopy(g_SaveParam.itemslot, 0, g_itemSlot, 0, 100);

        System.arraycopy(g_SaveParam.lovevalue, 0, g_LoveValue, 0,
                5);
        g_nPlayMode = g_SaveParam.playmode;
        _Sound.g_PlaySound = g_SaveParam.playsound;
        _Sound.g_bLoop = g_SaveParam.soundloop;
        g_KeepMapNumber1 = g_SaveParam.mapnumber1;
        g_KeepMapNumber2 = g_SaveParam.mapnumber2;
        g_nMapEfct = g_SaveParam.mapefct;
        g_nMapPEfect = g_SaveParam.mappefct;
        g_nMapColor = g_SaveParam.mapcolor;
        g_nCharColor = g_SaveParam.charcolor;

        g_rewindCount = g_SaveParam.rewindcount;
        g_rewindMax = g_SaveParam.rewindmax;
        g_nDrawSiyeon = g_SaveParam.siyeon;
        System.arraycopy(g_SaveParam.pushitemnum, 0, g_PushitemNum, 0, 9);
        g_CashInven.film = g_SaveParam.film;
        g_nPlayCursor.Cursor_copy(g_SaveParam.playcursor);
        g_bSkipReady = g_SaveParam.bskip;
        g_white = g_SaveParam.white;
        g_whiteframe = g_SaveParam.whiteframe;
    }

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
		case _G.MODE_LOGO:
			g_drawTick = 0;
			// falls through to the menu release
		case _G.MODE_MENU:
			if (g_menu.g_nMenuMode == _G.MENU_MAIN) {
				Util.releaseImageAll(g_imgMainMenu);
				for (n = 0; n < 25; n++) {
					g_menu.g_Particle[n].Particle_init(0);
				}
				g_aniFrame = 0;
			} else if (g_menu.g_nMenuMode == _G.MENU_TITLE) {
				Util.releaseImageAll(g_imgTitle);
			} else if (g_menu.g_nMenuMode == _G.MENU_OST) {
				Util.releaseImageAll(g_imgPopup);
				Util.releaseImageAll(g_imgOst);
				// Leaving menu modes 4, 5 or 6 opens popup 12, which reloads popup images after
				// the full popup release above.
				SetPopup(12);
			} else if (g_menu.g_nMenuMode == _G.MENU_GALLERY) {
				Util.releaseImageAll(g_imgPopup);
				Util.releaseImageAll(g_imgCg_Thumb);
				Util.releaseImageAll(g_imgGallery);
				Util.releaseImageAll(g_imgPage);
				SetPopup(12);
			} else if (g_menu.g_nMenuMode == _G.MENU_MUSIC_VIDEO) {
				g_imgGallery[2] = null;
				Util.releaseImageAll(g_imgOst);
				Util.releaseImageAll(g_imgPopup);
				Util.releaseImageAll(g_imgCg_Thumb);
				Util.releaseImageAll(g_imgMusicVideo);
				SetPopup(12);
			}
			break;
		case _G.MODE_GAME:
			if (g_nGameMode == _G.GAME_PLAY) {
				releaseEvent();
			} else if (g_nGameMode == _G.GAME_MINIGAME_GUN) {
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
            } else if (g_nGameMode == _G.GAME_MINIGAME_PUZZLE) {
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
            } else if (g_nGameMode == _G.GAME_MINIGAME_PUSH) {
                for( n = 0; n <= 8; n++ ) { g_imgItemB[n] = null; }
                g_imgItemMenu[5] = null;
				Util.releaseImageAll(g_imgMiniPush);
				if (!g_bLoad) {
					SetPopup(13);
				}
			}
			break;
		case _G.MODE_ENDING:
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
		case _G.MODE_MENU:
			if (g_menu.g_nMenuMode == _G.MENU_MAIN) {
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
			} else if (g_menu.g_nMenuMode == _G.MENU_TITLE) {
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

			else if (g_menu.g_nMenuMode == _G.MENU_OST) {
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
			} else if (g_menu.g_nMenuMode == _G.MENU_GALLERY) {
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
			else if (g_menu.g_nMenuMode == _G.MENU_MUSIC_VIDEO) {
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
		case _G.MODE_GAME:
			if (g_nGameMode == _G.GAME_PLAY) {
				// Chapter 999 calls loadGame(99) once before loadChapter runs for the loaded event.
				if(g_NextChapter == 999) {
					loadGame(99);
					g_NextChapter = g_event.eventNo;
				}
				loadChapter(g_event.eventNo);
			} else if (g_nGameMode == _G.GAME_MINIGAME_GUN) {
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
				
			} else if (g_nGameMode == _G.GAME_MINIGAME_PUZZLE) {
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

			} else if (g_nGameMode == _G.GAME_MINIGAME_PUSH) {
				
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
				g_mgPush.g_MiniBar.state = _G.BAR_WAIT;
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
		case _G.MODE_ENDING:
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

		case _G.GAME_PLAY:
			Play_KeyPress(keycode);
			break;
		case _G.GAME_MINIGAME_PUSH:
			g_mgPush.KeyPressMiniPush(keycode);
			break;
		case _G.GAME_MINIGAME_GUN:
			g_mgGun.KeyPressMiniGun(keycode);
			break;
		case _G.GAME_MINIGAME_PUZZLE:
			g_mgPuz.KeyPressMiniPuzzle(keycode);
			break;
		default:
			break;
		}
	}

	void Game_TouchPress(int x, int y) {
		switch (g_nGameMode) {

		case _G.GAME_PLAY:
			Play_TouchPress(x, y);
			break;
		case _G.GAME_MINIGAME_PUSH:
			g_mgPush.TouchPressMiniPush(x, y);
			break;
		case _G.GAME_MINIGAME_GUN:
			g_mgGun.TouchPressMiniGun(x, y);
			break;
		case _G.GAME_MINIGAME_PUZZLE:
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

    //갤러리모드 터치한 곳 처리해주는 곳
	void TouchPressMusicVideo(int x, int y)
	{
		int h = 50;
		// While frame is 1, only the bottom-left button responds.
		if (g_nGalleryCursor.frame == 1) 
		{
			if (Util.szPtInRect(x, y, 0, Util.g_hh-g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressMusicVideo(-7);
		}
		else 
		{
			//하단 버튼 4개
			if (Util.szPtInRect(x, y, 0, Util.g_hh-g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressMusicVideo(-7);
			else if(Util.szPtInRect(x, y, g_menu.button_w, Util.g_hh-g_menu.button_h, g_menu.button_w * 2, Util.g_hh)) KeyPressMusicVideo(42);
			else if(Util.szPtInRect(x, y, g_menu.button_w * 2, Util.g_hh-g_menu.button_h, g_menu.button_w * 3, Util.g_hh)) {KeyPressMusicVideo(35);}
			else if(Util.szPtInRect(x, y, g_menu.button_w * 3, Util.g_hh-g_menu.button_h, g_menu.button_w * 4, Util.g_hh)) KeyPressMusicVideo(-5);
			for(int i=0;i<3;i++)
			{
				//각 줄의 왼쪽/오른쪽 화살표와 본문 영역
				if(Util.szPtInRect(x, y, 2, i*59+71 + h, 20, i*59+89 + h) && g_nGalleryCursor.cursor == i) KeyPressMusicVideo(-3);
				else if(Util.szPtInRect(x, y, 220, i*59+71 + h, 238, i*59+89 + h) && g_nGalleryCursor.cursor == i) KeyPressMusicVideo(-4);
				else if(Util.szPtInRect(x, y, 20, i*59+53 + h, 220, i*59+106 + h))
				{
					if(g_nGalleryCursor.cursor == i){
						if(g_nGalleryCursor.cursor == 0)
							for(int j=0;j<3;j++)
							{
								// Row 0 holds three thumbnails. The first tap moves cursor2, and a
								// second tap on the same one sends -5.
								if(Util.szPtInRect(x, y, j*62+36, 110, j*62+80, 148))
								{
									if(g_nGalleryCursor.cursor2 == j) KeyPressMusicVideo(-5);
									else g_nGalleryCursor.cursor2 = j;
								}
							}
						else KeyPressMusicVideo(-4);
					}
					else
					{
						// Leaving row 1 stops its looping bgm preview. Entering row 1 starts the
						// preview again below.
						if(g_nGalleryCursor.cursor == 1){_Sound.g_bLoop = false; _Sound.szStopSound();}
						
						// Entering a row from below sets g_aniFrame 5, and from above sets 7.
						if(g_nGalleryCursor.cursor> i) g_aniFrame = 5;
						else g_aniFrame = 7;
						g_nGalleryCursor.cursor = i;
						
						
						if(g_nGalleryCursor.cursor==1) {_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);}
					}
				}
			}
		}
	}
	/**
	 * Toggles a CG in the 10-slot play list cg_num, whose filled entries stay packed from slot 0
	 * with -1 after them. A number already listed is removed and the rest shift up; a new number
	 * goes into the first -1 slot. Nothing is added once slot 9 is taken.
	 */
	void selectThumb(short number) //갤러리에서 골라서 감상한다를 선택했을 때 CG가 배치되는 방식
	{
		int state = 0;//0이면 못찾음 1이면 찾음
		for(int i=0;i<10;i++)
		{
			if(g_nMv_Info.cg_num[i] == number)
			{
				g_nMv_Info.cg_num[i] = -1;
				state = 1;
				break;
			}
		}
		for(int i=0;i<10;i++)
		{
			if(state==0)
			{
				if(g_nMv_Info.cg_num[9] > -1) return; //9번 자리가 차 있으면 넣을 자리가 없다.
				else if(g_nMv_Info.cg_num[i] == -1) {g_nMv_Info.cg_num[i] = number; return;}
			}
			else if(state == 1)
			{
				//빈 자리 뒤의 CG를 앞으로 당긴다
				if(i < 9 && g_nMv_Info.cg_num[i] == -1 && g_nMv_Info.cg_num[i+1] > -1) 
				{
					g_nMv_Info.cg_num[i] = g_nMv_Info.cg_num[i+1]; g_nMv_Info.cg_num[i+1] = -1;
				}
				else if(g_nMv_Info.cg_num[i] == -1) return;
			}
		}
	}
	/**
	 * One tick of slideshow playback. At frame 50 the first CG loads and the bgm starts looping.
	 * After that the counter cycles back to 65, and a set frame in each cycle swaps to the next
	 * CG.
	 */
	void procMvPlay()
	{
		int i = 0;
		g_nMv_Info.frame++;
		if(g_nMv_Info.frame == 50)
		{
			g_imgMvCg = null;
			// CG 35 is shown from the cg_hidden.res set in g_GCg_Hidden, not as a single image.
			// Freeing must follow the same rule as loading.
			if(g_nMv_Info.cg_num[0] == 35)
				Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
			else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[0]);
			_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);
		}
		// With only one CG listed there is nothing to swap, so frames 65 to 75 loop forever.
		if(g_nMv_Info.frame == 75 && g_nMv_Info.cg_num[1] < 0)
			g_nMv_Info.frame = 65;
		else if(g_nMv_Info.speed == 0)
		{
			if(g_nMv_Info.frame == 120)
			{
				if(g_nMv_Info.cg_num[g_nPlayCur]==35) Util.releaseImageAll(g_GCg_Hidden);
				else g_imgMvCg = null;
				
				// Playback wraps to slot 0 after slot 9 or at the first empty slot. Because of
				// this, the list must stay packed.
				g_nPlayCur++; if(g_nPlayCur<10)
				{
					if(g_nMv_Info.cg_num[g_nPlayCur]<0 || g_nPlayCur > 9) g_nPlayCur = 0;
				}else g_nPlayCur = 0;
				if(g_nMv_Info.cg_num[g_nPlayCur] == 35)
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[g_nPlayCur]);
			}else if(g_nMv_Info.frame == 135)
				g_nMv_Info.frame = 65;
		}
		else if(g_nMv_Info.speed == 1)
		{
			if(g_nMv_Info.frame == 100)
			{
				if(g_nMv_Info.cg_num[g_nPlayCur]==35) Util.releaseImageAll(g_GCg_Hidden);
				else g_imgMvCg = null;
				
				g_nPlayCur++; if(g_nPlayCur<10)
				{
					if(g_nMv_Info.cg_num[g_nPlayCur]<0 || g_nPlayCur > 9) g_nPlayCur = 0;
				}else g_nPlayCur = 0;
				if(g_nMv_Info.cg_num[g_nPlayCur] == 35)
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[g_nPlayCur]);
			}else if(g_nMv_Info.frame == 115)
				g_nMv_Info.frame = 65;
		}
		else if(g_nMv_Info.speed == 2)
		{
			//장면 전환 연출 길이
			if(g_nMv_Info.scene == 0) i = 30;
			else if(g_nMv_Info.scene == 1 || g_nMv_Info.scene == 3) i = 26;
			else if(g_nMv_Info.scene == 2) i = 24;
			// Half of i falls where drawMvChange with the same number has the area fully covered,
			// so the swap is hidden. For number 0, 30/2=15; for number 2, 24/2=12. For scene 0 the
			// swap is at frame 90 and the rewind at 105.
			if(g_nMv_Info.frame == (i/2 + 75))
			{
				if(g_nMv_Info.cg_num[g_nPlayCur]==35) Util.releaseImageAll(g_GCg_Hidden);
				else g_imgMvCg = null;
				g_nPlayCur++; if(g_nPlayCur<10)
				{
					if(g_nMv_Info.cg_num[g_nPlayCur]<0 || g_nPlayCur > 9) g_nPlayCur = 0;
				}else g_nPlayCur = 0;
				if(g_nMv_Info.cg_num[g_nPlayCur] == 35)
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[g_nPlayCur]);
			}else if(g_nMv_Info.frame == (i + 75))
				g_nMv_Info.frame = 65;
			if(g_nMv_Info.scene == 2 && g_nMv_Info.frame == 119)
				g_nMv_Info.frame = 65;
		}
	}
	void drawMvChange(int number, int frame)
	{
		int[] rect1_x = new int[3], rect1_y = new int[3];
		int[] rect2_x = new int[3], rect2_y = new int[3];
		int[] rect3_x = new int[3], rect3_y = new int[3];
		int[] rect4_x = new int[3], rect4_y = new int[3];
		if(number == 0) //계단 모양으로 덮었다가 걷힌다
		{
			// Staircase of 40px cells: up to 5 rows, row i having frame-i cells. From frame 15 it
			// runs backwards with 30-frame, so it is gone at 30.
			if(frame < 15)
			for(int i=0;i<frame && i < 5;i++)
				for(int j=0;j<frame-i;j++)
					Util.szFillRect(j*40 + 0,Util.g_hh-100+ (4-i)*40, 40,40,0);
			else
				for(int i=0;i<30-frame && i < 5;i++)
					for(int j=0;j<30-frame-i;j++)
						Util.szFillRect(j*40 + 0,Util.g_hh-100+ i*40, 40,40,0);
		}
		else if(number == 1) //가로 줄무늬로 덮었다가 세로 줄무늬로 걷힌다
		{
			if(frame < 10)
			for(int i=0;i<10;i++)
				Util.szFillRect(0, i*20 + 60, 240,frame * 2 ,0);
			else if(frame > 15)
			{
				for(int i=0;i<12;i++)
				{
					Util.szFillRect(i*20 + 0, 60,20 - (frame - 16) * 2, 200 ,0);
				}
			}
			else Util.szFillRect(0, 60,240, 206 ,0);
		}
		else if(number == 2) //사방에서 덮은 뒤 삼각형 4조각으로 걷힌다
		{
			if(frame < 12)
			{
				Util.szFillRect(0, 60,frame * 10 + 0, 206 ,0);
				Util.szFillRect(240-frame * 10, 60, frame * 10 + 0, 206 ,0);
				if(frame > 3)
				{
					Util.szFillRect(20, 60, 206, (frame - 2) * 10 + 0 ,0);
					Util.szFillRect(20, 260-(frame - 2) * 10, 206, (frame - 2) * 10 + 0 ,0);
				}
			}
			else
			{
				rect1_x[0] = 0;rect1_x[1] = 240;rect1_x[2] = 0;rect1_y[0] = 60;rect1_y[1] = 60;rect1_y[2] = 260;
				rect2_x[0] = 240;rect2_x[1] = 0;rect2_x[2] = 240;rect2_y[0] = 60;rect2_y[1] = 60;rect2_y[2] = 260;
				rect3_x[0] = 0;rect3_x[1] = 0;rect3_x[2] = 240;rect3_y[0] = 260;rect3_y[1] = 60;rect3_y[2] = 260;
				rect4_x[0] = 240;rect4_x[1] = 0;rect4_x[2] = 240;rect4_y[0] = 260;rect4_y[1] = 260;rect4_y[2] = 60;
				
				// The moving vertices travel 24px in x and 20px in y per frame. By frame 22 they
				// have crossed the full 240 x 200 area.
				rect1_x[1]-=(frame - 12)*24; rect1_y[2]-=(frame - 12)*20;
				rect2_x[1]+=(frame - 12)*24; rect2_y[2]-=(frame - 12)*20;
				rect3_x[2]-=(frame - 12)*24; rect3_y[1]+=(frame - 12)*20;
				rect4_x[1]+=(frame - 12)*24; rect4_y[2]+=(frame - 12)*20;
				Util.FillPolygon(rect1_x,rect1_y, 3,0,0,0);
				Util.FillPolygon(rect2_x,rect2_y, 3,0,0,0);
				Util.FillPolygon(rect3_x,rect3_y, 3,0,0,0);
				Util.FillPolygon(rect4_x,rect4_y, 3,0,0,0);
			}
		}
		else if(number == 3) //좌우에서 가로 줄무늬로 덮은 뒤 세로 줄무늬로 걷힌다
		{
			if(frame < 10)
				for(int i=0;i<5;i++)
				{
					Util.szFillRect(0, i*40 + 60, frame * 24, 20 ,0);
					Util.szFillRect(240-frame * 24, i*40 + 80, frame * 24, 20 ,0);
				}
			else if(frame > 15)
			{
				for(int i=0;i<12;i++)
				{
					Util.szFillRect(i*40 + 0, 60, 20, 240-(frame - 13) * 20 ,0);
					Util.szFillRect(i*40 + 20, (frame -15)*20 + 60, 20, 240-(frame - 13) * 20 ,0);
				}
			}
			else Util.szFillRect(0, 60,240, 200 ,0);
		}
	}
	void drawOst()
	{
		int num, num2;
		Util.szDrawImage(g_imgPopup[40],0,0);
		num=Util.szGetImgWidth(g_imgPopup[28])/2;
		Util.szDrawImage(g_imgPopup[28],98,35);
		
		//border
		for(int i=0;i<21;i++)
			Util.szDrawImage(g_imgPopup[41],i*10+15,66+11);
		Util.szDrawImage(g_imgPopup[42],15, 77);
		Util.szDrawImageEx(225-g_imgPopup[42].getWidth(),77,g_imgPopup[42],1,0,0,0);
		Util.szDrawImageEx(15,(77+g_imgPopup[41].getHeight())-g_imgPopup[42].getHeight(),g_imgPopup[42],2,0,0,0);
		Util.szDrawImageEx(225-g_imgPopup[42].getWidth(),(77+g_imgPopup[41].getHeight())-g_imgPopup[42].getHeight(),g_imgPopup[42],3,0,0,0);
		//ost
		Util.szDrawImage(g_imgPopup[45],125,34+67);
		Util.szDrawImage(g_imgPopup[45],37,274);
		Util.szDrawImage(g_imgPopup[45],140,286);
		Util.szDrawImage(g_imgPopup[44],200,20+67);
		Util.szDrawImage(g_imgPopup[44],79,75+67);
		Util.szDrawImage(g_imgPopup[44],163,115+67);
		Util.szDrawImage(g_imgPopup[43],56,18+67);
		Util.szDrawImage(g_imgPopup[43],203,292);
		
		num = g_nGalleryCursor.cursor;
		num2 = g_nGalleryCursor.cursor; //페이지 아닌 커서
		// num is the next track and num2 the previous one, wrapping over 24 tracks numbered 0 to
		// 23.
		num++;num2--; //위, 아래 커서 처리용
		if(g_nGalleryCursor.cursor==0) {num2=23;}else if(g_nGalleryCursor.cursor==23){num=0;}
		
		if(g_nGalleryCursor.frame == 0) //커서만 왔음
		{
			Util.szBitBlt(15,77,g_imgOst[0],0,0,82,97);
			// A bgm entry of -1 means the track is locked, so the placeholder image is drawn.
			if(g_CashInven.bgm[num2]==-1) Util.DrawImageN(g_imgOst[30],96,85); else Util.DrawImageN(g_imgOst[num2+6],96,85);
			if(g_CashInven.bgm[g_nGalleryCursor.cursor]==-1) Util.DrawImageN(g_imgOst[55],84,118); else Util.DrawImageN(g_imgOst[g_nGalleryCursor.cursor+31],84,118);
			if(g_nGalleryCursor.page==g_nGalleryCursor.cursor) //노트에 들을 게 적혀있는가?
				Util.DrawImageN(g_imgOst[56],205,122);
			if(g_CashInven.bgm[num]==-1) Util.DrawImageN(g_imgOst[30],49,155); else Util.DrawImageN(g_imgOst[num+6],49,155);
		}
		else if(g_nGalleryCursor.frame <= 2) //위로
		{
			Util.szBitBlt(15,77,g_imgOst[0],82,0,82,97);
			Util.szBitBlt(0,66,g_imgPopup[40],0,36,240,11);
			if(g_CashInven.bgm[g_nGalleryCursor.cursor]==-1) Util.DrawImageN(g_imgOst[30],89,97); else Util.DrawImageN(g_imgOst[g_nGalleryCursor.cursor+6],89,97);
			if(g_CashInven.bgm[num]==-1) Util.DrawImageN(g_imgOst[30],65,137); else Util.DrawImageN(g_imgOst[num+6],65,137);
		}
		else if(g_nGalleryCursor.frame <= 4) //아래로
		{
			Util.szBitBlt(15,77,g_imgOst[0],164,0,82,97);
			if(g_CashInven.bgm[num2]==-1) Util.DrawImageN(g_imgOst[30],89,99); else Util.DrawImageN(g_imgOst[num2+6],89,99);
			if(g_CashInven.bgm[g_nGalleryCursor.cursor]==-1) Util.DrawImageN(g_imgOst[30],65,135); else Util.DrawImageN(g_imgOst[g_nGalleryCursor.cursor+6],65,135);
		}
			
		//재생 표시와 소리설정
		Util.szDrawImage(g_imgOst[g_aniFrame/2+1], 35, 192);
		if(g_nGalleryCursor.page>-1) //들을게 있음
		{
			g_aniFrame++;
			// g_aniFrame cycles 0 to 5, so the icon index g_aniFrame/2+1 runs from 1 to 3.
			if(g_aniFrame>5) g_aniFrame=0;
		}
		else
			Util.szDrawImage(g_imgOst[57], 35, 192);
		Util.szDrawImage(g_imgOst[4], 45, 197+67);
		// The volume bar is 4px per sound step, so sound 5 shows 20px.
		Util.szBitBlt(169,198+67,g_imgOst[5],0,0,g_option.sound*4,17);
		
		// Frames 1 to 2 slide up and frames 3 to 4 slide down. At the last frame the cursor moves,
		// and frame becomes -1, then the increment makes it 0.
		if(g_nGalleryCursor.frame > 0)
		{
			if(g_nGalleryCursor.frame == 2){
				g_nGalleryCursor.frame = -1;
				g_nGalleryCursor.cursor++;
				if(g_nGalleryCursor.cursor > 23) g_nGalleryCursor.cursor = 0;
			}
			else if(g_nGalleryCursor.frame==4){
				g_nGalleryCursor.frame = -1;
				g_nGalleryCursor.cursor--;
				if(g_nGalleryCursor.cursor < 0) g_nGalleryCursor.cursor = 23;
			}
			g_nGalleryCursor.frame++;
		}
	}
	/**
	 * Slot 35, the last cell of the third grid page, is the hidden CG. It is unlocked by cg[35] ==
	 * 1 and is otherwise built from the 30 pieces in cg_hidden.
	 */
	void drawGallery()
	{
		// Vertical offset shared by every grid row. Rows are spaced 61 px apart and columns 73 px.
		int sy = 30;
		// positions of the hidden CG pieces
		short hidden_x[] = {
				0, 33, 81, 121, 161, 201,
				0, 33, 81, 121, 153, 201,
				0, 33, 73, 121, 153, 201,
				0, 41, 81, 113, 161, 193,
				0, 33, 81, 113, 161, 201 };
		// Pieces are laid out 6 per row in 5 rows, and the arrays are indexed b*6 + f. Both arrays
		// must keep exactly 30 entries to match cg_hidden and g_GCg_Hidden[0..29].
		short hidden_y[] = {
				0, 0, 0, 0, 0, 0,
				41, 41, 33, 41, 41, 33,
				81, 73, 81, 81, 81, 81,
				121, 121, 121, 113, 121, 121,
				161, 161, 161, 161, 161, 161 };
		if (g_nGalleryCursor.page == 0) {
			Util.szDrawImage(g_imgPopup[40], 0, 0);
			int Left=Util.szGetImgWidth(g_imgPopup[22])/2;
			Util.DrawImageN(g_imgPopup[22], 74, 35);
			
			int i;
			// Each cell background is tiled from 10-px strips of popup 41: 6*10 + 4 = 64 px wide
			// and 53 px high. The source y follows the row (i*61).
			for (i = 0; i < 4; i++)
			{
				for (int j = 0; j < 3; j++)
				{
					// thumbnail b.g
					Util.szBitBlt(j*73+15, i*61+47+sy, g_imgPopup[41], 0, i*61, 10, 53);
					Util.szBitBlt(j*73+25, i*61+47+sy, g_imgPopup[41], 0, i*61, 10, 53);
					Util.szBitBlt(j*73+35, i*61+47+sy, g_imgPopup[41], 0, i*61, 10, 53);
					Util.szBitBlt(j*73+45, i*61+47+sy, g_imgPopup[41], 0, i*61, 10, 53);
					Util.szBitBlt(j*73+55, i*61+47+sy, g_imgPopup[41], 0, i*61, 10, 53);
					Util.szBitBlt(j*73+65, i*61+47+sy, g_imgPopup[41], 0, i*61, 10, 53);
					Util.szBitBlt(j*73+75, i*61+47+sy, g_imgPopup[41], 0, i*61, 4, 53);
					
				}
			}
			// One corner image is reused for all four corners, with modes 1, 2 and 3 for the other
			// three.
			Util.szDrawImage(g_imgPopup[42], 5+10, 77);
			Util.szDrawImageEx(193+10, 77, g_imgPopup[42],1, 0,0,0);
			Util.szDrawImageEx(5+10, 195+97, g_imgPopup[42],2, 0,0,0);
			Util.szDrawImageEx(193+10, 195+97, g_imgPopup[42],3, 0,0,0);
			Util.szDrawImage(g_imgPopup[45],122, 103);
			Util.szDrawImage(g_imgPopup[45],19+16, 272);
			Util.szDrawImage(g_imgPopup[45],122+16, 284);
			
			Util.szDrawImage(g_imgPopup[44],200, 89);
			Util.szDrawImage(g_imgPopup[44],61+16, 136);
			Util.szDrawImage(g_imgPopup[44],133+28, 180);
			
			Util.szDrawImage(g_imgPopup[43],41+12, 87);
	        Util.szDrawImage(g_imgPopup[43],94+8, 239);
			for (i = 0; i < 4; i++)
			{
				for (int j = 0; j < 3; j++)
				{
					// A value of -1 marks a locked CG. Slot 35 is also -1 until cg[35] becomes 1,
					// so it needs its own branch.
					if ( g_CashInven.cg[g_nGalleryCursor.cursor2*12 + i*3+j] != -1 )
					{
						// no blank
						Util.szDrawImage( g_imgCg_Thumb[g_nGalleryCursor.cursor2*12 + i*3+j], j*73+25, i*61+55+sy);
						
					}
					else if ( g_nGalleryCursor.cursor2 == 2 && i == 3 && j == 2 )
					{
						if ( g_CashInven.cg[35] == 1 )
						{
							// no blank
							Util.szDrawImage( g_imgCg_Thumb[g_nGalleryCursor.cursor2*12 + i*3+j], j*73+25, i*61+55+sy);
	
						}
						else
						{
							// Locked hidden slot: an overlay is drawn in place of the thumbnail.
							Util.DrawImageN(g_imgGallery[3],167+12,267);
							}
					}
				}
			}
			// The highlight uses cursor as a slot within the page: column cursor%3, row cursor/3,
			// so cursor is 0..11 here.
			Util.DrawImageN(g_imgGallery[2], g_nGalleryCursor.cursor%3 * 73+10 +5, (g_nGalleryCursor.cursor/3)*61 + sy + 47);
			//cg number
			for (i = 0; i < 4; i++)
			{
				for (int j = 0; j < 3; j++)
				{
					if ( g_CashInven.cg[g_nGalleryCursor.cursor2*12 + i*3+j] == -1 )
					{
						// The hidden slot shows no number, only the overlay drawn above.
						if ( g_nGalleryCursor.cursor2*12 + i*3+j == 35 )
						{
							continue;
						}
						// Numbers are shown 1-based and cut from a digit strip 6 px per digit. For
						// example, index 14 shows "15", taken from source x 6 and 30.
						if (g_nGalleryCursor.cursor2*12 + j +i*3 + 1 < 10)
						{
							Util.szBitBlt(j*73 + 39+24, i*61+82+sy, g_imgGallery[1], (g_nGalleryCursor.cursor2*12 + j +i*3 + 1)*6, 0, 6, 9);
						} else {
							// Two-digit numbers shift 8 px left so the pair stays roughly where a
							// single digit would sit.
							Util.szBitBlt(j*73 + 39+24 - 8, i*61+82+sy, g_imgGallery[1], ((g_nGalleryCursor.cursor2*12 + j +i*3 + 1) /10)*6, 0, 6, 9);
							Util.szBitBlt(j*73 + 39+33 - 8, i*61+82+sy, g_imgGallery[1], ((g_nGalleryCursor.cursor2*12 + j +i*3 + 1) %10)*6, 0, 6, 9);
						}
					}
				}
			}
			// g_imgPage[0..9] are digit images. This draws "current page / 3", with [11] as the
			// separator.
			Util.szDrawImage( g_imgPage[g_nGalleryCursor.cursor2+1], Util.g_hw-g_imgPage[g_nGalleryCursor.cursor2+1].getWidth()-10, Util.g_hh-g_imgPage[g_nGalleryCursor.cursor2+1].getHeight()-12);
			Util.szDrawImage( g_imgPage[11], Util.g_hw-g_imgPage[11].getWidth()/2, Util.g_hh-g_imgPage[11].getHeight()-12);
			Util.szDrawImage( g_imgPage[3], Util.g_hw+g_imgPage[3].getWidth()/2+5, Util.g_hh-g_imgPage[3].getHeight()-12);
			// Arrows appear only when a neighbouring page exists; cursor2 runs 0..2.
			if ( g_nGalleryCursor.cursor2 > 0 )
			{
				Util.szDrawImageEx( Util.g_hw-g_imgPage[g_nGalleryCursor.cursor2+1].getWidth()-20-g_imgPage[10].getWidth(), Util.g_hh-22-6, g_imgPage[10], 0, 0,0,0);
			}
			if ( g_nGalleryCursor.cursor2 < 2 )
			{
				Util.szDrawImageEx( Util.g_hw+g_imgPage[3].getWidth()/2+14+g_imgPage[10].getWidth(), Util.g_hh-22-6, g_imgPage[10], 0, 512,0,0);
			}
		
		} else if ( g_nGalleryCursor.page == 1 )
		{
			int line_h = 49;
			
			Util.szDrawImage(g_imgUi[0], 0, 0);
			Util.szDrawImage(g_imgUi[6], 0, Util.g_hh-g_imgUi[7].getHeight() - g_imgUi[6].getHeight());
			Util.szDrawImage(g_imgUi[7], 0, Util.g_hh-g_imgUi[7].getHeight() );

			Util.szBitBlt(0, 0+11, g_imgPopup[39], 0, 26, 299, 26);
			
			// page number split into two digits
			String num;
			// Page number 1..36 split into tens and units for digit images. For example, 27 gives
			// page_1 = 2 and page_2 = 7, and 5 gives 0 and 5. The split covers at most two digits.
			if ( g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2*12 + 1 >= 10 )
			{
				num = ""+ (g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2*12 + 1);
				page_1 =	Integer.parseInt(num.substring(0, 1));
				page_2 = Integer.parseInt(num.substring(1, 2));
				
			}
			else
			{
				num = ""+ (g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2*12 + 1);
				page_1 = 0;
				page_2 = Integer.parseInt(num.substring(0, 1));
			}
			
			// The header is laid out right to left from g_tw, so each x subtracts every image to
			// its right plus 2 px gaps. It reads as "NN / 36".
			Util.szDrawImage( g_imgPage[page_1], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[3].getWidth()-2-g_imgPage[6].getWidth()-2-g_imgPage[11].getWidth()-2-g_imgPage[page_2].getWidth()-2-g_imgPage[page_1].getWidth()-2, 15);
			Util.szDrawImage( g_imgPage[page_2], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[3].getWidth()-2-g_imgPage[6].getWidth()-2-g_imgPage[11].getWidth()-2-g_imgPage[page_2].getWidth()-2, 15);
			Util.szDrawImage( g_imgPage[11], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[3].getWidth()-2-g_imgPage[6].getWidth()-2-g_imgPage[11].getWidth()-2, 15);
			Util.szDrawImage( g_imgPage[3], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[6].getWidth()-2-g_imgPage[3].getWidth()-2, 15);
			Util.szDrawImage( g_imgPage[6], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[6].getWidth()-2, 15);
			if ( Integer.parseInt(num) > 1 )
			{
				Util.szDrawImageEx( Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[3].getWidth()-2-g_imgPage[6].getWidth()-2-g_imgPage[11].getWidth()-2-g_imgPage[page_2].getWidth()-2-g_imgPage[page_1].getWidth()-2-g_imgPage[10].getWidth()-2, 16, g_imgPage[10], 0, 0,0,0);
			}
			if ( Integer.parseInt(num) < 36 )
			{
				Util.szDrawImageEx( Util.g_tw-g_imgPage[10].getWidth()-2, 16, g_imgPage[10], 0, 512,0,0);
			}
		    
			// the hidden CG is assembled from collected pieces
			if (g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2*12 == 35 )
			{
				// Clears the picture area with 24 strips of 10 px (240 px wide, 206 high) before
				// the pieces are placed.
				for (int a = 0; a < 24; a++) {
					Util.szBitBlt(a * 10, line_h, g_imgPopup[41], 0, 16, 10, 206);

				}
			
				for (int b = 0; b < 5; b++) {
					for (int f = 0; f < 6; f++) {
						// Only pieces not marked -1 are drawn, each at its own offset from the
						// table.
						if (g_CashInven.cg_hidden[b * 6 + f] > -1) {
							Util.szDrawImage(g_GCg_Hidden[b * 6 + f],hidden_x[b * 6 + f] + 0, hidden_y[b * 6 + f] + line_h);

						}

					}

				}
			}
			
			else {
				Util.szDrawImage(g_GCg, 0, line_h);
			}
			// While the hidden CG is locked, g_GCg_Hidden[30] covers the assembled pieces. It must
			// be drawn after them.
			if ( g_CashInven.cg[35] == -1 && g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2*12 == 35 )
			{
				Util.szDrawImage( g_GCg_Hidden[30], 0, line_h);
				
			} 

				Util.szSetFontColor(0, 0, 0);
				Util.szSetFont(1);
				
				// Two caption lines per CG, keyed by the same 0..35 index.
				switch (g_nGalleryCursor.cursor + g_nGalleryCursor.cursor2*12) {
		        	case 0: Util.szDrawString("在繁华的街道与妈妈走散，", 15, 296-10, 1, 1);
		        			Util.szDrawString("希城第一次发现自己的时间能力。", 15, 296+20, 1, 1);break;
		        	case 1: Util.szDrawString("第一次看到季雪琳的那个瞬间", 15, 296-10, 1, 1);
		        			Util.szDrawString("希城的初恋。", 15, 296+20, 1, 1); break;
		        	case 2: Util.szDrawString("因为听信了希城的话", 15, 296-10, 1, 1);
		        			Util.szDrawString("想要努力接住掉落花瓣的晓夏。", 15, 296+20, 1, 1); break;
		        	case 3: Util.szDrawString("与希城擦肩而过", 15, 296-10, 1, 1);
		        			Util.szDrawString("留下了柠檬香气的神秘女人。", 15, 296+20, 1, 1);break;
		        	case 4: Util.szDrawString("疲惫的张欣彩看着姐姐的", 15, 296-10, 1, 1);
		        			Util.szDrawString("照片睡着了。", 15, 296+20, 1, 1);break;
		        	case 5: Util.szDrawString("雪琳和希城中学时期充满幸福", 15, 296-10, 1, 1);
		        			Util.szDrawString("回忆的相片。", 15, 296+20, 1, 1); break;
		        	case 6: Util.szDrawString("疲惫不堪的采芯坐在路旁", 15, 296-10, 1, 1);
		        			Util.szDrawString("眼神里散发着孤独与无奈。", 15, 296+20, 1, 1);break;
		        	case 7: Util.szDrawString("第一次遇到张采芯", 15, 296-10, 1, 1);
		        			Util.szDrawString("在晚霞中的她美丽迷人", 15, 296+20, 1, 1); break;
		        	case 8: Util.szDrawString("在樱花公园的大树下", 15, 296-10, 1, 1);
		        			Util.szDrawString("一直等待希城的雪琳。", 15, 296+20, 1, 1); break;
		        	case 9: Util.szDrawString("忍受着同学的侮辱", 15, 296-10, 1, 1);
		        			Util.szDrawString("默默流泪的张采芯。", 15, 296+20, 1, 1);break;
		        	case 10: Util.szDrawString("被打倒在地的雪琳", 15, 296-10, 1, 1);
		        			 Util.szDrawString("凄凉的眼神好像说些什么。", 15, 296+20, 1, 1); break;
		        	case 11: Util.szDrawString("在夜总会工作的张采芯", 15, 296-10, 1, 1);
		        			 Util.szDrawString("每天都要面对喝醉的大叔。", 15, 296+20, 1, 1); break;
		        	case 12: Util.szDrawString("艾琳用美妙的歌声", 15, 296-10, 1, 1);
		        			 Util.szDrawString("为心爱的人送上婚礼的祝福。", 15, 296+20, 1, 1); break;
		        	case 13: Util.szDrawString("深夜在公园里", 15, 296-10, 1, 1);
		        			 Util.szDrawString("张采芯独自为希城唱歌。", 15, 296+20, 1, 1); break;
		        	case 14: Util.szDrawString("张欣彩第一次来到姐姐家", 15, 296-10, 1, 1);
		        			 Util.szDrawString("充满了痛苦的回忆。", 15, 296+20, 1, 1); break;
		        	case 15: Util.szDrawString("一起照相，交流心事的", 15, 296-10, 1, 1);
		        			 Util.szDrawString("从归于好的希城和彩姨。", 15, 296+20, 1, 1); break;
		        	case 16: Util.szDrawString("相互信任和依靠的", 15, 296-10, 1, 1);
		        			 Util.szDrawString("幸福三口之家。", 15, 296+20, 1, 1); break;
		        	case 17: Util.szDrawString("受伤的希城躺在采芯的腿上", 15, 296-10, 1, 1);
		        			 Util.szDrawString("听着她美妙的歌声。", 15, 296+20, 1, 1); break;
		        	case 18: Util.szDrawString("夜晚的美丽海边", 15, 296-10, 1, 1);
		        			 Util.szDrawString("散步的恋人。", 15, 296+20, 1, 1); break;
		        	case 19: Util.szDrawString("一直等待着希城", 15, 296-10, 1, 1);
		        			 Util.szDrawString("最后雪琳倒在了希城的怀里。", 15, 296+20, 1, 1); break;
		        	case 20: Util.szDrawString("在破晓的海边", 15, 296-10, 1, 1);
		        			 Util.szDrawString("希城和采芯的约定之吻。", 15, 296+20, 1, 1); break;
		        	case 21: Util.szDrawString("在冰冷的病房雪琳和希城", 15, 296-10, 1, 1);
		        			 Util.szDrawString("度过了生命中最后的时光。", 15, 296+20, 1, 1); break;
		        	case 22: Util.szDrawString("艾琳常常为年幼而重病的雪琳", 15, 296-10, 1, 1);
		        			 Util.szDrawString("读童话故事。", 15, 296+20, 1, 1); break;
		        	case 23: Util.szDrawString("面对将要失去雪琳的痛苦", 15, 296-10, 1, 1);
		        			 Util.szDrawString("希城已经泪如雨下。", 15, 296+20, 1, 1); break;
		        	case 24: Util.szDrawString("在樱花公园", 15, 296-10, 1, 1);
		        			 Util.szDrawString("浑身是伤的晓夏跪在地上。", 15, 296+20, 1, 1); break;
		        	case 25: Util.szDrawString("将手上的花瓣交给希城，希望能带给他", 15, 296-10, 1, 1);
		        			 Util.szDrawString("幸运的晓夏", 15, 296+20, 1, 1); break;
		        	case 26: Util.szDrawString("被晓夏深深感动的希城", 15, 296-10, 1, 1);
		        			 Util.szDrawString("轻轻地将她抱起。", 15, 296+20, 1, 1); break;
		        	case 27: Util.szDrawString("希城背着受伤的晓夏", 15, 296-10, 1, 1);
		        			 Util.szDrawString("走在回家的路上。", 15, 296+20, 1, 1); break;
		        	case 28: Util.szDrawString("艾琳温柔的安慰着", 15, 296-10, 1, 1);
		        			 Util.szDrawString("痛哭的希城。", 15, 296+20, 1, 1); break;
		        	case 29: Util.szDrawString("望着雪琳最后住的医院", 15, 296-10, 1, 1);
		        			 Util.szDrawString("微风、天空一起为雪琳而悲伤。", 15, 296+20, 1, 1); break;
		        	case 30: Util.szDrawString("所有的付出终于有了结果", 15, 296-10, 1, 1);
		        			 Util.szDrawString("背着希城晓夏留下了眼泪。", 15, 296+20, 1, 1); break;
		        	case 31: Util.szDrawString("在摄影展上看着希城为自己拍的照片", 15, 296-10, 1, 1);
		        			 Util.szDrawString("晓夏露出了幸福的微笑。", 15, 296+20, 1, 1); break;
		        	case 32: Util.szDrawString("实现歌手梦想的采芯", 15, 296-10, 1, 1);
		        			 Util.szDrawString("留下喜悦的泪水为希城唱歌。", 15, 296+20, 1, 1); break;
		        	case 33: Util.szDrawString("临死前为了履行约定", 15, 296-10, 1, 1);
		        			 Util.szDrawString("通过时间旅行与希城见面的雪琳", 15, 296+20, 1, 1); break;
		        	case 34: Util.szDrawString("在时间的裂缝中雪琳和希城", 15, 296-10, 1, 1);
		        			 Util.szDrawString("终于举行两个人的结婚仪式。", 15, 296+20, 1, 1); break;
		        	case 35: 
		        		if ( g_CashInven.cg[35] == 1 )
						{
		        			Util.szDrawString("看着宇浩的结婚仪式", 15, 296-10, 1, 1);
		        			Util.szDrawString("诗妍高兴的留下了泪水。", 15, 296+20, 1, 1);
						}
						else
						{
							// count of collected hidden CG pieces
							int i, count=0;
							// Counts only pieces equal to 1 out of the 30.
							for ( i = 0; i < 30; i++ )
							{
								if ( g_CashInven.cg_hidden[i] == 1 )	count++;
							}
							String buf = "隐藏CG块收集率 : "+count+" / 30";
		        			Util.szDrawString(buf, Util.g_hw, 296+6, 2, 1);
						}
		        		break;
		        }
				// Restores the default font after the captions.
				Util.szSetFont(0);
		}
	}

    /**
     * Frame 0 draws the setup screen with three rows (pictures, song, speed) 59 px apart. Frame 1
     * plays back using g_nMv_Info.frame as the clock.
     */
    void drawMusicVideo() {
        int i, j, k, n;
        int h1;
        final int down = 50;
        // offsets of the 30 tiles that make up the hidden CG
        final short g_orx[] = new short[30];
        // Java zero-fills the rest, so indices 0, 6, 12, 18 and 24 (the first column) sit at x 0
        // and g_ory[0..5] (the first row) at y 0; index = column + 6 * row.
        g_orx[1] = 33;
        g_orx[2] = 81;
        g_orx[3] = 121;
        g_orx[4] = 161;
        g_orx[5] = 201;
        g_orx[7] = 33;
        g_orx[8] = 81;
        g_orx[9] = 121;
        g_orx[10] = 153;
        g_orx[11] = 201;
        g_orx[13] = 33;
        g_orx[14] = 73;
        g_orx[15] = 121;
        g_orx[16] = 153;
        g_orx[17] = 201;
        g_orx[19] = 41;
        g_orx[20] = 81;
        g_orx[21] = 113;
        g_orx[22] = 161;
        g_orx[23] = 193;
        g_orx[25] = 33;
        g_orx[26] = 81;
        g_orx[27] = 113;
        g_orx[28] = 161;
        g_orx[29] = 201;
        final short g_ory[] = new short[30];
        g_ory[6] = 41;
        g_ory[7] = 41;
        g_ory[8] = 33;
        g_ory[9] = 41;
        g_ory[10] = 41;
        g_ory[11] = 33;
        g_ory[12] = 81;
        g_ory[13] = 73;
        g_ory[14] = 81;
        g_ory[15] = 81;
        g_ory[16] = 81;
        g_ory[17] = 81;
        g_ory[18] = 121;
        g_ory[19] = 121;
        g_ory[20] = 121;
        g_ory[21] = 113;
        g_ory[22] = 121;
        g_ory[23] = 121;
        g_ory[24] = 161;
        g_ory[25] = 161;
        g_ory[26] = 161;
        g_ory[27] = 161;
        g_ory[28] = 161;
        g_ory[29] = 161;
        if (g_nGalleryCursor.frame == 0) {
            Util.szDrawImage(g_imgPopup[40], 0, 0);
            Util.szDrawImage(g_imgMusicVideo[0], 0, 290);
            Util.szDrawImageEx(120, 290, g_imgMusicVideo[0], 1, 0, 0, 0);

            k = Util.szGetImgWidth(g_imgPopup[27]) / 2;
            Util.DrawImageN(g_imgPopup[27], 45, 35);
            // Values 5 to 8 nudge the row highlight 2 px up (5, 6) or down (7, 8) for two frames.
            if (g_aniFrame == 5 || g_aniFrame == 6 || g_aniFrame == 7 || g_aniFrame == 8) {

                if (g_aniFrame == 5 || g_aniFrame == 6) {
                    h1 = -2;
                } else {
                    h1 = 2;
                }
                Util.szDrawImage(g_imgMusicVideo[2], 7, h1 + 49 + g_nGalleryCursor.cursor * 59 + down);
                Util.szDrawImageEx(120, h1 + 49 + g_nGalleryCursor.cursor * 59 + down, g_imgMusicVideo[2], 1, 0, 0, 0);
            } else {
                Util.szDrawImage(g_imgMusicVideo[2], 7, 49 + g_nGalleryCursor.cursor * 59 + down);
                Util.szDrawImageEx(120, 49 + g_nGalleryCursor.cursor * 59 + down, g_imgMusicVideo[2], 1, 0, 0, 0);
            }

            // Tiles a 10 px strip 20 times, giving 200 px per row from x 20. Source rows start 59
            // px apart (34, 93, 152) to match the cursor step.
            for (j = 0; j < 20; ++j) {
                Util.szBitBlt(j * 10 + 20, 103, g_imgPopup[41], 0, 34, 10, 53);
                Util.szBitBlt(j * 10 + 20, 162, g_imgPopup[41], 0, 34 + 59, 10, 53);
                Util.szBitBlt(j * 10 + 20, 221, g_imgPopup[41], 0, 34 + 59 + 59, 10, 53);
            }
            // Values 1 and 2 show the left arrow at x 4; 3 and 4 show the szDrawImageEx copy at x
            // 221.
            if (g_aniFrame == 1 || g_aniFrame == 2) {
                Util.szDrawImage(g_imgMusicVideo[1], 4, g_nGalleryCursor.cursor * 59 + 71 + down);
            } else if (g_aniFrame == 3 || g_aniFrame == 4) {
                Util.szDrawImageEx(221, g_nGalleryCursor.cursor * 59 + 71 + down,
                        g_imgMusicVideo[1], 1, 0, 0, 0);
            }
            // Thumbnails are 62 px apart (31 + 11 + 20); g_imgCg_Thumb must hold at least page + 3
            // entries.
            for (j = 0; j < 3; j++) {
                Util.szDrawImage(g_imgCg_Thumb[g_nGalleryCursor.page + j],
                        36 + j * (31 + 11 + 20), 110);
            }

            // cg_num is the ordered picture list, ended by the first -1 and capped at 10. Each
            // entry that falls on the visible page gets its order badge above that thumbnail.
            for (j = 0, h1 = -1; j < 10; ++j) {
                if (g_nMv_Info.cg_num[j] != -1) {
                    if (g_nMv_Info.cg_num[j] == g_nGalleryCursor.page) {
                        h1 = 0;
                    } else if (g_nMv_Info.cg_num[j] == g_nGalleryCursor.page + 1) {
                        h1 = 1;
                    } else if (g_nMv_Info.cg_num[j] == g_nGalleryCursor.page + 2) {
                        h1 = 2;
                    }
                    if (h1 > -1) {
                        // The tenth entry has no single badge image: it draws g_imgMusicVideo[6]
                        // at -6 px and [15] at +7 px side by side.
                        if (j == 9) {
                            Util.DrawImageN(g_imgMusicVideo[6],
                                    48 + h1 * (31 + 11 + 20) - 6, 117);
                            Util.DrawImageN(g_imgMusicVideo[15],
                                    48 + h1 * (31 + 11 + 20) + 7, 117);
                        } else {
                            Util.DrawImageN(g_imgMusicVideo[6 + j],
                                    48 + h1 * (31 + 11 + 20), 117);
                        }
                        // Reset so an entry off the current page cannot reuse the previous column.
                        h1 = -1;
                    }

                } else {
                    break;
                }
            }
            Util.szSetFontColor(0, 0, 0);
            if (g_nGalleryCursor.cursor == 0) {
                Util.DrawImageN(g_imgGallery[2],
                        26 + g_nGalleryCursor.cursor2 * (31 + 11 + 20), 102);
                Util.szDrawString("请按顺序选择希望为音乐视频配备的", 11, 260 + 38, 1, 1);
                Util.szDrawString("任意的画面", 11, 280 + 38, 1, 1);
                Util.szDrawString("(最多选10张)", 11, 300 + 38, 1, 1);
            }
            if (g_nGalleryCursor.cursor == 1) {
                // Over g_nPlayCur 0..7 this shows images 3, 3, 5, 5, 4, 4, 5, 5. The same field
                // indexes cg_num during playback.
                if (g_nPlayCur < 2) {
                    Util.szDrawImage(g_imgMusicVideo[3], 24, 165);
                } else if (g_nPlayCur >= 4 && (g_nPlayCur < 6 || g_nPlayCur >= 8)) {
                    if (g_nPlayCur < 6) {
                        Util.szDrawImage(g_imgMusicVideo[4], 24, 165);
                    }
                } else {
                    Util.szDrawImage(g_imgMusicVideo[5], 24, 165);
                }
                g_nPlayCur++;
                if (g_nPlayCur > 7) {
                    g_nPlayCur = 0;
                }
                Util.szDrawString("请为音乐视频请将选择任意的曲子", 11, 260 + 38, 1, 1);
                Util.szDrawString("(只能选1首)", 11, 280 + 38, 1, 1);
                Util.szDrawString("", 11, 300 + 38, 1, 1);

            }
            // Centres the chosen song's image on (115, 189).
            k = Util.szGetImgWidth(g_imgOst[6 + g_nMv_Info.bgm]) / 2;
            h1 = Util.szGetImgHeight(g_imgOst[6 + g_nMv_Info.bgm]) / 2;
            Util.DrawImageN(g_imgOst[6 + g_nMv_Info.bgm], 115 - k, 139 - h1 + down);
            if (g_nGalleryCursor.cursor == 2) {
                Util.szDrawString("请选择音乐视频画面切换方式和", 11, 260 + 38, 1, 1);
                Util.szDrawString("速度。", 11, 280 + 38, 1, 1);
            }
            Util.DrawImageN(g_imgMusicVideo[16], 45, 234);
            Util.DrawImageN(g_imgMusicVideo[17 + g_nMv_Info.speed], 153, 234);

            if (g_aniFrame > 0) {
                if (g_aniFrame == 2 || g_aniFrame == 4 || g_aniFrame == 6 || g_aniFrame == 8) {
                    g_aniFrame = 0;
                } else {
                    g_aniFrame++;
                }
            }

        } else if (g_nGalleryCursor.frame == 1) {
            // Clears the whole screen to colour 0 before each playback frame.
            Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
            // Intro for frames 0 to 64: fade in with alpha 0 to 28, hold until 34, fade out with
            // alpha 30 to 2 over 35 to 49, then fade the first picture in with alpha 2 to 30.
            if (g_nMv_Info.frame < 65) {
                if (g_nMv_Info.frame < 15) {
                    //MVアニメ
                    Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2, g_nMv_Info.frame * 2);
                } else if (g_nMv_Info.frame < 35) {
                    Util.szDrawImage(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2);
                } else if (g_nMv_Info.frame < 50) {
                    Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2, (50 - g_nMv_Info.frame) * 2);
                } else {
                    // Picture 35 is drawn as the 30 tiles from g_GCg_Hidden, not as g_imgMvCg.
                    if (g_nMv_Info.cg_num[0] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (g_nMv_Info.frame - 49) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (g_nMv_Info.frame - 49) * 2);
                    }
                }
            } else if (g_nMv_Info.speed == 0) {
                // Speed 0 holds until frame 104, fades out over 105 to 119 with alpha 30 to 2,
                // then fades in with alpha 2, 4, ... from frame 120.
                if (g_nMv_Info.frame < 105) {
                    // g_nPlayCur must be 0 to 9 here, since cg_num is read at that index.
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; n++) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImage(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down);
                            }
                        }
                    } else {
                        Util.szDrawImage(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2);
                    }
                } else if (g_nMv_Info.frame < 120) {
                    //MVアニメ
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (120 - g_nMv_Info.frame) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (120 - g_nMv_Info.frame) * 2);
                    }

                } else {
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (g_nMv_Info.frame - 119) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (g_nMv_Info.frame - 119) * 2);
                    }

                }
            } else if (g_nMv_Info.speed == 1) {
                // Speed 1 follows the same pattern as speed 0, 20 frames earlier: hold until 84,
                // fade out over 85 to 99, fade in from 100.
                if (g_nMv_Info.frame < 85) {
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImage(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down);
                            }
                        }
                    } else {
                        Util.szDrawImage(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2);
                    }
                } else if (g_nMv_Info.frame < 100) {
                    //MVアニメ
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (100 - g_nMv_Info.frame) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (100 - g_nMv_Info.frame) * 2);
                    }
                } else {
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_GCg_Hidden[30].getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (g_nMv_Info.frame - 99) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (g_nMv_Info.frame - 99) * 2);
                    }
                }
            } else if (g_nMv_Info.speed == 2) {
                // The transition is picked once, exactly at frame 75, so it stays the same for the
                // whole change.
                if (g_nMv_Info.frame == 75) {
                    g_nMv_Info.scene = (short) Util.szRandMax(4);
                }
                if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                    for (n = 0; n < 5; ++n) {
                        for (i = 0; i < 6; ++i) {
                            Util.szDrawImage(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                    Util.g_hh - 100 + g_ory[i + 6 * n] + down);
                        }
                    }

                } else {
                    // Speed 2 places the picture at g_hh - 100 + down rather than centring it.
                    Util.szDrawImage(g_imgMvCg, 0, Util.g_hh - 100 + down);
                }
                if (g_nMv_Info.frame >= 75) {
                    // drawMvChange gets the elapsed transition time, starting at 0 on frame 75.
                    drawMvChange(g_nMv_Info.scene, g_nMv_Info.frame - 75);
                }
            }
        }
    }

    /**
     * An open popup takes every key first, then a talk choice, and only then the current play
     * mode.
     */
    void Play_KeyPress(int key) {
        if (g_nPlayPopup > 0) {
            KeyPressPlayPopup(key);
        } else if (g_bSelectTalk) {
            KeyPressSelectTalk(key);
        } else {
            switch (g_nPlayMode) {
                case 0:
                    KeyPressStory(key);
                    break;
                case 1:
                    KeyPressMenu(key);
                    break;
                case 2:
                    KeyPressSearch(key);
                    break;
                case 3:
                    KeyPressItemMenu(key);
                    break;
                case 4:
                    if (key == -4) {
                        pressScriptRight();
                    } else if (key == 42 || key == -6 || key == -7) {
                        SetPopup(21);
                    }
                    break;
                case 5:
                    if (key == -4) {
                        pressScriptRight();
                    } else if (key == 35 || key == -7) {
                        // Without g_bSkipReady a skip only shows message 28.
                        if (!g_bSkipReady) {
                            SetMessage(28);
                        } else {
                            pressSkip();
                        }
                    } else if (key == 42 || key == -6 || key == -7) {
                        SetPopup(21);
                    }
                    break;
                case 6:
                    KeyPressTimeStop(key);
                    break;
                case 7:
                    KeyPressAlbum(key);
                    break;
                case 8:
                    KeyPressMini(key);
                    break;
            }
        }
    }

    /**
     * Touches are mapped to the same key codes and passed through Play_KeyPress, so the key rules
     * also apply to touches.
     */
    void Play_TouchPress(int x, int y) {
        if (g_nPlayPopup > 0) {
            TouchPressPlayPopup(x, y);
        } else if (g_bSelectTalk) {
            TouchPressSelectTalk(x, y);
        } else {
            switch (g_nPlayMode) {
                case 0:
                    TouchPressStory(x, y);
                    break;
                case 1:
                    TouchPressMenu(x, y);
                    break;
                case 2:
                    TouchPressSearch(x, y);
                    break;
                case 3:
                    TouchPressItemMenu(x, y);
                    break;
                case 4:
                    // The band just above the bottom bar, full width, acts as key -4. The
                    // bottom-left button, button_w wide, acts as 42.
                    if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(),
                            Util.g_tw, Util.g_hh - g_imgUi[7].getHeight())) {
                        Play_KeyPress(-4);
                    } else if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[7].getHeight(),
                            g_menu.button_w, Util.g_hh - 0)) {
                        Play_KeyPress(42);
                    }
                    break;
                case 5:
                    // Only a ready skip reacts to the bottom-right button, so touching it early
                    // shows no message 28, unlike the key.
                    if (g_nPlayMode == 5 && g_bSkipReady
                            && Util.szPtInRect(x, y,
                            Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) {
                        Play_KeyPress(35);
                    }
                    // These tests are not chained. Where regions overlap, one touch fires each
                    // matching key in turn, and each call re-dispatches on whatever state the
                    // previous one left.
                    if (!g_bSelectTalk) {
                        if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[7].getHeight(),
                                g_menu.button_w, Util.g_hh - 0)) {
                            Play_KeyPress(42);
                        }
                    }
                    if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(),
                            Util.g_tw, Util.g_hh - g_imgUi[7].getHeight())) {
                        Play_KeyPress(-4);
                    }
                    break;
                case 6:
                    TouchPressTimeStop(x, y);
                    break;
                case 7:
                    TouchPressAlbum(x, y);
                    break;
                case 8:
                    TouchPressMini(x, y);
                    break;
            }
        }
    }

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
					boolean searching;
					do {
						searching = true;
						++g_rewindScript;
						if (g_script[g_rewindScript].action == 0 || g_script[g_rewindScript].action == 1 || g_script[g_rewindScript].action == 2 || g_script[g_rewindScript].action == 3) {
							searching = false;
							--g_rewindCount;
							Util.g_dialogCount = 0;
							Util.g_dialogLine = 0;
							Util.g_dialogMax = 0;
							loadDialog("", g_script[g_rewindScript].param2, 400);
						}
					} while (searching);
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
					boolean searching;
					do {
						searching = true;
						--g_rewindScript;
						if (g_script[g_rewindScript].action == 0 || g_script[g_rewindScript].action == 1 || g_script[g_rewindScript].action == 2 || g_script[g_rewindScript].action == 3) {
							searching = false;
							++g_rewindCount;
							Util.g_dialogCount = 0;
							Util.g_dialogLine = 0;
							Util.g_dialogMax = 0;
							loadDialog("", g_script[g_rewindScript].param2, 400);
						}
					} while (searching);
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
//======================================================================================================
   void KeyPressItemMenu(int nKey)
      {
      int loop;
      // Frames 90 to 97 mark the album-save overlay. While it is up, keys are handled here and
      // never reach the page logic below.
      if(g_nPlayCursor2.frame>=90&&g_nPlayCursor2.frame<98)
         {
         if(g_nPlayCursor2.frame==97&&nKey==-5)
            {
            int max;
            // An album value of 1 doubles the slot count from 10 to 20.
            if(g_CashInven.album==1) max=20;
            else max=10;
            if(g_CashInven.film>0) 
               {
               // save into the first free album slot
               for(loop=0;loop<max;loop++)
                  {
                  String filename="Secret2_"+loop+".sav";
                  if(!FILE.FileExist(filename))
                     { 
                     g_nPlayCursor2.frame=96;
                     // Mode is 1 while both saves run and becomes 3 afterwards.
                     g_nPlayMode=1;
                     // A film count of 99 or more is never decremented.
                     if(g_CashInven.film<99)
                        g_CashInven.film--;
                     saveGame(loop);
                     // Every album save also writes slot 99.
                     saveGame(99);
                     g_nPlayMode=3; 
                     _Sound.szPlaySound("E46.mmf",false,3);
                     break;
                     }
                  }
               // Reached only when no break happened, meaning every album slot is taken.
               if(loop==max) 
                  {
                  g_nPlayCursor2.frame=92;
                  _Sound.szPlaySound("E05.mmf",false,3);
                  }
               }            
            else 
               if(g_CashInven.film<1)
                  {
                  g_nPlayCursor2.frame=91;
                  _Sound.szPlaySound("E05.mmf",false,3);
                  }
            }
         else if((g_nPlayCursor2.frame==97&&nKey==-7)||(g_nPlayCursor2.frame<=93&&g_nPlayCursor2.frame>=91&&nKey==-4))
            {
            g_imgEtc[0]=null;
            g_imgMap[0]=null;
            Util.szLoadRes("itemmenu.res",g_imgItemMenu);
            // Flags the icons of slots cursor-2..cursor+2 so LoadResCheck only loads what the
            // window shows. g_itemSlot must reach cursor+2, and -1 marks an empty slot.
            if(g_nPlayCursor2.cursor>=0)
               {
               if(g_itemSlot[g_nPlayCursor2.cursor]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=1;
               }
            if(g_nPlayCursor2.cursor>=1)
               if(g_itemSlot[g_nPlayCursor2.cursor-1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum]=1;
            if(g_nPlayCursor2.cursor>=2)
               if(g_itemSlot[g_nPlayCursor2.cursor-2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=1;
            Util.LoadResCheck("itemb.res",g_imgItemB,g_bLoadImg);
            // The same five flags are set again before the small-icon load, so items.res sees the
            // same window whatever the big-icon load left in g_bLoadImg.
            if(g_nPlayCursor2.cursor>=0)
               {
               if(g_itemSlot[g_nPlayCursor2.cursor]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=1;
               }
            if(g_nPlayCursor2.cursor>=1)
               if(g_itemSlot[g_nPlayCursor2.cursor-1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum]=1;
            if(g_nPlayCursor2.cursor>=2)
               if(g_itemSlot[g_nPlayCursor2.cursor-2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=1;
            Util.LoadResCheck("items.res",g_imgItemS,g_bLoadImg);
            // Returns to page 1 with the script position advanced by one.
            g_nPlayCursor2.frame=0;
            g_nPlayCursor2.page=1;
            Util.g_NowScript++;
            }
         }
      else
         {
         switch(nKey)
            {
            case -7:
               // Back on page 0 leaves the menu. The mode comes from g_nPlayCursor.page, and the
               // map image is reloaded before the item images are released.
               if(g_nPlayCursor2.page==0)
                  {
                  if(g_nPlayCursor.page==0) g_nPlayMode=1;
                  else if(g_nPlayCursor.page==1) g_nPlayMode=6;
                  g_imgMap[0]=Util.szLoadResIMG("map.res",g_event.map);
                          
                  Util.releaseImageAll(g_imgItemMenu);
                  Util.releaseImageAll(g_imgItemB);
                  Util.releaseImageAll(g_imgItemS);
                  // sound2 is 1-based with 0 meaning none, and it only plays in mode 6. Otherwise
                  // a looping track resumes.
                  if(g_event.sound2>0&&g_nPlayMode==6) 
                     {
                     _Sound.szPlaySound(_Sound.filenames[g_event.sound2-1][0],true,1);
                     g_nMapColor=1;
                     }
                  else
                     if(_Sound.g_bLoop) _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0],true,1);
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  g_nPlayCursor2.page=0;
                  }
               break;
            case -5:
               if(g_nPlayCursor2.page==0)
                  {
                  if(g_itemSlot[g_nPlayCursor2.cursor]>-1)
                     {
                     g_nPlayCursor2.page=1;
                     g_nPlayCursor2.cursor2=0;
                     _Sound.szPlaySound("E04.mmf",false,3);
                     }
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  g_nPlayCursor2.page=2;
                  int n=0;
                  // cursor2 picks info (0) or use (1). g_nPlayCursor.page picks the first or
                  // second field. n stays 0 for any other value.
                  if(g_nPlayCursor2.cursor2==0)
                     {
                     if(g_nPlayCursor.page==0)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].info1;    
                     else if(g_nPlayCursor.page==1)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].info2;
                     }
                  else if(g_nPlayCursor2.cursor2==1)
                     {
                     if(g_nPlayCursor.page==0)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].use1;    
                     else if(g_nPlayCursor.page==1)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].use2;    
                     }
                  // Clears all 16 dialog lines and the counters so the item script starts empty.
                  for(int i=0;i<16;i++) Util.g_dialog[i]=null; 
                  Util.g_dialogCount=0;
                  Util.g_dialogLine=0;
                  Util.g_dialogMax=0;
                  Util.g_NowScript=0;
                  loadMenuEvent("item",n);
                  loadEventScript("item",g_menuscript,g_menuevent.start,g_menuevent.count);
                  _Sound.szPlaySound("E03.mmf",false,3);
                  }
               break;
            case -4:
               if(g_nPlayCursor2.page==0)
                  {
                  // A -1 in the next slot is treated as the end of the list.
                  if(g_itemSlot[g_nPlayCursor2.cursor+1]==-1) _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     // drop the icon scrolling out of view, load the one scrolling in
                     if(g_nPlayCursor2.cursor>=2) 
                        if((g_itemSlot[g_nPlayCursor2.cursor-2]>=0)&&(g_itemSlot[g_nPlayCursor2.cursor+2]>=0)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum))
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=null;
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=null;
                           }
                     if(((g_nPlayCursor2.cursor+3)>-1)&&g_itemSlot[g_nPlayCursor2.cursor+3]>=0)
                        if(g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum]==null)
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum]=Util.szLoadResIMG("itemb.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum);
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum]=Util.szLoadResIMG("items.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum);
                           }
                     _Sound.szPlaySound("E02.mmf",false,3);
                     g_nPlayCursor2.cursor++;
                     }
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  if(g_nPlayCursor2.cursor2>=1) 
                     _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     g_nPlayCursor2.cursor2=1;
                     _Sound.szPlaySound("E01.mmf",false,3);
                     }
                  }
               else if(g_nPlayCursor2.page==2) pressScriptRight();  
               // frame records the last move's direction: 1 after right, -1 after left.
               if(g_nPlayCursor2.page!=2)
                  g_nPlayCursor2.frame=1;
               break;
            case -3:
               // Left does nothing while a script page is shown; only right advances it.
               if(g_nPlayCursor2.page==2) 
                  break;
               if(g_nPlayCursor2.page==0)
                  {
                  if(g_nPlayCursor2.cursor<=0) _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     // drop the icon scrolling out of view, load the one scrolling in
                     if(g_nPlayCursor2.cursor>=2) 
                        {
                        // Moving left, slot cursor+2 leaves the window and is freed only if no
                        // remaining slot uses its icon. At cursor 1 there is no cursor-2, so that
                        // comparison is left out of the second test.
                        if((g_itemSlot[g_nPlayCursor2.cursor-2]>=0)&&(g_itemSlot[g_nPlayCursor2.cursor+2]>=0)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum))
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           }
                        }
                     else if(g_nPlayCursor2.cursor>=1)
                        {
                        if((g_itemSlot[g_nPlayCursor2.cursor+2]>=0)&&(g_itemSlot[g_nPlayCursor2.cursor-1]>=0)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum))
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           }
                        }
                     // The icon entering on the left is loaded only if absent, and only when
                     // cursor-3 exists.
                     if(g_nPlayCursor2.cursor>=3)
                        if(g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum]==null)
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum]=Util.szLoadResIMG("itemb.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum);
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum]=Util.szLoadResIMG("items.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum);
                           }
                     _Sound.szPlaySound("E02.mmf",false,3);
                     g_nPlayCursor2.cursor--;
                     }
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  if(g_nPlayCursor2.cursor2<=0) 
                     _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     g_nPlayCursor2.cursor2=0;
                     _Sound.szPlaySound("E01.mmf",false,3);
                     }
                  }
               g_nPlayCursor2.frame=-1;
               break;
            default:
               break;
            }   
         }
      }
//======================================================================================================
   void TouchPressItemMenu(int x,int y)
      {
      // On the confirm frame, the bottom-right button confirms and the bottom-left goes back. Any
      // touch on a notice frame dismisses it.
      if(g_nPlayCursor2.frame>=90&&g_nPlayCursor2.frame<98)
         {
         if(g_nPlayCursor2.frame==97)
            {
            if(Util.szPtInRect(x,y,Util.g_tw-g_menu.button_w,Util.g_hh-g_menu.button_h,Util.g_tw,Util.g_hh))
               KeyPressItemMenu(-5);
            if(Util.szPtInRect(x,y,0,Util.g_hh-g_menu.button_h,g_menu.button_w,Util.g_hh))
               KeyPressItemMenu(-7);
            }
         else if(g_nPlayCursor2.frame<=93&&g_nPlayCursor2.frame>=91) 
            {
            KeyPressItemMenu(-4);
            }
         }
      else
         {
         if(g_nPlayCursor2.page==2)   
            {
            // On a script page, a touch anywhere in the bottom dialog band advances it.
            if(Util.szPtInRect(x,y,0,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight(),Util.g_tw,Util.g_hh))
               KeyPressItemMenu(-4);
            }
         else
            {
            if(Util.szPtInRect(x,y,0,Util.g_hh-g_menu.button_h,g_menu.button_w,Util.g_hh))
               KeyPressItemMenu(-7);
            else if(Util.szPtInRect(x,y,Util.g_tw-g_menu.button_w,Util.g_hh-g_menu.button_h,Util.g_tw,Util.g_hh))
               KeyPressItemMenu(-5);
            else if(Util.szPtInRect(x,y,38,200,67,236))
               KeyPressItemMenu(-3);
            else if(Util.szPtInRect(x,y,171,200,200,236))
               KeyPressItemMenu(-4);
            else
               {
               if(g_nPlayCursor2.page==0)
                  {
                  if(Util.szPtInRect(x,y,72,203,166,232)) KeyPressItemMenu(-5);
                  else if(Util.szPtInRect(x,y,83,123,157,195)) KeyPressItemMenu(-5);
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  // A first touch on an unselected button only moves the highlight; a second touch
                  // on it selects.
                  if(Util.szPtInRect(x,y,72,203,118,232))
                     {
                     if(g_nPlayCursor2.cursor2==0) KeyPressItemMenu(-5);
                     else 
                        {
                        g_nPlayCursor2.cursor2=0;
                         _Sound.szPlaySound("E01.mmf",false,1);
                        }
                     }
                  else if(Util.szPtInRect(x,y,120,203,166,232))
                     {
                     if(g_nPlayCursor2.cursor2==1) KeyPressItemMenu(-5);
                     else 
                        {
                        g_nPlayCursor2.cursor2=1;
                        _Sound.szPlaySound("E01.mmf",false,1);
                        }
                     }
                  }
               }
            }
         }
      }

    /**
     * Pages 0, 2 and 3 show a script, so only -4 (advance) and the page-1 popup keys act there.
     * Page 1 is a tile menu with cursors 0-2 in the first row and 3 onward in the second.
     */
    void KeyPressTimeStop(int keycode) {
        int i;

        switch (keycode) {
        case -7:
            if (g_nPlayCursor.page == 1) SetPopup(21);
            break;
        
        case -5:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) break;
            i = g_nPlayCursor.cursor;

            g_nPlayCursor.cursor2 = 0;

            // When startdialog2 < 1, the popup-2 entry is hidden, so every cursor after 0 moves up
            // one action. For example, cursor 1 becomes search and cursor 3 becomes 4, which maps
            // to popup 3. With startdialog2 >= 1, cursor 4 is popup 3 and cursor 5 is the album.
            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i++;
            if (i == 4) i = 6;

            if (i == 0) {
                g_nPlayPopup = 1;
                g_nPlayCursor.cursor2 = 0;
            } else if (i == 1) {
                g_nPlayPopup = 2;
                g_nPlayCursor.cursor2 = 0;
            } else if (i == 2) {
                g_nPlayMode = 2;
                Util.szLoadRes("search.res", g_imgSearch);
                g_nPlayCursor2.Cursor_init(0);
                // Both entries stay -1 unless the first roll is under 50. Then entry 0 gets a
                // value from szRandMax(12), and entry 1 gets 21 on a roll under 20, else 22.
                Util.Memset(g_GoldSearch, -1, 2);

                if (Util.szRandMax(100) < 50) {
                    g_GoldSearch[0] = (short) Util.szRandMax(12);

                    if (Util.szRandMax(100) < 20) g_GoldSearch[1] = 21;
                    else g_GoldSearch[1] = 22;
                }
            } else if (i == 3) {
                g_nPlayMode = 3;
                g_nPlayCursor2.Cursor_init(0);
                g_imgMap[0] = null;
                Util.szLoadRes("itemmenu.res", g_imgItemMenu);

                // Flags the icons of up to five visible slots, cursor-2 to cursor+2. g_itemSlot
                // must have at least cursor+3 entries.
                if (g_nPlayCursor2.cursor >= 0) {
                    if (g_itemSlot[g_nPlayCursor2.cursor] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 1] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 1]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 2] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
                }

                if (g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor - 1] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;

                if (g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor - 2] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;

                Util.LoadResCheck("itemb.res", g_imgItemB, g_bLoadImg);

                // The same icons are flagged again before the small-icon load, so both sets cover
                // the same five slots whether or not the first load changed the flags.
                if (g_nPlayCursor2.cursor >= 0) {
                    if (g_itemSlot[g_nPlayCursor2.cursor] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 1] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 1]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 2] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
                }

                if (g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor - 1] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;

                if (g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor - 2] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;

                Util.LoadResCheck("items.res", g_imgItemS, g_bLoadImg);
            } else if (i == 5) {
                g_nPlayMode = 7;
                // Only these itemmenu images are needed by the album screen.
                g_bLoadImg[1] = 1;
                g_bLoadImg[2] = 1;
                g_bLoadImg[6] = 1;
                g_bLoadImg[7] = 1;
                g_bLoadImg[8] = 1;
                Util.LoadResCheck("itemmenu.res", g_imgItemMenu, g_bLoadImg);
                Util.szLoadRes("album.res", g_imgAlbum);
            } else if (i == 6) {
                g_nPlayPopup = 3;
                g_nPlayCursor.cursor2 = 0;
            }

            // A pending resume is turned into the loop flag, so leaving the album replays the
            // looped track.
            if (_Sound.g_Resume > 0) {
                _Sound.g_Resume = 0;
                _Sound.g_bLoop = true;
            }

            if (i == 3) _Sound.szPlaySound("E08.mmf", false, 3);
            else if (i == 5) _Sound.szPlaySound("E09.mmf", false, 3);
            else if (i == 2 || i == 4) _Sound.szPlaySound("E03.mmf", false, 2);
            else _Sound.szPlaySound("E03.mmf", false, 3);

            break;
        
        case -6:
        case 42:
            if (g_nPlayCursor.page == 1) SetPopup(21);
            break;
        
        case -4:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) pressScriptRight();
            else {
                // Gives the last valid cursor index: 4, or 3 when popup 2 is hidden. The i > 0
                // test is always true here.
                i = 5;

                if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i--;

                i--;

                // Each row wraps on itself: 2 goes to 0, and the last index goes back to 3.
                if (g_nPlayCursor.cursor < 3) {
                    g_nPlayCursor.cursor++;
                    if (g_nPlayCursor.cursor > 2) g_nPlayCursor.cursor = 0;
                } else if (g_nPlayCursor.cursor < i + 1) {
                    g_nPlayCursor.cursor++;
                    if (g_nPlayCursor.cursor > i) g_nPlayCursor.cursor = 3;
                }

                _Sound.szPlaySound("E01.mmf", false, 2);
            }
            break;

        case -3:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) break;
            i = 5;

            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i--;

            i--;

            if (g_nPlayCursor.cursor < 3) {
                g_nPlayCursor.cursor--;
                if (g_nPlayCursor.cursor < 0) g_nPlayCursor.cursor = 2;
            } else if (g_nPlayCursor.cursor < 6) {
                g_nPlayCursor.cursor--;
                if (g_nPlayCursor.cursor < 3) g_nPlayCursor.cursor = i;
            }

            _Sound.szPlaySound("E01.mmf", false, 2);
            break;

        case -2:
        case -1:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) break;
            i = 5;

            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i--;

            i--;

            // Moves between rows, but stays put if no tile sits below. With i = 3, cursor 1 would
            // become 4, so it stays at 1.
            if (g_nPlayCursor.cursor < 3) {
                g_nPlayCursor.cursor = g_nPlayCursor.cursor + 3;
                if (g_nPlayCursor.cursor > i) g_nPlayCursor.cursor = g_nPlayCursor.cursor - 3;
            } else if (g_nPlayCursor.cursor < 6) g_nPlayCursor.cursor = g_nPlayCursor.cursor - 3;

            _Sound.szPlaySound("E01.mmf", false, 2);
            break;

        default:
        }
    }

    void TouchPressTimeStop(int x, int y) {
        int i = 0;
        // On script pages every tap advances the script except the bottom-left strip. That strip
        // sends 42, and 42 only acts on page 1.
        if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) if (Util.szPtInRect(x, y, 203, 243, 240, 293) || Util.szPtInRect(x, y, 177, 300, 240, 318)) KeyPressTimeStop(-4);
        else if (Util.szPtInRect(x, y, 0, 300, 71, 318)) KeyPressTimeStop(42);
        else KeyPressTimeStop(-4);
        else {
            if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressMenu(42);
            else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressTimeStop(-5);
            int j = 5;

            if (g_TalkMenu[0].startdialog2 < 1 && j > 0) j--;

            j--;

            // Tile n spans column n%3 and row n/3, 80 by 55 pixels from (16, 267). For example,
            // tile 3 covers x 16-96, y 322-377. A tap selects the tile and then fires it like -5.
            for (i = 0; i <= j; i++) {
                if (Util.szPtInRect(x, y, (i % 3 * 80 + 16), (i / 3 * 55 + 267), (i % 3 * 80 + 96), (i / 3 * 55 + 322))) {
                    g_nPlayCursor.cursor = i;

                    _Sound.szPlaySound("E01.mmf", false,2);
                    KeyPressTimeStop(-5);
                }
            }
        }
    }

    void KeyPressAlbum(int keycode) {
        int i;
        
        // Last album index: 19 with the extended album, else 9. Cursor movement wraps between 0
        // and this value.
        if (g_CashInven.album == 1) i = 19;
        else i = 9;
        
        switch (keycode) {
        case -7:
            if (g_nPlayCursor2.page == 0) {
                if (g_nPlayCursor.page == 0) g_nPlayMode = 1;
                else if (g_nPlayCursor.page == 1) g_nPlayMode = 6;
                Util.releaseImageAll(g_imgItemMenu);
                Util.releaseImageAll(g_imgAlbum);
                g_imgMap[0] = Util.szLoadResIMG("map.res", g_event.map);

                if (g_event.sound2 > 0 && g_nPlayMode == 6) {
                    _Sound.szPlaySound(_Sound.filenames[g_event.sound2 - 1][0], true, 1);
                } else if (_Sound.g_bLoop) {
                    _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
                }
            }

            if (g_nPlayCursor2.page == 1) g_nPlayCursor2.page = 0;
            break;

        case -5:
            if (g_nPlayCursor2.page == 0) {
                // An entry with eventnum -1 has no scene, so page 4 is shown instead. Any right
                // key or tap returns from it to page 0.
                if (g_AlbumInfo[1].eventnum > -1) {
                    g_nPlayCursor2.page = 1;
                    g_nPlayCursor2.cursor2 = 0;

                    _Sound.szPlaySound("E04.mmf", false,1);
                } else {
                    g_nPlayCursor2.page = 4;
                }
            } else if (g_nPlayCursor2.page == 1) {
                if (g_nPlayCursor2.cursor2 == 0) {
                    // Clears the 16 dialog lines and the counters so the menu script starts from
                    // an empty dialog.
                    for (int k = 0; k < 16; k++) Util.g_dialog[k] = null;

                    Util.g_dialogCount = 0;
                    Util.g_dialogLine  = 0;
                    Util.g_dialogMax   = 0;
                    Util.g_NowScript   = 0;

                    loadMenuEvent("item", 65);
                    loadEventScript("item", g_menuscript, g_menuevent.start, g_menuevent.count);
                    g_nPlayCursor2.page = 3;
                } else if (g_nPlayCursor2.cursor2 == 1) SetMessage(29);
            }
            break;

        case -4:
            if (g_nPlayCursor2.page == 0) {
                if (g_nPlayCursor2.cursor >= i) g_nPlayCursor2.cursor = 0;
                else g_nPlayCursor2.cursor++;

                // Shifts the window forward before loading the new next entry into slot 2. Loading
                // first would be overwritten by the copy.
                g_AlbumInfo[0].AlbumInfo_init(-1);
                g_AlbumInfo[0].AlbumInfo_copy(g_AlbumInfo[1]);
                g_AlbumInfo[1].AlbumInfo_copy(g_AlbumInfo[2]);

                // Wraps the next entry: at the last index, the next one is entry 0.
                if (g_nPlayCursor2.cursor == i) LoadSaveInfo(0, 2);
                else LoadSaveInfo(g_nPlayCursor2.cursor + 1, 2);

                _Sound.szPlaySound("E02.mmf", false,1);
            } else if (g_nPlayCursor2.page == 1) {
                if (g_nPlayCursor2.cursor2 >= 1) _Sound.szPlaySound("E05.mmf", false,1);
                else {
                    g_nPlayCursor2.cursor2 = 1;
                    _Sound.szPlaySound("E01.mmf", false,1);
                }
            }

            if (g_nPlayCursor2.page == 3) pressScriptRight();
            else if (g_nPlayCursor2.page == 4) g_nPlayCursor2.page = 0;
            else g_nPlayCursor2.frame = 1;
            break;

        case -3:
            if (g_nPlayCursor2.page == 0) {
                if (g_nPlayCursor2.cursor <= 0) if (g_CashInven.album == 1) g_nPlayCursor2.cursor = 19;
                else g_nPlayCursor2.cursor = 9;
                else g_nPlayCursor2.cursor--;

                // Mirror of the forward shift: slot 0 receives the previous entry, wrapping from 0
                // to the last index.
                g_AlbumInfo[2].AlbumInfo_init(-1);
                g_AlbumInfo[2].AlbumInfo_copy(g_AlbumInfo[1]);
                g_AlbumInfo[1].AlbumInfo_copy(g_AlbumInfo[0]);

                if (g_nPlayCursor2.cursor == 0) LoadSaveInfo(i, 0);
                else LoadSaveInfo(g_nPlayCursor2.cursor - 1, 0);

                _Sound.szPlaySound("E02.mmf", false,1);
            } else if (g_nPlayCursor2.page == 1) {
                if (g_nPlayCursor2.cursor2 <= 0) _Sound.szPlaySound("E05.mmf", false,1);
                else {
                    g_nPlayCursor2.cursor2 = 0;
                    _Sound.szPlaySound("E01.mmf", false,1);
                }
            }

            if (g_nPlayCursor2.page != 3 && g_nPlayCursor2.page != 4) g_nPlayCursor2.frame = -1;
            break;
        
        default:
        }
    }

    void TouchPressAlbum(int x, int y) {
        // Any tap on pages 3 and 4 acts as -4, which advances the script or leaves page 4.
        if (g_nPlayCursor2.page == 3 || g_nPlayCursor2.page == 4) if (Util.szPtInRect(x, y, 203, 243, 240, 293) || Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressAlbum(-4);
        else KeyPressAlbum(-4);
        else {
            if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressAlbum(-7);
            else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressAlbum(-5);
            else if (Util.szPtInRect(x, y, 38, 201, 67, 237)) KeyPressAlbum(-3);
            else if (Util.szPtInRect(x, y, 171, 201, 200, 237)) KeyPressAlbum(-4);
            else if (g_nPlayCursor2.page == 0) {
                if (Util.szPtInRect(x, y, 72, 204, 166, 233) || Util.szPtInRect(x, y, 83, 103, 157, 175)) KeyPressAlbum(-5);
            } else {
                if (g_nPlayCursor2.page != 1) return;
                // The two halves pick cursor2 0 or 1. Tapping the half already selected confirms
                // it.
                if (Util.szPtInRect(x, y, 72, 204, 118, 233)) if (g_nPlayCursor2.cursor2 == 0) KeyPressAlbum(-5);
                else {
                    g_nPlayCursor2.cursor2 = 0;
                    _Sound.szPlaySound("E01.mmf", false,1);
                } else {
                    if (!Util.szPtInRect(x, y, 120, 204, 166, 233)) return;
                    if (g_nPlayCursor2.cursor2 == 1) KeyPressAlbum(-5);
                    else {
                        g_nPlayCursor2.cursor2 = 1;
                        _Sound.szPlaySound("E01.mmf", false,1);
                    }
                }
            }
        }
    }

    void KeyPressMini(int keycode) {
        if (g_nPlayCursor.page == 0) {
            if (keycode == -5) {
                // The map script runs only for events below 60. Otherwise cursors 0-2 all show
                // message 25.
                if (g_nPlayCursor.cursor == 0 && g_event.eventNo < 60) {
                    g_nPlayCursor.page = 1;

                    for (int k = 0; k < 16; k++) Util.g_dialog[k] = null;
                    Util.g_dialogCount = 0;
                    Util.g_dialogLine  = 0;
                    Util.g_dialogMax   = 0;
                    Util.g_NowScript   = 0;
                    loadMenuEvent("map", 85);
                    loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
                } else if (g_nPlayCursor.cursor >= 0 && g_nPlayCursor.cursor <= 2) SetMessage(25);
                else if (g_nPlayCursor.cursor == 3) {
                    g_nChangeType = Util.szRandMax(4);
                    g_nChangeFrame = 1;
                    g_nDayChangeFrame = 0;

                    // An eventNo not listed leaves g_NextChapter at its previous value.
                    if (g_event.eventNo == 19) g_NextChapter = 16;
                    else if (g_event.eventNo == 24) g_NextChapter = 22;
                    else if (g_event.eventNo == 35) g_NextChapter = 32;
                    else if (g_event.eventNo == 40) g_NextChapter = 38;
                    else if (g_event.eventNo == 62) g_NextChapter = 60;
                    else if (g_event.eventNo == 83) g_NextChapter = 81;
                    else if (g_event.eventNo == 94) g_NextChapter = 92;
                    else if (g_event.eventNo == 101) g_NextChapter = 97;
                    else if (g_event.eventNo == 107) g_NextChapter = 105;
                    else if (g_event.eventNo == 128) g_NextChapter = 125;
                    else if (g_event.eventNo == 177) g_NextChapter = 175;

                    _Sound.szPlaySound("E04.mmf", false,3);
                }
            } else {
                if (keycode != -2) {
                    if (keycode != -1) return;
                    g_nPlayCursor.cursor--;

                    if (g_nPlayCursor.cursor < 0) g_nPlayCursor.cursor = 3;

                    _Sound.szPlaySound("E02.mmf", false,3);
                    return;
                }
                g_nPlayCursor.cursor++;

                if (g_nPlayCursor.cursor > 3) g_nPlayCursor.cursor = 0;

                _Sound.szPlaySound("E02.mmf", false,3);
                return;
            }
        } else if (g_nPlayCursor.page == 1 && keycode == -4) pressScriptRight();
    }

    void TouchPressMini(int x, int y) {
        int i;

        // On page 1 every tap advances the script.
        if (g_nPlayCursor.page == 1) if (Util.szPtInRect(x, y, 203, 243, 240, 293) || Util.szPtInRect(x, y, 177, 300, 240, 318)) pressScriptRight();
        else pressScriptRight();
        else {
            if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressMini(-5);
            else for (i = 0; i < 4; i++) if (!Util.szPtInRect(x, y, 35, (i * 36 + 58
                    ), 205, (i * 36 + 88))) {
            } else if (g_nPlayCursor.cursor == i) KeyPressMini(-5);
            else {
                g_nPlayCursor.cursor = i;
                _Sound.szPlaySound("E02.mmf", false,3);
            }
        }
    }
	
	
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
					int menuLine = Util.g_nMenuLine;
					if (g_nPlayCursor.cursor2 == 0) { i = _DATA.MenuListStartdialog2[g_script[menuLine].param1]; j = _DATA.MenuListChapNum2[g_script[menuLine].param1]; }
					else if (g_nPlayCursor.cursor2 == 1) { i = _DATA.MenuListStartdialog2[g_script[menuLine].param2]; j = _DATA.MenuListChapNum2[g_script[menuLine].param2]; }
					else if (g_nPlayCursor.cursor2 == 2) { i = _DATA.MenuListStartdialog2[g_script[menuLine].param3]; j = _DATA.MenuListChapNum2[g_script[menuLine].param3]; }
					else if (g_nPlayCursor.cursor2 == 3) { i = _DATA.MenuListStartdialog2[g_script[menuLine].param4]; j = _DATA.MenuListChapNum2[g_script[menuLine].param4]; }
					else if (g_nPlayCursor.cursor2 == 4) { i = _DATA.MenuListStartdialog2[g_script[menuLine].param5]; j = _DATA.MenuListChapNum2[g_script[menuLine].param5]; }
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
				i = g_nPlayMode == 6 ? g_TalkMenu[g_nPlayCursor.cursor2].startdialog2 : g_TalkMenu[g_nPlayCursor.cursor2].startdialog;		// Chap변경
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

	void drawPlay ()
	{
		// Scene area between the top bar and the dialog panel: h is the screen height minus the
		// heights of the top bar, dialog panel and bottom bar. The fills below start at y+img_h so
		// they stop at the panel.
		int x = 0, y = 0, w = Util.g_dw, h = Util.g_hh - g_imgUi[0].getHeight() - g_imgUi[6].getHeight() - g_imgUi[7].getHeight();

		img_h = g_imgUi[0].getHeight();

		Script bufScript = new Script();

		Util.szSetFont(1);

		// When not rewinding, the current script entry is used. A negative g_rewindCount leaves
		// index 0.
		int i = 0;
		if(g_rewindCount==0) i = Util.g_NowScript;
		else if(g_rewindCount>0) i = g_rewindScript;

		int endcount = 0;
		bufScript.Script_init(0);
		// Play mode 0 reads the main script and event count. Every other mode reads the menu
		// script.
		if(g_nPlayMode==0) {
			bufScript.Script_copy( g_script[i] );
			endcount = g_event.count;
		} else {
			bufScript.Script_copy( g_menuscript[i] );
			endcount = g_menuevent.count;
		}

		//** 방어구 상점
		if(g_nPlayMode==3&&g_nPlayCursor2.frame<90) {
			Util.szDrawImage(g_imgItemMenu[0],0,img_h);
			Util.szDrawImageAlpha(g_imgItemMenu[1],0,115,17);

		} else if(g_nPlayMode==7&&(g_nPlayCursor2.page<3||g_nPlayCursor2.page==4)) {

		} else {
			if(g_nMapColor==0&&g_CgFrame<30) {
				Util.szDrawImage(g_imgMap[0],x,img_h);//mapbuffer를 감춘다
				if(g_event.eventNo==170) {
					Util.szDrawImage(g_imgEtc[2],167,66);
				}
			} else if(g_nMapColor==1&&g_CgFrame<30) {
				Util.szDrawImageEx(x,img_h,g_imgMap[0],0,0,0,9);
			}

			//** 캐릭터 그리기
			if(g_nPlayMode!=2&&g_CgFrame<30) {
				// During action 9 the characters are drawn here, under the time-stop overlay, only
				// when param2 and param3 are both 1, or param2 is 0 and the previous colour is 1.
				// The opposite cases are drawn after the overlay instead, so they appear on top of
				// it.
				if(bufScript.action!=9||(bufScript.action==9&&((bufScript.param2==1&&bufScript.param3==1)||(bufScript.param2==0&&g_nPrevCharColor==1)))) {
					if(g_bJungLim) {
						Util.DrawImageN(g_imgEtc[2],107,110);
					}
					if(g_nDrawSiyeon==0) {
						// If character 0 stands at position 2, 4 or 5, character 1 is drawn first
						// so character 0 ends up on top. The white veil goes between the two, so
						// it covers only the character drawn first.
						if(g_Character_Info[g_event.eventNo][0].position==2||g_Character_Info[g_event.eventNo][0].position==4||g_Character_Info[g_event.eventNo][0].position==5) {
							drawCharacter(1,g_nCharColor);
							if(g_white==1) {
								// A g_whiteframe value under 32 is used as the alpha level. At 32
								// or more the fill is solid.
								if(g_whiteframe<32) Util.szFillRectAlpha(x,y+img_h,w,h,0xffff,g_whiteframe);
								else Util.szFillRect(x,y+img_h,w,h,0xffff);
							}
							drawCharacter(0,g_nCharColor);
						} else {
							drawCharacter(0,g_nCharColor);
							if(g_white==1) {
								if(g_whiteframe<32) Util.szFillRectAlpha(x,y+img_h,w,h,0xffff,g_whiteframe);
								else Util.szFillRect(x,y+img_h,w,h,0xffff);
							}
							drawCharacter(1,g_nCharColor);
						}
					} else {
						drawSiyeun();
					}
				}
			}

			//** 특수 2번 효과 그리기
			if(g_nMapColor == 4) {
				// Value 2 copies the left 120 columns of map image 1 and values 3 and 6 copy the
				// right 120 columns, both at x 60 over a black area.
				if(g_nMapPEfect == 3 || g_nMapPEfect == 6) {
					Util.szFillRect(x,y+img_h,w,h,0);
					Util.szBitBlt(60, img_h,g_imgMap[1],120,0,120,200);
				} else if(g_nMapPEfect == 2) {
					Util.szFillRect(x,y+img_h,w,h,0);
					Util.szBitBlt(60, img_h,g_imgMap[1],0,0,120,200);
				}
			}
			if(g_white==10) {
				Util.szFillRect(x,y+img_h,w,h,0);
			}
			//** 목프 효과 그리기
			if(g_nMapEfct>0) {
				if(g_nMapEfct==8||g_nMapEfct==9) {
					Util.szDrawTransBlack(x,y+img_h,w,h,g_CgFrame);
					if(g_nMapPEfect == 3 || g_nMapPEfect == 6) {
						// The alpha is the reverse of g_CgFrame: 30 at frame 0, falling by one per
						// frame.
						Util.szBitBltAlpha(60,img_h,g_imgMap[1],120,0,120,200,30-g_CgFrame);
					} else if(g_nMapPEfect == 2) {
						Util.szBitBltAlpha(60,img_h,g_imgMap[1],0,0,120,200,30-g_CgFrame);
					}
				} else if(g_nMapEfct==10||g_nMapEfct==11) {
					Util.szFillRectAlpha(x,img_h,240,206,0xffff,29-g_CgFrame);
					if(g_nMapPEfect == 3 || g_nMapPEfect == 6) {
						Util.szBitBltAlpha(60,img_h,g_imgMap[1],120,0,120,206,30-g_CgFrame);
					} else if(g_nMapPEfect == 2) {
						Util.szBitBltAlpha(60,img_h,g_imgMap[1],0,0,120,206,30-g_CgFrame);
					}
				}
				// Map image 1 is drawn in full only when g_nMapPEfect is not 2, 3 or 6, since
				// those values draw half of it above.
				if(g_nMapColor==0&&(g_nMapPEfect<2||4<=g_nMapPEfect)&&6!=g_nMapPEfect&&g_imgMap[1] != null) {
					Util.szDrawImageEx(x,img_h,g_imgMap[1],0,
					0,g_CgFrame,0);
				} else if((g_nMapPEfect<2||4<=g_nMapPEfect)&&6!=g_nMapPEfect&&g_imgMap[1] != null) {
					Util.szDrawImageEx(x,img_h,g_imgMap[1],0,
					0,g_CgFrame,9);
				}
			}
			// Characters at positions 2, 4 or 5 are drawn again here so they stay above the map
			// effects drawn just before.
			if(g_Character_Info[g_event.eventNo][0].position==2||g_Character_Info[g_event.eventNo][0].position==4||g_Character_Info[g_event.eventNo][0].position==5) {
				drawCharacter(0,g_nCharColor);
			}
			if(g_Character_Info[g_event.eventNo][1].position==2||g_Character_Info[g_event.eventNo][1].position==4||g_Character_Info[g_event.eventNo][1].position==5) {
				drawCharacter(1,g_nCharColor);
			}

			if(g_nMapPEfect>0) {
				//** 중간그림그리기
				if(g_nMapPEfect==1||g_nMapPEfect==4) {
					if(g_CgThumb != null)
					Util.DrawImageN(g_CgThumb,93,105);
				}
				if((g_nMapPEfect==5||g_nMapPEfect==4||g_nMapPEfect==6)&&g_imgPopup[42] != null) {
					Util.szDrawImage(g_imgPopup[42],0,30);
					Util.szDrawImageEx(219,30,g_imgPopup[42],1,0,0,0);
					Util.szDrawImageEx(0,209,g_imgPopup[42],2,0,0,0);
					Util.szDrawImageEx(219,209,g_imgPopup[42],3,0,0,0);
				}
			}
			//** 시간멈춤 효과 그리기
			if(bufScript.action==9) {
				if(bufScript.param2==1) {
					// The last argument is derived from the stop frame. For g_StopFrame 100,
					// param2 1 gives (120-100)*12 = 240, and any other param2 gives 228-240 = -12.
					Util.szDrawTimeStop(0,30,0,30,240,206,g_StopFrame,g_StopFrame,1,(120-g_StopFrame)*12);
				} else {
					Util.szDrawTimeStop(0,30,0,30,240,206,g_StopFrame,g_StopFrame,0,228-((120-g_StopFrame)*12));
				}
				if((bufScript.param2==1&&bufScript.param3==0)||(bufScript.param2==0&&g_nPrevCharColor==0)) {
					if(g_nDrawSiyeon==0) {
						if(g_Character_Info[g_event.eventNo][0].position==2||g_Character_Info[g_event.eventNo][0].position==4||g_Character_Info[g_event.eventNo][0].position==5) {
							drawCharacter(1,g_nCharColor);
							drawCharacter(0,g_nCharColor);
						} else {
							drawCharacter(0,g_nCharColor);
							drawCharacter(1,g_nCharColor);
						}
					} else {
						drawSiyeun();
					}
				}
				if(g_bJungLim) {
					Util.DrawImageN(g_imgEtc[2],107,110);
				}
			}
			//** 빅뱅 7번 파티클 효과
			else if(bufScript.action==22) {
				if(bufScript.param2==1) {
					Util.szDrawTimeStop(0,30,0,30,240,200,g_StopFrame,g_StopFrame,0,255);
					if(g_StopFrame>115) {
						// k grows by 1.5 per frame after frame 115, rounded down. Frame 120 gives
						// 5+2 = 7, and frame 135 gives 20+10 = 30, where the alpha fill turns into
						// a solid white fill.
						int k = g_StopFrame-115;
						k += k/2;
						if(k<30) {
							Util.szFillRectAlpha(0,y+img_h,w,h,0xffff,k);
						} else {
							Util.szFillRect(0,y+img_h,w,h,0xffff);
						}
					}
				} else if(bufScript.param2==2) {
					//** 애니메이션
					int sx = 0;
					// The source x steps through four 256-pixel columns, changing every two
					// frames: frames 0-1 use 0, 2-3 use 256, 4-5 use 512, 6-7 use 768.
					if(g_StopFrame%8<2)		 sx = 0;
					else if(g_StopFrame%8<4) sx = 256;
					else if(g_StopFrame%8<6) sx = 512;
					else 					 sx = 768;
					Util.szDrawImageEx(Util.g_hw-120,g_imgUi[0].getHeight(),g_imgMap[1],0,sx,0,0);
					//** 스테이져 라이팅
					if(g_StopFrame<5) {
						// The white fades out from 30 at frame 0 to 6 at frame 4. It fades back in
						// from frame 25, rising 6 per frame.
						Util.szFillRectAlpha(0,y+img_h,w,h,0xffff,30-g_StopFrame*6);
					} else if(g_StopFrame>24) {
						Util.szFillRectAlpha(0,y+img_h,w,h,0xffff,(g_StopFrame-24)*6);
					}
				}
			}

			//** 네모칸
			//g_nMapColor = 2 블랙, 3 엥이라이트
			if(g_nMapColor == 2) {
				Util.szFillRect(x,y+img_h,w,h,0);
			} else if(g_nMapColor == 3) {
				Util.szFillRect(x,y+img_h,w,h,0xffff);
			}
		}

		//** Ui 그리기
		Util.szDrawImage(g_imgUi[0],0,0);
		// The bottom bar sits at the screen bottom and the dialog panel directly above it.
		Util.szDrawImage(g_imgUi[7],0,Util.g_hh-g_imgUi[7].getHeight());
		Util.szDrawImage(g_imgUi[6],0,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight());

		Util.szDrawImage(g_imgDay[0],7,5);
		Util.szDrawImage(g_imgDay[1],g_imgDay[0].getWidth()+10+7,5);
		Util.szDrawImage(g_imgDay[2],g_imgDay[0].getWidth()+10+7+(g_imgDay[1].getWidth()+2),5);
		Util.szDrawImage(g_imgDay[4], Util.g_tw - g_imgDay[4].getWidth()-2 ,5);
		Util.szDrawImage(g_imgDay[3], 7,    g_imgDay[0].getHeight()+10 );

		if(g_event.eventNo==153||g_event.eventNo==157||g_event.eventNo==170||g_event.eventNo==181||g_event.eventNo==184||g_event.eventNo==204) {
			Util.szDrawImage(g_imgEtc[1],0,0);
		}

		//** 되돌리기 이미지
		if(g_rewindCount>0) {
			Util.szDrawTransBlack(x,y+img_h,w,h,17);
			Util.DrawImageN(g_imgPopup[56],4,g_imgUi[0].getHeight()+2);
			// The rewind arrow shows only while at least one more rewind step remains. It shifts
			// one pixel left and right every two ticks.
			if(g_rewindCount<g_rewindMax-1) {
				if(g_drawTick%4<2) Util.szDrawImageEx(-1,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()+(g_imgUi[6].getHeight()/2-g_imgUi[2].getHeight()/2),g_imgUi[8],1,0,0,0);
				else Util.szDrawImageEx(+1,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()+(g_imgUi[6].getHeight()/2-g_imgUi[2].getHeight()/2),g_imgUi[8],1,0,0,0);
			}
		}

		//** 대화 문장 출력부분
		if(((g_nPlayMode==0)
			||(g_nPlayMode==2&&g_nPlayCursor2.page==1)
			||g_nPlayMode==4||g_nPlayMode==5
			||(g_nPlayMode==6&&(g_nPlayCursor.page==0||g_nPlayCursor.page==2||g_nPlayCursor.page==3))
			||(g_nPlayMode==3&&g_nPlayCursor2.page==2)
			||(g_nPlayMode==8&&g_nPlayCursor.page==1))
			&&(endcount>Util.g_NowScript)&&g_nTransType==0&&(bufScript.action!=13&&bufScript.action!=14)&&(!g_bSelectTalk)
			||(g_nPlayMode==7&&g_nPlayCursor2.page==3)||g_bAutodial)
			{
			if((bufScript.action==0||bufScript.action==1||g_bAutodial)&&g_nPlayMode!=1) {
				if(g_bAutodial) {
					Util.szDrawImage(g_imgUi[1],0,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()-g_imgUi[1].getHeight()/2);
					Util.szSetFontColor(0,0,0);
					Util.szDrawString("楚希城",34,224,2,0);
					g_nDialogFrame++;
					// At frame 40 the 16-entry dialog buffer is cleared and the fixed line is
					// loaded. At frame 65 auto-dialog ends and the buffer is cleared again.
					if(g_nDialogFrame == 40) {
						for(int k=0;k<16;k++)	Util.g_dialog[k] = null;
						Util.g_dialogMax = Util.g_dialogLine = Util.g_dialogCount = 0;

						loadDialogBuf("啊，不行~快停下来~！！",400);

					} else if(g_nDialogFrame == 65) {
						g_bAutodial = false;
						g_nDialogFrame = g_nDialogLine = 0;
						for(int k=0;k<16;k++)	Util.g_dialog[k] = null;
						Util.g_dialogMax = Util.g_dialogLine = Util.g_dialogCount = 0;
					}
				}
				if(bufScript.action==0) {
					Util.szDrawImage(g_imgUi[1],0,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()-g_imgUi[1].getHeight()/2);
					Util.szSetFontColor(0,0,0);
					Util.szDrawString(_DATA.sNameDB[bufScript.param1],34,224,2,0);
				} else if(bufScript.action==1) Util.szSetFontColor(0,0,255);

				if(Util.g_dialogLine < 3) {
					if(Util.g_dialogLine >= 2) Util.szDrawString(Util.g_dialog[Util.g_dialogLine-2],22,(Util.g_dialogLine-2)*16+246,1,0);
					if(Util.g_dialogLine >= 1) Util.szDrawString(Util.g_dialog[Util.g_dialogLine-1],22,(Util.g_dialogLine-1)*16+246,1,0);
					Util.drawStringC(Util.g_dialog[Util.g_dialogLine],22,Util.g_dialogLine*16+246,1);
				} else if(Util.g_dialogLine < 6) {
					if(Util.g_dialogLine >= 5) Util.szDrawString(Util.g_dialog[Util.g_dialogLine-2],22,(Util.g_dialogLine-5)*16+246,1,0);
					if(Util.g_dialogLine >= 4) Util.szDrawString(Util.g_dialog[Util.g_dialogLine-1],22,(Util.g_dialogLine-4)*16+246,1,0);
					Util.drawStringC(Util.g_dialog[Util.g_dialogLine],22,(Util.g_dialogLine-3)*16+246,1);
				} else if(Util.g_dialogLine < 9) {
					if(Util.g_dialogLine >= 8) Util.szDrawString(Util.g_dialog[Util.g_dialogLine-2],22,(Util.g_dialogLine-8)*16+246,1,0);
					if(Util.g_dialogLine >= 7) Util.szDrawString(Util.g_dialog[Util.g_dialogLine-1],22,(Util.g_dialogLine-7)*16+246,1,0);
					Util.drawStringC(Util.g_dialog[Util.g_dialogLine],22,(Util.g_dialogLine-6)*16+246,1);

				}

			} else {
				//** 색깔 있는 중앙 정렬 문장 (2: 초록, 3: 분홍)
				if(bufScript.action==2||bufScript.action==3) {
					if(bufScript.action==2) Util.szSetFontColor(0,160,0);
					else if(bufScript.action==3) Util.szSetFontColor(255,0,255);
					int ty = Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight();
					int th = g_imgUi[6].getHeight();
					// Lines are centred at x 120. Only a g_dialogMax of 1 to 3 is drawn, and each
					// count puts the current line last.
					if(Util.g_dialogMax == 1) {
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine],120,th/3+ty-13,2,0);
					} else if(Util.g_dialogMax == 2) {
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine-1],120,th/3+ty-6,2,1);
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine],120,th/3+ty+6,2,0);
					} else if(Util.g_dialogMax == 3) {
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine-2],120,th/3+ty-16,2,0);
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine-1],120,th/3+ty,2,0);
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine],120,th/3+ty+16,2,0);
					}
				}
			}
		}

		//** 화살표 그리기
		if(g_nPlayMode!=1&&(g_nPlayMode!=3||(g_nPlayMode==3&&g_nPlayCursor2.page>1))&&(g_nPlayMode!=6||(g_nPlayMode==6&&(g_nPlayCursor.page==0||g_nPlayCursor.page==2||g_nPlayCursor.page==3)))&&(g_nPlayMode!=2||(g_nPlayMode==2&&g_nPlayCursor2.page!=0))
		&&(endcount>Util.g_NowScript)&&g_nTransType==0&&(bufScript.action!=13&&bufScript.action!=14)&&(g_nPlayMode!=3||((g_nPlayMode==3&&g_nPlayCursor2.page==2)&&((g_nPlayCursor2.frame<90)||(g_nPlayCursor2.frame==99))))&&(g_nPlayMode!=8||(g_nPlayMode==8&&g_nPlayCursor.page==1)||(g_nPlayMode==7&&g_nPlayCursor2.page==3))
		&&(!g_bSelectTalk)) {
			if(g_drawTick%4<2) Util.szDrawImage(g_imgUi[2],Util.g_tw-g_imgUi[2].getWidth(),Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()+(g_imgUi[6].getHeight()/2-g_imgUi[2].getHeight()/2));
			else Util.szDrawImage(g_imgUi[2],Util.g_tw-g_imgUi[2].getWidth()-2,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()+(g_imgUi[6].getHeight()/2-g_imgUi[2].getHeight()/2));
		}
		drawGold(g_CashInven.gold,228, Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight()-g_imgUi[3].getHeight()-2 ,4, g_drawTick/2);

		// g_drawTick cycles from 0 to 7. The %4<2 tests flip every two ticks, and drawGold
		// receives 0 to 3.
		++g_drawTick;
		if(g_drawTick>7) g_drawTick = 0;


		// Restores font 0 after font 1 was set at the start.
		Util.szSetFont(0);

	}
	
//----------------------------------------------------------------------
	void drawPlayMenu()
	{
		//背景框：
		Util.szDrawImage(g_imgPlayMenu[0], 0, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight() + g_imgPlayMenu[0].getHeight() + 1);
		Util.szDrawImageEx(0, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight() + 1, g_imgPlayMenu[0], 2, 0,
				0, 0);
		//背景文字：
		if (g_event.eventNo==99)
		{
			// Event 99 shows only label cell 5, with the cursor fixed on the first slot.
			Util.szBitBlt(16,267, g_imgPlayMenu[2],0, playMenu_h*5+ 0, playMenu_w, playMenu_h);
			Util.szDrawImage(g_imgPlayMenu[1], 4,259);		
			Util.szBitBlt(16,267, g_imgPlayMenu[3],0, playMenu_h1*5+ 0, playMenu_w1, playMenu_h1);
			Util.szBitBlt(16,267, g_imgPlayMenu[3],0, playMenu_h1*5+ 0, playMenu_w1, playMenu_h1);
		}
		else
		{
			if (g_TalkMenu[0].startdialog>0)
			{
				// Labels lie on a 3-column grid, 80 px apart from x 16 and 55 px apart from y 267;
				// i=4 lands at 96,322 and reads strip cell 4.
				int len=(g_event.eventNo>=g_albumStart)?6:5;
				for (int i = 0; i < len; i++)
				{
					Util.szBitBlt(i%3*80+16,i/3*55+267, g_imgPlayMenu[2],0, playMenu_h*i+ 0, playMenu_w, playMenu_h);
				}
				}
			else
			{
				// Without a dialog the first row shows cells 0, 2 and 3 (cell 1 is skipped), and
				// the second row shows cell 4 plus cell 5 once the album event is reached.
				int len=(g_event.eventNo>=g_albumStart)?2:1;
				Util.szBitBlt(16,267, g_imgPlayMenu[2],0, 0, playMenu_w, playMenu_h);
				Util.szBitBlt(96,267, g_imgPlayMenu[2],0, playMenu_h*2, playMenu_w, playMenu_h);	
				Util.szBitBlt(176,267, g_imgPlayMenu[2],0, playMenu_h*3, playMenu_w, playMenu_h);
				for (int i = 0; i<len; i++)
					{
					Util.szBitBlt(i%3*80+16,322, g_imgPlayMenu[2],0, (i+4)*playMenu_h+ 0, playMenu_w, playMenu_h);
					}
				}
			//指针：
			int mp=g_nPlayCursor.cursor;
			// without dialog the label strip skips frame 1
			int frame=mp;
			// For example, cursor 3 reads strip cell 4, matching the label drawn at 16,322 in the
			// dialog-less grid.
			if (g_TalkMenu[0].startdialog<1 && frame>0) frame++;
			// Cursor positions 2 and 5 sit in the right column and get a 1 px nudge to the right.
			if (mp==2 || mp==5) Util.szDrawImage(g_imgPlayMenu[1], mp%3*79+4+1,mp/3*55+259);
				else Util.szDrawImage(g_imgPlayMenu[1], mp%3*79+4,mp/3*55+259);
			Util.szBitBlt(mp%3*79+16,mp/3*53+267, g_imgPlayMenu[3],0, playMenu_h1*frame+ 0, playMenu_w1, playMenu_h1);
			}
		}

//----------------------------------------------------------------------
	void drawSearch()
	{		
		if (g_nPlayCursor2.page==0)
		{
			// Hidden spots are searched only while something is equipped.
			if (g_CashInven.equip>-1) searchHidden(g_event.eventNo);
			Util.szSetFontColor(255, 0, 255);
			Util.szSetFont(1);
			// The prompt is vertically centred in the g_imgUi[6] band: half the band height minus
			// half the font size.
			Util.szDrawString("请点击要查看的位置。",
					Util.g_hw, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight()
							+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
			Util.szSetFont(0);	
			}
		// The frame cycles 0, 1, 2, 3 and then back to 0 on each draw.
		g_nPlayCursor2.frame++;
		if (g_nPlayCursor2.frame>3) g_nPlayCursor2.frame=0;
		}

//----------------------------------------------------------------------	
	void drawItemMenu()
	{
        if (g_nPlayCursor2.frame==99) 
        {
        }
        else
        {
    		// Frames 90 to 97 are status screens: 93 saved, 92 album full, 91 no film, any other
    		// shows the film count.
    		if (g_nPlayCursor2.frame>=90 && g_nPlayCursor2.frame<98)
        	{
        		Util.DrawImageN(g_imgEtc[0], 33, 74);
        		// Frames 94 and 96 black out a band at the top and at y 180; frame 95 blacks out
        		// 206 pixels from the top.
        		if (g_nPlayCursor2.frame==96 || g_nPlayCursor2.frame==94)
        			{
        			Util.szFillRect(0, g_imgUi[0].getHeight(), 240, 50,0);
        			Util.szFillRect(0, 180, 240,50,0);
        			}
        		else
            		if (g_nPlayCursor2.frame==95) Util.szFillRect(0, g_imgUi[0].getHeight(), 240, 206,0);
    			if (g_nPlayCursor2.frame==93)
    			{
    				Util.szSetFontColor(255, 0, 255);
    				Util.szDrawString("已保存到相册。",
    					Util.g_hw, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
    				// The arrow swaps between two x positions every two ticks; the tick wraps
    				// through 0 to 7.
    				if (g_drawTick % 4 < 2)
    				{
    					Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth(), Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - g_imgUi[2].getHeight() / 2));
    				} else
    				{
    					Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth() - 2, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - g_imgUi[2].getHeight() / 2));
    				}
    				if (++g_drawTick > 7) g_drawTick = 0;
    			}
    			else
    			if (g_nPlayCursor2.frame==92)
    			{
    				Util.szSetFontColor(255, 0, 255);
    				Util.szDrawString("相册没有多余空间。",
    					Util.g_hw, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
    				if (g_drawTick % 4 < 2)
    				{
    					Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth(), Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - g_imgUi[2].getHeight() / 2));
    				} else
    				{
    					Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth() - 2, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - g_imgUi[2].getHeight() / 2));
    				}
    				if (++g_drawTick > 7) g_drawTick = 0;
    			} 
    			else
    			if (g_nPlayCursor2.frame==91)
    			{
    				Util.szSetFontColor(255, 0, 255);
    				Util.szDrawString("没有胶卷。",
    					Util.g_hw, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
    				if (g_drawTick % 4 < 2)
    				{
    					Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth(), Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - g_imgUi[2].getHeight() / 2));
    				} else
    				{
    					Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth() - 2, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - g_imgUi[2].getHeight() / 2));
    				}
    				if (++g_drawTick > 7) g_drawTick = 0;
    			} 
    			else
    			{
    				Util.szSetFontColor(255, 0, 255);
    				String buf = "剩余胶卷： " + (int) g_CashInven.film + " / 10";
    				Util.szDrawString(buf,
    					Util.g_hw, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
    							+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
    				// A film count of exactly 99 also shows the button at 130,278.
    				if (g_CashInven.film==99)
    				{
    					Util.szDrawImage(g_imgButton[1], 130, 278);
    				}
    			}
        	}
        	else
        	{
        		Util.szDrawImage(g_imgItemMenu[4], 5, 138);
        		Util.szDrawImage(g_imgItemMenu[4], 44, 138);
        		Util.szDrawImage(g_imgItemMenu[4], 158, 138);
        		Util.szDrawImage(g_imgItemMenu[4], 197, 138);
        		Util.szDrawImage(g_imgItemMenu[2], 139, 64);
        		Util.szDrawImage(g_imgItemMenu[3], 157, 53);
        		Util.szDrawImage(g_imgItemMenu[5], 83, 119);
        		if (g_nPlayCursor2.frame<0) 
        			Util.szDrawImage(g_imgItemMenu[8], Util.g_hw-g_imgItemMenu[7].getWidth()-(g_imgItemMenu[8].getWidth()+2)-2, 203);
            		else
            		Util.szDrawImage(g_imgItemMenu[8], Util.g_hw-g_imgItemMenu[7].getWidth()-(g_imgItemMenu[8].getWidth()+2), 203);
        		if (g_nPlayCursor2.frame>0)
        			Util.szDrawImageEx(Util.g_hw+(g_imgItemMenu[7].getWidth()+2)+2, 204, g_imgItemMenu[8], 1,0,0,0);
            		else
            		Util.szDrawImageEx(Util.g_hw+(g_imgItemMenu[7].getWidth()+2), 204, g_imgItemMenu[8], 1,0,0,0);
        		// A negative frame nudges the left arrow for two draws (-1, then -2) and then
        		// returns to 0; a positive frame does the same for the right arrow (1, then 2).
        		if (g_nPlayCursor2.frame<0)
        			{
        			g_nPlayCursor2.frame--;
        			if (g_nPlayCursor2.frame<-2) g_nPlayCursor2.frame=0;
				    }
        		else
        		if (g_nPlayCursor2.frame>0 && g_nPlayCursor2.frame!=99)
        			{
					g_nPlayCursor2.frame++;
					if (g_nPlayCursor2.frame>2)
						{
						g_nPlayCursor2.frame=0;
					    }
        			}
        		Util.szSetFontColor(255, 0, 255);
        		Util.szSetFont(1);
        		
        		// An empty first slot means the list holds no items, so only the prompt is drawn.
        		if (g_itemSlot[0]==-1)
        		{
        			Util.szDrawImage(g_imgItemMenu[6], 72, 200);
        			Util.szDrawString("没有获得的物品。",
        					Util.g_hw, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight()
        							+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
        		}
        		else
        		{
        			if (g_nPlayCursor2.cursor>=2) 
        				{
        				Util.szDrawImage(g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum], 7, 140);
        				}
        			if (g_nPlayCursor2.cursor>=1) 
        				{
        				Util.szDrawImage(g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum], 46, 140);
        				}
        			// g_itemSlot must hold at least cursor+3 entries, because the two right-hand
        			// neighbours at cursor+1 and cursor+2 are read without a bounds check; -1
        			// marks an empty slot.
        			if (g_itemSlot[g_nPlayCursor2.cursor+1]>-1) Util.szDrawImage(g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum], 160, 140);
        			if (g_itemSlot[g_nPlayCursor2.cursor+2]>-1) Util.szDrawImage(g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum], 199, 140);
        			if (g_nPlayCursor2.page==0)
        			{
                		Util.szSetFontColor(0, 0, 0);
                		Util.szDrawImage(g_imgItemMenu[6], 72, 200);
                    	Util.szDrawString(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].name, 120, 209, 2, 1);
                		Util.szSetFontColor(255, 0, 255);
                    	Util.szDrawString("请选择物品。",
                    	Util.g_hw, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight()
                                	+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
                 	}
        			else
        			if (g_nPlayCursor2.page==1 || g_nPlayCursor2.page==2)
        			{
            			Util.szDrawImageAlpha(g_imgItemMenu[1], 0,115,17);
                		Util.szSetFontColor(0, 0, 0);
                		Util.szDrawImage(g_imgItemMenu[7], Util.g_hw - g_imgItemMenu[7].getWidth(), 198);
                		Util.szDrawString("调查", (Util.g_hw - g_imgItemMenu[7].getWidth())+g_imgItemMenu[7].getWidth()/2
                			, g_imgItemMenu[7].getHeight()/2+198-6, 2, 1);
            			Util.szDrawImage(g_imgItemMenu[7], Util.g_hw, 198);
                		Util.szDrawString("使用", Util.g_hw+g_imgItemMenu[7].getWidth()/2
                		        , g_imgItemMenu[7].getHeight()/2+198-6, 2, 1);
                		Util.szSetFontColor(255, 0, 255);
            			// cursor2 0 highlights the right-hand "use" button; 1 highlights the
            			// left-hand "investigate" button.
            			if (g_nPlayCursor2.cursor2==0) 
            				{
            				Util.szBitBltEx(Util.g_hw, 198, g_imgItemMenu[1], 0, 0, g_imgItemMenu[7].getWidth(),
            						g_imgItemMenu[7].getHeight(), 0, 0, 17,0);
            				}
            			else
            			if (g_nPlayCursor2.cursor2==1) 
        				{
        				Util.szBitBltEx(Util.g_hw-g_imgItemMenu[7].getWidth(), 198, g_imgItemMenu[1], 0, 0,
        						g_imgItemMenu[7].getWidth(),g_imgItemMenu[7].getHeight(), 0, 0, 17,0);
        				}
            			if (g_nPlayCursor2.page==1) Util.szDrawString(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].name
                        	, Util.g_hw, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight()
                                	+ (g_imgUi[6].getHeight() / 2 - MGraphics.Font_size / 2), 2, 1);
            			else
            			if (g_nPlayCursor2.cursor2==0) 
            				{
            				Util.szBitBltEx(Util.g_hw-g_imgItemMenu[7].getWidth(), 198, g_imgItemMenu[1], 0, 0, g_imgItemMenu[7].getWidth(),
            						g_imgItemMenu[7].getHeight(), 0, 0, 17,0);
            				}
            			else
            			if (g_nPlayCursor2.cursor2==1) 
        				{
        				Util.szBitBltEx(Util.g_hw, 198, g_imgItemMenu[1], 0, 0, g_imgItemMenu[7].getWidth()
        						,g_imgItemMenu[7].getHeight(), 0, 0, 17,0);
        				}
        			}
        			// The large frame and icon are drawn again after the alpha overlay so they
        			// stay on top of it.
        			Util.szDrawImage(g_imgItemMenu[5], 83, 119);
            		Util.szDrawImage(g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum], 85, 121);
        		    }
        		// The font is restored to 0 so later text is unaffected.
        		Util.szSetFont(0);
        	}
        }
 	}

//----------------------------------------------------------------------	
	void drawTimeStop()
	{
		//背景框：
		Util.szDrawImage(g_imgPlayMenu[0], 0, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight() + g_imgPlayMenu[0].getHeight() + 1);
		Util.szDrawImageEx(0, Util.g_hh - g_imgUi[6].getHeight()-g_imgUi[7].getHeight() + 1, g_imgPlayMenu[0], 2, 0,
				0, 0);
		//背景文字：
			if (g_TalkMenu[0].startdialog2>0)
			{
				int len=5;
				for (int i = 0; i < len; i++)
					{
					Util.szBitBlt(i%3*80+16,i/3*55+267, g_imgPlayMenu[2],0, playMenu_h*(i==4?6:i)+ 0, playMenu_w, playMenu_h);
					}
				}
			else
			{
				int len=1;
				Util.szBitBlt(16,267, g_imgPlayMenu[2],0, 0, playMenu_w, playMenu_h);
				Util.szBitBlt(96,267, g_imgPlayMenu[2],0, playMenu_h*2, playMenu_w, playMenu_h);	
				Util.szBitBlt(176,267, g_imgPlayMenu[2],0, playMenu_h*3, playMenu_w, playMenu_h);
				for (int i = 0; i<len; i++)
					{
					// With len 1 this branch is always taken, so the second-row label comes from
					// cell 6 rather than cell 4.
					if (i+4==4)
					Util.szBitBlt(i%3*80+16,322, g_imgPlayMenu[2],0, playMenu_h*6+ 0, playMenu_w, playMenu_h);
					else
					Util.szBitBlt(i%3*80+16,322, g_imgPlayMenu[2],0, (i+4)*playMenu_h+ 0, playMenu_w, playMenu_h);
					}
				}
			//指针：
			int mp=g_nPlayCursor.cursor;
			// without dialog the label strip skips frame 1
			int frame=mp;
			if (g_TalkMenu[0].startdialog2<1 && frame>0) frame++;
			if (mp==2 || mp==5) Util.szDrawImage(g_imgPlayMenu[1], mp%3*79+4+1,mp/3*55+259);
				else Util.szDrawImage(g_imgPlayMenu[1], mp%3*79+4,mp/3*55+259);
			// The dialog-less grid here shows strip cell 6 in the second row, so cursor frame 4
			// must map to cell 6 as well.
			if (frame==4) Util.szBitBlt(mp%3*79+16,mp/3*53+267, g_imgPlayMenu[3],0, playMenu_h1*6+ 0, playMenu_w1, playMenu_h1);
				else
			Util.szBitBlt(mp%3*79+16,mp/3*53+267, g_imgPlayMenu[3],0, playMenu_h1*frame+ 0, playMenu_w1, playMenu_h1);
		}

	void drawAlbum()
	{
		//星期
		String wday[] = {"", "星期一", "星期二", "星期三", "星期四",		"星期五", "星期六", "星期日"};
		
		//地点
		String map[] = new String[35];
		// These indices are the values stored in AlbumInfo.map. Some names repeat because
		// different indices share the same place name.
		map[0] = "卧室";			map[1] = "书房";		map[2] = "客厅";	map[3] = "住宅区";
		map[4] = "住宅区";		map[5] = "繁华街";		map[6] = "繁华街";	map[7] = "樱花公园";
		map[8] = "樱花公园";		map[9] = "游戏大厅";	map[10] = "公交车站";
		map[11] = "公交车站";   map[12] = "正道大学";	map[13] = "摄影社";	map[14] = "工作室";
		map[15] = "胜华女高";	map[16] = "名胜高校";	map[17] = "教室";	map[18] = "教务室";
		map[19] = "走廊";		map[20] = "保健室";		map[21] = "名门学院";map[22] = "教室";
		map[23] = "图书馆";		map[24] = "图书馆";		map[25] = "阅览室";	map[26] = "海边";
		map[27] = "郊外";		map[28] = "盛意医院";	map[29] = "病房";	map[30] = "画廊";
		map[31] = "教会";		map[32] = "小区";		map[33] = "警察局";	map[34] = "咖啡厅";
	

		// 相册图片
		Util.szDrawImage( g_imgAlbum[0], 0, g_imgUi[0].getHeight() );
		
		Util.szDrawImageAlpha(g_imgItemMenu[1], 0, (Util.g_hh/2)-g_imgItemMenu[1].getHeight(), 0x11);
		Util.szBitBlt(19, 128, g_imgAlbum[1], 0, 0, 54, 63);
		Util.szBitBlt(167, 128, g_imgAlbum[1], 0, 0, 54, 63);
		
		Util.szDrawImage( g_imgItemMenu[2],
					Util.g_tw - g_imgItemMenu[2].getWidth(),
					g_imgUi[0].getHeight() + g_imgAlbum[2].getHeight()
						- g_imgItemMenu[2].getHeight() +7);
		
		Util.szDrawImage( g_imgAlbum[2], Util.g_tw - g_imgItemMenu[2].getWidth()+10,
				g_imgUi[0].getHeight() + 3 );
		//上边的框框
		Util.szDrawImage( g_imgAlbum[1], 93, 123 );
		
		//*********************页面选择按钮所在位置********************//
		
		if(g_nPlayCursor2.frame < 0)// 左箭头，按下时左移
		{		
			// When pressed, the left arrow is drawn 2 px further left.
			Util.szDrawImage( g_imgItemMenu[8],				
				Util.g_hw - g_imgItemMenu[7].getWidth()
					- (g_imgItemMenu[8].getWidth()+2)-2, 207);
			}
			else
			{		Util.szDrawImage( g_imgItemMenu[8],				
					Util.g_hw - g_imgItemMenu[7].getWidth()
						- (g_imgItemMenu[8].getWidth()+2), 207);
			}
			// 右箭头，按下时右移
			if (g_nPlayCursor2.frame > 0)
			{			Util.szDrawImageEx(
						Util.g_hw+(g_imgItemMenu[7].getWidth()+2)+2, 
						208,
						g_imgItemMenu[8],  1, 0, 0, 0);
			}
			else
			{Util.szDrawImageEx(Util.g_hw + g_imgItemMenu[7].getWidth()+2, 
							208,
							g_imgItemMenu[8], 1, 0, 0, 0);
			}
			// The press handler starts the nudge at -1 or 1. Each draw moves it one step away from
			// zero and resets it past ±2, so the pressed arrow stays offset for exactly two draws
			// (-1, -2, then 0).
			if (g_nPlayCursor2.frame<0)//轻推 
			{if(--g_nPlayCursor2.frame<-2)
				g_nPlayCursor2.frame = 0;
			}
			else if (g_nPlayCursor2.frame>0)//轻推
			{if(++g_nPlayCursor2.frame>2)
				g_nPlayCursor2.frame = 0;
			}
		
			
		
			Util.szSetFont( 1 );
		
			// An eventnum of -1 marks an empty slot, which is skipped. The three slots are the
			// left, centre and right photos.
			if( g_AlbumInfo[0].eventnum > -1 ) //第一张图
			{
				if( g_AlbumInfo[0].mapcolor == 0 ) 
				//mapcolor: 彩色还是黑白
					Util.szDrawImage( g_imgAlbum[g_AlbumInfo[0].map+3], 24, 133 );
				else if( g_AlbumInfo[0].mapcolor == 1 )
					Util.szDrawImageEx( 24,133, g_imgAlbum[g_AlbumInfo[0].map+3], 0, 0, 0, 9 );
			}
			
			if( g_AlbumInfo[1].eventnum > -1 )//第二张图
			{
				if( g_AlbumInfo[1].mapcolor == 0 )
					Util.szDrawImage(g_imgAlbum[g_AlbumInfo[1].map+3], 98, 128);
				else if( g_AlbumInfo[1].mapcolor == 1 )
					Util.szDrawImageEx(98, 128, g_imgAlbum[g_AlbumInfo[1].map+3], 0, 0, 0, 9);
			}
		
			if( g_AlbumInfo[2].eventnum > -1 )
			{
				if( g_AlbumInfo[2].mapcolor == 0 )
					Util.szDrawImage( g_imgAlbum[g_AlbumInfo[2].map+3], 172, 133 );
				else if( g_AlbumInfo[2].mapcolor == 1 )
					Util.szDrawImageEx( 172,133, g_imgAlbum[g_AlbumInfo[2].map+3], 0, 0, 0, 9 );
			}
			
			if( g_nPlayCursor2.page == 0 )
			{// 初始画面
				Util.szSetFontColor( 0, 0, 0 );
				Util.szDrawImage( g_imgItemMenu[6], 72, 204 );
			
				int n;
				if (g_CashInven.album ==1)
				{
					n = 20;
				}
				else
				{
					n = 10;
				}
				// The cursor is shown 1-based, for example cursor 0 of a 10-photo album reads "1 /
				// 10". Capacity is 20 when album is 1, otherwise 10.
				Util.szDrawString( ( g_nPlayCursor2.cursor + 1 ) + " / " + n, 121, 189, 2, 0 );
			
				Util.szSetFontColor( 255, 0, 255 );
				Util.szDrawString("请选择相片", 120, 283, 2, 0 );
				Util.szSetFontColor( 0, 0, 0 );
			}		
			else if ( g_nPlayCursor2.page == 1||g_nPlayCursor2.page == 2||g_nPlayCursor2.page == 4	)
			{
				//选定的背点
				Util.szDrawImageAlpha(g_imgItemMenu[1], 0, 119, 0x11);
				// This redraws the frame and the centre photo after the dim overlay at y=119, so
				// only the selected photo stays bright. Swapping the order would dim it too.
				Util.szDrawImage( g_imgAlbum[1], 93, 123 );
				//选定的图框
				
				if( g_AlbumInfo[ 1 ].mapcolor == 0 )
				{
					Util.szDrawImage( g_imgAlbum[g_AlbumInfo[1].map+3], 98, 128 );
				}
				else if( g_AlbumInfo[1].mapcolor == 1 )
				{					
					Util.szDrawImageEx( 98, 128, g_imgAlbum[g_AlbumInfo[1].map+3], 0,0, 0, 0x09 );				
				}
				
	      		Util.szSetFontColor( 0, 0, 0 );
	      		//调查or删除按钮所在位置
	      		 Util.szDrawImage( g_imgItemMenu[7], Util.g_hw - g_imgItemMenu[7].getWidth(),
	      				 202);
	      		 //粗体字按键，处於屏中央左边
	      		Util.szDrawString( "调查", Util.g_hw - g_imgItemMenu[7].getWidth()+g_imgItemMenu[7].getWidth()/2,
                        g_imgItemMenu[7].getHeight()/2+202-6, 2, 1 );
	      		Util.szDrawImage( g_imgItemMenu[7], Util.g_hw, 
	      				202);
	      		//粗体字按键，处於屏中央右边
	      		Util.szDrawString( "删除", Util.g_hw+g_imgItemMenu[7].getWidth()/2,
	      				g_imgItemMenu[7].getHeight()/2+202-6, 2, 1 );								

	      		Util.szSetFontColor( 0xff, 0, 0xff );
	      		if (g_nPlayCursor2.cursor2 == 0)
	      			Util.szBitBltEx(Util.g_hw, 202, 
	      					 g_imgItemMenu[1], 0, 0, 
	      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
	      					 0, 0, 0x11, 0);
	      			else if (g_nPlayCursor2.cursor2 == 1)
	      			Util.szBitBltEx(Util.g_hw - g_imgItemMenu[7].getWidth(), 202, 
	      					 g_imgItemMenu[1], 0, 0, 
	      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
	      					 0, 0, 0x11, 0);
						
				if(g_nPlayCursor2.page == 1)
				{
					// wday[0] is empty, so wday must be 1..7 (Monday..Sunday). map must stay
					// within 0..34, the same range the thumbnail index relies on.
					Util.szDrawString(g_AlbumInfo[1].year +"年"+
										g_AlbumInfo[1].month +"月"+
										g_AlbumInfo[1].day +"日"+
										wday[g_AlbumInfo[1].wday]  +  " " + map[g_AlbumInfo[1].map] , 
										120, 275, 2, 0 );
					Util.szDrawString(g_AlbumInfo[1].hour + " : " + g_AlbumInfo[1].minute + " : " + g_AlbumInfo[1].second, 
										120, 301, 2, 0 );
				}
				else
				{
					
					if( g_nPlayCursor2.cursor2 == 0 )//调查按钮
						Util.szBitBltEx( Util.g_hw-g_imgItemMenu[7].getWidth(), 202, 
		      					 g_imgItemMenu[1], 0, 0, 
		      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
		      					 0, 0, 0x11, 0);
					else if( g_nPlayCursor2.cursor2 == 1 )//删除按钮
						Util.szBitBltEx(Util.g_hw, 202, 
		      					 g_imgItemMenu[1], 0, 0, 
		      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
		      					 0, 0, 0x11, 0);
					
					if(g_nPlayCursor2.page == 4)
					{
						Util.szDrawString( "没有保存的照片!", 120, 283, 2, 0 );
						// Ticks 0-1 and 4-5 draw the finger at the right edge, ticks 2-3 and 6-7
						// draw it 2 px further left, so it twitches every two draws.
						if( (g_drawTick % 4) < 2 )
						{
							Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth(), Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight() +
							(g_imgUi[6].getHeight()/2 - g_imgUi[2].getHeight()/2));//手指
							}
						else
							Util.szDrawImage(g_imgUi[2], Util.g_tw-g_imgUi[2].getWidth()-2, Util.g_hh -g_imgUi[6].getHeight()-g_imgUi[7].getHeight() +
							(g_imgUi[6].getHeight()/2-g_imgUi[2].getHeight()/2));		//手指
						

						// The tick only advances while page 4 is shown and wraps from 8 back to 0,
						// keeping it within 0..7.
						if( ++g_drawTick  > 7 )
							g_drawTick  = 0;
					}
				}
				Util.szSetFontColor( 0, 0, 0 );
			}
			
			// This restores font 0, because the font set above stays in effect for every later
			// draw.
			Util.szSetFont( 0 ); 
		
	}

	void drawMiniGame() 
	{	
		if( g_nPlayCursor.page == 0 ) 
		{			
			// There are four slots 36 px apart from y=58, so cursor must be 0..3. Each label sits
			// 10 px below its slot's top (68 = 58 + 10), and slot 3 is exit.
			for(int i = 0; i < 4; i++)
				Util.szDrawImage(g_imgPlayMenu[4], 35, 58 + 36 * i);
	
			Util.szDrawImage(g_imgPlayMenu[5], 35, 58 + 36 * g_nPlayCursor.cursor);

			Util.szSetFontColor( 0, 0, 0 );
			Util.szDrawString("娃娃机", Util.g_hw, 68, 2, 1);
			Util.szDrawString("西部枪手", Util.g_hw, 104, 2, 1);
			Util.szDrawString("趣味拼图", Util.g_hw, 140, 2, 1);
			Util.szDrawString("退出", Util.g_hw, 176, 2, 1);
			
			Util.szSetFontColor( 255, 0, 255 );
			Util.szDrawString("请选择迷你游戏。", 120, 282, 2, 0 );
		}
	}

	/**
	 * Draws slot num of the current event and also advances that slot's face_frame and emo_frame,
	 * so calling it twice in one frame makes those animations run twice as fast.
	 */
	void drawCharacter(int num, int color) {
		int drawXLine = 0;
		int emo_x = 0;
		int emo_y = 0;
		int c_effect = 0;

		// キャラ表示状態の確認
		if (g_Character_Info[g_event.eventNo][num].imgnum == -1)
			return;

		// Any color other than 0 or 1 leaves the effect at 0, the same as color 0.
		if (color == 0) c_effect = 0;
		else if (color == 1) c_effect = 9;

		// Positions 0 and 5 are centred on g_hw, 1 and 2 are half of g_hw to the left, and 3 and 4
		// are half to the right. With g_hw 120 that gives 120, 60 and 180. Any other position
		// leaves x at 0.
		switch (g_Character_Info[g_event.eventNo][num].position) {
			case 0:
			case 5:
				drawXLine = Util.g_hw; // X軸設定
				break;
			case 1:
			case 2:
				drawXLine = Util.g_hw - Util.g_hw / 2; // X軸設定
				break;
			case 3:
			case 4:
				drawXLine = Util.g_hw + Util.g_hw / 2; // X軸設定
				break;
			default :
				break;
		}
		// This is the bottom edge shared by every sprite. Each draw subtracts the sprite height
		// from it, so all figures stand on the same baseline.
		int drawYLine = 255; // Y軸設定 (怒など個別用)

		// ドット絵と立ち絵両方対応のために
		int drawFaceNum;
		// The order of these tests matters. The ==4 test must come before <6, so 3 and 5 map to
		// sheet 20 while 4 maps to 21. Other examples: 9 gives 24, 20 gives 33 and 40 gives 46.
		if (g_Character_Info[g_event.eventNo][num].imgnum < 3) { // 一般
			drawFaceNum = 19;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum == 4) { // 博麗
			drawFaceNum = 21;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 6) { // 魔理沙
			drawFaceNum = 20;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 8) { // 紫
			drawFaceNum = 22;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum == 8) { // 永遠亭
			drawFaceNum = 23;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 11) { // 紅魔組
			drawFaceNum = g_Character_Info[g_event.eventNo][num].imgnum + 15;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 13) { // 幽冥組
			drawFaceNum = 26;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 15) { // 守矢
			drawFaceNum = 27;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum >= 37) { // ドット絵
			drawFaceNum = g_Character_Info[g_event.eventNo][num].imgnum + 6;
		} else { // 一般
			drawFaceNum = g_Character_Info[g_event.eventNo][num].imgnum + 13;
		}

		// ドット絵と立ち絵両方対応のために
		int charIdx;
		// Numbers 37 and up reuse the parameter entries from 19 up, so 40 reads g_Character[22].
		if (g_Character_Info[g_event.eventNo][num].imgnum >= 37) {
			charIdx = g_Character_Info[g_event.eventNo][num].imgnum - 18;
		} else {
			charIdx = g_Character_Info[g_event.eventNo][num].imgnum;
		}

		// imgnum が 9 未満のキャラの場合
		if (g_Character_Info[g_event.eventNo][num].imgnum < 9) {
			// 通常表示
			if ((g_Character_Info[g_event.eventNo][num].face == 1 || g_Character_Info[g_event.eventNo][num].face == 7) ||
			(g_Character_Info[g_event.eventNo][num].imgnum < 3 && (g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 10 || g_Character_Info[g_event.eventNo][num].face == 11)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 2 && g_Character_Info[g_event.eventNo][num].imgnum < 6 && (g_Character_Info[g_event.eventNo][num].face == 0 || g_Character_Info[g_event.eventNo][num].face == 5 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 11 || g_Character_Info[g_event.eventNo][num].face == 12)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 5 && g_Character_Info[g_event.eventNo][num].imgnum < 9 && (g_Character_Info[g_event.eventNo][num].face == 2 || g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 10))) {
				// This branch draws the first pose, which is the left part of the sheet: width
				// wide and anchored by center. The face is drawn after the body so it lands on
				// top. Face columns are face_w wide, so face_w 40 with face 3 reads from x 120.
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center), drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].width, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height, 0, 0, 0, c_effect);
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_x, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_y, g_imgCharacter[drawFaceNum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w * (g_Character_Info[g_event.eventNo][num].face), 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_h, 0, 0, 0, c_effect);
				// Only these faces blink: face 4 for numbers below 3, face 6 for the others. Every
				// draw counts face_frame down.
				if ((g_Character_Info[g_event.eventNo][num].imgnum < 3 && g_Character_Info[g_event.eventNo][num].face == 4) || (g_Character_Info[g_event.eventNo][num].imgnum > 2 && g_Character_Info[g_event.eventNo][num].face == 6)) {

					// 一定間隔で表情を切り替える
					if ((g_nPlayMode == 3 && g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame != 99) || (g_nPlayMode == 7 && g_nPlayCursor2.page == 3) || g_nCharColor == 1)
						g_Character_Info[g_event.eventNo][num].face_frame++;
					// In the states tested above, the ++ cancels this decrement, so the countdown
					// holds and the swap is put off.
					if (--g_Character_Info[g_event.eventNo][num].face_frame <= 0) {
						// Mode 6 skips the overlay, but the timer below is still reset.
						if (g_nPlayMode != 6) Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_x, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_y, g_imgCharacter[drawFaceNum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w * 1, 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_h, 0, 0, 0, c_effect);
						// The next swap comes after 30 to 60 more draws.
						g_Character_Info[g_event.eventNo][num].face_frame = Util.szRandRange(30,60);
					}

				}
				// 霊夢の装備品
				if (g_Character_Info[g_event.eventNo][num].imgnum == 0) {
					// Equipment is drawn last so it covers the face. Each pose uses its own slice
					// of sheets 32 and 49.
					if (g_Character_Info[g_event.eventNo][num].equip == 1) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + 72, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) - 9, g_imgCharacter[32], 33, 0, 52, 219, 0, 0, 0, c_effect);
					} else if (g_Character_Info[g_event.eventNo][num].equip == 2) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + 0, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + 87, g_imgCharacter[49], 0, 0, 122, 93, 0, 0, 0, c_effect);
					}
				}

			// 画像の2枚目で表示
			} else {
				// This branch draws the second pose: it starts at x = width, is width2 wide and is
				// anchored by center2.
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2), drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].width, 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].width2, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height, 0, 0, 0, c_effect);
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face2_x, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face2_y, g_imgCharacter[drawFaceNum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w * (g_Character_Info[g_event.eventNo][num].face), 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_h, 0, 0, 0, c_effect);
				// 霊夢の装備品
				if (g_Character_Info[g_event.eventNo][num].imgnum == 0) {
					if (g_Character_Info[g_event.eventNo][num].equip == 1) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2) + 71, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) - 9, g_imgCharacter[32], 0, 0, 33, 219, 0, 0, 0, c_effect);
					} else if (g_Character_Info[g_event.eventNo][num].equip == 2) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2) - 8, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + 87, g_imgCharacter[49], 122, 0, 99, 93, 0, 0, 0, c_effect);
					}
				}
			}

		// imgnum が 9 以上のキャラの場合
		} else {
			// Number 33 is drawn whole at a fixed y and returns early, so it never gets equipment
			// or an emotion mark.
			if (g_Character_Info[g_event.eventNo][num].imgnum == 33) {
				Util.szDrawImageEx(drawXLine - (50), 75, g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, 0, c_effect);
				return;

			// 映姫
			} else if (g_Character_Info[g_event.eventNo][num].imgnum >= 40) {

				Util.szDrawImageEx(drawXLine - (g_Character[charIdx].center), drawYLine - (g_Character[charIdx].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, 0, c_effect);

				int faceIdx;
				// Face 1 maps to column 0 and any other face to column face - 2, so face 4 reads
				// column 2.
				if (g_Character_Info[g_event.eventNo][num].face == 1) {
					faceIdx = 0;
				} else {
					faceIdx = g_Character_Info[g_event.eventNo][num].face - 2;
				}
				Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * faceIdx, 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);

				// Number 42 blinks on face 4 and the others on face 6. The swap shows column 0
				// rather than 1.
				if ((g_Character_Info[g_event.eventNo][num].imgnum == 42 && g_Character_Info[g_event.eventNo][num].face == 4) || g_Character_Info[g_event.eventNo][num].imgnum != 42 && g_Character_Info[g_event.eventNo][num].face == 6) {
					
					// スペルカードの使用時間+封魔針の飛んでいる時は毎回表情変化
					if ((g_nPlayMode == 3 && g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame != 99) || (g_nPlayMode == 7 && g_nPlayCursor2.page == 3) || g_nCharColor == 1)
						g_Character_Info[g_event.eventNo][num].face_frame++;
					if (--g_Character_Info[g_event.eventNo][num].face_frame <= 0) {
						if (g_nPlayMode != 6) Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * 0, 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);
						g_Character_Info[g_event.eventNo][num].face_frame = Util.szRandRange(30,60);
					}

				}
	
			} else {
				Util.szDrawImageEx(drawXLine - (g_Character[charIdx].center), drawYLine - (g_Character[charIdx].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, 0, c_effect);
				Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * (g_Character_Info[g_event.eventNo][num].face), 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);
				// Numbers 15, 16 and 38 blink on face 4 and the rest on face 6. Because && binds
				// tighter than ||, the second half reads as "not one of those and face 6".
				if (((g_Character_Info[g_event.eventNo][num].imgnum == 15 || g_Character_Info[g_event.eventNo][num].imgnum == 16 || g_Character_Info[g_event.eventNo][num].imgnum == 38) && g_Character_Info[g_event.eventNo][num].face == 4) || (g_Character_Info[g_event.eventNo][num].imgnum != 15 && g_Character_Info[g_event.eventNo][num].imgnum != 16 && g_Character_Info[g_event.eventNo][num].imgnum != 38) && g_Character_Info[g_event.eventNo][num].face == 6) {

					// スペルカードの使用時間+封魔針の飛んでいる時は毎回表情変化
					if ((g_nPlayMode == 3 && g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame != 99) || (g_nPlayMode == 7 && g_nPlayCursor2.page == 3) || g_nCharColor == 1)
						g_Character_Info[g_event.eventNo][num].face_frame++;
					if (--g_Character_Info[g_event.eventNo][num].face_frame <= 0) {
						if (g_nPlayMode != 6) Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * 1, 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);
						g_Character_Info[g_event.eventNo][num].face_frame = Util.szRandRange(30,60);
					}

				}
			}
			// ナズーリンの装備品
			if (g_Character_Info[g_event.eventNo][num].imgnum == 9) {
				if (g_Character_Info[g_event.eventNo][num].equip == 1) {
					// Only number 9 has this overlay. Because its number is below 37, imgnum and
					// charIdx are the same here.
					Util.szDrawImageEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + (14), drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + (73), g_imgCharacter[34], 0, 0, 0, c_effect);
				}

			}
		}

		// セリフ状態の「王」や「？」のようなマークの描画
		if (g_Character_Info[g_event.eventNo][num].emotion > 0) {
			// This is the same first-pose test as above, except that any number above 8 counts as
			// first pose, since only numbers below 9 have a second pose. First pose uses emo1 and
			// emo2 with center; second pose uses emo3 and emo4 with center2.
			if ((g_Character_Info[g_event.eventNo][num].face == 1 || g_Character_Info[g_event.eventNo][num].face == 7) || g_Character_Info[g_event.eventNo][num].imgnum > 8 ||
			(g_Character_Info[g_event.eventNo][num].imgnum < 3 && (g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 10 || g_Character_Info[g_event.eventNo][num].face == 11)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 2 && g_Character_Info[g_event.eventNo][num].imgnum < 6 && (g_Character_Info[g_event.eventNo][num].face == 0 || g_Character_Info[g_event.eventNo][num].face == 5 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 11 || g_Character_Info[g_event.eventNo][num].face == 12)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 5 && g_Character_Info[g_event.eventNo][num].imgnum < 9 && (g_Character_Info[g_event.eventNo][num].face == 2 || g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 10))) {

				// 怒の位置設定
				if (g_Character_Info[g_event.eventNo][num].emotion == 1) { // 怒
					// An emotion value above 2 leaves emo_x and emo_y at 0 and draws nothing
					// below.
					emo_x = (g_Character[charIdx].emo2_x) - (g_Character[charIdx].center);
					emo_y = g_Character[charIdx].emo2_y;
				} else if (g_Character_Info[g_event.eventNo][num].emotion == 2) { // 王
					emo_x = (g_Character[charIdx].emo1_x) - (g_Character[charIdx].center);
					emo_y = g_Character[charIdx].emo1_y;
				}

			} else {

				// 怒の位置設定
				if (g_Character_Info[g_event.eventNo][num].emotion == 1) { // 怒
					emo_x = (g_Character[charIdx].emo4_x) - (g_Character[charIdx].center2);
					emo_y = g_Character[charIdx].emo4_y;
				} else if (g_Character_Info[g_event.eventNo][num].emotion == 2) { // 王
					emo_x = (g_Character[charIdx].emo3_x) - (g_Character[charIdx].center2);
					emo_y = g_Character[charIdx].emo3_y;
				}
			}

			// 怒の表示
			if (g_Character_Info[g_event.eventNo][num].emotion == 1) {
				// The mark sits 10 - emo_frame below its anchor and moves down one pixel per draw
				// until emo_frame reaches 0. Starting from 10, it ends 10 pixels lower.
				Util.szDrawImageEx(drawXLine + emo_x, drawYLine - (g_Character[charIdx].height) + emo_y + (10 - (g_Character_Info[g_event.eventNo][num].emo_frame)), g_imgCharacter[35], 0, 0, 0, c_effect);
				if (g_Character_Info[g_event.eventNo][num].emo_frame > 0) g_Character_Info[g_event.eventNo][num].emo_frame--;

			// 王の表示
			} else if (g_Character_Info[g_event.eventNo][num].emotion == 2) {
				// emo_frame cycles 1, 2, 3, 0. Values 0 and 1 show the left 18×17 cell and values
				// 2 and 3 show the right one, so each cell stays up for two draws.
				if (++g_Character_Info[g_event.eventNo][num].emo_frame>3) g_Character_Info[g_event.eventNo][num].emo_frame = 0;
				if (g_Character_Info[g_event.eventNo][num].emo_frame<2) {
					Util.szBitBltEx(drawXLine + emo_x, drawYLine - (g_Character[charIdx].height) + emo_y, g_imgCharacter[36], 0, 0, 18, 17, 0, 0, 0, c_effect);
				} else {
					Util.szBitBltEx(drawXLine + emo_x, drawYLine - (g_Character[charIdx].height) + emo_y, g_imgCharacter[36], 18, 0, 18, 17, 0, 0, 0, c_effect);
				}
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////

	void drawPlayPopup() 
	{
		String[] buf = new String[5];
		short[] bufChap = new short[5];
		short[] bufDial = new short[5];
		int i, j = 0;
	
		// bufChap is filled only for the move menu. The zeroing keeps the other menus' entries at
		// 0.
		Util.Memset(bufChap, 0, 5);
		Util.Memset(bufDial,0,5);
		// 버퍼 재설정    
		if( g_nPlayPopup == 1 ) 
		{
			j = 5;		 // 항목 개수
			for( i=0 ; i<5 ; i++)
			{
				buf[i] = g_MoveMenu[i].spot;
				bufChap[i] = g_MoveMenu[i].evnum;
				bufDial[i] = g_MoveMenu[i].startdialog;
				// A hidden entry only lowers the count. Because the first j of the five entries
				// are drawn, hidden entries have to be at the end.
				if (g_MoveMenu[i].evnum == -1 ) j--;    //항목 보이지 않음(항목이 -1일때
			}			
		} 
		else if( g_nPlayPopup == 2) 
		{			
			// The talk row count is the script's param7 plus the event's extra count kept at
			// FlagList offset 250. The check flags start at g_TalkFlag index param6.
			j = g_script[Util.g_nMenuLine].param7 + FlagList[250+g_event.eventNo];
			for( i=0 ; i<j ; i++ ) 
			{			
				buf[i] = g_TalkMenu[i].spot;
				bufDial[i] = g_TalkMenu[i].startdialog;
			}
		} 
		else if( g_nPlayPopup == 3) 
		{			
			// timeStopPopup[event][0] is the first index into the stop tables and [1] is the base
			// count. The extra count is kept at FlagList offset 500.
			j = _DATA.timeStopPopup[g_event.eventNo][1] + FlagList[500+g_event.eventNo];
			for(i=0 ; i<j ; ++i ) 
			{
				buf[i] = _DATA.StopPopupName[_DATA.timeStopPopup[g_event.eventNo][0]+i];
				bufDial[i] = _DATA.StopPopupEvnum[_DATA.timeStopPopup[g_event.eventNo][0]+i];
			}
		}

		// 화면에 표시
		int y = 140 - j*18;
		int x = 35, gap=36, check_y=5;
		int btn_x=184, btn_y=10;
		for(i=0 ; i<j ; i++) 
		{
			Util.szDrawImage(g_imgPlayMenu[4], x, y+(i*gap));
		}
		// The cursor image goes over the row backgrounds and before the text, so the text stays on
		// top.
		Util.szDrawImage(g_imgPlayMenu[5], x, y+g_nPlayCursor.cursor2*gap);
		Util.szSetFontColor(0, 0, 0);
		for( i=0 ; i<j ; i++ ) 
		{
			Util.szDrawString(buf[i],Util.g_hw, y+btn_y+(i*gap),2, 1);
		}
		
		if( g_nPlayPopup == 2) 
		{
			// 버튼 조합
			for( i=0 ; i<j ; ++i ) 
			{
				// 버튼 상태 세팅
				if (g_TalkFlag[g_script[Util.g_nMenuLine].param6+i] == 1) 
				{					
					Util.szDrawImage(g_imgPlayMenu[6],btn_x,y+(i*gap)+check_y);
				}
			}
		}
		else if (g_nPlayPopup == 3 ) 
		{
			// 버튼 조합
			for( i=0 ; i<j ; ++i ) 
			{
				// 버튼 상태 세팅
				if (g_StopFlag[_DATA.timeStopPopup[g_event.eventNo][0]+i] == 1) 
				{					
					Util.szDrawImage(g_imgPlayMenu[6],btn_x,y+(i*gap)+check_y);					
				}
			}
		}
	}		

	void drawSelectTalk() 
	{		    
		int i;
		// param2 is the number of choices and param1 is the index of the first name in
		// selectTalkname. The cursor row comes from page, not cursor2.
		int y = 140 - (g_menuscript[Util.g_NowScript].param2 * 18);
	
		for(i=0 ; i < g_menuscript[Util.g_NowScript].param2 ; ++i ) 
		{
			Util.szDrawImage(g_imgPlayMenu[4], 35,y+(i*36));
		}
		Util.szDrawImage(g_imgPlayMenu[5],35,y+ g_nPlayCursor.page*36);
		Util.szSetFontColor(0, 0, 0);
		for( i=0; i < g_menuscript[Util.g_NowScript].param2 ; i++ ) 
		{
			// 문자 조합
			
			Util.szDrawString(_DATA.selectTalkname[g_menuscript[Util.g_NowScript].param1+i],Util.g_hw,y+10+(i*36), 2, 1);
		}		
	}

	
	// 이벤트 데이터를 로딩한다.	
	void loadEvent(int evNum) 
	{
		int fileNum = 1;
		
		// Event numbers are split across three files: 0–43 are in event1.lst, 44–169 in event2.lst
		// (index minus 44), and 170–249 in event3.lst (index minus 170).
		if( evNum < 44)
		{
			fileNum = 1;
		}
		else if(evNum < 170) 
		{
			fileNum = 2;
			evNum = evNum-44;
		}
		else if(evNum < 250) 
		{
			fileNum = 3;
			evNum = evNum-170;
		}
		
		String scnbuf="event"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);
		// Each record in an event list is 24 bytes holding twelve shorts in this field order. For
		// example, evNum 50 falls in file 2 as local index 6, so its record starts at byte 144.
		g_event.eventNo = Util.szByteToShort(buf,evNum*24);
		g_event.flagNo = Util.szByteToShort(buf,evNum*24+2);
		g_event.year  = Util.szByteToShort(buf,evNum*24+4);
		g_event.month = Util.szByteToShort(buf,evNum*24+6);
		g_event.day = Util.szByteToShort(buf,evNum*24+8);
		g_event.param1 = Util.szByteToShort(buf,evNum*24+10);
		g_event.map = Util.szByteToShort(buf,evNum*24+12);
		g_event.timemap = Util.szByteToShort(buf,evNum*24+14);
		g_event.sound1 = Util.szByteToShort(buf,evNum*24+16);
		g_event.sound2 = Util.szByteToShort(buf,evNum*24+18);
		g_event.start = Util.szByteToShort(buf,evNum*24+20);
		g_event.count = Util.szByteToShort(buf,evNum*24+22);
		
		// 버퍼 해제
		buf=null;
	}
	
	// 다음 날짜를 얻어온다.
	void CheckDay(int evNum) {
		int fileNum = 1;
		
		if( evNum < 44)
		{
			fileNum = 1;
		}
		else if(evNum < 170) 
		{
			fileNum = 2;
			evNum = evNum-44;
		}
		else if(evNum < 250) 
		{
			fileNum = 3;
			evNum = evNum-170;
		}
		
		String scnbuf="event"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);
		
		g_nextDay.year  = Util.szByteToShort(buf,evNum*24+4);
		g_nextDay.month = Util.szByteToShort(buf,evNum*24+6);
		g_nextDay.day = Util.szByteToShort(buf,evNum*24+8);
		
		buf=null;
		
		// 이전날짜를 설정한다
		g_prevDay.year = g_event.year;
		g_prevDay.month = g_event.month;
		g_prevDay.day = g_event.day;
		
	}
	// 이벤트 데이터를 로딩한다.	
	void loadMenuEvent(String Name, int evNum) 
	{
		int fileNum = 1;
		int checkNum = 0;
		int checkNum2 = 0;
		
		// The talk and item events share the same file thresholds. The file name is Name + "event"
		// + n + ".lst", and records use the same 24-byte layout as loadEvent.
		if(Name.compareTo("talk") ==0) {
			checkNum = 100;
			checkNum2 = 200;
		} else if(Name.compareTo("item") == 0) {
			checkNum = 100;
			checkNum2 = 200;
		} else if(Name.compareTo("map" )== 0) {
			checkNum = 201;
			checkNum2 = 401;
		}
		
		if(evNum < checkNum)
		{
			fileNum = 1;
		}
		else if(evNum < checkNum2) 
		{
			fileNum = 2;
			evNum = evNum-checkNum;
		}

		String scnbuf = Name+"event"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);
		g_menuevent.eventNo = Util.szByteToShort(buf,evNum*24);
		g_menuevent.flagNo = Util.szByteToShort(buf,evNum*24+2);
		g_menuevent.year  = Util.szByteToShort(buf,evNum*24+4);
		g_menuevent.month = Util.szByteToShort(buf,evNum*24+6);
		g_menuevent.day = Util.szByteToShort(buf,evNum*24+8);
		g_menuevent.param1 = Util.szByteToShort(buf,evNum*24+10);
		g_menuevent.map = Util.szByteToShort(buf,evNum*24+12);
		g_menuevent.timemap = Util.szByteToShort(buf,evNum*24+14);
		g_menuevent.sound1 = Util.szByteToShort(buf,evNum*24+16);
		g_menuevent.sound2 = Util.szByteToShort(buf,evNum*24+18);
		g_menuevent.start = Util.szByteToShort(buf,evNum*24+20);
		g_menuevent.count = Util.szByteToShort(buf,evNum*24+22);
		
		// 버퍼 해제
		buf=null;
	}
	
	// 이벤트 스크립트 로딩
	void loadEventScript(String Name, Script[] script,int pos,int len) 
	{
		int fileNum = 1;
		
		if(Name.compareTo("")==0) {
			// 화일번호
			if( g_event.eventNo < 44)
			{
				fileNum = 1;
			}
			else if(g_event.eventNo < 170) 
			{
				fileNum = 2;
			}
			else if(g_event.eventNo < 250) 
			{
				fileNum = 3;
			}
			
			// 스크립트 배열 초기화
			for(int k=0; k < 300 ; ++k ) 
			{
				script[k].Script_init(0);
			}
			
		} else {
			if(Name.compareTo("map")==0) {
				if(g_menuevent.eventNo< 201) {
					fileNum = 1;
				} else if(g_event.eventNo< 401) {
					fileNum = 2;
				}
			} 			
			
			// 스크립트 배열 초기화
			for(int k=0; k < 256 ; ++k )
			{
				script[k].Script_init(0);				
			}		
		}
	
		// The file name is Name + "script" + n + ".lst", such as "mapscript2.lst". The item and
		// talk scripts always use file 1.
		String scnbuf = Name+"script"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);

		// 스크립트 읽어오기 (항목당 16바이트)
		for(int i=0 ; i<len ; ++i) 
		{
			// Each script entry is 16 bytes, eight shorts. pos counts entries, not bytes, so pos 3
			// and i 2 read from byte 80.
			script[i].action = Util.szByteToShort(buf,pos*16+i*16);
			script[i].param1 = Util.szByteToShort(buf,pos*16+i*16+2);
			System.out.println("script["+i+"].param1 ========="+script[i].param1);
			script[i].param2 = Util.szByteToShort(buf,pos*16+i*16+4);
			script[i].param3 = Util.szByteToShort(buf,pos*16+i*16+6);
			script[i].param4 = Util.szByteToShort(buf,pos*16+i*16+8);
			script[i].param5 = Util.szByteToShort(buf,pos*16+i*16+10);
			script[i].param6 = Util.szByteToShort(buf,pos*16+i*16+12);
			script[i].param7 = Util.szByteToShort(buf,pos*16+i*16+14);
		}
		
		// 버퍼 해제
		buf=null;
	}
	
	// 대화 데이터를 로딩한다.
	// dw : 한줄 폭
	void loadDialog(String Name, int id, int dw) 
	{
		int i=0;
		
		String tmpString = null;
		
		if(Name.compareTo("")==0) 
		{
			if( g_event.eventNo < 44 ) 
			{
				tmpString = _TEXT2.script1[id];					
			}
			else if( g_event.eventNo < 170 ) 
			{
				tmpString = _TEXT1.script2[id];	
			}
			else if( g_event.eventNo < 250 ) 
			{
				tmpString = _TEXT1.script3[id];	
			}
		} 
		else if(Name.compareTo("map")==0) 
		{
			if( g_menuevent.eventNo < 201 )
			{
				tmpString = _TEXT1.mapscript1[id];	
			} 				
			else if( g_event.eventNo < 401 ) 
			{
				tmpString = _TEXT1.mapscript2[id];	
			}
		}			
		else if(Name.compareTo("item")==0) 
		{
			tmpString = _TEXT2.itemscript1[id];	
		} 
		else if(Name.compareTo("talk")==0) 
		{
			tmpString = _TEXT1.talkscript1[id];				
		}
		
		if( tmpString != null )
		{
			// 초기화
			Util.g_dialogMax = 0;
			Util.g_dialogCount = 0;
			// The dialog holds 16 line slots. Extra lines end in the catch, which keeps the lines
			// already stored.
			for( int next = 0; next < 16; next++) 
			{
				Util.g_dialog[next] = null;
			}
			int width;
			int strWidth;
			String rest;
			if(tmpString != null) 
			{
				try {
					width=dw;
					rest=tmpString;
					// The text is wrapped by width. If the remaining text fits, it becomes the
					// last line. Otherwise the first prefix that reaches the width is cut back by
					// one character, and wrapping resumes at that character. dw must be wider than
					// any single character, or the cut is empty and rest never shrinks.
					do {
						strWidth=Util.szGetStringWidth(rest);
						if(strWidth <= width) {
							Util.g_dialog[Util.g_dialogMax]=rest;
							Util.g_dialogMax++;
							break;
						}
						int restLen=rest.length();
						// 잘라서 넣기 시작
						for(i=1 ; i<=restLen ; ++i ) 
						{
							int count =Util.szGetStringWidth(rest.substring(0,i));
							if(count >= width) 
							{							
								Util.g_dialog[Util.g_dialogMax] = rest.substring(0, i-1);
								Util.g_dialogMax++;	
								
								rest = rest.substring(i-1, restLen);
								break;
							}
						}
					}while(true);
			
				} 
				catch(Exception e) 
				{
					e.printStackTrace();
				}		
			}
			// At instant speed or while rewinding, the view jumps to the last visible line (at
			// most index 2, so three lines show). The count is set to that line's full length so
			// the text appears at once.
			if(g_option.dial_speed ==1 || g_rewindCount > 0){
				if(Util.g_dialogMax < 4)
					Util.g_dialogLine=Util.g_dialogMax - 1;
				else
					Util.g_dialogLine=2;
				Util.g_dialogCount=Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
			}
		}
		
	}

	void loadDialogBuf(String buf, int dw) {		
        int i=0;

        // 초기화
        Util.g_dialogMax = 0;
        Util.g_dialogCount = 0;
        for( int next = 0; next < 16; next++) 
        {
                Util.g_dialog[next] = null;
        }


        int width;
        int strWidth;
        String rest;
        if(buf != null) 
        {
                try {
                        width=dw;
                        rest=buf;
                        do {
                                strWidth=Util.szGetStringWidth(rest);
                                if(strWidth <= width) {
                                        Util.g_dialog[Util.g_dialogMax]=rest;
                                        Util.g_dialogMax++;
                                        break;
                                }
                                int restLen=rest.length();
                                // 잘라서 넣기 시작
                                for(i=1 ; i<=restLen ; ++i ) 
                                {
                                        int count =Util.szGetStringWidth(rest.substring(0,i));
                                        if(count >= width) 
                                        {                                                   
                                                Util.g_dialog[Util.g_dialogMax] = rest.substring(0, i-1);
                                                Util.g_dialogMax++;     

                                                rest = rest.substring(i-1, restLen);
                                                break;

                                        }
                                }
                        }while(true);

                } 
                catch(Exception e) 
                {
                        e.printStackTrace();
                }		

                if(g_option.dial_speed ==1 || g_rewindCount > 0){
                        if(Util.g_dialogMax < 4)
                                Util.g_dialogLine=Util.g_dialogMax - 1;
                        else
                                Util.g_dialogLine=2;
                        Util.g_dialogCount=Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
                }
        }

	}

    void setEvent() {
        Util.szLoadRes("ui.res", g_imgUi);
        Util.g_dialogCount = 0;
        Util.g_dialogLine = 0;
        Util.g_dialogMax = 0;
        Util.g_nMenuLine = 0;
        g_StopFrame = 0;
        g_CgFrame = 0;
        g_nPlayPopup = 0;
        g_rewindScript = 0;
        g_bSkip = false;
        Util.Memset(Util.g_dialog, "", 16);

        Util.Memset(g_GoldSearch, -1, 2);
        g_nPlayCursor2.Cursor_init(0);
        g_bJungLim = false;
        g_bAutodial = false;
        g_nDialogFrame = 0;
        g_nDialogLine = 0;

        // A fresh start resets all play state. A loaded game keeps what was restored and only
        // rebuilds the images from the kept map numbers.
        if (!g_bLoad)
        {
            Util.g_NowScript = 0;
            g_nCharColor = 0;
            g_nMapColor = 0;
            g_nMapPEfect = 0;
            g_nMapEfct = 0;
            g_rewindMax = 0;
            g_rewindCount = 0;
            g_nPlayMode = 0;
            g_imgMap[0] = Util.szLoadResIMG("map.res", g_event.map);
            g_KeepMapNumber1 = g_event.map;
            g_KeepMapNumber2 = -1;

            g_menuevent.Event_init(0);
            // On a fresh start all 256 menu script entries are reset.
            for (int k = 0; k < 256; k++)
                g_menuscript[k].Script_init(0);

            g_nPlayCursor.Cursor_init(0);
            g_nDrawSiyeon = 0;
            g_bSkipReady = true;

            g_white = 0;
            g_whiteframe = 0;
        } else {
            // Modes 1 and 6 need the move and talk menus rebuilt from the end of the event script.
            if (g_nPlayMode == 1 || g_nPlayMode == 6)
                initPlayPopup(false);

            g_imgMap[0] = Util.szLoadResIMG("map.res", g_KeepMapNumber1);
            // -1 means no second layer. Values below 90 load from cg.res, values of 100 and up
            // load from map.res less 100 (103 loads map 3), and 90 to 99 load nothing.
            if (g_KeepMapNumber2 > -1) {
                if (g_KeepMapNumber2 < 90) {
                    g_imgMap[1] = Util.szLoadResIMG("cg.res", g_KeepMapNumber2);
                    // CG 0 also needs its thumbnail, cg.res entry 36.
                    if (g_KeepMapNumber2 == 0) {
                        g_CgThumb = null;
                        g_CgThumb = Util.szLoadResIMG("cg.res", 36);
                    }
                } else if (g_KeepMapNumber2 >= 100) {
                    g_imgMap[1] = Util.szLoadResIMG("map.res", g_KeepMapNumber2 - 100);
                }
            }
        }
        // The last script entry decides where the menu line sits. Action 16 puts it one entry
        // before the end. This needs g_event.count to be at least 1, or 2 for action 16.
        if (g_script[g_event.count - 1].action == 6) {
            Util.g_nMenuLine = g_event.count - 1;
        } else if (g_script[g_event.count - 1].action == 16) {
            Util.g_nMenuLine = g_event.count - 2;
        } else if (g_script[g_event.count - 1].action == 19) {
            Util.g_nMenuLine = g_event.count - 1;
        }

        // When this event's flag is 1, playback starts at the menu line instead of entry 0, except
        // in play modes 4, 5 and 6, which keep their saved position.
        if (FlagList[g_event.eventNo] == 1) {
            if (g_script[0].action == 7) {
                playScript();
            }

            if (g_nPlayMode != 4 && g_nPlayMode != 5 && g_nPlayMode != 6)
                Util.g_NowScript = Util.g_nMenuLine;
            if (g_script[g_event.count - 1].action == 19) {
                Util.szLoadRes("playmenu.res", g_imgPlayMenu);
            }
        }

        // Years other than these four leave g_imgDay[0] as it was.
        if (g_event.year == 1996)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 0);
        else if (g_event.year == 2005)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 75);
        else if (g_event.year == 2007)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 1);
        else if (g_event.year == 2010)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 2);

        g_imgDay[1] = Util.szLoadResIMG("day.res", g_event.month);
        // Days are offset by 5 and param1 by 36 in day.res, so day 1 uses entry 6.
        g_imgDay[2] = Util.szLoadResIMG("day.res", g_event.day + 5);
        g_imgDay[3] = Util.szLoadResIMG("day.res", g_event.param1 + 36);


        // Maps share or skip day.res entries. Maps 3 and 4 give 47, 5 and 6 give 48, and 7 and 8
        // give 49. Map 12 gives 52, maps 23 and 24 both give 63, map 37 gives 74, and map 25 gives
        // 64.
        if (g_event.map <= 2)
        {
            g_imgDay[4] = Util.szLoadResIMG("day.res", g_event.map + 44);
        } else if (g_event.map <= 8) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", (g_event.map - 3) / 2 + 47);
        } else if (g_event.map == 9) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 50);
        } else if (g_event.map == 10 || g_event.map == 11) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 51);
        } else if (g_event.map <= 22) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", g_event.map + 40);
        } else if (g_event.map == 23 || g_event.map == 24) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 63);
        } else if (g_event.map == 37) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 74);
        } else {
            g_imgDay[4] = Util.szLoadResIMG("day.res", g_event.map + 39);
        }

        int i = 0;

        if (g_Character_Info[g_event.eventNo][0].imgnum > -1 || g_Character_Info[g_event.eventNo][1].imgnum > -1) {
            // Entries 35 and 36 are flagged only when neither is already loaded.
            if (g_imgCharacter[35] == null && g_imgCharacter[36] == null) {
                g_bLoadImg[35] = 1;
                g_bLoadImg[36] = 1;
            }
            for (i = 0; i < 2; i++) {
                if (g_Character_Info[g_event.eventNo][i].imgnum > -1) {
                    if (g_Character_Info[g_event.eventNo][i].emotion == 1)
                    {
                        g_Character_Info[g_event.eventNo][i].emo_frame = 10;
                    }
                    g_Character_Info[g_event.eventNo][i].face_frame = 30;
                    // Besides its own entry, each portrait flags a companion image. For example,
                    // imgnum 5 adds 20, 9 adds 24 plus 34, 15 adds 28 and 37 adds 43, while 33
                    // adds nothing.
                    g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum] = 1;
                    if (g_Character_Info[g_event.eventNo][i].imgnum < 3) {
                        g_bLoadImg[19] = 1;
                        g_bLoadImg[32] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum == 4) {
                        g_bLoadImg[21] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 6) {
                        g_bLoadImg[20] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 8) {
                        g_bLoadImg[22] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum == 8) {
                        g_bLoadImg[23] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 11) {
                        g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 15] = 1;
                        g_bLoadImg[34] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 13) {
                        g_bLoadImg[26] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 15) {
                        g_bLoadImg[27] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum == 33)
                    {
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum >= 37)
                    {
                        g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 6] = 1;
                    } else {
                        g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 13] = 1;
                    }
                }

            }
            // This runs after both slots have set their g_bLoadImg entries.
            Util.szLoadImage("character.res");
        }

        g_imgPopup[42] = Util.szLoadResIMG("popup.res", 42);

        // The check runs twice, each time on the current g_NowScript, so two leading action 7 or 8
        // entries in a row can both be played.
        if (g_script[Util.g_NowScript].action == 7 || g_script[Util.g_NowScript].action == 8)
        {
            playScript();
        }

        if (g_script[Util.g_NowScript].action == 7 || g_script[Util.g_NowScript].action == 8)
        {
            playScript();
        }

        // Replace or remove the inventory items this event changes
        for (i = 0; i < 100; i++)
        {
            if (g_event.eventNo == 14) {
                if (g_itemSlot[i] == 1) {
                    g_itemSlot[i] = 3;
                    break;
                }

            } else if (g_event.eventNo == 20) {
                if (g_itemSlot[i] == 2) {
                    g_itemSlot[i] = 4;
                } else if (g_itemSlot[i] == 3) {
                    g_itemSlot[i] = 5;
                }
            } else if (g_event.eventNo == 25) {
                if (g_itemSlot[i] == 5) {
                    g_itemSlot[i] = 8;
                } else if (g_itemSlot[i] == 6) {
                    g_itemSlot[i] = 9;
                }
            } else if (g_event.eventNo == 26) {
                if (g_itemSlot[i] == 10) {
                    g_itemSlot[i] = 12;
                } else if (g_itemSlot[i] == 9) {
                    g_itemSlot[i] = 50;
                } else if (g_itemSlot[i] == 8) {
                    g_itemSlot[i] = 51;
                }
            } else if (g_event.eventNo == 30) {
                if (g_itemSlot[i] == 12) {
                    g_itemSlot[i] = 14;
                    break;
                }
            } else if (g_event.eventNo == 31) {
                if (g_itemSlot[i] == 13) {
                    g_itemSlot[i] = 15;
                    break;
                }
            } else if (g_event.eventNo == 34) {
                if (g_itemSlot[i] == 16) {
                    g_itemSlot[i] = 20;
                    break;
                }
            } else if (g_event.eventNo == 37) {
                if (g_itemSlot[i] == 19) {
                    g_itemSlot[i] = 21;
                    break;
                }
            } else if (g_event.eventNo == 44) {
                g_itemSlot[i] = -1;
            } else if (g_event.eventNo == 79) {
                if (g_itemSlot[i] == 26 || g_itemSlot[i] == 38) {
                    g_itemSlot[i] = 37;
                }
            } else if (g_event.eventNo == 80) {
                if (g_itemSlot[i] == 34) {
                    g_itemSlot[i] = 40;
                    break;
                }
            } else if (g_event.eventNo == 81) {
                if (g_itemSlot[i] == 26 || g_itemSlot[i] == 37) {
                    g_itemSlot[i] = 38;
                }
            } else if (g_event.eventNo == 91) {
                if (g_itemSlot[i] == 43 || g_itemSlot[i] == 37) {
                    g_itemSlot[i] = 41;
                }
                if (g_itemSlot[i] == 42) {
                    g_itemSlot[i] = 40;
                }
                if (g_itemSlot[i] == 44) {
                    g_itemSlot[i] = 35;
                }
            } else if (g_event.eventNo == 92) {
                if (g_itemSlot[i] == 26 || g_itemSlot[i] == 43) {
                    g_itemSlot[i] = 41;
                }
                if (g_itemSlot[i] == 42) {
                    g_itemSlot[i] = 40;
                }
                if (g_itemSlot[i] == 44) {
                    g_itemSlot[i] = 35;
                }
            } else if (g_event.eventNo == 93) {
                if (g_itemSlot[i] == 41) {
                    g_itemSlot[i] = 43;
                }
                if (g_itemSlot[i] == 40) {
                    g_itemSlot[i] = 42;
                }
                if (g_itemSlot[i] == 35) {
                    g_itemSlot[i] = 44;
                }
            } else if (g_event.eventNo == 95) {
                if (g_itemSlot[i] == 43) {
                    g_itemSlot[i] = 45;
                }
            } else if (g_event.eventNo == 102) {
                if (g_itemSlot[i] == 46) {
                    g_itemSlot[i] = 47;
                    break;
                }
            } else if (g_event.eventNo == 130) {
                if (g_itemSlot[i] == 48) {
                    g_itemSlot[i] = 49;
                    break;
                }
            } else if (g_event.eventNo == 138 || g_event.eventNo == 146) {
                if (g_itemSlot[i] == 49) {
                    g_itemSlot[i] = 52;
                    break;
                }
            } else if (g_event.eventNo == 143) {
                if (g_itemSlot[i] == 53) {
                    g_itemSlot[i] = 56;
                    break;
                }
            } else if (g_event.eventNo == 147) {
                if (g_itemSlot[i] == 55) {
                    g_itemSlot[i] = 62;
                    break;
                }
            } else if (g_event.eventNo == 154 || g_event.eventNo == 158) {
                if (g_itemSlot[i] == 55) {
                    g_itemSlot[i] = 62;
                }
                if (g_itemSlot[i] == 56) {
                    g_itemSlot[i] = -1;
                }
                if (g_itemSlot[i] == 57) {
                    g_itemSlot[i] = -1;
                }
                if (g_itemSlot[i] == 58) {
                    g_itemSlot[i] = -1;
                }
                if (g_itemSlot[i] == 59) {
                    g_itemSlot[i] = -1;
                }
            }
        }


        // Chapter is only ever raised, and saveCash runs only when it changes. Event 44 also
        // requires exper to be 0.
        if (g_event.eventNo == 44)
        {
            if (g_CashInven.chapter < 1 && g_option.exper == 0) {
                g_CashInven.chapter = 1;
                saveCash();
            }
        } else if (g_event.eventNo == 185)
        {
            if (g_CashInven.chapter < 2) {
                g_CashInven.chapter = 2;
                saveCash();
            }
        } else if (g_event.eventNo == 69) {
            g_nCharColor = 1;
        } else if (g_event.eventNo == 153 || g_event.eventNo == 157 ||
                g_event.eventNo == 170 || g_event.eventNo == 181 ||
                g_event.eventNo == 184 || g_event.eventNo == 204) {
            g_imgEtc[1] = Util.szLoadResIMG("etc.res", 1);
        } else if (g_event.eventNo == 186) {
            g_nMapColor = 1;
        }

        if (g_event.eventNo == 170) {
            g_imgEtc[2] = Util.szLoadResIMG("map.res", 35);
        }


        if (g_event.eventNo == 99)
            g_nPlayCursor.cursor = 4;


    }

    void releaseEvent() {
        Util.releaseImageAll(g_imgUi);
        Util.releaseImageAll(g_imgMap);
        Util.releaseImageAll(g_imgCharacter);
        Util.releaseImageAll(g_imgDay);
        Util.releaseImageAll(g_imgPlayMenu);
        Util.releaseImageAll(g_imgItemB);
        Util.releaseImageAll(g_imgItemS);
        g_CgThumb = null;
        // Only slot 42 of g_imgPopup is loaded per event, so only it is dropped here.
        g_imgPopup[42] = null;

        Util.releaseImageAll(g_imgEtc);
    }

    void loadChapter(int chapNum) {
        // Old images are released before the new event loads. Menu scripts are read only when
        // resuming a save in modes 4, 5 or 6, because setEvent expects them to be present then.
        releaseEvent();
        loadEvent(chapNum);
        loadEventScript("", g_script, g_event.start, g_event.count);

        if (g_nPlayMode == 5 && g_bLoad)
        {
            initPlayPopup(false);
            loadMenuEvent("talk", g_menuevent.eventNo);
            loadEventScript("talk", g_menuscript, g_menuevent.start, g_menuevent.count);
        } else if ((g_nPlayMode == 4 || g_nPlayMode == 6) && g_bLoad) {
            initPlayPopup(false);
            loadMenuEvent("map", g_menuevent.eventNo);
            loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
        }
        setEvent();
    }

    void initPlayPopup(boolean state) {
        int script = 0;

        if (state) {
            // With state false, the menu entry is taken from the last or second-to-last script
            // entry with action 6. If neither matches, entry 0 is used.
            script = Util.g_NowScript;
        } else if (!state) {
            if (g_script[g_event.count - 1].action == 6) {
                script = g_event.count - 1;
            } else if (g_script[g_event.count - 2].action == 6) {
                script = g_event.count - 2;
            }
        }
        // param1 to param5 each index one of the five move destinations in the _DATA menu tables.
        g_MoveMenu[0].spot = _DATA.MenuListName[g_script[script].param1];
        g_MoveMenu[0].evnum = _DATA.MenuListChapNum[g_script[script].param1];
        g_MoveMenu[0].startdialog = _DATA.MenuListStartdialog[g_script[script].param1];
        g_MoveMenu[1].spot = _DATA.MenuListName[g_script[script].param2];
        g_MoveMenu[1].evnum = _DATA.MenuListChapNum[g_script[script].param2];
        g_MoveMenu[1].startdialog = _DATA.MenuListStartdialog[g_script[script].param2];
        g_MoveMenu[2].spot = _DATA.MenuListName[g_script[script].param3];
        g_MoveMenu[2].evnum = _DATA.MenuListChapNum[g_script[script].param3];
        g_MoveMenu[2].startdialog = _DATA.MenuListStartdialog[g_script[script].param3];
        g_MoveMenu[3].spot = _DATA.MenuListName[g_script[script].param4];
        g_MoveMenu[3].evnum = _DATA.MenuListChapNum[g_script[script].param4];
        g_MoveMenu[3].startdialog = _DATA.MenuListStartdialog[g_script[script].param4];
        g_MoveMenu[4].spot = _DATA.MenuListName[g_script[script].param5];
        g_MoveMenu[4].evnum = _DATA.MenuListChapNum[g_script[script].param5];
        g_MoveMenu[4].startdialog = _DATA.MenuListStartdialog[g_script[script].param5];

        // All five talk entries are cleared first, so unused ones stay at their init state.
        for (int k = 0; k < 5; k++) {
            g_TalkMenu[k].Talkmenu_init(0);
        }
        // A param6 of 0 means the event has no talk list. Otherwise param6 is the first index in
        // the _DATA talk tables.
        if (g_script[script].param6 != 0) {
            // FlagList from index 250 on adds extra talk entries per event. For example, param7 3
            // with a flag of 1 fills 4 entries.
            for (int i = 0; i < g_script[script].param7 + FlagList[(g_event.eventNo + 250)]; i++) {
                g_TalkMenu[i].spot = _DATA.TalkListName[g_script[script].param6 + i];
                g_TalkMenu[i].startdialog = _DATA.TalkListStartdialog[g_script[script].param6 + i];
                g_TalkMenu[i].startdialog2 = _DATA.TalkListStartdialog2[g_script[script].param6 + i];
            }
        }
        if (g_imgPlayMenu[0] == null) {
            Util.szLoadRes("playmenu.res", g_imgPlayMenu);
        }
    }

    void BuyCash(int num) {
        int i;
        // The bundle (num 0) needs three free slots, so slot 17 is checked. Single items check
        // only the last slot, 19.
        if (num == 0)
            i = 17;
        else
            i = 19;

        if (g_CashInven.inven[i] <= -1) {
            // Find the first empty inventory slot
            for (i = 0; i < 20; i++) {
                if (g_CashInven.inven[i] == -1)
                    break;
            }

            if (num == 0) {
                // The bundle writes items 4, 5 and 2 into three consecutive slots and marks
                // buy_list 0 to 2.
                g_CashInven.inven[i] = 4;
                g_CashInven.inven[i + 1] = 5;
                g_CashInven.inven[i + 2] = 2;

                g_CashInven.buy_list[0] = 1;
                g_CashInven.buy_list[1] = 1;
                g_CashInven.buy_list[2] = 1;
            } else {
                g_CashInven.inven[i] = (short) num;
                if (num >= 4)
                {
                    // Items from 4 up mark buy_list[num - 3]. Those below 6 also mark entry 0, so
                    // num 5 sets buy_list[2] and buy_list[0].
                    g_CashInven.buy_list[num - 3] = 1;

                    if ((num - 3) < 3)
                        g_CashInven.buy_list[0] = 1;
                }
            }

            saveCash();
            SetMessage(23);
        } else {
            // Message 22 is shown when the checked slot is occupied. Message 23 follows a
            // purchase.
            SetMessage(22);
        }
    }

    void useCashItem( int nIndex ) {
        
        g_bLoadImg[1] = 1;
        g_bLoadImg[57] = 1;
        Util.LoadResCheck("popup.res",g_imgPopup,g_bLoadImg);
        // Choosing the equipped slot again unequips it, and this path skips saveCash and the
        // sound.
        if( g_CashInven.equip == nIndex ) {
            g_CashInven.equip = -1; // unequip
            g_nMessage = 9;
        } else {
            // Codes 1 to 5 are consumed. Any other code is equipped instead.
            if( g_CashInven.inven[nIndex] >= 1 && g_CashInven.inven[nIndex] <= 5 ) {
                // consumable item
                if( g_CashInven.inven[nIndex] == 1 ) {//1000 cash
                    g_CashInven.gold += 1000;
                    g_nMessage = 2;
                } else if( g_CashInven.inven[nIndex] == 2 ) {//4000
                    g_CashInven.gold += 4000;
                    g_nMessage = 3;
                } else if( g_CashInven.inven[nIndex] == 3 ) {//10000
                    g_CashInven.gold += 10000;
                    g_nMessage = 4;
                } else if( g_CashInven.inven[nIndex] == 4 ) {
                    g_CashInven.film = 99;
                    g_nMessage = 5;
                } else if( g_CashInven.inven[nIndex] == 5 ) {
                    g_CashInven.album = 1;
                    g_nMessage = 6;
                }
                // A used consumable leaves the inventory. An equip index above nIndex then drops
                // by one to follow the shift.
                g_CashInven.inven[nIndex] = -1;
                // close the gap left by the used item
                for( int t = nIndex ; t < 19 ; t++ ) {
                    if( g_CashInven.inven[t] == -1 && g_CashInven.inven[t+1] > 0 ) {
                        g_CashInven.inven[t] = g_CashInven.inven[t+1];
                        g_CashInven.inven[t+1] = -1;
                    }
                }
                // equipped slot moved down by one
                if( g_CashInven.equip > nIndex ) g_CashInven.equip--;
            } else {
                // equip the item
                g_CashInven.equip = (short)nIndex;
                g_nMessage = 8;
            }
            saveCash();
            _Sound.szPlaySound("E07.mmf", false, 1);
        }
    }

    void loadeventInfo( short eventnum, int num ) {
        
        int fileNum = 1;

        // Event numbers map to three files with local indexes: 0-43 in event1, 44-169 in event2,
        // 170-249 in event3.
        if( eventnum < 44 ) 				fileNum = 1;
        else if( eventnum < 170 ) 	{fileNum = 2; eventnum -= 44;	}
        else if( eventnum < 250 ) 	{fileNum = 3; eventnum -= 170;}
			
        String scnbuf = "event" + fileNum + ".lst";	
        byte[] buf = Util.GetResource(scnbuf);

        // Records are 24 bytes long with date fields at offsets 4, 6, 8 and 10. For example,
        // eventnum 50 reads event2 index 6, so year is at 6*24+4 = 148.
        g_AlbumInfo[num].year = Util.szByteToShort( buf, eventnum*24+4 );
        g_AlbumInfo[num].month = Util.szByteToShort( buf, eventnum*24+6 );
        g_AlbumInfo[num].day = Util.szByteToShort( buf, eventnum*24+8 );
        g_AlbumInfo[num].wday = Util.szByteToShort( buf, eventnum*24+10 );

        buf = null;
    }		

    void LoadSaveInfo( int filenum, int num ) {

        String buf;
        byte[] fdata;
        
        SaveParam g_SaveParam = new SaveParam();

        // A num below 99 fills one album entry from slot filenum. A num of 99 scans slots 0-19
        // into g_FileCheck.
        if( num < 99 ) {
            // The entry is reset first, so a missing save file leaves it cleared.
            g_AlbumInfo[num].AlbumInfo_init( -1 );
            buf = "Secret2_" + filenum + ".sav";
            fdata = FILE.FileRead( buf );
            if( fdata != null ) {
                g_SaveParam.ByteToData( fdata, 0 );
                fdata = null;
                g_AlbumInfo[num].eventnum = g_SaveParam.eventNo;
                g_AlbumInfo[num].map = g_SaveParam.mapnumber1;
                g_AlbumInfo[num].mapcolor = g_SaveParam.mapcolor;
                g_AlbumInfo[num].charinfo[0].Character_copy( g_SaveParam.character[g_SaveParam.eventNo][0] );
                g_AlbumInfo[num].charinfo[1].Character_copy( g_SaveParam.character[g_SaveParam.eventNo][1] );
                loadeventInfo( g_SaveParam.eventNo, num );
                g_AlbumInfo[num].hour = g_SaveParam.hour;
                g_AlbumInfo[num].minute = g_SaveParam.minute;
                g_AlbumInfo[num].second = g_SaveParam.second;
            }
       } else if( num == 99 ) {
                // check which save slots exist
                for( int t = 0 ; t < 20 ; t++ ) {
                    buf = "Secret2_" + t + ".sav";
                    fdata = FILE.FileRead( buf );
                    if( fdata == null ) {
                        // -1 marks an absent slot and 1 a present one.
                        g_FileCheck[t] = -1;
                    } else {
                        g_SaveParam.ByteToData( fdata, 0 );
                        fdata = null;
                        g_FileCheck[t] = 1;
                    }
                }
            }
    }

// Runs script commands; loops on while a command asks to go straight on to the next one
void playScript()
{
 	Script bufScript = new Script();
 	boolean nDirect = false;
 	int i=0,j;

	do {
		nDirect = false;
		bufScript.Script_init(0);

		int eventCount;
		if(g_nPlayMode == 0)
		{
			// Mode 0 reads the main script; every other mode reads the menu script with its own
			// count.
			bufScript.Script_copy(g_script[Util.g_NowScript]);
			eventCount = g_event.count;
		}
		else
		{
			bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
			eventCount = g_menuevent.count;
		}

		// A command runs only while the index is below the count; past it, only the end handling
		// below runs.
		if(Util.g_NowScript < eventCount)
		{
			if(bufScript.action == 8)
			{
				if(bufScript.param4 == 4)
				{
					// If neither slot's image matches param1, i is not reassigned. It keeps 0 or
					// whatever an earlier pass of the loop left in it.
					if(g_Character_Info[g_event.eventNo][0].imgnum == bufScript.param1)
						i = 0;
					else if(g_Character_Info[g_event.eventNo][1].imgnum == bufScript.param1)
						i = 1;

					g_Character_Info[g_event.eventNo][i].face 		= bufScript.param2;
					g_Character_Info[g_event.eventNo][i].emotion 	= bufScript.param3;
					g_Character_Info[g_event.eventNo][i].position 	= bufScript.param5;
					g_Character_Info[g_event.eventNo][i].equip	    = bufScript.param6;

					if(g_Character_Info[g_event.eventNo][i].emotion == 1)
						g_Character_Info[g_event.eventNo][i].emo_frame = 10;
					g_Character_Info[g_event.eventNo][i].face_frame = 30;
				}
				else if(bufScript.param4 > 1)
				{
					// param4 above 1, except 4, removes the character standing at param5; 3 marks
					// no match.
					if(g_Character_Info[g_event.eventNo][0].position == bufScript.param5)
						i = 0;                              //위치 같은 케릭 찾음-_-)
					else if(g_Character_Info[g_event.eventNo][1].position == bufScript.param5)
						i = 1;
					else
						i = 3;

					// The release table mirrors the load table further down. Entries 20 and 22 are
					// shared by image pairs 3/5 and 6/7, so they are released only when the other
					// slot holds neither image of the pair. Image numbers from 15 up, other than
					// 33, map to one entry each: 15 gives 28, 37 gives 43.
					if(i != 3)
					{
						g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum]= null ;
						if(g_Character_Info[g_event.eventNo][i].imgnum < 3)
						{
							g_imgCharacter[19] = null;
							if(g_Character_Info[g_event.eventNo][i].imgnum == 0)
							{
								g_imgCharacter[32] = null;
								g_imgCharacter[49] = null;
							}
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum == 4)
							g_imgCharacter[21] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 6)
						{
							if(i == 0)
							{
								if(g_Character_Info[g_event.eventNo][1].imgnum != 3 &&
									g_Character_Info[g_event.eventNo][1].imgnum != 5)
									g_imgCharacter[20] = null;
							}
							else if(i == 1)
								if(g_Character_Info[g_event.eventNo][0].imgnum != 3 &&
									g_Character_Info[g_event.eventNo][0].imgnum != 5)
									g_imgCharacter[20] = null;
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 8)
						{
							if(i == 0)
							{
								if(g_Character_Info[g_event.eventNo][1].imgnum != 6 &&
									g_Character_Info[g_event.eventNo][1].imgnum != 7)
									g_imgCharacter[22] = null;
							}
							else if(i == 1)
								if(g_Character_Info[g_event.eventNo][0].imgnum != 6 &&
									g_Character_Info[g_event.eventNo][0].imgnum != 7)
									g_imgCharacter[22] = null;
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum == 8)
							g_imgCharacter[23] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 11)
						{
							g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum+15] = null;
							g_imgCharacter[34] = null;
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 13)
							g_imgCharacter[26] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 15)
							g_imgCharacter[27] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum != 33)
						{
							if(g_Character_Info[g_event.eventNo][i].imgnum >= 37)
								g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum + 6] = null;
							else
								g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum + 13] = null;
						}
	 					// Runs before Character_init, so both slots still carry their image
	 					// numbers here. Entries 35 and 36 are dropped only when no character image
	 					// on stage is still loaded.
	 					if(bufScript.param4 == 3)
	 					{
	 						if(g_Character_Info[g_event.eventNo][1].imgnum < 0)
	 						{
	 							if(g_Character_Info[g_event.eventNo][0].imgnum >= 0)
	 							{
	 								if(g_imgCharacter[g_Character_Info[g_event.eventNo][0].imgnum] == null)
	 								{
	 									g_imgCharacter[35] = null;
	 									g_imgCharacter[36] = null;
	 								}
	 							}
	 						}
	 						else
	 						{
	 							if(g_Character_Info[g_event.eventNo][0].imgnum >= 0 &&
	 							   g_Character_Info[g_event.eventNo][1].imgnum >= 0   )
	 							{
	 								if(g_imgCharacter[g_Character_Info[g_event.eventNo][0].imgnum] == null &&
	 								   g_imgCharacter[g_Character_Info[g_event.eventNo][1].imgnum] == null)
	 								{
	 									g_imgCharacter[35] = null;
	 									g_imgCharacter[36] = null;
	 								}
	 							}
	 						}
	 					}

						// Cleared last so the checks above still see this slot's image number.
						g_Character_Info[g_event.eventNo][i].Character_init(-1);
					}
				}

				/*******************새로운 케릭********************/

				if(bufScript.param4< 3)
				{
					// Entries 35 and 36 are loaded as a pair, and only when both are absent.
					if(g_imgCharacter[35] == null && g_imgCharacter[36] == null)
					{
						g_bLoadImg[35] = 1;
						g_bLoadImg[36] = 1;
					}

					// The new character takes the first slot whose image number is -1. If neither
					// slot is free, i keeps its value from earlier in this call, so that slot is
					// overwritten.
					if(g_Character_Info[g_event.eventNo][0].imgnum == -1)
						i = 0;
					else if(g_Character_Info[g_event.eventNo][1].imgnum == -1)
						i = 1;

					g_Character_Info[g_event.eventNo][i].imgnum 	= bufScript.param1;
					g_Character_Info[g_event.eventNo][i].face 		= bufScript.param2;
					g_Character_Info[g_event.eventNo][i].emotion 	= bufScript.param3;
					g_Character_Info[g_event.eventNo][i].position 	= bufScript.param5;
					g_Character_Info[g_event.eventNo][i].equip	    = bufScript.param6;

					if(g_Character_Info[g_event.eventNo][i].emotion == 1)
						g_Character_Info[g_event.eventNo][i].emo_frame = 10;
					g_Character_Info[g_event.eventNo][i].face_frame = 30;

					g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum] = 1;
					if(g_Character_Info[g_event.eventNo][i].imgnum < 3)
					{
						g_bLoadImg[19] = 1;
						if(g_Character_Info[g_event.eventNo][i].imgnum == 0)
						{
							g_bLoadImg[32] = 1;
							g_bLoadImg[49] = 1;
						}
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum == 4)
						g_bLoadImg[21] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 6)
					{
						// Entries 20 and 22 are shared by two images, so they are flagged only
						// when not already loaded.
						if(g_imgCharacter[20] == null)
							g_bLoadImg[20] = 1;
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 8)
					{
						if(g_imgCharacter[22] == null)
							g_bLoadImg[22] = 1;
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum == 8)
						g_bLoadImg[23] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 11)
					{
						g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 15] = 1;
						g_bLoadImg[34] = 1;
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 13)
						g_bLoadImg[26] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 15)
						g_bLoadImg[27] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum != 33)
					{
						if(g_Character_Info[g_event.eventNo][i].imgnum >= 37)
							g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 6] = 1;
						else
							g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 13] = 1;
					}
				}

				// One call loads every entry flagged above.
				Util.szLoadImage("character.res");

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					if(g_nPlayMode == 0)
						bufScript.Script_copy(g_script[Util.g_NowScript]);
					else
						bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
					// Peeks at the next command: the loop goes straight on only past index 2, or
					// when the next command is also a character command.
					if(Util.g_NowScript > 2 || bufScript.action == 8)
						nDirect = true;
				}
			}
			/***********************holding Script*******************************/
			else if(bufScript.action == 0 || bufScript.action == 1
				|| bufScript.action == 2 || bufScript.action == 3)
			{
				// Dialogue text loads only while none is pending. The index is not advanced here,
				// so the command stays current until other code moves on. The file prefix depends
				// on the mode: mode 1 loads nothing.
				if(Util.g_dialogMax == 0)
				{
					if(g_nPlayMode == 0)
						loadDialog("",bufScript.param2,400);
					else if(g_nPlayMode == 2 || g_nPlayMode == 4 ||
							g_nPlayMode == 6 || g_nPlayMode == 8)
					{
						loadDialog("map",bufScript.param2,400);
					}
					else if(g_nPlayMode == 3 || g_nPlayMode == 7)
						loadDialog("item",bufScript.param2,400);
					else if(g_nPlayMode == 5)
						loadDialog("talk",bufScript.param2,400);

					g_rewindMax++;
	 				// Besides playing a sound, 90 to 92 set the map and character colours.
	 				if(bufScript.action == 2 && bufScript.param1 < 99)
	 				{
		 				if(bufScript.param1 == 90)
		 				{
							System.out.println("g_nMapColor44444 ============" +  g_nMapColor);
		 					g_nMapColor = 1;
		 					g_nCharColor = 1;
							_Sound.szPlaySound("E41.mmf",false,1);
		 				}
		 				else if(bufScript.param1 == 91)
		 				{
							System.out.println("g_nMapColor55555 ============" +  g_nMapColor);
		 					g_nMapColor = 0;
		 					g_nCharColor = 0;
							_Sound.szPlaySound("E33.mmf",false,1);
		 				}
		 				else if(bufScript.param1 == 92)
		 				{
							System.out.println("g_nMapColor66666 ============" +  g_nMapColor);
		 					g_nMapColor = 0;
		 					g_nCharColor = 0;
		 				}
		 				else
	 						_Sound.szPlaySound(_Sound.filenames[bufScript.param1][0],false,1);
	 				}

					// Actions 2 and 3 jump to the last line at its full length, so the whole text
					// shows at once.
					if(bufScript.action == 2 || bufScript.action == 3)
					{
						Util.g_dialogLine = Util.g_dialogMax - 1;
						Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
					}

				}
			}

			/***********************background Change****************************/
			else if(bufScript.action == 7)
			{
				// Setup runs only while no fade is in progress; later passes only step the fade.
				if(g_CgFrame == 0)
				{
					if(bufScript.param4 == 13)
					{
						g_CgFrame  = 0;
						g_nMapEfct= 0;
						g_nMapPEfect = 0;
						g_imgMap[1] = null;
						g_KeepMapNumber2 = -1;
						g_nMapColor = 0;
					}
					else
					{
						if(bufScript.param1 == 0)
						{
							// Map pictures are kept as number + 100 and CG pictures as the bare
							// number. 99 and 98 stand for param1 2 and 3.
							g_KeepMapNumber2 = bufScript.param2 + 100;
							g_imgMap[1] = null;
							g_imgMap[1] = Util.szLoadResIMG("map.res",bufScript.param2);
						}
						else if(bufScript.param1 == 1)		//CG 출력
						{
							g_KeepMapNumber2 = bufScript.param2;
							g_imgMap[1] = null;
							g_imgMap[1] = Util.szLoadResIMG("cg.res",bufScript.param2);

							if(bufScript.param2 == 0)
							{
								g_CgThumb = null;
								g_CgThumb = Util.szLoadResIMG("cg.res",36);
							}
							// CG 5 with a nonzero param5 is marked -1 unless it is already 1.
							// Every other CG is marked 1, and the cash data is saved each time.
							if(bufScript.param2 == 5 && bufScript.param5!= 0 && g_CashInven.cg[5] != 1)
								g_CashInven.cg[5] = -1;
							else
								g_CashInven.cg[bufScript.param2] = 1;
							saveCash();
						}
						else if(bufScript.param1 == 2)
						{
							g_KeepMapNumber2 = 99;
						}
						else if(bufScript.param1 == 3)
						{
							g_KeepMapNumber2 = 98;
						}

						g_nMapColor = bufScript.param3;

						g_nMapEfct= bufScript.param4;
						g_nMapPEfect = bufScript.param5;
						g_CgFrame  = 0;

						// The setup falls through to the fade code in the same pass. Fade-in runs
						// 1, 3, ... 31, which is 15 passes; fade-out runs 30, 28, ... 0, also 15
						// passes. Effects 6, 7 and 12 only set a colour and end at once.
						if(g_nMapEfct== 1 || g_nMapEfct== 9 || g_nMapEfct== 11)
						{
							g_CgFrame  = 1;
							if(g_nPlayMode == 7)
								_Sound.szPlaySound("E41.mmf",false,3);
						}
						if(g_nMapEfct== 2 || g_nMapEfct== 8 || g_nMapEfct== 10)
						{
							g_CgFrame  = 30;
						}
						else if(g_nMapEfct== 6)
						{
							g_nMapColor = 2;
							g_nMapEfct= 0;
						}
						else if(g_nMapEfct== 7)
						{
							g_nMapColor = 0;
							g_nMapEfct= 0;
						}
						else if(g_nMapEfct== 12)
						{
							g_nMapColor = 3;
							g_nMapEfct= 0;
						}
					}
				}

				// fade in: frame counts up
				if(g_nMapEfct== 1 || g_nMapEfct== 9 || g_nMapEfct== 11)
				{
					g_CgFrame  += 2;
					if(g_CgFrame  > 30)
					{
						// Effects 9 and 11 also reset the colour. In mode 7 they rebuild the date
						// pictures from g_AlbumInfo[1]. Picture indices are: day + 5, weekday +
						// 36, and for the map: 0..2 give 44..46, 3/4 give 47, 5/6 give 48, 7/8
						// give 49, 9 gives 50, 10/11 give 51, 12..22 give 52..62, 23/24 give 63,
						// and 25 gives 64.
						if(g_nMapEfct== 9 || g_nMapEfct== 11)
						{
							g_nMapColor = 0;
							g_nMapEfct= 0;

							if(g_nPlayMode == 7)
							{
								Util.releaseImageAll(g_imgDay);

								// If the year matches none of the three, g_imgDay[0] stays empty
								// after the release above.
								if(g_AlbumInfo[1].year == 1996)
									g_imgDay[0] = Util.szLoadResIMG("day.res",0);
								else if(g_AlbumInfo[1].year == 2007)
									g_imgDay[0] = Util.szLoadResIMG("day.res",1);
								else if(g_AlbumInfo[1].year == 2010)
									g_imgDay[0] = Util.szLoadResIMG("day.res",2);

								g_imgDay[1] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].month);
								g_imgDay[2] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].day+5);
								g_imgDay[3] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].wday+36);

								if(g_AlbumInfo[1].map <= 2)
									g_imgDay[4] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].map+44);
								else if(g_AlbumInfo[1].map <= 8)
									g_imgDay[4] = Util.szLoadResIMG("day.res",(g_AlbumInfo[1].map-3)/2 +47);
								else if(g_AlbumInfo[1].map == 9)
									g_imgDay[4] = Util.szLoadResIMG("day.res",50);
								else if(g_AlbumInfo[1].map == 10 || g_AlbumInfo[1].map == 11)
									g_imgDay[4] = Util.szLoadResIMG("day.res",51);
								else if(g_AlbumInfo[1].map <= 22)
									g_imgDay[4] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].map+40);
								else if(g_AlbumInfo[1].map == 23 || g_AlbumInfo[1].map == 24)
									g_imgDay[4] = Util.szLoadResIMG("day.res",63);
								else
									g_imgDay[4] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].map+39);
							}
						}

						g_CgFrame = 0;

						// After a fade-in only 5 is cleared; after a fade-out every value except 5
						// is.
						if(g_KeepMapNumber2 == 5)
						{
							g_KeepMapNumber2 = -1;
						}
					}
				}
				// fade out: frame counts down
				else if(g_nMapEfct== 2 || g_nMapEfct== 8 || g_nMapEfct== 10)
				{
					g_CgFrame  -= 2;
					if(g_CgFrame < 2)
					{
						if(g_nMapEfct== 8 || g_nMapEfct== 10)
						{
							// Post effects 2, 3 and 6 keep the overlay picture and g_nMapPEfect,
							// and use colour 4 in place of 2 or 3.
							if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
							{
								System.out.println("g_nMapColoreeeee ============" +  g_nMapColor);
								g_nMapColor = 4;
							}
							else
							{
								if(g_nMapEfct== 8)
								{
									System.out.println("g_nMapColorfffff ============" +  g_nMapColor);
									g_nMapColor = 2;
								}
								else if(g_nMapEfct== 10)
								{
									System.out.println("g_nMapColorggggg ============" +  g_nMapColor);
									g_nMapColor = 3;
								}
							}
						}

						g_CgFrame = 0;
						g_nMapEfct= 0;

						if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
						{

						}
						else
						{
							g_nMapPEfect = 0;
							g_imgMap[1] = null;
						}

						if(g_KeepMapNumber2 != 5)
						{
							g_KeepMapNumber2 = -1;
						}

					}

				}

				// The index moves on only when no fade is running, either because setup started
				// none or because the fade just ended. The command at index 0 never chains
				// straight on.
				if(g_CgFrame  == 0)
				{
					if(Util.g_NowScript > 0)
						nDirect = true;
					Util.g_NowScript++;
				}

				if(g_bSkip)
				{
					g_CgFrame  = 0;

					// Skipping ends a running fade at once. Unlike the normal fade-out, this
					// always drops the overlay picture and resets g_KeepMapNumber2.
					if(g_nMapEfct== 9 || g_nMapEfct== 11)
					{
						g_nMapColor = 0;
						g_nMapEfct= 0;
					}
					else if(g_nMapEfct== 2 || g_nMapEfct== 8 || g_nMapEfct== 10)
					{
						if(g_nMapEfct== 8 || g_nMapEfct== 10)
						{
							if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
								g_nMapColor = 4;
							else
							{
								if(g_nMapEfct== 8)
									g_nMapColor = 2;
								else if(g_nMapEfct== 10)
									g_nMapColor = 3;
							}
						}

						g_CgFrame = 0;
						g_nMapEfct= 0;

						if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
						{

						}
						else
							g_nMapPEfect = 0;
						g_imgMap[1] = null;

						g_KeepMapNumber2 = -1;
					}
				}
			}

			/***********************playscript stopper****************************/
			else if(bufScript.action == 9)
			{
				// A 20-pass pause: the counter is armed at 120 and the script moves on when it
				// falls to 100. The 120 test below matches on the arming pass, and the 119 test on
				// the pass after it.
				if(g_StopFrame == 0 )
				{
					g_StopFrame = 120;
					g_nMapColor = bufScript.param2;
				}
				else
				{
	 				g_StopFrame--;
					if(g_StopFrame  == 100)
					{
						Util.g_NowScript ++;
						nDirect = true;
						g_StopFrame = 0;
					}
				}

	 			if(g_StopFrame  == 119 && bufScript.param2 == 1 )
				{
					if(g_nPlayMode == 6)
					{
				   		g_bLoad = true;
					}

					g_nMapColor = 1;
					g_nPrevCharColor = 0;
					if(bufScript.param3 == 1)
						g_nCharColor = bufScript.param2;
					if(!g_bSkip)
		 				_Sound.szPlaySound("E42.mmf",false,1);
				}
				else if((g_StopFrame  == 120 && bufScript.param2 == 0) || g_nPlayCursor.page == 3)
				{
					g_nPrevCharColor = g_nCharColor;
					g_nCharColor = bufScript.param2;
					g_nMapColor = bufScript.param2;
					g_nMapColor = 1;

					if(g_nPlayMode == 6)
						g_nPlayCursor.page = 2;

 					if(!g_bSkip)
						_Sound.szPlaySound("E43.mmf",false,1);
		 		}
				if(g_bSkip)
				{
					if(bufScript.param2 == 1)
					{
						g_nMapColor = bufScript.param2;
						g_nPrevCharColor = 0;
						if(bufScript.param3 == 1)
							g_nCharColor = bufScript.param2;
					}
					else if(bufScript.param2 == 0 || g_nPlayCursor.page == 3)
					{
						g_nPrevCharColor = g_nCharColor;
						g_nCharColor = bufScript.param2;
						g_nMapColor = bufScript.param2;
						if(g_nPlayMode == 6)
							g_nPlayCursor.page = 2;
 					}
					g_StopFrame  = 0;
				}
			}

			else if(bufScript.action == 5)
			{
				// Without the activity flag the billing activity is started and the index stays
				// put, so the same command runs again on the next call.
				if(!MainActivity.activityTB)
				{
					System.out.println("111111111111111111111111");
					Intent intent = new Intent(MGraphics.m_activity,BillingLanbevio.class);
					MGraphics.m_activity.startActivity(intent);
				}
				else
				{
					_Sound.g_bLoop = false;
					_Sound.szStopSound();

					// Only an unseen event (-1) is marked 1; other values are kept.
					if(FlagList[g_event.eventNo] == -1)
						FlagList[g_event.eventNo] = 1;

					g_nChangeType  = Util.szRandMax(4);
					g_nChangeFrame = 1;
					g_nDayChangeFrame = 0;
					g_NextChapter  = bufScript.param1;
				}
			}
			else if(bufScript.action == 6)
			{
				if(FlagList[g_event.eventNo] == -1)
					FlagList[g_event.eventNo] = 1;

				initPlayPopup(true);
				// The last command switches to mode 1 instead of advancing.
				if(Util.g_NowScript >= eventCount -1)
				{
					g_nPlayMode = 1;
				}
				else
				{
					Util.g_NowScript++;
					nDirect = true;
				}

				if(g_event.sound1 > -1 && (_Sound.g_PlaySound != g_event.sound1 - 1 || !_Sound.g_bLoop) && g_nPlayMode == 1)
				{
					if(g_event.sound1 - 1 >= 0)
						_Sound.szPlaySound(_Sound.filenames[g_event.sound1 - 1][0],true,1);
					else if(g_event.sound1 > -1 && (_Sound.g_PlaySound != g_event.sound2 - 1 || !_Sound.g_bLoop) && g_nPlayMode == 6
							&& g_event.sound2 > 0)
						_Sound.szPlaySound(_Sound.filenames[g_event.sound2 - 1][0],true,1);
				}
			}
			// flag setup
			else if(bufScript.action == 10)
			{
				// Under skip, the check at the loop's end decides whether to go on.
				g_Flag[bufScript.param1] = bufScript.param2;
				Util.g_NowScript++;
				if(!g_bSkip)
					nDirect = true;
			}
			/******************Jump Script******************/
		 	else if(bufScript.action == 11)
			{
		 		// Under skip the index is first lowered by one, so a relative jump of +3 lands two
		 		// past the current command.
		 		if(!g_bSkip)
		 			nDirect = true;
		 		else
		 			Util.g_NowScript--;

				if(bufScript.param1 == 0)
					Util.g_NowScript += bufScript.param2;
				else if(bufScript.param1 == 1)
				{
					if(bufScript.param2 == 1)
					{
						if(g_Flag[bufScript.param3] == bufScript.param4)
							Util.g_NowScript += bufScript.param5;
						else
							Util.g_NowScript++;
					}
					else if(bufScript.param2 == 3)
					{
						if(g_CashInven.cg_hidden[bufScript.param3] == bufScript.param4)
							Util.g_NowScript += bufScript.param5;
						else
							Util.g_NowScript++;
					}
					else if(bufScript.param2 == 4)
					{
						// Film at 0 is refilled to 10 and the script takes the next command;
						// otherwise it jumps 5 ahead.
						if(g_CashInven.film == 0)
						{
							g_CashInven.film = 10;
							Util.g_NowScript++;
						}
						else
							Util.g_NowScript += 5;
					}
					else if(bufScript.param2 == 5)		//호감도 관련
					{
						if(g_LoveValue[bufScript.param3] >= bufScript.param4)
							Util.g_NowScript += bufScript.param5;
						else
							Util.g_NowScript++;
					}

				}
			}
			else if(bufScript.action == 12)
			{
				if(bufScript.param1 == 1)      // add
				{
					// Item 99 adds gold and 98 unlocks a hidden CG; other values are item numbers.
					if(bufScript.param2 == 99)
					{
						g_CashInven.gold += bufScript.param3;
						saveCash();
					}
					else if(bufScript.param2 == 98)
					{
						// Once none of the 30 hidden CG entries is -1 any more, CG 35 is unlocked
						// too.
						g_CashInven.cg_hidden[bufScript.param3] = 1;
						for(i= 0;i<30;i++)
						{
							if(g_CashInven.cg_hidden[i] == -1)
								break;
						}
						if(i == 30)
							g_CashInven.cg[35] = 1;

						saveCash();
					}
					else
					{
						// An item already held is not added twice; it stops at its own slot. With
						// all 100 slots taken, nothing is added and i ends at 100.
						for(i = 0; i < 100; i++)
						{
							if(g_itemSlot[i] == -1 || g_itemSlot[i] == bufScript.param2)
							{
								g_itemSlot[i] = bufScript.param2;
								break;
							}
						}

					// In the item menu, icons are loaded for a new slot within two of the cursor.
					if(g_nPlayMode == 3 &&  i >= g_nPlayCursor2.cursor - 2 &&
						i <= g_nPlayCursor2.cursor + 2)
					{
						if(g_imgItemB[g_itemdb[g_itemSlot[i]].iconnum] == null)
						{
							g_imgItemB[g_itemdb[g_itemSlot[i]].iconnum] = Util.szLoadResIMG("itemb.res",g_itemdb[g_itemSlot[i]].iconnum);
							g_imgItemS[g_itemdb[g_itemSlot[i]].iconnum] = Util.szLoadResIMG("items.res",g_itemdb[g_itemSlot[i]].iconnum);
						}
					}
					}
				}
				else if(bufScript.param1 == 2) // remove
				{
					for(i = 0;i<100;i++)
					{
						// In the item menu, unless frame is 99, every round resets i to the
						// cursor, so only the slot under the cursor is tested.
						if(g_nPlayMode == 3 && g_nPlayCursor2.frame != 99)
							i = g_nPlayCursor2.cursor;

						if(g_itemSlot[i] == bufScript.param2)
						{
							g_itemSlot[i] = -1;

							// Later entries move down one to keep the list packed. Slot 99 is left
							// as it was, so it stays -1 only if the list was not full.
							for(j = i; j<99; j++)
								g_itemSlot[j] = g_itemSlot[j + 1];

							if(g_nPlayMode == 3)
							{
								// If the cursor now rests on an empty slot, it moves back to the
								// nearest filled one. If none is filled, it stays where it is.
								if(g_itemSlot[g_nPlayCursor2.cursor] == -1)
								{
									for(int for_i = g_nPlayCursor2.cursor ;for_i> -1;for_i--)
									{
										if(g_itemSlot[for_i] > -1)
										{
											g_nPlayCursor2.cursor = for_i;
											break;
										}
									}
								}

								if(Util.g_NowScript >= eventCount)
									g_nPlayCursor2.page = 0;
							}

							Util.releaseImageAll(g_imgItemB);
							Util.releaseImageAll(g_imgItemS);
							// Only the five icons from i-2 to i+2 that fall inside 0..99 are
							// reloaded. The same flags are raised again before the small icons are
							// loaded.
							for(int for_i = i - 2; for_i <=i + 2;for_i++)
							{
							     if((for_i < 100 && for_i >= 0) && g_itemSlot[for_i] >= 0 && g_itemdb[g_itemSlot[for_i]].iconnum >= 0)
								{
									g_bLoadImg[g_itemdb[g_itemSlot[for_i]].iconnum] = 1;
								}
							}
					  		Util.LoadResCheck("itemb.res",g_imgItemB,g_bLoadImg);
							for(int for_i = i - 2; for_i <=i + 2;for_i++)
							{
							     if((for_i < 100 && for_i >= 0) && g_itemSlot[for_i] >= 0 && g_itemdb[g_itemSlot[for_i]].iconnum  > -1 )
								{
									g_bLoadImg[g_itemdb[g_itemSlot[for_i]].iconnum] = 1;
								}
							}
					  		Util.LoadResCheck("items.res",g_imgItemS,g_bLoadImg);
							break;
						}
					}
				}
				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
				}
			}

	   		else if(bufScript.action == 13)
			{
	    		// The item view advances on frame 3 without chaining, so it takes one step per
	    		// call. Action 14 then counts on to 7, four more calls, and releases the pictures.
	    		// param1 from 100 up reads hidden CG param1-100.
	    		if(g_ItemViewFrame == 0)
	    		{
	    			g_imgItemView[0] = Util.szLoadResIMG("itemmenu.res",5);
	    			if(bufScript.param1 >= 100)
	    				g_imgItemView[1] = Util.szLoadResIMG("cg_hidden.res",bufScript.param1 - 100);
	    			else
	    				g_imgItemView[1] = Util.szLoadResIMG("itemb.res",bufScript.param1);

	    			g_ItemViewFrame = 1;

					if(bufScript.param1 == 9 || bufScript.param1 == 10)
						_Sound.szPlaySound("E14.mmf",false,2);
					else if(bufScript.param1 >= 100)
						_Sound.szPlaySound("E13.mmf",false,2);
					else
	    				_Sound.szPlaySound("E13.mmf",false,2);
	    		}
				else
				{
	      			g_ItemViewFrame++;
					if(g_ItemViewFrame  == 3)
					{
	    				Util.g_NowScript++;
					}
				}
			}
			else if(bufScript.action == 14)
			{
    			g_ItemViewFrame++;
				if(g_ItemViewFrame  == 7)
				{
	    			g_ItemViewFrame = 0;
					Util.releaseImageAll(g_imgItemView);
	    			Util.g_NowScript++;
	    			nDirect = true;
	    		}
			}

			else if(bufScript.action == 15)
			{
				// FlagList is read as banks of 250: entry eventNo, eventNo+250 and eventNo+500.
				// Event 12 uses 12, 262 and 512, so event numbers must stay below 250 for the
				// banks to stay apart.
				if(bufScript.param1 == 0)
					FlagList[g_event.eventNo+250] = bufScript.param2;
				else if(bufScript.param1 == 1)
					FlagList[g_event.eventNo+500] = bufScript.param2;

				if(!g_bSkip)
				{
                    Util.g_NowScript++;
                    nDirect = true;
		    	}
			}

			/**********************snd script*******************************/
			else if(bufScript.action == 4)
			{
			if(bufScript.param1 == 2)  //killsound
			{
				_Sound.g_bLoop = false;
				_Sound.szStopSound();
 			}
			else
			{
				// Sound index: param1 0 gives param2-1, param1 1 gives param2+23 (param2 3 gives
				// 26). Any other param1 leaves i as it was. param3 0 loops, 1 plays once.
				if(bufScript.param1 == 0)
					i = bufScript.param2-1;
				else if(bufScript.param1 == 1)
					i = bufScript.param2-1 + 24;
				if(bufScript.param3 == 0)
					_Sound.szPlaySound(_Sound.filenames[i][0],true,1);
				else if(bufScript.param3 == 1)
					_Sound.szPlaySound(_Sound.filenames[i][0],false,1);
			}
 				Util.g_NowScript++;
	 			nDirect = true;

			}

			else if(bufScript.action == 16)
			{
				g_nPlayMode = 6;
				g_bLoad = true;

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
		    	}
			}
			else if(bufScript.action == 17)
			{
				FlagList[g_event.eventNo+250] = bufScript.param2;
				initPlayPopup(false);

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
		    	}
			}
			else if(bufScript.action == 18)
			{
				// Frames 90..97 mean a transition in progress. Only 94..96 count down here; the
				// others wait.
				if(g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame < 98)
				{
					if(g_nPlayCursor2.frame >= 94 && g_nPlayCursor2.frame < 97)
						g_nPlayCursor2.frame--;
				}
				else
				{
					g_nPlayCursor2.frame = bufScript.param1;
					if(g_nPlayCursor2.frame != 99 && g_nPlayCursor2.frame != 98)
					{
						if(g_nPlayCursor2.frame == 100)	//회상메뉴
						{
							g_imgMap[0] = Util.szLoadResIMG("map.res",g_AlbumInfo[1].map);

							g_Character_Info[g_event.eventNo][0].Character_init(-1);
							g_Character_Info[g_event.eventNo][1].Character_init(-1);
							g_Character_Info[g_event.eventNo][0].Character_copy(g_AlbumInfo[1].charinfo[0]);
							g_Character_Info[g_event.eventNo][1].Character_copy(g_AlbumInfo[1].charinfo[1]);
							Util.releaseImageAll(g_imgCharacter);

							for(i = 0; i < 2; i++)
							{
								if(g_Character_Info[g_event.eventNo][i].imgnum > -1)
								{
									if(g_imgCharacter[35] == null && g_imgCharacter[36] == null)
									{
										g_bLoadImg[35] = 1;
										g_bLoadImg[36] = 1;
									}

									if(g_Character_Info[g_event.eventNo][i].emotion == 1)
									g_Character_Info[g_event.eventNo][i].emo_frame = 10;
									g_Character_Info[g_event.eventNo][i].face_frame = 30;

									g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum] = 1;
									if(g_Character_Info[g_event.eventNo][i].imgnum < 3)
									{
										g_bLoadImg[19] = 1;
										if(g_Character_Info[g_event.eventNo][i].imgnum == 0)
										{
											g_bLoadImg[32] = 1;
											g_bLoadImg[49] = 1;
										}
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum == 4)
										g_bLoadImg[21] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 6)
									{
											g_bLoadImg[20] = 1;
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 8)
									{
											g_bLoadImg[22] = 1;
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum == 8)
										g_bLoadImg[23] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 11)
									{
										g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 15] = 1;
										g_bLoadImg[34] = 1;
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 13)
										g_bLoadImg[26] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 15)
										g_bLoadImg[27] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum != 33)
									{
										if(g_Character_Info[g_event.eventNo][i].imgnum >= 37)
											g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 6] = 1;
										else
											g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 13] = 1;
									}
								}

							}

							if(g_Character_Info[g_event.eventNo][0].imgnum > -1 || g_Character_Info[g_event.eventNo][1].imgnum > -1)
								Util.szLoadImage("character.res");

							Util.releaseImageAll(g_imgAlbum);
							Util.releaseImageAll(g_imgItemMenu);
						}
						else if(g_nPlayCursor2.frame == 0)
						{
							_Sound.g_bLoop = false;
							_Sound.szStopSound();
							_Sound.g_Resume = 0;
							g_imgMap[0] = null;
							Util.szLoadRes("itemmenu.res",g_imgItemMenu);

							// Flags icons for the five slots from cursor-2 to cursor+2, skipping
							// negative indices.
							if(g_nPlayCursor2.cursor >= 0)
							{
								if(g_itemSlot[g_nPlayCursor2.cursor] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +1] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor +1]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +2] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
							}
							if(g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor -1] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;
							if(g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor -2] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;

							Util.LoadResCheck("itemb.res",g_imgItemB,g_bLoadImg);

							if(g_nPlayCursor2.cursor >= 0)
							{
								if(g_itemSlot[g_nPlayCursor2.cursor] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +1] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor +1]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +2] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
							}
							if(g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor -1] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;
							if(g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor -2] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;
							Util.LoadResCheck("items.res",g_imgItemS,g_bLoadImg);

							if(g_KeepMapNumber2 > -1)
							{
								g_KeepMapNumber2 = -1;
								g_imgMap[1] = null;
							}
						}
					}
					else
					{
						if(g_nPlayCursor2.frame == 99)
							_Sound.szPlaySound("",false,2);
						else  if(g_nPlayCursor2.frame == 98)
						{
							// 98 turns into 97, and 97 holds the script at this command.
							g_nPlayCursor2.frame = 97;
							g_imgEtc[0] = Util.szLoadResIMG("etc.res",0);
						}

						g_imgMap[0] = Util.szLoadResIMG("map.res",g_event.map);

						Util.releaseImageAll(g_imgItemMenu);
						Util.releaseImageAll(g_imgItemB);
						Util.releaseImageAll(g_imgItemS);
					}
					if(g_nPlayCursor2.frame != 97)
					{
						Util.g_NowScript++;
						nDirect = true;
					}
				}
			}

			else if(bufScript.action == 19)
			{
				_Sound.g_bLoop = false;
				_Sound.szStopSound();

				if(g_imgPlayMenu[0] == null)
					Util.szLoadRes("playmenu.res",g_imgPlayMenu);

				if(FlagList[g_event.eventNo] == -1)
					FlagList[g_event.eventNo] = 1;
				g_nPlayMode = 8;

				Util.g_NowScript++;
				nDirect = true;
			}

			else if(bufScript.action == 20)
			{
				_Sound.szVibrate(bufScript.param2);
				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 21)
			{
				g_bAutodial = true;
				g_nDialogFrame = 1;
				g_nDialogLine = 0;

				for(int for_i = 0;for_i< 16;for_i++)
				{
					Util.g_dialog[for_i] = null;
				}
				Util.g_dialogCount = 0;
				Util.g_dialogLine = 0;
				Util.g_dialogMax = 0;

				loadDialogBuf("\u54c7, \u54c7~! \u88ab\u3001\u88ab\u5438\u8fdb\u53bb\u4e86!",400);

				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 22)
			{
				// Shares g_StopFrame with action 9. Mode 1 counts from 100 to 135 and mode 2 from
				// 1 to 30, one step per call.
				if(bufScript.param2 == 1)
				{
					if(g_StopFrame == 0)
					{
						g_StopFrame = 100;
						_Sound.szPlaySound("E39.mmf",false,1);
					}
					else
					{
						g_StopFrame++;
						if(g_StopFrame  >= 135)
						{
							Util.g_NowScript++;
							g_StopFrame = 0;
							g_nMapColor = 3;
							nDirect = true;
						}
					}
				}
				else if(bufScript.param2 == 2)
				{
					if(g_StopFrame == 0)
					{
						g_StopFrame = 1;
						g_nMapColor = 0;
						_Sound.szPlaySound("E40.mmf",false,1);
						g_imgMap[1] = null;
						g_imgMap[1] = Util.szLoadResIMG("map.res",36);
					}
					else
					{
						g_StopFrame++;
						if(g_StopFrame  >= 30)
						{
							Util.g_NowScript++;
							g_StopFrame = 0;
							g_imgMap[1] = null;
							nDirect = true;
						}
					}
				}
				else
				{
					if(bufScript.param2 == 3)
					{

					}
					else if(bufScript.param2 == 4)
					{

					}
				}
			}
			else if(bufScript.action == 23)
			{
				if(g_nPlayMode == 5 && g_TalkFlag[g_script[Util.g_nMenuLine].param6+ g_nPlayCursor.cursor2] == 1)
				{
					Util.g_NowScript = g_menuevent.count;
				}
				else if(!g_bSelectTalk)
				{
					g_nPlayCursor.page = 0;
					g_bSelectTalk = true;
					_Sound.szPlaySound("E11.mmf",false,3);
				}
			}
			else if(bufScript.action == 24)//호감도 증가
			{
				g_LoveValue[bufScript.param1] += bufScript.param2;

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
				}
			}
			else if(bufScript.action == 25)
			{
				g_nDrawSiyeon = bufScript.param1;

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
				}
			}

	  		else if(bufScript.action == 26)
			{
				g_bSkipReady = false;
				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 27)
			{
				if(bufScript.param1 == 1)//서서히 하얗게
				{
					g_white = 1;
					// Whitening steps by 2 from 0 and moves on at 32, so it takes 16 calls.
					if(g_whiteframe < 32)
						g_whiteframe += 2;
					if(g_whiteframe > 30)
					{
						Util.g_NowScript++;
						nDirect = true;
					}
				}
				else if(bufScript.param1 == 2)//clear
				{
					g_white = 0;
					g_whiteframe = 0;

					Util.g_NowScript++;
					nDirect = true;
				}
				else if(bufScript.param1 == 3)//하얗게 시작
				{
					g_white = 1;
					g_whiteframe = 32;

					Util.g_NowScript++;
					nDirect = true;
				}
				else if(bufScript.param1 == 4)
				{
					g_white = 10;
					g_whiteframe = 32;

					Util.g_NowScript++;
					nDirect = true;
				}
				else if(bufScript.param1 == 5)
				{
					g_white = 0;
					g_whiteframe = 0;

					Util.g_NowScript++;
					nDirect = true;
				}
			}
			else if(bufScript.action == 28)		//trans image 보여주기
			{
				// Nothing advances the index here.
				g_nTransType = 1;
				g_nScreenTrans = 31;
				g_nTransNum = 17;
			}
			else if(bufScript.action == 29)
			{
				g_bJungLim = true;

				g_imgEtc[2] = Util.szLoadResIMG("etc.res",2);
				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 30)
			{
				loadGame(g_nPlayCursor2.cursor);
				g_nPlayMode = 1;

				loadChapter(g_event.eventNo);

				g_bLoad = false;
				for(int for_i=0; for_i < 256; for_i++)
					g_menuscript[for_i].Script_init(0);
			}
		}

		// script finished: hand control back depending on the play mode
 		if(Util.g_NowScript >= eventCount)
 		{
 			g_bSkipReady = true;
		 	if(g_nPlayMode == 0)
		     	Util.g_NowScript = eventCount - 1;
		 	else if(g_nPlayMode == 2)
		 	{
		 		g_nPlayCursor2.page = 0;
		 		// A gold-search hit clears the dialogue, loads the follow-up menu event for the
		 		// current page, empties both g_GoldSearch entries and returns on page 1.
		 		if(g_GoldSearch[0] == g_nPlayCursor2.cursor)
		 	 	{
  					for(int for_i = 0;for_i< 16;for_i++)
  					{
  						Util.g_dialog[for_i] = null;
  					}
  					Util.g_dialogCount = 0;
  					Util.g_dialogLine = 0;
  					Util.g_dialogMax = 0;

		 	 		Util.g_NowScript = 0;
		 	 		g_nPlayCursor2.page = 1;

	  				if(g_nPlayCursor.page == 0)
		 	 			loadMenuEvent("map",_DATA.mapSearch1[g_event.eventNo][g_nPlayCursor2.cursor]);
					else if(g_nPlayCursor.page == 1)
						loadMenuEvent("map",_DATA.mapSearch2[g_event.eventNo][g_nPlayCursor2.cursor]);

	  				loadEventScript("map",g_menuscript,g_menuevent.start,g_menuevent.count);
  					Util.Memset(g_GoldSearch,-1,2);

  					return;
		 		}
		 	}
		 	else if(g_nPlayMode == 4)
		 	{
		 		// i picks the next chapter: from the move menu on page 0, or from the last
		 		// command's params through MenuListChapNum2 on page 1. Zero means no chapter and
		 		// returns to mode 1 or 6.
		 		if(g_nPlayCursor.page == 0)
		 		{
			 		if(g_nPlayCursor.cursor2 >= 0)
			 			i = g_MoveMenu[g_nPlayCursor.cursor2].evnum;
		 		}
		 		else
		 		{
			 		if(g_event.count > 0)
			 		{
			 			if(g_nPlayCursor.cursor2 == 0)
			 			{
			 				if(g_script[g_event.count-1].param1 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param1];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 1)
			 			{
			 				if(g_script[g_event.count-1].param2 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param2];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 2)
			 			{
			 				if(g_script[g_event.count-1].param3 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param3];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 3)
			 			{
			 				if(g_script[g_event.count-1].param4 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param4];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 4)
			 			{
			 				if(g_script[g_event.count-1].param5 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param5];
			 			}

			 		}
		 		}

		 		if(i == 0)
		 		{
					if(g_nPlayCursor.page == 0)
     				{
		     			g_nPlayMode = 1;
	         			g_nPlayPopup = 1;
	     			}
	     			else if(g_nPlayCursor.page == 1)
	     			{
					g_nPlayMode = 6;
	         			g_nPlayPopup = 1;
	     			}

					if(_Sound.g_Resume > 0 )
					{
						_Sound.g_Resume = 0;
						_Sound.g_bLoop = true;
					}
			 		_Sound.szStopSound();
			 		_Sound.g_sndOrder = 3;
		 		}
		 		else
		 		{
					g_nChangeType  = Util.szRandMax(4);
					g_nChangeFrame = 1;
					g_nDayChangeFrame = 0;
					g_NextChapter  = i;
		 		}
		 		return;
		 	}
		 	else if(g_nPlayMode == 5)
		 	{
		 		// i becomes the menu line only when the event is marked 1; otherwise it keeps its
		 		// earlier value.
		 		if(FlagList[g_event.eventNo] == 1)
		 			i = Util.g_nMenuLine;

		 		if(g_TalkFlag[g_script[i].param6 + g_nPlayCursor.cursor2] == -1)
		 			g_TalkFlag[g_script[i].param6 + g_nPlayCursor.cursor2] = 1;

		 		if(g_nPlayCursor.page == 0)
		 		{
		 			g_nPlayMode = 1;

		 		}
		 		else if(g_nPlayCursor.page == 1)
		 		{
		 			g_nPlayMode = 6;
		 		}
		 		g_nPlayPopup = 2;

				if(_Sound.g_Resume > 0 )
				{
					_Sound.g_Resume = 0;
					_Sound.g_bLoop = true;
				}
		 		_Sound.szStopSound();
		 		return;
		 	}
		 	else if(g_nPlayMode == 3)
		 	{
		 		if(g_nPlayCursor2.page == 2)
		 			g_nPlayCursor2.page = 1;

		 		if(g_itemSlot[0] == -1)
		 			g_nPlayCursor2.page = 0;

		 		_Sound.g_bLoop = false;
		 		_Sound.szStopSound();
		 		return;
		 	}
		 	else if(g_nPlayMode == 6)
		 	{
		 		if(g_nPlayCursor.page == 0 || g_nPlayCursor.page == 3)
				{
					if(g_nPlayCursor.page == 3)
					{
						// Every entry except the one whose name equals the fixed string is marked
						// used.
						if(_DATA.StopPopupName[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2].compareTo("\u6062\u590d\u65f6\u95f4")!=0)
						{
							g_StopFlag[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2] = 1;
						}
		 				g_nPlayPopup = 3;
		 				_Sound.szStopSound();
		 				_Sound.g_sndOrder = 3;
						g_nPlayCursor.page = 1;
					}
					else
					{
						if(!g_bLoad)
						{
							g_nPlayMode = 1;
			 				g_nPlayCursor.cursor = 4;

							if(g_TalkMenu[0].startdialog < 1)
			 					g_nPlayCursor.cursor--;

							if(_Sound.g_bLoop)
								_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0],true,1);
						}
						else
						{
							g_nPlayCursor.page = 1;

							if(g_event.sound2 > 0)
								_Sound.szPlaySound(_Sound.filenames[g_event.sound2 -1][0],true,1);
						}
						g_bLoad = false;
					}
				}
				else if(g_nPlayCursor.page == 2)
				{
					if(_DATA.StopPopupName[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2].compareTo("\u6062\u590d\u65f6\u95f4")!=0)
					{
						g_StopFlag[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2] = 1;
					}

					g_nPlayMode = 1;

					if(g_event.sound1 > 0)
					{
						_Sound.szPlaySound(_Sound.filenames[g_event.sound1-1][0],true,1);
					}

					g_nPlayCursor.Cursor_init(0);
					g_nPlayCursor.cursor = 4;

		 			if(g_TalkMenu[0].startdialog < 1)
		 				g_nPlayCursor.cursor--;

				}
		 	}
			else if(g_nPlayMode == 8)
			{
		 		g_nPlayCursor.page = 0;
			}
		 	return;
		}

		// Under skip, only actions 8, 10, 5 and 6 keep the loop going; any other command ends this
		// call.
		if(g_bSkip)
		{
			if(g_nPlayMode == 0)
				bufScript.Script_copy(g_script[Util.g_NowScript]);
			else
				bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
	 		if(bufScript.action != 8 && bufScript.action != 10 &&
  		 		bufScript.action != 5 && bufScript.action != 6)
				nDirect = false;
		}
	}while(nDirect);
}

	void drawSkip(int frame)
	{
		Util.szDrawImage(g_imgPopup[54], 32, 85);
		Util.DrawImageN(g_imgPopup[51], 48, 143);
		// Draws one dot per frame, 11px apart, starting at x=66.
		for(int i=0; i<frame; i++)
			Util.szDrawImage(g_imgPopup[55], 66+i*11, 174);
	}

	void drawScreenFade()
	{
		Util.szDrawTransBlack(0, 0, Util.g_dw, Util.g_dh, g_nScreenTrans);
		
		// Fade-out darkens by 2 per call. The destination is chosen only once it drops below 2, so
		// the new mode is set while the screen is black; fade-in then climbs back past 30.
		if(g_nTransType == 1){	// fade out
			g_nScreenTrans-=2;
			if(g_nScreenTrans < 2)
			{
				g_nTransType=2;	// fade in
				switch(g_nTransNum)
				{
				case 1:	// new game, load
					g_nNextMode = _G.MODE_GAME;g_nNextGameMode = _G.GAME_PLAY;
					if(!g_bLoad)	g_nNextPlayMode = 0;
					else			g_nNextPlayMode = g_nPlayMode;
					break;
				case 3:
					g_nNextMode = _G.MODE_MENU;
					g_menu.g_nNextMenuMode = _G.MENU_OST;
					if(g_menu.g_nMenuMode == _G.MENU_OST)	g_option.sound=3;
					break;
				case 5:
					g_nNextMode = _G.MODE_MENU;
					g_menu.g_nNextMenuMode = _G.MENU_GALLERY;
					break;
				case 7:
					g_nNextMode = _G.MODE_MENU;
					g_menu.g_nNextMenuMode = _G.MENU_MUSIC_VIDEO;
					break;
				case 9:
					if(g_nChangeFrame > 0)
	                    g_nChangeFrame = 0;
					
					g_nNextMode = _G.MODE_MENU;
					g_menu.g_nNextMenuMode = _G.MENU_MAIN;
					break;
				
				case 11:
			            g_nNextMode = _G.MODE_GAME;
			            g_nNextGameMode = _G.GAME_MINIGAME_PUSH;
					break;
				
				case 13:
			            g_nNextMode = _G.MODE_GAME;
			            g_nNextGameMode = _G.GAME_MINIGAME_GUN;
					break;
				case 15:
					g_nNextMode = _G.MODE_GAME;
					g_nNextGameMode = _G.GAME_MINIGAME_PUZZLE;
					break;
				case 17:
					g_nNextMode = _G.MODE_MENU;
					g_menu.g_nNextMenuMode = _G.MENU_MAIN;
					break;
				}
			}
		}
		else if(g_nTransType==2){	// fade in
			g_nScreenTrans+=2;
			if(g_nScreenTrans > 30)
			{
				g_nTransType=0;
				// g_bLoad is cleared only here, after fade-in, so case 1 above still sees it when
				// it picks the play mode. The looped track resumes only for a loaded game.
				if(g_nTransNum == 1 && g_bLoad)	{
					if(_Sound.g_bLoop)
						_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
					g_bLoad=false;
				}
				
			}
		}
	}

	void drawChapChange(short number, short frame)
	{
		int max=0, change=0;
		int[] rect1_x=new int[3];	int[] rect1_y=new int[3];
		int[] rect2_x = new int[3];	int[] rect2_y= new int[3];
		int[] rect3_x = new int[3];	int[] rect3_y= new int[3];
		int[] rect4_x = new int[3];	int[] rect4_y= new int[3];
		
		if(frame<2){
			_Sound.g_bLoop=false;
			_Sound.g_sndOrder=1;
			_Sound.g_Resume = 0;
			_Sound.szStopSound();
		}
		
		if(frame == 1)
			CheckDay(g_NextChapter);
			
		// Any event outside this list whose next date differs from the previous one is forced to
		// the day-change wipe (4), whatever number the caller passed.
		if(g_event.eventNo != 0 && g_event.eventNo != 1 && g_event.eventNo != 43 && g_event.eventNo != 44 && g_event.eventNo != 151 && g_event.eventNo != 152 
		&& g_event.eventNo != 156 && g_event.eventNo != 157 && g_event.eventNo != 168 && g_event.eventNo != 169 && g_event.eventNo != 179 
		&& g_event.eventNo != 180 && g_event.eventNo != 202 && g_event.eventNo != 203 &&
		(g_nextDay.year != g_prevDay.year || g_nextDay.month != g_prevDay.month || g_nextDay.day != g_prevDay.day))
			number = 4;
		
		if(g_event.eventNo == 180 && g_NextChapter == 182) 
			number = 4;
		
		if(number==0){
	        if ( frame < 15 && g_nDayChangeFrame == 0)
	        {
	           
	        	// This draws a staircase of 40px cells from the bottom-left. At frame 3 the bottom
	        	// row gets 3 cells, the next row 2, the next 1. From frame 15 the same staircase
	        	// shrinks from the top using 30-frame.
	        	for(int i=0; i<frame && i<10; i++){	// 세로
	        		for(int j=0; j<frame-i ;j++){	// 가로
	        			Util.szFillRect(j*40+0, (9-i)*40+0, 40, 40, 0);
	        		}
	        	}
	        } else if(g_nDayChangeFrame == 0)
	        {
	        	for(int i=0; i<30-frame && i<10; i++){	// 세로
	        		for(int j=0; j<30-frame-i ;j++){	// 가로
	        			Util.szFillRect(j*40+0, i*40+0, 40, 40, 0);
	        		}
	        	}
	        }
	        
			max=29;
			change=15;	
		}
		else if(number==1){
	        if(frame <10 && g_nDayChangeFrame == 0)
	        {
	            for ( int i = 0 ; i < 20 ; i++ )
	                Util.szFillRect( 0, i*20+0, 240, frame*2 , 0 );
	        }
	        else if ( frame > 15 && g_nDayChangeFrame == 0)
		    {
		        // Strip width 20-(frame-20)*2 is 28 at frame 16, covering the screen, and 2 at
		        // frame 29. Frames 10 to 15 stay fully black.
		        for ( int i = 0 ; i <12 ; i++ )
		        	Util.szFillRect( i*20+0 , 0, 20-((frame-20)*2) , 400 , 0 );
		    } 
	        else if ( g_nDayChangeFrame == 0)
	        {
	        	Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
	        }
	        
			max=29;
			change=13;	
		}
		else if(number==2){
	        if(frame < 12 && g_nDayChangeFrame == 0)
	        {
	        	// Borders grow 12px per frame from each side and 20px from top and bottom, so at
	        	// frame 11 the sides are 132px and the top and bottom are 220px.
	        	Util.szFillRect( 0		, 0		, frame*12+0   , 400  , 0 );
	        	Util.szFillRect( 240-frame*12	, 0     , frame*12+0  , 400  , 0 );
                Util.szFillRect( 0	,0	, 240  , frame*20+0 , 0 );
                Util.szFillRect( 0  , 400-frame*20 , 240  , frame*20+0  , 0 );
	        } else if( g_nDayChangeFrame == 0)
	        {
	        	rect1_x[0]=0;		rect1_y[0]=0;
	        	rect1_x[1]=240;		rect1_y[1]=0;
	        	rect1_x[2]=0; 	rect1_y[2]=400;
	        	
	        	rect2_x[0]=240; 	rect2_y[0]=0;
	        	rect2_x[1]=0;		rect2_y[1]=0;
	        	rect2_x[2]=240;	rect2_y[2]=400;
	        	
	        	rect3_x[0]=0;		rect3_y[0]=400;
	        	rect3_x[1]=0;		rect3_y[1]=0;
	        	rect3_x[2]=240;		rect3_y[2]=400;
	        	
	        	rect4_x[0]=240;		rect4_y[0]=400;
	        	rect4_x[1]=0;		rect4_y[1]=400;
	        	rect4_x[2]=240;		rect4_y[2]=0;
	        	
	        	// Each triangle edge retracts 24px in x and 40px in y per frame, so by frame 22
	        	// the triangles are flat and the screen is clear.
	        	rect1_x[1]-=	(frame-12)*24; 				rect1_y[2]-=	(frame-12)*40;
	        	rect2_x[1]+=	(frame-12)*24; 				rect2_y[2]-=	(frame-12)*40;
				rect3_x[2]-=	(frame-12)*24; 				rect3_y[1]+=	(frame-12)*40;
				rect4_x[1]+=	(frame-12)*24;				rect4_y[2]+=	(frame-12)*40;
				Util.FillPolygon( rect1_x, rect1_y, 3, 0, 0, 0 );
				Util.FillPolygon( rect2_x, rect2_y, 3, 0, 0, 0 );
				Util.FillPolygon( rect3_x, rect3_y, 3, 0, 0, 0 );
				Util.FillPolygon( rect4_x, rect4_y, 3, 0, 0, 0 );
		    	
	        }
	        
			max=23;
			change=12;	
		}
		else if(number==3){
	        if ( frame <10 && g_nDayChangeFrame == 0)
	        {
	            // Alternating 20px rows grow from opposite sides, reaching 216px at frame 9.
	            // Frames 10 to 13 stay fully black.
	            for ( int i = 0 ; i < 10 ; i++ )
	            {
	            	Util.szFillRect( 0, i*40+0, frame*24, 20, 0 );
	            	Util.szFillRect( 240-frame*24, i*40+20, frame*24, 20, 0 );
	            }
	        }
	        else if ( frame > 13 && g_nDayChangeFrame == 0)
		    {
		        // Columns, alternately anchored top and bottom, shrink 20px per frame and are
		        // 360px tall at frame 14.
		        for ( int i = 0 ; i <12 ; i++ )
		        {
		        	Util.szFillRect( i*40+0 , 0, 20 , 400-((frame-12)*20) , 0 );
		        	Util.szFillRect( i*40+20 , (frame-12)*20+0, 20 , 400-((frame-12)*20) , 0 );
		        }
		          
		    } else if ( g_nDayChangeFrame == 0)
	        {
	            Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
	        }
	        
			max=29;
			change=13;	
		}
		else if(number ==4){
	        // Bands close in symmetrically at 30, 90 and 150px and cover everything at frames 4
	        // and 5. Frame 5 is the midpoint.
	        if ( ( frame == 1 || frame == 8 ) && g_nDayChangeFrame == 0)
	        {
	        	Util.szFillRect( 0,0, Util.g_dw, 30,0);
	        	Util.szFillRect( 0,370, Util.g_dw, 30,0);
	        }
	        else if ( ( frame == 2 || frame == 7 ) && g_nDayChangeFrame == 0)
	        {
	            Util.szFillRect( 0, 0, Util.g_dw, 90 , 0 );
	            Util.szFillRect( 0, 310, Util.g_dw, 90 , 0 );
	        }
	        else if ( ( frame == 3 || frame == 6 ) && g_nDayChangeFrame == 0)
	        {
	            Util.szFillRect( 0  , 0, Util.g_dw, 150 , 0);
	            Util.szFillRect( 0  , 250  , Util.g_dw, 150 , 0);
	        }
	        else if ( ( frame == 4 || frame == 5 ) && g_nDayChangeFrame == 0)
	            Util.szFillRect( 0, 0, Util.g_dw, Util.g_dh, 0);
	        
			max=8;
			change=5;	
		}
		
		// The change frame is the point where the screen is fully covered, so the next chapter is
		// loaded there, out of sight.
		if(g_nChangeFrame == change)
		{
			// Returning here holds g_nChangeFrame at the midpoint, so the transition pauses on a
			// black screen until a popup is up.
			if(g_option.exper == 1 && g_event.eventNo == 43 && g_nPopup == 0)
				return;
			
			// For the day-change wipe the counter stays at the midpoint for many calls. The first
			// call loads the chapter and images, then drawDayChange runs while g_nDayChangeFrame
			// counts 1 to 36. At 37 the images are released and the wipe continues.
			if(number == 4) {
				if(g_nDayChangeFrame == 0)
	            {
	                loadChapter( g_NextChapter );    
	                Util.szLoadRes("daychange.res", g_imgDayChange);
	                g_nDayChangeFrame = 1;
	            }
	            else
	            {
	            	drawDayChange();
	                if(g_nDayChangeFrame > 0)    g_nDayChangeFrame++;
		                if (g_nDayChangeFrame == 37)
		                {
		                    g_nDayChangeFrame = 0;
		                    Util.releaseImageAll(g_imgDayChange);
		                    g_nChangeFrame++ ; 
		                }
		        }
			}
	        else{
	            loadChapter( g_NextChapter );    
		        g_nChangeFrame++;
			}
		}
		else if(g_nChangeFrame < max+1 && g_nDayChangeFrame == 0
				&& g_nPopup == 0)	
	    {
			if(++g_nChangeFrame > max) g_nChangeFrame = 0;
	    }
	}

	void drawDayChange()
	{
		int i=0;
		int j=0;
	    int x;
	    String buf = "";
	    
	    for( i=0; i<10; i++)
            for( j=0; j<5; j++)
        		Util.szDrawImage(g_imgDayChange[0], j*73+0, i*44+0);

	    Util.szDrawImageAlpha(g_imgDayChange[1], 0, 53, 17);
        // The image slides in 10px per frame from x=-80 and rests at 0 from frame 8 on.
        if ( g_nDayChangeFrame < 8)
            x = -80 + ( g_nDayChangeFrame*10 );
         else x = 0;
        
        Util.szDrawImage(g_imgDayChange[3],  x   , 61);
        Util.szDrawImage(g_imgDayChange[2],  97   , 273);
                                                                                                           
        if(g_nDayChangeFrame == 1)
	    {
	        Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
	    }
	    else if(g_nDayChangeFrame == 2)
        {
            Util.szFillRect(0, 0, Util.g_dw, Util.g_hh-10, 0);
            Util.szFillRect(0, 170, Util.g_dw, 150, 0);
            
        }else if(g_nDayChangeFrame == 3){
            Util.szFillRect(0, 0, Util.g_dw, 80, 0);
            Util.szFillRect(0, 240, Util.g_dw, 80, 0);
        }
	    if(g_nDayChangeFrame == 8)	_Sound.szPlaySound("E44.mmf",false,1);
	   
	   
	    // the date text is revealed one character per frame
	    if ( g_nDayChangeFrame > 9 )
	    {
	        String buf2="", date = g_event.year+"\u5e74 "+
	        g_event.month+"\u6708 "+
	        g_event.day+"\u65e5";

	        // The padding keeps substring(0, frame-9) within the string's length for frames up to
	        // j, which is at most 12 characters.
	        for ( i=0; i<10; i++)
	        	date += " ";

	        if ( g_event.month < 10 && g_event.day < 10)
	        {
	            i = 16;
	            j = 19;
	        }
	        else if ( g_event.month < 10 && g_event.day >= 10)
	        {
	            i = 16;
	            j = 20;
	        }
	        else if ( g_event.month >= 10 && g_event.day < 10)
	        {
	            i = 17;
	            j = 20;
	        }
	        else if ( g_event.month >= 10 &&g_event.day >= 10)
	        {
	            i = 17;
	            j = 21;
	        }
	            
	        // From frame 10 one more character shows each frame, and past j the whole date stays.
	        if ( g_nDayChangeFrame < 14 )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame - 9);
	        }
	        else if ( g_nDayChangeFrame == 14 )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame - 9);
	        }    
	        else if ( g_nDayChangeFrame < i )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame == i )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame < j )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame == j )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame > j )
	            buf2 = date;

	        buf = buf2;
	    }
	   
	    // Frames 34 to 36 close black bands, full at 36, just before drawChapChange resets at 37.
	    if ( g_nDayChangeFrame == 34 )
	    {
	    	Util.szFillRect(0, 0, Util.g_tw, Util.g_hh/2 - (Util.g_hh/2)/2 , 0);
	    	Util.szFillRect(0, (Util.g_hh/2) + (Util.g_hh/2)/2, Util.g_dw,Util.g_hh - (Util.g_hh/2) - (Util.g_hh/2)/2  , 0);
	    }
	    else if ( g_nDayChangeFrame == 35 )
	    {
	    	Util.szFillRect(0, 0, Util.g_tw, Util.g_hh/2 - Util.g_hh/3, 0);
	    	Util.szFillRect(0, (Util.g_hh/2) + Util.g_hh/3, Util.g_dw, Util.g_hh - (Util.g_hh/2) - Util.g_hh/3 , 0);
	    }
	    else if ( g_nDayChangeFrame == 36 )
	    	Util.szFillRect(0, 0, Util.g_tw, Util.g_hh, 0);
	   
	   
	    Util.szSetFontColor( 0,0,0 );
	    Util.szSetFont( 1 );
	    Util.szDrawString(buf,97, Util.g_hh - 70, 1, 0);
	   
	    Util.szSetFont( 0 );
	}
	
	// Draws the Siyeon figures for the pose chosen by g_nDrawSiyeon. Each g_nSiyeonEye entry counts
	// frames down to the next blink, which draws the closed-eye face once and restarts the count.
	void drawSiyeun()
	{
		int x_pos;
		int y_pos;
		
		// Pose 1 touches no counter. Its left figure shows cell 1, the same cell used for a blink,
		// on every frame.
		if (g_nDrawSiyeon == 1)
		{
			x_pos = Util.g_hw;
			// y_pos is the bottom line of every figure. Subtracting height puts the sprite's lower
			// edge on it, and subtracting center puts the sprite's centre column on x_pos. With
			// height 100 and center 25 at x_pos 120, the sprite's top-left corner is at (95, 130).
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			// The source x, face_w times the cell number, selects one cell of the face row. With
			// face_w 20, cell 3 starts at column 60. The face is drawn after the body, so it lands
			// on top of it.
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// This is the left slot. If g_hw is 120, the three slots sit at 60 (left), 120
			// (centre) and 180 (right).
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 2)
		{
			x_pos = Util.g_hw;
			y_pos = 230;

			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
						
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// A slot's counter only runs in poses where that slot shows cell 6. In every other
			// pose it keeps its value until such a pose comes back. It is decremented once per
			// call, so a reset value of 30 to 60 sets the number of calls until the next blink.
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				// This must come after the cell-6 draw at the same position so that cell 1 covers
				// it. It relies on x_pos still holding the left slot.
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
		}
		else
		if (g_nDrawSiyeon == 3)
		{
			x_pos = Util.g_hw;
			y_pos = 230;

			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Slot 0 is the centre figure, whose counter runs only in poses 3 and 4.
			g_nSiyeonEye[0] --;
			
			if (g_nSiyeonEye[0] <= 0)
			{
				// The blink must be drawn before x_pos moves to the left slot below, because it
				// reuses the current x_pos.
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[0] = Util.szRandRange (30, 60);
			}
			
			// From here on, x_pos belongs to the left figure and its counter at index 1.
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
		}
		else
		if (g_nDrawSiyeon == 4)
		{
			x_pos = Util.g_hw;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Pose 4 runs the centre and left counters but draws the right figure with a fixed
			// cell, so index 2 stays frozen.
			g_nSiyeonEye[0] --;
				
			if (g_nSiyeonEye[0] <= 0)
			{
				// This blink must also come before x_pos is reassigned, or the closed face would
				// land on the wrong figure.
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[0] = Util.szRandRange (30, 60);
			}
							
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange(30, 60);
			}
			
			// The right figure here uses cell 0 and has no blink.
			x_pos = Util.g_hw + Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 0, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 5)
		{
			// Poses 5 to 12 start from the left slot. Each later draw lands over earlier ones
			// wherever sprites overlap.
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
			
			x_pos = Util.g_hw + Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 0, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			// The centre is drawn last in pose 5, so it sits on top of both neighbours. Reordering
			// these blocks changes which figure shows in front.
			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 6)
		{
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
			
			x_pos = Util.g_hw + Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 0, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 7)
		{
			// Poses 7 and 8 start from the right slot because only that slot blinks. Its blink is
			// drawn before the other two figures, so they cover it wherever they overlap.
			x_pos = Util.g_hw + Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Index 2 is the right slot's counter. It runs only in poses 7 to 10.
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		
			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			// Cell 7 on the left figure is fixed and never blinks.
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 8)
		{
			x_pos = Util.g_hw + Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);

			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 9)
		{
			// Pose 9 draws left, centre, then right. The right figure and its blink are drawn
			// last, so nothing covers them.
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Because this decrement sits after the other two draws, the blink reuses the right
			// x_pos set just above.
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		}
		else
		if (g_nDrawSiyeon == 10)
		{
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Pose 10 draws the right figure second, so its blink is drawn before the centre
			// figure, which may cover part of it.
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 11)
		{
			// Poses 11 and 12 run no counter at all. They differ only in the centre figure's cell,
			// 3 versus 8.
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 12)
		{
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			// Cell 8 is used only here, so the face row must be at least nine cells wide.
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 8, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
	}

	// Blinks the marker on the slot of a hidden CG that this event still leaves unfound (-1).
	void searchHidden(int eventNo) {

		int searchNum = 0;

		// The first matching event wins. Each event checks exactly one cg_hidden index and shows
		// its slot only while that index is still -1. Several events share a slot, so a slot keeps
		// blinking while any of its events' CGs is unfound.
		if (eventNo == 79 && g_CashInven.cg_hidden[29] == -1)
			searchNum = 1;
		else if (eventNo == 146 && g_CashInven.cg_hidden[9] == -1)
			searchNum = 1;
		else if (eventNo == 143 && g_CashInven.cg_hidden[7] == -1)
			searchNum = 1;
		else if (eventNo == 116 && g_CashInven.cg_hidden[27] == -1)
			searchNum = 2;
		else if (eventNo == 200 && g_CashInven.cg_hidden[10] == -1)
			searchNum = 2;
		else if (eventNo == 51 && g_CashInven.cg_hidden[3] == -1)
			searchNum = 3;
		else if (eventNo == 175 && g_CashInven.cg_hidden[22] == -1)
			searchNum = 3;
		else if (eventNo == 85 && g_CashInven.cg_hidden[24] == -1)
			searchNum = 4;
		else if (eventNo == 156 && g_CashInven.cg_hidden[11] == -1)
			searchNum = 4;
		else if (eventNo == 66 && g_CashInven.cg_hidden[18] == -1)
			searchNum = 5;
		else if (eventNo == 121 && g_CashInven.cg_hidden[23] == -1)
			searchNum = 5;
		else if (eventNo == 129 && g_CashInven.cg_hidden[21] == -1)
			searchNum = 5;
		else if (eventNo == 174 && g_CashInven.cg_hidden[4] == -1)
			searchNum = 5;
		else if (eventNo == 3 && g_CashInven.cg_hidden[13] == -1)
			searchNum = 6;
		else if (eventNo == 127 && g_CashInven.cg_hidden[2] == -1)
			searchNum = 6;
		else if (eventNo == 138 && g_CashInven.cg_hidden[12] == -1)
			searchNum = 6;
		else if (eventNo == 104 && g_CashInven.cg_hidden[6] == -1)
			searchNum = 7;
		else if (eventNo == 199 && g_CashInven.cg_hidden[16] == -1)
			searchNum = 7;
		else if (eventNo == 73 && g_CashInven.cg_hidden[8] == -1)
			searchNum = 8;
		else if (eventNo == 126 && g_CashInven.cg_hidden[1] == -1)
			searchNum = 8;
		else if (eventNo == 12 && g_CashInven.cg_hidden[26] == -1)
			searchNum = 9;
		else if (eventNo == 14 && g_CashInven.cg_hidden[15] == -1)
			searchNum = 9;
		else if (eventNo == 125 && g_CashInven.cg_hidden[19] == -1)
			searchNum = 9;
		else if (eventNo == 160 && g_CashInven.cg_hidden[17] == -1)
			searchNum = 9;
		else if (eventNo == 36 && g_CashInven.cg_hidden[0] == -1)
			searchNum = 10;
		else if (eventNo == 130 && g_CashInven.cg_hidden[14] == -1)
			searchNum = 10;
		else if (eventNo == 93 && g_CashInven.cg_hidden[20] == -1)
			searchNum = 11;
		else if (eventNo == 161 && g_CashInven.cg_hidden[28] == -1)
			searchNum = 11;
		else if (eventNo == 25 && g_CashInven.cg_hidden[5] == -1)
			searchNum = 12;
		else if (eventNo == 141 && g_CashInven.cg_hidden[25] == -1)
			searchNum = 12;
		// Events that matched nothing leave 0 here, which becomes -1 and draws nothing. Matched
		// events turn slots 1..12 into 0..11 for the grid maths below.
		searchNum--;

		if (searchNum > -1) {
			// Slots sit in a four-column grid, 60 px apart from x=10 and 66 px apart from y=44.
			// For example, slot 5 lands at column 1, row 1, which is (70, 110). The 40x40 source
			// frame alternates between x=0 and x=40 with the parity of g_drawTick, which makes the
			// marker blink.
			Util.szBitBlt(searchNum % 4 * 60 + 10, searchNum / 4 * 66 + 44, g_imgButton[2], g_drawTick % 2 * 40, 0, 40, 40);
		}

	}

	@Override
	public void OnPause() {
		// Pausing routes to hideNotify and resuming to showNotify, so the two must stay paired.
		hideNotify();
	}

	@Override
	public void OnResume() {
		showNotify();
	}

	@Override
	public void Update() {

	}

	@Override
	public void Render() {
		paint(gMain);
	}

	@Override
	public void OnBack() {
		// The exit prompt appears only in mode 3, and only on the menu with no popup open or in
		// menu mode 1. A back press anywhere else opens dialog 1 instead.
		if (g_nMode == _G.MODE_MENU
				&& ((Util.pMC.g_menu.g_nMenuMode == _G.MENU_MAIN && g_nPopup == 0) || Util.pMC.g_menu.g_nMenuMode == _G.MENU_TITLE))
			MGraphics.m_activity.ShowExitUI();
		else
			MGraphics.m_activity.showDialog(1);
	}

	class Message {
		int msgtype;
		int msgid;
		int cursor;
		int count;

		String str[] = new String[8];
	}

	class Netinfo {
		int netMode;
		int netState;
		int gametime;
		byte[] sGiftNo = new byte[12];
		int itemId;
		int contentsId;

		int errno;
		int sock;

		byte stage;
		byte hero;
		byte herolv;
		int kill;

		String[] filename = new String[24];

		int total;
		int count;
		int files;
		int msgcount;
		int msgid;
	}

	class AlbumInfo {
		int map;
		int mapcolor;
		short eventnum;
		int charcolor;
		int year;
		int month;
		int day;
		int wday;
		int hour;
		int minute;
		int second;
		Character[] charinfo = new Character[2];

		/**
		 * Both Character entries are created up front so that init and copy can call into them
		 * without a null check.
		 */
		public AlbumInfo() {
			charinfo[0] = new Character();
			charinfo[1] = new Character();
		}

		public void AlbumInfo_init(int val) {

			map = val;
			mapcolor = val;
			eventnum = (short) val;
			charcolor = val;
			year = val;
			month = val;
			day = val;
			wday = val;
			hour = val;
			minute = val;
			second = val;

			charinfo[0].Character_init(val);
			charinfo[1].Character_init(val);
		}

		/**
		 * This writes into this object's own Character entries rather than taking over the
		 * references held by from.
		 */
		public void AlbumInfo_copy(AlbumInfo from) {

			map = from.map;
			mapcolor = from.mapcolor;
			eventnum = from.eventnum;
			charcolor = from.charcolor;
			year = from.year;
			month = from.month;
			day = from.day;
			wday = from.wday;
			hour = from.hour;
			minute = from.minute;
			second = from.second;

			charinfo[0].Character_copy(from.charinfo[0]);
			charinfo[1].Character_copy(from.charinfo[1]);
		}
	}

	class SaveParam2 {
		Cursor playcursor = new Cursor();
		short[] pushitemnum = new short[9];

		int rewindcount;
		int rewindmax;

		int playmode;
		boolean bskip;
		int playsound;
		boolean soundloop;
		int hour;
		int minute;
		int second;

		int siyeon;
		int charcolor;
		int mapnumber1;
		int mapnumber2;
		int mappefct;
		int mapefct;

		short white;
		short whiteframe;

		short film;
	}

	@Override
	public void UpdateSound(int Volum) {

	}

	@Override
	public int GetGameSpeed() {
		// Menu mode 1 always runs at a fixed speed of 80 and ignores the option setting.
		return (g_menu.g_nMenuMode == _G.MENU_TITLE) ? 80 : g_option.speed;
	}

	@Override
	public void pointerMove(int x, int y) {
		// Moves are handled exactly like drags.
		pointerDragged(x, y);
	}

	@Override
	public void StopAllSound() {

	}

	@Override
	public void onMenu() {

		// These three values together start screen transition 31 with type 1 and count 9.
		g_nTransType = 1;
		g_nScreenTrans = 31;
		g_nTransNum = 9;
	}

	// Opens the store page, then closes the game and ends the process.
	public void OnMoreGame() {
		Uri storeUri = Uri.parse("http://game.10086.cn/a");
		Intent i = new Intent(Intent.ACTION_VIEW, storeUri);
		MainActivity.mActivity.startActivity(i);
		// The activity is finished before the process is killed, so the view request has already
		// been issued by then.
		MainActivity.mActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
