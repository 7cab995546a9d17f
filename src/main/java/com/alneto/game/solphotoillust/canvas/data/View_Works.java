package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The works (achievements), screen 10. Each quest counts one kind of result passed to
 * UpdateResult and has steps, each reached at a goal count. The list slides in and out over 15
 * ticks, like View_Moregames.
 */
public class View_Works extends View_Overlay {
	/** Quest names (file_src_works_name), and the word of each quest's count (file_src_works_cnt); line = kind. */
	public static String[] worksQuestName;
	public static String[] worksQuestNumberName;

	public static final int WORKS_MAX = 3;
	/** The UpdateResult kind each quest counts: 1 three-star clears, 2 star records raised, 5 videos watched. */
	public static final int[] WORKS_KIND = { 1, 2, 5 };
	/** The counts at which each quest's steps are reached. */
	public static final int[][] WORKS_GOAL = { { 1, 10, 30, 100 }, { 5, 30, 60, 120 }, { 1, 10, 30, 100 } };

	/**
	 * The progress of each quest: the results of its kind counted so far, up to 127 as the saved
	 * value is a byte. The step reached follows from it (GetStep).
	 */
	public byte[] worksStep = new byte[WORKS_MAX];

	public static final int MENU_Y_START = 260;
	public static final int MENU_Y_HEIGHT = 250;

	/** Counts one result of this kind; a quest that reaches a goal tells so. Saved at once. */
	public void UpdateResult(int kind) {
		for (int i = 0; i < WORKS_MAX; i++) {
			if (WORKS_KIND[i] != kind || worksStep[i] == Byte.MAX_VALUE) continue;
			int step = GetStep(i);
			worksStep[i]++;
			if (GetStep(i) > step) {
				Applet.noticeStringCount = 0;
				Applet.AddNoticeString(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_WORKS_STEP_SUCCESS], 4);
			}
		}
		Applet.SaveFile(4, 0, 0);
	}

	/** The number of steps of quest i reached so far. */
	public int GetStep(int i) {
		int step = 0;
		while (step < WORKS_GOAL[i].length && worksStep[i] >= WORKS_GOAL[i][step]) step++;
		return step;
	}

	public void init() {
		ChangeState(STATE_START);
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public boolean TouchClick(int x, int y) {
		return false;
	}

	public void InputKey(int key) {
		if (key == 0 || state != STATE_RUN) return;
		if (Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17);
			ChangeState(STATE_END);
		}
		Applet.KeyPressReset();
	}

	public void Paint() {
		int edx = Graph.lcd_cw;
		edx += SlideOffset();

		Graph.SetColor(0xFF2A1A0C);
		Graph.FillRect(edx, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_h, 1, 1);
		Applet.DrawTitleBandString(edx, 120, 1, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_ACHIEVEMENT]);

		int pos_y = MENU_Y_START;
		for (int i = 0; i < WORKS_MAX; i++) {
			int step = GetStep(i);
			int goal = WORKS_GOAL[i][step < WORKS_GOAL[i].length ? step : step - 1];
			int cnt = worksStep[i] < goal ? worksStep[i] : goal;
			Graph.SetColor(step < WORKS_GOAL[i].length ? 0xFF5A3A1C : 0xFF3C6A2A);
			Graph.FillRect(edx, pos_y, 660, MENU_Y_HEIGHT - 20, 1, 1);
			Applet.DrawOutlineString(edx - 310, pos_y - 80, 0, 1, 0xffffffffL, 0xff000000L, worksQuestName[WORKS_KIND[i]], 2, 4);
			Applet.DrawOutlineString(edx - 310, pos_y - 25, 0, 1, 0xffffe6a0L, 0xff000000L, cnt + "/" + goal + " " + worksQuestNumberName[WORKS_KIND[i]], 2, 3);
			Applet.DrawIconStars2Reverse(edx + 130, pos_y - 80, 0, 1, 100, 4, WORKS_GOAL[i].length, step, 0, 0, Applet.imgStarIcon);
			// The gauge toward the next goal; a quest with all its steps says so.
			Graph.SetColor(0xFF1A1008);
			Graph.FillRect(edx - 310, pos_y + 50, 460, 30, 0, 1);
			Graph.SetColor(0xFFF0B020);
			Graph.FillRect(edx - 310, pos_y + 50, 460 * cnt / goal, 30, 0, 1);
			if (step == WORKS_GOAL[i].length) Applet.DrawOutlineString(edx + 300, pos_y + 50, 2, 1, 0xffa0ff80L, 0xff000000L, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_WORKS_CUR_STEP_SUCCESS], 2, 3);
			pos_y += MENU_Y_HEIGHT;
		}
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, edx + 310, Graph.lcd_h - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
