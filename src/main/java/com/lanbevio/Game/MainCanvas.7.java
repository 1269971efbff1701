package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

/**
 * Gallery screen that builds a music video (frame 0 of g_nGalleryCursor) and plays it back (frame
 * 1), plus key and touch dispatch for the play modes.
 */
public class MainCanvas implements MainGame {
    /**
     * Press animation counter: 0 is idle, odd values advance to the next frame, and 2, 4, 6 and 8
     * drop back to 0, so each animation lasts two draws.
     */
    int g_aniFrame;
    int g_nPlayMode;
    int g_nPlayPopup;
    MV g_nMv_Info = new MV();
    Image g_imgMvCg;
    short g_nPlayCur;
    boolean g_bSelectTalk;
    boolean g_bSkipReady;
    Cursor g_nGalleryCursor = new Cursor();

    /**
     * Holds 31 slots, but the tile loops in drawMusicVideo only read indices 0 to 29.
     */
    Image[] g_GCg_Hidden = new Image[31];
    Image[] g_imgPopup;
    Image[] g_imgMusicVideo;
    Image[] g_imgGallery;

    Image[] g_imgOst;
    Image[] g_imgUi;
    public menu g_menu;

    Image[] g_imgCg_Thumb;

    /**
     * Frame 0 draws the setup screen with three rows (pictures, song, speed) 59 px apart. Frame 1
     * plays back using g_nMv_Info.frame as the clock.
     */
    void drawMusicVideo() {
        int i, j, k, n;
        int h1;
        final int down = 50;
        // offsets of the 30 tiles that make up the hidden CG
        final short g_orx[] = new short[30];
        // Java zero-fills the rest, so indices 0, 6, 12, 18 and 24 (the first column) sit at x 0
        // and g_ory[0..5] (the first row) at y 0; index = column + 6 * row.
        g_orx[1] = 33;
        g_orx[2] = 81;
        g_orx[3] = 121;
        g_orx[4] = 161;
        g_orx[5] = 201;
        g_orx[7] = 33;
        g_orx[8] = 81;
        g_orx[9] = 121;
        g_orx[10] = 153;
        g_orx[11] = 201;
        g_orx[13] = 33;
        g_orx[14] = 73;
        g_orx[15] = 121;
        g_orx[16] = 153;
        g_orx[17] = 201;
        g_orx[19] = 41;
        g_orx[20] = 81;
        g_orx[21] = 113;
        g_orx[22] = 161;
        g_orx[23] = 193;
        g_orx[25] = 33;
        g_orx[26] = 81;
        g_orx[27] = 113;
        g_orx[28] = 161;
        g_orx[29] = 201;
        final short g_ory[] = new short[30];
        g_ory[6] = 41;
        g_ory[7] = 41;
        g_ory[8] = 33;
        g_ory[9] = 41;
        g_ory[10] = 41;
        g_ory[11] = 33;
        g_ory[12] = 81;
        g_ory[13] = 73;
        g_ory[14] = 81;
        g_ory[15] = 81;
        g_ory[16] = 81;
        g_ory[17] = 81;
        g_ory[18] = 121;
        g_ory[19] = 121;
        g_ory[20] = 121;
        g_ory[21] = 113;
        g_ory[22] = 121;
        g_ory[23] = 121;
        g_ory[24] = 161;
        g_ory[25] = 161;
        g_ory[26] = 161;
        g_ory[27] = 161;
        g_ory[28] = 161;
        g_ory[29] = 161;
        if (g_nGalleryCursor.frame == 0) {
            Util.szDrawImage(g_imgPopup[40], 0, 0);
            Util.szDrawImage(g_imgMusicVideo[0], 0, 290);
            Util.szDrawImageEx(120, 290, g_imgMusicVideo[0], 1, 0, 0, 0);

            k = Util.szGetImgWidth(g_imgPopup[27]) / 2;
            Util.DrawImageN(g_imgPopup[27], 45, 35);
            // Values 5 to 8 nudge the row highlight 2 px up (5, 6) or down (7, 8) for two frames.
            if (g_aniFrame == 5 || g_aniFrame == 6 || g_aniFrame == 7 || g_aniFrame == 8) {

                if (g_aniFrame == 5 || g_aniFrame == 6) {
                    h1 = -2;
                } else {
                    h1 = 2;
                }
                Util.szDrawImage(g_imgMusicVideo[2], 7, h1 + 49 + g_nGalleryCursor.cursor * 59 + down);
                Util.szDrawImageEx(120, h1 + 49 + g_nGalleryCursor.cursor * 59 + down, g_imgMusicVideo[2], 1, 0, 0, 0);
            } else {
                Util.szDrawImage(g_imgMusicVideo[2], 7, 49 + g_nGalleryCursor.cursor * 59 + down);
                Util.szDrawImageEx(120, 49 + g_nGalleryCursor.cursor * 59 + down, g_imgMusicVideo[2], 1, 0, 0, 0);
            }

            // Tiles a 10 px strip 20 times, giving 200 px per row from x 20. Source rows start 59
            // px apart (34, 93, 152) to match the cursor step.
            for (j = 0; j < 20; ++j) {
                Util.szBitBlt(j * 10 + 20, 103, g_imgPopup[41], 0, 34, 10, 53);
                Util.szBitBlt(j * 10 + 20, 162, g_imgPopup[41], 0, 34 + 59, 10, 53);
                Util.szBitBlt(j * 10 + 20, 221, g_imgPopup[41], 0, 34 + 59 + 59, 10, 53);
            }
            // Values 1 and 2 show the left arrow at x 4; 3 and 4 show the szDrawImageEx copy at x
            // 221.
            if (g_aniFrame == 1 || g_aniFrame == 2) {
                Util.szDrawImage(g_imgMusicVideo[1], 4, g_nGalleryCursor.cursor * 59 + 71 + down);
            } else if (g_aniFrame == 3 || g_aniFrame == 4) {
                Util.szDrawImageEx(221, g_nGalleryCursor.cursor * 59 + 71 + down,
                        g_imgMusicVideo[1], 1, 0, 0, 0);
            }
            // Thumbnails are 62 px apart (31 + 11 + 20); g_imgCg_Thumb must hold at least page + 3
            // entries.
            for (j = 0; j < 3; j++) {
                Util.szDrawImage(g_imgCg_Thumb[g_nGalleryCursor.page + j],
                        36 + j * (31 + 11 + 20), 110);
            }

            // cg_num is the ordered picture list, ended by the first -1 and capped at 10. Each
            // entry that falls on the visible page gets its order badge above that thumbnail.
            for (j = 0, h1 = -1; j < 10; ++j) {
                if (g_nMv_Info.cg_num[j] != -1) {
                    if (g_nMv_Info.cg_num[j] == g_nGalleryCursor.page) {
                        h1 = 0;
                    } else if (g_nMv_Info.cg_num[j] == g_nGalleryCursor.page + 1) {
                        h1 = 1;
                    } else if (g_nMv_Info.cg_num[j] == g_nGalleryCursor.page + 2) {
                        h1 = 2;
                    }
                    if (h1 > -1) {
                        // The tenth entry has no single badge image: it draws g_imgMusicVideo[6]
                        // at -6 px and [15] at +7 px side by side.
                        if (j == 9) {
                            Util.DrawImageN(g_imgMusicVideo[6],
                                    48 + h1 * (31 + 11 + 20) - 6, 117);
                            Util.DrawImageN(g_imgMusicVideo[15],
                                    48 + h1 * (31 + 11 + 20) + 7, 117);
                        } else {
                            Util.DrawImageN(g_imgMusicVideo[6 + j],
                                    48 + h1 * (31 + 11 + 20), 117);
                        }
                        // Reset so an entry off the current page cannot reuse the previous column.
                        h1 = -1;
                    }

                } else {
                    break;
                }
            }
            Util.szSetFontColor(0, 0, 0);
            if (g_nGalleryCursor.cursor == 0) {
                Util.DrawImageN(g_imgGallery[2],
                        26 + g_nGalleryCursor.cursor2 * (31 + 11 + 20), 102);
                Util.szDrawString("请按顺序选择希望为音乐视频配备的", 11, 260 + 38, 1, 1);
                Util.szDrawString("任意的画面", 11, 280 + 38, 1, 1);
                Util.szDrawString("(最多选10张)", 11, 300 + 38, 1, 1);
            }
            if (g_nGalleryCursor.cursor == 1) {
                // Over g_nPlayCur 0..7 this shows images 3, 3, 5, 5, 4, 4, 5, 5. The same field
                // indexes cg_num during playback.
                if (g_nPlayCur < 2) {
                    Util.szDrawImage(g_imgMusicVideo[3], 24, 165);
                } else if (g_nPlayCur >= 4 && (g_nPlayCur < 6 || g_nPlayCur >= 8)) {
                    if (g_nPlayCur < 6) {
                        Util.szDrawImage(g_imgMusicVideo[4], 24, 165);
                    }
                } else {
                    Util.szDrawImage(g_imgMusicVideo[5], 24, 165);
                }
                g_nPlayCur++;
                if (g_nPlayCur > 7) {
                    g_nPlayCur = 0;
                }
                Util.szDrawString("请为音乐视频请将选择任意的曲子", 11, 260 + 38, 1, 1);
                Util.szDrawString("(只能选1首)", 11, 280 + 38, 1, 1);
                Util.szDrawString("", 11, 300 + 38, 1, 1);

            }
            // Centres the chosen song's image on (115, 189).
            k = Util.szGetImgWidth(g_imgOst[6 + g_nMv_Info.bgm]) / 2;
            h1 = Util.szGetImgHeight(g_imgOst[6 + g_nMv_Info.bgm]) / 2;
            Util.DrawImageN(g_imgOst[6 + g_nMv_Info.bgm], 115 - k, 139 - h1 + down);
            if (g_nGalleryCursor.cursor == 2) {
                Util.szDrawString("请选择音乐视频画面切换方式和", 11, 260 + 38, 1, 1);
                Util.szDrawString("速度。", 11, 280 + 38, 1, 1);
            }
            Util.DrawImageN(g_imgMusicVideo[16], 45, 234);
            Util.DrawImageN(g_imgMusicVideo[17 + g_nMv_Info.speed], 153, 234);

            if (g_aniFrame > 0) {
                if (g_aniFrame == 2 || g_aniFrame == 4 || g_aniFrame == 6 || g_aniFrame == 8) {
                    g_aniFrame = 0;
                } else {
                    g_aniFrame++;
                }
            }

        } else if (g_nGalleryCursor.frame == 1) {
            // Clears the whole screen to colour 0 before each playback frame.
            Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
            // Intro for frames 0 to 64: fade in with alpha 0 to 28, hold until 34, fade out with
            // alpha 30 to 2 over 35 to 49, then fade the first picture in with alpha 2 to 30.
            if (g_nMv_Info.frame < 65) {
                if (g_nMv_Info.frame < 15) {
                    //MVアニメ
                    Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2, g_nMv_Info.frame * 2);
                } else if (g_nMv_Info.frame < 35) {
                    Util.szDrawImage(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2);
                } else if (g_nMv_Info.frame < 50) {
                    Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2, (50 - g_nMv_Info.frame) * 2);
                } else {
                    // Picture 35 is drawn as the 30 tiles from g_GCg_Hidden, not as g_imgMvCg.
                    if (g_nMv_Info.cg_num[0] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n],
                                        (g_nMv_Info.frame - 49) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (g_nMv_Info.frame - 49) * 2);
                    }
                }
            } else if (g_nMv_Info.speed == 0) {
                // Speed 0 holds until frame 104, fades out over 105 to 119 with alpha 30 to 2,
                // then fades in with alpha 2, 4, ... from frame 120.
                if (g_nMv_Info.frame < 105) {
                    // g_nPlayCur must be 0 to 9 here, since cg_num is read at that index.
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; n++) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImage(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n] + down);
                            }
                        }
                    } else {
                        Util.szDrawImage(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2);
                    }
                } else if (g_nMv_Info.frame < 120) {
                    //MVアニメ
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (120 - g_nMv_Info.frame) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (120 - g_nMv_Info.frame) * 2);
                    }

                } else {
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (g_nMv_Info.frame - 119) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (g_nMv_Info.frame - 119) * 2);
                    }

                }
            } else if (g_nMv_Info.speed == 1) {
                // Speed 1 follows the same pattern as speed 0, 20 frames earlier: hold until 84,
                // fade out over 85 to 99, fade in from 100.
                if (g_nMv_Info.frame < 85) {
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImage(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n] + down);
                            }
                        }
                    } else {
                        Util.szDrawImage(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2);
                    }
                } else if (g_nMv_Info.frame < 100) {
                    //MVアニメ
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (100 - g_nMv_Info.frame) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (100 - g_nMv_Info.frame) * 2);
                    }
                } else {
                    if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                        for (n = 0; n < 5; ++n) {
                            for (i = 0; i < 6; ++i) {
                                Util.szDrawImageAlpha(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                        Util.g_hh / 2 - g_imgMvCg.getHeight() / 2 + g_ory[i + 6 * n] + down,
                                        (g_nMv_Info.frame - 99) * 2);
                            }
                        }
                    } else {
                        Util.szDrawImageAlpha(g_imgMvCg, 0, Util.g_hh / 2 - g_imgMvCg.getHeight() / 2,
                                (g_nMv_Info.frame - 99) * 2);
                    }
                }
            } else if (g_nMv_Info.speed == 2) {
                // The transition is picked once, exactly at frame 75, so it stays the same for the
                // whole change.
                if (g_nMv_Info.frame == 75) {
                    g_nMv_Info.scene = (short) Util.szRandMax(4);
                }
                if (g_nMv_Info.cg_num[g_nPlayCur] == 35) {
                    for (n = 0; n < 5; ++n) {
                        for (i = 0; i < 6; ++i) {
                            Util.szDrawImage(g_GCg_Hidden[i + 6 * n], g_orx[i + 6 * n] + 1,
                                    Util.g_hh - 100 + g_ory[i + 6 * n] + down);
                        }
                    }

                } else {
                    // Speed 2 places the picture at g_hh - 100 + down rather than centring it.
                    Util.szDrawImage(g_imgMvCg, 0, Util.g_hh - 100 + down);
                }
                if (g_nMv_Info.frame >= 75) {
                    // drawMvChange gets the elapsed transition time, starting at 0 on frame 75.
                    drawMvChange(g_nMv_Info.scene, g_nMv_Info.frame - 75);
                }
            }
        }
    }

    /**
     * An open popup takes every key first, then a talk choice, and only then the current play
     * mode.
     */
    void Play_KeyPress(int key) {
        if (g_nPlayPopup > 0) {
            KeyPressPlayPopup(key);
        } else if (g_bSelectTalk) {
            KeyPressSelectTalk(key);
        } else {
            switch (g_nPlayMode) {
                case 0:
                    KeyPressStory(key);
                    break;
                case 1:
                    KeyPressMenu(key);
                    break;
                case 2:
                    KeyPressSearch(key);
                    break;
                case 3:
                    KeyPressItemMenu(key);
                    break;
                case 4:
                    if (key == -4) {
                        pressScriptRight();
                    } else if (key == 42 || key == -6 || key == -7) {
                        SetPopup(21);
                    }
                    break;
                case 5:
                    if (key == -4) {
                        pressScriptRight();
                    } else if (key == 35 || key == -7) {
                        // Without g_bSkipReady a skip only shows message 28.
                        if (!g_bSkipReady) {
                            SetMessage(28);
                        } else {
                            pressSkip();
                        }
                    } else if (key == 42 || key == -6 || key == -7) {
                        SetPopup(21);
                    }
                    break;
                case 6:
                    KeyPressTimeStop(key);
                    break;
                case 7:
                    KeyPressAlbum(key);
                    break;
                case 8:
                    KeyPressMini(key);
                    break;
            }
        }
    }

    /**
     * Touches are mapped to the same key codes and passed through Play_KeyPress, so the key rules
     * also apply to touches.
     */
    void Play_TouchPress(int x, int y) {
        if (g_nPlayPopup > 0) {
            TouchPressPlayPopup(x, y);
        } else if (g_bSelectTalk) {
            TouchPressSelectTalk(x, y);
        } else {
            switch (g_nPlayMode) {
                case 0:
                    TouchPressStory(x, y);
                    break;
                case 1:
                    TouchPressMenu(x, y);
                    break;
                case 2:
                    TouchPressSearch(x, y);
                    break;
                case 3:
                    TouchPressItemMenu(x, y);
                    break;
                case 4:
                    // The band just above the bottom bar, full width, acts as key -4. The
                    // bottom-left button, button_w wide, acts as 42.
                    if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(),
                            Util.g_tw, Util.g_hh - g_imgUi[7].getHeight())) {
                        Play_KeyPress(-4);
                    } else if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[7].getHeight(),
                            g_menu.button_w, Util.g_hh - 0)) {
                        Play_KeyPress(42);
                    }
                    break;
                case 5:
                    // Only a ready skip reacts to the bottom-right button, so touching it early
                    // shows no message 28, unlike the key.
                    if (g_nPlayMode == 5 && g_bSkipReady
                            && Util.szPtInRect(x, y,
                            Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) {
                        Play_KeyPress(35);
                    }
                    // These tests are not chained. Where regions overlap, one touch fires each
                    // matching key in turn, and each call re-dispatches on whatever state the
                    // previous one left.
                    if (!g_bSelectTalk) {
                        if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[7].getHeight(),
                                g_menu.button_w, Util.g_hh - 0)) {
                            Play_KeyPress(42);
                        }
                    }
                    if (Util.szPtInRect(x, y, 0, Util.g_hh - g_imgUi[6].getHeight() - g_imgUi[7].getHeight(),
                            Util.g_tw, Util.g_hh - g_imgUi[7].getHeight())) {
                        Play_KeyPress(-4);
                    }
                    break;
                case 6:
                    TouchPressTimeStop(x, y);
                    break;
                case 7:
                    TouchPressAlbum(x, y);
                    break;
                case 8:
                    TouchPressMini(x, y);
                    break;
            }
        }
    }
}
