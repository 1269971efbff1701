/*
 * Holds the compile-time constants shared across the game: build flags, numeric ids for screen
 * states, popups, menus, script actions and play modes, key codes, image and asset counts, network
 * step codes, 16-bit colours and screen-transition ids. Other code compares or switches on these
 * ints rather than on enums. Because every member is a static final primitive, its value is built
 * into the code that reads it, so any change needs that code rebuilt too. Many groups reuse the
 * same small numbers, such as 0, so a value only means something next to the group it is compared
 * with.
 */
package com.lanbevio.Game;

/**
 * Has no instance state and no methods; every member is a public static final int or boolean and
 * is read as _G.NAME.
 */
public class _G {

	// ###################################################################################################################
	// 빌드 옵션 설정.
	// ###################################################################################################################
	
	// 버전 설정.
	public static final int _NO_OFF_	= ( 0 << 0 );
	/**
	 * Each build flag is a bit at its own position: _NO_OFF_ at bit 0, _LWS_ at bit 1. With a left
	 * operand of 0 both are 0, so neither flag is set; writing 1 instead turns the flag on, e.g. 1
	 * << 1 gives 2.
	 */
	public static final int _LWS_		= ( 0 << 1 );
	/**
	 * True when either build flag is set. Now 0 | 0 is 0, so this is false; with _LWS_ = 1 << 1
	 * the OR gives 2, which is not 0, so it would be true.
	 */
	public static final boolean _NO_CASH_ = (_LWS_ | _NO_OFF_) != 0;
	
	// ###################################################################################################################
	//	기능 제한.
	// ###################################################################################################################
	public static final boolean _TOUCH_ = true;
	/**
	 * A constant false, so any branch that tests it stays off unless this is changed and the build
	 * redone.
	 */
	public static final boolean _CHEAT_GOLD_ = false;
	
	// ###################################################################################################################
	//	공통 변수.
	// ###################################################################################################################
	// Game Common S Status.
	public static final int S_NOTICE			= 0;
	/**
	 * Screen-state ids. Across every S_ group below, the values 0 through 55 are each used exactly
	 * once, but the groups are not declared in number order, so a new state should take 56 rather
	 * than the next number in its own group.
	 */
	public static final int S_LOGO				= 1;
	public static final int S_GRADE				= 2;
	public static final int S_TITLE				= 3;
	public static final int S_MAINMENU			= 4;
	public static final int S_STARTGAME			= 5;
	public static final int S_STARTGAME_ITEM	= 6;
	public static final int S_STARTGAME_SHOP	= 7;
	public static final int S_STARTGAME_PET		= 8;
	public static final int S_CONFIG			= 9;
	public static final int S_RANK				= 10;
	public static final int S_HELP				= 11;
	public static final int S_SHOP				= 12;
	public static final int S_GIFT_SEND			= 13;
	public static final int S_GAMEZONE			= 14;
	public static final int S_INTRODUCE			= 15;
	public static final int S_HOWTOPLAY			= 16;
	public static final int S_COMPANYINFO		= 17;
	public static final int S_GAMEINFO			= 18;
	public static final int S_REQREGIST			= 19;
	public static final int S_REQGIFT_SEND		= 20;
	public static final int S_REQRANK			= 21;
	public static final int S_REQBUY			= 22;
	public static final int S_REQGIFT_RECV		= 23;
	public static final int S_FEE				= 24;
	public static final int S_INTRO				= 25;
	
	// Tycoon.
	public static final int S_TYCOON_INGREDIENT		= 26;
	public static final int S_TYCOON_MAKECOOKIE		= 27;
	public static final int S_TYCOON_SHOP_ORDER		= 28;
	public static final int S_TYCOON_SHOP_DISPLAY	= 29;
	public static final int S_TYCOON_SHOP_WARE		= 30;
	public static final int S_TYCOON_UNIT_SETTING	= 31;
	
	//컨테이너 상태값.
	public static final int S_MINIGAME_RESULT	= 45;
	
