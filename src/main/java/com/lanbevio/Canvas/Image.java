/*
 * Wraps an Android Bitmap for the game's drawing code. The factory methods build the bitmap
 * through MGraphics. getWidth and getHeight divide the size by the scale factor of the Graphics
 * object registered with SetGraphic, while getTrueWidth and getTrueHeight give raw pixel sizes.
 */
package com.lanbevio.Canvas;

import android.graphics.Bitmap;

public class Image
{
	public  Bitmap m_img;	
	static Graphics m_grp;
	static void SetGraphic(Graphics graphics)
	{
		m_grp=graphics;
	}
	public int getWidth()
	{
		// A null bitmap reports 0; otherwise pixels are divided by the scale, so a 200-pixel
		// bitmap with cs 2 reports 100.
		return m_img!=null?m_img.getWidth()/ m_grp.cs:0;
	}
	public int getHeight()
	{
		return m_img!=null?m_img.getHeight()/m_grp.cs:0;
	}
	public int getTrueWidth()
	{
		return m_img!=null?m_img.getWidth():0;
	}
	public int getTrueHeight()
	{
		return m_img!=null?m_img.getHeight():0;
	}
	static public Image createImage(byte[] arr,int offset,int len)
	{	
		Image img=new Image();
		img.m_img=MGraphics.createImage(arr, offset, len);
		return img;
	}
	static public Image createImage(String imgName)
    {  
		Image img=new Image();
		img.m_img=MGraphics.loadImage(imgName);

		return img;
    }
	static public Image createImage(int width,int height)
	{
		Image img=new Image();
		img.m_img=MGraphics.createImage(width, height);
		
		return img;
	}
	public void Release()
	{
		// The isRecycled check makes a second Release call do nothing.
		if(m_img!=null)
			if(!m_img.isRecycled())
				m_img.recycle();
	}	
	static public Image createRGBImage(int[] rgb,int width,int height,boolean processAlpha)
	{
		Image img=new Image();
		img.m_img=MGraphics.createRGBImage(rgb, width, height, processAlpha);
		
		return img;
	}

	static public Image createImage(Image image,int x,int y,int width,int height,int transform)
	{
		Image img=new Image();
		img.m_img=MGraphics.createImage(image, x, y, width, height, transform);
		
		return img;
	}

}
