/*
 * Plays the game's sound assets through Android MediaPlayer, one sound at a time. Callers pass a
 * name such as "E16.mmf", and getSndIdx turns it into a row of filenames; that row's first column
 * names the asset actually loaded from res/sound, so the extension in the request never reaches
 * the asset lookup. szPlaySound loads a fresh player through _LoadBGM, which first stops and
 * releases the player recorded in g_PlaySound, so starting a sound ends the previous one. The
 * constructor must run before anything plays, because loading reads assets through the static
 * activity. Sound_init must run before a B track plays, because those tracks are recorded in pMC's
 * cash inventory.
 */
package com.lanbevio.Game;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lanbevio.Canvas.MGraphics;

public class _Sound 
{
	/**
	 * Indexed by getSndIdx: rows 0-23 hold B01-B24 and row 23+n holds En, so E16 is row 39 and the
	 * logo sits at row 68 in the E45 position. The blank rows keep later entries aligned to that
	 * numbering.
	 */
	public static final String [][] filenames = 
	{ 
		{ 	"B01.mid",	"audio/midi", "0" },
		{ 	"B02.mid",	"audio/midi", "0" },
		{ 	"B03.mid",	"audio/midi", "0" },
		{ 	"B04.mid",	"audio/midi", "0" },
		{ 	"B05.mid",	"audio/midi", "0" },
		{ 	"B06.mid",	"audio/midi", "0" },
		{ 	"B07.mid",	"audio/midi", "0" },
		{ 	"B08.mid",	"audio/midi", "0" },
		{ 	"B09.mid",	"audio/midi", "0" },
		{ 	"B10.mid",	"audio/midi", "0" },
		{ 	"B11.wav",	"audio/x-wav", "" },
		{ 	"B12.mid",	"audio/midi", "0" },
		{ 	"B13.mid",	"audio/midi", "0" },
		{ 	"B14.mid",	"audio/midi", "0" },
		{ 	"B15.mid",	"audio/midi", "0" },
		{ 	"B16.mid",	"audio/midi", "0" },
		{ 	"B17.mid",	"audio/midi", "0" },
		{ 	"B18.mid",	"audio/midi", "0" },
		{ 	"B19.mid",	"audio/midi", "0" },
		{ 	"B20.mid",	"audio/midi", "0" },
		{ 	"B21.mid",	"audio/midi", "0" },
		{ 	"B22.mid",	"audio/midi", "0" },
		{ 	"B23.mid",	"audio/midi", "0" },
		{ 	"B24.mid",	"audio/midi", "0" },
		
		{ 	"E01.mid",	"audio/midi", "0" },
		{ 	"E02.mid",	"audio/midi", "0" },
		{ 	"E03.mid",	"audio/midi", "0" },
		{ 	"E04.mid",	"audio/midi", "0" },
		{ 	"E05.wav",	"audio/x-wav", "" },
		{ 	"E06.mid",	"audio/midi", "0" },
		{ 	"E07.mid",	"audio/midi", "0" },
		{ 	"E08.wav",	"audio/x-wav", "" },
		{ 	"E09.wav",	"audio/x-wav", "" },
		{ 	"E10.wav",	"audio/x-wav", "" },
		{ 	"E11.mid",	"audio/midi", "0" },
		{ 	"",			"", "0" },
		{ 	"E13.mid",	"audio/midi", "0" },
		{ 	"E14.wav",	"audio/x-wav", "" },
		{ 	"E15.wav",	"audio/x-wav", "" },
		{ 	"E16.wav",	"audio/x-wav", "" },
		{ 	"E17.mid",	"audio/midi", "0" },
		{ 	"E18.wav",	"audio/x-wav", "" },
		{ 	"E19.wav",	"audio/x-wav", "" },
		{ 	"E20.wav",	"audio/x-wav", "" },
		{ 	"E21.wav",	"audio/x-wav", "" },
		{ 	"E22.wav",	"audio/x-wav", "" },
		{ 	"E23.wav",	"audio/x-wav", "" },
		{ 	"E24.wav",	"audio/x-wav", "" },
		{ 	"E25.mid",	"audio/midi", "0" },
		{ 	"E26.wav",	"audio/x-wav", "" },
		{ 	"E27.wav",	"audio/x-wav", "" },
		{ 	"E28.wav",	"audio/x-wav", "" },
		{ 	"E29.wav",	"audio/x-wav", "" },
		{ 	"E30.wav",	"audio/x-wav", "" },
		{ 	"E31.wav",	"audio/x-wav", "" },
		{ 	"E32.mid",	"audio/midi", "0" },
		{ 	"E33.wav",	"audio/x-wav", "" },
		{ 	"E34.wav",	"audio/x-wav", "" },
		{ 	"E35.wav",	"audio/x-wav", "" },
		{ 	"E36.wav",	"audio/x-wav", "" },
		{ 	"E37.wav",	"audio/x-wav", "" },
		{ 	"E38.mid",	"audio/midi", "0" },
		{ 	"E39.wav",	"audio/x-wav", "" },
		{ 	"E40.wav",	"audio/x-wav", "" },
		{ 	"E41.wav",	"audio/x-wav", "" },
		{ 	"E42.wav",	"audio/x-wav", "" },
		{ 	"E43.wav",	"audio/x-wav", "" },
		{ 	"E44.wav",	"audio/x-wav", "" },
		{ 	"logo.wav",	"audio/x-wav", "" },
		{ 	"E46.wav",	"audio/x-wav", "" },
		{ 	"E47.wav",	"audio/x-wav", "" },
		{ 	"",	"", "" },
		{	"E49.wav",	"audio/x-wav", "" },
		{	"E50.wav",	"audio/x-wav", "" },
	};
	