	// Network.
	public static final int S_DOWNLOAD_DONE		= 46;
	public static final int S_DSP_ERR			= 47;
	public static final int S_UPLOAD_REQ		= 48;
	public static final int S_DOWNLOAD_REQ1		= 49;
	public static final int S_DOWNLOAD_REQ2		= 50;
	public static final int S_DOWNLOAD_MENU		= 51;
	public static final int S_UPLOAD_DONE		= 52;
	public static final int S_REGIST			= 53;
	public static final int S_REGIST_FAIL		= 54;
	
	// Minigame
	public static final int S_TUTORIAL			= 38;
	public static final int S_MYOPTION			= 39;
	public static final int S_MINIGAME_READY	= 40;
	
	public static final int S_EVENT				= 37;
	
	public static final int S_RESTART			= 55;
	
	// Game State
	
	public static final int S_MINIGAME_INGREDIENT	= 32;	//재료에서 가나쉬까지.
	public static final int S_MINIGAME_MAKECOOKIE	= 33;	//쿠키를 만들어서 그릇에 담기까지.
	public static final int S_PAUSE					= 34;	//pause popup.
	public static final int S_RESULT				= 35;	//result popup.
	public static final int S_SCROLL_CHANGE			= 36;	//result scroll change.
	public static final int S_MINIGAME_DROP			= 42;	//재료 떨어짐.
	public static final int S_MINIGAME_PUNCH		= 43;	//오븐에 넣는중.
	public static final int S_MINIGAME_DELAY		= 44;	//오븐에 넣은 시점부터 나올때까지의 과정.
	public static final int S_MINIGAME_MOVE			= 41;	//화면 전환 연출 과정.

	// BAR status.
	public static final int BAR_WAIT	= 0;
	public static final int BAR_RIGHT	= 1;
	public static final int BAR_UP		= 2;
	public static final int BAR_PUSH	= 3;
	public static final int BAR_LEFT	= 4;
	public static final int BAR_DOWN	= 5;
	public static final int BAR_SUCCESS	= 6;	//성공.
	
	// Game Stage.
	public static final int GAME_PLAY				= 0;
	public static final int GAME_MINIGAME_PUSH		= 7;	//화면을 밀어냅니다.
	public static final int GAME_MINIGAME_GUN		= 8;
	public static final int GAME_MINIGAME_PUZZLE	= 9;
		
	// Mini gun status	
	public static final int MINI_GUN_START		= 0;
	public static final int MINI_GUN_COUNT		= 1;
	public static final int MINI_GUN_PLAY		= 2;	//플레이.
	public static final int MINI_GUN_DIE		= 3;	//멈춥니다.
	public static final int MINI_GUN_END		= 4;	//끝납니다.
	public static final int MINI_GUN_CLEAR		= 5;	//클리어.
	public static final int MINI_GUN_SUCCESS	= 6;	//성공.
	
	// Mini puzzle status.
	public static final int MINI_PUZZLE_SELECT		= 0;
	public static final int MINI_PUZZLE_PLAY		= 1;
	public static final int MINI_PUZZLE_GAMEOVER	= 2;
	public static final int MINI_PUZZLE_CLEAR		= 3;
	
	//Shuffle.
	public static final int SHUFFLE_MAX			= 30;
	
	// Popup status.
	public static final int POPUP_OFF			= 0;
	public static final int POPUP_NEW			= 1;
	public static final int POPUP_CONTINUE		= 2;
	public static final int POPUP_MORE_GAME		= 3;
	public static final int POPUP_BONUS			= 4;
	public static final int POPUP_CONFIG		= 5;
	public static final int POPUP_INFO			= 6;
	public static final int POPUP_COMPANY		= 7;
	public static final int POPUP_EXIT_GAME		= 8;
	public static final int POPUP_HELP			= 11;
	public static final int POPUP_COLLECTION	= 12;
	public static final int POPUP_MINIGAME		= 13;
	// item.
	public static final int POPUP_ITEM_LIST	= 15;
	public static final int POPUP_ITEM_BUY	= 16;
	public static final int POPUP_ITEM_EQUIP= 19;
	public static final int POPUP_ITEM_DISP	= 20;
	public static final int POPUP_SYSTEM	= 21;
	
