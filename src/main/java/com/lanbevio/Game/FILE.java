/*
 * Checks, deletes, writes and reads whole named files in the activity's private app storage as
 * byte arrays. Every method is static and goes through MGraphics.m_activity, so that activity must
 * be set before any call. Errors are printed and swallowed rather than thrown, so callers get
 * false, no effect or a null buffer instead.
 */
package com.lanbevio.Game;

import android.content.Context;

import com.lanbevio.Canvas.MGraphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FILE
{
	/**
	 * Static, so the canvas passed to the latest constructor call is shared by the whole class.
	 */
	static MainCanvas mainCanvas;
	 public FILE(MainCanvas canvas)
	 {
        mainCanvas = canvas;
	 }
	/**
	 * Returns true when the file opens; a missing file raises FileNotFoundException, which is an
	 * IOException, and gives false.
	 */
	public static boolean FileExist(String fileName)
	{
		boolean ret;
		try {
			MGraphics.m_activity.openFileInput(fileName).close();
			ret = true;
		} catch (IOException e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
    }

    public static void RemoveFile(String fileName)
    {
    	try {
			if(FileExist(fileName) == true)
			{
				MGraphics.m_activity.deleteFile(fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static void FileWrite(String fname, byte[] buf) {
		try {
			FileOutputStream rs = MGraphics.m_activity.openFileOutput(fname, Context.MODE_PRIVATE);
			FileInputStream is = MGraphics.m_activity.openFileInput(fname);
			 try 
			 {
				is.read(buf);
				ByteArrayInputStream isb = new ByteArrayInputStream(buf);
				DataInputStream dis = new DataInputStream(isb);
				dis.read(buf, 0, buf.length);
				rs.write(buf, 0, buf.length);
				rs.close();
				is.close();
			 } 
			 catch (IOException e) 
			 {
                e.printStackTrace();
			 } 
		} 
		catch (FileNotFoundException e) 
		{
			try {
				// Reached only when the private open fails; it retries by appending all of buf to
				// the file.
				FileOutputStream rs = MGraphics.m_activity.openFileOutput(fname, Context.MODE_APPEND);
		        rs.write(buf, 0, buf.length);
		        rs.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
    }
    
    /**
     * Sizes the buffer from available(), so the whole file is expected in one read; returns null
     * when opening fails.
     */
    public static byte[] FileRead(String fileName) {
        byte[] buf = null;
        try {
			FileInputStream is = MGraphics.m_activity.openFileInput (fileName); 
			int filesize =is.available(); 
			buf = new byte[filesize]; 
			is.read(buf); 
			ByteArrayInputStream isb = new ByteArrayInputStream(buf);
			DataInputStream dis = new DataInputStream(isb);
			dis.read(buf, 0, filesize);
			dis.close();
			isb.close();
			is.close();
		} 
        catch (Exception e) 
        {
			e.printStackTrace();
		}
        return buf;
    }
}
