package com.lanbevio.Game;

import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame {

	/**
	 * Picks the pose, 1 to 12. Any other value, including 0, draws nothing and leaves every blink
	 * count unchanged.
	 */
	int g_nDrawSiyeon;
	/**
	 * Holds one blink countdown per slot: 0 for the centre figure, 1 for the left and 2 for the
	 * right. It needs at least three entries. A count that is still zero or negative blinks on its
	 * first decrement.
	 */
	int g_nSiyeonEye[];
	
	/**
	 * Entry 18 is the body image and entry 31 holds the row of face cells, so the array needs at
	 * least 32 entries.
	 */
	Image	g_imgCharacter[];
	
	/**
	 * Only entry 18 is read here. center and height anchor the body, face_x and face_y place the
	 * face, and face_w and face_h size one face cell.
	 */
	Char_Param g_Character[];
	
	// Draws the Siyeon figures for the pose chosen by g_nDrawSiyeon. Each g_nSiyeonEye entry counts
	// frames down to the next blink, which draws the closed-eye face once and restarts the count.
	void drawSiyeun()
	{
		int x_pos;
		int y_pos;
		
		// Pose 1 touches no counter. Its left figure shows cell 1, the same cell used for a blink,
		// on every frame.
		if (g_nDrawSiyeon == 1)
		{
			x_pos = Util.g_hw;
			// y_pos is the bottom line of every figure. Subtracting height puts the sprite's lower
			// edge on it, and subtracting center puts the sprite's centre column on x_pos. With
			// height 100 and center 25 at x_pos 120, the sprite's top-left corner is at (95, 130).
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			// The source x, face_w times the cell number, selects one cell of the face row. With
			// face_w 20, cell 3 starts at column 60. The face is drawn after the body, so it lands
			// on top of it.
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// This is the left slot. If g_hw is 120, the three slots sit at 60 (left), 120
			// (centre) and 180 (right).
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 2)
		{
			x_pos = Util.g_hw;
			y_pos = 230;

			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
						
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// A slot's counter only runs in poses where that slot shows cell 6. In every other
			// pose it keeps its value until such a pose comes back. It is decremented once per
			// call, so a reset value of 30 to 60 sets the number of calls until the next blink.
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				// This must come after the cell-6 draw at the same position so that cell 1 covers
				// it. It relies on x_pos still holding the left slot.
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
		}
		else
		if (g_nDrawSiyeon == 3)
		{
			x_pos = Util.g_hw;
			y_pos = 230;

			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Slot 0 is the centre figure, whose counter runs only in poses 3 and 4.
			g_nSiyeonEye[0] --;
			
			if (g_nSiyeonEye[0] <= 0)
			{
				// The blink must be drawn before x_pos moves to the left slot below, because it
				// reuses the current x_pos.
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[0] = Util.szRandRange (30, 60);
			}
			
			// From here on, x_pos belongs to the left figure and its counter at index 1.
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
		}
		else
		if (g_nDrawSiyeon == 4)
		{
			x_pos = Util.g_hw;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Pose 4 runs the centre and left counters but draws the right figure with a fixed
			// cell, so index 2 stays frozen.
			g_nSiyeonEye[0] --;
				
			if (g_nSiyeonEye[0] <= 0)
			{
				// This blink must also come before x_pos is reassigned, or the closed face would
				// land on the wrong figure.
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[0] = Util.szRandRange (30, 60);
			}
							
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange(30, 60);
			}
			
			// The right figure here uses cell 0 and has no blink.
			x_pos = Util.g_hw + Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 0, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 5)
		{
			// Poses 5 to 12 start from the left slot. Each later draw lands over earlier ones
			// wherever sprites overlap.
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
			
			x_pos = Util.g_hw + Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 0, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			// The centre is drawn last in pose 5, so it sits on top of both neighbours. Reordering
			// these blocks changes which figure shows in front.
			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 6)
		{
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[1] --;
			
			if (g_nSiyeonEye[1] <= 0)
			{
				Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[1] = Util.szRandRange (30, 60);
			}
			
			x_pos = Util.g_hw + Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 0, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 7)
		{
			// Poses 7 and 8 start from the right slot because only that slot blinks. Its blink is
			// drawn before the other two figures, so they cover it wherever they overlap.
			x_pos = Util.g_hw + Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Index 2 is the right slot's counter. It runs only in poses 7 to 10.
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		
			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			// Cell 7 on the left figure is fixed and never blinks.
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 8)
		{
			x_pos = Util.g_hw + Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		
			x_pos = Util.g_hw - Util.g_hw / 2;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);

			x_pos = Util.g_hw;
			
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 9)
		{
			// Pose 9 draws left, centre, then right. The right figure and its blink are drawn
			// last, so nothing covers them.
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Because this decrement sits after the other two draws, the blink reuses the right
			// x_pos set just above.
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		}
		else
		if (g_nDrawSiyeon == 10)
		{
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 7, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			// Pose 10 draws the right figure second, so its blink is drawn before the centre
			// figure, which may cover part of it.
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 6, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			g_nSiyeonEye[2] --;
				
			if (g_nSiyeonEye[2] <= 0)
			{
				Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 1, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
				g_nSiyeonEye[2] = Util.szRandRange(30, 60);
			}
		
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 11)
		{
			// Poses 11 and 12 run no counter at all. They differ only in the centre figure's cell,
			// 3 versus 8.
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 3, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
		else
		if (g_nDrawSiyeon == 12)
		{
			x_pos = Util.g_hw - Util.g_hw / 2;
			y_pos = 230;
			
			Util.szDrawImageEx (x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx (x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw + Util.g_hw / 2;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 4, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
			
			x_pos = Util.g_hw;
		
			Util.szDrawImageEx(x_pos - g_Character[18].center, y_pos - g_Character[18].height, g_imgCharacter[18], 0, 0, 0, 0);
			// Cell 8 is used only here, so the face row must be at least nine cells wide.
			Util.szBitBltEx(x_pos - g_Character[18].center + g_Character[18].face_x, y_pos - g_Character[18].height + g_Character[18].face_y, g_imgCharacter[31], g_Character[18].face_w * 8, 0, g_Character[18].face_w, g_Character[18].face_h, 0, 0, 0, 0);
		}
	}
}
