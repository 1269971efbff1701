package com.lanbevio.Game;

import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

/**
 * Key and touch handlers for the time-stop menu, the album and the mini map; each touch handler
 * turns a tap into a key code and routes it through the matching key handler.
 */
public class MainCanvas implements MainGame {

    Cursor g_nPlayCursor = new Cursor();
    Cursor g_nPlayCursor2 = new Cursor();
    int g_nPlayMode;
    int g_nPlayPopup;
    Talkmenu[] g_TalkMenu;
    Item[] g_itemdb;
    /**
     * Indexes into g_itemdb; -1 marks an empty slot.
     */
    int[] g_itemSlot;
    /**
     * Two entries, both -1 when the search has nothing to place.
     */
    short g_GoldSearch[];
    /**
     * Three-entry window around the album cursor: 0 is the previous entry, 1 the shown one, 2 the
     * next.
     */
    AlbumInfo[] g_AlbumInfo;
    int g_NextChapter;
    int g_nChangeType, g_nChangeFrame, g_nDayChangeFrame;

    Event g_event, g_menuevent;

    Script[] g_menuscript;

    Image[] g_imgItemB, g_imgItemS, g_imgItemMenu;
    Image[] g_imgSearch;
    Image[] g_imgAlbum, g_imgMap;
    /**
     * Per-image flags telling LoadResCheck which entries of a resource to load; indexed by item
     * iconnum or image number.
     */
    byte[] g_bLoadImg;
    CashInven g_CashInven;
    public menu g_menu;

    /**
     * Pages 0, 2 and 3 show a script, so only -4 (advance) and the page-1 popup keys act there.
     * Page 1 is a tile menu with cursors 0-2 in the first row and 3 onward in the second.
     */
    void KeyPressTimeStop(int keycode) {
        int i;

        switch (keycode) {
        case -7:
            if (g_nPlayCursor.page == 1) SetPopup(21);
            break;
        
        case -5:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) break;
            i = g_nPlayCursor.cursor;

            g_nPlayCursor.cursor2 = 0;

            // When startdialog2 < 1, the popup-2 entry is hidden, so every cursor after 0 moves up
            // one action. For example, cursor 1 becomes search and cursor 3 becomes 4, which maps
            // to popup 3. With startdialog2 >= 1, cursor 4 is popup 3 and cursor 5 is the album.
            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i++;
            if (i == 4) i = 6;

            if (i == 0) {
                g_nPlayPopup = 1;
                g_nPlayCursor.cursor2 = 0;
            } else if (i == 1) {
                g_nPlayPopup = 2;
                g_nPlayCursor.cursor2 = 0;
            } else if (i == 2) {
                g_nPlayMode = 2;
                Util.szLoadRes("search.res", g_imgSearch);
                g_nPlayCursor2.Cursor_init(0);
                // Both entries stay -1 unless the first roll is under 50. Then entry 0 gets a
                // value from szRandMax(12), and entry 1 gets 21 on a roll under 20, else 22.
                Util.Memset(g_GoldSearch, -1, 2);

                if (Util.szRandMax(100) < 50) {
                    g_GoldSearch[0] = (short) Util.szRandMax(12);

                    if (Util.szRandMax(100) < 20) g_GoldSearch[1] = 21;
                    else g_GoldSearch[1] = 22;
                }
            } else if (i == 3) {
                g_nPlayMode = 3;
                g_nPlayCursor2.Cursor_init(0);
                g_imgMap[0] = null;
                Util.szLoadRes("itemmenu.res", g_imgItemMenu);

                // Flags the icons of up to five visible slots, cursor-2 to cursor+2. g_itemSlot
                // must have at least cursor+3 entries.
                if (g_nPlayCursor2.cursor >= 0) {
                    if (g_itemSlot[g_nPlayCursor2.cursor] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 1] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 1]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 2] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
                }

                if (g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor - 1] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;

                if (g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor - 2] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;

                Util.LoadResCheck("itemb.res", g_imgItemB, g_bLoadImg);

