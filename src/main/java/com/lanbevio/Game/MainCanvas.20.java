package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame
{

	static public int g_nPopup;
	int g_nDayChangeFrame;
	
	Event 	g_event;
	Option  g_option;
	public menu g_menu;
	NextDay	g_nextDay;
	NextDay	g_prevDay;
	
	public static int g_nNextMode;
	int g_nNextGameMode;
	int g_nNextPlayMode;
	int g_NextChapter;
	int g_nPlayMode;
	
	int g_nScreenTrans;
	int g_nTransType;
	
	int g_nTransNum;
	int g_nChangeFrame;
	
	boolean g_bLoad;
	
	Image[] g_imgPopup;
	Image[] g_imgDayChange;
	
	void drawSkip(int frame)
	{
		Util.szDrawImage(g_imgPopup[54], 32, 85);
		Util.DrawImageN(g_imgPopup[51], 48, 143);
		// Draws one dot per frame, 11px apart, starting at x=66.
		for(int i=0; i<frame; i++)
			Util.szDrawImage(g_imgPopup[55], 66+i*11, 174);
	}
	
	void drawScreenFade()
	{
		Util.szDrawTransBlack(0, 0, Util.g_dw, Util.g_dh, g_nScreenTrans);
		
		// Fade-out darkens by 2 per call. The destination is chosen only once it drops below 2, so
		// the new mode is set while the screen is black; fade-in then climbs back past 30.
		if(g_nTransType == 1){	// fade out
			g_nScreenTrans-=2;
			if(g_nScreenTrans < 2)
			{
				g_nTransType=2;	// fade in
				switch(g_nTransNum)
				{
				case 1:	// new game, load
					g_nNextMode = 4;g_nNextGameMode = 0;
					if(!g_bLoad)	g_nNextPlayMode = 0;
					else			g_nNextPlayMode = g_nPlayMode;
					break;
				case 3:
					g_nNextMode = 3;
					g_menu.g_nNextMenuMode = 4;
					if(g_menu.g_nMenuMode == 4)	g_option.sound=3;
					break;
				case 5:
					g_nNextMode = 3;
					g_menu.g_nNextMenuMode = 5;
					break;
				case 7:
					g_nNextMode = 3;
					g_menu.g_nNextMenuMode = 6;
					break;
				case 9:
					if(g_nChangeFrame > 0)
	                    g_nChangeFrame = 0;
					
					g_nNextMode = 3;
					g_menu.g_nNextMenuMode = 0;
					break;
				
				case 11:
			            g_nNextMode = 4;
			            g_nNextGameMode = 7;
					break;
				
				case 13:
			            g_nNextMode = 4;
			            g_nNextGameMode = 8;
					break;
				case 15:
					g_nNextMode = 4;
					g_nNextGameMode = 9;
					break;
				case 17:
					g_nNextMode = 3;
					g_menu.g_nNextMenuMode = 0;
					break;
				}
			}
		}
		else if(g_nTransType==2){	// fade in
			g_nScreenTrans+=2;
			if(g_nScreenTrans > 30)
			{
				g_nTransType=0;
				// g_bLoad is cleared only here, after fade-in, so case 1 above still sees it when
				// it picks the play mode. The looped track resumes only for a loaded game.
				if(g_nTransNum == 1 && g_bLoad)	{
					if(_Sound.g_bLoop)
						_Sound.szPlaySound(_Sound.filenames[_Sound.g_PlaySound][0], true, 1);
					g_bLoad=false;
				}
				
			}
		}
	}
	
	void drawChapChange(short number, short frame)
	{
		int max=0, change=0;
		int[] rect1_x=new int[3];	int[] rect1_y=new int[3];
		int[] rect2_x = new int[3];	int[] rect2_y= new int[3];
		int[] rect3_x = new int[3];	int[] rect3_y= new int[3];
		int[] rect4_x = new int[3];	int[] rect4_y= new int[3];
		
		if(frame<2){
			_Sound.g_bLoop=false;
			_Sound.g_sndOrder=1;
			_Sound.g_Resume = 0;
			_Sound.szStopSound();
		}
		
		if(frame == 1)
			CheckDay(g_NextChapter);
			
		// Any event outside this list whose next date differs from the previous one is forced to
		// the day-change wipe (4), whatever number the caller passed.
		if(g_event.eventNo != 0 && g_event.eventNo != 1 && g_event.eventNo != 43 && g_event.eventNo != 44 && g_event.eventNo != 151 && g_event.eventNo != 152 
		&& g_event.eventNo != 156 && g_event.eventNo != 157 && g_event.eventNo != 168 && g_event.eventNo != 169 && g_event.eventNo != 179 
		&& g_event.eventNo != 180 && g_event.eventNo != 202 && g_event.eventNo != 203 &&
		(g_nextDay.year != g_prevDay.year || g_nextDay.month != g_prevDay.month || g_nextDay.day != g_prevDay.day))
			number = 4;
		
		if(g_event.eventNo == 180 && g_NextChapter == 182) 
			number = 4;
		
		if(number==0){
	        if ( frame < 15 && g_nDayChangeFrame == 0)
	        {
	           
	        	// This draws a staircase of 40px cells from the bottom-left. At frame 3 the bottom
	        	// row gets 3 cells, the next row 2, the next 1. From frame 15 the same staircase
	        	// shrinks from the top using 30-frame.
	        	for(int i=0; i<frame && i<10; i++){	// 세로
	        		for(int j=0; j<frame-i ;j++){	// 가로
	        			Util.szFillRect(j*40+0, (9-i)*40+0, 40, 40, 0);
	        		}
	        	}
	        } else if(g_nDayChangeFrame == 0)
	        {
	        	for(int i=0; i<30-frame && i<10; i++){	// 세로
	        		for(int j=0; j<30-frame-i ;j++){	// 가로
	        			Util.szFillRect(j*40+0, i*40+0, 40, 40, 0);
	        		}
	        	}
	        }
	        
			max=29;
			change=15;	
		}
		else if(number==1){
	        if(frame <10 && g_nDayChangeFrame == 0)
	        {
	            for ( int i = 0 ; i < 20 ; i++ )
	                Util.szFillRect( 0, i*20+0, 240, frame*2 , 0 );
	        }
	        else if ( frame > 15 && g_nDayChangeFrame == 0)
		    {
		        // Strip width 20-(frame-20)*2 is 28 at frame 16, covering the screen, and 2 at
		        // frame 29. Frames 10 to 15 stay fully black.
		        for ( int i = 0 ; i <12 ; i++ )
		        	Util.szFillRect( i*20+0 , 0, 20-((frame-20)*2) , 400 , 0 );
		    } 
	        else if ( g_nDayChangeFrame == 0)
	        {
	        	Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
	        }
	        
			max=29;
			change=13;	
		}
		else if(number==2){
	        if(frame < 12 && g_nDayChangeFrame == 0)
	        {
	        	// Borders grow 12px per frame from each side and 20px from top and bottom, so at
	        	// frame 11 the sides are 132px and the top and bottom are 220px.
	        	Util.szFillRect( 0		, 0		, frame*12+0   , 400  , 0 );
	        	Util.szFillRect( 240-frame*12	, 0     , frame*12+0  , 400  , 0 );
                Util.szFillRect( 0	,0	, 240  , frame*20+0 , 0 );
                Util.szFillRect( 0  , 400-frame*20 , 240  , frame*20+0  , 0 );
	        } else if( g_nDayChangeFrame == 0)
	        {
	        	rect1_x[0]=0;		rect1_y[0]=0;
	        	rect1_x[1]=240;		rect1_y[1]=0;
	        	rect1_x[2]=0; 	rect1_y[2]=400;
	        	
	        	rect2_x[0]=240; 	rect2_y[0]=0;
	        	rect2_x[1]=0;		rect2_y[1]=0;
	        	rect2_x[2]=240;	rect2_y[2]=400;
	        	
	        	rect3_x[0]=0;		rect3_y[0]=400;
	        	rect3_x[1]=0;		rect3_y[1]=0;
	        	rect3_x[2]=240;		rect3_y[2]=400;
	        	
	        	rect4_x[0]=240;		rect4_y[0]=400;
	        	rect4_x[1]=0;		rect4_y[1]=400;
	        	rect4_x[2]=240;		rect4_y[2]=0;
	        	
	        	// Each triangle edge retracts 24px in x and 40px in y per frame, so by frame 22
	        	// the triangles are flat and the screen is clear.
	        	rect1_x[1]-=	(frame-12)*24; 				rect1_y[2]-=	(frame-12)*40;
	        	rect2_x[1]+=	(frame-12)*24; 				rect2_y[2]-=	(frame-12)*40;
				rect3_x[2]-=	(frame-12)*24; 				rect3_y[1]+=	(frame-12)*40;
				rect4_x[1]+=	(frame-12)*24;				rect4_y[2]+=	(frame-12)*40;
				Util.FillPolygon( rect1_x, rect1_y, 3, 0, 0, 0 );
				Util.FillPolygon( rect2_x, rect2_y, 3, 0, 0, 0 );
				Util.FillPolygon( rect3_x, rect3_y, 3, 0, 0, 0 );
				Util.FillPolygon( rect4_x, rect4_y, 3, 0, 0, 0 );
		    	
	        }
	        
			max=23;
			change=12;	
		}
		else if(number==3){
	        if ( frame <10 && g_nDayChangeFrame == 0)
	        {
	            // Alternating 20px rows grow from opposite sides, reaching 216px at frame 9.
	            // Frames 10 to 13 stay fully black.
	            for ( int i = 0 ; i < 10 ; i++ )
	            {
	            	Util.szFillRect( 0, i*40+0, frame*24, 20, 0 );
	            	Util.szFillRect( 240-frame*24, i*40+20, frame*24, 20, 0 );
	            }
	        }
	        else if ( frame > 13 && g_nDayChangeFrame == 0)
		    {
		        // Columns, alternately anchored top and bottom, shrink 20px per frame and are
		        // 360px tall at frame 14.
		        for ( int i = 0 ; i <12 ; i++ )
		        {
		        	Util.szFillRect( i*40+0 , 0, 20 , 400-((frame-12)*20) , 0 );
		        	Util.szFillRect( i*40+20 , (frame-12)*20+0, 20 , 400-((frame-12)*20) , 0 );
		        }
		          
		    } else if ( g_nDayChangeFrame == 0)
	        {
	            Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
	        }
	        
			max=29;
			change=13;	
		}
		else if(number ==4){
	        // Bands close in symmetrically at 30, 90 and 150px and cover everything at frames 4
	        // and 5. Frame 5 is the midpoint.
	        if ( ( frame == 1 || frame == 8 ) && g_nDayChangeFrame == 0)
	        {
	        	Util.szFillRect( 0,0, Util.g_dw, 30,0);
	        	Util.szFillRect( 0,370, Util.g_dw, 30,0);
	        }
	        else if ( ( frame == 2 || frame == 7 ) && g_nDayChangeFrame == 0)
	        {
	            Util.szFillRect( 0, 0, Util.g_dw, 90 , 0 );
	            Util.szFillRect( 0, 310, Util.g_dw, 90 , 0 );
	        }
	        else if ( ( frame == 3 || frame == 6 ) && g_nDayChangeFrame == 0)
	        {
	            Util.szFillRect( 0  , 0, Util.g_dw, 150 , 0);
	            Util.szFillRect( 0  , 250  , Util.g_dw, 150 , 0);
	        }
	        else if ( ( frame == 4 || frame == 5 ) && g_nDayChangeFrame == 0)
	            Util.szFillRect( 0, 0, Util.g_dw, Util.g_dh, 0);
	        
			max=8;
			change=5;	
		}
		
		// The change frame is the point where the screen is fully covered, so the next chapter is
		// loaded there, out of sight.
		if(g_nChangeFrame == change)
		{
			// Returning here holds g_nChangeFrame at the midpoint, so the transition pauses on a
			// black screen until a popup is up.
			if(g_option.exper == 1 && g_event.eventNo == 43 && g_nPopup == 0)
				return;
			
			// For the day-change wipe the counter stays at the midpoint for many calls. The first
			// call loads the chapter and images, then drawDayChange runs while g_nDayChangeFrame
			// counts 1 to 36. At 37 the images are released and the wipe continues.
			if(number == 4) {
				if(g_nDayChangeFrame == 0)
	            {
	                LoadGame( g_NextChapter );    
	                Util.szLoadRes("daychange.res", g_imgDayChange);
	                g_nDayChangeFrame = 1;
	            }
	            else
	            {
	            	drawDayChange();
	                if(g_nDayChangeFrame > 0)    g_nDayChangeFrame++;
		                if (g_nDayChangeFrame == 37)
		                {
		                    g_nDayChangeFrame = 0;
		                    Util.releaseImageAll(g_imgDayChange);
		                    g_nChangeFrame++ ; 
		                }
		        }
			}
	        else{
	            LoadGame( g_NextChapter );    
		        g_nChangeFrame++;
			}
		}
		else if(g_nChangeFrame < max+1 && g_nDayChangeFrame == 0
				&& g_nPopup == 0)	
	    {
			if(++g_nChangeFrame > max) g_nChangeFrame = 0;
	    }
	}

	void drawDayChange()
	{
		int i=0;
		int j=0;
	    int x;
	    String buf = "";
	    
	    for( i=0; i<10; i++)
            for( j=0; j<5; j++)
        		Util.szDrawImage(g_imgDayChange[0], j*73+0, i*44+0);

	    Util.szDrawImageAlpha(g_imgDayChange[1], 0, 53, 17);
        // The image slides in 10px per frame from x=-80 and rests at 0 from frame 8 on.
        if ( g_nDayChangeFrame < 8)
            x = -80 + ( g_nDayChangeFrame*10 );
         else x = 0;
        
        Util.szDrawImage(g_imgDayChange[3],  x   , 61);
        Util.szDrawImage(g_imgDayChange[2],  97   , 273);
                                                                                                           
        if(g_nDayChangeFrame == 1)
	    {
	        Util.szFillRect(0, 0, Util.g_dw, Util.g_dh, 0);
	    }
	    else if(g_nDayChangeFrame == 2)
        {
            Util.szFillRect(0, 0, Util.g_dw, Util.g_hh-10, 0);
            Util.szFillRect(0, 170, Util.g_dw, 150, 0);
            
        }else if(g_nDayChangeFrame == 3){
            Util.szFillRect(0, 0, Util.g_dw, 80, 0);
            Util.szFillRect(0, 240, Util.g_dw, 80, 0);
        }
	    if(g_nDayChangeFrame == 8)	_Sound.szPlaySound("E44.mmf",false,1);
	   
	   
	    // the date text is revealed one character per frame
	    if ( g_nDayChangeFrame > 9 )
	    {
	        String buf2="", date = g_event.year+"\u5e74 "+
	        g_event.month+"\u6708 "+
	        g_event.day+"\u65e5";

	        // The padding keeps substring(0, frame-9) within the string's length for frames up to
	        // j, which is at most 12 characters.
	        for ( i=0; i<10; i++)
	        	date += " ";

	        if ( g_event.map < 10 && g_event.day < 10)
	        {
	            i = 16;
	            j = 19;
	        }
	        else if ( g_event.map < 10 && g_event.day >= 10)
	        {
	            i = 16;
	            j = 20;
	        }
	        else if ( g_event.map >= 10 && g_event.day < 10)
	        {
	            i = 17;
	            j = 20;
	        }
	        else if ( g_event.map >= 10 &&g_event.day >= 10)
	        {
	            i = 17;
	            j = 21;
	        }
	            
	        // From frame 10 one more character shows each frame, and past j the whole date stays.
	        if ( g_nDayChangeFrame < 14 )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame - 9);
	        }
	        else if ( g_nDayChangeFrame == 14 )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame - 9);
	        }    
	        else if ( g_nDayChangeFrame < i )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame == i )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame < j )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame == j )
	        {
	            buf2 = date.substring( 0, g_nDayChangeFrame-9 );
	        }
	        else if ( g_nDayChangeFrame > j )
	            buf2 = date;

	        buf = buf2;
	    }
	   
	    // Frames 34 to 36 close black bands, full at 36, just before drawChapChange resets at 37.
	    if ( g_nDayChangeFrame == 34 )
	    {
	    	Util.szFillRect(0, 0, Util.g_tw, Util.g_hh/2 - (Util.g_hh/2)/2 , 0);
	    	Util.szFillRect(0, (Util.g_hh/2) - (Util.g_hh/2)/2, Util.g_dw,Util.g_hh - (Util.g_hh/2) - (Util.g_hh/2)/2  , 0);
	    }
	    else if ( g_nDayChangeFrame == 35 )
	    {
	    	Util.szFillRect(0, 0, Util.g_tw, Util.g_hh/2 - Util.g_hh/3, 0);
	    	Util.szFillRect(0, (Util.g_hh/2) - Util.g_hh/3, Util.g_dw, Util.g_hh - (Util.g_hh/2) - Util.g_hh/3 , 0);
	    }
	    else if ( g_nDayChangeFrame == 36 )
	    	Util.szFillRect(0, 0, Util.g_tw, Util.g_hh, 0);
	   
	   
	    Util.szSetFontColor( 0,0,0 );
	    Util.szSetFont( 1 );
	    Util.szDrawString(buf,97, Util.g_hh - 70, 1, 0);
	   
	    Util.szSetFont( 0 );
	}
}
