package com.alneto.game.solphotoillust;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * Remote settings and the day check. No remote-config server is here, so the ad pacing values
 * are their defaults; the day of the last daily gift is kept in the app's preferences.
 */
public class fbrconfig {
	public static final int FULL_ADS_RATE_CNT = 3;
	public static final int ADS_PLAY_TIME = 5;

	static SharedPreferences prefs() {
		return Applet.mainApp.getSharedPreferences("fbrconfig", Context.MODE_PRIVATE);
	}

	/** True when today is not the day of the last daily gift (see ResetDayGift). */
	public static boolean CheckLastDay() {
		return prefs().getInt("giftDay", -1) != ClbUtil.GetCurrentDayTime(2);
	}

	/** Starts today's daily gift: today becomes the saved day. */
	public static void ResetDayGift() {
		prefs().edit().putInt("giftDay", ClbUtil.GetCurrentDayTime(2)).apply();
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
