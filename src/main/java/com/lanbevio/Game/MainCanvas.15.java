package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

/**
 * Draws the characters of the current event. g_Character_Info is indexed by event number and slot,
 * while g_Character and g_imgCharacter are indexed by sprite number.
 */
public class MainCanvas implements MainGame {
	Char_Param[] g_Character;
	int g_nPlayMode;
	Cursor g_nPlayCursor2 = new Cursor();
	int g_nCharColor = 0;
	Character[][] g_Character_Info;
	Event g_event;
	Image[] g_imgCharacter;

	/**
	 * Draws slot num of the current event and also advances that slot's face_frame and emo_frame,
	 * so calling it twice in one frame makes those animations run twice as fast.
	 */
	void drawCharacter(int num, int color) {
		int drawXLine = 0;
		int emo_x = 0;
		int emo_y = 0;
		int c_effect = 0;

		// キャラ表示状態の確認
		if (g_Character_Info[g_event.eventNo][num].imgnum == -1)
			return;

		// Any color other than 0 or 1 leaves the effect at 0, the same as color 0.
		if (color == 0) c_effect = 0;
		else if (color == 1) c_effect = 9;

		// Positions 0 and 5 are centred on g_hw, 1 and 2 are half of g_hw to the left, and 3 and 4
		// are half to the right. With g_hw 120 that gives 120, 60 and 180. Any other position
		// leaves x at 0.
		switch (g_Character_Info[g_event.eventNo][num].position) {
			case 0:
			case 5:
				drawXLine = Util.g_hw; // X軸設定
				break;
			case 1:
			case 2:
				drawXLine = Util.g_hw - Util.g_hw / 2; // X軸設定
				break;
			case 3:
			case 4:
				drawXLine = Util.g_hw + Util.g_hw / 2; // X軸設定
				break;
			default :
				break;
		}
		// This is the bottom edge shared by every sprite. Each draw subtracts the sprite height
		// from it, so all figures stand on the same baseline.
		int drawYLine = 255; // Y軸設定 (怒など個別用)

		// ドット絵と立ち絵両方対応のために
		int drawFaceNum;
		// The order of these tests matters. The ==4 test must come before <6, so 3 and 5 map to
		// sheet 20 while 4 maps to 21. Other examples: 9 gives 24, 20 gives 33 and 40 gives 46.
		if (g_Character_Info[g_event.eventNo][num].imgnum < 3) { // 一般
			drawFaceNum = 19;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum == 4) { // 博麗
			drawFaceNum = 21;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 6) { // 魔理沙
			drawFaceNum = 20;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 8) { // 紫
			drawFaceNum = 22;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum == 8) { // 永遠亭
			drawFaceNum = 23;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 11) { // 紅魔組
			drawFaceNum = g_Character_Info[g_event.eventNo][num].imgnum + 15;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 13) { // 幽冥組
			drawFaceNum = 26;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum < 15) { // 守矢
			drawFaceNum = 27;
		} else if (g_Character_Info[g_event.eventNo][num].imgnum >= 37) { // ドット絵
			drawFaceNum = g_Character_Info[g_event.eventNo][num].imgnum + 6;
		} else { // 一般
			drawFaceNum = g_Character_Info[g_event.eventNo][num].imgnum + 13;
		}

		// ドット絵と立ち絵両方対応のために
		int charIdx;
		// Numbers 37 and up reuse the parameter entries from 19 up, so 40 reads g_Character[22].
		if (g_Character_Info[g_event.eventNo][num].imgnum >= 37) {
			charIdx = g_Character_Info[g_event.eventNo][num].imgnum - 18;
		} else {
			charIdx = g_Character_Info[g_event.eventNo][num].imgnum;
		}

		// imgnum が 9 未満のキャラの場合
		if (g_Character_Info[g_event.eventNo][num].imgnum < 9) {
			// 通常表示
			if ((g_Character_Info[g_event.eventNo][num].face == 1 || g_Character_Info[g_event.eventNo][num].face == 7) ||
			(g_Character_Info[g_event.eventNo][num].imgnum < 3 && (g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 10 || g_Character_Info[g_event.eventNo][num].face == 11)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 2 && g_Character_Info[g_event.eventNo][num].imgnum < 6 && (g_Character_Info[g_event.eventNo][num].face == 0 || g_Character_Info[g_event.eventNo][num].face == 5 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 11 || g_Character_Info[g_event.eventNo][num].face == 12)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 5 && g_Character_Info[g_event.eventNo][num].imgnum < 9 && (g_Character_Info[g_event.eventNo][num].face == 2 || g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 10))) {
				// This branch draws the first pose, which is the left part of the sheet: width
				// wide and anchored by center. The face is drawn after the body so it lands on
				// top. Face columns are face_w wide, so face_w 40 with face 3 reads from x 120.
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center), drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].width, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height, 0, 0, 0, c_effect);
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_x, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_y, g_imgCharacter[drawFaceNum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w * (g_Character_Info[g_event.eventNo][num].face), 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_h, 0, 0, 0, c_effect);
				// Only these faces blink: face 4 for numbers below 3, face 6 for the others. Every
				// draw counts face_frame down.
				if ((g_Character_Info[g_event.eventNo][num].imgnum < 3 && g_Character_Info[g_event.eventNo][num].face == 4) || (g_Character_Info[g_event.eventNo][num].imgnum > 2 && g_Character_Info[g_event.eventNo][num].face == 6)) {

					// 一定間隔で表情を切り替える
					if ((g_nPlayMode == 3 && g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame != 99) || (g_nPlayMode == 7 && g_nPlayCursor2.page == 3) || g_nCharColor == 1)
						g_Character_Info[g_event.eventNo][num].face_frame++;
					// In the states tested above, the ++ cancels this decrement, so the countdown
					// holds and the swap is put off.
					if (--g_Character_Info[g_event.eventNo][num].face_frame <= 0) {
						// Mode 6 skips the overlay, but the timer below is still reset.
						if (g_nPlayMode != 6) Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_x, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_y, g_imgCharacter[drawFaceNum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w * 1, 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_h, 0, 0, 0, c_effect);
						// The next swap comes after 30 to 60 more draws.
						g_Character_Info[g_event.eventNo][num].face_frame = Util.szRandRange(30,60);
					}

				}
				// 霊夢の装備品
				if (g_Character_Info[g_event.eventNo][num].imgnum == 0) {
					// Equipment is drawn last so it covers the face. Each pose uses its own slice
					// of sheets 32 and 49.
					if (g_Character_Info[g_event.eventNo][num].equip == 1) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + 72, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) - 9, g_imgCharacter[32], 33, 0, 52, 219, 0, 0, 0, c_effect);
					} else if (g_Character_Info[g_event.eventNo][num].equip == 2) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + 0, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + 87, g_imgCharacter[49], 0, 0, 122, 93, 0, 0, 0, c_effect);
					}
				}

			// 画像の2枚目で表示
			} else {
				// This branch draws the second pose: it starts at x = width, is width2 wide and is
				// anchored by center2.
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2), drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].width, 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].width2, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height, 0, 0, 0, c_effect);
				Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face2_x, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face2_y, g_imgCharacter[drawFaceNum], g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w * (g_Character_Info[g_event.eventNo][num].face), 0, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_w, g_Character[g_Character_Info[g_event.eventNo][num].imgnum].face_h, 0, 0, 0, c_effect);
				// 霊夢の装備品
				if (g_Character_Info[g_event.eventNo][num].imgnum == 0) {
					if (g_Character_Info[g_event.eventNo][num].equip == 1) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center2) + 71, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) - 9, g_imgCharacter[32], 0, 0, 33, 219, 0, 0, 0, c_effect);
					} else if (g_Character_Info[g_event.eventNo][num].equip == 2) {
						Util.szBitBltEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) - 8, drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + 87, g_imgCharacter[49], 122, 0, 99, 93, 0, 0, 0, c_effect);
					}
				}
			}

		// imgnum が 9 以上のキャラの場合
		} else {
			// Number 33 is drawn whole at a fixed y and returns early, so it never gets equipment
			// or an emotion mark.
			if (g_Character_Info[g_event.eventNo][num].imgnum == 33) {
				Util.szDrawImageEx(drawXLine - (50), 75, g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, 0, c_effect);
				return;

			// 映姫
			} else if (g_Character_Info[g_event.eventNo][num].imgnum >= 40) {

				Util.szDrawImageEx(drawXLine - (g_Character[charIdx].center), drawYLine - (g_Character[charIdx].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, 0, c_effect);

				int faceIdx;
				// Face 1 maps to column 0 and any other face to column face - 2, so face 4 reads
				// column 2.
				if (g_Character_Info[g_event.eventNo][num].face == 1) {
					faceIdx = 0;
				} else {
					faceIdx = g_Character_Info[g_event.eventNo][num].face - 2;
				}
				Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * faceIdx, 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);

				// Number 42 blinks on face 4 and the others on face 6. The swap shows column 0
				// rather than 1.
				if ((g_Character_Info[g_event.eventNo][num].imgnum == 42 && g_Character_Info[g_event.eventNo][num].face == 4) || g_Character_Info[g_event.eventNo][num].imgnum != 42 && g_Character_Info[g_event.eventNo][num].face == 6) {
					
					// スペルカードの使用時間+封魔針の飛んでいる時は毎回表情変化
					if ((g_nPlayMode == 3 && g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame != 99) || (g_nPlayMode == 7 && g_nPlayCursor2.page == 3) || g_nCharColor == 1)
						g_Character_Info[g_event.eventNo][num].face_frame++;
					if (--g_Character_Info[g_event.eventNo][num].face_frame <= 0) {
						if (g_nPlayMode != 6) Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * 0, 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);
						g_Character_Info[g_event.eventNo][num].face_frame = Util.szRandRange(30,60);
					}

				}
	
			} else {
				Util.szDrawImageEx(drawXLine - (g_Character[charIdx].center), drawYLine - (g_Character[charIdx].height), g_imgCharacter[g_Character_Info[g_event.eventNo][num].imgnum], 0, 0, 0, c_effect);
				Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * (g_Character_Info[g_event.eventNo][num].face), 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);
				// Numbers 15, 16 and 38 blink on face 4 and the rest on face 6. Because && binds
				// tighter than ||, the second half reads as "not one of those and face 6".
				if (((g_Character_Info[g_event.eventNo][num].imgnum == 15 || g_Character_Info[g_event.eventNo][num].imgnum == 16 || g_Character_Info[g_event.eventNo][num].imgnum == 38) && g_Character_Info[g_event.eventNo][num].face == 4) || (g_Character_Info[g_event.eventNo][num].imgnum != 15 && g_Character_Info[g_event.eventNo][num].imgnum != 16 && g_Character_Info[g_event.eventNo][num].imgnum != 38) && g_Character_Info[g_event.eventNo][num].face == 6) {

					// スペルカードの使用時間+封魔針の飛んでいる時は毎回表情変化
					if ((g_nPlayMode == 3 && g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame != 99) || (g_nPlayMode == 7 && g_nPlayCursor2.page == 3) || g_nCharColor == 1)
						g_Character_Info[g_event.eventNo][num].face_frame++;
					if (--g_Character_Info[g_event.eventNo][num].face_frame <= 0) {
						if (g_nPlayMode != 6) Util.szBitBltEx(drawXLine - (g_Character[charIdx].center) + g_Character[charIdx].face_x, drawYLine - (g_Character[charIdx].height) + g_Character[charIdx].face_y, g_imgCharacter[drawFaceNum], g_Character[charIdx].face_w * 1, 0, g_Character[charIdx].face_w, g_Character[charIdx].face_h, 0, 0, 0, c_effect);
						g_Character_Info[g_event.eventNo][num].face_frame = Util.szRandRange(30,60);
					}

				}
			}
			// ナズーリンの装備品
			if (g_Character_Info[g_event.eventNo][num].imgnum == 9) {
				if (g_Character_Info[g_event.eventNo][num].equip == 1) {
					// Only number 9 has this overlay. Because its number is below 37, imgnum and
					// charIdx are the same here.
					Util.szDrawImageEx(drawXLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].center) + (14), drawYLine - (g_Character[g_Character_Info[g_event.eventNo][num].imgnum].height) + (73), g_imgCharacter[34], 0, 0, 0, c_effect);
				}

			}
		}

		// セリフ状態の「王」や「？」のようなマークの描画
		if (g_Character_Info[g_event.eventNo][num].emotion > 0) {
			// This is the same first-pose test as above, except that any number above 8 counts as
			// first pose, since only numbers below 9 have a second pose. First pose uses emo1 and
			// emo2 with center; second pose uses emo3 and emo4 with center2.
			if ((g_Character_Info[g_event.eventNo][num].face == 1 || g_Character_Info[g_event.eventNo][num].face == 7) || g_Character_Info[g_event.eventNo][num].imgnum > 8 ||
			(g_Character_Info[g_event.eventNo][num].imgnum < 3 && (g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 10 || g_Character_Info[g_event.eventNo][num].face == 11)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 2 && g_Character_Info[g_event.eventNo][num].imgnum < 6 && (g_Character_Info[g_event.eventNo][num].face == 0 || g_Character_Info[g_event.eventNo][num].face == 5 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 11 || g_Character_Info[g_event.eventNo][num].face == 12)) ||
			(g_Character_Info[g_event.eventNo][num].imgnum > 5 && g_Character_Info[g_event.eventNo][num].imgnum < 9 && (g_Character_Info[g_event.eventNo][num].face == 2 || g_Character_Info[g_event.eventNo][num].face == 3 || g_Character_Info[g_event.eventNo][num].face == 4 || g_Character_Info[g_event.eventNo][num].face == 6 || g_Character_Info[g_event.eventNo][num].face == 10))) {

				// 怒の位置設定
				if (g_Character_Info[g_event.eventNo][num].emotion == 1) { // 怒
					// An emotion value above 2 leaves emo_x and emo_y at 0 and draws nothing
					// below.
					emo_x = (g_Character[charIdx].emo2_x) - (g_Character[charIdx].center);
					emo_y = g_Character[charIdx].emo2_y;
				} else if (g_Character_Info[g_event.eventNo][num].emotion == 2) { // 王
					emo_x = (g_Character[charIdx].emo1_x) - (g_Character[charIdx].center);
					emo_y = g_Character[charIdx].emo1_y;
				}

			} else {

				// 怒の位置設定
				if (g_Character_Info[g_event.eventNo][num].emotion == 1) { // 怒
					emo_x = (g_Character[charIdx].emo4_x) - (g_Character[charIdx].center2);
					emo_y = g_Character[charIdx].emo4_y;
				} else if (g_Character_Info[g_event.eventNo][num].emotion == 2) { // 王
					emo_x = (g_Character[charIdx].emo3_x) - (g_Character[charIdx].center2);
					emo_y = g_Character[charIdx].emo3_y;
				}
			}

			// 怒の表示
			if (g_Character_Info[g_event.eventNo][num].emotion == 1) {
				// The mark sits 10 - emo_frame below its anchor and moves down one pixel per draw
				// until emo_frame reaches 0. Starting from 10, it ends 10 pixels lower.
				Util.szDrawImageEx(drawXLine + emo_x, drawYLine - (g_Character[charIdx].height) + emo_y + (10 - (g_Character_Info[g_event.eventNo][num].emo_frame)), g_imgCharacter[35], 0, 0, 0, c_effect);
				if (g_Character_Info[g_event.eventNo][num].emo_frame > 0) g_Character_Info[g_event.eventNo][num].emo_frame--;

			// 王の表示
			} else if (g_Character_Info[g_event.eventNo][num].emotion == 2) {
				// emo_frame cycles 1, 2, 3, 0. Values 0 and 1 show the left 18×17 cell and values
				// 2 and 3 show the right one, so each cell stays up for two draws.
				if (++g_Character_Info[g_event.eventNo][num].emo_frame>3) g_Character_Info[g_event.eventNo][num].emo_frame = 0;
				if (g_Character_Info[g_event.eventNo][num].emo_frame<2) {
					Util.szBitBltEx(drawXLine + emo_x, drawYLine - (g_Character[charIdx].height) + emo_y, g_imgCharacter[36], 0, 0, 18, 17, 0, 0, 0, c_effect);
				} else {
					Util.szBitBltEx(drawXLine + emo_x, drawYLine - (g_Character[charIdx].height) + emo_y, g_imgCharacter[36], 18, 0, 18, 17, 0, 0, 0, c_effect);
				}
			}
		}
	}
}