                // The same icons are flagged again before the small-icon load, so both sets cover
                // the same five slots whether or not the first load changed the flags.
                if (g_nPlayCursor2.cursor >= 0) {
                    if (g_itemSlot[g_nPlayCursor2.cursor] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 1] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 1]].iconnum] = 1;
                    if (g_itemSlot[g_nPlayCursor2.cursor + 2] > -1) g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
                }

                if (g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor - 1] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;

                if (g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor - 2] > -1)
                    g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;

                Util.LoadResCheck("items.res", g_imgItemS, g_bLoadImg);
            } else if (i == 5) {
                g_nPlayMode = 7;
                // Only these itemmenu images are needed by the album screen.
                g_bLoadImg[1] = 1;
                g_bLoadImg[2] = 1;
                g_bLoadImg[6] = 1;
                g_bLoadImg[7] = 1;
                g_bLoadImg[8] = 1;
                Util.LoadResCheck("itemmenu.res", g_imgItemMenu, g_bLoadImg);
                Util.szLoadRes("album.res", g_imgAlbum);
            } else if (i == 6) {
                g_nPlayPopup = 3;
                g_nPlayCursor.cursor2 = 0;
            }

            // A pending resume is turned into the loop flag, so leaving the album replays the
            // looped track.
            if (_Sound.g_Resume > 0) {
                _Sound.g_Resume = 0;
                _Sound.g_bLoop = true;
            }

            if (i == 3) _Sound.szPlaySound("E08.mmf", false, 3);
            else if (i == 5) _Sound.szPlaySound("E09.mmf", false, 3);
            else if (i == 2 || i == 4) _Sound.szPlaySound("E03.mmf", false, 2);
            else _Sound.szPlaySound("E03.mmf", false, 3);

            break;
        
        case -6:
        case 42:
            if (g_nPlayCursor.page == 1) SetPopup(21);
            break;
        
        case -4:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) pressScriptRight();
            else {
                // Gives the last valid cursor index: 4, or 3 when popup 2 is hidden. The i > 0
                // test is always true here.
                i = 5;

                if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i--;

                i--;

                // Each row wraps on itself: 2 goes to 0, and the last index goes back to 3.
                if (g_nPlayCursor.cursor < 3) {
                    g_nPlayCursor.cursor++;
                    if (g_nPlayCursor.cursor > 2) g_nPlayCursor.cursor = 0;
                } else if (g_nPlayCursor.cursor < i + 1) {
                    g_nPlayCursor.cursor++;
                    if (g_nPlayCursor.cursor > i) g_nPlayCursor.cursor = 3;
                }

                _Sound.szPlaySound("E01.mmf", false, 2);
            }
            break;

        case -3:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) break;
            i = 5;

            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i--;

            i--;

            if (g_nPlayCursor.cursor < 3) {
                g_nPlayCursor.cursor--;
                if (g_nPlayCursor.cursor < 0) g_nPlayCursor.cursor = 2;
            } else if (g_nPlayCursor.cursor < 6) {
                g_nPlayCursor.cursor--;
                if (g_nPlayCursor.cursor < 3) g_nPlayCursor.cursor = i;
            }

            _Sound.szPlaySound("E01.mmf", false, 2);
            break;

        case -2:
        case -1:
            if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) break;
            i = 5;

            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) i--;

            i--;

            // Moves between rows, but stays put if no tile sits below. With i = 3, cursor 1 would
            // become 4, so it stays at 1.
            if (g_nPlayCursor.cursor < 3) {
                g_nPlayCursor.cursor = g_nPlayCursor.cursor + 3;
                if (g_nPlayCursor.cursor > i) g_nPlayCursor.cursor = g_nPlayCursor.cursor - 3;
            } else if (g_nPlayCursor.cursor < 6) g_nPlayCursor.cursor = g_nPlayCursor.cursor - 3;

            _Sound.szPlaySound("E01.mmf", false, 2);
            break;

        default:
        }
    }

    void TouchPressTimeStop(int x, int y) {
        int i = 0;
        // On script pages every tap advances the script except the bottom-left strip. That strip
        // sends 42, and 42 only acts on page 1.
        if (g_nPlayCursor.page == 0 || g_nPlayCursor.page == 2 || g_nPlayCursor.page == 3) if (Util.szPtInRect(x, y, 203, 243, 240, 293) || Util.szPtInRect(x, y, 177, 300, 240, 318)) KeyPressTimeStop(-4);
        else if (Util.szPtInRect(x, y, 0, 300, 71, 318)) KeyPressTimeStop(42);
        else KeyPressTimeStop(-4);
        else {
            if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressMenu(42);
            else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressMenu(-5);
            int j = 5;

            if (g_TalkMenu[0].startdialog2 < 1 && i > 0) j--;

            j--;

            // Tile n spans column n%3 and row n/3, 80 by 55 pixels from (16, 267). For example,
            // tile 3 covers x 16-96, y 322-377. A tap selects the tile and then fires it like -5.
            for (i = 0; i < j; i++) {
                if (Util.szPtInRect(x, y, (i % 3 * 80 + 16), (i / 3 * 55 + 267), (i % 3 * 80 + 96), (i / 3 * 55 + 322))) {
                    g_nPlayCursor.cursor = i;

                    _Sound.szPlaySound("E01.mmf", false,2);
                    KeyPressTimeStop(-5);
                }
            }
        }
    }

    void KeyPressAlbum(int keycode) {
        int i;
        
        // Last album index: 19 with the extended album, else 9. Cursor movement wraps between 0
        // and this value.
        if (g_CashInven.album == 1) i = 19;
        else i = 9;
        
        switch (keycode) {
        case -7:
            if (g_nPlayCursor2.page == 0) {
                if (g_nPlayCursor.page == 0) g_nPlayMode = 1;
                else if (g_nPlayCursor.page == 1) g_nPlayMode = 6;
                Util.releaseImageAll(g_imgItemMenu);
                Util.releaseImageAll(g_imgAlbum);
                g_imgMap[0] = Util.szLoadResIMG("map.res", g_event.map);

                if (g_event.sound2 > 0 && g_nPlayMode == 6) {
                    _Sound.szPlaySound(_Sound.filenames[g_event.sound2 - 1][0], true, 1);
                } else if (_Sound.g_bLoop) {
                    _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
                }
            }

            if (g_nPlayCursor2.page == 1) g_nPlayCursor2.page = 0;
            break;

        case -5:
            if (g_nPlayCursor2.page == 0) {
                // An entry with eventnum -1 has no scene, so page 4 is shown instead. Any right
                // key or tap returns from it to page 0.
                if (g_AlbumInfo[1].eventnum > -1) {
                    g_nPlayCursor2.page = 1;
                    g_nPlayCursor2.cursor2 = 0;

                    _Sound.szPlaySound("E04.mmf", false,1);
                } else {
                    g_nPlayCursor2.page = 4;
                }
            } else if (g_nPlayCursor2.page == 1) {
                if (g_nPlayCursor2.cursor2 == 0) {
                    // Clears the 16 dialog lines and the counters so the menu script starts from
                    // an empty dialog.
                    for (int k = 0; k < 16; k++) Util.g_dialog[k] = null;

                    Util.g_dialogCount = 0;
                    Util.g_dialogLine  = 0;
                    Util.g_dialogMax   = 0;
                    Util.g_NowScript   = 0;

                    loadMenuEvent("item", 65);
                    loadEventScript("item", g_menuscript, g_menuevent.start, g_menuevent.count);
                    g_nPlayCursor2.page = 3;
                } else if (g_nPlayCursor2.cursor2 == 1) SetMessage(29);
            }
            break;

        case -4:
            if (g_nPlayCursor2.page == 0) {
                if (g_nPlayCursor2.cursor >= i) g_nPlayCursor2.cursor = 0;
                else g_nPlayCursor2.cursor++;

                // Shifts the window forward before loading the new next entry into slot 2. Loading
                // first would be overwritten by the copy.
                g_AlbumInfo[0].AlbumInfo_init(-1);
                g_AlbumInfo[0].AlbumInfo_copy(g_AlbumInfo[1]);
                g_AlbumInfo[1].AlbumInfo_copy(g_AlbumInfo[2]);

                // Wraps the next entry: at the last index, the next one is entry 0.
                if (g_nPlayCursor2.cursor == i) LoadSaveInfo(0, 2);
                else LoadSaveInfo(g_nPlayCursor2.cursor + 1, 2);

                _Sound.szPlaySound("E02.mmf", false,1);
            } else if (g_nPlayCursor2.page == 1) {
                if (g_nPlayCursor2.cursor2 >= 1) _Sound.szPlaySound("E05.mmf", false,1);
                else {
                    g_nPlayCursor2.cursor2 = 1;
                    _Sound.szPlaySound("E01.mmf", false,1);
                }
            }

            if (g_nPlayCursor2.page == 3) pressScriptRight();
            else if (g_nPlayCursor2.page == 4) g_nPlayCursor2.page = 0;
            else g_nPlayCursor2.frame = 1;
            break;

        case -3:
            if (g_nPlayCursor2.page == 0) {
                if (g_nPlayCursor2.cursor <= 0) if (g_CashInven.album == 1) g_nPlayCursor2.cursor = 19;
                else g_nPlayCursor2.cursor = 9;
                else g_nPlayCursor2.cursor--;

                // Mirror of the forward shift: slot 0 receives the previous entry, wrapping from 0
                // to the last index.
                g_AlbumInfo[2].AlbumInfo_init(-1);
                g_AlbumInfo[2].AlbumInfo_copy(g_AlbumInfo[1]);
                g_AlbumInfo[1].AlbumInfo_copy(g_AlbumInfo[0]);

                if (g_nPlayCursor2.cursor == 0) LoadSaveInfo(i, 0);
                else LoadSaveInfo(g_nPlayCursor2.cursor - 1, 0);

                _Sound.szPlaySound("E02.mmf", false,1);
            } else if (g_nPlayCursor2.page == 1) {
                if (g_nPlayCursor2.cursor2 <= 0) _Sound.szPlaySound("E05.mmf", false,1);
                else {
                    g_nPlayCursor2.cursor2 = 0;
                    _Sound.szPlaySound("E01.mmf", false,1);
                }
            }

            if (g_nPlayCursor2.page != 3 && g_nPlayCursor2.page != 4) g_nPlayCursor2.frame = -1;
            break;
        
        default:
        }
    }

    void TouchPressAlbum(int x, int y) {
        // Any tap on pages 3 and 4 acts as -4, which advances the script or leaves page 4.
        if (g_nPlayCursor2.page == 3 || g_nPlayCursor2.page == 4) if (Util.szPtInRect(x, y, 203, 243, 240, 293) || Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressAlbum(-4);
        else KeyPressAlbum(-4);
        else {
            if (Util.szPtInRect(x, y, 0, Util.g_hh - g_menu.button_h, g_menu.button_w, Util.g_hh)) KeyPressAlbum(-7);
            else if (Util.szPtInRect(x, y, Util.g_tw - g_menu.button_w, Util.g_hh - g_menu.button_h, Util.g_tw, Util.g_hh)) KeyPressAlbum(-5);
            else if (Util.szPtInRect(x, y, 38, 201, 67, 237)) KeyPressAlbum(-3);
            else if (Util.szPtInRect(x, y, 171, 201, 200, 237)) KeyPressAlbum(-4);
            else if (g_nPlayCursor2.page == 0) {
                if (Util.szPtInRect(x, y, 72, 204, 166, 233) || Util.szPtInRect(x, y, 83, 103, 157, 175)) KeyPressAlbum(-5);
            } else {
                if (g_nPlayCursor2.page != 1) return;
                // The two halves pick cursor2 0 or 1. Tapping the half already selected confirms
                // it.
                if (Util.szPtInRect(x, y, 72, 204, 118, 233)) if (g_nPlayCursor2.cursor2 == 0) KeyPressAlbum(-5);
                else {
                    g_nPlayCursor2.cursor2 = 0;
                    _Sound.szPlaySound("E01.mmf", false,1);
                } else {
                    if (!Util.szPtInRect(x, y, 120, 204, 166, 233)) return;
                    if (g_nPlayCursor2.cursor2 == 1) KeyPressAlbum(-5);
                    else {
                        g_nPlayCursor2.cursor2 = 1;
                        _Sound.szPlaySound("E01.mmf", false,1);
                    }
                }
            }
        }
    }

    void KeyPressMini(int keycode) {
        if (g_nPlayCursor.page == 0) {
            if (keycode == -5) {
                // The map script runs only for events below 60. Otherwise cursors 0-2 all show
                // message 25.
                if (g_nPlayCursor.cursor == 0 && g_event.eventNo < 60) {
                    g_nPlayCursor.page = 1;

                    for (int k = 0; k < 16; k++) Util.g_dialog[k] = null;
                    Util.g_dialogCount = 0;
                    Util.g_dialogLine  = 0;
                    Util.g_dialogMax   = 0;
                    Util.g_NowScript   = 0;
                    loadMenuEvent("map", 85);
                    loadEventScript("map", g_menuscript, g_menuevent.start, g_menuevent.count);
                } else if (g_nPlayCursor.cursor >= 0 && g_nPlayCursor.cursor <= 2) SetMessage(25);
                else if (g_nPlayCursor.cursor == 3) {
                    g_nChangeType = Util.szRandMax(4);
                    g_nChangeFrame = 1;
                    g_nDayChangeFrame = 0;

                    // An eventNo not listed leaves g_NextChapter at its previous value.
                    if (g_event.eventNo == 19) g_NextChapter = 16;
                    else if (g_event.eventNo == 24) g_NextChapter = 22;
                    else if (g_event.eventNo == 35) g_NextChapter = 32;
                    else if (g_event.eventNo == 40) g_NextChapter = 38;
                    else if (g_event.eventNo == 62) g_NextChapter = 60;
                    else if (g_event.eventNo == 83) g_NextChapter = 81;
                    else if (g_event.eventNo == 94) g_NextChapter = 92;
                    else if (g_event.eventNo == 101) g_NextChapter = 97;
                    else if (g_event.eventNo == 107) g_NextChapter = 105;
                    else if (g_event.eventNo == 128) g_NextChapter = 125;
                    else if (g_event.eventNo == 177) g_NextChapter = 175;

                    _Sound.szPlaySound("E04.mmf", false,3);
                }
            } else {
                if (keycode != -2) {
                    if (keycode != -1) return;
                    g_nPlayCursor.cursor--;

                    if (g_nPlayCursor.cursor < 0) g_nPlayCursor.cursor = 3;

                    _Sound.szPlaySound("E02.mmf", false,3);
                    return;
                }
                g_nPlayCursor.cursor++;

                if (g_nPlayCursor.cursor > 3) g_nPlayCursor.cursor = 0;

                _Sound.szPlaySound("E02.mmf", false,3);
                return;
            }
        } else if (g_nPlayCursor.page == 1 && keycode == -4) pressScriptRight();
    }

    void TouchPressMini(int x, int y) {
        int i;

        // On page 1 every tap advances the script.
        if (g_nPlayCursor.page == 1) if (Util.szPtInRect(x, y, 203, 243, 240, 293) || Util.szPtInRect(x, y, 177, 300, 240, 318)) pressScriptRight();
        else pressScriptRight();
        else {
            if (Util.szPtInRect(x, y, 176, 300, 240, 318)) KeyPressMini(-5);
            else for (i = 0; i < 4; i++) if (!Util.szPtInRect(x, y, 35, (i * 36 + 58
                    ), 205, (i * 36 + 88))) {
            } else if (g_nPlayCursor.cursor == i) KeyPressMini(-5);
            else {
                g_nPlayCursor.cursor = i;
                _Sound.szPlaySound("E02.mmf", false,3);
            }
        }
    }

}
