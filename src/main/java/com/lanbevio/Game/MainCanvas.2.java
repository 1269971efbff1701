package com.lanbevio.Game;

import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

/**
 * This class holds the global game state. Each call to paint runs one frame of logic and drawing
 * for the current mode.
 */
public class MainCanvas implements MainGame {
    public static int g_nMode;
    /**
     * A value of -1 means no mode change is pending.
     */
    public static int g_nNextMode;
    public static int g_nPopup;
    public static int g_nMessage;

    Image g_imgTouch;
    int g_touch_ani_frame, g_touch_ani_x, g_touch_ani_y;
    short g_ItemViewFrame;

    short g_film;

    Cursor g_nGalleryCursor = new Cursor();
    Cursor g_nPlayCursor = new Cursor();
    Cursor g_nPlayCursor2 = new Cursor();

    public void paint(Graphics g) {
        try {
            if (CLEAR) {
                drawExit();
            } else if (BackMenu) {
                g_menu.drawBackMenu();
            } else {
                switch (g_nMode) {
                    // Mode 1 only schedules the switch to the menu with the title screen. The
                    // switch happens later in this same frame.
                    case 1:
                        g_nNextMode = 3;
                        g_menu.g_nMenuMode = 1;
                        break;
                    case 3:
                        if (g_menu.g_nMenuMode == 0) {
                            g_menu.drawMainmenu();
                            g_menu.procMainMenu();
                            if (g_bSkip) {
                                g_menu.drawTitleFade();
                            }
                        } else if (g_menu.g_nMenuMode == 1) {
                            g_menu.drawTitle();
                            if (g_bSkip) {
                                g_menu.drawTitleFade();
                            }
                        } else if (g_menu.g_nMenuMode == 4) {
                            drawOst();
                        } else if (g_menu.g_nMenuMode == 5) {
                            drawGallery();
                        } else if (g_menu.g_nMenuMode == 6) {
                            drawMusicVideo();
                            if (g_nGalleryCursor.frame == 1) {
                                procMvPlay();
                            }

                        }
                        break;
                    case 4:
                        if (g_nGameMode == 0) {
                            // The script advances only when no rewind, transition or chapter
                            // change is running, and the play mode and cursor page are one of the
                            // listed combinations. Every other overlay keeps the script paused
                            // while it is shown.
                            if (g_rewindCount == 0
                                    && g_nTransType == 0
                                    && g_nChangeFrame == 0
                                    && (g_nPlayMode == 0 || (g_nPlayMode == 2 && g_nPlayCursor2.page == 1)
                                    || (g_nPlayMode == 4) || (g_nPlayMode == 5)
                                    || (g_nPlayMode == 6 && (g_nPlayCursor.page == 0
                                    || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3))
                                    || (g_nPlayMode == 3 && g_nPlayCursor2.page == 2)
                                    || (g_nPlayMode == 8 && g_nPlayCursor.page == 1)
									|| (g_nPlayMode == 7 && g_nPlayCursor2.page == 3)))
                                playScript();

                            drawPlay();
                            if (g_nPlayMode == 1) {
                                drawPlayMenu();
                            } else if (g_nPlayMode == 2) {
                                drawSearch();
                            } else if (g_nPlayMode == 3) {
                                drawItemMenu();
                            } else if (g_nPlayMode == 6 && g_nPlayCursor.page == 1) {
                                drawTimeStop();
                            } else if (g_nPlayMode == 7
                                    && (g_nPlayCursor2.page < 3 || g_nPlayCursor2.page == 4)) {
                                drawAlbum();
                            } else if (g_nPlayMode == 8) {
                                drawMiniGame();
                            }
							if (g_ItemViewFrame > 0) {
								// The item panel slides 40 px per frame, and the icon is centred
								// 34 px into it. For example, frame 1 puts the panel at x 163 and
								// the icon's centre at x 199.
								int w = Util.szGetImgWidth(g_imgItemView[1]);
								int h = Util.szGetImgHeight(g_imgItemView[1]);
								Util.szDrawImage(g_imgItemView[0],
										203 - g_ItemViewFrame * 40, 102);
								Util.szDrawImage(g_imgItemView[1],
										205 - g_ItemViewFrame * 40 + 34 - w / 2,
										138 - h / 2);
							}
                            if (g_nPlayPopup > 0) {
                                drawPlayPopup();
                            }
                            if (g_bSelectTalk) {
                                drawSelectTalk();
                            }
                        } else if (g_nGameMode == 8) {
                            g_mgGun.procMiniGun();
                            g_mgGun.drawMiniGun();
                        } else if (g_nGameMode == 9) {
                            g_mgPuz.drawMiniPuzzle();
                        } else if (g_nGameMode == 7) {
                            g_mgPush.procMiniPush();
                            g_mgPush.drawMiniPush();
                        }
                        break;
                    case 7:
                        g_menu.drawEnding();
                        break;
                }

                if (g_nChangeFrame > 0) {
                    drawChapChange((short) g_nChangeType, (short) g_nChangeFrame);
                }
                if (g_nPopup > 0) {
                    g_menu.drawPopup();
                }
                if (g_nMessage > 0) {
                    g_menu.drawMessage();
                    // While a message is shown, the animation flag flips between 0 and 1 on every
                    // frame.
                    if (g_menu.g_messageAni == 0)
                        g_menu.g_messageAni = 1;
                    else if (g_menu.g_messageAni == 1)
                        g_menu.g_messageAni = 0;
                }

                g_menu.drawButton();

                if (g_nTransType > 0 && !g_bSkip)
                    drawScreenFade();
                // A value above -1 means a mode change is pending. It is applied after the whole
                // frame has drawn.
                if (g_nNextMode > -1)
                    SetNextMode();
                // Each painted frame counts g_Resume down while g_sndOrder is 2, and the current
                // track restarts when it reaches zero.
                if (_Sound.g_sndOrder == 2) {
                    if (_Sound.g_Resume > 0) {
                        _Sound.g_Resume--;
                        if (_Sound.g_Resume == 0)
                            _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
                    }
                }
                // The touch ripple draws frames 1 to 5 from a strip of 31x31 cells, centred on the
                // touch point (hence the offset of 15). The strip offset is frame*31, so cell 0 is
                // never drawn. After frame 5 it resets and stops.
                if (g_touch_ani_frame > 0) {
                    Util.BitBltN(g_imgTouch, g_touch_ani_x - 15, g_touch_ani_y - 15, g_touch_ani_frame * 31, 0, 31, 31);
                    g_touch_ani_frame++;
                    if (g_touch_ani_frame > 5) {
                        g_touch_ani_frame = 0;
                        g_touch_ani_x = g_touch_ani_y = 0;
                    }
                }
            }
            // Everything above draws into Util.g_ScreenImg, and it reaches the screen only here.
            // An exception anywhere in the frame skips this blit, so the previous frame stays
            // visible.
            g.drawImage(Util.g_ScreenImg, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void Exit_KeyPress(int keycode) {
        switch (keycode) {
            case -5:

                // Cursor 0 quits. Any other value closes the exit screen and releases its button
                // and popup images.
                if (cursor == 0) {
                    Graphics.Quit();
                } else {
                    CLEAR = false;
                    cursor = 0;
                    g_imgButtons[0] = null;
                    g_imgButtons[1] = null;

                    g_imgPopups[0] = null;
                }
                break;

            default:
                break;
        }
    }

    void Exit_TouchPress(int x, int y) {
        // There are two buttons the size of g_imgButtons[0], one on each side of the horizontal
        // centre with a 3 px gap, both centred vertically on g_hh/2 + 40. The left one selects
        // cursor 0 (quit) and the right one selects cursor 1 (stay). The button images must be
        // loaded while CLEAR is true.
        if (Util.szPtInRect(x, y, Util.g_hw - g_imgButtons[0].getWidth() - 3,
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40, Util.g_hw - 3,
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40
                        + g_imgButtons[0].getHeight())) {
            cursor = 0;
            Exit_KeyPress(-5);
        } else if (Util.szPtInRect(x, y, Util.g_hw + 3,
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40, Util.g_hw
                        + 3 + g_imgButtons[0].getWidth(),
                Util.g_hh / 2 - g_imgButtons[0].getHeight() / 2 + 40
                        + g_imgButtons[0].getHeight())) {
            cursor = 1;
            Exit_KeyPress(-5);
        }
    }

    void handleGame(int keycode) {
        // number keys are remapped to the directional / select keys
        if (g_nMode != 4 || (g_nMode == 4 && g_nGameMode != 8)) {
            if (keycode == 50) {
                handleGame(-1);
                return;
            }
            if (keycode == 52) {
                handleGame(-3);
                return;
            }
            if (keycode == 53) {
                handleGame(-5);
                return;
            }
            if (keycode == 54) {
                handleGame(-4);
                return;
            }
            if (keycode == 56) {
                handleGame(-2);
                return;
            }
            if (keycode == 48 /* '0' */) {
                handleGame(0 - 7);
                return;
            }
        }
        // Key input goes, in priority order, to the exit confirmation, then a message, then a
        // popup, then the current mode.
        if (CLEAR) {
            Exit_KeyPress(keycode);
        } else if (g_nMessage != 0) {
            g_menu.KeyPressMessage(keycode);
        } else if (g_nPopup > 0) {
            g_menu.KeyPressPopup(keycode);
        } else {
            switch (g_nMode) {
                case 3:
                    g_menu.Menu_KeyPress(keycode);
                    break;
                case 4:
                    Game_KeyPress(keycode);
                    break;
            }
        }
    }

    void TouchGame(int x, int y) {
        // Touch input goes, in priority order, to the exit confirmation, then the back menu, then
        // a message, then a popup, then the current mode.
        if (CLEAR) {
            Exit_TouchPress(x, y);
        } else if (BackMenu) {
            g_menu.TouchPressBackMenu(x, y);
        } else if (g_nMessage != 0) {
            g_menu.TouchPressMessage(x, y);
        } else if (g_nPopup > 0) {
            g_menu.TouchPressPopup(x, y);
        } else {
            switch (g_nMode) {
                case 3:
                    g_menu.Menu_TouchPress(x, y);
                    break;
                case 4:
                    Game_TouchPress(x, y);
                    break;
            }
        }
    }

    void loadOption() {
        // missing file: defaults are set and written back
        byte[] opsave = FILE.FileRead("Secret2.cfg");
        if (opsave == null) {
            g_option.vib = 1;
            g_option.speed = 50;
            g_option.dial_speed = 0;
            g_option.regist = 0;
            g_option.exper = 0;
            g_option.temp = 0;
            // Defaults are written at once, so the file exists on the next launch.
            saveOption();
        } else {
            // Offset 0 holds the sound volume written by saveOption. It is not read back here,
            // because the volume is taken from the sound object below.
            g_option.vib = Util.szByteToShort(opsave, 2);
            g_option.speed = Util.szByteToShort(opsave, 4);
            g_option.dial_speed = Util.szByteToShort(opsave, 6);
            g_option.regist = Util.szByteToShort(opsave, 8);
            g_option.exper = Util.szByteToShort(opsave, 10);
            g_option.temp = Util.szByteToShort(opsave, 12);
        }
        opsave = null;

        // The volume always comes from the sound object and overrides any stored value, including
        // the defaults branch.
        g_option.sound = (short) sound.getVolume();
    }

    void saveOption() {

        byte[] opsave = new byte[14];

        Util.szShortToBytes(opsave, 0, g_option.sound);
        Util.szShortToBytes(opsave, 2, g_option.vib);
        Util.szShortToBytes(opsave, 4, g_option.speed);
        Util.szShortToBytes(opsave, 6, g_option.dial_speed);
        Util.szShortToBytes(opsave, 8, g_option.regist);
        Util.szShortToBytes(opsave, 10, g_option.exper);
        Util.szShortToBytes(opsave, 12, g_option.temp);
        FILE.FileWrite("Secret2.cfg", opsave);
        opsave = null;
    }

    void loadCash() {
        byte[] cashsave = FILE.FileRead("Secret2_c.sav");

        if (cashsave != null) {
            int pos = 0;
            int i = 0;
            g_CashInven.gold = Util.szByteToInt(cashsave, pos);
            pos += 4;
            g_CashInven.equip = Util.szByteToShort(cashsave, pos);
            pos += 2;
            g_CashInven.film = Util.szByteToShort(cashsave, pos);
            pos += 2;
            g_CashInven.album = cashsave[pos];
            pos += 1;
            g_CashInven.chapter = Util.szByteToShort(cashsave, pos);
            pos += 2;
            for (i = 0; i < 20; i++) {
                g_CashInven.inven[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos += i * 2;
            for (i = 0; i < 36; i++) {
                g_CashInven.cg[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 30; i++) {
                g_CashInven.cg_hidden[i] = Util
                        .szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 24; i++) {
                g_CashInven.bgm[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 3; i++) {
                g_CashInven.minigame[i] = Util.szByteToShort(cashsave,
                        i * 2 + pos);
            }
            pos = pos + i * 2;
            for (i = 0; i < 4; i++) {
                g_CashInven.buy_list[i] = Util.szByteToShort(cashsave, i * 2 + pos);
            }
            pos = pos + i * 2;
        } else {
            g_CashInven.CashInven_init(-1);
            g_CashInven.gold = 5000;
            g_CashInven.film = 0;
            g_CashInven.album = 0;
            g_CashInven.chapter = 0;
            // The defaults are written at once, so a fresh install starts with this gold from then
            // on.
            saveCash();
        }
        cashsave = null;
    }

    void saveCash() {
        int pos = 0;
        int i = 0;
        // The cash file is exactly 245 bytes: gold (4), equip (2), film (2), album (1), chapter
        // (2) = 11, then shorts for inven 20, cg 36, cg_hidden 30, bgm 24, minigame 3 and buy_list
        // 4, which is 117 shorts = 234 bytes. Any new field must change this size and loadCash, in
        // the same order.
        byte[] cashsave = new byte[245];
        Util.szIntToBytes(cashsave, pos, g_CashInven.gold);
        pos += 4;
        Util.szShortToBytes(cashsave, pos, g_CashInven.equip);
        pos += 2;
        Util.szShortToBytes(cashsave, pos, g_CashInven.film);
        pos += 2;
        cashsave[pos] = g_CashInven.album;
        pos += 1;
        Util.szShortToBytes(cashsave, pos, g_CashInven.chapter);
        pos += 2;
        for (i = 0; i < 20; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos, g_CashInven.inven[i]);
        }
        pos += i * 2;
        for (i = 0; i < 36; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos, g_CashInven.cg[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 30; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos,
                    g_CashInven.cg_hidden[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 24; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos, g_CashInven.bgm[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 3; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos,
                    g_CashInven.minigame[i]);
        }
        pos = pos + i * 2;
        for (i = 0; i < 4; i++) {
            Util.szShortToBytes(cashsave, i * 2 + pos,
                    g_CashInven.buy_list[i]);
        }
        pos = pos + i * 2;
        FILE.FileWrite("Secret2_c.sav", cashsave);
        cashsave = null;
    }

    /// nSlot : 99 and 98 are the temporary save files
    void saveGame(int nSlot) {
        SaveParam g_SaveParam = new SaveParam();
        // The buffer must hold everything SaveParam.DataToByte writes.
        byte[] bsave = new byte[17086];
        int[] H = new int[1];
        int[] MM = new int[1];
        int[] S = new int[1];

        // A pending resume countdown is cancelled and looping is forced on, so the snapshot
        // records a looping track. The countdown in paint will not restart the sound after this.
        if (_Sound.g_Resume > 0) {
            _Sound.g_Resume = 0;
            _Sound.g_bLoop = true;
        }
        Util.GetToDay(H, MM, S);

        for (int i = 0; i < 250; i++) {
            g_SaveParam.character[i][0].Character_copy(g_Character_Info[i][0]);
            g_SaveParam.character[i][1].Character_copy(g_Character_Info[i][1]);
        }
        g_SaveParam.eventNo = g_event.eventNo;
        g_SaveParam.menueventNo = g_menuevent.eventNo;
        System.arraycopy(g_Flag, 0, g_SaveParam.flag, 0, 30);
        System.arraycopy(FlagList, 0, g_SaveParam.flaglist, 0,
                750);
        System.arraycopy(g_TalkFlag, 0, g_SaveParam.talkflag, 0,
                250);
        System.arraycopy(g_StopFlag, 0, g_SaveParam.stopflag, 0,
                250);
        g_SaveParam.nowscript = Util.g_NowScript;

        System.arraycopy(g_itemSlot, 0, g_SaveParam.itemslot, 0, 100);

        System.arraycopy(g_LoveValue, 0, g_SaveParam.lovevalue, 0,
                5);
        g_SaveParam.playmode = g_nPlayMode;
        g_SaveParam.playsound = _Sound.g_PlaySound;
        g_SaveParam.soundloop = _Sound.g_bLoop;
        g_SaveParam.mapnumber1 = g_KeepMapNumber1;
        g_SaveParam.mapnumber2 = g_KeepMapNumber2;
        g_SaveParam.mapefct = g_nMapEfct;
        g_SaveParam.mappefct = g_nMapPEfect;
        g_SaveParam.mapcolor = g_nMapColor;
        g_SaveParam.charcolor = g_nCharColor;

        g_SaveParam.rewindcount = g_rewindCount;
        // When the current script's action is 3 or less, the saved rewind limit is one below the
        // live g_rewindMax. loadGame restores the stored value unchanged, so this adjustment
        // happens only here.
        if (g_script[Util.g_NowScript].action <= 3) {
            g_SaveParam.rewindmax = g_rewindMax - 1;
        } else {
            g_SaveParam.rewindmax = g_rewindMax;
        }
        g_SaveParam.hour = H[0];
        g_SaveParam.minute = MM[0];
        g_SaveParam.second = S[0];
        g_SaveParam.siyeon = g_nDrawSiyeon;
        System.arraycopy(g_PushitemNum, 0, g_SaveParam.pushitemnum, 0, 9);
        g_SaveParam.film = g_film;
        g_SaveParam.playcursor.Cursor_copy(g_nPlayCursor);
        g_SaveParam.bskip = g_bSkipReady;
        g_SaveParam.white = g_white;
        g_SaveParam.whiteframe = g_whiteframe;
        g_SaveParam.DataToByte(bsave, 0);
        String buf;
        // Slots 99 and 98 map to the temporary files. loadGame must use exactly this name mapping,
        // or saves will not be found.
        if (nSlot == 99) {
            buf = "Secret2_temp.sav";
        } else if (nSlot == 98) {
            buf = "Secret2_temp2.sav";
        } else {
            buf = "Secret2_" + nSlot + ".sav";
        }
        FILE.FileWrite(buf, bsave);
        bsave = null;
        // Every game save also rewrites the cash file, so purchases and unlocks stay in step with
        // the slot.
        saveCash();
    }

    void loadGame(int nSlot) {
        g_bLoad = true;
        SaveParam g_SaveParam = new SaveParam();
        int i;
        String buf;
        if (nSlot == 99) {
            buf = "Secret2_temp.sav";
        } else if (nSlot == 98) {
            buf = "Secret2_temp2.sav";
        } else {
            buf = "Secret2_" + nSlot + ".sav";
        }
        byte[] bsave = FILE.FileRead(buf);
        // If the slot file is missing, no game state changes, but g_bLoad has already been set.
        if (bsave == null) {
            return;
        }

        g_SaveParam.ByteToData(bsave, 0);
        bsave = null;

        for (i = 0; i < 250; i++) {
            g_Character_Info[i][0].Character_copy(g_SaveParam.character[i][0]);
            g_Character_Info[i][1].Character_copy(g_SaveParam.character[i][1]);
        }

        g_event.eventNo = g_SaveParam.eventNo;
        g_menuevent.eventNo = g_SaveParam.menueventNo;

        System.arraycopy(g_SaveParam.flag, 0, g_Flag, 0, 30);
        System.arraycopy(g_SaveParam.flaglist, 0, FlagList, 0,
                750);

        System.arraycopy(g_SaveParam.talkflag, 0, g_TalkFlag, 0,
                250);
        System.arraycopy(g_SaveParam.stopflag, 0, g_StopFlag, 0,
                250);
        Util.g_NowScript = g_SaveParam.nowscript;

        System.arraycopy(g_SaveParam.itemslot, 0, g_itemSlot, 0, 100);

        System.arraycopy(g_SaveParam.lovevalue, 0, g_LoveValue, 0,
                5);
        g_nPlayMode = g_SaveParam.playmode;
        _Sound.g_PlaySound = g_SaveParam.playsound;
        _Sound.g_bLoop = g_SaveParam.soundloop;
        g_KeepMapNumber1 = g_SaveParam.mapnumber1;
        g_KeepMapNumber2 = g_SaveParam.mapnumber2;
        g_nMapEfct = g_SaveParam.mapefct;
        g_nMapPEfect = g_SaveParam.mappefct;
        g_nMapColor = g_SaveParam.mapcolor;
        g_nCharColor = g_SaveParam.charcolor;

        g_rewindCount = g_SaveParam.rewindcount;
        g_rewindMax = g_SaveParam.rewindmax;
        g_nDrawSiyeon = g_SaveParam.siyeon;
        System.arraycopy(g_SaveParam.pushitemnum, 0, g_PushitemNum, 0, 9);
        g_film = g_SaveParam.film;
        g_nPlayCursor.Cursor_copy(g_SaveParam.playcursor);
        g_bSkipReady = g_SaveParam.bskip;
        g_white = g_SaveParam.white;
        g_whiteframe = g_SaveParam.whiteframe;
    }

    boolean CLEAR;
    boolean BackMenu;
    int cursor;

    public _Sound sound;
    Option g_option;

    minigamepuzzle g_mgPuz;

    minigamepush g_mgPush;
    minigamegun g_mgGun;
    Character[][] g_Character_Info;
    short[] FlagList, g_Flag, g_TalkFlag, g_StopFlag;
    int[] g_LoveValue, g_itemSlot;
    short[] g_PushitemNum;

    Script[] g_script;
    Event g_event, g_menuevent;
    CashInven g_CashInven;

    int g_nGameMode, g_nMapColor = 0,
            g_nCharColor = 0, g_nMapEfct = 0, g_nMapPEfect = 0,
            g_nPlayMode;

    int g_KeepMapNumber1, g_KeepMapNumber2, g_nTransType, g_nChangeType,
			g_nChangeFrame, g_nPlayPopup, g_nDrawSiyeon, g_rewindCount, g_rewindMax;
    short g_white, g_whiteframe;
    boolean g_bSkip, g_bSkipReady, g_bLoad, g_bSelectTalk;

    Image[] g_imgPopups, g_imgButtons, g_imgItemView;

    public menu g_menu;

}
