package com.lanbevio.Game;

public class menu {

	Cursor g_nPopCursor; // 팝업 메뉴 커서구조체
	Cursor g_nSystemCursor; // 시스템 메뉴 커서 구조체

	MainCanvas pMC;

	/**
	 * Routes a key press to the popup named by MainCanvas.g_nPopup. Where handled, -1 and -2 step
	 * the cursor with wraparound, -5 selects, -7 backs out, and -3 and -4 change the sub-value.
	 */
	void KeyPressPopup(int key) {
		int keyCode = 0;
		switch (MainCanvas.g_nPopup) {
		case 1:
			if (g_nPopCursor.frame >= 6) { // 팝업창이 다올라온후 부터 가능

				switch (key) {
				case -7: // 메뉴로 돌아감
					pMC.ReleasePopup();
					_Sound.szPlaySound("B01.mmf", true, 1);
					break;

				case -5:
					if (g_nPopCursor.cursor == 0) {
						pMC.g_nTransType = 1;
						pMC.g_nScreenTrans = 31;
						pMC.g_nTransNum = 1;

						// Chapter entry points: cursor 0 starts at event 0, cursor 1 at 44 (needs
						// chapter >= 1), cursor 2 at 185 (needs chapter >= 2). The reset below is
						// repeated in each branch and must stay identical in all three.
						pMC.g_event.eventNo = pMC.g_NextChapter = 0;

						for (int i = 0; i < 250; i++) {
							pMC.g_Character_Info[i][0].Character_init(-1);
							pMC.g_Character_Info[i][1].Character_init(-1);
						}

						// Order matters: the loop below then zeroes indices 250 to 749, so only
						// indices 0 to 249 end up as -1.
						Util.Memset(pMC.FlagList, -1, 250 * 3);
						Util.Memset(pMC.g_TalkFlag, -1, 250);
						Util.Memset(pMC.g_StopFlag, -1, 250);
						for (int i = 0; i < 500; i++) {
							pMC.FlagList[i + 250] = 0;
						}

						Util.Memset(pMC.g_Flag, 0, 6 * 5);

						Util.Memset(pMC.g_itemSlot, -1, 20 * 5);

						Util.Memset(pMC.g_LoveValue, 0, 5);

						for (int i = 0; i < 9; i++)
							pMC.g_PushitemNum[i] = 5;
						// Must come after the loop: every slot gets 5 except index 3, which gets
						// 20.
						pMC.g_PushitemNum[3] = 20;

						// A film count of 99 or more is kept; anything lower is reset to 10.
						if (pMC.g_CashInven.film < 99) {
							pMC.g_CashInven.film = 10;
						}

						pMC.g_nDrawSiyeon = 0;
						_Sound.szPlaySound("E04.mmf", false, 3);
					} else if (g_nPopCursor.cursor == 1) {
						if (pMC.g_CashInven.chapter >= 1) {
							pMC.g_nTransType = 1;
							pMC.g_nScreenTrans = 31;
							pMC.g_nTransNum = 1;

							pMC.g_event.eventNo = pMC.g_NextChapter = 44;

							for (int i = 0; i < 250; i++) {
								pMC.g_Character_Info[i][0].Character_init(-1);
								pMC.g_Character_Info[i][1].Character_init(-1);
							}

							Util.Memset(pMC.FlagList, -1, 250 * 3);
							Util.Memset(pMC.g_TalkFlag, -1, 250);
							Util.Memset(pMC.g_StopFlag, -1, 250);
							for (int i = 0; i < 500; i++) {
								pMC.FlagList[i + 250] = 0;
							}

							Util.Memset(pMC.g_Flag, 0, 6 * 5);

							Util.Memset(pMC.g_itemSlot, -1, 20 * 5);

							Util.Memset(pMC.g_LoveValue, 0, 5);

							for (int i = 0; i < 9; i++)
								pMC.g_PushitemNum[i] = 5;
							pMC.g_PushitemNum[3] = 20;

							if (pMC.g_CashInven.film < 99) {
								pMC.g_CashInven.film = 10;
							}
							pMC.g_nDrawSiyeon = 0;
							_Sound.szPlaySound("E04.mmf", false, 3);
						} else {
							pMC.SetMessage(19);
						}
					} else if (g_nPopCursor.cursor == 2) {
						if (pMC.g_CashInven.chapter >= 2) {
							pMC.g_nTransType = 1;
							pMC.g_nScreenTrans = 31;
							pMC.g_nTransNum = 1;

							pMC.g_event.eventNo = pMC.g_NextChapter = 185;

							for (int i = 0; i < 250; i++) {
								pMC.g_Character_Info[i][0].Character_init(-1);
								pMC.g_Character_Info[i][1].Character_init(-1);
							}

							Util.Memset(pMC.FlagList, -1, 250 * 3);
							Util.Memset(pMC.g_TalkFlag, -1, 250);
							Util.Memset(pMC.g_StopFlag, -1, 250);
							for (int i = 0; i < 500; i++) {
								pMC.FlagList[i + 250] = 0;
							}

							Util.Memset(pMC.g_Flag, 0, 6 * 5);

							Util.Memset(pMC.g_itemSlot, -1, 20 * 5);

							Util.Memset(pMC.g_LoveValue, 0, 5);

							for (int i = 0; i < 9; i++)
								pMC.g_PushitemNum[i] = 5;
							pMC.g_PushitemNum[3] = 20;

							if (pMC.g_CashInven.film < 99) {
								pMC.g_CashInven.film = 10;
							}
							pMC.g_nDrawSiyeon = 0;
							_Sound.szPlaySound("E04.mmf", false, 3);
						} else {
							pMC.SetMessage(20);
						}
					}
					break;

				case -2:
					g_nPopCursor.cursor++;
					if (g_nPopCursor.cursor > 2)
						g_nPopCursor.cursor = 0;
					_Sound.szPlaySound("E02.mmf", false, 3);
					break;

				case -1:
					g_nPopCursor.cursor--;
					if (g_nPopCursor.cursor < 0)
						g_nPopCursor.cursor = 2;
					_Sound.szPlaySound("E02.mmf", false, 3);
					break;
				}
			}
			break;

		case 4:
			switch (key) {
			case -7: // 메뉴로 돌아감
				pMC.BackMenu = true;
				pMC.cursor = 0;
				pMC.g_imgButtons[0] = Util.szLoadResIMG("button.res", 3);
				pMC.g_imgButtons[1] = Util.szLoadResIMG("button.res", 4);
				pMC.g_imgPopups[0] = Util.szLoadResIMG("popup.res", 1);
				_Sound.szPlaySound("B01.mmf", true, 1);
				break;
			case -5:
				// Cursor 0 or 1 opens popup 12 or 13, starting with a reset sub-cursor, frame and
				// page.
				pMC.SetPopup(g_nPopCursor.cursor + 12);

				g_nPopCursor.cursor2 = 0;
				g_nPopCursor.frame = 0;
				g_nPopCursor.page = 0;
				_Sound.szPlaySound("E04.mmf", false, 3);
				break;
			case -2:
			case -1:
				if (g_nPopCursor.cursor == 0)
					g_nPopCursor.cursor = 1;
				else
					g_nPopCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);

				break;
			}
			break;

		case 5: // 옵션 팝업
			System.out.println("111111111111111111111111111111");
			switch (key) {
			case -7:
				// Options are saved before leaving in either mode. Mode 4 returns to system popup
				// 21 and frees the config images loaded when that popup opened this one.
				pMC.saveOption();

				if (MainCanvas.g_nMode == 3) {
					pMC.ReleasePopup();
					_Sound.szStopSound();
					_Sound.szPlaySound("B01.mmf", true, 1);
				} else if (MainCanvas.g_nMode == 4) {
					MainCanvas.g_nPopup = 21;
					pMC.g_imgPopup[20] = null;
					Util.releaseImageAll(pMC.g_imgConfig);
				}
				break;
			case -4:

				g_nPopCursor.frame = 1;

				if (g_nPopCursor.cursor == 0) {
					if (pMC.g_option.sound == 3) {
						pMC.g_option.sound = 0;
					} else {
						pMC.g_option.sound = 3;
					}

					// Sound toggles between 0 and 3, giving a volume of 0 or 60.
					_Sound.setVolume(pMC.g_option.sound * 20);
				} else if (g_nPopCursor.cursor == 1) {
					// Speed steps 90, 70, 50 and then wraps back to 90.
					pMC.g_option.speed -= 20;
					if (pMC.g_option.speed < 50)
						pMC.g_option.speed = 90;
				}

				else if (g_nPopCursor.cursor == 2) {
					// Toggles between 0 and 1. A 300 vibration confirms switching it on.
					pMC.g_option.vib = (short) ((pMC.g_option.vib + 1) % 2);
					if (pMC.g_option.vib == 1)
						_Sound.szVibrate(300); // 진동
				}

				else if (g_nPopCursor.cursor == 3) {
					pMC.g_option.dial_speed++;
					if (pMC.g_option.dial_speed > 1)
						pMC.g_option.dial_speed = 0;
				}

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -3:
				g_nPopCursor.frame = -1;

				if (g_nPopCursor.cursor == 0) {
					if (pMC.g_option.sound == 0) {
						pMC.g_option.sound = 3;
					} else {
						pMC.g_option.sound = 0;
					}
					_Sound.setVolume(pMC.g_option.sound * 20);
				} else if (g_nPopCursor.cursor == 1) {
					// Reverse order: 50, 70, 90 and then back to 50.
					pMC.g_option.speed += 20;
					if (pMC.g_option.speed > 90)
						pMC.g_option.speed = 50;
				}

				else if (g_nPopCursor.cursor == 2) {
					pMC.g_option.vib = (short) ((pMC.g_option.vib + 1) % 2);
					if (pMC.g_option.vib == 1)
						_Sound.szVibrate(300); // 진동
				}

				else if (g_nPopCursor.cursor == 3) {
					pMC.g_option.dial_speed--;
					if (pMC.g_option.dial_speed < 0)
						pMC.g_option.dial_speed = 1;
				}

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -2:
				g_nPopCursor.cursor++;
				if (g_nPopCursor.cursor > 3)
					g_nPopCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);

				break;

			case -1:
				g_nPopCursor.cursor--;
				if (g_nPopCursor.cursor < 0)
					g_nPopCursor.cursor = 3;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			}
			break;

