package com.lanbevio.Game;

import android.content.Intent;

import com.lanbevio.Canvas.BillingLanbevio;
import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainActivity;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{
	int 	 					g_nPlayMode;
	short						g_Flag[],g_TalkFlag[],g_StopFlag[],FlagList[];
	int 	 					g_StopFrame = 0,g_nMapColor=0,g_nCharColor=0,g_nPrevCharColor=0,g_nMapEfct=0,g_nMapPEfect=0,g_CgFrame=0;
	Character 	 				g_Character_Info[][];
	Movemenu		 			g_MoveMenu[];
	Talkmenu 	 				g_TalkMenu[];
	Item 	 		 			g_itemdb[];
	int			 	 			g_LoveValue[],g_itemSlot[];
	short 						g_GoldSearch[];
	Script	 		 			g_script[];
	Event						g_event;
	Event						g_menuevent;
	Script	 					g_menuscript[];

	Image	 					g_imgCharacter[];
	Image						g_imgItemB[],g_imgItemS[],g_imgItemMenu[],g_imgPlayMenu[],g_imgAlbum[],g_imgEtc[],
								g_imgItemView[],g_imgMap[],g_imgDay[];

	Cursor      				g_nPlayCursor = new Cursor(),
								g_nPlayCursor2 = new Cursor();
	int 	 					g_nPlayPopup,g_nTransType,g_nChangeType;
	byte 						g_bLoadImg[];
	int 	 					g_nChangeFrame,g_nScreenTrans,g_nTransNum;
	short			 			g_ItemViewFrame;
	int 	 					g_nDrawSiyeon;
	AlbumInfo 	 				g_AlbumInfo[];
	int 	 					g_NextChapter; 									// 다른 챕터로 넘어가기 위해 챕터 번호 저장.
	short 						g_white;
	short 						g_whiteframe;
	int 	 					g_nDialogFrame,g_nDialogLine,g_rewindMax;
	Image 	 					g_CgThumb;										// 회상 썸네일
	boolean						g_bSelectTalk,g_bJungLim,g_bAutodial,
								g_bLoad;
	boolean 	 				g_bSkipReady,g_bSkip;
	CashInven 	 				g_CashInven;
	int 	 					g_nDayChangeFrame,g_KeepMapNumber2;

	/**
	 * One script command: an action code and seven parameters whose meaning depends on the action.
	 */
	class Script
	{
		short				action,param1,param2,param3,param4,param5,param6,param7;
		/**
		 * Sets the action and all parameters to the same value.
		 */
		public void Script_init(int val)
		{
			action = (short)val;
			param1 = (short)val;
			param2 = (short)val;
			param3 = (short)val;
			param4 = (short)val;
			param5 = (short)val;
			param6 = (short)val;
			param7 = (short)val;
		}
		/**
		 * Copies the action and all seven parameters from another command.
		 */
		public void Script_copy(Script from)
		{
			action = from.action;
			param1 = from.param1;
			param2 = from.param2;
			param3 = from.param3;
			param4 = from.param4;
			param5 = from.param5;
			param6 = from.param6;
			param7 = from.param7;
		}
	}

// Runs script commands; loops on while a command asks to go straight on to the next one
void playScript()
{
 	Script bufScript = new Script();
 	boolean nDirect = false;
 	int i=0,j;

	do {
		nDirect = false;
		bufScript.Script_init(0);

		int eventCount;
		if(g_nPlayMode == 0)
		{
			// Mode 0 reads the main script; every other mode reads the menu script with its own
			// count.
			bufScript.Script_copy(g_script[Util.g_NowScript]);
			eventCount = g_event.count;
		}
		else
		{
			bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
			eventCount = g_menuevent.count;
		}

		// A command runs only while the index is below the count; past it, only the end handling
		// below runs.
		if(Util.g_NowScript < eventCount)
		{
			if(bufScript.action == 8)
			{
				if(bufScript.param4 == 4)
				{
					// If neither slot's image matches param1, i is not reassigned. It keeps 0 or
					// whatever an earlier pass of the loop left in it.
					if(g_Character_Info[g_event.eventNo][0].imgnum == bufScript.param1)
						i = 0;
					else if(g_Character_Info[g_event.eventNo][1].imgnum == bufScript.param1)
						i = 1;

					g_Character_Info[g_event.eventNo][i].face 		= bufScript.param2;
					g_Character_Info[g_event.eventNo][i].emotion 	= bufScript.param3;
					g_Character_Info[g_event.eventNo][i].position 	= bufScript.param5;
					g_Character_Info[g_event.eventNo][i].equip	    = bufScript.param6;

					if(g_Character_Info[g_event.eventNo][i].emotion == 1)
						g_Character_Info[g_event.eventNo][i].emo_frame = 10;
					g_Character_Info[g_event.eventNo][i].face_frame = 30;
				}
				else if(bufScript.param4 > 1)
				{
					// param4 above 1, except 4, removes the character standing at param5; 3 marks
					// no match.
					if(g_Character_Info[g_event.eventNo][0].position == bufScript.param5)
						i = 0;                              //위치 같은 케릭 찾음-_-)
					else if(g_Character_Info[g_event.eventNo][1].position == bufScript.param5)
						i = 1;
					else
						i = 3;

					// The release table mirrors the load table further down. Entries 20 and 22 are
					// shared by image pairs 3/5 and 6/7, so they are released only when the other
					// slot holds neither image of the pair. Image numbers from 15 up, other than
					// 33, map to one entry each: 15 gives 28, 37 gives 43.
					if(i != 3)
					{
						g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum]= null ;
						if(g_Character_Info[g_event.eventNo][i].imgnum < 3)
						{
							g_imgCharacter[19] = null;
							if(g_Character_Info[g_event.eventNo][i].imgnum == 0)
							{
								g_imgCharacter[32] = null;
								g_imgCharacter[49] = null;
							}
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum == 4)
							g_imgCharacter[21] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 6)
						{
							if(i == 0)
							{
								if(g_Character_Info[g_event.eventNo][1].imgnum != 3 &&
									g_Character_Info[g_event.eventNo][1].imgnum != 5)
									g_imgCharacter[20] = null;
							}
							else if(i == 1)
								if(g_Character_Info[g_event.eventNo][0].imgnum != 3 &&
									g_Character_Info[g_event.eventNo][0].imgnum != 5)
									g_imgCharacter[20] = null;
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 8)
						{
							if(i == 0)
							{
								if(g_Character_Info[g_event.eventNo][1].imgnum != 6 &&
									g_Character_Info[g_event.eventNo][1].imgnum != 7)
									g_imgCharacter[22] = null;
							}
							else if(i == 1)
								if(g_Character_Info[g_event.eventNo][0].imgnum != 6 &&
									g_Character_Info[g_event.eventNo][0].imgnum != 7)
									g_imgCharacter[22] = null;
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum == 8)
							g_imgCharacter[23] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 11)
						{
							g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum+15] = null;
							g_imgCharacter[34] = null;
						}
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 13)
							g_imgCharacter[26] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum < 15)
							g_imgCharacter[27] = null;
						else if(g_Character_Info[g_event.eventNo][i].imgnum != 33)
						{
							if(g_Character_Info[g_event.eventNo][i].imgnum >= 37)
								g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum + 6] = null;
							else
								g_imgCharacter[g_Character_Info[g_event.eventNo][i].imgnum + 13] = null;
						}
	 					// Runs before Character_init, so both slots still carry their image
	 					// numbers here. Entries 35 and 36 are dropped only when no character image
	 					// on stage is still loaded.
	 					if(bufScript.param4 == 3)
	 					{
	 						if(g_Character_Info[g_event.eventNo][1].imgnum < 0)
	 						{
	 							if(g_Character_Info[g_event.eventNo][0].imgnum >= 0)
	 							{
	 								if(g_imgCharacter[g_Character_Info[g_event.eventNo][0].imgnum] == null)
	 								{
	 									g_imgCharacter[35] = null;
	 									g_imgCharacter[36] = null;
	 								}
	 							}
	 						}
	 						else
	 						{
	 							if(g_Character_Info[g_event.eventNo][0].imgnum >= 0 &&
	 							   g_Character_Info[g_event.eventNo][1].imgnum >= 0   )
	 							{
	 								if(g_imgCharacter[g_Character_Info[g_event.eventNo][0].imgnum] == null &&
	 								   g_imgCharacter[g_Character_Info[g_event.eventNo][1].imgnum] == null)
	 								{
	 									g_imgCharacter[35] = null;
	 									g_imgCharacter[36] = null;
	 								}
	 							}
	 						}
	 					}

						// Cleared last so the checks above still see this slot's image number.
						g_Character_Info[g_event.eventNo][i].Character_init(-1);
					}
				}

				/*******************새로운 케릭********************/

				if(bufScript.param4< 3)
				{
					// Entries 35 and 36 are loaded as a pair, and only when both are absent.
					if(g_imgCharacter[35] == null && g_imgCharacter[36] == null)
					{
						g_bLoadImg[35] = 1;
						g_bLoadImg[36] = 1;
					}

					// The new character takes the first slot whose image number is -1. If neither
					// slot is free, i keeps its value from earlier in this call, so that slot is
					// overwritten.
					if(g_Character_Info[g_event.eventNo][0].imgnum == -1)
						i = 0;
					else if(g_Character_Info[g_event.eventNo][1].imgnum == -1)
						i = 1;

					g_Character_Info[g_event.eventNo][i].imgnum 	= bufScript.param1;
					g_Character_Info[g_event.eventNo][i].face 		= bufScript.param2;
					g_Character_Info[g_event.eventNo][i].emotion 	= bufScript.param3;
					g_Character_Info[g_event.eventNo][i].position 	= bufScript.param5;
					g_Character_Info[g_event.eventNo][i].equip	    = bufScript.param6;

					if(g_Character_Info[g_event.eventNo][i].emotion == 1)
						g_Character_Info[g_event.eventNo][i].emo_frame = 10;
					g_Character_Info[g_event.eventNo][i].face_frame = 30;

					g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum] = 1;
					if(g_Character_Info[g_event.eventNo][i].imgnum < 3)
					{
						g_bLoadImg[19] = 1;
						if(g_Character_Info[g_event.eventNo][i].imgnum == 0)
						{
							g_bLoadImg[32] = 1;
							g_bLoadImg[49] = 1;
						}
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum == 4)
						g_bLoadImg[21] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 6)
					{
						// Entries 20 and 22 are shared by two images, so they are flagged only
						// when not already loaded.
						if(g_imgCharacter[20] == null)
							g_bLoadImg[20] = 1;
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 8)
					{
						if(g_imgCharacter[22] == null)
							g_bLoadImg[22] = 1;
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum == 8)
						g_bLoadImg[23] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 11)
					{
						g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 15] = 1;
						g_bLoadImg[34] = 1;
					}
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 13)
						g_bLoadImg[26] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum < 15)
						g_bLoadImg[27] = 1;
					else if(g_Character_Info[g_event.eventNo][i].imgnum != 33)
					{
						if(g_Character_Info[g_event.eventNo][i].imgnum >= 37)
							g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 6] = 1;
						else
							g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 13] = 1;
					}
				}

				// One call loads every entry flagged above.
				Util.szLoadImage("character.res");

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					if(g_nPlayMode == 0)
						bufScript.Script_copy(g_script[Util.g_NowScript]);
					else
						bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
					// Peeks at the next command: the loop goes straight on only past index 2, or
					// when the next command is also a character command.
					if(Util.g_NowScript > 2 || bufScript.action == 8)
						nDirect = true;
				}
			}
			/***********************holding Script*******************************/
			else if(bufScript.action == 0 || bufScript.action == 1
				|| bufScript.action == 2 || bufScript.action == 3)
			{
				// Dialogue text loads only while none is pending. The index is not advanced here,
				// so the command stays current until other code moves on. The file prefix depends
				// on the mode: mode 1 loads nothing.
				if(Util.g_dialogMax == 0)
				{
					if(g_nPlayMode == 0)
						loadDialog("",bufScript.param2,400);
					else if(g_nPlayMode == 2 || g_nPlayMode == 4 ||
							g_nPlayMode == 6 || g_nPlayMode == 8)
					{
						loadDialog("map",bufScript.param2,400);
					}
					else if(g_nPlayMode == 3 || g_nPlayMode == 7)
						loadDialog("item",bufScript.param2,400);
					else if(g_nPlayMode == 5)
						loadDialog("talk",bufScript.param2,400);

					g_rewindMax++;
	 				// Besides playing a sound, 90 to 92 set the map and character colours.
	 				if(bufScript.action == 2 && bufScript.param1 < 99)
	 				{
		 				if(bufScript.param1 == 90)
		 				{
							System.out.println("g_nMapColor44444 ============" +  g_nMapColor);
		 					g_nMapColor = 1;
		 					g_nCharColor = 1;
							_Sound.szPlaySound("E41.mmf",false,1);
		 				}
		 				else if(bufScript.param1 == 91)
		 				{
							System.out.println("g_nMapColor55555 ============" +  g_nMapColor);
		 					g_nMapColor = 0;
		 					g_nCharColor = 0;
							_Sound.szPlaySound("E33.mmf",false,1);
		 				}
		 				else if(bufScript.param1 == 92)
		 				{
							System.out.println("g_nMapColor66666 ============" +  g_nMapColor);
		 					g_nMapColor = 0;
		 					g_nCharColor = 0;
		 				}
		 				else
	 						_Sound.szPlaySound(_Sound.filenames[bufScript.param1][0],false,1);
	 				}

					// Actions 2 and 3 jump to the last line at its full length, so the whole text
					// shows at once.
					if(bufScript.action == 2 || bufScript.action == 3)
					{
						Util.g_dialogLine = Util.g_dialogMax - 1;
						Util.g_dialogCount = Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
					}

				}
			}

			/***********************background Change****************************/
			else if(bufScript.action == 7)
			{
				// Setup runs only while no fade is in progress; later passes only step the fade.
				if(g_CgFrame == 0)
				{
					if(bufScript.param4 == 13)
					{
						g_CgFrame  = 0;
						g_nMapEfct= 0;
						g_nMapPEfect = 0;
						g_imgMap[1] = null;
						g_KeepMapNumber2 = -1;
						g_nMapColor = 0;
					}
					else
					{
						if(bufScript.param1 == 0)
						{
							// Map pictures are kept as number + 100 and CG pictures as the bare
							// number. 99 and 98 stand for param1 2 and 3.
							g_KeepMapNumber2 = bufScript.param2 + 100;
							g_imgMap[1] = null;
							g_imgMap[1] = Util.szLoadResIMG("map.res",bufScript.param2);
						}
						else if(bufScript.param1 == 1)		//CG 출력
						{
							g_KeepMapNumber2 = bufScript.param2;
							g_imgMap[1] = null;
							g_imgMap[1] = Util.szLoadResIMG("cg.res",bufScript.param2);

							if(bufScript.param2 == 0)
							{
								g_CgThumb = null;
								g_CgThumb = Util.szLoadResIMG("cg.res",36);
							}
							// CG 5 with a nonzero param5 is marked -1 unless it is already 1.
							// Every other CG is marked 1, and the cash data is saved each time.
							if(bufScript.param2 == 5 && bufScript.param5!= 0 && g_CashInven.cg[5] != 1)
								g_CashInven.cg[5] = -1;
							else
								g_CashInven.cg[bufScript.param2] = 1;
							saveCash();
						}
						else if(bufScript.param1 == 2)
						{
							g_KeepMapNumber2 = 99;
						}
						else if(bufScript.param1 == 3)
						{
							g_KeepMapNumber2 = 98;
						}

						g_nMapColor = bufScript.param3;

						g_nMapEfct= bufScript.param4;
						g_nMapPEfect = bufScript.param5;
						g_CgFrame  = 0;

						// The setup falls through to the fade code in the same pass. Fade-in runs
						// 1, 3, ... 31, which is 15 passes; fade-out runs 30, 28, ... 0, also 15
						// passes. Effects 6, 7 and 12 only set a colour and end at once.
						if(g_nMapEfct== 1 || g_nMapEfct== 9 || g_nMapEfct== 11)
						{
							g_CgFrame  = 1;
							if(g_nPlayMode == 7)
								_Sound.szPlaySound("E41.mmf",false,3);
						}
						if(g_nMapEfct== 2 || g_nMapEfct== 8 || g_nMapEfct== 10)
						{
							g_CgFrame  = 30;
						}
						else if(g_nMapEfct== 6)
						{
							g_nMapColor = 2;
							g_nMapEfct= 0;
						}
						else if(g_nMapEfct== 7)
						{
							g_nMapColor = 0;
							g_nMapEfct= 0;
						}
						else if(g_nMapEfct== 12)
						{
							g_nMapColor = 3;
							g_nMapEfct= 0;
						}
					}
				}

				// fade in: frame counts up
				if(g_nMapEfct== 1 || g_nMapEfct== 9 || g_nMapEfct== 11)
				{
					g_CgFrame  += 2;
					if(g_CgFrame  > 30)
					{
						// Effects 9 and 11 also reset the colour. In mode 7 they rebuild the date
						// pictures from g_AlbumInfo[1]. Picture indices are: day + 5, weekday +
						// 36, and for the map: 0..2 give 44..46, 3/4 give 47, 5/6 give 48, 7/8
						// give 49, 9 gives 50, 10/11 give 51, 12..22 give 52..62, 23/24 give 63,
						// and 25 gives 64.
						if(g_nMapEfct== 9 || g_nMapEfct== 11)
						{
							g_nMapColor = 0;
							g_nMapEfct= 0;

							if(g_nPlayMode == 7)
							{
								Util.releaseImageAll(g_imgDay);

								// If the year matches none of the three, g_imgDay[0] stays empty
								// after the release above.
								if(g_AlbumInfo[1].year == 1996)
									g_imgDay[0] = Util.szLoadResIMG("day.res",0);
								else if(g_AlbumInfo[1].year == 2007)
									g_imgDay[0] = Util.szLoadResIMG("day.res",1);
								else if(g_AlbumInfo[1].year == 2010)
									g_imgDay[0] = Util.szLoadResIMG("day.res",2);

								g_imgDay[1] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].month);
								g_imgDay[2] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].day+5);
								g_imgDay[3] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].wday+36);

								if(g_AlbumInfo[1].map <= 2)
									g_imgDay[4] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].map+44);
								else if(g_AlbumInfo[1].map <= 8)
									g_imgDay[4] = Util.szLoadResIMG("day.res",(g_AlbumInfo[1].map-3)/2 +47);
								else if(g_AlbumInfo[1].map == 9)
									g_imgDay[4] = Util.szLoadResIMG("day.res",50);
								else if(g_AlbumInfo[1].map == 10 || g_AlbumInfo[1].map == 11)
									g_imgDay[4] = Util.szLoadResIMG("day.res",51);
								else if(g_AlbumInfo[1].map <= 22)
									g_imgDay[4] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].map+40);
								else if(g_AlbumInfo[1].map == 23 || g_AlbumInfo[1].map == 24)
									g_imgDay[4] = Util.szLoadResIMG("day.res",63);
								else
									g_imgDay[4] = Util.szLoadResIMG("day.res",g_AlbumInfo[1].map+39);
							}
						}

						g_CgFrame = 0;

						// After a fade-in only 5 is cleared; after a fade-out every value except 5
						// is.
						if(g_KeepMapNumber2 == 5)
						{
							g_KeepMapNumber2 = -1;
						}
					}
				}
				// fade out: frame counts down
				else if(g_nMapEfct== 2 || g_nMapEfct== 8 || g_nMapEfct== 10)
				{
					g_CgFrame  -= 2;
					if(g_CgFrame < 2)
					{
						if(g_nMapEfct== 8 || g_nMapEfct== 10)
						{
							// Post effects 2, 3 and 6 keep the overlay picture and g_nMapPEfect,
							// and use colour 4 in place of 2 or 3.
							if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
							{
								System.out.println("g_nMapColoreeeee ============" +  g_nMapColor);
								g_nMapColor = 4;
							}
							else
							{
								if(g_nMapEfct== 8)
								{
									System.out.println("g_nMapColorfffff ============" +  g_nMapColor);
									g_nMapColor = 2;
								}
								else if(g_nMapEfct== 10)
								{
									System.out.println("g_nMapColorggggg ============" +  g_nMapColor);
									g_nMapColor = 3;
								}
							}
						}

						g_CgFrame = 0;
						g_nMapEfct= 0;

						if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
						{

						}
						else
						{
							g_nMapPEfect = 0;
							g_imgMap[1] = null;
						}

						if(g_KeepMapNumber2 != 5)
						{
							g_KeepMapNumber2 = -1;
						}

					}

				}

				// The index moves on only when no fade is running, either because setup started
				// none or because the fade just ended. The command at index 0 never chains
				// straight on.
				if(g_CgFrame  == 0)
				{
					if(Util.g_NowScript > 0)
						nDirect = true;
					Util.g_NowScript++;
				}

				if(g_bSkip)
				{
					g_CgFrame  = 0;

					// Skipping ends a running fade at once. Unlike the normal fade-out, this
					// always drops the overlay picture and resets g_KeepMapNumber2.
					if(g_nMapEfct== 9 || g_nMapEfct== 11)
					{
						g_nMapColor = 0;
						g_nMapEfct= 0;
					}
					else if(g_nMapEfct== 2 || g_nMapEfct== 8 || g_nMapEfct== 10)
					{
						if(g_nMapEfct== 8 || g_nMapEfct== 10)
						{
							if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
								g_nMapColor = 4;
							else
							{
								if(g_nMapEfct== 8)
									g_nMapColor = 2;
								else if(g_nMapEfct== 10)
									g_nMapColor = 3;
							}
						}

						g_CgFrame = 0;
						g_nMapEfct= 0;

						if(g_nMapPEfect == 2 || g_nMapPEfect == 3 || g_nMapPEfect == 6)
						{

						}
						else
							g_nMapPEfect = 0;
						g_imgMap[1] = null;

						g_KeepMapNumber2 = -1;
					}
				}
			}

			/***********************playscript stopper****************************/
			else if(bufScript.action == 9)
			{
				// A 20-pass pause: the counter is armed at 120 and the script moves on when it
				// falls to 100. The 120 test below matches on the arming pass, and the 119 test on
				// the pass after it.
				if(g_StopFrame == 0 )
				{
					g_StopFrame = 120;
					g_nMapColor = bufScript.param2;
				}
				else
				{
	 				g_StopFrame--;
					if(g_StopFrame  == 100)
					{
						Util.g_NowScript ++;
						nDirect = true;
						g_StopFrame = 0;
					}
				}

	 			if(g_StopFrame  == 119 && bufScript.param2 == 1 )
				{
					if(g_nPlayMode == 6)
					{
				   		g_bLoad = true;
					}

					g_nMapColor = 1;
					g_nPrevCharColor = 0;
					if(bufScript.param3 == 1)
						g_nCharColor = bufScript.param2;
					if(!g_bSkip)
		 				_Sound.szPlaySound("E42.mmf",false,1);
				}
				else if((g_StopFrame  == 120 && bufScript.param2 == 0) || g_nPlayCursor.page == 3)
				{
					g_nPrevCharColor = g_nCharColor;
					g_nCharColor = bufScript.param2;
					g_nMapColor = bufScript.param2;
					g_nMapColor = 1;

					if(g_nPlayMode == 6)
						g_nPlayCursor.page = 2;

 					if(!g_bSkip)
						_Sound.szPlaySound("E43.mmf",false,1);
		 		}
				if(g_bSkip)
				{
					if(bufScript.param2 == 1)
					{
						g_nMapColor = bufScript.param2;
						g_nPrevCharColor = 0;
						if(bufScript.param3 == 1)
							g_nCharColor = bufScript.param2;
					}
					else if(bufScript.param2 == 0 || g_nPlayCursor.page == 3)
					{
						g_nPrevCharColor = g_nCharColor;
						g_nCharColor = bufScript.param2;
						g_nMapColor = bufScript.param2;
						if(g_nPlayMode == 6)
							g_nPlayCursor.page = 2;
 					}
					g_StopFrame  = 0;
				}
			}

			else if(bufScript.action == 5)
			{
				// Without the activity flag the billing activity is started and the index stays
				// put, so the same command runs again on the next call.
				if(!MainActivity.activityTB)
				{
					System.out.println("111111111111111111111111");
					Intent intent = new Intent(Graphics.m_activity,BillingLanbevio.class);
					Graphics.m_activity.startActivity(intent);
				}
				else
				{
					_Sound.g_bLoop = false;
					_Sound.szStopSound();

					// Only an unseen event (-1) is marked 1; other values are kept.
					if(FlagList[g_event.eventNo] == -1)
						FlagList[g_event.eventNo] = 1;

					g_nChangeType  = Util.szRandMax(4);
					g_nChangeFrame = 1;
					g_nDayChangeFrame = 0;
					g_NextChapter  = bufScript.param1;
				}
			}
			else if(bufScript.action == 6)
			{
				if(FlagList[g_event.eventNo] == -1)
					FlagList[g_event.eventNo] = 1;

				initPlayPopup(true);
				// The last command switches to mode 1 instead of advancing.
				if(Util.g_NowScript >= eventCount -1)
				{
					g_nPlayMode = 1;
				}
				else
				{
					Util.g_NowScript++;
					nDirect = true;
				}

				if(g_event.sound1 > -1 && (_Sound.g_PlaySound != g_event.sound1 - 1 || !_Sound.g_bLoop) && g_nPlayMode == 1)
				{
					if(g_event.sound1 - 1 >= 0)
						_Sound.szPlaySound(_Sound.filenames[g_event.sound1 - 1][0],true,1);
					else if(g_event.sound1 > -1 && (_Sound.g_PlaySound != g_event.sound2 - 1 || !_Sound.g_bLoop) && g_nPlayMode == 6
							&& g_event.sound2 > 0)
						_Sound.szPlaySound(_Sound.filenames[g_event.sound2 - 1][0],true,1);
				}
			}
			// flag setup
			else if(bufScript.action == 10)
			{
				// Under skip, the check at the loop's end decides whether to go on.
				g_Flag[bufScript.param1] = bufScript.param2;
				Util.g_NowScript++;
				if(!g_bSkip)
					nDirect = true;
			}
			/******************Jump Script******************/
		 	else if(bufScript.action == 11)
			{
		 		// Under skip the index is first lowered by one, so a relative jump of +3 lands two
		 		// past the current command.
		 		if(!g_bSkip)
		 			nDirect = true;
		 		else
		 			Util.g_NowScript--;

				if(bufScript.param1 == 0)
					Util.g_NowScript += bufScript.param2;
				else if(bufScript.param1 == 1)
				{
					if(bufScript.param2 == 1)
					{
						if(g_Flag[bufScript.param3] == bufScript.param4)
							Util.g_NowScript += bufScript.param5;
						else
							Util.g_NowScript++;
					}
					else if(bufScript.param2 == 3)
					{
						if(g_CashInven.cg_hidden[bufScript.param3] == bufScript.param4)
							Util.g_NowScript += bufScript.param5;
						else
							Util.g_NowScript++;
					}
					else if(bufScript.param2 == 4)
					{
						// Film at 0 is refilled to 10 and the script takes the next command;
						// otherwise it jumps 5 ahead.
						if(g_CashInven.film == 0)
						{
							g_CashInven.film = 10;
							Util.g_NowScript++;
						}
						else
							Util.g_NowScript += 5;
					}
					else if(bufScript.param2 == 5)		//호감도 관련
					{
						if(g_LoveValue[bufScript.param3] >= bufScript.param4)
							Util.g_NowScript += bufScript.param5;
						else
							Util.g_NowScript++;
					}

				}
			}
			else if(bufScript.action == 12)
			{
				if(bufScript.param1 == 1)      // add
				{
					// Item 99 adds gold and 98 unlocks a hidden CG; other values are item numbers.
					if(bufScript.param2 == 99)
					{
						g_CashInven.gold += bufScript.param3;
						saveCash();
					}
					else if(bufScript.param2 == 98)
					{
						// Once none of the 30 hidden CG entries is -1 any more, CG 35 is unlocked
						// too.
						g_CashInven.cg_hidden[bufScript.param3] = 1;
						for(i= 0;i<30;i++)
						{
							if(g_CashInven.cg_hidden[i] == -1)
								break;
						}
						if(i == 30)
							g_CashInven.cg[35] = 1;

						saveCash();
					}
					else
					{
						// An item already held is not added twice; it stops at its own slot. With
						// all 100 slots taken, nothing is added and i ends at 100.
						for(i = 0; i < 100; i++)
						{
							if(g_itemSlot[i] == -1 || g_itemSlot[i] == bufScript.param2)
							{
								g_itemSlot[i] = bufScript.param2;
								break;
							}
						}
					}

					// In the item menu, icons are loaded for a new slot within two of the cursor.
					if(g_nPlayMode == 3 &&  i >= g_nPlayCursor2.cursor - 2 &&
						i <= g_nPlayCursor2.cursor + 2)
					{
						if(g_imgItemB[g_itemdb[g_itemSlot[i]].iconnum] == null)
						{
							g_imgItemB[g_itemdb[g_itemSlot[i]].iconnum] = Util.szLoadResIMG("itemb.res",g_itemdb[g_itemSlot[i]].iconnum);
							g_imgItemS[g_itemdb[g_itemSlot[i]].iconnum] = Util.szLoadResIMG("items.res",g_itemdb[g_itemSlot[i]].iconnum);
						}
					}
				}
				else if(bufScript.param1 == 2) // remove
				{
					for(i = 0;i<100;i++)
					{
						// In the item menu, unless frame is 99, every round resets i to the
						// cursor, so only the slot under the cursor is tested.
						if(g_nPlayMode == 3 && g_nPlayCursor2.frame != 99)
							i = g_nPlayCursor2.cursor;

						if(g_itemSlot[i] == bufScript.param2)
						{
							g_itemSlot[i] = -1;

							// Later entries move down one to keep the list packed. Slot 99 is left
							// as it was, so it stays -1 only if the list was not full.
							for(j = i; j<99; j++)
								g_itemSlot[j] = g_itemSlot[j + 1];

							if(g_nPlayMode == 3)
							{
								// If the cursor now rests on an empty slot, it moves back to the
								// nearest filled one. If none is filled, it stays where it is.
								if(g_itemSlot[g_nPlayCursor2.cursor] == -1)
								{
									for(int for_i = g_nPlayCursor2.cursor ;for_i> -1;for_i--)
									{
										if(g_itemSlot[for_i] > -1)
										{
											g_nPlayCursor2.cursor = for_i;
											break;
										}
									}
								}

								if(Util.g_NowScript >= eventCount)
									g_nPlayCursor2.page = 0;
							}

							Util.releaseImageAll(g_imgItemB);
							Util.releaseImageAll(g_imgItemS);
							// Only the five icons from i-2 to i+2 that fall inside 0..99 are
							// reloaded. The same flags are raised again before the small icons are
							// loaded.
							for(int for_i = i - 2; for_i <=i + 2;for_i++)
							{
							     if((for_i < 100 && for_i >= 0) && g_itemSlot[for_i] >= 0 && g_itemdb[g_itemSlot[for_i]].iconnum >= 0)
								{
									g_bLoadImg[g_itemdb[g_itemSlot[for_i]].iconnum] = 1;
								}
							}
					  		Util.LoadResCheck("itemb.res",g_imgItemB,g_bLoadImg);
							for(int for_i = i - 2; for_i <=i + 2;for_i++)
							{
							     if((for_i < 100 && for_i >= 0) && g_itemSlot[for_i] >= 0 && g_itemdb[g_itemSlot[for_i]].iconnum  > -1 )
								{
									g_bLoadImg[g_itemdb[g_itemSlot[for_i]].iconnum] = 1;
								}
							}
					  		Util.LoadResCheck("items.res",g_imgItemS,g_bLoadImg);
							break;
						}
					}
				}
				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
				}
			}

	   		else if(bufScript.action == 13)
			{
	    		// The item view advances on frame 3 without chaining, so it takes one step per
	    		// call. Action 14 then counts on to 7, four more calls, and releases the pictures.
	    		// param1 from 100 up reads hidden CG param1-100.
	    		if(g_ItemViewFrame == 0)
	    		{
	    			g_imgItemView[0] = Util.szLoadResIMG("itemmenu.res",5);
	    			if(bufScript.param1 >= 100)
	    				g_imgItemView[1] = Util.szLoadResIMG("cg_hidden.res",bufScript.param1 - 100);
	    			else
	    				g_imgItemView[1] = Util.szLoadResIMG("itemb.res",bufScript.param1);

	    			g_ItemViewFrame = 1;

					if(bufScript.param1 == 9 || bufScript.param1 == 10)
						_Sound.szPlaySound("E14.mmf",false,2);
					else if(bufScript.param1 >= 100)
						_Sound.szPlaySound("E13.mmf",false,2);
					else
	    				_Sound.szPlaySound("E13.mmf",false,2);
	    		}
				else
				{
	      			g_ItemViewFrame++;
					if(g_ItemViewFrame  == 3)
					{
	    				Util.g_NowScript++;
					}
				}
			}
			else if(bufScript.action == 14)
			{
    			g_ItemViewFrame++;
				if(g_ItemViewFrame  == 7)
				{
	    			g_ItemViewFrame = 0;
					Util.releaseImageAll(g_imgItemView);
	    			Util.g_NowScript++;
	    			nDirect = true;
	    		}
			}

			else if(bufScript.action == 15)
			{
				// FlagList is read as banks of 250: entry eventNo, eventNo+250 and eventNo+500.
				// Event 12 uses 12, 262 and 512, so event numbers must stay below 250 for the
				// banks to stay apart.
				if(bufScript.param1 == 0)
					FlagList[g_event.eventNo+250] = bufScript.param2;
				else if(bufScript.param1 == 1)
					FlagList[g_event.eventNo+500] = bufScript.param2;

				if(!g_bSkip)
				{
                    Util.g_NowScript++;
                    nDirect = true;
		    	}
			}

			/**********************snd script*******************************/
			else if(bufScript.action == 4)
			{
			if(bufScript.param1 == 2)  //killsound
			{
				_Sound.g_bLoop = false;
				_Sound.szStopSound();
 			}
			else
			{
				// Sound index: param1 0 gives param2-1, param1 1 gives param2+23 (param2 3 gives
				// 26). Any other param1 leaves i as it was. param3 0 loops, 1 plays once.
				if(bufScript.param1 == 0)
					i = bufScript.param2-1;
				else if(bufScript.param1 == 1)
					i = bufScript.param2-1 + 24;
				if(bufScript.param3 == 0)
					_Sound.szPlaySound(_Sound.filenames[i][0],true,1);
				else if(bufScript.param3 == 1)
					_Sound.szPlaySound(_Sound.filenames[i][0],false,1);
			}
 				Util.g_NowScript++;
	 			nDirect = true;

			}

			else if(bufScript.action == 16)
			{
				g_nPlayMode = 6;
				g_bLoad = true;

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
		    	}
			}
			else if(bufScript.action == 17)
			{
				FlagList[g_event.eventNo+250] = bufScript.param2;
				initPlayPopup(false);

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
		    	}
			}
			else if(bufScript.action == 18)
			{
				// Frames 90..97 mean a transition in progress. Only 94..96 count down here; the
				// others wait.
				if(g_nPlayCursor2.frame >= 90 && g_nPlayCursor2.frame < 98)
				{
					if(g_nPlayCursor2.frame >= 94 && g_nPlayCursor2.frame < 97)
						g_nPlayCursor2.frame--;
				}
				else
				{
					g_nPlayCursor2.frame = bufScript.param1;
					if(g_nPlayCursor2.frame != 99 && g_nPlayCursor2.frame != 98)
					{
						if(g_nPlayCursor2.frame == 100)	//회상메뉴
						{
							g_imgMap[0] = Util.szLoadResIMG("map.res",g_AlbumInfo[1].map);

							g_Character_Info[g_event.eventNo][0].Character_init(-1);
							g_Character_Info[g_event.eventNo][1].Character_init(-1);
							g_Character_Info[g_event.eventNo][0].Character_copy(g_AlbumInfo[1].charinfo[0]);
							g_Character_Info[g_event.eventNo][1].Character_copy(g_AlbumInfo[1].charinfo[1]);
							Util.releaseImageAll(g_imgCharacter);

							for(i = 0; i < 2; i++)
							{
								if(g_Character_Info[g_event.eventNo][i].imgnum > -1)
								{
									if(g_imgCharacter[35] == null && g_imgCharacter[36] == null)
									{
										g_bLoadImg[35] = 1;
										g_bLoadImg[36] = 1;
									}

									if(g_Character_Info[g_event.eventNo][i].emotion == 1)
									g_Character_Info[g_event.eventNo][i].emo_frame = 10;
									g_Character_Info[g_event.eventNo][i].face_frame = 30;

									g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum] = 1;
									if(g_Character_Info[g_event.eventNo][i].imgnum < 3)
									{
										g_bLoadImg[19] = 1;
										if(g_Character_Info[g_event.eventNo][i].imgnum == 0)
										{
											g_bLoadImg[32] = 1;
											g_bLoadImg[49] = 1;
										}
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum == 4)
										g_bLoadImg[21] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 6)
									{
											g_bLoadImg[20] = 1;
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 8)
									{
											g_bLoadImg[22] = 1;
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum == 8)
										g_bLoadImg[23] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 11)
									{
										g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 15] = 1;
										g_bLoadImg[34] = 1;
									}
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 13)
										g_bLoadImg[26] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum < 15)
										g_bLoadImg[27] = 1;
									else if(g_Character_Info[g_event.eventNo][i].imgnum != 33)
									{
										if(g_Character_Info[g_event.eventNo][i].imgnum >= 37)
											g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 6] = 1;
										else
											g_bLoadImg[g_Character_Info[g_event.eventNo][i].imgnum + 13] = 1;
									}
								}

							}

							if(g_Character_Info[g_event.eventNo][0].imgnum > -1 || g_Character_Info[g_event.eventNo][1].imgnum > -1)
								Util.szLoadImage("character.res");

							Util.releaseImageAll(g_imgAlbum);
							Util.releaseImageAll(g_imgItemMenu);
						}
						else if(g_nPlayCursor2.frame == 0)
						{
							_Sound.g_bLoop = false;
							_Sound.szStopSound();
							_Sound.g_Resume = 0;
							g_imgMap[0] = null;
							Util.szLoadRes("itemmenu.res",g_imgItemMenu);

							// Flags icons for the five slots from cursor-2 to cursor+2, skipping
							// negative indices.
							if(g_nPlayCursor2.cursor >= 0)
							{
								if(g_itemSlot[g_nPlayCursor2.cursor] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +1] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor +1]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +2] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
							}
							if(g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor -1] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;
							if(g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor -2] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;

							Util.LoadResCheck("itemb.res",g_imgItemB,g_bLoadImg);

							if(g_nPlayCursor2.cursor >= 0)
							{
								if(g_itemSlot[g_nPlayCursor2.cursor] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +1] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor +1]].iconnum] = 1;
								if(g_itemSlot[g_nPlayCursor2.cursor +2] > -1)
									g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor + 2]].iconnum] = 1;
							}
							if(g_nPlayCursor2.cursor >= 1 && g_itemSlot[g_nPlayCursor2.cursor -1] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 1]].iconnum] = 1;
							if(g_nPlayCursor2.cursor >= 2 && g_itemSlot[g_nPlayCursor2.cursor -2] > -1)
								g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor - 2]].iconnum] = 1;
							Util.LoadResCheck("items.res",g_imgItemS,g_bLoadImg);

							if(g_KeepMapNumber2 > -1)
							{
								g_KeepMapNumber2 = -1;
								g_imgMap[1] = null;
							}
						}
					}
					else
					{
						if(g_nPlayCursor2.frame == 99)
							_Sound.szPlaySound("",false,2);
						else  if(g_nPlayCursor2.frame == 98)
						{
							// 98 turns into 97, and 97 holds the script at this command.
							g_nPlayCursor2.frame = 97;
							g_imgEtc[0] = Util.szLoadResIMG("etc.res",0);
						}

						g_imgMap[0] = Util.szLoadResIMG("map.res",g_event.map);

						Util.releaseImageAll(g_imgItemMenu);
						Util.releaseImageAll(g_imgItemB);
						Util.releaseImageAll(g_imgItemS);
					}
					if(g_nPlayCursor2.frame != 97)
					{
						Util.g_NowScript++;
						nDirect = true;
					}
				}
			}

			else if(bufScript.action == 19)
			{
				_Sound.g_bLoop = false;
				_Sound.szStopSound();

				if(g_imgPlayMenu[0] == null)
					Util.szLoadRes("playmenu.res",g_imgPlayMenu);

				if(FlagList[g_event.eventNo] == -1)
					FlagList[g_event.eventNo] = 1;
				g_nPlayMode = 8;

				Util.g_NowScript++;
				nDirect = true;
			}

			else if(bufScript.action == 20)
			{
				_Sound.szVibrate(bufScript.param2);
				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 21)
			{
				g_bAutodial = true;
				g_nDialogFrame = 1;
				g_nDialogLine = 0;

				for(int for_i = 0;for_i< 16;for_i++)
				{
					Util.g_dialog[for_i] = null;
				}
				Util.g_dialogCount = 0;
				Util.g_dialogLine = 0;
				Util.g_dialogMax = 0;

				loadDialogBuf("\u54c7, \u54c7~! \u88ab\u3001\u88ab\u5438\u8fdb\u53bb\u4e86!",400);

				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 22)
			{
				// Shares g_StopFrame with action 9. Mode 1 counts from 100 to 135 and mode 2 from
				// 1 to 30, one step per call.
				if(bufScript.param2 == 1)
				{
					if(g_StopFrame == 0)
					{
						g_StopFrame = 100;
						_Sound.szPlaySound("E39.mmf",false,1);
					}
					else
					{
						g_StopFrame++;
						if(g_StopFrame  >= 135)
						{
							Util.g_NowScript++;
							g_StopFrame = 0;
							g_nMapColor = 3;
							nDirect = true;
						}
					}
				}
				else if(bufScript.param2 == 2)
				{
					if(g_StopFrame == 0)
					{
						g_StopFrame = 1;
						g_nMapColor = 0;
						_Sound.szPlaySound("E40.mmf",false,1);
						g_imgMap[1] = null;
						g_imgMap[1] = Util.szLoadResIMG("map.res",36);
					}
					else
					{
						g_StopFrame++;
						if(g_StopFrame  >= 30)
						{
							Util.g_NowScript++;
							g_StopFrame = 0;
							g_imgMap[1] = null;
							nDirect = true;
						}
					}
				}
				else
				{
					if(bufScript.param2 == 3)
					{

					}
					else if(bufScript.param2 == 4)
					{

					}
				}
			}
			else if(bufScript.action == 23)
			{
				if(g_nPlayMode == 5 && g_TalkFlag[g_script[Util.g_nMenuLine].param6+ g_nPlayCursor.cursor2] == 1)
				{
					Util.g_NowScript = g_menuevent.count;
				}
				else if(!g_bSelectTalk)
				{
					g_nPlayCursor.page = 0;
					g_bSelectTalk = true;
					_Sound.szPlaySound("E11.mmf",false,3);
				}
			}
			else if(bufScript.action == 24)//호감도 증가
			{
				g_LoveValue[bufScript.param1] += bufScript.param2;

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
				}
			}
			else if(bufScript.action == 25)
			{
				g_nDrawSiyeon = bufScript.param1;

				if(!g_bSkip)
				{
					Util.g_NowScript++;
					nDirect = true;
				}
			}

	  		else if(bufScript.action == 26)
			{
				g_bSkipReady = false;
				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 27)
			{
				if(bufScript.param1 == 1)//서서히 하얗게
				{
					g_white = 1;
					// Whitening steps by 2 from 0 and moves on at 32, so it takes 16 calls.
					if(g_whiteframe < 32)
						g_whiteframe += 2;
					if(g_whiteframe > 30)
					{
						Util.g_NowScript++;
						nDirect = true;
					}
				}
				else if(bufScript.param1 == 2)//clear
				{
					g_white = 0;
					g_whiteframe = 0;

					Util.g_NowScript++;
					nDirect = true;
				}
				else if(bufScript.param1 == 3)//하얗게 시작
				{
					g_white = 1;
					g_whiteframe = 32;

					Util.g_NowScript++;
					nDirect = true;
				}
				else if(bufScript.param1 == 4)
				{
					g_white = 10;
					g_whiteframe = 32;

					Util.g_NowScript++;
					nDirect = true;
				}
				else if(bufScript.param1 == 5)
				{
					g_white = 0;
					g_whiteframe = 0;

					Util.g_NowScript++;
					nDirect = true;
				}
			}
			else if(bufScript.action == 28)		//trans image 보여주기
			{
				// Nothing advances the index here.
				g_nTransType = 1;
				g_nScreenTrans = 31;
				g_nTransNum = 17;
			}
			else if(bufScript.action == 29)
			{
				g_bJungLim = true;

				g_imgEtc[2] = Util.szLoadResIMG("etc.res",2);
				Util.g_NowScript++;
				nDirect = true;
			}
			else if(bufScript.action == 30)
			{
				loadGame(g_nPlayCursor2.cursor);
				g_nPlayMode = 1;

				LoadGame(g_event.eventNo);

				g_bLoad = false;
				for(int for_i=0; for_i < 256; for_i++)
					g_menuscript[i].Script_init(0);
			}
		}

		// script finished: hand control back depending on the play mode
 		if(Util.g_NowScript >= eventCount)
 		{
 			g_bSkipReady = true;
		 	if(g_nPlayMode == 0)
		     	Util.g_NowScript = eventCount - 1;
		 	else if(g_nPlayMode == 2)
		 	{
		 		g_nPlayCursor2.page = 0;
		 		// A gold-search hit clears the dialogue, loads the follow-up menu event for the
		 		// current page, empties both g_GoldSearch entries and returns on page 1.
		 		if(g_GoldSearch[0] == g_nPlayCursor2.cursor)
		 	 	{
  					for(int for_i = 0;for_i< 16;for_i++)
  					{
  						Util.g_dialog[for_i] = null;
  					}
  					Util.g_dialogCount = 0;
  					Util.g_dialogLine = 0;
  					Util.g_dialogMax = 0;

		 	 		Util.g_NowScript = 0;
		 	 		g_nPlayCursor2.page = 1;

	  				if(g_nPlayCursor.page == 0)
		 	 			loadMenuEvent("map",_DATA.mapSearch1[g_event.eventNo][g_nPlayCursor2.cursor]);
					else if(g_nPlayCursor.page == 1)
						loadMenuEvent("map",_DATA.mapSearch2[g_event.eventNo][g_nPlayCursor2.cursor]);

	  				loadEventScript("map",g_menuscript,g_menuevent.start,g_menuevent.count);
  					Util.Memset(g_GoldSearch,-1,2);

  					return;
		 		}
		 	}
		 	else if(g_nPlayMode == 4)
		 	{
		 		// i picks the next chapter: from the move menu on page 0, or from the last
		 		// command's params through MenuListChapNum2 on page 1. Zero means no chapter and
		 		// returns to mode 1 or 6.
		 		if(g_nPlayCursor.page == 0)
		 		{
			 		if(g_nPlayCursor.cursor2 >= 0)
			 			i = g_MoveMenu[g_nPlayCursor.cursor2].evnum;
		 		}
		 		else
		 		{
			 		if(g_event.count > 0)
			 		{
			 			if(g_nPlayCursor.cursor2 == 0)
			 			{
			 				if(g_script[g_event.count-1].param1 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param1];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 1)
			 			{
			 				if(g_script[g_event.count-1].param2 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param2];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 2)
			 			{
			 				if(g_script[g_event.count-1].param3 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param3];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 3)
			 			{
			 				if(g_script[g_event.count-1].param4 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param4];
			 			}
			 			else if(g_nPlayCursor.cursor2 == 4)
			 			{
			 				if(g_script[g_event.count-1].param5 >= 0)
			 					i = _DATA.MenuListChapNum2[g_script[g_event.count-1].param5];
			 			}

			 		}
		 		}

		 		if(i == 0)
		 		{
					if(g_nPlayCursor.page == 0)
     				{
		     			g_nPlayMode = 1;
	         			g_nPlayPopup = 1;
	     			}
	     			else if(g_nPlayCursor.page == 1)
	     			{
					g_nPlayMode = 6;
	         			g_nPlayPopup = 1;
	     			}

					if(_Sound.g_Resume > 0 )
					{
						_Sound.g_Resume = 0;
						_Sound.g_bLoop = true;
					}
			 		_Sound.szStopSound();
			 		_Sound.g_sndOrder = 3;
		 		}
		 		else
		 		{
					g_nChangeType  = Util.szRandMax(4);
					g_nChangeFrame = 1;
					g_nDayChangeFrame = 0;
					g_NextChapter  = g_MoveMenu[g_nPlayCursor.cursor2].evnum;
		 		}
		 		return;
		 	}
		 	else if(g_nPlayMode == 5)
		 	{
		 		// i becomes the menu line only when the event is marked 1; otherwise it keeps its
		 		// earlier value.
		 		if(FlagList[g_event.eventNo] == 1)
		 			i = Util.g_nMenuLine;

		 		if(g_TalkFlag[g_script[i].param6 + g_nPlayCursor.cursor2] == -1)
		 			g_TalkFlag[g_script[i].param6 + g_nPlayCursor.cursor2] = 1;

		 		if(g_nPlayCursor.page == 0)
		 		{
		 			g_nPlayMode = 1;

		 		}
		 		else if(g_nPlayCursor.page == 1)
		 		{
		 			g_nPlayMode = 6;
		 		}
		 		g_nPlayPopup = 2;

				if(_Sound.g_Resume > 0 )
				{
					_Sound.g_Resume = 0;
					_Sound.g_bLoop = true;
				}
		 		_Sound.szStopSound();
		 		return;
		 	}
		 	else if(g_nPlayMode == 3)
		 	{
		 		if(g_nPlayCursor2.page == 2)
		 			g_nPlayCursor2.page = 1;

		 		if(g_itemSlot[0] == -1)
		 			g_nPlayCursor2.page = 0;

		 		_Sound.g_bLoop = false;
		 		_Sound.szStopSound();
		 		return;
		 	}
		 	else if(g_nPlayMode == 6)
		 	{
		 		if(g_nPlayCursor.page == 0 || g_nPlayCursor.page == 3)
				{
					if(g_nPlayCursor.page == 3)
					{
						// Every entry except the one whose name equals the fixed string is marked
						// used.
						if(_DATA.StopPopupName[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2].compareTo("\u6062\u590d\u65f6\u95f4")!=0)
						{
							g_StopFlag[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2] = 1;
						}
		 				g_nPlayPopup = 3;
		 				_Sound.szStopSound();
		 				_Sound.g_sndOrder = 3;
						g_nPlayCursor.page = 1;
					}
					else
					{
						if(!g_bLoad)
						{
							g_nPlayMode = 1;
			 				g_nPlayCursor.cursor = 4;

							if(g_TalkMenu[0].startdialog < 1)
			 					g_nPlayCursor.cursor--;

							if(_Sound.g_bLoop)
								_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0],true,1);
						}
						else
						{
							g_nPlayCursor.page = 1;

							if(g_event.sound2 > 0)
								_Sound.szPlaySound(_Sound.filenames[g_event.sound2 -1][0],true,1);
						}
						g_bLoad = false;
					}
				}
				else if(g_nPlayCursor.page == 2)
				{
					if(_DATA.StopPopupName[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2].compareTo("\u6062\u590d\u65f6\u95f4")!=0)
					{
						g_StopFlag[_DATA.timeStopPopup[g_event.eventNo][0]+g_nPlayCursor.cursor2] = 1;
					}

					g_nPlayMode = 1;

					if(g_event.sound1 > 0)
					{
						_Sound.szPlaySound(_Sound.filenames[g_event.sound1-1][0],true,1);
					}

					g_nPlayCursor.Cursor_init(0);
					g_nPlayCursor.cursor = 4;

		 			if(g_TalkMenu[0].startdialog < 1)
		 				g_nPlayCursor.cursor--;

				}
		 	}
			else if(g_nPlayMode == 8)
			{
		 		g_nPlayCursor.page = 0;
			}
		 	return;
		}

		// Under skip, only actions 8, 10, 5 and 6 keep the loop going; any other command ends this
		// call.
		if(g_bSkip)
		{
			if(g_nPlayMode == 0)
				bufScript.Script_copy(g_script[Util.g_NowScript]);
			else
				bufScript.Script_copy(g_menuscript[Util.g_NowScript]);
	 		if(bufScript.action != 8 && bufScript.action != 10 &&
  		 		bufScript.action != 5 && bufScript.action != 6)
				nDirect = false;
		}
	}while(nDirect);
}

}
