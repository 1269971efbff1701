package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
   {
   int g_nPlayMode;
   Cursor g_nPlayCursor=new Cursor();
   Cursor g_nPlayCursor2=new Cursor();
   int g_nMapColor=0;
   Item g_itemdb[];
   int g_itemSlot[];
   Event g_event;
   Event g_menuevent;
   Script g_menuscript[];
   Image g_imgItemB[];
   Image g_imgItemS[];
   Image g_imgItemMenu[];
   Image g_imgUi[];
   Image g_imgEtc[];
   Image g_imgMap[];
   byte g_bLoadImg[];
   CashInven g_CashInven;
   public menu g_menu;
//======================================================================================================
   void KeyPressItemMenu(int nKey)
      {
      int loop;
      // Frames 90 to 97 mark the album-save overlay. While it is up, keys are handled here and
      // never reach the page logic below.
      if(g_nPlayCursor2.frame>=90&&g_nPlayCursor2.frame<98)
         {
         if(g_nPlayCursor2.frame==97&&nKey==-5)
            {
            int max;
            // An album value of 1 doubles the slot count from 10 to 20.
            if(g_CashInven.album==1) max=20;
            else max=10;
            if(g_CashInven.film>0) 
               {
               // save into the first free album slot
               for(loop=0;loop<max;loop++)
                  {
                  String filename="Secret2_"+loop+".sav";
                  if(!FILE.FileExist(filename))
                     { 
                     g_nPlayCursor2.frame=96;
                     // Mode is 1 while both saves run and becomes 3 afterwards.
                     g_nPlayMode=1;
                     // A film count of 99 or more is never decremented.
                     if(g_CashInven.film<99)
                        g_CashInven.film--;
                     saveGame(loop);
                     // Every album save also writes slot 99.
                     saveGame(99);
                     g_nPlayMode=3; 
                     _Sound.szPlaySound("E46.mmf",false,3);
                     break;
                     }
                  }
               // Reached only when no break happened, meaning every album slot is taken.
               if(loop==max) 
                  {
                  g_nPlayCursor2.frame=92;
                  _Sound.szPlaySound("E05.mmf",false,3);
                  }
               }            
            else 
               if(g_CashInven.film<1)
                  {
                  g_nPlayCursor2.frame=91;
                  _Sound.szPlaySound("E05.mmf",false,3);
                  }
            }
         else if((g_nPlayCursor2.frame==97&&nKey==-7)||(g_nPlayCursor2.frame<=93&&g_nPlayCursor2.frame>=91&&nKey==-4))
            {
            g_imgEtc[0]=null;
            g_imgMap[0]=null;
            Util.szLoadRes("itemmenu.res",g_imgItemMenu);
            // Flags the icons of slots cursor-2..cursor+2 so LoadResCheck only loads what the
            // window shows. g_itemSlot must reach cursor+2, and -1 marks an empty slot.
            if(g_nPlayCursor2.cursor>=0)
               {
               if(g_itemSlot[g_nPlayCursor2.cursor]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=1;
               }
            if(g_nPlayCursor2.cursor>=1)
               if(g_itemSlot[g_nPlayCursor2.cursor-1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum]=1;
            if(g_nPlayCursor2.cursor>=2)
               if(g_itemSlot[g_nPlayCursor2.cursor-2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=1;
            Util.LoadResCheck("itemb.res",g_imgItemB,g_bLoadImg);
            // The same five flags are set again before the small-icon load, so items.res sees the
            // same window whatever the big-icon load left in g_bLoadImg.
            if(g_nPlayCursor2.cursor>=0)
               {
               if(g_itemSlot[g_nPlayCursor2.cursor]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum]=1;
               if(g_itemSlot[g_nPlayCursor2.cursor+2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=1;
               }
            if(g_nPlayCursor2.cursor>=1)
               if(g_itemSlot[g_nPlayCursor2.cursor-1]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum]=1;
            if(g_nPlayCursor2.cursor>=2)
               if(g_itemSlot[g_nPlayCursor2.cursor-2]>-1)
                  g_bLoadImg[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=1;
            Util.LoadResCheck("items.res",g_imgItemS,g_bLoadImg);
            // Returns to page 1 with the script position advanced by one.
            g_nPlayCursor2.frame=0;
            g_nPlayCursor2.page=1;
            Util.g_NowScript++;
            }
         }
      else
         {
         switch(nKey)
            {
            case -7:
               // Back on page 0 leaves the menu. The mode comes from g_nPlayCursor.page, and the
               // map image is reloaded before the item images are released.
               if(g_nPlayCursor2.page==0)
                  {
                  if(g_nPlayCursor.page==0) g_nPlayMode=1;
                  else if(g_nPlayCursor.page==1) g_nPlayMode=6;
                  g_imgMap[0]=Util.szLoadResIMG("map.res",g_event.map);
                          
                  Util.releaseImageAll(g_imgItemMenu);
                  Util.releaseImageAll(g_imgItemB);
                  Util.releaseImageAll(g_imgItemS);
                  // sound2 is 1-based with 0 meaning none, and it only plays in mode 6. Otherwise
                  // a looping track resumes.
                  if(g_event.sound2>0&&g_nPlayMode==6) 
                     {
                     _Sound.szPlaySound(_Sound.filenames[g_event.sound2-1][0],true,1);
                     g_nMapColor=1;
                     }
                  else
                     if(_Sound.g_bLoop) _Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0],true,1);
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  g_nPlayCursor2.page=0;
                  }
               break;
            case -5:
               if(g_nPlayCursor2.page==0)
                  {
                  if(g_itemSlot[g_nPlayCursor2.cursor]>-1)
                     {
                     g_nPlayCursor2.page=1;
                     g_nPlayCursor2.cursor2=0;
                     _Sound.szPlaySound("E04.mmf",false,3);
                     }
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  g_nPlayCursor2.page=2;
                  int n=0;
                  // cursor2 picks info (0) or use (1). g_nPlayCursor.page picks the first or
                  // second field. n stays 0 for any other value.
                  if(g_nPlayCursor2.cursor2==0)
                     {
                     if(g_nPlayCursor.page==0)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].info1;    
                     else if(g_nPlayCursor.page==1)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].info2;
                     }
                  else if(g_nPlayCursor2.cursor2==1)
                     {
                     if(g_nPlayCursor.page==0)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].use1;    
                     else if(g_nPlayCursor.page==1)
                        n=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].use2;    
                     }
                  // Clears all 16 dialog lines and the counters so the item script starts empty.
                  for(int i=0;i<16;i++) Util.g_dialog[i]=null; 
                  Util.g_dialogCount=0;
                  Util.g_dialogLine=0;
                  Util.g_dialogMax=0;
                  Util.g_NowScript=0;
                  loadMenuEvent("item",n);
                  loadEventScript("item",g_menuscript,g_menuevent.start,g_menuevent.count);
                  _Sound.szPlaySound("E03.mmf",false,3);
                  }
               break;
            case -4:
               if(g_nPlayCursor2.page==0)
                  {
                  // A -1 in the next slot is treated as the end of the list.
                  if(g_itemSlot[g_nPlayCursor2.cursor+1]==-1) _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     // drop the icon scrolling out of view, load the one scrolling in
                     if(g_nPlayCursor2.cursor>=2) 
                        if((g_itemSlot[g_nPlayCursor2.cursor-2]>=0)&&(g_itemSlot[g_nPlayCursor2.cursor+2]>=0)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum))
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=null;
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum]=null;
                           }
                     if(((g_nPlayCursor2.cursor+3)>-1)&&g_itemSlot[g_nPlayCursor2.cursor+3]>=0)
                        if(g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum]==null)
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum]=Util.szLoadResIMG("itemb.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum);
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum]=Util.szLoadResIMG("items.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+3]].iconnum);
                           }
                     _Sound.szPlaySound("E02.mmf",false,3);
                     g_nPlayCursor2.cursor++;
                     }
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  if(g_nPlayCursor2.cursor2>=1) 
                     _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     g_nPlayCursor2.cursor2=1;
                     _Sound.szPlaySound("E01.mmf",false,3);
                     }
                  }
               else if(g_nPlayCursor2.page==2) pressScriptRight();  
               // frame records the last move's direction: 1 after right, -1 after left.
               if(g_nPlayCursor2.page!=2)
                  g_nPlayCursor2.frame=1;
               break;
            case -3:
               // Left does nothing while a script page is shown; only right advances it.
               if(g_nPlayCursor2.page==2) 
                  break;
               if(g_nPlayCursor2.page==0)
                  {
                  if(g_nPlayCursor2.cursor<=0) _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     // drop the icon scrolling out of view, load the one scrolling in
                     if(g_nPlayCursor2.cursor>=2) 
                        {
                        // Moving left, slot cursor+2 leaves the window and is freed only if no
                        // remaining slot uses its icon. At cursor 1 there is no cursor-2, so that
                        // comparison is left out of the second test.
                        if((g_itemSlot[g_nPlayCursor2.cursor-2]>=0)&&(g_itemSlot[g_nPlayCursor2.cursor+2]>=0)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-2]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum))
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           }
                        }
                     else if(g_nPlayCursor2.cursor>=1)
                        {
                        if((g_itemSlot[g_nPlayCursor2.cursor+2]>=0)&&(g_itemSlot[g_nPlayCursor2.cursor-1]>=0)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+1]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum)&&(g_itemdb[g_itemSlot[g_nPlayCursor2.cursor]].iconnum !=g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum))
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor+2]].iconnum]=null;
                           }
                        }
                     // The icon entering on the left is loaded only if absent, and only when
                     // cursor-3 exists.
                     if(g_nPlayCursor2.cursor>=3)
                        if(g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum]==null)
                           {
                           g_imgItemB[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum]=Util.szLoadResIMG("itemb.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum);
                           g_imgItemS[g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum]=Util.szLoadResIMG("items.res",g_itemdb[g_itemSlot[g_nPlayCursor2.cursor-3]].iconnum);
                           }
                     _Sound.szPlaySound("E02.mmf",false,3);
                     g_nPlayCursor2.cursor--;
                     }
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  if(g_nPlayCursor2.cursor2<=0) 
                     _Sound.szPlaySound("E05.mmf",false,3);
                  else
                     {
                     g_nPlayCursor2.cursor2=0;
                     _Sound.szPlaySound("E01.mmf",false,3);
                     }
                  }
               g_nPlayCursor2.frame=-1;
               break;
            default:
               break;
            }   
         }
      }
