package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

/**
 * Draws the CG gallery. Page 0 is a three-page thumbnail grid of 12 slots each, and page 1 is the
 * full view of one CG. Both views address a CG by index cursor2*12 + slot, in the range 0..35.
 */
public class MainCanvas implements MainGame {
	Cursor g_nGalleryCursor          = new Cursor();
	Image g_GCg_Hidden[]           = new Image[31];
	Image g_imgCg_Thumb[];
	Image g_imgPopup[];
	Image g_imgGallery[];
	Image g_imgPage[];
	Image g_imgUi[];
	CashInven g_CashInven;
	Image g_GCg;
	int page_1;
	int page_2;
	int img_h;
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
			Util.szDrawImage( g_imgPage[11], Util.g_hw-g_imgPage[2].getWidth()/2, Util.g_hh-g_imgPage[11].getHeight()-12);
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
			Util.szDrawImage( g_imgPage[3], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[g_nGalleryCursor.cursor2+1].getWidth()-2-g_imgPage[10].getWidth()-2, 15);
			Util.szDrawImage( g_imgPage[6], Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[g_nGalleryCursor.cursor2+1].getWidth()-2, 15);
			if ( Integer.parseInt(num) > 0 )
			{
				Util.szDrawImageEx( Util.g_tw-g_imgPage[10].getWidth()-2-g_imgPage[3].getWidth()-2-g_imgPage[6].getWidth()-2-g_imgPage[11].getWidth()-2-g_imgPage[page_2].getWidth()-2-g_imgPage[page_1].getWidth()-2-g_imgPage[10].getWidth()-2, 16, g_imgPage[10], 0, 0,0,0);
			}
			if ( g_nGalleryCursor.cursor2 < 36 )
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
}