	/**
	 * One player slot per table row. szStopSound releases only the slot at g_PlaySound, and each
	 * load puts a new player in its slot.
	 */
	public static MediaPlayer[] mPlayer = new MediaPlayer[filenames.length];
	
	/**
	 * The activity is stored statically, so the last instance built supplies the assets for every
	 * load.
	 */
	public _Sound	(Activity activity) 
	{	
		m_activity = activity;
	}
	
	public static MainCanvas pMC;
	
	public static void Sound_init(MainCanvas pGE)
	{
		pMC = pGE;
	}
	static Activity m_activity;
	/**
	 * Returns true once the player for NowSound is created and prepared synchronously; 99 and 100
	 * are refused without touching the current sound. Any failure, such as a missing asset, is
	 * printed and reported as false, and by then the previous sound has already been stopped.
	 */
	static boolean _LoadBGM(int NowSound)
	{
		boolean rtn = true;
		if(NowSound != 100 && NowSound != 99)
		{
			try {
				szStopSound();
				AssetFileDescriptor aFD = m_activity.getAssets().openFd("res/sound/"+filenames[NowSound][0]);
				mPlayer[NowSound] = new MediaPlayer();
				mPlayer[NowSound].setDataSource(aFD.getFileDescriptor(), aFD.getStartOffset(), aFD.getLength());
				mPlayer[NowSound].prepare();
				aFD.close();
			} catch(Exception e) { 
				rtn = false;
				e.printStackTrace();
			}
		}
		else
			rtn = false;
		return rtn;
	}
	/**
	 * Percent-style level: szPlaySound divides it by 100 for MediaPlayer's 0-1 scale, so 60 plays
	 * at 0.6.
	 */
	public static int volume = 0;
	public static long IgnoreTime=0;
	public static int g_PlaySound = -1;// index of the sound currently playing
	public static boolean g_bLoop = false;
	public static byte g_Resume = 0;
	public static int g_sndOrder = 0;
	 public static void szPlaySound(String sndName , boolean bLoop,int bOrder)
	 {
    	try
    	{
    		
    		// At or below 0 nothing plays, and the current sound keeps running because stopping
    		// happens only inside _LoadBGM.
    		if(volume <= 0)
    			return;
    		int NowSound = getSndIdx(sndName);
    		if(NowSound < 0)
    			return;
    		// the first 24 entries are background music tracks
    		if(NowSound < 24)
			{
				// The B track is marked and persisted before loading, so it is recorded even if
				// loading then fails.
				pMC.g_CashInven.bgm[NowSound] = 1;
				pMC.saveCash();
			}
    		
    		boolean rtn = _LoadBGM(NowSound);
    		if(rtn )
    		{
    			g_bLoop = bLoop;
    			mPlayer[NowSound].setLooping(g_bLoop);
    			System.out.println("volume ==============" + volume);
    			mPlayer[NowSound].setVolume(volume / 100f, volume / 100f);
    			mPlayer[NowSound].start();
	        	// Set only after a successful start, so szStopSound targets the last sound that
	        	// actually started.
	        	g_PlaySound = NowSound;
    		}
    	}
    	catch(Exception p){p.printStackTrace();}
	 }

	public static void szStopSound()
	{
		try
    	{
			

			System.out.println("g_PlaySound 11111=================" + g_PlaySound);
    		// -1 means nothing is playing, and indexes from 99 upward are also ignored.
    		if(g_PlaySound < 0 || g_PlaySound >= 99)
    			return;
			System.out.println("g_PlaySound =================" + g_PlaySound);
   			if(mPlayer[g_PlaySound]!=null)
    		{
				mPlayer[g_PlaySound].stop();
				mPlayer[g_PlaySound].release();
				// Clearing the slot makes a second stop skip the released player.
				mPlayer[g_PlaySound] = null;
    		}
    		
    	}
		catch(Exception ex)	{ex.printStackTrace();}
	}
	
	
	public static void setVolume(int vol)
	{
		volume = vol;
	}
	
	/**
	 * Integer division by 20, so a level of 60 returns 3 and 99 returns 4.
	 */
	public int getVolume()
	{
		return (volume / 20);
	}
	
	
	public static void szVibrate(long vtime)
	{
		MGraphics.m_activity.SetVibrator(vtime);
	}
	/**
	 * Parses a letter, digits and a four-character extension: "B07.mmf" drops ".mmf" and gives 7 -
	 * 1 = 6, while "E16.mmf" gives 16 + 23 = 39. Any letter other than B is counted as E. A middle
	 * part that is not a number throws NumberFormatException, which szPlaySound catches, so
	 * nothing plays.
	 */
	public static int getSndIdx(String sndName)
	{
		int ret = -1;
		if(sndName.compareTo("logo.mmf") == 0)
		{
			// The logo name carries no number, so it is pinned to its table row directly.
			ret = 68;
		}else if(sndName.compareTo("") == 0)
			return -1;
		else
		{
			// "Bnn.xxx" maps to nn - 1, "Enn.xxx" to nn + 23
			String str_num = "";
			String str_type = "";
			int snd_num;
			str_num = sndName.substring(0, sndName.length() - 4);
			str_type = str_num.substring(0, 1);
			snd_num = Integer.parseInt(str_num.substring(1,str_num.length()));
			if(str_type.compareTo("B") == 0)
				ret = snd_num - 1;
			else
				ret = snd_num + 24 - 1;	
		}
		return ret;
	}
	
}
