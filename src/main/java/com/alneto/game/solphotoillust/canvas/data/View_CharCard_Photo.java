/*
 * Shows the photo-mode character card album: a vertically scrolled two-column list of card pairs,
 * a board at the top with the card set now in use, and an enlarged overlay for one pair. Entry i
 * owns card images i*2 and i*2+1, so card indices from outside are halved into entry indices.
 * Lifecycle runs through init, then Update each frame (STATE_START for 15 ticks, then STATE_RUN,
 * then STATE_END, which frees images and returns 1), with TouchClick and InputKey feeding input
 * and Paint drawing. Step 0 is the list and step 1 the enlarged pair. The saved scroll offset
 * store_pos_y is handed to TouchScreen whenever the touch layout is rebuilt.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.KeyAniManager;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_CharCard_Photo {
	/**
	 * Entries per row; column is i%2 and row is i/2 everywhere below.
	 */
	public static final int PAGE_HORZ_CNT = 2;
	/**
	 * Vertical pitch in pixels of one row, shared by hit testing, initial scrolling and drawing.
	 */
	public static final int PAGE_VIRT_HEIGHT = 250;
	public int tick;
	/**
	 * step_tick also counts up from a negative value during the close countdown; Update switches
	 * the step when it reaches -1.
	 */
	public int step,step_tick,state;
   /**
    * Screen y of the first row at zero drag; list rows above page_start_y-250 are skipped when
    * drawing.
    */
   public int page_start_y;
	/**
	 * Drag offset remembered across touch rebuilds so opening and closing the big view keeps the
	 * scroll position.
	 */
	public int store_pos_y;
	public int funcMenu;
	
	/**
	 * Nonzero only while a freshly opened pair is shown, enabling the light effect, sound and
	 * banner; ChangeStep to 0 clears it.
	 */
	public int newOpenIndex;
	public int curSelectIndex;
	
	public myImage imgBoard;
	public static final int STATE_START	= 0;
	public static final int STATE_RUN		= 1;
	public static final int STATE_OUT		= 2;
	public static final int STATE_END		= 3;
	
	public View_CharCard_Photo() {
		page_start_y = 450;
		store_pos_y = 0;
	}
	
	/**
	 * A card index between 1 and 197 means a pair was just unlocked, so the screen opens directly
	 * on its enlarged view; otherwise it opens on the list at the highest unlocked entry.
	 */
	public void init(int charCardOpenIndex, int _funcMenu) {			
		if(charCardOpenIndex > 0 && charCardOpenIndex < 198) {// 신카드 오픈
			// Card index to entry index, e.g. card 15 gives entry 7.
			curSelectIndex = charCardOpenIndex/2;
			newOpenIndex = curSelectIndex;
			ChangeStep(1);
			Sound.SetEf(0);
			
			int tut = Applet.gameTutorial.CheckTutorialPhotoStage(3, Applet.themaManager.thema_photo.GetCurStage());
			if(tut > 0) Applet.gameTutorial.Init(tut);
			
		} else {
			curSelectIndex = Applet.cardChar_photo.GetCharCardOpen()/2;
			newOpenIndex = 0;
			ChangeStep(0);
		}
		
		// Entries 0 to 5 fill the first three rows and need no scroll. Example: entry 10 is row 5,
		// so store_pos_y = -(5*250-500) = -750, placing that row about two rows down from the top.
		store_pos_y = 0;
		if(curSelectIndex > 5) { // 화면 1개를 넘어들어가면 이 페이지에 해당하는 그림으로 이동하기
		   store_pos_y = -((curSelectIndex/PAGE_HORZ_CNT)*PAGE_VIRT_HEIGHT - 500);
		   TouchScreen.mTouchArea[0].curDrag.y = TouchScreen.mTouchArea[0].touchDragMove.y = store_pos_y;
		}
		
		funcMenu = _funcMenu;
		// Must come last: STATE_START loads the images that Paint and ChangeStep rely on.
		ChangeState(STATE_START);
	}
	
	/**
	 * Loads the background, the row board image and every small card image; Free releases the same
	 * set plus the big card images.
	 */
	public void Load() {	
		Applet.MakeBackImage(6, 0, 0);
		
		imgBoard = ClbLoader.CreateImage(807, 15, 0);
		
		Applet.cardChar_photo.LoadCardCharImageAll();
		ClbUtil.SystemGC();
	}
	
	public void Free() {
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;

		Applet.cardChar_photo.FreeCardCharImageAll();
		Applet.cardChar_photo.FreeBigCharCard();
		ClbUtil.SystemGC();
	}
	
	/**
	 * Rebuilds the touch areas for the current step; ChangeStep and ChangeState reach it through
	 * Applet.TouchSetting.
	 */
	public void TouchSetting(int touchIndex, int value) {
		TouchScreen.initTouch();
		
		switch(step) {
		case 0:		
			TouchScreen.mTouchArea[0].SetTouchDragArea(0, Graph.lcd_cw, 100, Graph.lcd_w, Graph.lcd_h-100, 1, 0, 0, 0);			
			TouchScreen.touchArea_count=1;
			
			// Drag range for the list: the offset may go from 0 up to 12000 pixels upward, about
			// 48 rows.
			TouchScreen.mTouchArea[0].minmax_height.x = -12000;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
					
			// go back
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, Graph.lcd_w-60 , 39, 80, 80, 1, 1, 0,0 );
			
			// 뒤죽박죽 버튼
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw+260, 280, 120, 60, 1, 1, 0, 0); 
			// 일괄선택 버튼
			for(int i=0;i<5;i++)
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw-10+42*i, 280, 42, 60, 1, 1, 0, i); 
			break;
		// The enlarged view has only the close button, which uses key code 17 like the back
		// button, so InputKey tells them apart by step.
		case 1:
			// close
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch+350, 80, 80, 1, 1, 0, 0);
			break;
		}

		// Restores the saved scroll after initTouch has reset the drag area.
		if( store_pos_y != 0 ) TouchScreen.mTouchArea[0].curDrag.y = TouchScreen.mTouchArea[0].touchDragMove.y = store_pos_y;
	}
	
	// 영역설정해놓은 터치스크린의 클릭된 이벤트가 있는 것 처리
	public boolean TouchClick(int x, int y) {
		int rowIndex_pos, downPos_y;

		// Touches are ignored outside STATE_RUN and during the close countdown, when step_tick is
		// negative.
		switch(state) {
		case STATE_RUN:
			if(step_tick < 0) return false;

			switch(step) {
			case 0:
				// Only a plain tap on the drag area with no button hit (clk_value below zero)
				// selects an entry.
				if(TouchScreen.touchArea_value==0 && TouchScreen.clk_value < 0) {
					int curOpenMaxIndex = Applet.cardChar_photo.GetCharCardOpen()/2;
				   // The row band starts 125 pixels above each row's centre. Example, drag 0, y =
				   // 650: (650-325)/250 = row 1, then downPos_y = 650-700 = -50, inside the
				   // -85..50 card band.
				   rowIndex_pos = y - (page_start_y-125 + TouchScreen.mTouchArea[0].curDrag.y);
					// Integer division truncates toward zero, so taps just above the first row
					// also give row 0; the downPos_y test then rejects them.
					rowIndex_pos /= PAGE_VIRT_HEIGHT;
					if( rowIndex_pos >= 0 && rowIndex_pos <= 49 ) {
						downPos_y = y - (page_start_y + TouchScreen.mTouchArea[0].curDrag.y + PAGE_VIRT_HEIGHT*rowIndex_pos);
						if( downPos_y > -85 && downPos_y < 50 ) {
							int horz_touch_x = x - Graph.lcd_cw;
							// Two card columns, 60 to 270 pixels left or right of the screen
							// centre; the gap in the middle selects nothing.
							if( (horz_touch_x > -270 && horz_touch_x < -60) || (horz_touch_x > 60 && horz_touch_x < 270) ) {
								int select_index = horz_touch_x < 0? rowIndex_pos*PAGE_HORZ_CNT : rowIndex_pos*PAGE_HORZ_CNT+1;
								
								// Only entries up to the highest unlocked one open; a locked one
								// plays a shake, a sound and a notice.
								if(select_index<=curOpenMaxIndex) {
									curSelectIndex = select_index;
									// Saved before ChangeStep so the touch rebuild it triggers
									// keeps the list where it was.
									store_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
									ChangeStep(1);
									Applet.ChangeMoveTick(-5, 16, select_index);
								} else {
									// 아직 얻지 않은 카드는 보여주지 않습니다.
									Applet.ChangeMoveTick(-5, 16, select_index, false);
									Sound.SetEf( 28 );
			            		Applet.noticeStringCount = 0;
									Applet.AddNoticeString(LanguageGlobal.STR_SRC_GAME[LanguageGlobal.STR_GAME_NOT_OPEN_CHARCARD], 4);
								}
							}
						}
					}
				}
				break;
			case 1: 
				switch(TouchScreen.touchArea_value) {
				case 0:
					break;
				}
				break;
			}
			break;
		}

		return false;
	}
	
	/**
	 * Acts on buttons set up by TouchSetting. KeyPressReset clears the pressed key after any
	 * handled frame so one press acts once.
	 */
	public void InputKey(int key) {
		if( key == 0 ) return;
		
		if( state == STATE_RUN && step_tick >= 0 ) {
			if( state == STATE_RUN ) {
				switch(step) {
				case 0:
					if(Applet.KeyPressCheck(17)) {
						Applet.ChangeMoveTick(-5, 17);
						ChangeState(STATE_END);
					} else if(Applet.KeyPressCheck(10)) { // 뒤죽박죽
						Applet.ChangeMoveTick(-5, 10);
						// Button 10 pushes another screen (18) on top of this one.
						Applet.changeNextScreenPush(18, 0, 1, 0);
					} else if(Applet.KeyPressCheck(11)) { // 일괄선택
						// paramStore carries the button's parameter 0..4, so this picks card set
						// 1..5; applyCharCard makes STATE_END call ChangeCardChar.
						Applet.ChangeMoveTick(-5, 11, TouchScreen.paramStore);
						Applet.cardChar_photo.SetCurSelectCard((byte)TouchScreen.paramStore);
						Applet.cardChar_photo.applyCharCard = 1;
					}
					break;
				case 1:
					if(Applet.KeyPressCheck(17)) {
						Applet.ChangeMoveTick(-5, 17);
						// Starts the close countdown: Update raises step_tick each frame and, nine
						// frames later at -1, switches back to step 0.
						step_tick = -10;
					}
					break;
				}
			}
			
         Applet.KeyPressReset();
         return;
      }
   }
	
	/**
	 * Returns 1 once the END state has finished and freed its images, otherwise 0.
	 */
	public int Update() { 
		tick++;
		step_tick++;
		if(step_tick  == -1) {
			// (step+1)%2 toggles between list and enlarged view; reached only from a negative
			// step_tick.
			ChangeStep((step+1)%2);
		}
		
		switch(state) {
		case STATE_START:
			if(tick > 15) { state = STATE_RUN; }
			break;
		case STATE_RUN:
			// Plays the reveal sound 20 frames into a new-pair view.
			if(newOpenIndex > 0 && step_tick == 20)   Sound.SetEf( 70 );
			break;
		case STATE_END:
			if(tick > 15) {
				// Applies the set chosen with the number buttons before the images are freed.
				if(Applet.cardChar_photo.applyCharCard > 0) 
					Applet.cardChar_photo.ChangeCardChar();
				
				Free();
				
				return 1;
			}
			break;
		}
		return 0;
	}
	
	public void ChangeState(int cur_state) {
		state = cur_state;
		tick = 0;
		
		switch(state) {
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		}
	}
	
	/**
	 * Resets step_tick, so new-pair effects start from frame 0.
	 */
	public void ChangeStep(int t_step) {
		step = t_step;			
		step_tick = 0;
			
		if(step == 1) { //카드 크게보기
			// Loads the big images of both cards of the selected entry, starting at card
			// curSelectIndex*2.
			Applet.cardChar_photo.LoadBigCharCard_Continue(curSelectIndex*2, 2);
		} else { 
			newOpenIndex = 0;
		}
		
		Applet.TouchSetting(0, 0);
	}
	
	public void Paint() {
		byte i;
		int paint_width = 330;
		int paint_height = PAGE_VIRT_HEIGHT;
		int adjust_paint_x, adjust_paint_y;
		int curOpenMaxIndex;
		
		curOpenMaxIndex = Applet.cardChar_photo.GetCharCardOpen()/2;
		int curStage = Applet.themaManager.GetStageClearCntAll();
		int middle_draw_x = Graph.lcd_cw;
		int var_pos_y;

		Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
	
		// Drawing uses touchDragMove.y while hit testing uses curDrag.y.
		int startDrawY = page_start_y + TouchScreen.mTouchArea[0].touchDragMove.y;
		
		// Clips the list to the band below the top board so rows scroll under it.
		Graph.SetClip(Graph.lcd_cw, 310, Graph.lcd_w, Graph.lcd_h-340, 1, 0);
		for(i=0;i<99;i++) {
			// Left column sits 165 pixels left of centre, the right column 165 pixels right.
			adjust_paint_x = middle_draw_x -(paint_width/2) + (i%PAGE_HORZ_CNT) * paint_width;
	
			var_pos_y = (i/PAGE_HORZ_CNT) * paint_height + startDrawY;

			// Rows are in increasing y order, so once one is past the screen bottom all later ones
			// are too.
			if(var_pos_y > Graph.lcd_h+(paint_height/2)) break; // 더이상그릴행이없음
			if(var_pos_y < page_start_y-paint_height) continue;
			
			// The entry tapped last (moveValue 16, moveParam i) is lifted by twice the negative
			// move_tick, e.g. -5 gives -10 pixels.
			adjust_paint_y = ((Applet.move_tick<0&&Applet.moveValue==16&&Applet.moveParam==i)?Applet.move_tick<<1:0)+var_pos_y;
	
				if(i == curSelectIndex) {
					Applet.gPixelOp.kind = 0;
					// The selected entry is drawn with a tint through the shared PixelOp; kind is
					// reset first so other entries draw plainly.
					PixelOp.set(Applet.gPixelOp, 4, 50, 0xFF0000FF);
				} else
					Applet.gPixelOp.kind = 0;
				
				Graph.DrawImage(imgBoard, adjust_paint_x, adjust_paint_y, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				
				int alterX = adjust_paint_x -110;
				for(int nn = 0; nn<3; nn++) {
					// Each positive condition value gets an icon and label, packed left to right
					// 90 pixels apart; the first one is shown divided by 1000, e.g. 5000 becomes
					// "+5".
					if(cons.PhotoCharCardCondition[i][nn] > 0) {

						Graph.DrawImageScale(Applet.imgConditionIcon, alterX, adjust_paint_y+82, nn+1, 0, 0, 50, 50, 1, 1, 0, 0,null);

						if(nn == 0) {
							Applet.tempString = "+" + cons.PhotoCharCardCondition[i][nn]/1000;
						}
						else {
							Applet.tempString = "+" + cons.PhotoCharCardCondition[i][nn];
						}
						Applet.DrawOutlineString(alterX+15, adjust_paint_y+87, 0, 1, 0xff87DEEB, 0xff00253B, Applet.tempString , 2);								
						alterX = alterX+90; 
					}
				}
											
				// Unlocked entries show both cards and their number; locked ones show card backs,
				// the cleared stage count against the stage that unlocks the entry, and a lock
				// icon.
				if(i <= curOpenMaxIndex) {
					for(int k=0;k<2;k++) {
						Graph.DrawImage(Applet.cardChar_photo.imgCardPattern, adjust_paint_x-50+100*k, adjust_paint_y-16, 0, 1, 0, 1, 1, 0, null);
						Graph.DrawImage(Applet.cardChar_photo.imgCharCard[i*2+k], adjust_paint_x-50+100*k, adjust_paint_y-16, 0, 0, 0, 1, 1, 0, null);
					}	
					Applet.tempString = (i+1)+"";
					Applet.DrawOutlineString(adjust_paint_x-135, adjust_paint_y-97, 0, 1, 0xff0CA4E3, 0xff000000, Applet.tempString , 2);
				} else {
					for(int k=0;k<2;k++) {
						Graph.DrawImage(Applet.cardChar_photo.imgCardBack, adjust_paint_x-50+100*k, adjust_paint_y-16, 0, 0, 0, 1, 1, 0, null);
					}
					
					// 어느스테이지 깻느냐 숫자 	
					Applet.tempString = (i+1)+". ("+(curStage+1)+"/"+cons.PhotoCharCardOpenStage[i*2]+")";
					Applet.DrawOutlineString(adjust_paint_x-135, adjust_paint_y-97, 0, 1, 0xff0B7DAC, 0xff000000, Applet.tempString, 2);
					Graph.DrawImage(Applet.imgLockIconSm, adjust_paint_x+130, adjust_paint_y-99, 0, 0, 0, 1, 1, 0, null);
				}
		}
		Graph.ResetClip();
		
		// board image
		Graph.DrawImage(imgBoard, middle_draw_x, 210, 0, 1, 0, 1, 1, 0, null);
		
		
		int j,k;
		int space = 35;

		// The board shows the set selected with the number buttons, not the entry tapped in the
		// list.
		byte curSelectCard = Applet.cardChar_photo.GetCurSelectCard(); // 이 보드에 현재 카드의 정보를 보여주기위함
		
		// 무늬(패턴)
		for(j=0;j<16;j++) {
			int adjust_pos_x = middle_draw_x -280+space*j;
		   byte curPattern = Applet.cardChar_photo.GetCardPatternMark(curSelectCard, j);
		   short curChar = Applet.cardChar_photo.GetCardCharMark(curSelectCard, j);

		   Graph.DrawImage(Applet.cardChar_photo.imgCardPattern, adjust_pos_x, 177, 0, curPattern, 0, 1, 1, 0, null);
		   Graph.DrawImage(Applet.cardChar_photo.imgCardMark, adjust_pos_x, 177, 0, j, 0, 1, 1, 0, null); // 테두리
		   
		   // The last slot of each group of four (3, 7, 11, 15) shows shape j/4 instead of a
		   // character when its pattern is 0 and its character index is below 3.
		   if(j%4 == 3) {
		   	if(curPattern == 0 && curChar < 3) {
		   		Graph.DrawImage(Applet.cardChar_photo.imgCardShape, adjust_pos_x, 177, 0, j/4, 0, 1, 1, 0, null);
		   	} else {
		   		Graph.DrawImage(Applet.cardChar_photo.imgCharCard[curChar], adjust_pos_x, 177, 0, 0, 0, 1, 1, 0, null);
		   	}
		   } else {
		   	Graph.DrawImage(Applet.cardChar_photo.imgCharCard[curChar], adjust_pos_x, 177, 0, 0, 0, 1, 1, 0, null);
		   }
		}

		byte curBack = Applet.cardChar_photo.GetSelectCardBack(curSelectCard);
		// After the loop j is 16, so the card back lands one slot past the last, at centre+280.
		Graph.DrawImage(Applet.cardChar_photo.imgCardBack, middle_draw_x -280+space*j, 177, 0, curBack, 0, 1, 1, 0, null);
			
		int alterX = middle_draw_x -300;
		for(int nn = 0; nn<3; nn++) {
			// The board's condition icons use the highest unlocked entry, not the selected set.
			if(cons.PhotoCharCardCondition[curOpenMaxIndex][nn] > 0) {

				Graph.DrawImageScale(Applet.imgConditionIcon, alterX, 250+29, nn+1, 0, 0, 50, 50, 1, 1, 0, 0,null);

				if(nn == 0) {
					Applet.tempString = "+" + cons.PhotoCharCardCondition[curOpenMaxIndex][nn]/1000;
				}
				else {
					Applet.tempString = "+" + cons.PhotoCharCardCondition[curOpenMaxIndex][nn];
				}
				Applet.DrawOutlineString(alterX+15, 250+34, 0, 1, 0xff87DEEB, 0xff00253B, Applet.tempString , 2);								
				alterX = alterX+90; 
			}
		}
		

		// num
		curSelectCard = Applet.cardChar_photo.GetCurSelectCard();
		// Five number circles, matching the five buttons at the same x positions in TouchSetting;
		// the current set is drawn filled and orange.
		for(k=0;k<5;k++) {
			int adjust_pos_x = middle_draw_x -10+k*42;
			Graph.DrawImage(Applet.imgCheckCircle, adjust_pos_x, 250+29, 0, 0, 0, 1, 1, 0, null);
			if(k == curSelectCard) {
				Graph.DrawImage(Applet.imgCheckCircle, adjust_pos_x, 250+29, 1, 0, 0, 1, 1, 0, null);
				Graph.SetColor(0xFFFF7800);
			} else Graph.SetColor(0xFF0CAFE7);
					
			Graph.DRAWSTRING(adjust_pos_x, (250+31), 1, 1, (k+1)+"");
		}

		
		// button
		int btn_size = 65;
		int draw_x = middle_draw_x +260;
		
		// While button 10's press animation runs, move_tick is negative, so the button grows, e.g.
		// move_tick -5 gives 75.
		if(Applet.move_tick<0&&Applet.moveValue==10) btn_size = 65 - (Applet.move_tick<<1);		
					
		Graph.DrawImageScale(Applet.imgBtnComm, draw_x, 250+29, 0, 1, 0, btn_size, btn_size, 1, 1, 0, 0, null);

		// 언어별 글꼴 크기
		i = 4;
		// Some language codes get a smaller font index for the button label so it fits.
		if(Applet.language == 6 || Applet.language == 11 || Applet.language == 13  )
			i = 3;
		else if(Applet.language == 7 || Applet.language == 10)
			i =  2;
		
		Applet.DrawOutlineString(draw_x, 250+29, 1, 1, 0xffffffff, 0xff000000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_EDIT], 2, i);
		
		// go back
		Applet.DrawImageScaleByMoveTick( Applet.imgBtnBack, Graph.lcd_w-60 , 40, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0 );

		// big image
		if(step == 1) {
			// Darkens the whole screen before drawing the enlarged pair on top.
			PixelOp.set(Applet.gPixelOp, 1, 200+40, 0xff000000);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			for(i=0;i<2;i++) {
				// Two big cards side by side, 91 pixels either side of centre.
				int card_x = middle_draw_x -91+182*i;
				Graph.DrawImage(Applet.cardChar_photo.imgBigCardPattern, card_x, Graph.lcd_ch-80, 0, 0, 0, 1, 2, 0, null);
				Graph.DrawImage(Applet.cardChar_photo.imgBigCharCard[i], card_x, Graph.lcd_ch-80, 0, 0, 0, 1, 2, 0, null);
			}
			
			// 광선이펙트
			if(newOpenIndex > 0) {
				KeyAniManager.Paint_OP_Container_Ani(Applet.aniWinLight,step_tick, middle_draw_x, Graph.lcd_ch-210, 0, 150, 150, 0, 0, null);				
			}
			
			Graph.SetColor(0xffffffff);
			ClbTextData.SetFont(4);
			ClbTextData.SetTextIndex(2);
			
			
			// 조건 정보 
			int cond_x = Graph.lcd_cw - 280;
			int cond_y = Graph.lcd_ch+10;
			for(i=0;i<3;i++) {
				int cond_value = cons.PhotoCharCardCondition[curSelectIndex][i];
				if(cond_value > 0 ) {
					Graph.DrawImage(Applet.imgConditionIcon, cond_x, cond_y, i+1, 0, 0, 1, 1, 0, null);
					
					if(i==0) {
						// Time benefit compares a 300000 baseline with baseline plus the condition
						// value; click benefit compares 100 with 100 plus the value; coin shows
						// the value itself.
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_GAME[LanguageGlobal.STR_GAME_CONDITION_BENEFIT_TIME], Applet.GetStringDatesAll(300000L, 48, 0), Applet.GetStringDatesAll(cond_value+300000, 48, 0));
					} else if(i==1) {
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_GAME[LanguageGlobal.STR_GAME_CONDITION_BENEFIT_CLICK], 100, 100+cond_value);
					} else if(i==2) {
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_GAME[LanguageGlobal.STR_GAME_CONDITION_BENEFIT_COIN], cond_value);
					}
					ClbTextData.WordWrapingPage(Applet.tempString, Graph.lcd_w-180, 120, 0, 2);
					
					ClbTextData.DrawCurPageText(middle_draw_x-240, cond_y, 0, 0, ClbTextData.sysFontHeight[ClbTextData.useFontIndex], -1);
					
					// Each shown condition takes 90 pixels, so absent ones leave no gap.
					cond_y = cond_y +90;
				}
			} 
			
			// Restores the text index and font used by the rest of the game after the wrapped
			// condition text.
			ClbTextData.SetTextIndex(0);
			ClbTextData.SetFont(3);
			
			// new
			if(newOpenIndex > 0) {
				Graph.DrawImage(Applet.img_display_line, middle_draw_x, 150, 0, 0, 0, 1, 1, 0, null);
				
				int fontType = 5;
				if(Applet.language == 6 || Applet.language == 10) fontType = 4;
				
				Applet.DrawOutlineString(middle_draw_x, 150, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_GAME[LanguageGlobal.STR_GAME_NEW_CHARCARD_OPEN], 2, fontType);
			}
					
			// close button
			Applet.DrawImageScaleByMoveTick( Applet.imgBtnClose, Graph.lcd_cw, Graph.lcd_ch+350, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0 );			
		}

	}
}
