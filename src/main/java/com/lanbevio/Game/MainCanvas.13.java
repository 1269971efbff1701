package com.lanbevio.Game;
import com.lanbevio.Canvas.GlobalClass;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MGraphics;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{

	int g_albumStart;
	int g_drawTick;
	/**
	 * Cell sizes are divided by GlobalClass.cs with integer division; with cs 2 the width 93
	 * becomes 46.
	 */
	int playMenu_w = 93/GlobalClass.cs;
	int playMenu_h = 54/GlobalClass.cs;
	int playMenu_w1 = 104/GlobalClass.cs;
	int playMenu_h1 = 60/GlobalClass.cs;
	Cursor g_nPlayCursor = new Cursor();
	Cursor g_nPlayCursor2 = new Cursor();

	Talkmenu[] g_TalkMenu;
	Item[] g_itemdb;
	int[] g_itemSlot;
	Event g_event;

	Image[] g_imgItemB;
	Image[] g_imgItemS;
	Image[] g_imgItemMenu;
	Image[] g_imgUi;
	Image[] g_imgPlayMenu;
	Image[] g_imgButton;
	Image[] g_imgEtc;
	
	CashInven g_CashInven;
	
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
		g_imgUi[0].getHeight();
		if (g_nPlayCursor2.page==0)
		{
			// Hidden spots are searched only while something is equipped.
			if (g_CashInven.equip>-1) searchHiden(g_event.eventNo);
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
				// With a dialog the grid starts at x 7 instead of 16.
				int len=5;
				for (int i = 0; i < len; i++)
					{
					Util.szBitBlt(i%3*80+7,i/3*55+267, g_imgPlayMenu[2],0, playMenu_h*i+ 0, playMenu_w, playMenu_h);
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
}
