/*
 * Wraps an Android Canvas bound to a back-buffer Image and offers a J2ME-style drawing API in
 * which logical coordinates are multiplied by the scale factor cs before they reach that canvas.
 * The game drives it through _Paint, which runs MainGame.Update and then MainGame.Render. Touches
 * come in through _onTouchEvent or TouchProcess and go either to PressExitUI, while the exit
 * overlay is shown, or to the MainGame pointer callbacks. Drawing calls share one paint, one
 * matrix, the rect_src/rect_dst pair, cm1/cf1 and the m_x_offset/m_y_offset anchor results, so
 * they must run one at a time on a single thread. The static m_activity must be set before any
 * asset, file, preference or exit call.
 */
package com.lanbevio.Canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MGraphics extends Canvas {
	// 锚点常量
	public static final int BASELINE = 64;
	/**
	 * Combined anchors are sums of the single flags: THC 17 is HCENTER 1 plus TOP 16, BHC 33 is
	 * HCENTER 1 plus BOTTOM 32, TL 20 is TOP 16 plus LEFT 4, and VCR 10 is VCENTER 2 plus RIGHT 8.
	 */
	static final int BHC = 33;
	static final int BL = 36;
	public static final int BOTTOM = 32;
	static final int BR = 40;
	public static final int DOTTED = 1;
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int SOLID = 0;
	static final int THC = 17;
	static final int TL = 20;
	public static final int TOP = 16;
	static final int TR = 24;
	public static final int VCENTER = 2;
	static final int VCHC = 3;
	static final int VCL = 6;
	static final int VCR = 10;
	// 获取MainActivity的引用
	public static MainActivity m_activity;
	// 获取程序MAIN
	public MainGame m_MainGame;
	// Game Paused
	boolean m_GamePause = false;
	/**
	 * Every draw method in this class paints through this canvas into m_BackBuffer's bitmap, not
	 * through the Canvas this class extends.
	 */
	private android.graphics.Canvas m_canvas;
	// 缓存Image
	Image m_BackBuffer;
	Bitmap m_PopupBaseImg;
	// 退出时有关的
	boolean m_ShowExitUI;
	/**
	 * Set by a press inside the OK or Cancel box and cleared on every release; PressExitUI reads
	 * only the release position when it decides whether to act.
	 */
	boolean m_ActiveOK;
	boolean m_ActiveCancel;
	Bitmap m_OkImg;
	Bitmap m_CancelImg;
	/**
	 * Shared paint whose colour, style, stroke width, text align, xfermode and colour filter are
	 * changed by many methods; the effect methods reset xfermode and filter after drawing, but
	 * colour, style, width and align stay set for later calls.
	 */
	public Paint paint;
	/**
	 * One options object is shared by every byte-array decode in this class, so a change to it
	 * affects all image loading.
	 */
	public static BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();
	int m_x_offset;
	int m_y_offset;
	// 屏幕横竖屏尺寸标记
	public static int m_cx;
	public static int m_cy;
	// 屏幕大小
	public static int m_lcdwid;
	public static int m_lcdhei;
	public static float ratex;
	public static float ratey;
	public static int Font_size = 26;
	/**
	 * Copied from GlobalClass.cs when the object is built; a later change to GlobalClass.cs does
	 * not reach this instance. For example, with cs 2 a logical point (10, 20) is drawn at pixel
	 * (20, 40).
	 */
	int cs = GlobalClass.cs;
	Rect BackBufferDst;
	Rect BackBufferSrc;
	boolean _Initalize;
	int lastActionId;
	Paint m_BackBufferpaint;
	Canvas m_LocalCanvas;
	//
	Matrix m_matrix = new Matrix();
	// 其他物件用来缓存图片
	Rect rect_src = new Rect();
	/**
	 * rect_src and rect_dst are overwritten by each region draw instead of being allocated per
	 * call, which is one reason drawing must not be reentrant.
	 */
	Rect rect_dst = new Rect();
	Matrix localM = new Matrix();
	//
	RectF m_roundRect = new RectF();
	Paint m_AnimPaint;
	public Paint m_AnimPaint_h;
	Paint m_OverLayPaint;
	/**
	 * SCREEN blending is what Effect 1 and the overlay methods mean by an overlay.
	 */
	PorterDuffXfermode m_xfermode;
	/**
	 * cm and cf are set once in the constructor to zero saturation, giving the fixed grayscale
	 * filter used by Effect 2 and drawRegion1.
	 */
	ColorMatrix cm ;
	ColorMatrixColorFilter cf ;
	// --------------------------------------------------------
	// --------------------------------------------------------

	// 构造函数
	public MGraphics(Image img) {
		m_BackBuffer = img;
		// The back-buffer bitmap must be mutable for a Canvas to draw into it.
		m_canvas = new android.graphics.Canvas(m_BackBuffer.m_img);
		m_canvas.clipRect(0,0,m_BackBuffer.m_img.getWidth(),m_BackBuffer.m_img.getHeight());
		// Saves the canvas state that holds the full-bitmap clip, so later clip changes are made
		// on top of it.
		m_canvas.save(2);
		// 初始化画笔
		paint = new Paint();
		paint.setTextSize(26);
		// The static Font_size is updated from the paint, so it reads 26 once any MGraphics has
		// been built.
		Font_size = (int) paint.getTextSize();
		// 画笔的设置：消除抖动、抗锯齿、线性过滤
		m_AnimPaint = new Paint();
		m_AnimPaint.setDither(true);
		m_AnimPaint.setAntiAlias(true);
		m_AnimPaint.setFilterBitmap(true);
		m_AnimPaint_h = new Paint();
		m_OverLayPaint = new Paint();
		m_xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
		// 灰度滤镜
		cm = new ColorMatrix();
		cm.setSaturation(0);
		cf = new ColorMatrixColorFilter(cm);
		m_AnimPaint_c= new Paint();
		
		// cm1 starts as the identity matrix and is rebuilt by each tint or saturation draw; cf1 is
		// replaced each time because a filter built from cm1 does not follow later changes to cm1.
		cm1 = new ColorMatrix();
		cf1 = new ColorMatrixColorFilter(cm1);
	}
	
	/**
	 * The canvas argument is not drawn on; Render paints into the back buffer, and Update runs
	 * first so each frame shows the state after that tick.
	 */
	public void _Paint(Canvas canvas) {
		// 更新逻辑
		m_MainGame.Update();
		// 绘制所有的ui，在缓冲中
		m_MainGame.Render();
	}

	public boolean _onTouchEvent(final MotionEvent event) {
		// 对坐标缩放
		final int nPosX = (int) event.getX();
		final int nPosY = (int) event.getY();
		float nx = nPosX / 2.56f;
		float ny = nPosY / 2.50f;
		final int x = (int) nx;
		final int y = (int) ny;
		// 分出是否在退出界面中
		if (m_ShowExitUI == true) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				PressExitUI(x, y, 1);
				break;
			case MotionEvent.ACTION_UP:
				PressExitUI(x, y, 2);
				break;
			}
 		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_UP:
				pointerReleased(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// oldx and oldy are written only by TouchProcess, so on this path the move test
				// compares against the last press recorded there, or against (0, 0) after a
				// release.
				final int cx = oldx -x;
				final int cy = oldy -y;
				// The squared distance must exceed 400, that is 20 units; a move of (12, 16) gives
				// 144 + 256 = 400 and is not reported, while (12, 17) gives 433 and is.
				if(cx*cx+cy*cy>400 )
				{
					pointerMove(x, y);
				}
				break;

			}
		}
 		// The event is always reported as handled, including actions that match no case.
 		return true;
	}
	/**
	 * Static press position in logical units (the raw value divided by cs); reset to 0 on release.
	 */
	public static int oldx=0;
	public static int oldy=0;
	/**
	 * Takes an action code and raw pixel coordinates, divides them by cs with integer division,
	 * and keeps the press point so moves can be filtered by distance from it.
	 */
	boolean TouchProcess(int Act,int x,int y){
		// 分出是否在退出界面中
		if (m_ShowExitUI == true) {

			switch (Act) {
			case MotionEvent.ACTION_DOWN:
				PressExitUI(x, y, 1);
				break;
			case MotionEvent.ACTION_UP:
				PressExitUI(x, y, 2);
				break;
			}
		} else {
			// 坐标按缩放比例还原，oldx oldy 记录按下位置
			switch (Act) {
			case MotionEvent.ACTION_DOWN:
				MainActivity.isKeyDown=true;
				oldx=x/cs;
				oldy=y/cs;
				// The press point is stored before the game is told, so a move that follows at
				// once already has its reference point.
				pointerPressed(oldx,oldy);
				break;
			case MotionEvent.ACTION_UP:
				MainActivity.isKeyDown=false;
				pointerReleased(x/cs,y/cs);
				oldx=0;
				oldy=0;
				break;
			case MotionEvent.ACTION_MOVE:
				// The distance is measured from the press point, not from the last reported move,
				// so once a drag passes 20 units every further move event is reported.
				final int cx =(oldx-x/cs) ;
				final int cy =(oldy-y/cs) ;
				if(cx*cx+cy*cy>400 )
				{
					pointerMove(x/cs, y/cs);
				}
				break;

			}
		}
 		return true;
	} 
	public void ShowMemInfo()
	{
		m_activity.getMemoryInfo();
		Log.d("Graphics", "availMem"+(m_activity.outInfo.availMem>>20)+"M");
		Log.d("Graphics", "Is LowMem"+m_activity.outInfo.lowMemory);
	}
	// 显示退出按钮
	public void ShowExitUI() {
		m_ActiveOK = false;
		m_ActiveCancel = false;
		m_ShowExitUI = true;
	}
	public void  OnBack()
	{
		m_MainGame.OnBack();
	}
	// 响应退出按钮
	void PressExitUI(final int x, final int y, final int type) {
		if (type == 1) {
			if (y >=435 && y <= 560) {
				// OK
				if (x >= 50 && x <= 170) {
					m_ActiveOK = true;
				}
				// Cancel
				if (x >= 310 && x <= 430) {
					m_ActiveCancel = true;
				}
			}
		} else if ((type == 2)) {
			// A release inside a box acts whether or not the press landed there; a release outside
			// both boxes only clears the armed flags and leaves the overlay shown.
			if (y >= 435 && y <= 560) {
				// OK
				if (x >= 50 && x <= 170) {
					// 退出
					m_activity.finish();
					m_ShowExitUI = false;
				}
				// Cancel
				if (x >= 310 && x <= 430) {
					// 不退出了
					m_ShowExitUI = false;
				}
			}
			m_ActiveOK = false;
			m_ActiveCancel = false;
		}
	}
	
	public void SaveValue(final String Key,final int value)
	{
		m_activity.SaveValue(Key, value);
	}
	public int LoadIntValue(final String Key,final int defvalue)
	{
		return m_activity.LoadIntValue(Key, defvalue);
	}
	public void SaveValue(final String Key,final boolean value)
	{
		m_activity.SaveValue(Key, value);
	}
	public boolean LoadBooleanValue(final String Key,final boolean defvalue)
	{
		return m_activity.LoadBooleanValue(Key, defvalue);
	}
	// 暂停
	public void Pause() {
		m_MainGame.OnPause();
		m_GamePause = true;
	}

	// 再继续
	public void Resume() {
		m_GamePause = false;
		m_MainGame.OnResume();
	}

	// 关闭应用程序
	static public void Quit() {
		// The activity is finished before the process is killed, so its finish request is issued
		// first; System.exit comes last.
		m_activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid()); //获取PID 
		System.exit(0);
	}

	// --------------------------------------------------------
	// --------------------------------------------------------

	public final static byte[] loadBinary(String strFileName) {
		byte[] byResult = null;
		try {
			// 读取assets目录下的文件
			InputStream is = m_activity.getAssets().open(strFileName);

			if (is != null) {
				byResult = new byte[is.available()];
				is.read(byResult);
				is.close();
				is = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			byResult = null;
		}
		return byResult;
	}

	/**
	 * Returns null when the asset cannot be read, and also when BitmapFactory cannot decode the
	 * bytes, since decodeByteArray returns null for data it does not recognise.
	 */
	public static Bitmap loadImage(String strFileName) {

		// 读取二进制文件
		byte[] byData = loadBinary(strFileName);
		Bitmap bResult = null;
		// 读取图片
		if(byData == null)
			bResult = null;
		else
		{
			try {
				bResult = BitmapFactory.decodeByteArray(byData, 0, byData.length, m_sBmpOption);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return bResult;
	}

	// --------------------------------------------------------
	// --------------------------------------------------------

	public static InputStream getResourceAsStream(String strFileName) {
		InputStream is = null;
		// 直接以一个流的形式读取文件
		try {
			is = m_activity.getAssets().open(strFileName);
			//
			if (is == null) {
				Log.d("getResourceAsStream", "strFileName = " + strFileName);
			}
		} catch (Exception e) {
			Log.d("getResourceAsStream", "strFileName = " + strFileName);
			is = null;
		}
		return is;
	}

	// --------------------------------------------------------
	// --------------------------------------------------------
	//javame version
	public static Bitmap createImage(byte[] colors, int offset, int size) {
		Bitmap bResult = null;
		if (colors == null) {
			bResult = null;
		} else {
			try {
				// Decoding always starts at index 0 of the array and reads size bytes.
				bResult = BitmapFactory.decodeByteArray(colors, 0, size,
						m_sBmpOption);
			} catch (Exception e) {
				Log.d("Graphics", "createImage size" + size);
			}
		}
		return bResult;
	}
	// 创建一个Bitmap图片：RGB_565
	public static Bitmap createImage(int w, int h) {
		// RGB_565 has no alpha channel, so bitmaps made here are fully opaque.
		return Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
	}
	// --------------------------------------------------------
	// --------------------------------------------------------

	//java me version
	// alpha为0时按不透明处理
	public void setColor(int nColor) {
		int nA = (nColor >>> 24) & 0xff;
		int nR = (nColor >>> 16) & 0xff;
		int nG = (nColor >>> 8) & 0xff;
		int nB = (nColor & 0xff);
		if (nA ==0)
		{
			setColorAlpha(255, nR, nG, nB);
		}
		else
		{
			setColorAlpha(nA, nR, nG, nB);
		}
	}

	final protected void setColorAlpha(int nA, int nR, int nG, int nB) {

		paint.setARGB(nA, nR, nG, nB);

	}

	/**
	 * With cs 2, fillRect(10, 20, 30, 40) fills pixels from (20, 40) to (80, 120); the FILL style
	 * stays on the shared paint for later text, path and round-rect draws.
	 */
	public void fillRect(int nLeft,int nTop,int nWidth,int nHeight) {
		nLeft *= cs;
		nTop *= cs;
		nWidth *= cs;
		nHeight *= cs;
		paint.setStyle(Paint.Style.FILL);
		m_canvas.drawRect(nLeft, nTop, nLeft + nWidth, nTop
				+ nHeight, paint);
	}
	
	public void fillRect(int x,int y,int w,int h,int alpha) {
		x *= cs;
		y *= cs;
		w *= cs;
		h *= cs;
		// A fresh Paint is used, so the fill is black at the given alpha whatever colour was set,
		// and the shared paint is left untouched.
		Paint fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAlpha(alpha);
		m_canvas.drawRect(x, y, x + w, y + h, fillPaint);
	} 

	/**
	 * Builds the outline from four 2-pixel lines; drawLine scales the corners, so the coordinates
	 * here stay logical.
	 */
	public void drawRect(int nLeft,int nTop,int nWidth,int nHeight) {
		drawLine(nLeft, nTop, nLeft + nWidth, nTop, 2);
		drawLine(nLeft, nTop + nHeight, nLeft + nWidth, nTop + nHeight, 2);
		drawLine(nLeft, nTop, nLeft, nTop + nHeight, 2);
		drawLine(nLeft + nWidth, nTop, nLeft + nWidth, nTop + nHeight, 2);
	}
	
	public void setColor(int nR,int nG,int nB) {
		paint.setARGB(255, nR, nG, nB);
	}
	
	public void drawLine(int x1,int y1,int x2,int y2,int w) {
		x1*=cs;
		y1*=cs;
		x2*=cs;
		y2*=cs;
		// The stroke width is in pixels and is not scaled by cs; it stays on the shared paint
		// after the call.
		paint.setStrokeWidth(w); 
		m_canvas.drawLine(x1,y1,x2,y2, paint);
	}

	public void setClip(int x,int y,int wid,int hei) {
		x = x*cs;
		y = y*cs;
		wid =wid*cs;
		hei =hei*cs;
		if(m_canvas ==null){
			Log.d("Graphics", "m_canvas null");
		}
		else{
			//替换剪切区域
			m_canvas.clipRect(x, y, x+wid, y+hei, Region.Op.REPLACE );
		}
	}

	// 校准GAME JAVA Drawimage的位置
	public void _set_JavaType(Image img, int x, int y, int anc) {
		// x and y arrive already scaled. With HCENTER, x 200 and a width of 100, the result is
		// 150; HCENTER wins over RIGHT and VCENTER over BOTTOM, and LEFT, TOP or BASELINE leave
		// the point unchanged.
		m_x_offset = x;
		m_y_offset = y;
		if ((anc & HCENTER) > 0) {
			// HCENTER
			m_x_offset -= (img.getTrueWidth() / 2);
		} else if ((anc & RIGHT) > 0) {
			// RIGHT
			m_x_offset -= img.getTrueWidth();
		}

		if ((anc & VCENTER) > 0) {
			// VCENTER
			m_y_offset -= (img.getTrueHeight() / 2);
		} else if ((anc & BOTTOM) > 0) {
			// BOTTOM
			m_y_offset -= img.getTrueHeight();
		}
	}

	// 校准GAME Gnex Drawimage的位置
	void _set_GnexType(Image img, int x, int y, int type) {
		// Flipped draws mirror the bitmap about its own origin, so the offset is pushed forward by
		// the width or height to bring the mirrored image back into the box that starts at x, y.
		m_x_offset = x;
		m_y_offset = y;
		switch (type) {
		// 上下翻转
		case 1:
			m_y_offset += img.getTrueHeight();
			break;
		// 左右翻转
		case 2:
			m_x_offset += img.getTrueWidth();
			break;
		// 左右上下都翻转
		case 3:
			m_x_offset += img.getTrueWidth();
			m_y_offset += img.getTrueHeight();
			break;
		}
	}

	/**
	 * The anchor result is left in m_x_offset and m_y_offset, which the Bitmap overload reads at
	 * once; nothing may run between the two calls.
	 */
	public void drawImage(Image img, int x, int y, int anc) {
		x*=cs;
		y*=cs;
		if (img != null) {
			_set_JavaType(img, x, y, anc);
			// 直接在缓存中绘图了
			drawImage(img.m_img, m_x_offset, m_y_offset);
		}
	}
	// 带效果参数绘制Image：1为叠加，2为灰度
	public void drawImage(Image img, int x, int y, int anc,int Effect) {
		x*=cs;
		y*=cs;
		if (img != null) {
			_set_JavaType(img, x, y, anc);
			// 直接在缓存中绘图了
			
			if(Effect ==1)
				paint.setXfermode(m_xfermode);
			else if(Effect ==2)
				paint.setColorFilter(cf);
				
			if(img.m_img !=null)
				m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, paint);
 			
 			// The effect is cleared after drawing so later calls on the shared paint draw
 			// normally.
 			paint.setXfermode(null);
 			paint.setColorFilter(null);
		}
	}

	ColorMatrix cm1 ;
	ColorMatrixColorFilter cf1;
	Paint m_AnimPaint_c;
	// 按alpha与颜色混合绘制Image
	public void drawImage(Image img, int x, int y, int anc,int alpha,int color) {
		x*=cs;
		y*=cs;
		if (img != null) {
			_set_JavaType(img, x, y, anc);
			// 直接在缓存中绘图了
  			float va = alpha/255.0f;
			int nR = (color >>> 16) & 0xff;
			int nG = (color >>> 8) & 0xff;
			int nB = (color & 0xff); 
			float fnR = nR/255.0f;
			float fnG = nG/255.0f;
			float fnB = nB/255.0f;
			
			//R G B
			float[] nmat = new float[] {
					va,0,0,(1-va)*fnR,0,
					0,va,0,(1-va)*fnG,0,
					0,0,va,(1-va)*fnB,0,
					0,0,0,1,0
					};
			cm1.set(nmat) ;
			cf1 = new ColorMatrixColorFilter(cm1);
			m_AnimPaint_c.setColorFilter(cf1);
			
 			if(img.m_img !=null)
				m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, m_AnimPaint_c);
 			
 			paint.setXfermode(null);
 			paint.setColorFilter(null);
		}
	}	

	public void drawImage(Image img, int x, int y) {
		x*= cs;
		y*= cs;
		if (img != null) {
			drawImage(img.m_img, x, y);
		}
	}

	/**
	 * Takes pixel coordinates, with no cs scaling and no anchor; the other overloads pass
	 * positions already scaled.
	 */
	public void drawImage(Bitmap img, int x, int y) {

		if (img != null) {

			m_canvas.drawBitmap(img, x, y, null);

		}
	}
	
	/**
	 * Alpha ranges from 0, invisible, to 255, opaque; the image is placed by its top-left corner
	 * with no anchor.
	 */
	public void drawAlphaImage(Image img,int x,int y,int Alpha) 
	{
		x*=cs;
		y*=cs;
		if (img != null && img.m_img != null) {
			Paint paints = new Paint();
			paints.setAlpha(Alpha);
			m_canvas.drawBitmap(img.m_img, x, y, paints);
		}
	}

	// ***********************************************************************
	// ***********************************************************************
	// draw image CF
	// ***********************************************************************
	// ***********************************************************************
	public void drawImageCf(Image img, int x, int y, int anc,float alpha) {
		x*=cs;
		y*=cs;
		if (img != null) {
			_set_JavaType(img, x, y, anc);    
			// 直接在缓存中绘图了 
 			cm1.setSaturation(1-(alpha/255.f));
			cf1 = new ColorMatrixColorFilter(cm1);
			paint.setColorFilter(cf1); 
 			if(img.m_img !=null)
			m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, paint);
 
			paint.setXfermode(null);
			paint.setColorFilter(null);
		}
	}
	
	/**
	 * Coordinates are pixels and are not scaled; anchor offsets use the bitmap's own size.
	 */
	public void drawImage(Bitmap img, int x, int y,int anc) {

		if (img != null) {
			if ((anc & HCENTER) > 0) {
				// HCENTER
				x -= (img.getWidth() / 2);
			} else if ((anc & RIGHT) > 0) {
				// RIGHT
				x -= img.getWidth();
			}
			if ((anc & VCENTER) > 0) {
				// VCENTER
				y -= (img.getHeight() / 2);
			} else if ((anc & BOTTOM) > 0) {
				// BOTTOM
				y -= img.getHeight();
			}
			m_canvas.drawBitmap(img, x, y, null);

		}
	}

	/**
	 * Flip 1 mirrors vertically, 2 horizontally and 3 both, each about the origin before
	 * translating to x, y, so x and y must already include the shift from _set_GnexType; any other
	 * value draws the bitmap unflipped.
	 */
	public void drawFlipImage(Bitmap img, int x, int y, int flp) {

		switch (flp) {
		case 1:

			m_matrix.setScale(1, -1);
			m_matrix.postTranslate(x, y);

			m_canvas.drawBitmap(img, m_matrix, null);
			break;
		case 2:
			m_matrix.setScale(-1, 1);
			m_matrix.postTranslate(x, y);

			m_canvas.drawBitmap(img, m_matrix, null);
			break;

		case 3:
			m_matrix.setScale(-1, -1);
			m_matrix.postTranslate(x, y);

			m_canvas.drawBitmap(img, m_matrix, null);
			break;

		default:

			m_canvas.drawBitmap(img, x, y, null);
			break;

		}
	}

	/**
	 * w and h serve as both the source and the destination size, so the region is copied without
	 * stretching, with no paint.
	 */
	public void drawRegion(Image img,int x1,int y1,int w,int h, int flp,int x,int y,int anc) {
		if (img != null) {
			drawRegion(img.m_img, x1, y1, w, h, flp, x, y, w, h, anc,null);
		}
	} 
	public void drawRegion1(Image img,int x1,int y1,int w,int h, int flp,int x,int y,int anc) {
		if (img != null) {
			// The grayscale filter is set on every call because drawImageAph255 and drawImageAph
			// replace m_AnimPaint_h with a fresh Paint.
			m_AnimPaint_h.setColorFilter(cf);
			
			drawRegion(img.m_img, x1, y1, w, h, flp, x, y, w, h, anc, m_AnimPaint_h);
		}
	}
	public void drawRegionOverLay(Image img,int x1,int y1,int w,int h,int flp,int x,int y,int anc) {
		if (img != null) {
 			paint.setXfermode(m_xfermode);  
 			drawRegion(img.m_img, x1, y1, w, h, flp, x, y, w, h, anc, paint);
 			paint.setXfermode(null);
		}
	}
	/**
	 * Draws the whole bitmap shifted so that point (Srcx, Srcy) lands on (DstX, DstY), and the
	 * clip keeps only the w by h window. For flip 0 with Dst (100, 50) and Src (40, 0), the bitmap
	 * goes to (60, 50) and its column 40 falls at pixel 100.
	 */
	public void drawRegionOverLay(Bitmap img,int DstX,int DstY,int w,int h,int Srcx,int Srcy,int flp,int Effect) {
		if (img != null) {

			DstX *=cs;
			DstY *=cs;
			w *=cs;
			h *=cs;
			
			Srcx *=cs;
			Srcy *=cs;
			
			int x,y;
			if(Effect ==1)
 				paint.setXfermode(m_xfermode);  
			else if(Effect ==2)
				paint.setColorFilter(cf);
			m_canvas.save();
			// REPLACE ignores any clip from setClip, so the window can show outside it; the save
			// above lets restore bring that clip back.
			m_canvas.clipRect(DstX, DstY, DstX +w, DstY +h, Region.Op.REPLACE);
			switch (flp) {
			case 0://正常
				x = (DstX  -Srcx);
				y = (DstY  -Srcy);
 				m_canvas.drawBitmap(img, x, y, paint);
				break;				
			case 1://水平镜像
				
				// With scale minus 1, column px lands at x minus px, so Srcx maps to DstX plus w
				// and Srcx plus w maps to DstX: the same window appears mirrored inside the box.
				x = (DstX  + Srcx+w);
				y = (DstY  -Srcy);
 				m_matrix.setScale(-1, 1);
				m_matrix.postTranslate(x, y);
				m_canvas.drawBitmap(img, m_matrix, paint);	 
				break;
			case 2://垂直镜像
				x = ( DstX - Srcx );
				y = ( DstY + Srcy + h );
 				m_matrix.setScale(1, -1);
				m_matrix.postTranslate(x, y);
				m_canvas.drawBitmap(img, m_matrix, paint);
				
				break;
				
			case 3:
				x = ( DstX + Srcx  +w);
				y = ( DstY + Srcy +h  );
 				m_matrix.setScale(-1, -1);
				m_matrix.postTranslate(x, y);
				m_canvas.drawBitmap(img, m_matrix, paint);
				break;
			default:	
				x = (DstX  -Srcx);
				y = (DstY  -Srcy);
				m_canvas.drawBitmap(img, x, y, paint);
 				break;
			}
 			paint.setXfermode(null);
 			paint.setColorFilter(null);
			// The clip set earlier, such as one from setClip, comes back.
			m_canvas.restore();
 		}	
	}

	
	/**
	 * Every size and position is scaled by cs first. The anchor then subtracts the whole bitmap's
	 * pixel size, not the region size. The paint parameter hides the field, so only the caller's
	 * paint is used, with null meaning default drawing.
	 */
	public void drawRegion(Bitmap img, int sx, int sy, int w, int h,
			int Trans, int x, int y, int sw, int sh, int Align,Paint paint) {
		sx *=cs;
		sy *=cs;
		w *=cs;
		h *=cs;
		x *=cs;
		y *=cs;
		sw *=cs;
		sh *=cs;
 		m_matrix.reset();
		if ((Align & HCENTER) > 0) {
			// HCENTER
			x -= (img.getWidth() / 2);
		} else if ((Align & RIGHT) > 0) {
			// RIGHT
			x -= img.getWidth();
		}
		if ((Align & VCENTER) > 0) {
			// VCENTER
			y -= (img.getHeight() / 2);
		} else if ((Align & BOTTOM) > 0) {
			// BOTTOM
			y -= img.getHeight();
		}

		// The source is sw by sh and the destination is w by h, so drawBitmap stretches the region
		// whenever the two sizes differ.
		rect_src.left = sx;
		rect_src.right = sx + sw;
		rect_src.top = sy;
		rect_src.bottom = sy + sh;

		rect_dst.left = x;
		rect_dst.right = x + w;
		rect_dst.top = y;
		rect_dst.bottom = y + h;

		// Trans 1 mirrors vertically about the box's middle row, 2 horizontally about its middle
		// column, and 3 both. Trans 5 and 6 rotate 90 and 270 degrees about the box centre, and 4
		// and 7 flip vertically before those rotations. Any other value draws nothing. Each case
		// saves and restores so the matrix does not stay on the canvas.
		switch (Trans) {
		case 0:
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			break;
		case 1:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();

			break;
		case 2:
			m_canvas.save();
			// With x 100 and w 50 the pivot is 125, so the box from 100 to 150 maps back onto
			// itself, mirrored.
			m_matrix.setScale(-1, 1, (w / 2 + x), y);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 3:
			m_canvas.save();
			m_matrix.setScale(-1, -1, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x04:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_matrix.postRotate(90, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x05:
			m_canvas.save();
			// Rotating about the centre of a w by h box fills an h by w box around the same
			// centre, so a box that is not square changes its footprint.
			m_matrix.setRotate(90, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x06:
			m_canvas.save();
			m_matrix.setRotate(270, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x07:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_matrix.postRotate(270, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		}

	}

	public void drawRegion(Image img,int x1,int y1,int w,int h, int flp,int x,int y,int anc,int alpha) {
		if (img != null) {
			drawRegion(img.m_img, x1, y1, w, h, flp, x, y, w, h, anc,alpha);
		}
	}
	
	public void drawRegionCf(Image img,int x1,int y1,int w,int h, int flp,int x,int y,int anc,int alpha) {
		if (img != null) {
			drawRegionCF(img.m_img, x1, y1, w, h, flp, x, y, w, h, anc,alpha);
		}
	}
	
	/**
	 * Same geometry and Trans cases as drawRegion, but the shared paint gets a saturation filter:
	 * alpha 0 is full colour and 255 is gray. The filter is cleared even when Trans matches no
	 * case and nothing is drawn.
	 */
	public void drawRegionCF(Bitmap img, int sx, int sy, int w, int h,int Trans, int x, int y, int sw, int sh, int Align,int alpha) {
		sx *=cs;
		sy *=cs;
		w *=cs;
		h *=cs;
		x *=cs;
		y *=cs;
		sw *=cs;
		sh *=cs;

		m_matrix.reset();
		if ((Align & HCENTER) > 0) {
			// HCENTER
			x -= (img.getWidth() / 2);
		} else if ((Align & RIGHT) > 0) {
			// RIGHT
			x -= img.getWidth();
		}
		if ((Align & VCENTER) > 0) {
			// VCENTER
			y -= (img.getHeight() / 2);
		} else if ((Align & BOTTOM) > 0) {
			// BOTTOM
			y -= img.getHeight();
		}

		rect_src.left = sx;
		rect_src.right = sx + sw;
		rect_src.top = sy;
		rect_src.bottom = sy + sh;

		rect_dst.left = x;
		rect_dst.right = x + w;
		rect_dst.top = y;
		rect_dst.bottom = y + h;

 		cm1.setSaturation(1- alpha/255.f);
		cf1 = new ColorMatrixColorFilter(cm1);
		paint.setColorFilter(cf1);
		
		//指定的变换
		switch (Trans) {
		case 0:
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			break;
		case 1:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();

			break;
		case 2:
			m_canvas.save();
			m_matrix.setScale(-1, 1, (w / 2 + x), y);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 3:
			m_canvas.save();
			m_matrix.setScale(-1, -1, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x04:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_matrix.postRotate(90, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x05:
			m_canvas.save();
			m_matrix.setRotate(90, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x06:
			m_canvas.save();
			m_matrix.setRotate(270, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;

		case 0x07:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_matrix.postRotate(270, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
 
		}

			paint.setXfermode(null);
 			paint.setColorFilter(null);
		
	}
	
	public void drawRegion(Bitmap img, int sx, int sy, int w, int h,int Trans, int x, int y, int sw, int sh, int Align,int alpha) {
		sx *=cs;
		sy *=cs;
		w *=cs;
		h *=cs;
		x *=cs;
		y *=cs;
		sw *=cs;
		sh *=cs;

		m_matrix.reset();
		if ((Align & HCENTER) > 0) {
			// HCENTER
			x -= (img.getWidth() / 2);
		} else if ((Align & RIGHT) > 0) {
			// RIGHT
			x -= img.getWidth();
		}
		if ((Align & VCENTER) > 0) {
			// VCENTER
			y -= (img.getHeight() / 2);
		} else if ((Align & BOTTOM) > 0) {
			// BOTTOM
			y -= img.getHeight();
		}

		rect_src.left = sx;
		rect_src.right = sx + sw;
		rect_src.top = sy;
		rect_src.bottom = sy + sh;

		rect_dst.left = x;
		rect_dst.right = x + w;
		rect_dst.top = y;
		rect_dst.bottom = y + h;

		// A new Paint per call carries only the alpha, from 0 to 255, leaving the shared paint's
		// colour and effects out of these draws.
		Paint paints = new Paint();  
		paints.setAlpha(alpha);
		
		//指定的变换
		switch (Trans) {
		case 0:
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			break;
		case 1:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();

			break;
		case 2:
			m_canvas.save();
			m_matrix.setScale(-1, 1, (w / 2 + x), y);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();
			break;
		case 3:
			m_canvas.save();
			m_matrix.setScale(-1, -1, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();
			break;

		case 0x04:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_matrix.postRotate(90, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();
			break;

		case 0x05:
			m_canvas.save();
			m_matrix.setRotate(90, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();
			break;

		case 0x06:
			m_canvas.save();
			m_matrix.setRotate(270, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();
			break;

		case 0x07:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, (h / 2 + y));
			m_matrix.postRotate(270, (w / 2 + x), (h / 2 + y));
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paints);
			m_canvas.restore();
			break;

		}

		
	}

	/**
	 * Same as the Bitmap overload, only with the destination first and the image in the middle of
	 * the arguments.
	 */
	public void drawRegionOverLay(int DstX, int DstY, int w, int h ,Image img, int Srcx,
			int Srcy, int Flip,int Effect){
		if (img != null) {
			drawRegionOverLay(img.m_img, DstX,DstY,w,h,Srcx,Srcy,Flip,Effect);
		}
		
	}
	
	/**
	 * Copies a w by h block from (Srcx, Srcy) to (DstX, DstY) one to one, after scaling, with the
	 * optional SCREEN or grayscale effect; DrawImgNumber draws each digit through it.
	 */
	public void drawSimpleRegion(int DstX, int DstY, int w, int h ,Image img, int Srcx,
			int Srcy, int Flip,int Effect){
		if (img != null && img.m_img != null) {
			if(Effect ==1)
 				paint.setXfermode(m_xfermode);  
			else if(Effect ==2)
				paint.setColorFilter(cf);
 			
			DstX *=cs;
			DstY *=cs;
			w *=cs;
			h *=cs;
			
			Srcx *=cs;
			Srcy *=cs;
			
			rect_src.left = Srcx;
			rect_src.top = Srcy;
			rect_src.right = Srcx+w;
			rect_src.bottom = Srcy+h;
			
			rect_dst.left = DstX;
			rect_dst.top = DstY;
			rect_dst.right = DstX+w;
			rect_dst.bottom = DstY+h;
			
			m_canvas.drawBitmap(img.m_img, rect_src, rect_dst, paint);
			
			paint.setXfermode(null);
 			paint.setColorFilter(null);
		}
	}
	
	public void drawSimpleRegion2(int DstX, int DstY, int w, int h ,Image img, int Srcx,
			int Srcy, int Flip,int Effect){
		if (img != null&&img.m_img!=null) {
			if(Effect ==1)
 				paint.setXfermode(m_xfermode);  
			else if(Effect ==2)
				paint.setColorFilter(cf);
 			
			DstX *=cs;
			DstY *=cs;
			w *=cs;
			h *=cs;
			Srcx *=cs;
			Srcy *=cs;
			// Each call logs the scaled destination, size and source, which shows exactly what
			// rectangles reach drawBitmap.
			Log.d("drawSimpleRegion2", "DstX "+DstX+"DstY "+DstY);
			Log.d("drawSimpleRegion2", "w "+w+"h "+h);
			Log.d("drawSimpleRegion2", "Srcx "+Srcx+"Srcy "+Srcy);
			rect_src.left = Srcx;
			rect_src.top = Srcy;
			rect_src.right = Srcx+w;
			rect_src.bottom = Srcy+h;
			
			rect_dst.left = DstX;
			rect_dst.top = DstY;
			rect_dst.right = DstX+w;
			rect_dst.bottom = DstY+h;
			m_canvas.drawBitmap(img.m_img, rect_src, rect_dst, paint);
			
			paint.setXfermode(null);
 			paint.setColorFilter(null);
		}
	}
	
	/**
	 * Order matters: the anchor shift runs first, then the flip shift is applied on top of that
	 * result, and only then is the flipped bitmap drawn.
	 */
	public void drawFlip(Image img,int x,int y,int flp,int anc) {
		x = x*cs;
		y = y*cs;
		if(img !=null)
		{
			_set_JavaType(img, x, y, anc);
			_set_GnexType(img, m_x_offset, m_y_offset, flp);
			drawFlipImage(img.m_img, m_x_offset, m_y_offset, flp);
		}
	}
	
	public void drawOverLay(int x,int y, Image img) { //以中心点叠加绘制图片
		int xx = x*cs;
		int yy = y*cs;
		if(img !=null && img.m_img !=null)
		{
			// Centring uses the logical-size getters on scaled coordinates, and the result is
			// drawn with SCREEN blending.
			int drawX = xx - img.getTrueWidth()/2;
			int drawY = yy - img.getTrueHeight()/2;
 			paint.setXfermode(m_xfermode);  
 			m_canvas.drawBitmap(img.m_img,drawX,drawY, paint);
 			paint.setXfermode(null);
		}
	}
	
 	public void drawOverLay( Image img,int x,int y,int anc)
	{
		x = x*cs;
		y = y*cs;
		if(img !=null && img.m_img !=null)
		{
			_set_JavaType(img, x, y, anc);
 			paint.setXfermode(m_xfermode);
 			m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, paint);
 			paint.setXfermode(null);
		}
	}
	
	// --------------------------------------------------------
	// --------------------------------------------------------

	// 用数字图片显示数值
	public int DrawImgNumber(int dx, int dy, Image lpImg, int num, int align, int nCharGap) {
		// 转换为字符串
		char mBuffer[] = new char[10];
		// ItoA writes the digits into mBuffer, and its length gives the digit count; the buffer
		// holds 10 chars including the terminator.
		int nCipher = ItoA(num, mBuffer, 10).length();

		// 图片的大小
		int nImgW = lpImg.getWidth();
		// The digit image is a strip of ten equal cells for 0 to 9 from left to right, so each
		// cell is a tenth of the width.
		int nImgH = lpImg.getHeight();

		// 一个字
		int nCharW = nImgW / 10;

		// 数字总长度
		int nNumW = (nCipher * (nCharW + nCharGap)) - nCharGap;

		int x;
		switch (align) {
		case 1: // Left
			x = dx;
			break;

		case 2: // Center
			x = dx - (nNumW >> 1);
			break;

		case 3: // Right
			// Right alignment puts the last pixel on dx: with a width of 64, drawing starts at dx
			// minus 63. Center would start at dx minus 32, and any align value other than 1 to 3
			// draws nothing and returns 0.
			x = dx - (nNumW - 1);
			break;

		default: // 什么也不做
			return 0;
		}

		// 一个字一个字显示
		for (int i = 0; i < nCipher; i++) {
			int charX = x + ((nCharW + nCharGap) * i);
			try {
				// The digit char minus '0' selects the cell, so '3' reads from x 60 when cells are
				// 20 wide; a failure on one digit is printed and skips only that digit.
				drawSimpleRegion(charX, dy, nCharW, nImgH, lpImg, (mBuffer[i] - '0') * nCharW, 0, 0, 0);
			} catch (Exception e) {
				System.out.println("DrawImgNumber Error!");
			}
		}

		return nNumW;
	}

	// int 转成string
	String ItoA(int nValue, final char[] pcString, final int nRadix) {
		String pcResult;
		int nLoopCnt1 = 0;
		int nLoopCnt2, nLoop1 = 0;
		int nTempVal = nValue;
		int nRemain;
		char cTemp;
		boolean bSign = false; // 负数

		if (nTempVal < 0) {
			nTempVal *= -1;
			bSign = true;
		}
		if (nTempVal != 0) {
			while (nTempVal > 0) {
				nRemain = nTempVal % nRadix;
				nLoopCnt1++;
				pcString[nLoopCnt1 - 1] = (char) (((nRemain > 9) ? (55) : (48)) + nRemain);
				nTempVal = nTempVal / nRadix;
			}
			if (bSign == true) {
				nLoopCnt1 += 1;
				pcString[nLoopCnt1 - 1] = '-';
			}
		} else {
			nLoopCnt1 += 1;
			pcString[nLoopCnt1 - 1] = '0';
		}

		// The terminator marks the end inside the buffer; the returned string is cut to the digit
		// count, so the terminator is never part of it.
		pcString[nLoopCnt1] = '\0';

		for (nLoopCnt2 = (nLoopCnt1 >> 1); nLoop1 < nLoopCnt2; nLoop1++) {
			cTemp = pcString[nLoop1];
			pcString[nLoop1] = pcString[nLoopCnt1 - nLoop1 - 1];
			pcString[nLoopCnt1 - nLoop1 - 1] = cTemp;
		}
		pcResult = new String(pcString);
		return pcResult.substring(0, nLoopCnt1);
	}

	// -----------------------------------------------------------------------------
	// android Component

	public void fillRoundRect(int x, int y, int w, int h, int rx, int ry) {		
		x = x*cs;
		y = y*cs;
		w = w*cs;
		h = h*cs;
		m_roundRect.top = y;
		m_roundRect.left = x;
		m_roundRect.bottom = y + h;
		m_roundRect.right = x + w;
		m_canvas.drawRoundRect(m_roundRect, rx, ry, paint);
	}
	
	public void drawRoundRect(int x, int y, int w, int h, int rx, int ry) {
		x = x*cs;
		y = y*cs;
		w = w*cs;
		h = h*cs;
		rx = rx*cs;
		ry = ry*cs;
		
		m_roundRect.top = y;
		m_roundRect.left = x;
		m_roundRect.bottom = y + h;
		m_roundRect.right = x + w;
		// The style is saved and restored, so the outline does not change how later fills draw.
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		m_canvas.drawRoundRect(m_roundRect, rx, ry, paint);
		paint.setStyle(style);
	}

	public void translate(int x, int y)
	{
		x = x*cs;
		y = y*cs;
		// The translation builds up on the canvas and is not undone here; the save and restore
		// pairs in the region methods keep it in place.
		m_canvas.translate(x, y);
	}

	public int GetLcdWid() {
		// A fixed logical size is returned, independent of m_lcdwid and m_lcdhei.
		return 480;
	}

	public int GetLcdHei() {
		return 800;
	}

	public void drawString(String str, int x, int y, int anc) {
		// The baseline is moved 12 logical units down before scaling, so y 100 with cs 2 gives
		// pixel 224. TR also adds the text size in pixels. Anchors with no case keep whatever text
		// align the paint already had.
		int y_pos = y+12;
		x = x*cs;
		y_pos = y_pos*cs;

		switch (anc) {
		case THC: // HCENTER |TOP
			paint.setTextAlign(Paint.Align.CENTER);			
			break;
		case BHC: // HCENTER | BOTTOM
			paint.setTextAlign(Paint.Align.CENTER);			
			break;
		case BL: // LEFT | BOTTOM
			paint.setTextAlign(Paint.Align.LEFT);			
			break;
		case BR: // RIGHT | BOTTOM
			paint.setTextAlign(Paint.Align.RIGHT);			
			break;
		case TL:
			paint.setTextAlign(Paint.Align.LEFT);			
			break;
		case TR: 
			y_pos = (int) (y_pos+paint.getTextSize());
			paint.setTextAlign(Paint.Align.RIGHT);			
			break;
		}
	 
		m_canvas.drawText(str, x, y_pos, paint); 
	}
	
	public void DebugdrawString(String str, int x, int y, int anc) {
	}
	
	// 未实现
	public void fillArc(int x, int y, int radiusX, int radiusY, int startAngle, int arcAngle) {
	}
	
	public void AppInit() {
	}
	
	//Touch Events
	protected void pointerPressed(int x, int y) {
		m_MainGame.pointerPressed(x, y);
	}
	
	protected void pointerReleased(int x, int y){
		m_MainGame.pointerReleased(x, y);
	}

	protected void pointerMove(int x, int y){
		m_MainGame.pointerMove(x, y);
	}
	
	// 返回當前顏色的顔色ID
	public int getColor (){
		 return this.paint.getColor();
	}
	
	public int GetFontWidth(){
		return 26;
	}
	
	public void setFont(Font _font) {
	}
	
	public int stringWidth(String str) { 
		//计算每个字的宽度 如果是中英混排求和获得int型结果
		float data[]=new float[str.length()];
		// Each character's width is added and cut to an int at each step, then divided by cs.
		// Widths 13.5 and 13.5 give 13, then 26, and with cs 2 the result is 13; an empty string
		// gives 0.
		paint.getTextWidths(str, data);
		int wid =0 ;  
		for (int i=0;i<data.length;i++)
			wid =(int)(wid+data[i]); 
		// word width
		
 		wid = wid/cs;
		return wid;
	}
	
	public final boolean write(String strFileName,byte[] byData) {
		boolean bResult = false;
		// byData.length is read before the try, so a null array throws here instead of returning
		// false.
		MagicView.logDebug("write file ."+strFileName+"length " +byData.length);
		try {
			// The name gets GlobalClass.GetSaveName() appended, and MODE_PRIVATE replaces any
			// existing file of that name; readFile and delete add the same suffix, so all three
			// reach the same file.
			FileOutputStream fos = m_activity.openFileOutput(strFileName+GlobalClass.GetSaveName(), Context.MODE_PRIVATE);
			fos.write(byData);
			fos.close();
			bResult = true;
		}catch(FileNotFoundException e) {
			MagicView.logDebug("write file failed1."+strFileName);
		}catch(Exception e) {
			MagicView.logDebug("write file failed2."+strFileName);
		}
		return (bResult);
	}
	
	public final boolean delete(String strFileName) {
		boolean bResult = false;
 		java.io.File file = m_activity.getFileStreamPath(strFileName+GlobalClass.GetSaveName());  
        // Returns true only when the suffixed file existed before deleteFile was called.
        if(!file.exists()){  
        	bResult = false; 
        }else{  
        	m_activity.deleteFile(strFileName+GlobalClass.GetSaveName());
        	bResult = true;
        }  
		
		return (bResult);
	}
	
	public final static byte[] readFile(String strFileName) {
		MagicView.logDebug("read file ."+strFileName);
		byte[] byData = null;
		try {
			// Returns null when the suffixed file is missing or cannot be read; the array is sized
			// from available() and filled with a single read.
			FileInputStream fis = m_activity.openFileInput(strFileName+GlobalClass.GetSaveName());
			byData = new byte[fis.available()];
			fis.read(byData);
			fis.close();
		}catch(FileNotFoundException e) {
			MagicView.logDebug("read file failed1."+strFileName);
		}catch(Exception e) {
			MagicView.logDebug("read file failed2."+strFileName);
		}
		return (byData);
	}

	public void SetVibrator(long time)
	{
		m_activity.SetVibrator(time);
		
	}
	public void fillTriangle(int x, int y, int x1, int y1, int x2, int y2) {

		x = x*cs;
		y = y*cs;
		x1 = x1*cs;
		y1 = y1*cs;
		x2 = x2*cs;
		y2 = y2*cs;

		paint.setStyle(Paint.Style.FILL);  
		Path path = new Path();
		// A filled path closes itself, so the three points form the triangle; the FILL style stays
		// on the shared paint afterwards.
		path.moveTo(x, y);// 此点为多边形的起点
		path.lineTo(x, y);
		path.lineTo(x1, y1);
		path.lineTo(x2, y2);
		m_canvas.drawPath(path, paint);

	}
	
	public static Bitmap createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		// The ints are read as ARGB_8888 pixels, so their alpha bytes are kept.
		return Bitmap.createBitmap(rgb, width, height,
				Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap createImage(Image image,int x, int y, int width, int height, int transform) {
		// Crops m_img using raw pixel coordinates, with no cs scaling.
		return Bitmap.createBitmap(image.m_img, x, y, width, height);
	}

	/**
	 * alpha= 0~255 
	 * @param img
	 * @param x
	 * @param y
	 * @param anc
	 * @param alpha
	 */
	public void drawImageAph255(Image img, int x, int y, int anc,int alpha) { 
		// Alpha 0 draws in full colour and 255 in gray. Replacing m_AnimPaint_h drops the
		// grayscale filter that drawRegion1 had set on it.
		x *=cs;
		y *=cs;
  		if (img != null) {
			_set_JavaType(img, x, y, anc);
			// 直接在缓存中绘图了 
			m_AnimPaint_h = new Paint();   
 
			// cm1 and cf1 are used, so the grayscale cf that Effect 2 draws and drawRegion1 use is
			// kept.
 			cm1.setSaturation(1- alpha/255.f);

			cf1 = new ColorMatrixColorFilter(cm1); 
			m_AnimPaint_h.setColorFilter(cf1); 
 			m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset,m_AnimPaint_h );
		} 

	}
	
	/**
	 * Same as drawImageAph255 but on a scale of 0 to 10: 0 is full colour, 10 is gray, and 5 gives
	 * saturation 0.5.
	 */
	public void drawImageAph(Image img, int x, int y, int anc,int alpha) { 
		x *=cs;
		y *=cs;
  		if (img != null) {
			_set_JavaType(img, x, y, anc);
			// 直接在缓存中绘图了 
			m_AnimPaint_h = new Paint();   
 
			// alpha 0~10
 			cm1.setSaturation(1- alpha/10.f);
			cf1 = new ColorMatrixColorFilter(cm1);
			
 			m_AnimPaint_h.setColorFilter(cf1); 
 			
 			m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset,m_AnimPaint_h );
		} 

	}
	
}
