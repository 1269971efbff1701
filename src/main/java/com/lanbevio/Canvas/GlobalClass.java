/*
 * Holds game settings and constants in static fields shared across the process. Volume, vibration,
 * pointer speed and skin index live in memory. They are copied to and from storage through the
 * Graphics object registered with SetGraphic, so SetGraphic must be called before LoadOptionData
 * or SaveOptionData.
 */
package com.lanbevio.Canvas;

public class GlobalClass 
{
	public final static boolean DEBUG  = false;	
	
	public static final int SCREENWIDTH = 400;
	public static final int SCREENHEIGHT = 240;
	
	public static final int SHOOTSOUNDTYPE_FAST = 0;   
	public static final int SHOOTSOUNDTYPE_SLOW = 1;
	
	public static final int m_TouchAdjust = 10;  
	
	public static int m_nCurrentSkinIdx = 0;	
	
	static final String KEY_VOLUME = "volume";
	static final String KEY_VIBRATION = "vibration";
	static final String KEY_POINTER_SPEED = "pointer_speed";
	static final String KEY_POINTER_ACCEL = "pointer_accel";
	static final String KEY_SEL_SKIN = "skin";

	static final int DEFAULT_VOLUME = 1;
	static final boolean DEFAULT_VIBRATION = true;
	static final int DEFAULT_POINTER_SPEED = 0;
	static final int DEFAULT_POINTER_ACCEL = 1;
	static final int DEFAULT_SEL_SKIN_IDX = 0;

	static Graphics m_g = null;
	
	/**
	 * In-memory values that LoadOptionData replaces with stored ones; the DEFAULT_ constants apply
	 * only when a key has never been saved.
	 */
	static int m_Volume = 1;
	static boolean m_Vibration = false;
	static int m_PointerSpeed = 0;
	
	public static int m_ShootSoundType = SHOOTSOUNDTYPE_FAST;
	
	public static boolean SHUTDOWN = false;
	static boolean MOTO=false;
	/**
	 * Scale factor, which MainActivity sets to 2 on creation.
	 */
	public static int cs = 2;
	public static int SaveId = 0;
	
	public static void SetGraphic(Graphics _g)
	{
		m_g = _g;
	}
	
	public static int GetVolume()
	{
		return m_Volume;
	}

	public static void SetVolume(int cVolume) 
	{		
		m_Volume = cVolume;
	}
	
	public static boolean GetVibration() 
	{		
		return m_Vibration;
	}

	public static void SetVibration(boolean bVibration) 
	{		
		m_Vibration = bVibration;
	}
	
	public static int GetPointerSpeed() 
	{		
		return m_PointerSpeed;
	}

	public static void SetPointerSpeed(int cPointerSpeed) 
	{		
		m_PointerSpeed = cPointerSpeed;
	}
	
	/**
	 * Reads four keys: volume, vibration, pointer speed and skin index.
	 */
	public static void LoadOptionData() 
	{
		m_Volume = m_g.LoadIntValue(KEY_VOLUME, DEFAULT_VOLUME);
		m_Vibration = m_g.LoadBooleanValue(KEY_VIBRATION, DEFAULT_VIBRATION);
		m_PointerSpeed = m_g.LoadIntValue(KEY_POINTER_SPEED, DEFAULT_POINTER_SPEED);
		m_nCurrentSkinIdx = m_g.LoadIntValue(KEY_SEL_SKIN, DEFAULT_SEL_SKIN_IDX);	
	}
	
	public static void SaveOptionData() 
	{
		m_g.SaveValue(KEY_VOLUME, m_Volume);
		m_g.SaveValue(KEY_VIBRATION, m_Vibration);
		m_g.SaveValue(KEY_POINTER_SPEED, m_PointerSpeed);
		m_g.SaveValue(KEY_SEL_SKIN, m_nCurrentSkinIdx);	
	}
	/**
	 * 手动抛出异常
	 */
	public static void ShutDown(){
		// When SHUTDOWN is set, the division by zero raises an ArithmeticException. It is caught
		// here, its stack trace is printed, and execution continues.
		if (SHUTDOWN) {
			try {
				int v = 1/0;
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}	
	}
	
	/**
	 * Builds a save-slot suffix from SaveId; slot 0 gives "_0".
	 */
	public static String GetSaveName() {
		return "_"+ SaveId;
	}
}