//======================================================================================================
   void TouchPressItemMenu(int x,int y)
      {
      // On the confirm frame, the bottom-right button confirms and the bottom-left goes back. Any
      // touch on a notice frame dismisses it.
      if(g_nPlayCursor2.frame>=90&&g_nPlayCursor2.frame<98)
         {
         if(g_nPlayCursor2.frame==97)
            {
            if(Util.szPtInRect(x,y,Util.g_tw-g_menu.button_w,Util.g_hh-g_menu.button_h,Util.g_tw,Util.g_hh))
               KeyPressItemMenu(-5);
            if(Util.szPtInRect(x,y,0,Util.g_hh-g_menu.button_h,g_menu.button_w,Util.g_hh))
               KeyPressItemMenu(-7);
            }
         else if(g_nPlayCursor2.frame<=93&&g_nPlayCursor2.frame>=91) 
            {
            KeyPressItemMenu(-4);
            }
         }
      else
         {
         if(g_nPlayCursor2.page==2)   
            {
            // On a script page, a touch anywhere in the bottom dialog band advances it.
            if(Util.szPtInRect(x,y,0,Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight(),Util.g_tw,Util.g_hh))
               KeyPressItemMenu(-4);
            }
         else
            {
            if(Util.szPtInRect(x,y,0,Util.g_hh-g_menu.button_h,g_menu.button_w,Util.g_hh))
               KeyPressItemMenu(-7);
            else if(Util.szPtInRect(x,y,Util.g_tw-g_menu.button_w,Util.g_hh-g_menu.button_h,Util.g_tw,Util.g_hh))
               KeyPressItemMenu(-5);
            else if(Util.szPtInRect(x,y,38,200,67,236))
               KeyPressItemMenu(-3);
            else if(Util.szPtInRect(x,y,171,200,200,236))
               KeyPressItemMenu(-4);
            else
               {
               if(g_nPlayCursor2.page==0)
                  {
                  if(Util.szPtInRect(x,y,72,203,166,232)) KeyPressItemMenu(-5);
                  else if(Util.szPtInRect(x,y,83,123,157,195)) KeyPressItemMenu(-5);
                  }
               else if(g_nPlayCursor2.page==1)
                  {
                  // A first touch on an unselected button only moves the highlight; a second touch
                  // on it selects.
                  if(Util.szPtInRect(x,y,72,203,118,232))
                     {
                     if(g_nPlayCursor2.cursor2==0) KeyPressItemMenu(-5);
                     else 
                        {
                        g_nPlayCursor2.cursor2=0;
                         _Sound.szPlaySound("E01.mmf",false,1);
                        }
                     }
                  else if(Util.szPtInRect(x,y,120,203,166,232))
                     {
                     if(g_nPlayCursor2.cursor2==1) KeyPressItemMenu(-5);
                     else 
                        {
                        g_nPlayCursor2.cursor2=1;
                        _Sound.szPlaySound("E01.mmf",false,1);
                        }
                     }
                  }
               }
            }
         }
      }
   }
