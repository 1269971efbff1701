/*
 * Runs the game's front end on a shared MainCanvas (pMC). It covers the animated title, the
 * eight-entry main menu, the popups opened from that menu or from the in-game system menu, the
 * message boxes, the logo, notice and credits screens, and the on-screen buttons for each mode.
 * Input arrives as key codes: -1 and -2 step a cursor back and forward, -3 and -4 act as left and
 * right, -5 confirms and -7 backs out. Each touch handler turns a tapped rectangle into one of
 * these codes, so keys and touches follow one set of rules. Draw methods also advance animation
 * counters such as cursor frame fields and pMC.g_aniFrame, and some key handlers wait on those
 * counters, so each draw should run once per tick.
 */
package com.lanbevio.Game;

import cn.emagsoftware.gamebilling.api.GameInterface;
import com.lanbevio.Canvas.GlobalClass;
import com.lanbevio.Canvas.MGraphics;

/**
 * Front-end menus and popups. Key presses on message boxes (MainCanvas.g_nMessage) become actions,
 * and touches on popups (MainCanvas.g_nPopup) become the key codes KeyPressPopup already handles.
 * The popup chosen by pMC.g_nPopup is drawn over a dimmed screen; its selection state lives in
 * g_nPopCursor (cursor, cursor2, page, frame), except in the five-row popup at the end, which
 * reads g_nSystemCursor.
 */
public class menu {
    /**
     * Per-particle state for the falling sprites on the title and main menu. x is an anchor column
     * and sum is the column actually drawn, which sways around x by up to range while y falls by
     * add_y each tick. dir 0 moves sum right and dir 1 moves it left. img indexes the sprite array
     * that drawParticle picks. All fields start at 0 when the constructor creates the particle.
     */
    class Particle{
        short add_x,
         add_y,
         dir,
         img,
         range,
         speed_x,
         sum,
         x,
         y;
        /**
         * Writes the single value k into every field, so Particle_init(0) puts a particle back
         * into the state it has straight after construction.
         */
        public void Particle_init(int k) {
            img=(short) k;
            x=(short) k ;
            y=(short) k;
            dir=(short) k;
            range=(short) k;
            add_x=(short) k;
            add_y=(short) k;
            speed_x=(short) k;
            sum=(short) k;
        }
    }
	/**
	 * Selects the branch in Menu_KeyPress and Menu_TouchPress, and in drawParticle which sprite
	 * array is used; modes other than main menu and title draw no particles.
	 */
	public int g_nMenuMode;
	/**
	 * Chosen answer of a two-button message, true for the left button. Keys -3 and -4 flip it,
	 * while a touch sets it directly before sending -5.
	 */
	boolean g_bYesNo;
	/**
	 * Column of the 27-pixel-wide icon strip in pMC.g_imgPopup[57], shown in message boxes that do
	 * not show gold; this class only reads it.
	 */
	short g_messageAni;
	/**
	 * Written when the title fade reaches full white, to ask for the main menu; nothing in this
	 * class reads it back.
	 */
	int g_nNextMenuMode;
	/**
	 * Button size after integer division of the base 120 × 68 by GlobalClass.cs. It sizes every
	 * button hit box and is also the row height in the button sheet pMC.g_imgButton[0], where row
	 * n starts at y = button_h * n.
	 */
	int button_w=120/GlobalClass.cs,button_h=68/GlobalClass.cs;
	/**
	 * Main-menu photo positions indexed [page][frame]. Column 0 is the resting spot and columns 1
	 * to 4 the spots during the photo's slide; drawMainmenu adds Mainmenu_h to every y it takes
	 * from g_MainPhoto_y.
	 */
	int[][] g_MainPhoto_x={{46, 65, 99, 125, 123}, {0, 15, 51, 81, 110}, {0, 26, 69, 103, 119}, {11, 29, 39, 79, 111}, {95, 99, 201, 82, 101}};

	int[][] g_MainPhoto_y={{102, 91, 63, 61, 77}, {126, 117, 100, 79, 67}, {161, 138, 121, 96, 76}, {215, 187, 173, 136, 121}, {234, 224, 219, 174, 117}};

	/**
	 * cursor picks one of eight main-menu entries (0 to 7) and page picks which of four photos
	 * animates (0 to 3). frame drives the photo slide on the main menu and counts ticks on the
	 * title screen.
	 */
	Cursor g_nMainCursor=new Cursor();
	/**
	 * Shared by every popup except the system menu. Some transitions reset it through Cursor_init
	 * or field by field. Others keep cursor so a child popup still knows which row opened it, as
	 * popup 6 does for popup 11.
	 */
	Cursor g_nPopCursor=new Cursor();
	/**
	 * Row of the five-row system popup (21) and the choice in the three-way message 51.
	 */
	Cursor g_nSystemCursor=new Cursor();
	/**
	 * Fifty particles: the title moves and draws all of them, the main menu only the first 25.
	 */
	Particle[] g_Particle=new Particle[50];
	/**
	 * Vertical offset added to every main-menu drawing coordinate and touch rectangle, so the
	 * layout moves as one when it changes.
	 */
	int Mainmenu_h=100;
	/**
	 * Sparkle timer for the title prompt, cycling 0 to 6. The local variables named count in
	 * TouchPressPopup shadow it and never change it.
	 */
	int count=0;
	String[] str={"",""};
	MainCanvas pMC;

	/**
	 * Keeps the canvas for all shared state and fills g_Particle, so procMainMenu, drawTitle and
	 * drawParticle never meet a null entry.
	 */
	public menu(MainCanvas canvas)
	{
		pMC=canvas;
		for(int i=0;i<50;i++)
			g_Particle[i]=new Particle();
	}

	/**
	 * Routes a key by g_nMenuMode. The OST, gallery and music-video screens keep their handlers on
	 * the canvas, and modes not listed ignore keys.
	 */
	void Menu_KeyPress(int key)
	{
		switch(g_nMenuMode)
		{
		case _G.MENU_MAIN: // 메인 메누
			KeyPressMainMenu(key);
			break;
		case _G.MENU_TITLE:
			{
				// The title takes a key only once g_nMainCursor.frame reaches 31, which drawTitle
				// reaches after 31 draws and then holds between 31 and 33. g_bSkip stops
				// procMainMenu from moving the frame, and transition type 1 at level 2 makes
				// drawTitleFade fade up to white.
				if(g_nMainCursor.frame>=31)
				{
					pMC.g_bSkip=true;
					pMC.g_nTransType=1;
					pMC.g_nScreenTrans=2;
				}
			}
			break;
		case _G.MENU_OST: // ost 메누
			pMC.KeyPressOst(key);
			break;
		case _G.MENU_GALLERY: // gallery 메누
			pMC.KeyPressGallery(key);
			break;
		case _G.MENU_MUSIC_VIDEO: // muscic video 메누
			pMC.KeyPressMusicVideo(key);
			break;	
		}
	}
	/**
	 * Touch counterpart of Menu_KeyPress with the same routing; on the title screen any tap acts
	 * like a key.
	 */
	void Menu_TouchPress(int x,int y)
	{
		switch(g_nMenuMode)
		{
		case _G.MENU_MAIN: // 메인 메누
			TouchPressMainMenu(x,y);
			break;
		case _G.MENU_TITLE:
			{
				if(g_nMainCursor.frame>=31)
				{
					pMC.g_bSkip=true;
					pMC.g_nTransType=1;
					pMC.g_nScreenTrans=2;
				}
			}
			break;
		case _G.MENU_OST: // ost 메누
			pMC.TouchPressOst(x,y);
			break;
		case _G.MENU_GALLERY: // gallery 메누
			pMC.TouchPressGallery(x,y);
			break;
		case _G.MENU_MUSIC_VIDEO: // muscic video 메누
			pMC.TouchPressMusicVideo(x,y);
			break;	
		}
	}

	/**
	 * Main-menu keys. On -5 most entries open the popup numbered cursor + 1. Entry 1 resumes the
	 * temporary save, and entry 2 opens the more-games page unless pMC.g_option.exper is 1. Entry
	 * 7 shows the exit dialog. -1 and -2 move the entry and the animated photo together.
	 */
	void KeyPressMainMenu(int key)
	{
		switch(key)
		{
		case -5:
			// Entry 1 is handled in the else branch further down.
			if(g_nMainCursor.cursor!=1)
			{
				if(g_nMainCursor.cursor==2)
				{
					// With exper equal to 1 the entry is blocked by message 48, and the method
					// returns before any popup opens.
					if(pMC.g_option.exper==1)
					{
						pMC.SetMessage(48);
						return;
					}
				}				
				// cursor + 1 maps entries to popup numbers. Entry 0 opens popup 1 (the chapter
				// list), 3 opens 4, 4 opens 5 (options), 5 opens 6 and 6 opens 7. Entries 7 and 2
				// leave through the exit UI and GameInterface.viewMoreGames instead, so they never
				// reach SetPopup.
				if ((g_nMainCursor.cursor + 1) == 8) {
					MGraphics.m_activity.ShowExitUI();
					break;
				} else if ((g_nMainCursor.cursor + 1) == 3) {

					GameInterface.viewMoreGames(MGraphics.m_activity);
					break;
				}
				pMC.SetPopup(g_nMainCursor.cursor + 1);
				// The shared popup cursor is reset after SetPopup. Popup 1 reads its frame for the
				// slide-in that must finish before it accepts input.
				g_nPopCursor.Cursor_init(0);
			}
			else
			{
				// Continuing needs the temporary save file. The loop flag is cleared before the
				// sound stops. Chapter 999 with transition number 1 is the same request the system
				// popup's load row makes for that file.
				if (FILE.FileExist("Secret2_temp.sav")) {
					_Sound.g_bLoop=false;
					_Sound.szStopSound();
					pMC.g_nTransType =1;
					pMC.g_nScreenTrans = 31;
					pMC.g_nTransNum = 1;
					pMC.g_NextChapter = 999;
				}
			}
			if(g_nMainCursor.cursor>7) g_nPopCursor.cursor=1;
			break;
		case -2:
			// cursor wraps over 0..7 and page over 0..3, each on its own, so from 0 and 0 the page
			// stays at cursor mod 4; cursor 7 and page 3 both wrap to 0. Setting frame to 1
			// restarts the photo slide, which procMainMenu counts to 4 and then ends at 0.
			if(++g_nMainCursor.cursor>7) g_nMainCursor.cursor=0;
			if(++g_nMainCursor.page>3) g_nMainCursor.page=0;
			g_nMainCursor.frame=1;
			break;
		case -1:
			// Reverse of -2: cursor 0 wraps to 7 and page 0 wraps to 3.
			if(--g_nMainCursor.cursor<0) g_nMainCursor.cursor=7;
			if(--g_nMainCursor.page<0) g_nMainCursor.page=3;
			g_nMainCursor.frame=1;
			break;
		}
	}
	/**
	 * Touches count only while the photo slide is idle (frame 0 or less), so a slide cannot be
	 * interrupted. Boxes are fixed coordinates shifted by Mainmenu_h. With Mainmenu_h 100 the -1
	 * arrow spans x 199..240, y 195..225, and the confirm area spans x 123..240, y 238..284.
	 */
	void TouchPressMainMenu(int x,int y)
	{
		if (g_nMainCursor.frame<= 0) {
		if(Util.szPtInRect(x, y, 199, Mainmenu_h+95 , 240, Mainmenu_h+125))
			KeyPressMainMenu(-1);
		else if(Util.szPtInRect(x, y, 140, Mainmenu_h+197, 181, Mainmenu_h+227))
			KeyPressMainMenu(-2);
		else if(Util.szPtInRect(x, y, 123, Mainmenu_h+138, 240, Mainmenu_h+184))
			KeyPressMainMenu(-5);
		else if(Util.szPtInRect(x, y, 0, Mainmenu_h+281, 107, Mainmenu_h+315))
			KeyPressMainMenu(35);
	}
}
    /**
     * Draws the return-to-menu confirmation. The box is centred on x g_hw and y g_hh / 2, with the
     * question 30 pixels above that centre. The two buttons sit 3 pixels either side of g_hw and
     * 40 pixels below the centre. The three images come from popup 4's -7 branch, and
     * KeyPressBackMenu drops them again.
     */
    void drawBackMenu() {
    	System.out.println("1111111111111111111111111111111111111");
        Util.szDrawImage(pMC.g_imgPopups[0], Util.g_hw - pMC.g_imgPopups[0].getWidth() / 2, Util.g_hh / 2 - pMC.g_imgPopups[0].getHeight() / 2);
        
        Util.szDrawString("是否返回主菜单?", Util.g_hw, (Util.g_hh / 2 - 30), 2);
        Util.szDrawImage(pMC.g_imgButtons[0], Util.g_hw - pMC.g_imgButtons[0].getWidth() - 3, Util.g_hh / 2 - pMC.g_imgButtons[0].getHeight() / 2 + 40);
        Util.szDrawImage(pMC.g_imgButtons[1], Util.g_hw + 3, Util.g_hh / 2 - pMC.g_imgButtons[1].getHeight() / 2 + 40);

    }

    /**
     * Hit boxes repeat drawBackMenu's button positions, sized from button 0 for both. The left
     * button picks cursor 0 and the right picks cursor 1, and each then confirms through
     * KeyPressBackMenu(-5).
     */
    void TouchPressBackMenu(int x, int y) {
        if (Util.szPtInRect(x, y, Util.g_hw - pMC.g_imgButtons[0].getWidth() - 3, Util.g_hh / 2 - pMC.g_imgButtons[0].getHeight() / 2 + 40, Util.g_hw - 3, Util.g_hh / 2 - pMC.g_imgButtons[0].getHeight() / 2 + 40 + pMC.g_imgButtons[0].getHeight())) {
                    {
                    	pMC.cursor=0;
                    	 KeyPressBackMenu(-5);
                    }
        } else if (Util.szPtInRect(x, y, Util.g_hw + 3, Util.g_hh / 2 - pMC.g_imgButtons[0].getHeight() / 2+40, Util.g_hw + 3 + pMC.g_imgButtons[0].getWidth(), Util.g_hh / 2 - pMC.g_imgButtons[0].getHeight() / 2 + 40 +pMC.g_imgButtons[0].getHeight())) {
                    
            {
            	pMC.cursor=1;
            	KeyPressBackMenu(-5);
            	
            } 
          
        }

    }

    /**
     * Both choices close the confirmation and drop its three images, which popup 4 reloads the
     * next time. Only cursor 0 also releases the popup underneath. cursor goes back to 0, so the
     * next confirmation opens on the left button.
     */
    void KeyPressBackMenu(int key) {
        switch (key) {
            case -5:
                if (pMC.cursor == 0) 
                {
                	 pMC.BackMenu = false;
                	 pMC.cursor = 0;
                     pMC.g_imgButtons[0] = null;
                     pMC.g_imgButtons[1] = null;
                     pMC.g_imgPopups[0] = null;
                     pMC.ReleasePopup();
                }
                else
                	{
                	pMC.BackMenu = false;
                	pMC.cursor = 0;
                	pMC.g_imgButtons[0] = null;
                	pMC.g_imgButtons[1] = null;
                	pMC.g_imgPopups[0] = null;
                }
                break;
        }
    }

