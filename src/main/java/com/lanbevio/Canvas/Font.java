/*
 * Supplies fixed text metrics: whatever face, style or size is requested, every font measures each
 * character as 26 units wide and 26 tall.
 */
package com.lanbevio.Canvas;

public class Font {
    public static final int		FACE_SYSTEM		=1;		
    public static final int		SIZE_MEDIUM		=4;
    public static final int		SIZE_SMALL		=3;
    public static final int		STYLE_PLAIN		=2;
    
    static Font m_defaultFont=null;
    public static Font getFont(int face,int style,int size)
    {
        Font ft=new Font();
        return ft;
    }
    public static Font getDefaultFont()
    {
        if(m_defaultFont==null)
        {
                m_defaultFont=new Font();
        }
        return m_defaultFont;
    }
    public int charWidth(char c)
    {
        return 26;
    }
    public int getHeight()
    {
        
        return 26;
    }
    /**
     * Width is the character count times 26, so "abc" gives 78 and an empty string gives 0.
     */
    public int stringWidth(String text)
    {
        return text.length()*26;
    }
}
