package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;

/**
 * The calendar of the photo calendar theme, a 365-day year that starts on a Sunday (months and
 * days 0-based, a day count is the day of the year), and the photo stage-clear hook.
 */
public class CharacterManager_Photo {
	public static int[] dayCntByMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	/** Days of the months before the month. */
	public static int GetStackDayByMonth(int month) {
		int cnt = 0;
		for (int i = 0; i < month; i++) cnt += dayCntByMonth[i];
		return cnt;
	}

	/** The month of a day of the year; days past the year stay in the last month. */
	public static int GetMonthByDayCnt(int dayCnt) {
		int month = 0;
		while (month < 11 && dayCnt >= GetStackDayByMonth(month + 1)) month++;
		return month;
	}

	public static int GetDayByDayCnt(int dayCnt) {
		return dayCnt - GetStackDayByMonth(GetMonthByDayCnt(dayCnt));
	}

	/** Weekday of the date, 0 Sunday to 6 Saturday. */
	public static int GetWeekByMonthDay(int month, int day) {
		return (GetStackDayByMonth(month) + day) % 7;
	}

	/** Block of the day's number in the day-number image: 1 Sunday, 2 Saturday, 0 other days. */
	public static int GetColorDayByMonthDay(int month, int day) {
		int week = GetWeekByMonthDay(month, day);
		return week == 0 ? 1 : week == 6 ? 2 : 0;
	}

	/** The newest stage of the current photo theme was cleared: the next stage opens. */
	public static void StoryEpisodeClearProcess() {
		Applet.themaManager.thema_photo.OpenNextStage();
	}
}
