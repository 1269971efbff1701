/*
 * Holds the game's shared static helpers: asset and image loading, integer trigonometry from
 * degree tables scaled by 1000, little-endian byte packing, a clock-mixed random generator, text
 * width measurement and drawing wrappers. Most drawing helpers write through the static g_g, so it
 * has to be assigned before they run, and szStrWidth and szLoadImage read the canvas stored in
 * pMC. Colours move around as RGB565 ints that SetColor widens back to 8-bit channels, while alpha
 * arguments use a 0..32 scale that is multiplied by 8. The blit helpers funnel into szBitBltEx and
 * DrawRegion, which pick a transform code and clip the source rectangle. Angles are degrees with 0
 * to the right and 90 upward, and upward means a smaller screen y.
 */
package com.lanbevio.Game;

import android.util.Log;

import com.lanbevio.Canvas.Graphics;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MGraphics;

import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

public class Util
{
    /**
     * Canvas read by szStrWidth (its g_Font) and by szLoadImage (its image arrays and load flags);
     * it stays null until the Util method below stores one.
     */
    public static MainCanvas        pMC;
    
    public static int               g_hw              = 0;
    public static int               g_hh              = 0;
    /**
     * g_dw and g_dh give the full-screen size that szDrawTransWhite covers.
     */
    public static int               g_dw              = 0;
    public static int               g_dh              = 0;
    public static int               g_tw              = 0;

    /**
     * Target of the plain screen copy in szDrawTimeStop.
     */
    public static MGraphics         g_TimStpGrp;
    public static boolean           g_bTimeStop       = false;

    /**
     * Source image that szDrawTimeStop copies or blends.
     */
    public static Image             g_ScreenImg;
    /**
     * Graphics context behind nearly every draw, colour and text helper here; those calls throw
     * while it is null.
     */
    public static MGraphics         g_g;

    //対話用
    public static int     			g_dialogMax;
    /**
     * drawStringC reveals text one character per call: g_dialogCount is how many characters of the
     * current line are shown, g_dialogLine is that line's index and g_dialogMax is the number of
     * lines.
     */
    public static int     			g_dialogLine;
    public static int     			g_dialogCount;
    public static String[]          g_dialog          = new String[16];
    public static int               g_NowScript       = 0;
    public static int               g_nMenuLine;
    public static Image             g_TimeStopImg;
    
    /**
     * An instance method, not a constructor, so it runs only when called on a Util object; it
     * publishes mc through the static pMC for the static helpers.
     */
    public void Util(MainCanvas mc)
    {
        pMC = mc;
    }
    
    // RGB形式をRGB565形式に変換
    public static int RGB565(int r, int g, int b)
    {
        // Keeps the top 5 bits of red and blue and the top 6 of green; (255, 255, 255) packs to
        // 31<<11 | 63<<5 | 31 = 0xFFFF.
        return (((r >> 3) << 11) | ((g >> 2) << 5) | ((b >> 3)));
    }
    /**
     * Returns the bytes of the asset res/<name>, or null if opening or reading throws; the
     * exception is only logged.
     */
    public static final byte[] GetResource(String strFileName)
    {
        InputStream is = null;
        byte[] byResult = null;

        try
        {
            is = MGraphics.m_activity.getAssets().open("res/"+ strFileName);
            if(is == null)
            {
                Log.d("loadBinary", "strFileName = " + strFileName);
            }
            else
            {
                // available() is taken as the whole file length, and the array is filled by a
                // single read call.
                int len = is.available();
                byResult = new byte[len];
                is.read(byResult, 0, len);
                is.close();
            }
        }
        catch(Exception e)
        {
            Log.d(" e", " e = " + e);
            byResult = null;
        }

        return byResult;
    }
    
    
    
    /**
     * Entry i masks bit 7 - i, so index 0 selects the high bit 0x80.
     */
    public static short[] MASK_BIT  =//8Bit Shift
    {
         0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01
    };
    
    /**
     * Two font data blocks, filled by szLoadFont and cleared by szReleaseFont.
     */
    public static byte[] gFontId[] = new byte[2][];
    public static int gFont = 0;
    public static int gFontColor = 0;
    public static int gFontWidth = 0;
    public static int gFontHeight = 0;
    public static int gEngPos = 0;
    public static int gEngWPos = 0;
    public static int gBytePerHan = 0;
    
    // 半角文字幅（フォントごとに96文字分）
    public static byte ENG_W[] =
    {
        4, 5, 3, 7, 6, 8, 7, 3, 4, 4, 5, 5, 3, 5, 3, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 3, 3, 7,
        6, 7, 6, 8, 8, 7, 8, 8, 7, 7, 8, 8, 3, 5, 7, 6, 8, 8, 8, 8, 8, 8, 8, 7, 8, 8, 8, 8, 8, 8, 4, 8, 4, 5, 6, 3,
        7, 7, 7, 7, 7, 4, 7, 7, 3, 3, 6, 3, 8, 7, 7, 7, 7, 4, 7, 4, 7, 7, 8, 6, 7, 6, 4, 3, 4, 8, 6, 4, 4, 4, 6, 6,
        8, 8, 4, 5, 5, 6, 6, 4, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 8, 6, 8, 6, 8, 8, 8, 8, 8, 8, 7, 8, 8,
        3, 6, 8, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 6, 8, 6, 6, 6, 4, 7, 7, 7, 7, 7, 3, 7, 7, 3, 3, 6, 3,
        8, 7, 7, 7, 7, 5, 7, 3, 7, 6, 8, 7, 7, 7, 6, 6, 6, 8, 6
    };
    
