/*
 * Loads localized text from line-based resource files into static string arrays, and hands many of
 * those arrays to other game classes. The byte constants are positions within those arrays, and
 * each group counts from its own base. InitSetting picks a speech folder from Applet.language and
 * reads each file through ClbLoader.getFileStringsByLine. It stores the arrays here, shares
 * several with Game_Popup, View_MessageBox, View_Works and the theme managers, and builds SkillBox
 * and gift labels from them. Call InitSetting, after Applet.language is set, before any code reads
 * these arrays; TutorialSetting loads a single tutorial file on demand.
 */
package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.canvas.data.View_MessageBox;
import com.alneto.game.solphotoillust.canvas.data.View_Works;
import com.alneto.game.solphotoillust.data.PlayData;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * Every member is static, so there is one set of tables for the whole game, and calling
 * InitSetting again replaces them for all holders it assigns.
 */
public class LanguageGlobal {
	
	// 문자열
	public static final byte STR_WORD_GAME_MONEY_SIGN = 0;
	/**
	 * The same number can appear in several groups, such as 6 in STR_WORD_RES_PACKAGE,
	 * STR_BET_SUCCESS_ALL_CHALLENGE and STR_ETC_SUCCESS; a constant only makes sense against the
	 * array its group is read with, and here STR_WORD_ values are applied to STR_SRC_WORD.
	 */
	public static final byte STR_WORD_CASH_MONEY_SIGN = 1;
	public static final byte STR_WORD_RES_DIA = 2;
	public static final byte STR_WORD_RES_COIN = 3;
	public static final byte STR_WORD_RES_TICKET = 4;
	public static final byte STR_WORD_RES_PACKAGE = 5;
	public static final byte STR_WORD_NOTING = 6;
	public static final byte STR_WORD_GAIN = 7;
	public static final byte STR_WORD_UNIT = 8;
	public static final byte STR_WORD_TH = 9;
	public static final byte STR_WORD_CHARGING = 10;
	public static final byte STR_WORD_DISCOUNT = 11;
	public static final byte STR_WORD_OPEN = 12;
	public static final byte STR_WORD_TIME_YEAR = 13;
	public static final byte STR_WORD_TIME_MONTH = 14;
	public static final byte STR_WORD_TIME_DAY = 15;
	public static final byte STR_WORD_TIME_HOUR = 16;
	public static final byte STR_WORD_TIME_MINITE = 17;
	public static final byte STR_WORD_TIME_SECOND = 18;
	public static final byte STR_WORD_RESULT = 19;
	/**
	 * No STR_WORD_ constant takes the values 20 to 24, so the word file must keep lines at those
	 * positions for PLAY and the entries after it to line up.
	 */
	public static final byte STR_WORD_PLAY = 25;
	public static final byte STR_WORD_NEXT_PLAY = 26;
	public static final byte STR_WORD_CONTINUE = 27;
	public static final byte STR_WORD_OK = 28;
	public static final byte STR_WORD_CANCEL = 29;
	public static final byte STR_WORD_EXIT = 30;
	public static final byte STR_WORD_MENU = 31;
	public static final byte STR_WORD_SKIP = 32;
	public static final byte STR_WORD_LEVEL = 33;
	public static final byte STR_WORD_NEW = 34;

	/**
	 * These three bet and cash constants sit apart from the STR_ETC_ group even though some of
	 * their values match it.
	 */
	public static final byte STR_CASH_MONEY = 0;
	public static final byte STR_BET_SUCCESS_ALL_CHALLENGE = 6;
	public static final byte STR_BET_FAIL_CHALLENGE = 7;
	
	// 일반
	public static final byte STR_ETC_REWARD_GIFT_SEND = 2;
	/**
	 * Counting the entries in the later cash-item and gift-box blocks, the STR_ETC_ constants take
	 * each value from 0 to 50 exactly once, so a new one that must not reuse a position would take
	 * 51.
	 */
	public static final byte STR_ETC_WORKS_STEP_SUCCESS = 0;
	public static final byte STR_ETC_WORKS_CUR_STEP_SUCCESS = 1;
	public static final byte STR_ETC_ACHIEVEMENT = 14;
	public static final byte STR_ETC_VERSION = 16;
	public static final byte STR_ETC_VIEW_ARCHIEVEMENT = 17;
	public static final byte STR_ETC_VIEW_RANKING = 18;
	public static final byte STR_ETC_MISSION_CHALLENGE_FAIL = 19;
	public static final byte STR_ETC_ENTER_GIFT = 20;
	public static final byte STR_ETC_FRIEND_INVITE=21;
	public static final byte STR_ETC_DO_GIFT=22;
	public static final byte STR_ETC_SEND_BULLET = 23;
	
