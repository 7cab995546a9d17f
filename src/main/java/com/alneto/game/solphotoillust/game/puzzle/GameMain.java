/*
 * Runs one solitaire stage screen as a static state machine. The screen moves through ready, run,
 * pause, final tally, success, click bonus and result states, and can also leave for the main
 * menu. initialize must come first because it creates curGame, which almost every other method
 * calls. After that, the host calls Update once per frame, and Update finishes through
 * UpdateGameState, whose return value reports whether the screen is done. Paint draws the frame,
 * and InputKey and the Touch methods route input to the current state or to curGame.
 * ApplyGameState is the single place a state is entered: it frees per-state images, resets the
 * tick counters, runs that state's setup and rebuilds the touch buttons.
 */
package com.alneto.game.solphotoillust.game.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.ResourceManager;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.GameEvtAction;
import com.alneto.game.solphotoillust.cdata.GameInterface;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.game.Game_Popup;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.AniContainer;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.ImgData;
import com.alneto.game.solphotoillust.lib.KeyAniManager;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;
import com.alneto.game.solphotoillust.solitaire.Game_Solitaire;
import com.alneto.game.solphotoillust.solitaire.SharedData;

/**
 * Every member is static, so all callers share one stage screen and its state.
 */
public class GameMain {
	/**
	 * The numeric order of these states matters, because InputKey tests gameState against
	 * FINAL_APPLY (4) with <= and Update tests it against PAUSE (3) with <.
	 */
	public static final int GAME_STATE_READY = 1;
	public static final int GAME_STATE_RUN =  2;
	public static final int GAME_STATE_SUCCESS = 5;
	public static final int GAME_STATE_END_MAINMENU = 8;
	public static final int GAME_STATE_END_NEXT = 9;

	/**
	 * gameState_tick counts UpdateGameState calls since the last ApplyGameState; the READY and
	 * FINAL_APPLY steps also reset it to time each of their own phases.
	 */
	public static int gameState = 0, gameState_tick = 0;
	/**
	 * Only the first six entries act as per-star reveal timers in SUCCESS; SUCCESS writes entries
	 * up to index 15 (tick 80 / 5 - 1), which the size of 50 covers.
	 */
	public static int[] calcValue = new int[50];
	/**
	 * Holds one entry per star threshold: 0 means not reached yet, 1 to 9 means its animation is
	 * counting up, and 10 means the star is done.
	 */
	public static int[] starAnitick = new int[3];
	/**
	 * Only set here: Start and Resume set it true, Stop and Pause set it false.
	 */
	public static boolean timerPlay;
	
	public static MoveApplyEffectManager moveApplyEffect = new MoveApplyEffectManager();	
	public static GameEvtAction gameEvent = new GameEvtAction();
	public static SceneCharacter sceneChar = new SceneCharacter();
	public static SceneCoin sceneCoin = new SceneCoin();
	public static SceneBlockcoin blockCoin = new SceneBlockcoin();
	public static GeoRectEff rectEff = new GeoRectEff();
	
	/**
	 * Both are countdowns set to 1 by DoNewGame and DoReplay and consumed by the next
	 * UpdateGameState, so the reset happens outside input handling.
	 */
	public static int doNewGame, doReplay;		//새 게임 수행,  초기 배치에서 다시 수행
	public static boolean bAniCardClear = true;		//카드 클리어 애니 표시 여부 on/off
	public static final int RUN_STATE_NORMAL = 0;
	public static final int RUN_STATE_CHANGE = 1;
	public static final int RUN_STATE_PUSH = 2;	
	/**
	 * step is the sub-phase of the current state: READY uses -2, -1 and 0, and FINAL_APPLY uses 0,
	 * 1 and 2.
	 */
	public static int step, step_tick;
	/**
	 * runState_tick counts UpdateGameState calls since the last ChangeRunState, and Update
	 * compares it to end the settle period or to apply a pushed state.
	 */
	public static int runState = 0, runCount;
	public static int runState_tick = 0;
	public static int pushGameState, pushGameOutTick;		//일정 tick 후 적용할 state
	public static final int GAME_STATE_PAUSE = 3;
	public static final int GAME_STATE_NORMAL = 4;
	/**
	 * startUiMove is a vertical UI offset: READY starts it at 230 and slides it to 0, and SUCCESS
	 * slides it back to 230 before leaving.
	 */
	public static int startMove, startUiMove;		//시작할 때와 끝날 때 모든 것이 이동 
	
	/**
	 * Running totals that FINAL_APPLY raises step by step toward the stage's time and click
	 * conditions.
	 */
	public static int gage_final_time, gage_final_click;				//최종 점수 처리용	
	/**
	 * clickBonus_x is the bonus card's centre x, which moves right by 2 each update; scale, shine
	 * and shake_y are decaying hit effects.
	 */
	public static int clickBonus_x, clickBonus_scale, clickBonus_shine;
	public static int clickBonus_charIdx, clickBonus_shake_y;
	public static int clickBonus_cnt;

	/**
	 * imgCharBg (illust mode) and imgBack (photo mode) are blank bitmaps created in LoadResource
	 * and drawn into as the composed background; imgPicture is the photo source for imgBack.
	 */
	public static myImage imgCharBg, imgPicture, imgBack;
	public static GameResult gameResult = new GameResult();

	/**
	 * GAME_STATE_FINAL_APPLY has the same value, 4, as GAME_STATE_NORMAL. Entering final apply
	 * runs the GAME_STATE_FINAL_APPLY case in ApplyGameState, which seeds gage_final_time and
	 * gage_final_click from the stage totals. The range check against 4 (<= in InputKey) treats
	 * PAUSE (3) as below it.
	 */
	public static final int GAME_STATE_FINAL_APPLY = 4;
	public static final int GAME_STATE_CLICK_BONUS = 6;
	public static final int GAME_STATE_RESULT = 7;
	public static final int GAME_STATE_TO_MAINMENU = 10;
	public static final int GAME_STATE_MAXNUM = 11;
	
	/////////////////////////////////////////////////////////////////
	public static GameInterface curGame = null;
	public static Game_Solitaire gameSolitaire = null;
	/////////////////////////////////////////////////////////////////
	public static myImage[] imgTemp = new myImage[GameMain.IMG_TEMP_MAXNUM];
	/**
	 * Holds the star animation loaded on entering SUCCESS; TempImageDeleteAll frees it at the next
	 * state change.
	 */
	public static AniContainer aniTemp;
	