	// Menu status.
	public static final int MENU_MAIN			= 0;
	public static final int MENU_TITLE			= 1;
	public static final int MENU_OPTION			= 2;
	public static final int MENU_RANK			= 3;
	public static final int MENU_OST			= 4;
	public static final int MENU_GALLERY		= 5;
	public static final int MENU_MUSIC_VIDEO	= 6;
	
	/**
	 * Draw colour ids cover 0 to 7, each once, but they are declared in two blocks out of number
	 * order.
	 */
	public static final int DRAW_NOTHING	= 0;
	public static final int DRAW_BLUE		= 3;
	public static final int DRAW_GRAY		= 4;
	
	public static final int DRAW_RED		= 1;
	public static final int DRAW_GREEN		= 2;
	public static final int DRAW_WHITE		= 5;
	public static final int DRAW_BLACK		= 6;
	public static final int DRAW_ALPHA		= 7;	// alpha.
	
	//Buttons.
	public static final int KEY_CLEAR		= -7;
	public static final int KEY_MENU		= -6;
	public static final int KEY_SELECT		= -5;
	public static final int KEY_RIGHT		= -4;
	public static final int KEY_LEFT		= -3;
	public static final int KEY_DOWN		= -2;
	public static final int KEY_UP			= -1;
	
	/**
	 * Digit keys use their character codes: '0' is 48, so digit n is KEY_0 + n, e.g. KEY_5 = 48 +
	 * 5 = 53. KEY_ASTERISK and KEY_POUND are the codes of '*' (42) and '#' (35).
	 */
	public static final int KEY_0			= 48;
	public static final int KEY_1			= 49;
	public static final int KEY_2			= 50;
	public static final int KEY_3			= 51;
	public static final int KEY_4			= 52;
	public static final int KEY_5			= 53;
	public static final int KEY_6			= 54;
	public static final int KEY_7			= 55;
	public static final int KEY_8			= 56;
	public static final int KEY_9			= 57;
	public static final int KEY_ASTERISK	= 42;
	public static final int KEY_POUND		= 35;
	
	/**
	 * Two-value result code: 0 for success and 1 for failure.
	 */
	public static final int SZ_SUCCESS			= 0;
	public static final int SZ_FAIL				= 1;
	