	/**
	 * Applies a key to the popup in MainCanvas.g_nPopup. Each popup has its own cursor range; most
	 * moves play E02 and most confirms play E04. lastPage matters only for popup 11.
	 */
	void KeyPressPopup(int key) {
		int lastPage = 0;
		switch (MainCanvas.g_nPopup) {
		case 1:
			// drawPopup adds 1 to frame on each draw until it reaches 6, so this popup ignores
			// keys during its first six draws.
			if (g_nPopCursor.frame >= 6) { // 팝업창이 다올라온후 부터 가능

				switch (key) {
				case -7: // 메뉴로 돌아감
					pMC.ReleasePopup();
					_Sound.szPlaySound("B01.mmf", true, 1);
					break;

				case -5:
					// Row 0 starts a new game at event 0. Rows 1 and 2 run the same reset but
					// start at events 44 and 185. They need pMC.g_CashInven.chapter to be at least
					// 1 or at least 2; otherwise message 19 or 20 explains the lock.
					if (g_nPopCursor.cursor == 0) {
						// Transition type 1, level 31, number 1 is also the request for loading
						// the temporary save. The chained assignment gives g_NextChapter and the
						// event number the same value.
						pMC.g_nTransType = 1;
						pMC.g_nScreenTrans = 31;
						pMC.g_nTransNum = 1;

						pMC.g_event.eventNo = (short) (pMC.g_NextChapter = 0);

						// Clears both entries of each of the 250 characters before the progress
						// arrays are reset.
						for (int i = 0; i < 250; i++) {
							pMC.g_Character_Info[i][0].Character_init(-1);
							pMC.g_Character_Info[i][1].Character_init(-1);
						}

						// -1 is written over a count of 250 * 3 FlagList entries, then the loop
						// writes 0 into entries 250 to 749, so only entries 0 to 249 stay -1.
						Util.Memset(pMC.FlagList, -1, 250 * 3);
						Util.Memset(pMC.g_TalkFlag, -1, 250);
						Util.Memset(pMC.g_StopFlag, -1, 250);
						for (int i = 0; i < 500; i++) {
							pMC.FlagList[i + 250] = 0;
						}

						// Progress flags (6 × 5 values) and affection values (5) are zeroed, and
						// item slots (20 × 5) are emptied to -1.
						Util.Memset(pMC.g_Flag, 0, 6 * 5);

						Util.Memset(pMC.g_itemSlot, -1, 20 * 5);

						Util.Memset(pMC.g_LoveValue, 0, 5);

						// Each of the nine push-item counts becomes 5, except index 3, which gets
						// 20.
						for (int i = 0; i < 9; i++)
							pMC.g_PushitemNum[i] = 5;
						pMC.g_PushitemNum[3] = 20;

						// A film count of 99 or more is kept and anything lower becomes 10, so 3
						// rises to 10 and 50 falls to 10.
						if (pMC.g_CashInven.film < 99) {
							pMC.g_CashInven.film = 10;
						}

						pMC.g_nDrawSiyeon = 0;
						_Sound.szPlaySound("E04.mmf", false, 3);
					} else if (g_nPopCursor.cursor == 1) {
						if (pMC.g_CashInven.chapter >= 1) {
							pMC.g_nTransType = 1;
							pMC.g_nScreenTrans = 31;
							pMC.g_nTransNum = 1;

							pMC.g_event.eventNo = (short) (pMC.g_NextChapter = 44);

							for (int i = 0; i < 250; i++) {
								pMC.g_Character_Info[i][0].Character_init(-1);
								pMC.g_Character_Info[i][1].Character_init(-1);
							}

							Util.Memset(pMC.FlagList, -1, 250 * 3);
							Util.Memset(pMC.g_TalkFlag, -1, 250);
							Util.Memset(pMC.g_StopFlag, -1, 250);
							for (int i = 0; i < 500; i++) {
								pMC.FlagList[i + 250] = 0;
							}

							Util.Memset(pMC.g_Flag, 0, 6 * 5);

							Util.Memset(pMC.g_itemSlot, -1, 20 * 5);

							Util.Memset(pMC.g_LoveValue, 0, 5);

							for (int i = 0; i < 9; i++)
								pMC.g_PushitemNum[i] = 5;
							pMC.g_PushitemNum[3] = 20;

							if (pMC.g_CashInven.film < 99) {
								pMC.g_CashInven.film = 10;
							}
							pMC.g_nDrawSiyeon = 0;
							_Sound.szPlaySound("E04.mmf", false, 3);
						} else {
							pMC.SetMessage(19);
						}
					} else if (g_nPopCursor.cursor == 2) {
						if (pMC.g_CashInven.chapter >= 2) {
							pMC.g_nTransType = 1;
							pMC.g_nScreenTrans = 31;
							pMC.g_nTransNum = 1;

							pMC.g_event.eventNo = (short) (pMC.g_NextChapter = 185);

							for (int i = 0; i < 250; i++) {
								pMC.g_Character_Info[i][0].Character_init(-1);
								pMC.g_Character_Info[i][1].Character_init(-1);
							}

							Util.Memset(pMC.FlagList, -1, 250 * 3);
							Util.Memset(pMC.g_TalkFlag, -1, 250);
							Util.Memset(pMC.g_StopFlag, -1, 250);
							for (int i = 0; i < 500; i++) {
								pMC.FlagList[i + 250] = 0;
							}

							Util.Memset(pMC.g_Flag, 0, 6 * 5);

							Util.Memset(pMC.g_itemSlot, -1, 20 * 5);

							Util.Memset(pMC.g_LoveValue, 0, 5);

							for (int i = 0; i < 9; i++)
								pMC.g_PushitemNum[i] = 5;
							pMC.g_PushitemNum[3] = 20;

							if (pMC.g_CashInven.film < 99) {
								pMC.g_CashInven.film = 10;
							}
							pMC.g_nDrawSiyeon = 0;
							_Sound.szPlaySound("E04.mmf", false, 3);
						} else {
							pMC.SetMessage(20);
						}
					}
					break;

				case -2:
					// Three rows, wrapping 2 to 0 and 0 to 2.
					g_nPopCursor.cursor++;
					if (g_nPopCursor.cursor > 2)
						g_nPopCursor.cursor = 0;
					_Sound.szPlaySound("E02.mmf", false, 3);
					break;

				case -1:
					g_nPopCursor.cursor--;
					if (g_nPopCursor.cursor < 0)
						g_nPopCursor.cursor = 2;
					_Sound.szPlaySound("E02.mmf", false, 3);
					break;
				}
			}
			break;

		case 4:
			// Popup 4 takes keys at once, with no slide-in wait.
			switch (key) {
			case -7: // 메뉴로 돌아감
				// Back opens the return-to-menu confirmation instead of closing this popup.
				// BackMenu is raised and its three images are loaded here; drawBackMenu and
				// KeyPressBackMenu then take over.
				pMC.BackMenu = true;
				pMC.cursor = 0;
				pMC.g_imgButtons[0] = Util.szLoadResIMG("button.res", 3);
				pMC.g_imgButtons[1] = Util.szLoadResIMG("button.res", 4);
				pMC.g_imgPopups[0] = Util.szLoadResIMG("popup.res", 1);
				_Sound.szPlaySound("B01.mmf", true, 1);
				break;
			case -5:
				// Row 0 opens popup 12 and row 1 opens popup 13. cursor2, frame and page, which
				// those popups read for their tiles, restart from 0.
				pMC.SetPopup(g_nPopCursor.cursor + 12);

				g_nPopCursor.cursor2 = 0;
				g_nPopCursor.frame = 0;
				g_nPopCursor.page = 0;
				_Sound.szPlaySound("E04.mmf", false, 3);
				break;
			case -2:
			case -1:
				// Two rows, so either direction toggles between them.
				if (g_nPopCursor.cursor == 0)
					g_nPopCursor.cursor = 1;
				else
					g_nPopCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);

				break;
			}
			break;

		case 5: // 옵션 팝업
			System.out.println("111111111111111111111111111111");
			switch (key) {
			// Back saves the options first. From the menu it closes the popup and restarts the
			// looping menu music. In game it returns to system popup 21 and frees the option
			// images that popup 21's options row loaded.
			case -7:
				pMC.saveOption();

				if (MainCanvas.g_nMode == _G.MODE_MENU) {
					pMC.ReleasePopup();
					_Sound.szStopSound();
					_Sound.szPlaySound("B01.mmf", true, 1);
				} else if (MainCanvas.g_nMode == _G.MODE_GAME) {
					MainCanvas.g_nPopup = 21;
					pMC.g_imgPopup[20] = null;
					Util.releaseImageAll(pMC.g_imgConfig);
				}
				break;
			case -4:

				// -4 sets frame to 1 so drawPopup nudges the right arrow for two draws; the -3
				// branch uses -1 for the left arrow.
				g_nPopCursor.frame = 1;

				if (g_nPopCursor.cursor == 0) {
					// Sound has only two states, on (3) and off (0), and either direction flips
					// it; the volume passed on is sound * 20, so 60 or 0.
					if (pMC.g_option.sound == 3) {
						pMC.g_option.sound = 0;
					} else {
						pMC.g_option.sound = 3;
					}

					_Sound.setVolume(pMC.g_option.sound * 20);
				} else if (g_nPopCursor.cursor == 1) {
					// Speed takes the values 50, 70 and 90. -4 lowers it and wraps 50 to 90, while
					// -3 raises it and wraps 90 to 50. drawPopup picks its image with (speed - 50)
					// / 20, giving 0 to 2.
					pMC.g_option.speed -= 20;
					if (pMC.g_option.speed < 50)
						pMC.g_option.speed = 90;
				}

				else if (g_nPopCursor.cursor == 2) {
					// Vibration flips between 0 and 1 in either direction, and turning it on gives
					// a szVibrate(300) pulse as feedback.
					pMC.g_option.vib = (short) ((pMC.g_option.vib + 1) % 2);
					if (pMC.g_option.vib == 1)
						_Sound.szVibrate(300); // 진동
				}

				else if (g_nPopCursor.cursor == 3) {
					// dial_speed has only two values, so both -4 and -3 toggle it between 0 and 1.
					pMC.g_option.dial_speed++;
					if (pMC.g_option.dial_speed > 1)
						pMC.g_option.dial_speed = 0;
				}

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -3:
				g_nPopCursor.frame = -1;

				if (g_nPopCursor.cursor == 0) {
					if (pMC.g_option.sound == 0) {
						pMC.g_option.sound = 3;
					} else {
						pMC.g_option.sound = 0;
					}
					_Sound.setVolume(pMC.g_option.sound * 20);
				} else if (g_nPopCursor.cursor == 1) {
					pMC.g_option.speed += 20;
					if (pMC.g_option.speed > 90)
						pMC.g_option.speed = 50;
				}

				else if (g_nPopCursor.cursor == 2) {
					pMC.g_option.vib = (short) ((pMC.g_option.vib + 1) % 2);
					if (pMC.g_option.vib == 1)
						_Sound.szVibrate(300); // 진동
				}

				else if (g_nPopCursor.cursor == 3) {
					pMC.g_option.dial_speed--;
					if (pMC.g_option.dial_speed < 0)
						pMC.g_option.dial_speed = 1;
				}

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -2:
				// Four option rows, wrapping 3 to 0 and 0 to 3.
				g_nPopCursor.cursor++;
				if (g_nPopCursor.cursor > 3)
					g_nPopCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);

				break;

			case -1:
				g_nPopCursor.cursor--;
				if (g_nPopCursor.cursor < 0)
					g_nPopCursor.cursor = 3;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			}
			break;

		case 6:
			switch (key) {
			// Back mirrors the options popup. From the menu it closes; in game it returns to popup
			// 21 and frees images 24 and 48 and the info set that popup 21 loaded.
			case -7:
				if (MainCanvas.g_nMode == _G.MODE_MENU) {
					pMC.ReleasePopup();
					_Sound.szPlaySound("B01.mmf", true, 1);
				} else if (MainCanvas.g_nMode == _G.MODE_GAME) {
					MainCanvas.g_nPopup = 21;
					pMC.g_imgPopup[24] = null;
					pMC.g_imgPopup[48] = null;
					Util.releaseImageAll(pMC.g_imgInfo);
				}
				break;
			case -5:
				// Confirm opens text popup 11 and loads its title image. Rows below 3 use popup
				// image 36 + cursor and rows 3 and up use 43 + cursor, so 3 gives 46 and 4 gives
				// 47. Popup 11's back key frees the same index, and row 2 also loads etc image 3
				// for its picture.
				MainCanvas.g_nPopup = 11;

				if (g_nPopCursor.cursor < 3)
					pMC.g_imgPopup[36 + g_nPopCursor.cursor] = Util
							.szLoadResIMG("popup.res", 36 + g_nPopCursor.cursor);
				else
					pMC.g_imgPopup[43 + g_nPopCursor.cursor] = Util
							.szLoadResIMG("popup.res", 43 + g_nPopCursor.cursor);
				if (g_nPopCursor.cursor == 2)
					pMC.g_imgEtc[3] = Util.szLoadResIMG("etc.res", 3);

				_Sound.szPlaySound("E04.mmf", false, 3);
				break;

			case -2:
				// Two rows, wrapping both ways.
				g_nPopCursor.cursor++;
				if (g_nPopCursor.cursor > 1)
					g_nPopCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -1:
				g_nPopCursor.cursor--;
				if (g_nPopCursor.cursor < 0)
					g_nPopCursor.cursor = 1;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			}
			break;

