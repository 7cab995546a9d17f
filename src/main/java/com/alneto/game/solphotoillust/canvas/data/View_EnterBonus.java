package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.data.M_Compensation;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The daily entry bonus (Applet.enterBonus), screen 12. The first check of a new day pays that
 * day's reward of a 7-day cycle and saves the day counters (save file 5); the screen then shows
 * the cycle with the days received. It slides in and out over 15 ticks, like View_Moregames.
 */
public class View_EnterBonus extends View_Overlay {
	public static final int ENTER_BONUS_DAYS = 7;
	/** The reward of each day of the cycle: kind, param, count (kinds as M_Compensation: 0 dia, 1 coin, 3 random item). */
	public static final short[] ENTER_BONUS = { 1, 0, 100, 3, 0, 1, 1, 0, 200, 0, 0, 1, 1, 0, 300, 3, 0, 2, 0, 0, 3 };

	byte lastMonth, lastDay;
	/** The day of the cycle last paid, 1..ENTER_BONUS_DAYS (0 before the first). */
	short days;
	/** All days the game was entered. */
	int totalDays;

	/**
	 * True on the first check of a day other than the last one recorded (curDayTime1 and 2 are
	 * ClbUtil.GetCurrentDayTime(1) and (2)): the counters move on a day, the day's reward is paid
	 * and all is saved.
	 */
	public boolean CheckLastDay(int curDayTime1, int curDayTime2) {
		if (lastMonth == (byte) curDayTime1 && lastDay == (byte) curDayTime2) return false;
		lastMonth = (byte) curDayTime1;
		lastDay = (byte) curDayTime2;
		days = (short) (days % ENTER_BONUS_DAYS + 1);
		totalDays++;
		M_Compensation reward = new M_Compensation();
		int i = (days - 1) * 3;
		reward.Set(ENTER_BONUS[i], ENTER_BONUS[i + 1], ENTER_BONUS[i + 2]);
		reward.Apply();
		Applet.SaveFile(5, 0, 0);
		return true;
	}

	public byte GetLastMonth() { return lastMonth; }
	public void SetLastMonth(byte v) { lastMonth = v; }
	public byte GetLastDay() { return lastDay; }
	public void SetLastDay(byte v) { lastDay = v; }
	public short GetDays() { return days; }
	public void SetDays(short v) { days = v; }
	public int GetTotalDays() { return totalDays; }
	public void SetTotalDays(int v) { totalDays = v; }

	public void init(int transParam) {
		ChangeState(STATE_START);
		Sound.SetEf(29);
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch + 300, 280, 90, 1, 1, 0, 0);
	}

	public void InputKey(int key) {
		if (key == 0 || state != STATE_RUN) return;
		// The confirm button, or the back key, closes it.
		if (Applet.KeyPressCheck(16) || Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, key);
			ChangeState(STATE_END);
		}
		Applet.KeyPressReset();
	}

	public void Paint() {
		int edy = Graph.lcd_ch;
		edy += SlideOffset();

		Applet.DrawWoodCommonPopup(Graph.lcd_cw, edy, 820, 1, 1, 0);
		Applet.DrawTitleBandString(Graph.lcd_cw, edy - 340, 1, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_ENTER_BONUS]);
		// Days 1..4 on the first row, 5..7 on the second; those paid in this cycle are ticked beside the day.
		for (int d = 0; d < ENTER_BONUS_DAYS; d++) {
			int x = Graph.lcd_cw + (d < 4 ? (d - 1) * 150 - 75 : (d - 5) * 150);
			int y = edy - 170 + (d < 4 ? 0 : 220);
			Graph.SetColor(d + 1 == days ? 0xFFF0B020 : 0xFF3D240A);
			Graph.FillRect(x, y, 136, 200, 1, 1);
			Applet.DrawOutlineString(x, y - 75, 1, 1, 0xffffffffL, 0xff000000L, (d + 1) + LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_TIME_DAY], 2, 3);
			Applet.DrawCompensationIcon(x, y + 10, ENTER_BONUS[d * 3], ENTER_BONUS[d * 3 + 1], ENTER_BONUS[d * 3 + 2]);
			if (d < days) Graph.DrawImage(Applet.imgCheckCircle, x + 45, y - 75, 1, 0, 0, 1, 1, 0, null);
		}
		Applet.DrawOutlineString(Graph.lcd_cw, edy + 190, 1, 1, 0xffffffffL, 0xff000000L, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_RECEIVE_ENTER_BONUS], 2, 4);
		Applet.DrawBtnCommString(Graph.lcd_cw, edy + 300, 2, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 16, 0, 0, 12);
	}
}
