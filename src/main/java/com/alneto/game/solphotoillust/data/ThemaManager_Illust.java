package com.alneto.game.solphotoillust.data;

/**
 * The illust mode: 40 themes, one character each, of 240 stages. A theme opens once the one
 * before it has 60 cleared stages; every 60 stages open the next outfit (strip) step, and the
 * star bonus steps pay at 200, 480 and 700 stars. Saved as file kind 14, one per theme.
 */
public class ThemaManager_Illust extends ThemaManager_Base {
	public static final int THEMA_CNT = 40;
	public static final int STAGE_MAX = 240;
	/** Cleared stages of a theme that open the next theme and each next strip step. */
	public static final int STRIP_STAGE = 60;

	/** Character names, from the character-name file (LanguageGlobal). */
	public static String[] ThemaTitleName;

	public ThemaManager_Illust() {
		super(THEMA_CNT, STAGE_MAX, 0, 14);
	}

	int GetStageMax(int thema) {
		return STAGE_MAX;
	}

	int GetStageOffset(int thema) {
		return thema * STAGE_MAX;
	}

	/** The last theme open. */
	public int CheckStagePos() {
		int thema = 0;
		while (thema + 1 < THEMA_CNT && GetData(thema, ThemaManager.DATA_POS) >= STRIP_STAGE) thema++;
		return thema;
	}

	public boolean CheckValidThemaByIndex(int idx) {
		return idx >= 0 && idx <= CheckStagePos();
	}

	/** Strip steps open beyond the first: one per 60 cleared stages. */
	public int GetStripByPos(int thema) {
		return GetData(thema, ThemaManager.DATA_POS) / STRIP_STAGE;
	}

	public int GetStageBonusStep(int thema) {
		return themas[thema].GetStageBonusStep();
	}

	public void SetStageBonusStep(int thema, byte step) {
		themas[thema].SetStageBonusStep(step);
	}
}