		case 6:
			switch (key) {
			case -7:
				if (MainCanvas.g_nMode == 3) {
					pMC.ReleasePopup();
					_Sound.szPlaySound("B01.mmf", true, 1);
				} else if (MainCanvas.g_nMode == 4) {
					MainCanvas.g_nPopup = 21;
					// Frees the images that system popup 21 loaded when it opened this one.
					pMC.g_imgPopup[24] = null;
					pMC.g_imgPopup[48] = null;
					Util.releaseImageAll(pMC.g_imgInfo);
				}
				break;
			case -5:
				MainCanvas.g_nPopup = 11;

				if (g_nPopCursor.cursor < 3)
					pMC.g_imgPopup[36 + g_nPopCursor.cursor] = Util
							.szLoadResIMG("popup.res", 36 + g_nPopCursor.cursor);
				else
					pMC.g_imgPopup[43 + g_nPopCursor.cursor] = Util
							.szLoadResIMG("popup.res", 43 + g_nPopCursor.cursor);
				if (g_nPopCursor.cursor == 2)
					pMC.g_imgEtc[3] = Util.szLoadResIMG("etc.res", 3);

				_Sound.szPlaySound("E04.mmf", false, 3);
				break;

			case -2:
				g_nPopCursor.cursor++;
				if (g_nPopCursor.cursor > 1)
					g_nPopCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -1:
				g_nPopCursor.cursor--;
				if (g_nPopCursor.cursor < 0)
					g_nPopCursor.cursor = 1;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			}
			break;

