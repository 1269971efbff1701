package com.lanbevio.Game;

import com.lanbevio.Canvas.GlobalClass;

/**
 * Draws the popup chosen by pMC.g_nPopup over a dimmed screen. Selection state lives in
 * g_nPopCursor (cursor, cursor2, page, frame), except in the five-row popup at the end, which
 * reads g_nSystemCursor.
 */
public class menu {

	Cursor g_nPopCursor;
	Cursor g_nSystemCursor;
	String[] str;
	MainCanvas pMC;
    /**
     * Size of one button cell in g_imgButton[0]; the button for row n is cut from y = button_h *
     * n. Integer division truncates, e.g. cs = 2 gives 60 x 34, and cs = 0 throws
     * ArithmeticException when a menu is constructed.
     */
    int button_w = 120/GlobalClass.cs, button_h = 68/GlobalClass.cs; 

	/**
	 * Several popups also advance g_nPopCursor.frame while drawing, so this must run once per
	 * displayed frame; a second call per frame doubles the animation speed. frame is not reset
	 * here, so its value when a popup opens decides the first image shown.
	 */
	void drawPopup(){
		// Offsets that center the background g_imgPopup[0] in the g_tw by g_hh area; most
		// positions below are built from these or from the half-width g_hw.
		int size_x=(Util.g_tw - pMC.g_imgPopup[0].getWidth()) / 2;
		int size_y=(Util.g_hh - pMC.g_imgPopup[0].getHeight()) / 2;
		int i = 0;
		int j;

		// The dim fill goes first so the background and everything after it sits on top.
		Util.szFillRectAlpha(0, 0, Util.g_tw, Util.g_hh, 0, 0x11);
		
		//背景
		Util.szDrawImage(pMC.g_imgPopup[0], size_x, size_y);
		// A popup number with no case here shows only the dimmed screen and the empty background.
		switch (pMC.g_nPopup)
		{
		case 1:
			int size_xs = (Util.g_tw - pMC.g_imgPopup[58].getWidth()) / 2;

			Util.DrawImageN(pMC.g_imgPopup[17], Util.g_hw - pMC.g_imgPopup[17].getWidth() / 2, size_y + 20 );
			// Frames 0 to 5 are an entry animation. frame stops counting at 6, so the static menu
			// below is reached only after six calls, and the animation replays only if frame goes
			// back to 0.
			if (g_nPopCursor.frame < 6) {
				if (g_nPopCursor.frame < 3) {
					// Rows 58 and 60 slide in from the left and row 59 from the right. The offset
					// 104 - frame * 42 gives 104, 62 and 20 for frames 0, 1 and 2, so the left
					// rows are drawn at x = -61, -19 and 23.
					Util.szDrawImage(pMC.g_imgPopup[58], 43 - (104 - (g_nPopCursor.frame * 42)), size_y + 70);
					Util.szDrawImage(pMC.g_imgPopup[59], 104 - (g_nPopCursor.frame * 42) + 43, size_y + 70 + (pMC.g_imgPopup[59].getHeight()));
					Util.szDrawImage(pMC.g_imgPopup[60], 43 - (104 - (g_nPopCursor.frame * 42)), size_y + 70 + (pMC.g_imgPopup[60].getHeight() * 2));
				} else {
					Util.szDrawImage(pMC.g_imgPopup[58], size_xs, size_y + 70);
					Util.szDrawImage(pMC.g_imgPopup[59], size_xs,size_y + 70 + pMC.g_imgPopup[59].getHeight());
					Util.szDrawImage(pMC.g_imgPopup[60], size_xs,size_y + 70 + pMC.g_imgPopup[60].getHeight() * 2);
					// Frames 3, 4 and 5 fade in the first highlight with alpha (frame - 2) * 10 +
					// 1, i.e. 11, 21 and 31.
					Util.szDrawImageAlpha(pMC.g_imgPopup[61], size_xs,size_y + 70, (g_nPopCursor.frame - 2) * 10  + 1);
				}
				g_nPopCursor.frame++;
			} else {
				Util.szDrawImage(pMC.g_imgPopup[58], size_xs, size_y + 70);
				Util.szDrawImage(pMC.g_imgPopup[59], size_xs,size_y + 70 + pMC.g_imgPopup[59].getHeight());
				Util.szDrawImage(pMC.g_imgPopup[60], size_xs,size_y + 70 + pMC.g_imgPopup[60].getHeight() * 2);
				// Highlight image 61 + cursor is placed cursor rows down using the height of image
				// 59. All three rows must have that height, and an image from 61 onward must exist
				// for every cursor value.
				Util.szDrawImage(pMC.g_imgPopup[61 + g_nPopCursor.cursor], size_xs,size_y + 70 + pMC.g_imgPopup[59].getHeight() * g_nPopCursor.cursor);
			}				
			break;
			
		case 4:
			Util.DrawImageN(pMC.g_imgPopup[18], Util.g_hw - pMC.g_imgPopup[18].getWidth() / 2, size_y + 20);
			int h1 = Util.g_hh / 2 - pMC.g_imgPopup[4].getHeight();
			int size_x2 = (Util.g_tw - pMC.g_imgPopup[4].getWidth()) / 2;
			int size_x2s = (Util.g_tw - pMC.g_imgPopup[5].getWidth()) / 2;
			// Two choices; only the row equal to cursor is highlighted. A cursor outside 0 and 1
			// highlights nothing and leaves frame unchanged.
			for (i = 0; i < 2; i++) {
				if (g_nPopCursor.cursor == i) {
					Util.szDrawImage(pMC.g_imgPopup[4], size_x2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * i);
					// frame runs 0 to 8, and frame / 3 picks overlay 5, 6 or 7 for three calls
					// each. A frame outside 0 to 8 on entry selects a different image.
					Util.szDrawImage(pMC.g_imgPopup[g_nPopCursor.frame / 3 + 5], size_x2s, h1 + (pMC.g_imgPopup[4].getHeight() + 10) * i + pMC.g_imgPopup[g_nPopCursor.frame / 3 + 5].getHeight());
					g_nPopCursor.frame++;
					if (g_nPopCursor.frame > 8){
						g_nPopCursor.frame = 0;
					}
				}else{
					Util.szDrawImage(pMC.g_imgPopup[3], size_x2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * i);
				}
			}
			// Image 2 holds both choice labels stacked: the top half goes on row 0 and the bottom
			// half on row 1. Each is centered in its row at half the row height minus a quarter of
			// the image height, which is half of one label.
			Util.szBitBlt((Util.g_tw - pMC.g_imgPopup[2].getWidth()) / 2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * 0 + (pMC.g_imgPopup[4].getHeight() / 2 - pMC.g_imgPopup[2].getHeight() / 4), pMC.g_imgPopup[2], 0, 0, pMC.g_imgPopup[2].getWidth(), pMC.g_imgPopup[2].getHeight() / 2); 
			Util.szBitBlt((Util.g_tw - pMC.g_imgPopup[2].getWidth()) / 2, h1 + (pMC.g_imgPopup[4].getHeight() + 10 ) * 1 + (pMC.g_imgPopup[4].getHeight() / 2 - pMC.g_imgPopup[2].getHeight() / 4), pMC.g_imgPopup[2], 0, pMC.g_imgPopup[2].getHeight() / 2, pMC.g_imgPopup[2].getWidth(), pMC.g_imgPopup[2].getHeight() / 2); 

			break;
			
		case 5: //options
		{
			//popup图片偏移量
  			int x = 26;
  			int y = 65;
			Util.DrawImageN(pMC.g_imgPopup[20], Util.g_hw - pMC.g_imgPopup[20].getWidth() / 2, size_y + 20);
			// The sign of frame gives the arrow nudge. Negative moves the left arrow 2 px left and
			// positive moves the right arrow 2 px right. Each nudge lasts two calls: -1, -2, then
			// reset to 0 at -3, or 1, 2, then reset at 3. Rows 4 and up show no arrows and do not
			// advance frame.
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
				if (g_nPopCursor.cursor == i){
					Util.szDrawImage(pMC.g_imgConfig[i+17], Util.g_hw - pMC.g_imgConfig[17].getWidth() +5, size_y + y + (pMC.g_imgConfig[17].getHeight() + 16) * i);
				} else {
					// The unselected label of row 2 sits 3 px lower than the others.
					if (i == 2){
						Util.szDrawImage(pMC.g_imgConfig[i+0], Util.g_hw  - pMC.g_imgConfig[0].getWidth(), size_y + y + (pMC.g_imgConfig[0].getHeight() + 16) * i+3);
					} else {
						Util.szDrawImage(pMC.g_imgConfig[i + 0], Util.g_hw  - pMC.g_imgConfig[0].getWidth(), size_y + y + (pMC.g_imgConfig[0].getHeight() + 16) * i);
					}

				} 
			}

			// Only sound 0 is told apart; every non-zero value uses the same pair of images. Image
			// 31 or 30 marks the selected row, and 14 or 13 the unselected one. The height term is
			// multiplied by 0, so the sound value never affects position.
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
				// (speed - 50) / 20 maps speed to a step: 50 gives 0, 70 gives 1, 90 gives 2.
				// Values between steps truncate, e.g. 60 gives 0, so speed should stay on the 50 +
				// 20n grid. Selected images start at 27 and unselected at 10.
				Util.szDrawImage(pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 27], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 27].getHeight() + 15) * 1);
			} else {
				Util.szDrawImage(pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 10], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[(pMC.g_option.speed - 50) / 20 + 10].getHeight() + 15) * 1);
			}
			if (g_nPopCursor.cursor == 2) {  
				// Uses the same image pairs as the sound row: vib 0 gives 31 or 14, and vib 1
				// gives 30 or 13. Other vib values reach unrelated images.
				Util.szDrawImage(pMC.g_imgConfig[31- pMC.g_option.vib], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[31 - pMC.g_option.vib].getHeight() + 15) * 2 +2);
			}	else {
				Util.szDrawImage(pMC.g_imgConfig[14- pMC.g_option.vib], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[31 - pMC.g_option.vib].getHeight() + 15) * 2 +2);
			}
			if (g_nPopCursor.cursor == 3) {
				// dial_speed indexes from 32 when selected and from 15 otherwise, so each of its
				// values needs an image at both offsets.
				Util.szDrawImage(pMC.g_imgConfig[pMC.g_option.dial_speed+32], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[pMC.g_option.dial_speed + 32].getHeight() + 15) * 3 +2);
			}else {
				Util.szDrawImage(pMC.g_imgConfig[pMC.g_option.dial_speed+15], Util.g_hw+x, size_y + y + (pMC.g_imgConfig[pMC.g_option.dial_speed + 15].getHeight() + 15) * 3 +2);
			}
			break;
		}
			
		case 6:
			
			j = 2;

			Util.DrawImageN(pMC.g_imgPopup[24], Util.g_hw - pMC.g_imgPopup[24].getWidth() / 2, size_y + 20);

			// Two rows. The selected row draws frame image 15 twice, one pitch apart, and takes
			// its label from g_imgInfo[1]; the others use g_imgInfo[0] only.
			for (i = 0; i < j; i++) {
				if (g_nPopCursor.cursor == i)  
				{
					// Row pitch is a fifth of the info image height plus 20. With a 140 px tall
					// image, one fifth is 28 (one label), the pitch is 48, and the label is
					// centered 48 / 2 - 14 = 10 px into the row.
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
				int str_h = 60, str_w=5;
				// For cursor 0 the page label sits at size_y + image height + 207. That is 17 px
				// below the bottom of the 150 px white box drawn later, so the box never covers
				// it.
				int page_h = size_y + 17 + pMC.g_imgPopup[31].getHeight() + 20+160+10; //翻页坐标
				 
				// Fixed at three pages; cursor2 is expected to run 0 to 2.
				i = 3;
				//翻页
				if (i > 0)
				{
					String buf = "";
					// The arrows are placed from the label length. "1 / 3" has 5 characters, so
					// the left arrow is at g_hw - 32 (5 * 26 / 4) and the right at g_hw + 21 (5 *
					// 26 / 6).
					buf =(g_nPopCursor.cursor2+1)+" / "+ i ;
					Util.szDrawString(buf, Util.g_hw, page_h, 2);
					// All three branches draw the arrows at the same spots. The first two only
					// count a non-zero frame back to 0 within two calls, as in the options popup.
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
				// The white text box is drawn after the page label and before the title and text,
				// so the title and text end up on top of it.
				Util.szFillRect(Util.g_hw - 80, size_y + 20 + pMC.g_imgPopup[g_nPopCursor.cursor + 31].getHeight() + 20, 160, 150, 0xffff);

				//标题
				if (g_nPopCursor.cursor < 2 )
				{
					Util.DrawImageN(pMC.g_imgPopup[31], Util.g_hw - pMC.g_imgPopup[31].getWidth() / 2, size_y + 20);
				}

				// Font color is state: it holds until the next szSetFontColor call, so every blue
				// line must be followed by a reset to black.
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
				 // The page label position follows the height of title image 36 + cursor.
				 int page_h = size_y + 17 + pMC.g_imgPopup[g_nPopCursor.cursor + 36].getHeight() + 20+160+10; //翻页坐标
				 // i holds the last page index, so the label reads "cursor2 + 1 / i + 1": 10 pages
				 // for cursor 0, 8 for cursor 1 and 3 for cursor 3. A value of 0 hides the page
				 // label. A cursor outside 0 to 4 keeps the 0 set at the top of the method.
				 if (g_nPopCursor.cursor == 0)
				 {
					 i = 9;
				 }else if (g_nPopCursor.cursor == 1) {
					 i = 7;
				 }else if (g_nPopCursor.cursor == 2) {
					 i = 0;
				 }else if (g_nPopCursor.cursor == 3) {
					 i = 2;
				 } else if (g_nPopCursor.cursor == 4){
					 i = 0;
				 }
				 //翻页
				 if (i > 0)
				 {
					 String buf = "";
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
				 Util.szFillRect(Util.g_hw - 80, size_y + 20 + pMC.g_imgPopup[g_nPopCursor.cursor + 36].getHeight() + 20, 160, 150, 0xffff);

				 //标题
				 if (g_nPopCursor.cursor < 2 )
				 {
					 // Titles 36 and 37 are centered; the others are drawn at fixed screen
					 // positions that do not follow size_x or size_y.
					 Util.DrawImageN(pMC.g_imgPopup[36 + g_nPopCursor.cursor], Util.g_hw - pMC.g_imgPopup[36 + g_nPopCursor.cursor].getWidth() / 2, size_y + 20);
				 }else if (g_nPopCursor.cursor == 2) {
					 Util.DrawImageN(pMC.g_imgPopup[38], 79, 67);
				 }else if (g_nPopCursor.cursor == 3) {
					 Util.DrawImageN(pMC.g_imgPopup[46], 79, 67);
				 }else {
					 Util.DrawImageN(pMC.g_imgPopup[47], 70, 67);
				 }

				 Util.szSetFontColor(0, 0, 0);
				 if (g_nPopCursor.cursor == 0){

					 // Each page has up to eight lines, 13 px apart, starting 60 px below the base
					 // row. Sentences run on from one page to the next, so changing text means
					 // re-splitting lines across branches by hand.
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
					 // This topic shows a single image instead of text and has no page label.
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

			int size_x3 = Util.g_hw;
			int size_y3 = Util.g_hh/2;
			Util.DrawImageN(pMC.g_imgPopup[19], size_x3 - pMC.g_imgPopup[19].getWidth() / 2, size_y + 20);

			// Three icons in a row, starting at half of g_hw and spaced by the width of image 9
			// plus 10. The selected tile is drawn 10 px higher than the others.
			for (i = 0; i < 3; i++) {
				if (g_nPopCursor.cursor2 == i) 
				{
					Util.szDrawImage(pMC.g_imgPopup[9], size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10, size_y3 - pMC.g_imgPopup[9].getHeight() - 20);

					// Uses the same 0 to 8 frame cycle as the two-choice popup, picking overlay
					// 10, 11 or 12.
					Util.szDrawImage(pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10], size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10].getWidth() / 2), size_y3 - pMC.g_imgPopup[9].getHeight() - 20 + (pMC.g_imgPopup[9].getHeight() / 2 - pMC.g_imgPopup[g_nPopCursor.frame / 3 + 10].getHeight() / 2));

					// Icons are 26 x 27 cells. This popup uses cells 3 to 5 (offset 78) of the
					// strip, and the next popup uses cells 0 to 2. Centering subtracts width / 12,
					// which is half a cell when the strip is six cells wide (156 / 12 = 13).
					Util.szBitBlt(size_x3 / 2 + (pMC.g_imgPopup[9].getWidth() + 10) * i - 10 + (pMC.g_imgPopup[9].getWidth() / 2 - pMC.g_imgPopup[14].getWidth() / 12), size_y3 - pMC.g_imgPopup[9].getHeight() - 20 + (pMC.g_imgPopup[9].getHeight() / 2 - pMC.g_imgPopup[14].getHeight() / 2), pMC.g_imgPopup[14], i * 26 + 78, 0, 26, 27); 

					Util.szDrawImage(pMC.g_imgPopup[15], size_x3 - pMC.g_imgPopup[15].getWidth() / 2, size_y3 + 20);
					Util.szDrawImage(pMC.g_imgPopup[15], size_x3 - pMC.g_imgPopup[15].getWidth() / 2, size_y3 + 20 + pMC.g_imgPopup[39].getHeight() / 3 +20);
					// The label strip holds three 26 px rows, one per icon, and sits between the
					// two copies of image 15.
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
		// Same layout as the popup above, with a different title, the first three icon cells, and
		// labels from image 16.
		case 13:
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
            // The title image is drawn at fixed screen coordinates.
            if (g_nPopCursor.cursor == 0) {
                Util.DrawImageN(pMC.g_imgPopup[32], 81, 67);
			} else {
                Util.DrawImageN(pMC.g_imgPopup[34], 81, 67);
			}
            Util.szFillRect(45 - size_x, 94 - size_y, 149 - 10, 116, 0xffff);

            Util.szDrawImage(pMC.g_imgItem_Shop[2], 185 - size_x, 94 - size_y);

            // The scroll marker moves 12 px per list position, counting both page and cursor2. It
            // uses image 12 when g_bTouch is set and image 3 otherwise.
            if(!pMC.g_bTouch) Util.szDrawImage(pMC.g_imgItem_Shop[3], 187 - size_x, 12 * (g_nPopCursor.cursor2 + g_nPopCursor.page) + 101 - size_y);
            else if(pMC.g_bTouch) Util.szDrawImage(pMC.g_imgItem_Shop[12], 187 - size_x, 12 * (g_nPopCursor.cursor2 + g_nPopCursor.page) + 101 - size_y);
            Util.szDrawImage(pMC.g_imgItem_Shop[4], 47 - size_x, 18 * g_nPopCursor.cursor2 + 100 - size_y);
			// Six entries per view, starting at CashItem[page], so page must stay at most
			// CashItem.length - 6.
			for (i = 0 ; i < 6 ;i++) {
				Util.szSetFontColor(0, 0, 0);
				Util.szDrawString(pMC.CashItem[g_nPopCursor.page + i].name, 50 - size_x, i * 18 + 103 - size_y, 1);
				Util.szSetFontColor(255, 0, 0);
                String buf = "[" + pMC.CashItem[g_nPopCursor.page + i].price + "원]";
                Util.szDrawString(buf, 140 - size_x, i * 18 + 103 - size_y, 1);
			}
            break;
        case 19: //cash item
            Util.DrawImageN(pMC.g_imgPopup[35], 81, 67);
            pMC.drawGold(pMC.g_CashInven.gold, 51 - size_x, 95 - size_y, 1, 0);
            // The arrows move 2 px outward while frame is non-zero and count back to 0 in two
            // calls, as in the options popup.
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

            // Three inventory slots per view, read from inven[page + i]. A value of -1 marks an
            // empty slot and draws the fixed cell at x 336 of the icon strip.
            for(i = 0 ;i < 3;i++) {
                if (g_nPopCursor.cursor2 == i) {
                    Util.szDrawImage(pMC.g_imgItem_Shop[8], 66 + 38*i - size_x, 114 - size_y);
                } else {
                    Util.szDrawImage(pMC.g_imgItem_Shop[7], 67 + 38*i - size_x, 115 - size_y);
                }
                if(pMC.g_CashInven.inven[g_nPopCursor.page + i]> -1) {
                    Util.szBitBlt(70 + i*38 - size_x, 118 - size_y, pMC.g_imgItem_Shop[5], pMC.CashItem[pMC.g_CashInven.inven[g_nPopCursor.page + i]].icon * 24, 0, 24, 24);
                    if (g_nPopCursor.cursor2 == i) {
                        Util.szSetFontColor(0, 0, 255);
                        Util.szDrawString(pMC.CashItem[pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page]].name, 51 - size_x, 165 - size_y, 1);
                        
                        Util.szSetFontColor(0, 0, 0);
                        // g_CashDial rows 0 and 1 hold the inventory description; the purchase
                        // popup uses rows 2 and 3 of the same entry.
                        Util.szDrawString(pMC.g_CashDial[pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page]][0], 51 - size_x, 181 - size_y, 1);
                        Util.szDrawString(pMC.g_CashDial[pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page]][1], 51 - size_x, 194 - size_y, 1);
                        // Item numbers up to 5 are treated as consumables and offer the use
                        // button; higher numbers get the equip or unequip button.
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
                            int idx = 0;
                            idx = g_nPopCursor.page + g_nPopCursor.cursor2;
                            // equip is compared with the slot index page + cursor2, not with the
                            // item number, so it must store a slot index.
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
            // Whether any item is owned is decided by slot 0 alone, so items must be packed from
            // index 0.
            if(pMC.g_CashInven.inven[0] != -1){
                if(pMC.g_nMessage == 0) {
                    System.out.println("返回xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx=37");
                }
                Util.szBitBlt(37 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*1, button_w, button_h);
            } else {
                Util.szDrawString("구입하신 아이템이", 120 - size_x, 165 - size_y, 2);
                Util.szDrawString("없습니다.", 120 - size_x, 181 - size_y, 2);
                if(pMC.g_nMessage == 0) {
                    Util.szBitBlt(87 - size_x, 236 - size_y, pMC.g_imgButton[0], 0, button_h*1, button_w, button_h);
                }
            }
            break;
        case 20: //购买确认
            Util.szFillRect(Util.g_hw - button_w, 94 - size_y, 149, 117, 0xffff);
            if (g_nPopCursor.cursor == 0) {
                Util.DrawImageN(pMC.g_imgPopup[32], 81, 67);
                Util.szSetFontColor(0, 0, 0);
                Util.szDrawString("구매하시겠습니까?", 55 - size_x, 198 - size_y, 1);
			}
            // Here cursor2 + page is a position in CashItem, matching the list popup, and the same
            // index picks rows 2 and 3 of g_CashDial.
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
            // frame 0 colors the yes answer red, and frame 1 the no answer; any other frame draws
            // neither. The yes x position works out to (160 + 24 - 24) - 75 = 85, minus size_x.
            if(g_nPopCursor.frame == 0){
                Util.szDrawString("아니오", 125 - size_x, 216 - size_y, 1);
                Util.szSetFontColor(255, 0, 0);
                Util.szDrawString("예(W)", (160 + 72/3 - 24) - 75 - size_x, 216 - size_y, 1);
                Util.DrawLine(99 - size_x, 219 - size_y, 10, 0, 255 - size_y, 0, 0); 
			}else if(g_nPopCursor.frame == 1){
                Util.szDrawString("예(W)", (160 + 72/3 - 24) - 75 - size_x, 216 - size_y, 1);
                Util.DrawLine(99 - size_x, 219 - size_y, 10, 0, 0, 0, 0); 
                Util.szSetFontColor(255, 0, 0);
                Util.szDrawString("아니오", 125 - size_x, 216 - size_y, 1);
			}
            break;
		case 21:
		{
			int x = Util.g_hw;
			int y = size_y + 20;
			Util.DrawImageN(pMC.g_imgPopup[50], Util.g_hw - pMC.g_imgPopup[50].getWidth() / 2, size_y + 20);
			// Five rows driven by g_nSystemCursor. Rows are 35 px cells, 124 px wide, cut from
			// image 53 when selected and from 52 otherwise. The pitch is a fifth of the height of
			// image 53 plus 1, which is 36 when that image is 175 px tall.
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
}
