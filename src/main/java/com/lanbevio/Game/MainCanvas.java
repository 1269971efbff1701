package com.lanbevio.Game;
import com.lanbevio.Canvas.Font;
import com.lanbevio.Canvas.GlobalClass;
import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MGraphics;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{
	public MainCanvas(Graphics _g)
	{
		gMain = _g;
		// Util.pMC is set before the mini-games and menu are built, so they can reach this canvas
		// through Util.
		Util.pMC = this;
		sound = new _Sound(gMain.m_activity);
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
		g_nMode = 1;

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
	Image[] g_imgLogo = new Image[3], g_imgMainMenu = new Image[36], g_imgCharacter = new Image[50],
	g_imgMiniGun = new Image[50], g_imgMiniPuzzle = new Image[26], g_imgMiniPush = new Image[33], g_imgCg_Thumb = new Image[36],
	g_imgPopup = new Image[64], g_imgGallery = new Image[4], g_imgEtc = new Image[4], g_imgPage = new Image[12],
	g_imgOst = new Image[58], g_imgItemB = new Image[40], g_imgItemS = new Image[40], g_imgItemMenu = new Image[9],
	g_imgUi = new Image[9], g_imgMusicVideo = new Image[21], g_imgConfig = new Image[35], g_imgInfo = new Image[2],
	g_imgItem_Shop = new Image[13], g_imgPlayMenu = new Image[7], g_imgDay = new Image[5], g_imgDayChange = new Image[4],
	g_imgButton = new Image[5], g_imgTitle = new Image[16], g_imgAlbum = new Image[41], g_imgSearch = new Image[3],
	g_imgPopups = new Image[1], g_imgButtons = new Image[2], g_imgItemView = new Image[2], g_imgMap = new Image[2];
	Image g_GCg,g_CgThumb,g_GCg_Hidden[] = new Image[31];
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

	Char_Param g_Character[] = new Char_Param[25];
	Character g_Character_Info[][] = new Character[250][2];
	minigamepuzzle g_mgPuz;
	minigamepush g_mgPush;
	minigamegun g_mgGun;
	
	public menu g_menu;
	
	int g_nDialogLine, g_nDialogFrame;
	int g_angle=0,g_alpha=100,ggg = 0;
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
	int zzz = 0, xxx = 0, ccc = 0;
	int g_nTouch[] = new int[9];

	C_CashItem CashItem[] = new C_CashItem[7];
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
	boolean CLEAR = false;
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
}