	/**
	 * RGB565 colours picked by index in szSetFontColorIndex; entries above 0x7fff are negative
	 * shorts, and the masks in SetColor drop their sign extension.
	 */
	public static short[] FONT_COLOR = { 0x0000, (short)0xf800, (short)0x07e0, (short)0x001f, (short)0xfec7, 
										(short)0xfbe0, 0x07ff, (short)0xffff, (short)0x8410 };
        
    

    /**************************************************************/
	/*
	 * static変数
	 */
	/**************************************************************/
	public static int[]  SIN =
	{
		0,  17,  35,  52,  70,  87, 105, 122, 139, 156,
		174, 191, 208, 225, 242, 259, 276, 292, 309, 326,
		342, 358, 375, 391, 407, 423, 438, 454, 469, 485,
		500, 515, 530, 545, 559, 574, 588, 602, 616, 629,
		643, 656, 669, 682, 695, 707, 719, 731, 743, 755,
		766, 777, 788, 799, 809, 819, 829, 839, 848, 857,
		866, 875, 883, 891, 899, 906, 914, 921, 927, 934,
		940, 946, 951, 956, 961, 966, 970, 974, 978, 982,
		985, 988, 990, 993, 995, 996, 998, 999, 999, 1000,
		1000
	};

    
	/**
	 * TAN[i] is the tangent of i degrees times 1000 for i = 0..89, so TAN[45] = 1000; SIN above
	 * holds the sine of 0..90 degrees times 1000 in the same way, with SIN[30] = 500.
	 */
	public static int[]  TAN =//1000倍
	{
		     0,    17,    35,    52,    70,    87,   105,   123,   141,   158,
		   176,   194,   213,   231,   249,   268,   287,   306,   325,   344,
		   364,   384,   404,   424,   445,   466,   488,   510,   532,   554,
		   577,   601,   625,   649,   675,   700,   727,   754,   781,   810,
		   839,   869,   900,   933,   966,  1000,  1036,  1072,  1111,  1150, 
		  1192,  1235,  1280,  1327,  1376,  1428,  1483,  1540,  1600,  1664,
		  1732,  1804,  1881,  1963, 2050, 2145, 2246, 2356, 2475, 2605, 
		  2747,  2904, 3078, 3271, 3487,  3732,  4011,  4331,  4705,  5145,
		  5671,  6314,  7115,  8144,  9514, 11430, 14301, 19081, 28636, 57289,
	};
    //角度の定義
    //0=右方向 90=上方向 180=左方向 270=下方向
	/*	szAtans
	 *	@param	int val       傾き（1000倍）
	 *	@return	角度（0~90）
	 */
    public static int  szAtans(int val)
    {
        // Linear search for the bracket TAN[i] <= val < TAN[i+1], which gives the whole degree at
        // or below the slope; val = 1000 stops at i = 45. A slope of TAN[89] or more, or a
        // negative one, finds no bracket and falls through to 90.
        for(int i=0;i < 89;i++)
        {
            if(val >= TAN[i] && val < TAN[i+1] )
            {
                return i;
            }
        }
        return 90;
    }
    
    
    /*	FindAdgle
	 *	@param	int x0       起点X
	 *           	int y0       起点Y
	 *           	int x1       終点X
	 *           	int y1       終点Y
	 *	@return	ret 角度
	 */
	public static int szFindAngle(int ax, int ay, int bx, int by)
	{
       
		int val;
	    // Screen y grows downward, so dy < 0 means the end point lies above the start and the
	    // angle falls in 0..180.
	    int dx = bx - ax;
	    int dy = by - ay;
	    
	    short ret = 0;

	    // From (0,0) to (10,-10), val = (-10 * -1000) / 10 = 1000 and szAtans gives 45; a shallow
	    // downward slope such as dx = 100, dy = 1 gives val 10, szAtans 0 and a result of 360
	    // rather than 0.
	    if(dx > 0)
	    {
			if(dy < 0)
            {
			    val = (dy * -1000) / dx;
			    ret = (short)szAtans(val);
			}
		    else if(dy > 0)
            {
			    val  = (dy * 1000) / dx;
			    ret = (short)(360-szAtans(val));
			}
		    else if(dy == 0)
            {
                ret = 0;
			}
		}
	    else if(dx == 0)
		{
	        // Vertical case; identical points (dx = dy = 0) also land here and return 270.
	        if( dy >= 0)
	            ret = 270;
            else
                ret = 90;
		}
	    else
	    {
		    // For dx < 0 both branches pair signs so the slope is positive: dy = -10, dx = -10
		    // gives val 1000 and 180 - 45 = 135, while dy = 10 gives 180 + 45 = 225.
		    if(dy < 0)
            {
			    val = (dy * 1000) / dx;
			    ret = (short)(180-szAtans(val));
		    }
			else if(dy > 0)
            {
			    val = (dy * -1000) / dx;
			    ret = (short)(180+szAtans(val));
			}
		    else if(dy == 0)
            {
			    ret = 180;
			}
	    }
	    return ret;
    }

    
    
	/*	FindDir
	 *	@param	int ang       角度
	 *	@return	int 方向（0~7)
	 */
    public static int  szFindDir(int ang)
    {
        //0=右 1=右上 2=上 3=左上 4=左 5=左下 6=下 7=右下
		ang = ( ang+383)%360;
        // The 383 added above is 360 + 23, which shifts the 45-degree sectors so direction 0 spans
        // 337..21 and direction 2 spans 67..111; ang 90 gives 473 % 360 = 113, then 113 / 45 = 2.
        ang = ang/45;
		return ang;
    }

