package com.alneto.game.solphotoillust;

import java.util.ArrayList;

import android.text.TextUtils;

import com.alneto.game.solphotoillust.canvas.Canvas_Game;
import com.alneto.game.solphotoillust.canvas.Canvas_Menu;
import com.alneto.game.solphotoillust.canvas.Canvas_Popup;
import com.alneto.game.solphotoillust.canvas.data.View_CardEdit_Illust;
import com.alneto.game.solphotoillust.canvas.data.View_CardEdit_Photo;
import com.alneto.game.solphotoillust.canvas.data.View_CardSelect_Illust;
import com.alneto.game.solphotoillust.canvas.data.View_CardSelect_Photo;
import com.alneto.game.solphotoillust.canvas.data.View_CharCard_Photo;
import com.alneto.game.solphotoillust.canvas.data.View_CompBox;
import com.alneto.game.solphotoillust.canvas.data.View_EnterBonus;
import com.alneto.game.solphotoillust.canvas.data.View_Gallery_Illust;
import com.alneto.game.solphotoillust.canvas.data.View_Gallery_Photo;
import com.alneto.game.solphotoillust.canvas.data.View_Illust_ThemaSelect;
import com.alneto.game.solphotoillust.canvas.data.View_MainMenuManager_Illust;
import com.alneto.game.solphotoillust.canvas.data.View_MainMenuManager_Photo;
import com.alneto.game.solphotoillust.canvas.data.View_MessageBox;
import com.alneto.game.solphotoillust.canvas.data.View_Moregames;
import com.alneto.game.solphotoillust.canvas.data.View_RewardBox;
import com.alneto.game.solphotoillust.canvas.data.View_Works;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.data.CardChar_Illust;
import com.alneto.game.solphotoillust.data.CardChar_Photo;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.data.GameScript;
import com.alneto.game.solphotoillust.data.PlayData;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.data.WomanHeart;
import com.alneto.game.solphotoillust.game.GameNetConnect;
import com.alneto.game.solphotoillust.game.GameRank;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.game.SkillBox;
import com.alneto.game.solphotoillust.game.puzzle.GameItem;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.game.puzzle.GameTutorial;
import com.alneto.game.solphotoillust.lib.AniContainer;
import com.alneto.game.solphotoillust.lib.CanvasData;
import com.alneto.game.solphotoillust.lib.ClbCanvas;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbSound;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;
import com.alneto.game.solphotoillust.savegame.SavedGameData;
import com.alneto.game.solphotoillust.solitaire.SharedData;

/**
 * Static hub of the game: the frame loop, the canvas stack and screen changes, key state, save
 * files, shared images and the drawing helpers that the screens share. MainActivity sets
 * mainApp and calls Init once; Thread_Main calls RefreshCB every refreshTime ms.
 */
public class Applet {
	public static MainActivity mainApp;
	public static Thread_Main  mainThread;

	public static long   refreshTime = 33;
	public static int    refreshIndex;
	public static int    tick;
	public static float  ratio_lcd = 1.0f;

	public static int    language;
	public static int    soundVolume = 4;
	public static int    bgmVolume   = 4;
	public static int    voiceVolume = 2;

	/** Key of the value packing (ClbUtil.PackValueCipher); fixed so saved values unpack after a restart. */
	public static byte[] cipherKey = { 0x5a, 0x3c, 0x71, 0x2e, 0x19, 0x66, 0x43, 0x0d };
	public static byte[] gameData  = new byte[32];
	public static byte[] cData     = new byte[64];

	public static PixelOp gPixelOp   = new PixelOp();
	public static PixelOp gPixelOp_2 = new PixelOp();
	public static myImage[] imgTemp  = new myImage[20];

	public static int    keyInput;
	public static int    move_tick;
	public static int    moveValue;
	public static int    moveParam;
	public static final int POP_MOVE_GAP = 75;

	public static int    storeValue;
	public static String infoString;
	public static String tempString;
	public static String largyString;
	public static int    noticeStringCount;
	public static int    m_BackImage_kind = -1;
	public static long   color_titleBand_txt     = 0xfffff4c0L | 0xffffffff00000000L;
	public static long   color_titleBand_outline = 0xff5a2a00L | 0xffffffff00000000L;

	// Common images, loaded once at start (ids 9000-9099).
	public static myImage imgBtnComm, imgTxtBtnComm, imgBtnBack, imgBtnClose, imgBtnClr_2, imgBtnPause, imgBtnSkip, imgBtnReward;
	public static myImage imgArrowHorz, imgCheckCircle, imgCheckbox, imgConditionIcon, imgFinger, imgFingerIcon, imgIconBookmark;
	public static myImage imgIconRedBall, imgIconShopMiddle, imgIconStar, imgKeyLockIcon, imgLockIconSm, imgStarIcon, imgTxtStars;
	public static myImage imgLightLineHorz, img_display_line, imgWoodCommonListBar, imgUiTopBoard, imgUiBottomBoard, imgBoardBack;
	public static myImage imgNumber_LevelYellow, imgNumber_itemPack, imgNumber_Micro, imgNumber_Sale, imgNumber_chip_middle, imgNumber_itemCheck;
	public static myImage imgBack;
	public static myImage imgHelper;
	public static AniContainer aniGoodCircle, aniWinLight;

	// Screen navigation: the canvas stack, the pending change and the canvases by screen id.
	public static int curScreenId;
	public static int changeScreen_Id;
	public static ArrayList<CanvasData> canvasStack = new ArrayList<CanvasData>();
	public static ClbCanvas menuCanvas, popupCanvas, gameCanvas;
	static final int CHANGE_PUSH = 0, CHANGE_DIRECT = 1, CHANGE_BACK = 2;
	static int     changeKind = -1, changeWindow, changeLoadType, changeTransParam;
	static boolean bPopAll;
	static Runnable postChange;

	static ArrayList<ScreenEffect> effectList = new ArrayList<ScreenEffect>();
	static String  noticeString;
	static int     noticeTick;

