package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame {
	int g_drawTick		; // 绘画次数

	//////////////////////////////////////////////////////////////////////////
	// 光标
	Cursor g_nPlayCursor	= new Cursor();
	Cursor g_nPlayCursor2	= new Cursor();

	// 相册
	AlbumInfo	g_AlbumInfo[];

	
	// 图片
	Image	g_imgItemMenu[];//物品菜单
	Image	g_imgUi[];
	Image	g_imgPlayMenu[];	
	
	Image	g_imgAlbum[];//相册
	
	CashInven g_CashInven;


	void drawAlbum()
	{
		//星期
		String wday[] = {"", "星期一", "星期二", "星期三", "星期四",		"星期五", "星期六", "星期日"};
		
		//地点
		String map[] = new String[35];
		// These indices are the values stored in AlbumInfo.map. Some names repeat because
		// different indices share the same place name.
		map[0] = "卧室";			map[1] = "书房";		map[2] = "客厅";	map[3] = "住宅区";
		map[4] = "住宅区";		map[5] = "繁华街";		map[6] = "繁华街";	map[7] = "樱花公园";
		map[8] = "樱花公园";		map[9] = "游戏大厅";	map[10] = "公交车站";
		map[11] = "公交车站";   map[12] = "正道大学";	map[13] = "摄影社";	map[14] = "工作室";
		map[15] = "胜华女高";	map[16] = "名胜高校";	map[17] = "教室";	map[18] = "教务室";
		map[19] = "走廊";		map[20] = "保健室";		map[21] = "名门学院";map[22] = "教室";
		map[23] = "图书馆";		map[24] = "图书馆";		map[25] = "阅览室";	map[26] = "海边";
		map[27] = "郊外";		map[28] = "盛意医院";	map[29] = "病房";	map[30] = "画廊";
		map[31] = "教会";		map[32] = "小区";		map[33] = "警察局";	map[34] = "咖啡厅";
	

		// 相册图片
		Util.szDrawImage( g_imgAlbum[0], 0, g_imgUi[0].getHeight() );
		
		Util.szDrawImageAlpha(g_imgItemMenu[1], 0, (Util.g_hh/2)-g_imgItemMenu[1].getHeight(), 0x11);
		Util.szBitBlt(19, 128, g_imgAlbum[1], 0, 0, 54, 63);
		Util.szBitBlt(167, 128, g_imgAlbum[1], 0, 0, 54, 63);
		
		Util.szDrawImage( g_imgItemMenu[2],
					Util.g_tw - g_imgItemMenu[2].getWidth(),
					g_imgUi[0].getHeight() + g_imgAlbum[2].getHeight()
						- g_imgItemMenu[2].getHeight() +7);
		
		Util.szDrawImage( g_imgAlbum[2], Util.g_tw - g_imgItemMenu[2].getWidth()+10,
				g_imgUi[0].getHeight() + 3 );
		//上边的框框
		Util.szDrawImage( g_imgAlbum[1], 93, 123 );
		
		//*********************页面选择按钮所在位置********************//
		
		if(g_nPlayCursor2.frame < 0)// 左箭头，按下时左移
		{		
			// When pressed, the left arrow is drawn 2 px further left.
			Util.szDrawImage( g_imgItemMenu[8],				
				Util.g_hw - g_imgItemMenu[7].getWidth()
					- (g_imgItemMenu[8].getWidth()+2)-2, 207);
			}
			else
			{		Util.szDrawImage( g_imgItemMenu[8],				
					Util.g_hw - g_imgItemMenu[7].getWidth()
						- (g_imgItemMenu[8].getWidth()+2), 207);
			}
			// 右箭头，按下时右移
			if (g_nPlayCursor2.frame > 0)
			{			Util.szDrawImageEx(
						Util.g_hw+(g_imgItemMenu[7].getWidth()+2)+2, 
						208,
						g_imgItemMenu[8],  1, 0, 0, 0);
			}
			else
			{Util.szDrawImageEx(Util.g_hw + g_imgItemMenu[7].getWidth()+2, 
							208,
							g_imgItemMenu[8], 1, 0, 0, 0);
			}
			// The press handler starts the nudge at -1 or 1. Each draw moves it one step away from
			// zero and resets it past ±2, so the pressed arrow stays offset for exactly two draws
			// (-1, -2, then 0).
			if (g_nPlayCursor2.frame<0)//轻推 
			{if(--g_nPlayCursor2.frame<-2)
				g_nPlayCursor2.frame = 0;
			}
			else if (g_nPlayCursor2.frame>0)//轻推
			{if(++g_nPlayCursor2.frame>2)
				g_nPlayCursor2.frame = 0;
			}
		
			
		
			Util.szSetFont( 1 );
		
			// An eventnum of -1 marks an empty slot, which is skipped. The three slots are the
			// left, centre and right photos.
			if( g_AlbumInfo[0].eventnum > -1 ) //第一张图
			{
				if( g_AlbumInfo[0].mapcolor == 0 ) 
				//mapcolor: 彩色还是黑白
					Util.szDrawImage( g_imgAlbum[g_AlbumInfo[0].map+3], 24, 133 );
				else if( g_AlbumInfo[0].mapcolor == 1 )
					Util.szDrawImageEx( 24,133, g_imgAlbum[g_AlbumInfo[0].map+3], 0, 0, 0, 9 );
			}
			
			if( g_AlbumInfo[1].eventnum > -1 )//第二张图
			{
				if( g_AlbumInfo[1].mapcolor == 0 )
					Util.szDrawImage(g_imgAlbum[g_AlbumInfo[1].map+3], 98, 128);
				else if( g_AlbumInfo[1].mapcolor == 1 )
					Util.szDrawImageEx(98, 128, g_imgAlbum[g_AlbumInfo[1].map+3], 0, 0, 0, 9);
			}
		
			if( g_AlbumInfo[2].eventnum > -1 )
			{
				if( g_AlbumInfo[2].mapcolor == 0 )
					Util.szDrawImage( g_imgAlbum[g_AlbumInfo[2].map+3], 172, 133 );
				else if( g_AlbumInfo[2].mapcolor == 1 )
					Util.szDrawImageEx( 172,133, g_imgAlbum[g_AlbumInfo[2].map+3], 0, 0, 0, 9 );
			}
			
			if( g_nPlayCursor2.page == 0 )
			{// 初始画面
				Util.szSetFontColor( 0, 0, 0 );
				Util.szDrawImage( g_imgItemMenu[6], 72, 204 );
			
				int n;
				if (g_CashInven.album ==1)
				{
					n = 20;
				}
				else
				{
					n = 10;
				}
				// The cursor is shown 1-based, for example cursor 0 of a 10-photo album reads "1 /
				// 10". Capacity is 20 when album is 1, otherwise 10.
				Util.szDrawString( ( g_nPlayCursor2.cursor + 1 ) + " / " + n, 121, 189, 2, 0 );
			
				Util.szSetFontColor( 255, 0, 255 );
				Util.szDrawString("请选择相片", 120, 283, 2, 0 );
				Util.szSetFontColor( 0, 0, 0 );
			}		
			else if ( g_nPlayCursor2.page == 1||g_nPlayCursor2.page == 2||g_nPlayCursor2.page == 4	)
			{
				//选定的背点
				Util.szDrawImageAlpha(g_imgItemMenu[1], 0, 119, 0x11);
				// This redraws the frame and the centre photo after the dim overlay at y=119, so
				// only the selected photo stays bright. Swapping the order would dim it too.
				Util.szDrawImage( g_imgAlbum[1], 93, 123 );
				//选定的图框
				
				if( g_AlbumInfo[ 1 ].mapcolor == 0 )
				{
					Util.szDrawImage( g_imgAlbum[g_AlbumInfo[1].map+3], 98, 128 );
				}
				else if( g_AlbumInfo[1].mapcolor == 1 )
				{					
					Util.szDrawImageEx( 98, 128, g_imgAlbum[g_AlbumInfo[1].map+3], 0,0, 0, 0x09 );				
				}
				
	      		Util.szSetFontColor( 0, 0, 0 );
	      		//调查or删除按钮所在位置
	      		 Util.szDrawImage( g_imgItemMenu[7], Util.g_hw - g_imgItemMenu[7].getWidth(),
	      				 202);
	      		 //粗体字按键，处於屏中央左边
	      		Util.szDrawString( "调查", Util.g_hw - g_imgItemMenu[7].getWidth()+g_imgItemMenu[7].getWidth()/2,
                        g_imgItemMenu[7].getHeight()/2+202-6, 2, 1 );
	      		Util.szDrawImage( g_imgItemMenu[7], Util.g_hw, 
	      				202);
	      		//粗体字按键，处於屏中央右边
	      		Util.szDrawString( "删除", Util.g_hw+g_imgItemMenu[7].getWidth()/2,
	      				g_imgItemMenu[7].getHeight()/2+202-6, 2, 1 );								

	      		Util.szSetFontColor( 0xff, 0, 0xff );
	      		if (g_nPlayCursor2.cursor2 == 0)
	      			Util.szBitBltEx(Util.g_hw, 202, 
	      					 g_imgItemMenu[1], 0, 0, 
	      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
	      					 0, 0, 0x11, 0);
	      			else if (g_nPlayCursor2.cursor2 == 1)
	      			Util.szBitBltEx(Util.g_hw - g_imgItemMenu[7].getWidth(), 202, 
	      					 g_imgItemMenu[1], 0, 0, 
	      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
	      					 0, 0, 0x11, 0);
						
				if(g_nPlayCursor2.page == 1)
				{
					// wday[0] is empty, so wday must be 1..7 (Monday..Sunday). map must stay
					// within 0..34, the same range the thumbnail index relies on.
					Util.szDrawString(g_AlbumInfo[1].year +"年"+
										g_AlbumInfo[1].month +"月"+
										g_AlbumInfo[1].day +"日"+
										wday[g_AlbumInfo[1].wday]  +  " " + map[g_AlbumInfo[1].map] , 
										120, 275, 2, 0 );
					Util.szDrawString(g_AlbumInfo[1].hour + " : " + g_AlbumInfo[1].minute + " : " + g_AlbumInfo[1].second, 
										120, 301, 2, 0 );
				}
				else
				{
					
					if( g_nPlayCursor2.cursor2 == 0 )//调查按钮
						Util.szBitBltEx( Util.g_hw-g_imgItemMenu[7].getWidth(), 202, 
		      					 g_imgItemMenu[1], 0, 0, 
		      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
		      					 0, 0, 0x11, 0);
					else if( g_nPlayCursor2.cursor2 == 1 )//删除按钮
						Util.szBitBltEx(Util.g_hw, 202, 
		      					 g_imgItemMenu[1], 0, 0, 
		      					 g_imgItemMenu[7].getWidth(), g_imgItemMenu[7].getHeight(),
		      					 0, 0, 0x11, 0);
					
					if(g_nPlayCursor2.page == 4)
					{
						Util.szDrawString( "没有保存的照片!", 120, 283, 2, 0 );
						// Ticks 0-1 and 4-5 draw the finger at the right edge, ticks 2-3 and 6-7
						// draw it 2 px further left, so it twitches every two draws.
						if( (g_drawTick % 4) < 2 )
						{
							Util.szDrawImage(g_imgUi[2], Util.g_tw - g_imgUi[2].getWidth(), Util.g_hh-g_imgUi[6].getHeight()-g_imgUi[7].getHeight() +
							(g_imgUi[6].getHeight()/2 - g_imgUi[2].getHeight()/2));//手指
							}
						else
							Util.szDrawImage(g_imgUi[2], Util.g_tw-g_imgUi[2].getWidth()-2, Util.g_hh -g_imgUi[6].getHeight()-g_imgUi[7].getHeight() +
							(g_imgUi[6].getHeight()/2-g_imgUi[2].getHeight()/2));		//手指
						

						// The tick only advances while page 4 is shown and wraps from 8 back to 0,
						// keeping it within 0..7.
						if( ++g_drawTick  > 7 )
							g_drawTick  = 0;
					}
				}
				Util.szSetFontColor( 0, 0, 0 );
			}
			
			// This restores font 0, because the font set above stays in effect for every later
			// draw.
			Util.szSetFont( 0 ); 
		
	}

	
	void drawMiniGame() 
	{	
		if( g_nPlayCursor.page == 0 ) 
		{			
			// There are four slots 36 px apart from y=58, so cursor must be 0..3. Each label sits
			// 10 px below its slot's top (68 = 58 + 10), and slot 3 is exit.
			for(int i = 0; i < 4; i++)
				Util.szDrawImage(g_imgPlayMenu[4], 35, 58 + 36 * i);
	
			Util.szDrawImage(g_imgPlayMenu[5], 35, 58 + 36 * g_nPlayCursor.cursor);

			Util.szSetFontColor( 0, 0, 0 );
			Util.szDrawString("娃娃机", Util.g_hw, 68, 2, 1);
			Util.szDrawString("西部枪手", Util.g_hw, 104, 2, 1);
			Util.szDrawString("趣味拼图", Util.g_hw, 140, 2, 1);
			Util.szDrawString("退出", Util.g_hw, 176, 2, 1);
			
			Util.szSetFontColor( 255, 0, 255 );
			Util.szDrawString("请选择迷你游戏。", 120, 282, 2, 0 );
		}
	}
}