	/*	FindDir90
	 *	@param	int ang       角度
	 *	@return	int 方向（0,2,4,6)
	 */
    
    
    public static int  szFindDir90(int ang)
    {
        //0=右 2=上 4=左 6=下
        ang += 405;
		// 405 is 360 + 45, so the quarter centred on each axis maps to 0..3 and is doubled into
		// the even codes of szFindDir: ang 315..44 gives 0, 45..134 gives 2, and ang 90 gives 495
		// % 360 = 135, 135 / 90 = 1, times 2 = 2.
		ang %= 360;
        ang /= 90;
        ang *= 2;
		return ang;
    }
    
    
    /*	ReverseA
	 *	@param	int ang 角度
	 *	@return	返された角度
	 */
    public static int  szReverseA(int ang)
    {
        // Gives the opposite direction, so 30 becomes 210 and 270 becomes 90; inputs from -180
        // upward land in 0..359.
        ang = (ang+180)%360;
        return ang;
    }
    
	/*	RadiusX
	 *	@param	ang   角度
	 *	         	rad   半径
	 *	@return	X成分
	 */
    public static int szRadiusX(int ang, int rad)
    {
        int     ret = 0;

        // Adding 360 before % 360 folds angles from -360 upward into 0..359.
        ang +=360;
        ang %=360;

        if(ang <= 90){
           // The cosine is read as SIN[90 - a] for the angle reflected into the first quadrant,
           // and + 500 rounds the divide by 1000: ang 60, rad 10 gives (500 * 10 + 500) / 1000 =
           // 5, and ang 120 gives -5.
           ret = (SIN[90-ang]* rad + 500) /1000;
        }else if(ang <= 180){
           ret =-(SIN[90-(180-ang)]* rad + 500) /1000;
        }else if(ang <= 270){
           ret =-(SIN[90-(ang-180)]*rad + 500) /1000;
        }else{
           ret = (SIN[90-(360-ang)]*rad + 500) /1000;
        }
        
        return ret;
    }
    
    /*	RadiusY
	 *	@param	ang   角度
	 *	         	rad   半径
	 *	@return	Y成分
	 */
    public static int szRadiusY(int ang, int  rad)
    {
        int     ret = 0;

        ang +=360;
        ang %=360;

        if(ang <= 90){
           // Negative for 0..180 because screen y grows downward: ang 30, rad 10 gives -(500 * 10
           // + 500) / 1000 = -5, and ang 210 gives +5.
           ret =-(SIN[ang] * rad + 500) /1000;
        }else if(ang <= 180){
           ret =-(SIN[180-ang] * rad + 500) /1000;
        }else if(ang <= 270){
           ret = (SIN[ang-180] * rad + 500) /1000;
        }else{
           ret = (SIN[360-ang] * rad + 500) /1000;
        }

        return ret;
    }

    
    
    
    /*	szRatio
	 *	@param	確率（百分率）
	 *	@return	true:成功 false:無効
	 */    
    public static boolean szRatio(int ratio){
    	// szRandMax(100) yields 0..99, so ratio 30 succeeds when the draw is 0..29, about 30 times
    	// in 100.
    	return szRandMax(100) < ratio;
    }
    
    //配列を指定値で埋める
    public static void Memset(int[] dest, int val, int size)
    {
    	// Each Memset overload fills indices 0..size-1; a size beyond dest.length throws
    	// ArrayIndexOutOfBoundsException after the earlier slots are written.
    	for(int i = 0;i < size;i++)
	    {
    		dest[i]=val;
        }
    }

    public static void Memset(short[] dest, int val, int size)
    {
    	for(int i = 0;i < size;i++)
	    {
    		dest[i]=(short)val;
        }
    }

    public static void Memset(byte[] dest, int val, int size)
    {
	    for(int i = 0;i < size;i++)
	    {
	    	dest[i]=(byte)val;
        }
    }
    
    public static void Memset(boolean[] dest, int val, int size)
    {
	    for(int i = 0;i < size;i++)
	    {
	    	// Any nonzero val stores true.
	    	dest[i]=(val != 0);
        }
    }

    public static void Memset(String[] dest, String val, int size)
    {
	    for(int i = 0;i < size;i++)
	    {
	    	dest[i]=val;
        }
    }
    
    /////////////////////////////////////////////////////////////////////
    /* 
     * 
     * 変換系関数
     * 
     */
    /////////////////////////////////////////////////////////////////////
    
    
    public static int szByteToInt(byte[] inPut,int point){  
        // Little-endian: the byte at point is least significant, so bytes 01 02 03 04 read as
        // 0x04030201; four bytes from point on must exist.
        return (inPut[3+point] &0xff) << 24 |   
                (inPut[2+point] & 0xff) << 16 |   
                (inPut[1+point] &0xff) << 8 |   
                (inPut[0+point] & 0xff) <<0;  
    }
    
    public static short szByteToShort(byte[] inPut,int point)
    {  
        // Same little-endian order over two bytes; the short cast makes FF FF read as -1, while
        // szByteToUShort returns 65535 for it.
        return  (short)(((inPut[1+point] &0xff) << 8 |   
                (inPut[0+point] & 0xff) <<0));
    }  
    
    public static int szByteToUShort(byte[] inPut,int point)
    {  
        return  ((inPut[1+point] &0xff) << 8 |   
                (inPut[0+point] & 0xff) <<0);
    } 
    
    
    public static void szShortToBytes(byte[] output, int point, short value)
    {  
    	// Reverse of szByteToShort: the low byte goes at point.
    	output[point + 1]    = (byte)((value & 0xFF00) >> 8);
    	output[point + 0]    = (byte)((value & 0x00FF) >> 0);
    }
    
