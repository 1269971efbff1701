/*
 * Runs a shooting minigame on a 3-by-3 grid, where figures appear in slots and the player must
 * shoot the enemies before their timers run out while sparing civilians. Key and touch input only
 * record a pending shot or a reload, and touches are turned into the same keycodes. procMiniGun
 * runs once per tick: it plays the gun and hit animations, resolves the pending shot through
 * KeyPressShot, and steps the MainCanvas mode through start, countdown, play, die or clear, end
 * and success. When a countdown ends, setGunMan fills the grid for the current stage, and
 * drawMiniGun renders everything from this shared state.
 */
package com.lanbevio.Game;

class minigamegun{

	/**
	 * Wall-clock milliseconds when the current round's figures were placed; every enemy's fire
	 * delay is measured from it.
	 */
	long g_GunStartTime;
	MainCanvas pMC;

	/**
	 * One entry per slot in row-major order: slot i sits in column i%3 and row i/3, so slot 5 is
	 * column 2, row 1.
	 */
	GunEnemy[]      g_GunEnemy = new GunEnemy[9];
	GunPlayer       g_GunPlayer = new GunPlayer();

	/**
	 * g_nShotSlot is the slot the pending shot will hit, or -1 after a reload so the gun animation
	 * hits nothing; g_nEnemyShotSlot is the slot whose enemy shot the player, or -1.
	 */
	short			g_nShotSlot,g_nEnemyShotSlot;

	public minigamegun(MainCanvas pmc){
		pMC = pmc;

		// Each slot object is created once here and is later reset with GunEnemy_init rather than
		// replaced.
		for (int i=0; i<9; i++){
			g_GunEnemy[i] = new GunEnemy();
		}
	}
	
	//------------------------------------------------------------------------------
	//											Key Handler
	//------------------------------------------------------------------------------


	//미니게임 
	void KeyPressMiniGun(int keycode){

		// Reload and aim keys are ignored in the start, end, die and success modes, so they still
		// work during the countdown and the clear pause.
		if (pMC.g_nMiniMode != _G.MINI_GUN_START && pMC.g_nMiniMode != _G.MINI_GUN_END
				&& pMC.g_nMiniMode != _G.MINI_GUN_DIE && pMC.g_nMiniMode != _G.MINI_GUN_SUCCESS) {
			
			//장전 
			if (keycode == 35) {

				// A reload refills the gun to six rounds and plays the gun animation with the
				// target cleared, so procMiniGun finishes the animation without calling
				// KeyPressShot.
				g_GunPlayer.bullet_ani = 1;
				g_GunPlayer.bullet = 6;
				g_nShotSlot = -1;
				
				_Sound.szPlaySound("E24.mmf", false, 1);
			}

			//적 위에서 쐈을 때 
			if (keycode >= 49 && keycode <= 57) {

				// Keycodes 49 to 57 map to slots 0 to 8; the shot lands two ticks later, when
				// procMiniGun ends the gun animation (bullet_ani goes 1, 2, 3).
				g_nShotSlot = (short) (keycode - 49);
				g_GunPlayer.bullet_ani = 1;
			}
		}


		//맨 밑에 나가기 버튼 
		if (pMC.g_nMiniMode != _G.MINI_GUN_START && keycode == -7) {
			// Keycode -7 leaves the minigame from any mode except start: with g_bLoad set it
			// transitions to target 1 through loadGame(98), otherwise to target 9.
			pMC.g_nTransType = 1;
			pMC.g_nScreenTrans = 31;

			if (pMC.g_bLoad) {
				pMC.g_nTransNum = 1;
				pMC.loadGame(98);

			} else {
				pMC.g_nTransNum = 9;
			}

		} else if (pMC.g_nMiniMode == _G.MINI_GUN_START) {

			switch (keycode) {
			case -5:
				// Starting begins a 29-tick countdown on an emptied grid, and procMiniGun places
				// the figures when the countdown reaches zero.
				pMC.g_nMiniMode = _G.MINI_GUN_COUNT;
				pMC.g_aniFrame = 29;
				for (int k = 0; k < 9; k++) {
					g_GunEnemy[k].GunEnemy_init(-1);
				}
				break;
			}
			
		} else if (pMC.g_nMiniMode == _G.MINI_GUN_PLAY) {
			switch (keycode) {
			case -5:
				break;
			}
			
		} else if (pMC.g_nMiniMode == _G.MINI_GUN_END) {
			switch (keycode) {
			case -5:
				// After a game over, confirming exits like -7 when g_bLoad is set; otherwise it
				// restarts at stage 11 with five lives, six rounds and no kills.
				if (pMC.g_bLoad) {
					pMC.g_nTransType = 1;
					pMC.g_nScreenTrans = 31;

					pMC.g_nTransNum = 1;
					pMC.loadGame(98);

				} else {
					//미니게임 재개 
					pMC.g_nMiniMode = _G.MINI_GUN_START;
					for (int k = 0; k < 9; k++) {
						g_GunEnemy[k].GunEnemy_init(-1);
					}

					g_GunPlayer.life = 5;
					g_GunPlayer.bullet = 6;
					g_GunPlayer.kill = 0;
					g_GunPlayer.stage = 11;
				}
				break;
			}
		}
	}