	public static final byte STR_ETC_SCORE = 8;
	public static final byte STR_ETC_GAIN = 9;
	public static final byte STR_ETC_TURN_ADD = 26;
	public static final byte STR_ETC_CONTINUE_HEART_BUY = 25;
	public static final byte STR_ETC_FULL_CHARGING = 24;
	public static final byte STR_ETC_NOTICE = 28;

	public static final byte STR_ETC_COUPON = 15;
	public static final byte STR_ETC_INQUIRY = 27;
	
	public static final byte STR_ETC_ALL_SELECT = 31;
	
	public static final byte STR_ETC_SUCCESS = 6;
	public static final byte STR_ETC_FAIL = 7;
	public static final byte STR_ETC_CHALLENGE = 5;
	public static final byte STR_ETC_BOOST_RANDOM = 34;
	public static final byte STR_ETC_SELECT_THEMA = 35;
	
	public static final byte STR_ETC_NOT_CLEAR_GALLERY = 37;
	
	public static final byte STR_ETC_TXT_STAGE = 38;
	public static final byte STR_ETC_TXT_CONTINUE = 39;
	public static final byte STR_ETC_TXT_REPLAY = 40;
	public static final byte STR_ETC_TXT_GOMENU = 41;
	public static final byte STR_ETC_TXT_APPLY = 42;
	public static final byte STR_ETC_TXT_UNDO = 43;
	public static final byte STR_ETC_TXT_RESET = 44;
	public static final byte STR_ETC_TXT_EDIT = 45;
	public static final byte STR_ETC_CARD_CLICK_MOVE = 46;
	public static final byte STR_ETC_SELECT_PHOTO_ILLUST = 47;
	public static final byte STR_ETC_PHOTO_MODEL = 48;
	public static final byte STR_ETC_ILLUST_MODEL = 49;
	public static final byte STR_ETC_INSTALL = 50;

	
	// 캐쉬아이템 사용
	public static final byte STR_ETC_SEND = 29;
	public static final byte STR_ETC_LEFT_MODE = 32;
	public static final byte STR_ETC_ITEM_RANDOM = 33;
	
	// 게임캐릭터 카드
	public static final byte STR_GAME_NEW_CHARCARD_OPEN = 1;
	public static final byte STR_GAME_NOT_OPEN_CHARCARD = 0;
	public static final byte STR_GAME_CONDITION_BENEFIT_TIME = 2;
	public static final byte STR_GAME_CONDITION_BENEFIT_CLICK = 3;
	public static final byte STR_GAME_CONDITION_BENEFIT_COIN = 4;
	
	// 비디오감상시 문자열
	public static final byte STR_VIDEO_REWARD = 10;
	public static final byte STR_VIDEO_AND_REWARD = 11;
	
	// 카테고리타이틀이름
	public static final byte STR_TITLE_NAME_NOTICE = 20;
	public static final byte STR_TITLE_NAME_WARNING = 21;
	public static final byte STR_TITLE_NAME_SLOT_TABLE = 22;
	public static final byte STR_TITLE_NAME_RANK = 23;
	public static final byte STR_TITLE_NAME_FINISH = 24;
	

	/**
	 * These two carry values 8 and 9, next to the gift-box group that runs from 1 to 5.
	 */
	public static final byte STR_MESSAGE_NOTHING = 8;
	public static final byte STR_EXIT_REALY = 9;
	
