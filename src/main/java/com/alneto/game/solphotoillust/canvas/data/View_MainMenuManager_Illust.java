/*
 * Runs the stage-select menu for the current theme. It keeps a ciphered page number and lays out
 * twenty stage buttons per page, plus previous, next and pause buttons. It turns presses into page
 * turns or a stage launch, and draws the board, the character strip and a star-total gauge. Start
 * prepares the menu; Update, InputKey and Paint then share tick, runState and bonusTick. tick
 * gates input and drives slide-in offsets, and a nonzero bonusTick blocks input while the star
 * bonus effect plays.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_MainMenuManager_Illust {
	
	/**
	 * Twelve pages of STAGE_PAGE_CNT stages give 240 stage slots, the total printed in the stage
	 * label in Paint.
	 */
	public static final int PAGE_MAX = 12;
	public static final int STAGE_PAGE_CNT = 20;
	/**
	 * Five buttons per row, so a page of twenty has four rows.
	 */
	public static final int STAGE_LINE_CNT = 5;

	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 2;

	/**
	 * One of the STATE_ values; set through changeRunState, which also resets tick.
	 */
	public int runState;

	public myImage imgBoard, imgBtnFlower;
	public myImage imgNumberStage, imgBonusGage;

	/**
	 * Frames since the last state change; counts up from 0 or from the value handed to
	 * changeRunState.
	 */
	public int tick;

	/**
	 * 0 means no bonus is running; CheckMonthBonus sets it to 1 and Update advances it until the
	 * effect ends.
	 */
	public int bonusTick;
	
	// 페이지가 넘어갈 때 캐릭터도 따라서 움직인다. 
	// 움찔거림의 정도 값.
	public int charMoveX;

	// 암호화된 값으로 저장된다.
	private int curPage;

	/**
	 * The stored page is ciphered with Applet.cipherKey, so it is unpacked on every read and
	 * clamped to 0..PAGE_MAX-1 in case the unpacked value falls out of range.
	 */
	public int GetCurPage() {
		int realPage = ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curPage);
		if(realPage < 0) realPage = 0;
		if(realPage > PAGE_MAX - 1) realPage = PAGE_MAX - 1;
		return realPage;
	}
	
	/**
	 * Clamping before packing keeps the stored value within range, so a request for page 15 is
	 * stored as 11.
	 */
	public void SetCurPage(int changedPage) {
		if(changedPage < 0) changedPage = 0;
		if(changedPage > PAGE_MAX - 1) changedPage = PAGE_MAX - 1;
		curPage = ClbUtil.PackValueCipher(Applet.cipherKey, changedPage);
	}
	
	/**
	 * Relies on SetCurPage clamping, so adding -1 on page 0 leaves page 0.
	 */
	public void AddCurPage(int addVal) {
		SetCurPage(GetCurPage() + addVal);
	}

	/**
	 * Uses the current stage, or GetData(thema, 0) when the current stage is 0 or less. Any value
	 * above GetData(thema, 0) is also replaced by it.
	 */
	public void init(boolean isNextStage) {
		
		int thema = Applet.themaManager.thema_illust.GetCurThema();
		int stage = Applet.themaManager.thema_illust.GetCurStage() > 0 ? Applet.themaManager.thema_illust.GetCurStage() : 
			Applet.themaManager.thema_illust.GetData(thema, 0);
		
		if(stage < 0 || stage > Applet.themaManager.thema_illust.GetData(thema, 0)) {
			stage = Applet.themaManager.thema_illust.GetData(thema, 0);
		}

		// Twenty stages per page, e.g. stage 47 gives page 2 and stage 239 gives page 11.
		int page = stage / STAGE_PAGE_CNT;
		
		if(page < 0) page = 0;
		else if(page > PAGE_MAX - 1) page = PAGE_MAX - 1; // 페이지 초과 안되게. //
		
		SetCurPage(page);
	}

	public void Start(boolean isNextStage) {
		
		if(isNextStage) {
			init(isNextStage);
		} else {
			// Recomputes the page only when the current stage is the last slot of its page (19,
			// 39, ...) and equals GetData(0) - 1.
			if(Applet.themaManager.thema_illust.GetCurStage() % STAGE_PAGE_CNT == STAGE_PAGE_CNT - 1 
				&& Applet.themaManager.thema_illust.GetCurStage() == Applet.themaManager.thema_illust.GetData(0) - 1) init(true);
		}
		
		// 여기서 초기화하는 애들은 LOAD 할 때 처리 안되는거 처리. //
		changeRunState(STATE_START);
		bonusTick = 0;
		charMoveX = 0;
		
		// May set bonusTick, which then holds off input until Update finishes the bonus.
		CheckMonthBonus(Applet.themaManager.GetCurThema());
	}

	/**
	 * The background is rebuilt on every call, but the images are created only while imgBoard is
	 * null. Free must null them so the next Load creates them again.
	 */
	public void Load() {
		
		// bg image 
		Applet.MakeBackImage(2, 0, 0);
		
		if (imgBoard == null) {

			imgBoard = ClbLoader.CreateImage(37, 0, 0);
			imgBtnFlower = ClbLoader.CreateImage(27, 15, 0);
			imgNumberStage = ClbLoader.CreateImage(28, 0, 0);
			imgBonusGage = ClbLoader.CreateImage(43, 15, 0);
			
			Applet.LoadCharacterAndBg(Applet.themaManager.thema_illust.GetCurThema(), false);

			ClbUtil.SystemGC();
			
		}
	}


	public void Free() {

		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;

		cons.SAFE_DELETE_IMAGE(imgBtnFlower);
		imgBtnFlower = null;
		
		cons.SAFE_DELETE_IMAGE(imgNumberStage);
		imgNumberStage = null;
		

		cons.SAFE_DELETE_IMAGE(imgBonusGage);
		imgBonusGage = null;
		
		Applet.FreeCharacterAndBg();

		ClbUtil.SystemGC();

	}

	/**
	 * Clears all buttons, then appends twenty stage buttons whose param is the slot index, then
	 * the previous (14), next (15) and pause (17) buttons. The grid must match the one drawn in
	 * Paint.
	 */
	public void TouchSetting(int tx, int ty) {
		
		// 리셋 //
		TouchScreen.initTouch();
		Applet.SetTouchMenuPay(0);
		
		int tw = 120;
		
		int TOUCH_GAP_X = 10;
		int touch_gap_y = 20;
		
		int startX, startY;
		startX = Graph.lcd_cw - 260;
		startY = Graph.lcd_h - 520;

		for (int i = 0; i < STAGE_PAGE_CNT; i++) {
			// Slot 7 sits in column 2, row 1: x = startX + 2*130, y = startY + 1*140.
			int x = startX + (i % STAGE_LINE_CNT) * (tw + TOUCH_GAP_X);
			int y = startY + (i / STAGE_LINE_CNT) * (tw + touch_gap_y);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, x, y, tw, tw, 1, 1, 0, i);
		}
		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, 50, Graph.lcd_ch - 120, 70, 70, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_w - 50, Graph.lcd_ch - 120, 70, 70, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 60, 40, 60, 60, 1, 1, 0, 0);
		
	}

	/**
	 * Always returns 0. Ignores the key when keyCode is 0, for the first 5 ticks of a state, and
	 * while the bonus effect runs.
	 */
	public int InputKey(int keyCode) {

		if(keyCode == 0) return 0;

		if (tick < 5)
			return 0;
		
		if (bonusTick > 0) {
			return 0;
		}
		
		// When this check is true every press is skipped, but KeyPressReset below still clears it.
		if(!Applet.CheckTouchMenuPay()) {
		
		if( Applet.KeyPressCheck(17) == true ) {
			Applet.ChangeMoveTick(-5, 17);
			changeRunState(STATE_END);
		}
		else if( Applet.KeyPressCheck(14) == true ) {
			if(GetCurPage() > 0) { // 이전 //
				Applet.ChangeMoveTick(-5, 14, 0);
				AddCurPage(-1);
				charMoveX = -30;
			}
		}
		else if( Applet.KeyPressCheck(15) == true ) {
			// Next stops at the page holding GetData(0); e.g. 45 allows pages up to 2.
			int prevMaxPage = Applet.themaManager.thema_illust.GetData(0) / STAGE_PAGE_CNT;
			if(prevMaxPage < 0) prevMaxPage = 0;
			else if(prevMaxPage >= PAGE_MAX - 1) prevMaxPage = PAGE_MAX - 1;
			if(GetCurPage() < prevMaxPage) { // 다음 //
				Applet.ChangeMoveTick(-5, 15, 0);
				AddCurPage(1);
				charMoveX = 30;
			}
		}

		else if (Applet.KeyPressCheck(16) == true) {
			Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);
			int prevMaxStage = Applet.themaManager.thema_illust.GetData(0);
			// Page 1, slot 3 selects stage 23; it is accepted only if it does not pass GetData(0).
			int selectStageInMaxIdx = GetCurPage() * STAGE_PAGE_CNT + TouchScreen.paramStore;
			if(selectStageInMaxIdx <= prevMaxStage) {
				Applet.themaManager.thema_illust.SetCurStage(selectStageInMaxIdx);
				CharacterManager_Illust.SetEnemy(Applet.themaManager.thema_illust.GetCurThema());
				// Stages 0, 60 and 120 clear data slot 4 and push screen 61; every other stage
				// pushes screen 50.
				if(Applet.themaManager.thema_illust.GetCurStage() == 0 || 
						Applet.themaManager.thema_illust.GetCurStage() == 60 ||
						Applet.themaManager.thema_illust.GetCurStage() == 120)
				{
					Applet.themaManager.thema_illust.SetData(4, 0);
					Applet.changeNextScreenPush(61, 0, 1, 0);
				} else Applet.changeNextScreenPush(50, 0, 1, 0);
			} else {
				// A locked slot only plays a sound; the current stage is left unchanged.
				Sound.SetEf(28);
			}
			
			
		}
		
		} // end of  if(!Applet.CheckTouchMenuPay()) {

		// touch event reset
		Applet.KeyPressReset();

		return 0;
	}

	public int Update() {

		tick++;

		// Eases the page-turn nudge back to 0 with integer division: 30, 26, 23, 20 ... reaching
		// 0, and -30 decays the same way.
		if(charMoveX != 0) charMoveX = charMoveX * 8 / 9;
		
		if ( bonusTick > 0) {
			GameMain.moveApplyEffect.UpdateMoveApplyEffect();
			
			bonusTick++;
			
			// The reward is granted once, on the fifth bonus frame.
			if (bonusTick == 5) {
				
				int moveOffset = Graph.lcd_cw + 10;
				int nextBonusStep = 0, bonusGold = 0;
				
				int thema = Applet.themaManager.thema_illust.GetCurThema();
				int bonusStep = Applet.themaManager.thema_illust.GetStageBonusStep(thema);
				// Each step maps to the next step, a gold amount and an x offset. The offsets 83,
				// 200 and 291 match the reward icons drawn in Paint, so the effect starts from the
				// matching icon.
				if(bonusStep == 50) {
					nextBonusStep = 60;
					moveOffset += 83;
					bonusGold = 20;
				} else if(bonusStep == 60) {
					nextBonusStep = 70;
					moveOffset += 200;
					bonusGold = 100;
				} else if(bonusStep == 70) {
					nextBonusStep = 80;
					moveOffset += 291;
					bonusGold = 200;
				} else {
					// Any other step ends the bonus at once and restores the touch buttons.
					nextBonusStep = 0;
					bonusGold = 0;
					bonusTick = 0; // The Last. bonus. already. //
					Applet.TouchSetting(0, 0);
				}
				
				if(bonusTick > 0) {
					// The step is raised and saved before the effect starts, so CheckMonthBonus
					// tests the next threshold from then on.
					Applet.themaManager.thema_illust.SetStageBonusStep(thema, (byte) nextBonusStep); 
					Applet.SaveFile(14, thema, 0);
					GameMain.moveApplyEffect.AddMoveApplyEffect(moveOffset, 110, Applet.GetUiPosX_Dia(), Applet.GetUiPosY_Dia(), 6, 0, 0, bonusGold, 0, 0);
				}
			
			} else if (bonusTick > 50) {
				// After frame 50 the bonus waits for every move effect to finish before input and
				// buttons come back.
				if(GameMain.moveApplyEffect.listCnt <= 0) {
					bonusTick = 0;
					Applet.TouchSetting(0, 0);
				}
			}
		}
		
		switch (runState) {
		case STATE_START:
			// START plays a sound on its first frame and after 15 frames moves to RUN, handing
			// over tick so it keeps counting.
			if (tick == 1) 
				Sound.SetEf( 3, 0 );
			else if (tick > 15)
				changeRunState(STATE_RUN, tick);
			break;
		case STATE_RUN:
			
			break;
		case STATE_END:
			if (tick == 1)
				Sound.SetEf( 3, 0 );
			else if (tick > 15) {
				// END frees the images before returning 1 on its sixteenth frame.
				Free();
				return 1;
			}
			break;
		}
		
		// The character is updated every frame in every state.
		CharacterManager_Illust.charControl.Update(Applet.themaManager.thema_illust.GetCurThema());

		return 0;
	}

	
	/**
	 * Step 50 needs 200 stars, 60 needs 480 and 70 needs 700. Any other step returns without
	 * starting a bonus.
	 */
	public void CheckMonthBonus(int thema) {
		
		int needStar = 0;
		int sumStar = Applet.themaManager.thema_illust.GetStarCntThema(thema);
		
		int bonusStep = Applet.themaManager.thema_illust.GetStageBonusStep(thema);
		if(bonusStep == 50) {
			needStar = 200;
		} else if(bonusStep == 60) {
			needStar = 480;
		} else if(bonusStep == 70) {
			needStar = 700;
		} else {
			return;
		}
		
		if(sumStar >= needStar) {
			bonusTick = 1;
			Sound.SetEf(29);
		}
	}
	
	public void changeRunState( int nextState ) {
		changeRunState( nextState, 0 );
	}
	/**
	 * Entering START loads resources, and entering RUN rebuilds the touch buttons.
	 */
	public void changeRunState( int nextState, int tick ) {
		runState = nextState;
		this.tick = tick;

		switch( runState ) {
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			Applet.TouchSetting(0,0);
			break;
		case STATE_END:
			break;
		}
	}

	/**
	 * Draws back to front: title and star count, clipped character, bonus gauge, stage board, then
	 * the buttons. Every group slides by a PopupMoveTick offset, reversed in STATE_END.
	 */
	public void Paint() {

		int i;
		
		int selectThemaIndex = Applet.themaManager.thema_illust.GetCurThema();
		
		int startStripIdx = Applet.themaManager.thema_illust.GetStripByPos(selectThemaIndex);
		int prevMaxStage = Applet.themaManager.thema_illust.GetData(selectThemaIndex, 0);
		int totalStar = Applet.themaManager.thema_illust.GetStarCntThema(selectThemaIndex);
		
		int page = GetCurPage();

		int move_tick = Applet.PopupMoveTick(25, 15, tick, ((runState == STATE_END) ? 2 : 0));
		
		Applet.DrawOutlineString(25 - move_tick, 125, 0, 1, 0xFF00CEF3, 0xFF000000, ThemaManager_Illust.ThemaTitleName[selectThemaIndex], 1 );
		
		Graph.DrawImage(Applet.imgStarIcon, 55 - move_tick, 160, 0, 0, 0, 1, 1, 0, null);
        
		Applet.DrawOutlineString(55 - move_tick, 195, 1, 1, 0xFFFFDE00, 0xFFB94500, totalStar + "/720", 1 , 3);
		
		// Clip box 684 wide and 1244 high, centred on the screen centre.
		Graph.SetClip(Graph.lcd_cw - 342, Graph.lcd_ch - 622, 684, 1244);
		
		int charX = Graph.lcd_cw + CharacterManager_Illust.CHARACTER_MENU_OFFSET_X[selectThemaIndex] + charMoveX;
		int charY = Graph.lcd_h + CharacterManager_Illust.CHARACTER_MENU_OFFSET_Y[selectThemaIndex] - 20;
		
		// 3페이지마다 다음 스트립을 보여주고, 아직 열리지 않은 스트립은 검은 실루엣으로 그린다.
		int stripIdx = page / 3;
		// Pages 0-2 show strip 0 and pages 3-5 show strip 1, for example.
		if(stripIdx <= startStripIdx) {
			
			CharacterManager_Illust.DrawStrip(selectThemaIndex, charX, charY, CharacterManager_Illust.charControl.magnify, stripIdx, false, 3, true, null);
			CharacterManager_Illust.DrawWomanBodyHide(selectThemaIndex, charX, charY, 100, stripIdx, 0, 0);

		} else {
			
			PixelOp.set(Applet.gPixelOp_2, 3, Graph.ALPHA_MAX, 0xFF000000);

			CharacterManager_Illust.DrawStrip(selectThemaIndex, charX, charY, CharacterManager_Illust.charControl.magnify, 0, false, 3, true, Applet.gPixelOp_2);
			
		}
		
		Graph.ResetClip();

		////////////////////

		int move_tick_total = Applet.PopupMoveTick(55, 15, tick, ((runState == STATE_END) ? 2 : 0));
		int TOTAL_BONUS_STAR_X = Graph.lcd_cw + 10;
		
		// The gauge runs from 0 to 720 and is filled by totalStar.
		Applet.DrawGageAndFrame(TOTAL_BONUS_STAR_X + move_tick_total, 150,
				imgBonusGage, 0, imgBonusGage,
				1, -2, 0, 720, totalStar, null);

		Graph.DrawImage(Applet.imgIconStar, TOTAL_BONUS_STAR_X - 10 + move_tick_total, 147, 0, 0, 0, 1, 1, 0, null);
        
        // The three reward icons show 20, 100 and 200, the gold amounts Update grants. Their x
        // offsets are the ones the effect starts from.
        Applet.DrawCompensationMiddleIcon(
				TOTAL_BONUS_STAR_X + 83 + move_tick_total, 130,	                
				0, 0,
				20, -5, 3,
				0x00000000, 1, -1,
                Applet.imgNumber_itemPack
                );
        Applet.DrawCompensationMiddleIcon(
				TOTAL_BONUS_STAR_X + 200 + move_tick_total, 130,	                
				0, 0,
                100, -5, 3,
                0x00000000, 1, -1,
                Applet.imgNumber_itemPack
                );
        Applet.DrawCompensationMiddleIcon(
				TOTAL_BONUS_STAR_X + 291 + move_tick_total, 130,	                
				0, 0,
                200, -5, 3,
                0x00000000, 1, -1,
                Applet.imgNumber_itemPack
        );
        Graph.DrawNum(Applet.imgNumber_Sale, TOTAL_BONUS_STAR_X - 9 + move_tick_total, 169, 0, totalStar, 1, 1, 0, false);
        // These thresholds repeat the star counts CheckMonthBonus requires.
        Graph.DrawNum(Applet.imgNumber_Sale, TOTAL_BONUS_STAR_X + 84 + move_tick_total, 168, 0, 200, 1, 1, -1, false);
        Graph.DrawNum(Applet.imgNumber_Sale, TOTAL_BONUS_STAR_X + 201 + move_tick_total, 168, 0, 480, 1, 1, -1, false);
        Graph.DrawNum(Applet.imgNumber_Sale, TOTAL_BONUS_STAR_X + 292 + move_tick_total, 168, 0, 700, 1, 1, -1, false);

		move_tick = Applet.PopupMoveTick(68, 15, tick, ((runState == STATE_END) ? 2 : 0));

		int offsetBook;
		// While a previous or next press animates, the board slides three pixels per tick, e.g.
		// move_tick -5 gives -15 for 14 and +15 for 15.
		if (Applet.move_tick >= 0)
			offsetBook = 0;
		else {
			if (Applet.moveValue == 14)
				offsetBook = (Applet.move_tick * 3);
			else if (Applet.moveValue == 15)
				offsetBook = -(Applet.move_tick * 3);
			else offsetBook = (0);
		}
		
		Graph.DrawImage(imgBoard, Graph.lcd_cw + offsetBook, Graph.lcd_h - 16 + move_tick, 0, 0, 0, 1, 2, 0, null);
		// Shows GetData(thema, 0) + 1 as the reached stage.
		Applet.DrawOutlineString(Graph.lcd_cw - 135 + offsetBook, Graph.lcd_h - 625 + move_tick, 1, 1, 0xFF31ADEC, 0xFF026CC5, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_STAGE] + " " + (prevMaxStage + 1) + "/240", 2, 4);

		// Must stay equal to the grid in TouchSetting, or touches would miss the drawn buttons.
		int TOUCH_GAP_X = 10;
		int STAGE_BTN_TW = 120;
		int startX = Graph.lcd_cw - 260;
		int startY = Graph.lcd_h - 520;
		
		int touch_gap_y = 20;
		int addTouchOffset = 0;
		
		int stageIdx = 0;
		
		for (i = 0; i < STAGE_PAGE_CNT; i++) {
			int x = startX + (i % STAGE_LINE_CNT) * (STAGE_BTN_TW + TOUCH_GAP_X);
			int y = startY + (i / STAGE_LINE_CNT) * (STAGE_BTN_TW + touch_gap_y);

			stageIdx = page * STAGE_PAGE_CNT + i;
			
			// Only the pressed stage button sinks, by twice the negative move tick.
			if (Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i) {
				addTouchOffset = Applet.move_tick * 2;
			} else addTouchOffset = 0;
			
			// Unlocked slots show their stars; locked slots use a different frame and a lock icon.
			if (stageIdx <= prevMaxStage) {
				Graph.DrawImage(imgBtnFlower, x + offsetBook, y + move_tick + addTouchOffset, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawNum(imgNumberStage, x + offsetBook + 2, y + move_tick + addTouchOffset, 0, stageIdx + 1, 1, 1, -2, false);
				Applet.DrawIconStars2Reverse(x + offsetBook + 22, y + move_tick + 62 + addTouchOffset, 0, 1, 100, -16, 3, Applet.themaManager.thema_illust.GetStageStar(selectThemaIndex, stageIdx), 1, 0, Applet.imgStarIcon);
			} else {
				// 잠긴 스테이지 //
				Graph.DrawImage(imgBtnFlower, x + offsetBook, y + move_tick + addTouchOffset, 0, 2, 0, 1, 1, 0, null);
				Graph.DrawNum(imgNumberStage, x + offsetBook + 2, y + move_tick + addTouchOffset, 0, stageIdx + 1, 1, 1, -2, false);
				Graph.DrawImage(Applet.imgLockIconSm, x + offsetBook + 1, y + move_tick - 40 + addTouchOffset, 0, 0, 0, 1, 1, 0, null);
			}
		}

		// Negated so the top buttons slide in the opposite direction.
		move_tick = -Applet.PopupMoveTick(12, 15, tick, ((runState == STATE_END) ? 2 : 0));
		
		Applet.DrawButtonPlus(0, move_tick);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, Graph.lcd_w - 60, 40 + move_tick, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 5, 0);
		
		// Each arrow is drawn under the same condition InputKey uses to allow that page turn.
		if (page > 0) {
			Applet.DrawMoveArrow(4, 50 + move_tick, Graph.lcd_ch - 120, 2);
		}
		
		int lastPage = prevMaxStage / STAGE_PAGE_CNT;
		if(lastPage < 0) lastPage = 0;
		else if(lastPage >= PAGE_MAX - 1) lastPage = PAGE_MAX - 1;
		if (page < lastPage) {
			Applet.DrawMoveArrow(3, Graph.lcd_w -50 - move_tick, Graph.lcd_ch - 120, 2);
		}
		
		// The effect is drawn only while the bonus runs.
		if ( bonusTick > 0) {
			GameMain.moveApplyEffect.DrawMoveApplyEffect();
		}

	}
	
	/**
	 * Drags are not used; the coordinates are ignored and true is returned.
	 */
	public boolean TouchDrag(int tx,int ty)
	{
		return true;
	}
	public boolean TouchRelease(int tx,int ty)
	{
		return true;
	}

}
