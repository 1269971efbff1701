/*
 * Contract the host view uses to drive a game: menu, per-frame update and render, touch input,
 * pause, back and sound control.
 */
package com.lanbevio.Canvas;

public interface MainGame 
{

	void onMenu();
	int GetGameSpeed();
	void Render();
	void OnBack();
	void OnPause();
	void OnResume();
	void pointerPressed(int x,int y);
	void pointerReleased(int x,int y);
	void pointerMove(int x,int y);						
	void UpdateSound(int cVolume);
	void StopAllSound();
	void Update();
}