    public static void szIntToBytes(byte[] output, int point, int value)
    {  
    	// Little-endian mirror of szByteToInt; the arithmetic >> 24 spreads the sign bit, but the
    	// byte cast keeps only the low 8 bits, so the stored byte is unaffected.
    	output[point + 3]    = (byte)((value & 0xFF000000) >> 24);
    	output[point + 2]    = (byte)((value & 0x00FF0000) >> 16);
    	output[point + 1]    = (byte)((value & 0x0000FF00) >> 8);
    	output[point + 0]    = (byte)((value & 0x000000FF) >> 0);
    }    
    
    public static void szIntToBytes2(byte[] output, int point, int value)
    {  
    	// Big-endian, the reverse of szIntToBytes: 0x04030201 is stored as 04 03 02 01.
    	output[point + 0]    = (byte)((value & 0xFF000000) >> 24);
    	output[point + 1]    = (byte)((value & 0x00FF0000) >> 16);
    	output[point + 2]    = (byte)((value & 0x0000FF00) >> 8);
    	output[point + 3]    = (byte)((value & 0x000000FF) >> 0);
    }
    
    
    public static int szAbs(int x){
			
    	if(x < 0){
    		x *= -1;
    	}
    	
    	return x;
    }
    
    
    //####################################################//
    //	関数名	szDostance
    //	
    //	処理	X,Y座標から距離の取得
    //	
    //	引数	座標１X
    //			座標１Y
    //			座標２X
    //			座標２Y
    //	戻値	距離を返す
    //####################################################//    
	public static int szDistance(int x1,int y1, int x2, int y2)
	{
		int len;
		int row;
		int row_len;
		int min_len;
		
		len 		= 0;
		row_len		= 0;
		
		// Approximates straight-line distance without a square root as the sum of both axis gaps
		// minus about five eighths of the smaller one: dx = 30, dy = 40 gives 15 + 7 - 3 = 19
		// taken from 70, so 51 against a true 50.
		len = szAbs(x2 - x1);
		row = szAbs(y2 - y1);
		
		min_len = len;
		
		if(len > row){
			min_len = row;
		}
		
		row_len = ( min_len/2 + min_len/4);
		row_len -=(min_len/8);
		
		len += row;
		len -= row_len;
		
		return len;
	}

    
    
    //####################################################//
    //	　関数名：乱数の取得
    //	引数	ランダム値の範囲
    //	戻値	ランダム値
    //####################################################//
	
	//ランダム用のシード値
	public static int g_rand    = 0x12345678;
	
    public static int szRandMax(int a)
    {
        int ret     = 0;                            // 返り値用

    	//ランダム用のシード生成（発生時間）
        g_rand          = (g_rand *  63641) + (int)System.currentTimeMillis(); 
        // The multiply-and-add mixes in the clock and wraps on int overflow, so results cannot be
        // replayed from the seed alone; the sign flip is there so the remainder below lands in
        // 0..a-1. An a of 0 throws ArithmeticException.
        if(g_rand < 0)
            g_rand*=-1;
        
        ret             = g_rand%a;                 // 引数が取れる最大値 0~9までの場合最大値+1の値が来る
        return ret;
    }
    
    
    
    //####################################################//
    //	aとbの間の数値を返す
    //####################################################//    
    public static int szRandRange(int a, int b){
    	
    	// When b <= a the result is a; otherwise both ends are inclusive, so (3, 5) calls
    	// szRandMax(3) and yields 3, 4 or 5.
    	if(a >= b){
    		return a;
    	}
    	
    	return a + szRandMax(b - a + 1 );
    	
    }

    
	/**************************************************************/
	/*
	 * ゲーム系
	 */
	/**************************************************************/   

    /*	szStrWidth
	 *	@param	String str 文字から文字幅取得
	 *	@return	文字列をピクセル数に変換
	 */

    public static int szStrWidth(String str )
    {
		// Measures with the canvas font, so pMC has to be set; szGetStringWidth instead multiplies
		// the character count.
		return pMC.g_Font.stringWidth(str);
    }

    
    //矩形内部にあるかの関数
    public static boolean szPtInRect(int x, int y, int x0, int y0, int x1, int y1){
		
		// Half-open test: x0 and y0 are inside but x1 and y1 are not, so (10, 10) misses the rect
		// 0,0..10,10.
		if(x >= x0 && x < x1 && y >= y0 && y < y1){
			return true;
		}else{
			return false;			
		}
	}
    
    //読み込み・生成・取得・開放
	/*	szLoadRes
	 *	@param	resName リソース名(***.bin)
	 *	@param	Image[] img イメージデータ読み込み
	 */
    
    public static void szLoadRes(String resName, Image[] img){    	
    	
    	// Drops the last four characters, an extension such as .bin, so "title.bin" loads
    	// res/img_240/title/0.png, 1.png and so on up to img.length - 1; a name under four
    	// characters throws StringIndexOutOfBoundsException.
    	resName = resName.substring(0,resName.length()-4);
    	resName = "res/img_240/" + resName;

    	for(int i = 0;i < img.length;i++){
    		// A file that fails to load leaves null in its slot, since szCreateImage returns null
    		// on failure.
    		img[i] = szCreateImage(resName +"/"+ i +".png");
		}	    	
    }
    
    public static Image szLoadResIMG(String resName, int id){
    	
    	// Same path rule as szLoadRes, for a single image id.
    	resName = resName.substring(0,resName.length()-4);
    	resName = "res/img_240/" + resName;
    	return szCreateImage(resName +"/"+ id  +".png");
    }
    
