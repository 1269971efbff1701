/*
 * Runs a push minigame on a 3x3 board. A bar travels right, then up, pushes, then returns down and
 * left to its start, while g_MiniBar.state steps through the _G.BAR_* phases. Fire presses from
 * keys or on-screen buttons end the right and up legs early, and that fixes where the push lands.
 * procMiniPush advances the bar one tick at a time and resolves the push: a hit on an occupied
 * cell empties it, lowers the shared push-item count and adds an item to the first free inventory
 * slot. drawMiniPush renders the same state, and savePush writes the inventory into a save file
 * when a loaded round ends.
 */
package com.lanbevio.Game;

class minigamepush {
    MainCanvas pMC;
    public minigamepush(MainCanvas pGE) {
        this.pMC = pGE;
    }

    /**
     * Bar position in hit-test coordinates (drawing adds 48 to y), the push animation frame, the
     * success-pause counter frame2 and the current phase.
     */
    class MiniBar {
        short frame, frame2, state;
        short x, y;
    }
    MiniBar g_MiniBar = new MiniBar();
    /**
     * Per-cell image index: -1 is empty, a value equal to the cell's index shows its untouched
     * item, and 15 + 2*cell or 16 + 2*cell are the pushed images from g_imgMiniPush.
     */
    short [] g_nBar_Board = new short[9];