	/**
	 * Rebuilds all touch buttons for the current gameState. The button codes registered here are
	 * the codes InputKey checks with KeyPressCheck, so the two methods must change together.
	 */
	public static void SetTouch(int start_x, int start_y)
	{
		TouchScreen.initTouch();
		// Button 22 is registered in every state; InputKey acts on it only up to FINAL_APPLY,
		// where it cycles the background.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(22, Graph.lcd_cw + 320, 110, 70, 70, 1, 1, 0, 0);
		
		if(GameMain.gameState == GAME_STATE_RUN)
		{
			curGame.TouchSetting(start_x, start_y);
			Applet.gameItem.TouchSetting(start_x, start_y);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 320, 40, 70, 70, 1, 1, 0, 0);
			// Registers the skip button 23 only after at least one stage clear and once the deal
			// is won, the same condition Paint uses to draw it.
			if( (Applet.themaManager.GetStageClearCntAll() > 0) && (SharedData.gameLogic.hasWon()) )	
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(23, Graph.lcd_cw + 260, Graph.lcd_h - 200, 130, 70, 1, 1, 0, 0);
		}
		else if(GameMain.gameState == GAME_STATE_PAUSE)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150, Graph.lcd_ch + 200, 280, 120, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 150, Graph.lcd_ch + 200, 280, 120, 1, 1, 0, 0);
		}
		else if(GameMain.gameState == GAME_STATE_CLICK_BONUS)
		{
			// Click bonus uses one drag area spanning the screen width plus a close button 17
			// below the card.
			TouchScreen.mTouchArea[0].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_ch, 1, 1, 0, 0);
			TouchScreen.touchArea_count = 1;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 350, 80, 80, 1, 1, 0, 0);
		}
		else if(GameMain.gameState == GAME_STATE_RESULT)
		{
			gameResult.TouchSetting(start_x, start_y);
		}
		else
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);	//화면 전체 버튼
	}

	/**
	 * These four delegate straight to curGame, so they require initialize to have run first.
	 */
	public static int	CheckButton(int button_code, int nButton) {
		return curGame.CheckButton(button_code, nButton);
	}
	public static boolean	SaveFile(int file_kind, int file_index, int gameType){
		return curGame.SaveFile(file_kind, file_index, gameType);
	}	
	public static boolean	LoadFile(int file_kind, int file_index, int gameType){
		return curGame.LoadFile(file_kind, file_index, gameType);
	}	
	public static boolean	DeleteFile(int file_kind, int file_index, int bMustDelete){
		return curGame.DeleteFile(file_kind, file_index, bMustDelete);
	}
	
	/**
	 * Runs delete, load and save of file kind 6 in that order through curGame.
	 */
	public static void	GameInitialize() {
		DeleteFile(6, 0, 0);
		LoadFile(6, 0, 0);	//현재 저장된 전체 플레이 정보 가공 	
		SaveFile(6, 0, 0);	
	}
	/**
	 * Prepares a stage: it resets stage state, restores a saved game or deals a new one, then
	 * enters READY.
	 */
	public static void initialize(int gameType, boolean bReRestart)
	{
		////////////////////////////////////////////////////////////
		if(gameSolitaire == null)
			curGame = gameSolitaire = new Game_Solitaire();
		////////////////////////////////////////////////////////////
		SharedData.gameManager.bReRestart = bReRestart;

		InitGameStart();
		//카드 초기화 분석 
		curGame.LoadFile(6, 0, 0);	//현재 저장된 전체 플레이 정보 가공 	
		// When resuming, the saved game loads only if CheckLoadPlaying passes; otherwise a new game
		// is dealt.
		if(Applet.bPlaying)
		{	//저장된 정보 기준으로 게임 진행
			if(SharedData.gameLogic.CheckLoadPlaying())
			{
				SharedData.gameLogic.load(false);
				if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_ILLUST)
					CharacterManager_Illust.SetEnemy(Applet.themaManager.GetCurThema());
			}	
			else
				SharedData.gameLogic.newGame();
		}
		else
		{
			SharedData.gameLogic.newGame();
		}
		
		ApplyGameState(GAME_STATE_READY);
		// Starts track 73 on channel 20 only if it is not already playing, so a restart does not
		// cut the music.
		if(Sound.getCurPlayingIndex(20) != 73) Sound.play(73, 0, true, 20);	
		ClbUtil.SystemGC();
	}
	
	/**
	 * Resets the per-stage counters and subsystems; both initialize and the replay path in
	 * UpdateGameState rely on it before dealing.
	 */
	public static void InitGameStart()
	{	
		coinChangeTick = 0;
		gameEvent.init();
		Applet.sdata.StageInit();
		
		curGame.InitSetting(0);
		
		sceneChar.Initialize();
		sceneCoin.Init(240);
		
		Applet.gameItem.init(true);
		
		touchmeMoveUp = 0;
		touchmeInc = 0;
		touchmeDec = 0;
		ClbUtil.memset(starAnitick, 0, 0, starAnitick.length);
		gage_final_click = gage_final_time = 0;		
	}
	
	/**
	 * Builds an empty bitmap as a drawing target and registers it under id 30000, at 504x896 in
	 * photo mode or 1000x1600 in illust mode. It then loads the source images and composes the
	 * background into that bitmap. Both modes use the same id, so only one of the targets is
	 * registered at a time.
	 */
	public static boolean LoadResource(int param)
	{
		Applet.MakeBackImage(1, 0, 0);
		
		if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO)
		{
			//원래 사진 이미지를 대체할 이미지 열린 공간을 만들겠습니다 : canvas가 필요합니다 (canvas를 만들고, image에 할당하는 구조) 
			Bitmap[] bmpImg = new Bitmap[1];
			bmpImg[0] = Bitmap.createBitmap(504, 896, cons.BITMAP_FORMAT);		//168 * 3
			
			ImgData resData = new ImgData();
			resData.id = 30000;
			resData.img_kind = 0;
			resData.width = 504;
			resData.height = 896;
			resData.imgCnt = 1;
			resData.imgs = bmpImg;
			resData.res_kind = 0;
			imgBack = resData;
			ResourceManager.imgResHashTable.Insert(30000, imgBack);	
			
			int mainThema = Applet.themaManager.thema_photo.GetCurThema();
			// For example, stage 12 falls in group 12 / 5 = 2, so it uses the picture for position
			// 2 of the current theme.
			int stageGroup = Applet.themaManager.thema_photo.GetCurStage() / 5;	// 5단계 스테이지를 한 그룹으로 묶어놓았기 때문에 
			int img_rid = Applet.themaManager.thema_photo.GetRidByPos(mainThema, stageGroup);
			imgPicture = ClbLoader.CreateImage(img_rid);
			// This must follow the assignments of imgBack and imgPicture, because it draws
			// imgPicture into imgBack's bitmap.
			LoadPhotoBackImage();
		}
		else
		{
			//원래 사진 이미지를 대체할 이미지 열린 공간을 만들겠습니다 : canvas가 필요합니다 (canvas를 만들고, image에 할당하는 구조) 
			Bitmap[] bmpImg = new Bitmap[1];
			bmpImg[0] = Bitmap.createBitmap(1000, 1600, cons.BITMAP_FORMAT);
			
			ImgData resData = new ImgData();
			resData.id = 30000;
			resData.img_kind = 0;
			resData.width = 1000;
			resData.height = 1600;
			resData.imgCnt = 1;
			resData.imgs = bmpImg;
			resData.res_kind = 0;
			imgCharBg = resData;
			ResourceManager.imgResHashTable.Insert(30000, imgCharBg);	
			Applet.LoadCharacterAndBg(Applet.themaManager.GetCurThema(), true);
			
			// Draws nothing when sceneChar is 0; DrawCharacter then paints the board back instead
			// of imgCharBg.
			LoadIllustBackImage(Applet.sdata.sceneChar);
		}
		
		curGame.LoadResource(0);
				
		ClbUtil.SystemGC();
		return true;
	}
	/**
	 * Chooses what to free by the photo/illust mode at call time, so that mode must still match
	 * the one LoadResource used. It ends by switching the music to track 74.
	 */
	public static boolean FreeResource(int param)
	{
		curGame.FreeResource(0);
		
		//배경 free해야 
		if( Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO ) 
		{
			cons.SAFE_DELETE_IMAGE(imgPicture);
			imgPicture = null;
			cons.SAFE_DELETE_IMAGE(imgBack);
			imgBack = null;
		}
		else
		{
			cons.SAFE_DELETE_IMAGE(imgCharBg);
			imgCharBg = null;
			Applet.FreeCharacterAndBg();
		}
		
		if(Sound.getCurPlayingIndex(20) != 74) Sound.play(74, 0, true, 20);
		ClbUtil.SystemGC();
		return true;
	}
	
	public static void LoadPhotoBackImage()
	{
		// Redraws imgBack by background variant: 0 draws the board back, 1 draws the plain photo,
		// and 2 and 3 draw the photo under a darkening black pass and then an overlay tint.
		Bitmap bmp = ((ImgData) imgBack).imgs[0];
		if(bmp == null) {
			return;
		}
		Canvas canvas = new Canvas(bmp);
		// Graph drawing now goes into the bitmap until Graph.gg is restored at the end; the early
		// return above comes before this redirect, so it leaves drawing aimed at the screen.
		Graph.setGraphics(canvas);

		if(Applet.sdata.sceneChar == 0)
		{
			Graph.DrawImage(Applet.imgBoardBack, 0, 0, 0, 0, 0, 0, 0, 0, null);
		}
		else
		{
			Graph.DrawImage(imgPicture, 0, 0, 0, 0, 0, 0, 0, 0, null);
			if(imgBack != null && (Applet.sdata.sceneChar == 2 || Applet.sdata.sceneChar == 3))
			{
				Paint paint = new Paint();
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

				paint.setColor(0xFF000000);
				paint.setStyle(Paint.Style.FILL);
				paint.setAlpha(100);
				canvas.drawRect(0, 0, Graph.lcd_w, Graph.lcd_h, paint);
			
				// Variants 2 and 3 each get their own tint colour for the overlay pass.
				int rgb = (Applet.sdata.sceneChar == 2 ? 0xFF00388C : 0xFF510225);
				paint.setColor(rgb);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
				paint.setAlpha(150);
				canvas.drawRect(0, 0, Graph.lcd_w, Graph.lcd_h, paint);
			}	
		}
		// Points Graph back at the screen canvas so later frame drawing does not land in the
		// background bitmap.
		Graph.gg = Graph.surfaceCanvas;
	}
	/**
	 * Illust-mode counterpart of LoadPhotoBackImage: it draws Applet.imgBack into imgCharBg and
	 * adds the same darken and tint passes for variants 2 and 3 over the full 1000x1600 target.
	 */
	public static void LoadIllustBackImage(int charIdx)
	{
		if(charIdx <= 0)	return;
		Bitmap bmp = ((ImgData) imgCharBg).imgs[0];
		if(bmp == null) {
			return;
		}	
		Canvas canvas = new Canvas(bmp);
		Graph.setGraphics(canvas);
		Graph.DrawImage(Applet.imgBack, 0, 0, 0, 0, 0, 0, 0, 0, null);	
		if(imgCharBg != null && (charIdx == 2 || charIdx == 3)) {
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

			paint.setColor(0xFF000000);
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(100);
			canvas.drawRect(0, 0, 1000, 1600, paint);
		
			int rgb = (charIdx == 2 ? 0xFF00388C : 0xFF510225);
			paint.setColor(rgb);
			PixelOp.set(Applet.gPixelOp, 3, 180, 0xFF1D2F49);
			
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
			paint.setAlpha(150);
			canvas.drawRect(0, 0, 1000, 1600, paint);
		}
		Graph.gg = Graph.surfaceCanvas;	
	}
	
	/**
	 * ApplyGameState calls this first, so an image loaded for one state, such as imgTemp[0] in
	 * CLICK_BONUS or aniTemp in SUCCESS, never outlives that state.
	 */
	public static void TempImageDeleteAll()
	{
		for(int i=0; i<GameMain.IMG_TEMP_MAXNUM; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgTemp[i]);
			imgTemp[i] = null;	
		}
		cons.SAFE_DELETE_ANICONTAINER(aniTemp); aniTemp = null;
	}
	public static void TempImageDelete(int idx)
	{
		cons.SAFE_DELETE_IMAGE(imgTemp[idx]);
		imgTemp[idx] = null;				
	}
	
	public static final int IMG_TEMP_MAXNUM = 5;
	/**
	 * Handles one key press and returns true when it was consumed. The checks run in a fixed
	 * order: no key, then blocked run states, then ending states, then an active event, then the
	 * background switch, and finally the per-state buttons.
	 */
	public static boolean InputKey(int keyCode)
	{
		if(Applet.keyInput == 0)	return false;
		// CHANGE is the settle period after a state change
		// and PUSH is a pushed state still waiting; keys are dropped in both.
		if( (runState == RUN_STATE_PUSH) || (runState == RUN_STATE_CHANGE) )
		{
			return false;			
		}
		// A key pressed during the end states is cleared, so it cannot carry over into the next
		// screen.
		if(gameState == GAME_STATE_END_MAINMENU || gameState == GAME_STATE_END_NEXT)
		{
			Applet.KeyPressReset();
			return false;			
		}
		
		// An active event gets the key first; when it takes the key, nothing below sees it.
		if( (gameEvent.eventCnt > 0) && ( gameEvent.InputKey(Applet.keyInput) ) )
		{
			Applet.KeyPressReset();
			return true;
		}
		// With FINAL_APPLY at 4, this covers READY, RUN, PAUSE and FINAL_APPLY.
		if((GameMain.gameState <= GAME_STATE_FINAL_APPLY))
		{
			if( Applet.KeyPressCheck(22) ) 
			{
				Applet.ChangeMoveTick(-5, 22);
				// Cycles the background variant 0, 1, 2, 3 and back to 0; for example, (3 + 1) % 4
				// = 0.
				Applet.sdata.sceneChar = (byte)((Applet.sdata.sceneChar + 1) % 4);
				//배경 이미지 다시 만들기 
				if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO)	LoadPhotoBackImage();
				else	LoadIllustBackImage(Applet.sdata.sceneChar);
				Applet.KeyPressReset();
				return true;
			}
		}
		
		if(GameMain.gameState == GAME_STATE_RUN)
		{					
			if( Applet.KeyPressCheck(17) )
			{
				// In RUN, button 17 opens the pause; it acts only with no tutorial showing and
				// only when curGame reports process state 0.
				if(Applet.gameTutorial.tutorial == GameTutorial.TUTORIAL_NONE)
				{
					if(GameMain.gameState == GAME_STATE_RUN)
					{
						if(curGame.GetProcState() == 0)
						{
							// The touch buttons are cleared and the screen push is requested only
							// when auto-complete is not running; the timer pause and the consumed
							// key happen either way.
							if(!SharedData.autoComplete.CheckComplete())
							{
								TouchScreen.DeleteClrBtn();
								Applet.ChangeMoveTick(-5, 17, 0);
								Applet.changeNextScreenPush(9, 1, 0, 0, false);
							}
							GameTimerPause();
							Applet.KeyPressReset();
							return true;
						}
					}
				}
			}
			else if( Applet.KeyPressCheck(23) )
			{
				// Skip uses the same stage-clear and won conditions as its button: it turns off
				// the card-clear animation flag and ends that animation at once.
				if(Applet.themaManager.GetStageClearCntAll() > 0)
				{
					if(SharedData.gameLogic.hasWon())
					{
						Applet.ChangeMoveTick(-5, 23, 0);
						GameMain.bAniCardClear = false;
						SharedData.gameLogic.ForceEndCardClearAni();	
					}
				}			
			}

			// Items get the key before the game itself.
			if(Applet.gameItem.inputProcess(Applet.keyInput))
				return true;
			
			if(curGame.InputProcess(Applet.keyInput))
				return true;
		}
		else if(GameMain.gameState == GAME_STATE_PAUSE)
		{
			// Both answers are pushed with a 15-tick delay, during which Paint slides the popup
			// out using runState_tick.
			if( Applet.KeyPressCheck(17) )
			{
				Applet.ChangeMoveTick(-5, 17);
				PushGameState(GAME_STATE_RUN, 15);
			}
			else if( Applet.KeyPressCheck(16) )
			{
				Applet.ChangeMoveTick(-5, 16);
				PushGameState(GAME_STATE_TO_MAINMENU, 15);
			}			
		}
		else if(GameMain.gameState == GAME_STATE_CLICK_BONUS)
		{
			if( Applet.KeyPressCheck(17) )
			{	
				Applet.ChangeMoveTick(-5, 17);
				// Moves the card to lcd_w + 200, past the right edge, so UpdateGameState switches
				// to RESULT as soon as no move effects remain.
				clickBonus_x = Graph.lcd_w + 250 - 50;
			}			
		}
		else if(GameMain.gameState == GAME_STATE_RESULT)
		{
			// Returns false even after gameResult has handled the key.
			gameResult.InputKey(keyCode);
		}

		return false;
	}
	/**
	 * Routes a tap. During the click bonus every tap is consumed here; in other states only RUN
	 * forwards it to curGame.
	 */
	public static boolean TouchClick(int start_x, int start_y)
	{
		if(gameState == GAME_STATE_CLICK_BONUS)
		{
			// Hits count only while the card's centre is on screen.
			if(clickBonus_x > 0 && clickBonus_x < Graph.lcd_w)
			{
				if(ClbUtil.CollisionRectPoint(clickBonus_x, Graph.lcd_ch, 364 / 2, 516 / 2, start_x, start_y, 1, 1))
				{
					int value;
					// A big hit adds 5 to the count and sets shine 12 and shake 20; a normal hit
					// adds 1 and sets scale 20. Either way the same number of coins bursts from
					// the touch point.
					if(ClbUtil.Rand(100) < 10)	//10% 확률로 큰 보상 
					{
						Applet.AddEffectList(10, TouchScreen.pointerX, TouchScreen.pointerY, 0, 0, 0);
						clickBonus_shine = 12;
						clickBonus_shake_y = 20;
						Sound.SetEf(8);
						
						value = 5;
					}
					else
					{
						Applet.AddEffectList(10, TouchScreen.pointerX, TouchScreen.pointerY, 1, 0, 0);
						clickBonus_scale = 20;
						Sound.SetEf(30);
						
						value = 1;
					}
					clickBonus_cnt += value;
					sceneCoin.CoinGenerateByAttack(start_x, start_y, value, 1);
				}
			}
			return true;
		}

		if(GameTouchEnable() == true)
			return curGame.TouchClick(start_x, start_y);

		return false;
	}
	public static boolean TouchDrag(int start_x, int start_y)
	{	
		
		if(GameTouchEnable() == true)
			return curGame.TouchDrag(start_x, start_y);
		
		return false;
	}
	public static boolean TouchRelease(int start_x, int start_y)
	{
		if(GameTouchEnable() == true)
			return curGame.TouchRelease(start_x, start_y);
		
		return false;
	}
	/**
	 * Only RUN lets drag, click and release reach curGame.
	 */
	public static boolean GameTouchEnable()
	{
		if(gameState == GAME_STATE_RUN)	return true;
		return false;
	}

	/**
	 * Each of these only arms a one-update countdown; UpdateGameState performs the work.
	 */
	public static void DoNewGame() {		doNewGame = 1;	}
	public static void DoReplay() {		doReplay = 1; 	}

	/**
	 * In illust mode with a visible character, the face changes to expression 1 for 30 ticks.
	 */
	public static void CardFlipUp() {
		if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_ILLUST)
		{
			if(Applet.sdata.sceneChar != 0)
				CharacterManager_Illust.charControl.ChangeCharFace(1, 30, false);
		}
	}
	/**
	 * Always returns 0, whatever CanCheckSuccessFail decides.
	 */
	public static int CheckGameOver() {
		CanCheckSuccessFail();
		return 0;	
	}
	/**
	 * Enters a state. It frees temp images first, so the setup below can load fresh ones, and it
	 * rebuilds touches last, so the buttons match the new state. When it is called from inside
	 * UpdateGameState, the rest of that switch case still runs with the new gameState.
	 */
	public static void ApplyGameState(int state)
	{	
		TempImageDeleteAll();
		gameState = state;
		gameState_tick = step = runCount = 0;
		// Every state change starts a settle period. While runState is RUN_STATE_CHANGE, InputKey
		// drops all keys until Update sees runState_tick above 5.
		ChangeRunState(RUN_STATE_CHANGE);
			
		switch(state)
		{
		case GAME_STATE_READY:
			{
				// READY begins at step -2 with the UI pushed down 230, then UpdateGameState slides
				// it in.
				step = -2;
				startMove = 0;
				startUiMove = 230;
				Applet.GamePlayStart();
			}
			break;		
		case GAME_STATE_PAUSE:
			// Wraps the pause warning into text slot 1 and switches back to slot 0; Paint
			// reselects slot 1 to draw that page.
			ClbTextData.SetTextIndex(1);
			ClbTextData.WordWrapingPage(Game_Popup.warnString[1], 350, 300, cons.TEXT_GAP_LARGY, 1);
			ClbTextData.SetTextIndex(0);
			break;
		case GAME_STATE_RESULT:
			gameResult.init();
			break;	
		case GAME_STATE_FINAL_APPLY:
		{
			gage_final_time = Applet.sdata.GetTimeStage();
			gage_final_click = Applet.sdata.GetClickStage();
		}
			break;
		case GAME_STATE_SUCCESS:
		{
			GameTimerPause();
						
			aniTemp = ClbLoader.CreateAniContainer(10402);
			if(aniTemp != null)		aniTemp.tick = 0;
						
			// Clears the star reveal timers so the SUCCESS reveal starts from nothing.
			ClbUtil.memset(GameMain.calcValue, 0, 0, GameMain.calcValue.length);
			
			if(Applet.sdata.sceneChar != 0)
			{
				// Kind 2 plays the next of the three victory voices.
				SetVoiceSound(0, 2, 0, 0, 0, 0);
				if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_ILLUST)
					CharacterManager_Illust.charControl.ChangeCharFace(3, 600, false);	
			}
		}
			break;
		case GAME_STATE_CLICK_BONUS:
		{
			clickBonus_x = clickBonus_scale = clickBonus_shine = clickBonus_shake_y = 0;
			clickBonus_cnt = 0;
			clickBonus_charIdx = ClbUtil.Rand(3);
			
			if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO)
				Applet.storeValue = Applet.cardChar_photo.LoadBigCharCard_Random(1);	//화면 표시용으로만 사용되는 변수 
			else
			{
				final int ILLUST_BIG_CHAR_IMG_ID_SRC = 5886;
				int selectCharIdx = Applet.themaManager.thema_illust.GetCurThema();
				// The big character image id is the base 5886 plus the theme index; for example,
				// theme 2 loads 5888.
				int img_rid = ILLUST_BIG_CHAR_IMG_ID_SRC + selectCharIdx;
				imgTemp[0] = ClbLoader.CreateImage(img_rid);
				
				// Paint clamps this pattern index to 1 through 6.
				Applet.storeValue = ClbUtil.Rand_2(1, 7);		
			}
			Sound.SetEf(15);
		}
			break;
		}
		// Touches are rebuilt after the switch, so SetTouch sees the new gameState.
		SetTouch(0, 0);

	}	
	
	/**
	 * Schedules a state change. RUN_STATE_PUSH blocks keys and the state switch in UpdateGameState
	 * until Update applies the state; the default wait is 5 ticks.
	 */
	public static void PushGameState(int state)		//일정 tick 후 특정 state을 push 
	{
		pushGameState = state;
		pushGameOutTick = 5;
		ChangeRunState(RUN_STATE_PUSH);
	}
	/**
	 * With a tick of 15, runState_tick must exceed 15, so the state changes on the 17th Update
	 * after the push, provided no new-game or replay countdown interrupts it.
	 */
	public static void PushGameState(int state, int tick)
	{
		pushGameState = state;
		pushGameOutTick = tick;
		ChangeRunState(RUN_STATE_PUSH);
	}
	public static void ChangeRunState(int state)
	{
		runState = state;
		runState_tick = 0;
	}

	//return 0은 유지, > 0은 변경 
	public static int UpdateGameState() {
		int ret = 0;
		// A pending new game or replay runs first and returns early, so the ticks do not advance
		// on that update. If both are armed, the replay waits one more update.
		if(doNewGame > 0) {
			if(--doNewGame == 0) {
				initialize(SharedData.currentGame.gameType, true);
				return 0;
			}
		}
		else if(doReplay > 0) {
			if(--doReplay == 0) {
				InitGameStart();
				// InitGameStart clears the stage counters before redeal replays the deal.
				SharedData.gameLogic.redeal();
				return 0;
			}
		}

		// The ticks advance even while a push is waiting, because Update times the push with
		// runState_tick.
		++ gameState_tick;
		++ runState_tick;
		if(runState == RUN_STATE_PUSH)	return 0;		//push 대기 중에는 별다른 변경 관여 없이 리턴만을 해둔다 
	
		switch(gameState)
		{
		case GAME_STATE_READY:
			{
				// Step -2 lowers startUiMove by 10 per update, so it goes from 230 to 0 in 23
				// updates. Step -1 then runs the PopupMoveTick bounce, halving overshoots, for
				// about 11 ticks. At step 0 the timer starts and the state moves to RUN.
				if(step == -2)
				{
					startUiMove -= 10;
					if(startUiMove <= 0)	{ startUiMove = 0;	step = -1;		gameState_tick = 0; }
				}
				else if(step == -1)
				{
					startUiMove = -Applet.PopupMoveTick(5, 20, gameState_tick + 10, 1);
					if(startUiMove < 0)		startUiMove = startUiMove / 2;
					if(gameState_tick > 10)	{ startUiMove = 0;	step = 0;	gameState_tick = 0; }
				}
				if( (step >= 0) && (gameState_tick > 1) && (startMove == 0) )	
				{
					GameTimerStart();
					if(gameState == GAME_STATE_READY)
					{
						ApplyGameState(GAME_STATE_RUN);						
						int idx = 0;
						if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO)	idx = Applet.gameTutorial.CheckTutorialPhotoStage(GameTutorial.TUTORIAL_GAME_PLAY, Applet.themaManager.GetCurStage());
						else	idx = Applet.gameTutorial.CheckTutorialIllustStage(GameTutorial.TUTORIAL_GAME_PLAY, Applet.themaManager.GetCurStage());
						
						// A positive index means this stage has a play tutorial to show.
						if(idx > 0)	Applet.gameTutorial.Init(idx);	//튜토리얼 발생시키고 
					}
				}						
				curGame.Update();
			}
			break;
		case GAME_STATE_RUN:
			{
				curGame.Update();
				CheckGameOver();
				// Runs on ticks 499, 999 and so on, once every 500 updates.
				if(Applet.tick % 500 == 499)
					Applet.CheckPlayBannerVisible();
			}
			break;

		case GAME_STATE_PAUSE:
			{
				// The pause sound plays once, on the first update of the pause.
				if(gameState_tick == 1)	Sound.SetEf(3, 0);
			}
			break;	
			
		case GAME_STATE_FINAL_APPLY:
		{		
			curGame.Update();
			// Step 0 raises the time gauge by 2000 per update until it reaches the stage's time
			// condition, adding 10 time score each update. For example, a gap of 10000 takes 5
			// updates. A coin burst fires every 5th update.
			if(step == 0)
			{
				int time_wait;
				// Photo mode looks up the condition with GetCurStageCntAll and illust mode with
				// GetStageClearCntAll.
				if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) 	time_wait = cons.GetStageCondition(Applet.themaManager.thema_photo.GetCurStageCntAll(), 0);
				else time_wait = cons.GetStageCondition(Applet.themaManager.thema_illust.GetStageClearCntAll(), 0);
				
				if(gage_final_time >= time_wait)
				{
					step = 1;
					gameState_tick = 0;
				}
				else
				{
					gage_final_time += 2000;
					SharedData.scores.AddScoreTime(10);
					if(gameState_tick % 5 == 0)
					{
						int pos_x = cons.GetStarPosX(0, 5 * 60 * 1000);
						int pos_y = cons.GetStarPosY(0, 5 * 60 * 1000);
						sceneCoin.CoinBombGenerate(pos_x, pos_y - sceneCoin.worldY, ClbUtil.Rand_2(5, 15), -ClbUtil.Rand_2(5, 30), 1, 0, 0);		//(x, y, spd_x, spd_y)
						Sound.SetEf(22);
					}	
				}		
			}
			else if(step == 1)
			{
				int click_wait;
				if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) 	click_wait = cons.GetStageCondition(Applet.themaManager.thema_photo.GetCurStageCntAll(), 1);
				else click_wait = cons.GetStageCondition(Applet.themaManager.thema_illust.GetStageClearCntAll(), 1);
				
				if(gage_final_click >= click_wait)
				{
					step = 2;
					gameState_tick = 0;
				}
				else
				{
					gage_final_click += 2;
					SharedData.scores.AddScoreClick(20);
					if(gameState_tick % 1 == 0)
					{
						int pos_x = cons.GetStarPosX(0, 1 * 60 * 1000 * 99);
						int pos_y = cons.GetStarPosY(0, 1 * 60 * 1000 * 99);
						sceneCoin.CoinBombGenerate(pos_x, pos_y - sceneCoin.worldY, ClbUtil.Rand_2(5, 15), -ClbUtil.Rand_2(5, 30), 1, 0, 0);		//(x, y, spd_x, spd_y)
						if(gameState_tick % 3 == 0)	Sound.SetEf(22);
					}
				}
			}
			else
			{
				// Step 2 waits until every move effect has finished before entering SUCCESS.
				if(moveApplyEffect.listCnt <= 0)
					StageSuccess();
			}
		}
			break;	
			
		// For ticks up to 80, star timers 0 to 5 are started at ticks 5, 10, … 30 and each counts
		// up every update. Tick 3 skips that loop because it plays the sound. After tick 80, the
		// UI bounces and then slides out.
		case GAME_STATE_SUCCESS:
			{
				curGame.Update();
				
				if(gameState_tick == 3)		Sound.SetEf(25, 0);		
				
				else if(gameState_tick > 80)
				{
					// Waits for effects to finish, but for no longer than tick 200.
					if( (moveApplyEffect.listCnt > 0) && (gameState_tick <= 200) )		return 0;
					if(runCount < 10)
					{
						++runCount;
						startUiMove = -Applet.PopupMoveTick(5, 20, runCount + 10, 1);
						if(startUiMove < 0)		startUiMove = startUiMove / 2;
						else
						{
							// A non-negative PopupMoveTick value ends the bounce early.
							runCount = 10;
						}
					}
					else if(startUiMove < 230)		startUiMove += 5;
					else
					{
						// Reaching the third star's score earns the click bonus before the result
						// screen.
						if(Applet.sdata.GetScoreTotal() >= cons.GetCharCardStarScore(3))	ApplyGameState(GAME_STATE_CLICK_BONUS);
						else ApplyGameState(GAME_STATE_RESULT);
					}
				}
				else
				{
					for(int i=0; i<6; i++)
					{
						if(calcValue[i] > 0)	++calcValue[i];
					}
					if( (gameState_tick > 0) && (gameState_tick % 5 == 0) )		calcValue[gameState_tick / 5 - 1] = 1;
				}
			}
			break;
			
		case GAME_STATE_RESULT:
			{
				// A positive result ends the screen. A negative one arms a replay and re-enters
				// READY, so the next update runs InitGameStart and redeal.
				int proc_end = gameResult.Update();
				if(proc_end > 0) {
					return 1;		//끝나는 상황
				}
				else if(proc_end < 0) {		//다시 플레이를 해야 하는 경우 
					DoReplay();
					ApplyGameState(GAME_STATE_READY);
					Sound.SetEf(4);
				}
			}
			break;
			
		case GAME_STATE_CLICK_BONUS:
			{
				if(clickBonus_scale > 0)	--clickBonus_scale;
				// The shake flips sign and shrinks with integer division: 20, -17, 14, -12, 10,
				// -8, 7, -6, 5, -4, 3, -2, 1, 0.
				if(clickBonus_shake_y != 0)	clickBonus_shake_y = -clickBonus_shake_y * 7 / 8;
				if(clickBonus_shine > 0)	--clickBonus_shine;
				
				// The card advances 2 px per update, so on a 720-wide screen it crosses from 0 in
				// 361 updates.
				clickBonus_x += 5 - 3;
				if( (clickBonus_x > Graph.lcd_w) && (moveApplyEffect.listCnt <= 0) )	ApplyGameState(GAME_STATE_RESULT);
			}
			break;
		case GAME_STATE_TO_MAINMENU:
			{
				// Returns 2 on every update while this state lasts.
				ret = 2;
			}
			break;
			
		default:
			break;
		}
		return ret;
	}
	/**
	 * touchmeMoveUp is an extra vertical offset for the background; Update eases it back while it
	 * is negative.
	 */
	public static int touchmeInc, touchmeDec, touchmeMoveUp;
	/**
	 * Runs one frame. It ends the settle period or applies a pushed state, decays counters, awards
	 * star thresholds, updates the subsystems and events, and adds stage time. It returns
	 * UpdateGameState's result.
	 */
	public static int Update()
	{
		if(runState == RUN_STATE_CHANGE)
		{
			// The settle period ends once runState_tick passes 5, which is the 7th Update after a
			// state change.
			if(runState_tick > 5)	runState = RUN_STATE_NORMAL;
		}
		else if(runState == RUN_STATE_PUSH)
		{
			// ApplyGameState resets runState to CHANGE, so a pushed state also gets the settle
			// period.
			if(runState_tick > pushGameOutTick)		ApplyGameState(pushGameState);
		}
		// AddCoinAdd sets this to 5, and Paint lifts the coin counter by tick × 2 pixels: 10, 8,
		// 6, 4, 2.
		if(coinChangeTick > 0)	--coinChangeTick;
		
		if(touchmeInc > 0)	--touchmeInc;
		// While the offset is negative, touchmeDec grows by 1 each update and is added to it,
		// clamped to -100..0. For example, from -50 with dec 0 it goes -49, -47, -44 and so on up
		// to 0.
		if( touchmeMoveUp < 0 ) {
			if( ++touchmeDec < -20 ) touchmeDec = -20;
			touchmeMoveUp += touchmeDec;
			if(touchmeMoveUp > 0)	touchmeMoveUp = 0;
			else if(touchmeMoveUp < -100)	touchmeMoveUp = -100;
		}
		
		// Star i is reached when the total score meets star score i + 1. It fires once per stage,
		// because InitGameStart zeroes these entries. The entry then counts to 10 and stays there.
		for(int i=0; i<starAnitick.length; i++) {
			if( (starAnitick[i] > 0) && (starAnitick[i] < 10) ) 	++starAnitick[i];
			else if(starAnitick[i] == 0) {
				if( Applet.sdata.GetScoreTotal() >= cons.GetCharCardStarScore(i + 1) )	{
					starAnitick[i] = 1;
					sceneChar.ChangeState(SceneCharacter.STATE_STAR, 0);
					if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_ILLUST && (Applet.sdata.sceneChar != 0) )
						CharacterManager_Illust.charControl.ChangeCharFace(1, 60, false);
					int curStar = Applet.themaManager.GetStageStar( Applet.themaManager.GetCurStage() );	
					// A star above the stage's saved count pays out: the first drops 30 coins, the
					// second 60, and the third flies an item to the item bar.
					if(i + 1 > curStar) {
						if(i == 0)
						{							
							sceneCoin.CoinDropGenerate(Graph.lcd_cw, -sceneCoin.worldY - 200, Graph.lcd_w - 100, 400, 30);
							Sound.SetEf(11);
						}
						else if(i == 1) 
						{
							sceneCoin.CoinDropGenerate(Graph.lcd_cw, -sceneCoin.worldY - 200, Graph.lcd_w - 100, 400, 60);
							Sound.SetEf(11);
						}
						else
						{
							int idx = Applet.gameItem.GetItemRatio();
							moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw, sceneCoin.worldY - 80, Applet.gameItem.GetItemPosX(idx), Applet.gameItem.GetItemPosY(idx), 5, 2, idx, 1, 0, 0);
						}
					}	
					else	//이미 얻은 별은 칩만 떨어뜨린다 
					{
						sceneCoin.CoinDropGenerate(Graph.lcd_cw, -sceneCoin.worldY - 200, Graph.lcd_w - 100, 400, 30);
						Sound.SetEf(11);
					}
				}
			}
		}
		
		Applet.gameItem.update();
		if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_ILLUST)		{
			Applet.womanHeart.Update();
			CharacterManager_Illust.charControl.Update(Applet.themaManager.GetCurThema());
		}
		sceneChar.Update();
		sceneCoin.Update();
		blockCoin.Update();
		rectEff.Update();
		moveApplyEffect.UpdateMoveApplyEffect();
		
		if(gameEvent.eventCnt > 0)	GameMain.EVE_Control();
		// Stage time accrues only in states below PAUSE (3), outside auto-complete, and after the
		// first click.
		if( (gameState < GAME_STATE_PAUSE) && !(SharedData.autoComplete.CheckComplete()) && (Applet.sdata.GetClickStage() > 0) )		Applet.sdata.AddTimeStage((int) Applet.refreshTime);		

		return UpdateGameState();
	}
	
	/**
	 * Draws in layers: the character background, the game, rect effects, game UI, items, and the
	 * coin counter. Then comes the overlay for the current state, and last the coins, move
	 * effects, game effects and events on top.
	 */
	public static void Paint()
	{
		DrawCharacter();

		curGame.Paint();
		rectEff.Paint();
		curGame.PaintUi();
		Applet.gameItem.paint(-startUiMove / 2);
		// Both the UI slide and the coin bump shift the stage coin counter upward.
		DrawStageCoin(-startUiMove + - (coinChangeTick << 1));
		Applet.themaManager.GetData(0, 0);
		
		switch(gameState)
		{
		case GAME_STATE_RUN:
			{
				if(SharedData.gameLogic.hasWon() && (Applet.themaManager.GetStageClearCntAll() > 0))
				{
					int btnY = Graph.lcd_h - 200;
					// Language 0 draws the skip image alone; other languages draw it at the right
					// edge, with the word in a font chosen per language.
					if(Applet.language == 0)
						Applet.DrawImageScaleByMoveTick(Applet.imgBtnSkip, Graph.lcd_cw + 260, btnY, 0, 0, 0, 1, 1, 0, null, 23, 0, 0, 0);
					else
					{
						Applet.DrawImageScaleByMoveTick(Applet.imgBtnSkip, Graph.lcd_w - 80, btnY, 0, 1, 0, 1, 1, 0, null, 11, 0, 0, 0);
						//언어별 글꼴 선택 
						int fontIdx;
						if(Applet.language == 11)	fontIdx = 4;
						else if(Applet.language == 1 || Applet.language == 2 || Applet.language == 4 || Applet.language == 5
								|| Applet.language == 6 || Applet.language == 12 || Applet.language == 13)	fontIdx = 3;
						else if(Applet.language == 10)	fontIdx = 1;
						else	fontIdx = 5;
						Applet.DrawOutlineString(Graph.lcd_w - 80, btnY, 1, 1, 0xFFFFEA00, 0xFF280303, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_SKIP], 3, fontIdx);
					}
				}
			}
			break;
		case GAME_STATE_PAUSE:
			{
				// While the pause popup is being pushed out, mode 2 of PopupMoveTick slides it
				// away; otherwise mode 1 slides it in.
				int midX = Graph.lcd_cw + (runState == RUN_STATE_PUSH ? Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, runState_tick, 2) : Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, runState_tick, 1));
				int midY = Graph.lcd_ch;
				Applet.DrawPopupWarn(midX, midY, 600, 260, 1, 1, 10, -1, 220, null);

				//문자열 표시 
				{
					ClbTextData.SetTextIndex(1);
					Applet.DrawOutlineString(midX, midY - 175, 1, 1, -1, 0xFF000000, LanguageGlobal.STR_SRC_ETC[9], 2, 4);
					Graph.DrawImage(imgTemp[0], midX - 200, midY - 40, 0, 0, 0, 1, 1, 1, null);
					
					Graph.SetColor(0xFF3D240A);
					ClbTextData.SetFont(4);
					ClbTextData.DrawCurPageText(midX, midY - 30, 1, 1, cons.TEXT_GAP_LARGY, -1);
					ClbTextData.SetFont(3);
					ClbTextData.SetTextIndex(0);
				}
				// The answers, where SetTouch registers them: 16 gives up, 17 plays on.
				Applet.DrawBtnCommString(midX - 150, midY + 200, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 16, 0, 0, 50);
				Applet.DrawBtnCommString(midX + 150, midY + 200, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_CANCEL], 17, 0, 0, 50);
			}
			break;
		case GAME_STATE_SUCCESS:
			{
				if(aniTemp != null)
				{
					AniContainer.Update(aniTemp);
					KeyAniManager.Paint_OP_Container_Ani(aniTemp, aniTemp.tick, Graph.lcd_cw, Graph.lcd_h - 300 + startUiMove * 2, 0, 100, 100, 0, 0, 0, 0, 0xFF000000);
				}
				// Each star timer between 1 and 19 draws a star 92 px from the previous one. The
				// star grows by 2% and rises 3 px per tick, fades in over the first 3 ticks (70,
				// 140, 210) and fades out after 15 ((20 - v) × 50). For example, at v = 10 it
				// draws at 90% scale, 30 px up.
				for(int i=0; i<6; i++)
				{
					if((calcValue[i] > 0) && (calcValue[i] < 20)) 
					{
						Applet.gPixelOp.kind = 0;
						if(calcValue[i] < 4)	PixelOp.set(Applet.gPixelOp, 1, calcValue[i] * 70, 0xFF000000);
						else if(calcValue[i] > 15)	PixelOp.set(Applet.gPixelOp, 1, (20 - calcValue[i]) * 50, 0xFF000000);
						Graph.DrawImageScale(Applet.imgTxtStars, Graph.lcd_cw + (-202 + i * 92), startUiMove * 2 + Graph.lcd_h - 300 - calcValue[i] * 3, 0, 
								0, 0, 70 + calcValue[i] * 2, 70 + calcValue[i] * 2, 1, 1, 0, 0, Applet.gPixelOp);
					}
				}
			}
			break;
		case GAME_STATE_RESULT:
			gameResult.Paint();
			break;
		case GAME_STATE_CLICK_BONUS:
			{
				// Darkens the whole screen behind the bonus card.
				PixelOp.set(Applet.gPixelOp, 1, 200, 0xFF000000);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0x0, 0, 0, Applet.gPixelOp);
				Applet.gPixelOp.kind = 0;
				// Fades the card within 50 px of either edge. Otherwise a hit flash peaks midway:
				// the value is 6 - |6 - shine|, so shine 12 gives 0, 9 gives 90 and 6 gives 180.
				if(clickBonus_x < 50)	PixelOp.set(Applet.gPixelOp, 1, clickBonus_x * 5, 0xFF000000);
				else if(clickBonus_x > Graph.lcd_w - 50)	PixelOp.set(Applet.gPixelOp, 1, (Graph.lcd_w - clickBonus_x) * 5, 0xFF000000);
				else if(clickBonus_shine > 0) {	
					int value = 6 - (cons.ABS(6 - clickBonus_shine ) );
					value = value * 30;
					PixelOp.set(Applet.gPixelOp, 4, value, -1);
				}
				
				if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO)	
				{
					byte selectKind = Applet.cardChar_photo.GetCardPatternMark(Applet.cardChar_photo.GetCurSelectCard(), Applet.storeValue);
					// Pattern indexes outside 1 through 6 fall back to 1.
					if( (selectKind < 1) || (selectKind >= 7) )	selectKind = 1;
					Graph.DrawImageScale(Applet.cardChar_photo.imgBigCardPattern, clickBonus_x, Graph.lcd_ch + clickBonus_shake_y, 0, 
							selectKind, 0, 100 + clickBonus_scale, 100 + clickBonus_scale, 1, 1, 0, 0, Applet.gPixelOp);
					Graph.DrawImageScale(Applet.cardChar_photo.imgBigCharCard[0], clickBonus_x, Graph.lcd_ch + clickBonus_shake_y, 0, 
							0, 0, 100 + clickBonus_scale, 100 + clickBonus_scale, 1, 1, 0, 0, Applet.gPixelOp);
				}
				else
				{
					int selectKind = Applet.storeValue;
					if( (selectKind < 1) || (selectKind >= 7) )	selectKind = 1;
					Graph.DrawImageScale(Applet.cardChar_illust.imgBigCardPattern, clickBonus_x, Graph.lcd_ch + clickBonus_shake_y, 0, 
							selectKind, 0, 100 + clickBonus_scale, 100 + clickBonus_scale, 1, 1, 0, 0, Applet.gPixelOp);
					Graph.DrawImageScale(imgTemp[0], clickBonus_x, Graph.lcd_ch + clickBonus_shake_y, 0, 
							0, 0, 100 + clickBonus_scale, 100 + clickBonus_scale, 1, 1, 0, 0, Applet.gPixelOp);
				}
				// The finger hint shows until the first hit, alternating frames and bobbing 4 px
				// every 2 ticks.
				if(clickBonus_cnt == 0)	
					Graph.DrawImageScale(Applet.imgFinger, clickBonus_x - 20, Graph.lcd_ch + 100 + (gameState_tick % 4 >= 2 ? -4 : 0), 0, 
										(gameState_tick % 4 < 2 ? 4 : 5), 0, 100, 100, 0, 0, 0, 0, Applet.gPixelOp);
				// Unary minus binds before the shift, so this equals -(coinChangeTick × 2); the
				// counter is redrawn above the dark overlay without the UI slide.
				DrawStageCoin(-coinChangeTick << 1);
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnClose, Graph.lcd_cw, Graph.lcd_ch + 350, 0, 0, 0, 
					1, 1, 0, null, 17, 0, 0, 0);
			}
			break;		
		}
		
		sceneCoin.Paint();			//위쪽에 표시된다 
		moveApplyEffect.DrawMoveApplyEffect();
		curGame.DrawEffect();
		EVE_Draw();
	}

	/**
	 * Draws only when the stage has coins, at lcd_w - 55, 175 plus offY.
	 */
	public static void DrawStageCoin(int offY)
	{
		if(Applet.sdata.GetCoinStage() > 0)
		{
			Graph.DrawImage(Applet.imgIconShopMiddle, GetCoinPosX(), GetCoinPosY() + offY, 0, 1, 0, 1, 1, 0, null);
			Graph.DrawNum(Applet.imgNumber_chip_middle, GetCoinPosX() + 5, GetCoinPosY() + offY + 15, 0, Applet.sdata.GetCoinStage(), 0, 1, -4, true);
		}
	}
	
	public static int GetCoinPosX() {	return Graph.lcd_w + (-55);	}
	public static int GetCoinPosY() {		return 175;	}	
	public static int coinChangeTick;	
	/**
	 * Adding coins also starts the 5-tick bump of the counter.
	 */
	public static void AddCoinAdd(int coinNum)
	{
		Applet.sdata.AddCoinStage(coinNum);
		coinChangeTick = 5;
	}
	public static void MakeCoinSplatterSnd()
	{
	}	
	
	/**
	 * The game's own touches are added after ApplyGameState has rebuilt the screen buttons for
	 * SUCCESS.
	 */
	public static void StageSuccess()
	{
		Sound.SetEf(71, 0);	
		ApplyGameState(GAME_STATE_SUCCESS);
		curGame.TouchSetting(0, 0);
	}
	public static void DrawGameString(String str)
	{
		Applet.AddLineString(str, Graph.lcd_cw, 120);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	public static void SetEvent(int id, int param, int param2, int param3, int param4, int param5, int param6, int _key)		//ep1~6값
	{
		if( id != -1 )
			gameEvent.Set(0, id, param, param2, param3, param4, param5, param6, _key);
		else
			gameEvent.ForceExit();
	}
	
	/**
	 * Update calls this only while an event is active.
	 */
	public static boolean EVE_Control()
	{
		gameEvent.Run();
		return true;
	}
	public static void EVE_Draw()
	{
		if(gameEvent.eventCnt <= 0)	return;
							
		gameEvent.Draw();	
	}
	
	/**
	 * Always returns false.
	 */
	public static boolean CanCheckSuccessFail()
	{
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////
	/////////////////////////          Character      /////////////////////
	///////////////////////////////////////////////////////////////////////	
	public static void DrawCharacter()
	{
		if(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO)
			sceneChar.Draw_Photo(imgBack, Graph.lcd_cw, Graph.lcd_ch + startMove + touchmeMoveUp);
		else
		{			
			if(Applet.sdata.sceneChar == 0)
			{
				sceneChar.DrawIllustBack(Applet.imgBoardBack, Graph.lcd_cw, Graph.lcd_ch + startMove + touchmeMoveUp);
			}
			else
			{
				int height = 0;
				if(GameMain.gameState == GAME_STATE_SUCCESS && (startUiMove > 300) )	
				{
					height = (300 - startUiMove) / 5;
					if(height < -100)	height = -100;
				}
				height = -90 + height;
				sceneChar.DrawIllust(imgCharBg, 0, height + startMove + touchmeMoveUp, Applet.sdata.sceneChar);
			}
		}
	}
	
	//////////////////////////////////////////////////////////////////////////
	public static int curGoodVoice = -1;
	public static int curBadVoice = -1;
	public static int curVictoryVoice = -1;
	public static int curFailVoice = -1;
	/**
	 * Kinds 0 to 3 rotate through three consecutive effects from their own base. For example, good
	 * voices play 42, 43, 44 and then 42 again. Kind 4 plays 200, and any other kind plays
	 * nothing; the return value is always 0.
	 */
	public static int SetVoiceSound(int _value, int _kind, int _value1, int _value2, int _value3, int _value4)
	{
		switch(_kind)
		{
		case 0:		//judge_good
			{	
				Sound.SetEf((curGoodVoice = ++curGoodVoice % 3) + 42, 10);
			}
			break;
		case 1:		//judge_bad	
			{
				Sound.SetEf((curBadVoice = ++curBadVoice % 3) + 39, 10);	
			}
			break;
		case 2:		//judge_victory
			{
				Sound.SetEf((curVictoryVoice = ++curVictoryVoice % 3) + 33, 10);	
			}
			break;
		case 3:		//judge_fail
			{
				Sound.SetEf((curFailVoice = ++curFailVoice % 3) + 36, 10);	
			}
			break;
		case 4:
			{
				Sound.SetEf(200, 10);
			}
		}
			
		return 0;
	}	
	/**
	 * Only the timerPlay flag changes: Pause behaves the same as Stop, and Resume the same as
	 * Start.
	 */
	public static void GameTimerStart()
	{	
		timerPlay = true;
	}
	public static void GameTimerStop()
	{	
		timerPlay = false;
	}	
	public static void GameTimerPause()
	{
		timerPlay = false;
	}
	public static void GameTimerResume()
	{
		timerPlay = true;
	}
}