    //---------------//
	//画像ロード系
	//---------------//	
	public static void szLoadImage(String resName)
	{
		String	strFileBase	= null;
		Image[]	img		= null;

		// The loop below needs one of these two names, because only they choose a target array and
		// folder; otherwise img stays null.
		if( resName.compareTo( "character.res" ) == 0 )
		{
			strFileBase = "res/img_240/character/";
			img = pMC.g_imgCharacter;
		}
		else if( resName.compareTo( "mapres" ) == 0 )
		{
			strFileBase = "res/img_240/mapres/";
			img = pMC.g_imgMap;
		}
		
		// リソースを読み込む
		for( int nLoop = 0;nLoop < img.length;nLoop++ )
		{
			// Loads only slots whose flag in pMC.g_bLoadImg is 1, so callers mark the images they
			// need before calling.
			if(pMC.g_bLoadImg[nLoop] == 1 )
				img[nLoop] = szCreateImage( strFileBase + nLoop +".png");
		}
		
		// Clears the first 100 flags afterward, so the next call loads nothing until slots are
		// marked again.
		Memset( pMC.g_bLoadImg,0,100 );
		
	}
    
    
    
	//フォント系
	public static void szLoadFont()
    {
        byte[]  loadBinary  = null;

        // Either file may come back null if GetResource fails; the pair is stored as font slots 0
        // and 1, and font 0 is selected.
        loadBinary = GetResource( "gulim8.fnt" );
        byte[]  loadBinary2 = null;

        loadBinary2 = GetResource( "gulim9.fnt" );
        gFontId[0] = loadBinary;
        gFontId[1] = loadBinary2;
        gFont = 0;
        gFontColor = 0;
        szSetFont(0);
    }    
	
	public static void szReleaseFont()
    {
        gFontId[0] = null;
        gFontId[1] = null;
    }	
	
	
	public static void szSetFontColor(int r, int g, int b)
    {
        // The draw colour keeps full precision, but gFontColor holds the RGB565 form, so
        // reapplying it through SetColor loses the low bits.
        g_g.setColor(r, g, b);
        gFontColor = RGB565(r, g, b);
    }

    public static void szSetFontColorIndex(int index)
    {
        // index must be 0..8 for the nine entries; the colour is applied to g_g at once through
        // SetColor.
        gFontColor = FONT_COLOR[index];
        SetColor(gFontColor);
    }
    
    public static void szSetFont(int font)
    {
        gFont = font;
        if(font == 0)
        {
            // Font 0 reads widths from the start of ENG_W; any other value sets gEngWPos to 0x60,
            // the second block of ENG_W.
            gEngPos  = 0xC9F4;
            gEngWPos = 0;
            gFontHeight = 0x1A;
            gFontWidth = 0x1A;
            gBytePerHan = 0x16;
        }
        else
        {
            gEngPos  = 0xDC50;
            gEngWPos = 0x60;
            gFontHeight = 0x1A;
            gFontWidth = 0x1A;
            gBytePerHan = 0x18;
        }
    }    
	