		case 7:
			// Three pages on cursor2 that wrap both ways; this popup has no confirm action.
			switch (key) {
			case -7:
				pMC.ReleasePopup();
				_Sound.szPlaySound("B01.mmf", true, 1);
				break;
			case -4:
				g_nPopCursor.cursor2++;
				if (g_nPopCursor.cursor2 > 2)
					g_nPopCursor.cursor2 = 0;
				break;
			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0)
					g_nPopCursor.cursor2 = 2;
				break;
			}
			break;

		// Text popup: cursor still holds the topic chosen in popup 6 and cursor2 is the page. The
		// last page for topics 0 to 4 is 9, 7, 0, 1 and 0, which matches the page counts drawPopup
		// labels.
		case 11:
			// 선택한 항목의 마지막 페이지 번호
			if (g_nPopCursor.cursor == 0)
				lastPage = 9;
			else if (g_nPopCursor.cursor == 1)
				lastPage = 7;
			else if (g_nPopCursor.cursor == 2)
				lastPage = 0;
			else if (g_nPopCursor.cursor == 3)
				lastPage = 1;
			else if (g_nPopCursor.cursor == 4)
				lastPage = 0;
			switch (key) {
			case -7:
				// Back returns to popup 6 on the same topic and frees the title image loaded on
				// entry, using the same 36 / 43 index rule.
				MainCanvas.g_nPopup = 6;
				g_nPopCursor.cursor2 = 0;
				g_nPopCursor.frame = 0;
				if (g_nPopCursor.cursor < 3)
					pMC.g_imgPopup[36 + g_nPopCursor.cursor] = null;
				else
					pMC.g_imgPopup[43 + g_nPopCursor.cursor] = null;
				if (g_nPopCursor.cursor == 2)
					pMC.g_imgEtc[3] = null;
				break;
			case -4:
				g_nPopCursor.cursor2++;
				// cursor2 stays within 0..lastPage; for example, cursor 0 allows pages 0 to 9. The
				// sound plays only when the page actually changes.
				if (g_nPopCursor.cursor2 > lastPage) {
					g_nPopCursor.cursor2 = lastPage;
				} else {
					_Sound.szPlaySound("E02.mmf", false, 3);
				}
				// frame 1 here, and -1 in the -3 branch, nudge the right or left arrow in
				// drawPopup even when the page did not change.
				g_nPopCursor.frame = 1;
				break;

			// Going back clamps at page 0 rather than wrapping, and no sound plays when already on
			// page 0.
			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0) {
					g_nPopCursor.cursor2 = 0;
				} else {
					_Sound.szPlaySound("E02.mmf", false, 3);
				}
				g_nPopCursor.frame = -1;
				break;
			}
			break;

		// Popups 12 and 13 hold three tiles on cursor2 that wrap both ways; back returns to popup
		// 4.
		case 12:
			switch (key) {

			case -7:
				pMC.SetPopup(4);
				break;
			case -4:
				g_nPopCursor.cursor2++;
				if (g_nPopCursor.cursor2 > 2)
					g_nPopCursor.cursor2 = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0)
					g_nPopCursor.cursor2 = 2;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			case -5:
				// The third tile needs a full collection. Each loop counts the leading entries
				// that are not -1. The check passes when at least 22 leading BGM entries and all
				// 36 CG entries are filled. BGM entries 0..21 set with entry 22 at -1 give i = 22
				// and pass; failing shows message 12.
				if (g_nPopCursor.cursor2 == 2) {
					// 모은 BGM과 CG 개수가 모자라면 메시지만 띄움
					int i;
					for (i = 0; i < 24; i++) {
						if (pMC.g_CashInven.bgm[i] == -1)
							break;
					}
					int j;
					for (j = 0; j < 36; j++) {
						if (pMC.g_CashInven.cg[j] == -1)
							break;
					}
					if (i < 22 || j < 36) {
						pMC.SetMessage(12);
						break;
					}
				}
				pMC.g_nTransType = 1;
				// Transition numbers 3, 5 and 7 for tiles 0, 1 and 2.
				pMC.g_nTransNum = g_nPopCursor.cursor2 * 2 + 3;

				pMC.g_nScreenTrans = 31;

				_Sound.szPlaySound("E04.mmf", false, 3);
				break;
			}
			break;

		case 13:
			switch (key) {

			case -7:
				pMC.SetPopup(4);
				break;

			case -4:
				g_nPopCursor.cursor2++;
				if (g_nPopCursor.cursor2 > 2)
					g_nPopCursor.cursor2 = 0;

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0)
					g_nPopCursor.cursor2 = 2;

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -5:
				// A mini game opens only when its minigame entry is above -1; otherwise message 14
				// offers to unlock it. Tiles 0, 1 and 2 map to transition numbers 11, 13 and 15,
				// the same numbers message 25 uses for its paid start.
				if (pMC.g_CashInven.minigame[g_nPopCursor.cursor2] > -1) {
					pMC.g_nTransType = 1;
					pMC.g_nTransNum = g_nPopCursor.cursor2 * 2 + 11;

					pMC.g_nScreenTrans = 31;

					_Sound.szPlaySound("E04.mmf", false, 3);
				} else {
					pMC.SetMessage(14);
				}
				break;
			}
			break;

		case 21:
			// System popup opened during play; its five rows use g_nSystemCursor instead of the
			// shared popup cursor.
			switch (key) {
			// Back closes the popup and restarts the track in _Sound.g_PlaySound, but only while
			// the sound loop flag is still set.
			case -7:
				pMC.ReleasePopup();
				if (_Sound.g_bLoop) {
					_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				}
				break;
			case -5:
				// Row 0 saves into slot 99 and reports it with message 13. Row 1 loads the
				// temporary save when the file exists. Row 2 asks about returning to the menu
				// through message 1. Rows 3 and 4 switch to the options or info popup after
				// loading the images their back keys free.
				if (g_nSystemCursor.cursor == 0) {
					pMC.saveGame(99);
					pMC.SetMessage(13);
				} else if (g_nSystemCursor.cursor == 1) {
					if (FILE.FileExist("Secret2_temp.sav")) {
						pMC.g_nTransType = 1;
						pMC.g_nScreenTrans = 31;
						pMC.g_nTransNum = 1;
						pMC.g_NextChapter = 999;
					}
				} else if (g_nSystemCursor.cursor == 2) {
					pMC.SetMessage(1);
				} else if (g_nSystemCursor.cursor == 3) {
					MainCanvas.g_nPopup = 5;
					pMC.g_imgPopup[20] = Util.szLoadResIMG("popup.res", 20);
					Util.szLoadRes("config.res", pMC.g_imgConfig);
					g_nPopCursor.Cursor_init(0);
				} else if (g_nSystemCursor.cursor == 4) {
					MainCanvas.g_nPopup = 6;
					pMC.g_imgPopup[24] = Util.szLoadResIMG("popup.res", 24);
					pMC.g_imgPopup[48] = Util.szLoadResIMG("popup.res", 48);
					Util.szLoadRes("info.res", pMC.g_imgInfo);
					g_nPopCursor.Cursor_init(0);
				}
				// Rows 0 and 2 open a message, so they skip the confirm sound.
				if (g_nSystemCursor.cursor != 0 && g_nSystemCursor.cursor != 2) {
					_Sound.szPlaySound("E04.mmf", false, 3);
				}
				break;
			case -2:
				// Five rows, wrapping 4 to 0 and 0 to 4.
				g_nSystemCursor.cursor++;
				if (g_nSystemCursor.cursor > 4)
					g_nSystemCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			case -1:
				g_nSystemCursor.cursor--;
				if (g_nSystemCursor.cursor < 0)
					g_nSystemCursor.cursor = 4;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			}
			break;

		} // end switch

	}

	/**
	 * Applies a key to the message in MainCanvas.g_nMessage. Message 1 and the group 10, 14, 16,
	 * 25 and 29 are yes/no boxes, and 51 is a three-way choice. The long list of other ids are
	 * notices that either -5 or -7 dismisses.
	 */
	void KeyPressMessage(int keycode) {
		switch (MainCanvas.g_nMessage)
		{
		case 1:
			if (keycode == -5) {
				// Yes on message 1 fades out with transition number 9, the number the credits also
				// use when they end; 0x1f is 31, the level other transitions use. No clears the
				// message.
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
				// Some notices restore music before closing. Message 13 does so only with no play
				// popup and no popup open, and 28 and 37 always do, all only while the loop flag
				// is set. Message 48 restarts the current track without that check.
				if ((MainCanvas.g_nMessage == 13 && pMC.g_nPlayPopup == 0 && MainCanvas.g_nPopup == 0)
						|| MainCanvas.g_nMessage == 28 || MainCanvas.g_nMessage == 37)
				{
					if (_Sound.g_bLoop)
						_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				}

				// Messages 49 and 50 also close what lies beneath: in menu mode through the
				// current popup's own back key, otherwise with SetPopup(0).
				if (MainCanvas.g_nMessage == 49 || MainCanvas.g_nMessage == 50) {
					if (MainCanvas.g_nMode == _G.MODE_MENU)
						KeyPressPopup(-7);
					else
						pMC.SetPopup(0);
				}

				if (MainCanvas.g_nMessage == 48)
				{
					_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				}

				// Message 24 leaves for the main menu by requesting menu mode, instead of clearing
				// the message.
				if (MainCanvas.g_nMessage == 24) {
					MainCanvas.g_nNextMode = _G.MODE_MENU;
					g_nMenuMode = _G.MENU_MAIN;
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
				
				
				// Only yes on -5 runs the message's action; no on -5 falls to the else branch
				// further down.
				if (g_bYesNo == true) {
					// Unlocking a mini game costs 500 gold, taken and saved at once. The tile in
					// g_nPopCursor.cursor2 is marked 1, which popup 13 treats as unlocked. Success
					// swaps straight to message 26 without SetMessage; too little gold opens
					// message 15.
					if (MainCanvas.g_nMessage == 14) {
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
						// For message 16 only the case of less than 200 gold is handled here, by
						// opening message 17.
						if (pMC.g_CashInven.gold < 200)
						{
							pMC.SetMessage(17);
							Util.releaseImageAll(pMC.g_imgUi);
						}
					}
					else if (MainCanvas.g_nMessage == 25) {
						// Starting a mini game costs 100 gold, saved along with slot 98. cursor *
						// 2 + 11 on pMC.g_nPlayCursor gives transition number 11, 13 or 15, and
						// g_bLoad is raised with it. Too little gold swaps to message 27 directly.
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
						// Deletes the save file named from the selected slot, so slot 4 gives
						// Secret2_4.sav. The three preview slots around it are then reloaded.
						String buf = "Secret2_" + pMC.g_nPlayCursor2.cursor + ".sav";
						FILE.RemoveFile(buf);
						_Sound.szPlaySound("E10.mmf", false, 3);

						// The previous and next slots wrap between 0 and the last entry, 19 when
						// album is 1 and 9 otherwise; with album 1 and cursor 0 the slots become
						// 19, 0, 1.
						if (pMC.g_nPlayCursor2.cursor == 0) {
							if (pMC.g_CashInven.album == 1)
								pMC.LoadSaveInfo(19, 0);
							else
								pMC.LoadSaveInfo(9, 0);
						}
						else
							pMC.LoadSaveInfo(pMC.g_nPlayCursor2.cursor-1, 0);
						// The middle preview always reloads the selected slot, and the next slot
						// wraps from the last entry back to 0.
						pMC.LoadSaveInfo(pMC.g_nPlayCursor2.cursor, 1);
						if (pMC.g_nPlayCursor2.cursor == (pMC.g_CashInven.album == 1 ? 19 : 9))
							pMC.LoadSaveInfo(0, 2);
						else
							pMC.LoadSaveInfo(pMC.g_nPlayCursor2.cursor+1, 2);
						pMC.g_nPlayCursor2.page = 0;
						pMC.SetMessage(0);
					}
				}
				else
				{
					// No closes the box; messages 14 and 16 also free the UI images loaded for
					// them.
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
		// Message 51 moves g_nSystemCursor over three choices, wrapping both ways.
		case 51:
			if (keycode == -3) {
				g_nSystemCursor.cursor--;
				if (g_nSystemCursor.cursor < 0)
					g_nSystemCursor.cursor = 2;
			} else if (keycode == -4) {
				g_nSystemCursor.cursor++;
				if (g_nSystemCursor.cursor > 2)
					g_nSystemCursor.cursor = 0;
			} else if (keycode == -5) {
				// Confirm closes the message first. Choices 0 and 2 then open popup 20 with frame
				// 1, and choice 2 also stores option temp as 0 and saves the options. Choice 1
				// only closes.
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
	 * Turns a touch on the current popup into a key. Every popup shares the close button at x g_hw
	 * - button_w / 2, y size_y + h - button_h - 10, where drawButton draws it, and that button
	 * sends -7. On list rows, tapping an unselected row moves the cursor and plays E02, and
	 * tapping the selected row sends -5.
	 */
	void TouchPressPopup(int x, int y) {
		// w, h and size_y come from background image 0, matching drawPopup's vertical centring.
		int w = pMC.g_imgPopup[0].getWidth();
		int h = pMC.g_imgPopup[0].getHeight();
		int size_y = (Util.g_hh - pMC.g_imgPopup[0].getHeight()) / 2;
		if (MainCanvas.g_nPopup == 1) {
			// Rows use image 58's size, stacked from size_y + 70 as in drawPopup's settled layout.
			// The break ends the loop at the first row hit.
			int size_xs = (Util.g_tw-pMC.g_imgPopup[58].getWidth())/2;
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				int count = 3;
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
			// Row rectangles repeat drawPopup case 4: the top row starts one row height above g_hh
			// / 2, and each next row sits image 4's height plus 10 lower.
			int m_hT = Util.g_hh/2-pMC.g_imgPopup[4].getHeight();
			int m_wT = (Util.g_tw-pMC.g_imgPopup[4].getWidth())/2;
			
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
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
			// hT and wT mirror the y 65 and x 26 offsets drawPopup uses for the options. Only the
			// selected row reacts to its arrows: a tap near the left arrow sends -3 and near the
			// right one sends -4, each box padded a few pixels around image 34. Tapping another
			// row only selects it.
			int hT = 65;
			int wT = 26;
			{
				if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
					KeyPressPopup(-7);
				else {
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
			// Each row box is a fifth of info image 0's height. Rows are spaced by that height
			// plus a gap of 20 from g_hh / 3, the same spacing drawPopup uses for the label
			// strips.
			int gap = 20;
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				int count = 2;
				for (int i = 0; i < count; i++) {
					int tx = Util.g_hw - pMC.g_imgInfo[0].getWidth()/2;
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
			// The arrows sit at m_hT + margin + Bsize + offset - 3, which equals page_h - 3 in
			// drawPopup case 7 (size_y + 17 + title height + 20 + 160 + 10). The left box reaches
			// about one arrow width either side of g_hw - 26.
			int interval = 17;
			int margin = 20;
			int Bsize = 160;
			int offset = 10;
			int m_hT = size_y+interval+pMC.g_imgPopup[31].getHeight();
			

			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				if (Util.szPtInRect(x, y, Util.g_hw-26-pMC.g_imgPopup[48].getWidth(), m_hT+margin+Bsize+offset-3, Util.g_hw -26+ pMC.g_imgPopup[48].getWidth()+5, m_hT+margin+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-3);
				else if (Util.szPtInRect(x, y, Util.g_hw+26, m_hT+margin+Bsize+offset-3, Util.g_hw + 26+ pMC.g_imgPopup[48].getWidth()+5, m_hT+margin+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-4);
			}
		}
		else if (MainCanvas.g_nPopup == 11) {
			// Same arrow row as popup 7, measured from title image 36 + cursor. The boxes start at
			// g_hw - 39 and g_hw + 26, the arrow spots drawPopup computes for a six-character
			// label such as 1 / 10 (6 * 26 / 4 = 39, 6 * 26 / 6 = 26).
			int interval = 17;
			int margin = 20;
			int Bsize = 160;
			int offset = 10;
			int m_hT = size_y+interval+pMC.g_imgPopup[g_nPopCursor.cursor+36].getHeight();
			

			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				if (Util.szPtInRect(x, y, Util.g_hw-39, m_hT+margin+Bsize+offset-3, Util.g_hw-39+ pMC.g_imgPopup[48].getWidth()+5, m_hT+margin+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-3);
				else if (Util.szPtInRect(x, y, Util.g_hw+26, m_hT+margin+Bsize+offset-3, Util.g_hw+26+ pMC.g_imgPopup[48].getWidth()+5, m_hT+margin+Bsize+offset-3 + pMC.g_imgPopup[48].getHeight()+5))
					KeyPressPopup(-4);
			}
		}
		else if (MainCanvas.g_nPopup == 12 || MainCanvas.g_nPopup == 13)
		{
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
				// The three tiles follow drawPopup's selected-tile layout, starting at g_hw / 2
				// and stepping image 9's width plus 10, with the hit box shifted by the icon
				// offset. Selection here is cursor2, the field popups 12 and 13 read.
				int size_x1 = Util.g_hw;
				int size_y1 = Util.g_hh/2;
				int count = 3;
				for (int i = 0; i < count; i++) {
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
			// Five rows, each a fifth of image 53's height plus 1, starting 45 below py. Selection
			// uses g_nSystemCursor, as KeyPressPopup case 21 does.
			int px = Util.g_hw, py = size_y+20;
			if (Util.szPtInRect(x, y, Util.g_hw - button_w/2, size_y + h - button_h - 10, Util.g_hw - button_w/2 + button_w, size_y + h - button_h - 10 + button_h))
				KeyPressPopup(-7);
			else {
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

	/**
	 * Turns a tap on the current message into a key. Button rectangles come from popup image 1 the
	 * same way drawMessage and drawButton place the buttons, with their bottom edge 15 pixels
	 * above the box's lower edge.
	 */
	void TouchPressMessage(int x, int y) {
		int point = -1;
		switch (MainCanvas.g_nMessage) {
		case 1:
		case 10:
		case 14:
		case 16:
		case 25:
		case 29:
			// Yes/no boxes: the left button sets g_bYesNo to true and the right to false, and both
			// then confirm with -5, so a single tap answers.
			if (Util.szPtInRect(x, y, Util.g_hw - button_w - 10, (Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2
					+ pMC.g_imgPopup[1].getHeight() - button_h - 15, Util.g_hw - button_w - 10 + button_w,
					(Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15
							+ button_h)) {
				// 예 선택
				g_bYesNo = true;
				KeyPressMessage(-5);
			} else if (Util.szPtInRect(x, y, Util.g_hw + (button_w / 2) - 10,
					(Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15,
					Util.g_hw + (button_w / 2) - 15 + button_w, (Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2
							+ pMC.g_imgPopup[1].getHeight() - button_h - 15 + button_h)) {
				// 아니요 선택
				g_bYesNo = false;
				KeyPressMessage(-5);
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
		case 17:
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
			// Notices have one centred button, which sends -7; KeyPressMessage treats that the
			// same as -5.
			if (Util.szPtInRect(x, y, Util.g_hw - (button_w / 2), (Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2
					+ pMC.g_imgPopup[1].getHeight() - button_h - 15, Util.g_hw - (button_w / 2) + button_w,
					(Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15
							+ button_h))
				// 확인 선택
				KeyPressMessage(-7);
			break;
		case 51:
			if (Util.szPtInRect(x, y, Util.g_hw - (button_w / 2), (Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2
					+ pMC.g_imgPopup[1].getHeight() - button_h - 15, Util.g_hw - (button_w / 2) + button_w,
					(Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15
							+ button_h))
				// 확인 선택
				KeyPressMessage(-7);

			// Message 51 also has three choice rectangles in fixed screen coordinates. A first tap
			// on a choice selects it and a second tap on the same choice confirms with -5. The
			// close button is tested first, so a tap there clears the message before the choice
			// checks run.
			if (Util.szPtInRect(x, y, 35, 183, 67, 209))
				point = 0;
			else if (Util.szPtInRect(x, y, 77, 183, 113, 209))
				point = 1;
			else if (Util.szPtInRect(x, y, 124, 183, 202, 209))
				point = 2;
			if (point > -1) {
				if (g_nSystemCursor.cursor == point)
					KeyPressMessage(-5);
				else
					g_nSystemCursor.cursor = point;
			}
			break;

		default:
			break;
		}
	}

	// 메인메뉴키 레지스터
	void KeypressRegist(int keycode) {
		// Keys for a screen driven by g_nMainCursor. On cursor 0, left or right flips cursor2
		// between 0 and 1, and -5 with cursor2 not 0 moves on to the title. Cursor 1 needs a -5 to
		// set frame 1 before left and right flip cursor2. Cursor 9 goes to the title on any key.
		if (g_nMainCursor.cursor == 0) { // 첫 시작메뉴

			if (keycode == -3 || keycode == -4) { // 옵션 전환
				if (g_nMainCursor.cursor2 == 0)
					g_nMainCursor.cursor2 = 1;
				else
					g_nMainCursor.cursor2 = 0;

			} else if (keycode == -5) { // 게임 스타트
				if (g_nMainCursor.cursor2 != 0) {
					MainCanvas.g_nNextMode = _G.MODE_MENU;
					g_nMenuMode = _G.MENU_TITLE;
				}
			}

		} else if (g_nMainCursor.cursor == 1) { // 옵션메뉴

			if (g_nMainCursor.frame == 0 && keycode == -5) { // 셋팅
				g_nMainCursor.frame = 1;

			} else if (g_nMainCursor.frame == 1) {
				if (keycode == -3 || keycode == -4) { // 좌우

					if (g_nMainCursor.cursor2 == 0)
						g_nMainCursor.cursor2 = 1;
					else
						g_nMainCursor.cursor2 = 0;
				}
			}

		} else if (g_nMainCursor.cursor == 9) {
			MainCanvas.g_nNextMode = _G.MODE_MENU;
			g_nMenuMode = _G.MENU_TITLE;
		}
	}

	// 메인메뉴 처리--------------------------------------------------------------------------------------
	void procMainMenu() {
		// Per-tick main-menu update. The photo slide counts frame up from 1 and returns it to 0
		// after 4, unless the title skip flag is still raised; drawMainmenu shows slide frames 1
		// to 4 and the idle layout at 0.
		if (g_nMainCursor.frame > 0) {
			if (!pMC.g_bSkip) {
				g_nMainCursor.frame++;
				if (g_nMainCursor.frame > 4)
					g_nMainCursor.frame = 0;
			}
		}
		// Only the 25 particles the main menu draws are moved. sum moves with x, so the sway keeps
		// its offset while the anchor drifts.
		for (int i = 0; i < 25; i++) {
			g_Particle[i].x -= g_Particle[i].speed_x;
			g_Particle[i].sum -= g_Particle[i].speed_x;
			g_Particle[i].y += g_Particle[i].add_y;
			// A particle respawns once both its anchor and drawn column are at or left of -10, or
			// once it falls to y 100. The new one starts at y szRandMax(30) - 30 and sways by
			// add_x per tick over range = add_x * (2 + szRandMax(7)). sum restarts at x, and an
			// add_x of 0 gives range 0 and no sway.
			if ((g_Particle[i].x <= -10 && g_Particle[i].sum <= 0) || g_Particle[i].y >= 100) {
				g_Particle[i].x = (short) (Util.szRandMax(240) + 10);
				g_Particle[i].y = (short) (Util.szRandMax(30) - 30);
				g_Particle[i].dir = (short) Util.szRandMax(2);
				g_Particle[i].add_x = (short) Util.szRandMax(3);
				g_Particle[i].add_y = (short) (Util.szRandMax(3) + 1);
				g_Particle[i].range = (short) (g_Particle[i].add_x * (Util.szRandMax(7) + 2));
				g_Particle[i].sum = g_Particle[i].x;
			} else {
				if (g_Particle[i].dir == 0) { // [ 0 = 우 | 1 = 좌 ]
					// Example: x 100, add_x 2, range 8. sum climbs 102, 104 and on to 108, turns
					// left, and turns back once it comes down to 92.
					g_Particle[i].sum += g_Particle[i].add_x;
					if ((g_Particle[i].x + g_Particle[i].range) <= g_Particle[i].sum)
						g_Particle[i].dir = 1;
				} else if (g_Particle[i].dir == 1) {
					g_Particle[i].sum -= g_Particle[i].add_x;
					if ((g_Particle[i].x - g_Particle[i].range) >= g_Particle[i].sum)
						g_Particle[i].dir = 0;
				}
			}
		}
	}

	// 파티클 그린다---------------------------------------------------------------------------------------
	void drawParticle(int num) {
		// Draws the first num particles at (sum, y) using the image at their img index, from the
		// main-menu or title set chosen by g_nMenuMode.
		for (int i = 0; i < num; i++) {
			if (g_nMenuMode == _G.MENU_MAIN) // 메인메뉴
				Util.szDrawImage(pMC.g_imgMainMenu[g_Particle[i].img], g_Particle[i].sum, g_Particle[i].y);
			else if (g_nMenuMode == _G.MENU_TITLE) // 타이틀
				Util.DrawImageN(pMC.g_imgTitle[g_Particle[i].img], g_Particle[i].sum, g_Particle[i].y);
		}
	}

	// 타이틀 페이드아웃.
	void drawTitleFade() {
		// Draws the white overlay at level g_nScreenTrans, then steps the fade. Type 1 raises the
		// level by 2 per call; from the title's start of 2 it passes 30 after 15 calls. The main
		// menu is then requested and type 2 lowers the level by 2 per call until it drops below 2.
		Util.szDrawTransWhite(pMC.g_nScreenTrans);

		if (pMC.g_nTransType == 1) {
			pMC.g_nScreenTrans += 2;
			if (pMC.g_nScreenTrans > 30) {
				pMC.g_nTransType = 2;
				MainCanvas.g_nNextMode = _G.MODE_MENU;
				g_nNextMenuMode = _G.MENU_MAIN;
				// The main cursor restarts with frame 1 and page 5. No photo has index 5, so
				// drawMainmenu draws all four at rest during the fade back; page 0 returns when
				// the fade ends.
				g_nMainCursor.Cursor_init(0);
				g_nMainCursor.frame = 1;
				g_nMainCursor.page = 5;
			}
		} else if (pMC.g_nTransType == 2) {
			pMC.g_nScreenTrans -= 2;
			if (pMC.g_nScreenTrans < 2) {
				g_nMainCursor.page = 0;
				pMC.g_nTransType = 0;
				// Clearing g_bSkip lets procMainMenu advance the photo frame again.
				pMC.g_bSkip = false;
			}
		}
	}

	// 주의사항 화면---------------------------------------------------------------------------
	void drawNotice() {
		// Black notice screen with two pages chosen by pMC.g_nPlayCursor.frame, 0 or 1; any other
		// value leaves only the prompt at the bottom. Lines drawn twice one pixel apart look
		// thicker.
		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
		Util.szSetFontColor(255, 255, 255);

		if (pMC.g_nPlayCursor.frame == 0) {
			Util.szDrawString("게임 이용시 별도의", Util.g_hw, 60, 2);
			Util.szDrawString("비용이 발생하지 않는", Util.g_hw, 80, 2);
			Util.szDrawString("단독형 게임입니다.", Util.g_hw, 100, 2);
			Util.szDrawString("단, 랭킹등록, 인증시", Util.g_hw, 120, 2);
			Util.szDrawString("통화료가 발생하며,", Util.g_hw, 140, 2);
			Util.szDrawString("유료아이템 구매시", Util.g_hw, 160, 2);
			Util.szDrawString("정보이용료와 통화료가", Util.g_hw, 180, 2);
			Util.szDrawString("발생합니다.", Util.g_hw, 200, 2);
		} else if (pMC.g_nPlayCursor.frame == 1) {
			Util.szSetFontColor(255, 0, 0);
			Util.szDrawString("- 안 나 -", Util.g_hw, 60, 2);
			Util.szDrawString("- 안 나 -", Util.g_hw + 1, 60, 2);
			Util.szFillRect(Util.g_hw + 13, 60, 2, 10, 0xF800);
			Util.szDrawString("02-0000-0000", Util.g_hw, 140, 2);
			Util.szDrawString("02-0000-0000", Util.g_hw + 1, 140, 2);

			Util.szSetFontColor(255, 255, 255);
			Util.szDrawString("문제 발생 시 아래 연락처", Util.g_hw, 80, 2);
			Util.szDrawString("로 연락하시면 빠른 해결이", Util.g_hw, 100, 2);
			Util.szDrawString("가능합니다.", Util.g_hw, 120, 2);
			Util.szDrawString("휴대폰의 S/W 버전을", Util.g_hw, 160, 2);
			Util.szDrawString("최신버전으로 유지하셔야", Util.g_hw, 180, 2);
			Util.szDrawString("원활한 게임진행을", Util.g_hw, 200, 2);
			Util.szDrawString("하실 수 있습니다.", Util.g_hw, 220, 2);
		}
		Util.szSetFontColor(255, 0, 0);
		Util.szDrawString("请触摸画面", Util.g_hw, 240, 2); // 請觸摸畫面
	}

	// 로고 화면---------------------------------------------------------------------------------
	void drawLogo() {
		// Logo splash timed by pMC.g_drawTick on a white fill; the logo sound starts on tick 0
		// only.
		int size_y = 0;
		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0xFFFF);

		if (pMC.g_drawTick == 0)
			_Sound.szPlaySound("logo.mmf", false, 1);

		// Ticks 5 to 13 step the animation through 68-pixel frames at source x 0 to 544 ((13 - 5)
		// * 68), and ticks 14 to 23 hold that last frame. From tick 24 nothing is drawn over the
		// fill.
		if (pMC.g_drawTick > 4 && pMC.g_drawTick < 24) {
			if (pMC.g_drawTick < 14) // 애니메이션 프레임 진행
				Util.BitBltN(pMC.g_imgLogo[1], 44 + 88, 120, (pMC.g_drawTick - 5) * 68, 0, 88 - 20, 72);
			else
				// 마지막 프레임 유지
				Util.BitBltN(pMC.g_imgLogo[1], 44 + 88, 120, 544, 0, 88 - 20, 72);
		}

		// For ticks 0 to 3 the logo rises by revealing a taller strip each tick. At tick 3 the
		// strip is 12 pixels tall, taken from source y 5 and drawn at y 152. From tick 4 to 23 the
		// full logo sits at y 147.
		if (pMC.g_drawTick < 4) // 로고가 아래에서 올라옴
			Util.BitBltN(pMC.g_imgLogo[0], 44, 154 - (pMC.g_drawTick * 4) - size_y + 10, 0, 17 - (pMC.g_drawTick * 4),
					134, pMC.g_drawTick * 4);
		else if (pMC.g_drawTick < 24)
			Util.DrawImageN(pMC.g_imgLogo[0], 44, 147);
	}

	// 타이틀---------------------------------------------------------------------------------------------------------
	void drawTitle() {
		// Draws one title tick and advances its counters. pMC.g_aniFrame runs 0 to 16, and half of
		// it picks the overlays: halves 1 and 5 draw image 3, halves 3 and 7 draw image 2, and
		// half 5 also draws image 1. Frames 10 and 11 therefore show images 3 and 1 together.
		Util.szDrawImage(pMC.g_imgTitle[0], 0, 0);
		if ((pMC.g_aniFrame / 2) == 1 || (pMC.g_aniFrame / 2) == 5)
			Util.szDrawImage(pMC.g_imgTitle[3], 0, 87);
		if ((pMC.g_aniFrame / 2) == 3 || (pMC.g_aniFrame / 2) == 7)
			Util.szDrawImage(pMC.g_imgTitle[2], 0, 87);
		if ((pMC.g_aniFrame / 2) == 5)
			Util.szDrawImage(pMC.g_imgTitle[1], 0, 87);
		pMC.g_aniFrame++; // 대기 프레임 처리
		if (pMC.g_aniFrame > 16)
			pMC.g_aniFrame = 0;

		// 파티클 처리-------------------------------------------------------------------
		for (int i = 0; i < 50; i++) {
			g_Particle[i].x += g_Particle[i].speed_x;
			g_Particle[i].sum += g_Particle[i].speed_x;
			g_Particle[i].y += g_Particle[i].add_y;
			if ((g_Particle[i].x <= -10 && g_Particle[i].sum <= 0) || g_Particle[i].y >= 320) {
				g_Particle[i].x = (short) (Util.szRandMax(240) - 30);
				g_Particle[i].y = (short) (Util.szRandMax(30) - 30);
				g_Particle[i].dir = (short) Util.szRandMax(2);
				g_Particle[i].add_x = (short) Util.szRandMax(3);
				g_Particle[i].add_y = (short) (Util.szRandMax(3) + 1);
				g_Particle[i].range = (short) (g_Particle[i].add_x * (Util.szRandMax(7) + 2));
				g_Particle[i].sum = g_Particle[i].x;
			} else {
				if (g_Particle[i].dir == 0) { // [ 0 = 우 | 1 = 좌 ]
					g_Particle[i].sum += g_Particle[i].add_x;
					if ((g_Particle[i].x + g_Particle[i].range) <= g_Particle[i].sum)
						g_Particle[i].dir = 1;
				} else if (g_Particle[i].dir == 1) {
					g_Particle[i].sum -= g_Particle[i].add_x;
					if ((g_Particle[i].x - g_Particle[i].range) >= g_Particle[i].sum)
						g_Particle[i].dir = 0;
				}
			}
		}
		drawParticle(50);

		// g_nMainCursor.frame counts title ticks. Image 10 appears after 27, image 9 after 29 and
		// the sparkle after 30, just before Menu_KeyPress starts accepting a key at 31.
		if (g_nMainCursor.frame > 27)
			Util.DrawImageN(pMC.g_imgTitle[10], 0, 207 + 8);

		if (g_nMainCursor.frame > 29)
			Util.DrawImageN(pMC.g_imgTitle[9], (Util.g_hw - pMC.g_imgTitle[9].getWidth() / 2),
					Util.g_hh - pMC.g_imgTitle[9].getHeight() - 5);

		if (g_nMainCursor.frame > 30) { // 반짝임 애니메이션.
			// A count of 0..1 shows image 13, 2..3 image 14, 4..5 image 15 and 6 nothing, then
			// count wraps to 0, giving a seven-tick cycle.
			if (count < 2)
				Util.DrawImageN(pMC.g_imgTitle[13], (Util.g_hw - pMC.g_imgTitle[13].getWidth() / 2),
						Util.g_hh - pMC.g_imgTitle[13].getHeight() - 5);
			else if (count < 4)
				Util.DrawImageN(pMC.g_imgTitle[14], (Util.g_hw - pMC.g_imgTitle[14].getWidth() / 2),
						Util.g_hh - pMC.g_imgTitle[14].getHeight() - 5);
			else if (count < 6)
				Util.DrawImageN(pMC.g_imgTitle[15], (Util.g_hw - pMC.g_imgTitle[15].getWidth() / 2),
						Util.g_hh - pMC.g_imgTitle[15].getHeight() - 5);
			count++;
			if (count > 6)
				count = 0;
		}
		// Past 33 the frame returns to 31, so it stays within 31..33 and the images and key gate
		// above stay active.
		g_nMainCursor.frame++;
		if (g_nMainCursor.frame > 33)
			g_nMainCursor.frame = 31;
	}

	// 메인메뉴 그린다---------------------------------------------------------------------------------------
	void drawMainmenu() {
		// Draws the main menu: the background, the first 25 particles, header and footer images,
		// then the four photos and, while idle, the character and entry label.
		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0xFFFB);

		drawParticle(25);
		Util.szDrawImage(pMC.g_imgMainMenu[0], 2, 2);
		Util.szDrawImage(pMC.g_imgMainMenu[1], 0, Util.g_hh - pMC.g_imgMainMenu[1].getHeight());

		int i, bob_y;
		for (i = 0; i < 4; i++) { // 메뉴조립

			// While frame is 1 to 4, the photo on the current page uses slide image 9 + page * 5 +
			// frame at position [page][frame]; page 2 frame 3 draws image 22. At frame 0 that
			// photo is not drawn. The other photos draw their resting image 9 + page * 5 from
			// column 0.
			if (g_nMainCursor.page == i) {
				if (g_nMainCursor.frame > 0)
					Util.szDrawImage(pMC.g_imgMainMenu[9 + i * 5 + g_nMainCursor.frame],
							g_MainPhoto_x[i][g_nMainCursor.frame],
							g_MainPhoto_y[i][g_nMainCursor.frame] + Mainmenu_h);
			} else
				Util.szDrawImage(pMC.g_imgMainMenu[9 + i * 5], g_MainPhoto_x[i][0],
						g_MainPhoto_y[i][0] + Mainmenu_h);
		}

		// Idle only: pMC.g_aniFrame cycles 0 to 3, and bob_y is 0 for the first two values and 2
		// for the last two, which makes the bob.
		if (g_nMainCursor.frame == 0) {
			pMC.g_aniFrame++;
			if (pMC.g_aniFrame > 3)
				pMC.g_aniFrame = 0;

			if (pMC.g_aniFrame < 2)
				bob_y = 0;
			else
				bob_y = 2;
			Util.szDrawImageAlpha(pMC.g_imgMainMenu[3], 112, Mainmenu_h + 186, 17); // 그림자
			Util.szDrawImage(pMC.g_imgMainMenu[2], 110, Mainmenu_h + 85);

			// The entry label is row cursor of image 34, 94 × 21 pixels, so cursor 3 copies from
			// source y 63.
			int a_w = 94, a_h = 21, a_x = 138, a_y = Mainmenu_h + 152, a_plus = a_h * g_nMainCursor.cursor,
					a_p = 104 - bob_y + Mainmenu_h;
			Util.BitBltN(pMC.g_imgMainMenu[34], a_x, a_y, 0, a_plus, a_w, a_h); // 오른쪽 게임시작키

			Util.szDrawImageEx(212, a_p, pMC.g_imgMainMenu[35], 2, 0, 0, 0);// 음표
			Util.szDrawImage(pMC.g_imgMainMenu[35], 151, 201 + bob_y + Mainmenu_h);
		}
		Util.szSetFontColor(0, 0, 0);
	}

	void drawPopup(){
		// Draws the current popup over a dim fill of the top area with alpha 0x11. size_x and
		// size_y centre background image 0 within g_tw and g_hh. Most cases add a title image 20
		// pixels below its top, and several advance g_nPopCursor.frame as they draw.
		int size_x=(Util.g_tw - pMC.g_imgPopup[0].getWidth()) / 2;
		int size_y=(Util.g_hh - pMC.g_imgPopup[0].getHeight()) / 2;
		int i = 0;
		int j;

		Util.szFillRectAlpha(0, 0, Util.g_tw, Util.g_hh, 0, 0x11);
		
		//背景
		Util.szDrawImage(pMC.g_imgPopup[0], size_x, size_y);
		switch (pMC.g_nPopup)
		{
		case 1:
			int size_xs = (Util.g_tw - pMC.g_imgPopup[58].getWidth()) / 2;

			Util.DrawImageN(pMC.g_imgPopup[17], Util.g_hw - pMC.g_imgPopup[17].getWidth() / 2, size_y + 20 );
			// Slide-in for the chapter list. For frames 0 to 2 the outer rows enter from the left
			// at x -61, -19 and 23, and the middle row from the right at 147, 105 and 63. Frames 3
			// to 5 show the rows centred while highlight image 61 fades in at alpha 11, 21 and 31.
			// frame stops at 6, which frees KeyPressPopup.
			if (g_nPopCursor.frame < 6) {
				if (g_nPopCursor.frame < 3) {
					Util.szDrawImage(pMC.g_imgPopup[58], 43 - (104 - (g_nPopCursor.frame * 42)), size_y + 70);
					Util.szDrawImage(pMC.g_imgPopup[59], 104 - (g_nPopCursor.frame * 42) + 43, size_y + 70 + (pMC.g_imgPopup[59].getHeight()));
					Util.szDrawImage(pMC.g_imgPopup[60], 43 - (104 - (g_nPopCursor.frame * 42)), size_y + 70 + (pMC.g_imgPopup[60].getHeight() * 2));
				} else {
					Util.szDrawImage(pMC.g_imgPopup[58], size_xs, size_y + 70);
					Util.szDrawImage(pMC.g_imgPopup[59], size_xs,size_y + 70 + pMC.g_imgPopup[59].getHeight());
					Util.szDrawImage(pMC.g_imgPopup[60], size_xs,size_y + 70 + pMC.g_imgPopup[60].getHeight() * 2);
					Util.szDrawImageAlpha(pMC.g_imgPopup[61], size_xs,size_y + 70, (g_nPopCursor.frame - 2) * 10  + 1);
				}
				g_nPopCursor.frame++;
			} else {
				Util.szDrawImage(pMC.g_imgPopup[58], size_xs, size_y + 70);
				Util.szDrawImage(pMC.g_imgPopup[59], size_xs,size_y + 70 + pMC.g_imgPopup[59].getHeight());
				Util.szDrawImage(pMC.g_imgPopup[60], size_xs,size_y + 70 + pMC.g_imgPopup[60].getHeight() * 2);
				// Once the rows settle, highlight image 61 + cursor sits over the selected row.
				Util.szDrawImage(pMC.g_imgPopup[61 + g_nPopCursor.cursor], size_xs,size_y + 70 + pMC.g_imgPopup[59].getHeight() * g_nPopCursor.cursor);
			}				
			break;
			
		case 4:
			Util.DrawImageN(pMC.g_imgPopup[18], Util.g_hw - pMC.g_imgPopup[18].getWidth() / 2, size_y + 20);
			int h1 = Util.g_hh / 2 - pMC.g_imgPopup[4].getHeight();
			int size_x2 = (Util.g_tw - pMC.g_imgPopup[4].getWidth()) / 2;
			int size_x2s = (Util.g_tw - pMC.g_imgPopup[5].getWidth()) / 2;
			for (i = 0; i < 2; i++) {
				// The selected row shows image 4 with overlay 5 + frame / 3. frame cycles 0 to 8,
				// so the overlay steps through images 5, 6 and 7 every three draws; other rows
				// show image 3.
				if (g_nPopCursor.cursor == i) {
					Util.szDrawImage(pMC.g_imgPopup[4], size_x2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * i);
					Util.szDrawImage(pMC.g_imgPopup[g_nPopCursor.frame / 3 + 5], size_x2s, h1 + (pMC.g_imgPopup[4].getHeight() + 10) * i + pMC.g_imgPopup[g_nPopCursor.frame / 3 + 5].getHeight());
					g_nPopCursor.frame++;
					if (g_nPopCursor.frame > 8){
						g_nPopCursor.frame = 0;
					}
				}else{
					Util.szDrawImage(pMC.g_imgPopup[3], size_x2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * i);
				}
			}
			// Both labels come from image 2: its top half for row 0 and its bottom half for row 1.
			Util.szBitBlt((Util.g_tw - pMC.g_imgPopup[2].getWidth()) / 2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * 0 + (pMC.g_imgPopup[4].getHeight() / 2 - pMC.g_imgPopup[2].getHeight() / 4), pMC.g_imgPopup[2], 0, 0, pMC.g_imgPopup[2].getWidth(), pMC.g_imgPopup[2].getHeight() / 2); 
			Util.szBitBlt((Util.g_tw - pMC.g_imgPopup[2].getWidth()) / 2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * 1 + (pMC.g_imgPopup[4].getHeight() / 2 - pMC.g_imgPopup[2].getHeight() / 4), pMC.g_imgPopup[2], 0, pMC.g_imgPopup[2].getHeight() / 2, pMC.g_imgPopup[2].getWidth(), pMC.g_imgPopup[2].getHeight() / 2); 

			break;
			
		case 5: //options
		{
			//popup图片偏移量
  			int x = 26;
  			int y = 65;
			Util.DrawImageN(pMC.g_imgPopup[20], Util.g_hw - pMC.g_imgPopup[20].getWidth() / 2, size_y + 20);
			// Arrow nudge set by KeyPressPopup. Frame 0 draws both arrows at rest. A negative
			// frame shifts the left arrow 2 pixels left and counts -1, -2, then back to 0. A
			// positive frame shifts the right arrow 2 pixels right and counts 1, 2, then 0.
			if (g_nPopCursor.frame == 0 && g_nPopCursor.cursor < 4) { 
				Util.szDrawImage(pMC.g_imgConfig[34], Util.g_hw + x-10, size_y + y + g_nPopCursor.cursor * ( pMC.g_imgConfig[0].getHeight() + 18) + ( pMC.g_imgConfig[0].getHeight() / 2- pMC.g_imgConfig[34].getHeight() / 2));

				Util.szDrawImageEx( Util.g_hw + x+51, size_y + y + g_nPopCursor.cursor * ( pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight() / 2- pMC.g_imgConfig[34].getHeight() / 2), pMC.g_imgConfig[34], 1, 0, 0, 0);
			} else if (g_nPopCursor.frame < 0 && g_nPopCursor.cursor < 4) {    //左
				Util.szDrawImage(pMC.g_imgConfig[34], Util.g_hw + x-12, size_y + y + g_nPopCursor.cursor * ( pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight() / 2- pMC.g_imgConfig[34].getHeight() / 2));

				Util.szDrawImageEx(Util.g_hw + x+51, size_y + y + g_nPopCursor.cursor * ( pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight() / 2- pMC.g_imgConfig[34].getHeight() / 2), pMC.g_imgConfig[34], 1, 0, 0, 0);
				g_nPopCursor.frame--;
				if(g_nPopCursor.frame < -2){
					g_nPopCursor.frame = 0;
				}
			} else if (g_nPopCursor.frame > 0 && g_nPopCursor.cursor < 4) {   //右
				Util.szDrawImage(pMC.g_imgConfig[34], Util.g_hw + x-10, size_y + y + g_nPopCursor.cursor * ( pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight() / 2- pMC.g_imgConfig[34].getHeight() / 2));

				Util.szDrawImageEx(Util.g_hw +x+53, size_y + y + g_nPopCursor.cursor * ( pMC.g_imgConfig[0].getHeight() + 18) + (pMC.g_imgConfig[0].getHeight() / 2- pMC.g_imgConfig[34].getHeight() / 2), pMC.g_imgConfig[34], 1, 0, 0, 0);
				
				g_nPopCursor.frame++;
				if(g_nPopCursor.frame > 2){
					g_nPopCursor.frame = 0;
				}
			}
			//option标题
			for(i=0; i<4;i++){
				// Row titles: the selected row uses image 17 + row and the others image row, with
				// row 2 drawn 3 pixels lower.
				if (g_nPopCursor.cursor == i){
					Util.szDrawImage(pMC.g_imgConfig[i+17], Util.g_hw - pMC.g_imgConfig[17].getWidth() +5, size_y + y + (pMC.g_imgConfig[17].getHeight() + 16) * i);
				} else {
					if (i == 2){
						Util.szDrawImage(pMC.g_imgConfig[i+0], Util.g_hw  - pMC.g_imgConfig[0].getWidth(), size_y + y + (pMC.g_imgConfig[0].getHeight() + 16) * i+3);
					} else {
						Util.szDrawImage(pMC.g_imgConfig[i + 0], Util.g_hw  - pMC.g_imgConfig[0].getWidth(), size_y + y + (pMC.g_imgConfig[0].getHeight() + 16) * i);
					}

				} 
			}

			// Value images: a selected row uses the set from 27 up and an unselected row the set
			// from 10 up. Sound shows 31 or 14 when off and 30 or 13 when on. Speed adds (speed -
			// 50) / 20, so 70 gives 28 or 11. Vibration subtracts vib from 31 or 14, and dial
			// speed adds to 32 or 15.
			if (pMC.g_option.sound == 0) {   //声音选项
				if (g_nPopCursor.cursor == 0) {
					Util.szDrawImage(pMC.g_imgConfig[31], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[17].getHeight() + 15) * 0 );
				} else {
					Util.szDrawImage(pMC.g_imgConfig[14], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[17].getHeight() + 15) * 0 );
				}
			} else {
				if (g_nPopCursor.cursor == 0) {
					Util.szDrawImage(pMC.g_imgConfig[30], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[(pMC.g_option.sound + 21)].getHeight() + 15) * 0);
				} else {
					Util.szDrawImage(pMC.g_imgConfig[13], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[(pMC.g_option.sound + 4)].getHeight() + 15) * 0);
				}
			}
			//游戏速度 speed
			if (g_nPopCursor.cursor == 1) { 
				Util.szDrawImage(pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 27], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 27].getHeight() + 15) * 1);
			} else {
				Util.szDrawImage(pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 10], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 10].getHeight() + 15) * 1);
			}
			if (g_nPopCursor.cursor == 2) {  
				Util.szDrawImage(pMC.g_imgConfig[31- pMC.g_option.vib], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[31 - pMC.g_option.vib].getHeight() + 15) * 2 +2);
			}	else {
				Util.szDrawImage(pMC.g_imgConfig[14- pMC.g_option.vib], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[31 - pMC.g_option.vib].getHeight() + 15) * 2 +2);
			}
			if (g_nPopCursor.cursor == 3) {
				Util.szDrawImage(pMC.g_imgConfig[pMC.g_option.dial_speed+32], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[pMC.g_option.dial_speed + 32].getHeight() + 15) * 3 +2);
			}else {
				Util.szDrawImage(pMC.g_imgConfig[pMC.g_option.dial_speed+15], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[pMC.g_option.dial_speed + 15].getHeight() + 15) * 3 +2);
			}
			break;
		}
			
		case 6:
			
			// Two info rows. The selected label is a 28-pixel strip, 235 wide, of info image 1
			// between two image-15 bars; other labels come from image 0. These are the rows
			// TouchPressPopup tests.
			j = 2;

			Util.DrawImageN(pMC.g_imgPopup[24], Util.g_hw - pMC.g_imgPopup[24].getWidth() / 2, size_y + 20);

			for (i = 0; i < j; i++) {
				if (g_nPopCursor.cursor == i)  
				{
					Util.szDrawImage(pMC.g_imgPopup[15], Util.g_hw - pMC.g_imgPopup[15].getWidth() / 2, Util.g_hh / 3 + (pMC.g_imgInfo[1].getHeight() / 5 +20) * i);
					Util.szDrawImage(pMC.g_imgPopup[15], Util.g_hw - pMC.g_imgPopup[15].getWidth() / 2, Util.g_hh / 3 + (pMC.g_imgInfo[1].getHeight() / 5 +20) * i+ pMC.g_imgInfo[1].getHeight() / 5 +20);
					Util.szBitBlt(Util.g_hw - pMC.g_imgInfo[1].getWidth() / 2, Util.g_hh / 3 + (pMC.g_imgInfo[1].getHeight() / 5 +20) * i + ((pMC.g_imgInfo[1].getHeight() / 5 +20) / 2 - pMC.g_imgInfo[1].getHeight() / 10), pMC.g_imgInfo[1], 0, i * 28, 235, 28);
				}
				else
				{

					Util.szBitBlt(Util.g_hw - pMC.g_imgInfo[0].getWidth() / 2, Util.g_hh / 3 + (pMC.g_imgInfo[0].getHeight() / 5 +20) * i + ((pMC.g_imgInfo[0].getHeight() / 5 +20) / 2 - pMC.g_imgInfo[0].getHeight() / 10), pMC.g_imgInfo[0], 0, i * 28, 235, 28);
				}
			}
			break;

		case 7:
			{
				// About popup with a fixed three pages (i = 3), labelled cursor2 + 1 / 3. The
				// arrows are placed from the label length: 5 characters put them at g_hw - 32 and
				// g_hw + 21. They nudge with frame like the options arrows.
				int str_h = 60, str_w=5;
				int page_h = size_y + 17 + pMC.g_imgPopup[31].getHeight() + 20+160+10; //翻页坐标
				 
				i = 3;
				//翻页
				if (i > 0)
				{
					String buf = "";
					buf =(g_nPopCursor.cursor2+1)+" / "+ i ;
					Util.szDrawString(buf, Util.g_hw, page_h, 2);
					if (g_nPopCursor.frame < 0){
						Util.szDrawImage(pMC.g_imgPopup[48], Util.g_hw - buf.length()*26/4, page_h-3); //左
						Util.szDrawImageEx(Util.g_hw + buf.length()*26/6, page_h-3, pMC.g_imgPopup[48], 1, 0, 0, 0); //右
						
						g_nPopCursor.frame--;
						if(g_nPopCursor.frame < -2){
							g_nPopCursor.frame = 0;
						}
					} else if (g_nPopCursor.frame > 0) {
						Util.szDrawImage(pMC.g_imgPopup[48], Util.g_hw - buf.length()*26/4, page_h-3); //左

						Util.szDrawImageEx(Util.g_hw + buf.length()*26/6, page_h-3, pMC.g_imgPopup[48], 1, 0, 0, 0); //右
						
						g_nPopCursor.frame++;
						if(g_nPopCursor.frame > 2){
							g_nPopCursor.frame = 0;
						}
					}else {  
						Util.szDrawImage(pMC.g_imgPopup[48], Util.g_hw - buf.length()*26/4, page_h-3); //左
						Util.szDrawImageEx(Util.g_hw + buf.length()*26/6, page_h-3, pMC.g_imgPopup[48], 1, 0, 0, 0); //右
					}
				}
				// White text area, 160 × 150, centred on g_hw below the title image at 31 +
				// cursor.
				Util.szFillRect(Util.g_hw - 80, size_y + 20 + pMC.g_imgPopup[g_nPopCursor.cursor + 31].getHeight() + 20, 160, 150, 0xffff);

				//标题
				if (g_nPopCursor.cursor < 2 )
				{
					Util.DrawImageN(pMC.g_imgPopup[31], Util.g_hw - pMC.g_imgPopup[31].getWidth() / 2, size_y + 20);
				}

				Util.szSetFontColor(0, 0, 0);

				if (g_nPopCursor.cursor2 == 0)
				{
					Util.szSetFontColor(0, 0, 255);
					Util.szDrawString("", 56 - size_x , 104 - size_y , 1);
					Util.szSetFontColor(0, 0, 0);
					Util.szDrawString("", 56 - size_x , 117 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 130 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 143 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 156 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 169 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 182 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 195 - size_y , 1);
				} else if (g_nPopCursor.cursor2 == 1) {
					Util.szDrawString("", 56 - size_x , 104 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 117 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 130 - size_y , 1);
					Util.szSetFontColor(0, 0, 255);
					Util.szDrawString("", 56 - size_x , 143 - size_y , 1);
					Util.szSetFontColor(0, 0, 0);
					Util.szDrawString("", 56 - size_x , 156 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 169 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 182 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 195 - size_y , 1);
				} else if (g_nPopCursor.cursor2 == 2) {
					Util.szDrawString("", 56 - size_x , 104 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 117 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 130 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 143 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 156 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 169 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 182 - size_y , 1);
					Util.szDrawString("", 56 - size_x , 195 - size_y , 1);
				}

				//help 关于
				String str[] = new String[15];
				str[0] = "示例工作室为樱之物语";
				str[1] = "游戏的软件著作权人。";
				str[2] = "示例工作室授权示例运";
				str[3] = "营商在中国大陆从事本";
				str[4] = "游戏的商业运营。";
				str[5] = "示例工作室同时负责处";
				str[6] = "理本游戏运营的相关客";
				str[7] = "户服务及技术支持。";
				str[8] = "";
				str[9] = "";
				str[10] = "开发商:";
				str[11] = "示例工作室";
				str[12] = "客服电话:000-00000000";
				str[13] = "-000";
				str[14] = "客服信箱:support@studio.example";
				Util.szSetFontColor(0, 0, 0);
				// The 15 lines in str form three pages of five, one page per cursor2, spaced 26
				// pixels apart from y 104 - size_y + 60.
				if (g_nPopCursor.cursor2 == 0)
				{
					for (int z = 0; z < 5; z++)
					{
						Util.szDrawString(str[z], 56 - size_x + str_w, 104 - size_y + str_h + z * 26 , 1);
					}
				} else if (g_nPopCursor.cursor2 == 1) {
					for (int z = 5; z < 10; z++)
					{
						Util.szDrawString(str[z], 56 - size_x + str_w, 104 - size_y + str_h + (z - 5) * 26, 1);
					}
				}else if (g_nPopCursor.cursor2 == 2) {  
					for (int z = 10; z < 15; z++)
					{
						Util.szDrawString(str[z], 56 - size_x + str_w, 104 - size_y + str_h + (z - 10) * 26 , 1);
					}
				}
			}
			break;
		case 11:

			 {
				 int str_h = 60, str_w=5;
				 int page_h = size_y + 17 + pMC.g_imgPopup[g_nPopCursor.cursor + 36].getHeight() + 20+160+10; //翻页坐标
				 // i holds the last page index, so the label reads "cursor2 + 1 / i + 1": 10 pages
				 // for cursor 0, 8 for cursor 1 and 2 for cursor 3. A value of 0 hides the page
				 // label. A cursor outside 0 to 4 keeps the 0 set at the top of the method.
				 if (g_nPopCursor.cursor == 0)
				 {
					 i = 9;
				 }else if (g_nPopCursor.cursor == 1) {
					 i = 7;
				 }else if (g_nPopCursor.cursor == 2) {
					 i = 0;
				 }else if (g_nPopCursor.cursor == 3) {
					 i = 1;
				 } else if (g_nPopCursor.cursor == 4){
					 i = 0;
				 }
				 //翻页
				 if (i > 0)
				 {
					 String buf = "";
					 // The label length sets the arrow spots: 1 / 10 has 6 characters, giving g_hw
					 // - 39 and g_hw + 26, the positions TouchPressPopup tests.
					 buf =(g_nPopCursor.cursor2+1)+" / "+ (i+1) ;
					 Util.szDrawString(buf, Util.g_hw, page_h, 2);
					 if (g_nPopCursor.frame < 0){
						 Util.szDrawImage(pMC.g_imgPopup[48], Util.g_hw - buf.length()*26/4, page_h-3); //左
						 Util.szDrawImageEx(Util.g_hw + buf.length()*26/6, page_h-3, pMC.g_imgPopup[48], 1, 0, 0, 0); //右

						 g_nPopCursor.frame--;
						 if(g_nPopCursor.frame < -2){
							 g_nPopCursor.frame = 0;
						 }
					 } else if (g_nPopCursor.frame > 0) {
						 Util.szDrawImage(pMC.g_imgPopup[48], Util.g_hw - buf.length()*26/4, page_h-3); //左

						 Util.szDrawImageEx(Util.g_hw + buf.length()*26/6, page_h-3, pMC.g_imgPopup[48], 1, 0, 0, 0); //右

						 g_nPopCursor.frame++;
						 if(g_nPopCursor.frame > 2){
							 g_nPopCursor.frame = 0;
						 }
					 }else {  
						 Util.szDrawImage(pMC.g_imgPopup[48], Util.g_hw - buf.length()*26/4, page_h-3); //左
						 Util.szDrawImageEx(Util.g_hw + buf.length()*26/6, page_h-3, pMC.g_imgPopup[48], 1, 0, 0, 0); //右
					 }
				 }
				 // Same white text area as popup 7, measured from the topic's title image 36 +
				 // cursor.
				 Util.szFillRect(Util.g_hw - 80, size_y + 20 + pMC.g_imgPopup[g_nPopCursor.cursor + 36].getHeight() + 20, 160, 150, 0xffff);

				 //标题
				 if (g_nPopCursor.cursor < 2 )
				 {
					 Util.DrawImageN(pMC.g_imgPopup[36 + g_nPopCursor.cursor], Util.g_hw - pMC.g_imgPopup[36 + g_nPopCursor.cursor].getWidth() / 2, size_y + 20);
				 }else if (g_nPopCursor.cursor == 2) {
					 Util.DrawImageN(pMC.g_imgPopup[38], 79, 67);
				 }else if (g_nPopCursor.cursor == 3) {
					 Util.DrawImageN(pMC.g_imgPopup[46], 79, 67);
				 }else {
					 Util.DrawImageN(pMC.g_imgPopup[47], 70, 67);
				 }

				 Util.szSetFontColor(0, 0, 0);
				 // Text by topic and page: topic 0 has pages 0 to 9 and topic 1 pages 0 to 7.
				 // Topic 2 is a single picture from etc image 3, topic 3 has pages 0 and 1, and
				 // topic 4 one page. Lines sit 13 pixels apart, and highlighted lines are drawn in
				 // blue.
				 if (g_nPopCursor.cursor == 0){

					 if (g_nPopCursor.cursor2 == 0)
					 {
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("1. 游戏介绍", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("樱之物语是一款美少女恋", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("爱游戏，以校园恋爱为题", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("材加入了时间旅行要素的", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("神奇爱情故事。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 1) {
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("2. 主人公", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("-楚希城:", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("该游戏的主人公喜欢照相", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("的二十一岁大学生。拥有", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("让时间静止的能力。可是", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("一次偶然间被带到了三年", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("前的高中时代。", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 2) {
						 Util.szDrawString("-谢晓夏:", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("是希城的妹妹希云的好朋", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("友，从小暗恋希城。与希", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("城在同一所大学。总是把", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("事情搞砸的可爱女生。", 56 - size_x + str_w, 156 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 3) {
						 Util.szDrawString("-张采芯:", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("希城在时间旅行中遇到的", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("女孩。有着美丽的外表和", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("矫健的身手。出于某些原", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("因对希城表现出非常强烈", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("的敌意。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 4) {
						 Util.szDrawString("-季雪琳:", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("希城的中学同学，同时也", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("是他的初恋，拒绝了希城", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("的告白而被希城所怨恨。", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("高中后又莫名奇妙的想接", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("近希城。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 5) {
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("3. 词汇说明", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("-时间静止", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("一种让时间静止的能力使", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("用者能再静止的时间里随", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("意行动。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("-时间跳转", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 6) {  
						 Util.szDrawString("可以利用时间记忆点回到", 56 - size_x + str_w, 104 - size_y + str_h, 1);
						 Util.szDrawString("自己记忆中的某个时间点", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("的能力。", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("-时间旅行", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("最强的时间能力可以物理", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("性的移动到未曾经历过的", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("时空的。", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }else if (g_nPopCursor.cursor2 == 7) {  
						 Util.szDrawString("-时间穿越", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("因外部原因而非自身意愿", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("脱离原来时间进入另一个", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("时间段。", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("-时间记忆", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("令人印象深刻的记忆。通", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("过回忆这些记忆能让时间", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }else if (g_nPopCursor.cursor2 == 8) {  
						 Util.szDrawString("能力者跳转到过去的时间", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("段。", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("-时间记忆点", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("帮助时间能力者回忆起过", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("去记忆的特殊物品。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("-时间驳论", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }else if (g_nPopCursor.cursor2 == 9) {  
						 Util.szDrawString("作为时间旅行矛盾的知识", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("理论。", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }
				 }else if (g_nPopCursor.cursor == 1) {
					 
					 if (g_nPopCursor.cursor2 == 0)
					 {
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("1.操作", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("- 点击屏幕上的虚拟按键", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString(" 进行操作。", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("- 下一对话: 点击右箭头。", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("- 上一对话: 点击左箭头。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 1) {
						 Util.szDrawString("- 情节组成 :", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("本游戏由三个章节序章，", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("只有在完成‘序章’之后", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("才能进入‘正章’部分，", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("而‘隐藏章节'只能在‘正章’", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("完成最终结局后才能开启。", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 2) {
						 Util.szDrawString("3. 保存游戏", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("- 本游戏在游戏进行时可以", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("通过取消菜单进行保存", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("- 本游戏在游戏进行时可以", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("通过通话键快速保存，并且", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("在主菜单中的‘继续’中可", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("以继续从保存的点开始进行", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("游戏时通过获得的相机物品", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 3) {
						 Util.szDrawString("进行保存，并且此间产生", 56 - size_x + str_w, 104 - size_y + str_h, 1);
						 Util.szDrawString("的对话可以另存在相册中。", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("保存游戏所用的相纸", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("可以在游戏大厅通过", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("游戏获得。", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("-通过相机物品保存到相册", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("的保存数据在执行‘重新", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("开始’时也不会初始化，", 56 - size_x + str_w, 195 - size_y + str_h, 1);	 
					 } else if (g_nPopCursor.cursor2 == 4) { 
						 Util.szDrawString("若并且用户不亲自删除则", 56 - size_x + str_w, 104 - size_y + str_h, 1);
						 Util.szDrawString("不会消失。", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("4. 金币画面碎片", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("- 在冒险模式中通过探索", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("可以在每张地图中发现", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("金币这样赚取的金币可以", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("在游戏大厅中打开迷你", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("游戏或是主菜单中的开。", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 5) { 
						 Util.szDrawString("启迷你游戏金币的获", 56 - size_x + str_w, 104 - size_y + str_h, 1);
						 Util.szDrawString("得和使用不可以用保", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("存读取来重新恢复.", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("- 在冒险模式中通过探险", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("可以找出藏在个个地方的", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("画面碎片.如果找出所有的", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("画面碎片则可以在心灵", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("画廊那里获得隐藏CG. ", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 6) {  
						 Util.szDrawString("5.奖励", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("- 收集全部CG和音乐可以", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("开启‘音乐视频’菜单", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("用获得的CG和音乐编辑", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("自己的音乐视频文件。", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("- 使用游戏中获得的", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("金币可以用来开启", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("迷你游戏. ", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }else if (g_nPopCursor.cursor2 == 7) {  
						 Util.szDrawString("6. 回放", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szDrawString("- 回顾之前的台词", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("只在情景模式中可用，并", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("且在当时情景中可见.", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("- 根据进行选择的不同", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("而产生分支剧情，为了", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("使故事继续发展，部分跳", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("过是被禁止的.", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }
				 }else if (g_nPopCursor.cursor == 2) {
					 Util.szDrawImage(pMC.g_imgEtc[3], 41 - size_x, 94 - size_y);
				 }else if (g_nPopCursor.cursor == 3){
					 if (g_nPopCursor.cursor2 == 0)
					 {
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("1. 해외이용안내", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("해외에서 네트워크 이용 시 ", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("해외 요금이 적용됩니다.", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 } else if (g_nPopCursor.cursor2 == 1) {
						 Util.szSetFontColor(0, 0, 255);
						 Util.szDrawString("2. 멀티태스킹안내", 56 - size_x + str_w , 104 - size_y + str_h, 1);
						 Util.szSetFontColor(0, 0, 0);
						 Util.szDrawString("", 56 - size_x + str_w, 117 - size_y + str_h, 1);
						 Util.szDrawString("멀티태스킹 지원 단말에서", 56 - size_x + str_w, 130 - size_y + str_h, 1);
						 Util.szDrawString("는 통화 중 또는 멀티태스", 56 - size_x + str_w, 143 - size_y + str_h, 1);
						 Util.szDrawString("킹 KEY 구동 시 어플리케이", 56 - size_x + str_w, 156 - size_y + str_h, 1);
						 Util.szDrawString("션이 일시 정지되지 않을 수 ", 56 - size_x + str_w, 169 - size_y + str_h, 1);
						 Util.szDrawString("있습니다.", 56 - size_x + str_w, 182 - size_y + str_h, 1);
						 Util.szDrawString("", 56 - size_x + str_w, 195 - size_y + str_h, 1);
					 }
				 }else if (g_nPopCursor.cursor == 4) {
					 Util.szDrawString("본 게임은 네트워크 데이터 ", 56 - size_x + str_w, 104 - size_y + str_h, 1);
					 Util.szDrawString("사용량에 따라 기본 통신료 ", 56 - size_x + str_w, 117 - size_y + str_h, 1);
					 Util.szDrawString("외 1패킷(512 byte) 당 0원", 56 - size_x + str_w, 130 - size_y + str_h, 1);
					 Util.szDrawString("의 정보이용료가 추가됩니", 56 - size_x + str_w, 143 - size_y + str_h, 1);
					 Util.szDrawString("다.", 56 - size_x + str_w, 156 - size_y + str_h, 1);
					 Util.szDrawString("", 56 - size_x + str_w, 169 - size_y + str_h, 1);
					 Util.szDrawString("", 56 - size_x + str_w, 182 - size_y + str_h, 1);
					 Util.szDrawString("", 56 - size_x + str_w, 195 - size_y + str_h, 1);
				 }

			 }
			
			break;
		case 12:

			// Tiles start at x g_hw / 2 and step by image 9's width plus 10. The selected tile
			// sits 10 pixels higher and uses image 9, a pulsing overlay 10 + frame / 3, and its
			// icon, the 26 × 27 cell of image 14 at column i * 26 + 78. Below it, two image-15
			// bars hold strip i of image 39. Other tiles use image 8 and image 13's icon.
			int size_x3 = Util.g_hw;
			int size_y3 = Util.g_hh/2;
			Util.DrawImageN(pMC.g_imgPopup[19], size_x3 - pMC.g_imgPopup[19].getWidth() / 2, size_y + 20);

			for (i = 0; i < 3; i++) {
				if (g_nPopCursor.cursor2 == i) 
				{
					Util.szDrawImage(pMC.g_imgPopup[9], size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10, size_y3 - pMC.g_imgPopup[9].getHeight() - 20);

					Util.szDrawImage(pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10], size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10].getWidth() / 2), size_y3 - pMC.g_imgPopup[9].getHeight() - 20 + (pMC.g_imgPopup[9].getHeight() / 2 - pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10].getHeight() / 2));

					Util.szBitBlt(size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[14].getWidth() / 12), size_y3 - pMC.g_imgPopup[9].getHeight() - 20 + (pMC.g_imgPopup[9].getHeight() / 2 - pMC.g_imgPopup[14].getHeight() / 2), pMC.g_imgPopup[14], i * 26 + 78, 0, 26, 27); 

					Util.szDrawImage(pMC.g_imgPopup[15], size_x3 - pMC.g_imgPopup[15].getWidth() / 2, size_y3 + 20);
					Util.szDrawImage(pMC.g_imgPopup[15], size_x3 - pMC.g_imgPopup[15].getWidth() / 2, size_y3 + 20 + pMC.g_imgPopup[39].getHeight() / 3 +20);
					Util.szBitBlt(size_x3 - pMC.g_imgPopup[39].getWidth() / 2, size_y3 + 20 + ((pMC.g_imgPopup[39].getHeight() / 3 + 20) / 2 - pMC.g_imgPopup[39].getHeight() / 3 / 2), pMC.g_imgPopup[39], 0, i * 26, 299, 26);

					g_nPopCursor.frame++;
					if (g_nPopCursor.frame > 8)
					{
						g_nPopCursor.frame = 0;
					}
				}
				else
				{
					Util.szDrawImage(pMC.g_imgPopup[8], size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10, size_y3 - pMC.g_imgPopup[9].getHeight() - 10);

					Util.szBitBlt(size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[13].getWidth() / 12), size_y3 - pMC.g_imgPopup[9].getHeight() - 10 + (pMC.g_imgPopup[8].getHeight() / 2 - pMC.g_imgPopup[13].getHeight() / 2), pMC.g_imgPopup[13], i * 26 + 78, 0, 26, 27); 
				}
			}
			break;
		case 13:
			// Same layout as popup 12, but the title is image 26, icons come from column i * 26
			// and the description strip from image 16.
			int size_x3_13 = Util.g_hw;
			int size_y3_13 = Util.g_hh/2;
			Util.DrawImageN(pMC.g_imgPopup[26], size_x3_13 - pMC.g_imgPopup[26].getWidth() / 2, size_y + 20);
			for (i = 0; i < 3; i++) {
				if (g_nPopCursor.cursor2 == i)
				{
					Util.szDrawImage(pMC.g_imgPopup[9], size_x3_13 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10, size_y3_13 - pMC.g_imgPopup[9].getHeight() - 20);

					Util.szDrawImage(pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10], size_x3_13 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10].getWidth() / 2), size_y3_13 - pMC.g_imgPopup[9].getHeight() - 20 + (pMC.g_imgPopup[9].getHeight() / 2 - pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10].getHeight() / 2));

					Util.szBitBlt(size_x3_13 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[14].getWidth() / 12), size_y3_13 - pMC.g_imgPopup[9].getHeight() - 20 + (pMC.g_imgPopup[9].getHeight() / 2 - pMC.g_imgPopup[14].getHeight() / 2), pMC.g_imgPopup[14], i * 26, 0, 26, 27); 

					Util.szDrawImage(pMC.g_imgPopup[15], size_x3_13 - pMC.g_imgPopup[15].getWidth() / 2, size_y3_13 + 20);
					Util.szDrawImage(pMC.g_imgPopup[15], size_x3_13 - pMC.g_imgPopup[15].getWidth() / 2, size_y3_13 + 20 + pMC.g_imgPopup[16].getHeight() / 3 +20);
					Util.szBitBlt(size_x3_13 - pMC.g_imgPopup[16].getWidth() / 2, size_y3_13 + 20 + ((pMC.g_imgPopup[16].getHeight() / 3 + 20) / 2 - pMC.g_imgPopup[16].getHeight() / 3 / 2), pMC.g_imgPopup[16], 0, i * 26, 299, 26);

					g_nPopCursor.frame++;
					if (g_nPopCursor.frame > 8)
					{
						g_nPopCursor.frame = 0;
					}
				}
				else
				{
					Util.szDrawImage(pMC.g_imgPopup[8], size_x3_13 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10, size_y3_13 - pMC.g_imgPopup[9].getHeight() - 10);

					Util.szBitBlt(size_x3_13 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[13].getWidth() / 12), size_y3_13 - pMC.g_imgPopup[9].getHeight() - 10 + (pMC.g_imgPopup[8].getHeight() / 2 - pMC.g_imgPopup[13].getHeight() / 2), pMC.g_imgPopup[13], i * 26, 0, 26, 27); 
				}
			}
			break;
        case 15: //商品列表
            // Shop list: page is the first item shown and cursor2 the highlighted row of six. The
            // thumb moves 12 pixels per step of cursor2 + page and the row highlight 18 per row.
            // CashItem must hold at least page + 6 entries.
            if (g_nPopCursor.cursor == 0) {
                Util.DrawImageN(pMC.g_imgPopup[32], 81, 67);
			} else {
                Util.DrawImageN(pMC.g_imgPopup[34], 81, 67);
			}
            Util.szFillRect(45 - size_x, 94 - size_y, 149 - 10, 116, 0xffff);

            Util.szDrawImage(pMC.g_imgItem_Shop[2], 185 - size_x, 94 - size_y);

            if(!pMC.g_bTouch) Util.szDrawImage(pMC.g_imgItem_Shop[3], 187 - size_x, 12 * (g_nPopCursor.cursor2 + g_nPopCursor.page) + 101 - size_y);
            else if(pMC.g_bTouch) Util.szDrawImage(pMC.g_imgItem_Shop[12], 187 - size_x, 12 * (g_nPopCursor.cursor2 + g_nPopCursor.page) + 101 - size_y);
            Util.szDrawImage(pMC.g_imgItem_Shop[4], 47 - size_x, 18 * g_nPopCursor.cursor2 + 100 - size_y);
			for (i = 0 ; i < 6 ;i++) {
				Util.szSetFontColor(0, 0, 0);
				Util.szDrawString(pMC.CashItem[g_nPopCursor.page + i].name, 50 - size_x, i * 18 + 103 - size_y, 1);
				Util.szSetFontColor(255, 0, 0);
                String buf = "[" + pMC.CashItem[g_nPopCursor.page + i].price + "원]";
                Util.szDrawString(buf, 140 - size_x, i * 18 + 103 - size_y, 1);
			}
            break;
        case 19: //cash item
            // Inventory of three slots starting at page. Gold shows at the top, and the arrows
            // nudge with frame the same way the options arrows do.
            Util.DrawImageN(pMC.g_imgPopup[35], 81, 67);
            pMC.drawGold(pMC.g_CashInven.gold, 51 - size_x, 95 - size_y, 1, 0);
            if (g_nPopCursor.frame < 0) {                  
                Util.szDrawImage(pMC.g_imgItem_Shop[6], 45 - size_x, 124 - size_y);
                g_nPopCursor.frame--;
                if(g_nPopCursor.frame < -2){
                    g_nPopCursor.frame = 0;
                }
            }else{
                Util.szDrawImage(pMC.g_imgItem_Shop[6], 47 - size_x, 124 - size_y);
            }
            if (g_nPopCursor.frame > 0) {                  
                Util.szDrawImageEx(182 - size_x, 124 - size_y, pMC.g_imgItem_Shop[6], 1, 0, 0, 0);
                g_nPopCursor.frame++;
                if(g_nPopCursor.frame > 2){
                    g_nPopCursor.frame = 0;
                }
            }else{
                Util.szDrawImageEx(180 - size_x, 124 - size_y, pMC.g_imgItem_Shop[6], 1, 0, 0, 0);
            }
            Util.szFillRect(44 - size_x, 157 - size_y, 150, 50, 0xffff);

            for(i = 0 ;i < 3;i++) {
                if (g_nPopCursor.cursor2 == i) {
                    Util.szDrawImage(pMC.g_imgItem_Shop[8], 66 + 38*i - size_x, 114 - size_y);
                } else {
                    Util.szDrawImage(pMC.g_imgItem_Shop[7], 67 + 38*i - size_x, 115 - size_y);
                }
                // Slots hold CashItem ids from inven, and -1 shows the empty icon at source x 336.
                // For the selected slot, ids up to 5 are consumables with a use prompt. Higher ids
                // are equipment, and their prompt depends on whether equip equals the slot index
                // page + cursor2. Buttons appear only while no message is open.
                if(pMC.g_CashInven.inven[g_nPopCursor.page + i]> -1) {
                    Util.szBitBlt(70 + i*38 - size_x, 118 - size_y, pMC.g_imgItem_Shop[5], pMC.CashItem[pMC.g_CashInven.inven[g_nPopCursor.page + i]].icon * 24, 0, 24, 24);
                    if (g_nPopCursor.cursor2 == i) {
                        Util.szSetFontColor(0, 0, 255);
                        Util.szDrawString(pMC.CashItem[pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page]].name, 51 - size_x, 165 - size_y, 1);
                        
                        Util.szSetFontColor(0, 0, 0);
                        Util.szDrawString(pMC.g_CashDial[pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page]][0], 51 - size_x, 181 - size_y, 1);
                        Util.szDrawString(pMC.g_CashDial[pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page]][1], 51 - size_x, 194 - size_y, 1);
                        if (pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page] <= 5 ) { //消耗品
                            Util.szSetFontColor(7, 147, 0);
                            Util.szDrawString("[소모]", 153 - size_x, 165 - size_y, 1);
                            
                            Util.szSetFontColor(0, 0, 0);
                            Util.szDrawString("사용하시겠습니까?", Util.g_hw, 216 - size_y, 2);
                            if(pMC.g_nMessage == 0) {
                                Util.szBitBlt(149 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*12, button_w, button_h);
                            }
                        } else { //装备品
                            Util.szSetFontColor(255, 0, 0);
                            Util.szDrawString("[장착]", 153 - size_x, 165 - size_y, 1);
                            
                            Util.szSetFontColor(0, 0, 0);
                            int idx = g_nPopCursor.page + g_nPopCursor.cursor2;
                            if (pMC.g_CashInven.equip == idx) {
                                Util.szDrawString("해제하시겠습니까?", Util.g_hw, 216 - size_y, 2);
                                if(pMC.g_nMessage == 0) {
                                    Util.szBitBlt(145 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*13, button_w, button_h);
                                }
                            } else {
                                Util.szDrawString("장착하시겠습니까?", Util.g_hw, 216 - size_y, 2);
                                if(pMC.g_nMessage == 0) {
                                    Util.szBitBlt(149 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*14, button_w, button_h);
                                }
                            }
                        }
                    }
                    for (j = 0; j < 8; j++) {
                        if (pMC.g_CashInven.equip== g_nPopCursor.page + i) {
                            Util.szDrawImage(pMC.g_imgItem_Shop[9], 87 + 38 * i - size_x, 135 - size_y);
                        }
                    }
                } else {
                    Util.szBitBlt(70 + i*38 - size_x, 118 - size_y, pMC.g_imgItem_Shop[5], 336, 0, 24, 24);
                }
            }
            // When the first slot holds -1, an empty notice is drawn and the bottom button moves
            // to x 87.
            if(pMC.g_CashInven.inven[0] != -1){
                if(pMC.g_nMessage == 0) {
                    System.out.println("返回xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx=37");
                    Util.szBitBlt(37 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*1, button_w, button_h);
                }
            } else {
                Util.szDrawString("구입하신 아이템이", 120 - size_x, 165 - size_y, 2);
                Util.szDrawString("없습니다.", 120 - size_x, 181 - size_y, 2);
                if(pMC.g_nMessage == 0) {
                    Util.szBitBlt(87 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*1, button_w, button_h);
                }
            }
            break;
        case 20: //购买确认
            // Purchase confirmation for item cursor2 + page: its icon, name, two description lines
            // from g_CashDial columns 2 and 3, and its price. frame 0 highlights the left answer
            // in red with an underline, and frame 1 the right one.
            Util.szFillRect(Util.g_hw - button_w, 94 - size_y, 149, 117, 0xffff);
            if (g_nPopCursor.cursor == 0) {
                Util.DrawImageN(pMC.g_imgPopup[32], 81, 67);
                Util.szSetFontColor(0, 0, 0);
                Util.szDrawString("구매하시겠습니까?", 55 - size_x, 198 - size_y, 1);
			}
            Util.szBitBlt(57 - size_x,  100 - size_y, pMC.g_imgItem_Shop[5], pMC.CashItem[g_nPopCursor.cursor2 + g_nPopCursor.page].icon * 24, 0, 24, 24);
            Util.szSetFontColor(0, 0, 255);
            Util.szDrawString(pMC.CashItem[g_nPopCursor.cursor2 + g_nPopCursor.page].name, 87 - size_x, 101 - size_y, 1);
			
            Util.szSetFontColor(0, 0, 0);
            Util.szDrawString(pMC.g_CashDial[g_nPopCursor.cursor2 + g_nPopCursor.page][2], 87 - size_x, 114 - size_y, 1);
            Util.szDrawString(pMC.g_CashDial[g_nPopCursor.cursor2 + g_nPopCursor.page][3], 55 - size_x, 126 - size_y, 1);
            
            Util.szSetFontColor(255, 0, 0);
            String buf = "실제 현금 " + pMC.CashItem[g_nPopCursor.cursor2 + g_nPopCursor.page].price + "원의 추가 ";
            Util.szDrawString(buf, 55 - size_x, 138 - size_y, 1);
            Util.szDrawString("정보이용료(통화료 별도)가 ", 55 - size_x, 138+12 - size_y, 1);
            Util.szDrawString("부과됩니다. 아이템 구매 중 ", 55 - size_x, 138+12+12 - size_y, 1);
            Util.szDrawString("일부 시간이 소요될 수 있으", 55 - size_x, 138+12+12+12 - size_y, 1);
            Util.szDrawString("므로 강제종료하지 마세요.", 55 - size_x, 138+12+12+12+12 - size_y, 1);
            
            
            Util.szSetFontColor(0, 0, 0);
            Util.szDrawString("/", Util.g_hw, 216 - size_y, 2);
            if(g_nPopCursor.frame == 0){
                Util.szDrawString("아니오", 125 - size_x, 216 - size_y, 1);
                Util.szSetFontColor(255, 0, 0);
                Util.szDrawString("예(W)", (160 + 72/3 - 24) - 75 - size_x, 216 - size_y, 1);
                Util.DrawLine(99 - size_x, 219 - size_y, 10, 0, 255, 0, 0); 
			}else if(g_nPopCursor.frame == 1){
                Util.szDrawString("예(W)", (160 + 72/3 - 24) - 75 - size_x, 216 - size_y, 1);
                Util.DrawLine(99 - size_x, 219 - size_y, 10, 0, 0, 0, 0); 
                Util.szSetFontColor(255, 0, 0);
                Util.szDrawString("아니오", 125 - size_x, 216 - size_y, 1);
			}
            break;
		case 21:
		{
			// Five rows of the system popup. A selected label is a 35-pixel strip of image 53
			// between two image-15 bars; other labels come from image 52. Rows step a fifth of
			// image 53's height plus 1 from y + 45.
			int x = Util.g_hw;
			int y = size_y + 20;
			Util.DrawImageN(pMC.g_imgPopup[50], Util.g_hw - pMC.g_imgPopup[50].getWidth() / 2, size_y + 20);
			for (i = 0; i < 5; i++) {
				if (g_nSystemCursor.cursor == i) {
					Util.szDrawImage(pMC.g_imgPopup[15], x - pMC.g_imgPopup[53].getWidth() / 2, y+45 + (pMC.g_imgPopup[53].getHeight() / 5 + 1) * i);
					Util.szDrawImage(pMC.g_imgPopup[15], x - pMC.g_imgPopup[53].getWidth() / 2, y+45 + (pMC.g_imgPopup[53].getHeight() / 5 + 1) * i + pMC.g_imgPopup[53].getHeight() / 5 + 1);
					Util.szBitBlt(x - pMC.g_imgPopup[53].getWidth() / 2, y+45 + (pMC.g_imgPopup[53].getHeight() / 5 + 1) * i, pMC.g_imgPopup[53], 0, i * 35, 124, 35);
				} else {
					Util.szBitBlt(x - pMC.g_imgPopup[53].getWidth() / 2, y+45 + (pMC.g_imgPopup[53].getHeight() / 5 + 1) * i, pMC.g_imgPopup[52], 0, i * 35, 124, 35);
				}
			}
			break;
		}
		}
	}


    /**
     * Draws the current message box centred on screen. The frame is image 1, then gold for the
     * three paid prompts (14, 16 and 25) or the icon strip otherwise, then the text for the id.
     * Ids without a case show only the frame.
     */
    void drawMessage() {

        // Indexed by pMC.g_nGalleryCursor.cursor for message 16; the 24 titles cover cursors 0 to
        // 23.
        String[] musicTitles = new String[]{
                "第二个秘密", "早晨上学路", "那天的记忆", "自己的时间", "停止的世界", "希云的故事", "晓夏的故事", "采芯的故事", "雪琳的故事",
                "艾琳的故事", "诗妍的故事", "家庭相片", "痛苦的回忆", "第一次约会", "最好的朋友", "千钧一发", "永远的离别", "喜剧表演",
                "下雨天", "履行约定", "快乐的结局", "悲伤结局", "采芯的歌", "次回"};

        //对话窗

        Util.szDrawImage(pMC.g_imgPopup[1], Util.g_hw - pMC.g_imgPopup[1].getWidth() / 2, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2);


        //花费提示显示金币, 其他显示动画图标
        if (MainCanvas.g_nMessage == 14 || MainCanvas.g_nMessage == 16 || MainCanvas.g_nMessage==25) {
            pMC.drawGold(pMC.g_CashInven.gold, 50, 103, 1, 0);
        } else {
            Util.szBitBlt(Util.g_hw - pMC.g_imgPopup[57].getWidth() / 4, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2 + 25, pMC.g_imgPopup[57], g_messageAni * 27, 0, 27, 27);
        }


        //菜单字体颜色
        Util.szSetFontColor(0, 0, 0);


        //菜单文字
        switch (MainCanvas.g_nMessage) {
            case 1:
                Util.szDrawString("是否返回", Util.g_hw, 155, 2);
                Util.szDrawString("主菜单?", Util.g_hw, 171, 2);
                break;

            case 2:
            case 3:
            case 4:

                if (MainCanvas.g_nMessage == 2) Util.szDrawString("需要1000金币", Util.g_hw, 171, 2);
                else if (MainCanvas.g_nMessage == 3) Util.szDrawString("需要4000金币", Util.g_hw, 171, 2);
                else if (MainCanvas.g_nMessage == 4) Util.szDrawString("需要10000金币", Util.g_hw, 171, 2);

                Util.szDrawString("已经增加了。", Util.g_hw, 187, 2);
                break;

            case 5:
                Util.szDrawString("胶卷使用已变成 ", Util.g_hw, 171, 2);
                Util.szDrawString("无限制。", Util.g_hw, 187, 2);
                break;

            //保存空间2倍
            case 6:
                Util.szDrawString("相册的保存空间", Util.g_hw, 171, 2);
                Util.szDrawString("已增加到2倍。", Util.g_hw, 187, 2);
                break;

            //已经购买
            case 7:
                Util.szDrawString("已经购买的物品。", Util.g_hw, 187, 2);
                break;

            case 8:
            case 9:
                if (pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page] == 6)
                    Util.szDrawString("装备隐藏CG", Util.g_hw, 171, 2);

                if (MainCanvas.g_nMessage == 8)
                    Util.szDrawString("探索器。", Util.g_hw, 187, 2);
                else if (MainCanvas.g_nMessage == 9)
                    Util.szDrawString("已经解除了。", Util.g_hw, 187, 2);
                break;

            //客服
            case 10:
                Util.szDrawString("(02) 555-0123", Util.g_hw, 155, 2);
                Util.szDrawString("连接到客服。", Util.g_hw, 171, 2);
                Util.szDrawString("(产生费用)", Util.g_hw, 187, 2);
                break;

            //error 11
            case 11:
                Util.szDrawString("没有选择的CG.", Util.g_hw, 171, 2);
                Util.szDrawString("请至少选择1个", Util.g_hw, 187, 2);
                break;

            case 12:
                Util.szDrawString("美好回忆", Util.g_hw, 155, 2);
                Util.szDrawString("只有在画廊和音乐搜", Util.g_hw, 171, 2);
                Util.szDrawString("集率达到100%才能被使用", Util.g_hw, 187, 2);
                break;

            //saveend
            case 13:
                Util.szDrawString("保存完毕!", Util.g_hw, 187, 2);
                break;

            case 14:
                if (g_nPopCursor.cursor2 == 0) Util.szDrawString("选择游戏 : 娃娃机", Util.g_hw, 155, 2);
                else if (g_nPopCursor.cursor2 == 1) Util.szDrawString("选择游戏 : 西部枪手", Util.g_hw, 155, 2);
                else if (g_nPopCursor.cursor2 == 2) Util.szDrawString("选择游戏 : 趣味拼图", Util.g_hw, 155, 2);

                Util.szDrawString("是否打开迷你游戏?", Util.g_hw, 171, 2);
                Util.szDrawString("(需花费 500金币)", Util.g_hw, 187, 2);
                break;

            case 15:
                Util.szDrawString("拥有金钱不足", Util.g_hw, 171, 2);
                Util.szDrawString("无法打开迷你游戏。", Util.g_hw, 187, 2);
                break;

            case 16:
                // The $n markers are passed to Util.szDrawString together with the title.
                String buf = "选择音乐 : $3" + musicTitles[pMC.g_nGalleryCursor.cursor] + "$0";
                Util.szDrawString(buf, Util.g_hw, 155, 2);
                Util.szDrawString("是否要保存为铃声?", Util.g_hw, 171, 2);
                Util.szDrawString("(需花费 200金币 )", Util.g_hw, 187, 2);
                break;

            case 17:
                Util.szDrawString("拥有金币不足", Util.g_hw, 171, 2);
                Util.szDrawString("无法保存为铃声。", Util.g_hw, 187, 2);
                break;

            case 18:
                // The name uses cursor + 1, so gallery cursor 0 reads Secret2_1.
                String buf2 = "用户名 : $3Secret2_" + (pMC.g_nGalleryCursor.cursor + 1) + "$0";
                Util.szDrawString("保存完成!", Util.g_hw, 171, 2);
                Util.szDrawString(buf2, Util.g_hw, 187, 2);
                break;

            case 19:
                Util.szDrawString("完成序章《遗失之心》", Util.g_hw, 171, 2);
                Util.szDrawString("才能开启本章节", Util.g_hw, 187, 2);
                break;

            case 20:
                Util.szDrawString("开启最终结局才能开", Util.g_hw, 171, 2);
                Util.szDrawString("启隐藏章节《未完的约定》", Util.g_hw, 187, 2);
                break;

            //error save
            case 21:
                Util.szDrawString("无法在现有状态下", Util.g_hw, 171, 2);
                Util.szDrawString("进行保存。", Util.g_hw, 187, 2);
                break;

            case 22:
                Util.szDrawString("总量不足。", Util.g_hw, 171, 2);
                break;


            //情報
            case 23:
                Util.szDrawString("已经正常买到。", Util.g_hw, 171, 2);
                break;
            //情報
            case 24:
                Util.szDrawString("演示版已终止。", Util.g_hw, 171, 2);
                break;

            case 25:
                if (pMC.g_nPlayCursor.cursor == 0) Util.szDrawString("选择游戏 : 娃娃机", Util.g_hw, 155, 2);
                else if (pMC.g_nPlayCursor.cursor == 1) Util.szDrawString("选择游戏 : 西部枪手", Util.g_hw, 155, 2);
                else if (pMC.g_nPlayCursor.cursor == 2) Util.szDrawString("选择游戏 : 趣味拼图", Util.g_hw, 155, 2);
                Util.szDrawString("是否要开始迷你游戏?", Util.g_hw, 171, 2);
                Util.szDrawString("(需花费100金币 )", Util.g_hw, 187, 2);
                break;

                case 26:
                    Util.szDrawString("已开启。",Util.g_hw,171,2);
                    break;

                case 27:
                    Util.szDrawString("拥有金币不足",Util.g_hw,171,2);
                    Util.szDrawString("无法开始迷你游戏。",Util.g_hw,187,2);
                    break;

                case 28:
                    Util.szDrawString("内容中有分支",Util.g_hw,171,2);
                    Util.szDrawString("无法跳过。",Util.g_hw,187,2);
                    break;

                case 29:
                    Util.szDrawString("是否要删除",Util.g_hw,171,2);
                    Util.szDrawString("已选择的照片?",Util.g_hw,187,2);
                    break;

            case 34:
                Util.szDrawString("벨소리 저장을", Util.g_hw,171, 2);
                Util.szDrawString("실패하였습니다.",Util.g_hw,187, 2);
                break;

            case 35:
                Util.szDrawString("세이브파일이 없습니다.",Util.g_hw,171, 2);
                break;

            case 36:
                Util.szDrawString("서버 접속에", Util.g_hw,171, 2);
                Util.szDrawString("실패하였습니다.",Util.g_hw,187, 2);
                break;

            case 37:
                Util.szDrawString("GXG PLAYER에서는", Util.g_hw,171, 2);
                Util.szDrawString("이용하실 수 없습니다.",Util.g_hw,187, 2);
                break;

            case 38:
                Util.szDrawString("선물발송이", Util.g_hw,171, 2);
                Util.szDrawString("완료되었습니다.",Util.g_hw,187, 2);
                break;

            case 39:
                Util.szDrawString("고객님은 월구매한도로 인해",Util.g_hw,171, 2);
                Util.szDrawString("현재 사용이 불가하니, 다음달에",Util.g_hw,187, 2);
                Util.szDrawString("다시 이용하시기 바랍니다.",Util.g_hw,203, 2);
                break;

            case 40:
                Util.szDrawString("인터넷 잠금설정 해제 후",Util.g_hw,171, 2);
                Util.szDrawString("다시 이용해 주세요.",Util.g_hw,187, 2);
                break;

            case 41:
                Util.szDrawString("구매하기에 실패하였습니다.",Util.g_hw,171,2);
                Util.szDrawString("",Util.g_hw,187,2);
                break;

            case 42:
                Util.szDrawString("구매하기에 실패하였습니다.",Util.g_hw,171, 2);
                Util.szDrawString("",Util.g_hw,187, 2);
                break;

            case 43:
                Util.szDrawString("게임인증된 전화번호에",Util.g_hw,171, 2);
                Util.szDrawString("한해서 선물을 보낼수있습니다.",Util.g_hw,187, 2);
                break;

            case 44:
                Util.szDrawString("펌웨어 업그레이드가 필요합니다.",Util.g_hw,171, 2);
                Util.szDrawString("",Util.g_hw,187, 2);
                break;

            case 45:
                Util.szDrawString("LGT임직원은 사용이",Util.g_hw,171, 2);
                Util.szDrawString("불가함을 양해바랍니다.",Util.g_hw,187, 2);
                Util.szDrawString("문의처 help@mail.example",Util.g_hw,203, 2);
                break;

                case 46:
                    Util.szDrawString("이미 구매하신 아이템입니다.",Util.g_hw,187,2);
                    break;

            case 47:
                // The lines depend on pMC.g_CheckLock values 1 to 5; other values draw nothing.
                if(pMC.g_CheckLock == 1)
                {
                    Util.szDrawString("비행기모드 설정상태",Util.g_hw,171, 2);
                    Util.szDrawString("입니다. 비행기모드 해제",Util.g_hw,187, 2);
                    Util.szDrawString("후 사용하세요",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 2)
                {
                    Util.szDrawString("",Util.g_hw,171, 2);
                    Util.szDrawString("",Util.g_hw,187, 2);
                    Util.szDrawString("",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 3)
                {
                    Util.szDrawString("무선인터넷 잠금상태",Util.g_hw,171, 2);
                    Util.szDrawString("입니다. 잠금상태 해제",Util.g_hw,187, 2);
                    Util.szDrawString("후 사용하세요.",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 4)
                {
                    Util.szDrawString("",Util.g_hw,171, 2);
                    Util.szDrawString("국제로밍지역 서비스 불가",Util.g_hw,187, 2);
                    Util.szDrawString("",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 5)
                {
                    Util.szDrawString("데이터로밍 차단기능이",Util.g_hw,171, 2);
                    Util.szDrawString("설정되어 데이터접속이",Util.g_hw,187, 2);
                    Util.szDrawString("불가능합니다",Util.g_hw,203, 2);
                }
                break;

            case 48:
                Util.szDrawString("체험판에서는",Util.g_hw,171, 2);
                Util.szDrawString("이용하실 수 없습니다.",Util.g_hw,187, 2);
                break;

            case 49:
                Util.szDrawString("정상적으로 전환되었습니다.",Util.g_hw,171, 2);
                Util.szDrawString("",Util.g_hw,187, 2);
                break;

            case 50:
                Util.szDrawString("정상적으로 전환되었습니다.",Util.g_hw,171, 2);
                Util.szDrawString("(이전 구매내역이 있어",Util.g_hw,187, 2);
                Util.szDrawString("과금되지 않았습니다.)",Util.g_hw,203, 2);
                break;

                case 51:
                    Util.szDrawString("서비스는 가입요금제와 상관없이 ",Util.g_hw,150, 2);
                    Util.szDrawString("별도의 정보이용료가 부과 됩니다. ",Util.g_hw,164, 2);
                    Util.szDrawString("통화료는 가입된 요금제에 따라 ",Util.g_hw,179, 2);
                    Util.szDrawString("차등 적용 됩니다. 동의 하십니까?",Util.g_hw,194, 2);
                    Util.szDrawString("",Util.g_hw,203, 2);
                    break;

        }

        //选项光标与按钮

        if(MainCanvas.g_nMessage == 51)
        {
            // Message 51's three choices are drawn with the entry at g_nSystemCursor wrapped in $1
            // and $0 markers, and the two-line tail beside them changes with the third choice.
            if(g_nSystemCursor.cursor == 0)
            {
                Util.szDrawString("$1동의$0 / 비동의 / 동의",Util.g_hw - 25,218,2);
                Util.szDrawString("(이 창 ",Util.g_hw + 30,212,1);
                Util.szDrawString("그만 보기)",Util.g_hw + 30,224,1);
            }
            else if(g_nSystemCursor.cursor == 1)
            {
                Util.szDrawString("동의 / $1비동의$0 / 동의",Util.g_hw - 25,218,2);
                Util.szDrawString("(이 창 ",Util.g_hw + 30,212,1);
                Util.szDrawString("그만 보기)",Util.g_hw + 30,224,1);
            }
            else if(g_nSystemCursor.cursor == 2)
            {
                Util.szDrawString("동의 / 비동의$0 / $1동의$0",Util.g_hw - 25,218,2);
                Util.szDrawString("$1(이 창$0 ",Util.g_hw + 30,212,1);
                Util.szDrawString("$1그만 보기)$0",Util.g_hw + 30,224,1);
            }
        }

        else if (MainCanvas.g_nMessage == 1 || MainCanvas.g_nMessage == 10 || MainCanvas.g_nMessage == 14
                || MainCanvas.g_nMessage == 16 || MainCanvas.g_nMessage == 25 || MainCanvas.g_nMessage == 29) {
            // Yes and no buttons for the two-answer ids sit at the rectangles TouchPressMessage
            // tests; notices get their single button from drawButton.
            Util.szDrawImage(pMC.g_imgButton[3], Util.g_hw - button_w - 10, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15);
            Util.szDrawImage(pMC.g_imgButton[4], Util.g_hw + button_w / 2 - 15, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15);
        }
    }

	/**
	 * Draws on-screen buttons as cells of the sheet pMC.g_imgButton[0], using row button_h * n for
	 * each context. Checks run in priority order: an open message, then an open popup, then the
	 * menu screen or the game mode.
	 */
	void drawButton(){				
		if (MainCanvas.g_nMessage > 0 ) {
			switch (MainCanvas.g_nMessage) {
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
			case 17:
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
			case 51:
				// Notices, 51 included, get the single centred button where TouchPressMessage
				// looks for it; yes/no ids and unlisted ids draw nothing here.
				Util.szBitBlt(Util.g_hw - button_w / 2, Util.g_hh/2 - pMC.g_imgPopup[1].getHeight()/2 + pMC.g_imgPopup[1].getHeight() - button_h -15, pMC.g_imgButton[0],
						0, button_h * 1, button_w, button_h);
				break;
			default:
				break;
			}
		} else {			
			if (MainCanvas.g_nPopup > 0) {
				// Shop popup 15 gets two buttons, rows 1 and 7. Popup 19 draws its own buttons.
				// Every other popup gets row 1 at the close rectangle TouchPressPopup tests.
				if (MainCanvas.g_nPopup == 15) {
					Util.szBitBlt(41, 236, pMC.g_imgButton[0], 0,
							button_h * 1, button_w, button_h);
					Util.szBitBlt(205 - button_w -6, 236, pMC.g_imgButton[0], 0,
							button_h * 7, button_w, button_h);
				}
				else if (MainCanvas.g_nPopup != 19) {
					Util.szBitBlt(Util.g_hw - button_w / 2, (Util.g_hh - pMC.g_imgPopup[0].getHeight())/2 + pMC.g_imgPopup[0].getHeight()- button_h - 10, pMC.g_imgButton[0],
							0, button_h * 1, button_w, button_h);
				}
				
			} else {	
				if (MainCanvas.g_nMode == _G.MODE_MENU) {
					
					switch (g_nMenuMode) {
					// OST shows row 9 on the left while the gallery page is above -1, row 1
					// otherwise, and row 8 on the right.
					case _G.MENU_OST:
						if(pMC.g_nGalleryCursor.page > -1){
							Util.szBitBlt(4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 9, button_w, button_h);
						}else{
							Util.szBitBlt(4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);
						}
						
						Util.szBitBlt(Util.g_tw - button_w - 4, Util.g_hh - button_h -4 , pMC.g_imgButton[0],
								0, button_h * 8, button_w, button_h);
						break;
					case _G.MENU_GALLERY:
						
						// Gallery page 0 shows rows 1 and 2 in the two corners, and page 1 a
						// single centred row 1.
						if(pMC.g_nGalleryCursor.page==0) {
							Util.szBitBlt(4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);

							Util.szBitBlt(Util.g_tw - button_w - 4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 2, button_w, button_h);
						}else if(pMC.g_nGalleryCursor.page==1){
							Util.szBitBlt(Util.g_hw - button_w / 2, Util.g_hh - button_h , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);
						}
						break;
					case _G.MENU_MUSIC_VIDEO:
						// Music video shows four buttons across the bottom (rows 1, 16, 11 and 7)
						// while frame is 0, else row 9 alone.
						if (pMC.g_nGalleryCursor.frame == 0) {
							Util.szBitBlt(0, Util.g_hh - button_h, pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);
							Util.szBitBlt(0 + button_w, Util.g_hh - button_h, pMC.g_imgButton[0],
									0, button_h * 16, button_w, button_h);
							Util.szBitBlt(0 + button_w * 2, Util.g_hh - button_h, pMC.g_imgButton[0],
									0, button_h * 11, button_w, button_h);
							Util.szBitBlt(0 + button_w * 3, Util.g_hh - button_h, pMC.g_imgButton[0],
									0, button_h * 7, button_w, button_h);
							
						}else{					
							Util.szBitBlt(0, Util.g_hh - button_h, pMC.g_imgButton[0],
									0, button_h * 9, button_w, button_h);
						}
						
						
						break;
						
					default:
						
						break;
					}
				}
				else if (MainCanvas.g_nMode == _G.MODE_GAME) {
					switch(pMC.g_nGameMode) {
					case _G.GAME_PLAY:
					{
						// During play, buttons appear only once pMC.g_nChangeFrame is 0 or less,
						// and the set depends on g_nPlayMode and that mode's own cursors.
						if(pMC.g_nChangeFrame<=0){
							if(pMC.g_nPlayMode==0){
								if(pMC.g_rewindCount ==0){
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 3, button_w, button_h);
									// Blinking arrow: shifts left and right every two ticks.
									if(pMC.g_drawTick %4<2){
										// When g_drawTick % 4 is 0 or 1 the arrow sits at x -1,
										// and at x 1 when it is 2 or 3.
										Util.szDrawImageEx(-1, Util.g_hh - pMC.g_imgUi[6].getHeight() - pMC.g_imgUi[7].getHeight()+(pMC.g_imgUi[6].getHeight()/2 - pMC.g_imgUi[2].getHeight()/2), pMC.g_imgUi[8], 1,0,0,0);
									}else{
										Util.szDrawImageEx(1, Util.g_hh - pMC.g_imgUi[6].getHeight() - pMC.g_imgUi[7].getHeight()+(pMC.g_imgUi[6].getHeight()/2 - pMC.g_imgUi[2].getHeight()/2), pMC.g_imgUi[8], 1,0,0,0);
									}
									Util.szBitBlt(0 + button_w * 2, Util.g_hh - button_h, pMC.g_imgButton[0],
											0, button_h * 5, button_w, button_h);
									Util.szBitBlt(0 + button_w * 3, Util.g_hh - button_h, pMC.g_imgButton[0],
											0, button_h * 0, button_w, button_h);
								}else{
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 1, button_w, button_h);
									Util.szBitBlt(Util.g_hw, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 5, button_w, button_h);
								}
							}else if(pMC.g_nPlayMode==1){
								
								if(pMC.g_nPlayPopup>0){
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 1, button_w, button_h);
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 7, button_w, button_h);
								}else{
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 3, button_w, button_h);
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 7, button_w, button_h);
								}
							}else if(pMC.g_nPlayMode==2){
								if(pMC.g_nPlayCursor2.page==0 ){
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 1, button_w, button_h);
								}else{
									Util.szBitBlt(192, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 5, button_w, button_h);
								}
							}else if(pMC.g_nPlayMode==4 || (pMC.g_nPlayMode==5 )){
								
									if(!pMC.g_bSelectTalk){
										Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 3, button_w, button_h);
									}else{
										Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 6, button_w, button_h);
									}
									if(pMC.g_nPlayMode==5){
										// In mode 5 with g_bSkipReady, row 0 is drawn over the
										// right-hand button position used just above.
										if(pMC.g_bSkipReady) Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 0, button_w, button_h);
									}
								
							}else if(pMC.g_nPlayMode==3){
								if(pMC.g_nPlayCursor2.page<=1){
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 1, button_w, button_h);
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 7, button_w, button_h);
								}else{
									if(pMC.g_nPlayCursor2.frame==97){
										Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 7, button_w, button_h);
									}else{
										Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 5, button_w, button_h);
									}
								}
							}else if(pMC.g_nPlayMode==6){
								if(pMC.g_nPlayCursor.page==1){
									if(pMC.g_nPlayPopup>0){
										Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 1, button_w, button_h);
										Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 7, button_w, button_h);
									}else{
										Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 3, button_w, button_h);
										Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
												0, button_h * 7, button_w, button_h);
									}
								}else{
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 5, button_w, button_h);
								}
							}else if(pMC.g_nPlayMode==7){
								if(pMC.g_nPlayCursor2.page==0 || pMC.g_nPlayCursor2.page==1 || pMC.g_nPlayCursor2.page==2){
									System.out.println("\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c\u76f8\u518c");
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 1, button_w, button_h);
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 7, button_w, button_h);
								}else{
									Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 5, button_w, button_h);
								}
								
							}else if(pMC.g_nPlayMode==8){
								Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
										0, button_h * 7, button_w, button_h);
							}
						}
					}
					    break;
					case _G.GAME_MINIGAME_PUSH:
						Util.szBitBlt(4, Util.g_hh - button_h , pMC.g_imgButton[0],
								0, button_h * 1, button_w, button_h);
						break;
					case _G.GAME_MINIGAME_GUN:
						if (pMC.g_nMiniMode != 0) {
							Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);
						}
						break;
					case _G.GAME_MINIGAME_PUZZLE:
					{
						Util.szBitBlt(4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
								0, button_h * 1, button_w, button_h);
						// The puzzle's right button shows row 17 with g_nMiniMode 0 and row 20
						// with 2; other values show only the left button.
						if (pMC.g_nMiniMode == 0)
						{
							Util.szBitBlt(Util.g_tw - pMC.g_imgButton[0].getWidth() - 4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 17, button_w, button_h);
						}
						else if (pMC.g_nMiniMode == 2)
						{
							Util.szBitBlt(Util.g_tw - pMC.g_imgButton[0].getWidth() - 4, Util.g_hh - button_h -4 , pMC.g_imgButton[0],
									0, button_h * 20, button_w, button_h);
						}
					}
						break;			
					default:
						break;
					}
				}
	    	}
		}
	}

	/**
	 * Credits screen. It restarts the current track on tick 0, scrolls the 56 lines of ending_buf
	 * over black, and requests the fade-out with transition number 9 at tick 310.
	 */
	void drawEnding() {
		int size_y = 320;
		String[] ending_buf = { 
				"MY SECRET LOVE 2",
				"","",
				"<STAFF>","","",
				"엔진 개발 - 정다운","",
				"프로그래밍 - 정다운","",
				"이펙트 구현 - 정다운","",
				"테스트 & 디버깅 - 정다운","",
				"컨버전 & 포팅 - 정다운","","",	
				"UI 디자인 - 한소라", "",
				"GI 디자인 - 한소라","",
				"캐릭터 디자인 - 한소라","",
				"이벤트 CG 원화 - 한소라","",
				"타이틀 일러스트 - 한소라","","",			 
				"아이템 디자인 - 윤재호","",
				"배경 CG 원화 - 윤재호","","",
				"버그 테스트 - 서민아","",
				"QA & 런칭 - 서민아","","",
				"기획 - 조태양","",
				"시나리오 - 조태양","",				
				"연출 - 조태양","",				
				"UI 설계 - 조태양","",
				"미니게임 설계 - 조태양","","",
				"사운드 - (주)예시사운드","","",
	            "제작 - (주)예시게임즈","","",
	            "COPYRIGHT 2011 EXAMPLE GAMES",

       };

		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
		Util.szSetFontColor(255,255,255);
		
		if (pMC.g_drawTick == 0) {
			_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
		}
		
		// Credits scroll up 3 pixels per tick, 12 pixels per line.
		for(int i=0;i<56;i++){
			// Line i sits at 320 - tick * 3 + i * 12. At tick 100 the first line is at y 20, and
			// at tick 310 the last line (i 55) reaches y 50.
			Util.szDrawString(ending_buf[i], Util.g_hw, (size_y-(pMC.g_drawTick*3))+i*12, 2);
		}
		pMC.g_drawTick++;

		// The transition is requested once, on exactly tick 310, while drawing goes on as the tick
		// keeps rising.
		if (pMC.g_drawTick == 310)
		{
			pMC.g_nTransType = 1;
			pMC.g_nScreenTrans = 31;
			pMC.g_nTransNum = 9;
		}
	}
}
