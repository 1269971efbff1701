package com.lanbevio.Game;

import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{
	int g_aniFrame;
	short g_nPlayCur;
	Cursor g_nGalleryCursor = new Cursor(); //갤러리 커서 + 연출용
	MV g_nMv_Info = new MV(); //감상모드 수용용
	Image g_imgMvCg;
	Image[] g_GCg_Hidden = new Image[31];
	Option g_option;
	Image[] g_imgPopup;
	Image[] g_imgOst;
	CashInven g_CashInven;
	public menu g_menu;

    //갤러리모드 터치한 곳 처리해주는 곳
	void TouchPressMusicVideo(int x, int y)
	{
		int h = 50;
		// While frame is 1, only the bottom-left button responds.
		if (g_nGalleryCursor.frame == 1) 
		{
			if (Util.szPtInRect(x, y, 0, Util.g_hh-g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressMusicVideo(-7);
		}
		else 
		{
			//하단 버튼 4개
			if (Util.szPtInRect(x, y, 0, Util.g_hh-g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressMusicVideo(-7);
			else if(Util.szPtInRect(x, y, g_menu.button_w, Util.g_hh-g_menu.button_h, g_menu.button_w * 2, Util.g_hh)) KeyPressMusicVideo(42);
			else if(Util.szPtInRect(x, y, g_menu.button_w * 2, Util.g_hh-g_menu.button_h, g_menu.button_w * 3, Util.g_hh)) {KeyPressMusicVideo(35);}
			else if(Util.szPtInRect(x, y, g_menu.button_w * 3, Util.g_hh-g_menu.button_h, g_menu.button_w * 4, Util.g_hh)) KeyPressMusicVideo(-5);
			for(int i=0;i<3;i++)
			{
				//각 줄의 왼쪽/오른쪽 화살표와 본문 영역
				if(Util.szPtInRect(x, y, 2, i*59+71 + h, 20, i*59+89 + h) && g_nGalleryCursor.cursor == i) KeyPressMusicVideo(-3);
				else if(Util.szPtInRect(x, y, 220, i*59+71 + h, 238, i*59+89 + h) && g_nGalleryCursor.cursor == i) KeyPressMusicVideo(-4);
				else if(Util.szPtInRect(x, y, 20, i*59+53 + h, 220, i*59+106 + h))
				{
					if(g_nGalleryCursor.cursor == i){
						if(g_nGalleryCursor.cursor == 0)
							for(int j=0;j<3;j++)
							{
								// Row 0 holds three thumbnails. The first tap moves cursor2, and a
								// second tap on the same one sends -5.
								if(Util.szPtInRect(x, y, j*62+36, 110, j*62+80, 148))
								{
									if(g_nGalleryCursor.cursor2 == j) KeyPressMusicVideo(-5);
									else g_nGalleryCursor.cursor2 = j;
								}
							}
						else KeyPressMusicVideo(-4);
					}
					else
					{
						// Leaving row 1 stops its looping bgm preview. Entering row 1 starts the
						// preview again below.
						if(g_nGalleryCursor.cursor == 1){_Sound.g_bLoop = false; _Sound.szStopSound();}
						
						// Entering a row from below sets g_aniFrame 5, and from above sets 7.
						if(g_nGalleryCursor.cursor> i) g_aniFrame = 5;
						else g_aniFrame = 7;
						g_nGalleryCursor.cursor = i;
						
						
						if(g_nGalleryCursor.cursor==1) {_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);}
					}
				}
			}
		}
	}
	/**
	 * Toggles a CG in the 10-slot play list cg_num, whose filled entries stay packed from slot 0
	 * with -1 after them. A number already listed is removed and the rest shift up; a new number
	 * goes into the first -1 slot. Nothing is added once slot 9 is taken.
	 */
	void selectThumb(short number) //갤러리에서 골라서 감상한다를 선택했을 때 CG가 배치되는 방식
	{
		int state = 0;//0이면 못찾음 1이면 찾음
		for(int i=0;i<10;i++)
		{
			if(g_nMv_Info.cg_num[i] == number)
			{
				g_nMv_Info.cg_num[i] = -1;
				state = 1;
				break;
			}
		}
		for(int i=0;i<10;i++)
		{
			if(state==0)
			{
				if(g_nMv_Info.cg_num[9] > -1) return; //9번 자리가 차 있으면 넣을 자리가 없다.
				else if(g_nMv_Info.cg_num[i] == -1) {g_nMv_Info.cg_num[i] = number; return;}
			}
			else if(state == 1)
			{
				//빈 자리 뒤의 CG를 앞으로 당긴다
				if(i < 9 && g_nMv_Info.cg_num[i] == -1 && g_nMv_Info.cg_num[i+1] > -1) 
				{
					g_nMv_Info.cg_num[i] = g_nMv_Info.cg_num[i+1]; g_nMv_Info.cg_num[i+1] = -1;
				}
				else if(g_nMv_Info.cg_num[i] == -1) return;
			}
		}
	}
	/**
	 * One tick of slideshow playback. At frame 50 the first CG loads and the bgm starts looping.
	 * After that the counter cycles back to 65, and a set frame in each cycle swaps to the next
	 * CG.
	 */
	void procMvPlay()
	{
		int i = 0;
		g_nMv_Info.frame++;
		if(g_nMv_Info.frame == 50)
		{
			g_imgMvCg = null;
			// CG 35 is shown from the cg_hidden.res set in g_GCg_Hidden, not as a single image.
			// Freeing must follow the same rule as loading.
			if(g_nMv_Info.cg_num[0] == 35)
				Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
			else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[0]);
			_Sound.szPlaySound(_Sound.filenames[g_nMv_Info.bgm][0], true, 1);
		}
		// With only one CG listed there is nothing to swap, so frames 65 to 75 loop forever.
		if(g_nMv_Info.frame == 75 && g_nMv_Info.cg_num[1] < 0)
			g_nMv_Info.frame = 65;
		else if(g_nMv_Info.speed == 0)
		{
			if(g_nMv_Info.frame == 120)
			{
				if(g_nMv_Info.cg_num[g_nPlayCur]==35) Util.releaseImageAll(g_GCg_Hidden);
				else g_imgMvCg = null;
				
				// Playback wraps to slot 0 after slot 9 or at the first empty slot. Because of
				// this, the list must stay packed.
				g_nPlayCur++; if(g_nPlayCur<10)
				{
					if(g_nMv_Info.cg_num[g_nPlayCur]<0 || g_nPlayCur > 9) g_nPlayCur = 0;
				}else g_nPlayCur = 0;
				if(g_nMv_Info.cg_num[g_nPlayCur] == 35)
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[g_nPlayCur]);
			}else if(g_nMv_Info.frame == 135)
				g_nMv_Info.frame = 65;
		}
		else if(g_nMv_Info.speed == 1)
		{
			if(g_nMv_Info.frame == 100)
			{
				if(g_nMv_Info.cg_num[g_nPlayCur]==35) Util.releaseImageAll(g_GCg_Hidden);
				else g_imgMvCg = null;
				
				g_nPlayCur++; if(g_nPlayCur<10)
				{
					if(g_nMv_Info.cg_num[g_nPlayCur]<0 || g_nPlayCur > 9) g_nPlayCur = 0;
				}else g_nPlayCur = 0;
				if(g_nMv_Info.cg_num[g_nPlayCur] == 35)
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[g_nPlayCur]);
			}else if(g_nMv_Info.frame == 115)
				g_nMv_Info.frame = 65;
		}
		else if(g_nMv_Info.speed == 2)
		{
			//장면 전환 연출 길이
			if(g_nMv_Info.scene == 0) i = 30;
			else if(g_nMv_Info.scene == 1 || g_nMv_Info.scene == 3) i = 26;
			else if(g_nMv_Info.scene == 2) i = 24;
			// Half of i falls where drawMvChange with the same number has the area fully covered,
			// so the swap is hidden. For number 0, 30/2=15; for number 2, 24/2=12. For scene 0 the
			// swap is at frame 90 and the rewind at 105.
			if(g_nMv_Info.frame == (i/2 + 75))
			{
				if(g_nMv_Info.cg_num[g_nPlayCur]==35) Util.releaseImageAll(g_GCg_Hidden);
				else g_imgMvCg = null;
				g_nPlayCur++; if(g_nPlayCur<10)
				{
					if(g_nMv_Info.cg_num[g_nPlayCur]<0 || g_nPlayCur > 9) g_nPlayCur = 0;
				}else g_nPlayCur = 0;
				if(g_nMv_Info.cg_num[g_nPlayCur] == 35)
					Util.szLoadRes("cg_hidden.res", g_GCg_Hidden);
				else g_imgMvCg = Util.szLoadResIMG("cg.res", g_nMv_Info.cg_num[g_nPlayCur]);
			}else if(g_nMv_Info.frame == (i + 75))
				g_nMv_Info.frame = 65;
			if(g_nMv_Info.scene == 2 && g_nMv_Info.frame == 119)
				g_nMv_Info.frame = 65;
		}
	}
	void drawMvChange(int number, int frame)
	{
		int[] rect1_x = new int[3], rect1_y = new int[3];
		int[] rect2_x = new int[3], rect2_y = new int[3];
		int[] rect3_x = new int[3], rect3_y = new int[3];
		int[] rect4_x = new int[3], rect4_y = new int[3];
		if(number == 0) //계단 모양으로 덮었다가 걷힌다
		{
			// Staircase of 40px cells: up to 5 rows, row i having frame-i cells. From frame 15 it
			// runs backwards with 30-frame, so it is gone at 30.
			if(frame < 15)
			for(int i=0;i<frame && i < 5;i++)
				for(int j=0;j<frame-i;j++)
					Util.szFillRect(j*40 + 0,Util.g_hh-100+ (4-i)*40, 40,40,0);
			else
				for(int i=0;i<30-frame && i < 5;i++)
					for(int j=0;j<30-frame-i;j++)
						Util.szFillRect(j*40 + 0,Util.g_hh-100+ i*40, 40,40,0);
		}
		else if(number == 1) //가로 줄무늬로 덮었다가 세로 줄무늬로 걷힌다
		{
			if(frame < 10)
			for(int i=0;i<10;i++)
				Util.szFillRect(0, i*20 + 60, 240,frame * 2 ,0);
			else if(frame > 15)
			{
				for(int i=0;i<12;i++)
				{
					Util.szFillRect(i*20 + 0, 60,20 - (frame - 16) * 2, 200 ,0);
				}
			}
			else Util.szFillRect(0, 60,240, 206 ,0);
		}
		else if(number == 2) //사방에서 덮은 뒤 삼각형 4조각으로 걷힌다
		{
			if(frame < 12)
			{
				Util.szFillRect(0, 60,frame * 10 + 0, 206 ,0);
				Util.szFillRect(240-frame * 10, 60, frame * 10 + 0, 206 ,0);
				if(frame > 3)
				{
					Util.szFillRect(20, 60, 206, (frame - 2) * 10 + 0 ,0);
					Util.szFillRect(20, 260-(frame - 2) * 10, 206, (frame - 2) * 10 + 0 ,0);
				}
			}
			else
			{
				rect1_x[0] = 0;rect1_x[1] = 240;rect1_x[2] = 0;rect1_y[0] = 60;rect1_y[1] = 60;rect1_y[2] = 260;
				rect2_x[0] = 240;rect2_x[1] = 0;rect2_x[2] = 240;rect2_y[0] = 60;rect2_y[1] = 60;rect2_y[2] = 260;
				rect3_x[0] = 0;rect3_x[1] = 0;rect3_x[2] = 240;rect3_y[0] = 260;rect3_y[1] = 60;rect3_y[2] = 260;
				rect4_x[0] = 240;rect4_x[1] = 0;rect4_x[2] = 240;rect4_y[0] = 260;rect4_y[1] = 260;rect4_y[2] = 60;
				
				// The moving vertices travel 24px in x and 20px in y per frame. By frame 22 they
				// have crossed the full 240 x 200 area.
				rect1_x[1]-=(frame - 12)*24; rect1_y[2]-=(frame - 12)*20;
				rect2_x[1]+=(frame - 12)*24; rect2_y[2]-=(frame - 12)*20;
				rect3_x[2]-=(frame - 12)*24; rect3_y[1]+=(frame - 12)*20;
				rect4_x[1]+=(frame - 12)*24; rect4_y[2]+=(frame - 12)*20;
				Util.FillPolygon(rect1_x,rect1_y, 3,0,0,0);
				Util.FillPolygon(rect2_x,rect2_y, 3,0,0,0);
				Util.FillPolygon(rect3_x,rect3_y, 3,0,0,0);
				Util.FillPolygon(rect4_x,rect4_y, 3,0,0,0);
			}
		}
		else if(number == 3) //좌우에서 가로 줄무늬로 덮은 뒤 세로 줄무늬로 걷힌다
		{
			if(frame < 10)
				for(int i=0;i<5;i++)
				{
					Util.szFillRect(0, i*40 + 60, frame * 24, 20 ,0);
					Util.szFillRect(240-frame * 24, i*40 + 80, frame * 24, 20 ,0);
				}
			else if(frame > 15)
			{
				for(int i=0;i<12;i++)
				{
					Util.szFillRect(i*40 + 0, 60, 20, 240-(frame - 13) * 20 ,0);
					Util.szFillRect(i*40 + 20, (frame -15)*20 + 60, 20, 240-(frame - 13) * 20 ,0);
				}
			}
			else Util.szFillRect(0, 60,240, 200 ,0);
		}
	}
	void drawOst()
	{
		int num, num2;
		Util.szDrawImage(g_imgPopup[40],0,0);
		num=Util.szGetImgWidth(g_imgPopup[28])/2;
		Util.szDrawImage(g_imgPopup[28],98,35);
		
		//border
		for(int i=0;i<21;i++)
			Util.szDrawImage(g_imgPopup[41],i*10+15,66+11);
		Util.szDrawImage(g_imgPopup[42],15, 77);
		Util.szDrawImageEx(225-g_imgPopup[42].getWidth(),77,g_imgPopup[42],1,0,0,0);
		Util.szDrawImageEx(15,(77+g_imgPopup[41].getHeight())-g_imgPopup[42].getHeight(),g_imgPopup[42],2,0,0,0);
		Util.szDrawImageEx(225-g_imgPopup[42].getWidth(),(77+g_imgPopup[41].getHeight())-g_imgPopup[42].getHeight(),g_imgPopup[42],3,0,0,0);
		//ost
		Util.szDrawImage(g_imgPopup[45],125,34+67);
		Util.szDrawImage(g_imgPopup[45],37,274);
		Util.szDrawImage(g_imgPopup[45],140,286);
		Util.szDrawImage(g_imgPopup[44],200,20+67);
		Util.szDrawImage(g_imgPopup[44],79,75+67);
		Util.szDrawImage(g_imgPopup[44],163,115+67);
		Util.szDrawImage(g_imgPopup[43],56,18+67);
		Util.szDrawImage(g_imgPopup[43],203,292);
		
		num = g_nGalleryCursor.cursor;
		num2 = g_nGalleryCursor.cursor; //페이지 아닌 커서
		// num is the next track and num2 the previous one, wrapping over 24 tracks numbered 0 to
		// 23.
		num++;num2--; //위, 아래 커서 처리용
		if(g_nGalleryCursor.cursor==0) {num2=23;}else if(g_nGalleryCursor.cursor==23){num=0;}
		
		if(g_nGalleryCursor.frame == 0) //커서만 왔음
		{
			Util.szBitBlt(15,77,g_imgOst[0],0,0,82,97);
			// A bgm entry of -1 means the track is locked, so the placeholder image is drawn.
			if(g_CashInven.bgm[num2]==-1) Util.DrawImageN(g_imgOst[30],96,85); else Util.DrawImageN(g_imgOst[num2+6],96,85);
			if(g_CashInven.bgm[g_nGalleryCursor.cursor]==-1) Util.DrawImageN(g_imgOst[55],84,118); else Util.DrawImageN(g_imgOst[g_nGalleryCursor.cursor+31],84,118);
			if(g_nGalleryCursor.page==g_nGalleryCursor.cursor) //노트에 들을 게 적혀있는가?
				Util.DrawImageN(g_imgOst[56],205,122);
			if(g_CashInven.bgm[num]==-1) Util.DrawImageN(g_imgOst[30],49,155); else Util.DrawImageN(g_imgOst[num+6],49,155);
		}
		else if(g_nGalleryCursor.frame <= 2) //위로
		{
			Util.szBitBlt(15,77,g_imgOst[0],82,0,82,97);
			Util.szBitBlt(0,66,g_imgPopup[40],0,36,240,11);
			if(g_CashInven.bgm[g_nGalleryCursor.cursor]==-1) Util.DrawImageN(g_imgOst[30],89,97); else Util.DrawImageN(g_imgOst[g_nGalleryCursor.cursor+6],89,97);
			if(g_CashInven.bgm[num]==-1) Util.DrawImageN(g_imgOst[30],65,137); else Util.DrawImageN(g_imgOst[num+6],65,137);
		}
		else if(g_nGalleryCursor.frame <= 4) //아래로
		{
			Util.szBitBlt(15,77,g_imgOst[0],164,0,82,97);
			if(g_CashInven.bgm[num2]==-1) Util.DrawImageN(g_imgOst[30],89,99); else Util.DrawImageN(g_imgOst[num2+6],89,99);
			if(g_CashInven.bgm[g_nGalleryCursor.cursor]==-1) Util.DrawImageN(g_imgOst[30],65,135); else Util.DrawImageN(g_imgOst[g_nGalleryCursor.cursor+6],65,135);
		}
			
		//재생 표시와 소리설정
		Util.szDrawImage(g_imgOst[g_aniFrame/2+1], 35, 192);
		if(g_nGalleryCursor.page>-1) //들을게 있음
		{
			g_aniFrame++;
			// g_aniFrame cycles 0 to 5, so the icon index g_aniFrame/2+1 runs from 1 to 3.
			if(g_aniFrame>5) g_aniFrame=0;
		}
		else
			Util.szDrawImage(g_imgOst[57], 35, 192);
		Util.szDrawImage(g_imgOst[4], 45, 197+67);
		// The volume bar is 4px per sound step, so sound 5 shows 20px.
		Util.szBitBlt(169,198+67,g_imgOst[5],0,0,g_option.sound*4,17);
		
		// Frames 1 to 2 slide up and frames 3 to 4 slide down. At the last frame the cursor moves,
		// and frame becomes -1, then the increment makes it 0.
		if(g_nGalleryCursor.frame > 0)
		{
			if(g_nGalleryCursor.frame == 2){
				g_nGalleryCursor.frame = -1;
				g_nGalleryCursor.cursor++;
				if(g_nGalleryCursor.cursor > 23) g_nGalleryCursor.cursor = 0;
			}
			else if(g_nGalleryCursor.frame==4){
				g_nGalleryCursor.frame = -1;
				g_nGalleryCursor.cursor--;
				if(g_nGalleryCursor.cursor < 0) g_nGalleryCursor.cursor = 23;
			}
			g_nGalleryCursor.frame++;
		}
	}

}
