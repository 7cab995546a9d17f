/*
 * Drives a group of menu screens on one canvas, each chosen by the integer screenId. TouchSetting
 * registers buttons and drag areas for the active screen, TouchClick and inputProcess turn the
 * pressed key code and TouchScreen.paramStore into actions, update advances per-frame state and
 * paint draws the frame. Many screens pass every phase to a manager object on Applet, often
 * choosing a photo or illust variant from ThemaManager.GetPhotoIllust(). screenChange starts each
 * screen with runState 1, a fade-in that update ends by setting runState 0 and re-registering
 * touch targets once runState_tick passes pageFadeTick; runState 2 is the fade-out that hands over
 * to Applet.updateChangeScreen. Input is ignored while runState is 1 or 2, and fields such as
 * menuTap, tempX and tempY are shared between screens and reset in screenChange.
 */
package com.alneto.game.solphotoillust.canvas;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.R;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.canvas.data.View_MainMenuManager_Photo;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.fbrconfig;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.lib.CanvasData;
import com.alneto.game.solphotoillust.lib.ClbCanvas;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbSound;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;
import com.alneto.game.solphotoillust.solitaire.SharedData;

public class Canvas_Menu extends ClbCanvas {
	/**
	 * On screen 30 this holds the pending language: screenChange sets it to the current language,
	 * a key-16 press with paramStore in 0..14 replaces it, and key 17 applies it. Every other
	 * screen starts with -1, set in screenChange.
	 */
	public int menuSelect;
	public int menuSelect_sub;
	/**
	 * The value menuSelect had before changeMenuItem last overwrote it.
	 */
	public int menuSelect_before;
	/**
	 * Shared per screen: the highlighted row on screen 4 (-1 for none, 0..5 otherwise), the page
	 * index on screen 8 (0..EXPLAIN_PAGE_CNT-1), and 0 on entry to screen 7.
	 */
	public int menuTap;
	/**
	 * Page count of screen 8; the arrow keys wrap menuTap modulo this value and the page label
	 * prints it as the total.
	 */
	public static final int EXPLAIN_PAGE_CNT = 6;
	/**
	 * Bottom-bar slots of the photo main menu. Each value is the paramStore that inputProcess
	 * switches on for key 13, the frame drawn from imgTemp[6] and the label index in
	 * STR_SRC_MAINMENU; ITEM_MAINBOTTOM_MAXNUM bounds the draw loop.
	 */
	public static final int ITEM_MAINBOTTOM_GALLERY = 0;
	public static final int ITEM_MAINBOTTOM_CHAR_CARD = 1;
	public static final int ITEM_MAINBOTTOM_WORKS = 2;
	public static final int ITEM_MAINBOTTOM_MESSAGE = 3;
	public static final int ITEM_MAINBOTTOM_OPTION = 4;
	public static final int ITEM_MAINBOTTOM_BONUS = 5;
	public static final int ITEM_MAINBOTTOM_MAXNUM = 6;
	/**
	 * Counts update calls since the last screen change or changeMenuItem call; both reset it to 0.
	 */
	public int itemChangeTime;
	/**
	 * Button parameters for screen 9. TouchSetting passes them as the last SetButton argument, and
	 * inputProcess reads the same values back from TouchScreen.paramStore to pick the action.
	 */
	public static final int ITEM_GAMEMENU_RESUME = 0;
	public static final int ITEM_GAMEMENU_REPLAY = 1;
	public static final int ITEM_GAMEMENU_EXIT = 2;
	public static final int ITEM_GAMEMENU_SOUND = 3;
	public static final int ITEM_GAMEMENU_BGM = 4;
	public static final int ITEM_GAMEMENU_CHAR = 5;
	public static final int ITEM_GAMEMENU_LEFTRIGHT = 6;
	public static final int ITEM_GAMEMENU_MAXNUM = 7;
	/**
	 * Rows of the option screen; row i registers two buttons with key 5+i, and drawCanvas_Option
	 * draws the rows in the same order and spacing.
	 */
	public static final int ITEM_OPTION_SOUND_EFF = 0;
	public static final int ITEM_OPTION_SOUND_BGM = 1;
	public static final int ITEM_OPTION_VIB = 2;
	public static final int ITEM_OPTION_MAXNUM = 3;
	
	/**
	 * On screen 1 this is the first checkbox state (0 or 1), toggled by key 10 with paramStore 0
	 * and cleared on entry by screenChange.
	 */
	public int tempX;
	/**
	 * Two roles: the second checkbox state on screen 1, and on screen 4 a saved scroll offset that
	 * TouchClick stores before opening screen 41 and TouchSetting restores once, setting it back
	 * to 0.
	 */
	public int tempY;
	public int tempZ;
	
	@Override
	public boolean TouchDrag(int x, int y) {
		if (runState==2||runState==1) return false;	//화면전송 중에는 터치 비활성
		return true;
	}