	/**
	 * Message popup ids run from 0 to 51 with no gaps or repeats; MESSAGE_OFF at 0 closes the
	 * message popup.
	 */
	public static final int MESSAGE_OFF					= 0;	//메시지팝업을 닫습니다.
	public static final int MESSAGE_MAINMENU			= 1;	//메인 메뉴팝업 오픈.
	public static final int MESSAGE_GOLD_1000			= 2;	//1000골드 오픈.
	public static final int MESSAGE_GOLD_4000			= 3;	//4000골드 오픈.
	public static final int MESSAGE_GOLD_10000			= 4;	//10000골드 오픈.
	public static final int MESSAGE_USE_FILM			= 5;
	public static final int MESSAGE_USE_ALBUM			= 6;
	public static final int MESSAGE_SAME_BUY			= 7;
	public static final int MESSAGE_EQUIP_USE			= 8;
	public static final int MESSAGE_EQUIP_RELEASE		= 9;
	public static final int MESSAGE_CALL				= 10;
	public static final int MESSAGE_SELECT_MV			= 11;
	public static final int MESSAGE_NOPLAY_MV			= 12;
	public static final int MESSAGE_SAVING				= 13;
	public static final int MESSAGE_MINIGAME_OPEN		= 14;
	public static final int MESSAGE_MINiGAME_OPEN_NOGOLD	= 15;
	public static final int MESSAGE_MMFTOBELL_DOWN		= 16;
	public static final int MESSAGE_MMFTOBELL_NOGOLD	= 17;
	public static final int MESSAGE_MMFTOBELL_SUCCESS	= 18;
	public static final int MESSAGE_CLEAR_PROLOG		= 19;
	public static final int MESSAGE_CLEAR_THEME			= 20;
	public static final int MESSAGE_NO_QUICK_SAVE		= 21;
	public static final int MESSAGE_NO_CASH_INVEN		= 22;
	public static final int MESSAGE_BUY_CASH			= 23;
	public static final int MESSAGE_DEMO_END			= 24;
	public static final int MESSAGE_MINIGAME_START		= 25;
	public static final int MESSAGE_MINiGAME_OPEN_SUCCESS	= 26;
	public static final int MESSAGE_MINiGAME_START_NOGOLD	= 27;
	public static final int MESSAGE_NO_SKIP				= 28;
	public static final int MESSAGE_DEL_ALBUM			= 29;
	public static final int MESSAGE_CONNECTING			= 30;
	public static final int MESSAGE_DATA_UPLOAD			= 31;
	public static final int MESSAGE_DATA_DOWNLOAD		= 32;
	public static final int MESSAGE_CHECK_DOWNLOAD		= 33;
	public static final int MESSAGE_MMF_FAIL			= 34;
	public static final int MESSAGE_NO_SAVEFILE			= 35;
	public static final int MESSAGE_CONNECT_FAIL		= 36;
	public static final int MESSAGE_NO_GXGPLAYER		= 37;
	public static final int MESSAGE_ITEM_SEND_OK		= 38;
	public static final int MESSAGE_CASH_MAX			= 39;
	public static final int MESSAGE_NO_LOCK				= 40;
	public static final int MESSAGE_BUY_FAIL			= 41;
	public static final int MESSAGE_NO_HOLE				= 42;
	public static final int MESSAGE_NO_PHONENUMBER		= 43;
	public static final int MESSAGE_FIRMWARE			= 44;
	public static final int MESSAGE_NO_STAFF			= 45;
	public static final int MESSAGE_SAME_CASH			= 46;
	public static final int MESSAGE_NO_INTERNET			= 47;
	public static final int MESSAGE_NO_FREE				= 48;
	public static final int MESSAGE_CHANGE_FREE			= 49;
	public static final int MESSAGE_CHANGE_FREE_NO		= 50;
	public static final int MESSAGE_ALJJA				= 51;
		
	// 스크립트 액션.
	public static final int ACT_DIAG			= 0;
	public static final int ACT_MONO			= 1;
	public static final int ACT_SYSTEM			= 3;
	public static final int ACT_BGM				= 4;
	public static final int ACT_EFCT			= 2;
	public static final int ACT_NEXT			= 5;
	public static final int ACT_MENU			= 6;
	public static final int ACT_MAP				= 7;
	public static final int ACT_CHAR			= 8;
	public static final int ACT_TIME_STOP		= 9;
	public static final int ACT_FLAG			= 10;
	public static final int ACT_JUMP			= 11;
	public static final int ACT_ITEM			= 12;
	public static final int ACT_ITEM_VIEW		= 13;
	public static final int ACT_ITEM_OUT		= 14;
	public static final int ACT_ADDTALK			= 15;
	public static final int ACT_SET_TIME_STOP	= 16;
	public static final int ACT_ADD_TALK		= 17;
	public static final int ACT_SET_BG			= 18;
	public static final int ACT_MINIGAME		= 19;
	public static final int ACT_VIB				= 20;
	public static final int ACT_AUTO_DIAL		= 21;
	public static final int ACT_TIME_SLEEP		= 22;
	public static final int ACT_TALK_SELECT		= 23;
	public static final int ACT_LOVE			= 24;
	public static final int ACT_DRAW_SIYEON		= 25;
	public static final int ACT_NO_SKIP			= 26;
	public static final int ACT_WHITE			= 27;
	public static final int ACT_ENDING			= 28;
	public static final int ACT_JUNGLIM			= 29;

