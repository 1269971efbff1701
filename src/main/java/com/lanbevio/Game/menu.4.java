package com.lanbevio.Game;

import com.lanbevio.Canvas.GlobalClass;

public class menu {
	// 메뉴 포인트 크기.
	int button_w = 120 / GlobalClass.cs, button_h = 68 / GlobalClass.cs;

	// 예/아니요 선택 결과.
	boolean g_bYesNo;

	// 타이틀, 게임진행등 메뉴 단계 컨트롤
	public int g_nMenuMode;
	// 다음 메뉴 단계로 진행.
	int g_nNextMenuMode;

	// 메뉴 사진 x,y값
	int g_MainPhoto_x[][], g_MainPhoto_y[][];
	// 타이틀, 메인메뉴 커서
	Cursor g_nMainCursor;
	// 메시지 창 커서
	Cursor g_nSystemCursor;

	Particle g_Particle[];
	int Mainmenu_h, count;

	MainCanvas pMC;

	void TouchPressMessage(int x, int y) {
		int point = -1;
		switch (MainCanvas.g_nMessage) {
		case 1:
		case 10:
		case 14:
		case 16:
		case 25:
		case 29:
			// Yes button sits left of centre, No right of it; both share a row whose top is 15 px
			// above the popup's bottom. For example, g_hh 320 and popup height 100 with button_h
			// 68 gives top 160 - 50 + 100 - 68 - 15 = 127 and bottom 195.
			if (Util.szPtInRect(x, y, Util.g_hw - button_w - 10, (Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2
					+ pMC.g_imgPopup[1].getHeight() - button_h - 15, Util.g_hw - button_w - 10 + button_w,
					(Util.g_hh / 2) - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15
							+ button_h)) {
				// 예 선택
				g_bYesNo = true;
				// The answer is stored before the touch is forwarded as keycode -5, so the key
				// handler runs with it already set.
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

			// Both checks run: a tap may confirm through the button and also pick an option. A
			// first tap on an option moves g_nSystemCursor; a second tap on the same option
			// confirms with -5.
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
		if (g_nMainCursor.cursor == 0) { // 첫 시작메뉴

			// Either keycode flips cursor2 between 0 and 1.
			if (keycode == -3 || keycode == -4) { // 옵션 전환
				if (g_nMainCursor.cursor2 == 0)
					g_nMainCursor.cursor2 = 1;
				else
					g_nMainCursor.cursor2 = 0;

			} else if (keycode == -5) { // 게임 스타트
				// With cursor2 at 0 the key does nothing here.
				if (g_nMainCursor.cursor2 != 0) {
					MainCanvas.g_nNextMode = 3;
					g_nMenuMode = 1;
				}
			}

		} else if (g_nMainCursor.cursor == 1) { // 옵션메뉴

			// Starting frame at 1 hands the animation to procMainMenu.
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
			MainCanvas.g_nNextMode = 3;
			g_nMenuMode = 1;
		}
	}

	// 메인메뉴 처리--------------------------------------------------------------------------------------
	void procMainMenu() {
		// While frame is nonzero it counts up to 4, then returns to 0; g_bSkip holds it in place.
		if (g_nMainCursor.frame > 0) {
			if (!pMC.g_bSkip) {
				g_nMainCursor.frame++;
				if (g_nMainCursor.frame > 4)
					g_nMainCursor.frame = 0;
			}
		}
		// Only the first 25 particles move here, matching drawParticle(25). drawTitle uses 50, so
		// the array needs at least 50.
		for (int i = 0; i < 25; i++) {
			g_Particle[i].x -= g_Particle[i].speed_x;
			// x and sum drift by the same amount, which keeps the sway offset between them.
			g_Particle[i].sum -= g_Particle[i].speed_x;
			g_Particle[i].y += g_Particle[i].add_y;
			if ((g_Particle[i].x <= -10 && g_Particle[i].sum <= 0) || g_Particle[i].y >= 100) {
				g_Particle[i].x = (short) (Util.szRandMax(240) + 10);
				g_Particle[i].y = (short) (Util.szRandMax(30) - 30);
				g_Particle[i].dir = (short) Util.szRandMax(2);
				g_Particle[i].add_x = (short) Util.szRandMax(3);
				g_Particle[i].add_y = (short) (Util.szRandMax(3) + 1);
				// range is a multiple of add_x, so a particle with add_x 0 gets no sway.
				g_Particle[i].range = (short) (g_Particle[i].add_x * (Util.szRandMax(7) + 2));
				// Sway restarts centred on the new x.
				g_Particle[i].sum = g_Particle[i].x;
			} else {
				// sum sways between x - range and x + range. With x 50, range 6 and add_x 2, sum
				// climbs 52, 54, 56, turns at 56, then falls to 44 and turns again.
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
	}

	// 파티클 그린다---------------------------------------------------------------------------------------
	void drawParticle(int num) {
		for (int i = 0; i < num; i++) {
			// Other menu modes draw no particles.
			if (g_nMenuMode == 0) // 메인메뉴
				Util.szDrawImage(pMC.g_imgMainMenu[g_Particle[i].img], g_Particle[i].sum, g_Particle[i].y);
			else if (g_nMenuMode == 1) // 타이틀
				Util.DrawImageN(pMC.g_imgTitle[g_Particle[i].img], g_Particle[i].sum, g_Particle[i].y);
		}
	}

	// 타이틀 페이드아웃.
	void drawTitleFade() {
		Util.szDrawTransWhite(pMC.g_nScreenTrans);

		// Type 1 brightens by 2 per frame until it passes 30, which is 16 frames from 0. Page 5
		// lies outside the 0..3 menu loop, so every entry draws its idle image.
		if (pMC.g_nTransType == 1) {
			pMC.g_nScreenTrans += 2;
			if (pMC.g_nScreenTrans > 30) {
				pMC.g_nTransType = 2;
				MainCanvas.g_nNextMode = 3;
				g_nNextMenuMode = 0;
				g_nMainCursor.Cursor_init(0);
				g_nMainCursor.frame = 1;
				g_nMainCursor.page = 5;
			}
		} else if (pMC.g_nTransType == 2) {
			// Type 2 fades back; below 2 it ends, selects page 0 and clears g_bSkip.
			pMC.g_nScreenTrans -= 2;
			if (pMC.g_nScreenTrans < 2) {
				g_nMainCursor.page = 0;
				pMC.g_nTransType = 0;
				pMC.g_bSkip = false;
			}
		}
	}

	// 주의사항 화면---------------------------------------------------------------------------
	void drawNotice() {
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
			// Drawing the same text again 1 px to the right thickens it.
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
		int size_y = 0;
		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0xFFFF);

		// The sound starts only on tick 0.
		if (pMC.g_drawTick == 0)
			_Sound.szPlaySound("logo.mmf", false, 1);

		// Ticks 5..13 step 68 px along the strip, reaching source x 544 at tick 13; ticks 14..23
		// hold that frame.
		if (pMC.g_drawTick > 4 && pMC.g_drawTick < 24) {
			if (pMC.g_drawTick < 14) // 애니메이션 프레임 진행
				Util.BitBltN(pMC.g_imgLogo[1], 44 + 88, 120, (pMC.g_drawTick - 5) * 68, 0, 88 - 20, 72);
			else
				// 마지막 프레임 유지
				Util.BitBltN(pMC.g_imgLogo[1], 44 + 88, 120, 544, 0, 88 - 20, 72);
		}

		// Ticks 0..3 reveal the logo 4 px more each tick, and tick 0 draws zero rows. From tick 24
		// on the logo is not drawn.
		if (pMC.g_drawTick < 4) // 로고가 아래에서 올라옴
			Util.BitBltN(pMC.g_imgLogo[0], 44, 154 - (pMC.g_drawTick * 4) - size_y + 10, 0, 17 - (pMC.g_drawTick * 4),
					134, pMC.g_drawTick * 4);
		else if (pMC.g_drawTick < 24)
			Util.DrawImageN(pMC.g_imgLogo[0], 44, 147);
	}

	// 타이틀---------------------------------------------------------------------------------------------------------
	void drawTitle() {
		Util.szDrawImage(pMC.g_imgTitle[0], 0, 0);
		// g_aniFrame runs 0..16, so the phase is 0..8; phase 5 draws images 3 and 1 together.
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

		// Layers appear after frames 27, 29 and 30. The counter later cycles 31..33, so all of
		// them stay visible.
		if (g_nMainCursor.frame > 27)
			Util.DrawImageN(pMC.g_imgTitle[10], 0, 207 + 8);

		if (g_nMainCursor.frame > 29)
			Util.DrawImageN(pMC.g_imgTitle[9], (Util.g_hw - pMC.g_imgTitle[9].getWidth() / 2),
					Util.g_hh - pMC.g_imgTitle[9].getHeight() - 5);

		// count runs 0..6, and at 6 nothing is drawn, leaving a gap in the sparkle.
		if (g_nMainCursor.frame > 30) { // 반짝임 애니메이션.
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
		g_nMainCursor.frame++;
		if (g_nMainCursor.frame > 33)
			g_nMainCursor.frame = 31;
	}

	// 메인메뉴 그린다---------------------------------------------------------------------------------------
	void drawMainmenu() {
		Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0xFFFB);

		drawParticle(25);
		Util.szDrawImage(pMC.g_imgMainMenu[0], 2, 2);
		Util.szDrawImage(pMC.g_imgMainMenu[1], 0, Util.g_hh - pMC.g_imgMainMenu[1].getHeight());

		int i, Particle_y;
		for (i = 0; i < 4; i++) { // 메뉴조립

			// Only the selected page plays its frames 1..4, using image 9 + i*5 + frame; the
			// others draw their base image 9 + i*5. So each page owns five images, and
			// g_MainPhoto_x/y need at least [4][5].
			if (g_nMainCursor.page == i) {
				if (g_nMainCursor.frame > 0)
					Util.szDrawImage(pMC.g_imgMainMenu[9 + i * 5 + g_nMainCursor.frame],
							g_MainPhoto_x[i][g_nMainCursor.frame],
							g_MainPhoto_y[i][g_nMainCursor.frame] + Mainmenu_h);
			} else
				Util.szDrawImage(pMC.g_imgMainMenu[9 + i * 5], g_MainPhoto_x[i][0],
						g_MainPhoto_y[i][0] + Mainmenu_h);
		}

		// The cursor overlay and the bobbing only show when no page animation is running.
		if (g_nMainCursor.frame == 0) {
			pMC.g_aniFrame++;
			if (pMC.g_aniFrame > 3)
				pMC.g_aniFrame = 0;

			// Over g_aniFrame 0..3 there are two frames at offset 0 and two at offset 2.
			if (pMC.g_aniFrame < 2)
				Particle_y = 0;
			else
				Particle_y = 2;
			Util.szDrawImageAlpha(pMC.g_imgMainMenu[3], 112, Mainmenu_h + 186, 17); // 그림자
			Util.szDrawImage(pMC.g_imgMainMenu[2], 110, Mainmenu_h + 85);

			// a_plus picks the 21 px row of image 34 that matches the cursor.
			int a_w = 94, a_h = 21, a_x = 138, a_y = Mainmenu_h + 152, a_plus = a_h * g_nMainCursor.cursor,
					a_p = 104 - Particle_y + Mainmenu_h;
			Util.BitBltN(pMC.g_imgMainMenu[34], a_x, a_y, 0, a_plus, a_w, a_h); // 오른쪽 게임시작키

			Util.szDrawImageEx(212, a_p, pMC.g_imgMainMenu[35], 2, 0, 0, 0);// 음표
			Util.szDrawImage(pMC.g_imgMainMenu[35], 151, 201 + Particle_y + Mainmenu_h);
		}
		Util.szSetFontColor(0, 0, 0);
	}

}