	@Override
	public boolean TouchClick(int x, int y) {
		if (runState==2||runState==1) return false;	//화면전송 중에는 터치 비활성
		if (Applet.gameTutorial.tutorial>0) return Applet.gameTutorial.TouchClick(x,y);
		
		switch (screenId) {
		case 5:	//게임 메인메뉴
			// Only the photo main menu gets direct taps here; the illust main menu is left to
			// inputProcess.
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.mainmenuManager_photo.TouchClick(x,y);
			}
			break;
		case 4: 
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				// 테마 목록에서 터치한 칸 계산
				int iMenuTap = (y - (95+TouchScreen.mTouchArea[0].curDrag.y))/290;
				if (iMenuTap>=0 && iMenuTap<=5) {
					// Only taps within 290 px left or right of the screen centre count as hitting
					// a row.
					if(x>Graph.lcd_cw-290 && x<Graph.lcd_cw+290 ) {
						// ty is the tap's distance from the row centre, which sits 240 px below
						// the scroll offset. Continuing the example: 700 - 2*290 - 240 = -120,
						// inside the ±140 band, so row 2 is accepted.
						int ty = y-iMenuTap*290-(TouchScreen.mTouchArea[0].curDrag.y+240);
						if (ty>-140 && ty<140) {
							// Starts the key-16 press animation for this row;
							// drawCanvas_Thema_Photo shifts the row while moveValue is 16 and
							// moveParam equals the row.
							Applet.ChangeMoveTick(-5, 16, iMenuTap, false);
							// Two-tap selection: the first tap on a row only highlights it, and a
							// second tap on the same row acts. Row 5 never acts and only
							// highlights.
							if (iMenuTap==5 || menuTap!=iMenuTap) {
								menuTap = iMenuTap;
								Sound.SetEf(4);
							}else{
								// A second tap on an open theme (index up to CheckLastOpenThema)
								// makes it current and moves to screen 5.
								if (iMenuTap <= Applet.themaManager.thema_photo.CheckLastOpenThema()) {
									Applet.themaManager.SetCurThema(iMenuTap);
									Applet.changeNextScreenPush(5, 0, 1, 0);
								}else if (iMenuTap == Applet.themaManager.thema_photo.CheckLastOpenThema() + 1){
									Applet.storeValue = iMenuTap;
									tempY = TouchScreen.mTouchArea[0].touchDragMove.y;
									Applet.changeNextScreenDirect(41, 1, 0, 2);
								}else{
									menuTap = iMenuTap;
									Sound.SetEf(4);
								}
							}
							// Clears any key state set by this tap so inputProcess does not act on
							// it again in the same frame.
							Applet.KeyPressReset();
							return true;
						}
					}
				}
	
			}else {
				// The illust theme list handles its own hit-testing.
				Applet.illustThemaSelect.TouchClick(x,y); 
			}	
			break;
		case 6: //상점
			Applet.skillBox.TouchClick(x,y);
			break;
		case 21:
			Applet.moregames.TouchClick(x, y);
			break;
		case 10:	
			Applet.works.TouchClick(x,y);
			break;
		case 11: 	//랭킹
			Applet.gameRank.TouchClick(x,y);
			break;
		case 13://수신함
			Applet.messageBox.TouchClick(x,y);
			break;
		case 16:	//갤러리
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.gallery_photo.TouchClick(x,y);
			}else{
				Applet.gallery_illust.TouchClick(x,y);
			}
			break;
		case 17:	//캐릭터,카드 목록
			Applet.charCard_photo.TouchClick(x,y);
			break;
		case 18:	//캐릭터,카드 프로필(교체)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.cardEdit_photo.TouchClick(x,y);
			}else{
				Applet.cardEdit_illust.TouchClick(x,y);
			}	
			break;
		}
		return true;
	}

	@Override
	public boolean TouchRelease(int x, int y) {
		return true;
	}

	@Override
	public int CheckButton(int x, int y) {
		switch (screenId) {
		case 6:
			return Applet.skillBox.CheckButton(x,y);
		}
		return y;
	}

	@Override
	public  void TouchSetting(int x, int y) {
		if (Applet.gameTutorial.tutorial>0) {
			Applet.gameTutorial.TouchSetting(x,y);
			return;
		}
		TouchScreen.initTouch();
		switch (screenId) {
		case 2:	//회사로고
			// One screen-sized key-16 button, the same fallback the default case uses.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0,Graph.lcd_w, Graph.lcd_h, 0, 0,0,0);
		break;
		case 11: //랭킹
			Applet.gameRank.TouchSetting();
			break;
		case 1:	//동의
		{
			// Two checkbox buttons share key 10 and differ by their last argument (0 and 1), which
			// inputProcess reads as paramStore to decide which box toggles; they sit 45 px apart,
			// matching the two boxes drawn in drawCanvas_Agree.
			int cx = Graph.lcd_cw;
			int cy = Graph.lcd_h-95;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, cx-310, cy, 260, 40, 0, 1,0,0);
			cy += 45;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, cx-310, cy, 260, 40, 0, 1,0,1);
			// Key 16 is the confirm button drawn at cx+170, and key 13 is the link row drawn at
			// lcd_h-180.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, cx+170, Graph.lcd_h-70,280, 80, 1, 1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw, Graph.lcd_h-180,480, 60, 1, 1,0,0);
			// Drag area 1 covers the same rectangle that drawCanvas_Agree clips the text to, so
			// dragging scrolls the text through touchDragMove.y.
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, Graph.lcd_h-135,630, 1026, 1, 2,0,0); 
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			// Lower bound -32000 lets the text scroll up almost without limit; the upper bound 0
			// stops it from moving below its start.
			TouchScreen.mTouchArea[1].minmax_height.x=-32000; 
			TouchScreen.mTouchArea[1].minmax_height.y=0;
		}
			break;
		case 13:
			Applet.messageBox.TouchSetting(x,y);
			break;
		case 14:
			Applet.compBox.TouchSetting(x,y);
			break;
		case 15:
			Applet.rewardBox.TouchSetting(x,y);
			break;
		case 6: //상점
			Applet.skillBox.TouchSetting(x,y);
			break;
		case 21:
			Applet.moregames.TouchSetting(x,y);
			break;
		case 16:	//갤러리
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {	
				Applet.gallery_photo.TouchSetting(x,y);
			}else{
				Applet.gallery_illust.TouchSetting(x,y);
			}
			break;
		case 17:	//캐릭터,카드 목록
			Applet.charCard_photo.TouchSetting(x,y);
			break;
		case 18:	//캐릭터,카드 프로필(교체)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {	
				Applet.cardEdit_photo.TouchSetting(x,y);
			}else{
				Applet.cardEdit_illust.TouchSetting(x,y);
			}
			break;
		case 19: //카드 선택(게임)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {	
				Applet.cardSelect_photo.TouchSetting(x,y);
			}else{
				Applet.cardSelect_illust.TouchSetting(x,y);
			}
			break;
		case 10:	
			Applet.works.TouchSetting(x,y);
			break;
		case 12: //입장보상
			Applet.enterBonus.TouchSetting(x,y);
			break;
		case 4: // 테마 선택
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				// Key 17 is the close button at the top right; inputProcess case 4 sends it to
				// screen 20.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w-70, 35,70, 70, 1, 1,0,0);
				
				// Drag area 0 covers everything below the top 90 px; its curDrag.y is the offset
				// TouchClick uses for hit-testing rows.
				TouchScreen.mTouchArea[0].SetTouchDragArea(0, Graph.lcd_cw,90,Graph.lcd_w, Graph.lcd_h-90, 1, 0,0,0);
				TouchScreen.dragTime = 50;
				TouchScreen.touchArea_count = 2;
				
				// A range of -720..0 lets the list scroll at most 720 px up.
				TouchScreen.mTouchArea[0].minmax_height.x=-720; 
				TouchScreen.mTouchArea[0].minmax_height.y=0;
				// The saved value is applied to both drag fields so drawing and hit-testing agree,
				// then cleared so it is used once.
				if (tempY!=0) {// 저장한 스크롤 위치 복원
					TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y = tempY;
					tempY = 0;
				}
			}else {
				Applet.illustThemaSelect.TouchSetting(x,y); 
			}
			break;
		case 5:	//메인메뉴
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.mainmenuManager_photo.TouchSetting(x,y);
			}else {
				Applet.mainmenuManager_illust.TouchSetting(x,y);
			}
			break;
		case 7:	//옵션.
			// Each option row gets two key-(5+i) buttons 100 px apart vertically: the left one at
			// cw+40 carries 1 and the right one at cw+190 carries 0. Example: row 1 (music)
			// registers key 6 at y lcd_ch-80.
			int cy = Graph.lcd_ch-180;
			for (int i=0; i<ITEM_OPTION_MAXNUM; i++) {
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(5+i, Graph.lcd_cw+40, cy+i*100,150, 80, 1, 1,0,1);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(5+i, Graph.lcd_cw+190, cy+i*100,150, 80, 1, 1,0,0);
			}
			int cx = Graph.lcd_cw-140;
			cy = Graph.lcd_ch+340;
			// Key 1 is the inquiry button. Key 2 is registered only for language 0, as in
			// drawCanvas_Option and inputProcess, so no hidden button exists in other languages.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, cx, cy,220, 90, 1, 1,0,0);
			if (Applet.language==0){
				cx = Graph.lcd_cw+140;
				cy = Graph.lcd_ch+340;
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, cx, cy,220, 90, 1, 1,0,0);
			}
			cx = Graph.lcd_cw-205;
			cy = Graph.lcd_ch+200;
			// Three key-4 buttons carry 0, 1 and 2; inputProcess ignores 2 unless
			// Applet.infoString is longer than one character, the same rule drawCanvas_Option uses
			// to draw the third button.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, cx, cy,200, 80, 1, 1,0,0);
			cx = Graph.lcd_cw;
			cy = Graph.lcd_ch+200;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, cx, cy,200, 80, 1, 1,0,1);
			cx = Graph.lcd_cw+205;
			cy = Graph.lcd_ch+200;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, cx, cy,200, 80, 1, 1,0,2);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+260, Graph.lcd_ch+560,80, 80, 1, 1,0,0);	
			break;
		case 8:	//게임방법 설명
			// Keys 14 and 15 are the page arrows 200 px left and right of centre, and key 17
			// closes; the drag area matches the 585-px-high clip of drawCanvas_Explain.
			cx = Graph.lcd_cw-200;
			cy = Graph.lcd_ch+325;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, cx, cy,80, 60, 1, 1,0,0);
			cx = Graph.lcd_cw+200;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, cx, cy,80, 60, 1, 1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, cy,200, 60, 1, 1,0,0);
			TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch-288,680, 585, 1, 0,0,0);
			TouchScreen.dragTime = 50;
			break;
		case 9:	//게임 일시정지 메뉴
			// The buttons sit at fixed positions; drawCanvas_GameMenu slides the artwork in with
			// runNum, but the touch targets are already final because they are only registered
			// after the fade.
			cx = 210;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, cx, Graph.lcd_h-730,280, 80, 1, 1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, cx, Graph.lcd_h-620,280, 80, 1, 1,0,ITEM_GAMEMENU_REPLAY);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, cx, Graph.lcd_h-510,280, 80, 1, 1,0,ITEM_GAMEMENU_EXIT);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 90, Graph.lcd_h-400,100, 80, 1, 1,0,ITEM_GAMEMENU_SOUND);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h-400,100, 80, 1, 1,0,ITEM_GAMEMENU_BGM);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 330, Graph.lcd_h-400,100, 80, 1, 1,0,ITEM_GAMEMENU_CHAR);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h-290,360, 80, 1, 1,0,ITEM_GAMEMENU_LEFTRIGHT);
			// A screen-sized key-17 button is added last; key 17 is the code inputProcess case 9
			// treats as resume.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 0, 0,Graph.lcd_w, Graph.lcd_h, 0, 0,0,0);
			break;
		case 20:
			// The extra key-13 button appears only when the two modes together have more than 100
			// clears and moregames reports at least one title not installed, the same test
			// drawCanvas_PhotoIllust uses to draw it.
			if (Applet.themaManager.thema_photo.GetStageClearCntAll() + Applet.themaManager.thema_illust.GetStageClearCntAll() > 100 
			    && Applet.moregames.GetNotInstallCount() > 0) {
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw, Graph.lcd_h-50,90, 90, 1, 1,0,0);
			}
			// The upper and lower halves carry 0 and 1; inputProcess case 20 passes that value to
			// SetPhotoIllust.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch-240,Graph.lcd_w, 570, 1, 1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch+330,Graph.lcd_w, 570, 1, 1,0,1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+315, 40,60, 60, 1, 1,0,0);
			break;
		default:
			// Screens without their own layout get one full-screen key-16 button.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0,Graph.lcd_w, Graph.lcd_h, 0, 0,0,0);
			break;
		}
	}

	@Override
	public boolean inputProcess() {
		if (Applet.keyInput==0) return false;
		//Canvas script 모드가 있을 경우.
		if (Applet.gameScript.scriptMode>0){
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}
		
		// Keys that arrive during a fade are discarded, not queued, so a tap made while a screen
		// slides in is lost.
		if (runState==2||runState==1) {
			//화면전송 중에는 터치 비활성
			Applet.KeyPressReset();
			return true;
		}
		// The tutorial's result is returned as is, without the KeyPressReset that follows the
		// screen switch.
		if (Applet.gameTutorial.tutorial>0) return Applet.gameTutorial.inputProcess();
		switch (screenId) {
		case 1:	//동의
			// (t+1)%2 toggles 0 and 1; paramStore 0 toggles the first box (tempX) and 1 the second
			// (tempY).
			if (Applet.KeyPressCheck(10)) {
				Applet.ChangeMoveTick(-5, 10, TouchScreen.paramStore);
				if (TouchScreen.paramStore == 0) {
					tempX = (tempX+1)%2;
				} else {
					tempY = (tempY+1)%2;
				}
			} else if (Applet.KeyPressCheck(16)) {
				Applet.ChangeMoveTick(-5, 16, false);
				// Both boxes must be checked to continue to screen 2; CData index 48 is set to 2
				// and saved with SaveFile(2, ...).
				if (tempX>0&&tempY>0) {
					Applet.changeNextScreenPush(2, 0, 1,0);
					Applet.SetCDataIndex(48,2);
					Applet.SaveFile(2, 0, 0);
				}
				else {
					//약관 체크를 다 안한 경우
					tempX = tempY = 1;
					Sound.SetEf(28);
				}
			} else if (Applet.KeyPressCheck(13)) {
				Applet.ChangeMoveTick(-5, 13);
				// Key 13 opens the privacy page taken from the app's string resource.
				Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_en));
			}
			
			// Screen 1 clears keys and returns here, skipping the shared reset at the end.
			Applet.KeyPressReset();
			return true;
		case 2:	//회사로고
			// Example: a key at tick 50 jumps tick to 180, which starts the fade-out in
			// drawCanvas_Company and makes update leave after 20 more frames. Keys before tick 31
			// or from tick 180 on are ignored.
			if (tick>30&&tick<180) tick=180;
			break;
		case 5:	//메인메뉴
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				// The bottom bar acts only when CheckTouchMenuPay returns false.
				if (!Applet.CheckTouchMenuPay()) {
					if (Applet.KeyPressCheck(13)) {
						Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
						// paramStore is the bottom-bar slot index set when its button was
						// registered.
						switch (TouchScreen.paramStore) {
						case ITEM_MAINBOTTOM_GALLERY:
							Applet.changeNextScreenPush(16, 0, 1,0,false);
							break;
						case ITEM_MAINBOTTOM_CHAR_CARD:
							Applet.changeNextScreenPush(17, 0, 1,0,false);	
							break;
						case ITEM_MAINBOTTOM_WORKS:
							Applet.changeNextScreenDirect(10, 1,0,0,false);
							break;
						case ITEM_MAINBOTTOM_MESSAGE:
							Applet.changeNextScreenDirect(13, 1,0,0,false);
							break;
						case ITEM_MAINBOTTOM_OPTION:
							Applet.changeNextScreenDirect(7, 1,0,0,false);
							break;
						case ITEM_MAINBOTTOM_BONUS:
							// The bonus slot opens the offerwall and counts the opening in
							// Applet.bonusPageOpenCnt.
							Applet.netManager.adControl.ShowOfferwall();
							Applet.bonusPageOpenCnt++;
							break;
						}
					}else {
						// When the manager reports it used the key, this returns early without
						// KeyPressReset.
						if(Applet.mainmenuManager_photo.InputKey(Applet.keyInput) > 0) return true;
					}
				}
			}else {
				Applet.mainmenuManager_illust.InputKey(Applet.keyInput);
			}
			break;
		case 4: 
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				// In the photo theme list only key 17 is read here; row taps are handled in
				// TouchClick.
				if (Applet.KeyPressCheck(17)) {
					Applet.ChangeMoveTick(-5, 17);
					Applet.changeNextScreenPush(20, 0, 1,0,false);
				}
	
			}else {
				Applet.illustThemaSelect.InputKey(Applet.keyInput);
			}
			break;
		case 6: //상점 
		{
			Applet.skillBox.inputProcess(Applet.keyInput);
		}
		break;
		case 7:	//옵션
		{
			if (Applet.KeyPressCheck(17)) {
				Applet.ChangeMoveTick(-5, 17,false);
				TouchScreen.DeleteClrBtn();
				Applet.SaveFile(0,0,0);
				Applet.postScreenBack();
				Sound.SetEf(2,0);
			}
			if (Applet.KeyPressCheck(5)) {
				// Left button (param 1) sets effect volume 4 and right button (param 0) sets 0;
				// voice volume follows at half, giving 2 or 0.
				if (Applet.soundVolume!=TouchScreen.paramStore) {
					Applet.soundVolume = TouchScreen.paramStore*4;
					ClbSound.setVolume(Applet.soundVolume);
					Applet.voiceVolume = Applet.soundVolume/2;
					ClbSound.setVolumeVoice(Applet.voiceVolume);
					Sound.SetEf(4,0);
				}
			} else if (Applet.KeyPressCheck(6)) {
				// Music volume becomes 0 or 4 the same way, and the last track on channel 20 is
				// replayed when one exists.
				if (Applet.bgmVolume!=TouchScreen.paramStore) {
					Applet.bgmVolume = TouchScreen.paramStore*4;
					ClbSound.setVolumeBgm(Applet.bgmVolume);
					if (ClbSound.getLastSoundIndex(20)>=0){
						Sound.play(ClbSound.getLastSoundIndex(20), 0,true,20);
					}
				}
			} else if (Applet.KeyPressCheck(7)) {
				// Vibration is stored as 0 or 1 and a test vibration runs after each change.
				if (ClbSound.getVibration()!=TouchScreen.paramStore) {
					ClbSound.setVibration(TouchScreen.paramStore!=0?1:0);
					ClbSound.VibrationSet(40, 600);
				}
			} else if (Applet.KeyPressCheck(1)) {
				Applet.ChangeMoveTick(-5, 1);
				Applet.mainApp.SendMail();
			} else if (Applet.KeyPressCheck(2)) {
				if (Applet.language==0)	{
					Applet.ChangeMoveTick(-5, 2);
					Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_en));
				}
			}else if (Applet.KeyPressCheck(4)) {
					// The three key-4 buttons open screen 40 with arguments 4, 5 and 6; the third
					// needs the same infoString length test as its drawing.
					if (TouchScreen.paramStore==0) {
						Applet.ChangeMoveTick(-5, 4,0);
						Applet.changeNextScreenDirect(40, 1, 0,4);
					}else if (TouchScreen.paramStore==1) {
						Applet.ChangeMoveTick(-5, 4,1);
						Applet.changeNextScreenDirect(40, 1, 0,5);	
					}else if (TouchScreen.paramStore==2) {
						if (Applet.infoString!=null && Applet.infoString.length()>1) {
							Applet.ChangeMoveTick(-5, 4,2);
							Applet.changeNextScreenDirect(40, 1, 0,6);
						}
					}
			} 
		}
		break;
		case 21:
		{
			Applet.moregames.InputKey(Applet.keyInput);
		}
		break;
		case 80:
		case 83:
		case 84:
			Applet.gameNet.InputProcess(Applet.keyInput);
			break;
		case 8:	//게임방법 보기	
		{
			// Key 17 closes the page view; ClrBtn state is deleted before returning to the
			// previous screen.
			if (Applet.KeyPressCheck(17)) {
				TouchScreen.DeleteClrBtn();
				Applet.postScreenBack();
				Sound.SetEf(3,0);
			} else if (Applet.KeyPressCheck_Ctrl(14)||Applet.KeyPressCheck_Ctrl(15)) {
				if (Applet.KeyPressCheck_Ctrl(14)) {
					// Adding EXPLAIN_PAGE_CNT-1 before the modulo keeps the index non-negative:
					// from page 0 the left arrow gives (0+5)%6 = 5.
					changeMenuTap((menuTap+EXPLAIN_PAGE_CNT-1)%EXPLAIN_PAGE_CNT);
					Applet.ChangeMoveTick(-10, 14);
				}else {
					changeMenuTap((menuTap+1)%EXPLAIN_PAGE_CNT);
					Applet.ChangeMoveTick(-10, 15);
				}
				// The scroll range is the frame height beyond the 560-px view. Example: a 900-px
				// page allows -340..0, while a 400-px page is treated as 560 and cannot scroll.
				TouchScreen.mTouchArea[0].minmax_height.x=-( (myImage.getHeight_Image(Applet.imgTemp[19], menuTap)<560?560:myImage.getHeight_Image(Applet.imgTemp[19], menuTap))-560); 
				TouchScreen.mTouchArea[0].minmax_height.y=0;
				TouchScreen.dragTime = 50;
				// Both drag values and the touch move are cleared so every new page starts at its
				// top.
				TouchScreen.mTouchArea[0].curDrag.init();
				TouchScreen.mTouchArea[0].touchDragMove.init();

				TouchScreen.initTouchMove();
			}
		}
		break;
		case 9:	//게임 메뉴(새창)
		{
			// Closing with key 17 resumes the game timer, saves with SaveFile(3, ...) and rechecks
			// the play banner, the same steps as ITEM_GAMEMENU_RESUME apart from the sound.
			if (Applet.KeyPressCheck(17)) {
				TouchScreen.DeleteClrBtn();
				GameMain.GameTimerResume();
				Applet.postScreenBack();
				Sound.SetEf(3,0);
				Applet.SaveFile(3,0,0);
				Applet.CheckPlayBannerVisible();
							
			} else if (Applet.KeyPressCheck_Ctrl(16)) {
				// The resume button animates as key 17 param 0, matching how drawCanvas_GameMenu
				// draws it; the others animate as key 16 with their item value.
				if (TouchScreen.paramStore==ITEM_GAMEMENU_RESUME) {
					Applet.ChangeMoveTick(-5, 17,0,false);
				}else{
					Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore,false);
				}
				switch (TouchScreen.paramStore) {
				case ITEM_GAMEMENU_RESUME:
					GameMain.GameTimerResume();
					Applet.postScreenBack();
					Sound.SetEf(2);
					Applet.SaveFile(3,0,0);
					Applet.CheckPlayBannerVisible();
					break;
				case ITEM_GAMEMENU_REPLAY:
					// Replay restarts the game, returns to it and may show a full-screen ad, with
					// a final argument of 0 after more than two clears in total and 1 otherwise.
					GameMain.DoReplay();
					Sound.SetEf(4);
					Applet.postScreenBack();
					Applet.netManager.adControl.StageClear();
					if (Applet.netManager.adControl.adGame.CheckPlay_StagePlay(-1)) {
						if (Applet.themaManager.GetStageClearCntAll()>2){
							Applet.netManager.adControl.ShowFullAd(1,0,0);
						}else Applet.netManager.adControl.ShowFullAd(1,0,1);
					}
					break;
				case ITEM_GAMEMENU_EXIT:
					//포기
					GameMain.ApplyGameState(GameMain.GAME_STATE_PAUSE);
					Applet.postScreenBack();
					Sound.SetEf(2);
					Applet.SaveFile(3,0,0);
					break;
				case ITEM_GAMEMENU_SOUND:
					// Toggles effect volume between 0 and 5 based on the current volume.
					Applet.soundVolume = (ClbSound.getVolume()>0)?0:5;
					ClbSound.setVolume(Applet.soundVolume);
					Sound.SetEf(4);
					break;
				case ITEM_GAMEMENU_BGM:
					// Music toggles between 0 and 5, and the last channel-20 track is replayed
					// when one exists.
					Applet.bgmVolume = (ClbSound.getVolumeBgm()>0)?0:5;
					ClbSound.setVolumeBgm(Applet.bgmVolume);
					if (ClbSound.getLastSoundIndex(20)>=0){
						Sound.play(ClbSound.getLastSoundIndex(20), 0,true,20);
					}
					break;
				case ITEM_GAMEMENU_CHAR:
					// Opens screen 19 directly on top of this menu.
					Applet.changeNextScreenDirect(19, 1,0,0);
					break;
				case ITEM_GAMEMENU_LEFTRIGHT: //좌우반전
					// (x+1)%2 flips the stored side between 0 and 1, and the stacks of the running
					// game are mirrored to match.
					Applet.sdata.SetLeftRight((byte) ((Applet.sdata.GetLeftRight()+1)%2));
					SharedData.gameLogic.mirrorStacks();
					Sound.SetEf(4);
					break;
				}
			}
		}
		break;
		case 10:	
			Applet.works.InputKey(Applet.keyInput);
			break;
		case 11: 	//랭킹
		{
			Applet.gameRank.InputProcess(Applet.keyInput);
		}
		break;
		case 12:
			Applet.enterBonus.InputKey(Applet.keyInput);
			break;
		case 13:
			Applet.messageBox.InputKey(Applet.keyInput);
			break;
		case 14:
			Applet.compBox.InputKey(Applet.keyInput);
			break;
		case 15:
			Applet.rewardBox.InputKey(Applet.keyInput);
			break;
		case 16:
		{	//갤러리
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.gallery_photo.InputKey(Applet.keyInput);
			}else {
				Applet.gallery_illust.InputKey(Applet.keyInput);
			}
		}
		break;
		case 17:	//캐릭터,카드 목록
			Applet.charCard_photo.InputKey(Applet.keyInput);
			break;
		case 18:	//캐릭터,카드 프로필(교체)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.cardEdit_photo.InputKey(Applet.keyInput);
			}else {
				Applet.cardEdit_illust.InputKey(Applet.keyInput);	
			}
			break;
		case 19: //카드 선택(게임)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.cardSelect_photo.InputKey(Applet.keyInput);
			}else {
				Applet.cardSelect_illust.InputKey(Applet.keyInput);
			}
			break;
		case 20:
			if (Applet.KeyPressCheck(16)) {
				Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore);
				// paramStore (0 or 1 from the two halves) becomes the photo/illust mode before
				// screen 4 is pushed, so screen 4 loads the chosen mode.
				Applet.themaManager.SetPhotoIllust(TouchScreen.paramStore);
				Applet.postScreenPush(4, 0, 1, 0);
			}else if (Applet.KeyPressCheck(13)) {
				Applet.ChangeMoveTick(-5, 13);
				Applet.changeNextScreenDirect(21,1,0,0,false);
			}else if (Applet.KeyPressCheck(17)) {
				Applet.ChangeMoveTick(-5, 17);
				// Key 17 on this screen only sends message 18 to the activity's handler.
				Applet.mainApp.myHandler.sendEmptyMessage(18);
			}
			break;
		case 30:	//언어선택
		{
			if (Applet.KeyPressCheck(17)) {
				TouchScreen.DeleteClrBtn();
				// The language is reset only when the choice differs, and
				// LanguageGlobal.InitSetting then reloads the strings; settings are saved in both
				// cases.
				if( menuSelect != Applet.language ) {
					Applet.language = menuSelect;
					LanguageGlobal.InitSetting();
				}
				Applet.SaveFile(0,0,0);
				Applet.postScreenBack();
				Sound.SetEf(3,0);
			} else if (Applet.KeyPressCheck(16)&&TouchScreen.paramStore>=0&&TouchScreen.paramStore<15) {
				menuSelect = TouchScreen.paramStore;
				Applet.ChangeMoveTick(-5, 16);
			}
		}
		break;
		}
		// Shared exit for every screen but 1: key state is cleared so one press acts once.
		Applet.KeyPressReset();
		return true;
	}
	
	@Override
	public void update() {
		tick++;
		runState_tick++;
		itemChangeTime++;
		
		// In photo mode a running script replaces the whole frame update; in illust mode
		// UpdateScript decides, and it also returns true whenever a script is active.
		if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
			if (Applet.gameScript.scriptMode > 0) {
				Applet.gameScript.Run();
				return;
			}
		}else {
			if (UpdateScript()) return;
		}
		// The tutorial updates alongside the screen rather than replacing it.
		if (Applet.gameTutorial.tutorial>0) Applet.gameTutorial.Update();
		
		switch (screenId) {
		case 2: //회사로고
			// After tick 200 the logo moves to screen 50 only when a saved play loads and prefs
			// report a game in progress; otherwise it goes to screen 20.
			if (tick>200) {
				if (SharedData.gameLogic.CheckLoadPlaying()) {
					Applet.bPlaying = SharedData.prefs.getGamePlaying();
					if (Applet.bPlaying) 	Applet.changeNextScreenDirect(50,0,1,0);
					else			Applet.changeNextScreenDirect(20,0,1,0);
				}else Applet.changeNextScreenDirect(20,0,1,0);				
			}else if (tick==10){
				// At tick 10 on-demand assets are checked once either mode reaches 100 clears, and
				// a new day clears gameData[18], saves and resets the day gift.
				if (Applet.themaManager.thema_photo.GetStageClearCntAll()>=100||Applet.themaManager.thema_illust.GetStageClearCntAll()>=100){
					Applet.assetPackManager.checkOnDemand();
				}
				if (fbrconfig.CheckLastDay()) {
					Applet.gameData[18]=0;
					Applet.SaveFile(1,0,0);	
					fbrconfig.ResetDayGift();
				}
			}
			break;	
		case 4:
			// A positive result from the illust theme list clears the canvas stack: 2 leads to
			// screen 16, 1 to screen 5 and any other positive value to screen 20. Nothing is
			// checked during a fade-out.
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_ILLUST) {
				if (runState!=2) {
					int result = Applet.illustThemaSelect.Update();
					if (result >0) {
						Applet.popCanvasStackAll();
						if (result ==2) {
							Applet.postScreenChange(16, 0, 1, 0);
						}else if (result ==1) {
							Applet.postScreenChange(5, 0, 1, 0);
						}else {
							Applet.changeNextScreenPush(20,0,1,0,false);
						}
					}
				}
			}
			break;
		case 5:
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.mainmenuManager_photo.Update();
			}else {
				Applet.womanHeart.Update();
				
				if (runState!=2) {
					if (Applet.mainmenuManager_illust.Update() >0) {
						Applet.popCanvasStackAll();
						Applet.postScreenChange(4, 0, 1, 0);
					}
				}
			}
			break;
		case 6: //상점
			// The shop is updated only while it has focus; true from its update returns directly
			// to the previous screen.
			if (Applet.skillBox.bFocus&&Applet.skillBox.update()) {
				Applet.postScreenBackDirect();
			}break;
		case 21:
		{
			if (runState!=2) {
				if (Applet.moregames.Update() > 0) {
					Applet.postScreenBackDirect();
				}
			}
		}
		break;
		case 80:
		case 83:
		case 84:
		{			
			Applet.gameNet.Run();
		}
		break;
		case 10:
			// Common pattern for the following screens: when the manager's Update returns a
			// positive value the screen goes back, but not while runState is 2, so a fade-out
			// already running is not interrupted.
			if (runState!=2) {
				if (Applet.works.Update() > 0) {
					Applet.postScreenBackDirect();
				}
			}
			break;
		case 11:	//랭킹
			if (Applet.gameRank.Update() > 0) {
				if (runState!=2) Applet.postScreenBackDirect();
			}
			break;
		case 12: //입장보상
			if (Applet.enterBonus.Update() > 0) {
				if (runState!=2) Applet.postScreenBackDirect();
			}
			break;
		case 13:
			if (runState!=2) {
				if (Applet.messageBox.Update() > 0) {
						Applet.postScreenBackDirect();
				}
			}
			break;
		case 14:
			if (runState!=2) {
				if (Applet.compBox.Update() > 0) {
						Applet.postScreenBackDirect();
				}
			}
			break;
		case 15:
			if (Applet.rewardBox.Update() > 0) {
				if (runState!=2) {
					Applet.postScreenBackDirect();
				}
			}
			break;
		case 16:
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				if (runState!=2) {
					if (Applet.gallery_photo.Update() > 0) {
						// Leaving the gallery clears the canvas stack and changes to screen 5 in
						// photo mode or screen 4 in illust mode.
						Applet.popCanvasStackAll();
						Applet.postScreenChange(5, 0, 1, 1);
					}
				}
			}else {
				Applet.womanHeart.Update();
				if (runState!=2) {
					if (Applet.gallery_illust.Update() > 0) {
						Applet.popCanvasStackAll();
						Applet.postScreenChange(4, 0, 1, 1);
					}
				}
			}
			break;
		case 17:
			if (runState!=2) {
				if (Applet.charCard_photo.Update() > 0) {
					Applet.popCanvasStackAll();
					Applet.postScreenChange(5, 0, 1, 1);
				}
			}
			break;
		case 18:
			if (runState!=2) {
				if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
					if (Applet.cardEdit_photo.Update() > 0) {
						// If a canvas with id 50 is on the stack the editor goes back to it;
						// otherwise in photo mode the stack is cleared and screen 17 is shown.
						if (Applet.getCanvasIdCnt(50) > 0) Applet.postScreenBackDirect();
						else {
							Applet.popCanvasStackAll();
							Applet.postScreenChange(17, 0, 1, 0);
						}
					}
				}else {
					if (Applet.cardEdit_illust.Update() > 0) {
						if (Applet.getCanvasIdCnt(50) > 0) Applet.postScreenBackDirect();
						else {
							Applet.postScreenBackDirect();
						}
					}
				}
			}
			break;
		case 19: //카드 선택(게임)
			if (runState!=2) {
				if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
					if (Applet.cardSelect_photo.Update() > 0) {
						Applet.postScreenBackDirect();
					}
				}else {
					if (Applet.cardSelect_illust.Update() > 0) {
						Applet.postScreenBackDirect();
					}
				}
			}
			break;
		}
		
		// After the fade-out has run pageFadeTick frames, control passes to the next screen and
		// this frame ends.
		if (runState==2) {
			if (runState_tick>pageFadeTick) {
				Applet.updateChangeScreen();
				return;
			}
		}else if (runState==1) {
			if (runState_tick>pageFadeTick) {
				// The end of a fade-in unlocks input and registers this screen's touch targets.
				runState = 0;
				Applet.TouchSetting(0,0);
				// After the main menu fades in, with no tutorial running, checks run in order and
				// stop at the first screen change: daily entry bonus, then a new character card,
				// then a milestone screen. The notice popup check runs before all of them.
				if (screenId== 5) {
					if (Applet.netManager.adControl.CheckNoticePopup()) Applet.netManager.adControl.ShowNoticePopup();
					if (Applet.gameTutorial.tutorial==0){
						int curDayTime1 = ClbUtil.GetCurrentDayTime(1);
						int curDayTime2 = ClbUtil.GetCurrentDayTime(2);
						
						if (Applet.enterBonus.CheckLastDay(curDayTime1,curDayTime2)) {
							Applet.netManager.adControl.ResetDay();
							Applet.changeNextScreenDirect(12, 1, 0,0);
							return;
						}
						if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
							int cardIndexOpen = Applet.cardChar_photo.GetCharCardOpen();
							// A card unlocks when the clear count reaches the threshold for the
							// next index; the index comes from GetPhotoCharCardIndexByStage, is
							// saved, and screen 17 opens on it.
							if (cardIndexOpen<197){
								int stageCnt = Applet.themaManager.GetStageClearCntAll();
								if (cons.PhotoCharCardOpenStage[cardIndexOpen+1]<=stageCnt){
									int newCharCardIndex = cons.GetPhotoCharCardIndexByStage(stageCnt);
									Applet.cardChar_photo.SetCharCardOpen(newCharCardIndex);
									Applet.SaveFile(15,0,0);
									Applet.changeNextScreenPush(17, 0,1,Applet.cardChar_photo.GetCharCardOpen());
									return;
								}
							}else {
								// Once card index 197 is reached, every 20 clears between 6 and
								// 199 show screen 40 once. Example: stageCnt 40 with gameData[20]
								// at 21 sets it to 40, shows the screen and stores 41, so the same
								// count does not trigger again.
								if (Applet.gameData[20]<100){
									int stageCnt = Applet.themaManager.GetStageClearCntAll();
									if (stageCnt>5&&stageCnt<200&&stageCnt%20==0){
										if (Applet.gameData[20]<stageCnt) Applet.gameData[20] = (byte) stageCnt;
										if (Applet.gameData[20]==stageCnt){
											Applet.changeNextScreenDirect(40, 1, 0,7,false);
											Applet.gameData[20]++;
											Applet.SaveFile(1,0,0);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void paint(CanvasData canvasData) {
		// The listed ids draw without the frame-buffer copy and paint over what is already on
		// screen.
		if (canvasData.id!=1&&canvasData.id!=19&&canvasData.id!=21&&canvasData.id!=30&&canvasData.id!=80&&canvasData.id!=83&&canvasData.id!=84
				&&canvasData.id!=6&&canvasData.id!=7&&canvasData.id!=8
				&&canvasData.id!=9&&canvasData.id!=10&&canvasData.id!=11&&canvasData.id!=12&&canvasData.id!=13
				&&canvasData.id!=14&&canvasData.id!=15 ) Graph.CopyImageFrameBuffer(Graph.lcd_cw,Graph.lcd_ch,1,1,0);
		switch (canvasData.id) {
		case 1:	//동의 
			drawCanvas_Agree();
			break;
		case 2: //회사로고
			drawCanvas_Company();
			break;
		case 4: 	//테마 선택 화면
			drawCanvas_Thema();
			break;
		case 5:	//메인메뉴
			drawCanvas_MainMenu();
			break;
		case 6:	//상점
			drawCanvas_ItemShop();
			break;
		case 9:	//게임 메뉴(새창)
			drawCanvas_GameMenu();
			break;
		case 7:	//옵션
			drawCanvas_Option();
			break;
		case 21:
			drawCanvas_Moregames();
			break;
		case 8:	//게임방법 보기
			drawCanvas_Explain();
			break;
		case 10:	
			drawCanvas_Works();
			break;
		case 11: //랭킹
			drawCanvas_Rank();
			break;
		case 80:
		case 83:
		case 84:
			Applet.gameNet.Draw();
			break;
		case 12: //입장보상
			drawCanvas_EnterBonus();
			break;	
		case 13:
			drawCanvas_MessageBox();
			break;
		case 14:
			drawCanvas_CompBox();
			break;
		case 15:
			drawCanvas_RewardBox();
			break;	
		case 16:	//갤러리
			drawCanvas_Gallery();
			break;
		case 17:	//캐릭터,카드 목록
			drawCanvas_CharCard();
			break;
		case 18:	//캐릭터,카드 프로필(교체)
			drawCanvas_CardEdit();
			break;
		case 19: //카드 선택(게임)
			drawCanvas_CardSelect();
			break;
		case 20:	//포토/일러스트 선택 화면
			drawCanvas_PhotoIllust();
			break;
		case 30:	//언어 변경
			drawCanvas_LanguageSel();
			break;
		case 61:
			drawCanvas_StoryModeScript();
			break;
		}
		
		if (Applet.gameTutorial.tutorial>0) Applet.gameTutorial.Paint();
		if (Applet.gameScript.scriptMode > 0) {
			Applet.gameScript.Draw();
		}
		
		// The black fade is drawn only when both the target screen and this canvas are outside the
		// popup-style lists, and only during the first pageFadeTick frames of the fade.
		if (pageFadeTick>0) {
			if (Applet.changeScreen_Id!=4&&Applet.changeScreen_Id!=21&&Applet.changeScreen_Id!=30
					&&Applet.changeScreen_Id!=80&&Applet.changeScreen_Id!=83&&Applet.changeScreen_Id!=84
					&&Applet.changeScreen_Id!=6&&Applet.changeScreen_Id!=7&&Applet.changeScreen_Id!=8
					&&Applet.changeScreen_Id!=9&&Applet.changeScreen_Id!=10&&Applet.changeScreen_Id!=11&&Applet.changeScreen_Id!=12&&Applet.changeScreen_Id!=13
					&&Applet.changeScreen_Id!=14&&Applet.changeScreen_Id!=15&&Applet.changeScreen_Id!=16&&Applet.changeScreen_Id!=17&&Applet.changeScreen_Id!=18&&Applet.changeScreen_Id!=19&&runState_tick<=pageFadeTick) {
				if (canvasData.id!=4&&canvasData.id!=21&&canvasData.id!=30
						&&canvasData.id!=80&&canvasData.id!=83&&canvasData.id!=84
						&&canvasData.id!=6&&canvasData.id!=7&&canvasData.id!=8
						&&canvasData.id!=9&&canvasData.id!=10&&canvasData.id!=11&&canvasData.id!=12&&canvasData.id!=13
						&&canvasData.id!=14&&canvasData.id!=15&&canvasData.id!=16&&canvasData.id!=17&&canvasData.id!=18&&canvasData.id!=19) {
					if (runState==1) {
						// Fade-in lowers the black overlay's alpha from ALPHA_MAX toward 0 and
						// fade-out raises it. ALPHA_MAX/pageFadeTick is divided first in integer
						// arithmetic, so each step is the same whole amount.
						PixelOp.set(Applet.gPixelOp, 1,Graph.ALPHA_MAX-Graph.ALPHA_MAX/pageFadeTick*runState_tick, 0xff000000);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
					}
					else if (runState==2) {
						PixelOp.set(Applet.gPixelOp, 1,Graph.ALPHA_MAX/pageFadeTick*runState_tick, 0xff000000);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
					}
				}
			}
		}
	}

	@Override
	public boolean screenChange(int nextId, int loadType, int transParam) {
		if (Applet.curScreenId==nextId&&screenId==nextId) return false;
		// Id 10000 releases the current screen's resources before the switch.
		if (nextId==10000) freeResource(screenId, 0);
		screenId = nextId;
		changeRunState(1);
		itemChangeTime = 0;
		// menuSelect goes back to -1 on every switch; screen 30 sets it again just below.
		menuSelect = -1;
		switch (screenId) {
		case 1:	//동의
			tempX = tempY = 0;
			break;
		case 2:	//회사로고
			Applet.mainApp.GoogleLogin();
			break;
		case 21:
			Applet.moregames.init();
			break;
		case 30:	//언어선택
			// Nothing picked yet: the choice is the language in use.
			menuSelect = Applet.language;
			break;
		case 61:	//스토리 모드
			// Any story step above 1 is forced to 1 and saved, so SetStoryModeScript sees 0 or 1.
			if (Applet.themaManager.GetData(ThemaManager.DATA_STEP)>1) {
				Applet.themaManager.SetData(ThemaManager.DATA_STEP, 1);
				Applet.SaveFile(14, Applet.themaManager.thema_illust.GetCurThema(), 0);
			}
			SetStoryModeScript();
			break;
		case 4:
			// The theme list starts with no highlighted row and no saved scroll.
			menuTap = -1;
			tempY = 0;
			break;
		case 5:
			// Entering the main menu ends the current play, hides the banner and may show a
			// full-screen ad, using the same clear-count rule as replay.
			Applet.GamePlayFinish();
			Applet.netManager.adControl.HideBannerAd();
			if (Applet.netManager.adControl.adGame.CheckPlay_StagePlay(-1)) {
				if (Applet.themaManager.GetStageClearCntAll()>2){
					Applet.netManager.adControl.ShowFullAd(1,0,0);
				}else Applet.netManager.adControl.ShowFullAd(1,0,1);
			}
			break;
		case 6:	//상점
			Applet.skillBox.SetCanvas(transParam);
			break;
		case 7:	//옵션
			menuTap = 0;
			menuSelect_sub = 0;
			// The saved-time string read here decides whether the third load button exists;
			// imgTemp[18] holds the option artwork and freeResource releases it for screen 7.
			Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
			Applet.imgTemp[18] = ClbLoader.CreateImage(4200, 0, 0);
			break;
		case 8:	//게임방법 보기
			menuTap = 0;
			// Sets the scroll range for page 0 with the same 560-px rule used when turning pages.
			TouchScreen.mTouchArea[0].minmax_height.x=-( (myImage.getHeight_Image(Applet.imgTemp[19], 0)<560?560:myImage.getHeight_Image(Applet.imgTemp[19], 0))-560); 
			TouchScreen.mTouchArea[0].minmax_height.y=0;
			TouchScreen.mTouchArea[0].curDrag.init();
			TouchScreen.mTouchArea[0].touchDragMove.init();
			TouchScreen.initTouchMove();
			break;
		case 9:	//게임 메뉴(새창)
			menuSelect_sub = ITEM_GAMEMENU_MAXNUM;
			Applet.imgTemp[14] = ClbLoader.CreateImage(20, 0, 0);
			break;
		case 10:
			Applet.works.init();
			break;
		case 11:	//랭킹
			Applet.gameRank.Start();
			break;
		case 12:	//입장보상
			Applet.enterBonus.init(transParam);
			break;
		case 13:
			Applet.messageBox.init(1);
			break;
		case 14:
			Applet.compBox.init();
			break;
		case 15:
			Applet.rewardBox.init(transParam);
			break;
		case 16:	//갤러리
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) Applet.gallery_photo.init();
			else Applet.gallery_illust.init();
			break;
		case 17:	//캐릭터,카드 목록
			Applet.charCard_photo.init(transParam,5);
			break;
		case 18:	//캐릭터,카드 프로필(교체)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) Applet.cardEdit_photo.init();
			else Applet.cardEdit_illust.init();
			break;
		case 19: //카드 선택(게임)
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) Applet.cardSelect_photo.init();
			else Applet.cardSelect_illust.init();
			break;
		}
		if (loadType>0) {
			itemChangeTime = 0;
			loadResource(screenId, transParam);
		}
		return true;
	}

	@Override
	public void changeRunState(int state) {
		runState = state;
		runState_tick = 0;
	}
	
	/**
	 * Returns true whenever a script is active, so update does nothing else that frame. When the
	 * script finishes on screen 61, step 0 adds 1 to DATA_PARAM, saves and moves to screen 50,
	 * while step 1 returns to screen 5; both add a black effect.
	 */
	boolean UpdateScript() {
		if (Applet.gameScript.scriptMode > 0) {
			if (Applet.gameScript.Run()>0) {
				Applet.themaManager.GetCurThema();
				if (screenId==61){
					switch (Applet.themaManager.GetData(ThemaManager.DATA_STEP)) {
					case 0:
						Applet.bSpeechVsPrepare = 0;
						Applet.themaManager.AddData(ThemaManager.DATA_PARAM, 1);
						Applet.SaveFile(14, Applet.themaManager.GetCurThema(), 0);
						Applet.changeNextScreenDirect(50, 0, 1, 0);
						Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
						break;
					case 1:
						Applet.changeNextScreenDirect(5, 0, 1, 1);
						Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
						break;
					}
					return true;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Starts the story script for the current theme: step 0 sets the enemy first, and step 1 makes
	 * sure pChar_woman is set. The last argument to Set is the current stage divided by
	 * STRIP_STAGE; any other step returns false without starting a script.
	 */
	boolean SetStoryModeScript(){
		int mapIndex = Applet.themaManager.GetCurThema();
		int thematype = Applet.themaManager.GetData(mapIndex,ThemaManager.DATA_STEP);
		if (thematype!=0&&thematype!=1)	return false;
		if (Applet.themaManager.GetData(mapIndex,ThemaManager.DATA_STEP)==0) {
			CharacterManager_Illust.SetEnemy(mapIndex);
	    	Applet.gamePlaceBack = mapIndex;
	    	Applet.gameScript.Set(0, 0, mapIndex, Applet.themaManager.GetCurStage()/ThemaManager_Illust.STRIP_STAGE);
		}
		else {
			if (CharacterManager_Illust.pChar_woman==null) CharacterManager_Illust.pChar_woman = CharacterManager_Illust.womans[mapIndex];
			Applet.bSpeechVsPrepare = 0;
	    	Applet.gamePlaceBack = mapIndex;
	    	Applet.gameScript.Set(0, 1, mapIndex, Applet.themaManager.GetCurStage()/ThemaManager_Illust.STRIP_STAGE);
		}
    	return true;
    }
	
	/**
	 * Draws the agreement screen: a fixed white background, the popup sliding in with the fade,
	 * the scrollable text clipped to drag area 1, the link row, two checkboxes and a button whose
	 * label depends on both boxes.
	 */
	void drawCanvas_Agree() {
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_h;
		int textcy = Graph.lcd_h-1050;
		cx += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, pageFadeTick, runState_tick, runState);
		// The text moves with drag area 1's touchDragMove, which only goes up to 32000 px from its
		// start.
		textcy += TouchScreen.mTouchArea[1].touchDragMove.y;
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		Applet.DrawWoodCommonPopup(cx, cy-10, 1260,1,2,2);
		if (Applet.language == 1) Applet.DrawOutlineString(cx, cy-1210, 1, 1, 0xffffffff,0xff000000, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_POLICY_TERMS],2,5);
		else Applet.DrawOutlineString(cx, cy-1210, 1, 1, 0xffffffff,0xff000000, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_POLICY_TERMS],2,4);
	
		Graph.SetClip(cx, cy-135, 630, 1026, 1, 2);
		Graph.SetColor(0xffffffff);
		ClbTextData.DrawMultiLineString(Applet.largyString, cx-300, textcy, cx+260, 1200, 0, 0xffffffff, 0, 0);
		Graph.ResetClip();
		TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1, true, true);
		
		Applet.DrawWoodCommonListBar(cx-1, cy-180, 80, 1, 1, Applet.imgWoodCommonListBar);
		
		int move_tick = 0;
		// While key 13 animates, the link text and the left end of its underline shift by twice
		// move_tick.
		if (Applet.move_tick<0&&Applet.moveValue==13) move_tick = Applet.move_tick*2;
		Applet.DrawOutlineString(cx+move_tick, cy-180, 1, 1, 0xff97d9ff,0, "Privacy Policy (View on web page)",2,3);
		Graph.SetColor(0xff6bc9ff);
		Graph.DrawLine(cx-220+move_tick, cy-158, cx+220, cy-158);
		
		int checkbox_x = cx-290;
		Graph.SetColor(0xff6296ba);
		Graph.FillRect(checkbox_x, cy-95, 38, 38,1,1);
		Graph.SetColor(0xff0f192c);
		Graph.FillRect(checkbox_x, cy-95, 28, 28,1,1);
		if (Applet.language == 1) 
			Applet.DrawOutlineString(cx-240,cy-93, 0, 1, 0xff000000, 0xffffffff,  LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_TERMS_SERVICE], 2, 3);
		else Applet.DrawOutlineString(cx-260,cy-93, 0, 1, 0xff000000, 0xffffffff,  LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_TERMS_SERVICE], 2, 2);
		Graph.SetColor(0xff6296ba);
		Graph.FillRect(checkbox_x, cy-50, 38, 38,1,1);
		Graph.SetColor(0xff0f192c);
		Graph.FillRect(checkbox_x, cy-50, 28, 28,1,1);
		if (Applet.language == 1) 
			Applet.DrawOutlineString(cx-240,cy-48, 0, 1, 0xff000000, 0xffffffff, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_PRIVATE_POLICY], 2, 3);
		else Applet.DrawOutlineString(cx-260,cy-48, 0, 1, 0xff000000, 0xffffffff,  LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_PRIVATE_POLICY], 2, 2);
		
		// A checked box's mark grows while its press animates: move_tick is negative, so -5 gives
		// 150 - (-20) = 170.
		int checkbox_scale = 150;
		if (tempX>0){
			if (Applet.move_tick<0&&((Applet.moveValue==10&&Applet.moveParam==0)||Applet.moveValue==16)) 
				checkbox_scale = 150 - (Applet.move_tick<<2);
			Graph.DrawImageScale(Applet.imgNumber_itemCheck, checkbox_x, cy-80, 11, 0, 0, checkbox_scale, checkbox_scale, 1, 2, 0, 0,null);			
		}
		checkbox_scale = 150;
		if (tempY>0) {
			if (Applet.move_tick<0&&((Applet.moveValue==10&&Applet.moveParam==1)||Applet.moveValue==16)) 
				checkbox_scale = 150 - (Applet.move_tick<<2);
			Graph.DrawImageScale(Applet.imgNumber_itemCheck, checkbox_x, cy-35, 11, 0, 0, checkbox_scale, checkbox_scale, 1, 2, 0, 0,null);
		}
		
		// 동의 버튼
		if(tempX==0||tempY==0) {
			if (Applet.language == 1) Applet.DrawBtnString(cx+170,cy-70, Applet.imgBtnComm, null, 3,0, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_AGREE_TERMS], 16, 0, 0,0);
			else Applet.DrawBtnString(cx+170,cy-70, Applet.imgBtnComm, null, 3,0, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_AGREE_TERMS], 16, 0, 0,0,0xffffffff,0xff000000,3,2);		
		}else {
			if (Applet.language == 1) Applet.DrawBtnString(cx+170,cy-70, Applet.imgBtnComm, null, 0,0, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_CONFIRMATION], 16, 0, 0,0);
			else Applet.DrawBtnString(cx+170,cy-70, Applet.imgBtnComm, null, 0,0, LanguageGlobal.STR_SRC_AGREE[LanguageGlobal.STR_AGREE_CONFIRMATION], 16, 0, 0,0);
		}
	}

	
	/**
	 * Draws the logo on white with a white fade. Example: tick 0 gives an alpha of (20-0)*15 =
	 * 300, falling by 15 each frame; from tick 181 it rises again by 15 per frame until update
	 * leaves after tick 200.
	 */
	void drawCanvas_Company() {
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch-100;
		Graph.DrawImage(Applet.imgTemp[1], cx,cy, 0, 0, 0, 1, 0, 0, null);
		if (tick<20) {
			PixelOp.set(Applet.gPixelOp, 4,(20-tick)*15, 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		} else if (tick>180) {
			PixelOp.set(Applet.gPixelOp, 4,(tick-180)*15, 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		}
	}
	

	/**
	 * Draws the two mode panels. Each panel has its own press offset (key 16 with moveParam 0 or
	 * 1, three times move_tick), a constant total (10000 or 9600) beside the clear count, and the
	 * star total.
	 */
	void drawCanvas_PhotoIllust() {
		int cx = Graph.lcd_cw;
		int move_tick = 0;
		if (Applet.move_tick<0&&(Applet.moveValue==16&&Applet.moveParam==0)) move_tick = Applet.move_tick*3;
		Graph.DrawImage(Applet.imgTemp[5],cx, Graph.lcd_ch-245+move_tick, 0,  0,  0, 1, 1, 0, null);
		Applet.DrawOutlineString(cx-290, Graph.lcd_ch-455+move_tick, 0, 1, 0xffffea00, 0xff3f0000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_PHOTO_MODEL], 28,6);
		Applet.DrawOutlineString(cx-291, Graph.lcd_ch-460+move_tick, 0, 1, 0xffffea00, 0xffff0000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_PHOTO_MODEL], 12,6);
		Applet.DrawOutlineString(cx-291, Graph.lcd_ch-461+move_tick, 0, 1, 0xffffff00, 0xff000000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_PHOTO_MODEL], 2,6);
		Graph.DrawImage(Applet.imgNumber_LevelYellow,cx+200, Graph.lcd_ch-480+move_tick, 13,  0,  0, 1, 1, 0, null);
		Graph.DrawNum(Applet.imgNumber_LevelYellow, cx+210, Graph.lcd_ch-480+move_tick, 0, 10000, 0, 1, -1,false);
		Graph.DrawNum(Applet.imgNumber_LevelYellow, cx+190, Graph.lcd_ch-480+move_tick, 0, Applet.themaManager.thema_photo.GetStageClearCntAll(), 2, 1, -1,false);
		Graph.DrawImage(Applet.imgStarIcon,cx+200, Graph.lcd_ch-440+move_tick, 0,  0,  0, 1, 1, 0, null);
		Graph.DrawNum(Applet.imgNumber_itemPack, cx+230, Graph.lcd_ch-440+move_tick, 0, Applet.themaManager.thema_photo.GetStarCntTotal(), 0, 1, -2,false);
		
		move_tick = 0;
		if (Applet.move_tick<0&&(Applet.moveValue==16&&Applet.moveParam==1)) move_tick = Applet.move_tick*3;
		Graph.DrawImage(Applet.imgTemp[5],cx, Graph.lcd_ch+330+move_tick, 0,  1,  0, 1, 1, 0, null);
		Applet.DrawOutlineString(cx-290, Graph.lcd_ch+120+move_tick, 0, 1, 0xffffea00, 0xff3f0000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_ILLUST_MODEL], 28,6);
		Applet.DrawOutlineString(cx-291, Graph.lcd_ch+115+move_tick, 0, 1, 0xffffea00, 0xffff0000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_ILLUST_MODEL], 12,6);
		Applet.DrawOutlineString(cx-291, Graph.lcd_ch+114+move_tick, 0, 1, 0xffffff00, 0xff000000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_ILLUST_MODEL], 2,6);
		Graph.DrawImage(Applet.imgNumber_LevelYellow,cx+200, Graph.lcd_ch+95+move_tick, 13,  0,  0, 1, 1, 0, null);
		Graph.DrawNum(Applet.imgNumber_LevelYellow, cx+210, Graph.lcd_ch+95+move_tick, 0, 9600, 0, 1, -1,false);
		Graph.DrawNum(Applet.imgNumber_LevelYellow, cx+190, Graph.lcd_ch+95+move_tick, 0, Applet.themaManager.thema_illust.GetStageClearCntAll(), 2, 1, -1,false);
		Graph.DrawImage(Applet.imgStarIcon,cx+200, Graph.lcd_ch+135+move_tick, 0,  0,  0, 1, 1, 0, null);
		Graph.DrawNum(Applet.imgNumber_itemPack, cx+230, Graph.lcd_ch+135+move_tick, 0, Applet.themaManager.thema_illust.GetStarCntTotal(), 0, 1, -2,false);

		// The top bar drops in with the fade, and the key-13 icon at the bottom rises with the
		// same offset, shown only under the condition TouchSetting case 20 uses.
		int move_tick_upper = -Applet.PopupMoveTick(12, pageFadeTick, runState_tick, runState);
		Graph.DrawImage(Applet.imgUiTopBoard,cx, move_tick_upper+40, 0,  0,  0, 1, 1, 0, null);
		Applet.DrawRoundTextRectHorz(cx-30, move_tick_upper+38, 620, 1, 1, null);
		Applet.tempString = LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_SELECT_PHOTO_ILLUST];
		Applet.DrawOutlineString(cx-30, move_tick_upper+38, 1, 1, 0xffc3f0ff, 0xff004c7c, Applet.tempString, 2, 4);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, cx+315, move_tick_upper+38, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 20, 0);

		if (Applet.themaManager.thema_photo.GetStageClearCntAll() + Applet.themaManager.thema_illust.GetStageClearCntAll() > 100 && Applet.moregames.GetNotInstallCount() > 0) {
			int block = 1;
			if (Applet.language == 2) block = 2;
			Applet.DrawImageScaleByMoveTick(Applet.imgTemp[10], cx, Graph.lcd_h-50-move_tick_upper, 0, block, 0, 1, 1, 0, null, 13, 0, 0, 20, 0);
		}
		
	}

	/**
	 * Photo mode draws the list here; illust mode leaves painting to its theme manager.
	 */
	void drawCanvas_Thema() {
		if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
			drawCanvas_Thema_Photo();
		}else{
			Applet.illustThemaSelect.Paint();
		}
	}
	/**
	 * Draws six theme rows 290 px apart, starting 240 px below the scroll offset, the same layout
	 * TouchClick hit-tests. The saved tempY, when set, takes priority over the live drag so the
	 * list does not jump before TouchSetting restores it.
	 */
	void drawCanvas_Thema_Photo() {
		int cx = Graph.lcd_cw;
		int clearCntAll = Applet.themaManager.GetStageClearCntAll();
		Applet.themaManager.thema_photo.CheckLastOpenThema();
		
		int activeCanvasId = Applet.getActiveCanvasId();
		int thema_font_type;
		if (Applet.language == 10) thema_font_type = 4;
		else thema_font_type = 5;
		
		PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, 0xff000000);
		int cy;
		if (tempY!=0) cy = tempY;
		else cy = TouchScreen.mTouchArea[0].touchDragMove.y;
		cy += 240;
		
		for (int i=0; i<=5; i++) {
			int offset_x = 0;
			if (menuTap == i) {
				Applet.DrawMoveArrow(4, cx+350, cy, 1);
				offset_x = -15;
			}
			// The press offset applies only while this canvas or screen 41 is active, so the list
			// does not shift while another screen is on top.
			if ((activeCanvasId==4 || activeCanvasId == 41) && Applet.move_tick<0&&(Applet.moveValue==16&&Applet.moveParam==i)) offset_x += Applet.move_tick<<1;
			if (i==5) Graph.DrawImage(Applet.imgTemp[5], cx+offset_x, cy, 0,  5,  0, 1, 1, 0, null);
			else {
				// Theme i (for i > 0) is locked while total clears are below ThemaOpenLimit[i]; it
				// is drawn through gPixelOp_2 with grey title text.
				if (i>0&&clearCntAll<ThemaManager_Photo.ThemaOpenLimit[i]){
					Graph.DrawImage(Applet.imgTemp[5], cx+offset_x, cy, 0,  i,  0, 1, 1, 0, Applet.gPixelOp_2);
					Applet.DrawOutlineString(cx+300+offset_x, cy+80, 2, 1, 0xffb2b2b2,0xff282828, ThemaManager_Photo.ThemaTitleName[i], 25, thema_font_type);
					Applet.DrawOutlineString(cx+300-1+offset_x, cy+80-4, 2, 1,0xff9c9c9c,0xff8d8d8d, ThemaManager_Photo.ThemaTitleName[i], 11, thema_font_type);
					Applet.DrawOutlineString(cx+300-1+offset_x, cy+80-5, 2, 1, 0xffe9e9e9, 0xff282828, ThemaManager_Photo.ThemaTitleName[i], 2, thema_font_type);
					
					// 잠긴 테마의 오픈 진행도
					if (Applet.themaManager.GetData(i-1,ThemaManager.DATA_POS)>0&&clearCntAll<ThemaManager_Photo.ThemaOpenLimit[i]){
						Graph.SetColor(0xff152a40);
						Graph.FillRect(cx+147+offset_x, cy-98, 126, 10, 0, 1);
						Graph.SetColor(0xff1fe7ff);
						Graph.FillRect(cx+150+offset_x, cy-98, (clearCntAll)*120/ThemaManager_Photo.ThemaOpenLimit[i], 4, 0, 1);
					}
				}else{
					Graph.DrawImage(Applet.imgTemp[5], cx+offset_x, cy, 0,  i,  0, 1, 1, 0, null);
					Graph.DrawImage(Applet.imgNumber_LevelYellow,cx+200+offset_x, cy-90, 13,  0,  0, 1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_LevelYellow, cx+210+offset_x, cy-90, 0, ThemaManager_Photo.ThemaStageMax[i], 0, 1, -1,false);
					Graph.DrawNum(Applet.imgNumber_LevelYellow, cx+190+offset_x, cy-90, 0, Applet.themaManager.GetData(i,ThemaManager.DATA_POS), 2, 1, -1,false);
					Applet.DrawOutlineString(cx+300+offset_x, cy+80, 2, 1, 0xffffea00, 0xff3f0000, ThemaManager_Photo.ThemaTitleName[i], 25, thema_font_type);
					Applet.DrawOutlineString(cx+300-1+offset_x, cy+80-4, 2, 1, 0xffffea00, 0xffff0000, ThemaManager_Photo.ThemaTitleName[i], 11, thema_font_type);
					Applet.DrawOutlineString(cx+300-1+offset_x, cy+80-5, 2, 1, 0xffffff00, 0xff000000, ThemaManager_Photo.ThemaTitleName[i], 2, thema_font_type);
				}
				// Only rows 0..4 advance cy, so row 5 is drawn at 240 + 5*290 below the offset, as
				// TouchClick expects.
				cy += 290;
			}
		}
		int move_tick_upper = -Applet.PopupMoveTick(12, pageFadeTick, runState_tick, runState);
		Graph.DrawImage(Applet.imgUiTopBoard,cx, move_tick_upper+25, 0,  0,  0, 1, 1, 0, null);
		Applet.DrawRoundTextRectHorz(cx-40, move_tick_upper+38, 520, 1, 1, null);
		Applet.tempString = LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_SELECT_THEMA];
		
		int font = 4;
		// Some languages get a smaller title font, presumably so the title fits its 520-px band.
		if (Applet.language==5||Applet.language==7||Applet.language==10) font = 3;
		else if (Applet.language==11) font = 2;
		Applet.DrawOutlineString(cx-40, move_tick_upper+38, 1, 1, 0xffc3f0ff, 0xff004c7c, Applet.tempString, 2, font);
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, Graph.lcd_w-60, move_tick_upper+35, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, activeCanvasId, 0);
	}
	
	void drawCanvas_MainMenu() {
		if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
			drawCanvas_MainMenu_Photo();
		}else{
			Applet.mainmenuManager_illust.Paint();
		}
	}
	/**
	 * Three slide offsets are used: the menu body from POP_MOVE_GAP, the top bar and pause button
	 * from the negated gap 12, and the bottom bar rising from below the screen with gap 16.
	 */
	void drawCanvas_MainMenu_Photo() {
		int move_tick_upper = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, pageFadeTick, runState_tick, runState);
		Applet.mainmenuManager_photo.Paint(move_tick_upper);
				
		move_tick_upper = -Applet.PopupMoveTick(12, pageFadeTick, runState_tick, runState);
		Applet.DrawButtonPlus(0, move_tick_upper);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, Graph.lcd_w-60, 40+move_tick_upper, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 5, 0);
		
		move_tick_upper = Graph.lcd_h+Applet.PopupMoveTick(16, pageFadeTick, runState_tick, runState);
		Graph.DrawImage(Applet.imgUiBottomBoard, Graph.lcd_cw, 5+move_tick_upper, 0, 0, 0, 1, 2, 0, null);
		int tap_cx, tap_cy;
		for (int i=0; i<Canvas_Menu.ITEM_MAINBOTTOM_MAXNUM; i++) {
			tap_cx = Graph.lcd_cw+View_MainMenuManager_Photo.bottomBtnPos[i];
			tap_cy = move_tick_upper;
			int move_tick = 0;
			// A pressed slot (key 13, this index, screen 5) lifts by -move_tick.
			if (Applet.CheckChangeMove(13, i, 5)) move_tick += (-Applet.move_tick);
			Graph.DrawImage(Applet.imgTemp[0], tap_cx-1, tap_cy-3+move_tick, 0,  0,  0, 1, 2, 0, null);
			Graph.DrawImage(Applet.imgTemp[6], tap_cx, tap_cy+move_tick, 0,  i,  0, 1, 2, 0, null);
			// Languages 0 and 2 get no text labels here; for them loadResource loads a different
			// imgTemp[6] image.
			if (Applet.language != 0 && Applet.language != 2) {
				if (i==Canvas_Menu.ITEM_MAINBOTTOM_GALLERY||i==Canvas_Menu.ITEM_MAINBOTTOM_CHAR_CARD||i==Canvas_Menu.ITEM_MAINBOTTOM_BONUS) Applet.DrawOutlineString(tap_cx, tap_cy-39+move_tick, 1, 1, 0xfffffef1, 0xff772403, LanguageGlobal.STR_SRC_MAINMENU[i], 4,2);
				else {
					int font_type = 2;
					if (Applet.language == 5 || Applet.language == 10) font_type = 1;
					Applet.DrawOutlineString(tap_cx, tap_cy-39+move_tick, 1, 1, 0xfff1fdff, 0xff034a77, LanguageGlobal.STR_SRC_MAINMENU[i], 4,font_type);
				}
			}
			int updateCnt = 0;
			// Only the message slot shows a badge: its count is gift, server-gift and friend-gift
			// entries added together, and a count of 0 hides the badge.
			if (i==Canvas_Menu.ITEM_MAINBOTTOM_MESSAGE) updateCnt = Applet.messageBox.gift.GetListCnt()+Applet.messageBox.gift.GetListServerCnt()+Applet.messageBox.friendGift.GetListCnt();
			if (updateCnt>0) {
				Graph.DrawImage(Applet.imgIconRedBall, tap_cx+38, tap_cy-110, 0,  0,  0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_Micro, tap_cx+38, tap_cy-114, 0, updateCnt, 1, 1, -1,false);
			}
		}
	}
	
	/**
	 * Slides the pause menu in from the left: runNum counts down from pageFadeTick to 0 during
	 * fade-in and up again during fade-out. Example: with pageFadeTick 8, the first frame shifts
	 * everything 8*50 = 400 px left.
	 */
	void drawCanvas_GameMenu() {
		int cy = Graph.lcd_h-200;
		
		int runNum = 0;
		if (runState==2) {
			runNum =  (runState_tick>pageFadeTick)?pageFadeTick:runState_tick;
		} else {
			runNum = pageFadeTick-((runState_tick>pageFadeTick)?pageFadeTick:runState_tick);
		}
		Graph.DrawImage(Applet.imgTemp[14], -50*runNum, cy, 0, 0, 0, 0, 2, 0, null);
		int cx = 210-50*runNum;
		Applet.DrawBtnString(cx, Graph.lcd_h-730, Applet.imgBtnComm, null,0, 0, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_CONTINUE],17,0,0,8,0xffe9f9e0,0xff0a3b04,5,3);
		int btn_fontType = 5;
		if (Applet.language == 13) btn_fontType = 4;
		Applet.DrawBtnString(cx, Graph.lcd_h-620, Applet.imgBtnComm, null,0, 0, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_REPLAY],16,ITEM_GAMEMENU_REPLAY,Applet.moveParam,8,0xffe9f9e0,0xff0a3b04,btn_fontType,3);
		btn_fontType = 5;
		if (Applet.language == 7 || Applet.language == 10 || Applet.language == 11 || Applet.language == 12) btn_fontType = 4;
		Applet.DrawBtnString(cx, Graph.lcd_h-510, Applet.imgBtnComm, null,0, 0, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_GOMENU],16,ITEM_GAMEMENU_EXIT,Applet.moveParam,8,0xffe9f9e0,0xff0a3b04,btn_fontType,3);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 90-50*runNum, Graph.lcd_h-400, 0, 2, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_SOUND, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 90-50*runNum, Graph.lcd_h-400, 1, 0, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_SOUND, Applet.moveParam, 0);
		if (ClbSound.getVolume()==0) Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 90-50*runNum, Graph.lcd_h-400, 3, 0, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_SOUND, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 210-50*runNum, Graph.lcd_h-400, 0, 2, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_BGM, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 210-50*runNum, Graph.lcd_h-400, 2, 0, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_BGM, Applet.moveParam, 0);
		if (ClbSound.getVolumeBgm()==0) Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 210-50*runNum, Graph.lcd_h-400, 3, 0, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_BGM, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 330-50*runNum, Graph.lcd_h-400, 0, 5, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_CHAR, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 330-50*runNum, Graph.lcd_h-400, 5, 0, 0, 1, 1, 0, null, 16, ITEM_GAMEMENU_CHAR, Applet.moveParam, 0);
		// 좌우반전 체크 버튼.
		int move_tick = 0;
		// The left-right row bounces by twice move_tick while its key-16 button animates; the
		// box's frame 1 is drawn when the stored side is 1.
		if (Applet.move_tick<0&&(Applet.moveValue==16&&Applet.moveParam==ITEM_GAMEMENU_LEFTRIGHT)) move_tick = Applet.move_tick<<1;
		cy = Graph.lcd_h-290+move_tick;
		Graph.DrawImage(Applet.imgCheckbox, 70-50*runNum, cy, 0,  0,  0, 1, 1, 0, null);
		Graph.DrawImage(Applet.imgCheckbox, 70-50*runNum, cy, 0,  Applet.sdata.GetLeftRight()==1?1:0,  0, 1, 1, 0, null);
		int draw_fontType = 5;
		if (Applet.language == 6 || Applet.language == 8) draw_fontType = 4;
		else if (Applet.language == 12) draw_fontType = 3;
		Applet.DrawOutlineString(240-50*runNum, cy, 1, 1, 0xffffffff,0xff000000, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_LEFT_MODE], 2,draw_fontType);
	}
	
	/**
	 * Draws the current page of imgTemp[19] clipped to a 585-px window and offset by the drag,
	 * under a title window with arrows and a page label; the popup slides with the fade.
	 */
	void drawCanvas_Explain() {
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch;
		int move_tick_upper = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, pageFadeTick, runState_tick, runState);
				
		cx += move_tick_upper;
		Graph.SetColor(0xff091113);
		Graph.FillRect(cx, cy, 680, 600, 1, 1);

		Graph.SetClip(cx, cy-288, 700, 585, 1, 0);
		Graph.DrawImage(Applet.imgTemp[19],cx, cy-285+TouchScreen.mTouchArea[0].curDrag.y, 0, menuTap, 0, 1, 0, 0, null);
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
		Graph.ResetClip();
		
		Applet.DrawTitleWindow(cx, cy,690,720,1,1, 0, 0,-1,Applet.imgTemp[17], null);
		
		int arrow_cy = cy+325;
		Applet.DrawMoveArrow(4, cx-200,arrow_cy, 0);
		Applet.DrawMoveArrow(3, cx+200,arrow_cy, 0);
		// Shown as one-based: menuTap 0 reads "1 / 6".
		Applet.tempString = ""+(menuTap+1)+" / "+EXPLAIN_PAGE_CNT;
		Applet.DrawLargyShadowString(cx+200, cy-321, 1, 1, 0xffffffff, 0, Applet.tempString);
	}

	/**
	 * Draws three option rows, each with a pair of switch images whose frames swap when the
	 * setting is 0, then the save and load buttons, the inquiry button, the language-0 privacy
	 * button, the version line and the close button.
	 */
	void drawCanvas_Option() {
		int y;
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch;
		int move_tick_upper = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, pageFadeTick, runState_tick, runState);
		
		cx += move_tick_upper;
		Applet.DrawWoodCommonPopup(cx, cy+120, 1000,1,1,1);
		Applet.DrawTitleBandString(cx, cy-325, 1, LanguageGlobal.STR_SRC_MAINMENU[4]);

		for (int j=0; j<Canvas_Menu.ITEM_OPTION_MAXNUM; j++) {
			int set_opt_num = 0;
			// Vibration is read from Sound, while the two volumes come from the Applet fields
			// inputProcess sets.
			if (j==ITEM_OPTION_SOUND_EFF) set_opt_num = Applet.soundVolume;
			else if (j==ITEM_OPTION_SOUND_BGM) set_opt_num = Applet.bgmVolume;
			else if (j==ITEM_OPTION_VIB) set_opt_num = Sound.getVibration();
			y = cy-180+j*100;
			int opt_font_type = 6;
			if (Applet.language == 6 || Applet.language == 7) {
				if (j==ITEM_OPTION_SOUND_BGM) opt_font_type = 4;
			}else if (Applet.language == 10) {
				if (j==ITEM_OPTION_VIB) opt_font_type = 4;
			}
			Applet.DrawOutlineString(cx-170, y+5, 1, 1, 0xff87d6ff,0xff004d81, LanguageGlobal.STR_SRC_OPTION[j], 5,opt_font_type);
			
			Graph.DrawImage(Applet.imgTemp[18],cx+40, y, 5,  0,  0, 1, 1, 0, null);
			Graph.DrawImage(Applet.imgTemp[18],cx+190, y, 5,  0,  0, 1, 1, 0, null);
			if (set_opt_num==0) {
				Graph.DrawImage(Applet.imgTemp[18],cx+40, y, 2,  0,  0, 1, 1, 0, null);
				Graph.DrawImage(Applet.imgTemp[18],cx+190, y, 1,  0,  0, 1, 1, 0, null);
			} else {
				Graph.DrawImage(Applet.imgTemp[18],cx+40, y, 0,  0,  0, 1, 1, 0, null);
				Graph.DrawImage(Applet.imgTemp[18],cx+190, y, 3,  0,  0, 1, 1, 0, null);
			}
		}

		int btnFont_type;
		if (Applet.language==4||Applet.language==5||Applet.language==6||Applet.language==2
				||Applet.language==7||Applet.language==10||Applet.language==11||Applet.language==12||Applet.language==13)	btnFont_type = 2;
		else btnFont_type = 3;
		
		y = cy+200;
		int btn_scale = 0;
		// A pressed key-4 button scales to -move_tick*2 + 90 percent; move_tick -5 gives 100,
		// otherwise it stays at 90.
		btn_scale = Applet.move_tick<0&&(Applet.moveValue==4&&Applet.moveParam==0)?(-Applet.move_tick<<1)+90:90;
		Graph.DrawImageScale(Applet.imgTemp[18], cx-205, y, 4, 0, 0,btn_scale,btn_scale, 1, 1, 0, 0,null);
		Applet.DrawOutlineString(cx-200, y, 1, 1, 0xff092964,0xff9adcff, LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_GAME_SAVE], 0,btnFont_type);
		btn_scale = Applet.move_tick<0&&(Applet.moveValue==4&&Applet.moveParam==1)?(-Applet.move_tick<<1)+90:90;
		Graph.DrawImageScale(Applet.imgTemp[18], cx, y, 4, 0, 0,btn_scale,btn_scale, 1, 1, 0, 0,null);
		Applet.DrawOutlineString(cx, y, 1, 1, 0xff092964,0xff9adcff, LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_LOAD_CLOUD], 0,btnFont_type);
		// The third button and its saved-time caption appear only when infoString is longer than
		// one character, matching the input check.
		if (Applet.infoString!=null&&Applet.infoString.length()>1) {
			Applet.DrawOutlineString(cx+290, y+60, 2, 1, 0xff346a9a,0, Applet.infoString+" "+LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_SAVE], 0,2);
			btn_scale = Applet.move_tick<0&&(Applet.moveValue==4&&Applet.moveParam==2)?(-Applet.move_tick<<1)+90:90;
			Graph.DrawImageScale(Applet.imgTemp[18], cx+205, y, 4, 0, 0,btn_scale,btn_scale, 1, 1, 0, 0,null);
			Applet.DrawOutlineString(cx+204, y, 1, 1, 0xff092964,0xff9adcff, LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_LOAD_SHARED], 0,btnFont_type);
		}
		
		int font_type = 4;
		if (Applet.language == 6) font_type = 3;
		y = cy+340;
		Applet.DrawBtnString(cx-140, y, Applet.imgTemp[18], null,0, 4, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_INQUIRY],1,0,0,0,0xff092964,0xff9adcff,font_type,2);
		if (Applet.language == 0){
			Applet.DrawBtnString(cx+140, y, Applet.imgTemp[18], null,0, 4, "Privacy Policy",2,0,0,0,0xff092964,0xff9adcff,4,2);
		}

		Applet.DrawOutlineString(cx-270, cy+470, 0, 1, 0xff346a9a,0, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_VERSION]+":"+Applet.mainApp.verName, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnClose, cx+260, cy+560, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 7, 0);
	}
	
	/**
	 * The drawCanvas methods from here to drawCanvas_Moregames hand painting to the screen's
	 * manager, picking the photo or illust variant where the screen has both.
	 */
	void drawCanvas_ItemShop() {
		Applet.skillBox.paint(runState_tick,runState);
	}
	
	void drawCanvas_Rank() {
		Applet.gameRank.Paint();
	}
	void drawCanvas_EnterBonus() {
		Applet.enterBonus.Paint();
	}
	
	void drawCanvas_MessageBox() {
		Applet.messageBox.Paint();
	}
	void drawCanvas_Works() {
		Applet.works.Paint();
	}
	void drawCanvas_CompBox() {
		Applet.compBox.Paint();
	}
	
	void drawCanvas_RewardBox() {
		Applet.rewardBox.Paint();
	}
	void drawCanvas_Gallery() {
		if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {	
			Applet.gallery_photo.Paint();
		}else{
			Applet.gallery_illust.Paint();
		}
	}
	void drawCanvas_CharCard() {
		Applet.charCard_photo.Paint();
	}
	void drawCanvas_CardEdit() {
		if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {	
			Applet.cardEdit_photo.Paint();
		}else{
			Applet.cardEdit_illust.Paint();
		}
	}	
	void drawCanvas_CardSelect() {
		if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {	
			Applet.cardSelect_photo.Paint();
		}else{
			Applet.cardSelect_illust.Paint();
		}
	}
	
	void drawCanvas_Moregames(){
		Applet.moregames.Paint();
	}
	
	/**
	 * Screens 30 and 61 draw nothing here; on screen 61 the story script is drawn by
	 * gameScript.Draw in paint once SetStoryModeScript has started it.
	 */
	void drawCanvas_LanguageSel() {
	}
	
	void drawCanvas_StoryModeScript() {
	}
	
	@Override
	public boolean freeResource(int beforeId, int nextId) {
		switch (beforeId) {
		case 21:
			break;
		case 30:
			Applet.TempImageFree(17);
			Applet.TempImageFree(18);
			Applet.TempImageFree(19);
			break;
		case 80:
		case 83:
		case 84:
			break;
		case 9:
			Applet.TempImageFree(13);
			Applet.TempImageFree(14);
			Applet.TempImageFree(15);
			break;
		case 8:
		case 7:
			Applet.TempImageFree(17);
			Applet.TempImageFree(18);
			Applet.TempImageFree(19);
			break;
		case 6: 
		case 16:
		case 17:
		case 18:
		case 19:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			break;
		default:
			Applet.TempImageFreeAll();
			break;
		}

		switch (beforeId) {
		case 5:
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.mainmenuManager_photo.Free();
			}else {
				Applet.mainmenuManager_illust.Free();
			}
			break;
		case 11:
			//랭킹
			Applet.gameRank.Free();
			break;
		}

		// A garbage-collection request follows every release, whichever branch ran.
		ClbUtil.SystemGC();
		return true;
	}

	/**
	 * Plays the selection sound, keeps the old choice in menuSelect_before and restarts
	 * itemChangeTime.
	 */
	public void changeMenuItem(int id) {
		Sound.SetEf(2,0);
		menuSelect_before = menuSelect;
		menuSelect = id;
		itemChangeTime = 0;
	}

	/**
	 * Plays the selection sound and sets menuTap without any range check; callers such as the page
	 * arrows wrap the value themselves.
	 */
	public void changeMenuTap(int id) {
		Sound.SetEf(2,0);
		menuTap = id;
	}
	
	@Override
	public boolean loadResource(int id, int transParam) {
		switch (id) {
		case 20: {
			Applet.MakeBackImage(8, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(211, 0x000F,0); 
			Applet.imgTemp[10] = ClbLoader.CreateImage(4226, 0x00FF,0);
			break;
		}
		case 2: {
			// The logo screen also starts the network manager in its two steps, in order, before
			// its image loads.
			Applet.netManager.InitStart();
			Applet.netManager.InitStart_2();
			Applet.imgTemp[1] = ClbLoader.CreateImage(4227, 0,0);
			break;
		}
		case 4: 
		{
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.MakeBackImage(5, 0, 0);
				Applet.imgTemp[0] = ClbLoader.CreateImage(44);
				Applet.imgTemp[5] = ClbLoader.CreateImage(204, 0xFFFF, 0);
			} else {
				Applet.MakeBackImage(5, 0, 0);
				// transParam 0 tells the illust theme list it is a fresh start; the main-menu
				// managers below get the same flag.
				Applet.illustThemaSelect.Start(transParam==0);
			}
		}
		break;
		case 5:	{//메인메뉴
			if (Applet.themaManager.GetPhotoIllust()==ThemaManager.PI_PHOTO) {
				Applet.MakeBackImage(2, 0, 0);
				Applet.imgTemp[0] = ClbLoader.CreateImage(44);
				// The bottom-bar image depends on language: one image for 0, one for 2 and a
				// shared one for the rest, matching the label rule in drawCanvas_MainMenu_Photo.
				if (Applet.language == 0) Applet.imgTemp[6] = ClbLoader.CreateImage(1200,0x00FF, 0);
				else if (Applet.language == 2) Applet.imgTemp[6] = ClbLoader.CreateImage(1211, 0x00FF, 0);
				else Applet.imgTemp[6] = ClbLoader.CreateImage(1212,0x00FF, 0);
				Applet.mainmenuManager_photo.Start(transParam==0);
			}else{
				Applet.mainmenuManager_illust.Start(transParam==0);
			}
			// 배경음이 멈췄거나 다른 곡이면 다시 재생
			if (ClbSound.getPlayState(20) == 0 || Sound.getCurPlayingIndex(20) != 74) {
				Sound.SetSound(74, 0, true, 20);
			}
		}
		break;
		default:
			
			break;
		}
		ClbUtil.SystemGC();
		return true;
	}

	@Override
	public boolean handleEvent(int msg_num) {
		return true;
	}

	@Override
	public boolean delete_this() {
		return true;
	}
}
