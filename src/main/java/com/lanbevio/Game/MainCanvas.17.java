package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame {
    short[] FlagList;
    byte[] g_bLoadImg;

    int g_nPlayPopup, g_nPlayMode, g_rewindScript, g_rewindCount, g_rewindMax;
    boolean g_bSkip, g_bAutodial, g_bSkipReady, g_bLoad;
    boolean g_bJungLim;
    int g_KeepMapNumber1, g_KeepMapNumber2;
    int g_nDialogFrame, g_nDialogLine;
    int g_nMapColor = 0;
    int g_nCharColor = 0;
    int g_nMapEfct = 0;
    int g_nMapPEfect = 0;
    int g_CgFrame = 0;
    short g_GoldSearch[];
    Cursor g_nPlayCursor = new Cursor();
    Cursor g_nPlayCursor2 = new Cursor();
    int g_StopFrame = 0;
    Event g_event, g_menuevent;
    Script g_script[], g_menuscript[];
    Talkmenu g_TalkMenu[];
    Movemenu g_MoveMenu[];
    Option g_option;
    Image g_CgThumb;
    CashInven g_CashInven;
    Image g_imgCharacter[], g_imgMap[], g_imgUi[], g_imgItemS[], g_imgDay[], g_imgPlayMenu[], g_imgEtc[];
    Image g_imgPopup[], g_imgItemB[];
    Character g_Character_Info[][];
    int g_itemSlot[];
    int g_nDrawSiyeon;
    short g_white, g_whiteframe;

    void setEvent() {
        Util.szLoadRes("ui.res", g_imgUi);
        Util.g_dialogCount = 0;
        Util.g_dialogLine = 0;
        Util.g_dialogMax = 0;
        Util.g_nMenuLine = 0;
        g_StopFrame = 0;
        g_CgFrame = 0;
        g_nPlayPopup = 0;
        g_rewindScript = 0;
        g_bSkip = false;
        Util.Memset(Util.g_dialog, "", 16);

        Util.Memset(g_GoldSearch, -1, 2);
        g_nPlayCursor2.Cursor_init(0);
        g_bJungLim = false;
        g_bAutodial = false;
        g_nDialogFrame = 0;
        g_nDialogLine = 0;

        // A fresh start resets all play state. A loaded game keeps what was restored and only
        // rebuilds the images from the kept map numbers.
        if (!g_bLoad)
        {
            Util.g_NowScript = 0;
            g_nCharColor = 0;
            g_nMapColor = 0;
            g_nMapPEfect = 0;
            g_nMapEfct = 0;
            g_rewindMax = 0;
            g_rewindCount = 0;
            g_nPlayMode = 0;
            g_imgMap[0] = Util.szLoadResIMG("map.res", g_event.map);
            g_KeepMapNumber1 = g_event.map;
            g_KeepMapNumber2 = -1;

            g_menuevent.Event_init(0);
            // On a fresh start all 256 menu script entries are reset.
            for (int k = 0; k < 256; k++)
                g_menuscript[k].Script_init(0);

            g_nPlayCursor.Cursor_init(0);
            g_nDrawSiyeon = 0;
            g_bSkipReady = true;

            g_white = 0;
            g_whiteframe = 0;
        } else {
            // Modes 1 and 6 need the move and talk menus rebuilt from the end of the event script.
            if (g_nPlayMode == 1 || g_nPlayMode == 6)
                initPlayPopup(false);

            g_imgMap[0] = Util.szLoadResIMG("map.res", g_KeepMapNumber1);
            // -1 means no second layer. Values below 90 load from cg.res, values of 100 and up
            // load from map.res less 100 (103 loads map 3), and 90 to 99 load nothing.
            if (g_KeepMapNumber2 > -1) {
                if (g_KeepMapNumber2 < 90) {
                    g_imgMap[1] = Util.szLoadResIMG("cg.res", g_KeepMapNumber2);
                    // CG 0 also needs its thumbnail, cg.res entry 36.
                    if (g_KeepMapNumber2 == 0) {
                        g_CgThumb = null;
                        g_CgThumb = Util.szLoadResIMG("cg.res", 36);
                    }
                } else if (g_KeepMapNumber2 >= 100) {
                    g_imgMap[1] = Util.szLoadResIMG("map.res", g_KeepMapNumber2 - 100);
                }
            }
        }
        // The last script entry decides where the menu line sits. Action 16 puts it one entry
        // before the end. This needs g_event.count to be at least 1, or 2 for action 16.
        if (g_script[g_event.count - 1].action == 6) {
            Util.g_nMenuLine = g_event.count - 1;
        } else if (g_script[g_event.count - 1].action == 16) {
            Util.g_nMenuLine = g_event.count - 2;
        } else if (g_script[g_event.count - 1].action == 19) {
            Util.g_nMenuLine = g_event.count - 1;
        }

        // When this event's flag is 1, playback starts at the menu line instead of entry 0, except
        // in play modes 4, 5 and 6, which keep their saved position.
        if (FlagList[g_event.eventNo] == 1) {
            if (g_script[0].action == 7) {
                playScript();
            }

            if (g_nPlayMode != 4 && g_nPlayMode != 5 && g_nPlayMode != 6)
                Util.g_NowScript = Util.g_nMenuLine;
            if (g_script[g_event.count - 1].action == 19) {
                Util.szLoadRes("playmenu.res", g_imgPlayMenu);
            }
        }

        // Years other than these four leave g_imgDay[0] as it was.
        if (g_event.year == 1996)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 0);
        else if (g_event.year == 2005)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 75);
        else if (g_event.year == 2007)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 1);
        else if (g_event.year == 2010)
            g_imgDay[0] = Util.szLoadResIMG("day.res", 2);

        g_imgDay[1] = Util.szLoadResIMG("day.res", g_event.month);
        // Days are offset by 5 and param1 by 36 in day.res, so day 1 uses entry 6.
        g_imgDay[2] = Util.szLoadResIMG("day.res", g_event.day + 5);
        g_imgDay[3] = Util.szLoadResIMG("day.res", g_event.param1 + 36);


        // Maps share or skip day.res entries. Maps 3 and 4 give 47, 5 and 6 give 48, and 7 and 8
        // give 49. Map 12 gives 52, maps 23 and 24 both give 63, map 37 gives 74, and map 25 gives
        // 64.
        if (g_event.map <= 2)
        {
            g_imgDay[4] = Util.szLoadResIMG("day.res", g_event.map + 44);
        } else if (g_event.map <= 8) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", (g_event.map - 3) / 2 + 47);
        } else if (g_event.map == 9) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 50);
        } else if (g_event.map == 10 || g_event.map == 11) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 51);
        } else if (g_event.map <= 22) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", g_event.map + 40);
        } else if (g_event.map == 23 || g_event.map == 24) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 63);
        } else if (g_event.map == 37) {
            g_imgDay[4] = Util.szLoadResIMG("day.res", 74);
        } else {
            g_imgDay[4] = Util.szLoadResIMG("day.res", g_event.map + 39);
        }

        int i = 0;

        if (g_Character_Info[g_event.eventNo][0].imgnum > -1 || g_Character_Info[g_event.eventNo][1].imgnum > -1) {
            // Entries 35 and 36 are flagged only when neither is already loaded.
            if (g_imgCharacter[35] == null && g_imgCharacter[36] == null) {
                g_bLoadImg[35] = 1;
                g_bLoadImg[36] = 1;
            }
            for (i = 0; i < 2; i++) {
                if (g_Character_Info[g_event.eventNo][i].imgnum > -1) {
                    if (g_Character_Info[g_event.eventNo][i].emotion == 1)
                    {
                        g_Character_Info[g_event.eventNo][i].emo_frame = 10;
                    }
                    g_Character_Info[g_event.eventNo][i].face_frame = 30;
                    // Besides its own entry, each portrait flags a companion image. For example,
                    // imgnum 5 adds 20, 9 adds 24 plus 34, 15 adds 28 and 37 adds 43, while 33
                    // adds nothing.
                    g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum] = 1;
                    if (g_Character_Info[g_event.eventNo][i].imgnum < 3) {
                        g_bLoadImg[19] = 1;
                        g_bLoadImg[32] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum == 4) {
                        g_bLoadImg[21] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 6) {
                        g_bLoadImg[20] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 8) {
                        g_bLoadImg[22] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum == 8) {
                        g_bLoadImg[23] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 11) {
                        g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 15] = 1;
                        g_bLoadImg[34] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 13) {
                        g_bLoadImg[26] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum < 15) {
                        g_bLoadImg[27] = 1;
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum == 33)
                    {
                    } else if (g_Character_Info[g_event.eventNo][i].imgnum >= 37)
                    {
                        g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 6] = 1;
                    } else {
                        g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 13] = 1;
                    }
                }

            }
            // This runs after both slots have set their g_bLoadImg entries.
            Util.szLoadImage("character.res");
        }

        g_imgPopup[42] = Util.szLoadResIMG("popup.res", 42);

        // The check runs twice, each time on the current g_NowScript, so two leading action 7 or 8
        // entries in a row can both be played.
        if (g_script[Util.g_NowScript].action == 7 || g_script[Util.g_NowScript].action == 8)
        {
            playScript();
        }

        if (g_script[Util.g_NowScript].action == 7 || g_script[Util.g_NowScript].action == 8)
        {
            playScript();
        }

        // Replace or remove the inventory items this event changes
        for (i = 0; i < 100; i++)
        {
            if (g_event.eventNo == 14) {
                if (g_itemSlot[i] == 1) {
                    g_itemSlot[i] = 3;
                    break;
                }

            } else if (g_event.eventNo == 20) {
                if (g_itemSlot[i] == 2) {
                    g_itemSlot[i] = 4;
                } else if (g_itemSlot[i] == 3) {
                    g_itemSlot[i] = 5;
                }
            } else if (g_event.eventNo == 25) {
                if (g_itemSlot[i] == 5) {
                    g_itemSlot[i] = 8;
                } else if (g_itemSlot[i] == 6) {
                    g_itemSlot[i] = 9;
                }
            } else if (g_event.eventNo == 26) {
                if (g_itemSlot[i] == 10) {
                    g_itemSlot[i] = 12;
                } else if (g_itemSlot[i] == 9) {
                    g_itemSlot[i] = 50;
                } else if (g_itemSlot[i] == 8) {
                    g_itemSlot[i] = 51;
                }
            } else if (g_event.eventNo == 30) {
                if (g_itemSlot[i] == 12) {
                    g_itemSlot[i] = 14;
                    break;
                }
            } else if (g_event.eventNo == 31) {
                if (g_itemSlot[i] == 13) {
                    g_itemSlot[i] = 15;
                    break;
                }
            } else if (g_event.eventNo == 34) {
                if (g_itemSlot[i] == 16) {
                    g_itemSlot[i] = 20;
                    break;
                }
            } else if (g_event.eventNo == 37) {
                if (g_itemSlot[i] == 19) {
                    g_itemSlot[i] = 21;
                    break;
                }
            } else if (g_event.eventNo == 44) {
                g_itemSlot[i] = -1;
            } else if (g_event.eventNo == 79) {
                if (g_itemSlot[i] == 26 || g_itemSlot[i] == 38) {
                    g_itemSlot[i] = 37;
                }
            } else if (g_event.eventNo == 80) {
                if (g_itemSlot[i] == 34) {
                    g_itemSlot[i] = 40;
                    break;
                }
            } else if (g_event.eventNo == 81) {
                if (g_itemSlot[i] == 26 || g_itemSlot[i] == 37) {
                    g_itemSlot[i] = 38;
                }
            } else if (g_event.eventNo == 91) {
                if (g_itemSlot[i] == 43 || g_itemSlot[i] == 37) {
                    g_itemSlot[i] = 41;
                }
                if (g_itemSlot[i] == 42) {
                    g_itemSlot[i] = 40;
                }
                if (g_itemSlot[i] == 44) {
                    g_itemSlot[i] = 35;
                }
            } else if (g_event.eventNo == 92) {
                if (g_itemSlot[i] == 26 || g_itemSlot[i] == 43) {
                    g_itemSlot[i] = 41;
                }
                if (g_itemSlot[i] == 42) {
                    g_itemSlot[i] = 40;
                }
                if (g_itemSlot[i] == 44) {
                    g_itemSlot[i] = 35;
                }
            } else if (g_event.eventNo == 93) {
                if (g_itemSlot[i] == 41) {
                    g_itemSlot[i] = 43;
                }
                if (g_itemSlot[i] == 40) {
                    g_itemSlot[i] = 42;
                }
                if (g_itemSlot[i] == 35) {
                    g_itemSlot[i] = 44;
                }
            } else if (g_event.eventNo == 95) {
                if (g_itemSlot[i] == 43) {
                    g_itemSlot[i] = 45;
                }
            } else if (g_event.eventNo == 102) {
                if (g_itemSlot[i] == 46) {
                    g_itemSlot[i] = 47;
                    break;
                }
            } else if (g_event.eventNo == 130) {
                if (g_itemSlot[i] == 48) {
                    g_itemSlot[i] = 49;
                    break;
                }
            } else if (g_event.eventNo == 138 || g_event.eventNo == 146) {
                if (g_itemSlot[i] == 49) {
                    g_itemSlot[i] = 52;
                    break;
                }
            } else if (g_event.eventNo == 143) {
                if (g_itemSlot[i] == 53) {
                    g_itemSlot[i] = 56;
                    break;
                }
            } else if (g_event.eventNo == 147) {
                if (g_itemSlot[i] == 55) {
                    g_itemSlot[i] = 62;
                    break;
                }
            } else if (g_event.eventNo == 154 || g_event.eventNo == 158) {
                if (g_itemSlot[i] == 55) {
                    g_itemSlot[i] = 62;
                }
                if (g_itemSlot[i] == 56) {
                    g_itemSlot[i] = -1;
                }
                if (g_itemSlot[i] == 57) {
                    g_itemSlot[i] = -1;
                }
                if (g_itemSlot[i] == 58) {
                    g_itemSlot[i] = -1;
                }
                if (g_itemSlot[i] == 59) {
                    g_itemSlot[i] = -1;
                }
            }
        }


        // Chapter is only ever raised, and saveCash runs only when it changes. Event 44 also
        // requires exper to be 0.
        if (g_event.eventNo == 44)
        {
            if (g_CashInven.chapter < 1 && g_option.exper == 0) {
                g_CashInven.chapter = 1;
                saveCash();
            }
        } else if (g_event.eventNo == 185)
        {
            if (g_CashInven.chapter < 2) {
                g_CashInven.chapter = 2;
                saveCash();
            }
        } else if (g_event.eventNo == 69) {
            g_nCharColor = 1;
        } else if (g_event.eventNo == 153 || g_event.eventNo == 157 ||
                g_event.eventNo == 170 || g_event.eventNo == 181 ||
                g_event.eventNo == 184 || g_event.eventNo == 204) {
            g_imgEtc[1] = Util.szLoadResIMG("etc.res", 1);
        } else if (g_event.eventNo == 186) {
            g_nMapColor = 1;
        }

        if (g_event.eventNo == 170) {
            g_imgEtc[2] = Util.szLoadResIMG("map.res", 35);
        }


        if (g_event.eventNo == 99)
            g_nPlayCursor.cursor = 4;


    }

    void releaseEvent() {
        Util.releaseImageAll(g_imgUi);
        Util.releaseImageAll(g_imgMap);
        Util.releaseImageAll(g_imgCharacter);
        Util.releaseImageAll(g_imgDay);
        Util.releaseImageAll(g_imgPlayMenu);
        Util.releaseImageAll(g_imgItemB);
        Util.releaseImageAll(g_imgItemS);
        g_CgThumb = null;
        // Only slot 42 of g_imgPopup is loaded per event, so only it is dropped here.
        g_imgPopup[42] = null;

        Util.releaseImageAll(g_imgEtc);
    }

    void LoadGame(int chapNum) {
        // Old images are released before the new event loads. Menu scripts are read only when
        // resuming a save in modes 4, 5 or 6, because setEvent expects them to be present then.
        releaseEvent();
        loadEvent(chapNum);
        loadEventScript("", g_script, g_event.start, g_event.count);

        if (g_nPlayMode == 5 && g_bLoad)
        {
            initPlayPopup(false);
            loadMenuEvent("talk", g_menuevent.eventNo);
            loadEventScript("talk", g_menuscript, g_menuevent.start, g_menuevent.count);
        } else if ((g_nPlayMode == 4 || g_nPlayMode == 6) && g_bLoad) {
            initPlayPopup(false);
            loadMenuEvent("map", g_menuevent.eventNo);
            loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
        }
        setEvent();
    }


    void initPlayPopup(boolean state) {
        int script = 0;

        if (state) {
            // With state false, the menu entry is taken from the last or second-to-last script
            // entry with action 6. If neither matches, entry 0 is used.
            script = Util.g_NowScript;
        } else if (!state) {
            if (g_script[g_event.count - 1].action == 6) {
                script = g_event.count - 1;
            } else if (g_script[g_event.count - 2].action == 6) {
                script = g_event.count - 2;
            }
        }
        // param1 to param5 each index one of the five move destinations in the _DATA menu tables.
        g_MoveMenu[0].spot = _DATA.MenuListName[g_script[script].param1];
        g_MoveMenu[0].evnum = _DATA.MenuListChapNum[g_script[script].param1];
        g_MoveMenu[0].startdialog = _DATA.MenuListStartdialog[g_script[script].param1];
        g_MoveMenu[1].spot = _DATA.MenuListName[g_script[script].param2];
        g_MoveMenu[1].evnum = _DATA.MenuListChapNum[g_script[script].param2];
        g_MoveMenu[1].startdialog = _DATA.MenuListStartdialog[g_script[script].param2];
        g_MoveMenu[2].spot = _DATA.MenuListName[g_script[script].param3];
        g_MoveMenu[2].evnum = _DATA.MenuListChapNum[g_script[script].param3];
        g_MoveMenu[2].startdialog = _DATA.MenuListStartdialog[g_script[script].param3];
        g_MoveMenu[3].spot = _DATA.MenuListName[g_script[script].param4];
        g_MoveMenu[3].evnum = _DATA.MenuListChapNum[g_script[script].param4];
        g_MoveMenu[3].startdialog = _DATA.MenuListStartdialog[g_script[script].param4];
        g_MoveMenu[4].spot = _DATA.MenuListName[g_script[script].param5];
        g_MoveMenu[4].evnum = _DATA.MenuListChapNum[g_script[script].param5];
        g_MoveMenu[4].startdialog = _DATA.MenuListStartdialog[g_script[script].param5];

        // All five talk entries are cleared first, so unused ones stay at their init state.
        for (int k = 0; k < 5; k++) {
            g_TalkMenu[k].Talkmenu_init(0);
        }
        // A param6 of 0 means the event has no talk list. Otherwise param6 is the first index in
        // the _DATA talk tables.
        if (g_script[script].param6 != 0) {
            // FlagList from index 250 on adds extra talk entries per event. For example, param7 3
            // with a flag of 1 fills 4 entries.
            for (int i = 0; i < g_script[script].param7 + FlagList[(g_event.eventNo + 250)]; i++) {
                g_TalkMenu[i].spot = _DATA.TalkListName[g_script[script].param6 + i];
                g_TalkMenu[i].startdialog = _DATA.TalkListStartdialog[g_script[script].param6 + i];
                g_TalkMenu[i].startdialog2 = _DATA.TalkListStartdialog2[g_script[script].param6 + i];
            }
        }
        if (g_imgPlayMenu[0] == null) {
            Util.szLoadRes("playmenu.res", g_imgPlayMenu);
        }
    }


    void BuyCash(int num) {
        int i;
        // The bundle (num 0) needs three free slots, so slot 17 is checked. Single items check
        // only the last slot, 19.
        if (num == 0)
            i = 17;
        else
            i = 19;

        if (g_CashInven.inven[i] <= -1) {
            // Find the first empty inventory slot
            for (i = 0; i < 20; i++) {
                if (g_CashInven.inven[i] == -1)
                    break;
            }

            if (num == 0) {
                // The bundle writes items 4, 5 and 2 into three consecutive slots and marks
                // buy_list 0 to 2.
                g_CashInven.inven[i] = 4;
                g_CashInven.inven[i + 1] = 5;
                g_CashInven.inven[i + 2] = 2;

                g_CashInven.buy_list[0] = 1;
                g_CashInven.buy_list[1] = 1;
                g_CashInven.buy_list[2] = 1;
            } else {
                g_CashInven.inven[i] = (short) num;
                if (num >= 4)
                {
                    // Items from 4 up mark buy_list[num - 3]. Those below 6 also mark entry 0, so
                    // num 5 sets buy_list[2] and buy_list[0].
                    g_CashInven.buy_list[num - 3] = 1;

                    if ((num - 3) < 3)
                        g_CashInven.buy_list[0] = 1;
                }
            }

            saveCash();
            SetMessage(23);
        } else {
            // Message 22 is shown when the checked slot is occupied. Message 23 follows a
            // purchase.
            SetMessage(22);
        }
    }
}