	void TouchPressMiniGun(int mx,int my){
		
		if (pMC.g_nMiniMode != _G.MINI_GUN_START && pMC.g_nMiniMode != _G.MINI_GUN_END
				&& pMC.g_nMiniMode != _G.MINI_GUN_DIE && pMC.g_nMiniMode != _G.MINI_GUN_SUCCESS) {
			
			// The reload area runs from (168, 299) to Util.g_tw, and down to Util.g_hh minus the
			// menu button height; a touch there acts as keycode 35.
			if(Util.szPtInRect(mx, my, 168,299,Util.g_tw,(Util.g_hh-pMC.g_menu.button_h))){
				KeyPressMiniGun(35);
			}
			for(int i=0;i<9;i++){
				// Touch cells are 80 by 90 pixels starting at y 40, so a touch at (170, 140) hits
				// column 2, row 1, which is slot 5 and keycode 54; only the first matching cell
				// counts.
				if(Util.szPtInRect(mx, my, (i%3)*80+00,(i/3)*90+40,(i%3)*80+00+80,(i/3)*90+40+90)){
					KeyPressMiniGun(i+49);
					break;
				}
			}
		}
		
		//맨 밑에 나가기 버튼 
		if(pMC.g_nMiniMode!=_G.MINI_GUN_START && Util.szPtInRect(mx, my, Util.g_tw-pMC.g_menu.button_w,Util.g_hh-pMC.g_menu.button_h,Util.g_tw,Util.g_hh)){
			KeyPressMiniGun(-7);
		} else {
			// In start mode, only a band inside the chat window drawn at y 93 acts as keycode -5,
			// from 26 to 7 pixels above that window's bottom edge; in end mode, any touch outside
			// the exit button also exits through -7.
			if(pMC.g_nMiniMode == _G.MINI_GUN_START){
				//미니게임 준비화면 
				if(Util.szPtInRect(mx, my, 	
						35, 							83+pMC.g_imgMiniGun[20].getHeight()-16,
						35 + pMC.g_imgMiniGun[20].getWidth(), 	83+pMC.g_imgMiniGun[20].getHeight()+3)){
					
					KeyPressMiniGun(-5);
				}
			} else if(pMC.g_nMiniMode == _G.MINI_GUN_END){
				KeyPressMiniGun(-7);
			}
		}
		
	}

	
	void KeyPressShot(int number){
		
		// An empty gun only plays a sound. Otherwise a round is spent whether the slot is empty,
		// already hit or live.
		if(g_GunPlayer.bullet < 1) {
			_Sound.szPlaySound("E23.mmf", false,1);
		} else {
			// Only live figures, types 0 to 7, react to a hit: an enemy adds a kill and a civilian
			// costs a life.
			if(g_GunEnemy[number].type >= 0 && g_GunEnemy[number].type < 8){
				//적이면 +1 

				if(g_GunEnemy[number].type < 4){
					//적 쐈을 때 
					
					g_GunPlayer.kill++;
				} else if(g_GunEnemy[number].type < 8){

					//사람 쐈을 때 
					
					g_GunPlayer.life--;
				}

				
				// Adding 8 moves the figure to its hit sprite and out of the live range, so it
				// cannot be hit twice, no longer fires and counts as cleared; for example, type 5
				// becomes 13.
				g_GunEnemy[number].type += 8;				//죽는 표시 
				g_GunEnemy[number].die_ani = 1;
			} 
			
			g_GunPlayer.bullet--;
			_Sound.szPlaySound("E21.mmf", false,1);
		}
	}
	
	
	//------------------------------------------------------------------------------
	//											Move && Draw
	//------------------------------------------------------------------------------
	void     procMiniGun()
	{
		// The time is read once, so every enemy in this tick is compared against the same moment.
		long thetime = System.currentTimeMillis();
		
		//장전ani
		if (g_GunPlayer.bullet <= 0) {
			// While the gun is empty, reload_ani cycles from 0 to 5; drawMiniGun shows the
			// empty-gun images only above 2, so they blink for half the cycle.
			if(++g_GunPlayer.reload_ani>5){
				g_GunPlayer.reload_ani = 0;
			}
		}
		
		
		//발사시 애니
		if(g_GunPlayer.bullet_ani > 0) {
			// The gun animation lasts two ticks, and then the pending shot is resolved if one is
			// set.
			++g_GunPlayer.bullet_ani;
			if(g_GunPlayer.bullet_ani > 2)
			{
				g_GunPlayer.bullet_ani = 0;
				if(g_nShotSlot>-1){
					KeyPressShot(g_nShotSlot);
				}
			}
		}

		//죽는 애니  
		for(int i=0; i<9; i++)
		{
			if(g_GunEnemy[i].die_ani > 0)
			{
				// A hit animation ends once its counter passes 5. If that hit took the last life,
				// the game ends here, and die_ani is set to -1 so the animation stays stopped.
				++g_GunEnemy[i].die_ani;
				if(g_GunEnemy[i].die_ani > 5)
				{
					g_GunEnemy[i].die_ani = 0;
					if(g_GunPlayer.life <= 0){
						pMC.g_nMiniMode = _G.MINI_GUN_END;
						g_GunEnemy[i].die_ani = -1;
						
						_Sound.szPlaySound("E25.mmf", false,1);
					}
				}
			}
		}

		switch(pMC.g_nMiniMode)
		{

		case _G.MINI_GUN_COUNT:

			// When the countdown reaches zero, setGunMan fills the grid and switches to play, and
			// the round clock starts.
			if(--pMC.g_aniFrame <=0)
			{
				//GunMan Set
				pMC.g_aniFrame = 0;
				setGunMan(g_GunPlayer.stage);
				g_GunStartTime =System.currentTimeMillis();
				_Sound.szPlaySound("E19.mmf", false,1);
				
			}
			break;

		case _G.MINI_GUN_PLAY:

			int clear_count = 0;

			for(int i=0; i<9; i++)
			{
				//적이 쏠 시간이 지났으면 
				if(g_GunEnemy[i].type >= 0 && g_GunEnemy[i].type < 4) { 

					if (thetime-g_GunStartTime  > g_GunEnemy[i].fire_delay) 
					{
						//연출 
						pMC.g_nMiniMode = _G.MINI_GUN_DIE;
						--g_GunPlayer.life;
						pMC.g_aniFrame = 10;
						g_nEnemyShotSlot = (short)i;
						g_GunPlayer.bullet_ani = 0;

						_Sound.szPlaySound("E22.mmf", false,1);
						break;
					}

				}
				// This is reset for every slot that did not fire, so it ends at -1 unless the loop
				// stopped on a shooter.
				g_nEnemyShotSlot = -1;

				// Empty slots, civilians and hit figures all count as cleared, so the round is
				// cleared once every enemy is hit, even with civilians still standing.
				if(g_GunEnemy[i].type <= -1 || g_GunEnemy[i].type > 3)			//클리어체크
					clear_count++;
			}

			if(clear_count == 9) {
				//클리어 
				pMC.g_nMiniMode = _G.MINI_GUN_CLEAR;
				pMC.g_aniFrame = 10;
			}

			break;

		case _G.MINI_GUN_DIE:
			// After the 10-tick shot sequence, the run either ends, moves on to the next step, or
			// returns to the start screen after a round's fifth step.
			if(--pMC.g_aniFrame <=0){

				//쏴버림 
				if(g_GunPlayer.life <= 0) {
					
					pMC.g_nMiniMode = _G.MINI_GUN_END;
					
					_Sound.szPlaySound("E25.mmf", false,1);
					
				} 
				else {
					
					// The stage value is round times 10 plus a step from 1 to 5; steps 1 to 4 go
					// straight into the next countdown, so 23 becomes 24.
					if(g_GunPlayer.stage%10!=5){

						pMC.g_nMiniMode = _G.MINI_GUN_COUNT;
						pMC.g_aniFrame = 29;

						for(int k=0;k<9;k++){
							g_GunEnemy[k].GunEnemy_init(-1);
						}

						g_GunPlayer.stage++;
						_Sound.szPlaySound("E20.mmf", false,1);
						
					} else if(g_GunPlayer.stage%10==5){
						
						pMC.g_nMiniMode = _G.MINI_GUN_START;

						// Step 5 jumps to step 1 of the next round: 35 plus 6 is 41, and 125 plus
						// 6 is 131, which ends the run in success.
						g_GunPlayer.stage += 6;

						if(g_GunPlayer.stage == 13*10+1){
							pMC.g_nMiniMode = _G.MINI_GUN_SUCCESS;
							
							_Sound.szPlaySound("E17.mmf", false,1);
							
						} else {
							for(int k=0;k<9;k++){
								g_GunEnemy[k].GunEnemy_init(-1);          
							}

							_Sound.szPlaySound("E18.mmf", false,1);
							
						}						
					}        					
				}
			}
			break;

		case _G.MINI_GUN_CLEAR:
			//연출 끝남 
			if(--pMC.g_aniFrame <=0){
				if(g_GunPlayer.life <= 0){
					
					pMC.g_nMiniMode = _G.MINI_GUN_END;
					
					_Sound.szPlaySound("E25.mmf", false,1);
					
				} else {
					if(g_GunPlayer.stage%10!=5){
						pMC.g_nMiniMode = _G.MINI_GUN_COUNT;
						pMC.g_aniFrame = 29;

						for(int k=0;k<9;k++){
							g_GunEnemy[k].GunEnemy_init(-1);
						}

						g_GunPlayer.stage++;
						_Sound.szPlaySound("E20.mmf", false,1);
					} else if(g_GunPlayer.stage%10==5){
						
						pMC.g_nMiniMode = _G.MINI_GUN_START;

						g_GunPlayer.stage += 6;						

						if(g_GunPlayer.stage == 13*10+1){
							pMC.g_nMiniMode = _G.MINI_GUN_SUCCESS;
							
							_Sound.szPlaySound("E17.mmf", false,1);
							
						} else {
							for(int k=0;k<9;k++){
								g_GunEnemy[k].GunEnemy_init(-1);          
							} 	
							
							_Sound.szPlaySound("E18.mmf", false,1);
							
						}
					}
				}
			}
			break;

		case _G.MINI_GUN_SUCCESS:
			// The success screen stays until the MainCanvas cursor frame counter passes 20, then
			// resets the run to stage 11 on the start screen.
			if (++pMC.g_nMiniCursor.frame > 20) {
				pMC.g_nMiniCursor.frame = 0;

				g_GunPlayer.life = 5;
				g_GunPlayer.bullet = 6;
				g_GunPlayer.kill = 0;
				g_GunPlayer.stage = 11;

				for(int k=0;k<9;k++){
					g_GunEnemy[k].GunEnemy_init(-1);
				}

				pMC.g_nMiniMode = _G.MINI_GUN_START;
			}
			break;

		default:
			break;
		}	 
	}

