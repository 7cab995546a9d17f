package com.alneto.game.solphotoillust;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * Remote settings and the day check. No remote-config server is here, so the ad pacing values
 * and the day's gift are their defaults; the day of the last daily gift is kept in the app's
 * preferences.
 */
public class fbrconfig {
	public static final int FULL_ADS_RATE_CNT = 3;
	public static final int ADS_PLAY_TIME = 5;
	/** The day's gift: kind, param, count as M_Compensation (5 diamonds), sender line 9 (the game team). */
	public static final int[] DAY_GIFT = { 0, 0, 5, 9 };

	static SharedPreferences prefs() {
		return Applet.mainApp.getSharedPreferences("fbrconfig", Context.MODE_PRIVATE);
	}

	/** True when today is not the day of the last daily gift (see ResetDayGift). */
	public static boolean CheckLastDay() {
		return prefs().getInt("giftDay", -1) != ClbUtil.GetCurrentDayTime(2);
	}

	/** Starts today's daily gift: today becomes the saved day and the day's gift goes into the message box. */
	public static void ResetDayGift() {
		prefs().edit().putInt("giftDay", ClbUtil.GetCurrentDayTime(2)).apply();
		Applet.messageBox.gift.list.add(DAY_GIFT.clone());
		Applet.SaveFile(17, 0, 0);
	}

	/** Stages between interstitials. */
	public static int getFULL_ADS_RATE_CNT() {
		return FULL_ADS_RATE_CNT;
	}

	/** Minutes of play after which an interstitial comes a stage sooner. */
	public static int getADS_PLAY_TIME() {
		return ADS_PLAY_TIME;
	}
}