	// 선물박스
	public static final byte STR_GIFT_COUNT_CHARGING = 1;
	public static final byte STR_GIFT_COUNT_OPEN = 2;
	public static final byte STR_GIFT_MONEY_CHARGING = 3;
	public static final byte STR_GIFT_THANKS_USE = 4;
	public static final byte STR_GIFT_NOTHING = 5;
	// 선물박스
	public static final byte STR_ETC_MESSAGE = 10;
	public static final byte STR_ETC_MESSAGE_BOX = 11;
	public static final byte STR_ETC_GIFT = 12;
	public static final byte STR_ETC_GIFT_NOT_RECEIVE=36;
	public static final byte STR_ETC_GIFT_BOX = 13;
	public static final byte STR_ETC_ENTER_BONUS = 3;
	public static final byte STR_ETC_RECEIVE_ENTER_BONUS = 4;
	public static final byte STR_ETC_RECIEVE = 30;
	// 네트워크
	public static final byte STR_NET_NONE = 0;
	public static final byte STR_NET_PURCHASE_ING = 1;
	public static final byte STR_NET_PURCHASE_SUCCESS = 2;
	public static final byte STR_NET_PURCHASE_FAIL = 3;
	public static final byte STR_NET_PURCHASE_CANCEL = 4;
	public static final byte STR_NET_BILLING_REQUEST_FAIL = 5;
	public static final byte STR_NET_NO_LICENSE = 6;
	public static final byte STR_NET_CONNECTING = 7;
	public static final byte STR_NET_NOT_CONNECT = 8;
	public static final byte STR_NET_CANCEL_CONNECT = 9;
	public static final byte STR_NET_PROGRAM_EXIT = 10;
	public static final byte STR_NET_WOULD_PROGRAM_EXIT = 11;
	public static final byte STR_NET_CHEAT_DISCOVERY = 12;
	
	// 약관동의 등
	public static byte STR_AGREE_POLICY_TERMS = 0;
	/**
	 * Unlike the other index groups, the agreement constants are not final, so any code can
	 * reassign them at run time.
	 */
	public static byte STR_AGREE_TERMS_SERVICE = 1;
	public static byte STR_AGREE_PRIVATE_POLICY = 2;
	public static byte STR_AGREE_AGREE_TERMS = 3;
	public static byte STR_AGREE_CONFIRMATION = 4;
	
	// 세이브 관련
	public static final byte STR_SG_LOAD_SHARED = 3;
	public static final byte STR_SG_LOAD_CLOUD = 2;
	public static final byte STR_SG_GAME_SAVE = 1;
	public static final byte STR_SG_SAVE = 0;
	public static final byte STR_SG_LOAD_FINISH = 5;
	public static final byte STR_SG_GAME_SAVE_CONTENT=4;
	public static final byte STR_SG_SAVE_FINISH_CLOUD = 6;
	public static final byte STR_SG_SAVE_FINISH_SHARED = 7;
	

	
	/**
	 * Each array holds the lines of one file, is null until InitSetting runs, and is replaced
	 * whole by each later call.
	 */
	public static String[] STR_SRC_WORD;
	public static String[] STR_SRC_ETC;
	public static String[] STR_SRC_ETC_2;
	public static String[] STR_SRC_AGREE;
	public static String[] 	STR_SRC_NET;
	public static String[]    STR_SRC_WORKS_NAME;
	public static String[]    STR_SRC_WORKS_CNT;
	public static String[] 	STR_SRC_GAME_ITEM;
	public static String[] 	STR_SRC_MAINMENU;
	public static String[] 	STR_SRC_OPTION;
	public static String[]    STR_SRC_THEMA_NAME;
	public static String[]    STR_SRC_GAME;
	public static String[]    STR_SRC_ILLUST_CHARNAME;
	/**
	 * Only the outer array of five slots is allocated here; InitSetting fills slot 0 to 4 from the
	 * charname_1 to charname_5 files.
	 */
	public static String[][] STR_SRC_CHARNAME = new String[5][];
	public static String[] 	STR_SRC_MONTH;
	public static String[] 	STR_SRC_MONTH_SHORT;
	public static String[] 	STR_SRC_WEEK;
	public static String[]    STR_SRC_WEEK_SHORT;
	public static String[] 	STR_SRC_GIFT_FROM;
	public static String[] 	STR_SRC_SAVE_GAME;
	public static String[] 	STR_SRC_POPUP;
	
