package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{
	Image[] g_imgEtc;
	Image[] g_imgDay;


	//* Game
	Image[] g_imgUi;
	Image[] g_imgMap;
	CashInven g_CashInven;


	//* Popup
	Event g_event;
	Event g_menuevent;
	Image[] g_imgPopup;
	Image[] g_imgItemMenu;



	int g_nDrawSiyeon;
	int g_StopFrame			= 0,//* 시간멈추는 프레임
		g_nMapColor			= 0,//* 무슨 색깔으로 mapbuffer를 감출까
		g_nMapEfct			= 0,//* 목프의 효과
		g_nMapPEfect			= 0,//* 일러스트 특수효과 (2: 왼쪽, 3/6: 오른쪽)
		g_CgFrame				= 0;//* 그림 전환 효과 및 특수그림 표시를 위한 프레임 카운터
	int g_nCharColor		= 0;
	int g_nPrevCharColor	= 0;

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

		public void Script_init( int val )
		{
			action = (short)val;
			param1 = (short)val;
			param2 = (short)val;
			param3 = (short)val;
			param4 = (short)val;
			param5 = (short)val;
			param6 = (short)val;
			param7 = (short)val;
		}

		public void Script_copy( Script from )
		{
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



	Cursor g_nPlayCursor = new Cursor();
	Cursor g_nPlayCursor2 = new Cursor();

	//* Script
	Script[] g_script;

	Script[] g_menuscript;
	int g_rewindMax;
	int g_rewindScript;
	int g_rewindCount;

	//* Character
	Character[][] 	g_Character_Info;

	Image g_CgThumb;

	boolean g_bSelectTalk;
	boolean g_bAutodial;
	boolean g_bJungLim;

	int g_nPlayMode;
	int g_nTransType;
	int g_drawTick;

	int g_nDialogFrame;
	int g_nDialogLine;

	short g_white;
	short g_whiteframe;

	int img_h;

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
		Util.szDrawImage(g_imgDay[2],g_imgDay[0].getWidth()+2+7+(g_imgDay[1].getWidth()+2),5);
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
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine-2],120,th/3+ty-6,2,0);
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine-1],120,th/3+ty,2,0);
						Util.szDrawString(Util.g_dialog[Util.g_dialogLine],120,th/3+ty+6,2,0);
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


}