	//스테이지에 맞는 적의 종류를 세팅하는 함수 
	void    setGunMan(int stage)
	{
		// type[t] counts how many figures of type t to place, where types 0 to 3 are enemies and 4
		// to 7 are civilians.
		int     type[] = new int[8];   
		Util.Memset(type, 0, 8);

		for(int k=0;k<9;k++){
			// Emptying the grid first guarantees that the placement loop can find free slots.
			g_GunEnemy[k].GunEnemy_init(-1);
		}


		//적 배치 
		if(stage >= 40 && (stage <= 90 || stage >= 110)) {

			if(stage < 70) {
				type[0]  = 1;
				type[2]  = 1;
			} else if (stage < 90) {

				if(stage%10 < 4)
					type[1]  = 1;
				else
					type[3]  = 1;

			} else if (stage < 120) {
				type[1]  = 1;
				type[3]  = 1;
			} else if (stage < 130) {
				if(stage%10==2 || stage%10==3)
					type[1]  = 1;
				else
					type[0]  = 1;

				if(stage%10==2 || stage%10==4)
					type[2]  = 1;
				else
					type[3]  = 1;

			}
		} else {
			if(stage%10 < 4)
				type[0]  = 1;
			else
				type[2]  = 1;
		}


		//사람 배치 
		if(stage >= 20 && (stage <= 40 || stage >= 50)) {
			// Stages below 20 and from 41 to 45 get no civilians. Stages 21 to 25 and 51 to 55 get
			// one, type 6 on odd stages and type 4 on even ones. Stages 31 to 35, 61 to 65 and 81
			// to 85 get types 4 and 6, and stages 101 to 115 get types 5 and 7.
			if(stage >= 30 && (stage <= 50 || stage >= 60)) {
				if(stage >= 40 && (stage <= 60 || stage >= 70) && (stage <= 80 || stage >= 90)) {
					if(stage < 80) {
						if(stage%10 < 4)
							type[4]  = 1;
						else
							type[6]  = 1;
					} else if(stage < 100) {
						if(stage%10 < 4)
							type[5]  = 1;
						else
							type[7]  = 1;
					} else if(stage < 120) {
						type[5]  = 1;
						type[7]  = 1;

					} else if (stage < 130) {
						if(stage%10==2 || stage%10==3)
							type[4]  = 1;
						else
							type[5]  = 1;

						if(stage%10==2 || stage%10==4)
							type[7]  = 1;
						else
							type[6]  = 1;

					}
				} else {
					type[6]  = 1;
					type[4]  = 1;
				}
			} else {
				if(stage % 2 ==1)
					type[6]  = 1;
				else
					type[4]  = 1;
			}  
		} else
			type[6] = 0;

		for(int i=0; i<8; i++){
			while(type[i] > 0) {
				// Random slots are drawn until an empty one (type -1) turns up; at most four
				// figures are ever requested, so free slots always remain.
				int nrnd = Util.szRandMax(9);
				if(g_GunEnemy[nrnd].type == -1) {
					g_GunEnemy[nrnd].type = (short)i;
					
					// Enemy types 0 and 1 fire 1500 ms after the round starts and types 2 and 3
					// after 1000 ms; civilians keep the -1 from the reset, which the play check
					// never reads.
					if(g_GunEnemy[nrnd].type < 2) {
						g_GunEnemy[nrnd].fire_delay = 1500;
					} else if(g_GunEnemy[nrnd].type < 4)
						g_GunEnemy[nrnd].fire_delay = 1000;
					
					type[i]--;
				}
			}
		}

		pMC.g_nMiniMode = _G.MINI_GUN_PLAY;

	}

