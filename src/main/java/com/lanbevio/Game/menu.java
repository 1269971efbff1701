package com.lanbevio.Game;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.lanbevio.Canvas.GlobalClass;
import com.lanbevio.Canvas.Graphics;

public class menu {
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
    };
	public int g_nMenuMode;
	boolean g_bYesNo;
	short g_messageAni;
	int g_nNextMenuMode;
	int button_w=120/GlobalClass.cs,button_h=68/GlobalClass.cs;
	int[][] g_MainPhoto_x={{46, 65, 99, 125, 123}, {0, 15, 51, 81, 110}, {0, 26, 69, 103, 119}, {11, 29, 39, 79, 111}, {95, 99, 201, 82, 101}};
	
	int[][] g_MainPhoto_y={{102, 91, 63, 61, 77}, {126, 117, 100, 79, 67}, {161, 138, 121, 96, 76}, {215, 187, 173, 136, 121}, {234, 224, 219, 174, 117}};
	
	Cursor g_nMainCursor=new Cursor();
	Cursor g_nPopCursor=new Cursor();
	Cursor g_nSystemCursor=new Cursor();
	Particle[] g_Particle=new Particle[50];
	int Mainmenu_h=100;
	int count=0;
	String[] str={"",""};
	MainCanvas pMC;

	public menu(MainCanvas canvas)
	{
		pMC=canvas;
		// Filled up front so no slot is ever null when particles are used.
		for(int i=0;i<50;i++)
			g_Particle[i]=new Particle();
	}
	
	void Menu_KeyPress(int key)
	{
		switch(g_nMenuMode)
		{
		case 0: // 메인 메누
			KeyPressMainMenu(key);
			break;
		case 1:
			{
				// Input in this mode is ignored until the cursor animation reaches frame 31; after
				// that any key skips ahead with transition type 1.
				if(g_nMainCursor.frame>=31)
				{
					pMC.g_bSkip=true;
					pMC.g_nTransType=1;
					pMC.g_nScreenTrans=2;
				}
			}
			break;
		case 4: // ost 메누
			pMC.KeyPressOst(key);
			break;
		case 5: // gallery 메누
			pMC.KeyPressGallery(key);
			break;
		case 6: // muscic video 메누
			pMC.KeyPressMusicVideo(key);
			break;	
		}
	}
	void Menu_TouchPress(int x,int y)
	{
		switch(g_nMenuMode)
		{
		case 0: // 메인 메누
			TouchPressMainMenu(x,y);
			break;
		case 1:
			{
				// Touch follows the same frame-31 gate as the key handler.
				if(g_nMainCursor.frame>=31)
				{
					pMC.g_bSkip=true;
					pMC.g_nTransType=1;
					pMC.g_nScreenTrans=2;
				}
			}
			break;
		case 4: // ost 메누
			pMC.TouchPressOst(x,y);
			break;
		case 5: // gallery 메누
			pMC.TouchPressGallery(x,y);
			break;
		case 6: // muscic video 메누
			pMC.TouchPressMusicVideo(x,y);
			break;	
		}
	}
	
	void KeyPressMainMenu(int key)
	{
		switch(key)
		{
		case -5:
			if(g_nMainCursor.cursor!=1)
			{
				if(g_nMainCursor.cursor==2)
				{
					// With exper set to 1, entry 2 shows message 48 and returns before any popup
					// opens.
					if(pMC.g_option.exper==1)
					{
						pMC.SetMessage(48);
						return;
					}
				}				
				// Entries map to cursor+1: 8 opens the exit dialog and 3 opens more games; neither
				// opens a popup.
				if ((g_nMainCursor.cursor + 1) == 8) {
					Graphics.m_activity.ShowExitUI();
					break;
				} else if ((g_nMainCursor.cursor + 1) == 3) {

					GameInterface.viewMoreGames(Graphics.m_activity);
					break;
				}
				pMC.SetPopup(g_nMainCursor.cursor + 1);
				g_nPopCursor.Cursor_init(0);
			}
			else
			{
				// Entry 1 acts only when this save file exists; otherwise confirming it does
				// nothing.
				if (FILE.FileExist("Secret2_temp.sav")) {
					_Sound.g_bLoop=false;
					_Sound.szStopSound();
					pMC.g_nTransType =1;
					pMC.g_nScreenTrans = 31;
					pMC.g_nTransNum = 1;
					// Chapter 999 is queued with transition 31 after looping sound is stopped.
					pMC.g_NextChapter = 999;
				}
			}
			if(g_nMainCursor.cursor>7) g_nPopCursor.cursor=1;
			break;
		case -2:
			// Cursor (0..7) and page (0..3) step together and wrap independently, so 7 wraps to 0
			// while page 3 wraps to 0.
			if(++g_nMainCursor.cursor>7) g_nMainCursor.cursor=0;
			if(++g_nMainCursor.page>3) g_nMainCursor.page=0;
			g_nMainCursor.frame=1;
			break;
		case -1:
			if(--g_nMainCursor.cursor<0) g_nMainCursor.cursor=7;
			if(--g_nMainCursor.page<0) g_nMainCursor.page=3;
			g_nMainCursor.frame=1;
			break;
		}
	}
	void TouchPressMainMenu(int x,int y)
	{
		// Touches are taken only once the cursor animation has settled at frame 0 or below.
		if (g_nMainCursor.frame<= 0) {
		// Hit boxes sit below Mainmenu_h; with 100 the up arrow spans y 195..225.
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
    void drawBackMenu() {
    	System.out.println("1111111111111111111111111111111111111");
        Util.szDrawImage(pMC.g_imgPopups[0], Util.g_hw - pMC.g_imgPopups[0].getWidth() / 2, Util.g_hh / 2 - pMC.g_imgPopups[0].getHeight() / 2);
        
        Util.szDrawString("是否返回主菜单?", Util.g_hw, (Util.g_hh / 2 - 30), 2);
        Util.szDrawImage(pMC.g_imgButtons[0], Util.g_hw - pMC.g_imgButtons[0].getWidth() - 3, Util.g_hh / 2 - pMC.g_imgButtons[0].getHeight() / 2 + 40);
        Util.szDrawImage(pMC.g_imgButtons[1], Util.g_hw + 3, Util.g_hh / 2 - pMC.g_imgButtons[1].getHeight() / 2 + 40);

    }

    void TouchPressBackMenu(int x, int y) {
        // These rectangles match the button positions in drawBackMenu: left sets cursor 0, right
        // sets cursor 1.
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

    void KeyPressBackMenu(int key) {
        switch (key) {
            case -5:
                // Both answers close the dialog and drop its images; only cursor 0 also releases
                // the popup.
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
}
