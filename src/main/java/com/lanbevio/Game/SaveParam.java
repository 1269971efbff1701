/*
 * Holds the whole saved play state (flag tables, item slots, counters, a play cursor and 250 pairs
 * of character slots) and converts it to and from a flat byte array. DataToByte and ByteToData
 * walk the fields in the same fixed order and widths: 4 bytes per int, 2 per short and 1 per
 * boolean. They must therefore be changed together. The layout takes 17086 bytes starting at the
 * caller's offset, and Util does the packing of each value.
 */
package com.lanbevio.Game;

class SaveParam
{
	/**
	 * These sizes, and those in the constructor, are repeated as loop bounds in both conversion
	 * methods; changing one without the others shifts every later field.
	 */
	short[] flaglist = new short[750];
	short[] flag= new short[30];
	short[] talkflag= new short[250];
	short[] stopflag= new short[250];
	Character[][] character;
	int[] itemslot;
	int[] lovevalue;
	short[] pushitemnum;
	int nowscript;
	int playmode;
	int playsound;
	int mapnumber1;
	int mapnumber2;
	int mapefct;
	int mappefct;
	int mapcolor;
	int charcolor;
	int rewindcount;
	int rewindmax;
	int hour;
	int minute;
	int second;
	int siyeon;
	short eventNo;
	short menueventNo;
	short film;
	short white;
	short whiteframe;
	boolean soundloop;
	boolean bskip;
	Cursor playcursor;
	public SaveParam()
	{
		// Every Character is created up front because ByteToData writes into existing slots rather
		// than allocating them.
		character = new Character[250][2];
		itemslot = new int[100];
		lovevalue = new int[5];
		pushitemnum = new short[9];
		playcursor = new Cursor();
		for(int i=0;i<250;i++)
		{
			character[i][0] = new Character();
			character[i][1] = new Character();
		}
	}
	/**
	 * data needs room for 17086 bytes from pos onward to hold the full layout.
	 */
	public int DataToByte(byte[]data, int pos)
	{
		int reto = pos;
		int i=0;
		// Running offset through the sections: item slots end at pos+400, love values at pos+420,
		// and the five short tables at pos+2998.
		for(i=0;i<100;i++)
		{
	        Util.szIntToBytes(data, reto, itemslot[i]);
	        reto += 4;
		}
		for(i=0;i<5;i++)
		{
			Util.szIntToBytes(data, reto, lovevalue[i]);
			reto += 4;
	    }
		
	    for(i=0;i<750;i++)
		{
	    	Util.szShortToBytes(data, reto, flaglist[i]);
	        reto +=2;
		}
	    for(i=0;i<250;i++)
		{
	        Util.szShortToBytes(data, reto, talkflag[i]);
	        reto +=2;
		}
	    for(i=0;i<250;i++)
		{
	        Util.szShortToBytes(data, reto, stopflag[i]);
	        reto +=2;
		}
	    for(i=0;i<30;i++)
		{
	        Util.szShortToBytes(data, reto, flag[i]);
	        reto +=2;
		}
	    
	    for(i=0;i<9;i++)
		{
	        Util.szShortToBytes(data, reto, pushitemnum[i]);
	        reto +=2;
		}
	    // Fifteen ints follow, ending at pos+3058; reordering them breaks reading of any data
	    // written before the change.
	    Util.szIntToBytes(data, reto, nowscript);
	    reto +=4;
	    Util.szIntToBytes(data, reto, playmode);
	    reto +=4;
	    Util.szIntToBytes(data, reto, playsound);
	    reto +=4;
	    Util.szIntToBytes(data, reto, mapnumber1);
	    reto +=4;
	    Util.szIntToBytes(data, reto, mapnumber2);
	    reto +=4;
	    Util.szIntToBytes(data, reto, mapefct);
	    reto +=4;
	    Util.szIntToBytes(data, reto, mappefct);
	    reto +=4;
	    Util.szIntToBytes(data, reto, mapcolor);
	    reto +=4;
	    Util.szIntToBytes(data, reto, charcolor);
	    reto +=4;
	    Util.szIntToBytes(data, reto, rewindcount);
	    reto +=4;
	    Util.szIntToBytes(data, reto, rewindmax);
	    reto +=4;
	    Util.szIntToBytes(data, reto, hour);
	    reto +=4;
	    Util.szIntToBytes(data, reto, minute);
	    reto +=4;
	    Util.szIntToBytes(data, reto, second);
	    reto +=4;
	    Util.szIntToBytes(data, reto, siyeon);
	    reto +=4;
	    Util.szShortToBytes(data, reto, eventNo);
	    reto +=2;
	    Util.szShortToBytes(data, reto, menueventNo);
	    reto +=2;
	    Util.szShortToBytes(data, reto, film);
	    reto +=2;
	    Util.szShortToBytes(data, reto, white);
	    reto +=2;
	    Util.szShortToBytes(data, reto, whiteframe);
	    reto +=2;
	    // Booleans take one byte each, 1 for true and 0 for false; the five shorts before them end
	    // at pos+3068.
	    data[reto++] = (byte)(soundloop? 1:0);
	    data[reto++] = (byte)(bskip? 1:0);
	    Util.szIntToBytes(data, reto, playcursor.cursor);
	    reto += 4;
	    Util.szIntToBytes(data, reto, playcursor.cursor2);
	    reto += 4;
	    Util.szIntToBytes(data, reto, playcursor.frame);
	    reto += 4;
	    Util.szIntToBytes(data, reto, playcursor.page);
	    reto += 4;
	    // Each of the 500 slots takes 28 bytes, so this block is 14000 bytes and the layout ends
	    // at pos+17086.
	    for(i=0;i<250;i++)
		{
			for(int j=0;j<2;j++)
			{
				Util.szIntToBytes(data, reto, character[i][j].imgnum);
		        reto += 4;
				Util.szIntToBytes(data, reto, character[i][j].position);
		        reto += 4;
				Util.szIntToBytes(data, reto, character[i][j].face);
		        reto += 4;
				Util.szIntToBytes(data, reto, character[i][j].emotion);
		        reto += 4;
				Util.szIntToBytes(data, reto, character[i][j].emo_frame);
		        reto += 4;
				Util.szIntToBytes(data, reto, character[i][j].face_frame);
		        reto += 4;
				Util.szIntToBytes(data, reto, character[i][j].equip);
		        reto += 4;
	        }
		}
	    // Logs the end offset, pos+17086 after a full write.
	    System.out.println("data-->byte  pos ===================================== " + reto);
	    // Returns bytes written plus one, 17087 for the full layout.
	    return reto-pos+1;
	}
	/**
	 * Reads the DataToByte layout back in place into the existing arrays and Character and Cursor
	 * objects; data must hold 17086 bytes from pos.
	 */
	public int ByteToData(byte[] data, int pos)
	{
	    int reto = pos;
	    for(int i=0;i<100;i++)
	    {
	    	itemslot[i] = Util.szByteToInt(data, reto);
	        reto += 4;
	    }
	    for(int i=0;i<5;i++)
	    {
	    	lovevalue[i] = Util.szByteToInt(data, reto);
	        reto += 4;
	    }
	    for(int i=0;i<750;i++)
	    {
	    	flaglist[i] = Util.szByteToShort(data, reto);
	        reto +=2;
	    }
	    for(int i=0;i<250;i++)
	    {
	    	talkflag[i] = Util.szByteToShort(data, reto);
	        reto +=2;
	    }
	    for(int i=0;i<250;i++)
	    {
	    	stopflag[i] = Util.szByteToShort(data, reto);
	        reto +=2;
	    }
	    for(int i=0;i<30;i++)
	    {
	    	flag[i] = Util.szByteToShort(data, reto);
	        reto +=2;
	    }
	    for(int i=0;i<9;i++)
	    {
	    	pushitemnum[i] = Util.szByteToShort(data, reto);
	        reto +=2;
	    }
	    nowscript = Util.szByteToInt(data, reto);
	    reto +=4;
	    playmode = Util.szByteToInt(data, reto);
	    reto +=4;
	    playsound = Util.szByteToInt(data, reto);
	    reto +=4;
	    mapnumber1 = Util.szByteToInt(data, reto);
	    reto +=4;
	    mapnumber2 = Util.szByteToInt(data, reto);
	    reto +=4;
	    mapefct = Util.szByteToInt(data, reto);
	    reto +=4;
	    mappefct = Util.szByteToInt(data, reto);
	    reto +=4;
	    mapcolor = Util.szByteToInt(data, reto);
	    reto +=4;
	    charcolor = Util.szByteToInt(data, reto);
	    reto +=4;
	    rewindcount = Util.szByteToInt(data, reto);
	    reto +=4;
	    rewindmax = Util.szByteToInt(data, reto);
	    reto +=4;
	    hour = Util.szByteToInt(data, reto);
	    reto +=4;
	    minute = Util.szByteToInt(data, reto);
	    reto +=4;
	    second = Util.szByteToInt(data, reto);
	    reto +=4;
	    siyeon = Util.szByteToInt(data, reto);
	    reto +=4;
	    eventNo = Util.szByteToShort(data, reto);
	    reto +=2;
	    menueventNo = Util.szByteToShort(data, reto);
	    reto +=2;
	    film = Util.szByteToShort(data, reto);
	    reto +=2;
	    white = Util.szByteToShort(data, reto);
	    reto +=2;
	    whiteframe = Util.szByteToShort(data, reto);
	    reto +=2;
	    // Only a byte of exactly 1 reads as true; any other value, not just 0, gives false.
	    soundloop = data[reto++]==1;
	    bskip = data[reto++]==1;
	    playcursor.cursor = Util.szByteToInt(data, reto);
		reto += 4;
	    playcursor.cursor2 = Util.szByteToInt(data, reto);
		reto += 4;
	    playcursor.frame = Util.szByteToInt(data, reto);
		reto += 4;
	    playcursor.page = Util.szByteToInt(data, reto);
		reto += 4;
		// Fills slot pairs in the same i-then-j order that DataToByte wrote them, seven ints per
		// Character.
		for(int i=0;i<250;i++)
		{
			for(int j=0;j<2;j++)
			{
				character[i][j].imgnum = Util.szByteToInt(data, reto);
		        reto += 4;
				character[i][j].position = Util.szByteToInt(data, reto);
		        reto += 4;
				character[i][j].face = Util.szByteToInt(data, reto);
		        reto += 4;
				character[i][j].emotion = Util.szByteToInt(data, reto);
		        reto += 4;
				character[i][j].emo_frame = Util.szByteToInt(data, reto);
		        reto += 4;
				character[i][j].face_frame = Util.szByteToInt(data, reto);
		        reto += 4;
				character[i][j].equip = Util.szByteToInt(data, reto);
		        reto += 4;
			}
		}
	    // Returns the same count that DataToByte returns, 17087 for a full read.
	    return reto-pos+1;
	}

}
