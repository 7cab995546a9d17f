/*
 * Runs the illustration gallery screen: a scrolling strip of face icons at the top, the chosen
 * character in the middle, and four strip-step buttons at the bottom. Control moves through a
 * small state machine: init() loads images and enters STATE_START, Update() moves to STATE_RUN
 * after 15 ticks and handles swipes, and STATE_END frees resources before Update() returns 1.
 * TouchClick and InputKey only act in STATE_RUN. Input handlers, Update and Paint share state
 * through the static Applet.galleryCat, the TouchScreen drag offsets and the per-theme
 * curSelectStripStep array.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_Gallery_Illust {

	public static final int STATE_START 	= 0;
	public static final int STATE_RUN 		= 1;
	public static final int STATE_END		= 2;
	
	public int nextGallery = -1;
	public int tick, state;
	
	public int maxCharacter;
	
	/**
	 * Selected strip step for each theme, indexed by galleryCat. It is created once in init() and
	 * kept across later init() calls.
	 */
	public int[] curSelectStripStep = null;
	
	public int list_contents_width = 82;
	public int list_start_x = 80;

	/**
	 * Sized for 240 entries, the same upper bound LoadGalleryCharacterResource accepts, but only
	 * the first THEMA_CNT entries are loaded.
	 */
	myImage[] imgFaceIcon = new myImage[240];
	myImage imgStripStep, imgNumStripStep;
	
	public void init(){
		
		// Only allocated on first entry, so each character's chosen step survives leaving and
		// re-entering the gallery.
		if (curSelectStripStep == null) {
			curSelectStripStep = new int[ThemaManager_Illust.THEMA_CNT];
			for (int i=0; i<curSelectStripStep.length; i++) curSelectStripStep[i] = 0;
		}
		
		Applet.charViewState_tick = 0;
		Applet.curMagnityZoom = 100;
		
		
		nextGallery = -1;
		
		CharacterManager_Illust.charControl.Init(Applet.galleryCat, 100);
		// Highest unlocked index; entries above it are drawn dimmed and refuse selection.
		maxCharacter = Applet.themaManager.thema_illust.CheckStagePos();
		ChangeState(STATE_START);
		
		Load();
	}
	
	public void Load(){
		int i;
		
		// imgStripStep doubles as the loaded flag; Free() nulls it so the next Load() reloads
		// everything.
		if(imgStripStep == null){
			imgStripStep		= (ClbLoader.CreateImage(1213, 15, 0));
			imgNumStripStep		= (ClbLoader.CreateImage(1214, 0, 0));
			
			for(i = 0; i < ThemaManager_Illust.THEMA_CNT; i++)
				imgFaceIcon[i] 	= (ClbLoader.CreateImage(1480 + i, 0, 0));
			
			LoadGalleryCharacterResource(Applet.galleryCat);
			ClbUtil.SystemGC();
		}
	}
	
	public void Free(){
		
		cons.SAFE_DELETE_IMAGE(imgStripStep);
		imgStripStep = null;
		
		cons.SAFE_DELETE_IMAGE(imgNumStripStep);
		imgNumStripStep = null;
		
		for(int i = 0; i < ThemaManager_Illust.THEMA_CNT; i++){
			cons.SAFE_DELETE_IMAGE(imgFaceIcon[i]);
			imgFaceIcon[i] = null;
		}
		
		Applet.FreeCharacterAndBg();

		ClbUtil.SystemGC();
	}
	
	public void TouchSetting(int touchMode, int touchOption){
		TouchScreen.initTouch();
		// Area 0 is the swipe region below the top strip (y from 120 down). Area 1 is the icon
		// strip (top 120 pixels), which can scroll from 0 to -2650.
		TouchScreen.mTouchArea[0].SetTouchDragArea(0, 	0, 120, Graph.lcd_w, Graph.lcd_h-120, 	0, 	0, 0, 0);
		TouchScreen.mTouchArea[0].minmax_width.x = -150;
		TouchScreen.mTouchArea[0].minmax_width.y = 150;
		
		TouchScreen.mTouchArea[1].SetTouchDragArea( 1,	0, 	0, 	Graph.lcd_w, 120, 0, 0, 0, 0);
		TouchScreen.mTouchArea[1].minmax_width.x = -2650;
		TouchScreen.mTouchArea[1].minmax_width.y = 0;
		TouchScreen.touchArea_count = 2;

		// Four step buttons (id 13) pass i as their parameter; Paint draws the step markers at
		// nearly the same x positions.
		for(int i = 0; i <= 3; i++){
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(		13, Graph.lcd_cw-(262) + (i*60), Graph.lcd_h-60, 50, 60,		1, 1, 0, i);
		}
		// Ids 17, 14 and 15 are the back, previous and next buttons read by InputKey.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(		17, Graph.lcd_w-60, Graph.lcd_h-55, 80, 80,				1, 1, 0, 0);
		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(		14, 20, Graph.lcd_ch+20, 70, 80,						1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(		15, Graph.lcd_w-20, Graph.lcd_ch+20, 70, 80,			1, 1, 0, 0);
	}
	
	public boolean TouchClick(int x, int y){
		
		if(state != STATE_RUN)
			return false;
		
		// Only taps on the icon strip (area 1) select a character.
		if(TouchScreen.touchArea_value == 1){
			
			// offset of the touch inside the scrolled face icon list
			int pos_x = x-TouchScreen.mTouchArea[1].curDrag.x-(list_start_x-(list_contents_width/2));
			// Example: with list_start_x 80 and width 82 the first icon's left edge is 39; a tap
			// at x 300 with curDrag.x -164 gives pos_x 425 and icon 5.
			int icon = pos_x / list_contents_width;
			int check_y = 90;
			
				if(y > 0 && y < check_y){
					// Needed because integer division truncates toward zero: pos_x -40 would
					// otherwise yield icon 0.
					if(pos_x >= 0){
						if(icon >= 0 && icon < ThemaManager_Illust.THEMA_CNT){
							Applet.ChangeMoveTick(-5, 12, icon, false);
							
								// Locked icons play sound 28 instead of switching character.
								if(icon <= maxCharacter){
									Sound.SetEf(2);
									
									if(icon != Applet.galleryCat){
											Applet.galleryCat = icon;
											
											LoadGalleryCharacterResource(Applet.galleryCat);
											
											CharacterManager_Illust.charControl.Update(Applet.galleryCat);
									}
								}else{
									Sound.SetEf(28);
								}
							// Records area 0's vertical drag in both stored list positions after
							// any valid icon tap, locked or not.
							Applet.store_mainmenu_init_list_pos_y = Applet.store_mainmenu_list_pos_y = (TouchScreen.mTouchArea[0].curDrag.y);
						}
					}
				}
		}
		// Always false, whether or not the tap changed anything.
		return false;
	}
	
	
	public void InputKey(int key){
		if(key == 0)
			return;

		if(state != STATE_RUN)
			return;
		
		
		if(Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17, 0, false);
			ChangeState(STATE_END);
		}else if(Applet.KeyPressCheck(13)){
			// TouchScreen.paramStore holds the tapped step button's parameter (0 to 3); steps
			// above what this character allows are refused.
			if(TouchScreen.paramStore <= Applet.themaManager.thema_illust.GetStripByPos(Applet.galleryCat)){
				Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, true);
				
				// Cloth is only changed when the step actually differs, so repeated taps do not
				// restart it.
				if(curSelectStripStep[Applet.galleryCat] != TouchScreen.paramStore){
					curSelectStripStep[Applet.galleryCat] = TouchScreen.paramStore;
				
					CharacterManager_Illust.charControl.ChangeCharMotionCloth(Applet.galleryCat, 0, curSelectStripStep[Applet.galleryCat], false, 0);	
				}
				
				
			}else{
				Sound.SetEf(28);
			}
		}else if (Applet.KeyPressCheck(15)){
			if(Applet.galleryCat < maxCharacter){
				// Fakes a left swipe: Update sees |curDrag.x| = 90 > 80 with bTouch set and
				// advances galleryCat.
				TouchScreen.bTouch = true;
				TouchScreen.mTouchArea[0].curDrag.x = -90;
				// Scrolls the strip one icon left when the current icon sits beyond lcd_w - 200,
				// keeping the selection in view.
				if((TouchScreen.mTouchArea[1].curDrag.x+list_start_x+((Applet.galleryCat)*list_contents_width)) > (Graph.lcd_w-200)){
					TouchScreen.mTouchArea[1].curDrag.x -= list_contents_width;
					TouchScreen.mTouchArea[1].touchDragMove.x = TouchScreen.mTouchArea[1].curDrag.x;
				}
			}
		}else if (Applet.KeyPressCheck(14)){
			if(Applet.galleryCat > 0){
				TouchScreen.bTouch = true;
				// Mirror of the next-button case: a fake right swipe of +90, with the strip
				// scrolled right when the icon is left of x 200.
				TouchScreen.mTouchArea[0].curDrag.x = 90;
				if((TouchScreen.mTouchArea[1].curDrag.x+list_start_x+((Applet.galleryCat)*list_contents_width)) < 200){
					TouchScreen.mTouchArea[1].curDrag.x += list_contents_width;
					TouchScreen.mTouchArea[1].touchDragMove.x = TouchScreen.mTouchArea[1].curDrag.x;
				}
			}
		}
		
		// Clears the pressed key after each handled key, so one press acts only once.
		Applet.KeyPressReset();
	}
	
	public int Update(){
		tick++;
		
		switch(state){
		case STATE_START:
			
			if(tick > 15){
				// Set directly instead of through ChangeState, so tick keeps counting from its
				// START value.
				state = STATE_RUN;
			}
				
				break;
		case STATE_RUN:
			
			if(TouchScreen.bTouch){
				if(TouchScreen.touchArea_value == 0){
					
					// A swipe counts once it passes 80 pixels; positive drag moves to the previous
					// character and negative to the next, clamped to 0 to maxCharacter.
					if(cons.ABS(TouchScreen.mTouchArea[0].curDrag.x) > 80){
						
						// Resets the drag vector and clears bTouch so one swipe moves only one
						// character.
						TouchScreen.mTouchArea[0].initVector();
						
						TouchScreen.bTouch = false;
						
						boolean bMoved = false;
						int cat = Applet.galleryCat;
						
						if(TouchScreen.mTouchArea[0].curDrag.x > 0){
							if(cat > 0){
								cat--;
								bMoved = true;
								Applet.ChangeMoveTick(-5, 14);
							}
						}else{
							if(cat < maxCharacter){
								cat++;
								bMoved = true;
								Applet.ChangeMoveTick(-5, 15);
							}
						}
						
						if(bMoved == true){
							Applet.galleryCat = cat;
							
							Sound.SetEf(2, 0);
							
							LoadGalleryCharacterResource(Applet.galleryCat);
						}
					}
				}
				
			}else{
				if(TouchScreen.mTouchArea[0].curDrag.x != 0){
					// Released drag springs back by halving each frame, for example 60, 30, 15, 7,
					// 3, 1, 0, since integer division reaches zero.
					TouchScreen.mTouchArea[0].curDrag.x /= 2;
					TouchScreen.mTouchArea[0].touchDragMove.x = TouchScreen.mTouchArea[0].curDrag.x;
				}
			}
			
			CharacterManager_Illust.charControl.Update(Applet.galleryCat);
			
			Applet.charViewState_tick ++;
			
			break;
			
		case STATE_END:
			
			// Waits 15 ticks for the boards to slide out before freeing; returning 1 tells the
			// caller the gallery is finished.
			if(tick > 15){
				
				Free();
				
				return 1;
			}
			
			break;
		}
		
		
		return 0;
	}
	
	public void ChangeState(int state){
		ChangeState(state, 0);
	}
	
	public void ChangeState(int state, int startTick){
		this.state = state;
		this.tick = startTick;
		
		switch(state){
		case STATE_START:
			
			break;
		
		case STATE_RUN:
			
			// Only entering RUN installs the touch layout; START installs none.
			Applet.TouchSetting(0, 0);
			
			break;
		}
	}
	
	public boolean LoadGalleryCharacterResource(int ch){
		// Out-of-range indices return false and leave galleryCat unchanged.
		if((ch >= 0) && (ch < 240)){
			Applet.LoadCharacterAndBg(ch, true);
			// Reapplies the saved strip step, capped at 3, after the character is reloaded.
			if(curSelectStripStep[ch] > 0){
				
				int motion_step = curSelectStripStep[ch];
				int max = 3;
				if(motion_step > max)
					motion_step = max;
				
				CharacterManager_Illust.charControl.ChangeCharMotionCloth(ch, 0, motion_step, false, 0);
			}
				
			
			Applet.galleryCat = ch;
			
			return true;
		}
		
		
		return false;
	}

	
	public void Paint(){
		int myCharacter = Applet.galleryCat;
		
		if(Applet.imgBack == null && imgFaceIcon == null)
			return;
		
		int x, y;
		
		// The background moves at half the swipe offset while the character moves at the full
		// offset, which gives a parallax effect.
		Graph.DrawImage(Applet.imgBack, Graph.lcd_cw+CharacterManager_Illust.CHARACTER_MENU_OFFSET_X[Applet.galleryCat] + (TouchScreen.mTouchArea[0].curDrag.x/2), Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null);
		
		x = Graph.lcd_cw+CharacterManager_Illust.CHARACTER_MENU_OFFSET_X[myCharacter] + (TouchScreen.mTouchArea[0].curDrag.x);
		y = Graph.lcd_h+CharacterManager_Illust.CHARACTER_MENU_OFFSET_Y[myCharacter];

		// A negative move_tick slides the character during a move animation; for moveValue 15
		// (next) with move_tick -5, x shifts by -75.
		if(Applet.move_tick < 0){
			if(Applet.moveValue == 15)
				x += (Applet.move_tick * 15);
			else if(Applet.moveValue == 14)
				x += (-Applet.move_tick * 15);
		}
		
		// Characters past maxCharacter are drawn with pixel mode 3 and a black colour, shown as
		// locked silhouettes.
		if(Applet.galleryCat <= maxCharacter)
			CharacterManager_Illust.Draw_direct_scale(Applet.galleryCat, x, y, CharacterManager_Illust.charControl.magnify, CharacterManager_Illust.charControl.magnify);
		else
			CharacterManager_Illust.Draw_direct_scale(Applet.galleryCat, x, y, CharacterManager_Illust.charControl.magnify, CharacterManager_Illust.charControl.magnify, 3, Graph.ALPHA_MAX, -16777216L);
		
		if(CharacterManager_Illust.womans[Applet.galleryCat].draw_state >= 0)
			CharacterManager_Illust.DrawWomanBodyHide(Applet.galleryCat, x, y, CharacterManager_Illust.charControl.magnify, curSelectStripStep[Applet.galleryCat], 0, 0);
		
		int offset_list_start_x = list_start_x + (TouchScreen.mTouchArea[1].curDrag.x);
		int offset_y = -Applet.PopupMoveTick(15, 15, tick, state == STATE_END?2:0);
		Graph.DrawImage(Applet.imgUiTopBoard,	Graph.lcd_cw, 60 + offset_y, 0, 0, 0, 1, 1, 0, null);
		PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, -16777216L);
		// Clips to the top board so icons scrolled off the strip are not drawn past the edges.
		Graph.SetClip(10, 0, Graph.lcd_w-(10*2), 100);
		for(x = 0; x < ThemaManager_Illust.THEMA_CNT; x++){
			
			y = 52;
			
			// the selected face icon bounces
			if(x == Applet.galleryCat){
				// Bounce offset |5 - tick%10| - 5 runs from 0 at tick%10 = 0 to -5 at tick%10 = 5
				// and back.
				y += cons.ABS(5-(tick%10))-5;
			}				
			
			if(Applet.move_tick < 0 && Applet.moveValue == 12 && Applet.moveParam == x){
				// A tapped icon (moveValue 12) hops up by twice move_tick, for example -10 at
				// move_tick -5.
				y += (Applet.move_tick<<1);
			}
			
			// Icons above maxCharacter go through gPixelOp_2, which is set above to mode 6 with
			// black.
			Graph.DrawImage(imgFaceIcon[x], 		offset_list_start_x + (x*list_contents_width), 	y + offset_y, 	0, 0, 0, 1, 1, 0, x <= maxCharacter?null:Applet.gPixelOp_2);
		}
		Graph.ResetClip();
		Applet.DrawMoveArrow(4, 20, 60 + offset_y, 1);
		Applet.DrawMoveArrow(3, Graph.lcd_w-20, 60 + offset_y, 1);
		
		// Same popup offset as the top board, but added so the bottom board slides down instead of
		// up.
		offset_y = Graph.lcd_h + Applet.PopupMoveTick(15, 15, tick, state == STATE_END?2:0);
		Graph.DrawImage(Applet.imgUiBottomBoard,	Graph.lcd_cw+2, offset_y - 55, 0, 0, 0, 1, 1, 0, null);
		
		// Shows the 1-based number of the character, so index 0 displays as "1.".
		String title = (myCharacter+1)+"."+ThemaManager_Illust.ThemaTitleName[Applet.galleryCat];
		Applet.DrawOutlineString(Graph.lcd_cw+120, offset_y - 50, 1, 1, -6956040L, -16100500L, title, 2);
		
		if(Applet.language == 0)
			Graph.DrawImage(imgStripStep,					Graph.lcd_cw-170, offset_y - 50, 	0, 0, 0, 1, 1, 0, null);
		else
			Graph.DrawImage(imgStripStep,					Graph.lcd_cw-170, offset_y - 50, 	0, 2, 0, 1, 1, 0, null);
		
		int max_step = Applet.themaManager.thema_illust.GetStripByPos(Applet.galleryCat);
		
		// Capped at 3 because there are only four step buttons (steps 0 to 3).
		if(max_step > 3)
			max_step = 3;
		
		int st = 0;
		for(; st <= max_step; st ++){
			
			int nudge_x = 0;
			// Steps 1 and 3 get a one-pixel horizontal nudge.
			switch(st){
			case 1:
				nudge_x = -1;
				break;
			case 3:
				nudge_x = 1;
				break;
			}
			
			Graph.DrawImage(imgNumStripStep, 		Graph.lcd_cw-(261)+ (st*60)+nudge_x, offset_y - 64, 	st, 0, 0, 1, 1, 0, null);
		}
		// Together with the next check this yields the smaller of the saved step and 3.
		int step = curSelectStripStep[Applet.galleryCat];
		if(step > 3)
			step = 3;
		if(curSelectStripStep[Applet.galleryCat]<= step)
			step = curSelectStripStep[Applet.galleryCat];
		for(st = 0; st <= step; st++){
			
			// Frame 11 draws a connector between the previous selected marker and this one.
			if(st > 0) 
				Graph.DrawImage(imgNumStripStep, 		Graph.lcd_cw-(230)+ ((st-1)*60), offset_y - 65, 	11, 0, 0, 1, 1, 0, null);
			
			int value_zoom = 100;
			
			if(Applet.move_tick < 0 && Applet.moveValue == 13 && Applet.moveParam == st){
				// A tapped step button (moveValue 13) grows as the move counts up; move_tick -5
				// gives 110 percent.
				value_zoom = 100 - (Applet.move_tick<<1);
			}
			
				Graph.DrawImageScale(imgNumStripStep, 		Graph.lcd_cw-(261)+ (st*60), offset_y - 65, 	10, 0, 0, value_zoom, value_zoom, 1, 1, 0, 0, null);
		}
		
		// Arrows only appear where a move is possible, using the same bounds as InputKey and the
		// swipe logic in Update.
		if(myCharacter < maxCharacter){
			Applet.DrawMoveArrow(3, Graph.lcd_w-20, Graph.lcd_ch+20, 2);
		}
		
		if(myCharacter > 0){
			Applet.DrawMoveArrow(4, 20, Graph.lcd_ch+20, 2);
		}
				
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack,	Graph.lcd_w - 60, offset_y - 55, 	0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}

}
