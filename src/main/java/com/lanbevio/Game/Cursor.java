/*
 * Holds four int cursor values; Cursor_init fills all four with one value, Cursor_copy copies
 * them, and SaveParam stores them as 16 bytes.
 */
package com.lanbevio.Game;

public class Cursor
{
	int cursor;
	int cursor2;
	int frame;
	int page;
	public Cursor()
	{
	}
	public void Cursor_init(int value)
	{
		cursor = value;
		cursor2 = value;
		frame = value;
		page = value;
	}
	public void Cursor_copy( Cursor mycursor)
	{
		cursor = mycursor.cursor;
		cursor2 = mycursor.cursor2;
		frame = mycursor.frame;
		page = mycursor.page;
	}
}
