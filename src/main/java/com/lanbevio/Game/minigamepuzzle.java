/*
 * Runs a sliding-tile minigame on a chosen picture, cut into twelve 60x67 pieces on a 4x3 grid
 * plus one extra cell that sits above the grid's top-right cell. Key and touch handlers step
 * through select, play, game-over and clear modes, which are kept in pMC.g_nMiniMode. Touches are
 * mapped onto the same key codes, so KeyPressMiniPuzzle holds all the rules. Each frame,
 * drawMiniPuzzle first runs one shuffle step while pMC.g_nMiniCursor.page counts down. It then
 * finishes any pending slide and checks for a solved board.
 */
package com.lanbevio.Game;

class minigamepuzzle {

	/**
	 * Shared canvas that holds the mode, the cursor record, images and screen-transition fields.
	 */
	MainCanvas	pMC;
	/**
	 * Number of shuffle steps. It is copied into pMC.g_nMiniCursor.page when play starts, and that
	 * counter runs down to zero.
	 */
	int			max_shuffle = _G.SHUFFLE_MAX;
	/**
	 * Index of the empty cell, 0 to 12, where 12 is the extra cell drawn above cell 3.
	 */
	int			g_nNowCur;
	
	/**
	 * Index of the chosen picture in cg.res, kept in 0..34 by the wrap-around search.
	 */
	short		g_nCgnum;
	/**
	 * Moves used so far. It is shown as three digits and play stops once it has reached 200.
	 */
	short		g_nCount;
	/**
	 * Frames left in the current slide. The key handlers set it to 1, so a slide is drawn for one
	 * frame at the halfway point.
	 */
	short		g_nMoveFrame;
	/**
	 * Each cell holds the piece number drawn there, or -1 when it is empty. Piece p is solved when
	 * it sits in cell p, for p from 0 to 11.
	 */
	short[]		g_nPuzzleBoard	= new short[13];

	public minigamepuzzle(MainCanvas pMainCanvas) {
		pMC = pMainCanvas;
	}

