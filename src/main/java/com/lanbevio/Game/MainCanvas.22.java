package com.lanbevio.Game;

import android.content.Intent;
import android.net.Uri;
import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainActivity;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{
	public Graphics gMain;

	public static int g_nMode;
	public menu g_menu;

	Option g_option;
	public static int g_nPopup;
	int g_nTransType;
	int g_nScreenTrans;
	int g_nTransNum;
	int g_drawTick;

	Image[] g_imgButton;
	CashInven g_CashInven;

	// Blinks the marker on the slot of a hidden CG that this event still leaves unfound (-1).
	void searchHiden(int eventNo) {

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
		if (g_nMode == 3
				&& ((Util.pMC.g_menu.g_nMenuMode == 0 && g_nPopup == 0) || Util.pMC.g_menu.g_nMenuMode == 1))
			Graphics.m_activity.ShowExitUI();
		else
			Graphics.m_activity.showDialog(1);
	}

	class Movemenu
	{
		short evnum;
		String spot;
		short startdialog;
	}

	class MV
	{
		short[] cg_num = new short[10];
		short bgm;
		short speed;
		short frame;
		short scene;

		public void MV_init(int val) {

			Util.Memset(cg_num, val, 10);

			bgm = (short) val;
			speed = (short) val;
			frame = (short) val;
			scene = (short) val;
		}
	};

	class Char_Param {
		int center;
		int center2;

		int height;
		int width;
		int width2;

		int face_x;
		int face_y;
		int face_w;
		int face_h;
		int face2_x;
		int face2_y;

		int emo1_x;
		int emo1_y;
		int emo2_x;
		int emo2_y;
		int emo3_x;
		int emo3_y;
		int emo4_x;
		int emo4_y;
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

	class NextDay {
		short year;
		short month;
		short day;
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
	};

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

	class Script {
		short action;
		short param1;
		short param2;
		short param3;
		short param4;
		short param5;
		short param6;
		short param7;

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

		public void Script_copy(Script from) {
			action = from.action;
			param1 = from.param1;
			param2 = from.param2;
			param3 = from.param3;
			param4 = from.param4;
			param5 = from.param5;
			param6 = from.param6;
			param7 = from.param7;
		}
	}

	class Item {
		String name;
		short num;
		short iconnum;
		short use1;
		short use2;
		short info1;
		short info2;
	}

	class Talkmenu {
		String spot;
		short startdialog;
		short startdialog2;

		/**
		 * spot is always cleared to null, whatever val is.
		 */
		public void Talkmenu_init(int val) {
			spot = null;

			startdialog = (short) val;
			startdialog2 = (short) val;
		}
	}

	class Event {
		short eventNo;
		short flagNo;
		short year;
		short month;
		short day;
		short param1;
		short map;
		short timemap;
		short sound1;
		short sound2;
		short start;
		short count;

		public void Event_init(int val) {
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
	};

	class CashInven {
		int gold;
		short[] inven = new short[20];
		byte album;
		short equip;
		short film;
		short[] cg = new short[36];
		short[] bgm = new short[24];
		short[] minigame = new short[3];
		short[] cg_hidden = new short[30];
		short chapter;
		short[] buy_list = new short[4];

		/**
		 * Gold, equip, film, album and chapter always reset to 0 whatever val is. Only the arrays
		 * take val, so val=-1 marks every hidden CG as unfound for searchHiden.
		 */
		public void CashInven_init(int val) {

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
		};
	}
	
	class C_CashItem {
		int contentsid;
		int price;
		int itemid;
		int icon;
		String name;
		String pid;

		public C_CashItem(int sid, int pric, int itmid, int icn, String nam,
				String id) {
			contentsid = sid;
			price = pric;
			itemid = itmid;
			icon = icn;
			name = nam;
			pid = id;
		}
	}

	class Option {
		short dial_speed;
		short regist;
		short speed;
		short sound;
		short temp;
		short vib;
		short exper;

	}

	@Override
	public void UpdateSound(int Volum) {

	}

	@Override
	public int GetGameSpeed() {
		// Menu mode 1 always runs at a fixed speed of 80 and ignores the option setting.
		return (g_menu.g_nMenuMode == 1) ? 80 : g_option.speed;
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
		Uri myBlogUri = Uri.parse("http://game.10086.cn/a");
		Intent i = new Intent(Intent.ACTION_VIEW, myBlogUri);
		MainActivity.mActivity.startActivity(i);
		// The activity is finished before the process is killed, so the view request has already
		// been issued by then.
		MainActivity.mActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