	public static ThemaManager themaManager;
	public static PlayData sdata;
	public static CardChar_Photo cardChar_photo;
	public static CardChar_Illust cardChar_illust;
	public static SavedGameData savedGame;
	public static GameItem gameItem;
	public static GameTutorial gameTutorial;
	/** A card game is in play: it resumes at the next start (SharedData.prefs keeps it). */
	public static boolean bPlaying;
	public static NetManager netManager;
	public static PlayAssetsManager assetPackManager;
	// The menu screens that Canvas_Menu hands its work to, one shared object each.
	public static View_MainMenuManager_Photo mainmenuManager_photo;
	public static View_MainMenuManager_Illust mainmenuManager_illust;
	public static View_Illust_ThemaSelect illustThemaSelect;
	public static View_Gallery_Photo gallery_photo;
	public static View_Gallery_Illust gallery_illust;
	public static View_CharCard_Photo charCard_photo;
	public static View_CardSelect_Photo cardSelect_photo;
	public static View_CardSelect_Illust cardSelect_illust;
	public static View_Moregames moregames;
	/** 0 plays the newest open stage, 1 replays an older one. */
	public static int    playMode;
	/** Times the offerwall was opened from the bonus tab. */
	public static int    bonusPageOpenCnt;
	public static int    bSpeechVsPrepare;
	/** Background (theme) of the story scene. */
	public static int    gamePlaceBack;
	/** Character shown in the illust gallery, 0..39, and its view state. */
	public static int    galleryCat;
	public static int    charViewState_tick;
	public static int    curMagnityZoom = 100;
	/** Scroll of the illust theme list kept while the gallery is open; 0 keeps none. */
	public static int    store_mainmenu_list_pos_y, store_mainmenu_init_list_pos_y;
	public static View_Works works;
	public static View_MessageBox messageBox;
	public static View_RewardBox rewardBox;
	public static View_EnterBonus enterBonus;
	public static View_CompBox compBox;
	public static SkillBox skillBox;
	public static GameNetConnect gameNet;
	public static GameRank gameRank;
	/** The scene script engine; script is the same object under the name SceneEventManage uses. */
	public static GameScript gameScript, script;
	public static View_CardEdit_Photo cardEdit_photo;
	public static View_CardEdit_Illust cardEdit_illust;
	public static WomanHeart womanHeart;

