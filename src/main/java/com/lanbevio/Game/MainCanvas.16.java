package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame{

	class Script {
		short		action;
		//00미니게임, 01조작, 02대화, 03화면, 04이미지, 05입력
		//06선택항목안보임, 07시간추가, 08조건점프
		short		param1;
		short		param2;
		short		param3;
		short		param4;
		short		param5;
		short		param6;
		short		param7;

		public void Script_init(int val){
			// This sets action and all seven params to the same value, so 0 clears the entry.
			action = param1 = param2 = param3 = param4 = param5 = param6 = param7 = (short)val;
		}

		public void Script_copy(Script copy){
			action = copy.action;
			param1 = copy.param1;
			param2 = copy.param2;
			param3 = copy.param3;
			param4 = copy.param4;
			param5 = copy.param5;
			param6 = copy.param6;
			param7 = copy.param7;
		}
	};
	
	// 이동 메뉴 //////////////////////////////////////////////////////////////////////////////////////
	int			g_nPlayPopup;			// 현재 화면에 표시중인 메뉴
												// 0 메뉴 NO
												// 1 이동메뉴
												// 2 대화메뉴
												// 3 돌발메뉴
	int			g_rewindCount;
	Cursor		g_nPlayCursor = new Cursor();	// 이동,대화,돌발 메뉴
	// 플래그 리스트
	short FlagList[];				
	//대화메뉴 체크한 플래그 리스트
	short g_TalkFlag[];
	//정지메뉴 체크한 플래그 리스트	
	short g_StopFlag[];	
	Movemenu g_MoveMenu[];
	Talkmenu  g_TalkMenu[];
	Script[]	g_script;			// 현재 진행중인 스크립트
	Script[] 	g_menuscript;		// 메뉴 스크립트
	Event	g_event;						// 현재 실행중인 이벤트
	Event	g_menuevent;					// 메뉴 이벤트
	NextDay g_nextDay;				// 다음날 데이터
	NextDay g_prevDay;				// 이전날 데이터  	
	Option g_option;
    // 리소스 메모리
	Image g_imgPlayMenu[];			// 플레이 메뉴
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////

	void drawPlayPopup() 
	{
		String[] buf = new String[5];
		short[] bufChap = new short[5];
		short[] bufDial = new short[5];
		int i, j = 0;
	
		// bufChap is filled only for the move menu. The zeroing keeps the other menus' entries at
		// 0.
		Util.Memset(bufChap, 0, 5);
		Util.Memset(bufDial,0,5);
		// 버퍼 재설정    
		if( g_nPlayPopup == 1 ) 
		{
			j = 5;		 // 항목 개수
			for( i=0 ; i<5 ; i++)
			{
				buf[i] = g_MoveMenu[i].spot;
				bufChap[i] = g_MoveMenu[i].evnum;
				bufDial[i] = g_MoveMenu[i].startdialog;
				// A hidden entry only lowers the count. Because the first j of the five entries
				// are drawn, hidden entries have to be at the end.
				if (g_MoveMenu[i].evnum == -1 ) j--;    //항목 보이지 않음(항목이 -1일때
			}			
		} 
		else if( g_nPlayPopup == 2) 
		{			
			// The talk row count is the script's param7 plus the event's extra count kept at
			// FlagList offset 250. The check flags start at g_TalkFlag index param6.
			j = g_script[Util.g_nMenuLine].param7 + FlagList[250+g_event.eventNo];
			for( i=0 ; i<j ; i++ ) 
			{			
				buf[i] = g_TalkMenu[i].spot;
				bufDial[i] = g_TalkMenu[i].startdialog;
			}
		} 
		else if( g_nPlayPopup == 3) 
		{			
			// timeStopPopup[event][0] is the first index into the stop tables and [1] is the base
			// count. The extra count is kept at FlagList offset 500.
			j = _DATA.timeStopPopup[g_event.eventNo][1] + FlagList[500+g_event.eventNo];
			for(i=0 ; i<j ; ++i ) 
			{
				buf[i] = _DATA.StopPopupName[_DATA.timeStopPopup[g_event.eventNo][0]+i];
				bufDial[i] = _DATA.StopPopupEvnum[_DATA.timeStopPopup[g_event.eventNo][0]+i];
			}
		}

		// 화면에 표시
		int y = 140 - j*18;
		int x = 35, gap=36, check_y=5;
		int btn_x=184, btn_y=10;
		for(i=0 ; i<j ; i++) 
		{
			Util.szDrawImage(g_imgPlayMenu[4], x, y+(i*gap));
		}
		// The cursor image goes over the row backgrounds and before the text, so the text stays on
		// top.
		Util.szDrawImage(g_imgPlayMenu[5], x, y+g_nPlayCursor.cursor2*gap);
		Util.szSetFontColor(0, 0, 0);
		for( i=0 ; i<j ; i++ ) 
		{
			Util.szDrawString(buf[i],Util.g_hw, y+btn_y+(i*gap),2, 1);
		}
		
		if( g_nPlayPopup == 2) 
		{
			// 버튼 조합
			for( i=0 ; i<j ; ++i ) 
			{
				// 버튼 상태 세팅
				if (g_TalkFlag[g_script[Util.g_nMenuLine].param6+i] == 1) 
				{					
					Util.szDrawImage(g_imgPlayMenu[6],btn_x,y+(i*gap)+check_y);
				}
			}
		}
		else if (g_nPlayPopup == 3 ) 
		{
			// 버튼 조합
			for( i=0 ; i<j ; ++i ) 
			{
				// 버튼 상태 세팅
				if (g_StopFlag[_DATA.timeStopPopup[g_event.eventNo][0]+i] == 1) 
				{					
					Util.szDrawImage(g_imgPlayMenu[6],btn_x,y+(i*gap)+check_y);					
				}
			}
		}
	}		

	void drawSelectTalk() 
	{		    
		int i;
		// param2 is the number of choices and param1 is the index of the first name in
		// selectTalkname. The cursor row comes from page, not cursor2.
		int y = 140 - (g_menuscript[Util.g_NowScript].param2 * 18);
	
		for(i=0 ; i < g_menuscript[Util.g_NowScript].param2 ; ++i ) 
		{
			Util.szDrawImage(g_imgPlayMenu[4], 35,y+(i*36));
		}
		Util.szDrawImage(g_imgPlayMenu[5],35,y+ g_nPlayCursor.page*36);
		Util.szSetFontColor(0, 0, 0);
		for( i=0; i < g_menuscript[Util.g_NowScript].param2 ; i++ ) 
		{
			// 문자 조합
			
			Util.szDrawString(_DATA.selectTalkname[g_menuscript[Util.g_NowScript].param1+i],Util.g_hw,y+10+(i*36), 2, 1);
		}		
	}

	
	// 이벤트 데이터를 로딩한다.	
	void loadEvent(int evNum) 
	{
		int fileNum = 1;
		
		// Event numbers are split across three files: 0–43 are in event1.lst, 44–169 in event2.lst
		// (index minus 44), and 170–249 in event3.lst (index minus 170).
		if( evNum < 44)
		{
			fileNum = 1;
		}
		else if(evNum < 170) 
		{
			fileNum = 2;
			evNum = evNum-44;
		}
		else if(evNum < 250) 
		{
			fileNum = 3;
			evNum = evNum-170;
		}
		
		String scnbuf="event"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);
		// Each record in an event list is 24 bytes holding twelve shorts in this field order. For
		// example, evNum 50 falls in file 2 as local index 6, so its record starts at byte 144.
		g_event.eventNo = Util.szByteToShort(buf,evNum*24);
		g_event.flagNo = Util.szByteToShort(buf,evNum*24+2);
		g_event.year  = Util.szByteToShort(buf,evNum*24+4);
		g_event.month = Util.szByteToShort(buf,evNum*24+6);
		g_event.day = Util.szByteToShort(buf,evNum*24+8);
		g_event.param1 = Util.szByteToShort(buf,evNum*24+10);
		g_event.map = Util.szByteToShort(buf,evNum*24+12);
		g_event.timemap = Util.szByteToShort(buf,evNum*24+14);
		g_event.sound1 = Util.szByteToShort(buf,evNum*24+16);
		g_event.sound2 = Util.szByteToShort(buf,evNum*24+18);
		g_event.start = Util.szByteToShort(buf,evNum*24+20);
		g_event.count = Util.szByteToShort(buf,evNum*24+22);
		
		// 버퍼 해제
		buf=null;
		buf=(byte[])null;
	}
	
	// 다음 날짜를 얻어온다.
	void CheckDay(int evNum) {
		int fileNum = 1;
		
		if( evNum < 44)
		{
			fileNum = 1;
		}
		else if(evNum < 170) 
		{
			fileNum = 2;
			evNum = evNum-44;
		}
		else if(evNum < 250) 
		{
			fileNum = 3;
			evNum = evNum-170;
		}
		
		String scnbuf="event"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);
		
		g_nextDay.year  = Util.szByteToShort(buf,evNum*24+4);
		g_nextDay.month = Util.szByteToShort(buf,evNum*24+6);
		g_nextDay.day = Util.szByteToShort(buf,evNum*24+8);
		
		buf=null;
		buf=(byte[])null;
		
		// 이전날짜를 설정한다
		g_prevDay.year = g_event.year;
		g_prevDay.month = g_event.month;
		g_prevDay.day = g_event.day;
		
	}
	// 이벤트 데이터를 로딩한다.	
	void loadMenuEvent(String Name, int evNum) 
	{
		int fileNum = 1;
		int checkNum = 0;
		int checkNum2 = 0;
		
		// The talk and item events share the same file thresholds. The file name is Name + "event"
		// + n + ".lst", and records use the same 24-byte layout as loadEvent.
		if(Name.compareTo("talk") ==0) {
			checkNum = 100;
			checkNum2 = 200;
		} else if(Name.compareTo("item") == 0) {
			checkNum = 100;
			checkNum2 = 200;
		} else if(Name.compareTo("map" )== 0) {
			checkNum = 201;
			checkNum2 = 401;
		}
		
		if(evNum < checkNum)
		{
			fileNum = 1;
		}
		else if(evNum < checkNum2) 
		{
			fileNum = 2;
			evNum = evNum-201;
		}

		String scnbuf = Name+"event"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);
		g_menuevent.eventNo = Util.szByteToShort(buf,evNum*24);
		g_menuevent.flagNo = Util.szByteToShort(buf,evNum*24+2);
		g_menuevent.year  = Util.szByteToShort(buf,evNum*24+4);
		g_menuevent.month = Util.szByteToShort(buf,evNum*24+6);
		g_menuevent.day = Util.szByteToShort(buf,evNum*24+8);
		g_menuevent.param1 = Util.szByteToShort(buf,evNum*24+10);
		g_menuevent.map = Util.szByteToShort(buf,evNum*24+12);
		g_menuevent.timemap = Util.szByteToShort(buf,evNum*24+14);
		g_menuevent.sound1 = Util.szByteToShort(buf,evNum*24+16);
		g_menuevent.sound2 = Util.szByteToShort(buf,evNum*24+18);
		g_menuevent.start = Util.szByteToShort(buf,evNum*24+20);
		g_menuevent.count = Util.szByteToShort(buf,evNum*24+22);
		
		// 버퍼 해제
		buf=null;
		buf=(byte[])null;
	}
	
	// 이벤트 스크립트 로딩
	void loadEventScript(String Name, Script[] script,int pos,int len) 
	{
		int fileNum = 1;
		
		if(Name.compareTo("")==0) {
			// 화일번호
			if( g_event.eventNo < 44)
			{
				fileNum = 1;
			}
			else if(g_event.eventNo < 170) 
			{
				fileNum = 2;
			}
			else if(g_event.eventNo < 250) 
			{
				fileNum = 3;
			}
			
			// 스크립트 배열 초기화
			for(int k=0; k < 300 ; ++k ) 
			{
				script[k].Script_init(0);
			}
			
		} else {
			if(Name.compareTo("map")==0) {
				if(g_menuevent.eventNo< 201) {
					fileNum = 1;
				} else if(g_event.eventNo< 401) {
					fileNum = 2;
				}
			} 			
			
			// 스크립트 배열 초기화
			for(int k=0; k < 256 ; ++k )
			{
				script[k].Script_init(0);				
			}		
		}
	
		// The file name is Name + "script" + n + ".lst", such as "mapscript2.lst". The item and
		// talk scripts always use file 1.
		String scnbuf = Name+"script"+ fileNum +".lst";
		byte buf[] = Util.GetResource(scnbuf);

		// 스크립트 읽어오기 (항목당 16바이트)
		for(int i=0 ; i<len ; ++i) 
		{
			// Each script entry is 16 bytes, eight shorts. pos counts entries, not bytes, so pos 3
			// and i 2 read from byte 80.
			script[i].action = Util.szByteToShort(buf,pos*16+i*16);
			script[i].param1 = Util.szByteToShort(buf,pos*16+i*16+2);
			System.out.println("script["+i+"].param1 ========="+script[i].param1);
			script[i].param2 = Util.szByteToShort(buf,pos*16+i*16+4);
			script[i].param3 = Util.szByteToShort(buf,pos*16+i*16+6);
			script[i].param4 = Util.szByteToShort(buf,pos*16+i*16+8);
			script[i].param5 = Util.szByteToShort(buf,pos*16+i*16+10);
			script[i].param6 = Util.szByteToShort(buf,pos*16+i*16+12);
			script[i].param7 = Util.szByteToShort(buf,pos*16+i*16+14);
		}
		
		// 버퍼 해제
		buf=null;
		buf=(byte[])null;		
	}
	
	// 대화 데이터를 로딩한다.
	// dw : 한줄 폭
	void loadDialog(String Name, int id, int dw) 
	{
		String buf = null;
		int i=0;
		
		String tmpString = null;
		
		if(Name.compareTo("")==0) 
		{
			if( g_event.eventNo < 44 ) 
			{
				tmpString = _TEXT2.script1[id];					
			}
			else if( g_event.eventNo < 170 ) 
			{
				tmpString = _TEXT1.script2[id];	
			}
			else if( g_event.eventNo < 250 ) 
			{
				tmpString = _TEXT1.script3[id];	
			}
		} 
		else if(Name.compareTo("map")==0) 
		{
			if( g_menuevent.eventNo < 201 )
			{
				tmpString = _TEXT1.mapscript1[id];	
			} 				
			else if( g_event.eventNo < 401 ) 
			{
				tmpString = _TEXT1.mapscript2[id];	
			}
		}			
		else if(Name.compareTo("item")==0) 
		{
			tmpString = _TEXT2.itemscript1[id];	
		} 
		else if(Name.compareTo("talk")==0) 
		{
			tmpString = _TEXT1.talkscript1[id];				
		}
		
		if( tmpString != null )
		{
			buf = tmpString;		
		
			// 초기화
			Util.g_dialogMax = 0;
			Util.g_dialogCount = 0;
			// The dialog holds 16 line slots. Extra lines end in the catch, which keeps the lines
			// already stored.
			for( int next = 0; next < 16; next++) 
			{
				Util.g_dialog[next] = null;
			}
			int width;
			int strWidth;
			String rest;
			if(buf != null) 
			{
				try {
					width=dw;
					rest=buf;
					// The text is wrapped by width. If the remaining text fits, it becomes the
					// last line. Otherwise the first prefix that reaches the width is cut back by
					// one character, and wrapping resumes at that character. dw must be wider than
					// any single character, or the cut is empty and rest never shrinks.
					do {
						strWidth=Util.szGetStringWidth(rest);
						if(strWidth <= width) {
							Util.g_dialog[Util.g_dialogMax]=rest;
							Util.g_dialogMax++;
							break;
						}
						int restLen=rest.length();
						// 잘라서 넣기 시작
						for(i=1 ; i<=restLen ; ++i ) 
						{
							int count =Util.szGetStringWidth(rest.substring(0,i));
							if(count >= width) 
							{							
								Util.g_dialog[Util.g_dialogMax] = rest.substring(0, i-1);
								Util.g_dialogMax++;	
								
								rest = rest.substring(i-1, restLen);
								break;
							}
						}
					}while(true);
			
				} 
				catch(Exception e) 
				{
					e.printStackTrace();
				}		
			}
			// At instant speed or while rewinding, the view jumps to the last visible line (at
			// most index 2, so three lines show). The count is set to that line's full length so
			// the text appears at once.
			if(g_option.dial_speed ==1 || g_rewindCount > 0){
				if(Util.g_dialogMax < 4)
					Util.g_dialogLine=Util.g_dialogMax - 1;
				else
					Util.g_dialogLine=2;
				Util.g_dialogCount=Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
			}
		}
		
	}
	
	void loadDialogBuf(String par_buf, int dw) {		
        String buf;
        int i=0;
        buf = par_buf;

        // 초기화
        Util.g_dialogMax = 0;
        Util.g_dialogCount = 0;
        for( int next = 0; next < 16; next++) 
        {
                Util.g_dialog[next] = null;
        }


        int width;
        int strWidth;
        String rest;
        if(buf != null) 
        {
                try {
                        width=dw;
                        rest=buf;
                        do {
                                strWidth=Util.szGetStringWidth(rest);
                                if(strWidth <= width) {
                                        Util.g_dialog[Util.g_dialogMax]=rest;
                                        Util.g_dialogMax++;
                                        break;
                                }
                                int restLen=rest.length();
                                // 잘라서 넣기 시작
                                for(i=1 ; i<=restLen ; ++i ) 
                                {
                                        int count =Util.szGetStringWidth(rest.substring(0,i));
                                        if(count >= width) 
                                        {                                                   
                                                Util.g_dialog[Util.g_dialogMax] = rest.substring(0, i-1);
                                                Util.g_dialogMax++;     

                                                rest = rest.substring(i-1, restLen);
                                                break;

                                        }
                                }
                        }while(true);

                } 
                catch(Exception e) 
                {
                        e.printStackTrace();
                }		

                if(g_option.dial_speed ==1 || g_rewindCount > 0){
                        if(Util.g_dialogMax < 4)
                                Util.g_dialogLine=Util.g_dialogMax - 1;
                        else
                                Util.g_dialogLine=2;
                        Util.g_dialogCount=Util.GetStrLen(Util.g_dialog[Util.g_dialogLine]);
                }
        }

	}
}