	// 모드.
	public static final int MODE_NOTICE			= 0;
	public static final int MODE_LOGO			= 1;
	public static final int MODE_TITLE			= 2;
	public static final int MODE_MENU			= 3;
	public static final int MODE_GAME			= 4;
	public static final int MODE_EXIT			= 5;
	public static final int MODE_ENDING			= 7;

	/**
	 * Declared among the modes but carries on the ACT_ numbering at 30, right after ACT_JUNGLIM at
	 * 29.
	 */
	public static final int ACT_LOADING			= 30;
	
	// 플레이 상태.
	public static final int PLAY_STORY			= 0;
	public static final int PLAY_MENU			= 1;
	public static final int PLAY_ITEM			= 3;
	public static final int PLAY_SEARCH			= 2;
	public static final int PLAY_MOVE			= 4;
	public static final int PLAY_TALK			= 5;
	public static final int PLAY_TIME_STOP		= 6;
	public static final int PLAY_ALBUM			= 7;
	public static final int PLAY_MINI			= 8;
	
	//대화창 메뉴
	public static final int PLAY_POP_NO			= 0;
	public static final int PLAY_POP_MOVE		= 1;
	public static final int PLAY_POP_TALK		= 2;
	public static final int PLAY_POP_TIME_STOP	= 3;
	
	//폰트 사이즈
	public static final int SZ_FONT_GULIM8		= 0;
	public static final int SZ_FONT_GULIM9		= 1;
	
	/**
	 * Alignment values are separate bits (1, 2, 4), so they can be combined with | and tested with
	 * &; e.g. LEFT | CENTER gives 3.
	 */
	public static final int SZ_ALIGN_LEFT		= 1;
	public static final int SZ_ALIGN_CENTER		= 2;
	public static final int SZ_ALIGN_RIGHT		= 4;
	
	//뒤집기
	public static final int FLIP_NONE			= 0;
	public static final int FLIP_LR				= 1;
	public static final int FLIP_UD				= 2;
	public static final int FLIP_LRUD			= 3;
	
	//회전
	public static final int ROTATE_0			= 0;
	public static final int ROTATE_90			= 256;
	public static final int ROTATE_180			= 512;
	public static final int ROTATE_270			= 768;
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// S3D Engine
	
	//image cell info.
	public static final int MAX_SPRITE_IMG		= 1;

	public static final int MAX_GALLERY_IMG_NUM			= 4;
	
	//image file info.
	public static final int MAX_400_IMG_NUM				= 15;
	public static final int MAX_CHAR_IMG_NUM			= 50;
	
	public static final int MAX_UI_IMG_NUM				= 9;
	public static final int MAX_OST_IMG_NUM				= 58;
	public static final int MAX_ALBUM_IMG_NUM			= 41;
	public static final int MAX_CG_HIDDEN_IMG_NUM		= 31;
	public static final int MAX_CG_IMG_NUM				= 37;
	public static final int MAX_CG_THUMB_IMG_NUM		= 36;
	
	public static final int MAX_BUTTON_IMG_NUM			= 5;
	public static final int MAX_MUSIC_VIDEO_IMG_NUM		= 21;
	
	public static final int MAX_DAYCHANGE_IMG_NUM		= 4;
	public static final int MAX_PARTICLE				= 25;
	public static final int MAX_PAGE_IMG_NUM			= 12;
	public static final int MAX_POPUP_IMG_NUM			= 64;	
	