	//draw함수 
	void     drawMiniGun()
	{
		// h moves the grid, the gun cylinder and the muzzle flash 40 pixels down.
		int     i,
				h = 40;

		//gun 미니게임의 man의 위치 
		short enemy_x[]        = {14,24,20,23,23,   14,24,20,20,23,  19,19,23,19,25,22};
		short enemy_y[]        = {7,8,8,7,4,        8,11,10,16,18,   16,17,13,14,18,16};

		// Positions of up to six cartridges: the first set is used at rest and the second while
		// the gun animation plays.
		short bullet1_x[] = {135, 135, 150, 165, 165, 150, 135};
		short bullet1_y[] = {269, 286, 295, 286, 269, 260, 269}; 
		short bullet2_x[] = {134, 146, 163, 167, 155, 138, 134}; 
		short bullet2_y[] = {283, 295, 290, 274, 261, 266, 283};

		// Muzzle-flash offsets for enemy types 0 to 3, added on top of that enemy's sprite offset.
		short fire_x[] = {23,13,19,17};
		short fire_y[] = {7,7,7,8};

		Util.szDrawImage(pMC.g_imgMiniGun[0], 0, 0);

		//적의 등장 (총을 맞은 후의 껍데기 이미지 포함) 

		for(i=0; i<9; i++)
		{
			if(g_GunEnemy[i].type > -1) {
				// Slot i is drawn at x (i%3)*79+1 and y (i/3)*83+63, backdrop first and then image
				// type+2, so type 13 uses image 15.
				Util.szDrawImage(pMC.g_imgMiniGun[1],(i%3)*79 + 1,(i/3)*83+23+h);

				Util.szDrawImage(pMC.g_imgMiniGun[g_GunEnemy[i].type + 2],((i%3)*79)+1+enemy_x[g_GunEnemy[i].type],(i/3)*(83)+23+enemy_y[g_GunEnemy[i].type]+h);

				//죽는 모습 
				if(g_GunEnemy[i].die_ani > 0) {  
					// Hit enemies (types 8 to 11) burst into five pieces whose positions depend on
					// die_ani. Hit civilians (types 12 to 15) play 62-pixel frames from a strip,
					// where die_ani 3 selects x = 3/3*62 = 62.
					if(g_GunEnemy[i].type < 12){
						if(g_GunEnemy[i].die_ani < 3) {
							Util.DrawImageN(pMC.g_imgMiniGun[42],((i%3)*79+28),(i/3)*83+30+h);
							Util.DrawImageN(pMC.g_imgMiniGun[43],((i%3)*79+31),(i/3)*83+49+h);
							Util.DrawImageN(pMC.g_imgMiniGun[44],((i%3)*79+18),(i/3)*83+35+h);
							Util.DrawImageN(pMC.g_imgMiniGun[45],((i%3)*79+35),(i/3)*83+40+h);
							Util.DrawImageN(pMC.g_imgMiniGun[46],((i%3)*79+35),(i/3)*83+42+h);
						} else if(g_GunEnemy[i].die_ani < 5) {
							Util.DrawImageN(pMC.g_imgMiniGun[42],((i%3)*79+30),(i/3)*83+20+h);
							Util.DrawImageN(pMC.g_imgMiniGun[43],((i%3)*79+21),(i/3)*83+56+h);
							Util.DrawImageN(pMC.g_imgMiniGun[44],((i%3)*79+6) ,(i/3)*83+22+h);
							Util.DrawImageN(pMC.g_imgMiniGun[45],((i%3)*79+47),(i/3)*83+49+h);
							Util.DrawImageN(pMC.g_imgMiniGun[46],((i%3)*79+51),(i/3)*83+28+h);
						} else if(g_GunEnemy[i].die_ani < 7) {
							Util.DrawImageN(pMC.g_imgMiniGun[42],((i%3)*79+33),(i/3)*83+7+h);
							Util.DrawImageN(pMC.g_imgMiniGun[43],((i%3)*79+13),(i/3)*83+62+h);
							Util.DrawImageN(pMC.g_imgMiniGun[44],((i%3)*79+0) ,(i/3)*83+19+h);
							Util.DrawImageN(pMC.g_imgMiniGun[45],((i%3)*79+59),(i/3)*83+63+h);
							Util.DrawImageN(pMC.g_imgMiniGun[46],((i%3)*79+75),(i/3)*83+7+h);
						}
					} else {
						Util.BitBltN(pMC.g_imgMiniGun[47],((i%3)*79+9),(i/3)*83+23+h,g_GunEnemy[i].die_ani/3*62+0,0,62,55);
						
					}
				}
			}
		}


		Util.szDrawImage(pMC.g_imgMiniGun[18],  13, 109);
		Util.szDrawImage(pMC.g_imgMiniGun[18],  13, 271);
		Util.szDrawImage(pMC.g_imgMiniGun[19],  171, 194);

		//총알 

		if(g_GunPlayer.bullet_ani == 0)
		{
			//recharge b_ani
			if (g_GunPlayer.bullet <= 0 && g_GunPlayer.reload_ani > 2) {
				Util.szDrawImage(pMC.g_imgMiniGun[48], 168, 309);
			} else {
				Util.szDrawImage(pMC.g_imgMiniGun[21], 168, 309);
			}


			for(i=0;i<g_GunPlayer.bullet;i++){
				Util.szDrawImage(pMC.g_imgMiniGun[23],bullet1_x[i]+40,bullet1_y[i]+h+12);
			}

		} else {
			//shot b_ani
			
			if (g_GunPlayer.bullet <= 0 && g_GunPlayer.reload_ani > 2) {
				Util.szDrawImage(pMC.g_imgMiniGun[49], 168, 309);
			} else {
				Util.szDrawImage(pMC.g_imgMiniGun[22], 168, 309);
			}

			for(i=0;i<g_GunPlayer.bullet;i++){
				Util.szDrawImage(pMC.g_imgMiniGun[23],bullet2_x[i]+40,bullet2_y[i]+h+12);
			}
		}


		Util.szDrawImage(pMC.g_imgMiniGun[27],  6, 347);

		// The kill count is drawn as three digits from an 11-pixel-wide strip, so 47 kills use
		// offsets 0, 44 and 77.
		Util.szBitBlt(40, 350, pMC.g_imgMiniGun[28], 0+g_GunPlayer.kill/100*11, 0, 11, 13); 
		Util.szBitBlt(51, 350, pMC.g_imgMiniGun[28], 0+g_GunPlayer.kill/10%10*11, 0, 11, 13); 
		Util.szBitBlt(62, 350, pMC.g_imgMiniGun[28], 0+g_GunPlayer.kill%10*11, 0, 11, 13);


		for(i=0;i<g_GunPlayer.life;i++)
			Util.szDrawImage(pMC.g_imgMiniGun[24],i*24+1,322);

		// After a game over, the flash stays only if an enemy shot ended the game, because
		// otherwise g_nEnemyShotSlot is -1.
		if(pMC.g_nMiniMode == _G.MINI_GUN_DIE || (pMC.g_nMiniMode==_G.MINI_GUN_END && g_nEnemyShotSlot>-1))
		{

			// g_aniFrame counts down from 10, so the three flash images show while it is above 7,
			// above 4 and above 1.
			if(pMC.g_aniFrame>7){
				Util.DrawImageN(pMC.g_imgMiniGun[39], ((g_nEnemyShotSlot%3)*79+1) + enemy_x[g_GunEnemy[g_nEnemyShotSlot].type]+fire_x[g_GunEnemy[g_nEnemyShotSlot].type], (g_nEnemyShotSlot/3)*83+23 +enemy_y[g_GunEnemy[g_nEnemyShotSlot].type] + fire_y[g_GunEnemy[g_nEnemyShotSlot].type]+h);
			} else if (pMC.g_aniFrame>4){
				Util.DrawImageN(pMC.g_imgMiniGun[40], ((g_nEnemyShotSlot%3)*79+1) + enemy_x[g_GunEnemy[g_nEnemyShotSlot].type]+fire_x[g_GunEnemy[g_nEnemyShotSlot].type], (g_nEnemyShotSlot/3)*83+23 +enemy_y[g_GunEnemy[g_nEnemyShotSlot].type] + fire_y[g_GunEnemy[g_nEnemyShotSlot].type]+h);
			} else if (pMC.g_aniFrame>1){
				Util.DrawImageN(pMC.g_imgMiniGun[41], ((g_nEnemyShotSlot%3)*79+1) + enemy_x[g_GunEnemy[g_nEnemyShotSlot].type]+fire_x[g_GunEnemy[g_nEnemyShotSlot].type], (g_nEnemyShotSlot/3)*83+23 +enemy_y[g_GunEnemy[g_nEnemyShotSlot].type] + fire_y[g_GunEnemy[g_nEnemyShotSlot].type]+h);
			}

			Util.DrawImageN(pMC.g_imgMiniGun[38],(g_nEnemyShotSlot%3)*79-18,(g_nEnemyShotSlot/3)*83+0+h);


			if(g_nEnemyShotSlot%3==0)
				Util.DrawImageN(pMC.g_imgMiniGun[37],0,40);
			else if(g_nEnemyShotSlot%3==1)
				Util.DrawImageN(pMC.g_imgMiniGun[37],0,40);           
			else if(g_nEnemyShotSlot%3==2)
				Util.DrawImageN(pMC.g_imgMiniGun[37],0,40);           

			if(g_nEnemyShotSlot<3)           
				Util.DrawImageN(pMC.g_imgMiniGun[37],0,40);
			else if(g_nEnemyShotSlot<6)      
				Util.DrawImageN(pMC.g_imgMiniGun[37],0,40);
			else if(g_nEnemyShotSlot<9)         
				Util.DrawImageN(pMC.g_imgMiniGun[37],0,40);     
		} else if(pMC.g_nMiniMode == _G.MINI_GUN_SUCCESS) {
			Util.szDrawImage(pMC.g_imgMiniPush[12], 92, 108);
			Util.szDrawImage(pMC.g_imgMiniPush[13], 78, 106);
			Util.szDrawImage(pMC.g_imgMiniPush[13], 50, 124);
			Util.szDrawImage(pMC.g_imgMiniPush[13], 168, 123);
			Util.szDrawImage(pMC.g_imgMiniPush[14], 69, 123);
			Util.szDrawImage(pMC.g_imgMiniPush[14], 146, 117);
			Util.szDrawImage(pMC.g_imgMiniPush[11], 52, 143);
		}

		// The game-over overlay also shows when the last life went to a civilian and no enemy fired.
		if(pMC.g_nMiniMode == _G.MINI_GUN_END)
		{
			Util.szDrawImageAlpha(pMC.g_imgMiniPuzzle[0],0,128-3,0x11);
			Util.DrawImageN(pMC.g_imgMiniPuzzle[5],Util.g_hw-pMC.g_imgMiniPuzzle[5].getWidth()/2,155+2);
		 
		}          


		//ui       
		if(pMC.g_nMiniMode == _G.MINI_GUN_START)
		{
			Util.szDrawImage(pMC.g_imgMiniGun[20],  35, 93);  //chat window

			//숫자 이미지 
			if(g_GunPlayer.stage < 121){
				// Only the round number is shown. Below 101 it is one digit at offset stage/10*12,
				// so 71 gives 84; from 101 on, the glyph at offset 12 is followed by stage%100/10,
				// so 111 gives 12 and 12.
				Util.szDrawImage(pMC.g_imgMiniGun[29],   77, 133);

				if(g_GunPlayer.stage < 101) {
					Util.szBitBlt(148, 134, pMC.g_imgMiniGun[30], 0+g_GunPlayer.stage/10*12, 0, 12, 16); 
				} else {
					Util.szBitBlt(148, 134, pMC.g_imgMiniGun[30], 12, 0, 12, 16); 

					Util.szBitBlt(160, 134, pMC.g_imgMiniGun[30], 0+g_GunPlayer.stage%100/10*12, 0, 12, 16);
				}
			}
			else { //완료 
				// From stage 121 onward, image 36 is shown in place of the number.
				Util.szDrawImage(pMC.g_imgMiniGun[36], 65, 133);
			}

			//초상화 
			if (g_GunPlayer.stage == 11 || g_GunPlayer.stage == 41) {
	
				// The portrait layout depends on the stage: stages 11 and 41 share one layout,
				// then there are layouts for stages below 71, 91 and 111, plus one each for
				// exactly 111 and 121.
				Util.szDrawImage(pMC.g_imgMiniGun[31],   pMC.g_imgMiniGun[20].getWidth()/2-pMC.g_imgMiniGun[31].getWidth()/2 + 35, 63 + 93);
	
				Util.szDrawImage(pMC.g_imgMiniGun[2],      36 +35,  88 + 93);
				Util.szDrawImage(pMC.g_imgMiniGun[4],      95 +35,  88 + 93);
				Util.szDrawImage(pMC.g_imgMiniGun[33],     112 +35, 137 + 93);

	
				Util.szDrawImage(pMC.g_imgMiniGun[32],     116 + 35 - pMC.g_imgMiniGun[32].getWidth()/2, 156 + 93);
			} else if(g_GunPlayer.stage < 71) {
				Util.szDrawImage(pMC.g_imgMiniGun[2],      59, 159);
	
				Util.szDrawImage(pMC.g_imgMiniGun[4],      114, 159);
	
				Util.szDrawImage(pMC.g_imgMiniGun[34],     161, 167); 
	
	
				Util.szDrawImage(pMC.g_imgMiniGun[8],      70, 220);
	
				Util.szDrawImage(pMC.g_imgMiniGun[6],      120, 213);
	
	
				Util.szDrawImage(pMC.g_imgMiniGun[35],     162, 221);
	
			} else if(g_GunPlayer.stage < 91) {
				Util.szDrawImage(pMC.g_imgMiniGun[3],      69, 160);
	
				Util.szDrawImage(pMC.g_imgMiniGun[5],      117, 160);
	
				Util.szDrawImage(pMC.g_imgMiniGun[34],     161, 167);
	
				Util.szDrawImage(pMC.g_imgMiniGun[8],      117, 220);
	
				Util.szDrawImage(pMC.g_imgMiniGun[6],      70, 213);
	
	
				Util.szDrawImage(pMC.g_imgMiniGun[35],     162, 221);
	
	
			} else if(g_GunPlayer.stage < 111) {
				Util.szDrawImage(pMC.g_imgMiniGun[2],      59, 159);
	
				Util.szDrawImage(pMC.g_imgMiniGun[4],      114, 159);
	
				Util.szDrawImage(pMC.g_imgMiniGun[34],     161, 167);
	
				Util.szDrawImage(pMC.g_imgMiniGun[7],      59, 216);
				Util.szDrawImage(pMC.g_imgMiniGun[9],      115, 216);
	
	
				Util.szDrawImage(pMC.g_imgMiniGun[35],     162, 221);
	
	
			}       	 	    
			else if(g_GunPlayer.stage == 111) {
	
				Util.szDrawImage(pMC.g_imgMiniGun[3],      69, 160);
	
				Util.szDrawImage(pMC.g_imgMiniGun[5],      117, 160);
	
				Util.szDrawImage(pMC.g_imgMiniGun[34],     161, 167);
	
				Util.szDrawImage(pMC.g_imgMiniGun[7],      59, 216);
				Util.szDrawImage(pMC.g_imgMiniGun[9],      115, 216);
	
				Util.szDrawImage(pMC.g_imgMiniGun[35],     162, 221);
	
			}
			else if(g_GunPlayer.stage == 121) {
				Util.szDrawImage(pMC.g_imgMiniGun[31],     76, 152);

				Util.szDrawImage(pMC.g_imgMiniGun[3],      79, 174);         
				Util.szDrawImage(pMC.g_imgMiniGun[5],      130, 174);

				Util.szDrawImage(pMC.g_imgMiniGun[2],      70, 224);
				Util.szDrawImage(pMC.g_imgMiniGun[4],      127, 224);
			}
		}
	 
	}