	/**
	 * Each name is relative to the chosen speech folder, and most sit under src inside it.
	 */
	public static String fName_word = "src/file_src_word.txt";
	public static String fName_etc = "src/file_src_etc.txt";
	public static String fName_etc2 = "src/file_src_etc2.txt";
	public static String fName_agree_manage = "src/file_src_agree_manage.txt";
	/**
	 * This name has no src prefix, so it is combined with the speech folder directly.
	 */
	public static String fName_net = "file_game_network.txt";
	public static String fName_worksName = "src/file_src_works_name.txt";
	public static String fName_worksCnt = "src/file_src_works_cnt.txt";
	public static String fName_gameItem = "src/file_src_gameitem.txt";
	public static String fName_mainmenu = "src/file_src_mainmenu.txt";
	public static String fName_option = "src/file_src_option.txt";
	public static String fName_themaName = "src/file_src_themaname.txt";
	public static String fName_game = "src/file_src_game.txt";
	public static String fName_illust_charname = "src/file_src_character.txt";
	public static String fName_charname1 = "src/file_src_charname_1.txt";
	public static String fName_charname2 = "src/file_src_charname_2.txt";
	public static String fName_charname3 = "src/file_src_charname_3.txt";
	public static String fName_charname4 = "src/file_src_charname_4.txt";
	public static String fName_charname5 = "src/file_src_charname_5.txt";
	public static String fName_month = "src/file_src_calendar_month.txt";
	public static String fName_month_short = "src/file_src_calendar_month_short.txt";
	public static String fName_week = "src/file_src_calendar_week.txt";
	public static String fName_week_short = "src/file_src_calendar_week_short.txt";
	public static String fName_giftFrom = "src/file_src_gift_from.txt";
	public static String fName_savegame= "src/file_src_savegame.txt";
	public static String fName_popup= "src/file_src_popup.txt";
	/**
	 * The position in this array is the type argument of TutorialSetting, so valid types are 0 to
	 * 3; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] fName_tut = { "etc/file_tut_play.txt", "etc/file_tut_result.txt", "etc/file_tut_card.txt", "etc/file_tut_edit.txt" };

	/**
	 * Replaces Applet.gameTutorial.txt_tut with the lines of the tutorial file for type. It always
	 * returns true, so callers cannot learn from the result whether the file loaded.
	 */
	public static boolean TutorialSetting(int type)
	{
		// Uses the same rule as InitSetting: for language 3 the file comes from a folder named 3
		// under speech, while language 0 or 15 reads from speech itself.
		String strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(Applet.language>0 && Applet.language<15?ClbUtil.DirectoryCombine("speech", ""+Applet.language):"speech", fName_tut[type]));
		Applet.gameTutorial.txt_tut = ClbLoader.getFileStringsByLine(strFullPath);