		case 7:
			switch (key) {
			case -7:
				pMC.ReleasePopup();
				_Sound.szPlaySound("B01.mmf", true, 1);
				break;
			case -4:
				g_nPopCursor.cursor2++;
				if (g_nPopCursor.cursor2 > 2)
					g_nPopCursor.cursor2 = 0;
				break;
			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0)
					g_nPopCursor.cursor2 = 2;
				break;
			}
			break;

		case 11:
			// 선택한 항목의 마지막 페이지 번호
			if (g_nPopCursor.cursor == 0)
				keyCode = 9;
			else if (g_nPopCursor.cursor == 1)
				keyCode = 7;
			else if (g_nPopCursor.cursor == 2)
				keyCode = 0;
			else if (g_nPopCursor.cursor == 3)
				keyCode = 0;
			else if (g_nPopCursor.cursor == 4)
				keyCode = 0;
			switch (key) {
			case -7:
				MainCanvas.g_nPopup = 6;
				g_nPopCursor.cursor2 = 0;
				g_nPopCursor.frame = 0;
				// Frees the same image slot that case 6 loaded on select, so the index rule must
				// match there.
				if (g_nPopCursor.cursor < 3)
					pMC.g_imgPopup[36 + g_nPopCursor.cursor] = null;
				else
					pMC.g_imgPopup[43 + g_nPopCursor.cursor] = null;
				if (g_nPopCursor.cursor == 2)
					pMC.g_imgEtc[3] = null;
				break;
			case -4:
				g_nPopCursor.cursor2++;
				// keyCode is the last page index, so cursor2 stays within 0..keyCode. For example,
				// cursor 0 allows pages 0 to 9. The sound plays only when the page actually
				// changes.
				if (g_nPopCursor.cursor2 > keyCode) {
					g_nPopCursor.cursor2 = keyCode;
				} else {
					_Sound.szPlaySound("E02.mmf", false, 3);
				}
				g_nPopCursor.frame = 1;
				break;

			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0) {
					g_nPopCursor.cursor2 = 0;
				} else {
					_Sound.szPlaySound("E02.mmf", false, 3);
				}
				g_nPopCursor.frame = -1;
				break;
			}
			break;

		case 12:
			switch (key) {

			case -7:
				pMC.SetPopup(4);
				break;
			case -4:
				g_nPopCursor.cursor2++;
				if (g_nPopCursor.cursor2 > 2)
					g_nPopCursor.cursor2 = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0)
					g_nPopCursor.cursor2 = 2;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			case -5:
				if (g_nPopCursor.cursor2 == 2) {
					// 모은 BGM과 CG 개수가 모자라면 메시지만 띄움
					int i;
					for (i = 0; i < 24; i++) {
						if (pMC.g_CashInven.bgm[i] == -1)
							break;
					}
					int j;
					for (j = 0; j < 36; j++) {
						if (pMC.g_CashInven.cg[j] == -1)
							break;
					}
					// i and j count the leading entries before the first -1. This needs at least
					// 22 BGM entries and all 36 CG entries. Breaking here skips the transition
					// below.
					if (i < 22 || j < 36) {
						pMC.SetMessage(12);
						break;
					}
				}
				pMC.g_nTransType = 1;
				// cursor2 values 0, 1, 2 give transition numbers 3, 5, 7.
				pMC.g_nTransNum = g_nPopCursor.cursor2 * 2 + 3;

				pMC.g_nScreenTrans = 31;

				_Sound.szPlaySound("E04.mmf", false, 3);
				break;
			}
			break;

		case 13:
			switch (key) {

			case -7:
				pMC.SetPopup(4);
				break;

			case -4:
				g_nPopCursor.cursor2++;
				if (g_nPopCursor.cursor2 > 2)
					g_nPopCursor.cursor2 = 0;

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -3:
				g_nPopCursor.cursor2--;
				if (g_nPopCursor.cursor2 < 0)
					g_nPopCursor.cursor2 = 2;

				_Sound.szPlaySound("E02.mmf", false, 3);
				break;

			case -5:
				if (pMC.g_CashInven.minigame[g_nPopCursor.cursor2] > -1) {
					pMC.g_nTransType = 1;
					// cursor2 values 0, 1, 2 give transition numbers 11, 13, 15. A minigame entry
					// of -1 blocks entry.
					pMC.g_nTransNum = g_nPopCursor.cursor2 * 2 + 11;

					pMC.g_nScreenTrans = 31;

					_Sound.szPlaySound("E04.mmf", false, 3);
				} else {
					pMC.SetMessage(14);
				}
				break;
			}
			break;

		case 21:
			switch (key) {
			case -7:
				pMC.ReleasePopup();
				// Resumes the background music only when the current track loops.
				if (_Sound.g_bLoop) {
					_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
				}
				break;
			case -5:
				if (g_nSystemCursor.cursor == 0) {
					pMC.saveGame(99);
					pMC.SetMessage(13);
				} else if (g_nSystemCursor.cursor == 1) {
					if (FILE.FileExist("Secret2_temp.sav")) {
						pMC.g_nTransType = 1;
						pMC.g_nScreenTrans = 31;
						pMC.g_nTransNum = 1;
						pMC.g_NextChapter = 999;
					}
				} else if (g_nSystemCursor.cursor == 2) {
					pMC.SetMessage(1);
				} else if (g_nSystemCursor.cursor == 3) {
					// Loads the images that case 5 frees on returning to 21.
					MainCanvas.g_nPopup = 5;
					pMC.g_imgPopup[20] = Util.szLoadResIMG("popup.res", 20);
					Util.szLoadRes("config.res", pMC.g_imgConfig);
					g_nPopCursor.Cursor_init(0);
				} else if (g_nSystemCursor.cursor == 4) {
					MainCanvas.g_nPopup = 6;
					pMC.g_imgPopup[24] = Util.szLoadResIMG("popup.res", 24);
					pMC.g_imgPopup[48] = Util.szLoadResIMG("popup.res", 48);
					Util.szLoadRes("info.res", pMC.g_imgInfo);
					g_nPopCursor.Cursor_init(0);
				}
				// Cursors 0 and 2 show a message instead of playing the select sound.
				if (g_nSystemCursor.cursor != 0 && g_nSystemCursor.cursor != 2) {
					_Sound.szPlaySound("E04.mmf", false, 3);
				}
				break;
			case -2:
				g_nSystemCursor.cursor++;
				if (g_nSystemCursor.cursor > 4)
					g_nSystemCursor.cursor = 0;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			case -1:
				g_nSystemCursor.cursor--;
				if (g_nSystemCursor.cursor < 0)
					g_nSystemCursor.cursor = 4;
				_Sound.szPlaySound("E02.mmf", false, 3);
				break;
			}
			break;

		} // end switch

	}

}