	//------------------------------------------------------------------------------
	//											Struct Of minigamegun
	//------------------------------------------------------------------------------

	class    GunEnemy
	{

		public void GunEnemy_init(int init) {
			// Passing -1 marks the slot empty, and every field is set to that same value.
			type     = (short)init;
			pos      = (short)init;
			fire_delay    = (short)init;
			die_ani  = (short)init;
		}
		
		short   type;					//0~3: 적, 4~7: 사람, +8: 맞은 상태 
		short   pos;
		/**
		 * Milliseconds after the round start at which a live enemy shoots.
		 */
		short   fire_delay;
		/**
		 * Hit animation counter: 0 when idle, counting up from 1 while playing, and -1 after the
		 * hit ended the game.
		 */
		short   die_ani;
	};

	class GunPlayer
	{
		short   bullet_ani;  //발사 애니           
		/**
		 * Rounds currently loaded, from 0 to 6.
		 */
		short   bullet;             
		/**
		 * Round times 10 plus a step from 1 to 5, so 23 is round 2, step 3; a run restarts at 11
		 * and succeeds on reaching 131.
		 */
		short   stage;         
		short   reload_ani;         
		short   life;  
		short   kill;
	};

//------------------------------------------------------------------------------
//									EOF
//------------------------------------------------------------------------------


}