	// 描画
	/*	GetStringWidth
	 *	@param	str  文字列
	 *	@return	文字幅（ピクセル）
	 */
    public static int szGetStringWidth(String par_str)
    {
        // Counts characters, not glyph widths: a 5-character string measures 5 *
        // MGraphics.Font_size pixels.
        return par_str.length() * MGraphics.Font_size;
    }
    public static int szGetStringWidth2(String par_str, int len){

        byte[]  str     = null;
        int     s_pos   = 0;
        int     w_pos   = 0;

        try
        {
        	// Encodes with the platform default charset, which the byte walk below depends on; len
        	// counts bytes, not characters.
        	str = par_str.getBytes();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        // A len of 0 or less, or one past the end, measures the whole string.
        if( len <= 0 || len > str.length)  len = str.length;
        
        while ( s_pos < len ) 
        {
            // A byte with the high bit set is taken as the first of a two-byte character that is
            // 11 pixels wide, and both bytes are skipped.
            if ( (GetUbyte(str[s_pos]) & 0x80) != 0 )//日本語文字
            {
                w_pos += 11;
                s_pos += 2;
            }
            else
            {
                if(GetUbyte(str[s_pos])==0x20)		//半角空白
                    w_pos += 4;
                else if(GetUbyte(str[s_pos])=='$')	//$$
                {
                    // A "$" always consumes two bytes; a "$$" pair adds 6 pixels and a lone final
                    // "$" adds nothing, so " $$" measures 4 + 6 = 10.
                    if(s_pos + 1 < len && GetUbyte(str[s_pos+1])=='$')
                        w_pos += 6;
                    s_pos +=2;
                    continue;
                }
                else if(str[s_pos]>0x20)
                {
                    // Printable single bytes index ENG_W from 0x20 within the current font's
                    // block; bytes below 0x20 add no width.
                    w_pos += ENG_W[gEngWPos+GetUbyte(str[s_pos])-0x20];
                }
                s_pos ++;
            }
        }
        return w_pos;
    }
    
    public static int GetStrLen(String par_str)
    {
        // Returns the char count, unlike the byte-based len of szGetStringWidth2.
        return par_str.length();
    }    
    
    
    
    //ピクセル調整指定可能な描画関数
    //####################################################//
    //	　関数名：文字列の表示(pixel調整なし)
    //####################################################//    
    public static void szDrawString(String par_str, int x, int y, int anchor)
    {
    	// Anchor codes 1, 2 and 4 become left, centre and right on the top edge; any other value
    	// passes to drawString unchanged as an MGraphics anchor.
    	if(anchor == 1){
    		anchor =MGraphics.LEFT | MGraphics.TOP; 
    	}else if(anchor == 2){
    		anchor =MGraphics.HCENTER | MGraphics.TOP;
    	}else if(anchor == 4){
    		anchor =MGraphics.RIGHT | MGraphics.TOP;
    	}
    	
        g_g.drawString( par_str, x, y, anchor);
    }

    
    //####################################################//
    //	　関数名：文字列の表示(上下にピクセル調整)
    //####################################################//     
    public static void szDrawString(String par_str, int x, int y, int anchor, int offset){
    	
        // offset 0 moves the text 22 pixels down; any other offset moves it 2 pixels up.
        if(offset == 0)	    y+=22;
        else                y-=2;

    	
    	if(anchor == 1){
    		anchor =MGraphics.LEFT | MGraphics.TOP; 
    	}else if(anchor == 2){
    		anchor =MGraphics.HCENTER | MGraphics.TOP;
    	}else if(anchor == 4){
    		anchor =MGraphics.RIGHT | MGraphics.TOP;
    	}

        g_g.drawString( par_str, x, y, anchor);
    }
    
    


	/*
		LoadResCheck.

		共通利用のリソースチェックのためのLoadRes
	*/
	public static void LoadResCheck( String resName, Image[] img, byte[] loadImage)
    {
        // Same path rule as szLoadRes, but loads only slots whose loadImage flag is 1.
        String fileName = resName.substring(0,resName.length()-4);
        fileName = "res/img_240/" + fileName;

        for( int loop = 0 ; loop < img.length ; loop++ )
        {
            if( loadImage[ loop ] == 1 )
            {
                img[loop] = szCreateImage( fileName +"/"+ loop +".png" );
            }
        }
        
        // Clears 108 flags, so loadImage needs at least 108 entries even when img is shorter.
        Memset( loadImage, 0, 108 );
        
        return;
    }

	public static void releaseImageAll( Image[] img )
    {
        final int size = img.length;
        // Only the references are dropped; each non-null slot is set to null.
        for( int loop = 0; loop < size; loop++ )
        {
            if( img[ loop ] != null )
                img[ loop ] = null;
        }
    }
	
	/**
	 * Single-element arrays act as out parameters; the hour is on the 24-hour clock in the default
	 * time zone.
	 */
	public static void GetToDay(int[] H, int[] M, int[] S)
    {
        TimeZone tz=TimeZone.getDefault();
        Calendar ca=Calendar.getInstance(tz);

        //<!-- 時間 -->
        H[0] = ca.get(Calendar.HOUR_OF_DAY);
        //<!-- 分 -->
        M[0] = ca.get(Calendar.MINUTE);
        //<!-- 秒 -->
        S[0] = ca.get(Calendar.SECOND);
        return;
    }	

	public static void DrawLine(int x0, int y0, int l_width, int l_height, int r, int g, int b){	

        g_g.setColor(r, g, b);
        // The second point is the start plus the given offsets, so l_width and l_height may be
        // negative.
        g_g.drawLine(x0, y0, x0 + l_width, y0 + l_height, 1);
    
    }
	
	public static void FillPolygon(int[] xpoints, int[] ypoints, int npoints, int r, int g, int b)
    {
        g_g.setColor(r, g, b);

        // Fans triangles out from vertex 0: a quad 0,1,2,3 is drawn as (0,1,2) and (0,2,3).
        for (int i = 1; i < npoints - 1; i++) 
        {
            // Stops at the first vertex i from 1 to npoints - 2 outside x -70..300 or y -20..400;
            // triangles already drawn stay, and vertex 0 and the last vertex are not tested.
            if(xpoints[i]<-70 || xpoints[i]>300 || ypoints[i]<-20 || ypoints[i]>(320+80)) return;
            g_g.fillTriangle(xpoints[0], ypoints[0],
                             xpoints[i], ypoints[i],
                             xpoints[i+1], ypoints[i+1]);
        }
    }
	
	public static void DrawRegion(Image src, int x_src, int y_src,
            int width, int height,  
            int transform, int x_dest, int y_dest,
            int anchor)
	{
	// A negative source origin moves to 0 and the size shrinks by the same amount: x_src -5 with
	// width 20 becomes 0 and 15.
	if( x_src < 0 )
	{
	width += x_src;
	x_src = 0;
	}
	if( y_src < 0 )
	{
	height += y_src;
	y_src = 0;
	}
	// Nothing is drawn once clipping leaves no width or height.
	if( width > 0 && height > 0 )
	{
	// Trims the size at the image edge: x_src 90 with width 20 on a 100-wide image gives cw 10.
	int cw = x_src + width > src.getWidth() ? width - ( x_src + width - src.getWidth() ) : width;
	int ch = y_src + height > src.getHeight() ? height - ( y_src + height - src.getHeight() ) : height;
	g_g.drawRegion(src, x_src, y_src,
	cw, ch,
	transform, x_dest, y_dest,
	anchor);
	}
	}
	

	public static short     GetUbyte( byte val )
    {
        short   wk_val;

        // Widens a signed byte for unsigned comparisons: (byte)0xE3 is -29 and becomes 227.
        wk_val  = (short)val;
        if ( wk_val <= 0 )	wk_val += 256;

        return  (wk_val);
    }
	
	/**
	 * Draws the first g_dialogCount characters of par_str as a typewriter line and advances the
	 * count; g_dialogCount must not exceed par_str.length(), or substring throws.
	 */
	public static void drawStringC(String par_str, int x, int y, int anchor)
    {
        int len     	= 0;
        int w_width     = 0;        // 文字列幅
        
        // Same 22-pixel downward shift as szDrawString with offset 0.
        y+=22;
        
        // 文字列長を取得する
        len     = par_str.length();
        if( len > 0 )
        {
            // 左上位置の決定
            if( anchor != 1 )
            {
                // 文字幅取得
                w_width = Util.szGetStringWidth( par_str );

                // Width comes from szGetStringWidth, so anchor 2 centres and any anchor but 1 or 2
                // right-aligns by character count times font size, using the full line even while
                // only part of it is shown.
                if( anchor == 2 )
                    x       -= w_width>>1;
                else
                    x       -= w_width;
            }

            g_g.drawString( par_str.substring(0, g_dialogCount), x, y, MGraphics.LEFT | MGraphics.TOP);

            // メッセージ更新
            if(MainCanvas.g_nPopup == 0 && MainCanvas.g_nMessage == 0 )
            {
            	g_dialogCount++;
                 
                if( g_dialogCount >= len )
                {
                    g_dialogCount = len;
                    if( g_dialogLine < g_dialogMax-1 &&
                        g_dialogLine != 2 &&
                        g_dialogLine != 5 )
                    {
                    	g_dialogCount = 0;
                    	g_dialogLine++;
                    }
                }
            }
        }
    }
	
	/**
	 * Package-private; szBitBltEx with type 9 reuses whatever szDrawTimeStop stored last and
	 * ignores its own alpha argument.
	 */
	static int		timeStopAlpha;
	public static void szDrawTimeStop(int toX, int toY, int fromX, int fromY, int width, int height, int stopFrame, int h1, int n6, int alpha){
		if (stopFrame == 120 || stopFrame == 100)
			g_TimStpGrp.drawImage(g_ScreenImg, toX, toY, 0);
		else {
			// The clamped alpha is kept in timeStopAlpha for szBitBltEx type 9. A stopFrame of 100
			// or 120 only copies the screen image into g_TimStpGrp.
			if (alpha > 0xff)
				alpha = 0xff;
			timeStopAlpha = alpha;
            // Blends the whole screen image onto g_g at the origin, with alpha on a 0..255 scale
            // rather than the 0..32 scale of szBitBltEx.
            g_g.drawImageCf(g_ScreenImg,0,0,0,alpha);			
		}
	}
	
	
	
	//---------------//
	//画像生成系
	//---------------//
	
	//画像作成＜パス＞
	public static Image szCreateImage(String resName){
		// Every szCreateImage variant prints the stack trace and returns null on failure, so
		// callers must allow for a null image.
		Image img = null;
		try{
			img = Image.createImage(resName);
        }
        catch( Exception e )
        {
        	e.printStackTrace();
        }
		
		return img;
	}
	
	//画像作成＜バッファー＞
	public static Image szCreateImage( byte[] inBuff, int inOffset, int inSize )
    {
        Image   ret_img = null;

        try
        {
            ret_img = Image.createImage( inBuff, inOffset, inSize);
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return  ret_img;
    }    
	
	//画像作成（新規のクリエイトイメージ）	
	public static Image szCreateImage( int width, int height )
    {
        Image   ret_img = null;

        try
        {
            ret_img = Image.createImage(width, height);
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return  ret_img;
    }
	
	public static Image szCreateImage( Image src, int x, int y, int width, int height )
    {
        Image   ret_img = null;

        try
        {
            ret_img = Image.createImage( src, x, y, width, height, 0);
        }
        catch( Exception e )
        {
            e.printStackTrace();            
        }

        return  ret_img;
    }
	
	
	public static int szGetImgWidth(Image img){
		return img.getWidth();
	}
	public static int szGetImgHeight(Image img){
		return img.getHeight();
	}
	
	public static void SetColor(int color)
    {
        // Widens RGB565 back to 8-bit channels by shifting left, leaving the low bits zero: 0xFFFF
        // becomes (248, 252, 248).
        int r=(color >> 11)       & 0x1f;
        r =r << 3;
        int g=(color >> 5 )       & 0x3f;
        g =g << 2;
        int b=(color      )       & 0x1f;
        b =b << 3;
        g_g.setColor(r, g, b);
    }
	
	//四角描画
	public static void szDrawRect(int x, int y, int width, int height,int r, int g, int b){
		
		// Goes through szSetFontColor, so drawing a rectangle also overwrites gFontColor.
		szSetFontColor(r,g,b);
		g_g.drawRect(x,y,width,height);
		
	}
	
	//四角塗りつぶし
	public static void szFillRect(int x, int y, int width, int height, int color){
		
		// color is RGB565 and is widened by SetColor.
		SetColor(color);
		g_g.fillRect( x, y, width, height );

	}
	
	//四角半透明処理

	public static void szFillRectAlpha(int x, int y, int width, int height, int p_color, int alpha){
        // Repacks RGB565 as 0xRRGGBB with zero low bits: 0xFFFF becomes 0xF8FCF8.
        int color = (p_color >> 11  & 0x1f) << 19 |
                    (p_color >> 5   & 0x3f) << 10 |
                    (p_color        & 0x1f) << 03 ;

        // level is on a 0..32 scale and is inverted before use, so a larger level is more
        // transparent. Example: 16 becomes 128, and the colour is drawn at alpha 127. Levels of 32
        // or more take the plain fill.
        alpha *= 8;	// alpha 256段階

        alpha =  255 - (alpha>= 256 ? 255 : alpha);
        if (alpha == 0)
        	szFillRect(x, y, width, height, p_color);
        else{
        	try{
	        	// The previous colour is read first and restored after the fill, so later draws
	        	// keep it.
	        	int c = g_g.getColor();
	        	// Putting alpha in the top byte makes an ARGB colour for this fill.
	        	g_g.setColor(alpha << 24 | color);
	        	g_g.fillRect( x, y, width, height );
	        	g_g.setColor(c);
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
        }
		
  }
	
	//黒の半透明
	public static void szDrawTransBlack(int x, int y, int width, int height, int level){
		// Black is 0, and level follows the 0..32 scale of szFillRectAlpha.
		szFillRectAlpha(x, y, width, height, 0, level);
	}
	
	//白の半透明（全画面）
	public static void szDrawTransWhite(int level){
		// Passes 32 - level, which flips the scale: level 16 stays 16 and draws at alpha 127,
		// while level 0 passes 32 and takes the plain opaque fill.
		szFillRectAlpha(0, 0, g_dw, g_dh, 0xFFFF, 32 - level);
	}
	
	
	
	//画像描画
	public static void DrawImageN( Image inImg, int inX, int inY )
    {
		szDrawImage(inImg, inX, inY);
    }
	
	public static void szDrawImage(Image img, int toX , int toY)
	{
		g_g.drawImage(img, toX, toY, MGraphics.LEFT | MGraphics.TOP);
	}	
	public static void szDrawImageAlpha(Image img, int toX , int toY, int alpha){
		
		// Draws the whole image with no flip or rotation; alpha uses the 0..32 scale of
		// szBitBltEx.
		szBitBltEx(toX, toY, img ,0, 0, img.getWidth(), img.getHeight(), 0, 0, alpha, 0);		
		
	}
	//切り取り描画
	public static void BitBltN( Image gc, int toX, int toY,
            int fromX, int fromY, int width, int height )
    {
			szBitBlt(toX, toY, gc, fromX, fromY, width, height);
    }	
	
	public static void szBitBlt(int toX, int toY,
            Image gc, int fromX, int fromY, int width, int height){
		
		// Transform 0 and a top-left anchor, with the source rectangle clipped by DrawRegion.
		DrawRegion(gc, fromX, fromY, width, height, 0, toX, toY, MGraphics.LEFT | MGraphics.TOP 	);
		
	}
	
	public static void szBitBltAlpha(int toX, int toY,
            Image gc, int fromX, int fromY, int width, int height,int alpha){
		
		szBitBltEx(toX, toY, gc, fromX, fromY, width, height, 0, 0, alpha, 0);
		
	}
	
public static void szDrawImageEx(int x, int y, Image gc, int flip , int rotate , int alpha , int type)
	{
		szBitBltEx(x, y, gc, 0, 0, gc.getWidth(), gc.getHeight(), flip, rotate, alpha , type);
	}
	
	public static void szBitBltEx(int toX, int toY,
            Image gc, int fromX, int fromY, int width, int height,
            int flip, int rotate, int alpha, int type)
	{
		
		int trans = 0;
		
		// Maps flip (1, 2, 3, or anything else for none) and rotate (0, 256, 512, 768) to a
		// drawRegion transform code 0..7, and any other rotate keeps the flip's base code; flip 0
		// with rotate 512 gives 3, and flip 3 with rotate 512 gives 0, the same as no flip or
		// rotation.
		if (flip == 1) {
			trans = 2;

			if (rotate == 256)
				trans = 7;
			else if (rotate == 512)
				trans = 1;
			else if (rotate == 768)
				trans = 4;
		}
		
		else if (flip == 2) {
			trans = 1;
			if (rotate == 256)
				trans = 4;
			else if (rotate == 512)
				trans = 2;
			else if (rotate == 768)
				trans = 7;
		}
		
		else if (flip == 3) {
			trans = 3;
			if (rotate == 256)
				trans = 6;
			else if (rotate == 512)
				
				trans = 0;
			else if (rotate == 768)
				
				trans = 5;
		} else {
			trans = 0;
			if (rotate == 256)
				trans = 5;
			else if (rotate == 512)
				trans = 3;
			else if (rotate == 768)
				trans = 6;
		}
		
		// Scales 0..32 up to 0..256 and caps it at 255: 16 becomes 128, and 32 or more becomes
		// 255.
		alpha *= 8;	// alpha 256段階
		
		if (alpha >= 256)
            alpha = 255;
		
        // Full alpha with type 0 takes the clipped opaque path through DrawRegion; the other paths
        // call g_g directly without that clipping.
        if (alpha == 255 && type == 0) {   	
        	DrawRegion(gc, fromX, fromY, width,height,   trans, toX, toY, MGraphics.LEFT | MGraphics.TOP);
        }
        else 
        {
        	if(type == 9) //タイムチャージ用処理
        	{
        		g_g.drawRegionCf(gc, fromX, fromY, width,height,   trans, toX, toY, MGraphics.LEFT | MGraphics.TOP,timeStopAlpha);
        	}
            else{
            	// A positive alpha is passed on for blending, while alpha 0 or less draws the
            	// region with no alpha argument rather than skipping it.
            	if(alpha > 0){
                	g_g.drawRegion(gc, fromX, fromY, width,height,   trans, toX, toY, MGraphics.LEFT | MGraphics.TOP, alpha);
            	}else{
            		g_g.drawRegion(gc, fromX, fromY, width,height,   trans, toX, toY, MGraphics.LEFT | MGraphics.TOP);
            	}
            }
        }       
	}
	
}