		return true;
	}
	/**
	 * Loads every text table for the current language and pushes them into the other classes.
	 * Order matters: the popup, word and game-item arrays must be loaded before the SkillBox and
	 * gift steps at the end read them. It always returns true.
	 */
	public static boolean InitSetting() {
		String strFullPath = null;
		String SPEECH_PATH = "speech";
		// 언어별 하위 폴더 사용
		if(Applet.language>0 && Applet.language<15)
		{
			SPEECH_PATH = ClbUtil.DirectoryCombine(SPEECH_PATH, ""+Applet.language);
		}
		
		
		// Each block builds a full path from the speech folder and a file name, then stores the
		// loaded lines; the same strFullPath variable is reused for each file.
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_word));
		STR_SRC_WORD = ClbLoader.getFileStringsByLine(strFullPath);

		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_etc));
		STR_SRC_ETC = ClbLoader.getFileStringsByLine(strFullPath);

		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_etc2));
		STR_SRC_ETC_2 = ClbLoader.getFileStringsByLine(strFullPath);

		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_agree_manage));
		STR_SRC_AGREE = ClbLoader.getFileStringsByLine(strFullPath);

		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_popup));
		// The chained assignment makes Game_Popup.warnString and STR_SRC_POPUP the same array, so
		// a change through either name shows in both.
		Game_Popup.warnString = STR_SRC_POPUP = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_net));
		STR_SRC_NET = ClbLoader.getFileStringsByLine(strFullPath);

		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, LanguageGlobal.fName_giftFrom));
		// Gift-sender lines and the two works tables below are shared with the view classes in the
		// same way.
		View_MessageBox.giftFromString = STR_SRC_GIFT_FROM = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, LanguageGlobal.fName_worksName));
		View_Works.worksQuestName = STR_SRC_WORKS_NAME = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, LanguageGlobal.fName_worksCnt));
		View_Works.worksQuestNumberName = STR_SRC_WORKS_CNT = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_gameItem));
		STR_SRC_GAME_ITEM = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_mainmenu));
		STR_SRC_MAINMENU = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_option));
		STR_SRC_OPTION = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_savegame));
		STR_SRC_SAVE_GAME = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_themaName));
		// ThemaManager_Photo.ThemaTitleName is updated only when the loader returns non-null;
		// otherwise it keeps its earlier value while STR_SRC_THEMA_NAME becomes null.
		if((STR_SRC_THEMA_NAME = ClbLoader.getFileStringsByLine(strFullPath))!=null)
			ThemaManager_Photo.ThemaTitleName = STR_SRC_THEMA_NAME;
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_game));
		STR_SRC_GAME = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_illust_charname));
		// Unlike the theme names above, the illustration names are assigned to ThemaManager_Illust
		// with no null check.
		ThemaManager_Illust.ThemaTitleName=STR_SRC_ILLUST_CHARNAME = ClbLoader.getFileStringsByLine(strFullPath);
		
		// Each of the five character-name files fills one slot of STR_SRC_CHARNAME, with
		// charname_1 in slot 0 and charname_5 in slot 4.
		String strFullPath1 = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_charname1));
		STR_SRC_CHARNAME[0] = ClbLoader.getFileStringsByLine(strFullPath1);
		String strFullPath2 = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_charname2));
		STR_SRC_CHARNAME[1] = ClbLoader.getFileStringsByLine(strFullPath2);
		String strFullPath3 = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_charname3));
		STR_SRC_CHARNAME[2] = ClbLoader.getFileStringsByLine(strFullPath3);
		String strFullPath4 = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_charname4));
		STR_SRC_CHARNAME[3] = ClbLoader.getFileStringsByLine(strFullPath4);
		String strFullPath5 = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_charname5));
		STR_SRC_CHARNAME[4] = ClbLoader.getFileStringsByLine(strFullPath5);
		// The outer array is shared, not copied, so ThemaManager_Photo.charName sees any later
		// change to a slot.
		ThemaManager_Photo.charName = STR_SRC_CHARNAME;
		
		// Full and short month names and full and short weekday names are each shared with
		// ThemaManager_Photo under its own field.
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_month));
		ThemaManager_Photo.MonthString= STR_SRC_MONTH = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_month_short));
		ThemaManager_Photo.MonthShortString=STR_SRC_MONTH_SHORT = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_week));
		ThemaManager_Photo.WeekString= STR_SRC_WEEK = ClbLoader.getFileStringsByLine(strFullPath);
		
		strFullPath = ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine(SPEECH_PATH, fName_week_short));
		ThemaManager_Photo.WeekShortString=STR_SRC_WEEK_SHORT = ClbLoader.getFileStringsByLine(strFullPath);		
		
		// 아이템 이름/설명/사용불가 문구는 5개씩 이어서 저장됨
		SkillBox.playItem_name = new String[PlayData.PLAY_ITEM_CNT];
		SkillBox.playItem_explain = new String[PlayData.PLAY_ITEM_CNT];
		SkillBox.playItem_notwork = new String[PlayData.PLAY_ITEM_CNT];
		int i=0;
		for(i=0; i<PlayData.PLAY_ITEM_CNT; i++)
		{
			SkillBox.playItem_name[i] = STR_SRC_GAME_ITEM[i];
			SkillBox.playItem_explain[i] = STR_SRC_GAME_ITEM[i+5];
			SkillBox.playItem_notwork[i] = STR_SRC_GAME_ITEM[i+10];
		}
		SkillBox.SKILL_ERROR_STR = new String[1];
		// The skill error text is the last line of the popup file, so that file must have at least
		// one line.
		SkillBox.SKILL_ERROR_STR[0] = STR_SRC_POPUP[STR_SRC_POPUP.length-1];
		// 다이아현금표시

		SkillBox.CASH_DIA_NAME = new String[SkillBox.CASH_DIA_MAXNUM];
		SkillBox.CASH_DIA_EXPLAIN = new String[SkillBox.CASH_DIA_MAXNUM];
		
		for(i=0; i<SkillBox.CASH_DIA_MAXNUM; i++)
		{
			SkillBox.CASH_DIA_NAME[i] = Applet.ConvertNumberDotString(SkillBox.CASH_DIA_CNT[i])+" "+STR_SRC_WORD[LanguageGlobal.STR_WORD_RES_DIA];
			SkillBox.CASH_DIA_EXPLAIN[i] = Applet.ConvertNumberDotString(SkillBox.CASH_DIA_CNT[i])+STR_SRC_WORD[LanguageGlobal.STR_WORD_RES_DIA]+" "+STR_SRC_WORD[LanguageGlobal.STR_WORD_CHARGING];
		}
		
		// 선물목록
		GameGiftBox.GIFT_CAT_KIND_STR = new String[3];
		GameGiftBox.GIFT_CAT_KIND_STR[0] = STR_SRC_WORD[LanguageGlobal.STR_WORD_CASH_MONEY_SIGN];

		// The purchase message is the first line of the etc file.
		GameNetConnect.ACTUAL_BUY_MENT = STR_SRC_ETC[0];
		
		return true;
	}
	
}
