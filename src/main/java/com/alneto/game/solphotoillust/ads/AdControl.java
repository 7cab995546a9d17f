package com.alneto.game.solphotoillust.ads;

import android.app.Activity;

import com.alneto.game.solphotoillust.data.M_Compensation;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The game's one door to the ads (Applet.netManager.adControl): it owns the ad back end (AdTapjoy),
 * the reward video stand-in and the pacing and video counters (adGame), and hands each call to the
 * one that does it.
 */
public class AdControl {
	public static final boolean TAPJOY_DEBUGMODE = false;

	public AdGame adGame = new AdGame();
	public AdTapjoy adTapjoy = new AdTapjoy();

	public AdControl() {
		adGame.Initialize();
		adGame.Init();
	}

	/** First step at start: connects the back end. */
	public void Initialize(Activity activity) {
		adTapjoy.Initialize(activity);
		adTapjoy.bInitialize = true;
	}

	/** Second step: readies the back end and its offerwall placement. */
	public void init() {
		adTapjoy.init();
		adTapjoy.OfferwallInit();
	}

	/**
	 * The Activity starts, also when it comes back from the offerwall: the currency earned there
	 * is asked for, spent and granted (AdTapjoy.QueryPoint).
	 */
	public void OnStart() {
		adTapjoy.OnStart();
		if (adTapjoy.bInitialize) adTapjoy.QueryPoint();
	}

	public void OnStop() {
		adTapjoy.OnStop();
	}

	/** Shows an interstitial of the given type; a and b are not used by the back end. */
	public void ShowFullAd(int type, int a, int b) {
		adTapjoy.ShowFullAd(type);
	}

	public void StageClear() {
		adGame.StageClear();
	}

	public void HideBannerAd() {
		adTapjoy.HideBannerAd();
	}

	public boolean CheckAvailRvBtn(int rvScreen, int value, int density) {
		return adGame.CheckAvailRvBtn(rvScreen, value, density);
	}

	public void DrawRvBtn(int sx, int sy, int key, int focus, int curFocus, PixelOp pop) {
		adGame.DrawRvBtn(sx, sy, key, focus, curFocus, pop);
	}

	/**
	 * Stand-in for the reward video back end, which is not here (AdTapjoy serves only the
	 * offerwall): it has no video to show, so once one is asked for it answers videoAnswer, 0
	 * (nothing watched). Only a test sets videoAnswer to 1, a video watched to the end.
	 */
	public int videoAnswer = 0;
	int videoState = -1;

	/** Asks the stand-in for a reward video. */
	public void RV_Show() {
		videoState = videoAnswer;
	}

	/** The stand-in's answer about the reward video: -1 while none was asked for. */
	public int RV_CheckShow() {
		return videoState;
	}

	public boolean CheckNoticePopup() {
		return adTapjoy.CheckShowNoticePopup();
	}

	public void ShowNoticePopup() {
		adTapjoy.callShowNoticePopup();
	}

	public void ResetDay() {
		adGame.ResetDay();
	}

	public void ShowOfferwall() {
		adTapjoy.callShowOffers();
	}

	/** Grants the spent offerwall currency as diamonds, one per point. */
	public void ApplyOfferwallReward(int points) {
		M_Compensation reward = new M_Compensation();
		reward.Set(0, 0, points);
		reward.Apply();
	}

	public void PrepareNativeAds() {
		adTapjoy.LoadNativeAd();
	}
}