    /**
     * -5 is fire and -7 exits, and both act only before the push phase, so a running push can be
     * neither advanced nor abandoned. Each fire moves state one phase on, which relies on the
     * phases before BAR_PUSH being consecutive values.
     */
    void KeyPressMiniPush(int keyCode)
    {
        switch (keyCode) {

            case -5:
                // Fire

                if (g_MiniBar.state < _G.BAR_PUSH) {
                    g_MiniBar.state++;
                    if (g_MiniBar.state == _G.BAR_PUSH) {
                        int cell = 0;
                        boolean hit = false;
                        for (int i = 0; i < 9; i++) {
                            if (g_nBar_Board[i] > -1) {
                                // The bar's 12-pixel box must lie inside the cell's 30x16 target.
                                // For cell 4 (column 1, row 1), x must be 106-124 and y must be
                                // 115-119.
                                if (g_MiniBar.x >= 28 + i % 3 * 78 && g_MiniBar.x + 12 <= 58 + i % 3 * 78 &&
                                        g_MiniBar.y >= 55 + i / 3 * 60 &&
                                        g_MiniBar.y + 12 <= 71 + i / 3 * 60) {
                                    hit = true;
                                    cell = i;
                                    break;
                                }
                            }
                        }
                        if (hit) {
                            // frame/6 is 0 until the animation passes frame 6, so this shows the
                            // first pushed image, 15 + 2*cell.
                            g_nBar_Board[cell] = (short)(15 + (cell * 2) + (g_MiniBar.frame / 6));
                            _Sound.szPlaySound("E16.mmf", false,1 );
                        } else
                            _Sound.szPlaySound("E05.mmf", false,1 );

                    } else
                        _Sound.szPlaySound("E15.mmf",true,1 );
                }
                break;
            case -7:
                if (g_MiniBar.state < _G.BAR_PUSH) {
                    _Sound.g_bLoop = false;
                    _Sound.szStopSound();
                    pMC.g_nTransType = 1;
                    pMC.g_nScreenTrans = 31;
                    // The transition depends on whether the round came from a loaded game: 1 with
                    // loadGame(98), otherwise 9.
                    if (pMC.g_bLoad) {
                        pMC.g_nTransNum = 1;
                        pMC.loadGame(98);
                    }
                    else
                        pMC.g_nTransNum = 9;
                }
                break;
        }
    }
    /**
     * The exit rectangle is checked first. Each of the three fire buttons answers only in its own
     * phase, and the boxes match those drawn at x = 31, 93 and 155 in drawMiniPush.
     */
    void TouchPressMiniPush(int x, int y) {
        if (Util.szPtInRect(x, y, 4, Util.g_hh - pMC.g_menu.button_h, 4 + pMC.g_menu.button_w, Util.g_hh))
            KeyPressMiniPush(-7);
        else if (g_MiniBar.state == _G.BAR_WAIT && Util.szPtInRect(x, y, 31, 314, 67, 350))
            KeyPressMiniPush(-5);
        else if (g_MiniBar.state == _G.BAR_RIGHT && Util.szPtInRect(x, y, 93, 314, 129, 350))
            KeyPressMiniPush(-5);
        else if (g_MiniBar.state == _G.BAR_UP && Util.szPtInRect(x, y, 155, 314, 191, 350))
            KeyPressMiniPush(-5);
    }
    void procMiniPush() {
        // aniFrame cycles 0-11 and drives the blinking in drawMiniPush.
        if (++pMC.g_aniFrame > 11) pMC.g_aniFrame = 0;
        if (g_MiniBar.state == _G.BAR_RIGHT) {
            // The bar moves 3 pixels a tick and stops are tested by equality, so positions must
            // stay on that grid: 212 - 14 = 198 is 66 steps, and 191 - 38 = 153 is 51 steps. A bar
            // off the grid would stall without changing phase.
            if (g_MiniBar.x == 212)
                g_MiniBar.state = _G.BAR_UP;
            if (g_MiniBar.x < 212)
                g_MiniBar.x += 3;
        } else if (g_MiniBar.state == _G.BAR_UP) {
            // If the player never stops the bar, the push starts at y 38, above row 0's 55-59
            // band, so that push hits nothing.
            if (g_MiniBar.y == 38) {
                g_MiniBar.state = _G.BAR_PUSH;
                _Sound.szPlaySound("E16.mmf", false,1 );
            }
            if (g_MiniBar.y > 38) g_MiniBar.y -= 3;
        } else if (g_MiniBar.state == _G.BAR_PUSH) {
            // After the increment, frames run 1-14. At 14 the push ends, frame resets to 0 and the
            // bar heads down.
            if (++g_MiniBar.frame > 13) {
                g_MiniBar.frame = 0;
                g_MiniBar.state = _G.BAR_DOWN;
                _Sound.szPlaySound("E15.mmf", true,1 );
            }
            boolean hit = false;
            for (int i = 0; i < 9; i++) {
                if (g_nBar_Board[i] > -1) {
                    // Frames 3 and 6 show the two pushed images of the cell under the bar, and
                    // frame 9 collects it.
                    if (g_MiniBar.frame == 3 || g_MiniBar.frame == 6) {
                        if (g_MiniBar.x >= 28 + i % 3 * 78 && g_MiniBar.x + 12 <= 58 + i % 3 * 78 &&
                                g_MiniBar.y >= 55 + i / 3 * 60 &&
                                g_MiniBar.y + 12 <= 71 + i / 3 * 60) {
                            g_nBar_Board[i] = (short)(15 + (i * 2) + (g_MiniBar.frame / 6));
                            hit = true;
                            break;
                        }
                    } else if (g_MiniBar.frame == 9) {
                        if (g_MiniBar.x >= 28 + i % 3 * 78 && g_MiniBar.x + 12 <= 58 + i % 3 * 78 &&
                                g_MiniBar.y >= 55 + i / 3 * 60 &&
                                g_MiniBar.y + 12 <= 71 + i / 3 * 60) {
                            g_nBar_Board[i] = -1;
                            g_MiniBar.state = _G.BAR_SUCCESS;
                            // The cell's stock drops, and item i + 23 goes into the first of the
                            // 100 slots holding -1. If no slot is free, the item is not stored.
                            pMC.g_PushitemNum[i]--;
                            for (int j = 0; j < 100; j++) {
                                if (pMC.g_itemSlot[j] == -1) {
                                    pMC.g_itemSlot[j] = i + 23;
                                    // Cell 3's item is replaced by item 45 once the event number
                                    // passes 94.
                                    if (pMC.g_itemSlot[j] == 26 && pMC.g_event.eventNo > 94)
                                        pMC.g_itemSlot[j] = 45;
                                    break;
                                }
                            }

                            _Sound.szPlaySound("E17.mmf", false,1 );
                        }
                    }
                }
            }
            // A miss at frame 6 jumps to frame 12, so frame 9 is never reached and nothing is
            // collected. The push then ends two ticks later, at frame 14.
            if (g_MiniBar.frame == 6 && !hit)   //fail
                g_MiniBar.frame = 12;
        } else if (g_MiniBar.state == _G.BAR_DOWN) {
            if (g_MiniBar.y == 191) {
                g_MiniBar.state = _G.BAR_LEFT;
                _Sound.szPlaySound("E15.mmf",true,1 );
            }
            if (g_MiniBar.y < 191) g_MiniBar.y += 3;
        } else if (g_MiniBar.state == _G.BAR_LEFT) {
            // Back at the start, a loaded round saves the inventory and leaves the minigame;
            // otherwise the bar just waits for the next round.
            if (g_MiniBar.x == 14)
            {
                _Sound.g_bLoop = false;
                _Sound.szStopSound();
                if(pMC.g_bLoad){
                    savePush();
                    pMC.g_nTransType = 1;
                    pMC.g_nScreenTrans = 31;
                    pMC.g_nTransNum = 1;
                    pMC.loadGame(98);
                }

                g_MiniBar.state = _G.BAR_WAIT;
            }
            if (g_MiniBar.x > 14) g_MiniBar.x -= 3;
        } else if (g_MiniBar.state == _G.BAR_SUCCESS) {
            // Holds the success popup for 21 ticks, then resumes the push at frame 10. The cell is
            // now empty, so the push runs out to the return leg.
            if (++g_MiniBar.frame2 > 20) {
                g_MiniBar.frame2 = 0;
                g_MiniBar.state = _G.BAR_PUSH;
            }
        }
    }
    void drawMiniPush() {

        // push_list[i] equals i, so a board value matching its own cell index marks the untouched
        // item and draws from g_imgItemB.
        short [] push_list = new short[9];
        push_list[1] = 1;
        push_list[2] = 2;
        push_list[3] = 3;
        push_list[4] = 4;
        push_list[5] = 5;
        push_list[6] = 6;
        push_list[7] = 7;
        push_list[8] = 8;

        // Drawing shifts the board 48 pixels down from the coordinates used by the hit tests.
        final int h = 48;
        Util.szDrawImage(pMC.g_imgMiniPush[0], 0, 0);
        if(pMC.g_bLoad)
            Util.szDrawImage(pMC.g_imgMiniPush[10], 198, 299);
        else
            Util.szBitBlt(215, 299, pMC.g_imgMiniPush[10], 17, 0, 13, 9);
        if (pMC.g_aniFrame % 4 < 2)
            Util.szDrawImage(pMC.g_imgMiniPush[8], Util.g_hw - pMC.g_imgMiniPush[8].getWidth() / 2, 7);

        for (int i = 0; i < 9; i++) {
            if (g_nBar_Board[i] > -1 && push_list[i]==g_nBar_Board[i]) {
                Util.szDrawImage(pMC.g_imgItemB[g_nBar_Board[i]], i % 3 * 78 + 9, i / 3 * 60 + 24 + h);
            } else
            if (g_nBar_Board[i] > -1) {
                Util.szDrawImage(pMC.g_imgMiniPush[g_nBar_Board[i]], i % 3 * 78 + 9, i / 3 * 60 + 24 + h);
            }
        }

        Util.szDrawImageAlpha(pMC.g_imgMiniPush[9], 0, 80 , 10);

        for (int i = 0; i < 3; i++)
        for (int j = 0; j < 3; j++)
            Util.szDrawImage(pMC.g_imgMiniPush[1], j * 78 + 26, i * 60 + 55 + h);

        Util.szDrawImage(pMC.g_imgMiniPush[4], g_MiniBar.x - 219, g_MiniBar.y + 16 + h);
        // Arm pose by frame: 0-2 and 12-13 use the rest image, 3-5 and 9-11 are drawn 3 pixels
        // higher, and 6-8 are drawn 5 pixels higher.
        if ((g_MiniBar.frame < 3) || ((g_MiniBar.frame > 11) && (g_MiniBar.frame < 14)))
            Util.szDrawImage(pMC.g_imgMiniPush[5], g_MiniBar.x - 13, g_MiniBar.y   + h);
        else if ((g_MiniBar.frame < 6) || ((g_MiniBar.frame > 8) && (g_MiniBar.frame < 12)))
            Util.szDrawImage(pMC.g_imgMiniPush[6], g_MiniBar.x - 13, g_MiniBar.y - 3  + h);
        else if (g_MiniBar.frame < 9)
            Util.szDrawImage(pMC.g_imgMiniPush[7], g_MiniBar.x - 13, g_MiniBar.y - 5 + h);
        if (g_MiniBar.state == _G.BAR_SUCCESS) {
            // find the cell the bar is over
            int i = 0;
            // Same hit box as procMiniPush, with h added to both sides of the y test. i therefore
            // ends at the collected cell, and the popup shows that cell's item image.
            for (i = 0; i < 9; i++) {
                if (g_MiniBar.x >= 28 + i % 3 * 78 && g_MiniBar.x   + 12 <= 58 + i % 3 * 78 &&
                                (g_MiniBar.y + h) >= 55 + (h + i / 3 * 60) &&
                                (g_MiniBar.y + 12 + h)   <= (71 + (h + i/ 3 * 60))) {
                    break;
                }
            }

            Util.szDrawImage(pMC.g_imgMiniPush[12], 92, 111);
            Util.szDrawImage(pMC.g_imgMiniPush[13], 78, 109);
            Util.szDrawImage(pMC.g_imgMiniPush[13], 50, 127);
            Util.szDrawImage(pMC.g_imgMiniPush[13], 168, 126);
            Util.szDrawImage(pMC.g_imgMiniPush[14], 69, 126);
            Util.szDrawImage(pMC.g_imgMiniPush[14], 146, 120);
            Util.szDrawImage(pMC.g_imgMiniPush[11], 52, 146);
            Util.szDrawImage(pMC.g_imgItemMenu[5], 84, 176);
            Util.szDrawImage(pMC.g_imgItemB[push_list[i]], 86, 178);
        }
        for (int i = 0; i < 3; i++) {
            // The button whose index equals state blinks, so buttons 0, 1 and 2 line up with the
            // waiting, right and up phases that TouchPressMiniPush accepts.
            if (i == g_MiniBar.state && pMC.g_aniFrame % 6 < 3)
                Util.szDrawImage(pMC.g_imgMiniPush[2], i * 62 + 31, 313);
            else
                Util.szDrawImage(pMC.g_imgMiniPush[3], i * 62 + 31, 313);
        }
    }
    /**
     * Reads the whole save, decodes it at offset 0 and overwrites only the 100 inventory slots and
     * 9 push counts. It then re-encodes into the same buffer, so the rest of the decoded state is
     * written back along with them.
     */
    void savePush() {
        SaveParam g_SaveParam = new SaveParam();
        String buf = "Secret2_temp2.sav";
        byte [] fdata = FILE.FileRead(buf);
        g_SaveParam.ByteToData(fdata, 0);
        System.arraycopy(pMC.g_itemSlot, 0, g_SaveParam.itemslot, 0, 100);
        System.arraycopy(pMC.g_PushitemNum, 0, g_SaveParam.pushitemnum, 0, 9);
        g_SaveParam.DataToByte(fdata, 0);
        FILE.FileWrite(buf, fdata);
        fdata = null;
    }
}