	void KeyPressMiniPuzzle(int keyCode) {
		// While shuffle steps remain (page above zero), all input is ignored.
		if(pMC.g_nMiniCursor.page>0)	return;
		if (pMC.g_nMiniMode == _G.MINI_PUZZLE_SELECT) {
			switch (keyCode) {
			case -3:
				// LEFT
				for (int i = g_nCgnum - 1; i != g_nCgnum; --i) {
					if (i < 0)
						i = 34;
					if (pMC.g_CashInven.cg[i] > -1) {
						g_nCgnum = (short) i;
						break;
					}
				}
				pMC.g_imgPcg = null;
				pMC.g_imgPcg = Util.szLoadResIMG("cg.res", g_nCgnum);
				break;
			case -4:
				// RIGHT
				for (int i = g_nCgnum + 1; i != g_nCgnum; ++i) {
					if (i > 34) {
						i = 0;
						if (g_nCgnum == 0)
							break;
					}
					if (pMC.g_CashInven.cg[i] > -1) {
						g_nCgnum = (short) i;
						break;
					}
				}
				pMC.g_imgPcg = null;
				pMC.g_imgPcg = Util.szLoadResIMG("cg.res", g_nCgnum);
				break;
			case -7:
				pMC.g_nTransType = 1;
				pMC.g_nScreenTrans = 31;
				if (pMC.g_bLoad) {
					pMC.g_nTransNum = 1;
					pMC.loadGame(98);
					return;
				}
				pMC.g_nTransNum = 9;
				break;
			case -5:
				pMC.g_nMiniMode = _G.MINI_PUZZLE_PLAY;
				// Play starts with the extra cell empty and cell 3 as the piece to move. Setting
				// page to max_shuffle makes drawMiniPuzzle shuffle from the solved board.
				g_nNowCur = 12;
				pMC.g_nMiniCursor.cursor = 3;
				g_nMoveFrame = 0;
				pMC.g_nMiniCursor.page = max_shuffle; 
				pMC.g_nMiniCursor.cursor2 = 5;
				break;
			default:
				break;
			}
		} else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_PLAY) {
			// Input is ignored while a slide is still being drawn.
			if (g_nMoveFrame > 0)	return;
			switch (keyCode) {
			case -7:
				if (pMC.g_bLoad) {
					pMC.g_nTransType = 1;
					pMC.g_nScreenTrans = 31;
					if (pMC.g_bLoad) {
						pMC.g_nTransNum = 1;
						pMC.loadGame(98);
						return;
					}
					pMC.g_nTransNum = 9;
					break;
				}
				// Resets to the solved layout, with pieces 0..11 in place and the extra cell
				// empty.
				pMC.g_nMiniMode = _G.MINI_PUZZLE_SELECT;
				Util.Memset(g_nPuzzleBoard, -1, 13);
				for (int j = 0; j < 12; j++)
					g_nPuzzleBoard[j] = (short) j;
				g_nCount = 0;
				break;
				
			case -4:
				// The slide is started with whatever cell cursor holds, before the direction below
				// picks the next target. drawMiniPuzzle makes the swap later, using the value
				// cursor holds at that point.
				if (pMC.g_nMiniCursor.cursor != g_nNowCur) {
					g_nMoveFrame = 1;
					// When the 200th move is reached, the mode switches to game over and the count
					// stays at 200.
					if (g_nCount == 200) {
						pMC.g_nMiniMode = _G.MINI_PUZZLE_GAMEOVER;
						_Sound.szPlaySound("E25.mmf", false, 1);
					} else {
						g_nCount++;
						_Sound.szPlaySound("E26.mmf", false, 1);
					}
				}
				// Cells 3, 7 and 11 have no cell to their right, and the extra cell has no
				// horizontal neighbour.
				if (g_nNowCur == 3 || g_nNowCur == 7 || g_nNowCur == 11)
					break;
				if (g_nNowCur == 12)
					break;
				pMC.g_nMiniCursor.cursor = g_nNowCur + 1;
				break;
				
			case -3:
				if (pMC.g_nMiniCursor.cursor != g_nNowCur) {
					g_nMoveFrame = 1;
					if (g_nCount == 200) {
						pMC.g_nMiniMode = _G.MINI_PUZZLE_GAMEOVER;
						_Sound.szPlaySound("E25.mmf", false, 1);
					} else {
						g_nCount++;
						_Sound.szPlaySound("E26.mmf", false, 1);
					}
				}
				if (g_nNowCur == 0 || g_nNowCur == 4 || g_nNowCur == 8)
					break;
				if (g_nNowCur == 12)
					break;
				pMC.g_nMiniCursor.cursor = g_nNowCur - 1;
				break;
				
			case -2:
				if (pMC.g_nMiniCursor.cursor != g_nNowCur) {
					g_nMoveFrame = 1;
					if (g_nCount == 200) {
						pMC.g_nMiniMode = _G.MINI_PUZZLE_GAMEOVER;
						_Sound.szPlaySound("E25.mmf", false, 1);
					} else {
						g_nCount++;
						_Sound.szPlaySound("E26.mmf", false, 1);
					}
				}
				// From the extra cell, the only neighbour is cell 3 below it.
				if (g_nNowCur == 12) {
					pMC.g_nMiniCursor.cursor = 3;
					break;
				}
				if (g_nNowCur >= 8)
					break;
				pMC.g_nMiniCursor.cursor = g_nNowCur + 4;
				break;
				
			case -1:
				if (pMC.g_nMiniCursor.cursor != g_nNowCur) {
					g_nMoveFrame = 1;
					if (g_nCount == 200) {
						pMC.g_nMiniMode = _G.MINI_PUZZLE_GAMEOVER;
						_Sound.szPlaySound("E25.mmf", false, 1);
					} else {
						g_nCount++;
						_Sound.szPlaySound("E26.mmf", false, 1);
					}
				}
				// From cell 3, the only upward neighbour is the extra cell.
				if (g_nNowCur == 3) {
					pMC.g_nMiniCursor.cursor = 12;
					break;
				}
				if (g_nNowCur <= 3)
					break;
				if (g_nNowCur == 12)
					break;
				pMC.g_nMiniCursor.cursor = g_nNowCur - 4;
				break;
				
			default:
				break;
			}
		} else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_GAMEOVER || pMC.g_nMiniMode == _G.MINI_PUZZLE_CLEAR) {
			if (keyCode == -5) {
				if (pMC.g_bLoad) {
					pMC.g_nTransType = 1;
					pMC.g_nScreenTrans = 31;
					pMC.g_nTransNum = 1;
					pMC.loadGame(98);
					return;
				}
				pMC.g_nMiniMode = _G.MINI_PUZZLE_SELECT;
				Util.Memset(g_nPuzzleBoard, -1, 13);
				for (int i = 0; i < 12; i++)
					g_nPuzzleBoard[i] = (short) i;
				g_nCount = 0;
			} else if (keyCode == -7) {
				pMC.g_nTransType = 1;
				pMC.g_nScreenTrans = 31;
				if (pMC.g_bLoad) {
					pMC.g_nTransNum = 1;
					pMC.loadGame(98);
					return;
				}
				pMC.g_nTransNum = 9;
			}
		}
	}

	/**
	 * Maps taps onto KeyPressMiniPuzzle key codes, so every move rule stays in one place.
	 */
	void TouchPressMiniPuzzle(int x, int y) {
		if(pMC.g_nMiniCursor.page>0)	return;
		
		// The soft buttons in the bottom corners are tested in every mode, before the
		// mode-specific areas, which a tap on a soft button does not reach.
		if(Util.szPtInRect(x, y, 4, (Util.g_hh-pMC.g_menu.button_h-4), (pMC.g_menu.button_w+4), Util.g_hh))
			KeyPressMiniPuzzle(-7);
		else if(Util.szPtInRect(x, y, (Util.g_tw-pMC.g_menu.button_w-4), (Util.g_hh-pMC.g_menu.button_h-4), Util.g_tw, Util.g_hh))
			KeyPressMiniPuzzle(-5);

		else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_SELECT) {
			if (Util.szPtInRect(x, y, 32-3, 39, 50, 39+26))
				KeyPressMiniPuzzle(-3);
			else if (Util.szPtInRect(x, y, 139-14, 39, 156-10, 39+26))
				KeyPressMiniPuzzle(-4);
			
		} else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_PLAY) {
			if (g_nMoveFrame > 0)	return;
			// This box covers the extra cell, and a tap there counts as the upward key when the
			// empty cell is 3.
			if (Util.szPtInRect(x, y, Util.g_tw-59, 25, Util.g_tw, 91))
			{
				if(pMC.g_nMiniCursor.cursor==12)
					KeyPressMiniPuzzle(-1);
				else if(g_nNowCur==3)
					KeyPressMiniPuzzle(-1);
			}else {
				for(int i=0; i<12; i++) {
					// Each grid cell is hit-tested as a 59-pixel-wide, 67-pixel-tall box from y
					// 92. A tap counts only on a cell next to the empty one, and it sends the key
					// that points from the empty cell toward the tapped cell.
					if (Util.szPtInRect(x, y, i%4*59+1, i/4*67+92, i%4*59+59, i/4*67+158)) {
						if(g_nNowCur==12 && i==3)
							KeyPressMiniPuzzle(-2);
						else if(g_nNowCur!=0 && g_nNowCur!=4 && g_nNowCur!=8 && g_nNowCur!=12 && i==g_nNowCur-1)
							KeyPressMiniPuzzle(-3);
						else if(g_nNowCur!=3 && g_nNowCur!=7 && g_nNowCur!=11 && g_nNowCur!=12 && i==g_nNowCur+1)
							KeyPressMiniPuzzle(-4);
						else if(g_nNowCur>3 && g_nNowCur!=12 && i==g_nNowCur-4)
							KeyPressMiniPuzzle(-1);
						else if(g_nNowCur<8 && g_nNowCur!=12 && i==g_nNowCur+4)
							KeyPressMiniPuzzle(-2);							
					}
				}
			}
		} else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_GAMEOVER || pMC.g_nMiniMode == _G.MINI_PUZZLE_CLEAR) {
			// In game-over and clear modes, any tap outside the soft buttons acts as the exit key.
			KeyPressMiniPuzzle(-7);
		}
	}

	// Shuffling!!!
	void procShuffle() {
		boolean moved;
		int rand_cur;
		// Repeats until one legal, non-reversing step is made. Directions are 0 up (-4), 1 down
		// (+4), 2 left (-1) and 3 right (+1), and cursor2 stores the last one taken.
		do{
			moved = false;
			rand_cur = Util.szRandMax(4);
			
			// The first step always moves piece 3 from cell 3 into the empty extra cell, so later
			// steps shuffle only inside the grid. Upward from cell 3 is not allowed here, so the
			// piece stays in the extra cell until the player brings it back.
			if(pMC.g_nMiniCursor.page==max_shuffle) {
				pMC.g_option.speed = 50;
				rand_cur = 0;
				pMC.g_nMiniCursor.cursor2 = rand_cur;
				g_nPuzzleBoard[g_nNowCur] = g_nPuzzleBoard[pMC.g_nMiniCursor.cursor];
				g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] = -1;
				rand_cur = g_nNowCur;
				g_nNowCur = pMC.g_nMiniCursor.cursor;
				pMC.g_nMiniCursor.cursor = rand_cur;
				pMC.g_nMiniCursor.page--;
				return;
			}
			
			// 역조합
			if((pMC.g_nMiniCursor.cursor2==0 && rand_cur!=1)
			|| (pMC.g_nMiniCursor.cursor2==1 && rand_cur!=0)
			|| (pMC.g_nMiniCursor.cursor2==2 && rand_cur!=3)
			|| (pMC.g_nMiniCursor.cursor2==3 && rand_cur!=2))
				moved = true;
			
			// The reversal test has just rejected the opposite of the last step, for example 2
			// right after 3. Here, a direction that would leave the grid clears moved and causes
			// another draw.
			if(moved) {
				if(rand_cur==3 && g_nNowCur!=3 && g_nNowCur!=7 && g_nNowCur!=11)
					pMC.g_nMiniCursor.cursor = g_nNowCur + 1;
				else if(rand_cur==2 && g_nNowCur!=0 && g_nNowCur!=4 && g_nNowCur!=8)
					pMC.g_nMiniCursor.cursor = g_nNowCur - 1;
				else if(rand_cur==1 && g_nNowCur<8)
					pMC.g_nMiniCursor.cursor = g_nNowCur + 4;
				else if(rand_cur==0 && g_nNowCur>3)
					pMC.g_nMiniCursor.cursor = g_nNowCur - 4;
				else
					moved = false;
				
				// Moves the chosen piece into the empty cell and swaps the two indices, so the
				// empty cell moves by one step. Every shuffle is a legal move, so the board can
				// always be solved.
				if(moved) {
					pMC.g_nMiniCursor.cursor2 = rand_cur;
					g_nPuzzleBoard[g_nNowCur] = g_nPuzzleBoard[pMC.g_nMiniCursor.cursor];
					g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] = -1;
					rand_cur = g_nNowCur;
					g_nNowCur = pMC.g_nMiniCursor.cursor;
					pMC.g_nMiniCursor.cursor = rand_cur;
				}
			}
		}while(!moved);
		// pMC.loadOption is called once the last shuffle step is done.
		pMC.g_nMiniCursor.page--;
		if(pMC.g_nMiniCursor.page==0)	pMC.loadOption();
	}

	/**
	 * Draws the board each frame and, while page is above zero, runs one shuffle step first.
	 */
	void drawMiniPuzzle() {
		if(pMC.g_nMiniCursor.page>0)	procShuffle();
		Util.szDrawImage(pMC.g_imgPopup[40], 0, 0);

		int i;
		for (i = 0; i < 13; i++) {
			// The two cells taking part in a slide are skipped here and drawn by the slide code
			// below.
			if (g_nMoveFrame > 0 && (i == g_nNowCur || i == pMC.g_nMiniCursor.cursor))
				continue;
			if (g_nPuzzleBoard[i] > -1) {
				// Piece p is cut from the picture at column p%4 and row p/4. For example, piece 6
				// comes from (120, 67), and cell 6 is drawn at (120, 159).
				if (i == 12)
					Util.szBitBlt(179, 25, pMC.g_imgPcg,
							(g_nPuzzleBoard[i] % 4) * 60,
							(g_nPuzzleBoard[i] / 4) * 67, 60, 67);
				else
					Util.szBitBlt((i % 4) * 60, (i / 4) * 67 + 92,
							pMC.g_imgPcg, (g_nPuzzleBoard[i] % 4) * 60,
							(g_nPuzzleBoard[i] / 4) * 67, 60, 67);
			}
		}

		if (pMC.g_nMiniMode == _G.MINI_PUZZLE_SELECT) {
			Util.szDrawImage(pMC.g_imgMiniPuzzle[1], 32, 41);
			Util.szDrawImage(pMC.g_imgMiniPuzzle[3], 50, 41);
			// Shows the picture number counting from 1, with digit images from index 6. For
			// g_nCgnum 14 this shows 1 and 5 using images 7 and 11.
			Util.DrawImageN(pMC.g_imgMiniPuzzle[(g_nCgnum + 1) / 10 + 6],
					96, 42);
			Util.DrawImageN(pMC.g_imgMiniPuzzle[(g_nCgnum + 1) % 10 + 6],
					109, 42);
		} else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_PLAY) {

		} else if (pMC.g_nMiniMode == _G.MINI_PUZZLE_GAMEOVER || pMC.g_nMiniMode == _G.MINI_PUZZLE_CLEAR) {

		}
		
		Util.szDrawRect(0, 91, 239, 201, 0, 0, 0);
		Util.szDrawRect(179, 24, 60, 67, 0, 0, 0);

		if (pMC.g_nMiniMode != _G.MINI_PUZZLE_SELECT) {
			Util.szDrawImage(pMC.g_imgMiniPuzzle[4], 29, 41);
			// Draws the move count with digit images from index 16. For example, 137 uses images
			// 17, 19 and 23.
			Util.DrawImageN(pMC.g_imgMiniPuzzle[g_nCount/100+16], 117, 42);
			Util.DrawImageN(pMC.g_imgMiniPuzzle[g_nCount/10%10+16], 133, 42);
			Util.DrawImageN(pMC.g_imgMiniPuzzle[g_nCount%10+16], 149, 42);
			
			if(pMC.g_nMiniMode!=_G.MINI_PUZZLE_CLEAR) {
				Util.DrawLine(59, 91, 0, 200, 0, 0, 0);
				Util.DrawLine(119, 91, 0, 200, 0, 0, 0);
				Util.DrawLine(179, 91, 0, 200, 0, 0, 0);
				Util.DrawLine(0, 158, 240, 0, 0, 0, 0);	
				Util.DrawLine(0, 225, 240, 0, 0, 0, 0);	
			}else if(pMC.g_nMiniMode==_G.MINI_PUZZLE_CLEAR) {
				Util.szDrawImage(pMC.g_imgMiniPush[12], 92, 123);
				Util.szDrawImage(pMC.g_imgMiniPush[13], 78, 121);
				Util.szDrawImage(pMC.g_imgMiniPush[13], 50, 139);
				Util.szDrawImage(pMC.g_imgMiniPush[13], 168, 138);
				Util.szDrawImage(pMC.g_imgMiniPush[14], 69, 138);
				Util.szDrawImage(pMC.g_imgMiniPush[14], 146, 132);
				Util.szDrawImage(pMC.g_imgMiniPush[11], 52, 158);
			}				
		}

		if (pMC.g_nMiniMode == _G.MINI_PUZZLE_GAMEOVER) {
			Util.szDrawImageAlpha(pMC.g_imgMiniPuzzle[0], 0, 150, 17);
			Util.DrawImageN(pMC.g_imgMiniPuzzle[5], 33 + 8, 182);
		}

		// Draws the moving piece halfway between its cell and the empty cell, offset by 30 pixels
		// horizontally or 33 vertically. A move between cell 3 and the extra cell is drawn at
		// (179, 58).
		if (g_nMoveFrame > 0) {
			if (g_nNowCur != 12 && !(g_nNowCur == 3 && pMC.g_nMiniCursor.cursor==12)) {
				if (g_nNowCur - 1 == pMC.g_nMiniCursor.cursor) {
					Util.szBitBlt((60 - 30) + pMC.g_nMiniCursor.cursor % 4 * 60, pMC.g_nMiniCursor.cursor / 4 * 67 + 91, pMC.g_imgPcg, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] % 4 * 60, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] / 4 * 67, 60, 67);
				}else if (g_nNowCur + 1 == pMC.g_nMiniCursor.cursor) {
					Util.szBitBlt((60 - 90) + pMC.g_nMiniCursor.cursor % 4 * 60, pMC.g_nMiniCursor.cursor / 4 * 67 + 91, pMC.g_imgPcg, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] % 4 * 60, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] / 4 * 67, 60, 67);
				}else if (g_nNowCur + 4 == pMC.g_nMiniCursor.cursor) {
					Util.szBitBlt(pMC.g_nMiniCursor.cursor % 4 * 60, (91 - 33) + pMC.g_nMiniCursor.cursor / 4 * 67, pMC.g_imgPcg, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] % 4 * 60, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] / 4 * 67, 60, 67);
				}else if (g_nNowCur - 4 == pMC.g_nMiniCursor.cursor) {
					Util.szBitBlt(pMC.g_nMiniCursor.cursor % 4 * 60, (91 + 33) + pMC.g_nMiniCursor.cursor / 4 * 67, pMC.g_imgPcg, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] % 4 * 60, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] / 4 * 67, 60, 67);
				}
			} else
				Util.szBitBlt(179, 24 + 34, pMC.g_imgPcg, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] % 4 * 60, g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] / 4 * 67, 60, 67);

			// On the last slide frame, the piece is moved into the empty cell, and cursor is set
			// to the cell it left, which is now empty.
			if (--g_nMoveFrame == 0) {
				g_nPuzzleBoard[g_nNowCur] = g_nPuzzleBoard[pMC.g_nMiniCursor.cursor];
				g_nPuzzleBoard[pMC.g_nMiniCursor.cursor] = -1;
				i = g_nNowCur;
				g_nNowCur = pMC.g_nMiniCursor.cursor;
				pMC.g_nMiniCursor.cursor = i;

				// The board is checked only when the extra cell is empty again, which means all
				// twelve pieces are in the grid. It is solved when each cell i holds piece i.
				if (g_nNowCur == 12) {
					i = 0;
					int j = 0;
					for (; i < 12; i++) {
						if (i == g_nPuzzleBoard[i])
							j++;
					}
					if (j >= 12) {
						pMC.g_nMiniMode = _G.MINI_PUZZLE_CLEAR;
						_Sound.szPlaySound("E17.mmf", false, 1);
					}
					return;
				}
			}
		}
	}
}
