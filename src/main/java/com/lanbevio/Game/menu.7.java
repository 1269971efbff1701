package com.lanbevio.Game;

import com.lanbevio.Canvas.GlobalClass;

public class menu {

	public int g_nMenuMode;
	
	MainCanvas pMC;

	// Button sprite size; row n of g_imgButton[0] starts at button_h * n.
	int button_w = 120/GlobalClass.cs;
	/**
	 * Integer division, so a cs that does not divide 120 or 68 evenly truncates the size. With cs
	 * 2 the button is 60 by 34.
	 */
	int button_h = 68/GlobalClass.cs;
	
	
	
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
				// Message boxes take priority over popups and mode buttons, so only one of the
				// three branches ever draws. The y places the button 15 pixels above the bottom of
				// the vertically centred popup. With g_hh 240, popup height 100 and button_h 68
				// this gives 120 - 50 + 100 - 68 - 15 = 87.
				Util.szBitBlt(Util.g_hw - button_w / 2, Util.g_hh/2 - pMC.g_imgPopup[1].getHeight()/2 + pMC.g_imgPopup[1].getHeight() - button_h -15, pMC.g_imgButton[0],
						0, button_h * 1, button_w, button_h);
				break;
			default:
				break;
			}
		} else {			
			if (MainCanvas.g_nPopup > 0) {
				// Popup 15 gets two buttons at fixed pixel positions, and popup 19 gets none.
				// Every other popup gets one button, 10 pixels above the popup's bottom edge.
				if (MainCanvas.g_nPopup == 15) {
					Util.szBitBlt(41, 236, pMC.g_imgButton[0], 0,
							button_h * 1, button_w, button_h);
					Util.szBitBlt(205 - button_w -6, 236, pMC.g_imgButton[0], 0,
							button_h * 7, button_w, button_h);
				}
				else if (MainCanvas.g_nPopup != 19) {
					// Like the message case, but the popup is centred on g_hh rather than g_hh/2.
					Util.szBitBlt(Util.g_hw - button_w / 2, (Util.g_hh - pMC.g_imgPopup[0].getHeight())/2 + pMC.g_imgPopup[0].getHeight()- button_h - 10, pMC.g_imgButton[0],
							0, button_h * 1, button_w, button_h);
				}
				
			} else {	
				if (MainCanvas.g_nMode == 3) {
					
					switch (g_nMenuMode) {
					case 4:
						// Row 9 shows when a page is selected (page above -1), otherwise row 1.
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
					case 5:
						
						if(pMC.g_nGalleryCursor.page==0) {
							Util.szBitBlt(4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);

							Util.szBitBlt(Util.g_tw - button_w - 4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
									0, button_h * 2, button_w, button_h);
						}else if(pMC.g_nGalleryCursor.page==1){
							// Page 1 centres one button flush with the bottom edge, with no
							// 4-pixel margin. Pages other than 0 and 1 draw nothing.
							Util.szBitBlt(Util.g_hw - button_w / 2, Util.g_hh - button_h , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);
						}
						break;
					case 6:
						// Frame 0 lays four buttons side by side at multiples of button_w from the
						// left edge, and other frames show only row 9.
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
				else if (MainCanvas.g_nMode == 4) {
					switch(pMC.g_nGameMode) {
					case 0:
					{
						// No play-mode buttons are drawn while g_nChangeFrame is still positive.
						if(pMC.g_nChangeFrame<=0){
							if(pMC.g_nPlayMode==0){
								if(pMC.g_rewindCount ==0){
									Util.szBitBlt(0, Util.g_hh - button_h , pMC.g_imgButton[0],
											0, button_h * 3, button_w, button_h);
									// Blinking arrow: shifts left and right every two ticks.
									if(pMC.g_drawTick %4<2){
										// The x alternates between -1 and 1.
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
									// This is drawn after the row 6 button in the same right-hand
									// slot, so when both apply the skip button covers it.
									if(pMC.g_nPlayMode==5){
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
									// On pages above 1, frame 97 shows row 7 instead of row 5.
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
								// Pages 0 to 2 show the two-button layout, and later pages show
								// only row 5 at the right.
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
					case 7:
						Util.szBitBlt(4, Util.g_hh - button_h , pMC.g_imgButton[0],
								0, button_h * 1, button_w, button_h);
						break;
					case 8:
						// Mini mode 0 shows no button here.
						if (pMC.g_nMiniMode != 0) {
							Util.szBitBlt(Util.g_tw - button_w, Util.g_hh - button_h , pMC.g_imgButton[0],
									0, button_h * 1, button_w, button_h);
						}
						break;
					case 9:
					{
						Util.szBitBlt(4, Util.g_hh - button_h - 4 , pMC.g_imgButton[0],
								0, button_h * 1, button_w, button_h);
						// Only mini modes 0 and 2 add a right-hand button, and each uses its own
						// row.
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

		// The whole display is cleared each call, because the scrolling text would otherwise leave
		// trails.
		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
		Util.szSetFontColor(255,255,255);
		
		// The sound starts only on the first tick, so g_drawTick must be 0 when the ending begins.
		if (pMC.g_drawTick == 0) {
			_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
		}
		
		// Credits scroll up 3 pixels per tick, 12 pixels per line.
		for(int i=0;i<56;i++){
			// Line i is drawn at 320 - 3*tick + 12*i. At tick 0 the title is at 320, and at tick
			// 100 it is at 20.
			Util.szDrawString(ending_buf[i], Util.g_hw, (size_y-(pMC.g_drawTick*3))+i*12, 2);
		}
		pMC.g_drawTick++;

		// Uses == rather than >=, so the transition is set up exactly once, since g_drawTick rises
		// by one per call. At tick 310 the last credit line sits at 320 - 930 + 660 = 50.
		if (pMC.g_drawTick == 310)
		{
			pMC.g_nTransType = 1;
			pMC.g_nScreenTrans = 31;
			pMC.g_nTransNum = 9;
		}
	}
	
	
	/**
	 * All fields are shorts, so values outside -32768..32767 wrap when cast.
	 */
	class Particle {
		short x;
		short y;
		short img;
		short dir;
		short range;
		short add_x;
		short add_y;
		short speed_x;
		short sum;

		/**
		 * This is a plain method, not a constructor, and sets every field, img included, to the
		 * same value.
		 */
		public void Particle_init(int val) {

			img = (short) val;
			x = (short) val;
			y = (short) val;
			dir = (short) val;
			range = (short) val;
			add_x = (short) val;
			add_y = (short) val;
			speed_x = (short) val;
			sum = (short) val;
		}
	}
	
}