	/**
	 * Sets the engine and the game state up and chooses the first screen: the terms (1) until
	 * the player has agreed (cData[48] is 2), then the company logo (2).
	 */
	public static void Init() {
		ClbLoader.context = mainApp;
		ClbSound.context  = mainApp;
		ClbRms.dir        = mainApp.getFilesDir();
		Graph.Init();
		ResourceManager.init_viewRes(256);
		// A new start begins from the defaults; LoadAll then reads what was saved.
		gameData = new byte[32];
		cData    = new byte[64];
		ClbUtil.PackCipherArrayMemset(cipherKey, cData, 0, 0, cData.length);
		soundVolume = bgmVolume = 4;
		voiceVolume = 2;
		language = refreshIndex = 0;
		m_BackImage_kind = -1;
		canvasStack.clear();
		effectList.clear();
		changeKind = -1;
		postChange = null;
		bPopAll = false;
		keyInput = move_tick = 0;
		LoadCommonImages();
		themaManager = new ThemaManager();
		themaManager.Init();
		sdata = new PlayData();
		cardChar_photo = new CardChar_Photo();
		cardChar_photo.Init();
		cardChar_photo.Initialize();
		cardChar_photo.LoadResource();
		cardChar_illust = new CardChar_Illust();
		cardChar_illust.Init();
		cardChar_illust.Initialize();
		cardChar_illust.LoadResource();
		savedGame = new SavedGameData();
		gameItem = new GameItem();
		gameTutorial = new GameTutorial();
		gameCanvas = new Canvas_Game();
		bPlaying = false;
		netManager = new NetManager();
		assetPackManager = new PlayAssetsManager();
		menuCanvas             = new Canvas_Menu();
		popupCanvas            = new Canvas_Popup();
		mainmenuManager_photo  = new View_MainMenuManager_Photo();
		// No stage selected yet: Start then takes the newest open stage, also when screen 5 is
		// first reached from a game resumed at start.
		mainmenuManager_photo.SetCurSelect(-1);
		mainmenuManager_illust = new View_MainMenuManager_Illust();
		illustThemaSelect      = new View_Illust_ThemaSelect();
		gallery_photo          = new View_Gallery_Photo();
		gallery_illust         = new View_Gallery_Illust();
		charCard_photo         = new View_CharCard_Photo();
		cardSelect_photo       = new View_CardSelect_Photo();
		cardSelect_illust      = new View_CardSelect_Illust();
		moregames              = new View_Moregames();
		works                  = new View_Works();
		messageBox             = new View_MessageBox();
		rewardBox              = new View_RewardBox();
		enterBonus             = new View_EnterBonus();
		compBox                = new View_CompBox();
		skillBox               = new SkillBox();
		gameNet                = new GameNetConnect();
		gameRank               = new GameRank();
		gameScript = script = new GameScript();
		cardEdit_photo  = new View_CardEdit_Photo();
		cardEdit_illust = new View_CardEdit_Illust();
		womanHeart      = new WomanHeart();
		LoadAll();
		ApplyVolumes();
		int firstId = (GetCDataIndex(48) == 2) ? 2 : 1;
		// The texts of the saved language, and the terms shown on screen 1.
		LanguageGlobal.InitSetting();
		String[] terms = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath("speech/src/file_src_terms.txt"));
		if (terms != null) largyString = TextUtils.join("\n", terms);
		changeNextScreenDirect(firstId, 0, 1, 0);
		updateChangeScreen();
	}

	/** Hands the volumes loaded or restored to the sound; the voice plays at half the effects' volume. */
	public static void ApplyVolumes() {
		voiceVolume = soundVolume / 2;
		ClbSound.setVolume(soundVolume);
		ClbSound.setVolumeBgm(bgmVolume);
		ClbSound.setVolumeVoice(voiceVolume);
	}

	/** Loads every save file the game keeps; a file never written leaves its defaults. */
	static void LoadAll() {
		LoadFile(0, 0);
		LoadFile(1, 0);
		LoadFile(2, 0);
		LoadFile(3, 0);
		themaManager.LoadDataAll();
		LoadFile(15, 0);
		LoadFile(16, 0);
		// The card sheets show the selected cards as loaded.
		cardChar_photo.DrawCardChar_LoadFree();
		cardChar_illust.DrawCardChar_LoadFree();
		LoadFile(12, 0);
		LoadFile(4, 0);
		LoadFile(5, 0);
		LoadFile(17, 0);
	}

	static void LoadCommonImages() {
		imgBtnComm            = ClbLoader.CreateImage(9000, 0, 0);
		imgTxtBtnComm         = ClbLoader.CreateImage(9001, 0, 0);
		imgBtnBack            = ClbLoader.CreateImage(9002, 0, 0);
		imgBtnClose           = ClbLoader.CreateImage(9003, 0, 0);
		imgBtnClr_2           = ClbLoader.CreateImage(9004, 0, 0);
		imgBtnPause           = ClbLoader.CreateImage(9005, 0, 0);
		imgBtnSkip            = ClbLoader.CreateImage(9006, 0, 0);
		imgBtnReward          = ClbLoader.CreateImage(9007, 0, 0);
		imgArrowHorz          = ClbLoader.CreateImage(9008, 0, 0);
		imgCheckCircle        = ClbLoader.CreateImage(9009, 0, 0);
		imgCheckbox           = ClbLoader.CreateImage(9010, 0, 0);
		imgConditionIcon      = ClbLoader.CreateImage(9011, 0, 0);
		imgFinger             = ClbLoader.CreateImage(9012, 0, 0);
		imgFingerIcon         = ClbLoader.CreateImage(9013, 0, 0);
		imgIconBookmark       = ClbLoader.CreateImage(9014, 0, 0);
		imgIconRedBall        = ClbLoader.CreateImage(9015, 0, 0);
		imgIconShopMiddle     = ClbLoader.CreateImage(9016, 0, 0);
		imgIconStar           = ClbLoader.CreateImage(9017, 0, 0);
		imgKeyLockIcon        = ClbLoader.CreateImage(9018, 0, 0);
		imgLockIconSm         = ClbLoader.CreateImage(9019, 0, 0);
		imgStarIcon           = ClbLoader.CreateImage(9020, 0, 0);
		imgTxtStars           = ClbLoader.CreateImage(9021, 0, 0);
		imgLightLineHorz      = ClbLoader.CreateImage(9022, 0, 0);
		img_display_line      = ClbLoader.CreateImage(9023, 0, 0);
		imgWoodCommonListBar  = ClbLoader.CreateImage(9024, 0, 0);
		imgUiTopBoard         = ClbLoader.CreateImage(9025, 0, 0);
		imgUiBottomBoard      = ClbLoader.CreateImage(9026, 0, 0);
		imgBoardBack          = ClbLoader.CreateImage(9027, 0, 0);
		imgNumber_LevelYellow = ClbLoader.CreateImage(9028, 0, 0);
		imgNumber_itemPack    = ClbLoader.CreateImage(9029, 0, 0);
		imgNumber_Micro       = ClbLoader.CreateImage(9030, 0, 0);
		imgNumber_Sale        = ClbLoader.CreateImage(9031, 0, 0);
		imgNumber_chip_middle = ClbLoader.CreateImage(9032, 0, 0);
		imgNumber_itemCheck   = ClbLoader.CreateImage(9033, 0, 0);
		// The helpers' own frames: 0 wooden popup, 1 warning popup, 2 title band, 3 round plate,
		// 4 title window, 5 gauge frame, 6 gauge fill, 7 left arrow, 8 right arrow, 9 dia, 10 coin,
		// 11 item, 12 plus button, 13 notice box.
		imgHelper             = ClbLoader.CreateImage(9034, 0, 0);
		aniGoodCircle         = ClbLoader.CreateAniContainer(9040);
		aniWinLight           = ClbLoader.CreateAniContainer(9041);
	}

	// ------------------------------------------------------------------------------------------
	// Frame

	/**
	 * One frame: touches and buttons, then the active canvas's input, update and paint of the
	 * visible part of the stack, then the effects and notices on top.
	 */
	public static synchronized void RefreshCB() {
		tick++;
		if (move_tick < 0) move_tick++;
		else if (move_tick > 0) move_tick = 0;
		if (postChange != null) {
			Runnable r = postChange;
			postChange = null;
			r.run();
		}
		if (changeKind >= 0 && changeKind != CHANGE_BACK && changeWindow == 1) updateChangeScreen();
		CanvasData top = getActiveCanvas();
		if (top == null) return;
		TouchScreen.ProcessInput(top.canvas);
		top.canvas.inputProcess();
		top.canvas.update();
		Paint();
	}

	static void Paint() {
		Graph.gg = Graph.surfaceCanvas;
		Graph.ResetClip();
		int first = 0;
		for (int i = canvasStack.size() - 1; i >= 0; i--) {
			if (canvasStack.get(i).window == 0) { first = i; break; }
		}
		for (int i = first; i < canvasStack.size(); i++) {
			CanvasData cd = canvasStack.get(i);
			cd.canvas.paint(cd);
			Graph.ResetClip();
		}
		PaintEffectList();
		if (mainApp != null) mainApp.FrameDone();
	}

	// ------------------------------------------------------------------------------------------
	// Canvas stack and screen changes

	static ClbCanvas GetCanvasById(int id) {
		if (id == 40 || id == 41) return popupCanvas;
		if (id == 50) return gameCanvas;
		return menuCanvas;
	}

	static CanvasData getActiveCanvas() {
		return canvasStack.isEmpty() ? null : canvasStack.get(canvasStack.size() - 1);
	}

	public static int getActiveCanvasId() {
		CanvasData top = getActiveCanvas();
		return top == null ? -1 : top.id;
	}

	public static int getCanvasIdCnt(int id) {
		int cnt = 0;
		for (CanvasData cd : canvasStack) if (cd.id == id) cnt++;
		return cnt;
	}

	/**
	 * Starts a change. A full screen or a Back waits for the active canvas's fade-out, whose end
	 * calls updateChangeScreen; a window opens at the start of the next frame, over the screen.
	 */
	static void RequestChange(int kind, int id, int window, int loadType, int transParam) {
		changeKind       = kind;
		changeScreen_Id  = id;
		changeWindow     = window;
		changeLoadType   = loadType;
		changeTransParam = transParam;
		CanvasData top = getActiveCanvas();
		// A fade-out already running is not restarted by a screen that asks again each frame.
		if (top != null && (window == 0 || kind == CHANGE_BACK) && top.canvas.runState != 2) top.canvas.changeRunState(2);
	}

	public static void changeNextScreenPush(int id, int window, int loadType, int transParam) {
		RequestChange(CHANGE_PUSH, id, window, loadType, transParam);
	}
	public static void changeNextScreenPush(int id, int window, int loadType, int transParam, boolean flag) {
		changeNextScreenPush(id, window, loadType, transParam);
	}
	public static void changeNextScreenDirect(int id, int window, int loadType, int transParam) {
		RequestChange(CHANGE_DIRECT, id, window, loadType, transParam);
	}
	public static void changeNextScreenDirect(int id, int window, int loadType, int transParam, boolean flag) {
		changeNextScreenDirect(id, window, loadType, transParam);
	}
	/** Closes the active screen with its fade-out and returns to the one below it. */
	public static void changeNextScreenBack() {
		CanvasData top = getActiveCanvas();
		RequestChange(CHANGE_BACK, canvasStack.size() > 1 ? canvasStack.get(canvasStack.size() - 2).id : -1, 0, 0, 0);
		if (top == null) changeKind = -1;
	}

	// The post forms run at the start of the next frame, outside the canvas that asked.
	public static void postScreenPush(final int id, final int window, final int loadType, final int transParam) {
		postChange = new Runnable() { public void run() { changeNextScreenPush(id, window, loadType, transParam); } };
	}
	public static void postScreenChange(final int id, final int window, final int loadType, final int transParam) {
		postChange = new Runnable() { public void run() { changeNextScreenDirect(id, window, loadType, transParam); } };
	}
	public static void postScreenBack() {
		postChange = new Runnable() { public void run() { changeNextScreenBack(); } };
	}
	/** Back without a fade-out: the overlay already played its own slide-out. */
	public static void postScreenBackDirect() {
		postChange = new Runnable() { public void run() { changeNextScreenBack(); updateChangeScreen(); } };
	}

	/**
	 * Empties the canvas stack before a new root screen. The screens are freed when the next
	 * change is carried out, after the active one has faded out.
	 */
	public static void popCanvasStackAll() {
		bPopAll = true;
	}

	static void FreeEntry(CanvasData cd, int nextId) {
		if (cd.loaded) cd.canvas.freeResource(cd.id, nextId);
		cd.loaded = false;
	}

	/** Carries out the pending change once the active canvas has faded out. */
	public static void updateChangeScreen() {
		int kind = changeKind;
		if (kind < 0) return;
		changeKind = -1;
		int id = changeScreen_Id;
		if (bPopAll) {
			bPopAll = false;
			for (int i = canvasStack.size() - 1; i >= 0; i--) FreeEntry(canvasStack.get(i), id);
			canvasStack.clear();
		}
		CanvasData top = getActiveCanvas();
		if (kind == CHANGE_BACK) {
			if (top == null) return;
			canvasStack.remove(canvasStack.size() - 1);
			CanvasData under = getActiveCanvas();
			FreeEntry(top, under == null ? 0 : under.id);
			if (under == null) return;
			curScreenId = under.id;
			changeScreen_Id = under.id;
			under.canvas.screenId = under.id;
			under.canvas.changeRunState(0);
			TouchScreen.initTouch();
			TouchSetting(0, 0);
			return;
		}
		if (top != null) {
			if (kind == CHANGE_DIRECT && changeWindow == 0) {
				// A full screen replaces the whole visible part of the stack.
				while (!canvasStack.isEmpty()) {
					CanvasData cd = canvasStack.remove(canvasStack.size() - 1);
					FreeEntry(cd, id);
					if (cd.window == 0) break;
				}
			} else if (changeWindow == 0) {
				// A pushed full screen stays on the stack as the return point; its images go.
				for (int i = canvasStack.size() - 1; i >= 0; i--) FreeEntry(canvasStack.get(i), id);
			}
		}
		ClbCanvas canvas = GetCanvasById(id);
		CanvasData cd = new CanvasData(id, canvas, changeWindow);
		canvasStack.add(cd);
		curScreenId = id;
		canvas.tick = 0;
		TouchScreen.initTouch();
		// A screen entered anew starts unscrolled; one returned to restores the scroll it saved itself.
		for (TouchArea a : TouchScreen.mTouchArea) { a.curDrag.init(); a.touchDragMove.init(); }
		if (canvas.screenId == id) canvas.screenId = -1;
		canvas.screenChange(id, changeLoadType, changeTransParam);
	}

	/** Rebuilds the touch buttons of the active screen. */
	public static void TouchSetting(int x, int y) {
		CanvasData top = getActiveCanvas();
		if (top != null) top.canvas.TouchSetting(x, y);
	}

	// ------------------------------------------------------------------------------------------
	// Keys

	public static boolean KeyPressCheck(int key) {
		return keyInput != 0 && keyInput == key;
	}

	/** The control keys (2 cancel, 14 left, 15 right, 16 confirm) also come from the device keys. */
	public static boolean KeyPressCheck_Ctrl(int key) {
		return KeyPressCheck(key);
	}

	public static void KeyPressReset() {
		keyInput = 0;
	}

	public static void ChangeMoveTick(int tick_, int value) {
		ChangeMoveTick(tick_, value, 0, true);
	}
	public static void ChangeMoveTick(int tick_, int value, int param) {
		ChangeMoveTick(tick_, value, param, true);
	}
	public static void ChangeMoveTick(int tick_, int value, boolean sound) {
		ChangeMoveTick(tick_, value, 0, sound);
	}
	/** Starts the press animation of button (value, param); sound plays the button click. */
	public static void ChangeMoveTick(int tick_, int value, int param, boolean sound) {
		move_tick = tick_;
		moveValue = value;
		moveParam = param;
		if (sound) Sound.SetEf(1);
	}

	/** True while the press animation of (value, param) runs on canvas canvasId. */
	public static boolean CheckChangeMove(int value, int param, int canvasId) {
		return move_tick < 0 && moveValue == value && moveParam == param && getActiveCanvasId() == canvasId;
	}

	// ------------------------------------------------------------------------------------------
	// Save files

	public static int GetCDataIndex(int idx) {
		return ClbUtil.GetUnpackCipherByArrayIndex(cipherKey, cData, idx);
	}

	public static void SetCDataIndex(int idx, int value) {
		ClbUtil.SetPackCipherByArrayIndex(cipherKey, cData, idx, (byte) value);
	}

	static String SaveFileName(int kind, int index) {
		return "save_" + kind + "_" + index;
	}

	/** Writes save file kind (index selects the theme for kinds 13 and 14). */
	public static boolean SaveFile(int kind, int index, int param) {
		if (!ClbRms.OpenWrite(SaveFileName(kind, index))) return false;
		try {
			switch (kind) {
			case 0:
				ClbRms.writeInt(soundVolume);
				ClbRms.writeInt(bgmVolume);
				ClbRms.writeInt(ClbSound.getVibration());
				ClbRms.writeInt(refreshIndex);
				ClbRms.writeInt(language);
				break;
			case 1:
				ClbRms.writeByteArray(gameData, 0, gameData.length);
				break;
			case 2:
				ClbRms.writeByteArray(cData, 0, cData.length);
				break;
			// Kinds 6 to 11 hold nothing: only the restore of a saved game writes them.
			case 3:
				sdata.SaveData();
				break;
			case 13:
				themaManager.thema_photo.themas[index].SaveData();
				break;
			case 14:
				themaManager.thema_illust.themas[index].SaveData();
				break;
			case 15:
				cardChar_photo.SaveData();
				break;
			case 16:
				cardChar_illust.SaveData();
				break;
			case 12:
				netManager.adControl.adGame.SaveData();
				break;
			case 4:
				ClbRms.writeByteArray(works.worksStep, 0, works.worksStep.length);
				break;
			case 5:
				ClbRms.writeByte(enterBonus.GetLastMonth());
				ClbRms.writeByte(enterBonus.GetLastDay());
				ClbRms.writeInt(enterBonus.GetDays());
				ClbRms.writeInt(enterBonus.GetTotalDays());
				break;
			case 17:
				messageBox.gift.SaveData();
				messageBox.friendGift.SaveData();
				break;
			}
		} finally {
			ClbRms.CloseWrite();
		}
		return true;
	}

	/** Reads save file kind back; false when it was never written. */
	public static boolean LoadFile(int kind, int index) {
		if (!ClbRms.OpenRead(SaveFileName(kind, index))) return false;
		try {
			switch (kind) {
			case 0:
				soundVolume = ClbRms.readInt();
				bgmVolume   = ClbRms.readInt();
				ClbSound.setVibration(ClbRms.readInt());
				refreshIndex = ClbRms.readInt();
				language    = ClbRms.readInt();
				break;
			case 1:
				ClbRms.readByteArray(gameData, 0, gameData.length);
				break;
			case 2:
				ClbRms.readByteArray(cData, 0, cData.length);
				break;
			case 3:
				sdata.LoadData();
				break;
			case 13:
				themaManager.thema_photo.themas[index].LoadData();
				break;
			case 14:
				themaManager.thema_illust.themas[index].LoadData();
				break;
			case 15:
				cardChar_photo.LoadData();
				break;
			case 16:
				cardChar_illust.LoadData();
				break;
			case 12:
				netManager.adControl.adGame.LoadData();
				break;
			case 4:
				ClbRms.readByteArray(works.worksStep, 0, works.worksStep.length);
				break;
			case 5:
				enterBonus.SetLastMonth(ClbRms.readByte());
				enterBonus.SetLastDay(ClbRms.readByte());
				enterBonus.SetDays((short) ClbRms.readInt());
				enterBonus.SetTotalDays(ClbRms.readInt());
				break;
			case 17:
				messageBox.gift.LoadData();
				messageBox.friendGift.LoadData();
				break;
			}
		} finally {
			ClbRms.CloseRead();
		}
		return true;
	}

	// ------------------------------------------------------------------------------------------
	// Images and backgrounds

	public static void TempImageFree(int idx) {
		cons.SAFE_DELETE_IMAGE(imgTemp[idx]);
		imgTemp[idx] = null;
	}

	public static void TempImageFreeAll() {
		for (int i = 0; i < imgTemp.length; i++) TempImageFree(i);
	}

	/**
	 * Builds the screen background that Graph.CopyImageFrameBuffer copies: image 9050+kind drawn
	 * over a plain colour (kinds 1 game, 2 main menu, 4 photo gallery, 5 theme select, 6 card
	 * list, 8 photo/illust select). The same kind is not built twice in a row.
	 */
	public static void MakeBackImage(int kind, int a, int b) {
		if (m_BackImage_kind == kind) return;
		m_BackImage_kind = kind;
		Graph.BeginBackBuffer();
		Graph.SetColor(0xff1b2a3a);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		myImage back = ClbLoader.CreateImage(9050 + kind, 0, 0);
		Graph.DrawImageScale(back, Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
		cons.SAFE_DELETE_IMAGE(back);
		Graph.EndDrawImgBuffer();
	}

	// ------------------------------------------------------------------------------------------
	// Effects and notices

	/** Kind 0 is a full-screen fade from colour param_2; 9 a star burst; 10 the click-bonus sparkle. */
	public static void AddEffectList(int kind, int x, int y, int p1, long p2, int p3) {
		ScreenEffect e = new ScreenEffect();
		e.kind = kind;
		e.param_1 = p1;
		e.param_2 = p2;
		e.param_3 = p3;
		e.timer = 0;
		e.data = new int[] { x, y };
		effectList.add(e);
	}

	public static void AddLineString(String str, int x, int y) {
		ScreenEffect e = new ScreenEffect();
		e.kind = -1;
		e.data = new Object[] { str, x, y };
		effectList.add(e);
	}

	public static void AddNoticeString(String str, int kind) {
		AddNoticeString(str, kind, 60);
	}

	public static void AddNoticeString(String str, int kind, int ticks) {
		noticeString = str;
		noticeTick = ticks;
		noticeStringCount++;
	}

	static void PaintEffectList() {
		for (int i = 0; i < effectList.size(); i++) {
			ScreenEffect e = effectList.get(i);
			e.timer++;
			boolean done;
			if (e.kind == -1) {
				Object[] d = (Object[]) e.data;
				DrawOutlineString((Integer) d[1], (Integer) d[2] - e.timer, 1, 1, 0xffffffff, 0xff000000, (String) d[0], 3, 4);
				done = e.timer >= 45;
			} else if (e.kind == 0) {
				PixelOp.set(gPixelOp, 1, Graph.ALPHA_MAX - e.timer * Graph.ALPHA_MAX / 15, e.param_2);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
				gPixelOp.kind = 0;
				done = e.timer >= 15;
			} else {
				int[] p = (int[]) e.data;
				int size = (e.kind == 10 && e.param_1 == 1) ? 30 : 60;
				int r = size * e.timer / 15;
				PixelOp.set(gPixelOp, 1, Graph.ALPHA_MAX - e.timer * 15, e.kind == 9 ? 0xffffe040L : 0xffffffffL);
				for (int k = 0; k < 4; k++) {
					int dx = (k == 0) ? r : (k == 1) ? -r : 0;
					int dy = (k == 2) ? r : (k == 3) ? -r : 0;
					Graph.FillRect_Ex(p[0] + dx, p[1] + dy, 12, 12, 1, 1, 0, gPixelOp);
				}
				gPixelOp.kind = 0;
				done = e.timer >= 15;
			}
			if (done) effectList.remove(i--);
		}
		if (noticeTick > 0) {
			noticeTick--;
			Graph.DrawImage(imgHelper, Graph.lcd_cw, Graph.lcd_ch, 13, 0, 0, 1, 1, 0, null);
			DrawOutlineString(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0xffffffff, 0xff000000, noticeString, 2, 4);
			if (noticeTick == 0) noticeStringCount = 0;
		}
	}

	// ------------------------------------------------------------------------------------------
	// Formatting

	public static String ConvertNumberDotString(int value) {
		return String.format("%,d", value);
	}

	/** Duration text of ms; fields 48 gives minutes and seconds ("mm:ss"). */
	public static String GetStringDatesAll(long ms, int fields, int mode) {
		long sec = ms / 1000;
		return String.format("%02d:%02d", sec / 60, sec % 60);
	}

	/**
	 * Slide offset of an enter (mode 1) or leave (mode 2) animation: gap px for each tick left
	 * (entering, 0 from maxTick on) or gone (leaving). Other modes give 0.
	 */
	public static int PopupMoveTick(int gap, int maxTick, int tick_, int mode) {
		if (mode == 1) return gap * Math.max(0, maxTick - tick_);
		if (mode == 2) return gap * tick_;
		return 0;
	}

	// ------------------------------------------------------------------------------------------
	// Drawing helpers

	public static void DrawOutlineString(int x, int y, int anc_x, int anc_y, long color, long outlineColor, String str, int outline) {
		DrawOutlineString(x, y, anc_x, anc_y, color, outlineColor, str, outline, ClbTextData.useFontIndex);
	}

	public static void DrawOutlineString(int x, int y, int anc_x, int anc_y, long color, long outlineColor, String str, int outline, int fontType) {
		if (str == null) return;
		Graph.DrawText(str, x, y, anc_x, anc_y, color, fontType, outlineColor == 0 ? 0 : outline, outlineColor);
	}

	public static void DrawLargyShadowString(int x, int y, int anc_x, int anc_y, long color, long shadowColor, String str) {
		DrawOutlineString(x + 2, y + 2, anc_x, anc_y, shadowColor | 0xff000000L, 0, str, 0, 5);
		DrawOutlineString(x, y, anc_x, anc_y, color, 0, str, 0, 5);
	}

	static boolean IsPressed(int key, int param, int curParam) {
		return move_tick < 0 && moveValue == key && param == curParam && (curParam == moveParam || curParam == 0);
	}

	/** DrawImage of a button that shrinks while its press animation (key, param) runs. */
	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int cut, int block, int a5, int anc_x, int anc_y, int flip, PixelOp pop, int key, int param, int curParam, int extra) {
		int scale = IsPressed(key, param, curParam) ? 100 + move_tick * 2 : 100;
		Graph.DrawImageScale(img, x, y, cut, block, 0, scale, scale, anc_x, anc_y, flip, 0, pop);
	}

	/** As above, animating only while canvasId is the active screen. */
	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int cut, int block, int a5, int anc_x, int anc_y, int flip, PixelOp pop, int key, int param, int curParam, int canvasId, int extra) {
		int scale = (IsPressed(key, param, curParam) && getActiveCanvasId() == canvasId) ? 100 + move_tick * 2 : 100;
		Graph.DrawImageScale(img, x, y, cut, block, 0, scale, scale, anc_x, anc_y, flip, 0, pop);
	}

	public static void DrawBtnString(int x, int y, myImage btnImg, PixelOp pop, int block, int cut, String str, int key, int param, int curParam, int extra) {
		DrawBtnString(x, y, btnImg, pop, block, cut, str, key, param, curParam, extra, 0xffffffffL, 0xff000000L, 3, 2);
	}

	/** A button image (its block and cut) with a centred label, both shrinking when pressed. */
	public static void DrawBtnString(int x, int y, myImage btnImg, PixelOp pop, int block, int cut, String str, int key, int param, int curParam, int extra, long color, long outlineColor, int fontType, int outline) {
		DrawImageScaleByMoveTick(btnImg, x, y, cut, block, 0, 1, 1, 0, pop, key, param, curParam, 0);
		DrawOutlineString(x, y, 1, 1, color, outlineColor, str, outline, fontType);
	}

	public static void DrawBtnCommString(int x, int y, int block, String str, int key, int param, int curParam, int canvasId) {
		DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, block, 0, 1, 1, 0, null, key, param, curParam, canvasId, 0);
		DrawOutlineString(x, y, 1, 1, 0xffffffffL, 0xff000000L, str, 2, 3);
	}

	/** Bouncing page arrow: dir 4 points left, 3 right. */
	public static void DrawMoveArrow(int dir, int x, int y, int style) {
		int bounce = (tick % 20 < 10) ? tick % 10 : 10 - tick % 10;
		if (dir == 4) x -= bounce; else x += bounce;
		Graph.DrawImage(imgHelper, x, y, dir == 4 ? 7 : 8, 0, 0, 1, 1, 0, null);
	}

	public static void DrawPictureFull(myImage img, int x, int y, int anc_x, int anc_y, PixelOp pop) {
		Graph.DrawImage(img, x, y, 0, 0, 0, anc_x, anc_y, 0, pop);
	}

	public static void DrawPopupWarn(int x, int y, int w, int h, int anc_x, int anc_y, int kind, int titleKind, int alpha, PixelOp pop) {
		PixelOp.set(gPixelOp, 1, alpha, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
		gPixelOp.kind = 0;
		// Light boxes keep the popups' dark text readable: blue-grey for the menu popup, parchment otherwise.
		Graph.SetColor(kind == 10 ? 0xffd6e2ee : 0xfff2e4c4);
		Graph.FillRect(x, y, w, h, anc_x, anc_y);
		Graph.SetColor(0xff6b4424);
		Graph.DrawRect(x, y, w, h, anc_x, anc_y);
	}

	public static void DrawTitleWindow(int x, int y, int w, int h, int anc_x, int anc_y, int a6, int a7, int a8, myImage frame, PixelOp pop) {
		Graph.SetColor(0xffe0c080);
		Graph.DrawRect(x, y, w, h, anc_x, anc_y);
		Graph.DrawImage(frame, x, y, 0, 0, 0, anc_x, anc_y, 0, pop);
	}

	public static void DrawTitleBandString(int x, int y, int anc, String str) {
		Graph.DrawImage(imgHelper, x, y, 2, 0, 0, anc, 1, 0, null);
		DrawOutlineString(x, y, anc, 1, color_titleBand_txt, color_titleBand_outline, str, 3, 5);
	}

	public static void DrawRoundTextRectHorz(int x, int y, int w, int anc_x, int anc_y, PixelOp pop) {
		Graph.SetColor(0xc0102030);
		Graph.FillRect(x, y, w, 56, anc_x, anc_y);
	}

	public static void DrawWoodCommonPopup(int x, int y, int h, int anc_x, int anc_y, int kind) {
		Graph.SetColor(0xff6b4424);
		Graph.FillRect(x, y, 680, h, anc_x, anc_y);
		Graph.SetColor(0xff3d240a);
		Graph.DrawRect(x, y, 680, h, anc_x, anc_y);
	}

	public static void DrawWoodCommonListBar(int x, int y, int widthPct, int anc_x, int anc_y, myImage img) {
		DrawWoodCommonListBar(x, y, widthPct, anc_x, anc_y, 0, img, null);
	}

	/** The list bar image stretched to widthPct percent of its width. */
	public static void DrawWoodCommonListBar(int x, int y, int widthPct, int anc_x, int anc_y, int a5, myImage img, PixelOp pop) {
		Graph.DrawImageScale(img, x, y, 0, 0, 0, widthPct, 100, anc_x, anc_y, 0, 0, pop);
	}

	/** Block frameIdx of frameImg whole, then block gageIdx of gageImg filled to value/max of its width. */
	public static void DrawGageAndFrame(int x, int y, myImage gageImg, int gageIdx, myImage frameImg, int frameIdx, int offX, int offY, int max, int value, PixelOp pop) {
		Graph.DrawImage(frameImg, x, y, 0, frameIdx, 0, 0, 1, 0, pop);
		if (max <= 0) return;
		int part = myImage.getWidth_Image(gageImg, gageIdx) * Math.max(0, Math.min(value, max)) / max;
		if (part > 0) Graph.DrawImagePart(gageImg, x + offX, y + offY, part, myImage.getHeight_Image(gageImg, gageIdx), 0, 0, 0, gageIdx, 0, 0, 1, 0, pop);
	}

	/** maxCnt star slots from x with gap between them; the first cnt are filled (cut 1). */
	public static void DrawIconStars2Reverse(int x, int y, int anc_x, int anc_y, int scale, int gap, int maxCnt, int cnt, int a8, int a9, myImage starImg) {
		int w = myImage.getWidth_Image(starImg, 0) * scale / 100 + gap;
		for (int i = 0; i < maxCnt; i++) {
			Graph.DrawImageScale(starImg, x + i * w, y, i < cnt ? 1 : 0, 0, 0, scale, scale, anc_x, anc_y, 0, 0, null);
		}
	}

	/** Digits of value with thousands separators (cut sepIdx of the number image). */
	public static void DrawNumberDotSplit(int value, int x, int y, int anc_x, int anc_y, int color, int gap, myImage numImg, int sepIdx, int scaleX, int scaleY, PixelOp pop) {
		String s = ConvertNumberDotString(value);
		int cw = myImage.getWidth_Image(numImg, 0) * scaleX / 100 + gap;
		int sx = x - (anc_x == 1 ? cw * s.length() / 2 : anc_x == 2 ? cw * s.length() : 0);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int cut = (c >= '0' && c <= '9') ? c - '0' : sepIdx;
			Graph.DrawImageScale(numImg, sx + i * cw, y, cut, 0, 0, scaleX, scaleY, 0, anc_y, 0, 0, pop);
		}
	}

	/**
	 * Loads illust character idx for drawing and, when full, the background of its theme into
	 * imgBack; the character and background loaded before are freed first.
	 */
	public static void LoadCharacterAndBg(int idx, boolean full) {
		FreeCharacterAndBg();
		CharacterManager_Illust.LoadData(idx);
		if (full) imgBack = ClbLoader.CreateImage(CharacterManager_Illust.BACK_IMG_ID + idx, 0, 0);
	}

	public static void FreeCharacterAndBg() {
		cons.SAFE_DELETE_IMAGE(imgBack);
		imgBack = null;
		for (int i = 0; i < CharacterManager_Illust.womans.length; i++) CharacterManager_Illust.FreeData(i);
	}
	/** A card game starts (or starts again): it is in play until its result. */
	public static void GamePlayStart() {
		bPlaying = true;
		SharedData.prefs.saveGamePlaying(true);
	}

	/** Back at the stage menu: no card game is in play any more. */
	public static void GamePlayFinish() {
		bPlaying = false;
		SharedData.prefs.saveGamePlaying(false);
	}

	/** The banner belongs to the card game while it runs; anywhere else it is hidden. */
	public static void CheckPlayBannerVisible() {
		if (getActiveCanvasId() != 50 || GameMain.gameState != GameMain.GAME_STATE_RUN)
			netManager.adControl.HideBannerAd();
	}

	/** Where DrawButtonPlus shows the diamonds and the coins: the targets of flying rewards. */
	public static int GetUiPosX_Dia() {
		return Graph.lcd_cw - 190;
	}
	public static int GetUiPosY_Dia() {
		return 40;
	}
	public static int GetUiPosX_Coin() {
		return Graph.lcd_cw + 60;
	}
	public static int GetUiPosY_Coin() {
		return 40;
	}

	/** The key of the top bar's "+" (SetTouchMenuPay), beside the diamonds. */
	public static final int KEY_MENU_PAY = 25;

	/** The top bar with the player's diamonds, its "+" and the coins, moved by (x, y). */
	public static void DrawButtonPlus(int x, int y) {
		Graph.DrawImage(imgUiTopBoard, Graph.lcd_cw + x, y, 0, 0, 0, 1, 0, 0, null);
		Graph.DrawImage(imgHelper, GetUiPosX_Dia() + x, GetUiPosY_Dia() + y, 9, 0, 0, 1, 1, 0, null);
		DrawOutlineString(GetUiPosX_Dia() + 30 + x, GetUiPosY_Dia() + y, 0, 1, 0xffffffffL, 0xff000000L, ConvertNumberDotString(sdata.GetDiaCnt()), 2, 3);
		DrawImageScaleByMoveTick(imgHelper, GetUiPosX_Dia() + 160 + x, GetUiPosY_Dia() + y, 12, 0, 0, 1, 1, 0, null, KEY_MENU_PAY, 0, 0, 0);
		Graph.DrawImage(imgHelper, GetUiPosX_Coin() + x, GetUiPosY_Coin() + y, 10, 0, 0, 1, 1, 0, null);
		DrawOutlineString(GetUiPosX_Coin() + 30 + x, GetUiPosY_Coin() + y, 0, 1, 0xffffffffL, 0xff000000L, ConvertNumberDotString(sdata.GetCoinCnt()), 2, 3);
	}

	/** Registers the bar's "+" (mode 0, the one bar there is). */
	public static void SetTouchMenuPay(int mode) {
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(KEY_MENU_PAY, GetUiPosX_Dia() + 160, GetUiPosY_Dia(), 70, 70, 1, 1, 0, 0);
	}
	/** True when the "+" was pressed: the shop (6) then opens over the current screen. */
	public static boolean CheckTouchMenuPay() {
		if (!KeyPressCheck(KEY_MENU_PAY)) return false;
		ChangeMoveTick(-5, KEY_MENU_PAY);
		KeyPressReset();
		changeNextScreenDirect(6, 1, 0, 0);
		return true;
	}

	/** A reward icon with its count, as DrawCompensationMiddleIcon. */
	public static void DrawCompensationIcon(int x, int y, int kind, int param, int count, int numX, int numY, int ancX, int ancY, int gap, myImage numImg) {
		DrawCompensationMiddleIcon(x, y, kind, param, count, numX, numY, ancX, ancY, gap, numImg);
	}
	/**
	 * A reward icon of the stage menus (kind 0 dia, 1 coin, other an item: imgHelper frames 9, 10,
	 * 11) with its count in numImg digits at (x+numX, y+numY), anchored ancX/ancY, gap px apart.
	 */
	public static void DrawCompensationMiddleIcon(int x, int y, int kind, int param, int count, int numX, int numY, int ancX, int ancY, int gap, myImage numImg) {
		Graph.DrawImage(imgHelper, x, y, kind == 0 ? 9 : kind == 1 ? 10 : 11, 0, 0, 1, 1, 0, null);
		Graph.DrawNum(numImg, x + numX, y + numY, 0, count, ancX, ancY, gap, false);
	}
	/** A reward icon (kind 0 dia, 1 coin, other an item: imgHelper frames 9, 10, 11) with its count below. */
	public static void DrawCompensationIcon(int x, int y, int kind, int param, int count) {
		Graph.DrawImage(imgHelper, x, y, kind == 0 ? 9 : kind == 1 ? 10 : 11, 0, 0, 1, 1, 0, null);
		DrawOutlineString(x, y + 40, 1, 1, 0xffffffffL, 0xff000000L, "x" + count, 2, 3);
	}
}
