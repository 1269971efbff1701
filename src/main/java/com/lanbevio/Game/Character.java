/*
 * Holds seven int fields for one character slot; Character_init sets them all to one value and
 * Character_copy copies them from another slot.
 */
package com.lanbevio.Game;

class Character
{
	int imgnum;
	int position;
	int face;
	int emotion;
	int emo_frame;
	int face_frame;
	int equip;
	public Character()
	{
	}
    public void Character_init(int value)
    {
    	imgnum = value;
    	position = value;
    	face = value;
    	emotion = value;
    	emo_frame = value;
    	face_frame = value;
    	equip = value;
    }
    /**
     * Copies only primitive values, so the two objects stay independent afterwards.
     */
    public void Character_copy(Character mychar)
    {
    	imgnum = mychar.imgnum;
    	position = mychar.position;
    	face = mychar.face;
    	emotion = mychar.emotion;
    	emo_frame = mychar.emo_frame;
    	face_frame = mychar.face_frame;
    	equip = mychar.equip;
    }
}