	public final static int MAX_CHAPTER							= 250;
	public final static int MAX_CHARACTER						= 25;
	public final static int MAX_MAINMENU_IMG_NUM				= 36;
	public static final int MAX_TITLE_IMG_NUM					= 16;
	public static final int MAX_SEARCH_IMG_NUM					= 3;
	public static final int MAX_CONFIG_IMG_NUM		= 35;
	public static final int MAX_INFO_IMG_NUM		= 2;
	public static final int MAX_PLAY_MENU_IMG_NUM	= 7;
	public static final int MAX_DAY_IMG_NUM			= 75;
	public static final int MAX_NAMEDB				= 56;
	public static final int MAX_MINIGUN_IMG_NUM		= 50;
	public static final int MAX_MINIPUSH_IMG_NUM	= 33;
	public static final int MAX_MAP_IMG_NUM			= 2;
	public static final int MAX_CASH_ITEM			= 7;
	public static final int MAX_MINI_PUZZLE_IMG_NUM	= 26;
	public static final int MAX_ITEM_S_IMG_NUM		= 40;
	public static final int MAX_ITEM_B_IMG_NUM		= 40;
	public static final int MAX_ITEM_MENU_IMG_NUM	= 9;
	public static final int MAX_ITEM_SHOP_IMG_NUM	= 13;
	public static final int MAX_ETC_IMG_NUM			= 4;
	public static final int MAX_BGM_NUM				= 23;
	
	/**
	 * Dialog length limits; the short limit, 200, is half of the full one, 400.
	 */
	public static final int LINE_DIALOG				= 400;
	public static final int LINE_DIALOG_SHORT		= 200;
	
	// Dsp.
	public static final int NET_DSP_CONNECT			= 0x0;
	public static final int NET_DSP_INIT			= 0x1;
	public static final int NET_DSP_UPLOAD			= 0x2;
	public static final int NET_DSP_DOWNLOAD_LIST	= 0x3;
	public static final int NET_DSP_DOWNLOAD_NONE	= 0x4;
	public static final int NET_DSP_DOWNLOAD		= 0x5;
	public static final int NET_DSP_DELETE			= 0x6;
	public static final int NET_DSP_FINISH			= 0x7;
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Color Define.
	public static final int BLACK		= 0;
	public static final int WHITE		= 65535;
	public static final int RED			= 63488;
	public static final int GREEN		= 2016;
	public static final int BLUE		= 31;
	public static final int YELLOW		= 65504;
	public static final int BROWN		= 31141;
	public static final int PINK		= 63519;
	public static final int SKYBLUE		= 2047;
	
	/**
	 * The transparent key is 0xf81f, the same value as PINK. UPPER_TRANS is that key moved up 16
	 * bits, and TRANS_COLOR32 combines both halves, so one int holds the key for two packed 16-bit
	 * pixels.
	 */
	public static final int LOWER_TRANS = 0xf81f;
	public static final int UPPER_TRANS = 0xf81f0000;
	public static final int TRANS_COLOR	= 0xf81f;
	public static final int TRANS_COLOR32	= 0xf81ff81f;
	
	/**
	 * The two masks do not overlap, since their AND is 0. In each 16-bit half, one keeps the red
	 * and blue bits (0xf81f) and the other keeps the top five green bits (0x07c0). The lowest
	 * green bit, 0x0020, is in neither mask, so their OR is 0xffdfffdf.
	 */
	public static final int ALPHAMASK1	= 0xf81f07c0;
	public static final int ALPHAMASK2	= 0x07c0f81f;
	
	/**
	 * Transition ids share the TRANS_ prefix with the colour keys above but are a separate set of
	 * values. Apart from TRANS_NONE at 0, they are the odd numbers 1 to 17 with 13 not used yet;
	 * TRANS_PUSH at 11 is listed before TRANS_MAIN at 9.
	 */
	public static final int TRANS_NONE	= 0;		// Transition으로 사용되지 않음.
	
	public static final int TRANS_PLAY	= 1;		// 인게임 전용.
	
	public static final int TRANS_OST	= 3;
	public static final int TRANS_GALL	= 5;
	public static final int TRANS_MV	= 7;
	public static final int TRANS_PUSH	= 11;
	public static final int TRANS_MAIN	= 9;
	
	// 빠르게 진행되는 효과들..
	public static final int TRANS_FAST	= 13;	// 흰색 Fade-out.
	public static final int TRANS_SLIDE	= 15;	// 아래->위로 슬라이드.
	public static final int TRANS_ENDING	= 17;	// 엔딩 전용 in/out.
}
