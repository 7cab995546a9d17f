package com.alneto.game.solphotoillust.data;

/**
 * The photo mode: 5 themes whose stages go by pages of 5, one picture per page. A theme opens
 * when the clears of the whole mode reach its ThemaOpenLimit; a page's bonus is paid once when
 * its 5 stages hold 15 stars. Saved as file kind 13, one per theme.
 */
public class ThemaManager_Photo extends ThemaManager_Base {
	public static final int THEMA_CNT = 5;
	/** The calendar theme: one picture per day of a 365-day year, its gallery by months. */
	public static final int CALENDAR_THEMA = 4;

	/** Used until the theme-name file is loaded, which LanguageGlobal skips when it is missing. */
	public static String[] ThemaTitleName = { "Theme 1", "Theme 2", "Theme 3", "Theme 4", "Theme 5" };
	/** Photo clears needed to open each theme; theme 0 is always open. */
	public static int[] ThemaOpenLimit = { 0, 100, 300, 600, 1000 };
	/** Stages per theme, together the 10000 the mode screen counts against. */
	public static int[] ThemaStageMax = { 2000, 2000, 2000, 2175, 1825 };
	/** Models (characters) per theme; the calendar theme has one per month. */
	public static int[] ThemaCharacterCnt = { 10, 10, 10, 10, 12 };
	/**
	 * Image ids: picture p (stage / 5) of theme t is ThemaResourceStartIndex[t] + p, that is
	 * 20000 + t * 1000 + p; the face of model c is FaceResourceStartIndex[t] + c = 25000 + t * 100
	 * + c. A picture's code in PhotoResInt is t * 100 + its model: the models take turns, and on
	 * the calendar theme the model of a day is its month.
	 */
	public static int[] ThemaResourceStartIndex = { 20000, 21000, 22000, 23000, 24000 };
	public static int[] FaceResourceStartIndex = { 25000, 25100, 25200, 25300, 25400 };
	public static int[][] PhotoResInt = new int[THEMA_CNT][];
	/** Pictures of each model, counted from PhotoResInt. */
	public static int[][] ThemaCharacterMax = new int[THEMA_CNT][];
	/** The models on each month's cover of the calendar theme. */
	public static int[][] western_char_month_idx = new int[12][];

	public static String[][] charName;
	public static String[] MonthString, MonthShortString, WeekString, WeekShortString;

	static {
		for (int t = 0; t < THEMA_CNT; t++) {
			PhotoResInt[t] = new int[ThemaStageMax[t] / 5];
			ThemaCharacterMax[t] = new int[ThemaCharacterCnt[t]];
			for (int p = 0; p < PhotoResInt[t].length; p++) {
				int model = (t == CALENDAR_THEMA) ? CharacterManager_Photo.GetMonthByDayCnt(p) : p % ThemaCharacterCnt[t];
				PhotoResInt[t][p] = t * 100 + model;
				ThemaCharacterMax[t][model]++;
			}
		}
		for (int m = 0; m < 12; m++) western_char_month_idx[m] = new int[] { m };
	}

	public ThemaManager_Photo() {
		super(THEMA_CNT, 2500, 500, 13);
	}

	int GetStageMax(int thema) {
		return ThemaStageMax[thema];
	}

	int GetStageOffset(int thema) {
		int cnt = 0;
		for (int i = 0; i < thema; i++) cnt += ThemaStageMax[i];
		return cnt;
	}

	/** The last theme open: each theme opens once the photo clears reach its limit. */
	public int CheckLastOpenThema() {
		int clearCnt = GetStageClearCntAll();
		int thema = 0;
		while (thema + 1 < THEMA_CNT && clearCnt >= ThemaOpenLimit[thema + 1]) thema++;
		return thema;
	}

	public boolean CheckValidThemaByIndex(int idx) {
		return idx >= 0 && idx <= CheckLastOpenThema();
	}

	/** The current stage counted over the photo themes: the difficulty of the stage. */
	public int GetCurStageCntAll() {
		return GetStageOffset(GetCurThema()) + GetCurStage();
	}

	/** Stars of the 5 stages of the page of the current theme. */
	public int GetCharBonusStar(int page) {
		int cnt = 0;
		for (int i = page * 5; i < page * 5 + 5; i++) cnt += GetStageStar(i);
		return cnt;
	}

	/** 100 while the page's bonus is not collected. */
	public int GetCheckCharBonus(int page) {
		return themas[GetCurThema()].GetCheckCharBonus(page);
	}

	public void SetCheckCharBonus(int thema, int page, byte value) {
		themas[thema].SetCheckCharBonus(page, value);
	}

	public int GetRidByPos(int thema, int pos) {
		return ThemaResourceStartIndex[thema] + pos;
	}

	/** The picture of a day (0-based) of a month of the calendar theme. */
	public int GetResIdByMonthDay(int thema, int month, int day) {
		return GetRidByPos(thema, CharacterManager_Photo.GetStackDayByMonth(month) + day);
	}

	public boolean CheckCalendarThemaStyle(int thema) {
		return thema == CALENDAR_THEMA;
	}

	public int GetModelIndexByResInt(int resInt) {
		return resInt % 100;
	}
}
